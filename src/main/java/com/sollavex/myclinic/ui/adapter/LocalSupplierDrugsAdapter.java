/*
 * Fills each cell of a supplier's goods grid from a GoodInfo, showing the picture, corner badge,
 * name and specification. convert hands every cell to bindLocalDrug.
 */
package com.sollavex.myclinic.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velroza.kkmy.merchants.bean.GoodInfo;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.sollavex.myclinic.R;

import java.util.List;

public class LocalSupplierDrugsAdapter extends BaseQuickAdapter<GoodInfo, BaseViewHolder> {
    private ImageLoaderHelper imageLoader;

    @Override
    protected void convert(BaseViewHolder helper, GoodInfo item) {
        bindLocalDrug(helper, item);
    }

    public LocalSupplierDrugsAdapter(Context context, List<GoodInfo> data) {
        super(R.layout.item_local_supplier_drugs, data);
        imageLoader = new ImageLoaderHelper(context);
    }

    protected void bindLocalDrug(BaseViewHolder helper, GoodInfo item) {
        ImageView defaultPic = (ImageView) helper.getView(R.id.iv_drug_pic);
        TextView name = (TextView) helper.getView(R.id.tv_drug_name);
        TextView spec = (TextView) helper.getView(R.id.tv_drug_package);
        ImageView cornner = (ImageView) helper.getView(R.id.iv_corner_pic);
        View line = helper.getView(R.id.line);

        // A null or empty picture URL hides the picture with GONE, so the cell collapses.
        // Visibility is set in both branches because grid cells are recycled.
        if (TextUtils.isEmpty(item.getgDefaultPic())) {
            defaultPic.setVisibility(View.GONE);
        } else {
            defaultPic.setVisibility(View.VISIBLE);
            imageLoader.displayImage(item.getgDefaultPic(), defaultPic, R.drawable.icon_clinic_coop_drug);
        }
        // The corner badge follows the same rule, shown only when its URL is non-empty.
        if (TextUtils.isEmpty(item.getGoodsCornerPic())) {
            cornner.setVisibility(View.GONE);
        } else {
            cornner.setVisibility(View.VISIBLE);
            imageLoader.displayImage(item.getGoodsCornerPic(), cornner, false);
        }
        // TextView treats a null text as empty, so a missing name or specification leaves the
        // field blank.
        name.setText(item.getgName());
        spec.setText(item.getgSpecifications());
    }
}
