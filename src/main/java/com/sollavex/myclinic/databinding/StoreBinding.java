/*
 * Binds a store home screen layout to a FlagStoreHomeViewModel. setViewModel and changes to the
 * model's observable fields set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the lock, re-reads only the values whose bits are set, and
 * re-registers their observable fields so later changes come back through onFieldChange. It then
 * writes visibility, padding, text and click listeners to the views. One reused
 * ViewModelClickListener sends clicks on seven views to the view model and records each with the
 * Sensors Data tracking helper.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.widget.ScrollableLayout;
import com.velroza.kkmy.merchants.ui.widget.ShoppingCartView;
import com.velroza.kkmy.merchants.adapter.ViewLayoutUtils;
import com.velroza.kkmy.merchants.viewModel.FlagStoreHomeViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class StoreBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps the ids of views that have no binding expression to their slots 11 to 20 in the
    * mapBindings array; slots 0 to 10 hold the bound views.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final Button buttonBottom;
   public final Button buttonLeft;
   public final Button buttonMiddle;
   public final Button buttonRight;
   public final FrameLayout flContainer;
   public final ImageView ivScan;
   /**
    * Created on the first rebind that has a view model, then reused, with only its view model
    * swapped.
    */
   private ViewModelClickListener mClickListener;
   // Bits 0-4: observable fields, bit 5 (32): view model, bit 6 (64): full rebind
   private long mDirtyFlags = -1L;
   /**
    * May be null, in which case executeBindings writes defaults: visibility 0, padding 0, null
    * text and no click listeners.
    */
   private FlagStoreHomeViewModel mViewModel;
   public final TextView labelText;
   public final LinearLayout layoutBottom;
   public final LinearLayout layoutClickable;
   public final LinearLayout llSearchInput;
   public final LinearLayout llTop;
   private final RelativeLayout rootLayout;
   public final RelativeLayout navTitleLayout;
   public final ImageView redPoint;
   public final ScrollableLayout scrollableLayout;
   public final ShoppingCartView shoppingCartView;
   public final TextView textPrice;
   public final TextView textName;
   public final View viewDivider;
   public final View viewLine1;
   public final ViewPager vpFlagStore;

   static {
      sViewsWithIds.put(R.id.nav_title, 11);
      sViewsWithIds.put(R.id.ll_search_input, 12);
      sViewsWithIds.put(R.id.iv_scan, 13);
      sViewsWithIds.put(R.id.red_point, 14);
      sViewsWithIds.put(R.id.view_line_1, 15);
      sViewsWithIds.put(R.id.scrollableLayout, 16);
      sViewsWithIds.put(R.id.ll_top, 17);
      sViewsWithIds.put(R.id.vp_flag_store, 18);
      sViewsWithIds.put(R.id.shoppingcartview, 19);
      sViewsWithIds.put(R.id.fl_container, 20);
   }

   public StoreBinding(DataBindingComponent bindingComponent, View view) {
      // 5 is the number of observable-field slots, matching cases 0 to 4 in onFieldChange and the
      // indexes passed to updateRegistration.
      super(bindingComponent, view, 5);
      // 21 is the total number of view slots, 0 through 20, that the layout is split into.
      Object[] objects = mapBindings(bindingComponent, view, 21, sIncludes, sViewsWithIds);
      this.buttonLeft = (Button)objects[1];
      // Clears the tag on each bound view (slots 0 to 10) once its reference is taken; views found
      // by id keep their tags.
      this.buttonLeft.setTag(null);
      this.buttonRight = (Button)objects[10];
      this.buttonRight.setTag(null);
      this.buttonMiddle = (Button)objects[3];
      this.buttonMiddle.setTag(null);
      this.buttonBottom = (Button)objects[2];
      this.buttonBottom.setTag(null);
      this.labelText = (TextView)objects[4];
      this.labelText.setTag(null);
      this.flContainer = (FrameLayout)objects[20];
      this.ivScan = (ImageView)objects[13];
      this.layoutClickable = (LinearLayout)objects[5];
      this.layoutClickable.setTag(null);
      this.llSearchInput = (LinearLayout)objects[12];
      this.layoutBottom = (LinearLayout)objects[8];
      this.layoutBottom.setTag(null);
      this.llTop = (LinearLayout)objects[17];
      this.rootLayout = (RelativeLayout)objects[0];
      this.rootLayout.setTag(null);
      this.navTitleLayout = (RelativeLayout)objects[11];
      this.redPoint = (ImageView)objects[14];
      this.scrollableLayout = (ScrollableLayout)objects[16];
      this.shoppingCartView = (ShoppingCartView)objects[19];
      this.textPrice = (TextView)objects[7];
      this.textPrice.setTag(null);
      this.textName = (TextView)objects[6];
      this.textName.setTag(null);
      this.viewDivider = (View)objects[9];
      this.viewDivider.setTag(null);
      this.viewLine1 = (View)objects[15];
      this.vpFlagStore = (ViewPager)objects[18];
      this.setRootTag(view);
      // Marks everything dirty so the first executeBindings does a full bind even before a view
      // model is set.
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // Assigning rather than OR-ing is enough because bit 64 is in every mask executeBindings
         // checks, so every value is recomputed.
         this.mDirtyFlags = 64L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // 101 is the variable id for the view model, the same id passed to notifyPropertyChanged;
      // any other id returns false to show the variable was not taken.
      if(101 == variableId) {
         this.setViewModel((FlagStoreHomeViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setViewModel(FlagStoreHomeViewModel ViewModel) {
      // The field is written outside the lock, and only the dirty bit is set under it.
      this.mViewModel = ViewModel;
      synchronized(this) {
         this.mDirtyFlags |= 32L;
      }

      // Lets observers of this binding know the view model changed, then schedules executeBindings
      // through the base class.
      this.notifyPropertyChanged(101);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the slot given to updateRegistration in executeBindings: 0 rightPadding, 1
      // bottomVisibility, 2 shareVisibility, 3 filterVisibility, 4 shopName. Each case sets that
      // slot's bit.
      switch(localFieldId) {
      case 0:
         return this.onChangeViewModelAmount((ObservableField)object, fieldId);
      case 1:
         return this.onChangeViewModelTotal((ObservableField)object, fieldId);
      case 2:
         return this.onChangeViewModelCount((ObservableField)object, fieldId);
      case 3:
         return this.onChangeViewModelPrice((ObservableField)object, fieldId);
      case 4:
         return this.onChangeViewModelTitle((ObservableField)object, fieldId);
      default:
         return false;
      }
   }

   private boolean onChangeViewModelAmount(ObservableField<Integer> ViewModelAmount, int fieldId) {
      // Only fieldId 0, which an ObservableField reports when set, marks the slot dirty; other ids
      // return false, so no rebind follows.
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }

      return false;
   }

   private boolean onChangeViewModelTotal(ObservableField<Integer> ViewModelTotal, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }

      return false;
   }

   private boolean onChangeViewModelCount(ObservableField<Integer> ViewModelCount, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }

      return false;
   }

   private boolean onChangeViewModelPrice(ObservableField<Integer> ViewModelPrice, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }

      return false;
   }

   private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
            return true;
         }
      }

      return false;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Takes and clears the flags under the lock, so a change that arrives during this pass
         // sets fresh bits and leads to another pass rather than being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      FlagStoreHomeViewModel viewModel = this.mViewModel;
      StoreBinding.ViewModelClickListener clickListener;
      int layoutBottomVisibility;
      int buttonRightVisibility;
      int buttonBottomPaddingRight;
      int buttonBottomVisibility;
      String viewModelTitle;
      if((dirtyFlags & 127L) != 0L) {
         // 111 is every bit except 16, so a change to shopName alone skips reading viewState and
         // its four fields.
         if((dirtyFlags & 111L) != 0L) {
            FlagStoreHomeViewModel.HomeViewState viewState;
            if(viewModel != null) {
               viewState = viewModel.state;
            } else {
               viewState = null;
            }

            // Each mask is 96 (view model or full rebind) plus one field bit. If only
            // shareVisibility changes, the flags are 4: 4 & 100 is nonzero, so the bottom button
            // visibility is re-read, while 4 & 97 is zero, so the padding is neither read nor
            // written.
            if((dirtyFlags & 97L) != 0L) {
               ObservableField<Integer> rightPadding;
               if(viewState != null) {
                  rightPadding = viewState.rightPadding;
               } else {
                  rightPadding = null;
               }

               // Moves the slot 0 listener onto the current rightPadding field, so swapping the
               // view model or its state stops updates from the old field.
               this.updateRegistration(0, rightPadding);
               // safeUnbox turns a missing field or null value into 0, which is View.VISIBLE for
               // the visibility values below.
               buttonBottomPaddingRight = ViewDataBinding.safeUnbox(rightPadding != null ? rightPadding.get() : null);
            } else {
               buttonBottomPaddingRight = 0;
            }

            if((dirtyFlags & 98L) != 0L) {
               ObservableField<Integer> bottomLayoutState;
               if(viewState != null) {
                  bottomLayoutState = viewState.bottomVisibility;
               } else {
                  bottomLayoutState = null;
               }

               // Slot 1 feeds the visibility shared by layoutBottom and viewDivider.
               this.updateRegistration(1, bottomLayoutState);
               layoutBottomVisibility = ViewDataBinding.safeUnbox(bottomLayoutState != null ? bottomLayoutState.get() : null);
            } else {
               layoutBottomVisibility = 0;
            }

            if((dirtyFlags & 100L) != 0L) {
               ObservableField<Integer> bottomButtonState;
               if(viewState != null) {
                  bottomButtonState = viewState.shareVisibility;
               } else {
                  bottomButtonState = null;
               }

               // shareVisibility is registered at slot 2 and drives buttonBottom.
               this.updateRegistration(2, bottomButtonState);
               buttonBottomVisibility = ViewDataBinding.safeUnbox(bottomButtonState != null ? bottomButtonState.get() : null);
            } else {
               buttonBottomVisibility = 0;
            }

            if((dirtyFlags & 104L) != 0L) {
               ObservableField<Integer> rightButtonState;
               if(viewState != null) {
                  rightButtonState = viewState.filterVisibility;
               } else {
                  rightButtonState = null;
               }

               // filterVisibility is registered at slot 3 and drives buttonRight.
               this.updateRegistration(3, rightButtonState);
               buttonRightVisibility = ViewDataBinding.safeUnbox(rightButtonState != null ? rightButtonState.get() : null);
            } else {
               buttonRightVisibility = 0;
            }
         } else {
            // These zeros are never written to views: each value is only applied under a mask that
            // also sends it through the branch above.
            layoutBottomVisibility = 0;
            buttonRightVisibility = 0;
            buttonBottomPaddingRight = 0;
            buttonBottomVisibility = 0;
         }

         if((dirtyFlags & 112L) != 0L) {
            ObservableField<String> title;
            if(viewModel != null) {
               title = viewModel.shopName;
            } else {
               title = null;
            }

            // Unlike the other four fields, shopName is read straight from the view model rather
            // than from its state.
            this.updateRegistration(4, title);
            if(title != null) {
               viewModelTitle = title.get();
            } else {
               viewModelTitle = null;
            }
         } else {
            viewModelTitle = null;
         }

         // With no view model the listener stays null, so the block at 346 removes the click
         // handlers instead of leaving ones tied to an old model.
         if((dirtyFlags & 96L) != 0L && viewModel != null) {
            StoreBinding.ViewModelClickListener listener;
            if(this.mClickListener == null) {
               listener = new StoreBinding.ViewModelClickListener();
               this.mClickListener = listener;
            } else {
               listener = this.mClickListener;
            }

            // The same listener instance is returned with its view model swapped, so the views
            // keep one shared handler object.
            clickListener = listener.withViewModel(viewModel);
         } else {
            clickListener = null;
         }
      } else {
         clickListener = null;
         layoutBottomVisibility = 0;
         buttonRightVisibility = 0;
         buttonBottomPaddingRight = 0;
         buttonBottomVisibility = 0;
         viewModelTitle = null;
      }

      if((dirtyFlags & 96L) != 0L) {
         // Runs only when the view model changed or on a full rebind; field changes alone never
         // touch listeners.
         this.buttonLeft.setOnClickListener(clickListener);
         this.buttonRight.setOnClickListener(clickListener);
         this.buttonMiddle.setOnClickListener(clickListener);
         this.buttonBottom.setOnClickListener(clickListener);
         this.labelText.setOnClickListener(clickListener);
         this.layoutClickable.setOnClickListener(clickListener);
         this.textPrice.setOnClickListener(clickListener);
      }

      if((dirtyFlags & 104L) != 0L) {
         this.buttonRight.setVisibility(buttonRightVisibility);
      }

      if((dirtyFlags & 100L) != 0L) {
         this.buttonBottom.setVisibility(buttonBottomVisibility);
      }

      if((dirtyFlags & 97L) != 0L) {
         // Only the right padding comes from the model; left, top and bottom are forced to 0,
         // overwriting any padding set in the layout.
         ViewLayoutUtils.setPaddingDp(this.buttonBottom, 0, 0, buttonBottomPaddingRight, 0);
      }

      if((dirtyFlags & 98L) != 0L) {
         // layoutBottom and viewDivider always share one visibility, so the divider shows and
         // hides with the bottom bar.
         this.layoutBottom.setVisibility(layoutBottomVisibility);
         this.viewDivider.setVisibility(layoutBottomVisibility);
      }

      if((dirtyFlags & 112L) != 0L) {
         // A null title, from a missing view model or field, is passed through to the adapter
         // unchanged.
         android.databinding.adapters.TextViewBindingAdapter.setText(this.textName, viewModelTitle);
      }

   }

   public static class ViewModelClickListener implements View.OnClickListener {
      private FlagStoreHomeViewModel viewModel;

      public StoreBinding.ViewModelClickListener withViewModel(FlagStoreHomeViewModel viewModel) {
         this.viewModel = viewModel;
         // Returns null for a null view model so callers attach no listener; executeBindings only
         // calls this with a non-null model.
         return viewModel == null ? null : this;
      }

      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
         // Relies on withViewModel having set a non-null model; the model's handler runs first,
         // then the click is recorded for tracking.
         this.viewModel.onClick(view);
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
   }
}
