/*
 * Binds a ConfirmOrderViewModel to a price summary panel. Eight text views take strings from the
 * model's observable fields, one of them a Spanned, while the VIP discount row and the root panel
 * each take a visibility value. Each of ten observed fields owns one dirty bit (0-9) through its
 * registration slot, and onFieldChange sets that bit; setViewModel sets bit 10 and invalidateAll
 * sets bit 11. executeBindings takes and clears the flags, re-registers and reads only the fields
 * whose own bit or bits 10-11 are set, then writes only the matching views. Views found only by id
 * are exposed as fields but never written here.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.ConfirmOrderViewModel;
import com.sollavex.myclinic.R;

public class OrderPriceBinding extends ViewDataBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds;
   private ConfirmOrderViewModel mViewModel;
   // Bits 0-9: observed fields changed, bit 10: view model changed, bit 11: full rebind.
   private long mDirtyFlags;
   private final RelativeLayout rlRoot;
   public final RelativeLayout rlBalanceOfAccount;
   public final RelativeLayout rlVipDiscountRow;
   public final RelativeLayout rlDaijin;
   public final RelativeLayout rlRandomPrice;
   public final RelativeLayout rlTotalPrice;
   public final RelativeLayout rlTransportationCost;
   public final RelativeLayout rlVipDiscount;
   public final TextView txtCouponPriceString;
   public final TextView tvBalanceOfAccount;
   public final TextView tvDaijinPrice;
   public final TextView tvPriceRow1;
   public final TextView tvPriceRow2;
   public final TextView tvPriceRow3;
   public final TextView tvRandomPrice;
   public final TextView tvTotalPrice;
   public final TextView tvTransportationCost;
   public final TextView tvVipDiscount;
   public final TextView txtBalanceOfAccountString;
   public final TextView txtDaijinString;
   public final TextView txtRandomString;
   public final TextView txtTransportationCostString;


   static {
      // Slots 10 to 21 of the bindings array hold views looked up by layout id. Slots 0 to 9 hold
      // the views with binding expressions, which is why only those have their tags cleared in the
      // constructor.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.rl_balance_of_account, 10);
      sViewsWithIds.put(R.id.txt_balance_of_account_string, 11);
      sViewsWithIds.put(R.id.rl_vip_dicount, 12);
      sViewsWithIds.put(R.id.tv_vip_dicount, 13);
      sViewsWithIds.put(R.id.rl_daijin, 14);
      sViewsWithIds.put(R.id.txt_daijin_string, 15);
      sViewsWithIds.put(R.id.rl_random_price, 16);
      sViewsWithIds.put(R.id.txt_random_string, 17);
      sViewsWithIds.put(R.id.rl_transportation_cost, 18);
      sViewsWithIds.put(R.id.txt_transportation_cost_string, 19);
      sViewsWithIds.put(R.id.txt_coupon_price_string, 20);
      sViewsWithIds.put(R.id.rl_total_price, 21);
   }

   public OrderPriceBinding(DataBindingComponent bindingComponent, View root) {
      // The 10 passed to the superclass is the number of observable slots, matching the ids 0 to 9
      // used by updateRegistration and onFieldChange.
      super(bindingComponent, root, 10);
      this.mDirtyFlags = -1L;
      // 22 is the total view count: the root at slot 0, nine bound views at 1-9 and twelve id-only
      // views at 10-21.
      Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
      this.rlRoot = (RelativeLayout)bindings[0];
      this.rlRoot.setTag((Object)null);
      this.rlBalanceOfAccount = (RelativeLayout)bindings[10];
      this.rlVipDiscountRow = (RelativeLayout)bindings[6];
      this.rlVipDiscountRow.setTag((Object)null);
      this.rlDaijin = (RelativeLayout)bindings[14];
      this.rlRandomPrice = (RelativeLayout)bindings[16];
      this.rlTotalPrice = (RelativeLayout)bindings[21];
      this.rlTransportationCost = (RelativeLayout)bindings[18];
      this.rlVipDiscount = (RelativeLayout)bindings[12];
      this.tvVipDiscount = (TextView)bindings[13];
      this.tvPriceRow2 = (TextView)bindings[2];
      this.tvPriceRow2.setTag((Object)null);
      this.tvPriceRow1 = (TextView)bindings[1];
      this.tvPriceRow1.setTag((Object)null);
      this.txtBalanceOfAccountString = (TextView)bindings[11];
      this.txtCouponPriceString = (TextView)bindings[20];
      this.tvBalanceOfAccount = (TextView)bindings[7];
      this.tvBalanceOfAccount.setTag((Object)null);
      this.tvPriceRow3 = (TextView)bindings[3];
      this.tvPriceRow3.setTag((Object)null);
      this.txtDaijinString = (TextView)bindings[15];
      this.tvRandomPrice = (TextView)bindings[4];
      this.tvRandomPrice.setTag((Object)null);
      this.txtRandomString = (TextView)bindings[17];
      this.tvTransportationCost = (TextView)bindings[9];
      this.tvTransportationCost.setTag((Object)null);
      this.tvTotalPrice = (TextView)bindings[8];
      this.tvTotalPrice.setTag((Object)null);
      this.tvDaijinPrice = (TextView)bindings[5];
      this.tvDaijinPrice.setTag((Object)null);
      this.txtTransportationCostString = (TextView)bindings[19];
      setRootTag(root);
      this.invalidateAll();
   }

   public void invalidateAll() {
      synchronized(this) {
         // 2048 is bit 11. Every mask in executeBindings is 3072 (bits 10 and 11) plus one or two
         // field bits, so a full rebind re-reads every field and rewrites every bound view.
         this.mDirtyFlags = 2048L;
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
      // Only id 27 is accepted; any other id returns false and leaves mViewModel unchanged.
      if(27 == variableId) {
         this.setViewModel((ConfirmOrderViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setViewModel(ConfirmOrderViewModel ViewModel) {
      this.mViewModel = ViewModel;
      synchronized(this) {
         // Bit 10 (1024) makes executeBindings look up every field on the new model and move each
         // registration slot to it.
         this.mDirtyFlags |= 1024L;
      }

      this.notifyPropertyChanged(27);
      super.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object data, int fieldId) {
      // The local field id is the slot passed to updateRegistration, and each handler sets dirty
      // bit 1 << id. For example, slot 5 (totalPriceVisibility) sets 32.
      switch(localFieldId) {
      case 0:
         return this.onChangeBalanceOfAccountText((ObservableField)data, fieldId);
      case 1:
         return this.onChangePriceRow3Text((ObservableField)data, fieldId);
      case 2:
         return this.onChangeRandomDiscountText((ObservableField)data, fieldId);
      case 3:
         return this.onChangeVipDiscountVisibility((ObservableField)data, fieldId);
      case 4:
         return this.onChangeTransportationCostText((ObservableField)data, fieldId);
      case 5:
         return this.onChangeTotalPriceVisibility((ObservableField)data, fieldId);
      case 6:
         return this.onChangePriceRow1Text((ObservableField)data, fieldId);
      case 7:
         return this.onChangePriceRow2Text((ObservableField)data, fieldId);
      case 8:
         return this.onChangeTotalPriceText((ObservableField)data, fieldId);
      case 9:
         return this.onChangeVoucherDiscountText((ObservableField)data, fieldId);
      default:
         return false;
      }
   }

   /**
    * fieldIdx 0 is the id an ObservableField reports when its whole value changes; any other id
    * returns false, so no rebind is scheduled. Returning true after setting the bit is what makes
    * the base class request a rebind.
    */
   private boolean onChangeBalanceOfAccountText(ObservableField<String> balanceOfAccountText, int fieldIdx) {
      if(fieldIdx != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
   }

   private boolean onChangePriceRow3Text(ObservableField<String> priceRow3Text, int fieldIdx) {
      if(fieldIdx != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
   }

   private boolean onChangeRandomDiscountText(ObservableField<String> randomDiscountText, int fieldIdx) {
      if(fieldIdx != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }
   }

   private boolean onChangeVipDiscountVisibility(ObservableField<Integer> vipDiscountVisibility, int fieldIdx) {
      if(fieldIdx != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }
   }

   private boolean onChangeTransportationCostText(ObservableField<String> transportationCostText, int fieldIdx) {
      if(fieldIdx != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
            return true;
         }
      }
   }

   private boolean onChangeTotalPriceVisibility(ObservableField<Integer> totalPriceVisibility, int fieldIdx) {
      if(fieldIdx != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 32L;
            return true;
         }
      }
   }

   private boolean onChangePriceRow1Text(ObservableField<String> priceRow1Text, int fieldIdx) {
      if(fieldIdx != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 64L;
            return true;
         }
      }
   }

   private boolean onChangePriceRow2Text(ObservableField<String> priceRow2Text, int fieldIdx) {
      if(fieldIdx != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 128L;
            return true;
         }
      }
   }

   /**
    * This handler follows the same pattern as the others, but the field holds a Spanned, so styled
    * total-price text keeps its spans when it reaches tvTotalPrice.
    */
   private boolean onChangeTotalPriceText(ObservableField<Spanned> totalPriceText, int fieldIdx) {
      if(fieldIdx != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 256L;
            return true;
         }
      }
   }

   private boolean onChangeVoucherDiscountText(ObservableField<String> voucherDiscountText, int fieldIdx) {
      if(fieldIdx != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 512L;
            return true;
         }
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ConfirmOrderViewModel viewModel = this.mViewModel;
      int totalPriceVisibility = 0;
      String balanceOfAccountText = null;
      String randomDiscountText = null;
      String priceRow3Text = null;
      String transportationCostText = null;
      String priceRow1Text = null;
      int vipDiscountVisibility = 0;
      String priceRow2Text = null;
      Spanned totalPriceText = null;
      String voucherDiscountText = null;
      // 4095 is bits 0-11, so this block runs whenever anything is dirty. Locals for groups whose
      // mask did not match keep their null or 0 defaults, which is harmless because the views
      // below are written under the same masks.
      if((dirtyFlags & 4095L) != 0L) {
         // For example, 3073 = 2048 + 1024 + 1, so this group runs for a full rebind, a new model,
         // or a change to the balance field alone.
         if((dirtyFlags & 3073L) != 0L) {
            ObservableField<String> viewModelBalanceOfAccountText = null;
            if(viewModel != null) {
               viewModelBalanceOfAccountText = viewModel.balanceText;
            }

            // updateRegistration is called even with null, so a field left over from a previous
            // model, or a null model, is dropped from slot 0. That field's changes then stop
            // marking this binding dirty.
            this.updateRegistration(0, viewModelBalanceOfAccountText);
            // With a null model or a null field, the text stays null and the view is cleared.
            if(viewModelBalanceOfAccountText != null) {
               balanceOfAccountText = viewModelBalanceOfAccountText.get();
            }
         }

         if((dirtyFlags & 3074L) != 0L) {
            ObservableField<String> viewModelPriceRow3Text = null;
            if(viewModel != null) {
               viewModelPriceRow3Text = viewModel.amount3Text;
            }

            this.updateRegistration(1, viewModelPriceRow3Text);
            if(viewModelPriceRow3Text != null) {
               priceRow3Text = viewModelPriceRow3Text.get();
            }
         }

         if((dirtyFlags & 3076L) != 0L) {
            ObservableField<String> viewModelRandomDiscountText = null;
            if(viewModel != null) {
               viewModelRandomDiscountText = viewModel.randomDiscountText;
            }

            this.updateRegistration(2, viewModelRandomDiscountText);
            if(viewModelRandomDiscountText != null) {
               randomDiscountText = viewModelRandomDiscountText.get();
            }
         }

         if((dirtyFlags & 3088L) != 0L) {
            ObservableField<String> viewModelTransportationCostText = null;
            if(viewModel != null) {
               viewModelTransportationCostText = viewModel.expressText;
            }

            this.updateRegistration(4, viewModelTransportationCostText);
            if(viewModelTransportationCostText != null) {
               transportationCostText = viewModelTransportationCostText.get();
            }
         }

         // 3112 = 3072 + 8 + 32 joins the two visibility fields, which both hang off
         // viewModel.visibility, so that object is fetched once when either field is dirty.
         if((dirtyFlags & 3112L) != 0L) {
            ConfirmOrderViewModel.VisibilityState viewModelPriceVisibility = null;
            if(viewModel != null) {
               viewModelPriceVisibility = viewModel.visibility;
            }

            if((dirtyFlags & 3080L) != 0L) {
               ObservableField<Integer> viewModelVipDiscountVisibility = null;
               if(viewModelPriceVisibility != null) {
                  viewModelVipDiscountVisibility = viewModelPriceVisibility.vipVisibility;
               }

               this.updateRegistration(3, viewModelVipDiscountVisibility);
               // safeUnbox turns a missing Integer into 0, which is View.VISIBLE, so a null field
               // or visibility holder shows the VIP row.
               vipDiscountVisibility = safeUnbox(viewModelVipDiscountVisibility != null ? viewModelVipDiscountVisibility.get() : null);
            }

            if((dirtyFlags & 3104L) != 0L) {
               ObservableField<Integer> viewModelTotalPriceVisibility = null;
               if(viewModelPriceVisibility != null) {
                  viewModelTotalPriceVisibility = viewModelPriceVisibility.totalPriceVisibility;
               }

               this.updateRegistration(5, viewModelTotalPriceVisibility);
               // A null totalPriceVisibility also becomes 0, leaving the whole panel visible.
               totalPriceVisibility = safeUnbox(viewModelTotalPriceVisibility != null ? viewModelTotalPriceVisibility.get() : null);
            }
         }

         if((dirtyFlags & 3136L) != 0L) {
            ObservableField<String> viewModelPriceRow1Text = null;
            if(viewModel != null) {
               viewModelPriceRow1Text = viewModel.amount1Text;
            }

            this.updateRegistration(6, viewModelPriceRow1Text);
            if(viewModelPriceRow1Text != null) {
               priceRow1Text = viewModelPriceRow1Text.get();
            }
         }

         if((dirtyFlags & 3200L) != 0L) {
            ObservableField<String> viewModelPriceRow2Text = null;
            if(viewModel != null) {
               viewModelPriceRow2Text = viewModel.amount2Text;
            }

            this.updateRegistration(7, viewModelPriceRow2Text);
            if(viewModelPriceRow2Text != null) {
               priceRow2Text = viewModelPriceRow2Text.get();
            }
         }

         if((dirtyFlags & 3328L) != 0L) {
            ObservableField<Spanned> viewModelTotalPriceText = null;
            if(viewModel != null) {
               viewModelTotalPriceText = viewModel.totalPriceText;
            }

            this.updateRegistration(8, viewModelTotalPriceText);
            if(viewModelTotalPriceText != null) {
               totalPriceText = viewModelTotalPriceText.get();
            }
         }

         if((dirtyFlags & 3584L) != 0L) {
            ObservableField<String> viewModelVoucherDiscountText = null;
            if(viewModel != null) {
               viewModelVoucherDiscountText = viewModel.voucherDiscountText;
            }

            this.updateRegistration(9, viewModelVoucherDiscountText);
            if(viewModelVoucherDiscountText != null) {
               voucherDiscountText = viewModelVoucherDiscountText.get();
            }
         }
      }

      // Each write below uses the same mask as the read above it, so a view is touched only when
      // its value was just recomputed. Hiding rlRoot through totalPriceVisibility hides every row
      // inside it.
      if((dirtyFlags & 3104L) != 0L) {
         this.rlRoot.setVisibility(totalPriceVisibility);
      }

      if((dirtyFlags & 3080L) != 0L) {
         this.rlVipDiscountRow.setVisibility(vipDiscountVisibility);
      }

      if((dirtyFlags & 3200L) != 0L) {
         TextViewBindingAdapter.setText(this.tvPriceRow2, priceRow2Text);
      }

      if((dirtyFlags & 3136L) != 0L) {
         TextViewBindingAdapter.setText(this.tvPriceRow1, priceRow1Text);
      }

      if((dirtyFlags & 3073L) != 0L) {
         TextViewBindingAdapter.setText(this.tvBalanceOfAccount, balanceOfAccountText);
      }

      if((dirtyFlags & 3074L) != 0L) {
         TextViewBindingAdapter.setText(this.tvPriceRow3, priceRow3Text);
      }

      if((dirtyFlags & 3076L) != 0L) {
         TextViewBindingAdapter.setText(this.tvRandomPrice, randomDiscountText);
      }

      if((dirtyFlags & 3088L) != 0L) {
         TextViewBindingAdapter.setText(this.tvTransportationCost, transportationCostText);
      }

      if((dirtyFlags & 3328L) != 0L) {
         TextViewBindingAdapter.setText(this.tvTotalPrice, totalPriceText);
      }

      // For example, a change to voucherDiscountText alone sets only bit 9 (512). 512 matches only
      // this mask and 3584, so only tvDaijinPrice is rewritten on that pass.
      if((dirtyFlags & 3584L) != 0L) {
         TextViewBindingAdapter.setText(this.tvDaijinPrice, voucherDiscountText);
      }

   }
}
