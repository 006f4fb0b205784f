/*
 * Holds one leased device's details as an observable data-binding model. objectFromData uses Gson
 * to parse a JSON string into the outer model, whose single device field carries a DeviceBean with
 * an id, maker, name, text fields, an applied flag and an image list. Gson fills fields by
 * reflection, so parsing fires no property-change events; only later setter calls announce their
 * BR ids to bound views. Both classes are Serializable, so the parsed graph can go through Java
 * serialization.
 */
package com.sollavex.myclinic.mvvm.model;

import com.google.gson.Gson;
import com.sollavex.myclinic.BR;

import java.io.Serializable;
import java.util.List;

public class ClinicLeaseDeatilModel extends android.databinding.BaseObservable implements Serializable {

    /**
     * Null until objectFromData finds a device object in the JSON or setDevice runs.
     */
    private DeviceBean device;

    /**
     * Returns null for null input and throws Gson's JsonSyntaxException on malformed JSON. A JSON
     * object without a device key leaves device null, so callers must check getDevice before
     * reading from it.
     */
    public static ClinicLeaseDeatilModel objectFromData(String json) {

        return new Gson().fromJson(json, ClinicLeaseDeatilModel.class);
    }

    public DeviceBean getDevice() {
        return device;
    }

    /**
     * Only BR.device is announced here. Properties inside the new bean send their own ids only
     * when their own setters run.
     */
    public void setDevice(DeviceBean device) {
        this.device = device;
        this.notifyPropertyChanged(BR.device);
    }

    /**
     * Fields absent from the JSON keep Java defaults: id 0, hasApplied false, and the strings and
     * images null.
     */
    public static class DeviceBean extends android.databinding.BaseObservable implements Serializable {

        private int id;
        private String manufactory;
        private String name;
        private String leaseduction;
        private String introduction;
        private boolean hasApplied;
        private List<String> images;

        public static DeviceBean objectFromData(String json) {

            return new Gson().fromJson(json, DeviceBean.class);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
            this.notifyPropertyChanged(BR.id);
        }

        public String getManufactory() {
            return manufactory;
        }

        public void setManufactory(String manufactory) {
            this.manufactory = manufactory;
            this.notifyPropertyChanged(BR.manufactory);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
            this.notifyPropertyChanged(BR.name);
        }

        public String getLeaseduction() {
            return leaseduction;
        }

        public void setLeaseduction(String leaseduction) {
            this.leaseduction = leaseduction;
            notifyPropertyChanged(BR.leaseduction);
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
            notifyPropertyChanged(BR.images);
        }

        public boolean isHasApplied() {
            return hasApplied;
        }

        public void setHasApplied(boolean hasApplied) {
            this.hasApplied = hasApplied;
            notifyPropertyChanged(BR.hasApplied);
        }
    }
}
