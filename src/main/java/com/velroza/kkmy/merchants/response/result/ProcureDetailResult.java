/*
 * Holds the detail view of one purchasable goods item as plain data. It has price and time fields,
 * status ints and notices, plus nested objects for sales control, a promotion link, a VIP advert
 * and a price breakdown. It also holds lists of comments, similar goods, cart entries and
 * recommended content. Every accessor only reads or writes its field, and nothing derives one
 * field from another. The class implements Serializable, as do its four nested classes, each of
 * which declares an explicit serialVersionUID.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.GoodsPromotion;
import com.velroza.kkmy.merchants.bean.NewGoodsWrapper;
import com.velroza.kkmy.merchants.bean.SimilarGoods;
import com.sollavex.myclinic.entity.Comment;
import com.sollavex.myclinic.mvvm.model.ContentModel;

import java.io.Serializable;
import java.util.List;

/**
 * 采购商品详情结果
 */
public class ProcureDetailResult implements Serializable {

	/**
	 * buyPrice and originaPrice are doubles here. GoodsDetailPrice keeps its own buyPrice as a
	 * double and originaPrice as a float; the two sets are separate fields and nothing here keeps
	 * them equal.
	 */
	private double buyPrice;
	private double originaPrice;
	/**
	 * The two activity times are longs, but gbEndTime is a String; no conversion between these
	 * forms happens in this class.
	 */
	private long activityTime;
	private long activityStartTime;
	private String gbEndTime;
	private String hdTestStr;
	/**
	 * status, collectStatus, isVip and isExcellentProduct are ints read and written as given. No
	 * allowed range is checked, and unset ones read as 0.
	 */
	private int status;
	private int collectStatus;
	private String goodsNotic;
	private String promotionNotic;
	private String aInfo;
	/**
	 * commentNum is set separately from commentList, so it need not equal the list's size.
	 */
	private int commentNum;
	private GoodsSaleControl goodsSaleControl;
	private PromotionUrlMap promotionUrlMap;
	private VipUrlAd vipUrlAd;
	private GoodsDetailPrice goodsDetailPrice;
	private int isVip;
	private int isExcellentProduct;
	private List<Comment> commentList;
	private NewGoodsWrapper goodsWrapper;
	private GoodsPromotion goodsPromotion;
	private List<SimilarGoods> similarGoodsList;
	private List<String> cartGoodsList;
	private List<ContentModel> recommendPapersList;
	/**
	 * Static, so one value is shared by all instances and all threads, and Java serialization
	 * leaves it out of the serialized form. Because it is a boxed Integer, an increment creates a
	 * new object and is not atomic.
	 */
	public static Integer allActCount = 0;

    /**
     * List getters in this class return the stored list itself, not a copy, and return null until
     * the matching setter has run.
     */
    public List<ContentModel> getRecommendPapersList() {
        return recommendPapersList;
    }

    public void setRecommendPapersList(List<ContentModel> recommendPapersList) {
        this.recommendPapersList = recommendPapersList;
    }

    public List<Comment> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<Comment> commentList) {
		this.commentList = commentList;
	}

	public int getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}

	public int getIsExcellentProduct() {
		return isExcellentProduct;
	}

	public void setIsExcellentProduct(int isExcellentProduct) {
		this.isExcellentProduct = isExcellentProduct;
	}

	public int getCollectStatus() {
		return collectStatus;
	}

	public void setCollectStatus(int collectStatus) {
		this.collectStatus = collectStatus;
	}

	public VipUrlAd getVipUrlAd() {
		return vipUrlAd;
	}

	public void setVipUrlAd(VipUrlAd vipUrlAd) {
		this.vipUrlAd = vipUrlAd;
	}

	public GoodsDetailPrice getGoodsDetailPrice() {
		return goodsDetailPrice;
	}

	public void setGoodsDetailPrice(GoodsDetailPrice goodsDetailPrice) {
		this.goodsDetailPrice = goodsDetailPrice;
	}

	public int getIsVip() {
		return isVip;
	}

	public void setIsVip(int isVip) {
		this.isVip = isVip;
	}

	public String getGbEndTime() {
		return gbEndTime;
	}

	public void setGbEndTime(String gbEndTime) {
		this.gbEndTime = gbEndTime;
	}

	public long getActivityStartTime() {
		return activityStartTime;
	}

	public void setActivityStartTime(long activityStartTime) {
		this.activityStartTime = activityStartTime;
	}

	public String getGoodsNotic() {
		return goodsNotic;
	}

	public void setGoodsNotic(String goodsNotic) {
		this.goodsNotic = goodsNotic;
	}

	public String getPromotionNotic() {
		return promotionNotic;
	}

	public void setPromotionNotic(String promotionNotic) {
		this.promotionNotic = promotionNotic;
	}

	public double getBuyPrice() {
		return buyPrice;
	}

	public void setBuyPrice(double buyPrice) {
		this.buyPrice = buyPrice;
	}

	public double getOriginaPrice() {
		return originaPrice;
	}

	public void setOriginaPrice(double originaPrice) {
		this.originaPrice = originaPrice;
	}

	public NewGoodsWrapper getGoodsWrapper() {
		return goodsWrapper;
	}

	public void setGoodsWrapper(NewGoodsWrapper goodsWrapper) {
		this.goodsWrapper = goodsWrapper;
	}

	public GoodsPromotion getGoodsPromotion() {
		return goodsPromotion;
	}

	public void setGoodsPromotion(GoodsPromotion goodsPromotion) {
		this.goodsPromotion = goodsPromotion;
	}

	public List<SimilarGoods> getSimilarGoodsList() {
		return similarGoodsList;
	}

	public void setSimilarGoodsList(List<SimilarGoods> similarGoodsList) {
		this.similarGoodsList = similarGoodsList;
	}

	public List<String> getCartGoodsList() {
		return cartGoodsList;
	}

	public void setCartGoodsList(List<String> cartGoodsList) {
		this.cartGoodsList = cartGoodsList;
	}

	public long getActivityTime() {
		return activityTime;
	}

	public void setActivityTime(long activityTime) {
		this.activityTime = activityTime;
	}

	public PromotionUrlMap getPromotionUrlMap() {
		return promotionUrlMap;
	}

	public void setPromotionUrlMap(PromotionUrlMap promotionUrlMap) {
		this.promotionUrlMap = promotionUrlMap;
	}

	/**
	 * The lowercase a after get keeps the bean property name equal to the field, aInfo. Renaming
	 * the method getAInfo would make introspection report AInfo instead, because a name with two
	 * leading capitals is left as it is.
	 */
	public String getaInfo() {
		return aInfo;
	}

	public void setaInfo(String aInfo) {
		this.aInfo = aInfo;
	}

	public GoodsSaleControl getGoodsSaleControl() {
		return goodsSaleControl;
	}

	public void setGoodsSaleControl(GoodsSaleControl goodsSaleControl) {
		this.goodsSaleControl = goodsSaleControl;
	}

	public String getHdTestStr() {
		return hdTestStr;
	}

	public void setHdTestStr(String hdTestStr) {
		this.hdTestStr = hdTestStr;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public static class GoodsSaleControl implements Serializable {
    
	/**
	 * Fixed explicitly, so compatible field changes do not alter the version written into the
	 * serialized form. It must be changed by hand when a change breaks compatibility.
	 */
	private static final long serialVersionUID = 5792970924464467226L;
	// 商品销量限制表主键
    private int scId;
    // 商品id
    private int gid;
    // 商家id
    private int suId;
    // 销售限价
    private float salePrice;
    // 控销件数
    private int minNum;
    // 添加时间
    private String scAddTime;
    // 更新时间
    private String scUpdateTime;
    
	public int getGid() {
		return gid;
	}
	public void setGid(int gid) {
		this.gid = gid;
	}
	public int getMinNum() {
		return minNum;
	}
	public void setMinNum(int minNum) {
		this.minNum = minNum;
	}
	/**
	 * salePrice is a float, unlike the double buyPrice on the outer class, so assigning between
	 * them needs a cast and keeps only about seven significant digits.
	 */
	public float getSalePrice() {
		return salePrice;
	}
	public void setSalePrice(float salePrice) {
		this.salePrice = salePrice;
	}
	public String getScAddTime() {
		return scAddTime;
	}
	public void setScAddTime(String scAddTime) {
		this.scAddTime = scAddTime;
	}
	public int getScId() {
		return scId;
	}
	public void setScId(int scId) {
		this.scId = scId;
	}
	public String getScUpdateTime() {
		return scUpdateTime;
	}
	public void setScUpdateTime(String scUpdateTime) {
		this.scUpdateTime = scUpdateTime;
	}
	public int getSuId() {
		return suId;
	}
	public void setSuId(int suId) {
		this.suId = suId;
	}
    
		}

	public static class VipUrlAd implements Serializable {
    
	private static final long serialVersionUID = 5792970912314461334L;
	// 广告图片路径
    private String aImgPath;
    // 广告位参数
    private String adPageParam;
    // 广告位编号
    private int adPgCode;

	/**
	 * Same bean naming as getaInfo: the property aImgPath matches the field only while the a stays
	 * lowercase.
	 */
	public String getaImgPath() {
		return aImgPath;
	}

	public void setaImgPath(String aImgPath) {
		this.aImgPath = aImgPath;
	}

	public String getAdPageParam() {
		return adPageParam;
	}

	public void setAdPageParam(String adPageParam) {
		this.adPageParam = adPageParam;
	}

	public int getAdPgCode() {
		return adPgCode;
	}

	public void setAdPgCode(int adPgCode) {
		this.adPgCode = adPgCode;
	}


		}
	
/**
 * The list and VIP prices are floats, which give about seven significant digits. They lose
 * precision sooner than the double prices on the outer class.
 */
public static class GoodsDetailPrice implements Serializable {
    
	private static final long serialVersionUID = 5792970912314467226L;
	// 销售价格
    private double buyPrice;
    // 吊牌价 原价
    private float originaPrice;
    // 会员价
    private float vipPrice;
    // 会员类型
    private int vipType;
    // 是否是会员价
    private int isVipPrice;
	public double getBuyPrice() {
		return buyPrice;
	}
	public void setBuyPrice(double buyPrice) {
		this.buyPrice = buyPrice;
	}
	public int getIsVipPrice() {
		return isVipPrice;
	}
	public void setIsVipPrice(int isVipPrice) {
		this.isVipPrice = isVipPrice;
	}
	/**
	 * Passing the outer class's double originaPrice here needs a (float) cast, which rounds:
	 * 12345.67 becomes 12345.669921875.
	 */
	public float getOriginaPrice() {
		return originaPrice;
	}
	public void setOriginaPrice(float originaPrice) {
		this.originaPrice = originaPrice;
	}
	public float getVipPrice() {
		return vipPrice;
	}
	public void setVipPrice(float vipPrice) {
		this.vipPrice = vipPrice;
	}
	public int getVipType() {
		return vipType;
	}
	public void setVipType(int vipType) {
		this.vipType = vipType;
	}

		}

	/**
	 * Link data with its own title flag. hasTitle is an int and is not tied to whether title is
	 * null or empty.
	 */
	public static class PromotionUrlMap implements Serializable {
		private static final long serialVersionUID = 1L;
		private int hasTitle;
		private String title;
		private String url;
		
		public int getHasTitle() {
			return hasTitle;
		}
		public void setHasTitle(int hasTitle) {
			this.hasTitle = hasTitle;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getUrl() {
			return url;
		}
		public void setUrl(String url) {
			this.url = url;
		}
	}
}
