/*
 * Parcelable wrapper around a list of ListBean banner entries. The outer class hands list writing
 * and reading to ListBean.CREATOR, so its byte layout depends entirely on ListBean's field order.
 */
package com.sollavex.myclinic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BannersInfo implements Parcelable {

    public List<ListBean> list;

    protected BannersInfo(Parcel in) {
        list = in.createTypedArrayList(ListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BannersInfo> CREATOR = new Creator<BannersInfo>() {
        @Override
        public BannersInfo createFromParcel(Parcel in) {
            return new BannersInfo(in);
        }

        @Override
        public BannersInfo[] newArray(int size) {
            return new BannersInfo[size];
        }
    };

    /**
     * Lighter banner record whose parcel layout is four strings followed by one byte for the flag;
     * its constructor and writeToParcel must stay in step.
     */
    public static class ListBean implements Parcelable {

        public String imageUrl;
        public String position;
        public String url;
        public String name;
        public boolean hasNaviBar;

        protected ListBean(Parcel in) {
            imageUrl = in.readString();
            position = in.readString();
            url = in.readString();
            name = in.readString();
            // Any byte other than 1 reads back as false. writeToParcel only ever writes 1 for true
            // and 0 for false, so a true flag is sent as byte 1 and returns as true.
            hasNaviBar = in.readByte() == 1;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imageUrl);
            dest.writeString(position);
            dest.writeString(url);
            dest.writeString(name);
            dest.writeByte((byte) (hasNaviBar ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
