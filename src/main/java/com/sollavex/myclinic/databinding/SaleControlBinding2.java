/*
 * Binds a SaleControlDialog to a panel of three texts, a list and a button. Three observable
 * fields on the dialog are watched in local slots: 0 for tipText into statusText, 1 for title into
 * nameText, and 2 for content, a Spanned, into priceText. Each change handler sets only its own
 * bit, so executeBindings re-reads and redraws just that one text. Setting the dialog (0x8) or
 * calling invalidateAll (0x10) refreshes everything, including the list adapter and the button's
 * click listener, which are read once per dialog and not observed.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SaleControlBinding2 extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.Button actionButton;
    public final android.widget.ListView listView;
    public final android.widget.TextView priceText;
    public final android.widget.LinearLayout root;
    public final android.widget.TextView nameText;
    public final android.widget.TextView statusText;
    // variables
    private com.velroza.kkmy.merchants.view.dialog.SaleControlDialog viewModel;
    private SaleControlClickListener clickListenerOnClickAndroidViewViewOnClickListener;

    public SaleControlBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 3 reserves observable slots 0 to 2, which executeBindings fills with tipText, title
        // and content.
        super(bindingComponent, root, 3);
        // All six slots are tagged views: 0 is the root, 1 the name, 2 the price, 3 the status, 4
        // the list and 5 the button.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.actionButton = (android.widget.Button) bindings[5];
        this.actionButton.setTag(null);
        this.listView = (android.widget.ListView) bindings[4];
        this.listView.setTag(null);
        this.priceText = (android.widget.TextView) bindings[2];
        this.priceText.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[3];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x10 alone is enough, because every mask tested in executeBindings includes
            // 0x10.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 101 is accepted, the same id setViewModel reports. The cast has no check, so an
        // object of another type under this id throws ClassCastException.
        if (101 == variableId) {
            setViewModel((com.velroza.kkmy.merchants.view.dialog.SaleControlDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.velroza.kkmy.merchants.view.dialog.SaleControlDialog viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must match the updateRegistration calls in executeBindings: 0 is tipText, 1
        // title and 2 content.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTipText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelContent((android.databinding.ObservableField<android.text.Spanned>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTipText(android.databinding.ObservableField<java.lang.String> ViewModelTipText, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change an ObservableField reports on set. Only then is
            // the tip-text bit 0x1 marked and true returned, so the base class rebinds.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // A title change marks 0x2, which only the 0x1a blocks test.
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelContent(android.databinding.ObservableField<android.text.Spanned> ViewModelContent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // A content change marks 0x4, which only the 0x1c blocks test.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String statusGet = null;
        android.databinding.ObservableField<java.lang.String> status = null;
        com.velroza.kkmy.merchants.view.dialog.SaleControlDialog viewModel = this.viewModel;
        android.databinding.ObservableField<android.text.Spanned> price = null;
        android.databinding.ObservableField<java.lang.String> name = null;
        android.text.Spanned priceGet = null;
        java.lang.String nameGet = null;
        com.velroza.kkmy.merchants.view.adapter.BindingListAdapter<com.velroza.kkmy.merchants.model.SaleControlModel> viewModelSaleControlAdapter = null;
        SaleControlClickListener viewModelClickListenerOnClickAndroidViewViewOnClickListener = null;

        // The mask 0x1f covers every bit, so any pending flag leads into the reads.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The mask 0x19 is tipText 0x1 plus dialog 0x8 plus invalidate 0x10. For example, a
            // set on tipText leaves flags 0x1, so only this block and the final statusText write
            // run.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tipText
                    status = viewModel.tipText;
                }
                // Registering even when status is null drops the listener on a previous dialog's
                // field; a new field replaces the old one in slot 0.
                updateRegistration(0, status);


                if (status != null) {
                    // read viewModel.tipText.get()
                    statusGet = status.get();
                }
            }
            // The mask 0x1c is content 0x4 plus 0x8 plus 0x10. The Spanned value is set as a
            // CharSequence, so its spans stay on priceText.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.content
                    price = viewModel.content;
                }
                updateRegistration(2, price);


                if (price != null) {
                    // read viewModel.content.get()
                    priceGet = price.get();
                }
            }
            // The mask 0x1a is title 0x2 plus 0x8 plus 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    name = viewModel.title;
                }
                updateRegistration(1, name);


                if (name != null) {
                    // read viewModel.title.get()
                    nameGet = name.get();
                }
            }
            // The mask 0x18 holds only the dialog and invalidate bits, because the adapter and
            // listener are plain fields. A field-change pass with flags from 0x1 to 0x7 therefore
            // never rewires them. With a null dialog both stay null, so the list loses its adapter
            // and the button its listener.
            if ((dirtyFlags & 0x18L) != 0 && viewModel != null) {
                // read viewModel.saleControlAdapter
                viewModelSaleControlAdapter = viewModel.saleControlAdapter;


                // read viewModel::onClick
                viewModelClickListenerOnClickAndroidViewViewOnClickListener = (((clickListenerOnClickAndroidViewViewOnClickListener == null) ? (clickListenerOnClickAndroidViewViewOnClickListener = new SaleControlClickListener()) : clickListenerOnClickAndroidViewViewOnClickListener).withViewModel(viewModel));
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.actionButton.setOnClickListener(viewModelClickListenerOnClickAndroidViewViewOnClickListener);
            this.listView.setAdapter(viewModelSaleControlAdapter);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, priceGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, nameGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusGet);
        }
    }
    // Listener Stub Implementations
    public static class SaleControlClickListener implements android.view.View.OnClickListener{
        private com.velroza.kkmy.merchants.view.dialog.SaleControlDialog viewModel;
        public SaleControlClickListener withViewModel(com.velroza.kkmy.merchants.view.dialog.SaleControlDialog value) {
            this.viewModel = value;
            // A null dialog yields null, so no listener is set rather than one with no target.
            return value == null ? null : this;
        }
        @Override
        @SensorsDataInstrumented
        public void onClick(android.view.View arg0) {
            // The dialog handles the click before the analytics helper records it on the same
            // view.
            this.viewModel.onClick(arg0); SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.tipText
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.content
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
