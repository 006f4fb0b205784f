/*
 * Holds a list of cityInfo entries, each giving a location as an lName, an int lId and an lCode,
 * read and written through plain getters and setters.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class ProvincialCityResult extends Result {

    /**
     * Null until setLocationList runs; the getter returns this same list object, not a copy.
     */
    private ArrayList<cityInfo> locationList;

    public ArrayList<cityInfo> getLocationList() {
        return locationList;
    }

    public void setLocationList(ArrayList<cityInfo> locationList) {
        this.locationList = locationList;
    }

    /**
     * The class name starts in lowercase, and the accessors keep the lowercase l right after get
     * or set, as in getlName and setlCode.
     */
    public static class cityInfo implements Serializable {

        private String lName;
        /**
         * An int, so an entry whose lId was never set reads as 0.
         */
        private int lId;
        private String lCode;

        public String getlName() {
            return lName;
        }

        public void setlName(String lName) {
            this.lName = lName;
        }

        public int getlId() {
            return lId;
        }

        public void setlId(int lId) {
            this.lId = lId;
        }

        public String getlCode() {
            return lCode;
        }

        public void setlCode(String lCode) {
            this.lCode = lCode;
        }

    }

}
