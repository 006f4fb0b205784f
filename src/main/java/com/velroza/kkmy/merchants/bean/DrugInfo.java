/*
 * Serializable drug entry with two derived getters. getPrice turns drugPrice into text, and
 * getImgUri builds a 180 by 180 thumbnail address from defaultPic. Neither result is stored, so
 * each call reflects the current fields.
 */
package com.velroza.kkmy.merchants.bean;

import com.velroza.kkmy.merchants.util.CommonUtils;
import com.sollavex.kkmy.log.MoneyFormatter;

import java.io.Serializable;

public class DrugInfo implements Serializable {
    private int nrId;
    private String nrName;
    private String nrSpecifications;
    private String nrProduceUnit;
    private String defaultPic;
    /**
     * Held as a float; getPrice formats this value each time it is called.
     */
    private float drugPrice;
    /**
     * Starts as an empty string rather than null, so getNum returns text even before setNum is
     * called.
     */
    private String num = "";

    public int getNrId() {
        return nrId;
    }

    public void setNrId(int nrId) {
        this.nrId = nrId;
    }

    public String getNrName() {
        return nrName;
    }

    public void setNrName(String nrName) {
        this.nrName = nrName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getNrSpecifications() {
        return nrSpecifications;
    }

    public void setNrSpecifications(String nrSpecifications) {
        this.nrSpecifications = nrSpecifications;
    }

    public String getNrProduceUnit() {
        return nrProduceUnit;
    }

    public void setNrProduceUnit(String nrProduceUnit) {
        this.nrProduceUnit = nrProduceUnit;
    }

    public String getDefaultPic() {
        return defaultPic;
    }

    public void setDefaultPic(String defaultPic) {
        this.defaultPic = defaultPic;
    }

    public float getDrugPrice() {
        return drugPrice;
    }

    public void setDrugPrice(float drugPrice) {
        this.drugPrice = drugPrice;
    }

    public String getPrice() {
        // Builds a new MoneyFormatter with argument 1 on every call and formats the current price;
        // nothing is cached.
        return MoneyFormatter.create(1).format(drugPrice);
    }

    public String getImgUri() {
        // Asks CommonUtils for a 180 by 180 thumbnail of the current defaultPic, so changing
        // defaultPic changes the result.
        return CommonUtils.buildThumbnailUrl(defaultPic, 180, 180);
    }
}
