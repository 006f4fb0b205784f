/*
 * Plain data holder for one banner entry, with public fields plus getters and setters, that can
 * also be sent between Android components as a Parcelable. writeToParcel writes the seven fields
 * in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR is the
 * entry point Android uses to rebuild instances. The public no-argument constructor lets an
 * instance start empty and be filled through setters or direct field access.
 */
package com.sollavex.myclinic.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Banner implements Parcelable {

    public String imageUrl;
    public String url;
    public String name;
    /**
     * Kept as an int and sent with writeInt/readInt, so any value survives a round trip, not only
     * 0 and 1.
     */
    public int hasNaviBar;
    public String position;
    public String parameters;
    public int code;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getHasNaviBar() {
        return hasNaviBar;
    }

    public void setHasNaviBar(int hasNaviBar) {
        this.hasNaviBar = hasNaviBar;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getParameters() {
        return parameters;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Banner() {
    }

    /**
     * Reads must follow writeToParcel exactly. Swapping two readString calls would silently put,
     * say, the url into name, and moving a readInt between strings would misalign every later
     * field.
     */
    protected Banner(Parcel in) {
        imageUrl = in.readString();
        url = in.readString();
        name = in.readString();
        hasNaviBar = in.readInt();
        position = in.readString();
        parameters = in.readString();
        code = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(url);
        dest.writeString(name);
        dest.writeInt(hasNaviBar);
        dest.writeString(position);
        dest.writeString(parameters);
        dest.writeInt(code);
    }

    /**
     * Android looks up this static field by name when unparcelling; newArray only allocates an
     * array filled with nulls.
     */
    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    } ;

    @Override
    public String toString() {
        return "Banner{" +
                "imageUrl='" + imageUrl + '\'' +
                ", url='" + url + '\'' +
                ", name='" + name + '\'' +
                ", hasNaviBar=" + hasNaviBar +
                ", position='" + position + '\'' +
                ", parameters='" + parameters + '\'' +
                ", code=" + code +
                '}';
    }
}
