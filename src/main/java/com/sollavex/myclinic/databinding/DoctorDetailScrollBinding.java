/*
 * Binds a scrolling doctor detail layout to a DoctorDetailViewModel through a dirty-bit scheme. A
 * change in any of seven observable fields of the model sets bits 0-6, setViewModel sets bit 7,
 * and invalidateAll sets bit 8. executeBindings takes and clears those bits, re-registers and
 * reads only the observables whose masks match, and then writes text, the avatar image, the scroll
 * listener and one shared click listener into the views. The shared listener serves two images and
 * a layout; it forwards taps to the model's onClick and then reports them to Sensors Data
 * analytics.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.widget.CircularImageView;
import com.sollavex.kkmy.widget.ObservableScrollView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.custom.CollapsibleTextView;
import com.sollavex.myclinic.mvvm.view.bindadapter.ImageBindingAdapter;
import com.sollavex.myclinic.mvvm.viewmodel.DoctorDetailViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DoctorDetailScrollBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps ids of views found by id rather than by tag to slots 12-17 of the mapBindings array;
     * slots 0-11 are the views found by their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    public final Button backButton;
    /**
     * Holds the model last passed to setViewModel and is null until then; with a null model,
     * executeBindings writes null text and unhooks the listeners.
     */
    private DoctorDetailViewModel viewModel;
    /**
     * Created on the first bind with a model and then reused, being re-attached to each new model.
     */
    private DoctorDetailScrollClickListener viewModelClickListener;
    // bits 0-6: observable fields of the view model, bit 7: the view model itself, bit 8: full rebind
    private long dirtyFlags;
    public final RelativeLayout rootLayout;
    public final ImageView firstClickableImage;
    public final ImageView secondClickableImage;
    public final CollapsibleTextView clinicDescription;
    public final CollapsibleTextView clinicSuperiority;
    public final FrameLayout header;
    public final LinearLayout clickableLayout;
    public final RelativeLayout titleBar;
    public final TextView titleTextView;
    public final CircularImageView doctorAvatar;
    public final ObservableScrollView scrollView;
    public final TextView clinicNameTextView;
    public final TextView clinicPhoneTextView;
    public final TextView divisionTextView;
    public final TextView nameTextView;
    public final TextView titleValueTextView;
    public final TextView workingHoursTextView;

    public DoctorDetailScrollBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 is the number of observable slots (local field ids 0-6), matching onFieldChange
        // and the updateRegistration calls.
        super(bindingComponent, root, 7);
        this.dirtyFlags = -1L;
        // Fills 18 slots; each cast below assumes its slot holds that exact view type, so changing
        // sViewsWithIds means changing these indexes too.
        Object[] bindings = mapBindings(bindingComponent, root, 18, includes, sViewsWithIds);
        rootLayout = (RelativeLayout) bindings[0];
        // Each view in slots 0-11 was located by its tag, and the tag is cleared once the view is
        // held in a field.
        this.rootLayout.setTag(null);
        backButton = (Button) bindings[16];
        firstClickableImage = (ImageView) bindings[10];
        this.firstClickableImage.setTag(null);
        secondClickableImage = (ImageView) bindings[11];
        this.secondClickableImage.setTag(null);
        clinicDescription = (CollapsibleTextView) bindings[13];
        clinicSuperiority = (CollapsibleTextView) bindings[14];
        header = (FrameLayout) bindings[12];
        doctorAvatar = (CircularImageView) bindings[2];
        this.doctorAvatar.setTag(null);
        clickableLayout = (LinearLayout) bindings[6];
        this.clickableLayout.setTag(null);
        titleBar = (RelativeLayout) bindings[15];
        scrollView = (ObservableScrollView) bindings[1];
        this.scrollView.setTag(null);
        titleTextView = (TextView) bindings[17];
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
        // Leaves a full rebind pending, so the first pass fills every bound view even with no
        // model yet.
        invalidateAll();
    }

    /**
     * Sets bit 8 alone, which is in every mask of executeBindings. For example, 256 & 448 != 0, so
     * the division text is rewritten.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 256L;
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
        // The model is stored before bit 7 is set, so the rebind it triggers reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 128L;
        }
        // Notifies property-change listeners of this binding about variable 101 before asking for
        // the rebind.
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
                return onChangeViewModelDivision((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Every onChange handler below acts only on field id 0 and sets its own bit: title 1, profile
     * image URL 2, clinic name 4, name 8, clinic phone 16, working hours 32, division 64.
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

    private boolean onChangeViewModelDivision(ObservableField<String> viewModelDivision, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Copying and zeroing the flags under the lock keeps a change that arrives during this
        // pass for the next one instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ObservableScrollView.ScrollViewListener scrollViewListener = null;
        DoctorDetailScrollClickListener viewModelClickListenerJavaLangObjectNull = null;
        String viewModelTitleGet = null;
        String viewModelProfileImageUrlGet = null;
        String viewModelClinicNameGet = null;
        String viewModelNameGet = null;
        String viewModelClinicPhoneGet = null;
        String viewModelWorkingDateAndHoursGet = null;
        String viewModelDivisionGet = null;
        DoctorDetailViewModel viewModel = this.viewModel;
        // 511 covers bits 0-8, so nothing is read when nothing is pending.
        if ((dirtyFlags & 511L) != 0) {
            // 384 is bits 7 and 8, meaning the model may be new. With a null model both listener
            // locals stay null and are cleared from the views below.
            if ((dirtyFlags & 384L) != 0 && viewModel != null) {
                scrollViewListener = viewModel.scrollViewListener;
                if (viewModelClickListener == null) {
                    viewModelClickListenerJavaLangObjectNull = new DoctorDetailScrollClickListener();
                    this.viewModelClickListener = viewModelClickListenerJavaLangObjectNull;
                } else {
                    viewModelClickListenerJavaLangObjectNull = this.viewModelClickListener;
                }
                // The model is non-null here, so attach hands back the cached instance.
                viewModelClickListenerJavaLangObjectNull = viewModelClickListenerJavaLangObjectNull.attach(viewModel);
            }
            if ((dirtyFlags & 385L) != 0) {
                ObservableField<String> viewModelTitle = null;
                if (viewModel != null) {
                    viewModelTitle = viewModel.title;
                }
                // Moves the slot 0 registration to the current model's title observable, or drops
                // it when there is no model. Without this, a new model's title changes would go
                // unheard.
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 386L) != 0) {
                ObservableField<String> viewModelProfileImageUrl = null;
                if (viewModel != null) {
                    viewModelProfileImageUrl = viewModel.profileImageUrl;
                }
                updateRegistration(1, viewModelProfileImageUrl);
                if (viewModelProfileImageUrl != null) {
                    viewModelProfileImageUrlGet = viewModelProfileImageUrl.get();
                }
            }
            if ((dirtyFlags & 388L) != 0) {
                ObservableField<String> viewModelClinicName = null;
                if (viewModel != null) {
                    viewModelClinicName = viewModel.clinicName;
                }
                updateRegistration(2, viewModelClinicName);
                if (viewModelClinicName != null) {
                    viewModelClinicNameGet = viewModelClinicName.get();
                }
            }
            if ((dirtyFlags & 392L) != 0) {
                ObservableField<String> viewModelName = null;
                if (viewModel != null) {
                    viewModelName = viewModel.name;
                }
                updateRegistration(3, viewModelName);
                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.get();
                }
            }
            if ((dirtyFlags & 400L) != 0) {
                ObservableField<String> viewModelClinicPhone = null;
                if (viewModel != null) {
                    viewModelClinicPhone = viewModel.clinicPhone;
                }
                updateRegistration(4, viewModelClinicPhone);
                if (viewModelClinicPhone != null) {
                    viewModelClinicPhoneGet = viewModelClinicPhone.get();
                }
            }
            if ((dirtyFlags & 416L) != 0) {
                ObservableField<String> viewModelWorkingDateAndHours = null;
                if (viewModel != null) {
                    viewModelWorkingDateAndHours = viewModel.workingDateAndHours;
                }
                updateRegistration(5, viewModelWorkingDateAndHours);
                if (viewModelWorkingDateAndHours != null) {
                    viewModelWorkingDateAndHoursGet = viewModelWorkingDateAndHours.get();
                }
            }
            if ((dirtyFlags & 448L) != 0) {
                ObservableField<String> viewModelDivision = null;
                if (viewModel != null) {
                    viewModelDivision = viewModel.division;
                }
                updateRegistration(6, viewModelDivision);
                if (viewModelDivision != null) {
                    viewModelDivisionGet = viewModelDivision.get();
                }
            }
        }
        // The same listener object, or null, goes to all three clickable views, and only when the
        // model changes or a full rebind is pending.
        if ((dirtyFlags & 384L) != 0) {
            this.firstClickableImage.setOnClickListener(viewModelClickListenerJavaLangObjectNull);
            this.secondClickableImage.setOnClickListener(viewModelClickListenerJavaLangObjectNull);
            this.clickableLayout.setOnClickListener(viewModelClickListenerJavaLangObjectNull);
            this.scrollView.setScrollViewListener(scrollViewListener);
        }
        if ((dirtyFlags & 386L) != 0) {
            // A null URL is passed through as is, together with the icon_default_doctor drawable
            // and a null bitmap.
            ImageBindingAdapter.loadImage(this.doctorAvatar, viewModelProfileImageUrlGet, false, getDrawableFromResource(this.doctorAvatar, R.drawable.icon_default_doctor), (Bitmap) null);
        }
        if ((dirtyFlags & 388L) != 0) {
            // The adapter leaves the view untouched when the text is unchanged.
            TextViewBindingAdapter.setText(this.clinicNameTextView, viewModelClinicNameGet);
        }
        if ((dirtyFlags & 400L) != 0) {
            TextViewBindingAdapter.setText(this.clinicPhoneTextView, viewModelClinicPhoneGet);
        }
        if ((dirtyFlags & 448L) != 0) {
            TextViewBindingAdapter.setText(this.divisionTextView, viewModelDivisionGet);
        }
        if ((dirtyFlags & 392L) != 0) {
            TextViewBindingAdapter.setText(this.nameTextView, viewModelNameGet);
        }
        if ((dirtyFlags & 385L) != 0) {
            TextViewBindingAdapter.setText(this.titleValueTextView, viewModelTitleGet);
        }
        if ((dirtyFlags & 416L) != 0) {
            TextViewBindingAdapter.setText(this.workingHoursTextView, viewModelWorkingDateAndHoursGet);
        }
    }

    static {
        // Slots 12-17 follow the twelve tagged views and must match the indexes read in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 12);
        sViewsWithIds.put(R.id.ct_clinic_description, 13);
        sViewsWithIds.put(R.id.ct_clinic_superiority, 14);
        sViewsWithIds.put(R.id.rl_title_bar, 15);
        sViewsWithIds.put(R.id.back_btn, 16);
        sViewsWithIds.put(R.id.title_tv, 17);
    }

    /**
     * One instance serves all three clickable views and forwards clicks to the model it was last
     * attached to.
     */
    public static class DoctorDetailScrollClickListener implements View.OnClickListener {
        private DoctorDetailViewModel viewModel;

        /**
         * Returns null for a null model so the caller can pass the result straight to
         * setOnClickListener and clear the listener.
         */
        public DoctorDetailScrollClickListener attach(DoctorDetailViewModel value) {
            this.viewModel = value;
            if (value == null) {
                return null;
            }
            return this;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View arg0) {
            // Views only get this listener after attach with a non-null model, so the model is set
            // when this runs. Its handler runs before the analytics call.
            this.viewModel.onClick(arg0);
            SensorsDataAutoTrackHelper.trackViewOnClick(arg0);
        }
    }
}
