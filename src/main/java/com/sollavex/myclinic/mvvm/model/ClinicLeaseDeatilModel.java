package com.sollavex.myclinic.mvvm.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable reaches through device, so DeviceBean has to stay Serializable too. Otherwise
 * writing a model with a device set throws NotSerializableException.
 */
public class ClinicLeaseDeatilModel extends android.databinding.BaseObservable implements Serializable {

    private DeviceBean device;

    public static ClinicLeaseDeatilModel objectFromData(String json) {

        return new Gson().fromJson(json, ClinicLeaseDeatilModel.class);
    }

    public DeviceBean getDevice() {
        return device;
    }

    /**
     * Only property 19 is announced here. Properties inside the new bean send their own ids only
     * when their own setters run.
     */
    public void setDevice(DeviceBean device) {
        this.device = device;
        // numeric arguments are the generated data-binding property ids
        this.notifyPropertyChanged(19);
    }

    /**
     * Java serialization writes every field here, including images. The runtime List class behind
     * images must itself be serializable.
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
            this.notifyPropertyChanged(38);
        }

        public String getManufactory() {
            return manufactory;
        }

        public void setManufactory(String manufactory) {
            this.manufactory = manufactory;
            this.notifyPropertyChanged(62);
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
            this.notifyPropertyChanged(67);
        }

        public String getLeaseduction() {
            return leaseduction;
        }

        public void setLeaseduction(String leaseduction) {
            this.leaseduction = leaseduction;
            notifyPropertyChanged(59);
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
            notifyPropertyChanged(40);
        }

        public boolean isHasApplied() {
            return hasApplied;
        }

        public void setHasApplied(boolean hasApplied) {
            this.hasApplied = hasApplied;
            notifyPropertyChanged(31);
        }
    }
}
