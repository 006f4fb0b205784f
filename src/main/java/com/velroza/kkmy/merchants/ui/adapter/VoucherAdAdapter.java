/*
 * Shows voucher ads as images loaded by path. Each image is sized to the screen width minus 28dp
 * on each side, and its height follows from that width by a fixed ratio.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.response.result.VoucherAdResult;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;

import java.util.List;

public class VoucherAdAdapter extends BaseAdapter{
    private Context context;
    private List<VoucherAdResult.AdListResult> ads;

    private ImageLoaderHelper imageLoader;

    private int imageWidth;

    public VoucherAdAdapter(Context context, List<VoucherAdResult.AdListResult> ads) {
        this.context = context;
        this.ads = ads;

        this.imageLoader = new ImageLoaderHelper(context);

        int marginL = DensityUtils.dip2px(context, 28.0F);
        int screenW = DensityUtils.getScreenWidth(context);
        // On a 1080px screen where dip2px gives 84 for 28dp, the width is 1080 - 168 = 912px.
        imageWidth = screenW - marginL * 2;
    }

    @Override
    public int getCount() {
        return ads == null ? 0 : ads.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this expects a non-null list.
        return ads.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The layout is inflated with the context from ContextUtil.getContext, not with the
        // context field.
        ItemViewHolder holder = ItemViewHolder.get(convertView, com.umeng.socialize.utils.ContextUtil.getContext(), R.layout.item_voucher_ad_list);

        ImageView img = holder.getViewAs(R.id.ad_image, ImageView.class);
        // icon_clinic_coop_rect is the placeholder image passed to the loader for this row.
        imageLoader.displayImage(ads.get(position).getaImgPath(), img, R.drawable.icon_clinic_coop_rect);

        ViewGroup.LayoutParams params = img.getLayoutParams();
        params.width = imageWidth;
        // Both sides are set on every bind. With a width of 912, the height is 912 * 0.40625 =
        // 370.5, and the cast truncates it to 370.
        params.height = (int) (imageWidth * 0.40625f);

        return holder.getConvertView();
    }

}
