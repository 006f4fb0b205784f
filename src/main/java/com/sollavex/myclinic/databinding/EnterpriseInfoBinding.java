/*
 * Binds an enterprise information layout to an EnterpriseQualificationViewModel2, putting its
 * text, visibility, status color, two list adapters and a shared item click listener onto fifteen
 * mapped views, one of which is an included title binding. Changes come in through setViewModel()
 * or setVariable(), or through onFieldChange(), which turns a change on one of ten observable
 * view-model fields, or on the title include, into one bit of mDirtyFlags. executeBindings() takes
 * and clears those bits, re-reads only the fields whose bit or a whole-model bit (0x800, 0x1000)
 * is set, re-registers those observables and writes only the matching views, then runs the title
 * binding. Each read and write of mDirtyFlags after construction happens inside
 * synchronized(this), so setters and callbacks can add bits while a pass clears them.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ObservableInt;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.viewModel.EnterpriseQualificationViewModel2;
import com.velroza.kkmy.merchants.viewModel.EnterpriseQualificationViewModel3;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EnterpriseInfoBinding extends android.databinding.ViewDataBinding {
    /**
     * One slot per view index 0 to 14, the same count that mapBindings() receives in the
     * constructor.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts INCLUDES = new android.databinding.ViewDataBinding.IncludedLayouts(
        15);
    /**
     * Maps layout ids to view indices for the views that have no binding expression and are found
     * by id rather than by tag.
     */
    private static final SparseIntArray VIEW_IDS;
    public final LinearLayout llContent;
    public final LinearLayout llEnterpriseInfo;
    public final LinearLayout llTitleContainer;
    public final MyListView listViewPrimary;
    public final MyListView listViewSecondary;
    /**
     * Created on the first pass that has a non-null view model and then reused; each later pass
     * re-points it through setValue().
     */
    private com.sollavex.myclinic.databinding.EnterpriseInfoBinding.ItemClickListener itemClickListener;
    /**
     * Starts with every bit set. The invalidateAll() call at the end of the constructor then replaces this
     * with 0x1000.
     */
    private long mDirtyFlags = -1L;
    public final LayoutTitleBinding layoutTitle;
    private final LinearLayout mboundView0;
    private final TextView mboundView3;
    public final TextView tvAddress;
    public final TextView tvCode;
    public final TextView tvLabel;
    public final TextView tvContact;
    /**
     * May be null. Every read in executeBindings() checks for null and falls back to null text or
     * 0.
     */
    private EnterpriseQualificationViewModel2 mViewModel;
    public final TextView tvPhone;
    public final TextView tvStatus;
    public final TextView tvStatusError;

    static {
        // The root at index 0 holds one include, "layout_title", which lands at index 12 and is
        // inflated from R.layout.layout_title; the constructor casts bindings[12] to
        // LayoutTitleBinding.
        INCLUDES.setIncludes(0, new String[] {"layout_title"}, new int[] {12}, new int[] {R.layout.layout_title});
        VIEW_IDS = new SparseIntArray();
        // Indices 13 and 14 are the two id-only views, so the constructor does not clear their
        // tags and executeBindings() never writes to them.
        VIEW_IDS.put(R.id.ll_enterprise_info, 13);
        VIEW_IDS.put(R.id.tv_status_error, 14);
    }

    public EnterpriseInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the number of local observable slots, ids 0 to 10, matching the cases in
        // onFieldChange().
        super(bindingComponent, root, 11);
        // Returns an array indexed like the layout, so each cast below depends on that index
        // matching the view's type; a mismatch fails with ClassCastException here.
        Object[] bindings = mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS);
        this.llTitleContainer = (LinearLayout) bindings[1];
        // Each view located by its binding tag has that tag cleared once it is mapped; the same
        // step repeats for every tagged view below.
        this.llTitleContainer.setTag(null);
        this.llEnterpriseInfo = (LinearLayout) bindings[13];
        this.llContent = (LinearLayout) bindings[2];
        this.llContent.setTag(null);
        this.listViewPrimary = (MyListView) bindings[11];
        this.listViewPrimary.setTag(null);
        this.listViewSecondary = (MyListView) bindings[10];
        this.listViewSecondary.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.layoutTitle = (LayoutTitleBinding) bindings[12];
        // The included binding is registered by setContainedBinding() here and run by executeBindingsOn() at the end of executeBindings().
        setContainedBinding(this.layoutTitle);
        this.tvAddress = (TextView) bindings[7];
        this.tvAddress.setTag(null);
        this.tvCode = (TextView) bindings[4];
        this.tvCode.setTag(null);
        this.tvLabel = (TextView) bindings[6];
        this.tvLabel.setTag(null);
        this.tvContact = (TextView) bindings[8];
        this.tvContact.setTag(null);
        this.tvPhone = (TextView) bindings[9];
        this.tvPhone.setTag(null);
        this.tvStatus = (TextView) bindings[5];
        this.tvStatus.setTag(null);
        this.tvStatusError = (TextView) bindings[14];
        // Attaches this binding to the root view so the data binding library can find it again
        // from that view.
        setRootTag(root);
        // Must come last: it calls layoutTitle.invalidateAll() and schedules the first pass, which
        // reads every view field assigned above.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so bits already pending are dropped. 0x1000 is part of
                // every field mask (0x18xx) below, so the next executeBindings() pass reads and writes every
                // field.
                this.mDirtyFlags = 0x1000L;
        }
        // The include keeps its own dirty flags, which 0x1000 in this object does not touch, so it
        // is invalidated separately.
        this.layoutTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x1 from the title include alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released, so this object's monitor is not held while the
        // include checks itself.
        if (layoutTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only id 101 is accepted. Any other id returns false and stores nothing; a value of
            // the wrong type under 101 throws ClassCastException from the cast.
            if (101 == variableId) {
                setViewModel((EnterpriseQualificationViewModel2) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the view model before setting 0x800, so a pass triggered by super.requestRebind() sees the new
     * instance.
     */
    public void setViewModel(EnterpriseQualificationViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Same id 101 that setVariable(int, Object) accepts.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    /**
     * localFieldId n matches the index passed to a(n, ...) in executeBindings() and bit 1<<n. For example, 3 is
     * addressText and 0x8. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // For example, when nameText fires, slot 4 reaches onChangeViewModelNameText(), which sets
        // 0x10 and returns true; in the next pass only the 0x1810 block reads nameText and only
        // tvCode is written.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTitle((com.sollavex.myclinic.databinding.LayoutTitleBinding) object, fieldId);
            case 1 :
                return onChangeViewModelAuthReasonVisibility((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelAuthReasonText((android.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelAddressText((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelNameText((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelEditVisibility((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelTypeText((android.databinding.ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelStatusColor((android.databinding.ObservableField<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelStatusText((android.databinding.ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelMobileText((android.databinding.ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelContactText((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTitle(com.sollavex.myclinic.databinding.LayoutTitleBinding LayoutTitle, int fieldId) {
        // Only fieldId 0 sets the bit. Any other id returns false and leaves the flags as they
        // were; the ten handlers below follow the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthReasonVisibility(android.databinding.ObservableInt ViewModelAuthReasonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthReasonText(android.databinding.ObservableField<String> ViewModelAuthReasonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressText(android.databinding.ObservableField<String> ViewModelAddressText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameText(android.databinding.ObservableField<String> ViewModelNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditVisibility(android.databinding.ObservableInt ViewModelEditVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTypeText(android.databinding.ObservableField<String> ViewModelTypeText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusColor(android.databinding.ObservableField<Integer> ViewModelStatusColor, int fieldId) {
        // The only handler for an Integer field; its value is unboxed later in executeBindings()
        // rather than here.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusText(android.databinding.ObservableField<String> ViewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMobileText(android.databinding.ObservableField<String> ViewModelMobileText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContactText(android.databinding.ObservableField<String> ViewModelContactText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking the flags and clearing them in one locked step means a change that arrives
            // during this pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so every block in this pass works from the same reference even if
        // setViewModel() runs meanwhile.
        EnterpriseQualificationViewModel2 viewModel = mViewModel;
        // The status-color and contact blocks have no else branch, so these two start at 0 and
        // null; that initial value is what reaches the views when those blocks are skipped or the
        // observable is null.
        int viewModelStatusColorValue = 0;
        String viewModelContactTextGet = null;
        String viewModelMobileTextGet;
        BindingListAdapter<EnterpriseQualificationViewModel3> viewModelPrimaryAdapter;
        TitleBarViewModel viewModelTitleBarViewModel;
        BindingListAdapter<EnterpriseQualificationViewModel3> viewModelOptionalAdapter;
        ItemClickListener viewModelItemClickListener;
        String viewModelAuthReasonTextGet;
        String viewModelAddressTextGet;
        String viewModelNameTextGet;
        String viewModelTypeTextGet;
        int viewModelEditVisibilityGet;
        int viewModelAuthReasonVisibilityGet;
        String viewModelStatusTextGet;
        // Bits: 0x1 title include, 0x2 to 0x400 the ten view-model fields (local id n is bit
        // 1<<n), 0x800 setViewModel, 0x1000 set by invalidateAll(). The mask 0x1ffe is every bit except 0x1,
        // so a change flagged only on the title include skips this block and leaves all locals at
        // null or 0.
        if ((dirtyFlags & 0x1ffeL) != 0L) {
            // The view-model bits and the invalidateAll() bit both rebuild the adapters, title model and
            // listener. With a null view model all four become null.
            if ((dirtyFlags & 0x1800L) != 0L && viewModel != null) {
                viewModelPrimaryAdapter = viewModel.qualificationAdapter;
                viewModelTitleBarViewModel = viewModel.toolbarViewModel;
                viewModelOptionalAdapter = viewModel.optionalAdapter;
                ItemClickListener listener;
                // The single listener instance outlives view-model changes; only its stored view
                // model is replaced.
                if (itemClickListener == null) {
                    listener = new ItemClickListener();
                    itemClickListener = listener;
                } else {
                    listener = itemClickListener;
                }
                // Returns this for a non-null view model. Because the enclosing condition already
                // excludes null, the listener passed to the lists here is never null.
                viewModelItemClickListener = listener.setValue(viewModel);
            } else {
                viewModelPrimaryAdapter = null;
                viewModelTitleBarViewModel = null;
                viewModelOptionalAdapter = null;
                viewModelItemClickListener = null;
            }
            if ((dirtyFlags & 0x1802L) != 0L) {
                ObservableInt viewModelAuthReasonVisibility;
                if (viewModel != null) {
                    viewModelAuthReasonVisibility = viewModel.authReasonVisibility;
                } else {
                    viewModelAuthReasonVisibility = null;
                }
                // Attaches slot 1 to the current observable so its later changes reach
                // onFieldChange(1, ...); passing null drops the registration, as happens when the
                // view model is null.
                updateRegistration(1, viewModelAuthReasonVisibility);
                if (viewModelAuthReasonVisibility != null) {
                    // A null observable yields 0, which equals View.VISIBLE, so llContent stays
                    // visible without a view model.
                    viewModelAuthReasonVisibilityGet = viewModelAuthReasonVisibility.get();
                } else {
                    viewModelAuthReasonVisibilityGet = 0;
                }
            } else {
                viewModelAuthReasonVisibilityGet = 0;
            }
            if ((dirtyFlags & 0x1804L) != 0L) {
                android.databinding.ObservableField<String> viewModelAuthReasonText;
                if (viewModel != null) {
                    viewModelAuthReasonText = viewModel.authReasonText;
                } else {
                    viewModelAuthReasonText = null;
                }
                updateRegistration(2, viewModelAuthReasonText);
                if (viewModelAuthReasonText != null) {
                    viewModelAuthReasonTextGet = viewModelAuthReasonText.get();
                } else {
                    viewModelAuthReasonTextGet = null;
                }
            } else {
                viewModelAuthReasonTextGet = null;
            }
            if ((dirtyFlags & 0x1808L) != 0L) {
                android.databinding.ObservableField<String> viewModelAddressText;
                if (viewModel != null) {
                    viewModelAddressText = viewModel.addressText;
                } else {
                    viewModelAddressText = null;
                }
                updateRegistration(3, viewModelAddressText);
                if (viewModelAddressText != null) {
                    viewModelAddressTextGet = viewModelAddressText.get();
                } else {
                    viewModelAddressTextGet = null;
                }
            } else {
                viewModelAddressTextGet = null;
            }
            if ((dirtyFlags & 0x1810L) != 0L) {
                android.databinding.ObservableField<String> viewModelNameText;
                if (viewModel != null) {
                    viewModelNameText = viewModel.nameText;
                } else {
                    viewModelNameText = null;
                }
                updateRegistration(4, viewModelNameText);
                if (viewModelNameText != null) {
                    viewModelNameTextGet = viewModelNameText.get();
                } else {
                    viewModelNameTextGet = null;
                }
            } else {
                viewModelNameTextGet = null;
            }
            if ((dirtyFlags & 0x1820L) != 0L) {
                ObservableInt viewModelEditVisibility;
                if (viewModel != null) {
                    viewModelEditVisibility = viewModel.editVisibility;
                } else {
                    viewModelEditVisibility = null;
                }
                // Same 0 fallback as above: with no view model, llTitleContainer is set to
                // View.VISIBLE.
                updateRegistration(5, viewModelEditVisibility);
                if (viewModelEditVisibility != null) {
                    viewModelEditVisibilityGet = viewModelEditVisibility.get();
                } else {
                    viewModelEditVisibilityGet = 0;
                }
            } else {
                viewModelEditVisibilityGet = 0;
            }
            if ((dirtyFlags & 0x1840L) != 0L) {
                android.databinding.ObservableField<String> viewModelTypeText;
                if (viewModel != null) {
                    viewModelTypeText = viewModel.typeText;
                } else {
                    viewModelTypeText = null;
                }
                updateRegistration(6, viewModelTypeText);
                if (viewModelTypeText != null) {
                    viewModelTypeTextGet = viewModelTypeText.get();
                } else {
                    viewModelTypeTextGet = null;
                }
            } else {
                viewModelTypeTextGet = null;
            }
            if ((dirtyFlags & 0x1880L) != 0L) {
                android.databinding.ObservableField<Integer> viewModelStatusColor;
                if (viewModel != null) {
                    viewModelStatusColor = viewModel.statusColor;
                } else {
                    viewModelStatusColor = null;
                }
                updateRegistration(7, viewModelStatusColor);
                // safeUnbox() turns a null Integer into 0. As a color, 0 is fully transparent, so
                // tvStatus text is drawn invisible until statusColor holds a value.
                viewModelStatusColorValue = android.databinding.ViewDataBinding.safeUnbox(viewModelStatusColor != null ? viewModelStatusColor.get() : null);
            }
            if ((dirtyFlags & 0x1900L) != 0L) {
                android.databinding.ObservableField<String> viewModelStatusText;
                if (viewModel != null) {
                    viewModelStatusText = viewModel.statusText;
                } else {
                    viewModelStatusText = null;
                }
                updateRegistration(8, viewModelStatusText);
                if (viewModelStatusText != null) {
                    viewModelStatusTextGet = viewModelStatusText.get();
                } else {
                    viewModelStatusTextGet = null;
                }
            } else {
                viewModelStatusTextGet = null;
            }
            if ((dirtyFlags & 0x1a00L) != 0L) {
                android.databinding.ObservableField<String> viewModelMobileText;
                if (viewModel != null) {
                    viewModelMobileText = viewModel.mobileText;
                } else {
                    viewModelMobileText = null;
                }
                updateRegistration(9, viewModelMobileText);
                if (viewModelMobileText != null) {
                    viewModelMobileTextGet = viewModelMobileText.get();
                } else {
                    viewModelMobileTextGet = null;
                }
            } else {
                viewModelMobileTextGet = null;
            }
            if ((dirtyFlags & 0x1c00L) != 0L) {
                android.databinding.ObservableField<String> viewModelContactText;
                if (viewModel != null) {
                    viewModelContactText = viewModel.contactText;
                } else {
                    viewModelContactText = null;
                }
                // Slot 10 is the last local id, the highest of the 11 slots declared in the
                // constructor.
                updateRegistration(10, viewModelContactText);
                if (viewModelContactText != null) {
                    // With no else branch, a null contactText leaves viewModelContactTextGet at
                    // its initial null.
                    viewModelContactTextGet = viewModelContactText.get();
                }
            }
        } else {
            // Reached when only 0x1 (or nothing) is set. These values are never written to views,
            // because each view write below tests a mask that excludes 0x1.
            viewModelContactTextGet = null;
            viewModelMobileTextGet = null;
            viewModelPrimaryAdapter = null;
            viewModelTitleBarViewModel = null;
            viewModelOptionalAdapter = null;
            viewModelItemClickListener = null;
            viewModelAuthReasonTextGet = null;
            viewModelAddressTextGet = null;
            viewModelNameTextGet = null;
            viewModelStatusTextGet = null;
            viewModelTypeTextGet = null;
            viewModelEditVisibilityGet = 0;
            viewModelAuthReasonVisibilityGet = 0;
            viewModelStatusColorValue = 0;
        }
        if ((dirtyFlags & 0x1820L) != 0L) {
            // With the masks above, llTitleContainer follows editVisibility and llContent follows
            // authReasonVisibility.
            this.llTitleContainer.setVisibility(viewModelEditVisibilityGet);
        }
        if ((dirtyFlags & 0x1802L) != 0L) {
            this.llContent.setVisibility(viewModelAuthReasonVisibilityGet);
        }
        // Runs when the view model is replaced or on invalidateAll(). Observable field changes alone never
        // reach here, so a new adapter object inside the same view model is not applied until one
        // of those happens.
        if ((dirtyFlags & 0x1800L) != 0L) {
            // both lists share the same click listener bound to the view model
            this.listViewPrimary.setAdapter(viewModelOptionalAdapter);
            this.listViewPrimary.setOnItemClickListener(viewModelItemClickListener);
            // listViewSecondary receives qualificationAdapter (held in viewModelPrimaryAdapter),
            // while listViewPrimary above receives optionalAdapter.
            this.listViewSecondary.setAdapter(viewModelPrimaryAdapter);
            this.listViewSecondary.setOnItemClickListener(viewModelItemClickListener);
            // The title include is handed its view model here. Its own pending state is checked
            // through layoutTitle.hasPendingBindings() in hasPendingBindings().
            this.layoutTitle.setViewModel(viewModelTitleBarViewModel);
        }
        if ((dirtyFlags & 0x1804L) != 0L) {
            // mboundView3 has no public field, so this pass is the only place its text is set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelAuthReasonTextGet);
        }
        if ((dirtyFlags & 0x1808L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, viewModelAddressTextGet);
        }
        if ((dirtyFlags & 0x1c00L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvContact, viewModelContactTextGet);
        }
        if ((dirtyFlags & 0x1810L) != 0L) {
            // tvCode shows the view model's nameText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCode, viewModelNameTextGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhone, viewModelMobileTextGet);
        }
        if ((dirtyFlags & 0x1900L) != 0L) {
            // tvStatus takes its text from statusText and its color from statusColor, under
            // separate bits 0x100 and 0x80, so either can change without rewriting the other.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0x1880L) != 0L) {
            this.tvStatus.setTextColor(viewModelStatusColorValue);
        }
        if ((dirtyFlags & 0x1840L) != 0L) {
            // tvLabel shows the view model's typeText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabel, viewModelTypeTextGet);
        }
        // Runs on every pass, whatever bits were set, so a change flagged only as 0x1 still
        // updates the title views.
        executeBindingsOn(this.layoutTitle);
    }
    // Listener Stub Implementations
    public static class ItemClickListener implements android.widget.AdapterView.OnItemClickListener{
        /**
         * Set on each pass that has a non-null view model and read only in onItemClick().
         */
        private EnterpriseQualificationViewModel2 value;
        public ItemClickListener setValue(EnterpriseQualificationViewModel2 value) {
            this.value = value;
            // Returning null for a null view model lets the caller hand null straight to
            // setOnItemClickListener(), which leaves the lists without a click listener.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // Assumes setValue received a non-null view model. executeBindings() installs this listener only in
            // that case.
            this.value.onItemClick(parent, view, position, id);
            // Tracking runs after the view model handles the click, so if that call throws, this
            // tracking call is skipped.
            SensorsDataAutoTrackHelper.trackListView(parent,view,position);
        }
    }
}
