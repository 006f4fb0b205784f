/*
 * Loads the full two-level category tree from the gateway, lets the user pick one second-level
 * category, reports the choice and leaves the screen. The constructor reads the previous choice
 * and the caller's row position from the fragment arguments, then builds the adapter over
 * categoryList. categoryList is later cleared and refilled in place, so the adapter keeps seeing
 * current data. bindView must run to attach the adapter and start the request. On success the
 * saved names are turned into indices and marked, and a child tap updates the flags, calls the
 * listener and pops the back stack.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velroza.kkmy.merchants.bean.CategoryInfo;
import com.velroza.kkmy.merchants.bean.FirstLevelCategoryInfo;
import com.velroza.kkmy.merchants.listener.OnItemPositionListener;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.WholeCategoryResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.FirstLevelCategoryAdapter;
import com.velroza.kkmy.merchants.view.fragment.SearchFilterAllCategoryFragment;
import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.FilterConditionBinding2;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CategoryFilterViewModel extends ViewModel implements OnItemPositionListener {

    public String title;
    /**
     * Row position of this filter in the calling screen, taken from the arguments and handed back
     * unchanged to the listener. It is not the tapped group index, which the onItemClick parameter
     * of the same name shadows.
     */
    private int groupPosition;
    private String firstCategoryName;
    private String secondCategoryName;
    private SearchFilterAllCategoryFragment.OnCategorySelectListener listener;
    private List<FirstLevelCategoryInfo> categoryList;
    private FirstLevelCategoryAdapter categoryAdapter;
    /**
     * Indices of the marked group and child, where -1 means nothing is marked; both are always
     * assigned together.
     */
    private int firstSelected = -1, secondSelected = -1;

    public CategoryFilterViewModel(BaseFragment fragment, SearchFilterAllCategoryFragment.OnCategorySelectListener listener) {
        super(fragment);
        this.listener = listener;
        init();
    }

    private void init() {
        // Without arguments the names stay null and groupPosition stays 0, so
        // selectCurrentCategory skips preselection.
        Bundle bundle = mFragment.getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
            firstCategoryName = bundle.getString("firstCategorySelectedName");
            secondCategoryName = bundle.getString("secondCategorySelectedName");
            groupPosition = bundle.getInt("groupPosition");
        }
        categoryList = new ArrayList<>();
        categoryAdapter = new FirstLevelCategoryAdapter(mContext, categoryList);
        categoryAdapter.setSelectionListener(this);
    }

    public void bindView(FilterConditionBinding2 binding) {
        binding.filterList.setAdapter(categoryAdapter);
        requestCategories();
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                mContext.getSupportFragmentManager().popBackStack();
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onItemClick(View view, int groupPosition, int childPosition) {
        // Taps that arrive after the fragment is detached are dropped, so no callback or
        // back-stack pop happens.
        if (!mFragment.isAdded()) {
            return;
        }
        // Same group again: only child flags change, and the old child is cleared unless it is the
        // one just tapped. New group: the new group and child are marked and any previous pair is
        // cleared, e.g. moving from (2,1) to (0,3) marks group 0 and its child 3 and clears group
        // 2 and its child 1.
        if (firstSelected == groupPosition) {
            categoryList.get(groupPosition).getChildGoodsCateList().get(childPosition).setSelected(true);
            if (secondSelected != -1 && secondSelected != childPosition) {
                categoryList.get(firstSelected).getChildGoodsCateList().get(secondSelected).setSelected(false);
            }
        } else {
            categoryList.get(groupPosition).setSelected(true);
            categoryList.get(groupPosition).getChildGoodsCateList().get(childPosition).setSelected(true);
            if (firstSelected != -1 && secondSelected != -1) {
                categoryList.get(firstSelected).setSelected(false);
                categoryList.get(firstSelected).getChildGoodsCateList().get(secondSelected).setSelected(false);
            }
        }

        firstSelected = groupPosition;
        secondSelected = childPosition;

        categoryAdapter.notifyDataSetChanged();

        // Names are read from the list at the tapped indices, and the listener gets the caller's
        // row position rather than the group index.
        if (listener != null) {
            String groupName = categoryList.get(groupPosition).getGcName();
            String childName = categoryList.get(groupPosition).getChildGoodsCateList().get(childPosition).getGcName();
            listener.onCategorySelected(this.groupPosition, groupName, childName);
        }
        // The picker closes after every accepted tap, with or without a listener.
        mContext.getSupportFragmentManager().popBackStack();
    }

    private void requestCategories() {
        mContext.showProgress();
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/index/cate.json");
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, null);

        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object resultObject) {
                WholeCategoryResponse response = (WholeCategoryResponse) resultObject;
                List<FirstLevelCategoryInfo> list = response.getBody().getResult().getCategoryList();
                // An empty or missing list keeps the current categoryList and selection;
                // onFinished still dismisses the progress.
                if (list == null || list.isEmpty()) {
                    return;
                }

                categoryList.clear();
                categoryList.addAll(list);
                selectCurrentCategory();
                // With no saved pair matched the adapter selects its first item; otherwise the
                // matched group and child are marked.
                if (firstSelected == -1) {
                    categoryAdapter.selectItem(0);
                } else {
                    categoryList.get(firstSelected).setSelected(true);
                    categoryList.get(firstSelected).getChildGoodsCateList().get(secondSelected).setSelected(true);
                }
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, WholeCategoryResponse.class, handler, handler);
        executeRequest(request.setParams(params));
    }

    private void selectCurrentCategory() {
        if (TextUtils.isEmpty(firstCategoryName) || TextUtils.isEmpty(secondCategoryName)) {
            return;
        }

        // Groups are scanned in order until a group name and one of its child names both match. A
        // group with the right name but no matching child does not end the scan, so a later group
        // with that name can still match; with no match the indices are left as they were.
        for (int i = 0; i < categoryList.size(); i++) {
            FirstLevelCategoryInfo first = categoryList.get(i);
            if (firstCategoryName.equals(first.getGcName())) {
                List<CategoryInfo> subList = first.getChildGoodsCateList();
                for (int j = 0; j < subList.size(); j++) {
                    CategoryInfo sub = subList.get(j);
                    if (secondCategoryName.equals(sub.getGcName())) {
                        firstSelected = i;
                        secondSelected = j;
                        return;
                    }
                }
            }
        }

    }


}
