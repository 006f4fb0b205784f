/*
 * Renders pay methods as rows with an icon, a name, an optional description, an arrow and a
 * divider. Rows whose availability code is 1 are dimmed. Tapping any other row sends the
 * Handler.Callback from the constructor a Message with what 101 and arg1 set to the method id.
 * Tapping a dimmed row only records the click through SensorsDataAutoTrackHelper. A new click
 * listener is set on every bind, so a recycled view always reports the method it currently shows.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.AppPayMethodInfo;
import com.sollavex.kkmy.adapter.BaseListAdapter;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class PayMethodAdapter2 extends BaseListAdapter<AppPayMethodInfo> {
    private Handler.Callback callback;

    public PayMethodAdapter2(Context context, List<AppPayMethodInfo> list, Handler.Callback callback) {
        super(context, list);
        this.callback = callback;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AppPayMethodInfo info = getItem(position);
        // Availability code 1 marks a method that cannot be chosen. The value is read once and
        // captured by the click listener below.
        final int availability = info.getPayAvailability();
        ItemViewHolder holder = ItemViewHolder.get(convertView, getContext(), R.layout.item_apppay_method);

        ImageView icon = (ImageView) holder.getView(R.id.icon_pay_method);
        icon.setImageResource(info.getIconId());
        // Alpha 0.2f dims the icon and any other code restores full opacity; both branches are
        // needed because rows are recycled.
        if (availability == 1) {
            ViewCompat.setAlpha(icon, 0.2f);
        } else {
            ViewCompat.setAlpha(icon, 1.0f);
        }
        
        TextView name = (TextView) holder.getView(R.id.txt_paymethod_name);
        name.setText(info.getPayName());
        // Unavailable names use the lighter text_black_3 colour; the rest use text_black.
        if (availability == 1) {
            name.setTextColor(getContext().getResources().getColor(R.color.text_black_3));

        } else {
            name.setTextColor(getContext().getResources().getColor(R.color.text_black));
        }
        // The description is hidden with GONE when it is null or empty, and shown again otherwise.
        if (TextUtils.isEmpty(info.getPayDesc())) {
            holder.getViewAs(R.id.txt_paymethod_dec, TextView.class).setVisibility(View.GONE);
        } else {
            holder.getViewAs(R.id.txt_paymethod_dec, TextView.class).setText(info.getPayDesc());
            holder.getViewAs(R.id.txt_paymethod_dec, TextView.class).setVisibility(View.VISIBLE);
        }
       
        ImageView arrow = (ImageView)holder.getView(R.id.iv_arrow);
        if (availability == 1) {
        	// ImageView.setAlpha(int) takes 0 to 255. 51 is 51/255 = 0.2, which matches the icon's
        	// dimming, and 255 is fully opaque.
        	arrow.setAlpha(51);

        } else {
        	arrow.setAlpha(255);

        }
        // Only the last row hides its divider. With three methods, only position 2 hides it.
        if (position == getCount() - 1) {
        	holder.getView(R.id.view_line).setVisibility(View.INVISIBLE);
        } else {
        	holder.getView(R.id.view_line).setVisibility(View.VISIBLE);
        }
        
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The early return skips the callback, but the click is still tracked on both
                // paths.
                if (availability == 1) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                } else {
                    // 通知所选支付方式
                    Message msg = new Message();
                    msg.what = 101;
                    msg.arg1 = info.getId();
                    // The callback is called directly, so it must be non-null whenever an
                    // available row can be tapped.
                    callback.handleMessage(msg);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return holder.getConvertView();
    }
}
