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
	public static int getMinOrderNum(GoodInfo mInfo) {
		if (mInfo == null) {
			return 1;
		}
		int gMinOrderNum;
		if (mInfo.getgCanSplit() != 0 /* 不可拆零 */) {
			gMinOrderNum = 1;
		} else {
			gMinOrderNum = mInfo.getgMiddlePackage();
		}

		// A minimum above the base is rounded up to whole middle packages when splittable, e.g.
		// package 10, minimum 25: ceil(2.5) = 3, so 30. Otherwise the minimum is used as is.
		if (mInfo.getMinNum() > 0) {
			if (mInfo.getMinNum() <= gMinOrderNum) {

			} else {
				if (mInfo.getgCanSplit() == 0 && mInfo.getgMiddlePackage() != 0) { //gCanSplit==0 可拆零 1 不可拆零
					gMinOrderNum = Double.valueOf(Math.ceil((double) mInfo.getMinNum() / mInfo.getgMiddlePackage())).intValue() * mInfo.getgMiddlePackage();
				} else {
					gMinOrderNum = mInfo.getMinNum();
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
			String str = String.format(context.getResources().getString(R.string.string_confirm_count),cartCount, totalNumber);
			return str;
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
}
