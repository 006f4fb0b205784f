/*
 * Response model extending the shared Result type, carrying two lists of TopSupplier entries and a
 * Page with a row count. Each TopSupplier bundles counts, a MerchantInfo, a list of GoodsInfoList
 * products, promotion entries and category strings, so one result forms a tree from supplier down
 * to goods. All fields are private behind plain getters and setters, with no parsing logic here.
 * The object is therefore only as complete as whatever filled it, either through the setters or by
 * field name.
 */
package com.sollavex.myclinic.entity;

import com.velroza.kkmy.merchants.response.core.Result;

import java.util.ArrayList;

public class CooperativeMerchantResult extends Result{

    /**
     * Both lists hold the same TopSupplier type. The getters return the stored list itself, so a
     * caller's changes to it show up in this result.
     */
    private ArrayList<TopSupplier> listTopSupplier;
    private ArrayList<TopSupplier> listSupplier;
    private Page page;

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * Non-static inner class, so every Page instance is tied to an enclosing
     * CooperativeMerchantResult; creating one from outside takes the form result.new Page().
     */
    public class Page{
        private int rowsCount;

        public int getRowsCount() {
            return rowsCount;
        }

        public void setRowsCount(int rowsCount) {
            this.rowsCount = rowsCount;
        }
    }


    public ArrayList<TopSupplier> getListTopSupplier() {
        return listTopSupplier;
    }

    public void setListTopSupplier(ArrayList<TopSupplier> listTopSupplier) {
        this.listTopSupplier = listTopSupplier;
    }

    public ArrayList<TopSupplier> getListSupplier() {
        return listSupplier;
    }

    public void setListSupplier(ArrayList<TopSupplier> listSupplier) {
        this.listSupplier = listSupplier;
    }

    /**
     * Title and link pair, where hasTitle is held as an int rather than a boolean.
     */
    public class PromotionMap{
        private int hasTitle;
        private String title;
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getHasTitle() {
            return hasTitle;
        }

        public void setHasTitle(int hasTitle) {
            this.hasTitle = hasTitle;
        }
    }
    /**
     * Per-supplier entry; like Page, it is an inner class, so each instance needs an enclosing
     * result object.
     */
    public class TopSupplier{

        private int goodsCount;
        private int saleControlCount;
        /**
         * Kept as a String, separate from the int suDistributionAmount inside supplier; nothing in
         * this code keeps the two in step.
         */
        private String suDistributionAmountStr;
        private String suReferredName;
        private MerchantInfo supplier;
        private ArrayList<GoodsInfoList> goodsList;
        private ArrayList<PromotionActList> promotionActList;
        private ArrayList<String> shopCateList;

        public int getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        public int getSaleControlCount() {
            return saleControlCount;
        }

        public void setSaleControlCount(int saleControlCount) {
            this.saleControlCount = saleControlCount;
        }

        public String getSuDistributionAmountStr() {
            return suDistributionAmountStr;
        }

        public void setSuDistributionAmountStr(String suDistributionAmountStr) {
            this.suDistributionAmountStr = suDistributionAmountStr;
        }

        public String getSuReferredName() {
            return suReferredName;
        }

        public void setSuReferredName(String suReferredName) {
            this.suReferredName = suReferredName;
        }

        public MerchantInfo getSupplier() {
            return supplier;
        }

        public void setSupplier(MerchantInfo supplier) {
            this.supplier = supplier;
        }

        public ArrayList<GoodsInfoList> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(ArrayList<GoodsInfoList> goodsList) {
            this.goodsList = goodsList;
        }

        public ArrayList<PromotionActList> getPromotionActList() {
            return promotionActList;
        }

        public void setPromotionActList(ArrayList<PromotionActList> promotionActList) {
            this.promotionActList = promotionActList;
        }

        public ArrayList<String> getShopCateList() {
            return shopCateList;
        }

        public void setShopCateList(ArrayList<String> shopCateList) {
            this.shopCateList = shopCateList;
        }
    }
}
