/*
 * Clinic operating figures, three ints and a size string, that can be parcelled or built from
 * JSON. The Parcel constructor reads int, int, string, int in the same order that writeToParcel
 * writes them.
 */
package com.sollavex.myclinic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class ClinicOperateInfo implements Parcelable {

    public int doctorCount;
    public int openYear;
    public String size;
    public int customerPerDay;

    protected ClinicOperateInfo(Parcel in) {
        doctorCount = in.readInt();
        openYear = in.readInt();
        size = in.readString();
        customerPerDay = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(doctorCount);
        dest.writeInt(openYear);
        dest.writeString(size);
        dest.writeInt(customerPerDay);
    }

    public static final Creator<ClinicOperateInfo> CREATOR = new Creator<ClinicOperateInfo>() {
        @Override
        public ClinicOperateInfo createFromParcel(Parcel in) {
            return new ClinicOperateInfo(in);
        }

        @Override
        public ClinicOperateInfo[] newArray(int size) {
            return new ClinicOperateInfo[size];
        }
    };

    /**
     * Gson maps JSON keys to the field names doctorCount, openYear, size and customerPerDay. Keys
     * missing from the JSON leave the ints at 0 and size null, and malformed JSON throws.
     */
    public static ClinicOperateInfo objectFromData(String json) {

        return new Gson().fromJson(json, ClinicOperateInfo.class);
    }
}
