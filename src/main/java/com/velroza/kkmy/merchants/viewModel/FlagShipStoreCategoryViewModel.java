/*
 * Runs a two-level category picker for a flagship store. bindView attaches the adapter and posts
 * the parent-category request. When that succeeds, it replaces the shared list and chains a child
 * request for the preselected group, or for group 0. Tapping a group's expand control clears the
 * parent highlights and loads that group's children. Tapping a child records the group and child
 * positions, leaves only that child selected, reports both names to the listener and pops the
 * fragment back stack. The categories list is owned here and shared with the adapter, so it is
 * always changed in place.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.FlagShipStoreCategoryInfo;
import com.velroza.kkmy.merchants.bean.FlagShipStoreExpandInfo;
import com.velroza.kkmy.merchants.listener.OnItemPositionListener;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.FlagShipCategoryOneResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.FlagShipCategoryAdapter;
import com.velroza.kkmy.merchants.view.fragment.FlagShipStoreAllCategoryFragment;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.FilterConditionBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlagShipStoreCategoryViewModel extends ViewModel implements OnItemPositionListener {
    
    private String suDomainPrefix;
    public String title;
    private FlagShipCategoryAdapter categoryAdapter;
    private ArrayList<FlagShipStoreCategoryInfo> categories;
    private FlagShipStoreAllCategoryFragment.OnCategorySelectListener listener;
    /**
     * A value of -1 means no preselection, but loadArguments overwrites both fields whenever
     * arguments exist.
     */
    private int groupPosition = -1;
    private int childPosition = -1;
    
    public FlagShipStoreCategoryViewModel(BaseFragment fragment,
                                          FlagShipStoreAllCategoryFragment.OnCategorySelectListener listener) {
        super(fragment);
        this.listener = listener;
        loadArguments();
    }
    
    private void loadArguments() {
        // Bundle.getInt returns 0 for a missing key, so arguments without these keys preselect
        // group 0 and child 0 rather than keeping -1.
        Bundle args = mFragment.getArguments();
        if (args != null) {
            title = args.getString("title");
            suDomainPrefix = args.getString("suDomainPrefix");
            groupPosition = args.getInt("groupPosition");
            childPosition = args.getInt("childPosition");
        }
        // The same list instance goes to the adapter, so later loads use clear and addAll on it
        // instead of assigning a new list.
        categories = new ArrayList<FlagShipStoreCategoryInfo>();
        categoryAdapter = new FlagShipCategoryAdapter(mContext, categories);
        categoryAdapter.setItemChildClickListener(this);
        categoryAdapter.setExpandClickListener(childClickListener);
    }
    
    /**
     * This starts the first network load, so it must be called only once the fragment's view is
     * bound.
     */
    public void bindView(FilterConditionBinding binding) {
        binding.listView.setAdapter(categoryAdapter);
        loadParentCategories();
    }
    
    @SensorsDataInstrumented
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
        case R.id.back_btn:
            mContext.getSupportFragmentManager().popBackStack();
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    
    /**
     * The clicked view's tag is cast to FlagShipStoreExpandInfo, which supplies the group position
     * and parent id for the child request.
     */
    private View.OnClickListener childClickListener = new View.OnClickListener() {
        
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Only parent flags are reset here; child flags stay until onItemClick clears
            // everything.
            clearSelection();
            FlagShipStoreExpandInfo data = (FlagShipStoreExpandInfo) v.getTag();
            loadChildCategories(data);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };

    @Override
    public void onItemClick(View view, int groupIndex, int childIndex) {
        groupPosition = groupIndex;
        childPosition = childIndex;
        // Every parent and child flag is cleared first, so exactly one child is marked selected
        // afterwards.
        for (FlagShipStoreCategoryInfo info: categories) {
            info.setSelected(false);
            if (info.getShopChildCate() != null) {
                for (FlagShipStoreCategoryInfo child: info.getShopChildCate()) {
                    child.setSelected(false);
                }
            }
        }
        // Assumes the children of groupIndex are already loaded; a null child list here would
        // throw.
        categories.get(groupIndex).getShopChildCate().get(childIndex).setSelected(true);
        if (listener != null) {
            FlagShipStoreCategoryInfo parent = categories.get(groupIndex);
            listener.onCategorySelected(groupIndex, childIndex,
                    parent.getSgcName(), 
                    parent.getShopChildCate().get(childIndex).getSgcName());
        }
        // The picker closes whether or not a listener was supplied.
        mContext.getSupportFragmentManager().popBackStack();
    }
    
    private void clearSelection() {
        for (FlagShipStoreCategoryInfo info: categories) {
            info.setSelected(false);
        }
    }
    
    private void loadParentCategories() {
        mContext.showProgress();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("suDomainPrefix", suDomainPrefix);
        String url = ServerUrls.buildGatewayUrl(mContext, "/shop/shop_parent_cate.json", params);
        Map<String, String> lastParams = ApiRequests.buildRequestParams(mContext, null);
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleParentResponse((FlagShipCategoryOneResponse) response);
            }

            public void handleParentResponse(FlagShipCategoryOneResponse response) {
                List<FlagShipStoreCategoryInfo> results = response.getBody().getResult().getShopCate();
                // An empty or null result leaves the existing list and adapter untouched.
                if (results != null && !results.isEmpty()) {
                    categories.clear();
                    categories.addAll(results);
                    FlagShipStoreExpandInfo info = new FlagShipStoreExpandInfo();
                    // For example, with no preselection the first category's children are
                    // requested at position 0. With groupPosition 2, the third category's sgcId is
                    // sent and its children are attached at index 2.
                    if (groupPosition == -1) {
                        info.setPosition(0);
                        info.setCategoryId(categories.get(0).getSgcId() + "");
                    } else {
                        info.setPosition(groupPosition);
                        info.setCategoryId(categories.get(groupPosition).getSgcId() + "");
                    }
                    // The child request is sent before the refresh, so parents show at once and
                    // the children appear when the second response calls notifyDataSetChanged.
                    loadChildCategories(info);
                    categoryAdapter.notifyDataSetChanged();
                }
            }
            
            @Override
            public void onError(String code, String msg) {
                // Both error and finish dismiss the progress that each load shows on entry.
                mContext.dismissProgress();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
            
            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, 
                FlagShipCategoryOneResponse.class, handler, handler);
        executeRequest(request.setParams(lastParams));
    }
    
    private void loadChildCategories(final FlagShipStoreExpandInfo info) {
        mContext.showProgress();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("suDomainPrefix", suDomainPrefix);
        // The chosen group's id is sent as the parent id, so the server returns only that group's
        // children.
        params.put("sgcParentId", info.getCategoryId());
        String url = ServerUrls.buildGatewayUrl(mContext, "/shop/shop_child_cate.json", params);
        Map<String, String> lastParams = ApiRequests.buildRequestParams(mContext, null);
        ResponseHandler handler = new ResponseHandler(mContext) {
            @Override
            public void onSuccess(Object response) {
                handleChildResponse((FlagShipCategoryOneResponse) response);
            }

            public void handleChildResponse(FlagShipCategoryOneResponse response) {
                ArrayList<FlagShipStoreCategoryInfo> results = (ArrayList<FlagShipStoreCategoryInfo>)response.getBody().getResult().getShopChildCate();
                if (results != null && !results.isEmpty()) {
                    // info.getPosition indexes the list filled by the parent load; children are
                    // attached to that parent, and it is marked selected.
                    FlagShipStoreCategoryInfo parent = categories.get(info.getPosition());
                    parent.setShopChildCate(results);
                    parent.setSelected(true);
                    // The stored child is highlighted only when the group loaded is the stored
                    // group. For example, with group 2 and child 4, loading group 2 marks child 4,
                    // while loading group 1 highlights nothing among its children.
                    if (childPosition != -1 && groupPosition == info.getPosition()) {
                        parent.getShopChildCate().get(childPosition).setSelected(true);
                    }
                    categoryAdapter.notifyDataSetChanged();
                }
            }
            
            @Override
            public void onError(String code, String msg) {
                mContext.dismissProgress();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
            
            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, 
                FlagShipCategoryOneResponse.class, handler, handler);
        executeRequest(request.setParams(lastParams));
    }
}
