/*
 * Binds one flagship store promotion to a layout: picture, title, time, a type label with its
 * colour, and the description rendered as HTML. A click opens a web page for the promotion when
 * promotion data exists. The class does not extend ViewModel, so it keeps its own activity
 * reference for resources and navigation.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.velroza.kkmy.merchants.bean.FlagShipStoreActivityInfo;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FlagShipStoreViewModel2 {
    public final ObservableField<String> picUrl = new ObservableField<>();
    public final ObservableField<String> pactTitle = new ObservableField<>();
    public final ObservableField<String> time = new ObservableField<>();
    public final ObservableField<String> pactTypeLabel = new ObservableField<>();
    public final ObservableField<Integer> pactTypeColor = new ObservableField<>();
    public final ObservableField<Spanned> content = new ObservableField<>();

    private FlagShipStoreActivityInfo info;
    private String[] typeNames;
    private int[] typeColors;
    private BaseActivity activity;

    public FlagShipStoreViewModel2(BaseActivity activity, FlagShipStoreActivityInfo info) {
        this.info = info;
        this.activity = activity;
        // typeNames and typeColors are parallel arrays read by the same index, so both resource
        // arrays need at least five entries.
        typeNames = activity.getResources().getStringArray(R.array.shopcart_activity_strings);
        typeColors = activity.getResources().getIntArray(R.array.shopcart_activity_colors);
        bindData();
    }

    private void bindData() {
        picUrl.set(info.getPicUrl());
        pactTitle.set(info.getPactTitle());
        time.set(info.getTime());
        int type = info.getPactType();
        // Types 1 to 5 map to index type - 1, so type 3 reads index 2. Any other value, such as 0
        // or 7, falls back to index 0.
        if (type > 0 && type < 6) {
            pactTypeLabel.set(typeNames[type - 1]);
            pactTypeColor.set(typeColors[type - 1]);
        } else {
            pactTypeLabel.set(typeNames[0]);
            pactTypeColor.set(typeColors[0]);
        }
        // The raw content is inserted into the string_act_des template first, and the combined
        // text is then parsed as HTML.
        String html = String.format(activity.getString(R.string.string_act_des), info.getPactContent());
        content.set(Html.fromHtml(html));
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        FlagShipStoreActivityInfo.PromotionMap map = info.getPromotionMap();
        // Without a promotion map nothing is opened, but the click is still tracked.
        if (map == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // For a map URL u, suId 5 and pactId 9 this builds "u?suId=5&pactId=9"; the values are not
        // URL-encoded.
        String url = String.format("%1$s?suId=%2$s&pactId=%3$s", map.getUrl(), info.getSuId(), info.getPactId());
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("titleStr", "");
        // The getHasTitle flag is passed under the hideNav key, so the web page reads it to decide
        // whether to hide its navigation bar.
        intent.putExtra("hideNav", map.getHasTitle());
        activity.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
