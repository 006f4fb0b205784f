/*
 * Binds a phone-binding form to a BindPhoneViewModel. It fills the included title bar and styles
 * the send-code text: its label, text colour, background colour and enabled state. It also points
 * the submit button and the send-code text at one shared click listener. Four ObservableFields are
 * registered as local fields 0–3. Their changes, setViewModel and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings reads and re-registers only the fields whose
 * bits are set, applies the matching updates, then runs the title binding's pending bindings.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.view.customView.MyEditText;
import com.velroza.kkmy.merchants.viewModel.BindPhoneViewModel;
import com.velroza.kkmy.merchants.viewModel.TitleBarViewModel;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PhoneLoginBinding extends ViewDataBinding {

   private static final IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;
   public final Button submitButton;
   public final MyEditText phoneEdit;
   public final MyEditText smsCodeEdit;
   public final TextView sendCodeText;
   private final RelativeLayout rootLayout;
   private final LinearLayout contentLayout;
   private final LayoutTitleBinding titleLayout;
   private BindPhoneViewModel viewModel;
   private PhoneLoginBinding.ClickListener listener;
   // one bit per observed field (0-3), the view model (16) and a full rebind (32)
   private long mDirtyFlags = -1L;


   static {
      // Seven slots in all; layout_title is included inside the content layout in slot 1 and lands
      // in slot 4.
      sIncludes = new IncludedLayouts(7);
      sIncludes.setIncludes(1, new String[]{"layout_title"}, new int[]{4}, new int[]{R.layout.layout_title});
      sViewsWithIds = new SparseIntArray();
      // The phone and SMS-code edits have no bound attributes and are found by id, in slots 5 and
      // 6.
      sViewsWithIds.put(R.id.met_phone, 5);
      sViewsWithIds.put(R.id.met_sms_code, 6);
   }

   public PhoneLoginBinding(DataBindingComponent bindingComponent, View root) {
      // Four local fields, one for each ObservableField registered in executeBindings. The
      // included title binding is not one of them.
      super(bindingComponent, root, 4);
      Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
      this.submitButton = (Button)bindings[3];
      this.submitButton.setTag((Object)null);
      this.rootLayout = (RelativeLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.contentLayout = (LinearLayout)bindings[1];
      this.contentLayout.setTag((Object)null);
      this.titleLayout = (LayoutTitleBinding)bindings[4];
      // Making the title layout a contained binding routes any rebind it requests through this
      // binding.
      this.setContainedBinding(this.titleLayout);
      this.phoneEdit = (MyEditText)bindings[5];
      this.smsCodeEdit = (MyEditText)bindings[6];
      this.sendCodeText = (TextView)bindings[2];
      this.sendCodeText.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // Only bit 32 is set, but every mask in executeBindings includes 32, so the first pass
         // updates all views.
         this.mDirtyFlags = 32L;
      }

      this.titleLayout.invalidateAll();
      this.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Own bits come first; the included title layout is asked only when this binding has none
         // pending.
         if(this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return this.titleLayout.hasPendingBindings();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      if(101 == variableId) {
         this.setViewModel((BindPhoneViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setViewModel(BindPhoneViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
         // Every mask in executeBindings includes 16, so setting a view model refreshes every view
         // and registration.
         this.mDirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(101);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Local field ids follow updateRegistration: 0 is buttonTextColor, 1 buttonBackgroundColor,
      // 2 verifyButtonText and 3 codeButtonEnabled, which set bits 1, 2, 4 and 8.
      switch(localFieldId) {
      case 0:
         return this.onChangeViewModelButtonTextColor((ObservableField)object, fieldId);
      case 1:
         return this.onChangeViewModelButtonBackgroundColor((ObservableField)object, fieldId);
      case 2:
         return this.onChangeViewModelVerifyButtonText((ObservableField)object, fieldId);
      case 3:
         return this.onChangeViewModelCodeButtonEnabled((ObservableField)object, fieldId);
      default:
         return false;
      }
   }

   private boolean onChangeViewModelButtonTextColor(ObservableField<Integer> ViewModelButtonTextColor, int fieldId) {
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

   private boolean onChangeViewModelButtonBackgroundColor(ObservableField<Integer> ViewModelButtonBackgroundColor, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeViewModelVerifyButtonText(ObservableField<String> ViewModelVerifyButtonText, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeViewModelCodeButtonEnabled(ObservableField<Boolean> ViewModelCodeButtonEnabled, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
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
         // Bits are read and cleared under the lock first, so a change during this pass sets fresh
         // bits for another pass.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      boolean viewModelCodeButtonEnabledGet = false;
      int viewModelButtonTextColorGet = 0;
      BindPhoneViewModel viewModel = this.viewModel;
      String viewModelVerifyButtonTextGet = null;
      Integer viewModelButtonBackgroundColorGet = null;
      PhoneLoginBinding.ClickListener viewModelOnClickAndroidViewViewOnClickListenerInObject = null;
      TitleBarViewModel viewModelTitleBar = null;
      PhoneLoginBinding.ClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
      // Mask 63 covers every bit, so with flags 0 nothing is read or updated.
      if((dirtyFlags & 63L) != 0L) {
         // 49 = 32 + 16 + 1, the text-colour bit. Registering null when there is no view model
         // drops the listener on the previous observable.
         if((dirtyFlags & 49L) != 0L) {
            ObservableField<Integer> viewModelButtonTextColor;
            if(viewModel != null) {
               viewModelButtonTextColor = viewModel.buttonTextColor;
            } else {
               viewModelButtonTextColor = null;
            }

            this.updateRegistration(0, viewModelButtonTextColor);
            // A missing colour unboxes to 0, which as an ARGB colour is fully transparent.
            viewModelButtonTextColorGet = ViewDataBinding.safeUnbox(viewModelButtonTextColor != null ? viewModelButtonTextColor.get() : null);
         }

         if((dirtyFlags & 50L) != 0L) {
            ObservableField<Integer> viewModelButtonBackgroundColor;
            if(viewModel != null) {
               viewModelButtonBackgroundColor = viewModel.buttonBackgroundColor;
            } else {
               viewModelButtonBackgroundColor = null;
            }

            this.updateRegistration(1, viewModelButtonBackgroundColor);
            if(viewModelButtonBackgroundColor != null) {
               // This value stays boxed here and is unboxed only when the background is set.
               viewModelButtonBackgroundColorGet = viewModelButtonBackgroundColor.get();
            }
         }

         // 52 = 32 + 16 + 4, the label bit; a missing label leaves the text null.
         if((dirtyFlags & 52L) != 0L) {
            ObservableField<String> viewModelVerifyButtonText;
            if(viewModel != null) {
               viewModelVerifyButtonText = viewModel.verifyButtonText;
            } else {
               viewModelVerifyButtonText = null;
            }

            this.updateRegistration(2, viewModelVerifyButtonText);
            if(viewModelVerifyButtonText != null) {
               viewModelVerifyButtonTextGet = viewModelVerifyButtonText.get();
            }
         }

         // 48 is a view model change or full rebind. The title bar view model and the listener are
         // read only when a view model exists, and stay null otherwise.
         if((dirtyFlags & 48L) != 0L && viewModel != null) {
            viewModelTitleBar = viewModel.titleBar;
            if(this.listener == null) {
               this.listener = new PhoneLoginBinding.ClickListener();
            }

            viewModelOnClickAndroidViewViewOnClickListenerInObject = this.listener;
            viewModelOnClickAndroidViewViewOnClickListener = viewModelOnClickAndroidViewViewOnClickListenerInObject.setViewModel(viewModel);
         }

         // 56 = 32 + 16 + 8, the enabled bit.
         if((dirtyFlags & 56L) != 0L) {
            ObservableField<Boolean> viewModelCodeButtonEnabled;
            if(viewModel != null) {
               viewModelCodeButtonEnabled = viewModel.codeButtonEnabled;
            } else {
               viewModelCodeButtonEnabled = null;
            }

            this.updateRegistration(3, viewModelCodeButtonEnabled);
            // A missing value unboxes to false, so without a view model the send-code text is
            // disabled.
            viewModelCodeButtonEnabledGet = ViewDataBinding.safeUnbox(viewModelCodeButtonEnabled != null ? viewModelCodeButtonEnabled.get() : null);
         }
      }

      if((dirtyFlags & 48L) != 0L) {
         // The submit button and the send-code text share one listener, and the view model's
         // onClick receives whichever view was clicked. A null listener removes the click handler
         // from both.
         this.submitButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
         // Hands the title bar view model, null when there is no view model, to the included title
         // layout.
         this.titleLayout.setViewModel(viewModelTitleBar);
         this.sendCodeText.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
      }

      if((dirtyFlags & 52L) != 0L) {
         TextViewBindingAdapter.setText(this.sendCodeText, viewModelVerifyButtonTextGet);
      }

      if((dirtyFlags & 49L) != 0L) {
         // Example: if only buttonTextColor changed, the flags are 1 and 1 & 49 = 1, so only the
         // text colour is updated. The guards for 48, 50, 52 and 56 all give 0.
         this.sendCodeText.setTextColor(viewModelButtonTextColorGet);
      }

      if((dirtyFlags & 50L) != 0L) {
         // A missing colour unboxes to 0, and Converters.convertColorToDrawable wraps it in a
         // ColorDrawable, so the background becomes transparent.
         ViewBindingAdapter.setBackground(this.sendCodeText, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(viewModelButtonBackgroundColorGet)));
      }

      if((dirtyFlags & 56L) != 0L) {
         this.sendCodeText.setEnabled(viewModelCodeButtonEnabledGet);
      }

      // This runs on every pass, so the title layout's own pending changes are applied together
      // with this binding's.
      this.executeBindingsOn(this.titleLayout);
   }

   /**
    * Attached to the submit button and the send-code text: it forwards each click to the view
    * model's onClick, then reports the view to the analytics tracker.
    */
   public static class ClickListener implements View.OnClickListener {

      private BindPhoneViewModel viewModel;


      // returns null without a view model, so the views get no listener
      public PhoneLoginBinding.ClickListener setViewModel(BindPhoneViewModel value) {
         this.viewModel = value;
         return value == null?null:this;
      }

      @Override
      @SensorsDataInstrumented
      public void onClick(View arg0) {
         // The view model is the one stored by the latest rebind with a non-null view model.
         this.viewModel.onClick(arg0);
         SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
      }
   }
}
