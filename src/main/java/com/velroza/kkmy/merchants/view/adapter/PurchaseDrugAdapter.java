/*
 * Lists the drugs of a purchase order with their picture, name, maker, specification, quantity and
 * prices. goodsType picks one activity icon used on every row, and displayMode decides whether the
 * send and take counts appear; both are fixed at construction. For each drug, the pact type picks
 * a label image for the gift area, and bindPrices decides which of the two prices to show. Rows
 * are recycled through a DrugViewHolder kept in each view's tag.
 */
package com.velroza.kkmy.merchants.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.response.result.NewOrderDetailsResult.DrugInfo;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;

import java.util.List;

public class PurchaseDrugAdapter extends BaseAdapter {

	private Context context;
	private List<DrugInfo> drugs;
	/**
	 * 1 hides the send and take counts; any other value shows them.
	 */
	private int displayMode;
	/**
	 * Applies to every row: 1, 5 and 13 each show their own icon, and any other value hides it.
	 */
	private int goodsType;
	private MoneyFormatter priceFormatter;

	private ImageLoaderHelper imageLoader;

	public PurchaseDrugAdapter(Context context, List<DrugInfo> drugs, int goodsType, int displayMode) {
		this.context = context;
		this.drugs = drugs;
		this.goodsType = goodsType;
		this.displayMode = displayMode;
		imageLoader = new ImageLoaderHelper(context);
		priceFormatter = MoneyFormatter.create(1);
	}

	@Override
	public int getCount() {
		return drugs.size();
	}

	@Override
	public Object getItem(int position) {
		return drugs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids do not stay with a drug when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DrugViewHolder holder = null;
		// Only a new row builds a holder; a recycled row reuses the one stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.items_purchaseorder_details_druglist, null);
			holder = new DrugViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (DrugViewHolder) convertView.getTag();
		}

		DrugInfo drug = drugs.get(position);
		// A null entry skips all binding, so a recycled row keeps what it showed for its previous
		// drug.
		if (drug != null) {
			// 加载药品图片
			imageLoader.displayImage(drug.getGoodsDefaultPic(), holder.drugPicView, R.drawable.mph_default_pic);
			// 药品名称
			holder.drugNameView.setText(drug.getOdName());
			// 公司名称
			holder.companyView.setText(drug.getOdManufacture());
			// 规格
			holder.standView.setText(drug.getOdSpecifications());
			// 数量
			holder.numberView.setText("×" + drug.getOdNumber());

			// 根据不同状态显示图标
			if (goodsType == 1) {
				// 团购
				holder.activityIconView.setVisibility(View.VISIBLE);
				holder.activityIconView.setImageResource(R.drawable.tuan_icon);
			} else if (goodsType == 5) {
				// 预售
				holder.activityIconView.setVisibility(View.VISIBLE);
				holder.activityIconView.setImageResource(R.drawable.pre_sale_icon);
			} else if (goodsType == 13) {
				// 集采
				holder.activityIconView.setVisibility(View.VISIBLE);
				holder.activityIconView.setImageResource(R.drawable.ji_cai_icon);
			} else {
				holder.activityIconView.setVisibility(View.GONE);
			}

			// 价格显示
			bindPrices(drug, holder);

			if (displayMode == 1) {
				// 隐藏预送预收
				holder.sendTakeLayout.setVisibility(View.GONE);
			} else {
				holder.sendTakeLayout.setVisibility(View.VISIBLE);
				// 预送数量
				holder.sendNumberView.setText(drug.getOdSendNumber() + "");
				// 预收数量
				holder.takeNumberView.setText(drug.getOdAcceptNumber() + "");
			}

			// 药品赠送
			switch (drug.getPactType()) {
			// Pact types 1 to 5 each show the gift area with their own label image; any other type
			// hides it.
			case 1:
				// 减
				holder.giftLayout.setVisibility(View.VISIBLE);
				holder.pactImageView.setBackgroundResource(R.drawable.procure_label_reduce);
				break;
			case 2://赠送
				// 赠
				holder.giftLayout.setVisibility(View.VISIBLE);
				holder.pactImageView.setBackgroundResource(R.drawable.procure_label_shaopgive);
				break;
				
			case 3:
				holder.giftLayout.setVisibility(View.VISIBLE);
				holder.pactImageView.setBackgroundResource(R.drawable.procure_label_satisfygive);
				break;
				
			case 4:
				holder.giftLayout.setVisibility(View.VISIBLE);
				holder.pactImageView.setBackgroundResource(R.drawable.procure_label_asale);
				break;
			case 5:
				// 秒
				holder.giftLayout.setVisibility(View.VISIBLE);
				holder.pactImageView.setBackgroundResource(R.drawable.procure_label_seckill);
				break;
				
			default:
				holder.giftLayout.setVisibility(View.GONE);
				break;
			}
		}

		return convertView;
	}

	/**
	 * Shows both prices only when the original price is positive and above the sale price;
	 * otherwise only a positive sale price is shown. With 12.5 and 9.9 both appear; with 9.9 and
	 * 12.5, or 0 and 9.9, only 9.9 shows; with both at 0 neither does.
	 */
	private void bindPrices(DrugInfo drug, DrugViewHolder holder) {
		double prePrice = drug.getOdPrePrice();
		double price = drug.getOdPrice();

		if (prePrice > 0) {
			if (prePrice > price) {
				holder.prePriceView.setVisibility(View.VISIBLE);
				holder.priceView.setVisibility(View.VISIBLE);

				// 原价
				holder.prePriceView.setText(priceFormatter.format(prePrice));
				// 促销价
				holder.priceView.setText(priceFormatter.format(price));
			} else {
				// 促销价
				holder.prePriceView.setVisibility(View.GONE);
				holder.priceView.setVisibility(View.VISIBLE);
				holder.priceView.setText(priceFormatter.format(price));
			}
		} else {
			// When neither price is positive, both price views are hidden.
			if (price > 0) {
				// 促销价
				holder.prePriceView.setVisibility(View.GONE);
				holder.priceView.setVisibility(View.VISIBLE);
				holder.priceView.setText(priceFormatter.format(price));
			} else {
				holder.prePriceView.setVisibility(View.GONE);
				holder.priceView.setVisibility(View.GONE);
			}
		}

		
		// 为原价增加删除线
		holder.prePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	}

	/**
	 * Holds the row's views, looked up once when the row is inflated.
	 */
	class DrugViewHolder {
		private ImageView drugPicView;
		private TextView drugNameView;
		// 标识图片
		private ImageView activityIconView;
		private TextView priceView;
		private TextView prePriceView;
		private TextView companyView;
		private TextView numberView;
		private RelativeLayout sendTakeLayout;
		private TextView standView;
		private TextView sendNumberView;
		private TextView takeNumberView;

		private ImageView pactImageView;
		private TextView pactTextView;
		private LinearLayout giftLayout;

		public DrugViewHolder(View view) {
			drugPicView = (ImageView) view.findViewById(R.id.iv_purchase_drug_pic);
			drugNameView = (TextView) view.findViewById(R.id.tv_durg_name);
			activityIconView = (ImageView) view.findViewById(R.id.activte_img);
			priceView = (TextView) view.findViewById(R.id.tv_durg_money_odPrice);
			prePriceView = (TextView) view.findViewById(R.id.tv_durg_pemoney);
			companyView = (TextView) view.findViewById(R.id.tv_durg_company);
			numberView = (TextView) view.findViewById(R.id.tv_number);
			sendTakeLayout = (RelativeLayout) view.findViewById(R.id.send_take_relative);
			standView = (TextView) view.findViewById(R.id.tv_durg_stand);
			sendNumberView = (TextView) view.findViewById(R.id.tv_send_number);
			takeNumberView = (TextView) view.findViewById(R.id.tv_take_number);
			//赠送
			pactImageView = (ImageView) view.findViewById(R.id.pact_image);
			pactTextView = (TextView) view.findViewById(R.id.pact_tv);
			giftLayout = (LinearLayout) view.findViewById(R.id.gift_linear);
		}
	}
}
