/*
 * Binds a two-list payment screen to a CashierDeskViewModel. Two list views each get an adapter, a
 * header view and a visibility, a title text shows a total, and two buttons share one click
 * listener. Five ObservableFields of the view model are registered as local fields 0–4. Their
 * changes, setViewModel and invalidateAll each set bits in mDirtyFlags and request a rebind.
 * executeBindings then reads only the fields whose bits are set, re-registers them, and applies
 * only the matching view updates.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.adapter.ListViewBinder;
import com.velroza.kkmy.merchants.ui.adapter.PayMethodAdapter2;
import com.velroza.kkmy.merchants.viewModel.CashierDeskViewModel;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ClinicListBinding extends ViewDataBinding {

   private static final IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   public final Button leftButton;
   public final Button rightButton;
   public final MyListView secondListView;
   public final MyListView firstListView;
   public final RelativeLayout titleBar;
   public final TextView titleTv;
   public final TextView titleText;
   private final RelativeLayout titleLayout;
   private CashierDeskViewModel viewModel;
   private ClinicListBinding.ClickListener listener;
   // one bit per observed field (0-4), the view model (32) and a full rebind (64)
   private long mDirtyFlags = -1L;


   static {
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.rl_title, 6);
      sViewsWithIds.put(R.id.title_tv, 7);
   }

   public ClinicListBinding(DataBindingComponent bindingComponent, View root) {
      // Five local fields, one for each ObservableField that executeBindings registers.
      super(bindingComponent, root, 5);
      // There are eight slots: the root is 0, the buttons 1 and 2, the title text 3, the first
      // list 4, the second list 5, and the id-only title bar and title_tv are 6 and 7.
      Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
      this.leftButton = (Button)bindings[1];
      this.leftButton.setTag((Object)null);
      this.rightButton = (Button)bindings[2];
      this.rightButton.setTag((Object)null);
      this.secondListView = (MyListView)bindings[5];
      this.secondListView.setTag((Object)null);
      this.firstListView = (MyListView)bindings[4];
      this.firstListView.setTag((Object)null);
      this.titleLayout = (RelativeLayout)bindings[0];
      this.titleLayout.setTag((Object)null);
      // The title bar and title_tv are found by id and carry no binding, so no tag is cleared on
      // them.
      this.titleBar = (RelativeLayout)bindings[6];
      this.titleTv = (TextView)bindings[7];
      this.titleText = (TextView)bindings[3];
      this.titleText.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // Only bit 64 is set, but every mask in executeBindings includes 64, so the first pass
         // updates every view.
         this.mDirtyFlags = 64L;
      }

      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // There are no included bindings here, so only this binding's own bits count.
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if(101 == variableId) {
         this.setViewModel((CashierDeskViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setViewModel(CashierDeskViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // Every mask in executeBindings includes 32, so a new view model refreshes all views and
         // registrations.
         this.mDirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(101);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local field ids follow the updateRegistration calls: 0 is personalSectionVisibility, 1
      // businessSectionVisibility, 2 personalHeader, 3 totalPayText and 4 businessHeader. The
      // handlers set bits 1, 2, 4, 8 and 16 in that order.
      switch(localFieldId) {
      case 0:
         return this.onChangeViewModelFirstVisibility((ObservableField)object, fieldId);
      case 1:
         return this.onChangeViewModelSecondVisibility((ObservableField)object, fieldId);
      case 2:
         return this.onChangeViewModelFirstView((ObservableField)object, fieldId);
      case 3:
         return this.onChangeViewModelTitle((ObservableField)object, fieldId);
      case 4:
         return this.onChangeViewModelSecondView((ObservableField)object, fieldId);
      default:
         return false;
      }
   }

   private boolean onChangeViewModelFirstVisibility(ObservableField<Integer> ViewModelFirstVisibility, int fieldId) {
      // Each of these handlers acts only on field id 0 and returns false for any other id.
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeViewModelSecondVisibility(ObservableField<Integer> ViewModelSecondVisibility, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeViewModelFirstView(ObservableField<View> ViewModelFirstView, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeViewModelSecondView(ObservableField<View> ViewModelSecondView, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Bits are taken and cleared under the lock before reading the view model, so a change
         // that arrives during this pass sets fresh bits for the next one.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      int viewModelFirstVisibility = 0;
      int viewModelSecondVisibility = 0;
      ClinicListBinding.ClickListener viewModelTitle = null;
      View viewModelFirstView = null;
      PayMethodAdapter2 viewModelFirstViewGetAdapter = null;
      CashierDeskViewModel viewModel = this.viewModel;
      PayMethodAdapter2 viewModelSecondViewGetAdapter = null;
      View viewModelSecondView = null;
      String viewModelTitle1 = null;
      ClinicListBinding.ClickListener androidViewViewOnClickListener = null;
      // Mask 127 covers every bit; with flags 0 this block and every update below are skipped.
      if((dirtyFlags & 127L) != 0L) {
         // 97 = 64 + 32 + 1: a full rebind, a new view model or a change to
         // personalSectionVisibility.
         if((dirtyFlags & 97L) != 0L) {
            ObservableField<Integer> viewModelPersonalSectionVisibility;
            if(viewModel != null) {
               viewModelPersonalSectionVisibility = viewModel.personalSectionVisibility;
            } else {
               viewModelPersonalSectionVisibility = null;
            }

            // Moves local field 0 to the current observable. With no view model, null is
            // registered, which drops the listener on the previous observable.
            this.updateRegistration(0, viewModelPersonalSectionVisibility);
            // safeUnbox turns a missing value into 0, which is View.VISIBLE, so with no view model
            // the first list is shown.
            viewModelFirstVisibility = ViewDataBinding.safeUnbox(viewModelPersonalSectionVisibility != null ? viewModelPersonalSectionVisibility.get() : null);
         }

         // The listener only needs resetting on a view model change or a full rebind (96). It is
         // created once and repointed at each new view model.
         if((dirtyFlags & 96L) != 0L && viewModel != null) {
            if(this.listener == null) {
               this.listener = new ClinicListBinding.ClickListener();
            }

            viewModelTitle = this.listener;
            androidViewViewOnClickListener = viewModelTitle.setViewModel(viewModel);
         }

         // 100 = 64 + 32 + 4. The adapter is a plain field, not an observable, so a replaced
         // adapter is picked up only on a header change, a view model change or a full rebind.
         if((dirtyFlags & 100L) != 0L) {
            ObservableField<View> viewModelPersonalHeader;
            if(viewModel != null) {
               viewModelFirstViewGetAdapter = viewModel.personalPayAdapter;
               viewModelPersonalHeader = viewModel.personalHeader;
            } else {
               viewModelPersonalHeader = null;
            }

            this.updateRegistration(2, viewModelPersonalHeader);
            if(viewModelPersonalHeader != null) {
               viewModelFirstView = viewModelPersonalHeader.get();
            }
         }

         // 98 = 64 + 32 + 2, the business visibility bit, which follows the same
         // null-gives-visible rule as the first list.
         if((dirtyFlags & 98L) != 0L) {
            ObservableField<Integer> viewModelBusinessSectionVisibility;
            if(viewModel != null) {
               viewModelBusinessSectionVisibility = viewModel.businessSectionVisibility;
            } else {
               viewModelBusinessSectionVisibility = null;
            }

            this.updateRegistration(1, viewModelBusinessSectionVisibility);
            viewModelSecondVisibility = ViewDataBinding.safeUnbox(viewModelBusinessSectionVisibility != null ? viewModelBusinessSectionVisibility.get() : null);
         }

         // 112 = 64 + 32 + 16, the business header bit; the business adapter is read together with
         // it.
         if((dirtyFlags & 112L) != 0L) {
            ObservableField<View> viewModelBusinessHeader;
            if(viewModel != null) {
               viewModelSecondViewGetAdapter = viewModel.businessPayAdapter;
               viewModelBusinessHeader = viewModel.businessHeader;
            } else {
               viewModelBusinessHeader = null;
            }

            this.updateRegistration(4, viewModelBusinessHeader);
            if(viewModelBusinessHeader != null) {
               viewModelSecondView = viewModelBusinessHeader.get();
            }
         }

         // 104 = 64 + 32 + 8, the total-pay text, which is shown in titleText.
         if((dirtyFlags & 104L) != 0L) {
            ObservableField<String> viewModelTotalPayText;
            if(viewModel != null) {
               viewModelTotalPayText = viewModel.totalPayText;
            } else {
               viewModelTotalPayText = null;
            }

            this.updateRegistration(3, viewModelTotalPayText);
            if(viewModelTotalPayText != null) {
               viewModelTitle1 = viewModelTotalPayText.get();
            }
         }
      }

      // Without a view model the listener stays null, so both buttons lose their click handler.
      if((dirtyFlags & 96L) != 0L) {
         // Both buttons share one listener, and onClick receives whichever button was clicked.
         this.leftButton.setOnClickListener(androidViewViewOnClickListener);
         this.rightButton.setOnClickListener(androidViewViewOnClickListener);
      }

      if((dirtyFlags & 98L) != 0L) {
         // The second list shows business data: its visibility, adapter and header all come from
         // the business fields.
         this.secondListView.setVisibility(viewModelSecondVisibility);
      }

      if((dirtyFlags & 112L) != 0L) {
         // The second list receives the business adapter and header view, with no footer.
         ListViewBinder.bindHeaderFooterAdapter(this.secondListView, viewModelSecondViewGetAdapter, viewModelSecondView, (View)null);
      }

      if((dirtyFlags & 97L) != 0L) {
         this.firstListView.setVisibility(viewModelFirstVisibility);
      }

      if((dirtyFlags & 100L) != 0L) {
         // The first list receives the personal adapter and header view, with no footer.
         ListViewBinder.bindHeaderFooterAdapter(this.firstListView, viewModelFirstViewGetAdapter, viewModelFirstView, (View)null);
      }

      if((dirtyFlags & 104L) != 0L) {
         // Example: if only totalPayText changed, the flags are 8 and 8 & 104 = 8, so only this
         // text is updated. Every other guard (8 & 96, 8 & 97, 8 & 98, 8 & 100, 8 & 112) is 0.
         TextViewBindingAdapter.setText(this.titleText, viewModelTitle1);
      }

   }

   /**
    * Forwards each click to the view model's onClick and then reports it to Sensors Analytics.
    */
   public static class ClickListener implements View.OnClickListener {

      /**
       * Holds the view model from the latest rebind with a non-null view model; onClick calls it
       * directly.
       */
      private CashierDeskViewModel viewModel;


      // returns null without a view model, so the views get no listener
      public ClinicListBinding.ClickListener setViewModel(CashierDeskViewModel value) {
         this.viewModel = value;
         return value == null?null:this;
      }

      @Override
      @SensorsDataInstrumented
      public void onClick(View arg0) {
         // The view model's onClick runs before the click is reported to the tracker.
         this.viewModel.onClick(arg0);
         SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
      }
   }
}
