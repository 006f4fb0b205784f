package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.FormRequest;
import com.velroza.kkmy.merchants.bean.NoticeInfoBean;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.response.result.UnReadDataListResult;
import com.velroza.kkmy.merchants.ui.NoticeCenterDetailActivity;
import com.velroza.kkmy.merchants.view.adapter.NoticeAdapter;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View model for the notice center list. A pull-to-refresh reloads the unread counts and applies
 * them to noticeInfos.
 */
public class NoticeCenterViewModel extends ViewModel implements SwipeRefreshLayout.OnRefreshListener {
    private NoticeAdapter adapter;
    private List<NoticeInfoBean> noticeInfos;

    public TitleBarViewModel titleBar;
    public ObservableBoolean refreshing;

    /**
     * Positions 0 to 8 each open the detail screen with request code 200. The position is passed
     * as a string "index" extra, and as the int "potition" that picks the detail's title and icon.
     * Any other position opens nothing.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(mContext, NoticeCenterDetailActivity.class);
        intent.putExtra("potition", position);
        switch (position) {
            case 0:
                intent.putExtra("index", String.valueOf(0));
                mContext.startActivityForResult(intent, 200);
                break;
            case 1:
                intent.putExtra("index", String.valueOf(1));
                mContext.startActivityForResult(intent, 200);
                break;
            case 2:
                intent.putExtra("index", String.valueOf(2));
                mContext.startActivityForResult(intent, 200);
                break;
            case 3:
                intent.putExtra("index", String.valueOf(3));
                mContext.startActivityForResult(intent, 200);
                break;
            case 4:
                intent.putExtra("index", String.valueOf(4));
                mContext.startActivityForResult(intent, 200);
                break;
            case 5:
                intent.putExtra("index", String.valueOf(5));
                mContext.startActivityForResult(intent, 200);
                break;
            case 6:
                intent.putExtra("index", String.valueOf(6));
                mContext.startActivityForResult(intent, 200);
                break;
            case 7:
                intent.putExtra("index", String.valueOf(7));
                mContext.startActivityForResult(intent, 200);
                break;
            case 8:
                intent.putExtra("index", String.valueOf(8));
                mContext.startActivityForResult(intent, 200);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // refreshing is cleared only at the end of updateUnReadCounts, after the counts have been
        // applied.
        refreshing.set(true);
        loadUnReadCount();
    }

    private MerchantInfoStore staffInfo;
    private void loadUnReadCount() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("merchantStaffId", staffInfo.getMerchantStaffId());

        String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/messageCenter/getUnReadMessageCenterList.do");
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);

        ResponseHandler callbacks = new ResponseHandler(mContext) {

            @Override
            public void onSuccess(Object response) {
                reportError((String) response);
            }

            // When dataList comes back empty, the counts and the refresh flag are left as they
            // were.
            public void reportError(String result) {
                String dataList = com.alibaba.fastjson.JSON.parseObject(result).getJSONObject("body").getJSONObject("result").getString("dataList");
                if (!TextUtils.isEmpty(dataList)) {
                    ArrayList<UnReadDataListResult> unReadDataListResults = (ArrayList<UnReadDataListResult>) com.alibaba.fastjson.JSON.parseArray(dataList, UnReadDataListResult.class);
                    updateUnReadCounts(unReadDataListResults);
                }
            }

            @Override
            public void onError(String errorCode, String reason) {
                // The progress is dismissed here and again in onFinished, so either path hides it.
                mContext.dismissProgress();

                Toast.makeText(mContext, reason, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };

        executeRequest(new FormRequest(Request.Method.POST, url, callbacks, callbacks).withParams
                (requestParams));
    }

    private void updateUnReadCounts(ArrayList<UnReadDataListResult> results) {
        // result ids are list positions counted from 1
        for (int i = 0; i < results.size(); i++) {
            // For example, id 3 updates noticeInfos.get(2). An id of 0, or one larger than
            // noticeInfos.size(), throws IndexOutOfBoundsException.
            noticeInfos.get(results.get(i).getId() - 1).setUnReadCount(results.get(i).getValue());
        }
        // The adapter is notified once, after every count is set, so the list redraws a single
        // time.
        adapter.notifyDataSetChanged();
        refreshing.set(false);
    }

    protected NoticeCenterViewModel() {
        super((BaseActivity) null);
    }

    /**
     * The categories come from the arrays notice_center_info_titles and notice_center_info_icons
     * (position i opens the detail with index i); their unread counts load at once.
     */
    public NoticeCenterViewModel(BaseActivity activity, com.sollavex.myclinic.databinding.ActivityNoticeCenterBinding binding) {
        super(activity);
        staffInfo = new MerchantInfoStore(activity);
        titleBar = new TitleBarViewModel(activity);
        refreshing = new ObservableBoolean(false);
        noticeInfos = new ArrayList<>();
        String[] titles = activity.getResources().getStringArray(com.sollavex.myclinic.R.array.notice_center_info_titles);
        android.content.res.TypedArray icons = activity.getResources().obtainTypedArray(com.sollavex.myclinic.R.array.notice_center_info_icons);
        for (int i = 0; i < titles.length; i++) {
            NoticeInfoBean info = new NoticeInfoBean();
            info.setTitle(titles[i]);
            info.setIconResId(icons.getResourceId(i, 0));
            noticeInfos.add(info);
        }
        icons.recycle();
        adapter = new NoticeAdapter(activity, noticeInfos);
        binding.listView.setAdapter(adapter);
        // The first load shows no pull-to-refresh spinner (only a refresh clears it again).
        loadUnReadCount();
    }
}
