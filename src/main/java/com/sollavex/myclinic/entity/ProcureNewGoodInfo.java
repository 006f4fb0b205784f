/*
 * Goods-list row model that bundles a NewGoodsInfo with the facet objects nested in NewGoodsInfo
 * (tip, permission, price, stock, promotion, presale, group buy, collective purchase, marketing)
 * plus a list of not-yet-started promotions. isHead and the ad fields ending in C serve header
 * rows.
 */
package com.sollavex.myclinic.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.velroza.kkmy.merchants.bean.BaseData;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品信息
 */
public class ProcureNewGoodInfo extends BaseData implements Serializable {

    /**
     * 头实体
     */
    @JSONField(serialize = false)
    public boolean isHead;

    private static final long serialVersionUID = -2951658550597873578L;


    public String redutionDesc;

    public String currentTime;

    public NewGoodsInfo itemGoods;

    /**
     * 头广告信息
     */
    @JSONField(serialize = false)
    public String adNameC;// 广告名称

    /**
     * serialize = false keeps these head and ad fields out of fastjson output, though fastjson
     * still reads them on input and Java serialization still includes them, since none is
     * transient.
     */
    @JSONField(serialize = false)
    public String adAppPicC;// app广告图

    @JSONField(serialize = false)
    public String adPicC;// b2b角标图

    @JSONField(serialize = false)
    public String adDescC;// app广告描述

    @JSONField(serialize = false)
    public String adPageParam;// app跳转参数

    @JSONField(serialize = false)
    public int adPgCode;// app跳转页面

    @JSONField(serialize = false)
    public int adActTypeC;// 广告活动类型

    @JSONField(serialize = false)
    public long endTimeC;

    @JSONField(serialize = false)
    public long nowTimeC;

    /**
     * Left null unless set; holds the members of a bundle or combination sale.
     */
    public ArrayList<NewGoodsInfo> itemSubGoodsList;// 组合销售与捆绑销售商品列表

    public NewGoodsInfo.MktGoods mktGoods;

    public NewGoodsInfo.GoodsItemTip itemTip;// 限购标签

    public NewGoodsInfo.GoodsPermission itemPermission;// 购买鉴权

    public NewGoodsInfo.GoodsPrice itemPrice;// 价格信息

    public NewGoodsInfo.GoodsStock itemStock;

    public NewGoodsInfo.GoodsPromotion itemPromotion;

    public NewGoodsInfo.GoodsPresale itemPresale;

    public NewGoodsInfo.GoodsGroupPurchase itemGroupPurchase;

    public NewGoodsInfo.GoodsCollectivePurchasing itemCollective;

    public ArrayList<NewGoodsInfo.GoodsPromotion> notStartProList;// 没开始的活动列表

    @Override
    public int hashCode() {
        return super.hashCode() + 2;
    }

}
