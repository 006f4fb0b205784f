/*
 * Binds a QuickPurchaseViewModel to a layout that holds a refresh layout wrapping a list, an
 * empty-data view, a title bar with an included search-title layout, icon and label texts, and a
 * bottom area with two buttons. The included search-title binding and sixteen observable fields of
 * the view model each own one bit (0 to 16) in the mDirtyFlags word. Bit 17 marks a new view model
 * and bit 18 marks constant bindings. A change callback sets the matching bit and asks for a
 * rebind. executeBindings then takes and clears every bit under the lock, re-reads only the values
 * whose bits are set, re-registers listeners on those observables, pushes the values into the
 * views and finally runs the included binding.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.AdapterViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.velroza.kkmy.merchants.viewModel.QuickPurchaseViewModel;
import com.velroza.kkmy.merchants.viewModel.ReturnSearchResult;
import com.sollavex.myclinic.mvvm.view.bindadapter.ListViewBindingAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;

/**
 * The only state shared between the change callbacks and executeBindings is the mDirtyFlags word,
 * and every read or write of it happens inside synchronized(this); the view references are fixed
 * once the constructor finishes.
 */
public class ActivityQuickPurchaseBindingImpl extends ActivityQuickPurchaseBinding  {

    /**
     * Describes the one include: at root index 0, layout_search_title lands in bindings slot 14,
     * so the superclass receives it as a LayoutSearchTitleBinding rather than a plain view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id rather than by binding tag; the shopping cart view goes into
     * slot 15 and receives no setTag call and no bound value in this class.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the same 16 binding slots (0 to 15) that the public constructor asks
        // mapBindings to fill.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(
            0, new String[] {"layout_search_title"}, new int[] {14}, new int[] {com.velroza.kkmy.merchants.R.layout.layout_search_title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.velroza.kkmy.merchants.R.id.scv_shopping_cart, 15);
    }

    /**
     * Listener adapters are created lazily in executeBindings and cached here, so later passes
     * reuse one instance per event kind; each forwards to whatever view model its last setValue
     * stored.
     */
    private OnRefreshListenerImpl mViewModelRefreshListener;
    private ViewModelLoadMoreRefreshLayoutOnLoadListener mViewModelLoadMoreListener;
    private ViewModelOnButtonClickAndroidViewViewOnClickListener mViewModelOnButtonClickListener;
    private ViewModelItemClickToAndroidWidgetAdapterViewOnItemClickListener mViewModelItemClickListener;
    private ViewModelOnClickAndroidViewViewOnClickListener mViewModelOnClickListener;
    /**
     * Views that are bound here but not exposed by the superclass, named after their bindings
     * slot: 0 is the root, 10 the bottom container, 11 its text, 3 and 5 texts, and 6 an icon.
     */
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.LinearLayout mboundView10;
    private final TextView mboundView11;
    private final TextView mboundView3;
    private final TextView mboundView5;
    private final ImageView mboundView6;

    public ActivityQuickPurchaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view once and returns one entry per slot (16 in all), which
        // the private constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityQuickPurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 is the count of local observable ids: 0 for the included search title and 1 to 16
        // for view model fields, matching the cases handled in onFieldChange.
        super(bindingComponent, root, 17
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout) bindings[7]
            , (android.widget.ListView) bindings[9]
            , (LayoutSearchTitleBinding) bindings[14]
            , (com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.velroza.kkmy.merchants.ui.widget.ShoppingCartView) bindings[15]
            );
        // Clearing each tag removes the markers that mapBindings used to find the view, which
        // leaves the view's tag free for other uses.
        this.button1.setTag(null);
        this.button2.setTag(null);
        this.imageView.setTag(null);
        this.linearLayout.setTag(null);
        this.emptyDataLayout.setTag(null);
        this.listView.setTag(null);
        // Slot 0 is the root RelativeLayout; it is kept only so its tag can be cleared and
        // receives no bound value.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.refreshLayout.setTag(null);
        this.titleBar.setTag(null);
        // Associates the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Schedules the first binding pass; without it no value would reach the views until some
        // observable changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than ORed, leaving only bit 18 set. Every per-field mask
        // in executeBindings includes bit 18, so one pass still refreshes every value. For
        // example, 0x40000 & 0x60002 is non-zero, so emptyText is re-read.
        synchronized(this) {
                mDirtyFlags = 0x40000l;
        }
        // Also invalidates the included search title, so its own values are re-read when
        // executeBindingsOn runs at the end of the next pass.
        searchTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work means any local bit is set, or the included binding reports pending work of
        // its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than the view model leaves the result false, which tells the caller this
        // layout does not declare that variable.
        boolean variableSet = true;
        // 72: id of the viewModel variable
        if (72 == variableId) {
            setViewModel((QuickPurchaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(QuickPurchaseViewModel ViewModel) {
        // The model is stored before the lock is taken. Setting bit 17 makes the next pass re-read
        // every field and re-attach every listener, because each mask tested in executeBindings
        // includes 0x20000.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000l;
        }
        // Notifies observers of this binding's own viewModel property before the rebind is
        // requested.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called through the registrations made in executeBindings: localFieldId is the index that
        // was given to updateRegistration, and it picks the matching handler. A true result marks
        // the binding dirty so a rebind follows; unknown ids return false and change nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeSearchTitle((LayoutSearchTitleBinding) object, fieldId);
            case 1 :
                return onChangeEmptyText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeLabelText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeButtonText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeIconRes((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeSpannedText((android.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 6 :
                return onChangeListPosition((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeHeaderVisibility((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeLoading((android.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeEmptyVisibility((android.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeSecondButtonVisibility((android.databinding.ObservableInt) object, fieldId);
            case 11 :
                return onChangeEmptyImageRes((android.databinding.ObservableInt) object, fieldId);
            case 12 :
                return onChangeCanLoadMore((android.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeLayoutVisibility((android.databinding.ObservableInt) object, fieldId);
            case 14 :
                return onChangeBottomVisibility((android.databinding.ObservableInt) object, fieldId);
            case 15 :
                return onChangeRefreshing((android.databinding.ObservableBoolean) object, fieldId);
            case 16 :
                return onChangeBottomText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchTitle(LayoutSearchTitleBinding SearchTitle, int fieldId) {
        // Only fieldId 0, a change to the object as a whole, counts here. No view block in
        // executeBindings tests bit 0, but setting it makes hasPendingBindings true and starts a
        // pass that ends in executeBindingsOn(searchTitle).
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyText(android.databinding.ObservableField<java.lang.String> emptyText, int fieldId) {
        // Each handler from here on follows the same rule: an ObservableField, ObservableInt or
        // ObservableBoolean reports a value change with fieldId 0, which ORs in that field's bit
        // from the flag mapping; any other id is ignored and false is returned.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabelText(android.databinding.ObservableField<java.lang.String> labelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonText(android.databinding.ObservableField<java.lang.String> buttonText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconRes(android.databinding.ObservableInt iconRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpannedText(android.databinding.ObservableField<android.text.Spanned> spannedText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeListPosition(android.databinding.ObservableInt listPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderVisibility(android.databinding.ObservableInt headerVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(android.databinding.ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyVisibility(android.databinding.ObservableInt emptyVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondButtonVisibility(android.databinding.ObservableInt secondButtonVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyImageRes(android.databinding.ObservableInt emptyImageRes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCanLoadMore(android.databinding.ObservableBoolean canLoadMore, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutVisibility(android.databinding.ObservableInt layoutVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBottomVisibility(android.databinding.ObservableInt bottomVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4000l;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(android.databinding.ObservableBoolean refreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8000l;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 (0x10000) is the highest field bit; bits 17 and 18 belong to the view model reference
     * and the constant bindings.
     */
    private boolean onChangeBottomText(android.databinding.ObservableField<java.lang.String> bottomText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10000l;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared as one step. A change that arrives while the views are
        // being updated sets a fresh bit and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuickPurchaseViewModel viewModel = mViewModel;
        // These locals start at null, 0 or false, and those defaults are what reach the views when
        // the view model or a field is null.
        java.lang.String viewModelBottomTextGet = null;
        OnRefreshListenerImpl viewModelRefreshListener = null;
        ViewModelLoadMoreRefreshLayoutOnLoadListener viewModelLoadMoreListener = null;
        android.widget.AbsListView.OnScrollListener viewModelScrollListener = null;
        ReturnSearchResult viewModelSearchTitleModel = null;
        ViewModelOnButtonClickAndroidViewViewOnClickListener viewModelOnButtonClickListener = null;
        ViewModelItemClickToAndroidWidgetAdapterViewOnItemClickListener viewModelItemClickListener = null;
        ViewModelOnClickAndroidViewViewOnClickListener viewModelOnClickListener = null;
        int viewModelIconResGet = 0;
        java.lang.String viewModelLabelTextGet = null;
        boolean viewModelRefreshingGet = false;
        java.lang.String viewModelButtonTextGet = null;
        android.text.Spanned viewModelSpannedTextGet = null;
        int viewModelHeaderVisibilityGet = 0;
        boolean viewModelLoadingGet = false;
        int viewModelEmptyVisibilityGet = 0;
        int viewModelSecondButtonVisibilityGet = 0;
        int viewModelEmptyImageResGet = 0;
        boolean viewModelCanLoadMoreGet = false;
        int viewModelLayoutVisibilityGet = 0;
        int viewModelBottomVisibilityGet = 0;
        java.lang.String viewModelEmptyTextGet = null;
        int viewModelListPositionGet = 0;

        // 0x7fffe covers bits 1 to 18, meaning any field, the view model or the constants. Bit 0
        // is left out because the search title is handled by executeBindingsOn at the end.
        if ((dirtyFlags & 0x7fffel) != 0) {

                // Listeners and the two plain fields are read only when the model itself changed
                // or everything was invalidated. When viewModel is null they stay null, so the
                // wiring block below clears every listener and the search title model.
                if ((dirtyFlags & 0x60000l) != 0 && viewModel != null) {
                    // read viewModel::refresh
                    viewModelRefreshListener = (((mViewModelRefreshListener == null) ? (mViewModelRefreshListener = new OnRefreshListenerImpl()) : mViewModelRefreshListener).setValue(viewModel));
                    // read viewModel::loadMore
                    viewModelLoadMoreListener = (((mViewModelLoadMoreListener == null) ? (mViewModelLoadMoreListener = new ViewModelLoadMoreRefreshLayoutOnLoadListener()) : mViewModelLoadMoreListener).setValue(viewModel));
                    // scrollListener and searchTitleModel are plain fields, not observables, so
                    // later changes to them go unseen until the view model is set again or
                    // everything is invalidated.
                    viewModelScrollListener = viewModel.scrollListener;
                    viewModelSearchTitleModel = viewModel.searchTitleModel;
                    // read viewModel::onButtonClick
                    viewModelOnButtonClickListener = (((mViewModelOnButtonClickListener == null) ? (mViewModelOnButtonClickListener = new ViewModelOnButtonClickAndroidViewViewOnClickListener()) : mViewModelOnButtonClickListener).setValue(viewModel));
                    // read viewModel::onItemClick
                    viewModelItemClickListener = (((mViewModelItemClickListener == null) ? (mViewModelItemClickListener = new ViewModelItemClickToAndroidWidgetAdapterViewOnItemClickListener()) : mViewModelItemClickListener).setValue(viewModel));
                    // read viewModel::onClick
                    viewModelOnClickListener = (((mViewModelOnClickListener == null) ? (mViewModelOnClickListener = new ViewModelOnClickAndroidViewViewOnClickListener()) : mViewModelOnClickListener).setValue(viewModel));
                }
                // Each block repeats one pattern: the mask is the field's own bit plus bits 17 and
                // 18. updateRegistration moves the listener for that local id to the current
                // observable, or only unregisters when it is null. The value is then read, and a
                // null field leaves the default.
                if ((dirtyFlags & 0x60002l) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelEmptyText = null;
                    if (viewModel != null) {
                        viewModelEmptyText = viewModel.emptyText;
                    }
                    // Registration comes before get(), so any later change to emptyText reaches
                    // onFieldChange with id 1 and sets bit 1.
                    updateRegistration(1, viewModelEmptyText);
                    if (viewModelEmptyText != null) {
                        viewModelEmptyTextGet = viewModelEmptyText.get();
                    }
                }
                if ((dirtyFlags & 0x60004l) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelLabelText = null;
                    if (viewModel != null) {
                        viewModelLabelText = viewModel.labelText;
                    }
                    updateRegistration(2, viewModelLabelText);
                    if (viewModelLabelText != null) {
                        viewModelLabelTextGet = viewModelLabelText.get();
                    }
                }
                if ((dirtyFlags & 0x60008l) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelButtonText = null;
                    if (viewModel != null) {
                        viewModelButtonText = viewModel.buttonText;
                    }
                    updateRegistration(3, viewModelButtonText);
                    if (viewModelButtonText != null) {
                        viewModelButtonTextGet = viewModelButtonText.get();
                    }
                }
                if ((dirtyFlags & 0x60010l) != 0) {
                    android.databinding.ObservableInt viewModelIconRes = null;
                    if (viewModel != null) {
                        viewModelIconRes = viewModel.iconRes;
                    }
                    updateRegistration(4, viewModelIconRes);
                    if (viewModelIconRes != null) {
                        viewModelIconResGet = viewModelIconRes.get();
                    }
                }
                if ((dirtyFlags & 0x60020l) != 0) {
                    android.databinding.ObservableField<android.text.Spanned> viewModelSpannedText = null;
                    if (viewModel != null) {
                        viewModelSpannedText = viewModel.spannedText;
                    }
                    updateRegistration(5, viewModelSpannedText);
                    if (viewModelSpannedText != null) {
                        viewModelSpannedTextGet = viewModelSpannedText.get();
                    }
                }
                // A null listPosition leaves the position at 0, which the list block below then
                // selects and scrolls to.
                if ((dirtyFlags & 0x60040l) != 0) {
                    android.databinding.ObservableInt viewModelListPosition = null;
                    if (viewModel != null) {
                        viewModelListPosition = viewModel.listPosition;
                    }
                    updateRegistration(6, viewModelListPosition);
                    if (viewModelListPosition != null) {
                        viewModelListPositionGet = viewModelListPosition.get();
                    }
                }
                if ((dirtyFlags & 0x60080l) != 0) {
                    android.databinding.ObservableInt viewModelHeaderVisibility = null;
                    if (viewModel != null) {
                        viewModelHeaderVisibility = viewModel.headerVisibility;
                    }
                    updateRegistration(7, viewModelHeaderVisibility);
                    if (viewModelHeaderVisibility != null) {
                        viewModelHeaderVisibilityGet = viewModelHeaderVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x60100l) != 0) {
                    android.databinding.ObservableBoolean viewModelLoading = null;
                    if (viewModel != null) {
                        viewModelLoading = viewModel.loading;
                    }
                    updateRegistration(8, viewModelLoading);
                    if (viewModelLoading != null) {
                        viewModelLoadingGet = viewModelLoading.get();
                    }
                }
                if ((dirtyFlags & 0x60200l) != 0) {
                    android.databinding.ObservableInt viewModelEmptyVisibility = null;
                    if (viewModel != null) {
                        viewModelEmptyVisibility = viewModel.emptyVisibility;
                    }
                    updateRegistration(9, viewModelEmptyVisibility);
                    if (viewModelEmptyVisibility != null) {
                        viewModelEmptyVisibilityGet = viewModelEmptyVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x60400l) != 0) {
                    android.databinding.ObservableInt viewModelSecondButtonVisibility = null;
                    if (viewModel != null) {
                        viewModelSecondButtonVisibility = viewModel.secondButtonVisibility;
                    }
                    updateRegistration(10, viewModelSecondButtonVisibility);
                    if (viewModelSecondButtonVisibility != null) {
                        viewModelSecondButtonVisibilityGet = viewModelSecondButtonVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x60800l) != 0) {
                    android.databinding.ObservableInt viewModelEmptyImageRes = null;
                    if (viewModel != null) {
                        viewModelEmptyImageRes = viewModel.emptyImageRes;
                    }
                    updateRegistration(11, viewModelEmptyImageRes);
                    if (viewModelEmptyImageRes != null) {
                        viewModelEmptyImageResGet = viewModelEmptyImageRes.get();
                    }
                }
                // The masks shift digits from here on: 0x61000 is bit 12 plus 0x60000, and the
                // pattern continues up to 0x70000 for bit 16.
                if ((dirtyFlags & 0x61000l) != 0) {
                    android.databinding.ObservableBoolean viewModelCanLoadMore = null;
                    if (viewModel != null) {
                        viewModelCanLoadMore = viewModel.canLoadMore;
                    }
                    updateRegistration(12, viewModelCanLoadMore);
                    if (viewModelCanLoadMore != null) {
                        viewModelCanLoadMoreGet = viewModelCanLoadMore.get();
                    }
                }
                if ((dirtyFlags & 0x62000l) != 0) {
                    android.databinding.ObservableInt viewModelLayoutVisibility = null;
                    if (viewModel != null) {
                        viewModelLayoutVisibility = viewModel.layoutVisibility;
                    }
                    updateRegistration(13, viewModelLayoutVisibility);
                    if (viewModelLayoutVisibility != null) {
                        viewModelLayoutVisibilityGet = viewModelLayoutVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x64000l) != 0) {
                    android.databinding.ObservableInt viewModelBottomVisibility = null;
                    if (viewModel != null) {
                        viewModelBottomVisibility = viewModel.bottomVisibility;
                    }
                    updateRegistration(14, viewModelBottomVisibility);
                    if (viewModelBottomVisibility != null) {
                        viewModelBottomVisibilityGet = viewModelBottomVisibility.get();
                    }
                }
                if ((dirtyFlags & 0x68000l) != 0) {
                    android.databinding.ObservableBoolean viewModelRefreshing = null;
                    if (viewModel != null) {
                        viewModelRefreshing = viewModel.refreshing;
                    }
                    updateRegistration(15, viewModelRefreshing);
                    if (viewModelRefreshing != null) {
                        viewModelRefreshingGet = viewModelRefreshing.get();
                    }
                }
                if ((dirtyFlags & 0x70000l) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelBottomText = null;
                    if (viewModel != null) {
                        viewModelBottomText = viewModel.bottomText;
                    }
                    updateRegistration(16, viewModelBottomText);
                    if (viewModelBottomText != null) {
                        viewModelBottomTextGet = viewModelBottomText.get();
                    }
                }
        }
        // Listener wiring runs only when the model changed or everything was invalidated. button1,
        // imageView and linearLayout share one onClick adapter, while button2 gets the
        // onButtonClick adapter.
        if ((dirtyFlags & 0x60000l) != 0) {
            this.button1.setOnClickListener(viewModelOnClickListener);
            this.button2.setOnClickListener(viewModelOnButtonClickListener);
            this.imageView.setOnClickListener(viewModelOnClickListener);
            this.linearLayout.setOnClickListener(viewModelOnClickListener);
            this.listView.setOnItemClickListener(viewModelItemClickListener);
            // Hands the search title model to the included binding, which renders it when
            // executeBindingsOn runs at the end of this same pass.
            this.searchTitle.setViewModel(viewModelSearchTitleModel);
            this.refreshLayout.setOnLoadListener(viewModelLoadMoreListener);
            // Refresh and load-more use separate listeners on the same refresh layout:
            // pull-to-refresh goes through the binding adapter, load-more through
            // setOnLoadListener, and scrolling through the view model's own listener.
            SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelRefreshListener);
            this.refreshLayout.setOnScrollListener(viewModelScrollListener);
        }
        // Each view update below tests the same mask as the read that produced its value, so a
        // value is pushed only after it was read in this pass.
        if ((dirtyFlags & 0x60008l) != 0) {
            TextViewBindingAdapter.setText(this.button1, viewModelButtonTextGet);
        }
        if ((dirtyFlags & 0x60400l) != 0) {
            this.button2.setVisibility(viewModelSecondButtonVisibilityGet);
        }
        if ((dirtyFlags & 0x62000l) != 0) {
            this.linearLayout.setVisibility(viewModelLayoutVisibilityGet);
        }
        if ((dirtyFlags & 0x60200l) != 0) {
            this.emptyDataLayout.setVisibility(viewModelEmptyVisibilityGet);
        }
        if ((dirtyFlags & 0x60800l) != 0) {
            // An emptyImageRes of 0, from a null field or an unset ObservableInt, is passed
            // straight to setImageResource.
            this.emptyDataLayout.setImageResource(viewModelEmptyImageResGet);
        }
        if ((dirtyFlags & 0x60002l) != 0) {
            this.emptyDataLayout.setText1Text(viewModelEmptyTextGet);
        }
        if ((dirtyFlags & 0x60040l) != 0) {
            // One position both selects the item and smoothly scrolls the list to it, so both
            // calls run together whenever listPosition or the model changes.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.listView, viewModelListPositionGet);
            ListViewBindingAdapter.smoothScrollToPosition(this.listView, viewModelListPositionGet);
        }
        if ((dirtyFlags & 0x64000l) != 0) {
            this.mboundView10.setVisibility(viewModelBottomVisibilityGet);
        }
        // Bit 16 drives only this text; the bottom container's visibility is handled separately by
        // bit 14 above.
        if ((dirtyFlags & 0x70000l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, viewModelBottomTextGet);
        }
        if ((dirtyFlags & 0x60020l) != 0) {
            // A Spanned value keeps its styling because it is passed to setText as a CharSequence.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelSpannedTextGet);
        }
        if ((dirtyFlags & 0x60004l) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelLabelTextGet);
        }
        if ((dirtyFlags & 0x60010l) != 0) {
            this.mboundView6.setImageResource(viewModelIconResGet);
        }
        if ((dirtyFlags & 0x61000l) != 0) {
            // The refresh layout has three flags (can-load-more, loading and refreshing), each
            // applied on its own bit, so a change to one does not rewrite the other two.
            this.refreshLayout.setCanLoadMore(viewModelCanLoadMoreGet);
        }
        if ((dirtyFlags & 0x60100l) != 0) {
            this.refreshLayout.setLoading(viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x68000l) != 0) {
            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }
        // This is tested against bit 18 alone, so it runs only after invalidateAll, which the
        // constructor calls; setting a new view model does not repeat it.
        if ((dirtyFlags & 0x40000l) != 0) {
            SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, 2131297221, true);
        }
        if ((dirtyFlags & 0x60080l) != 0) {
            this.titleBar.setVisibility(viewModelHeaderVisibilityGet);
        }
        // Runs last, so the included binding sees the model that was set on it earlier in this
        // same pass.
        executeBindingsOn(searchTitle);
    }
    // Listener Stub Implementations
    public static class ViewModelOnClickAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        private QuickPurchaseViewModel value;
        /**
         * A null model makes setValue return null, so the caller can pass the result straight to a
         * setter and clear the listener; the adapter object itself stays cached for reuse.
         */
        public ViewModelOnClickAndroidViewViewOnClickListener setValue(QuickPurchaseViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model stored by the last setValue.
            this.value.onClick(arg0);
        }
    }
    public static class ViewModelItemClickToAndroidWidgetAdapterViewOnItemClickListener implements android.widget.AdapterView.OnItemClickListener{
        private QuickPurchaseViewModel value;
        public ViewModelItemClickToAndroidWidgetAdapterViewOnItemClickListener setValue(QuickPurchaseViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onItemClick(android.widget.AdapterView arg0, android.view.View arg1, int arg2, long arg3) {
            // Passes the adapter view, row view, position and row id to the model's onItemClick
            // unchanged.
            this.value.onItemClick(arg0, arg1, arg2, arg3);
        }
    }
    public static class ViewModelOnButtonClickAndroidViewViewOnClickListener implements android.view.View.OnClickListener{
        private QuickPurchaseViewModel value;
        public ViewModelOnButtonClickAndroidViewViewOnClickListener setValue(QuickPurchaseViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same shape as the onClick adapter but calls onButtonClick; it is attached only to
            // button2.
            this.value.onButtonClick(arg0);
        }
    }
    public static class ViewModelLoadMoreRefreshLayoutOnLoadListener implements RefreshLayout.OnLoadListener{
        private QuickPurchaseViewModel value;
        public ViewModelLoadMoreRefreshLayoutOnLoadListener setValue(QuickPurchaseViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onLoad() {
            // Called when the refresh layout asks for more data; it forwards to loadMore with no
            // arguments.
            this.value.loadMore();
        }
    }
    public static class OnRefreshListenerImpl implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener{
        private QuickPurchaseViewModel value;
        public OnRefreshListenerImpl setValue(QuickPurchaseViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onRefresh() {
            // Adapts SwipeRefreshLayout's refresh callback to the model's refresh, which takes no
            // arguments.
            this.value.refresh();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchTitle
        flag 1 (0x2L): viewModel.emptyText
        flag 2 (0x4L): viewModel.labelText
        flag 3 (0x8L): viewModel.buttonText
        flag 4 (0x10L): viewModel.iconRes
        flag 5 (0x20L): viewModel.spannedText
        flag 6 (0x40L): viewModel.listPosition
        flag 7 (0x80L): viewModel.headerVisibility
        flag 8 (0x100L): viewModel.loading
        flag 9 (0x200L): viewModel.emptyVisibility
        flag 10 (0x400L): viewModel.secondButtonVisibility
        flag 11 (0x800L): viewModel.emptyImageRes
        flag 12 (0x1000L): viewModel.canLoadMore
        flag 13 (0x2000L): viewModel.layoutVisibility
        flag 14 (0x4000L): viewModel.bottomVisibility
        flag 15 (0x8000L): viewModel.refreshing
        flag 16 (0x10000L): viewModel.bottomText
        flag 17 (0x20000L): viewModel
        flag 18 (0x40000L): constant bindings
    flag mapping end*/
}
