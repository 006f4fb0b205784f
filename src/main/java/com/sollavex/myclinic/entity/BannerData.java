/*
 * Titled group of Banner entries that travels as a Parcelable, writing the title string and then
 * the list in Banner's own parcel format. The constructor must read in the same order.
 * writeTypedList writes a null list as a null marker, so it comes back as null rather than empty.
 */
package com.sollavex.myclinic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BannerData implements Parcelable {

    public String title;
    public ArrayList<Banner> bannerList;

    protected BannerData(Parcel in) {
        title = in.readString();
        bannerList = in.createTypedArrayList(Banner.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(bannerList);
    }

    public static final Creator<BannerData> CREATOR = new Creator<BannerData>() {
        @Override
        public BannerData createFromParcel(Parcel in) {
            return new BannerData(in);
        }

        @Override
        public BannerData[] newArray(int size) {
            return new BannerData[size];
        }
    };

    @Override
    public String toString() {
        return "BannerData{" +
                "title='" + title + '\'' +
                ", bannerList=" + bannerList +
                '}';
    }
}
