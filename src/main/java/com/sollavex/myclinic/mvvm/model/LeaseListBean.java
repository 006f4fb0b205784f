/*
 * Carries one lease listing entry as public fields and moves it between Android components as a
 * Parcelable. writeToParcel and the protected Parcel constructor must walk all eighteen fields in
 * one fixed order, and CREATOR is the entry point the platform uses to rebuild instances.
 */
package com.sollavex.myclinic.mvvm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sollavex.myclinic.entity.VideoBean;

import java.util.List;

public class LeaseListBean implements Parcelable {
    public int id;
    public String manufactory;
    public String name;
    public List<String> imageUrls;
    public String approvalNumber;
    public double rentPrice;
    public String rentPeriodUnit;
    public String rentNotice;
    public String feature;
    public String performance;
    public String storageCondition;
    public String specification;
    public String usableRange;
    public String contraindication;
    public String notice;
    public String introduction;
    public int hasApplied;
    public VideoBean video;

    /**
     * Reads in exactly the order writeToParcel writes. A parcel has no field names, so adding or
     * moving a field on one side only shifts every later read; rentPrice's double, for example,
     * would then be read from string bytes.
     */
    protected LeaseListBean(Parcel in) {
        id = in.readInt();
        manufactory = in.readString();
        name = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so a null
        // imageUrls stays null across the parcel.
        imageUrls = in.createStringArrayList();
        approvalNumber = in.readString();
        rentPrice = in.readDouble();
        rentPeriodUnit = in.readString();
        rentNotice = in.readString();
        feature = in.readString();
        performance = in.readString();
        storageCondition = in.readString();
        specification = in.readString();
        usableRange = in.readString();
        contraindication = in.readString();
        notice = in.readString();
        introduction = in.readString();
        hasApplied = in.readInt();
        // readValue reads back the type tag that writeValue stored and resolves the class through
        // the VideoBean class loader. A null video round-trips as null, and the cast fails if a
        // value of a different kind was written.
        video = (VideoBean) in.readValue(VideoBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(manufactory);
        dest.writeString(name);
        dest.writeStringList(imageUrls);
        dest.writeString(approvalNumber);
        dest.writeDouble(rentPrice);
        dest.writeString(rentPeriodUnit);
        dest.writeString(rentNotice);
        dest.writeString(feature);
        dest.writeString(performance);
        dest.writeString(storageCondition);
        dest.writeString(specification);
        dest.writeString(usableRange);
        dest.writeString(contraindication);
        dest.writeString(notice);
        dest.writeString(introduction);
        dest.writeInt(hasApplied);
        dest.writeValue(video);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel and Intent code to rebuild entries; newArray only allocates an array of
     * nulls.
     */
    public static final Creator<LeaseListBean> CREATOR = new Creator<LeaseListBean>() {
        @Override
        public LeaseListBean createFromParcel(Parcel in) {
            return new LeaseListBean(in);
        }

        @Override
        public LeaseListBean[] newArray(int size) {
            return new LeaseListBean[size];
        }
    };
}
