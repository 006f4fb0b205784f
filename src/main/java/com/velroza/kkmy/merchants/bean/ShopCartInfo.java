/*
 * Groups one seller's lines as CartWrapperInfo entries, each tying a Cart row (cid, number,
 * realnumber) to its goods, price, stock, promotion and its own selection state. Beside the
 * server's amounts it keeps client-side choices: a SelectStatusInfo for the seller, an EditModel
 * remark, the current pay method, and the current voucher id and id list. The voucher list, remark
 * and selection start non-null, while every other list and nested object starts null. No amount is
 * computed here, so payPrice, subTotalPrice and the voucher sums do not follow a selection change
 * by themselves.
 */
package com.velroza.kkmy.merchants.bean;

import com.velroza.kkmy.merchants.response.result.ProcureDetailResult;
import com.velroza.kkmy.merchants.response.result.SelectVoucherResult;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One seller's part of the cart / order confirmation (server JSON; field names from the getters), with the
 * client's selection, remark and chosen voucher and pay method kept on it.
 */
public class ShopCartInfo implements Serializable {
	/**
	 * Two pay method lists, appPayMethod of AppPayMethodInfo and payMethodList of PayMethodType;
	 * currentPayMethod is a separate reference, not an index, and nothing keeps it inside
	 * payMethodList.
	 */
	private ArrayList<AppPayMethodInfo> appPayMethod;
	private double balancePrice;
	private ArrayList<ShopCartInfo.CartWrapperInfo> cartWrapperList;
	private PayMethodType currentPayMethod;
	/**
	 * currentVoucher is a single int id, 0 when none is set, while currentVoucherList can hold
	 * several ids, repeats included, since an ArrayList does not reject them.
	 */
	private int currentVoucher;
	/**
	 * Created empty here so a new object can be added to without a null check;
	 * setCurrentVoucherList can still replace it with null or with a list shared elsewhere.
	 */
	private ArrayList<Integer> currentVoucherList = new ArrayList<Integer>();
	/**
	 * All amounts are doubles; a sum such as 0.1 + 0.2 comes out as 0.30000000000000004, so two
	 * totals that should match may differ in the last digits.
	 */
	private double express;
	private ArrayList<ShopCartInfo.GiftInfo> giftList;
	private int invoiceType;
	private int isPresale;
	private double jieSheng;
	private ArrayList<PayMethodType> payMethodList;
	private double payPrice;
	private double preSubTotalPrice;
	/**
	 * randomId is a string and randomPrice a double, while RandomPriceInfo holds randomid as an
	 * int and randomprice as a float; the two sets are not kept in step here.
	 */
	private String randomId;
	private double randomPrice;
	private RandomPriceInfo randomPriceInfo;
	/**
	 * remark and selectInfo start as fresh objects for each instance, so two sellers share one
	 * only if a setter passes the same object to both.
	 */
	private EditModel remark = new EditModel();
	private SelectStatusInfo selectInfo = new SelectStatusInfo();
	/**
	 * sellerId is an int and reads 0 when absent.
	 */
	private int sellerId;
	private String sellerName;
	private double suDistributionAmount;
	private String suDomainPrefix;
	private int suIsLimit;
	/**
	 * suIsLimit and suType are int codes taken as given.
	 */
	private int suType;
	private double subTotalPrice;
	private double superVouchersPrice;
	/**
	 * vouList reuses SelectVoucherResult.VoucherInfo, so this class depends on that type.
	 */
	private ArrayList<SelectVoucherResult.VoucherInfo> vouList;
	private double vouchersPrice;

	public ArrayList<AppPayMethodInfo> getAppPayMethod() {
		return appPayMethod;
	}

	public void setAppPayMethod(ArrayList<AppPayMethodInfo> appPayMethod) {
		this.appPayMethod = appPayMethod;
	}

	public double getBalancePrice() {
		return balancePrice;
	}

	public void setBalancePrice(double balancePrice) {
		this.balancePrice = balancePrice;
	}

	public ArrayList<ShopCartInfo.CartWrapperInfo> getCartWrapperList() {
		return cartWrapperList;
	}

	public void setCartWrapperList(ArrayList<ShopCartInfo.CartWrapperInfo> cartWrapperList) {
		this.cartWrapperList = cartWrapperList;
	}

	public PayMethodType getCurrentPayMethod() {
		return currentPayMethod;
	}

	public void setCurrentPayMethod(PayMethodType currentPayMethod) {
		this.currentPayMethod = currentPayMethod;
	}

	public int getCurrentVoucher() {
		return currentVoucher;
	}

	public void setCurrentVoucher(int currentVoucher) {
		this.currentVoucher = currentVoucher;
	}

	/**
	 * Returns the stored list itself; adding to it updates this object without calling the setter.
	 */
	public ArrayList<Integer> getCurrentVoucherList() {
		return currentVoucherList;
	}

	public void setCurrentVoucherList(ArrayList<Integer> currentVoucherList) {
		this.currentVoucherList = currentVoucherList;
	}

	public double getExpress() {
		return express;
	}

	public void setExpress(double express) {
		this.express = express;
	}

	public ArrayList<ShopCartInfo.GiftInfo> getGiftList() {
		return giftList;
	}

	public void setGiftList(ArrayList<ShopCartInfo.GiftInfo> giftList) {
		this.giftList = giftList;
	}

	public int getInvoiceType() {
		return invoiceType;
	}

	public void setInvoiceType(int invoiceType) {
		this.invoiceType = invoiceType;
	}

	public int getIsPresale() {
		return isPresale;
	}

	public void setIsPresale(int isPresale) {
		this.isPresale = isPresale;
	}

	public double getJieSheng() {
		return jieSheng;
	}

	public void setJieSheng(double jieSheng) {
		this.jieSheng = jieSheng;
	}

	public ArrayList<PayMethodType> getPayMethodList() {
		return payMethodList;
	}

	public void setPayMethodList(ArrayList<PayMethodType> payMethodList) {
		this.payMethodList = payMethodList;
	}

	public double getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(double payPrice) {
		this.payPrice = payPrice;
	}

	public double getPreSubTotalPrice() {
		return preSubTotalPrice;
	}

	public void setPreSubTotalPrice(double preSubTotalPrice) {
		this.preSubTotalPrice = preSubTotalPrice;
	}

	public String getRandomId() {
		return randomId;
	}

	public void setRandomId(String randomId) {
		this.randomId = randomId;
	}

	public double getRandomPrice() {
		return randomPrice;
	}

	public void setRandomPrice(double randomPrice) {
		this.randomPrice = randomPrice;
	}

	public RandomPriceInfo getRandomPriceInfo() {
		return randomPriceInfo;
	}

	public void setRandomPriceInfo(RandomPriceInfo randomPriceInfo) {
		this.randomPriceInfo = randomPriceInfo;
	}

	/**
	 * Gives the live EditModel, so edits made through it stay on this seller's entry.
	 */
	public EditModel getRemark() {
		return remark;
	}

	public void setRemark(EditModel remark) {
		this.remark = remark;
	}

	/**
	 * Returns the seller-level selection object; each line has its own in CartWrapperInfo, and
	 * nothing here ties the two, so selecting a seller does not by itself select its lines.
	 */
	public SelectStatusInfo getSelectInfo() {
		return selectInfo;
	}

	public void setSelectInfo(SelectStatusInfo selectInfo) {
		this.selectInfo = selectInfo;
	}

	public int getSellerId() {
		return sellerId;
	}

	public void setSellerId(int sellerId) {
		this.sellerId = sellerId;
	}

	public String getSellerName() {
		return sellerName;
	}

	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	public double getSuDistributionAmount() {
		return suDistributionAmount;
	}

	public void setSuDistributionAmount(double suDistributionAmount) {
		this.suDistributionAmount = suDistributionAmount;
	}

	public String getSuDomainPrefix() {
		return suDomainPrefix;
	}

	public void setSuDomainPrefix(String suDomainPrefix) {
		this.suDomainPrefix = suDomainPrefix;
	}

	public int getSuIsLimit() {
		return suIsLimit;
	}

	public void setSuIsLimit(int suIsLimit) {
		this.suIsLimit = suIsLimit;
	}

	public int getSuType() {
		return suType;
	}

	public void setSuType(int suType) {
		this.suType = suType;
	}

	public double getSubTotalPrice() {
		return subTotalPrice;
	}

	public void setSubTotalPrice(double subTotalPrice) {
		this.subTotalPrice = subTotalPrice;
	}

	public double getSuperVouchersPrice() {
		return superVouchersPrice;
	}

	public void setSuperVouchersPrice(double superVouchersPrice) {
		this.superVouchersPrice = superVouchersPrice;
	}

	public ArrayList<SelectVoucherResult.VoucherInfo> getVouList() {
		return vouList;
	}

	public void setVouList(ArrayList<SelectVoucherResult.VoucherInfo> vouList) {
		this.vouList = vouList;
	}

	public double getVouchersPrice() {
		return vouchersPrice;
	}

	public void setVouchersPrice(double vouchersPrice) {
		this.vouchersPrice = vouchersPrice;
	}

	/**
	 * Per-line stock: buyNumber is an int count and stockStr its display text, each set
	 * separately.
	 */
	public static class StockInfo implements Serializable {
		private int buyNumber;
		private String stockStr;

		public int getBuyNumber() {
			return buyNumber;
		}

		public void setBuyNumber(int buyNumber) {
			this.buyNumber = buyNumber;
		}

		public String getStockStr() {
			return stockStr;
		}

		public void setStockStr(String stockStr) {
			this.stockStr = stockStr;
		}

	}

	/**
	 * Promotion data of one line: pactId, pactType and pactMemberStatus are int codes, and
	 * pactTitle and rules are text kept as given.
	 */
	public static class PromotionInfo implements Serializable {
		private int pactId;
		private int pactMemberStatus;
		private String pactTitle;
		private int pactType;
		private String rules;

		public int getPactId() {
			return pactId;
		}

		public void setPactId(int pactId) {
			this.pactId = pactId;
		}

		public int getPactMemberStatus() {
			return pactMemberStatus;
		}

		public void setPactMemberStatus(int pactMemberStatus) {
			this.pactMemberStatus = pactMemberStatus;
		}

		public String getPactTitle() {
			return pactTitle;
		}

		public void setPactTitle(String pactTitle) {
			this.pactTitle = pactTitle;
		}

		public int getPactType() {
			return pactType;
		}

		public void setPactType(int pactType) {
			this.pactType = pactType;
		}

		public String getRules() {
			return rules;
		}

		public void setRules(String rules) {
			this.rules = rules;
		}

	}

	/**
	 * canBuyNum and pactType are ints taken as given; giftWrapper reuses GiftInfo and is null
	 * until set.
	 */
	public static class PromotionWrapper implements Serializable {
		private int canBuyNum;
		private GiftInfo giftWrapper;
		private int pactType;

		public int getCanBuyNum() {
			return canBuyNum;
		}

		public void setCanBuyNum(int canBuyNum) {
			this.canBuyNum = canBuyNum;
		}

		public GiftInfo getGiftWrapper() {
			return giftWrapper;
		}

		public void setGiftWrapper(GiftInfo giftWrapper) {
			this.giftWrapper = giftWrapper;
		}

		public int getPactType() {
			return pactType;
		}

		public void setPactType(int pactType) {
			this.pactType = pactType;
		}

	}

	/**
	 * Holds only a gift name; the underscore spelling carries through to its getter and setter.
	 */
	public static class GiftInfo implements Serializable {
		private String gift_name;

		public String getGift_name() {
			return gift_name;
		}

		public void setGift_name(String gift_name) {
			this.gift_name = gift_name;
		}

	}

	/**
	 * One cart line: it joins the Cart row, the goods, price and stock objects, promotion data and
	 * a per-line selection that starts non-null.
	 */
	public static class CartWrapperInfo implements Serializable {
		private Cart cart;
		private String gPic;
		private GoodInfo goods;
		private int isCanBuy;
		private int isPresale;
		/**
		 * isCanBuy, isPresale and isSplit4Promotion are int flags reading 0 when absent; the
		 * seller has its own isPresale, kept apart from this one.
		 */
		private int isSplit4Promotion;
		private String pdSaleTimeStr;
		private ProcureDetailResult.GoodsDetailPrice price;
		/**
		 * proPrice is a plain double beside the price object; nothing here derives one from the
		 * other.
		 */
		private double proPrice;
		private PromotionInfo promotionMessage;
		private PromotionWrapper promotionPriceWrapper;
		private ProcureDetailResult.PromotionUrlMap promotionUrlMap;
		/**
		 * Created for each line so its selection can be toggled without a null check; the seller's
		 * selectInfo is a separate object.
		 */
		private SelectStatusInfo selectInfo = new SelectStatusInfo();
		/**
		 * stock is null until set, so read from getStock() only after checking it.
		 */
		private StockInfo stock;

		public Cart getCart() {
			return cart;
		}

		public void setCart(Cart cart) {
			this.cart = cart;
		}

		public String getgPic() {
			return gPic;
		}

		public void setgPic(String gPic) {
			this.gPic = gPic;
		}

		public GoodInfo getGoods() {
			return goods;
		}

		public void setGoods(GoodInfo goods) {
			this.goods = goods;
		}

		public int getIsCanBuy() {
			return isCanBuy;
		}

		public void setIsCanBuy(int isCanBuy) {
			this.isCanBuy = isCanBuy;
		}

		public int getIsPresale() {
			return isPresale;
		}

		public void setIsPresale(int isPresale) {
			this.isPresale = isPresale;
		}

		public int getIsSplit4Promotion() {
			return isSplit4Promotion;
		}

		public void setIsSplit4Promotion(int isSplit4Promotion) {
			this.isSplit4Promotion = isSplit4Promotion;
		}

		public String getPdSaleTimeStr() {
			return pdSaleTimeStr;
		}

		public void setPdSaleTimeStr(String pdSaleTimeStr) {
			this.pdSaleTimeStr = pdSaleTimeStr;
		}

		public ProcureDetailResult.GoodsDetailPrice getPrice() {
			return price;
		}

		public void setPrice(ProcureDetailResult.GoodsDetailPrice price) {
			this.price = price;
		}

		public double getProPrice() {
			return proPrice;
		}

		public void setProPrice(double proPrice) {
			this.proPrice = proPrice;
		}

		public PromotionInfo getPromotionMessage() {
			return promotionMessage;
		}

		public void setPromotionMessage(PromotionInfo promotionMessage) {
			this.promotionMessage = promotionMessage;
		}

		public PromotionWrapper getPromotionPriceWrapper() {
			return promotionPriceWrapper;
		}

		public void setPromotionPriceWrapper(PromotionWrapper promotionPriceWrapper) {
			this.promotionPriceWrapper = promotionPriceWrapper;
		}

		public ProcureDetailResult.PromotionUrlMap getPromotionUrlMap() {
			return promotionUrlMap;
		}

		public void setPromotionUrlMap(ProcureDetailResult.PromotionUrlMap promotionUrlMap) {
			this.promotionUrlMap = promotionUrlMap;
		}

		public SelectStatusInfo getSelectInfo() {
			return selectInfo;
		}

		public void setSelectInfo(SelectStatusInfo selectInfo) {
			this.selectInfo = selectInfo;
		}

		public StockInfo getStock() {
			return stock;
		}

		public void setStock(StockInfo stock) {
			this.stock = stock;
		}

	}

	/**
	 * randomprice is a float, so 19.99 is held as about 19.9899997711, and converting it to the
	 * seller's double randomPrice keeps that error.
	 */
	public static class RandomPriceInfo implements Serializable {
		private int randomid;
		private float randomprice;

		public int getRandomid() {
			return randomid;
		}

		public void setRandomid(int randomid) {
			this.randomid = randomid;
		}

		public float getRandomprice() {
			return randomprice;
		}

		public void setRandomprice(float randomprice) {
			this.randomprice = randomprice;
		}

	}

	/**
	 * number and realnumber are two separate int counts for the cid row; nothing here checks one
	 * against the other or keeps either at or above zero.
	 */
	public static class Cart implements Serializable {
		private int cid;
		private int number;
		private int realnumber;

		public int getCid() {
			return cid;
		}

		public void setCid(int cid) {
			this.cid = cid;
		}

		public int getNumber() {
			return number;
		}

		/**
		 * Takes any int, including 0 or a negative value.
		 */
		public void setNumber(int number) {
			this.number = number;
		}

		public int getRealnumber() {
			return realnumber;
		}

		public void setRealnumber(int realnumber) {
			this.realnumber = realnumber;
		}

	}
}
