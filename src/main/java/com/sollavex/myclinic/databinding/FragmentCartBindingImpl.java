/*
 * Keeps the cart fragment's buttons, expandable list, totals text and pull-to-refresh layout in
 * step with a CartViewModel and its state object. Each observable field sets one bit in
 * mDirtyFlags through onFieldChange, and setViewModel sets 0x4000; requestRebind then batches
 * these bits into one executeBindings pass. That pass first re-reads the values whose masks match,
 * re-registering each observable it reads, and then writes only the views guarded by the same
 * masks. Most cart values are fields of viewModel.state, which is re-read whenever any of those
 * bits is set. An included empty-cart binding gets the whole view model and has its own bindings
 * run at the end of each pass.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Dirty bits: 0x1 totalCount, 0x2 selectedCount, 0x4 pageCount, 0x8 offset, 0x10 busy, 0x20
 * message, 0x40 title, 0x80 color, 0x100 subtitle, 0x200 included empty layout, 0x400 label, 0x800
 * visibility, 0x1000 badge, 0x2000 selected, 0x4000 viewModel variable, 0x8000 full invalidation.
 */
@SuppressWarnings("unchecked")
public class FragmentCartBindingImpl extends FragmentCartBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seventeen binding slots; the frame layout in slot 4 hosts the layout_shopcart_empty
        // include, placed in slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(4, 
            new String[] {"layout_shopcart_empty"},
            new int[] {12},
            new int[] {2131427763});
        // Views found only by id get slots 13 to 16; the super call takes them as bindings[13] to
        // [16], and they get no setTag(null) because they carry no binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131297511, 13);
        sViewsWithIds.put(2131296329, 14);
        sViewsWithIds.put(2131297738, 15);
        sViewsWithIds.put(2131297910, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * This frame layout only hosts the empty-cart include; it has no public field, and after its
     * tag is cleared nothing else here touches it.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    /**
     * This text view gets its text from state.label and its visibility from state.visibility.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    private OnRefreshListenerImpl mViewModelOnRefreshAndroidxCoreRefreshOnRefreshListener;
    /**
     * One cached click stub is shared by all five buttons, so every click reaches the same view
     * model's onClick with the clicked view.
     */
    private CartClickHandler mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * The -1 start value is overwritten at once, because the constructor ends with invalidateAll,
     * which sets 0x8000.
     */
    private long mDirtyFlags = -1L;

    public FragmentCartBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the seventeen-slot array from binding tags, the include table and the
        // id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCartBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 14 is the number of observable slots, local field ids 0 to 13, that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 14
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.ExpandableListView) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.sollavex.myclinic.databinding.LayoutShopcartEmptyBinding) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[13]
            , (com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[8]
            );
        // Clearing each tag after mapping leaves the views' tags free; the id-only views in slots
        // 13 to 16 never had one.
        this.btnCheckout.setTag(null);
        this.btnDelete.setTag(null);
        this.btnSettle.setTag(null);
        this.cartListView.setTag(null);
        this.btnSelectAll.setTag(null);
        this.btnEdit.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.bottomLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.tvTotal.setTag(null);
        // Links the root view to this binding so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8000 is part of every read and write mask in executeBindings, so a full
                // invalidation refreshes every view.
                mDirtyFlags = 0x8000L;
        }
        // Invalidating the included empty-cart binding as well makes its views refresh on the same
        // pass.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the included binding also counts as pending here.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 72: variable id of viewModel
        if (72 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.viewModel.CartViewModel) variable);
        }
        else {
            // Ids other than 72 are rejected, and the caller is told so by the false result.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.velroza.kkmy.merchants.viewModel.CartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4000 is part of every read mask, so a new view model re-reads all of its values,
            // including every state field.
            mDirtyFlags |= 0x4000L;
        }
        // Observers of this binding hear of the new variable now; the views change only on the
        // pass that requestRebind schedules.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case converts a registration slot into its dirty bit; slots 0 to 4, 7 and 10 to 13
        // belong to state fields, and slots 5, 6 and 8 to the view model's own message, title and
        // subtitle.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTotalCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelPageCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelOffset((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelBusy((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelMessage((android.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 6 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelColor((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeCartEmptyLayout((com.sollavex.myclinic.databinding.LayoutShopcartEmptyBinding) object, fieldId);
            case 10 :
                return onChangeViewModelLabel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelVisibility((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelBadge((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelSelected((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTotalCount(android.databinding.ObservableField<java.lang.Integer> ViewModelTotalCount, int fieldId) {
        // Field id 0 is the whole-value change an observable field reports; any other id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedCount(android.databinding.ObservableField<java.lang.Integer> ViewModelSelectedCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPageCount(android.databinding.ObservableField<java.lang.Integer> ViewModelPageCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOffset(android.databinding.ObservableField<java.lang.Integer> ViewModelOffset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBusy(android.databinding.ObservableBoolean ViewModelBusy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(android.databinding.ObservableField<android.text.Spanned> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelColor(android.databinding.ObservableField<java.lang.Integer> ViewModelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(android.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 sits outside every read mask, so a change reported by the empty-cart binding
     * causes no reads here; its own work runs through executeBindingsOn.
     */
    private boolean onChangeCartEmptyLayout(com.sollavex.myclinic.databinding.LayoutShopcartEmptyBinding CartEmptyLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabel(android.databinding.ObservableField<java.lang.String> ViewModelLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(android.databinding.ObservableField<java.lang.Integer> ViewModelVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBadge(android.databinding.ObservableField<java.lang.Integer> ViewModelBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelected(android.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change during this pass is kept for
        // the next one instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStateLabelGet = null;
        int viewModelStateBadgeGetInt = 0;
        com.velroza.kkmy.merchants.viewModel.CartViewModel viewModel = mViewModel;
        boolean viewModelStateSelectedGet = false;
        java.lang.String viewModelTitleGet = null;
        com.velroza.kkmy.merchants.viewModel.CartViewModel.CartState viewModelState = null;
        android.text.Spanned viewModelMessageGet = null;
        android.support.v4.widget.SwipeRefreshLayout.OnChildScrollUpCallback viewModelChildScrollUpCallback = null;
        com.velroza.kkmy.merchants.ui.adapter.CartAdapter viewModelAdapter = null;
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        int viewModelStateSelectedCountGetInt = 0;
        OnRefreshListenerImpl viewModelOnRefreshAndroidxCoreRefreshOnRefreshListener = null;
        boolean viewModelStateBusyGet = false;
        java.lang.String viewModelSubtitleGet = null;
        int viewModelStateTotalCountGetInt = 0;
        int viewModelStatePageCountGetInt = 0;
        int viewModelStateColorGetInt = 0;
        int viewModelStateVisibilityGetInt = 0;
        int viewModelStateOffsetGetInt = 0;

        // 0xfdff covers all sixteen bits except 0x200, so only the included binding's own bit can
        // skip every read.
        if ((dirtyFlags & 0xfdffL) != 0) {


            // With a null view model the adapter, listeners and scroll callback stay null, and the
            // write block below passes those nulls on, detaching them from the views.
            if ((dirtyFlags & 0xc000L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.adapter;
                        // read viewModel == null ? null : viewModel::onClick
                        if ((mViewModelOnClickAndroidViewViewOnClickListener == null)) {
                            viewModelOnClickAndroidViewViewOnClickListener = (mViewModelOnClickAndroidViewViewOnClickListener = new CartClickHandler());
                        }
                        // The view model is non-null here, so setValue hands back the cached stub,
                        // now pointing at this view model.
                        viewModelOnClickAndroidViewViewOnClickListener = mViewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);
                    }

                    if (viewModel != null) {
                        // read viewModel.childScrollUpCallback
                        viewModelChildScrollUpCallback = viewModel.childScrollUpCallback;
                        // read (viewModel == null ? null : viewModel::refresh)
                        if ((mViewModelOnRefreshAndroidxCoreRefreshOnRefreshListener == null)) {
                            viewModelOnRefreshAndroidxCoreRefreshOnRefreshListener = (mViewModelOnRefreshAndroidxCoreRefreshOnRefreshListener = new OnRefreshListenerImpl());
                        }
                        viewModelOnRefreshAndroidxCoreRefreshOnRefreshListener = mViewModelOnRefreshAndroidxCoreRefreshOnRefreshListener.setValue(viewModel);
                    }
            }

            // message is a field of the view model itself, not of state, so it has its own mask
            // 0xc020 outside the state block.
            if ((dirtyFlags & 0xc020L) != 0) {
                    android.databinding.ObservableField<android.text.Spanned> viewModelMessage = null;

                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.message;
                    }
                    // Slot 5 now follows the current message field; a null field removes the
                    // registration and leaves the text null.
                    updateRegistration(5, viewModelMessage);


                    if (viewModelMessage != null) {
                        // read viewModel.message.get()
                        viewModelMessageGet = viewModelMessage.get();
                    }
            }

            if ((dirtyFlags & 0xc040L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelTitle = null;

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.title;
                    }
                    // Slot 6 follows title, whose value becomes btnDelete's text below.
                    updateRegistration(6, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }

            if ((dirtyFlags & 0xc100L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.subtitle;
                    }
                    // Slot 8 follows subtitle, whose value becomes btnCheckout's text below.
                    updateRegistration(8, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }

            // 0xfc9f is the union of the state-field bits with 0x4000 and 0x8000, so state is
            // fetched once for any of those sub-blocks; message, title and subtitle are left out.
            if ((dirtyFlags & 0xfc9fL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.state;
                    }


                // Each sub-block below reads one state field under its own mask, for example
                // 0xc001 matches a totalCount change, a new view model or a full invalidation.
                if ((dirtyFlags & 0xc001L) != 0) {
                        android.databinding.ObservableField<java.lang.Integer> viewModelStateTotalCount = null;

                        if (viewModelState != null) {
                            // read viewModel.state.totalCount
                            viewModelStateTotalCount = viewModelState.totalCount;
                        }
                        // Slot 0 follows state.totalCount; a new state object moves the
                        // registration onto its field.
                        updateRegistration(0, viewModelStateTotalCount);


                        // read viewModel.state.totalCount.get()
                        viewModelStateTotalCountGetInt = safeUnbox(viewModelStateTotalCount != null ? viewModelStateTotalCount.get() : null);
                }
                if ((dirtyFlags & 0xc002L) != 0) {
                        android.databinding.ObservableField<java.lang.Integer> viewModelStateSelectedCount = null;

                        if (viewModelState != null) {
                            // read viewModel.state.selectedCount
                            viewModelStateSelectedCount = viewModelState.selectedCount;
                        }
                        // Slot 1 follows state.selectedCount, whose int value sets the list's
                        // visibility below.
                        updateRegistration(1, viewModelStateSelectedCount);


                        // read viewModel.state.selectedCount.get()
                        viewModelStateSelectedCountGetInt = safeUnbox(viewModelStateSelectedCount != null ? viewModelStateSelectedCount.get() : null);
                }
                if ((dirtyFlags & 0xc004L) != 0) {
                        android.databinding.ObservableField<java.lang.Integer> viewModelStatePageCount = null;

                        if (viewModelState != null) {
                            // read viewModel.state.pageCount
                            viewModelStatePageCount = viewModelState.pageCount;
                        }
                        // Slot 2 follows state.pageCount, which sets btnDelete's visibility below.
                        updateRegistration(2, viewModelStatePageCount);


                        // read viewModel.state.pageCount.get()
                        viewModelStatePageCountGetInt = safeUnbox(viewModelStatePageCount != null ? viewModelStatePageCount.get() : null);
                }
                if ((dirtyFlags & 0xc008L) != 0) {
                        android.databinding.ObservableField<java.lang.Integer> viewModelStateOffset = null;

                        if (viewModelState != null) {
                            // read viewModel.state.offset
                            viewModelStateOffset = viewModelState.offset;
                        }
                        // Slot 3 follows state.offset, which sets btnCheckout's visibility below.
                        updateRegistration(3, viewModelStateOffset);


                        // read viewModel.state.offset.get()
                        viewModelStateOffsetGetInt = safeUnbox(viewModelStateOffset != null ? viewModelStateOffset.get() : null);
                }
                if ((dirtyFlags & 0xc010L) != 0) {
                        android.databinding.ObservableBoolean viewModelStateBusy = null;

                        if (viewModelState != null) {
                            // read viewModel.state.busy
                            viewModelStateBusy = viewModelState.busy;
                        }
                        // Slot 4 follows state.busy; with no field the refreshing flag stays
                        // false.
                        updateRegistration(4, viewModelStateBusy);


                        if (viewModelStateBusy != null) {
                            // read viewModel.state.busy.get()
                            viewModelStateBusyGet = viewModelStateBusy.get();
                        }
                }
                if ((dirtyFlags & 0xc080L) != 0) {
                        android.databinding.ObservableField<java.lang.Integer> viewModelStateColor = null;

                        if (viewModelState != null) {
                            // read viewModel.state.color
                            viewModelStateColor = viewModelState.color;
                        }
                        // Slot 7 follows state.color, whose unboxed int sets the bottom layout's
                        // visibility below.
                        updateRegistration(7, viewModelStateColor);


                        // read viewModel.state.color.get()
                        viewModelStateColorGetInt = safeUnbox(viewModelStateColor != null ? viewModelStateColor.get() : null);
                }
                if ((dirtyFlags & 0xc400L) != 0) {
                        android.databinding.ObservableField<java.lang.String> viewModelStateLabel = null;

                        if (viewModelState != null) {
                            // read viewModel.state.label
                            viewModelStateLabel = viewModelState.label;
                        }
                        // Slot 10 follows state.label; the text stays null if the field is
                        // missing.
                        updateRegistration(10, viewModelStateLabel);


                        if (viewModelStateLabel != null) {
                            // read viewModel.state.label.get()
                            viewModelStateLabelGet = viewModelStateLabel.get();
                        }
                }
                if ((dirtyFlags & 0xc800L) != 0) {
                        android.databinding.ObservableField<java.lang.Integer> viewModelStateVisibility = null;

                        if (viewModelState != null) {
                            // read viewModel.state.visibility
                            viewModelStateVisibility = viewModelState.visibility;
                        }
                        // Slot 11 follows state.visibility, applied to the label text view below.
                        updateRegistration(11, viewModelStateVisibility);


                        // read viewModel.state.visibility.get()
                        viewModelStateVisibilityGetInt = safeUnbox(viewModelStateVisibility != null ? viewModelStateVisibility.get() : null);
                }
                // 0xd000 adds the badge bit 0x1000 to 0xc000; badge sets btnSettle's visibility.
                if ((dirtyFlags & 0xd000L) != 0) {
                        android.databinding.ObservableField<java.lang.Integer> viewModelStateBadge = null;

                        if (viewModelState != null) {
                            // read viewModel.state.badge
                            viewModelStateBadge = viewModelState.badge;
                        }
                        updateRegistration(12, viewModelStateBadge);


                        // read viewModel.state.badge.get()
                        viewModelStateBadgeGetInt = safeUnbox(viewModelStateBadge != null ? viewModelStateBadge.get() : null);
                }
                // 0xe000 adds the selected bit 0x2000 to 0xc000; selected drives btnSelectAll's
                // selected state.
                if ((dirtyFlags & 0xe000L) != 0) {
                        android.databinding.ObservableBoolean viewModelStateSelected = null;

                        if (viewModelState != null) {
                            // read viewModel.state.selected
                            viewModelStateSelected = viewModelState.selected;
                        }
                        updateRegistration(13, viewModelStateSelected);


                        if (viewModelStateSelected != null) {
                            // read viewModel.state.selected.get()
                            viewModelStateSelectedGet = viewModelStateSelected.get();
                        }
                }
            }
        }
        // Only a new view model or a full invalidation resets listeners, adapter and callbacks,
        // since their values come from plain fields that report no changes.
        if ((dirtyFlags & 0xc000L) != 0) {

            this.btnCheckout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.btnDelete.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.btnSettle.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            // Setting the adapter again replaces the list's adapter with whatever the current view
            // model holds, even if that is the same object.
            this.cartListView.setAdapter(viewModelAdapter);
            this.btnSelectAll.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.btnEdit.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            // The included empty-cart binding is given the whole cart view model, not one of its
            // fields.
            this.emptyLayout.setViewModel(viewModel);
            this.refreshLayout.setOnChildScrollUpCallback(viewModelChildScrollUpCallback);
            // The refresh listener is passed through SwipeRefleshBindingAdapter, which receives
            // null when there is no view model.
            com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelOnRefreshAndroidxCoreRefreshOnRefreshListener);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnCheckout, viewModelSubtitleGet);
        }
        // Every setVisibility below takes the unboxed Integer as a View constant, so a state field
        // holding 8 hides its view as GONE.
        if ((dirtyFlags & 0xc008L) != 0) {

            this.btnCheckout.setVisibility(viewModelStateOffsetGetInt);
        }
        if ((dirtyFlags & 0xc040L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnDelete, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            this.btnDelete.setVisibility(viewModelStatePageCountGetInt);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            this.btnSettle.setVisibility(viewModelStateBadgeGetInt);
        }
        // The expandable list's visibility follows state.selectedCount, not its adapter.
        if ((dirtyFlags & 0xc002L) != 0) {

            this.cartListView.setVisibility(viewModelStateSelectedCountGetInt);
        }
        if ((dirtyFlags & 0xe000L) != 0) {

            // setSelected changes only the button's selected state, which drawable selectors can
            // show.
            this.btnSelectAll.setSelected(viewModelStateSelectedGet);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelStateLabelGet);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            this.mboundView9.setVisibility(viewModelStateVisibilityGetInt);
        }
        // bottomLayout's visibility comes from state.color, unboxed to an int.
        if ((dirtyFlags & 0xc080L) != 0) {

            this.bottomLayout.setVisibility(viewModelStateColorGetInt);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            this.refreshLayout.setRefreshing(viewModelStateBusyGet);
        }
        // Runs only on full invalidation, bit 0x8000, and not when the view model is replaced.
        if ((dirtyFlags & 0x8000L) != 0) {

            com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, 2131296447, true);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTotal, viewModelMessageGet);
        }
        // A totalCount change alone gives dirtyFlags 0x1: 0xfdff and 0xfc9f match, only the 0xc001
        // sub-block reads, and only tvTotal's visibility is written.
        if ((dirtyFlags & 0xc001L) != 0) {

            this.tvTotal.setVisibility(viewModelStateTotalCountGetInt);
        }
        // The included binding's pending work runs last, after it has received the view model
        // above.
        executeBindingsOn(emptyLayout);
    }
    // Listener Stub Implementations
    public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener{
        /**
         * The cart view model that refresh gestures are forwarded to, swapped on each pass that
         * has one.
         */
        private com.velroza.kkmy.merchants.viewModel.CartViewModel value;
        /**
         * Returning null for a null view model means the view is given no listener rather than a
         * stub without a target.
         */
        public OnRefreshListenerImpl setValue(com.velroza.kkmy.merchants.viewModel.CartViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            // There is no null check; the stub reaches the view only after a pass has given it a
            // non-null view model.
            this.value.refresh();
        }
    }
    /**
     * Shared click stub for the checkout, delete, settle, select-all and edit buttons.
     */
    public static class CartClickHandler implements android.view.View.OnClickListener{
        private com.velroza.kkmy.merchants.viewModel.CartViewModel value;
        public CartClickHandler setValue(com.velroza.kkmy.merchants.viewModel.CartViewModel value) {
            this.value = value;
            // Returns itself only for a non-null view model, so the buttons get either a working
            // listener or null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The clicked view is passed on, so the view model's onClick must tell the five
            // buttons apart itself.
            this.value.onClick(arg0); 
        }
    }
}
