/*
 * Holds three values of a reply in one result object: an AcctactInfo and two lists, one of
 * NormRelations.KeyValueBean entries and one of LocalInfoBean entries. Each getter hands back the
 * stored reference as it is and each setter replaces it with no checks, so a member stays null
 * until its setter runs.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.LocalInfoBean;
import com.velroza.kkmy.merchants.bean.NormRelations;
import com.velroza.kkmy.merchants.model.AcctactInfo;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class ProcureDetailAttactResult extends Result {

    private AcctactInfo ba;
    private ArrayList<NormRelations.KeyValueBean> keyValueBeanList;
    private ArrayList<LocalInfoBean> checkLocationList;

    public AcctactInfo getBa() {
        return ba;
    }

    public void setBa(AcctactInfo ba) {
        this.ba = ba;
    }

    /**
     * Returns the list object itself, not a copy, so adding to or clearing what it returns changes
     * this result too.
     */
    public ArrayList<NormRelations.KeyValueBean> getKeyValueBeanList() {
        return keyValueBeanList;
    }

    public void setKeyValueBeanList(ArrayList<NormRelations.KeyValueBean> keyValueBeanList) {
        this.keyValueBeanList = keyValueBeanList;
    }

    /**
     * Same as the other list: the caller gets the stored object, and null if setCheckLocationList
     * was never called.
     */
    public ArrayList<LocalInfoBean> getCheckLocationList() {
        return checkLocationList;
    }

    public void setCheckLocationList(ArrayList<LocalInfoBean> checkLocationList) {
        this.checkLocationList = checkLocationList;
    }

}
