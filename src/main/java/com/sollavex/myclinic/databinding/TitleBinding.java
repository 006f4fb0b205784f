/*
 * Binds a title bar layout to an AboutViewModel: a bitmap into an image view, a string into the
 * title text, and an integer size onto the header container's width. One click listener, wired to
 * four containers, sends their clicks to the view model together with the clicked view. Changes to
 * the three observed fields, or a new view model, set bits in mDirtyFlags. executeBindings then
 * applies only the flagged values. Four more views, including the update, feedback and share
 * buttons, are looked up by id but get no bound values or listeners here.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.AboutViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.mvvm.view.bindadapter.ViewBindingAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class TitleBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps four ids to binding indexes 8 to 11. Those views are found by id and get no bound values
    * here.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ImageView feedbackButton;
   public final ImageView iconImage;
   public final ImageView shareButton;
   public final ImageView updateButton;
   public final RelativeLayout backContainer;
   public final RelativeLayout searchContainer;
   public final RelativeLayout menuContainer;
   public final LinearLayout headerContainer;
   public final LinearLayout moreContainer;
   public final View navTitle;
   public final TextView titleText;
   private TitleBinding.ClickListenerImpl clickListener;
   // Bits 0-2: observable fields, bit 3: view model, bit 4: full rebind
   private long mDirtyFlags = -1L;
   private final RelativeLayout mboundView0;
   private AboutViewModel mViewModel;

   static {
      sViewsWithIds.put(R.id.nav_title, 8);
      sViewsWithIds.put(R.id.iv_update, 9);
      sViewsWithIds.put(R.id.iv_feedback, 10);
      sViewsWithIds.put(R.id.iv_share, 11);
   }

   public TitleBinding(DataBindingComponent bindingComponent, View root) {
      // The 3 is the number of observable slots, matching localFieldId 0 to 2 in onFieldChange.
      super(bindingComponent, root, 3);
      // Collects 12 views. Indexes 0 to 7 are tagged views whose tags are cleared below, and 8 to
      // 11 come from the id map.
      Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
      this.feedbackButton = (ImageView)bindings[10];
      this.iconImage = (ImageView)bindings[2];
      this.iconImage.setTag((Object)null);
      this.shareButton = (ImageView)bindings[11];
      this.updateButton = (ImageView)bindings[9];
      this.backContainer = (RelativeLayout)bindings[5];
      this.backContainer.setTag((Object)null);
      this.searchContainer = (RelativeLayout)bindings[6];
      this.searchContainer.setTag((Object)null);
      this.menuContainer = (RelativeLayout)bindings[4];
      this.menuContainer.setTag((Object)null);
      this.headerContainer = (LinearLayout)bindings[1];
      this.headerContainer.setTag((Object)null);
      this.moreContainer = (LinearLayout)bindings[7];
      this.moreContainer.setTag((Object)null);
      this.mboundView0 = (RelativeLayout)bindings[0];
      this.mboundView0.setTag((Object)null);
      this.navTitle = (View)bindings[8];
      this.titleText = (TextView)bindings[3];
      this.titleText.setTag((Object)null);
      setRootTag(root);
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // Replaces all pending bits with the full-rebind bit 16. Every mask in executeBindings
         // (31, 25, 26, 24, 28) includes it.
         this.mDirtyFlags = 16L;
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
      // Only variable id 101 is accepted; any other id returns false and is ignored.
      if(101 == variableId) {
         this.setViewModel((AboutViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setViewModel(AboutViewModel ViewModel) {
      this.mViewModel = ViewModel;
      synchronized(this) {
         // Bit 8 is in every mask except the full mask's check, so a new view model re-reads all
         // three fields and rebuilds the click listener.
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(101);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // The slots match the updateRegistration calls: 0 qrCode, 1 versionText, 2 qrSize. Returning
      // true requests a rebind.
      switch(localFieldId) {
      case 0:
         return this.onChangeIcon((ObservableField)object, fieldId);
      case 1:
         return this.onChangeTitle((ObservableField)object, fieldId);
      case 2:
         return this.onChangeWidth((ObservableField)object, fieldId);
      default:
         return false;
      }
   }

   private boolean onChangeIcon(ObservableField<Bitmap> Icon, int fieldId) {
      // Only fieldId 0 marks the slot dirty; any other id returns false. The title and width
      // handlers follow the same rule with bits 2 and 4.
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeWidth(ObservableField<Integer> Width, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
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
         // Taking and clearing the bits under the lock keeps changes that arrive mid-pass for the
         // next pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      AboutViewModel viewModel = this.mViewModel;
      int androidDatabindingAdapterViewmdpOffMdpClinicWidthWidthEmpty = 0;
      Bitmap viewModelQrCodeGet = null;
      String viewModelVersionTextGet = null;
      TitleBinding.ClickListenerImpl androidViewViewOnClickAboutViewModel = null;
      if((dirtyFlags & 31L) != 0L) {
         // 25 is 16, 8 and 1: qrCode is re-read on a full rebind, a new view model, or its own
         // change.
         if((dirtyFlags & 25L) != 0L) {
            ObservableField<Bitmap> viewModelQrCode = null;
            if(viewModel != null) {
               viewModelQrCode = viewModel.qrCode;
            }

            // Registration moves slot 0's listener onto the current observable. Passing null
            // releases the old one when the view model goes away.
            this.updateRegistration(0, viewModelQrCode);
            if(viewModelQrCode != null) {
               viewModelQrCodeGet = viewModelQrCode.get();
            }
         }

         if((dirtyFlags & 26L) != 0L) {
            ObservableField<String> viewModelVersionText = null;
            if(viewModel != null) {
               viewModelVersionText = viewModel.versionText;
            }

            this.updateRegistration(1, viewModelVersionText);
            if(viewModelVersionText != null) {
               viewModelVersionTextGet = viewModelVersionText.get();
            }
         }

         // 24 is 16 plus 8. With a null view model the listener local stays null, and the four
         // containers lose their click listener below.
         if((dirtyFlags & 24L) != 0L && viewModel != null) {
            if(this.clickListener == null) {
               clickListener = new TitleBinding.ClickListenerImpl();
            }

            androidViewViewOnClickAboutViewModel = this.clickListener.setViewModel(viewModel);
         }

         if((dirtyFlags & 28L) != 0L) {
            ObservableField<Integer> viewModelQrSize = null;
            if(viewModel != null) {
               viewModelQrSize = viewModel.qrSize;
            }

            this.updateRegistration(2, viewModelQrSize);
            Integer viewModelQrSizeGet = null;
            if(viewModelQrSize != null) {
               viewModelQrSizeGet = viewModelQrSize.get();
            }

            // safeUnbox turns a null Integer into 0. For example, qrSize holding 240 gives 240,
            // while a missing view model or null value gives 0.
            androidDatabindingAdapterViewmdpOffMdpClinicWidthWidthEmpty = ViewDataBinding.safeUnbox(viewModelQrSizeGet);
         }
      }

      if((dirtyFlags & 25L) != 0L) {
         // A null bitmap, from no view model or an empty field, clears the image.
         this.iconImage.setImageBitmap(viewModelQrCodeGet);
      }

      if((dirtyFlags & 24L) != 0L) {
         // The same listener object serves all four containers. The view model receives the
         // clicked view and can tell them apart.
         this.backContainer.setOnClickListener(androidViewViewOnClickAboutViewModel);
         this.searchContainer.setOnClickListener(androidViewViewOnClickAboutViewModel);
         this.menuContainer.setOnClickListener(androidViewViewOnClickAboutViewModel);
         this.moreContainer.setOnClickListener(androidViewViewOnClickAboutViewModel);
      }

      if((dirtyFlags & 28L) != 0L) {
         // The unboxed size is passed as the first size argument and 0 as the second. For example,
         // a size of 240 calls setWidthAndHeight(headerContainer, 240, 0).
         ViewBindingAdapter.setWidthAndHeight(this.headerContainer, androidDatabindingAdapterViewmdpOffMdpClinicWidthWidthEmpty, 0);
      }

      if((dirtyFlags & 26L) != 0L) {
         // The version text goes into the title TextView and is re-applied only when bit 2, 8 or
         // 16 is set.
         android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelVersionTextGet);
      }

   }

   public static class ClickListenerImpl implements View.OnClickListener {
      private AboutViewModel viewModel;

      public TitleBinding.ClickListenerImpl setViewModel(AboutViewModel value) {
         this.viewModel = value;
         // Returns null for a null view model, so executeBindings clears the click listeners
         // instead of installing one whose callback would use a null field.
         return this.viewModel == null?null:this;
      }

      @Override
      @SensorsDataInstrumented
      public void onClick(View view) {
         // The view model handles the click first, and then the click is reported to the analytics
         // helper.
         this.viewModel.onClick(view);
         SensorsDataAutoTrackHelper.trackViewOnClick(view);
      }
   }
}
