/*
 * Pairs a position string with a nested BannerData and parcels both, with the string first.
 */
package com.sollavex.myclinic.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ComplexBannerData implements Parcelable {

    public String position;
    public BannerData banner;

    protected ComplexBannerData(Parcel in) {
        position = in.readString();
        banner = in.readParcelable(BannerData.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(position);
        // writeParcelable records the BannerData class name before its contents, which is why the
        // constructor's readParcelable needs BannerData's class loader; a null banner round-trips
        // as null.
        dest.writeParcelable(banner, flags);
    }

    public static final Creator<ComplexBannerData> CREATOR = new Creator<ComplexBannerData>() {
        @Override
        public ComplexBannerData createFromParcel(Parcel in) {
            return new ComplexBannerData(in);
        }

        @Override
        public ComplexBannerData[] newArray(int size) {
            return new ComplexBannerData[size];
        }
    };
}
