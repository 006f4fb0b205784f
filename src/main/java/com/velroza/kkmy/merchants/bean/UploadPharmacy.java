package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

public class UploadPharmacy implements Serializable {
    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable.
     */
    private static final long serialVersionUID = -5972095828461606154L;
    /**
     * Both arrays start with three empty strings, so a default instance has three slots and none
     * is null.
     */
    private String[] picUrls = new String[] {
        "", "", ""
    };
    private String[] picIds = new String[] {
        "", "", ""
    };

    private String licenseNumber;

    private String businessNumber;

    private String gspNumber;

    public UploadPharmacy() {
        super();
    }

    /**
     * picUrls, picIds and the three numbers are stored; extraPicIds is ignored.
     * @param picUrls
     * @param picIds
     * @param extraPicIds
     * @param licenseNumber
     * @param businessNumber
     * @param gspNumber
     */
    public UploadPharmacy(String[] picUrls, String[] picIds, String[] extraPicIds, String licenseNumber,
            String businessNumber, String gspNumber) {
        super();
        // Stores the caller's arrays themselves, not copies. A null argument leaves that field
        // null.
        this.picUrls = picUrls;
        this.picIds = picIds;
        this.licenseNumber = licenseNumber;
        this.businessNumber = businessNumber;
        this.gspNumber = gspNumber;
    }

    /**
     * @return the serialversionuid
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * @return the businessNumber
     */
    public String getBusinessNumber() {
        return businessNumber;
    }

    /**
     * @return the gspNumber
     */
    public String getGspNumber() {
        return gspNumber;
    }

    /**
     * @return the licenseNumber
     */
    public String getLicenseNumber() {
        return licenseNumber;
    }

    /**
     * @return the picIds
     */
    public String[] getPicIds() {
        // Returns the internal array, so writing into it changes this object.
        return picIds;
    }

    /**
     * @return the picUrls
     */
    public String[] getPicUrls() {
        return picUrls;
    }

    /**
     * @param businessNumber the businessNumber to set
     */
    public void setBusinessNumber(String businessNumber) {
        this.businessNumber = businessNumber;
    }

    /**
     * @param gspNumber the gspNumber to set
     */
    public void setGspNumber(String gspNumber) {
        this.gspNumber = gspNumber;
    }

    /**
     * @param licenseNumber the licenseNumber to set
     */
    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    /**
     * @param picIds the picIds to set
     */
    public void setPicIds(String[] picIds) {
        this.picIds = picIds;
    }

    /**
     * @param picUrls the picUrls to set
     */
    public void setPicUrls(String[] picUrls) {
        this.picUrls = picUrls;
    }

}
