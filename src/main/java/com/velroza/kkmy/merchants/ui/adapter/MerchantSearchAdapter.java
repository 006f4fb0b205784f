/*
 * Feeds an autocomplete list of merchant names for a region, fetched from the server as the user
 * types and shown with the typed keyword highlighted. The Filter stores the keyword and returns
 * the current suggestions list at once, while a POST request for the same keyword runs; its
 * success handler refills suggestions, points items at it and refreshes the list. getView then
 * colors the first occurrence of the keyword through findMatch, which leaves the match bounds in
 * shared fields. A tap on a row hands the name to the hosting SearchPharmacyActivity.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.GetMerchantBykeyResponse;
import com.velroza.kkmy.merchants.response.result.MerchantByKeyResult;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.SearchPharmacyActivity;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 自动补全适配器
 *
 */
public class MerchantSearchAdapter extends BaseAdapter implements Filterable {
    // 上下文
    private Context context;
    // 显示项
    private ArrayList<String> items;
    // 过滤项
    private ArrayList<String> suggestions;
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    private MerchantFilter filter;
    // 当前搜索词
    private String keyword;
    // 地区编码
    private int provinceCode;
    private int cityCode;
    private int regionCode;

    /**
     * Bounds of the last keyword occurrence found by findMatch, start inclusive and end exclusive,
     * read by getView right after the call.
     */
    private int matchStart, matchEnd;
    /**
     * 构造方法
     *
     * @param context 上下文
     * @param datas   显示项
     * @param provinceCode 省份编码
     * @param cityCode 城市编码
     * @param regionCode 区域编码
     *
     */
    public MerchantSearchAdapter(Context context, ArrayList<String> datas, int provinceCode, int cityCode, int regionCode) {
        this.context = context;
        this.items = datas;
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
        this.regionCode = regionCode;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder hodler;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.autocomplete_items, null);
            hodler = new ItemViewHolder(convertView);
            convertView.setTag(hodler);
        } else {
            hodler = (ItemViewHolder) convertView.getTag();
        }
        // The adapter must be built with a SearchPharmacyActivity as its context; any other
        // context makes this cast throw ClassCastException.
        final SearchPharmacyActivity activity = (SearchPharmacyActivity) context;
        final String name = items.get(position);
        // findMatch must run before setSpan because it sets matchStart and matchEnd. For example,
        // name "Green Pharmacy" with keyword "Pharm" gives start 6 and end 11, coloring "Pharm".
        // With no keyword or no match the plain name is shown.
        if (keyword != null && findMatch(name, keyword)) {
            // 存在匹配情况，突出搜索关键字
            SpannableStringBuilder style = new SpannableStringBuilder(name);
            // 设置颜色
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.tab_green_color)), matchStart, matchEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            hodler.nameView.setText(style);
        } else {
            hodler.nameView.setText(name);
        }
        // A new listener is attached on every bind, so a recycled row searches for its current
        // name and not the one it first showed.
        hodler.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                activity.search(name);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    @Override
    public android.widget.Filter getFilter() {
        if (filter == null) {
            filter = new MerchantFilter();
        }
        return filter;
    }

    class ItemViewHolder {
        // 商家名称
        private TextView nameView;

        public ItemViewHolder(View itemView) {
            nameView = (TextView) itemView.findViewById(R.id.text_name);
        }
    }

    /**
     * 自动补全过滤器
     *
     */
    public class MerchantFilter extends android.widget.Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // 建议列表没有被初始化时
            if (suggestions == null) {
                suggestions = new ArrayList<String>(items);
            }

            // A request goes out only for a non-empty constraint with a network connection;
            // otherwise the existing suggestions are returned unchanged.
            if (!TextUtils.isEmpty(constraint) && CommonUtils.isNetworkConnected(context)){
                // Cancels by the same tag later passed to sendRequestWithTag, so starting a new
                // keyword targets the request sent for the previous one.
                ApiRequests.cancelRequest("getIdex");
                Map<String, Object> params = new HashMap<String, Object>();
                params.put("provinceCode", provinceCode);
                params.put("cityCode", cityCode);
                params.put("regionCode", regionCode);
                params.put("keyword", constraint.toString().trim());
                ResponseHandler<GetMerchantBykeyResponse> handler = new ResponseHandler<GetMerchantBykeyResponse>(context) {
                    @Override
                    public void onSuccess(GetMerchantBykeyResponse response) {
                        // Runs when the server replies, after performFiltering has already
                        // returned. Once items is set to suggestions, both fields share one list,
                        // so this clear also empties the shown list before the new names are
                        // added.
                        suggestions.clear();
                        for (MerchantByKeyResult.MerchantinfoResult result : response.getBody().getResult().getDataList()) {
                            suggestions.add(result.getMerchantName());
                        }
                        items = suggestions;
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errCode, String errMsg) {
                        Toast.makeText(context, errMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinished() {
                    }
                };
                ApiRequests.sendRequestWithTag(context, new ApiRequest<GetMerchantBykeyResponse>(Request.Method.POST
                        , ServerUrls.buildMerchantUrl(context, "/merchant/getMerchantByKeyword.do", params), GetMerchantBykeyResponse.class, handler, handler), "getIdex");
            }
            // The results below are the suggestions as they stand now, not the reply just
            // requested, which arrives later through onSuccess.
            keyword = constraint.toString();
            results.values = suggestions;
            results.count = suggestions.size();
            return results;
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A zero count invalidates the list instead of only notifying a change.
            items = (ArrayList<String>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    public boolean findMatch(String values, String keyword) {
        // The match is case-sensitive and finds only the first occurrence; an empty keyword
        // matches at 0 with a zero-length range.
        if (values.indexOf(keyword) != -1) {
            matchStart = values.indexOf(keyword);
            matchEnd = matchStart + keyword.length();
            return true;
        }
        return false;
    }
}
