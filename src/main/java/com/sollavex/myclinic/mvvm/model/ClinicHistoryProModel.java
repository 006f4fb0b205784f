/*
 * Models a JSON payload made of search parameters, a goods search result with two facet beans, a
 * search model and a cart goods list, and turns JSON text into these objects. Each class has a
 * static objectFromData that creates a new Gson, which matches JSON keys to field names and builds
 * nested beans from the declared field types. One call on the root therefore fills the whole tree
 * in a single pass, and each nested class can also be parsed on its own. The instances share no
 * state and need no call order. All six classes implement Serializable, so a filled tree can also
 * pass through Java object serialization.
 */
package com.sollavex.myclinic.mvvm.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Root bean whose four fields come from the JSON keys searchParam, goodsSearchResult, searchModel
 * and cartGoodsList. A missing key leaves its field null, so callers must null-check each part
 * before reading through it.
 */
public class ClinicHistoryProModel implements Serializable {

    /**
     * The declared type SearchParamBean tells Gson to build that nested class for the searchParam
     * object. goodsSearchResult and searchModel below are filled the same way, from their own
     * declared types.
     */
    private SearchParamBean searchParam;
    private GoodsSearchResultBean goodsSearchResult;
    private SearchModelBean searchModel;
    /**
     * List<?> gives Gson no element type, so each element is parsed as a generic value: a JSON
     * object becomes a map, an array becomes a list and a number becomes a Double. For example,
     * [{"id":3}] yields a one-element list whose map holds 3.0 under "id".
     */
    private List<?> cartGoodsList;

    /**
     * Each call creates a fresh Gson and passes it json together with this class, so the result is
     * typed as ClinicHistoryProModel. This method does not check json before passing it on.
     */
    public static ClinicHistoryProModel objectFromData(String json) {

        // Malformed json makes Gson throw JsonSyntaxException rather than return null, while a
        // null json argument yields null, so callers must handle both outcomes.
        return new Gson().fromJson(json, ClinicHistoryProModel.class);
    }

    public SearchParamBean getSearchParam() {
        return searchParam;
    }

    /**
     * Replaces only the reference. The previous bean is not changed, and code that still holds it
     * keeps seeing its old values.
     */
    public void setSearchParam(SearchParamBean searchParam) {
        this.searchParam = searchParam;
    }

    public GoodsSearchResultBean getGoodsSearchResult() {
        return goodsSearchResult;
    }

    public void setGoodsSearchResult(GoodsSearchResultBean goodsSearchResult) {
        this.goodsSearchResult = goodsSearchResult;
    }

    public SearchModelBean getSearchModel() {
        return searchModel;
    }

    public void setSearchModel(SearchModelBean searchModel) {
        this.searchModel = searchModel;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this bean.
     */
    public List<?> getCartGoodsList() {
        return cartGoodsList;
    }

    /**
     * Stores the given reference as is. Null is accepted and is then what getCartGoodsList
     * returns.
     */
    public void setCartGoodsList(List<?> cartGoodsList) {
        this.cartGoodsList = cartGoodsList;
    }

    /**
     * Mixes int fields and Object fields. A missing or null JSON value leaves an int field at 0,
     * so 0 cannot tell "absent" from "zero". An Object field stays null when absent and otherwise
     * holds whatever generic value Gson built for it.
     */
    public static class SearchParamBean implements Serializable {

        /**
         * Typed Object, so a JSON number here arrives as a Double (for example 12 becomes 12.0),
         * while a JSON string stays a String. Readers must check the runtime type before casting.
         */
        private Object key;
        private int keyType;
        private Object barCode;
        private Object gcName1;
        private Object gcName2;
        private Object gdfNames;
        private Object suName;
        private int sellerId;
        private Object sellerIds;
        private int gpStatus;
        private int total;
        private int views;
        /**
         * Because price is an int, a JSON value with a fraction, such as 9.5, is not rounded: Gson
         * fails the whole parse with an exception.
         */
        private int price;
        private int inventory;
        private int addTime;
        /**
         * start and rows are plain ints stored as given. Nothing here checks that they are
         * non-negative or consistent with total.
         */
        private int start;
        private int rows;
        private Object priceSF;
        /**
         * Field names with underscores, such as g_recommend_type, are also the exact JSON keys,
         * because Gson matches keys to field names unchanged here. Renaming the field would stop
         * it from being filled.
         */
        private Object g_recommend_type;
        private Object g_promotion_type;
        private Object gb_name;
        private Object pstName;
        private Object userId;
        /**
         * user and the other Object fields accept any value through their setters. Since this
         * class is Serializable, writing it with ObjectOutputStream throws
         * NotSerializableException if such a value is not itself Serializable.
         */
        private Object user;
        private Object noCGGXIDs;
        private int rightStart;
        private int rightRows;
        /**
         * site_id here and siteId in SearchModelBean are different JSON keys, so a payload that
         * sends only one of them fills only one of the beans.
         */
        private int site_id;
        private Object g_type;
        private int purPowerSort;
        private int purPowerFilter;
        private int purPowerType;
        private int flag;
        private Object sgcName1;
        private Object sgcName2;
        private int isExistPrice;
        private int su_province;
        private int sortClinicGoods;
        /**
         * filterClinicGoods is an int here but an Object in SearchModelBean. The same JSON value 1
         * therefore becomes int 1 in this bean and Double 1.0 in the other.
         */
        private int filterClinicGoods;
        private Object scType;
        private int sortGoodsTypeOrder;
        private Object enterpriseSuppliers;
        private int gmlPrice;
        /**
         * The element type Integer makes Gson convert each element: a JSON array [4, 7] gives
         * Integers 4 and 7, and a non-integral element such as 2.5 makes the parse throw.
         */
        private List<Integer> gids;

        /**
         * Same pattern as the root's objectFromData, but the result is typed as SearchParamBean.
         * Nothing here checks json.
         */
        public static SearchParamBean objectFromData(String json) {

            // Lets a payload holding only the parameters be parsed without the root wrapper. The
            // keys it expects are the same field names as when the bean is nested under
            // searchParam.
            return new Gson().fromJson(json, SearchParamBean.class);
        }

        public Object getKey() {
            return key;
        }

        public void setKey(Object key) {
            this.key = key;
        }

        public int getKeyType() {
            return keyType;
        }

        public void setKeyType(int keyType) {
            this.keyType = keyType;
        }

        public Object getBarCode() {
            return barCode;
        }

        public void setBarCode(Object barCode) {
            this.barCode = barCode;
        }

        public Object getGcName1() {
            return gcName1;
        }

        public void setGcName1(Object gcName1) {
            this.gcName1 = gcName1;
        }

        public Object getGcName2() {
            return gcName2;
        }

        public void setGcName2(Object gcName2) {
            this.gcName2 = gcName2;
        }

        public Object getManufacture() {
            return manufacture;
        }

        public void setManufacture(Object manufacture) {
            this.manufacture = manufacture;
        }

        /**
         * This field is declared below its accessors, but Gson finds fields by reflection, not by
         * position, so a manufacture key in the JSON still fills it.
         */
        private Object manufacture;

        public Object getGdfNames() {
            return gdfNames;
        }

        public void setGdfNames(Object gdfNames) {
            this.gdfNames = gdfNames;
        }

        public Object getSuName() {
            return suName;
        }

        public void setSuName(Object suName) {
            this.suName = suName;
        }

        public int getSellerId() {
            return sellerId;
        }

        public void setSellerId(int sellerId) {
            this.sellerId = sellerId;
        }

        public Object getSellerIds() {
            return sellerIds;
        }

        public void setSellerIds(Object sellerIds) {
            this.sellerIds = sellerIds;
        }

        public int getGpStatus() {
            return gpStatus;
        }

        public void setGpStatus(int gpStatus) {
            this.gpStatus = gpStatus;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getViews() {
            return views;
        }

        public void setViews(int views) {
            this.views = views;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getGmlPrice() {
            return gmlPrice;
        }

        public void setGmlPrice(int gmlPrice) {
            this.gmlPrice = gmlPrice;
        }

        public int getInventory() {
            return inventory;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public int getAddTime() {
            return addTime;
        }

        public void setAddTime(int addTime) {
            this.addTime = addTime;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getRows() {
            return rows;
        }

        public void setRows(int rows) {
            this.rows = rows;
        }

        public Object getPriceSF() {
            return priceSF;
        }

        public void setPriceSF(Object priceSF) {
            this.priceSF = priceSF;
        }

        public Object getG_recommend_type() {
            return g_recommend_type;
        }

        public void setG_recommend_type(Object g_recommend_type) {
            this.g_recommend_type = g_recommend_type;
        }

        public Object getG_promotion_type() {
            return g_promotion_type;
        }

        public void setG_promotion_type(Object g_promotion_type) {
            this.g_promotion_type = g_promotion_type;
        }

        public Object getGb_name() {
            return gb_name;
        }

        public void setGb_name(Object gb_name) {
            this.gb_name = gb_name;
        }

        public Object getPstName() {
            return pstName;
        }

        public void setPstName(Object pstName) {
            this.pstName = pstName;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getUser() {
            return user;
        }

        public void setUser(Object user) {
            this.user = user;
        }

        public Object getNoCGGXIDs() {
            return noCGGXIDs;
        }

        public void setNoCGGXIDs(Object noCGGXIDs) {
            this.noCGGXIDs = noCGGXIDs;
        }

        public int getRightStart() {
            return rightStart;
        }

        public void setRightStart(int rightStart) {
            this.rightStart = rightStart;
        }

        public int getRightRows() {
            return rightRows;
        }

        public void setRightRows(int rightRows) {
            this.rightRows = rightRows;
        }

        public int getSite_id() {
            return site_id;
        }

        public void setSite_id(int site_id) {
            this.site_id = site_id;
        }

        public Object getG_type() {
            return g_type;
        }

        public void setG_type(Object g_type) {
            this.g_type = g_type;
        }

        public int getPurPowerSort() {
            return purPowerSort;
        }

        public void setPurPowerSort(int purPowerSort) {
            this.purPowerSort = purPowerSort;
        }

        public int getPurPowerFilter() {
            return purPowerFilter;
        }

        public void setPurPowerFilter(int purPowerFilter) {
            this.purPowerFilter = purPowerFilter;
        }

        public int getPurPowerType() {
            return purPowerType;
        }

        public void setPurPowerType(int purPowerType) {
            this.purPowerType = purPowerType;
        }

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public Object getSgcName1() {
            return sgcName1;
        }

        public void setSgcName1(Object sgcName1) {
            this.sgcName1 = sgcName1;
        }

        public Object getSgcName2() {
            return sgcName2;
        }

        public void setSgcName2(Object sgcName2) {
            this.sgcName2 = sgcName2;
        }

        public int getIsExistPrice() {
            return isExistPrice;
        }

        public void setIsExistPrice(int isExistPrice) {
            this.isExistPrice = isExistPrice;
        }

        public int getSu_province() {
            return su_province;
        }

        public void setSu_province(int su_province) {
            this.su_province = su_province;
        }

        public int getSortClinicGoods() {
            return sortClinicGoods;
        }

        public void setSortClinicGoods(int sortClinicGoods) {
            this.sortClinicGoods = sortClinicGoods;
        }

        public int getFilterClinicGoods() {
            return filterClinicGoods;
        }

        public void setFilterClinicGoods(int filterClinicGoods) {
            this.filterClinicGoods = filterClinicGoods;
        }

        public Object getScType() {
            return scType;
        }

        public void setScType(Object scType) {
            this.scType = scType;
        }

        public int getSortGoodsTypeOrder() {
            return sortGoodsTypeOrder;
        }

        public void setSortGoodsTypeOrder(int sortGoodsTypeOrder) {
            this.sortGoodsTypeOrder = sortGoodsTypeOrder;
        }

        public Object getEnterpriseSuppliers() {
            return enterpriseSuppliers;
        }

        public void setEnterpriseSuppliers(Object enterpriseSuppliers) {
            this.enterpriseSuppliers = enterpriseSuppliers;
        }

        /**
         * Returns the stored list, so a caller that adds or removes ids changes this bean's state
         * directly.
         */
        public List<Integer> getGids() {
            return gids;
        }

        /**
         * Keeps the caller's list reference. Later changes the caller makes to that list are seen
         * through getGids.
         */
        public void setGids(List<Integer> gids) {
            this.gids = gids;
        }
    }

    /**
     * This class is Serializable, as are its nested FacetResultsBean and FacetFieldsBean.
     * ObjectOutputStream therefore writes facetResults and facet_fields along with the rest of the
     * object graph, whether they are null or not.
     */
    public static class GoodsSearchResultBean implements Serializable {

        /**
         * count defaults to 0 when its key is absent, so a result of 0 also covers a response that
         * sent no count at all.
         */
        private int count;
        private Object rightdocs;
        private Object rightcount;
        private FacetResultsBean facetResults;
        /**
         * facetFields and facet_fields differ only in spelling, but they are separate JSON keys.
         * The Object one receives a generic map and the other a FacetFieldsBean, so a payload that
         * uses one spelling leaves the other field null.
         */
        private Object facetFields;
        private FacetFieldsBean facet_fields;
        /**
         * searchResults and docs are List<?>, so their elements are generic maps with numbers as
         * Double; no typed goods bean is built for them here.
         */
        private List<?> searchResults;
        private List<?> docs;
        /**
         * Typed Object, so a JSON object here becomes a map keyed by String, and its numeric
         * values become Doubles.
         */
        private Object suNameMap;
        private Object newFacet_fields;

        /**
         * Returns a new GoodsSearchResultBean built from json on every call. Repeated calls with
         * the same json give distinct instances, not a shared one.
         */
        public static GoodsSearchResultBean objectFromData(String json) {

            return new Gson().fromJson(json, GoodsSearchResultBean.class);
        }

        public FacetResultsBean getFacetResults() {
            return facetResults;
        }

        public void setFacetResults(FacetResultsBean facetResults) {
            this.facetResults = facetResults;
        }

        public Object getSuNameMap() {
            return suNameMap;
        }

        public void setSuNameMap(Object suNameMap) {
            this.suNameMap = suNameMap;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public Object getRightdocs() {
            return rightdocs;
        }

        public void setRightdocs(Object rightdocs) {
            this.rightdocs = rightdocs;
        }

        public Object getNewFacet_fields() {
            return newFacet_fields;
        }

        public void setNewFacet_fields(Object newFacet_fields) {
            this.newFacet_fields = newFacet_fields;
        }

        public Object getRightcount() {
            return rightcount;
        }

        public void setRightcount(Object rightcount) {
            this.rightcount = rightcount;
        }

        public Object getFacetFields() {
            return facetFields;
        }

        public void setFacetFields(Object facetFields) {
            this.facetFields = facetFields;
        }

        /**
         * Returns the typed facet bean, which is null unless the parsed JSON contained a
         * facet_fields object.
         */
        public FacetFieldsBean getFacet_fields() {
            return facet_fields;
        }

        public void setFacet_fields(FacetFieldsBean facet_fields) {
            this.facet_fields = facet_fields;
        }

        public List<?> getSearchResults() {
            return searchResults;
        }

        public void setSearchResults(List<?> searchResults) {
            this.searchResults = searchResults;
        }

        public List<?> getDocs() {
            return docs;
        }

        public void setDocs(List<?> docs) {
            this.docs = docs;
        }

        /**
         * Has the same sixteen field names as FacetFieldsBean but is a separate type. Neither
         * extends the other, so an instance of one cannot be assigned to a field of the other.
         * Like its enclosing class it implements Serializable.
         */
        public static class FacetResultsBean implements Serializable {

            /**
             * The facets come in pairs: each name_facets field has a matching name_facets_list
             * field. Both are Object, so their contents are whatever generic structure the JSON
             * holds there.
             */
            private Object gc_name1_facets;
            private Object gc_name1_facets_list;
            private Object gc_name2_facets;
            private Object gc_name2_facets_list;
            private Object g_manufacture_facets;
            private Object g_manufacture_facets_list;
            private Object gdf_name_facets;
            private Object gdf_name_facets_list;
            private Object pst_name_facets;
            private Object pst_name_facets_list;
            private Object su_name_facets;
            private Object su_name_facets_list;
            private Object sgc_name1_facets;
            private Object sgc_name1_facets_list;
            private Object sgc_name2_facets;
            private Object sgc_name2_facets_list;

            /**
             * Typed counterpart of the other objectFromData methods, returning a FacetResultsBean.
             * The result is Serializable, so it may be placed where Java serialization will reach
             * it.
             */
            public static FacetResultsBean objectFromData(String json) {

                // A JSON document holding only facet keys can be parsed here directly, without
                // going through GoodsSearchResultBean.
                return new Gson().fromJson(json, FacetResultsBean.class);
            }

            public Object getGc_name1_facets() {
                return gc_name1_facets;
            }

            public void setGc_name1_facets(Object gc_name1_facets) {
                this.gc_name1_facets = gc_name1_facets;
            }

            public Object getGc_name1_facets_list() {
                return gc_name1_facets_list;
            }

            public void setGc_name1_facets_list(Object gc_name1_facets_list) {
                this.gc_name1_facets_list = gc_name1_facets_list;
            }

            public Object getGc_name2_facets() {
                return gc_name2_facets;
            }

            public void setGc_name2_facets(Object gc_name2_facets) {
                this.gc_name2_facets = gc_name2_facets;
            }

            public Object getGc_name2_facets_list() {
                return gc_name2_facets_list;
            }

            public void setGc_name2_facets_list(Object gc_name2_facets_list) {
                this.gc_name2_facets_list = gc_name2_facets_list;
            }

            public Object getG_manufacture_facets() {
                return g_manufacture_facets;
            }

            public void setG_manufacture_facets(Object g_manufacture_facets) {
                this.g_manufacture_facets = g_manufacture_facets;
            }

            public Object getG_manufacture_facets_list() {
                return g_manufacture_facets_list;
            }

            public void setG_manufacture_facets_list(Object g_manufacture_facets_list) {
                this.g_manufacture_facets_list = g_manufacture_facets_list;
            }

            public Object getGdf_name_facets() {
                return gdf_name_facets;
            }

            public void setGdf_name_facets(Object gdf_name_facets) {
                this.gdf_name_facets = gdf_name_facets;
            }

            public Object getGdf_name_facets_list() {
                return gdf_name_facets_list;
            }

            public void setGdf_name_facets_list(Object gdf_name_facets_list) {
                this.gdf_name_facets_list = gdf_name_facets_list;
            }

            public Object getPst_name_facets() {
                return pst_name_facets;
            }

            public void setPst_name_facets(Object pst_name_facets) {
                this.pst_name_facets = pst_name_facets;
            }

            public Object getPst_name_facets_list() {
                return pst_name_facets_list;
            }

            public void setPst_name_facets_list(Object pst_name_facets_list) {
                this.pst_name_facets_list = pst_name_facets_list;
            }

            public Object getSu_name_facets() {
                return su_name_facets;
            }

            public void setSu_name_facets(Object su_name_facets) {
                this.su_name_facets = su_name_facets;
            }

            public Object getSu_name_facets_list() {
                return su_name_facets_list;
            }

            public void setSu_name_facets_list(Object su_name_facets_list) {
                this.su_name_facets_list = su_name_facets_list;
            }

            public Object getSgc_name1_facets() {
                return sgc_name1_facets;
            }

            public void setSgc_name1_facets(Object sgc_name1_facets) {
                this.sgc_name1_facets = sgc_name1_facets;
            }

            public Object getSgc_name1_facets_list() {
                return sgc_name1_facets_list;
            }

            public void setSgc_name1_facets_list(Object sgc_name1_facets_list) {
                this.sgc_name1_facets_list = sgc_name1_facets_list;
            }

            public Object getSgc_name2_facets() {
                return sgc_name2_facets;
            }

            public void setSgc_name2_facets(Object sgc_name2_facets) {
                this.sgc_name2_facets = sgc_name2_facets;
            }

            public Object getSgc_name2_facets_list() {
                return sgc_name2_facets_list;
            }

            public void setSgc_name2_facets_list(Object sgc_name2_facets_list) {
                this.sgc_name2_facets_list = sgc_name2_facets_list;
            }
        }

        /**
         * Separate type from FacetResultsBean despite identical fields, and also Serializable.
         * A non-null value in facet_fields is therefore written with the enclosing bean by Java
         * serialization.
         */
        public static class FacetFieldsBean implements Serializable {

            /**
             * These fields mirror FacetResultsBean one for one, so a facet added to one class is
             * not carried by the other unless both are edited.
             */
            private Object gc_name1_facets;
            private Object gc_name1_facets_list;
            private Object gc_name2_facets;
            private Object gc_name2_facets_list;
            private Object g_manufacture_facets;
            private Object g_manufacture_facets_list;
            private Object gdf_name_facets;
            private Object gdf_name_facets_list;
            private Object pst_name_facets;
            private Object pst_name_facets_list;
            private Object su_name_facets;
            private Object su_name_facets_list;
            private Object sgc_name1_facets;
            private Object sgc_name1_facets_list;
            private Object sgc_name2_facets;
            private Object sgc_name2_facets_list;

            /**
             * Returns a FacetFieldsBean. Like FacetResultsBean it is Serializable, so facet_fields
             * can be written by Java serialization.
             */
            public static FacetFieldsBean objectFromData(String json) {

                // Parsing the same json here and with FacetResultsBean.objectFromData gives
                // objects with equal field contents but of unrelated types.
                return new Gson().fromJson(json, FacetFieldsBean.class);
            }

            public Object getGc_name1_facets() {
                return gc_name1_facets;
            }

            public void setGc_name1_facets(Object gc_name1_facets) {
                this.gc_name1_facets = gc_name1_facets;
            }

            public Object getGc_name1_facets_list() {
                return gc_name1_facets_list;
            }

            public void setGc_name1_facets_list(Object gc_name1_facets_list) {
                this.gc_name1_facets_list = gc_name1_facets_list;
            }

            public Object getGc_name2_facets() {
                return gc_name2_facets;
            }

            public void setGc_name2_facets(Object gc_name2_facets) {
                this.gc_name2_facets = gc_name2_facets;
            }

            public Object getGc_name2_facets_list() {
                return gc_name2_facets_list;
            }

            public void setGc_name2_facets_list(Object gc_name2_facets_list) {
                this.gc_name2_facets_list = gc_name2_facets_list;
            }

            public Object getG_manufacture_facets() {
                return g_manufacture_facets;
            }

            public void setG_manufacture_facets(Object g_manufacture_facets) {
                this.g_manufacture_facets = g_manufacture_facets;
            }

            public Object getG_manufacture_facets_list() {
                return g_manufacture_facets_list;
            }

            public void setG_manufacture_facets_list(Object g_manufacture_facets_list) {
                this.g_manufacture_facets_list = g_manufacture_facets_list;
            }

            public Object getGdf_name_facets() {
                return gdf_name_facets;
            }

            public void setGdf_name_facets(Object gdf_name_facets) {
                this.gdf_name_facets = gdf_name_facets;
            }

            public Object getGdf_name_facets_list() {
                return gdf_name_facets_list;
            }

            public void setGdf_name_facets_list(Object gdf_name_facets_list) {
                this.gdf_name_facets_list = gdf_name_facets_list;
            }

            public Object getPst_name_facets() {
                return pst_name_facets;
            }

            public void setPst_name_facets(Object pst_name_facets) {
                this.pst_name_facets = pst_name_facets;
            }

            public Object getPst_name_facets_list() {
                return pst_name_facets_list;
            }

            public void setPst_name_facets_list(Object pst_name_facets_list) {
                this.pst_name_facets_list = pst_name_facets_list;
            }

            public Object getSu_name_facets() {
                return su_name_facets;
            }

            public void setSu_name_facets(Object su_name_facets) {
                this.su_name_facets = su_name_facets;
            }

            public Object getSu_name_facets_list() {
                return su_name_facets_list;
            }

            public void setSu_name_facets_list(Object su_name_facets_list) {
                this.su_name_facets_list = su_name_facets_list;
            }

            public Object getSgc_name1_facets() {
                return sgc_name1_facets;
            }

            public void setSgc_name1_facets(Object sgc_name1_facets) {
                this.sgc_name1_facets = sgc_name1_facets;
            }

            public Object getSgc_name1_facets_list() {
                return sgc_name1_facets_list;
            }

            public void setSgc_name1_facets_list(Object sgc_name1_facets_list) {
                this.sgc_name1_facets_list = sgc_name1_facets_list;
            }

            public Object getSgc_name2_facets() {
                return sgc_name2_facets;
            }

            public void setSgc_name2_facets(Object sgc_name2_facets) {
                this.sgc_name2_facets = sgc_name2_facets;
            }

            public Object getSgc_name2_facets_list() {
                return sgc_name2_facets_list;
            }

            public void setSgc_name2_facets_list(Object sgc_name2_facets_list) {
                this.sgc_name2_facets_list = sgc_name2_facets_list;
            }
        }
    }

    /**
     * Unlike SearchParamBean, most fields here are Object. Only st1, pageNo, pageSize and siteId
     * are int, and mphsessId is the only String.
     */
    public static class SearchModelBean implements Serializable {

        private Object mode;
        private Object supplier;
        private Object maker;
        private Object classify1;
        private Object classify2;
        private Object goods;
        private Object store;
        /**
         * st1 is an int while st2, st4 and st5 are Object, so a JSON number stays an int here but
         * the same number in st2 becomes a Double.
         */
        private int st1;
        private Object st2;
        private Object st4;
        private Object st5;
        private Object key;
        /**
         * Stays null when the key is absent; otherwise it holds the String exactly as given.
         */
        private String mphsessId;
        /**
         * pageNo and pageSize are stored as given. Nothing here checks for zero or negative
         * values.
         */
        private int pageNo;
        private int pageSize;
        private Object uid;
        private Object barCode;
        private int siteId;
        /**
         * Holds a generic value, so a reader expecting a number must handle a Double; for example,
         * 0 arrives as 0.0.
         */
        private Object filterClinicGoods;

        /**
         * Returns a new SearchModelBean from json on every call, with no check of json in this
         * method.
         */
        public static SearchModelBean objectFromData(String json) {

            // The root objectFromData already fills this bean from the searchModel key. This
            // method is only needed when json holds the search model alone.
            return new Gson().fromJson(json, SearchModelBean.class);
        }

        public Object getMode() {
            return mode;
        }

        public void setMode(Object mode) {
            this.mode = mode;
        }

        public Object getSupplier() {
            return supplier;
        }

        public void setSupplier(Object supplier) {
            this.supplier = supplier;
        }

        public Object getMaker() {
            return maker;
        }

        public void setMaker(Object maker) {
            this.maker = maker;
        }

        public Object getClassify1() {
            return classify1;
        }

        public void setClassify1(Object classify1) {
            this.classify1 = classify1;
        }

        public Object getClassify2() {
            return classify2;
        }

        public void setClassify2(Object classify2) {
            this.classify2 = classify2;
        }

        public Object getGoods() {
            return goods;
        }

        public void setGoods(Object goods) {
            this.goods = goods;
        }

        public Object getStore() {
            return store;
        }

        public void setStore(Object store) {
            this.store = store;
        }

        public int getSt1() {
            return st1;
        }

        public void setSt1(int st1) {
            this.st1 = st1;
        }

        public Object getSt2() {
            return st2;
        }

        public void setSt2(Object st2) {
            this.st2 = st2;
        }

        public Object getSt4() {
            return st4;
        }

        public void setSt4(Object st4) {
            this.st4 = st4;
        }

        public Object getSt5() {
            return st5;
        }

        public void setSt5(Object st5) {
            this.st5 = st5;
        }

        public Object getKey() {
            return key;
        }

        public void setKey(Object key) {
            this.key = key;
        }

        public String getMphsessId() {
            return mphsessId;
        }

        public void setMphsessId(String mphsessId) {
            this.mphsessId = mphsessId;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public Object getUid() {
            return uid;
        }

        public void setUid(Object uid) {
            this.uid = uid;
        }

        public Object getBarCode() {
            return barCode;
        }

        public void setBarCode(Object barCode) {
            this.barCode = barCode;
        }

        public int getSiteId() {
            return siteId;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public Object getFilterClinicGoods() {
            return filterClinicGoods;
        }

        /**
         * The Object parameter accepts any type, so code reading the value back cannot assume a
         * number unless every caller stores one.
         */
        public void setFilterClinicGoods(Object filterClinicGoods) {
            this.filterClinicGoods = filterClinicGoods;
        }
    }
}
