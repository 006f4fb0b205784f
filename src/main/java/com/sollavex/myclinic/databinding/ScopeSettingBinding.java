/*
 * Keeps a request screen in step with a PurchaseRelationRequestViewModel. It fills an included
 * title bar, an image and four text views, and sets the visibility of several layouts, the submit
 * button and two dividers. Setting the model or invalidating raises a high bit and requests a
 * rebind; each watched ObservableField raises its own low bit through onFieldChange.
 * executeBindings() snapshots and clears the bits, reads only the observables whose masks match,
 * re-registers them under their local ids and writes the results to the views. Clicks on the
 * submit button, the clickable layout and the title bar button all go through one cached
 * ViewModelClickListener, which forwards them to the current model and then reports them to the
 * analytics helper.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.ui.widget.MyExpandableListView;
import com.velroza.kkmy.merchants.viewModel.PurchaseRelationRequestViewModel;
import com.sollavex.kkmy.widget.RoundCornerImageView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Binds the scope-setting layout to a PurchaseRelationRequestViewModel. Pending work lives as bits
 * in mDirtyFlags. Bits 0 to 14 follow the fifteen local field ids handled in onFieldChange(int, Object, int).
 * Bit 15 (32768) marks a new view model and bit 16 (65536) a full rebind. Every mask tested in executeBindings()
 * includes 98304 = 32768 + 65536, so either top bit refreshes every view.
 */
public class ScopeSettingBinding extends ViewDataBinding {
    /**
     * Sized for the twenty-two view slots that mapBindings fills in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final Button submitButton;
    public final MyExpandableListView expandableListView;
    /**
     * Created on first need and then reused; executeBindings() re-points it at each new model.
     */
    private ScopeSettingBinding.ViewModelClickListener clickListener;
    public final LayoutTitleBinding layoutTitle;
    public final ImageView arrowImage;
    public final RoundCornerImageView pictureImage;
    public final LinearLayout topLayout;
    public final LinearLayout linearThree;
    public final LinearLayout secondLayout;
    public final LinearLayout confirmLayout;
    public final EmptyDataLayout emptyDataLayout;
    private final RelativeLayout rootLayout;
    private final RelativeLayout contentLayout;
    public final RelativeLayout clickableLayout;
    public final ScrollView scrollView;
    public final TextView nameText;
    public final TextView priceText;
    public final TextView descriptionText;
    public final TextView tipText;
    public final View dividerFour;
    public final View dividerOne;
    public final View dividerTwo;
    public final View dividerThree;
    private PurchaseRelationRequestViewModel viewModel;
    /**
     * Starts as all ones; the constructor's invalidateAll() then replaces it with 65536.
     */
    private long mDirtyFlags = -1L;

    static {
        // The root at slot 0 includes layout_title, whose binding is placed in slot 15.
        sIncludes.setIncludes(0, new String[]{"layout_title"}, new int[]{15}, new int[]{R.layout.layout_title});
        // Views without binding expressions are found by id, in slots 16 to 21.
        sViewsWithIds.put(R.id.ll_comfirm_req, 16);
        sViewsWithIds.put(R.id.iv_arrow, 17);
        sViewsWithIds.put(R.id.view_line_one, 18);
        sViewsWithIds.put(R.id.linear_three, 19);
        sViewsWithIds.put(R.id.view_line_four, 20);
        sViewsWithIds.put(R.id.expandable_list_scope, 21);
    }

    public ScopeSettingBinding(DataBindingComponent bindingComponent, View view) {
        // 15 must match the local field ids 0 to 14 dispatched in onFieldChange(int, Object, int); a new
        // watched value needs a new id and a new bit.
        super(bindingComponent, view, 15);
        // Slot 0 is the root, slots 1 to 14 are tagged bound views, slot 15 is the included
        // binding, and slots 16 to 21 are the views found by id.
        Object[] bindings = mapBindings(bindingComponent, view, 22, sIncludes, sViewsWithIds);
        this.submitButton = (Button)bindings[2];
        // Each bound view's binding tag is cleared once captured; the views found only by id are
        // left as they are.
        this.submitButton.setTag((Object)null);
        this.expandableListView = (MyExpandableListView)bindings[21];
        this.layoutTitle = (LayoutTitleBinding)bindings[15];
        // Makes this binding the container of the included title binding, whose pending work is
        // also checked in hasPendingBindings().
        this.setContainedBinding(this.layoutTitle);
        this.arrowImage = (ImageView)bindings[17];
        this.pictureImage = (RoundCornerImageView)bindings[6];
        this.pictureImage.setTag((Object)null);
        this.topLayout = (LinearLayout)bindings[10];
        this.topLayout.setTag((Object)null);
        this.linearThree = (LinearLayout)bindings[19];
        this.secondLayout = (LinearLayout)bindings[12];
        this.secondLayout.setTag((Object)null);
        this.confirmLayout = (LinearLayout)bindings[16];
        this.emptyDataLayout = (EmptyDataLayout)bindings[1];
        this.emptyDataLayout.setTag((Object)null);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.contentLayout = (RelativeLayout)bindings[4];
        this.contentLayout.setTag((Object)null);
        this.clickableLayout = (RelativeLayout)bindings[5];
        this.clickableLayout.setTag((Object)null);
        this.scrollView = (ScrollView)bindings[3];
        this.scrollView.setTag((Object)null);
        this.nameText = (TextView)bindings[13];
        this.nameText.setTag((Object)null);
        this.priceText = (TextView)bindings[8];
        this.priceText.setTag((Object)null);
        this.descriptionText = (TextView)bindings[9];
        this.descriptionText.setTag((Object)null);
        this.tipText = (TextView)bindings[7];
        this.tipText.setTag((Object)null);
        this.dividerFour = (View)bindings[20];
        this.dividerOne = (View)bindings[18];
        this.dividerTwo = (View)bindings[14];
        this.dividerTwo.setTag((Object)null);
        this.dividerThree = (View)bindings[11];
        this.dividerThree.setTag((Object)null);
        // invalidateAll() comes last so every view field is assigned before any dirty bit is raised.
        this.setRootTag(view);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 65536 on its own matches every view mask in
            // executeBindings().
            this.mDirtyFlags = 65536L;
        }

        // The included binding is invalidated as well, so both refresh in the same pass.
        this.layoutTitle.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included title binding also counts as pending here.
        if (this.layoutTitle.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 101, the view model, is accepted; any other id leaves the binding
        // unchanged and returns false.
        if (101 == variableId) {
            this.setViewModel((PurchaseRelationRequestViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(PurchaseRelationRequestViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 32768 makes the next pass re-read every observable from the new model, move all
            // registrations onto it and rebind the click listener.
            this.mDirtyFlags |= 32768L;
        }

        // Listeners on this binding hear that variable 101 changed before the rebind is scheduled.
        this.notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each local id passed to updateRegistration to the handler that raises 1 << id. For
        // example, id 11, the name field, raises 2048.
        switch(localFieldId) {
            case 0:
                return this.onLayoutTitleChanged((LayoutTitleBinding)object, fieldId);
            case 1:
                return this.onStatusChanged((ObservableField)object, fieldId);
            case 2:
                return this.onPriceChanged((ObservableField)object, fieldId);
            case 3:
                return this.onTotalChanged((ObservableField)object, fieldId);
            case 4:
                return this.onNameChanged((ObservableField)object, fieldId);
            case 5:
                return this.onTitleChanged((ObservableField)object, fieldId);
            case 6:
                return this.onIconChanged((ObservableField)object, fieldId);
            case 7:
                return this.onSpannedTitleChanged((ObservableField)object, fieldId);
            case 8:
                return this.onCountChanged((ObservableField)object, fieldId);
            case 9:
                return this.onSpannedPriceChanged((ObservableField)object, fieldId);
            case 10:
                return this.onAmountChanged((ObservableField)object, fieldId);
            case 11:
                return this.onLabelChanged((ObservableField)object, fieldId);
            case 12:
                return this.onColorChanged((ObservableField)object, fieldId);
            case 13:
                return this.onRemarkChanged((ObservableField)object, fieldId);
            case 14:
                return this.onBadgeChanged((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onLayoutTitleChanged(LayoutTitleBinding LayoutTitle, int fieldId) {
        // Only fieldId 0, a change of the whole observed value, raises a bit here and in every
        // handler below; other property ids return false. The value 1 lies outside 131070 and
        // every view mask, so a pass with only 1 set leaves this binding's own views untouched.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Raises 2, which gates the read of state.actionVisibility and the scroll view's visibility.
     */
    private boolean onStatusChanged(ObservableField<Integer> Status, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Raises 4, which gates the read of state.submitVisibility and the submit button's visibility.
     */
    private boolean onPriceChanged(ObservableField<Integer> Price, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Raises 8, which gates the read of state.allowCodeVisibility and the second layout's
     * visibility.
     */
    private boolean onTotalChanged(ObservableField<Integer> Total, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Raises 16, which gates the read of the model's title and the title bar's label text.
     */
    private boolean onNameChanged(ObservableField<String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Raises 32, which gates the read of the model's logo and the image load into pictureImage.
     */
    private boolean onTitleChanged(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Raises 64, which gates the read of state.emptyVisibility and the empty-data layout's
     * visibility.
     */
    private boolean onIconChanged(ObservableField<Integer> Icon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 64L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Raises 128, which gates the read of allowCodeText and the text of priceText.
     */
    private boolean onSpannedTitleChanged(ObservableField<SpannableString> SpannedTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 128L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Raises 256, which gates the read of state.contentVisibility and the content layout's
     * visibility.
     */
    private boolean onCountChanged(ObservableField<Integer> Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 256L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Raises 512, which gates the read of goodsCountText and the text of descriptionText.
     */
    private boolean onSpannedPriceChanged(ObservableField<SpannableString> SpannedPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 512L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Raises 1024, which gates the read of state.mainTextVisibility and dividerThree's visibility.
     */
    private boolean onAmountChanged(ObservableField<Integer> Amount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1024L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Raises 2048, which gates the read of the model's name and the text of nameText.
     */
    private boolean onLabelChanged(ObservableField<String> Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2048L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Raises 4096, which gates the read of state.logoVisibility and the top layout's visibility.
     */
    private boolean onColorChanged(ObservableField<Integer> Color, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 4096L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Raises 8192, which gates the read of mainText and the text of tipText.
     */
    private boolean onRemarkChanged(ObservableField<String> Remark, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 8192L;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Raises 16384, which gates the read of state.nameVisibility and dividerTwo's visibility.
     */
    private boolean onBadgeChanged(ObservableField<Integer> Badge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 16384L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshotting and clearing under one lock lets bits raised during this pass survive
            // for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        PurchaseRelationRequestViewModel viewModel = this.viewModel;
        ScopeSettingBinding.ViewModelClickListener viewModelClickListener = null;
        String viewModelTitle = null;
        String viewModelImageUrl = null;
        SpannableString viewModelPrice = null;
        SpannableString viewModelDescription = null;
        String viewModelName = null;
        String viewModelTip = null;
        // Every visibility starts at 0 (VISIBLE) and is applied only under the same mask that read
        // it, so a default value is never written.
        int scrollVisibility = 0;
        int submitVisibility = 0;
        int secondVisibility = 0;
        int emptyVisibility = 0;
        int dividerThreeVisibility = 0;
        int topVisibility = 0;
        int dividerTwoVisibility = 0;
        int contentVisibility = 0;
        // 131070 covers bits 1 to 16, every bit except the one worth 1.
        if ((dirtyFlags & 131070L) != 0L) {
            if ((dirtyFlags & 98320L) != 0L) {
                ObservableField<String> titleObservable = viewModel != null ? viewModel.title : null;
                // Re-registering under id 4 moves the listener onto the current model's title
                // field, or drops it for a null model, so later edits raise 16. Each read below
                // does the same for its own id.
                this.updateRegistration(4, titleObservable);
                if (titleObservable != null) {
                    viewModelTitle = titleObservable.get();
                }
            }

            if ((dirtyFlags & 98336L) != 0L) {
                ObservableField<String> imageUrlObservable = viewModel != null ? viewModel.logo : null;
                this.updateRegistration(5, imageUrlObservable);
                if (imageUrlObservable != null) {
                    viewModelImageUrl = imageUrlObservable.get();
                }
            }

            if ((dirtyFlags & 98432L) != 0L) {
                ObservableField<SpannableString> priceObservable = viewModel != null ? viewModel.allowCodeText : null;
                this.updateRegistration(7, priceObservable);
                if (priceObservable != null) {
                    viewModelPrice = priceObservable.get();
                }
            }

            // Visibility values of the view state; each one is read only when its own dirty bit is set.
            PurchaseRelationRequestViewModel.ViewState viewState = null;
            // 120142 is 98304 plus 2, 4, 8, 64, 256, 1024, 4096 and 16384, so viewState is fetched
            // once whenever any of the eight visibility bits or a top bit is set.
            if ((dirtyFlags & 120142L) != 0L) {
                viewState = viewModel != null ? viewModel.state : null;
                ObservableField<Integer> scrollVisibilityObservable;
                if ((dirtyFlags & 98306L) != 0L) {
                    scrollVisibilityObservable = viewState != null ? viewState.actionVisibility : null;
                    this.updateRegistration(1, scrollVisibilityObservable);
                    // A null model, a null state or a null value unboxes to 0, so the view shows
                    // as VISIBLE. The same holds for each visibility below.
                    scrollVisibility = ViewDataBinding.safeUnbox(scrollVisibilityObservable != null ? scrollVisibilityObservable.get() : null);
                }

                ObservableField<Integer> submitVisibilityObservable;
                if ((dirtyFlags & 98308L) != 0L) {
                    submitVisibilityObservable = viewState != null ? viewState.submitVisibility : null;
                    this.updateRegistration(2, submitVisibilityObservable);
                    submitVisibility = ViewDataBinding.safeUnbox(submitVisibilityObservable != null ? submitVisibilityObservable.get() : null);
                }

                ObservableField<Integer> secondVisibilityObservable;
                if ((dirtyFlags & 98312L) != 0L) {
                    secondVisibilityObservable = viewState != null ? viewState.allowCodeVisibility : null;
                    this.updateRegistration(3, secondVisibilityObservable);
                    secondVisibility = ViewDataBinding.safeUnbox(secondVisibilityObservable != null ? secondVisibilityObservable.get() : null);
                }

                ObservableField<Integer> emptyVisibilityObservable;
                if ((dirtyFlags & 98368L) != 0L) {
                    emptyVisibilityObservable = viewState != null ? viewState.emptyVisibility : null;
                    this.updateRegistration(6, emptyVisibilityObservable);
                    emptyVisibility = ViewDataBinding.safeUnbox(emptyVisibilityObservable != null ? emptyVisibilityObservable.get() : null);
                }

                ObservableField<Integer> dividerThreeVisibilityObservable;
                if ((dirtyFlags & 99328L) != 0L) {
                    dividerThreeVisibilityObservable = viewState != null ? viewState.mainTextVisibility : null;
                    this.updateRegistration(10, dividerThreeVisibilityObservable);
                    dividerThreeVisibility = ViewDataBinding.safeUnbox(dividerThreeVisibilityObservable != null ? dividerThreeVisibilityObservable.get() : null);
                }

                ObservableField<Integer> topVisibilityObservable;
                if ((dirtyFlags & 102400L) != 0L) {
                    topVisibilityObservable = viewState != null ? viewState.logoVisibility : null;
                    this.updateRegistration(12, topVisibilityObservable);
                    topVisibility = ViewDataBinding.safeUnbox(topVisibilityObservable != null ? topVisibilityObservable.get() : null);
                }

                ObservableField<Integer> dividerTwoVisibilityObservable;
                if ((dirtyFlags & 114688L) != 0L) {
                    dividerTwoVisibilityObservable = viewState != null ? viewState.nameVisibility : null;
                    this.updateRegistration(14, dividerTwoVisibilityObservable);
                    // For example, a change to nameVisibility alone leaves 16384 in the snapshot.
                    // 120142 and 114688 match here and at the dividerTwo write, while every other
                    // read and write is skipped.
                    dividerTwoVisibility = ViewDataBinding.safeUnbox(dividerTwoVisibilityObservable != null ? dividerTwoVisibilityObservable.get() : null);
                }

                ObservableField<Integer> contentVisibilityObservable;
                if ((dirtyFlags & 98560L) != 0L) {
                    contentVisibilityObservable = viewState != null ? viewState.contentVisibility : null;
                    this.updateRegistration(8, contentVisibilityObservable);
                    contentVisibility = ViewDataBinding.safeUnbox(contentVisibilityObservable != null ? contentVisibilityObservable.get() : null);
                }
            }

            if ((dirtyFlags & 98816L) != 0L) {
                ObservableField<SpannableString> descriptionObservable = viewModel != null ? viewModel.goodsCountText : null;
                this.updateRegistration(9, descriptionObservable);
                if (descriptionObservable != null) {
                    viewModelDescription = descriptionObservable.get();
                }
            }

            if ((dirtyFlags & 100352L) != 0L) {
                ObservableField<String> nameObservable = viewModel != null ? viewModel.name : null;
                this.updateRegistration(11, nameObservable);
                if (nameObservable != null) {
                    viewModelName = nameObservable.get();
                }
            }

            // The listener is rebound only when the model is set or everything is invalidated. For
            // a null model the local stays null, so the three listener setters below clear the
            // clicks.
            if ((dirtyFlags & 98304L) != 0L && viewModel != null) {
                viewModelClickListener = this.clickListener;
                if (viewModelClickListener == null) {
                    viewModelClickListener = new ScopeSettingBinding.ViewModelClickListener();
                    this.clickListener = viewModelClickListener;
                }

                // For a non-null model this returns the same cached instance, now pointing at that
                // model.
                viewModelClickListener = viewModelClickListener.withViewModel(viewModel);
            }

            if ((dirtyFlags & 106496L) != 0L) {
                ObservableField<String> tipObservable = viewModel != null ? viewModel.mainText : null;
                this.updateRegistration(13, tipObservable);
                if (tipObservable != null) {
                    viewModelTip = tipObservable.get();
                }
            }
        }

        if ((dirtyFlags & 98304L) != 0L) {
            // One listener serves the submit button, the title bar's button and the clickable
            // layout.
            this.submitButton.setOnClickListener(viewModelClickListener);
            this.layoutTitle.setButtonClickListener(viewModelClickListener);
            this.clickableLayout.setOnClickListener(viewModelClickListener);
        }

        if ((dirtyFlags & 98308L) != 0L) {
            this.submitButton.setVisibility(submitVisibility);
        }

        if ((dirtyFlags & 98320L) != 0L) {
            // The label is also set when the title becomes null or the model is null.
            this.layoutTitle.setLabelText(viewModelTitle);
        }

        if ((dirtyFlags & 98336L) != 0L) {
            // Also runs when the logo is null, passing a null string along with the
            // mph_default_pic drawable to ImageBindingAdapter.loadImage.
            ImageBindingAdapter.loadImage(this.pictureImage, viewModelImageUrl, false, this.getDrawableFromResource(this.pictureImage, R.drawable.mph_default_pic), (Bitmap)null);
        }

        if ((dirtyFlags & 102400L) != 0L) {
            this.topLayout.setVisibility(topVisibility);
        }

        if ((dirtyFlags & 98312L) != 0L) {
            this.secondLayout.setVisibility(secondVisibility);
        }

        if ((dirtyFlags & 98368L) != 0L) {
            this.emptyDataLayout.setVisibility(emptyVisibility);
        }

        if ((dirtyFlags & 98560L) != 0L) {
            this.contentLayout.setVisibility(contentVisibility);
        }

        if ((dirtyFlags & 98306L) != 0L) {
            this.scrollView.setVisibility(scrollVisibility);
        }

        if ((dirtyFlags & 100352L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelName);
        }

        if ((dirtyFlags & 98432L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, viewModelPrice);
        }

        if ((dirtyFlags & 98816L) != 0L) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
        }

        if ((dirtyFlags & 106496L) != 0L) {
            // tipText is filled from mainText under 106496, which is 98304 plus 8192.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, viewModelTip);
        }

        if ((dirtyFlags & 114688L) != 0L) {
            this.dividerTwo.setVisibility(dividerTwoVisibility);
        }

        if ((dirtyFlags & 99328L) != 0L) {
            this.dividerThree.setVisibility(dividerThreeVisibility);
        }

        // Runs after the label and listener above are handed to the included binding, so it
        // applies them in this same pass.
        this.executeBindingsOn(this.layoutTitle);
    }

    /**
     * A click handler shared by three views, holding the model last passed to withViewModel.
     */
    public static class ViewModelClickListener implements View.OnClickListener {
        private PurchaseRelationRequestViewModel viewModel;

        public ScopeSettingBinding.ViewModelClickListener withViewModel(PurchaseRelationRequestViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets the same call clear a view's listener.
            return viewModel == null ? null : this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            // Calls the model's handler first, then reports the click to the SensorsData
            // auto-track helper.
            this.viewModel.onClick(view);

            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }
}
