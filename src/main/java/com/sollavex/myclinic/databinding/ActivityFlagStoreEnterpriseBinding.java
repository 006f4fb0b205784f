/*
 * Keeps sixteen view-model fields and their views in step. setViewModel and onFieldChange only set
 * bits in dirtyFlags and ask for a rebind; executeBindings later takes and clears the bits and
 * writes the views. That pass first re-registers the fields whose bits, or either top bit, are
 * set, then writes each dirty slot through the texts or sections table at the same index.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.viewModel.FlagShipStoreAboutViewModel;

/**
 * Binding of activity_flag_store_enterprise (written for FlagStoreEnterpriseActivity, which had none):
 * the store's about page. Each observable field of FlagShipStoreAboutViewModel is registered under its
 * own local id and sets its own dirty bit (0x1 << id); 0x10000 is a new view model and 0x20000 a full
 * invalidation. Texts go to the TextViews, visibilities to their sections, and the back button calls
 * the view model's onClick.
 */
public class ActivityFlagStoreEnterpriseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * There are sixteen observable slots with local ids 0 to 15, and onFieldChange rejects any id
     * outside this range.
     */
    private static final int FIELDS = 16;
    private final LinearLayout rootLayout;
    public final ImageView backButton;
    public final TextView titleText;
    public final TextView supplierNameText;
    public final LinearLayout introLayout;
    public final TextView introText;
    public final TextView countText;
    public final LinearLayout mainLayout;
    public final TextView mainText;
    public final LinearLayout contactLayout;
    public final LinearLayout addressLayout;
    public final TextView addressText;
    public final LinearLayout phoneLayout;
    public final TextView phoneText;
    public final LinearLayout mailLayout;
    public final TextView mailText;
    public final LinearLayout urlLayout;
    public final TextView urlText;
    private FlagShipStoreAboutViewModel viewModel;
    private ClickListenerImpl clickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x20000
     * before any pass runs.
     */
    private long dirtyFlags = -1L;

    public ActivityFlagStoreEnterpriseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, FIELDS);
        // 18 is the number of indexed views, from 0 for the root through 17 for urlText.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.supplierNameText = (TextView) bindings[3];
        this.introLayout = (LinearLayout) bindings[4];
        this.introText = (TextView) bindings[5];
        this.countText = (TextView) bindings[6];
        this.mainLayout = (LinearLayout) bindings[7];
        this.mainText = (TextView) bindings[8];
        this.contactLayout = (LinearLayout) bindings[9];
        this.addressLayout = (LinearLayout) bindings[10];
        this.addressText = (TextView) bindings[11];
        this.phoneLayout = (LinearLayout) bindings[12];
        this.phoneText = (TextView) bindings[13];
        this.mailLayout = (LinearLayout) bindings[14];
        this.mailText = (TextView) bindings[15];
        this.urlLayout = (LinearLayout) bindings[16];
        this.urlText = (TextView) bindings[17];
        // Index 0 was cleared above; this loop clears the binding tags of the other seventeen
        // views.
        for (int i = 1; i < 18; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 0x20000 alone forces every slot, every
            // registration and the click listener.
            dirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (101 == variableId) {
            setViewModel((FlagShipStoreAboutViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(FlagShipStoreAboutViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    public FlagShipStoreAboutViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // BR._all is the id reported for a whole-value change. For example, introVisibility (slot
        // 4) sets 1 << 4 = 0x10, so the next pass re-registers and writes only introLayout.
        if (localFieldId >= 0 && localFieldId < FIELDS && fieldId == com.sollavex.myclinic.BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    /** The view model's fields in local-id order. */
    private static ObservableField<?>[] fields(FlagShipStoreAboutViewModel m) {
        // The index in this array is the local id used for registration and dirty bits, so
        // reordering it also requires the texts and sections tables to change.
        return new ObservableField<?>[]{m.title, m.supplierName, m.introText, m.countText, m.introVisibility,
                m.mainText, m.mainVisibility, m.contactVisibility, m.addressVisibility, m.addressText,
                m.phoneVisibility, m.phoneText, m.mailVisibility, m.mailText, m.urlVisibility, m.urlText};
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change that arrives while the views
        // are being written sets its bit again for another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FlagShipStoreAboutViewModel viewModel = this.viewModel;
        Object[] values = new Object[FIELDS];
        if (viewModel != null) {
            ObservableField<?>[] fields = fields(viewModel);
            for (int i = 0; i < FIELDS; i++) {
                // A registration moves only when its slot's bit or a top bit is set, so a new
                // model re-registers all sixteen fields.
                if ((dirtyFlags & (0x30000L | (1L << i))) != 0) {
                    updateRegistration(i, fields[i]);
                }
                // Every field is read on each pass, but only dirty slots are written below; with
                // no model, all values stay null.
                values[i] = fields[i] == null ? null : fields[i].get();
            }
        }
        long all = 0x30000L;
        if ((dirtyFlags & 0x30000L) != 0) {
            // One listener instance is reused and pointed at the current model; with no model, the
            // back button gets no listener.
            this.backButton.setOnClickListener(viewModel == null ? null
                    : (clickListener == null ? clickListener = new ClickListenerImpl() : clickListener).setValue(viewModel));
        }
        // At each local id exactly one of the two tables is non-null, so every slot goes either to
        // a TextView or to a section's visibility.
        TextView[] texts = {titleText, supplierNameText, introText, countText, null, mainText, null, null, null,
                addressText, null, phoneText, null, mailText, null, urlText};
        View[] sections = {null, null, null, null, introLayout, null, mainLayout, contactLayout, addressLayout,
                null, phoneLayout, null, mailLayout, null, urlLayout, null};
        for (int i = 0; i < FIELDS; i++) {
            if ((dirtyFlags & (all | (1L << i))) == 0) {
                continue;
            }
            if (texts[i] != null) {
                TextViewBindingAdapter.setText(texts[i], (CharSequence) values[i]);
            } else if (sections[i] != null) {
                // safeUnbox turns null into 0, which is View.VISIBLE, so a section with no value
                // is shown; a non-null value must be VISIBLE, INVISIBLE or GONE.
                sections[i].setVisibility(safeUnbox((Integer) values[i]));
            }
        }
    }

    public static class ClickListenerImpl implements View.OnClickListener {
        private FlagShipStoreAboutViewModel value;

        public ClickListenerImpl setValue(FlagShipStoreAboutViewModel value) {
            this.value = value;
            // A null model yields no listener at all, rather than one whose onClick would
            // dereference null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onClick(view);
        }
    }
}
