/*
 * Binds one category record to a row, writing its name to a text view and passing its selected
 * flag to ViewLayoutUtils.setViewSelected. setCategoryInfo stores the record, sets dirty bit 0 and
 * requests a rebind. executeBindings then takes and clears the dirty bits under the lock and
 * writes both views when either bit is set. No fields are observed, so later changes inside the
 * record reach the views only after another setCategoryInfo or invalidateAll.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.adapter.ViewLayoutUtils;
import com.velroza.kkmy.merchants.bean.FlagShipStoreCategoryInfo;

public class CategoryItemBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private FlagShipStoreCategoryInfo mCategoryInfo;
   // Bit 0: category info changed, bit 1: full rebind.
   private long mDirtyFlags;
   private final LinearLayout mboundView0;
   public final TextView categoryName;

   public CategoryItemBinding(DataBindingComponent bindingComponent, View root) {
      super(bindingComponent, root, 0);
      this.mDirtyFlags = -1L;
      Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.categoryName = (TextView)bindings[1];
      this.categoryName.setTag((Object)null);
      setRootTag(root);
      // invalidateAll replaces the all-ones starting value with just the full-rebind bit (2), so
      // the first pass writes both views even before any record is set.
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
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
      // Any id other than 23 returns false and leaves mCategoryInfo untouched.
      if(23 == variableId) {
         this.setCategoryInfo((FlagShipStoreCategoryInfo)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setCategoryInfo(FlagShipStoreCategoryInfo CategoryInfo) {
      this.mCategoryInfo = CategoryInfo;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(23);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         // Clearing the flags inside the lock means a setter that runs during this pass sets a
         // fresh bit and schedules another pass, so its change is not lost.
         this.mDirtyFlags = 0L;
      }

      String categoryInfoSgcName = null;
      boolean categoryInfoIsSelected = false;
      FlagShipStoreCategoryInfo categoryInfo = this.mCategoryInfo;
      // Mask 3 covers bits 0 and 1. With a null record the name stays null and selected stays
      // false, so the row is emptied and deselected.
      if((dirtyFlags & 3L) != 0L && categoryInfo != null) {
         categoryInfoSgcName = categoryInfo.getSgcName();
         categoryInfoIsSelected = categoryInfo.isSelected();
      }

      if((dirtyFlags & 3L) != 0L) {
         TextViewBindingAdapter.setText(this.categoryName, categoryInfoSgcName);
         ViewLayoutUtils.setViewSelected(this.categoryName, categoryInfoIsSelected);
      }

   }
}
