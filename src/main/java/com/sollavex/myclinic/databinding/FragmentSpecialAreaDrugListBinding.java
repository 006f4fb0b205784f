/*
 * Binds a drug-list screen's ListView and RefreshLayout to a SpecialAreaDrugListViewModel. Setting
 * the view model, or a change in one of four observed fields, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and pushes
 * only the affected values onto the views. Touch, item-click, load and refresh events go back
 * through four small listener classes, each holding the view model and forwarding one call to it.
 * The constructor maps the views and then calls invalidateAll, so the first pass also runs the
 * one-time setup branch.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.viewModel.SpecialAreaDrugListViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ListViewBindingAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.SwipeRefleshBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FragmentSpecialAreaDrugListBinding extends ViewDataBinding {
   /**
    * Both are null, so mapBindings gets no included layouts and no id lookups, and all three views
    * come from their binding tags.
    */
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;
   public final ListView listView;
   /**
    * These four listener objects are created on the first bind that has a view model. Later binds
    * reuse them and point them at whatever view model is current.
    */
   private OnRefreshListenerImpl refreshListener;
   private FragmentSpecialAreaDrugListBinding.LoadListenerImpl loadListener;
   private FragmentSpecialAreaDrugListBinding.TouchListenerImpl touchListener;
   private FragmentSpecialAreaDrugListBinding.ItemClickListenerImpl itemClickListener;
   // Bits 0-3: observable fields, bit 4: view model, bit 5: full rebind
   private long mDirtyFlags = -1L;
   private final RelativeLayout mboundView0;
   public final RefreshLayout refreshLayout;
   private SpecialAreaDrugListViewModel mViewModel;

   static {
      sIncludes = null;
      sViewsWithIds = null;
   }

   public FragmentSpecialAreaDrugListBinding(DataBindingComponent bindingComponent, View root) {
      // The 4 is the number of observable slots, matching localFieldId 0 to 3 in onFieldChange.
      super(bindingComponent, root, 4);
      // Collects 3 views: index 0 is the root layout, 1 the refresh layout and 2 the list.
      Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
      this.listView = (ListView)bindings[2];
      this.listView.setTag((Object)null);
      this.mboundView0 = (RelativeLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.refreshLayout = (RefreshLayout)bindings[1];
      this.refreshLayout.setTag((Object)null);
      setRootTag(root);
      // Schedules the first pass with only the full-rebind bit set, so listeners, setup and all
      // values are applied together.
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // This is assignment, not OR, so it also replaces the initial -1L. Bit 32 is in every
         // mask in executeBindings (63, 48, 49, 50, 52, 56, 32), so every branch runs.
         this.mDirtyFlags = 32L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Reports pending work while any dirty bit is still set, that is, until executeBindings
         // clears them.
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Only variable id 101 is accepted. Any other id returns false, so the caller can tell this
      // binding ignored it. A value of the wrong type for 101 fails the cast.
      if(101 == variableId) {
         this.setViewModel((SpecialAreaDrugListViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setViewModel(SpecialAreaDrugListViewModel ViewModel) {
      this.mViewModel = ViewModel;
      synchronized(this) {
         // Bit 16 is part of every field mask and of the listener mask 48. A new view model
         // therefore makes the next pass re-read every field and rebuild the listeners.
         this.mDirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(101);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the slot number passed to updateRegistration in executeBindings. Returning
      // true makes the base class request a rebind, while false leaves the views as they are.
      switch(localFieldId) {
      case 0:
         return this.onChangeScrollPosition((ObservableInt)object, fieldId);
      case 1:
         return this.onChangeLoading((ObservableBoolean)object, fieldId);
      case 2:
         return this.onChangeCanLoadMore((ObservableBoolean)object, fieldId);
      case 3:
         return this.onChangeRefreshing((ObservableBoolean)object, fieldId);
      default:
         return false;
      }
   }

   private boolean onChangeScrollPosition(ObservableInt ScrollPosition, int fieldId) {
      // Only fieldId 0 marks the slot dirty. Any other id returns false and causes no rebind; the
      // three handlers below follow the same rule with their own bit.
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeCanLoadMore(ObservableBoolean CanLoadMore, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeRefreshing(ObservableBoolean Refreshing, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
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
         // Copying and clearing under the lock means a change that arrives mid-pass sets a fresh
         // bit for the next pass instead of being wiped out.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      SpecialAreaDrugListViewModel viewModel = this.mViewModel;
      int refreshLayoutViewModelScrollTopVisibilityGet = 0;
      boolean andViewModelLoadingVisibleGet = false;
      boolean refreshLayoutViewModelLoadMoreVisibleGet = false;
      boolean refreshLayoutViewModelRefreshingVisibleGet = false;
      ItemClickListenerImpl androidDatabindingViewAdapterAdapterViewOnItemClick = null;
      TouchListenerImpl androidDatabindingViewAdapterViewOnTouch = null;
      LoadListenerImpl stringVmArrayOfStringStarListListLoad = null;
      OnRefreshListenerImpl stringVmArrayOfStringStarListListOnRefresh = null;
      // 63 covers all six bits, so with no bit set the value-reading block is skipped entirely.
      if((dirtyFlags & 63L) != 0L) {
         // 48 is the view model bit (16) plus the full-rebind bit (32). With a null view model the
         // four locals stay null, and the listeners are then removed from the views below.
         if((dirtyFlags & 48L) != 0L && viewModel != null) {
            if(this.refreshListener == null) {
               refreshListener = new OnRefreshListenerImpl();
            }

            // setViewModel returns the listener itself, or null when given a null view model.
            stringVmArrayOfStringStarListListOnRefresh = this.refreshListener.setViewModel(viewModel);
            if(this.loadListener == null) {
               loadListener = new LoadListenerImpl();
            }

            stringVmArrayOfStringStarListListLoad = this.loadListener.setViewModel(viewModel);
            if(this.touchListener == null) {
               touchListener = new TouchListenerImpl();
            }

            androidDatabindingViewAdapterViewOnTouch = this.touchListener.setViewModel(viewModel);
            if(this.itemClickListener == null) {
               itemClickListener = new ItemClickListenerImpl();
            }

            androidDatabindingViewAdapterAdapterViewOnItemClick = this.itemClickListener.setViewModel(viewModel);
         }

         // 49 is 32, 16 and 1: the value is re-read on a full rebind, on a new view model, or when
         // scrollTopVisibility changes.
         if((dirtyFlags & 49L) != 0L) {
            ObservableInt viewModelScrollTopVisibility = null;
            if(viewModel != null) {
               viewModelScrollTopVisibility = viewModel.scrollTopVisibility;
            }

            // Registering slot 0 moves the change listener onto the current observable. Passing
            // null drops the old registration, so a replaced view model no longer triggers
            // rebinds.
            this.updateRegistration(0, viewModelScrollTopVisibility);
            if(viewModelScrollTopVisibility != null) {
               // When the view model or field is null, the default 0 or false stays in place and
               // is still written to the views below.
               refreshLayoutViewModelScrollTopVisibilityGet = viewModelScrollTopVisibility.get();
            }
         }

         if((dirtyFlags & 50L) != 0L) {
            ObservableBoolean viewModelLoadingVisible = null;
            if(viewModel != null) {
               viewModelLoadingVisible = viewModel.loadingVisible;
            }

            this.updateRegistration(1, viewModelLoadingVisible);
            if(viewModelLoadingVisible != null) {
               andViewModelLoadingVisibleGet = viewModelLoadingVisible.get();
            }
         }

         if((dirtyFlags & 52L) != 0L) {
            ObservableBoolean viewModelLoadMoreVisible = null;
            if(viewModel != null) {
               viewModelLoadMoreVisible = viewModel.loadMoreVisible;
            }

            this.updateRegistration(2, viewModelLoadMoreVisible);
            if(viewModelLoadMoreVisible != null) {
               refreshLayoutViewModelLoadMoreVisibleGet = viewModelLoadMoreVisible.get();
            }
         }

         if((dirtyFlags & 56L) != 0L) {
            ObservableBoolean viewModelRefreshingVisible = null;
            if(viewModel != null) {
               viewModelRefreshingVisible = viewModel.loadingVisible;
            }

            this.updateRegistration(3, viewModelRefreshingVisible);
            if(viewModelRefreshingVisible != null) {
               refreshLayoutViewModelRefreshingVisibleGet = viewModelRefreshingVisible.get();
            }
         }
      }

      if((dirtyFlags & 48L) != 0L) {
         // All four listeners are set or cleared together whenever bit 16 or 32 is set.
         this.listView.setOnItemClickListener(androidDatabindingViewAdapterAdapterViewOnItemClick);
         this.listView.setOnTouchListener(androidDatabindingViewAdapterViewOnTouch);
         this.refreshLayout.setOnLoadListener(stringVmArrayOfStringStarListListLoad);
         SwipeRefleshBindingAdapter.onRefreshListener(this.refreshLayout, stringVmArrayOfStringStarListListOnRefresh);
      }

      if((dirtyFlags & 49L) != 0L) {
         // The same int goes to both setSelection and
         // ListViewBindingAdapter.smoothScrollToPosition. For example, a value of 5 passes 5 to
         // both calls.
         android.databinding.adapters.AdapterViewBindingAdapter.setSelection(this.listView, refreshLayoutViewModelScrollTopVisibilityGet);
         ListViewBindingAdapter.smoothScrollToPosition(this.listView, refreshLayoutViewModelScrollTopVisibilityGet);
      }

      if((dirtyFlags & 52L) != 0L) {
         this.refreshLayout.setCanLoadMore(refreshLayoutViewModelLoadMoreVisibleGet);
      }

      // This branch runs only when bit 32 is set, which happens only through invalidateAll. It
      // disables the refresh layout and ties it to the lv_drugs list with the flag true.
      if((dirtyFlags & 32L) != 0L) {
         this.refreshLayout.setEnabled(false);
         SwipeRefleshBindingAdapter.bindListView(this.refreshLayout, R.id.lv_drugs, true);
      }

      if((dirtyFlags & 50L) != 0L) {
         this.refreshLayout.setLoading(andViewModelLoadingVisibleGet);
      }

      if((dirtyFlags & 56L) != 0L) {
         this.refreshLayout.setRefreshing(refreshLayoutViewModelRefreshingVisibleGet);
      }

   }

   /**
    * Sends an item click to the view model first, then reports the same click to the analytics
    * helper.
    */
   public static class ItemClickListenerImpl implements AdapterView.OnItemClickListener {
      private SpecialAreaDrugListViewModel viewModel;

      public FragmentSpecialAreaDrugListBinding.ItemClickListenerImpl setViewModel(SpecialAreaDrugListViewModel value) {
         this.viewModel = value;
         // Returning null for a null view model lets executeBindings pass null to the view. That
         // clears the listener instead of installing one whose callback would use a null field.
         return this.viewModel == null?null:this;
      }

      @Override
      @SensorsDataInstrumented
      public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3) {
         this.viewModel.onDrugItemClick(arg0, arg1, arg2, arg3);
         SensorsDataAutoTrackHelper.trackListView(arg0, arg1, arg2);
      }
   }

   public static class TouchListenerImpl implements View.OnTouchListener {
      private SpecialAreaDrugListViewModel viewModel;

      public FragmentSpecialAreaDrugListBinding.TouchListenerImpl setViewModel(SpecialAreaDrugListViewModel value) {
         this.viewModel = value;
         return this.viewModel == null?null:this;
      }

      @Override
      public boolean onTouch(View arg0, MotionEvent arg1) {
         // The view model's return value decides whether the touch event is consumed.
         return this.viewModel.onListTouch(arg0, arg1);
      }
   }

   public static class LoadListenerImpl implements RefreshLayout.OnLoadListener {
      private SpecialAreaDrugListViewModel viewModel;

      public FragmentSpecialAreaDrugListBinding.LoadListenerImpl setViewModel(SpecialAreaDrugListViewModel value) {
         this.viewModel = value;
         return this.viewModel == null?null:this;
      }

      @Override
      public void onLoad() {
         // Runs when the refresh layout asks for more rows, and passes that request on to
         // loadNextPage.
         this.viewModel.loadNextPage();
      }
   }

   public static class OnRefreshListenerImpl implements SwipeRefreshLayout.OnRefreshListener {
      private SpecialAreaDrugListViewModel viewModel;

      public FragmentSpecialAreaDrugListBinding.OnRefreshListenerImpl setViewModel(SpecialAreaDrugListViewModel value) {
         this.viewModel = value;
         return this.viewModel == null?null:this;
      }

      @Override
      public void onRefresh() {
         // Runs on a pull-to-refresh gesture and passes it on to refreshDrugList.
         this.viewModel.refreshDrugList();
      }
   }
}
