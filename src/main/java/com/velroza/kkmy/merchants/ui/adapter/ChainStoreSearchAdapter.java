/*
 * Lists chain head-store names and turns a typed search into a server query for matching head
 * stores; tapping a row reports its name and merchant id to OnChainSelectedListener. Rows read
 * from data, and ChainStoreFilter shares the data and filteredData fields with the outer adapter.
 * performFiltering returns the current filteredData straight away and sends a tagged POST. When a
 * successful reply arrives, its handler refills filteredData, points data at it and refreshes the
 * adapter itself. After the first search both fields refer to the same list object.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.ChainStoreName;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.ChainHeadStoreNameResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.kkmy.adapter.ItemViewHolder;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ChainStoreSearchAdapter extends BaseAdapter implements Filterable {
    /**
     * The list the rows render. Once a search has run it is the same object as filteredData, so
     * clearing one also empties the other.
     */
    private ArrayList<ChainStoreName> data;
    private Context context;
    private ChainStoreFilter filter;
    /**
     * Created lazily on the first filter pass as a copy of data. Later server results are written
     * into this list in place rather than into a new one.
     */
    private ArrayList<ChainStoreName> filteredData;

    private OnChainSelectedListener listener;

    public ChainStoreSearchAdapter(Context context, ArrayList<ChainStoreName> chainInfos,OnChainSelectedListener listener) {
        this.context = context;
        this.data = chainInfos;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Counts whichever list data points to at the moment, so the row count follows each server
        // reply.
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ItemViewHolder holder = ItemViewHolder.get(convertView, context, R.layout.list_search_chain_head);
        TextView textView = (TextView) holder.getView(R.id.tv_name);
        textView.setText(data.get(position).getMerchantName());

        // The name is read back from the TextView after it is set, so the click handler sees
        // exactly what this row shows. A blank name makes the tap only get tracked, and the
        // listener is not called.
        final String name = textView.getText().toString();
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (TextUtils.isEmpty(name)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The merchant id is looked up by position in the current data when the tap
                // happens, not when the row was bound.
                listener.onSelected(name, data.get(position).getMerchantId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return holder.getConvertView();
    }

    @Override
    public Filter getFilter() {

        // One filter instance is created on first request and reused for every later call.
        if (filter == null) {
            filter = new ChainStoreFilter();
        }

        return filter;
    }

    private class ChainStoreFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            if (filteredData == null) {
                filteredData = new ArrayList<ChainStoreName>(data);
            }
            // With an empty constraint or no network connection, no request goes out and the
            // existing filteredData is returned unchanged.
            if (TextUtils.isEmpty(constraint) || !CommonUtils.isNetworkConnected(context)) {

            } else {
                // Asks ApiRequests to cancel requests under the "getIndex" tag, the same tag this
                // search is sent with below, before a new one is built.
                ApiRequests.cancelRequest("getIndex");

                Map<String,Object> extraMap = new HashMap<>();
                // The constraint is trimmed and sent as merchantName, merged with the common
                // parameters from buildRequestParams.
                extraMap.put("merchantName", constraint.toString().trim());
                Map<String,String> params = ApiRequests.buildRequestParams(context,extraMap);
                String url = ServerUrls.buildMerchantUrlNoParams(context, "/merchant/getHeadMerchantByName.do");
                ResponseHandler handler = new ResponseHandler(context) {
                    @Override
                    public void onSuccess(Object result) {
                        handleResponse((ChainHeadStoreNameResponse) result);
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onError(String code, String message) {

                    }

                    public void handleResponse(ChainHeadStoreNameResponse response) {
                        // Only a body code of "000000" replaces the rows. Any other code, and
                        // onError or onFinished, leave the current list as it is.
                        if ("000000".equals(response.getBody().getCode())) {
                            filteredData.clear();
                            for (ChainStoreName chainStoreName : response.getBody().getResult().getDataList()) {
                                filteredData.add(chainStoreName);
                            }
                            // The reply is handled in this callback rather than in publishResults,
                            // so it repoints data and refreshes the adapter on its own.
                            data = filteredData;
                            notifyDataSetChanged();
                        }
                    }
                };

                ApiRequest request = new ApiRequest(Request.Method.POST, url, ChainHeadStoreNameResponse.class, handler, handler);
                ApiRequests.sendRequestWithTag(context, request.withParams(params), "getIndex");
            }
            // The results carry filteredData as it stands when the request is sent, not the rows
            // for this constraint.
            results.values = filteredData;
            results.count = filteredData.size();
            return results;
        }

        @Override
        @SuppressWarnings({"unchecked"})
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Points data at the returned list. A count of 0 invalidates the list view, and any
            // other count only signals a change.
            data = (ArrayList<ChainStoreName>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }

    public interface OnChainSelectedListener {
        void onSelected(String name, String merchantId);
    }
}
