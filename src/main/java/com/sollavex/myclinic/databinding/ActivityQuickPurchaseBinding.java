/*
 * Binds a QuickPurchaseViewModel to the quick-purchase screen. The constructor pulls the views out
 * of the inflated layout. Each observable on the view model drives text, visibility, image,
 * refresh or load-more state on those views. Every observable owns one bit in mDirtyFlags: a
 * change callback sets that bit, setViewModel sets 0x20000 and invalidateAll sets 0x40000.
 * executeBindings takes and clears the mask under the lock and touches only views whose bits are
 * set. Five small listener classes, created once and re-pointed at the current view model, route
 * clicks, item clicks, refresh and load-more back to it.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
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
import com.velroza.kkmy.merchants.viewModel.SearchBarViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ListViewBindingAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * mDirtyFlags is read and written only inside synchronized(this) blocks, but the viewModel field
 * is assigned outside the lock.
 */
public class ActivityQuickPurchaseBinding extends ViewDataBinding {
  /**
   * Both tables are filled in the static block below and handed to mapBindings. One describes the
   * included search-title layout and the other the views found by id.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  /**
   * Public view references are assigned once in the constructor from the mapped bindings array and
   * never reassigned.
   */
  public final Button btnPurchase;
  public final Button btnAddToCart;
  public final ImageView ivBack;
  public final LinearLayout layoutBottom;
  public final EmptyDataLayout emptyLayout;
  public final ListView listView;
  // variables
  private QuickPurchaseViewModel viewModel;
  // listeners
  private ActivityQuickPurchaseBinding.LoadListenerImpl mLoadListener;
  /**
   * Cached listener instances, created lazily in executeBindings and reused on later passes, so
   * the same object is re-pointed at a new view model instead of being reallocated.
   */
  private ActivityQuickPurchaseBinding.ActionClickListener mViewClickListener;
  private ActivityQuickPurchaseBinding.ItemClickListener mItemClickListener;
  private ActivityQuickPurchaseBinding.ViewClickListener mClickListener;
  private ActivityQuickPurchaseBinding.OnRefreshListenerImpl mOnRefreshListener;

  /**
   * The 17 passed to super matches the local field ids 0 through 16 dispatched in onFieldChange.
   * The 16 given to mapBindings sizes the bindings array, whose indices 0 to 15 are read below.
   */
  public ActivityQuickPurchaseBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 17);
    final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
    this.btnPurchase = (Button) bindings[12];
    // Each tagged view has its tag cleared right after it is taken from the bindings array.
    this.btnPurchase.setTag(null);
    this.btnAddToCart = (Button) bindings[13];
    this.btnAddToCart.setTag(null);
    this.ivBack = (ImageView) bindings[2];
    this.ivBack.setTag(null);
    this.layoutBottom = (LinearLayout) bindings[4];
    this.layoutBottom.setTag(null);
    this.emptyLayout = (EmptyDataLayout) bindings[7];
    this.emptyLayout.setTag(null);
    this.listView = (ListView) bindings[9];
    this.listView.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.layoutContainer = (LinearLayout) bindings[10];
    this.layoutContainer.setTag(null);
    this.textTitle = (TextView) bindings[11];
    this.textTitle.setTag(null);
    this.textPrice = (TextView) bindings[3];
    this.textPrice.setTag(null);
    this.textSubtitle = (TextView) bindings[5];
    this.textSubtitle.setTag(null);
    this.imageIcon = (ImageView) bindings[6];
    this.imageIcon.setTag(null);
    // Slot 14 holds the included search-title binding, not a View. It is registered as a contained
    // binding, checked again in hasPendingBindings and executed at the end of executeBindings.
    this.searchTitleBinding = (com.sollavex.myclinic.databinding.LayoutSearchTitleBinding) bindings[14];
    setContainedBinding(this.searchTitleBinding);
    this.refreshLayout = (RefreshLayout) bindings[8];
    this.refreshLayout.setTag(null);
    this.layoutLoading = (RelativeLayout) bindings[1];
    this.layoutLoading.setTag(null);
    // Slot 15 is located through sViewsWithIds by resource id rather than by tag, so no tag is
    // cleared for it.
    this.shoppingCartView = (ShoppingCartView) bindings[15];
    // Tagging the root comes before invalidateAll, so the first pass is requested only once every
    // view field is assigned.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x40000L;
    }
    // The included binding is invalidated too, and rebinds when executeBindingsOn runs at the end
    // of this binding's pass.
    searchTitleBinding.invalidateAll();
    requestRebind();
}

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (searchTitleBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {

        case 101 :
          setViewModel((QuickPurchaseViewModel) variable);
          variableSet= true;
            break;
        default:
          variableSet = false;
            break;
    }
    return variableSet;
  }

  /**
   * There is no equality check, so setting the same view model again still forces a pass. Bit
   * 0x20000 is part of every field mask, so all observables are re-read and re-registered against
   * the new model.
   */
  public void setViewModel(QuickPurchaseViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20000L;
    }
    // Notifies property 101 so that observers of this binding see the variable change before the
    // rebind is requested.
    notifyPropertyChanged(101);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSearchTitleBinding((com.sollavex.myclinic.databinding.LayoutSearchTitleBinding) object, fieldId);
      case 1 :
        return onChangeEmptyText((ObservableField<String>) object, fieldId);
      case 2 :
        return onChangeViewModelSelectedSupplierName((ObservableField<String>) object, fieldId);
      case 3 :
        return onChangeViewModelApplyButtonText((ObservableField<String>) object, fieldId);
      case 4 :
        return onChangeViewModelArrowIcon((ObservableInt) object, fieldId);
      case 5 :
        return onChangeViewModelTipText((ObservableField<Spanned>) object, fieldId);
      case 6 :
        return onChangeViewModelScrollOffset((ObservableInt) object, fieldId);
      case 7 :
        return onChangeViewModelBackToTopVisibility((ObservableInt) object, fieldId);
      case 8 :
        return onChangeLoading((ObservableBoolean) object, fieldId);
      case 9 :
        return onChangeEmptyVisibility((ObservableInt) object, fieldId);
      case 10 :
        return onChangeViewModelApplyVisibility((ObservableInt) object, fieldId);
      case 11 :
        return onChangeViewModelEmptyIcon((ObservableInt) object, fieldId);
      case 12 :
        return onChangeNoMoreData((ObservableBoolean) object, fieldId);
      case 13 :
        return onChangeViewModelTipVisibility((ObservableInt) object, fieldId);
      case 14 :
        return onChangeViewModelListVisibility((ObservableInt) object, fieldId);
      case 15 :
        return onChangeRefreshing((ObservableBoolean) object, fieldId);
      case 16 :
        return onChangeViewModelApplyTipText((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  /**
   * Bit 0x1 lies outside the 0x7fffe mask and no later check tests it, so this only marks work
   * pending; the included binding's own pass applies the change.
   */
  private boolean onChangeSearchTitleBinding(com.sollavex.myclinic.databinding.LayoutSearchTitleBinding LayoutSearchTitleBinding, int fieldId) {
    switch (fieldId) {
      case 0 :
      {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Like every handler below, it acts only on fieldId 0, setting its bit and returning true; any
   * other fieldId leaves the flags untouched and returns false.
   */
  private boolean onChangeEmptyText(ObservableField<String> ObservableString, int fieldId) {
    switch (fieldId) {
      case 0 :
      {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelSelectedSupplierName(ObservableField<String> ViewModelSelectedSupplierName, int fieldId) {
    switch (fieldId) {
      case 0 :
      {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelApplyButtonText(ObservableField<String> ViewModelApplyButtonText, int fieldId) {
    switch (fieldId) {
      case 0 :
      {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelArrowIcon(ObservableInt ViewModelArrowIcon, int fieldId) {
    switch (fieldId) {
      case 0 :
      {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelTipText(ObservableField<Spanned> ViewModelTipText, int fieldId) {
    switch (fieldId) {
      case 0 :
      {
        synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelScrollOffset(ObservableInt ViewModelScrollOffset, int fieldId) {
    switch (fieldId) {
      case 0 :
      {
        synchronized(this) {
          mDirtyFlags |= 0x40L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelBackToTopVisibility(ObservableInt ViewModelBackToTopVisibility, int fieldId) {
    switch (fieldId) {
      case 0 :
      {
        synchronized(this) {
          mDirtyFlags |= 0x80L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Local field 8 is registered against viewModel.loadingMore, so bit 0x100 ends up driving
   * refreshLayout.setLoading.
   */
  private boolean onChangeLoading(ObservableBoolean ObservableBoolean, int fieldId) {
    switch (fieldId) {
      case 0 :
      {
        synchronized(this) {
          mDirtyFlags |= 0x100L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeEmptyVisibility(ObservableInt ObservableInt, int fieldId) {
    switch (fieldId) {
      case 0 :
      {
        synchronized(this) {
          mDirtyFlags |= 0x200L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelApplyVisibility(ObservableInt ViewModelApplyVisibility, int fieldId) {
    switch (fieldId) {
      case 0 :
      {
        synchronized(this) {
          mDirtyFlags |= 0x400L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelEmptyIcon(ObservableInt ViewModelEmptyIcon, int fieldId) {
    switch (fieldId) {
      case 0 :
      {
        synchronized(this) {
          mDirtyFlags |= 0x800L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x1000 belongs to viewModel.noMoreData, whose value is passed to
   * refreshLayout.setCanLoadMore.
   */
  private boolean onChangeNoMoreData(ObservableBoolean ObservableBoolean, int fieldId) {
    switch (fieldId) {
      case 0 :
      {
        synchronized(this) {
          mDirtyFlags |= 0x1000L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelTipVisibility(ObservableInt ViewModelTipVisibility, int fieldId) {
    switch (fieldId) {
      case 0 :
      {
        synchronized(this) {
          mDirtyFlags |= 0x2000L;
        }
        return true;
      }
    }
    return false;
  }
  private boolean onChangeViewModelListVisibility(ObservableInt ViewModelListVisibility, int fieldId) {
    switch (fieldId) {
      case 0 :
      {
        synchronized(this) {
          mDirtyFlags |= 0x4000L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x8000 belongs to viewModel.refreshing and drives refreshLayout.setRefreshing.
   */
  private boolean onChangeRefreshing(ObservableBoolean ObservableBoolean, int fieldId) {
    switch (fieldId) {
      case 0 :
      {
        synchronized(this) {
          mDirtyFlags |= 0x8000L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x10000 belongs to viewModel.applyTipText, which sets the text of textTitle.
   */
  private boolean onChangeViewModelApplyTipText(ObservableField<String> ViewModelApplyTipText, int fieldId) {
    switch (fieldId) {
      case 0 :
      {
        synchronized(this) {
          mDirtyFlags |= 0x10000L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock. A change arriving mid-pass therefore sets
    // fresh bits and leads to another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A local copy keeps the whole pass on one view model even if setViewModel runs on another
    // thread meanwhile.
    QuickPurchaseViewModel viewModel = this.viewModel;
    java.lang.String viewModelEmptyTextGet = null;
    java.lang.String viewModelSelectedSupplierNameGet = null;
    java.lang.String viewModelApplyButtonTextGet = null;
    int viewModelArrowIconGet = 0;
    Spanned viewModelTipTextGet = null;
    int viewModelScrollOffsetGet = 0;
    int viewModelBackToTopVisibilityGet = 0;
    boolean viewModelLoadingMoreGet = false;
    int viewModelEmptyVisibilityGet = 0;
    int viewModelApplyVisibilityGet = 0;
    int viewModelEmptyIconGet = 0;
    boolean viewModelNoMoreDataGet = false;
    int viewModelTipVisibilityGet = 0;
    int viewModelListVisibilityGet = 0;
    boolean viewModelRefreshingGet = false;
    java.lang.String viewModelApplyTipTextGet = null;
    ActivityQuickPurchaseBinding.OnRefreshListenerImpl viewModelOnRefreshListener = null;
    ActivityQuickPurchaseBinding.LoadListenerImpl viewModelLoadListener = null;
    android.widget.AbsListView.OnScrollListener viewModelScrollListener = null;
    SearchBarViewModel viewModelEmptyStateView = null;
    ActivityQuickPurchaseBinding.ActionClickListener viewModelOnActionButtonClick = null;
    ActivityQuickPurchaseBinding.ItemClickListener viewModelOnDrugItemClick = null;
    ActivityQuickPurchaseBinding.ViewClickListener viewModelOnClick = null;

    // 0x7fffe is every bit except 0x1. When only the search-title bit is set, no view-model value
    // is read at all.
    if ((dirtyFlags & 0x7fffeL) != 0) {
        // 0x60000 is 0x40000 | 0x20000, so listeners and plain fields are re-read only on full
        // invalidation or a new view model, never on a single observable change.
        if ((dirtyFlags & 0x60000L) != 0) {
            if(viewModel != null) {
              // setViewModel returns the listener itself for a non-null model, so the local ends
              // up holding the cached instance.
              viewModelOnRefreshListener = ((mOnRefreshListener == null) ? (mOnRefreshListener = new ActivityQuickPurchaseBinding.OnRefreshListenerImpl()) : mOnRefreshListener).setViewModel(viewModel);
              viewModelLoadListener = ((mLoadListener == null) ? (mLoadListener = new ActivityQuickPurchaseBinding.LoadListenerImpl()) : mLoadListener).setViewModel(viewModel);
              viewModelScrollListener = viewModel.scrollListener;
              viewModelEmptyStateView = viewModel.emptyStateView;
              viewModelOnActionButtonClick = ((mViewClickListener == null) ? (mViewClickListener = new ActivityQuickPurchaseBinding.ActionClickListener()) : mViewClickListener).setViewModel(viewModel);
              viewModelOnDrugItemClick = ((mItemClickListener == null) ? (mItemClickListener = new ActivityQuickPurchaseBinding.ItemClickListener()) : mItemClickListener).setViewModel(viewModel);
              viewModelOnClick = ((mClickListener == null) ? (mClickListener = new ActivityQuickPurchaseBinding.ViewClickListener()) : mClickListener).setViewModel(viewModel);
            }
        }
        // Each block's mask is 0x60000 plus its own bit. Example: emptyText changes → flags 0x2 →
        // 0x7fffe passes, 0x60000 fails, 0x60002 passes → only emptyText is read and only
        // emptyLayout.setText1Text runs.
        if ((dirtyFlags & 0x60002L) != 0) {
                ObservableField<String> viewModelEmptyText = null;
                if (viewModel != null) {
                    // read viewModel.emptyText
                    viewModelEmptyText = viewModel.emptyText;
                }
                // Registration happens even when the view model is null, so local field 1 follows
                // whatever observable, or null, the current model exposes.
                updateRegistration(1, viewModelEmptyText);
                // With no view model or no observable, the value keeps its default of null; the
                // int and boolean blocks below default to 0 and false.
                if (viewModelEmptyText != null) {
                    viewModelEmptyTextGet = viewModelEmptyText.get();
                }
        }
        if ((dirtyFlags & 0x60004L) != 0) {
                ObservableField<String> viewModelSelectedSupplierName = null;
                if (viewModel != null) {
                    // read viewModel.selectedSupplierName
                    viewModelSelectedSupplierName = viewModel.selectedSupplierName;
                }
                updateRegistration(2, viewModelSelectedSupplierName);
                if (viewModelSelectedSupplierName != null) {
                    viewModelSelectedSupplierNameGet = viewModelSelectedSupplierName.get();
                }
        }
        if ((dirtyFlags & 0x60008L) != 0) {
                ObservableField<String> viewModelApplyButtonText = null;
                if (viewModel != null) {
                    // read viewModel.applyButtonText
                    viewModelApplyButtonText = viewModel.applyButtonText;
                }
                updateRegistration(3, viewModelApplyButtonText);
                if (viewModelApplyButtonText != null) {
                    viewModelApplyButtonTextGet = viewModelApplyButtonText.get();
                }
        }
        if ((dirtyFlags & 0x60010L) != 0) {
                ObservableInt viewModelArrowIcon = null;
                if (viewModel != null) {
                    // read viewModel.arrowIcon
                    viewModelArrowIcon = viewModel.arrowIcon;
                }
                updateRegistration(4, viewModelArrowIcon);
                if (viewModelArrowIcon != null) {
                    viewModelArrowIconGet = viewModelArrowIcon.get();
                }
        }
        if ((dirtyFlags & 0x60020L) != 0) {
                ObservableField<Spanned> viewModelTipText = null;
                if (viewModel != null) {
                    // read viewModel.tipText
                    viewModelTipText = viewModel.tipText;
                }
                updateRegistration(5, viewModelTipText);
                if (viewModelTipText != null) {
                    viewModelTipTextGet = viewModelTipText.get();
                }
        }
        if ((dirtyFlags & 0x60040L) != 0) {
                ObservableInt viewModelScrollOffset = null;
                if (viewModel != null) {
                    // read viewModel.scrollOffset
                    viewModelScrollOffset = viewModel.scrollOffset;
                }
                updateRegistration(6, viewModelScrollOffset);
                if (viewModelScrollOffset != null) {
                    viewModelScrollOffsetGet = viewModelScrollOffset.get();
                }
        }
        if ((dirtyFlags & 0x60080L) != 0) {
                ObservableInt viewModelBackToTopVisibility = null;
                if (viewModel != null) {
                    // read viewModel.backToTopVisibility
                    viewModelBackToTopVisibility = viewModel.backToTopVisibility;
                }
                updateRegistration(7, viewModelBackToTopVisibility);
                if (viewModelBackToTopVisibility != null) {
                    viewModelBackToTopVisibilityGet = viewModelBackToTopVisibility.get();
                }
        }
        // The observable is called loadingMore, but its registration slot 8 is the one handled by
        // onChangeLoading.
        if ((dirtyFlags & 0x60100L) != 0) {
                ObservableBoolean viewModelLoadingMore = null;
                if (viewModel != null) {
                    // read viewModel.loadingMore
                    viewModelLoadingMore = viewModel.loadingMore;
                }
                updateRegistration(8, viewModelLoadingMore);
                if (viewModelLoadingMore != null) {
                    viewModelLoadingMoreGet = viewModelLoadingMore.get();
                }
        }
        if ((dirtyFlags & 0x60200L) != 0) {
                ObservableInt viewModelEmptyVisibility = null;
                if (viewModel != null) {
                    // read viewModel.emptyVisibility
                    viewModelEmptyVisibility = viewModel.emptyVisibility;
                }
                updateRegistration(9, viewModelEmptyVisibility);
                if (viewModelEmptyVisibility != null) {
                    viewModelEmptyVisibilityGet = viewModelEmptyVisibility.get();
                }
        }
        if ((dirtyFlags & 0x60400L) != 0) {
                ObservableInt viewModelApplyVisibility = null;
                if (viewModel != null) {
                    // read viewModel.applyVisibility
                    viewModelApplyVisibility = viewModel.applyVisibility;
                }
                updateRegistration(10, viewModelApplyVisibility);
                if (viewModelApplyVisibility != null) {
                    viewModelApplyVisibilityGet = viewModelApplyVisibility.get();
                }
        }
        if ((dirtyFlags & 0x60800L) != 0) {
                ObservableInt viewModelEmptyIcon = null;
                if (viewModel != null) {
                    // read viewModel.emptyIcon
                    viewModelEmptyIcon = viewModel.emptyIcon;
                }
                updateRegistration(11, viewModelEmptyIcon);
                if (viewModelEmptyIcon != null) {
                    viewModelEmptyIconGet = viewModelEmptyIcon.get();
                }
        }
        if ((dirtyFlags & 0x61000L) != 0) {
                ObservableBoolean viewModelNoMoreData = null;
                if (viewModel != null) {
                    // read viewModel.noMoreData
                    viewModelNoMoreData = viewModel.noMoreData;
                }
                updateRegistration(12, viewModelNoMoreData);
                if (viewModelNoMoreData != null) {
                    viewModelNoMoreDataGet = viewModelNoMoreData.get();
                }
        }
        if ((dirtyFlags & 0x62000L) != 0) {
                ObservableInt viewModelTipVisibility = null;
                if (viewModel != null) {
                    // read viewModel.tipVisibility
                    viewModelTipVisibility = viewModel.tipVisibility;
                }
                updateRegistration(13, viewModelTipVisibility);
                if (viewModelTipVisibility != null) {
                    viewModelTipVisibilityGet = viewModelTipVisibility.get();
                }
        }
        if ((dirtyFlags & 0x64000L) != 0) {
                ObservableInt viewModelListVisibility = null;
                if (viewModel != null) {
                    // read viewModel.listVisibility
                    viewModelListVisibility = viewModel.listVisibility;
                }
                updateRegistration(14, viewModelListVisibility);
                if (viewModelListVisibility != null) {
                    viewModelListVisibilityGet = viewModelListVisibility.get();
                }
        }
        if ((dirtyFlags & 0x68000L) != 0) {
                ObservableBoolean viewModelRefreshing = null;
                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelRefreshing = viewModel.refreshing;
                }
                updateRegistration(15, viewModelRefreshing);
                if (viewModelRefreshing != null) {
                    viewModelRefreshingGet = viewModelRefreshing.get();
                }
        }
        // 0x70000 is 0x40000 | 0x20000 | 0x10000: applyTipText is re-read on full invalidation, on
        // a new view model or on its own change.
        if ((dirtyFlags & 0x70000L) != 0) {
                ObservableField<String> viewModelApplyTipText = null;
                if (viewModel != null) {
                    // read viewModel.applyTipText
                    viewModelApplyTipText = viewModel.applyTipText;
                }
                updateRegistration(16, viewModelApplyTipText);
                if (viewModelApplyTipText != null) {
                    viewModelApplyTipTextGet = viewModelApplyTipText.get();
                }
        }
    }
    // When the view model is null every listener local is still null, so this block detaches all
    // listeners and hands null to the search-title binding.
    if ((dirtyFlags & 0x60000L) != 0) {

        this.btnPurchase.setOnClickListener(viewModelOnClick);
        this.btnAddToCart.setOnClickListener(viewModelOnActionButtonClick);
        // The purchase button, the back icon and the bottom layout share one ViewClickListener,
        // which forwards the clicked view to viewModel.onClick.
        this.ivBack.setOnClickListener(viewModelOnClick);
        this.layoutBottom.setOnClickListener(viewModelOnClick);
        this.listView.setOnItemClickListener(viewModelOnDrugItemClick);
        // The included search-title binding is driven by the view model's emptyStateView, not by
        // the quick-purchase view model itself.
        this.searchTitleBinding.setViewModel(viewModelEmptyStateView);
        this.refreshLayout.setOnLoadListener(viewModelLoadListener);
        // The refresh listener goes through the project binding adapter rather than a direct
        // setter on refreshLayout.
        SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, viewModelOnRefreshListener);
        this.refreshLayout.setOnScrollListener(viewModelScrollListener);
    }
    if ((dirtyFlags & 0x60008L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.btnPurchase, viewModelApplyButtonTextGet);
    }
    if ((dirtyFlags & 0x60400L) != 0) {

        this.btnAddToCart.setVisibility(viewModelApplyVisibilityGet);
    }
    if ((dirtyFlags & 0x62000L) != 0) {

        this.layoutBottom.setVisibility(viewModelTipVisibilityGet);
    }
    if ((dirtyFlags & 0x60200L) != 0) {

        this.emptyLayout.setVisibility(viewModelEmptyVisibilityGet);
    }
    if ((dirtyFlags & 0x60800L) != 0) {

        this.emptyLayout.setImageResource(viewModelEmptyIconGet);
    }
    if ((dirtyFlags & 0x60002L) != 0) {

        // emptyLayout receives three independent values: visibility (bit 0x200), image (0x800) and
        // text (0x2), each updated only when its own bit or a full-pass bit is set.
        this.emptyLayout.setText1Text(viewModelEmptyTextGet);
    }
    if ((dirtyFlags & 0x60040L) != 0) {

        // The same scrollOffset value is used first as a selection and then as a smooth-scroll
        // target on the list.
        android.databinding.adapters.AdapterViewBindingAdapter.setSelection(this.listView,viewModelScrollOffsetGet);
        ListViewBindingAdapter.smoothScrollToPosition(this.listView, viewModelScrollOffsetGet);
    }
    if ((dirtyFlags & 0x64000L) != 0) {

        this.layoutContainer.setVisibility(viewModelListVisibilityGet);
    }
    if ((dirtyFlags & 0x70000L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, viewModelApplyTipTextGet);
    }
    if ((dirtyFlags & 0x60020L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.textPrice, viewModelTipTextGet);
    }
    if ((dirtyFlags & 0x60004L) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.textSubtitle, viewModelSelectedSupplierNameGet);
    }
    if ((dirtyFlags & 0x60010L) != 0) {

        this.imageIcon.setImageResource(viewModelArrowIconGet);
    }
    if ((dirtyFlags & 0x61000L) != 0) {

        this.refreshLayout.setCanLoadMore(viewModelNoMoreDataGet);
    }
    if ((dirtyFlags & 0x60100L) != 0) {

        this.refreshLayout.setLoading(viewModelLoadingMoreGet);
    }
    if ((dirtyFlags & 0x68000L) != 0) {

        this.refreshLayout.setRefreshing(viewModelRefreshingGet);
    }
    // Only 0x40000 triggers this, so the refresh layout is tied to the list id once per
    // invalidateAll and not again when the view model changes.
    if ((dirtyFlags & 0x40000L) != 0) {

        SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.lv_quick_purchase, true);
    }
    if ((dirtyFlags & 0x60080L) != 0) {

        this.layoutLoading.setVisibility(viewModelBackToTopVisibilityGet);
    }
    // Runs the included binding's pending work after this binding's views are updated, including
    // the emptyStateView just assigned to it.
    executeBindingsOn(searchTitleBinding);
  }
  // Listener Stub Implementations
  public static class LoadListenerImpl implements RefreshLayout.OnLoadListener {
      private QuickPurchaseViewModel viewModel;
      /**
       * Returning null for a null model lets executeBindings assign the result straight to a view,
       * which clears that listener.
       */
      public LoadListenerImpl setViewModel(QuickPurchaseViewModel value) {
          this.viewModel = value;
          return value == null ? null : this;
      }
      @Override
      public void onLoad() {
// There is no null check. This is reached only after a non-null setViewModel, since the listener
// is attached only in that case.
this.viewModel.loadMore();
      }
  }
  public static class ActionClickListener implements android.view.View.OnClickListener {
      private QuickPurchaseViewModel viewModel;
      /**
       * Attached only to btnAddToCart.
       */
      public ActionClickListener setViewModel(QuickPurchaseViewModel value) {
          this.viewModel = value;
          return value == null ? null : this;
      }
      @Override
      @SensorsDataInstrumented
      public void onClick(View arg0) {
// The view model handles the click first, and only then is the click recorded by the analytics
// helper.
this.viewModel.scheduleScrollToTop(arg0);
SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
      }
  }
  public static class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {
      private QuickPurchaseViewModel viewModel;
      public ItemClickListener setViewModel(QuickPurchaseViewModel value) {
          this.viewModel = value;
          return value == null ? null : this;
      }
      @Override
      @SensorsDataInstrumented
      public void onItemClick(android.widget.AdapterView arg0, android.view.View arg1, int arg2, long arg3) {
// Forwards all four item-click arguments unchanged, then records the list click with the adapter
// view, row view and position.
this.viewModel.onDrugItemClick(arg0, arg1, arg2, arg3);
SensorsDataAutoTrackHelper.trackListView(arg0, arg1, arg2);
      }
  }
  public static class ViewClickListener implements android.view.View.OnClickListener {
      private QuickPurchaseViewModel viewModel;
      public ViewClickListener setViewModel(QuickPurchaseViewModel value) {
          // One instance serves three views, so re-pointing it changes the click target for all of
          // them at once.
          this.viewModel = value;
          return value == null ? null : this;
      }
      @Override
      @SensorsDataInstrumented
      public void onClick(View arg0) {
this.viewModel.onClick(arg0);
SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
      }
  }
  public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener{
      private QuickPurchaseViewModel viewModel;
      public OnRefreshListenerImpl setViewModel(QuickPurchaseViewModel value) {
          this.viewModel = value;
          return value == null ? null : this;
      }
      @Override
      public void onRefresh() {
// A pull-to-refresh reloads through the view model, which is then expected to update the
// refreshing observable that drives setRefreshing.
this.viewModel.reload();
      }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  static {
    // Sized 16 to match the bindings array used by mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    // Declares layout_search_title as included under the root view (index 0) and placed at
    // bindings slot 14.
    sIncludes.setIncludes(0, new String[] {"layout_search_title"}, new int[] {14}, new int[] {com.sollavex.myclinic.R.layout.layout_search_title});
    sViewsWithIds = new SparseIntArray();
    // The shopping cart view is resolved by its resource id into slot 15 instead of through a
    // layout tag.
    sViewsWithIds.put(com.sollavex.myclinic.R.id.shoppingcartview, 15);
  }
  // views
  public final com.sollavex.myclinic.databinding.LayoutSearchTitleBinding searchTitleBinding;
  /**
   * The refresh layout receives the load, refresh and scroll listeners as well as three observable
   * states, all set in executeBindings.
   */
  public final RefreshLayout refreshLayout;
    /**
     * Private views are used only inside executeBindings; code outside this class cannot reach
     * them.
     */
    private final RelativeLayout rootLayout;
    private final LinearLayout layoutContainer;
    private final TextView textTitle;
    private final TextView textPrice;
    private final TextView textSubtitle;
    private final ImageView imageIcon;
    /**
     * Its visibility is bound to viewModel.backToTopVisibility through bit 0x80.
     */
    public final RelativeLayout layoutLoading;
    public final ShoppingCartView shoppingCartView;
}
