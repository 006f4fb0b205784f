/*
 * Holds a Page with a row count, a list of large ads and a list of suppliers, built from the
 * FlagShipStoreAd and FlagShipStore beans, on top of the session id from Result.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.FlagShipStore;
import com.velroza.kkmy.merchants.bean.FlagShipStoreAd;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A flagship store home: result.code 1 is success (msg otherwise), the goods lists and paging.
 */
public class FlagShipStoreHomeResult extends Result {

    /**
     * Set apart from the two lists, so nothing keeps its row count equal to either list's size.
     */
    private Page page;
    private ArrayList<FlagShipStoreAd> listBigAd;
    private ArrayList<FlagShipStore> listSupplier;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public ArrayList<FlagShipStoreAd> getListBigAd() {
        return listBigAd;
    }

    public void setListBigAd(ArrayList<FlagShipStoreAd> listBigAd) {
        this.listBigAd = listBigAd;
    }

    public ArrayList<FlagShipStore> getListSupplier() {
        return listSupplier;
    }

    public void setListSupplier(ArrayList<FlagShipStore> listSupplier) {
        this.listSupplier = listSupplier;
    }

    public static class Page implements Serializable {

        /**
         * An int that reads 0 if never set, which looks the same as a count of zero rows.
         */
        private int rowsCount;

        public int getRowsCount() {
            return rowsCount;
        }

        public void setRowsCount(int rowsCount) {
            this.rowsCount = rowsCount;
        }

    }

}
