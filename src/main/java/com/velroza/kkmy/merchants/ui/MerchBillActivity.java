/*
 * Shows the details of one bill. start puts a ShopCartInfo into the intent, initData reads it back
 * and builds the list adapter from its cart wrapper list, and initView finds the views. bindData
 * then fills in the seller name, the item summary, the formatted subtotal and the product list.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.ShopCartInfo;
import com.velroza.kkmy.merchants.net.CartFormatter;
import com.velroza.kkmy.merchants.ui.adapter.CartWrapperAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.sollavex.kkmy.util.PriceFormatter;

/**
 * @Title: MerchBillActivity.java
 * @Description: 账单详情
 */
public class MerchBillActivity extends BaseActivity implements
		View.OnClickListener {

	private Button backButton; // 返回按钮
	private TextView sellerNameView; // 卖家名字
	private TextView summaryView; // 商品摘要
	private TextView priceView; // 实付金额
	private ListView cartListView; // 商品列表

	private ShopCartInfo cartInfo; // 账单详情

	private PriceFormatter priceFormatter; // 格式化价格

	private CartWrapperAdapter cartAdapter;

	/**
	 * The cart is passed as a Serializable extra under the key "cartInfo", the same key that
	 * loadCartInfo reads it back with.
	 */
	public static void start(Context context, ShopCartInfo cartInfo) {
		Intent intent = new Intent(context, MerchBillActivity.class);
		intent.putExtra("cartInfo", cartInfo);
		context.startActivity(intent);
	}

	@Override
	protected void initData() {
		priceFormatter = PriceFormatter.getInstance(1);

		// Must run before the adapter is created, because the adapter is built from cartInfo's
		// cart wrapper list.
		loadCartInfo();
		cartAdapter = new CartWrapperAdapter(this,
				cartInfo.getCartWrapperList());
	}

	/**
	 * Leaves cartInfo unchanged when the activity has no intent; otherwise it takes whatever is
	 * stored under "cartInfo".
	 */
	private void loadCartInfo() {
		Intent intent = getIntent();
		if (intent != null) {
			cartInfo = (ShopCartInfo) intent
					.getSerializableExtra("cartInfo");
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_bill_merch);
		backButton = (Button) findViewById(R.id.btnGoBack);
		sellerNameView = (TextView) findViewById(R.id.txtTitle);
		summaryView = (TextView) findViewById(R.id.txtProductsType);
		priceView = (TextView) findViewById(R.id.txtPrice);
		cartListView = (ListView) findViewById(R.id.lvProduct);
	}

	@Override
	protected void bindData() {
		backButton.setOnClickListener(this);

		// Uses cartInfo and cartAdapter, which are set in initData, so initData has to run before
		// this method.
		sellerNameView.setText(cartInfo.getSellerName());
		summaryView.setText(CartFormatter.formatSummary(this, cartInfo.getCartWrapperList()));
		// The formatted subtotal is put into the text_merch_price_position string with
		// String.format. The result is then parsed as HTML, so markup in that resource is rendered
		// as styled text rather than shown literally.
		priceView
				.setText(Html
						.fromHtml(String
								.format(getResources().getString(
										R.string.text_merch_price_position),
										priceFormatter.format(cartInfo
												.getSubTotalPrice()))));

		cartListView.setAdapter(cartAdapter);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnGoBack:
			finish();
			break;
		}
	}

}
