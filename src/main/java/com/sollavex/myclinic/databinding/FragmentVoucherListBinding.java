/*
 * Binds a voucher list screen's empty-state layout and RefreshLayout to a VoucherListViewModel.
 * Five observable fields and the view model each own a bit in mDirtyFlags. A change sets that bit
 * and requests a rebind, and executeBindings re-reads and applies only the flagged values.
 * Load-more and refresh gestures reach the view model through two listener classes that each
 * forward one call. The coupon ListView is looked up by id and gets no bound values; it is only
 * handed to the refresh layout by id during the full-rebind setup.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.viewModel.VoucherListViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;

public class FragmentVoucherListBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps the list_coupon id to binding index 3, so that view is found by id rather than by a
    * binding tag.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final EmptyDataLayout emptyLayout;
   public final ListView couponList;
   private OnRefreshListenerImpl refreshListener;
   private FragmentVoucherListBinding.LoadListenerImpl loadListener;
   // Bits 0-4: observable fields, bit 5: view model, bit 6: full rebind
   private long mDirtyFlags = -1L;
   private final LinearLayout mboundView0;
   public final RefreshLayout refreshLayout;
   private VoucherListViewModel mViewModel;

   static {
      sViewsWithIds.put(R.id.list_coupon, 3);
   }

   public FragmentVoucherListBinding(DataBindingComponent bindingComponent, View root) {
      // The 5 is the number of observable slots, matching localFieldId 0 to 4 in onFieldChange.
      super(bindingComponent, root, 5);
      // Collects 4 views: index 0 is the root, 1 the empty layout, 2 the refresh layout and 3 the
      // coupon list.
      Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
      this.emptyLayout = (EmptyDataLayout)bindings[1];
      this.emptyLayout.setTag((Object)null);
      // Unlike the other views, couponList is found by id and carries no binding tag, so its tag
      // is not cleared.
      this.couponList = (ListView)bindings[3];
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.refreshLayout = (RefreshLayout)bindings[2];
      this.refreshLayout.setTag((Object)null);
      setRootTag(root);
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // Replaces all pending bits with the full-rebind bit 64, which is part of every mask in
         // executeBindings.
         this.mDirtyFlags = 64L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Only variable id 101 is accepted; other ids return false and the value is ignored.
      if(101 == variableId) {
         this.setViewModel((VoucherListViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setViewModel(VoucherListViewModel ViewModel) {
      this.mViewModel = ViewModel;
      synchronized(this) {
         // Bit 32 appears in every field mask and in the listener mask 96, so a new view model
         // refreshes everything except the one-time setup.
         this.mDirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(101);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The slots match the updateRegistration calls: 0 loadingMore, 1 emptyVisibility, 2
      // loadFailed, 3 noMoreData, 4 refreshing. Returning true requests a rebind.
      switch(localFieldId) {
      case 0:
         return this.onChangeLoading((ObservableBoolean)object, fieldId);
      case 1:
         return this.onChangeVisibility((ObservableInt)object, fieldId);
      case 2:
         return this.onChangeLoadError((ObservableBoolean)object, fieldId);
      case 3:
         return this.onChangeCanLoadMore((ObservableBoolean)object, fieldId);
      case 4:
         return this.onChangeRefreshing((ObservableBoolean)object, fieldId);
      default:
         return false;
      }
   }

   private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
      // Only fieldId 0 marks this slot dirty; other ids return false. The remaining handlers
      // repeat this with bits 2, 4, 8 and 16.
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeVisibility(ObservableInt Visibility, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeLoadError(ObservableBoolean LoadError, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeCanLoadMore(ObservableBoolean CanLoadMore, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeRefreshing(ObservableBoolean Refreshing, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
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
         // The bits are taken and cleared under the lock, so a change during the pass is kept for
         // the next pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      VoucherListViewModel viewModel = this.mViewModel;
      int viewModelEmptyVisibilityGet = 0;
      boolean refreshLayoutViewModelRefreshingGet = false;
      boolean refreshLayoutViewModelNoMoreDataGet = false;
      boolean refreshLayoutViewModelLoadFailedGet = false;
      boolean viewModelLoadingMoreGet = false;
      OnRefreshListenerImpl stringVmArrayOfStringStarListListOnRefresh = null;
      LoadListenerImpl stringVmArrayOfStringStarListListLoad = null;
      // 127 covers all seven bits; the block is skipped when nothing is pending.
      if((dirtyFlags & 127L) != 0L) {
         // 96 is 32 plus 64. With a null view model both listener locals stay null, and the
         // listeners are later cleared from the refresh layout.
         if((dirtyFlags & 96L) != 0L && viewModel != null) {
            if(this.refreshListener == null) {
               refreshListener = new OnRefreshListenerImpl();
            }

            stringVmArrayOfStringStarListListOnRefresh = this.refreshListener.setViewModel(viewModel);
            if(this.loadListener == null) {
               loadListener = new LoadListenerImpl();
            }

            stringVmArrayOfStringStarListListLoad = this.loadListener.setViewModel(viewModel);
         }

         // 97 is 64, 32 and 1: loadingMore is re-read on a full rebind, a new view model, or its
         // own change.
         if((dirtyFlags & 97L) != 0L) {
            ObservableBoolean viewModelLoadingMore = null;
            if(viewModel != null) {
               viewModelLoadingMore = viewModel.loadingMore;
            }

            // Registration moves the slot's listener to the current observable. With null it drops
            // the old one, so an earlier view model stops driving rebinds.
            this.updateRegistration(0, viewModelLoadingMore);
            if(viewModelLoadingMore != null) {
               viewModelLoadingMoreGet = viewModelLoadingMore.get();
            }
         }

         if((dirtyFlags & 98L) != 0L) {
            ObservableInt viewModelEmptyVisibility = null;
            if(viewModel != null) {
               viewModelEmptyVisibility = viewModel.emptyVisibility;
            }

            this.updateRegistration(1, viewModelEmptyVisibility);
            if(viewModelEmptyVisibility != null) {
               // With no view model or field this stays 0, and 0 equals View.VISIBLE, so the empty
               // layout is shown.
               viewModelEmptyVisibilityGet = viewModelEmptyVisibility.get();
            }
         }

         if((dirtyFlags & 100L) != 0L) {
            ObservableBoolean viewModelLoadFailed = null;
            if(viewModel != null) {
               viewModelLoadFailed = viewModel.loadFailed;
            }

            this.updateRegistration(2, viewModelLoadFailed);
            if(viewModelLoadFailed != null) {
               refreshLayoutViewModelLoadFailedGet = viewModelLoadFailed.get();
            }
         }

         if((dirtyFlags & 104L) != 0L) {
            ObservableBoolean viewModelNoMoreData = null;
            if(viewModel != null) {
               viewModelNoMoreData = viewModel.noMoreData;
            }

            this.updateRegistration(3, viewModelNoMoreData);
            if(viewModelNoMoreData != null) {
               refreshLayoutViewModelNoMoreDataGet = viewModelNoMoreData.get();
            }
         }

         if((dirtyFlags & 112L) != 0L) {
            ObservableBoolean viewModelRefreshing = null;
            if(viewModel != null) {
               viewModelRefreshing = viewModel.refreshing;
            }

            this.updateRegistration(4, viewModelRefreshing);
            if(viewModelRefreshing != null) {
               refreshLayoutViewModelRefreshingGet = viewModelRefreshing.get();
            }
         }
      }

      if((dirtyFlags & 98L) != 0L) {
         // The raw int from emptyVisibility is passed straight to setVisibility, so it must be a
         // View visibility constant.
         this.emptyLayout.setVisibility(viewModelEmptyVisibilityGet);
      }

      if((dirtyFlags & 104L) != 0L) {
         this.refreshLayout.setCanLoadMore(refreshLayoutViewModelNoMoreDataGet);
      }

      if((dirtyFlags & 100L) != 0L) {
         this.refreshLayout.setLoadError(refreshLayoutViewModelLoadFailedGet);
      }

      if((dirtyFlags & 97L) != 0L) {
         // On a full rebind this runs before the listeners are attached at 600, so the loading
         // state is applied first.
         this.refreshLayout.setLoading(viewModelLoadingMoreGet);
      }

      if((dirtyFlags & 96L) != 0L) {
         this.refreshLayout.setOnLoadListener(stringVmArrayOfStringStarListListLoad);
         SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, stringVmArrayOfStringStarListListOnRefresh);
      }

      if((dirtyFlags & 112L) != 0L) {
         this.refreshLayout.setRefreshing(refreshLayoutViewModelRefreshingGet);
      }

      if((dirtyFlags & 64L) != 0L) {
         // This setup runs only after invalidateAll. It ties the refresh layout to the list_coupon
         // view by id, with the flag false, and comes after the listeners and states above.
         SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.list_coupon, false);
      }

   }

   /**
    * Forwards a load-more request from the refresh layout to the view model's loadMore.
    */
   public static class LoadListenerImpl implements RefreshLayout.OnLoadListener {
      private VoucherListViewModel viewModel;

      public FragmentVoucherListBinding.LoadListenerImpl setViewModel(VoucherListViewModel value) {
         this.viewModel = value;
         // Returns null for a null view model so the refresh layout ends up with no load listener.
         return this.viewModel == null?null:this;
      }

      @Override
      public void onLoad() {
         this.viewModel.loadMore();
      }
   }

   public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener {
      private VoucherListViewModel viewModel;

      public FragmentVoucherListBinding.OnRefreshListenerImpl setViewModel(VoucherListViewModel value) {
         this.viewModel = value;
         return this.viewModel == null?null:this;
      }

      @Override
      public void onRefresh() {
         // Forwards a pull-to-refresh gesture to the view model's refresh.
         this.viewModel.refresh();
      }
   }
}
