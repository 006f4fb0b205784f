/*
 * Binds a category handler and a category record to one grid cell. The handler supplies the icon,
 * the child grid's visibility and both click targets, and the record supplies the title text.
 * setAdapterItem and setCategoryInfo each set their own dirty bit and request a rebind;
 * executeBindings then updates only the views tied to the changed bit, while bit 2 forces both
 * groups. Two listener classes, each created once and reused, forward root clicks and child-grid
 * item clicks to the current handler. They then report the event through
 * SensorsDataAutoTrackHelper.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.FlagShipStoreCategoryInfo;
import com.velroza.kkmy.merchants.view.adapter.FlagShipCategoryAdapter.CategoryItemHandler;
import com.sollavex.kkmy.widget.MyGridView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ShopGridBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private CategoryItemHandler mAdapterItem;
   private FlagShipStoreCategoryInfo mCategoryInfo;
   private ShopGridBinding.GridItemClickListener mItemClick;
   // Bit 0: adapter item changed, bit 1: category info changed, bit 2: full rebind.
   private long mDirtyFlags;
   private final LinearLayout mboundView0;
   private ShopGridBinding.RootClickListener mboundView1ViewOnClickAndroidViewViewOnClickListener;
   public final MyGridView myCategoryChildGv;
   public final ImageView myCategoryIv;
   public final RelativeLayout mycategoryRl;
   public final TextView myCategoryTv;

   public ShopGridBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      this.mDirtyFlags = -1L;
      Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
      this.myCategoryChildGv = (MyGridView)bindings[4];
      this.myCategoryChildGv.setTag((Object)null);
      this.myCategoryIv = (ImageView)bindings[3];
      this.myCategoryIv.setTag((Object)null);
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.mycategoryRl = (RelativeLayout)bindings[1];
      this.mycategoryRl.setTag((Object)null);
      this.myCategoryTv = (TextView)bindings[2];
      this.myCategoryTv.setTag((Object)null);
      setRootTag(root);
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 4L;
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
   protected boolean onFieldChange(int localFieldId, Object data, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // Id 102 routes to the handler and id 13 to the record; any other id returns false.
      if(102 == variableId) {
         this.setAdapterItem((CategoryItemHandler)variable);
      } else if(13 == variableId) {
         this.setCategoryInfo((FlagShipStoreCategoryInfo)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setAdapterItem(CategoryItemHandler AdapterItem) {
      this.mAdapterItem = AdapterItem;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(102);
      super.requestRebind();
   }

   public void setCategoryInfo(FlagShipStoreCategoryInfo CategoryInfo) {
      this.mCategoryInfo = CategoryInfo;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(13);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      CategoryItemHandler adapterItem = this.mAdapterItem;
      FlagShipStoreCategoryInfo categoryInfo = this.mCategoryInfo;
      int adapterItemChildVisibility = 0;
      ShopGridBinding.GridItemClickListener itemClickSetItemAdapterItem = null;
      ShopGridBinding.RootClickListener androidViewViewOnClickListenerMAdapterItem = null;
      Drawable adapterItemIcon = null;
      String categoryInfoSgcName = null;
      // 5 is bits 0 and 2, set by a new handler or a full rebind. With a null handler the locals
      // stay null and 0, so the icon is cleared, the child grid is set visible (0) and both click
      // listeners are removed.
      if((dirtyFlags & 5L) != 0L && adapterItem != null) {
         adapterItemIcon = adapterItem.icon;
         adapterItemChildVisibility = adapterItem.childVisibility;
         // The listeners are created lazily and kept, so later rebinds only swap the handler they
         // forward to instead of allocating new objects.
         if(this.mItemClick == null) {
            this.mItemClick = new ShopGridBinding.GridItemClickListener();
         }

         itemClickSetItemAdapterItem = this.mItemClick.setItem(adapterItem);
         // setItem returns the listener itself only for a non-null handler, so a view is never
         // given a listener whose handler is null.
         androidViewViewOnClickListenerMAdapterItem = this.mboundView1ViewOnClickAndroidViewViewOnClickListener == null?(this.mboundView1ViewOnClickAndroidViewViewOnClickListener = new ShopGridBinding.RootClickListener()).setItem(adapterItem):this.mboundView1ViewOnClickAndroidViewViewOnClickListener.setItem(adapterItem);
      }

      // 6 is bits 1 and 2, set by a new record or a full rebind; a null record clears the title.
      if((dirtyFlags & 6L) != 0L && categoryInfo != null) {
         categoryInfoSgcName = categoryInfo.getSgcName();
      }

      if((dirtyFlags & 5L) != 0L) {
         this.myCategoryChildGv.setOnItemClickListener(itemClickSetItemAdapterItem);
         this.myCategoryChildGv.setVisibility(adapterItemChildVisibility);
         ImageViewBindingAdapter.setImageDrawable(this.myCategoryIv, adapterItemIcon);
         this.mycategoryRl.setOnClickListener(androidViewViewOnClickListenerMAdapterItem);
      }

      if((dirtyFlags & 6L) != 0L) {
         TextViewBindingAdapter.setText(this.myCategoryTv, categoryInfoSgcName);
      }

   }

   public static class RootClickListener implements View.OnClickListener {
      private CategoryItemHandler mItem;


      public ShopGridBinding.RootClickListener setItem(CategoryItemHandler value) {
         this.mItem = value;
         // Returning null for a null value lets executeBindings pass the result straight to
         // setOnClickListener, which detaches the listener.
         return value == null?null:this;
      }

      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
         // The click goes to the handler first and is then recorded by the analytics helper.
         this.mItem.onClick(view);
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
   }

   public static class GridItemClickListener implements AdapterView.OnItemClickListener {
      private CategoryItemHandler mItem;


      public ShopGridBinding.GridItemClickListener setItem(CategoryItemHandler value) {
         this.mItem = value;
         return value == null?null:this;
      }

      @Override
      @SensorsDataInstrumented
      public void onItemClick(AdapterView parent, View view, int position, long id) {
         // All four item-click arguments pass through unchanged to onChildItemSelected, and the
         // helper then records the list click with its position.
         this.mItem.onChildItemSelected(parent, view, position, id);
         SensorsDataAutoTrackHelper.trackListView(parent, view, position);
      }
   }
}
