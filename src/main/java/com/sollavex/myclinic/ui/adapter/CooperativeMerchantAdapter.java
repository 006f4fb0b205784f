/*
 * Binds the clinic's cooperating-supplier rows. Each MultipleItem becomes either a featured card
 * (MERCHANT_DRUG, read from getmTopSupplier) or a normal card (MERCHANT_NORMAL, read from
 * getmSupplier). The library calls convert for each row; convert casts the item and hands it to
 * bindItem, which switches on the view type registered in the constructor. Each card fills in the
 * logo, name, goods count and distribution amount. It then builds a nested three-column goods grid
 * and a horizontal category list, and taps on these open product detail or a flagship search
 * scoped to that supplier.
 */
package com.sollavex.myclinic.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.view.activity.FindNewProductActivity;
import com.velroza.kkmy.merchants.view.activity.FlagShipSearchResultActivity;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.entity.GoodsInfoList;
import com.sollavex.myclinic.entity.MultipleItem;
import com.sollavex.myclinic.entity.PromotionActList;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊所 - 合作厂家adapter
 */
public class CooperativeMerchantAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Used for resources, image loading and starting activities. The category taps cast it to
     * Activity, so it has to be an Activity whenever a card shows categories.
     */
    private Context context;
    private ImageLoaderHelper imageLoader;
    private IntentRouter supplierHelper;
    private MoneyFormatter moneyFormatter;
    private TypedArray backgrounds;

    public CooperativeMerchantAdapter(Context context, List data) {
        super(data);
        // Each view-type constant is tied to its layout here, and bindItem looks up ids that exist
        // only in the matching layout, so the two must stay paired.
        addItemType(MultipleItem.MERCHANT_DRUG, R.layout.item_cooperative_special);
        addItemType(MultipleItem.MERCHANT_NORMAL, R.layout.item_cooperative_normal);

        backgrounds = context.getResources().obtainTypedArray(R.array.procure_activity_bgs);
        this.context = context;
        imageLoader = new ImageLoaderHelper(this.context);
        supplierHelper = new IntentRouter(this.context);
        moneyFormatter = MoneyFormatter.create(1);
    }

    /**
     * Holders are recycled between rows, so each branch resets the views a previous row may have
     * changed instead of relying on the layout's defaults.
     */
    protected void bindItem(BaseViewHolder holder, final MultipleItem item) {
        switch (holder.getItemViewType()) {
            case MultipleItem.MERCHANT_DRUG:
                ArrayList<PromotionActList> list = item.getmTopSupplier().getPromotionActList();
                // Hidden first so that the row appears only when a known promotion type is found
                // below.
                holder.getView(R.id.linear_sales_type).setVisibility(View.GONE);
                // Only the first promotion in the list is shown.
                if (list != null && list.size() > 0) {
                    String sales = "";
                    if (list.size() > 0) {
                        // Maps pactType 1–5 to its label. Any other type leaves sales empty, and
                        // the sales row stays hidden.
                        switch (list.get(0).getPactType()) {
                            case 1:
                                sales = "满减";
                                break;
                            case 2:
                                sales = "买赠";
                                break;
                            case 3:
                                sales = "换购";
                                break;
                            case 4:
                                sales = "特价";
                                break;
                            case 5:
                                sales = "秒杀";
                                break;
                        }
                        if (!sales.equals("")) {
                            holder.getView(R.id.linear_sales_type).setVisibility(View.VISIBLE);
                            ((TextView) holder.getView(R.id.text_special_gift)).setText(sales);
                            ((TextView) holder.getView(R.id.text_special_merchant_desc)).setText(list.get(0).getPactTitle());
                        }
                    }
                }

                ImageView merchantIcon = holder.getView(R.id.image_special_merchant);
                TextView merchantTitle = holder.getView(R.id.text_special_merchant_title);
                TextView drugNumber = holder.getView(R.id.text_special_merchant_drug_number);
                TextView drugPrice = holder.getView(R.id.text_merchant_drug_price);

                imageLoader.displayImage(item.getmTopSupplier().getSupplier().getSuLogo(), merchantIcon, R.drawable.icon_clinic_coop);
                merchantTitle.setText(item.getmTopSupplier().getSuReferredName());

                // The count is turned into text and formatted into the resource string, and the
                // result is parsed as HTML so any markup in the resource is applied.
                String storeCount = "" + item.getmTopSupplier().getGoodsCount();
                drugNumber.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.clinic_string_store_count), storeCount)));
                // The distribution amount is formatted and parsed as HTML in the same way as the
                // goods count above.
                String storePrice = "" + item.getmTopSupplier().getSupplier().getSuDistributionAmount();
                drugPrice.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.clinic_string_store_price), storePrice)));

                RecyclerView drugsRecycler = holder.getView(R.id.recycler_cooperative_merchant_drugs);
                RecyclerView labelsRecycler = holder.getView(R.id.recycler_cooperative_merchant_labels);
                TextView sales_text_special_number = holder.getView(R.id.text_special_number);
                int saleControlCount = item.getmTopSupplier().getSaleControlCount();
                // Badge rule: 150 shows "99+", 42 shows "42", and 0 or below hides the badge.
                if (saleControlCount > 0) {
                    sales_text_special_number.setVisibility(View.VISIBLE);
                    if (saleControlCount > 99){
                        sales_text_special_number.setText("99+");
                    }else {
                        sales_text_special_number.setText("" + saleControlCount);
                    }
                } else {
                    sales_text_special_number.setVisibility(View.GONE);
                }
                // The tag gets the same label and disabled-style background on every bind. Tapping
                // it opens FindNewProductActivity with 2, the supplier id as a string and the
                // domain prefix, which is held in a variable named suLogo.
                CheckBox tagCheckBox = holder.getView(R.id.tag_label_layout);
                tagCheckBox.setText("诊所专供");
                tagCheckBox.setBackgroundResource(R.drawable.shape_clinic_selectitem_disable);
                tagCheckBox.setTextColor(context.getResources().getColor(R.color.color_clinic_text));
                tagCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        int suId = item.getmTopSupplier().getSupplier().getSuId();
                        String suLogo = item.getmTopSupplier().getSupplier().getSuDomainPrefix();
                        FindNewProductActivity.start(context, 2, "" + suId, suLogo);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // The goods grid has three columns and is built only when the supplier has goods.
                if (item.getmTopSupplier().getGoodsList() != null && item.getmTopSupplier().getGoodsList().size() > 0) {
                    final CooperativeMerchantDrugsAdapter cooperativeMerchantDrugsAdapter = new CooperativeMerchantDrugsAdapter(context, item.getmTopSupplier().getGoodsList());
                    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                    cooperativeMerchantDrugsAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The position indexes the same goods list the nested adapter was
                            // built from, and each element is cast to GoodsInfoList to read its
                            // gId.
                            int gId = ((GoodsInfoList) item.getmTopSupplier().getGoodsList().get(position)).getGoods().getgId();
                            ProcureDetailActivity.startWithGoodId(context, gId);
                        }
                    });
                    drugsRecycler.setLayoutManager(layoutManager);
                    drugsRecycler.setAdapter(cooperativeMerchantDrugsAdapter);
                } else {
                    // Clearing the adapter stops a recycled holder from showing the previous
                    // supplier's goods; the grid itself stays visible.
                    drugsRecycler.setAdapter(null);
                }
                // Category names go into a horizontal list, which is built only when there are
                // any.
                if (item.getmTopSupplier().getShopCateList() != null && item.getmTopSupplier().getShopCateList().size() > 0) {
                    final CooperativeMerchantLabelsAdapter cooperativeMerchantLabelsAdapter = new CooperativeMerchantLabelsAdapter(context, item.getmTopSupplier().getShopCateList());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    cooperativeMerchantLabelsAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            String cateName = item.getmTopSupplier().getShopCateList().get(position);
                            int suId = item.getmTopSupplier().getSupplier().getSuId();
                            String suLogo = item.getmTopSupplier().getSupplier().getSuDomainPrefix();
                            // The search starts with an empty first argument, the supplier id, the
                            // domain prefix, 0 and the tapped category name. The Activity cast
                            // throws a ClassCastException if the context is not an Activity.
                            FlagShipSearchResultActivity.start((Activity) context, "", "" + suId, suLogo, 0, cateName);
                        }
                    });
                    labelsRecycler.setLayoutManager(layoutManager);
                    labelsRecycler.setAdapter(cooperativeMerchantLabelsAdapter);
                } else {
                    // An empty category list clears the old adapter so that no stale labels
                    // remain.
                    labelsRecycler.setAdapter(null);
                }
                break;
            // Normal cards hide or show whole sections and their divider lines instead of only
            // clearing adapters.
            case MultipleItem.MERCHANT_NORMAL:
                ImageView normalMerchantIcon = holder.getView(R.id.image_normal_merchant);
                TextView normalMerchantTitle = holder.getView(R.id.text_normal_merchant_title);
                TextView normalDrugNumber = holder.getView(R.id.text_normal_merchant_drug_number);
                TextView normalDrugPrice = holder.getView(R.id.text_normal_merchant_drug_price);
                RecyclerView normalDrugsRecycler = holder.getView(R.id.recycler_cooperative_merchant_normal_drugs);
                RecyclerView normalLabelsRecycler = holder.getView(R.id.recycler_cooperative_merchant_normal_labels);
                View normalDrugTopline = holder.getView(R.id.view_normal_drugs_line);
                View normalLabelTopline = holder.getView(R.id.view_normal_labels_line);
                RelativeLayout normalLabelLayout = holder.getView(R.id.relative_cooperative_merchant_normal_labels);
                imageLoader.displayImage(item.getmSupplier().getSupplier().getSuLogo(), normalMerchantIcon, R.drawable.icon_clinic_coop);
                normalMerchantTitle.setText(item.getmSupplier().getSuReferredName());
                String normalStoreCount = "" + item.getmSupplier().getGoodsCount();
                normalDrugNumber.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.clinic_string_store_count), normalStoreCount)));
                String noramlStorePrice = "" + item.getmSupplier().getSupplier().getSuDistributionAmount();
                normalDrugPrice.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.clinic_string_store_price), noramlStorePrice)));
                if (item.getmSupplier().getGoodsList() != null && item.getmSupplier().getGoodsList().size() > 0) {
                    normalDrugTopline.setVisibility(View.VISIBLE);
                    normalDrugsRecycler.setVisibility(View.VISIBLE);
                    final CooperativeMerchantDrugsAdapter normalDrugsAdapter = new CooperativeMerchantDrugsAdapter(context, item.getmSupplier().getGoodsList());
                    GridLayoutManager layoutManager1 = new GridLayoutManager(context, 3);
                    normalDrugsAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            int gId = ((GoodsInfoList) item.getmSupplier().getGoodsList().get(position)).getGoods().getgId();
                            ProcureDetailActivity.startWithGoodId(context, gId);
                        }
                    });
                    normalDrugsRecycler.setLayoutManager(layoutManager1);
                    normalDrugsRecycler.setAdapter(normalDrugsAdapter);

                } else {
                    // The hidden grid keeps whatever adapter it had, but because it is not shown,
                    // stale goods stay out of view.
                    normalDrugTopline.setVisibility(View.GONE);
                    normalDrugsRecycler.setVisibility(View.GONE);
                }
                if (item.getmSupplier().getShopCateList() != null && item.getmSupplier().getShopCateList().size() > 0) {
                    normalLabelTopline.setVisibility(View.VISIBLE);
                    normalLabelLayout.setVisibility(View.VISIBLE);
                    normalLabelsRecycler.setVisibility(View.VISIBLE);
                    final CooperativeMerchantLabelsAdapter cooperativeMerchantLabelsAdapter = new CooperativeMerchantLabelsAdapter(context, item.getmSupplier().getShopCateList());
                    LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
                    layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                    cooperativeMerchantLabelsAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            String cateName = item.getmSupplier().getShopCateList().get(position);
                            int suId = item.getmSupplier().getSupplier().getSuId();
                            String suLogo = item.getmSupplier().getSupplier().getSuDomainPrefix();
                            FlagShipSearchResultActivity.start((Activity) context, "", "" + suId, suLogo, 0, cateName);
                        }
                    });
                    normalLabelsRecycler.setLayoutManager(layoutManager2);
                    normalLabelsRecycler.setAdapter(cooperativeMerchantLabelsAdapter);

                } else {
                    // The divider, the container and the list are hidden together so that no stray
                    // line is left on a card without categories.
                    normalLabelTopline.setVisibility(View.GONE);
                    normalLabelLayout.setVisibility(View.GONE);
                    normalLabelsRecycler.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Called by the base adapter for each row. The cast assumes the data list holds only
     * MultipleItem objects; anything else throws a ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        MultipleItem multipleItem = (MultipleItem) item;
        this.bindItem(holder, multipleItem);

    }
}
