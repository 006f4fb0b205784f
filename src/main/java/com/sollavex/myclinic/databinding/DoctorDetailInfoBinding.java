/*
 * Binds a doctor detail layout to a DoctorDetailViewModel. The constructor locates 24 views. After
 * that, setViewModel or a change in any of eight observable fields of the model sets a bit in
 * dirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and writes
 * only the affected values into the views. Bits 8 and 9 (a new model, or a full rebind) are part
 * of every mask, so either one refreshes all text, the avatar, the alpha, the scroll listener and
 * both click listeners together. Taps on the two clickable views go to the model's onClick and are
 * then reported to Sensors Data analytics.
 */
package com.sollavex.myclinic.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.widget.CircularImageView;
import com.sollavex.kkmy.widget.ObservableScrollView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.custom.CollapsibleTextView;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;
import com.sollavex.myclinic.mvvm.view.bindadapter.ViewBindingAdapter;
import com.sollavex.myclinic.mvvm.viewmodel.DoctorDetailViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DoctorDetailInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Holds the ids of views that are found by id rather than by tag, mapped to slots 12-23 of the
     * array that mapBindings builds; slots 0-11 are the views found by their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button backButton;
    /**
     * Holds the model last passed to setViewModel and is null until then; with a null model,
     * executeBindings writes null text into every bound view and unhooks the listeners.
     */
    private DoctorDetailViewModel viewModel;
    /**
     * Created on the first bind that has a model, then kept; later binds re-attach this same
     * instance to the current model instead of allocating a new one.
     */
    private DoctorDetailInfoClickListener viewModelClickListener;
    // bits 0-7: observable fields of the view model, bit 8: the view model itself, bit 9: full rebind
    private long dirtyFlags;
    public final TextView superiority;
    public final RelativeLayout rootLayout;
    public final ImageView clinicImage;
    public final CollapsibleTextView clinicDescription;
    public final CollapsibleTextView clinicSuperiority;
    public final TextView description;
    public final FrameLayout header;
    public final View line1;
    public final View line2;
    public final View line3;
    public final TextView time;
    public final TextView titleTextView;
    public final CircularImageView doctorAvatar;
    public final RelativeLayout clickablePanel;
    public final RelativeLayout phoneRow;
    public final RelativeLayout alphaContainer;
    public final ObservableScrollView scrollView;
    public final TextView clinicNameTextView;
    public final TextView clinicPhoneTextView;
    public final TextView divisionTextView;
    public final TextView nameTextView;
    public final TextView titleValueTextView;
    public final TextView workingHoursTextView;

    public DoctorDetailInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 is the number of observable slots (local field ids 0-7) this binding may register,
        // matching the cases in onFieldChange and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 8);
        this.dirtyFlags = -1L;
        // Fills a 24-slot array; each cast below relies on its slot holding exactly that view
        // type, so moving an id in sViewsWithIds or the layout means changing the matching index
        // here.
        Object[] bindings = mapBindings(bindingComponent, root, 24, includes, sViewsWithIds);
        rootLayout = (RelativeLayout) bindings[0];
        // Each view in slots 0-11 was located by its tag, and the tag is cleared once the view is
        // held in a field.
        this.rootLayout.setTag(null);
        backButton = (Button) bindings[22];
        clinicImage = (ImageView) bindings[11];
        this.clinicImage.setTag(null);
        clinicDescription = (CollapsibleTextView) bindings[16];
        clinicSuperiority = (CollapsibleTextView) bindings[19];
        description = (TextView) bindings[14];
        header = (FrameLayout) bindings[12];
        doctorAvatar = (CircularImageView) bindings[2];
        this.doctorAvatar.setTag(null);
        line1 = (View) bindings[15];
        line2 = (View) bindings[18];
        line3 = (View) bindings[21];
        clickablePanel = (RelativeLayout) bindings[6];
        this.clickablePanel.setTag(null);
        phoneRow = (RelativeLayout) bindings[13];
        alphaContainer = (RelativeLayout) bindings[10];
        this.alphaContainer.setTag(null);
        scrollView = (ObservableScrollView) bindings[1];
        this.scrollView.setTag(null);
        superiority = (TextView) bindings[17];
        time = (TextView) bindings[20];
        titleTextView = (TextView) bindings[23];
        clinicNameTextView = (TextView) bindings[7];
        this.clinicNameTextView.setTag(null);
        clinicPhoneTextView = (TextView) bindings[8];
        this.clinicPhoneTextView.setTag(null);
        divisionTextView = (TextView) bindings[4];
        this.divisionTextView.setTag(null);
        nameTextView = (TextView) bindings[3];
        this.nameTextView.setTag(null);
        titleValueTextView = (TextView) bindings[5];
        this.titleValueTextView.setTag(null);
        workingHoursTextView = (TextView) bindings[9];
        this.workingHoursTextView.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // Leaves a full rebind pending, so the first executeBindings fills every bound view even
        // before any model is set.
        invalidateAll();
    }

    /**
     * Sets bit 9 alone, replacing any other pending bits; that is enough because 512 is in every
     * mask of executeBindings. For example, 512 & 776 != 0, so the name text is rewritten.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (101 == variableId) {
            setViewModel((DoctorDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(DoctorDetailViewModel viewModel) {
        // The model is stored before bit 8 is set, so a rebind started by that bit reads the new
        // model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 256L;
        }
        // Tells property-change listeners of this binding that variable 101 changed, before the
        // rebind is requested.
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // each local field id is one observable of the view model; field id 0 means its whole value changed
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelProfileImageUrl((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelClinicName((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelClinicPhone((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelWorkingDateAndHours((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelAlpha((ObservableField<Integer>) object, fieldId);
            case 7:
                return onChangeViewModelDivision((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Every onChange handler below follows this pattern. On field id 0 it sets its own bit: title
     * 1, profile image URL 2, clinic name 4, name 8, clinic phone 16, working hours 32, alpha 64,
     * division 128. Any other field id is ignored.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        boolean handled = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                handled = true;
        }
        return handled;
    }

    private boolean onChangeViewModelProfileImageUrl(ObservableField<String> viewModelProfileImageUrl, int fieldId) {
        boolean handled = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                handled = true;
        }
        return handled;
    }

    private boolean onChangeViewModelClinicName(ObservableField<String> viewModelClinicName, int fieldId) {
        boolean handled = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 4L;
                }
                handled = true;
        }
        return handled;
    }

    private boolean onChangeViewModelName(ObservableField<String> viewModelName, int fieldId) {
        boolean handled = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 8L;
                }
                handled = true;
        }
        return handled;
    }

    private boolean onChangeViewModelClinicPhone(ObservableField<String> viewModelClinicPhone, int fieldId) {
        boolean handled = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 16L;
                }
                handled = true;
        }
        return handled;
    }

    private boolean onChangeViewModelWorkingDateAndHours(ObservableField<String> viewModelWorkingDateAndHours, int fieldId) {
        boolean handled = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 32L;
                }
                handled = true;
        }
        return handled;
    }

    private boolean onChangeViewModelAlpha(ObservableField<Integer> viewModelAlpha, int fieldId) {
        boolean handled = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 64L;
                }
                handled = true;
        }
        return handled;
    }

    private boolean onChangeViewModelDivision(ObservableField<String> viewModelDivision, int fieldId) {
        boolean handled = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 128L;
                }
                handled = true;
        }
        return handled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copying and zeroing the flags under the lock means a change that arrives while views are
        // being written sets a fresh bit, and the next pass handles it rather than losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ObservableScrollView.ScrollViewListener scrollViewListener = null;
        DoctorDetailInfoClickListener viewModelClickListenerJavaLangObjectNull = null;
        String viewModelTitleGet = null;
        String viewModelProfileImageUrlGet = null;
        String viewModelClinicNameGet = null;
        String viewModelNameGet = null;
        String viewModelClinicPhoneGet = null;
        ObservableField<String> viewModelWorkingDateAndHours = null;
        String viewModelWorkingDateAndHoursGet = null;
        ObservableField<Integer> viewModelAlpha = null;
        Integer viewModelAlphaGet = null;
        int viewModelAlphaValue = 0;
        ObservableField<String> viewModelDivision = null;
        String viewModelDivisionGet = null;
        DoctorDetailViewModel viewModel = this.viewModel;
        // 1023 covers bits 0-9, so nothing is read when no bit is pending.
        if ((dirtyFlags & 1023L) != 0) {
            // 768 is bits 8 and 9, meaning the model may be new. With a null model this branch is
            // skipped, so both listener locals stay null and are cleared from the views below.
            if ((dirtyFlags & 768L) != 0 && viewModel != null) {
                scrollViewListener = viewModel.scrollViewListener;
                if (viewModelClickListener == null) {
                    viewModelClickListenerJavaLangObjectNull = new DoctorDetailInfoClickListener();
                    this.viewModelClickListener = viewModelClickListenerJavaLangObjectNull;
                } else {
                    viewModelClickListenerJavaLangObjectNull = this.viewModelClickListener;
                }
                // Inside this branch the model is non-null, so attach returns the cached instance
                // itself.
                viewModelClickListenerJavaLangObjectNull = viewModelClickListenerJavaLangObjectNull.attach(viewModel);
            }
            if ((dirtyFlags & 769L) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
                // Moves the change listener for slot 0 from any earlier title observable to the
                // current model's, or drops it when there is no model. Without this, title changes
                // on a newly set model would never reach onFieldChange.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 770L) != 0) {
                ObservableField<String> viewModelProfileImageUrl = null;
                if (viewModel != null) {
                    viewModelProfileImageUrl = viewModel.profileImageUrl;
                }
                updateRegistration(1, viewModelProfileImageUrl);
                if (viewModelProfileImageUrl != null) {
                    viewModelProfileImageUrlGet = viewModelProfileImageUrl.get();
                }
            }
            if ((dirtyFlags & 772L) != 0) {
                ObservableField<String> viewModelClinicName = null;
                if (viewModel != null) {
                    viewModelClinicName = viewModel.clinicName;
                }
                updateRegistration(2, viewModelClinicName);
                if (viewModelClinicName != null) {
                    viewModelClinicNameGet = viewModelClinicName.get();
                }
            }
            if ((dirtyFlags & 776L) != 0) {
                ObservableField<String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.name;
                }
                updateRegistration(3, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 784L) != 0) {
                ObservableField<String> viewModelClinicPhone = null;
                if (viewModel != null) {
                    viewModelClinicPhone = viewModel.clinicPhone;
                }
                updateRegistration(4, viewModelClinicPhone);
                if (viewModelClinicPhone != null) {
                    viewModelClinicPhoneGet = viewModelClinicPhone.get();
                }
            }
            if ((dirtyFlags & 800L) != 0) {
                viewModelWorkingDateAndHours = null;
                if (viewModel != null) {
                    viewModelWorkingDateAndHours = viewModel.workingDateAndHours;
                }
                updateRegistration(5, viewModelWorkingDateAndHours);
                if (viewModelWorkingDateAndHours != null) {
                    viewModelWorkingDateAndHoursGet = viewModelWorkingDateAndHours.get();
                }
            }
            if ((dirtyFlags & 832L) != 0) {
                if (viewModel != null) {
                    viewModelAlpha = viewModel.alpha;
                }
                updateRegistration(6, viewModelAlpha);
                if (viewModelAlpha != null) {
                    viewModelAlphaGet = viewModelAlpha.get();
                }
                // A null alpha, from no model or an empty field, becomes 0 here instead of
                // throwing on unboxing.
                viewModelAlphaValue = safeUnbox(viewModelAlphaGet);
            }
            if ((dirtyFlags & 896L) != 0) {
                viewModelDivision = null;
                if (viewModel != null) {
                    viewModelDivision = viewModel.division;
                }
                updateRegistration(7, viewModelDivision);
                if (viewModelDivision != null) {
                    viewModelDivisionGet = viewModelDivision.get();
                }
            }
        }
        // Field changes never alter the listeners, so they are only reset when the model changes
        // or a full rebind is pending.
        if ((dirtyFlags & 768L) != 0) {
            this.clinicImage.setOnClickListener(viewModelClickListenerJavaLangObjectNull);
            this.clickablePanel.setOnClickListener(viewModelClickListenerJavaLangObjectNull);
            this.scrollView.setScrollViewListener(scrollViewListener);
        }
        if ((dirtyFlags & 770L) != 0) {
            // The URL is passed through even when null, along with the icon_default_doctor
            // drawable and a null bitmap.
            ImageBindingAdapter.loadImage(this.doctorAvatar, viewModelProfileImageUrlGet, false, getDrawableFromResource(this.doctorAvatar, R.drawable.icon_default_doctor), (Bitmap) null);
        }
        if ((dirtyFlags & 832L) != 0) {
            // The value is 0 whenever the model or its alpha is null, as set by safeUnbox above.
            ViewBindingAdapter.setMutateAlpha(this.alphaContainer, viewModelAlphaValue);
        }
        if ((dirtyFlags & 772L) != 0) {
            // Null text is passed on as is; the adapter leaves the view untouched when the new
            // text equals what it already shows.
            TextViewBindingAdapter.setText(this.clinicNameTextView, viewModelClinicNameGet);
        }
        if ((dirtyFlags & 784L) != 0) {
            TextViewBindingAdapter.setText(this.clinicPhoneTextView, viewModelClinicPhoneGet);
        }
        if ((dirtyFlags & 896L) != 0) {
            TextViewBindingAdapter.setText(this.divisionTextView, viewModelDivisionGet);
        }
        if ((dirtyFlags & 776L) != 0) {
            TextViewBindingAdapter.setText(this.nameTextView, viewModelNameGet);
        }
        if ((dirtyFlags & 769L) != 0) {
            TextViewBindingAdapter.setText(this.titleValueTextView, viewModelTitleGet);
        }
        if ((dirtyFlags & 800L) != 0) {
            TextViewBindingAdapter.setText(this.workingHoursTextView, viewModelWorkingDateAndHoursGet);
        }
    }

    static {
        // Slot numbers start at 12, right after the tagged views in slots 0-11, and must stay in
        // step with the indexes used in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 12);
        sViewsWithIds.put(R.id.rl_doctor_phone, 13);
        sViewsWithIds.put(R.id.description, 14);
        sViewsWithIds.put(R.id.line1, 15);
        sViewsWithIds.put(R.id.ct_clinic_description, 16);
        sViewsWithIds.put(R.id.superiority, 17);
        sViewsWithIds.put(R.id.line2, 18);
        sViewsWithIds.put(R.id.ct_clinic_superiority, 19);
        sViewsWithIds.put(R.id.time, 20);
        sViewsWithIds.put(R.id.line3, 21);
        sViewsWithIds.put(R.id.back_btn, 22);
        sViewsWithIds.put(R.id.title_tv, 23);
    }

    /**
     * One instance is shared by both clickable views and forwards each click to whichever model it
     * was last attached to.
     */
    public static class DoctorDetailInfoClickListener implements View.OnClickListener {
        private DoctorDetailViewModel viewModel;

        /**
         * Returns itself for a non-null model and null otherwise. The caller hands the result
         * straight to setOnClickListener, so a missing model clears the listener.
         */
        public DoctorDetailInfoClickListener attach(DoctorDetailViewModel value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // The model's handler runs before the click is reported. In this binding, views only
            // receive the listener after attach with a non-null model, so the model is set when
            // this runs.
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
