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

    private int code;
    private String msg;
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

    /** One floor of the store home: its header and its goods; hasMore shows the "more" link. */
    public static class ShopFloor implements Serializable {
        private ShopFloorInfo shopFloor;
        private ArrayList<ProcureGoodInfo> listGoods;
        private boolean hasMore;

        public ShopFloor() {
        }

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
        private String sfId;

        public ShopFloorInfo() {
        }

        public ShopFloorInfo(String sfName) {
            this.sfName = sfName;
        }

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

        public String getSfId() {
            return sfId;
        }

        public void setSfId(String sfId) {
            this.sfId = sfId;
        }
    }
}
