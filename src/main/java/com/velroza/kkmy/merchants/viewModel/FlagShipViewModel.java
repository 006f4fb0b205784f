/*
 * Backs a flagship store page with observable banner and visibility state for data binding, and
 * feeds three list adapters (header goods, promotions, coupons). The lists behind those adapters
 * are owned here, and the set methods clear and refill them before each notifyDataSetChanged.
 * bindHeader attaches the tip and ad views and must run before setNotice and setNewGoodsAd. Taps
 * on banners, the single ad, the tip bar and the goods footer go to a page router or the goods
 * activity. Adding a good opens a quantity dialog and then posts through CartHelper, reporting
 * success to the listener given to setCartListener.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableInt;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.velroza.kkmy.merchants.bean.AdvertInfo;
import com.velroza.kkmy.merchants.bean.FlagShipNoticeBean;
import com.velroza.kkmy.merchants.bean.FlagShipStoreAd;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.bean.ProcureGoodInfo;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.listener.ShoppingCartListener;
import com.velroza.kkmy.merchants.model.FlagStoreCouponInfo;
import com.velroza.kkmy.merchants.model.SalesPromotion;
import com.velroza.kkmy.merchants.response.AddShoppingCartResponse;
import com.velroza.kkmy.merchants.ui.widget.ChangeCountDialog;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.velroza.kkmy.merchants.ui.widget.TipTextView;
import com.velroza.kkmy.merchants.util.CartHelper;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.StockCalculator;
import com.velroza.kkmy.merchants.view.activity.ActiveGoodsActivity;
import com.velroza.kkmy.merchants.view.adapter.FlagCouponAdapter;
import com.velroza.kkmy.merchants.view.adapter.FlagCouponGoodsAdapter;
import com.velroza.kkmy.merchants.view.adapter.FlagHeaderGoodsAdapter;
import com.velroza.kkmy.merchants.view.adapter.FloorsGoodsAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.CouponGoodsBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 旗舰店ViewModel
 */
public class FlagShipViewModel extends ViewModel {

	/**
	 * Holds the observable values the layout binds to; the setters below change them and the bound
	 * views update.
	 */
	public FlagShipState state = new FlagShipState();

	private int tipCode;
	private String tipText;
	/**
	 * These list instances are handed to the adapters in initAdapters, so the setters clear and
	 * refill them in place; assigning a new list here would leave an adapter showing the old one.
	 */
	private List<ProcureGoodInfo> goodList = new ArrayList<>();
	private List<SalesPromotion> promotionList = new ArrayList<>();
	private List<FlagStoreCouponInfo> couponList = new ArrayList<>();
	private IntentRouter pageRouter;
	private ImageLoaderHelper imageLoader;

	/**
	 * Copied into a new AddToCartListener on each setPromotionGoods call, so setCartListener must
	 * run before that call for the add-success callback to reach it.
	 */
	private FloorsGoodsAdapter.CartAddedListener cartListener;

	LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
	GridLayoutManager goodsLayoutManager = new GridLayoutManager(mContext, 2);
	GridLayoutManager couponLayoutManager = new GridLayoutManager(mContext, 2);
	private FlagHeaderGoodsAdapter headerGoodsAdapter;
	private FlagCouponGoodsAdapter couponGoodsAdapter;
	private FlagCouponAdapter couponAdapter;
	private View footerView;
	private ImageView advertView;
	private TipTextView tipView;

	/**
	 * Observable fields grouped so the layout can bind to state members; the banner and header
	 * start visible, while the tip bar and both empty states start hidden.
	 */
	public final static class FlagShipState {
		public final ObservableInt advertVisibility = new ObservableInt(View.VISIBLE);
		public final ObservableInt titleVisibility = new ObservableInt();
		public final android.databinding.ObservableList<AdvertInfo> adverts = new android.databinding.ObservableArrayList<>();
		public final ObservableInt noticeVisibility = new ObservableInt();
		public final ObservableInt tipVisibility = new ObservableInt(View.GONE);
		public final ObservableInt goodsEmptyVisibility = new ObservableInt(View.GONE);
		public final ObservableInt couponEmptyVisibility = new ObservableInt(View.GONE);
		public final ObservableInt headerVisibility = new ObservableInt(View.VISIBLE);
		public final ObservableInt bannerHeight = new ObservableInt();
		public final ObservableInt imageHeight = new ObservableInt();

	}

	FlagShipViewModel(BaseActivity context) {
		super(context);
		initAdapters();
	}

	/**
	 * Must be called before setNotice or setNewGoodsAd; both dereference tipView and advertView
	 * without a null check.
	 */
	public void bindHeader(CouponGoodsBinding binding, RecyclerView recyclerView) {
		advertView = binding.ivAdvert;
		tipView = binding.tvTip;
	}

	/**
	 * Creates the router, the image loader and the adapters over the shared lists; the footer view
	 * is inflated once here and is later only added or removed.
	 */
	private void initAdapters() {
		pageRouter = new IntentRouter(mContext);

		headerGoodsAdapter = new FlagHeaderGoodsAdapter(mContext,goodList,0);
		couponGoodsAdapter = new FlagCouponGoodsAdapter(mContext, promotionList);
		couponAdapter = new FlagCouponAdapter(mContext, couponList);
		footerView = View.inflate(this.mContext, R.layout.item_footer_all, null);
		imageLoader = new ImageLoaderHelper(mContext);
		couponLayoutManager.setSmoothScrollbarEnabled(true);
	}

	/**
	 * A null item or a page code of 0 is ignored; any other code is passed to the router with its
	 * page parameter.
	 */
	public CirculatoryViewPager.OnItemClickListener<AdvertInfo> advertClickListener = new CirculatoryViewPager.OnItemClickListener<AdvertInfo>() {
		@Override
		public void onItemClick(int position, AdvertInfo data) {
			if (data == null || data.getAdPgCode() == 0)
				return;
			pageRouter.navigate(mContext, data.getAdPgCode(), data.getAdPageParam());
		}
	};

	/**
	 * 显示旗舰店的广告信息
     */
	void setBannerList(List<FlagShipStoreAd> adverts) {
		// Cleared first so a repeated call replaces the banners instead of appending; a null or
		// empty list hides the banner area.
		state.adverts.clear();
		if (adverts == null || adverts.isEmpty()) {
			state.advertVisibility.set(View.GONE);
		} else {
			List<AdvertInfo> advertInfoList = new ArrayList<>();
			for (int i = 0; i < adverts.size(); i++) {
				// Each store ad is copied into an AdvertInfo, the type the banner pager works
				// with, keeping page code, page parameter and image path.
				AdvertInfo advertInfo = new AdvertInfo();
				advertInfo.setAdPgCode(adverts.get(i).getAdPgCode());
				advertInfo.setAdPageParam(adverts.get(i).getAdPageParam());
				advertInfo.setAdImgPath(adverts.get(i).getaImgPath());
				advertInfoList.add(advertInfo);
			}
			state.adverts.addAll(advertInfoList);
			state.advertVisibility.set(View.VISIBLE);
		}
	}

	/**
	 * 展示旗舰店顶部的小Tip
     */
	void setNotice(List<FlagShipNoticeBean> bulletins,int tipCode, String tipText) {
		// Kept for onClick, which routes a tap on the tip bar with this code and text even when no
		// bulletins are shown.
		this.tipCode = tipCode;
		this.tipText = tipText;
		if (bulletins == null || bulletins.isEmpty()) {
			state.tipVisibility.set(View.GONE);
		} else {
			// A hidden bar is made visible, then the scroller receives the new bulletins and
			// starts scrolling.
			if(state.tipVisibility.get() == View.GONE) {
				state.tipVisibility.set(View.VISIBLE);
			}
			tipView.setTipList(bulletins);
			tipView.startScroll();
		}
	}

	FlagHeaderGoodsAdapter getHeaderGoodsAdapter(){
		return headerGoodsAdapter;
	}

	FlagCouponGoodsAdapter getCouponGoodsAdapter(){
		return couponGoodsAdapter;
	}

	FlagCouponAdapter getCouponAdapter(){
		return couponAdapter;
	}
	/**
	 * 显示商品列表
     */
	void setPromotionGoods(List<ProcureGoodInfo> values, boolean showFooter,final int type,final String piType) {
		this.goodList.clear();
		if (values == null || values.isEmpty()) {
			state.goodsEmptyVisibility.set(View.GONE);
		} else {
			state.goodsEmptyVisibility.set(View.VISIBLE);
			this.goodList.addAll(values);
		}

		// Built on values itself, so cart positions index that list; it is rebuilt on each call
		// with the cartListener current at that moment.
		headerGoodsAdapter.setShoppingCartListener(new AddToCartListener(mContext,values,cartListener));
		if (showFooter) {
			// The count check keeps the single footer view from being added twice when this runs
			// again.
			if (headerGoodsAdapter.getFooterLayoutCount() == 0) {
				headerGoodsAdapter.addFooterView(footerView);
			}
			// The handler is replaced on every call so the footer opens the goods page with the
			// latest type and piType.
			headerGoodsAdapter.getFooterLayout().setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					ActiveGoodsActivity.start(mContext,type,piType);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		} else {
			if (headerGoodsAdapter.getFooterLayoutCount() > 0) {
				headerGoodsAdapter.removeFooterView(footerView);
			}
		}
		// type also picks the adapter's layout mode before the refresh.
		getHeaderGoodsAdapter().setLayoutMode(type);
		getHeaderGoodsAdapter().notifyDataSetChanged();
	}

	/**
	 * 显示促销的优惠信息
     */
	void setSalesPromotions(List<SalesPromotion> list) {
		this.promotionList.clear();
		if (list == null || list.isEmpty()) {
			state.goodsEmptyVisibility.set(View.GONE);
		} else {
			state.goodsEmptyVisibility.set(View.VISIBLE);
			this.promotionList.addAll(list);
		}
		getCouponGoodsAdapter().notifyDataSetChanged();
	}

	/**
	 * 展示旗舰店领取优惠券的信息
     */
	void setCouponList(List<FlagStoreCouponInfo> list,String flagId) {
		this.couponList.clear();
		if (list == null || list.isEmpty()) {
			state.couponEmptyVisibility.set(View.GONE);
		} else {
			state.couponEmptyVisibility.set(View.VISIBLE);
			this.couponList.addAll(list);
		}
		// The flag id is set before the refresh so the rebound coupon rows see it.
		getCouponAdapter().setFlagId(flagId);
		getCouponAdapter().notifyDataSetChanged();
	}

	/**
	 * 显示单张广告图，为空时隐藏
     */
	void setNewGoodsAd(final AdvertInfo ad) {
		// A null ad hides the image and drops the old handler, so the hidden view no longer holds
		// a route to the previous ad.
		if (ad == null) {
			advertView.setVisibility(View.GONE);
			advertView.setOnClickListener(null);
		} else {
			advertView.setVisibility(View.VISIBLE);
			imageLoader.displayImage(ad.getAdImgPath(), advertView);
			advertView.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					pageRouter.navigate(mContext, ad.getAdPgCode(), ad.getAdPageParam());
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});
		}
	}

	@SensorsDataInstrumented
	public void onClick(View view) {
		// Only the tip bar id is routed; any other id is just reported to tracking.
		switch (view.getId()){
			case R.id.ll_tip_view:
				pageRouter.navigate(mContext, tipCode, tipText);
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

	/**
	 * Handles the add action for one goods row: checks stock, copies picture and price onto the
	 * good, asks for a quantity, then posts the add.
	 */
	private static class AddToCartListener implements ShoppingCartListener {
		private BaseActivity activity;
		private List<ProcureGoodInfo> goodList;
		private FloorsGoodsAdapter.CartAddedListener cartListener;
		AddToCartListener(Context activity ,List<ProcureGoodInfo> goodList,FloorsGoodsAdapter.CartAddedListener cartListener) {
			// The context is cast because progress display comes from BaseActivity; any other
			// Context type throws ClassCastException here.
			this.activity = (BaseActivity) activity;
			this.goodList = goodList;
			this.cartListener = cartListener;
		}

		@Override
		public void onAddToShoppingCart(int position) {
			final ProcureGoodInfo procureGood = goodList.get(position);
			if (procureGood != null) {
				final GoodInfo good = procureGood.getGoods();
				// The calculated buy count is compared with the listed stock; for example a count
				// of 10 against a stock of 8 shows the not-enough-stock toast and opens no dialog.
				int countStock = StockCalculator.getBuyCount(good);
				int realStock = procureGood.getStock();
				if((countStock > realStock) ) {
					Toast.makeText(activity, activity.getString(R.string.tip_not_enough_stock), Toast.LENGTH_SHORT).show();
					return;
				}
				good.setDrugPic(procureGood.getDefaultPic());
				// A positive promotion price wins; with a promotion price of 0 and a buy price of
				// 12.5 the good is priced at 12.5.
				if(procureGood.getPromotionPrice() > 0) {
					good.setgPrice(procureGood.getPromotionPrice());
				} else {
					good.setgPrice(procureGood.getBuyPrice());
				}
				// Captured as final for the dialog callback; the quantity is read from the dialog
				// only when the add button is pressed.
				final int goodsId = good.getgId();
				final ChangeCountDialog dialog = new ChangeCountDialog(activity, countStock, good,realStock,procureGood.getStockStr());
				dialog.setPositiveButton(activity.getString(R.string.dlg_btn_add_to_shopping_cart),
						new DialogInterface.OnClickListener() {
							@Override
							@SensorsDataInstrumented
							public void onClick(DialogInterface dialogInterface, int which) {
								addToCart(goodsId, dialog.getCount());
								SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
							}
						});
				dialog.setNegativeButton(activity.getString(R.string.cancel_string),null);
				dialog.show();
			}
		}

		private void addToCart(int goodsId, int number) {
			// Progress is shown before the request and dismissed in both onError and onFinished.
			activity.showProgress(null,null,true);
			ResponseHandler handler = new ResponseHandler(activity) {
				@Override
				public void onSuccess(Object response) {
					handleResponse((AddShoppingCartResponse) response);
				}

				public void handleResponse(AddShoppingCartResponse response) {
					// A result code of 1 counts as success and notifies the listener; the server
					// message is toasted whatever the code.
					if (response.getBody().getResult().getCode() == 1) {
						if (null != cartListener) {
							cartListener.onAddSuccess();
						}
					}

					String msg = response.getBody().getResult().getMsg();
					Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onError(String errorCode, String errorMsg) {
					activity.dismissProgress();
					Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onFinished() {
					activity.dismissProgress();
				}
			};
			CartHelper.addToCart(activity, goodsId, number, handler);
		}
	}

	public void setCartListener(FloorsGoodsAdapter.CartAddedListener cartListener) {
		this.cartListener = cartListener;
	}
}
