/*
 * Doctor profile with lists of divisions and working dates, an optional nested ClinicInfo and a
 * type string, passed between components as a Parcelable. writeToParcel emits fourteen values in
 * declaration order, and the Parcel constructor reads them back in exactly that order. A new field
 * must therefore be added at the same position in both methods.
 */
package com.sollavex.myclinic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Doctor implements Parcelable {
    /**
     * Possible doctorType values; the field stays a plain string, and nothing here checks it
     * against them.
     */
    public static final String NORMAL = "normal";
    public static final String TCM = "herbalist";

    public int id;
    public String name;
    public String title;
    public List<String> divisions;
    public String description;
    public String superiority;
    public String workingHours;
    public String clinicName;
    public String clinicPhone;
    public String profileImageUrl;
    public List<String> workingDates;
    /**
     * Written with writeParcelable, so a null clinic survives the round trip. The clinic must not
     * list this same Doctor object among its doctors, or writing would loop between the two.
     */
    public ClinicInfo clinic;
    public String doctorType;
    public String shareUrl;


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeStringList(this.divisions);
        dest.writeString(this.description);
        dest.writeString(this.superiority);
        dest.writeString(this.workingHours);
        dest.writeString(this.clinicName);
        dest.writeString(this.clinicPhone);
        dest.writeString(this.profileImageUrl);
        dest.writeStringList(this.workingDates);
        dest.writeParcelable(this.clinic, flags);
        dest.writeString(this.doctorType);
        dest.writeString(this.shareUrl);
    }

    public Doctor() {
    }

    protected Doctor(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.title = in.readString();
        this.divisions = in.createStringArrayList();
        this.description = in.readString();
        this.superiority = in.readString();
        this.workingHours = in.readString();
        this.clinicName = in.readString();
        this.clinicPhone = in.readString();
        this.profileImageUrl = in.readString();
        this.workingDates = in.createStringArrayList();
        this.clinic = in.readParcelable(ClinicInfo.class.getClassLoader());
        this.doctorType = in.readString();
        this.shareUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Doctor> CREATOR = new Creator<Doctor>() {
        @Override
        public Doctor createFromParcel(Parcel in) {
            return new Doctor(in);
        }

        @Override
        public Doctor[] newArray(int size) {
            return new Doctor[size];
        }
    };
}
