/*
 * Holds a goods search reply as plain beans. The outer result carries one GoodsSearchResult, which
 * holds a total count, a list of PurchaseDrugInfo rows and one FacetResults of string lists. Each
 * nested type is a public static Serializable class with a no-argument constructor and
 * getter/setter pairs, so an object can be built empty and then filled field by field. No method
 * computes or checks anything: each getter returns exactly what its setter last stored, and unset
 * fields keep the Java defaults of 0, 0.0 or null.
 */
package com.velroza.kkmy.merchants.response.result;

import com.sollavex.myclinic.entity.PresaleDetail;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Search reply: goodsSearchResult {count, searchResults, facetResults} plus the ads and suppliers shown with it.
 */
public class SearchResult extends Result {

    /**
     * Null until setGoodsSearchResult runs, so readers must check it before reaching count or
     * searchResults.
     */
    private GoodsSearchResult goodsSearchResult;

    public GoodsSearchResult getGoodsSearchResult() {
        return goodsSearchResult;
    }

    public void setGoodsSearchResult(GoodsSearchResult goodsSearchResult) {
        this.goodsSearchResult = goodsSearchResult;
    }

    /**
     * One goods row of the search list. Its numeric fields are plain ints and one double rather
     * than booleans or enums, so no range is enforced here. A row that was never filled reports 0
     * for every int and null for every string.
     */
    public static class PurchaseDrugInfo implements Serializable {

        private int g_id;
        private String g_name;
        private String g_specifications;
        private String g_manufacture;
        private int g_type;
        private int minNum;
        private int g_middle_package;
        private int g_big_package;
        private String g_unit;
        private int g_can_split;
        /**
         * A double, so sums of it are subject to binary rounding; for example, 0.1 + 0.2 gives
         * 0.30000000000000004, which shows up if such values are added and displayed unformatted.
         */
        private double gcp;
        private String g_pic;
        private int gcn;
        private String stockStr;
        private int is_can_buy;
        /**
         * An object from another package that stays null when the row carries none, so callers
         * must test it before use.
         */
        private PresaleDetail presaleDetail;
        private String goodsCornerPic;
        private String su_name;
        private int gcn_10;
        private int g_status;

        public int getG_id() {
            return g_id;
        }

        public void setG_id(int g_id) {
            this.g_id = g_id;
        }

        public String getG_name() {
            return g_name;
        }

        public void setG_name(String g_name) {
            this.g_name = g_name;
        }

        public String getG_specifications() {
            return g_specifications;
        }

        public void setG_specifications(String g_specifications) {
            this.g_specifications = g_specifications;
        }

        public String getG_manufacture() {
            return g_manufacture;
        }

        public void setG_manufacture(String g_manufacture) {
            this.g_manufacture = g_manufacture;
        }

        public int getG_type() {
            return g_type;
        }

        public void setG_type(int g_type) {
            this.g_type = g_type;
        }

        public int getMinNum() {
            return minNum;
        }

        public void setMinNum(int minNum) {
            this.minNum = minNum;
        }

        public int getG_middle_package() {
            return g_middle_package;
        }

        public void setG_middle_package(int g_middle_package) {
            this.g_middle_package = g_middle_package;
        }

        public int getG_big_package() {
            return g_big_package;
        }

        public void setG_big_package(int g_big_package) {
            this.g_big_package = g_big_package;
        }

        public String getG_unit() {
            return g_unit;
        }

        public void setG_unit(String g_unit) {
            this.g_unit = g_unit;
        }

        public int getG_can_split() {
            return g_can_split;
        }

        public void setG_can_split(int g_can_split) {
            this.g_can_split = g_can_split;
        }

        public double getGcp() {
            return gcp;
        }

        public void setGcp(double gcp) {
            this.gcp = gcp;
        }

        public String getG_pic() {
            return g_pic;
        }

        public void setG_pic(String g_pic) {
            this.g_pic = g_pic;
        }

        public int getGcn() {
            return gcn;
        }

        public void setGcn(int gcn) {
            this.gcn = gcn;
        }

        public String getStockStr() {
            return stockStr;
        }

        public void setStockStr(String stockStr) {
            this.stockStr = stockStr;
        }

        public int getIs_can_buy() {
            return is_can_buy;
        }

        public void setIs_can_buy(int is_can_buy) {
            this.is_can_buy = is_can_buy;
        }

        public PresaleDetail getPresaleDetail() {
            return presaleDetail;
        }

        public void setPresaleDetail(PresaleDetail presaleDetail) {
            this.presaleDetail = presaleDetail;
        }

        public String getGoodsCornerPic() {
            return goodsCornerPic;
        }

        public void setGoodsCornerPic(String goodsCornerPic) {
            this.goodsCornerPic = goodsCornerPic;
        }

        public String getSu_name() {
            return su_name;
        }

        public void setSu_name(String su_name) {
            this.su_name = su_name;
        }

        public int getGcn_10() {
            return gcn_10;
        }

        public void setGcn_10(int gcn_10) {
            this.gcn_10 = gcn_10;
        }

        public int getG_status() {
            return g_status;
        }

        public void setG_status(int g_status) {
            this.g_status = g_status;
        }

    }

    /**
     * Facet lists for narrowing a search. Each field is the concrete ArrayList type, and each
     * setter keeps the caller's list itself, so later changes to that list show through the
     * getter. A list that was never set is null, which readers must treat differently from an
     * empty list.
     */
    public static class FacetResults implements Serializable {

        private ArrayList<String> other_list;
        private ArrayList<String> su_name_facets_list;
        private ArrayList<String> g_manufacture_facets_list;
        private ArrayList<String> gdf_name_facets_list;

        public ArrayList<String> getOther_list() {
            return other_list;
        }

        public void setOther_list(ArrayList<String> other_list) {
            this.other_list = other_list;
        }

        public ArrayList<String> getSu_name_facets_list() {
            return su_name_facets_list;
        }

        public void setSu_name_facets_list(ArrayList<String> su_name_facets_list) {
            this.su_name_facets_list = su_name_facets_list;
        }

        public ArrayList<String> getG_manufacture_facets_list() {
            return g_manufacture_facets_list;
        }

        public void setG_manufacture_facets_list(ArrayList<String> g_manufacture_facets_list) {
            this.g_manufacture_facets_list = g_manufacture_facets_list;
        }

        public ArrayList<String> getGdf_name_facets_list() {
            return gdf_name_facets_list;
        }

        public void setGdf_name_facets_list(ArrayList<String> gdf_name_facets_list) {
            this.gdf_name_facets_list = gdf_name_facets_list;
        }

    }

    /**
     * The search payload proper. count is a separate int that nothing here derives from
     * searchResults, so a page of 20 rows can sit beside a count of 350; the two agree only if the
     * producer sets them so.
     */
    public static class GoodsSearchResult implements Serializable {

        private int count;
        private ArrayList<PurchaseDrugInfo> searchResults;
        private FacetResults facetResults;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public ArrayList<PurchaseDrugInfo> getSearchResults() {
            return searchResults;
        }

        /**
         * Stores the reference without copying, so adding rows to the passed list afterwards
         * changes what getSearchResults returns.
         */
        public void setSearchResults(ArrayList<PurchaseDrugInfo> searchResults) {
            this.searchResults = searchResults;
        }

        public FacetResults getFacetResults() {
            return facetResults;
        }

        public void setFacetResults(FacetResults facetResults) {
            this.facetResults = facetResults;
        }

    }

}
