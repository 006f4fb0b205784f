/*
 * Builds a tabbed screen of promotion goods. Control runs init, then readIntent, then loadData,
 * then the response handler, then buildTypeNames, then setupTabs. readIntent takes a status code
 * and a domain prefix from the launching intent, and loadData sends them in one request for the
 * list of promotion types. Each returned type becomes one tab title and one ActiveGoodsFragment
 * page. The lists typeInfos, typeNames and fragments are filled in the same index order, so type
 * k, title k and page k stay aligned. The grid popup opened from the more button lists the same
 * typeNames, so a grid position is also a page index.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.PromotionListResponse;
import com.velroza.kkmy.merchants.response.result.PromotionListResult;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.ActiveGoodsAdapter;
import com.velroza.kkmy.merchants.view.fragment.ActiveGoodsFragment;
import com.velroza.kkmy.merchants.view.viewPagerIndicator.TabPageIndicator;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.TabLayoutBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActiveGoodsViewModel extends ViewModel  {

    /**
     * Tab titles, one per type, appended in typeInfos order; this same list also backs the popup
     * grid adapter.
     */
    private ArrayList<String> typeNames = new ArrayList<String>();
    /**
     * Pages created in setupTabs, where page k is built from typeInfos entry k.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private GridView gridView;
    private ArrayAdapter<String> popupAdapter;
    private PopupWindow popupWindow;
    private View grayMask;
    private ImageView selectImage;
    private ImageView anchorView;
    private LinearLayout anchorLayout;
    private TabPageIndicator tabIndicator;
    private ViewPager viewPager;
    private ActiveGoodsAdapter goodsAdapter;
    /**
     * Promotion types from the last non-empty response, cleared and refilled before titles and
     * pages are built from it.
     */
    private ArrayList<PromotionListResult.TypeInfo> typeInfos = new ArrayList<>();
    private String domainPrefix;
    /**
     * Both fields come from the launching intent and are sent with the request; status also picks
     * the opening tab and is 0 when the extra is absent.
     */
    private int status;
    public TitleBarViewModel titleViewModel;

    public ActiveGoodsViewModel(BaseActivity context, TabLayoutBinding binding) {
        super(context);
        this.tabIndicator = binding.tabPageIndicator;
        this.viewPager = binding.viewPager;
        this.anchorView = binding.ivIcon;
        this.anchorLayout = binding.tabLinear;

        this.titleViewModel = new TitleBarViewModel(mContext);
        // A back press runs the listener's default handling first, then closes the activity.
        this.titleViewModel.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                mContext.finish();
            }
        });

        this.titleViewModel.title.set("活动商品");
    }


    /**
     * Runs once after construction. readIntent comes first because loadData sends domainPrefix and
     * status. The adapter is attached to the pager before the indicator is bound to the pager.
     */
    public void init() {
        readIntent();

        goodsAdapter = new ActiveGoodsAdapter(mContext.getSupportFragmentManager());
        // Keeps up to three pages on each side of the current one alive, so nearby tabs are not
        // recreated when switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(goodsAdapter);
        tabIndicator.setViewPager(viewPager);

        loadData(true);
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_more:
                showPopup();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /*获取前一个页面传递过来的数据*/
    private void readIntent() {
        Intent intent = mContext.getIntent();
        status = intent.getIntExtra("status", 0);
        domainPrefix = intent.getStringExtra("suDomainPrefix");
    }

    /**
     * Requests page 1 with up to 20 promotion types. refresh only decides whether the progress
     * dialog is shown; onFinished dismisses it either way.
     */
    private void loadData(boolean refresh) {

        // With no network the method returns before any progress is shown, so nothing is left to
        // dismiss.
        if (!CommonUtils.isNetworkConnected((Context) mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }

        if (refresh) {
            mContext.showProgress();
        }

        String url = ServerUrls.buildGatewayUrlNoParams(mContext,"/app/shop/salesPromotionList.json");

        Map<String, Object> params = new HashMap<>();
        params.put("suDomainPrefix", domainPrefix);
        params.put("status", status);
        params.put("pageNo", 1);
        params.put("pageSize", 20);

        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);

        // the handler serves as both success and error listener
        ResponseHandler<PromotionListResponse> responseHandler = new ResponseHandler<PromotionListResponse>(mContext) {
                    @Override
                    public void onSuccess(PromotionListResponse response) {
                        handleResponse(response);
                    }

                    private void handleResponse(PromotionListResponse response) {

                        // A missing body or result, or an empty type list, leaves the current tabs
                        // as they are.
                        if (response == null || response.getBody() == null || response.getBody().getResult() == null) {
                            return;
                        }

                        List<PromotionListResult.TypeInfo> list = response.getBody().getResult().getTypeList();
                        if (list == null || list.size() == 0) {
                            return;
                        }

                        // typeInfos is replaced before buildTypeNames runs, so its indexes match
                        // the titles and pages built next.
                        typeInfos.clear();
                        typeInfos.addAll(list);

                        buildTypeNames(list);
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFinished() {
                        mContext.dismissProgress();
                    }
                };

        ApiRequest<PromotionListResponse> request = new ApiRequest<>(Request.Method.POST, url, PromotionListResponse.class,
                responseHandler, responseHandler);

        executeRequest(request.withParams(requestParams));
    }


    /**
     * Appends one title per type in list order, then calls setupTabs, which reads typeNames and
     * typeInfos by the same index.
     */
    private void buildTypeNames(List<PromotionListResult.TypeInfo> list) {

        if (list == null || list.size() == 0) {
            return;
        }

        for (int k = 0; k < list.size(); k++) {
            typeNames.add(list.get(k).getPactTypeName());
        }

        setupTabs();
    }

    /*当typeNames更新之后，tabs之后本方法*/
    private void setupTabs() {

        // Loops over typeNames but reads typeInfos at the same index, which relies on both lists
        // having the same order and length.
        for (int k = 0; k < typeNames.size(); k++) {
            ActiveGoodsFragment fragment = ActiveGoodsFragment.newInstance(typeInfos.get(k).getPactType(), domainPrefix);
            fragments.add(fragment);
        }

        // Hands pages, titles and types to the pager adapter, then tells the indicator to redraw
        // its tabs.
        goodsAdapter.setPageData(fragments, typeNames, typeInfos);
        this.tabIndicator.notifyDataSetChanged();

        // Selects the tab whose type equals the status passed in. If several match, the last one
        // wins. If none match, the pager stays where it is; for example, status 0 with types 1 and
        // 2 keeps the first tab.
        for (int k = 0; k < typeInfos.size(); k++) {
            if (status == typeInfos.get(k).getPactType()) {
                viewPager.setCurrentItem(k);
            }
        }
    }

    /**
     * Builds a new full-screen popup on each call, listing every tab title in a grid so the user
     * can jump straight to a page.
     */
    private void showPopup() {

        View popupView = View.inflate(mContext, R.layout.popupwindow_active_goods, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        gridView = (GridView) popupView.findViewById(R.id.grid_view);
        grayMask = popupView.findViewById(R.id.view_gray);
        selectImage = (ImageView) popupView.findViewById(R.id.image_select);
        // The adapter is backed by typeNames itself, so grid position k maps to pager page k.
        popupAdapter = new ArrayAdapter<String>(mContext, R.layout.items_popuwindow_goods, R.id.tv_name, typeNames);

        gridView.setAdapter(popupAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Moving the pager also moves the indicator bound to it; the popup then closes.
                viewPager.setCurrentItem(position);
                popupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

        // The gray mask and the select icon each close the popup if it is showing.
        grayMask.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        selectImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // Colour 0 is fully transparent. Giving the popup a background together with
        // outside-touchable lets a touch outside it dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupWindow.dismiss();
            }
        });
        // Shifts the popup left by the tab row's width and up by its height, each less 15 pixels.
        // For example, a 1080 by 150 row gives offsets of -1065 and -135 from the icon's drop-down
        // position.
        popupWindow.showAsDropDown(anchorView,-1 * anchorLayout.getWidth() + 15,-1 * anchorLayout.getHeight() + 15);

    }
}
