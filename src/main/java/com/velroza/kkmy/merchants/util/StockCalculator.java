package com.velroza.kkmy.merchants.util;

import android.content.Context;

import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.bean.ShopCartInfo;
import com.sollavex.myclinic.R;

import java.util.ArrayList;

/**
 * @Description: 计算库存帮助类
 */
public class StockCalculator {
	/**
	 * gCanSplit  默认0 可拆零 1 不可拆零 商品最小订货量 1. gCanSplit=1，最小订货量=1，商品可以不支持拆零，但是最小订货量也为单位"盒"；gCanSplit=1，最小订货量>1，
	 * 商品可以误支持拆零，最小订货量以"袋"的单位计算 2. gCanSplit=0， gMiddlePackage=1，最小订货量等于1，商品支持拆零, 最小订货量以"袋"的单位计算 3. gCanSplit=0，
	 * gMiddlePackage>1，最小订货量等于件包装的倍数，但是最小订货量>件包装的时候，最小订货量= 件包装x（最小订货量/ 件包装（向上取整））
	 * **/
	public static int getMinOrderNum(GoodInfo goodInfo) {
		if (goodInfo == null) {
			return 1;
		}
		int gMinOrderNum;
		if (goodInfo.getgCanSplit() != 0 /* 不可拆零 */) {
			gMinOrderNum = 1;
		} else {
			gMinOrderNum = goodInfo.getgMiddlePackage();
		}

		// A minimum above the base is rounded up to whole middle packages when splittable, e.g.
		// package 10, minimum 25: ceil(2.5) = 3, so 30. Otherwise the minimum is used as is.
		if (goodInfo.getMinNum() > 0) {
			if (goodInfo.getMinNum() <= gMinOrderNum) {

			} else {
				if (goodInfo.getgCanSplit() == 0 && goodInfo.getgMiddlePackage() != 0) { //gCanSplit==0 可拆零 1 不可拆零
					gMinOrderNum = Double.valueOf(Math.ceil((double) goodInfo.getMinNum() / goodInfo.getgMiddlePackage())).intValue() * goodInfo.getgMiddlePackage();
				} else {
					gMinOrderNum = goodInfo.getMinNum();
				}
			}
		}

		// A zero result, e.g. splittable goods with middle package 0 and no minimum, becomes 1.
		return gMinOrderNum != 0 ? gMinOrderNum : 1;
	}

	/**
	 * Quantity step: the middle package for splittable goods, else 1; null goods or a package of 0
	 * give 1.
	 */
	public static int getPackageUnit(GoodInfo goodInfo) {
		if (goodInfo == null) {
			return 1;
		}
		int gMinOrderNum;
		if (goodInfo.getgCanSplit() == 0) {//默认可拆零
			gMinOrderNum = goodInfo.getgMiddlePackage();
		} else {
			gMinOrderNum = 1;
		}
		return gMinOrderNum != 0 ? gMinOrderNum : 1;
	}
	
	public static String getCartCountText(Context context,ArrayList<ShopCartInfo.CartWrapperInfo> list) {
		// A null or empty list gives an empty string.
		if (list != null && list.size() != 0) {
			int totalNumber = 0;
			int cartCount = 0;
			for (int i = 0; i < list.size(); i++) {
				totalNumber = totalNumber + list.get(i).getCart().getNumber();
				// Every line's quantity counts toward the total, but lines with isSplit4Promotion
				// == 1 are not counted as separate items.
				if (list.get(i).getIsSplit4Promotion() != 1) {
					cartCount++;
				}
			}
			return String.format(context.getResources().getString(R.string.string_confirm_count),cartCount, totalNumber);
		} else {
			return "";
		}
	}

	public static boolean isPromotionEligible(int isAdd, int isRestrictedUse, int goodsNum, double goodsPrice) {
		// All four must hold, so a zero quantity or price is never eligible.
		if (isAdd == 1 && isRestrictedUse == 1 && goodsNum > 0 && goodsPrice > 0) {
			return true;
		} else {
			return false;
		}
	}
	// The names below are the ones the screens call; each is one of the rules above.

	/** The quantity a purchase starts from (the minimum order quantity). */
	public static int getMinCount(GoodInfo goodInfo) {
		return getMinOrderNum(goodInfo);
	}

	public static int getMinNumber(GoodInfo goodInfo) {
		return getMinOrderNum(goodInfo);
	}

	public static int getMinBuyCount(GoodInfo goodInfo) {
		return getMinOrderNum(goodInfo);
	}

	public static int getMinPurchaseCount(GoodInfo goodInfo) {
		return getMinOrderNum(goodInfo);
	}

	/** The stock a purchase needs at least: the minimum order quantity (callers compare it with the stock). */
	public static int calculateStock(GoodInfo goodInfo) {
		return getMinOrderNum(goodInfo);
	}

	public static int calculate(GoodInfo goodInfo) {
		return getMinOrderNum(goodInfo);
	}

	public static int getAvailableCount(GoodInfo goodInfo) {
		return getMinOrderNum(goodInfo);
	}

	public static int getBuyCount(GoodInfo goodInfo) {
		return getMinOrderNum(goodInfo);
	}

	/** The quantity a quick "add to cart" adds: the minimum order quantity. */
	public static int calculateAddCount(GoodInfo goodInfo) {
		return getMinOrderNum(goodInfo);
	}

	/** The step of the quantity buttons (the package unit). */
	public static int getStepCount(GoodInfo goodInfo) {
		return getPackageUnit(goodInfo);
	}

	public static int getStepNumber(GoodInfo goodInfo) {
		return getPackageUnit(goodInfo);
	}

	public static int getChangeCount(GoodInfo goodInfo) {
		return getPackageUnit(goodInfo);
	}

	public static String getCountText(Context context, ArrayList<ShopCartInfo.CartWrapperInfo> list) {
		return getCartCountText(context, list);
	}

	/** Whether a cart line can be bought: on sale (status 1), buyable (1), a quantity and a price above 0. */
	public static boolean isBuyable(int status, int isCanBuy, int number, double price) {
		return isPromotionEligible(status, isCanBuy, number, price);
	}

	public static boolean canBuy(int status, int isCanBuy, int number, double price) {
		return isPromotionEligible(status, isCanBuy, number, price);
	}

	/** The total of the lines (quantity times the line's price), as money text. */
	public static String calculateTotalPrice(Context context, ArrayList<ShopCartInfo.CartWrapperInfo> list) {
		double total = 0;
		if (list != null) {
			for (ShopCartInfo.CartWrapperInfo line : list) {
				if (line.getCart() != null) {
					total += line.getCart().getNumber() * line.getProPrice();
				}
			}
		}
		return com.sollavex.kkmy.log.MoneyFormatter.create(1).format(total);
	}
}
