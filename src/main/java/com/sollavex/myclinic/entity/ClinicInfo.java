/*
 * Clinic profile record holding contact details, an approval state, string lists, nested Doctor
 * entries and an optional share block, all sent as one Parcelable. writeToParcel emits the fields
 * in a fixed sequence, and the Parcel constructor consumes them in that same sequence. It hands
 * the doctor list to Doctor.CREATOR and the share block to SnShareInfoBean through readParcelable.
 * Because each Doctor in turn parcels a ClinicInfo, the nesting is only finite while no doctor
 * points back at the clinic that contains it.
 */
package com.sollavex.myclinic.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ClinicInfo  implements Parcelable {
    /**
     * Possible values of approveState; the field itself is a free string, and nothing here
     * restricts it to these five.
     */
    public static final String INIT = "init";
    public static final String CREATED = "created";
    public static final String CHECKING = "checking";
    public static final String REJECTED = "rejected";
    public static final String APPROVED = "approved";

    public String name;
    public String address;
    public String route;
    public String phone;
    public String description;
    public String position;
    public String coverImageUrl;
    public String approveState;
    public ArrayList<String> treatments;
    public ArrayList<String> divisionList;
    public ArrayList<Doctor> doctors;
    public SnShareInfoBean shareInfo;

    protected ClinicInfo(Parcel in) {
        name = in.readString();
        address = in.readString();
        route = in.readString();
        phone = in.readString();
        description = in.readString();
        position = in.readString();
        coverImageUrl = in.readString();
        approveState = in.readString();
        // createStringArrayList returns null when a null list was written, so readers must handle
        // a null treatments or divisionList.
        treatments = in.createStringArrayList();
        divisionList = in.createStringArrayList();
        doctors = in.createTypedArrayList(Doctor.CREATOR);
        // readParcelable first reads the class name that writeParcelable wrote and uses this class
        // loader to find its CREATOR; a null shareInfo comes back as null.
        shareInfo = in.readParcelable(SnShareInfoBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(route);
        dest.writeString(phone);
        dest.writeString(description);
        dest.writeString(position);
        dest.writeString(coverImageUrl);
        dest.writeString(approveState);
        dest.writeStringList(treatments);
        dest.writeStringList(divisionList);
        dest.writeTypedList(doctors);
        dest.writeParcelable(shareInfo,0);
    }

    public static final Creator<ClinicInfo> CREATOR = new Creator<ClinicInfo>() {
        @Override
        public ClinicInfo createFromParcel(Parcel in) {
            return new ClinicInfo(in);
        }

        @Override
        public ClinicInfo[] newArray(int size) {
            return new ClinicInfo[size];
        }
    };

    /**
     * Four-string share payload; the read order title, content, imageUrl, url matches
     * writeToParcel.
     */
    public static class SnShareInfoBean implements Parcelable {

        public String title;
        public String content ;
        public String imageUrl;
        public String url;

        protected SnShareInfoBean(Parcel in) {
            title = in.readString();
            content = in.readString();
            imageUrl = in.readString();
            url = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(imageUrl);
            dest.writeString(url);
        }

        public static final Creator<SnShareInfoBean> CREATOR = new Creator<SnShareInfoBean>() {
            @Override
            public SnShareInfoBean createFromParcel(Parcel in) {
                return new SnShareInfoBean(in);
            }

            @Override
            public SnShareInfoBean[] newArray(int size) {
                return new SnShareInfoBean[size];
            }
        };
    }
}
