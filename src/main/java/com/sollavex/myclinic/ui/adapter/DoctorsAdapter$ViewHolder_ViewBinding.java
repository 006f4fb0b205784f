/*
 * Finds the six views of a doctor row by id and stores them in the fields of
 * DoctorsAdapter.ViewHolder. ButterKnife.bind creates this class when the holder is built. unbind
 * then clears those fields, and it may run only once per binding.
 */
package com.sollavex.myclinic.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velroza.kkmy.merchants.ui.widget.CircularImageView;
import com.sollavex.myclinic.R;

public class DoctorsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DoctorsAdapter.ViewHolder target;

    public DoctorsAdapter$ViewHolder_ViewBinding(DoctorsAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no view with this id or the view is not
        // of the requested class. The quoted field name appears in that error message.
        target.mIvDoctor = Utils.findRequiredViewAsType(source, R.id.iv_doctor, "field 'mIvDoctor'", CircularImageView.class);
        target.mTvDoctorName = Utils.findRequiredViewAsType(source, R.id.tv_doctor_name, "field 'mTvDoctorName'", TextView.class);
        target.mTvDoctorDepartment = Utils.findRequiredViewAsType(source, R.id.tv_doctor_department, "field 'mTvDoctorDepartment'", TextView.class);
        target.mTvDoctorPosition = Utils.findRequiredViewAsType(source, R.id.tv_doctor_position, "field 'mTvDoctorPosition'", TextView.class);
        target.mTvDoctorServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_doctor_service_time, "field 'mTvDoctorServiceTime'", TextView.class);
        target.mTvDoctorSuperiority = Utils.findRequiredViewAsType(source, R.id.tv_doctor_superiority, "field 'mTvDoctorSuperiority'", TextView.class);
    }

    @Override
    public void unbind() {
        DoctorsAdapter.ViewHolder target = this.target;
        // The first call sets target to null, so any second call ends here with an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row views.
        target.mIvDoctor = null;
        target.mTvDoctorName = null;
        target.mTvDoctorDepartment = null;
        target.mTvDoctorPosition = null;
        target.mTvDoctorServiceTime = null;
        target.mTvDoctorSuperiority = null;
    }
}
