/*
 * Serializable data model for a goods listing: the outer class carries product, category,
 * supplier, packaging and price text, and each nested static class holds one facet (purchase
 * limits and tags, stock, promotion, presale, group buy, collective purchase, price, rules with
 * gifts, permission, marketing record). The outer class has no fields of those nested types; other
 * entities such as ProcureNewGoodInfo hold them alongside a NewGoodsInfo. The int constants are
 * the codes that the int and String flag fields are compared against.
 */
package com.sollavex.myclinic.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewGoodsInfo implements Serializable {

    /**
     * 单品
     */
    public static final int TYPE_GOODS_1 = 0;
    /**
     * 捆绑销售
     */
    public static final int TYPE_GOODS_2 = 2;
    /**
     * 组合销售
     */
    public static final int TYPE_GOODS_3 = 3;
    /**
     * 赠品
     */
    public static final int TYPE_GOODS_4 = 4;
    /**
     * 礼品
     */
    public static final int TYPE_GOODS_5 = 5;

    /**
     * Equal to TYPE_GOODS_1, so single-item goods match whichever of the two constants a caller
     * tests against.
     */
    public static final int TYPE_GOODS_NORMAL = 0;

    /**
     * isJoin is a String, so comparing it with these int codes needs a parse or a string form such
     * as "1".
     */
    public static final int IS_JOIN_YES = 1;
    public static final int IS_JOIN_NO = 0;

    public static final int SUIT_TYPE_YES = 1;
    public static final int SUIT_TYPE_NO = 0;

    /**
     * canSplit is also a String, so it must be converted before it is compared with SPLIT_ABLE or
     * SPLIT_DISABLE.
     */
    public static final int SPLIT_ABLE = 1;
    public static final int SPLIT_DISABLE = 0;

    /**
     * Codes for suType, which is stored as a String, so the same conversion applies before
     * comparison.
     */
    public static final int SUTYPE_B = 1;
    public static final int SUTYPE_T = 2;


    /**
     * Fixed so that Java serialization of stored or passed instances stays compatible; changing it
     * makes older serialized forms fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 3263977507114821059L;

    /**
     * Unlike canSplit and isJoin, this flag is an int, so it compares directly with SUIT_TYPE_YES
     * and SUIT_TYPE_NO.
     */
    public int suitType;// 套装的组合子商品（0不是）

    public String canSplit;// 拼团：拆单标识,0不能;1可以

    public String goodsType;// 商品类别

    public String productId;// 品ID编号

    public String gcId1;// 商品类别1级ID编号

    public String gcName1;// 商品类别1级名称

    public String gcId2;// 商品类别2级ID编号

    public String gcName2;// 商品类别2级名称

    public String suId;// 供应商ID编号

    public String suName;// 供应商全称

    public String suShortName;// 供应商简称

    public String suType;// 供应商类型

    public String suDomainPrefix;// 供应商域名前缀

    public String suUrl;// 供应商短域名

    public String goodGroupName;//供应商分类

    public String defaultPic;// 默认图片

    public String cornerPic;// 角标图

    public String smallCornerPic;// 小角标图

    public String commonName;// 品名

    public String specification;// 规格

    public String manufacture;// 厂家

    public String shelfLife;// 有效期

    public String goodsExpiringTime;// 过期时间

    public String goodsBatchNo;// 批号

    public String unit;// 单位

    public String bigPackage;// 大包

    public String middlePackage;// 中包

    public String retailPrice;// 零售价

    public String isJoin;// 该商品是否有参与活动： 1是 0否

    /**
     * Left null unless set, so callers check before iterating.
     */
    public ArrayList<String> picList;// 图片列表

    public int promotionIconType;// 促销图标类型

    public String showVipOpenTip;


    /**
     * 限购标签
     */
    public static class GoodsItemTip implements Serializable {

        private static final long serialVersionUID = 6721212021429278695L;

        public int isHot;         // 是否热销品种，1：是；0：否

        public String gbNum;

        /**
         * Kept as an int code; read it through isVip() for a yes/no answer.
         */
        public int isVip;           // 是否是Vip商品，0 不是，非0 是

        public int disType;        // 优惠类型

        public String disValue; // 优惠金额或折扣

        public String unit; // 限购单位

        /**
         * Limits are longs here, while GoodsStock keeps limits of the same names as Strings, so
         * the two need different handling.
         */
        public long minBuyNum;//一次最低购买

        public long maxBuyNum;//限购数量

        public long actStock;//活动库存

        public long actRemainStock;//活动剩余库存

        public long actSaleStock;//活动销售库存

        /**
         * Arrives as text and is not recomputed from the stock counts above.
         */
        public String salePercent;//已售出百分比

        /**
         * Start and end are longs, while GoodsPromotion keeps its times as Strings.
         */
        public long actStartTime;//活动开始时间

        public long actEndTime;//活动结束时间

        public List<GoodsTag> tagList;// 标签列表

        /**
         * Maps any nonzero code to true, so 0 gives false while 1 or 3 both give true.
         */
        public boolean isVip() {
            return isVip != 0;
        }
    }

    /**
     * Entry in GoodsItemTip.tagList pairing a display name with an int tag type.
     */
    public static class GoodsTag implements Serializable {
        public String name;
        public int type;
    }

    /**
     * 商品库存
     */
    public static class GoodsStock implements Serializable {
        /**
         * Every quantity in GoodsStock is a String, so arithmetic or comparison with the long
         * limits in GoodsItemTip requires parsing first.
         */
        private static final long serialVersionUID = -241921099226902090L;

        public String minBuyNum;// 最低购买数量

        public String maxBuyNum;// 限购数量

        public String changeNum;

        public String stockNum;// 库存数量

        public String stockType;// 库存状态

        public String stockStr;
    }

    /**
     * 促销活动
     */
    public static class GoodsPromotion implements Serializable {

        /**
         * Codes that pactType is compared against.
         */
        public static final int PACT_TYPE_1 = 1;
        public static final int PACT_TYPE_2 = 2;
        public static final int PACT_TYPE_3 = 3;
        public static final int PACT_TYPE_4 = 4;
        public static final int PACT_TYPE_5 = 5;

        private static final long serialVersionUID = 887492415431563177L;

        public String pactTitle;//享受活动

        public String pactContent;//活动内容

        public String pactId;// 活动id

        public String proLimitCount;//限购

        public String proStockDesc;//剩余量

        public String proPurchasedCount;//已购买数

        public String proCanBuyCount;// 还可购买数量

        /**
         * Total and remaining counts are ints, while the limit, purchased and can-buy counts above
         * are Strings.
         */
        public int proTotalCount;// 总库存

        public int proRemainCount;// 库存

        public int isEnjoy;// 是否享受活动内商品，1是；0：否

        public int isShowCountdown;// 是否显示倒计时，1 是；0：否

        public int pactType; // 活动类型

        public int pactMemberStatus;// 成为会员状态

        public String pactStartTime; // 活动开始时间

        public String pactEndTime; // 活动结束时间

        public String proRuleList; // 活动规则

        public String proActUrl; // 活动链接

        public String proTipDesc; // 文案提示

    }

    /**
     * 预售
     */
    public static class GoodsPresale implements Serializable {

        private static final long serialVersionUID = -7059425673982901581L;

        public String pdId;// 访问预售详情用的参数

        public String sendTime;

        public String expiringTime;
    }

    /**
     * 团购
     */
    public static class GoodsGroupPurchase implements Serializable {

        private static final long serialVersionUID = -1715459974055848278L;

        public String gpId;// 团购id

        public String gpName;// 团购名称

        public String startTime;// 开始时间

        public String endTime;// 结束时间

        public String gpRemark;// 介绍

        public String gpUrl;// 团购地址
    }

    /**
     * 集采
     */
    public static class GoodsCollectivePurchasing implements Serializable {

        private static final long serialVersionUID = -5796346349251428031L;

        public String collectId;// 集采id

        public String startTime; // 开始时间

        public String endTime; // 结束时间

        /**
         * Price and stock are Strings, so callers parse them before any arithmetic.
         */
        public String cgPrice; // 集采价格

        public String cgStock; // 集采库存

        public String minBuyNum; // 集采最低购买数

        public String buyTotal; // 总共购买

        public String gid;

        public String suId; // 供应商id

        public String id;
    }

    /**
     * 价格信息
     */
    public static class GoodsPrice implements Serializable {

        private static final long serialVersionUID = 5110114157460889250L;

        public String buyPrice;// 购买价

        public String originalPrice;// 原价

        public String extendedPrice;// 扩展价

        public String buyPriceDesc;// 购买价显示

        public String extendedPriceDesc;// 扩展价显示

        public String actPriceDesc;// 活动价显示

        public String actPrice;// 活动价

        public String priceRemark;

        public int actPriceType;

        /**
         * Compared against the PRICE_ constants below, which cover 1 to 5, 7 and 8.
         */
        public int priceCode; // 价格状态码

        public static final int PRICE_1 = 1;

        public static final int PRICE_2 = 2;

        public static final int PRICE_3 = 3;

        public static final int PRICE_4 = 4;

        public static final int PRICE_5 = 5;

        public static final int PRICE_7 = 7;

        public static final int PRICE_8 = 8;
    }

    /**
     * 活动规则与赠品
     */
    public static class GoodsProRule implements Serializable {

        private static final long serialVersionUID = -8975198914079877449L;

        public String ruleTitle;// 享受活动

        public String giftName;// 赠品名称

        /**
         * Left null unless set.
         */
        public ArrayList<String> giftPicList;// 赠品图片列表
    }

    /**
     * 有/无活动权限
     */
    public static class GoodsPermission implements Serializable {

        private static final long serialVersionUID = 8803876731602775246L;

        public String pmMsg;

        public String pmBtnDesc;

        public String pmPriceDesc;

        public int pmCode;// 鉴权code
    }

    /**
     * Marketing record keyed by id, gid, mktId and suId, with ints for counts and limits and
     * doubles for prices, so unlike GoodsStock it needs no parsing.
     */
    public static class MktGoods implements Serializable {
        public int id;
        public int gid;
        public int mktId;
        public int suId;
        public int buyTotal;
        public int isCanBuy;// 是否可购买
        public int mktType;
        public int mktStock;
        public int maxBuyNum;
        public int minBuyNum;
        public int goldCount;
        public int goldUseableCount;
        public int goodsOrder;
        public double mktPrice;
        public double basePrice;
        public double buyPrice;
        public String createTime;
        public String updateTime;
        public String pmMsg;
    }


}
