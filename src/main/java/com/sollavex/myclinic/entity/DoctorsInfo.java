/*
 * Clinic approval state plus a list of doctors, using the same five state constants as ClinicInfo,
 * carried as a Parcelable. writeToParcel writes the state and then the doctor list, and the Parcel
 * constructor reads those two values in that order.
 */
package com.sollavex.myclinic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DoctorsInfo implements Parcelable {
    public static final String INIT = "init";
    public static final String CREATED = "created";
    public static final String CHECKING = "checking";
    public static final String REJECTED = "rejected";
    public static final String APPROVED = "approved";

    public String clinicApproveState;
    public String clinicName;
    public ArrayList<Doctor> doctors;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clinicApproveState);
        dest.writeTypedList(this.doctors);
    }

    public DoctorsInfo() {
    }

    protected DoctorsInfo(Parcel in) {
        this.clinicApproveState = in.readString();
        // Each entry is rebuilt by Doctor.CREATOR, including its nested ClinicInfo; a null list
        // comes back as null.
        this.doctors = in.createTypedArrayList(Doctor.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DoctorsInfo> CREATOR = new Creator<DoctorsInfo>() {
        @Override
        public DoctorsInfo createFromParcel(Parcel in) {
            return new DoctorsInfo(in);
        }

        @Override
        public DoctorsInfo[] newArray(int size) {
            return new DoctorsInfo[size];
        }
    };
}
