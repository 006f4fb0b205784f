package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.FlagShipStore;
import com.velroza.kkmy.merchants.bean.FlagShipStoreActivityInfo;
import com.velroza.kkmy.merchants.bean.GoodsWrapper;
import com.velroza.kkmy.merchants.bean.ProcureGoodInfo;
import com.velroza.kkmy.merchants.response.core.Result;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 采购商首页结果返回对象
 */
public class ProcureHomelResult extends Result {

    //焦点图
    private ArrayList<ProcureHomeAd> adFocusImgList;
    //顶部背景图
    private String adFocusBgTop; 
    //头部背景图
    private String adFocusBgBottom;
    
    //中部焦点轮播图
    private ArrayList<ProcureHomeAd> adFocusBannerList;
    //左侧广告
    private ArrayList<ProcureHomeAd> adLeftList;
    //右顶广告
    private ArrayList<ProcureHomeAd> adRightTopList;
    //右底广告
    private ArrayList<ProcureHomeAd> adRightBottomList; 
    //底部品牌
    private ArrayList<ProcureHomeAd> adBrandsList;
    //楼层
    private ArrayList<FloorListInfo> floorWrapperList; 
    
    //首页广告
    private ArrayList<ProcureHomeAd> homeAdList;
    //首页大图轮播
    private ProcureHomeAd homeBigAd;
    //推荐旗舰店及其标志
    private ArrayList<FlagShipStore> tjSupplier;
    private ArrayList<SuLogoInfo> suLogos;

    public ArrayList<FlagShipStore> getTjSupplier() {
        return tjSupplier;
    }

    public void setTjSupplier(ArrayList<FlagShipStore> tjSupplier) {
        this.tjSupplier = tjSupplier;
    }

    public ArrayList<SuLogoInfo> getSuLogos() {
        return suLogos;
    }

    public void setSuLogos(ArrayList<SuLogoInfo> suLogos) {
        this.suLogos = suLogos;
    }

    /** A flagship store's logo entry; its members follow the missing FlagShipStoreAdapter. */
    public static class SuLogoInfo implements Serializable {
    }
    /**
     * One SupGoodsInfo per entry, each pairing a supplier with its own goods and promotion lists,
     * unlike the ad fields around it that hold ProcureHomeAd entries.
     */
    private ArrayList<SupGoodsInfo> supGoodsList;
    //广告底部
    private ArrayList<ProcureHomeAd> bottomList;
    //广告顶部
    private ArrayList<ProcureHomeAd> topList;
    //热卖第一列
    private ProcureHomeAd hotFirstList;
    //热卖第2-5列
    private ArrayList<ProcureHomeAd> hotFourList;
    /**
     * @return the adFocusBannerList
     */
    public ArrayList<ProcureHomeAd> getAdFocusBannerList() {
        // Returns the stored list itself rather than a copy, so a caller that changes it changes
        // this result; null until the setter has run.
        return adFocusBannerList;
    }

    /**
     * @param adFocusBannerList the adFocusBannerList to set
     */
    public void setAdFocusBannerList(ArrayList<ProcureHomeAd> adFocusBannerList) {
        // Keeps the caller's list by reference; later changes to that list show through this
        // object, and passing null clears the slot.
        this.adFocusBannerList = adFocusBannerList;
    }

    /**
     * @return the adLeftList
     */
    public ArrayList<ProcureHomeAd> getAdLeftList() {
        return adLeftList;
    }

    /**
     * @param adLeftList the adLeftList to set
     */
    public void setAdLeftList(ArrayList<ProcureHomeAd> adLeftList) {
        this.adLeftList = adLeftList;
    }

    /**
     * @return the adRightTopList
     */
    public ArrayList<ProcureHomeAd> getAdRightTopList() {
        return adRightTopList;
    }

    /**
     * @param adRightTopList the adRightTopList to set
     */
    public void setAdRightTopList(ArrayList<ProcureHomeAd> adRightTopList) {
        this.adRightTopList = adRightTopList;
    }

    /**
     * @return the adRightBottomList
     */
    public ArrayList<ProcureHomeAd> getAdRightBottomList() {
        return adRightBottomList;
    }

    /**
     * @param adRightBottomList the adRightBottomList to set
     */
    public void setAdRightBottomList(ArrayList<ProcureHomeAd> adRightBottomList) {
        this.adRightBottomList = adRightBottomList;
    }

    /**
     * @return the adBrandsList
     */
    public ArrayList<ProcureHomeAd> getAdBrandsList() {
        return adBrandsList;
    }

    /**
     * @param adBrandsList the adBrandsList to set
     */
    public void setAdBrandsList(ArrayList<ProcureHomeAd> adBrandsList) {
        this.adBrandsList = adBrandsList;
    }

    /**
     * @return the floorWrapperList
     */
    public ArrayList<FloorListInfo> getFloorWrapperList() {
        return floorWrapperList;
    }

    /**
     * @param floorWrapperList the floorWrapperList to set
     */
    public void setFloorWrapperList(ArrayList<FloorListInfo> floorWrapperList) {
        this.floorWrapperList = floorWrapperList;
    }

    /**
     * @return the adFocusImgList
     */
    public ArrayList<ProcureHomeAd> getAdFocusImgList() {
        return adFocusImgList;
    }

    /**
     * @param adFocusImgList the adFocusImgList to set
     */
    public void setAdFocusImgList(ArrayList<ProcureHomeAd> adFocusImgList) {
        this.adFocusImgList = adFocusImgList;
    }

    /**
     * @return the adFocusBgTop
     */
    public String getAdFocusBgTop() {
        return adFocusBgTop;
    }

    /**
     * @param adFocusBgTop the adFocusBgTop to set
     */
    public void setAdFocusBgTop(String adFocusBgTop) {
        this.adFocusBgTop = adFocusBgTop;
    }

    /**
     * @return the adFocusBgBottom
     */
    public String getAdFocusBgBottom() {
        return adFocusBgBottom;
    }

    /**
     * @param adFocusBgBottom the adFocusBgBottom to set
     */
    public void setAdFocusBgBottom(String adFocusBgBottom) {
        this.adFocusBgBottom = adFocusBgBottom;
    }

    /**
     * @return the homeAdList
     */
    public ArrayList<ProcureHomeAd> getHomeAdList() {
        return homeAdList;
    }

    /**
     * @param homeAdList the homeAdList to set
     */
    public void setHomeAdList(ArrayList<ProcureHomeAd> homeAdList) {
        this.homeAdList = homeAdList;
    }

    /**
     * @return the homeBigAd
     */
    public ProcureHomeAd getHomeBigAd() {
        // Holds a single ad, not a list, even though the field note speaks of a carousel; null
        // when never set.
        return homeBigAd;
    }

    /**
     * @param homeBigAd the homeBigAd to set
     */
    public void setHomeBigAd(ProcureHomeAd homeBigAd) {
        this.homeBigAd = homeBigAd;
    }

    /**
     * @return the supGoodsList
     */
    public ArrayList<SupGoodsInfo> getSupGoodsList() {
        return supGoodsList;
    }

    /**
     * @param supGoodsList the supGoodsList to set
     */
    public void setSupGoodsList(ArrayList<SupGoodsInfo> supGoodsList) {
        this.supGoodsList = supGoodsList;
    }

    /**
     * @return the bottomList
     */
    public ArrayList<ProcureHomeAd> getBottomList() {
        return bottomList;
    }

    /**
     * @param bottomList the bottomList to set
     */
    public void setBottomList(ArrayList<ProcureHomeAd> bottomList) {
        this.bottomList = bottomList;
    }

    /**
     * @return the topList
     */
    public ArrayList<ProcureHomeAd> getTopList() {
        return topList;
    }

    /**
     * @param topList the topList to set
     */
    public void setTopList(ArrayList<ProcureHomeAd> topList) {
        this.topList = topList;
    }

    /**
     * @return the hotFirstList
     */
    public ProcureHomeAd getHotFirstList() {
        // Despite the name this holds one ProcureHomeAd, not a list; the remaining hot entries are
        // kept separately in hotFourList.
        return hotFirstList;
    }

    /**
     * @param hotFirstList the hotFirstList to set
     */
    public void setHotFirstList(ProcureHomeAd hotFirstList) {
        this.hotFirstList = hotFirstList;
    }

    /**
     * @return the hotFourList
     */
    public ArrayList<ProcureHomeAd> getHotFourList() {
        // Nothing here limits this list to four entries; its size is whatever was last set, and it
        // may be null.
        return hotFourList;
    }

    /**
     * @param hotFourList the hotFourList to set
     */
    public void setHotFourList(ArrayList<ProcureHomeAd> hotFourList) {
        this.hotFourList = hotFourList;
    }


    //=============广告源===========
    public static class ProcureHomeAd implements Serializable {
        /**
         * Fixed so that instances written with Java serialization stay readable while the fields
         * stay compatible; changing it makes earlier serialized forms fail to load.
         */
        private static final long serialVersionUID = 1L;

        private int aId;

        private String aImgPath;

        private String aLinkUrl;

        private String aTitle;

        /**
         * An int flag rather than a boolean; this class assigns no meaning to its values, and it
         * is 0 until set.
         */
        private int hasTitle;

        private int adPgCode;
        private String adPageParam;
        
        /**
         * Kept explicitly because declaring the three-argument constructor removes Java's implicit
         * no-argument one; anything that creates this type without arguments depends on it.
         */
        public ProcureHomeAd(){
        	
        }
        
        
		/**
		 * Fills only the image, page code and page parameter; aId and hasTitle stay 0 and aLinkUrl
		 * and aTitle stay null, e.g. new ProcureHomeAd(path, 3, param) has no title or link.
		 */
		public ProcureHomeAd(String aImgPath, int adPgCode, String adPageParam) {
			super();
			this.aImgPath = aImgPath;
			this.adPgCode = adPgCode;
			this.adPageParam = adPageParam;
		}


		/**
		 * The accessor keeps the field's lowercase second letter; bean-style introspection reads
		 * getaId as property "aId", so renaming it to getAId changes that property name.
		 */
		public int getaId() {
            return aId;
        }

        public void setaId(int aId) {
            this.aId = aId;
        }

        public String getaImgPath() {
            return aImgPath;
        }

        public void setaImgPath(String aImgPath) {
            this.aImgPath = aImgPath;
        }

        public String getaLinkUrl() {
            return aLinkUrl;
        }

        public void setaLinkUrl(String aLinkUrl) {
            this.aLinkUrl = aLinkUrl;
        }

        public String getaTitle() {
            return aTitle;
        }

        public void setaTitle(String aTitle) {
            this.aTitle = aTitle;
        }

        public int getHasTitle() {
            return hasTitle;
        }

        public void setHasTitle(int hasTitle) {
            this.hasTitle = hasTitle;
        }

        public int getAdPgCode() {
            return adPgCode;
        }

        public void setAdPgCode(int adPgCode) {
            this.adPgCode = adPgCode;
        }

        public String getAdPageParam() {
            return adPageParam;
        }

        public void setAdPageParam(String adPageParam) {
            this.adPageParam = adPageParam;
        }
        
    }

    /**
     * Groups one floor's header, its ad slots, a category name and its goods; each of the four
     * parts can be null independently of the others.
     */
    public static class FloorListInfo implements Serializable {

        private static final long serialVersionUID = 1L;

        private FloorInfo floor;
        private FloorAdMap floorAdMap;
        
        private String categoryName;
        /**
         * Every field added to this Serializable class must itself be serializable or marked
         * transient, otherwise writing the object fails with NotSerializableException.
         */
        private ArrayList<ProcureGoodInfo> appFloorGoodsList;
		/**
         * @return the floor
         */
        public FloorInfo getFloor() {
            return floor;
        }

        /**
         * @param floor the floor to set
         */
        public void setFloor(FloorInfo floor) {
            this.floor = floor;
        }

        /**
         * @return the floorAdMap
         */
        public FloorAdMap getFloorAdMap() {
            return floorAdMap;
        }

        /**
         * @param floorAdMap the floorAdMap to set
         */
        public void setFloorAdMap(FloorAdMap floorAdMap) {
            this.floorAdMap = floorAdMap;
        }

        /**
         * @return the categoryName
         */
        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

		/**
		 * @return the appFloorGoodsList
		 */
		public ArrayList<ProcureGoodInfo> getAppFloorGoodsList() {
			return appFloorGoodsList;
		}

		/**
		 * @param appFloorGoodsList the appFloorGoodsList to set
		 */
		public void setAppFloorGoodsList(
				ArrayList<ProcureGoodInfo> appFloorGoodsList) {
			this.appFloorGoodsList = appFloorGoodsList;
		}

    }

    /**
     * 楼层对象
     * 
     */
    public static class FloorInfo implements Serializable {

        private static final long serialVersionUID = 1L;
        private int fId;
        private int gcId;
        private String fName;
        /**
         * @return the fId
         */
        public int getfId() {
            return fId;
        }

        /**
         * @param fId the fId to set
         */
        public void setfId(int fId) {
            this.fId = fId;
        }

        /**
         * @return the gcId
         */
        public int getGcId() {
            return gcId;
        }

        /**
         * @param gcId the gcId to set
         */
        public void setGcId(int gcId) {
            this.gcId = gcId;
        }

        /**
         * @return the fName
         */
        public String getfName() {
            return fName;
        }

        /**
         * @param fName the fName to set
         */
        public void setfName(String fName) {
            this.fName = fName;
        }

    }

    /**
     * 楼层图对象
     *
     */
    public static class FloorAdMap implements Serializable {

        private static final long serialVersionUID = 1L;
        /**
         * The three slots are separate lists; an ad placed in one is not implied in the others,
         * and each may be null.
         */
        private ArrayList<ProcureHomeAd> floorTopLeft;
        private ArrayList<ProcureHomeAd> floorTopRight;
        private ArrayList<ProcureHomeAd> floorBottom;

        /**
         * @return the floorTopLeft
         */
        public ArrayList<ProcureHomeAd> getFloorTopLeft() {
            return floorTopLeft;
        }

        /**
         * @param floorTopLeft the floorTopLeft to set
         */
        public void setFloorTopLeft(ArrayList<ProcureHomeAd> floorTopLeft) {
            this.floorTopLeft = floorTopLeft;
        }

        /**
         * @return the floorTopRight
         */
        public ArrayList<ProcureHomeAd> getFloorTopRight() {
            return floorTopRight;
        }

        /**
         * @param floorTopRight the floorTopRight to set
         */
        public void setFloorTopRight(ArrayList<ProcureHomeAd> floorTopRight) {
            this.floorTopRight = floorTopRight;
        }

        /**
         * @return the floorBottom
         */
        public ArrayList<ProcureHomeAd> getFloorBottom() {
            return floorBottom;
        }

        /**
         * @param floorBottom the floorBottom to set
         */
        public void setFloorBottom(ArrayList<ProcureHomeAd> floorBottom) {
            this.floorBottom = floorBottom;
        }

    }
    
    /**
     * One supplier's block: the supplier, a goods list, a separate goods count, a display name and
     * promotion activities.
     */
    public static class SupGoodsInfo implements Serializable{
        
		private static final long serialVersionUID = 1L;

        private GoodsWrapper.Supplier supplier;
        
        private ArrayList<ProcureGoodInfo> goodsList;
        
        /**
         * Stored as given and not derived from goodsList; a block can carry 6 goods in the list
         * while reporting 120 here.
         */
        private int goodsCount;
        
        private String suReferredName;
        
        private ArrayList<FlagShipStoreActivityInfo> promotionActList;

		/**
         * @return the goodsCount
         */
        public int getGoodsCount() {
            return goodsCount;
        }

        /**
         * @param goodsCount the goodsCount to set
         */
        public void setGoodsCount(int goodsCount) {
            this.goodsCount = goodsCount;
        }

        /**
         * @return the goodsList
         */
        public ArrayList<ProcureGoodInfo> getGoodsList() {
            return goodsList;
        }

        /**
         * @param goodsList the goodsList to set
         */
        public void setGoodsList(ArrayList<ProcureGoodInfo> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * @return the supplier
         */
        public GoodsWrapper.Supplier getSupplier() {
            return supplier;
        }

        /**
         * @param supplier the supplier to set
         */
        public void setSupplier(GoodsWrapper.Supplier supplier) {
            this.supplier = supplier;
        }

		/**
		 * @return the suReferredName
		 */
		public String getSuReferredName() {
			return suReferredName;
		}

		/**
		 * @param suReferredName the suReferredName to set
		 */
		public void setSuReferredName(String suReferredName) {
			this.suReferredName = suReferredName;
		}

		/**
		 * @return the promotionActList
		 */
		public ArrayList<FlagShipStoreActivityInfo> getPromotionActList() {
			return promotionActList;
		}

		/**
		 * @param promotionActList the promotionActList to set
		 */
		public void setPromotionActList(
				ArrayList<FlagShipStoreActivityInfo> promotionActList) {
			this.promotionActList = promotionActList;
		}
        
    }
    
    
}
