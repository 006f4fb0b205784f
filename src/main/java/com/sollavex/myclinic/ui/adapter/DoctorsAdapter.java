/*
 * Fills a list of doctor rows from an ArrayList of Doctor, showing the name, first department,
 * title, service time, speciality text and a scaled avatar. getView inflates item_doctor only when
 * no recycled view is passed in. It stores a ButterKnife-bound ViewHolder in the view's tag, so
 * later calls reuse the same holder. The adapter keeps the caller's list itself rather than a
 * copy, so count and items follow whatever that list holds when the list view asks.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.ui.widget.CircularImageView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.Doctor;
import com.sollavex.myclinic.qiniu.QiniuUploader;
import com.sollavex.myclinic.util.RequestParamsUtil;

import java.util.ArrayList;

public class DoctorsAdapter extends BaseAdapter {

    ArrayList<Doctor> doctors;
    Context context;
    private ImageLoaderHelper imageLoader;

    public DoctorsAdapter(Context context, ArrayList<Doctor> doctors) {
        this.doctors = doctors;
        this.context = context;
        imageLoader = new ImageLoaderHelper(context);

    }

    @Override
    public int getCount() {
        return doctors.size();
    }

    @Override
    public Object getItem(int position) {
        return doctors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so an id does not follow a doctor when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view already carries its holder in the tag, so inflation and view lookup
        // happen only for new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_doctor, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Doctor doctor = doctors.get(position);
        //姓名
        holder.mTvDoctorName.setText(doctor.name);
        //科室
        holder.mTvDoctorDepartment.setText("");
        if (doctor.divisions != null) {
            // Only the first division is shown. The text stays empty when the list is null or empty.
            if (doctor.divisions.size() != 0) {
                holder.mTvDoctorDepartment.setText(doctor.divisions.get(0));
            }
        }
        //职称
        holder.mTvDoctorPosition.setText(doctor.title);
        //服务时间
        String servicePrefix = "服务时间 : ";
        // A null workingHours becomes an empty string before formatting. The prefixed result and
        // the bare prefix are both passed to valueOrDefault.
        holder.mTvDoctorServiceTime.setText(RequestParamsUtil.valueOrDefault(servicePrefix + RequestParamsUtil.formatWorkingTime(doctor.workingDates, doctor.workingHours == null ? "" : doctor.workingHours), servicePrefix));
        //擅长诊治
        if (doctor.superiority == null || doctor.superiority.length() == 0) {
            String superiorityText = "擅长诊疗 : 未填写";
            String superiorityPrefix = "擅长诊疗 : ";

            holder.mTvDoctorSuperiority.setText(RequestParamsUtil.valueOrDefault(superiorityText, superiorityPrefix));
        } else {
            String superiorityText = "擅长诊疗 : " + doctor.superiority;
            String superiorityPrefix = "擅长诊疗 : ";
            holder.mTvDoctorSuperiority.setText(RequestParamsUtil.valueOrDefault(superiorityText, superiorityPrefix));
        }
        //医生头像
        imageLoader.displayImage(QiniuUploader.buildScaledUrl(doctor.profileImageUrl, holder.mIvDoctor.getLayoutParams().width, holder.mIvDoctor.getLayoutParams().height), holder.mIvDoctor, R.drawable.icon_default_doctor);
        return convertView;
    }


    /**
     * ButterKnife.bind fills the annotated fields through DoctorsAdapter$ViewHolder_ViewBinding,
     * so each id must exist in item_doctor with the matching type.
     */
    static class ViewHolder {
        @BindView(R.id.iv_doctor)
        CircularImageView mIvDoctor;
        @BindView(R.id.tv_doctor_name)
        TextView mTvDoctorName;
        @BindView(R.id.tv_doctor_department)
        TextView mTvDoctorDepartment;
        @BindView(R.id.tv_doctor_position)
        TextView mTvDoctorPosition;
        @BindView(R.id.tv_doctor_service_time)
        TextView mTvDoctorServiceTime;
        @BindView(R.id.tv_doctor_superiority)
        TextView mTvDoctorSuperiority;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
