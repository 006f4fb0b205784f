/*
 * Carries a supplier store's home data: hot goods, a list of ShopFloor entries, four further goods
 * lists, a pager and two counts. Each ShopFloor pairs one ShopFloorInfo header with its goods list
 * and a hasMore flag. Both floor types have constructors, so code can create floors directly as
 * well as fill them through setters. No method here computes anything; every value is what was
 * last set, or 0, false or null otherwise.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.ProcureGoodInfo;
import com.velroza.kkmy.merchants.response.core.Result;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A supplier store's home: result.code 1 is success (msg otherwise), the hot goods and the store's
 * floors. The screens also build floors of their own (hot goods, the category floors).
 */
public class SellerStoreHomeResult extends Result {

    /**
     * Reads 0 before setCode runs, so a check on code cannot tell an unset value from a real zero.
     */
    private int code;
    private String msg;
    /**
     * Kept apart from listFloor and never copied into a floor here, so code that wants hot goods
     * shown as a floor must wrap the list in a ShopFloor itself.
     */
    private ArrayList<ProcureGoodInfo> listHot;
    private ArrayList<ShopFloor> listFloor;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<ProcureGoodInfo> getListHot() {
        return listHot;
    }

    public void setListHot(ArrayList<ProcureGoodInfo> listHot) {
        this.listHot = listHot;
    }

    public ArrayList<ShopFloor> getListFloor() {
        return listFloor;
    }

    public void setListFloor(ArrayList<ShopFloor> listFloor) {
        this.listFloor = listFloor;
    }

    // The store's page of goods, its category lists (xi yao, zhong yao, zhi ji, qi xie) and its counts.
    private com.velroza.kkmy.merchants.response.core.PagerInfo pagerInfo;
    private ArrayList<ProcureGoodInfo> listXy;
    private ArrayList<ProcureGoodInfo> listZy;
    private ArrayList<ProcureGoodInfo> listZj;
    private ArrayList<ProcureGoodInfo> listQx;
    /**
     * Plain counts that nothing ties to the lists above, so they can differ from listXy.size() and
     * the sizes of the other lists.
     */
    private int actCount;
    private int neGoodsCount;

    public com.velroza.kkmy.merchants.response.core.PagerInfo getPagerInfo() {
        return pagerInfo;
    }

    public void setPagerInfo(com.velroza.kkmy.merchants.response.core.PagerInfo pagerInfo) {
        this.pagerInfo = pagerInfo;
    }

    public ArrayList<ProcureGoodInfo> getListXy() {
        return listXy;
    }

    public void setListXy(ArrayList<ProcureGoodInfo> listXy) {
        this.listXy = listXy;
    }

    public ArrayList<ProcureGoodInfo> getListZy() {
        return listZy;
    }

    public void setListZy(ArrayList<ProcureGoodInfo> listZy) {
        this.listZy = listZy;
    }

    public ArrayList<ProcureGoodInfo> getListZj() {
        return listZj;
    }

    public void setListZj(ArrayList<ProcureGoodInfo> listZj) {
        this.listZj = listZj;
    }

    public ArrayList<ProcureGoodInfo> getListQx() {
        return listQx;
    }

    public void setListQx(ArrayList<ProcureGoodInfo> listQx) {
        this.listQx = listQx;
    }

    public int getActCount() {
        return actCount;
    }

    public void setActCount(int actCount) {
        this.actCount = actCount;
    }

    public int getNeGoodsCount() {
        return neGoodsCount;
    }

    public void setNeGoodsCount(int neGoodsCount) {
        this.neGoodsCount = neGoodsCount;
    }

    /** One floor of the store home: its header and its goods; hasMore shows the "more" link. */
    public static class ShopFloor implements Serializable {
        /**
         * Shares its name with the enclosing class, but getShopFloor returns this ShopFloorInfo
         * header, not a ShopFloor.
         */
        private ShopFloorInfo shopFloor;
        private ArrayList<ProcureGoodInfo> listGoods;
        /**
         * False after the no-argument constructor, so a floor built that way reads hasMore as
         * false until setHasMore(true) is called.
         */
        private boolean hasMore;

        public ShopFloor() {
        }

        /**
         * Stores both references as given; passing null for listGoods leaves the floor with no
         * list rather than an empty one.
         */
        public ShopFloor(ShopFloorInfo shopFloor, ArrayList<ProcureGoodInfo> listGoods, boolean hasMore) {
            this.shopFloor = shopFloor;
            this.listGoods = listGoods;
            this.hasMore = hasMore;
        }

        public ShopFloorInfo getShopFloor() {
            return shopFloor;
        }

        public void setShopFloor(ShopFloorInfo shopFloor) {
            this.shopFloor = shopFloor;
        }

        public ArrayList<ProcureGoodInfo> getListGoods() {
            return listGoods;
        }

        public void setListGoods(ArrayList<ProcureGoodInfo> listGoods) {
            this.listGoods = listGoods;
        }

        public boolean isHasMore() {
            return hasMore;
        }

        public void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }
    }

    /** A floor header: its name, type, the store (suId) and its category names. */
    public static class ShopFloorInfo implements Serializable {
        private String sfName;
        private String sgcName1;
        private String sgcName2;
        private int sfType;
        private int suId;
        private int sfId;

        public ShopFloorInfo() {
        }

        /**
         * A name-only header: suId, sfId and sfType stay 0, and both sgcName fields stay null.
         */
        public ShopFloorInfo(String sfName) {
            this.sfName = sfName;
        }

        /**
         * For example, new ShopFloorInfo("Hot", 12) gives sfName "Hot" and suId 12, with sfId 0,
         * sfType 0 and null sgcName1 and sgcName2.
         */
        public ShopFloorInfo(String sfName, int suId) {
            this.sfName = sfName;
            this.suId = suId;
        }

        public String getSfName() {
            return sfName;
        }

        public void setSfName(String sfName) {
            this.sfName = sfName;
        }

        public String getSgcName1() {
            return sgcName1;
        }

        public void setSgcName1(String sgcName1) {
            this.sgcName1 = sgcName1;
        }

        public String getSgcName2() {
            return sgcName2;
        }

        public void setSgcName2(String sgcName2) {
            this.sgcName2 = sgcName2;
        }

        public int getSfType() {
            return sfType;
        }

        public void setSfType(int sfType) {
            this.sfType = sfType;
        }

        public int getSuId() {
            return suId;
        }

        public void setSuId(int suId) {
            this.suId = suId;
        }

        public int getSfId() {
            return sfId;
        }

        public void setSfId(int sfId) {
            this.sfId = sfId;
        }
    }
}
