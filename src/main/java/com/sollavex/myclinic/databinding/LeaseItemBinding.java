/*
 * Binds one lease-listing row from a single lease bean: a name, a manufacturer line, a
 * registration-number line and a rent line. setLease stores the bean and sets bit 0x1, and
 * executeBindings reads the bean, puts string-resource prefixes before its values and writes all
 * four texts in one block. The rent line takes one of two forms, chosen by whether the price
 * prints as "0.0": a free label, or the price, the money label and the period unit joined after
 * the rental label.
 */
package com.sollavex.myclinic.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.sollavex.myclinic.R;

public class LeaseItemBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the study image and the divider line are found by id; no value is bound to them.
        sViewsWithIds.put(R.id.image_study, 5);
        sViewsWithIds.put(R.id.view_line_itemlease, 6);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView registerNumberText;
    public final android.widget.TextView rentText;
    public final android.widget.TextView manufactoryText;
    public final android.widget.ImageView studyImage;
    public final android.view.View divider;
    public final android.widget.TextView nameText;
    // variables
    private com.sollavex.myclinic.mvvm.model.LeaseListBean lease;
    /**
     * Bit 0x1 marks a new lease and 0x2 a full refresh. Bits 0x4 and 0x8 are set during a pass to
     * record which rent form applies.
     */
    private long mDirtyFlags = -1L;

    public LeaseItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root and the tagged text views at 0 to 4, plus the id-mapped views at 5
        // and 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.registerNumberText = (android.widget.TextView) bindings[3];
        this.registerNumberText.setTag(null);
        this.rentText = (android.widget.TextView) bindings[4];
        this.rentText.setTag(null);
        this.manufactoryText = (android.widget.TextView) bindings[2];
        this.manufactoryText.setTag(null);
        this.studyImage = (android.widget.ImageView) bindings[5];
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.divider = (android.view.View) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough because every block checks mask 0x3 or a bit set inside it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch(variableId) {
            // Only id 49 is accepted; any other id returns false.
            case 49 : {
                setLease((com.sollavex.myclinic.mvvm.model.LeaseListBean) variable);
                return true;
            }
        }
        return false;
    }

    public void setLease(com.sollavex.myclinic.mvvm.model.LeaseListBean Lease) {
        this.lease = Lease;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(49);
        // This schedules the update rather than performing it, so views change only when
        // executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no field change is ever reported here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared so that a setLease during this pass marks a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.sollavex.myclinic.mvvm.model.LeaseListBean lease = this.lease;

        java.lang.String rentTextAndroidStringRental_money = null;
        java.lang.String leaseRentPrice1By = null;
        java.lang.String rentTextFreeText = null;
        java.lang.String leaseManufactory = null;
        java.lang.String rentTextAndroidStringRental = null;
        java.lang.String leaseName = null;
        java.lang.String manufactoryTextAndroidStringProdutLeasepro = null;
        java.lang.String leaseApprovalNumber = null;
        java.lang.String registerNumberTextAndroidStringRegisterNumber = null;
        java.lang.String leaseRentPeriodUnit = null;
        java.lang.String rentTextAndroidStringRental_money_1 = null;
        java.lang.String rentTextAndroidStringRentalBy = null;
        java.lang.String rentTextFree = null;
        double leaseRentPrice = 0;
        boolean leaseRentPrice1ByEqual = false;

        // Runs for a new lease or a full refresh. A null lease leaves the strings null and the
        // price 0, and Java string concatenation then writes the text "null" after each prefix.
        if ((dirtyFlags & 0x3L) != 0) {


                if (lease != null) {
                    // read lease.manufactory
                    leaseManufactory = lease.manufactory;
                    // read lease.approvalNumber
                    leaseApprovalNumber = lease.approvalNumber;
                    // read lease.rentPrice
                    leaseRentPrice = lease.rentPrice;
                    // read lease.name
                    leaseName = lease.name;
                }


                // read @string/produt_leasepro
                manufactoryTextAndroidStringProdutLeasepro = manufactoryText.getResources().getString(R.string.produt_leasepro);
                // read (@string/produt_leasepro) + (lease.manufactory)
                manufactoryTextAndroidStringProdutLeasepro = (manufactoryTextAndroidStringProdutLeasepro) + (leaseManufactory);
                // read @string/register_number
                registerNumberTextAndroidStringRegisterNumber = registerNumberText.getResources().getString(R.string.register_number);
                // read (@string/register_number) + (lease.approvalNumber)
                registerNumberTextAndroidStringRegisterNumber = (registerNumberTextAndroidStringRegisterNumber) + (leaseApprovalNumber);


                // read String.valueOf(lease.rentPrice)
                leaseRentPrice1By = java.lang.String.valueOf(leaseRentPrice);
                // read "0.0".equals(String.valueOf(lease.rentPrice))
                leaseRentPrice1ByEqual = "0.0".equals(leaseRentPrice1By);
            // Price 0 gives String.valueOf(0.0) = "0.0", so bit 0x8 selects the free label. A
            // price of 12.5 gives "12.5", and bit 0x4 selects the priced form. -0.0 prints as
            // "-0.0" and so also takes the priced form. A null lease reads price 0 and shows the
            // free label.
            if((dirtyFlags & 0x3L) != 0) {
                if(leaseRentPrice1ByEqual) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Built only when bit 0x4 was set above, so the free case never reads rentPeriodUnit.
        // Example: price 30.0 gives rental label + "30.0" + money label + unit.
        if ((dirtyFlags & 0x4L) != 0) {

                if (lease != null) {
                    // read lease.rentPeriodUnit
                    leaseRentPeriodUnit = lease.rentPeriodUnit;
                }


                // read @string/rental
                rentTextAndroidStringRental = rentText.getResources().getString(R.string.rental);
                // read (@string/rental) + (lease.rentPrice)
                rentTextAndroidStringRental = (rentTextAndroidStringRental) + (leaseRentPrice);
                // read @string/rental_money
                rentTextAndroidStringRental_money = rentText.getResources().getString(R.string.rental_money);
                // read ((@string/rental) + (lease.rentPrice)) + (@string/rental_money)
                rentTextAndroidStringRental_money_1 = (rentTextAndroidStringRental) + (rentTextAndroidStringRental_money);
                // read ((@string/rental) + (lease.rentPrice)) + (@string/rental_money)) + (lease.rentPeriodUnit)
                rentTextAndroidStringRentalBy = (rentTextAndroidStringRental_money_1) + (leaseRentPeriodUnit);
        }
        // Picks the final rent text. The priced string from the block above is always ready here,
        // because a failed "0.0" test is exactly what set bit 0x4.
        if ((dirtyFlags & 0x3L) != 0) {

                if (leaseRentPrice1ByEqual) {
                        // read @string/rental
                        rentTextFreeText = rentText.getResources().getString(R.string.rental);
                        // read @string/lease_free
                        rentTextFree = rentText.getResources().getString(R.string.lease_free);
                        // read (@string/rental) + (@string/lease_free)
                        rentTextFreeText = (rentTextFreeText) + (rentTextFree);
                }
                else {
                        // read ((@string/rental) + (lease.rentPrice)) + (@string/rental_money)) + (lease.rentPeriodUnit)
                        rentTextFreeText = rentTextAndroidStringRentalBy;
                }
        }

        // All four texts are written together, so every setLease rewrites them even if some values
        // are unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

                android.databinding.adapters.TextViewBindingAdapter.setText(this.registerNumberText, registerNumberTextAndroidStringRegisterNumber);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.rentText, rentTextFreeText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.manufactoryText, manufactoryTextAndroidStringProdutLeasepro);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, leaseName);
        }
    }
}
