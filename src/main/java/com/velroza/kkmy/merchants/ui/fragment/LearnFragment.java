/*
 * Builds the learning home page: a banner pager, a grid and a list, all filled from one signed
 * POST to "/homePage/getNewHomePageData.do". onCreate starts the first load with a progress
 * dialog. A swipe refresh repeats it without the dialog. handleHomeData sorts the returned items
 * by type into three lists, which are bound once to the pager data and the two adapters. Grid and
 * list taps check a permission code chosen by the item's key before opening a web page or
 * MouthToSayActivity. The root view is cached across onCreateView calls, and banner auto-scroll
 * runs between onResume and onPause.
 */
package com.velroza.kkmy.merchants.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.LearnDataInfo;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.util.PermissionChecker2;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.LearnResponse;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.MouthToSayActivity;
import com.sollavex.myclinic.ui.NoticeCenterActivity;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.velroza.kkmy.merchants.ui.adapter.LearnGridAdapter;
import com.velroza.kkmy.merchants.ui.adapter.LearnListAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseFragment;
import com.sollavex.myclinic.ui.widget.CirculatoryViewPager;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.widget.MyGridView;
import com.sollavex.kkmy.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 学药首页界面
 */
public class LearnFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener{

    /**
     * Set in onAttach before super.onAttach, so it is available in onCreate for the stores, toasts
     * and intents.
     */
    private Activity hostActivity;
    private MerchantInfoStore userManager;
    private PermissionChecker2 permissionManager;
    /**
     * Read from permissionManager in setupViews; updateStatusText maps values 1–5 to a status
     * label.
     */
    private int userStatus;
    /**
     * Kept across view recreation so views and loaded data survive; handleHomeData does nothing
     * while it is null.
     */
    private View rootView;

    /** 主页内容 **/
    private SwipeRefreshLayout refreshLayout;
    private ImageButton noticeButton;
    private TextView statusText;
    private CirculatoryViewPager bannerPager;
    private MyGridView gridView;
    private MyListView listView;
    private LearnGridAdapter gridAdapter;
    private LearnListAdapter listAdapter;
    /**
     * These lists are handed to the adapters and the pager once, so they are always cleared and
     * refilled in place rather than replaced.
     */
    private ArrayList<LearnDataInfo> bannerItems = new ArrayList<LearnDataInfo>();
    /**
     * Holds the picture URLs in the same order as bannerItems, so pager position i refers to
     * bannerItems item i.
     */
    private ArrayList<String> bannerUrls = new ArrayList<String>();
    private ArrayList<LearnDataInfo> gridItems = new ArrayList<LearnDataInfo>();
    private ArrayList<LearnDataInfo> listItems = new ArrayList<LearnDataInfo>();
    private View headerView;

    /** Click listener **/
    private CirculatoryViewPager.PageClickListener bannerClickListener = new CirculatoryViewPager.PageClickListener() {
		
		@Override
		public void onPageClick(int position) {
	        // The bounds check ignores a click position that has no matching banner item.
	        if (bannerItems != null && bannerItems.size() > position) {
	            String url = bannerItems.get(position).getUrl();
	            if (TextUtils.isEmpty(url)) {
	            	return;
	            }
	            Intent intent = new Intent(hostActivity, WebViewActivity.class);
	            intent.putExtra("url", url);
	            intent.putExtra("urlType", 4);
	            // hideNav is true only when the item's hasTitle is 0, the same rule openLearnItem
	            // uses.
	            intent.putExtra("hideNav", bannerItems.get(position).getHasTitle() == 0);
	            startActivity(intent);
	        }
		}
	};
	
    /**
     * Keys listed in the switch open only when hasPermission returns true; otherwise this listener
     * opens nothing. Keys not listed open without a check.
     */
    private AdapterView.OnItemClickListener gridItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            LearnDataInfo info = gridItems.get(position);
            // getKey() must not be null here, because a switch on a null String throws
            // NullPointerException.
            switch (info.getKey()) {
                case "STAFF_XY_Q":
                    if (permissionManager.hasPermission("APP-DY-20536")) {
                        openLearnItem(info);
                    }
                    break;
                case "STAFF_XY_P":
                    if (permissionManager.hasPermission("APP-DY-20538")) {
                        openLearnItem(info);
                    }
                    break;
                case "STAFF_XY_S":
                    if (permissionManager.hasPermission("APP-DY-20539")) {
                        openLearnItem(info);
                    }
                    break;
                case "STAFF_XY_J":
                    if (permissionManager.hasPermission("APP-DY-20537")) {
                        openLearnItem(info);
                    }
                    break;
                default:
                    openLearnItem(info);
                    break;
            }
        }
    };
    private AdapterView.OnItemClickListener listItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            LearnDataInfo info = listItems.get(position);
            switch (info.getKey()) {
                // This key opens a native screen instead of a web page.
                case "SFUN_XS_KKS":
                    if (permissionManager.hasPermission("APP-DY-20541")) {
                        startActivity(new Intent(hostActivity,
                                MouthToSayActivity.class));
                    }
                    break;
                case "SFUN_MR_RW":
                    if (permissionManager.hasPermission("APP-DY-20540")) {
                        openLearnItem(info);
                    }
                    break;
                case "SFUN_YP_JC":
                    if (permissionManager.hasPermission("APP-DY-20542")) {
                        openLearnItem(info);
                    }
                    break;
                default:
                    openLearnItem(info);
                    break;
            }
        }
    };

    /**
     * 打开学药项——判断是否含有标题
     */
    private void openLearnItem(LearnDataInfo info) {
        boolean hideNav = info.getHasTitle() == 0;
        // Page type 4 is the same urlType the banner click sends.
        openWebView(info.getUrl(), 4, info.getTitleText(), hideNav);
    }

    /***
     * 处理获取到的数据
     */
    private void handleHomeData(LearnResponse response) {
    	// Empty data, or a response that arrives before onCreateView has built rootView, leaves
    	// the previous content untouched.
    	ArrayList<LearnDataInfo> dataList = response.getBody().getResult().getDataList();
        if (dataList == null || dataList.size() == 0 || rootView == null) {
            return;
        }
        bannerItems.clear();
        gridItems.clear();
        listItems.clear();
        // 1：轮播图，2：宫格，3：列表
        for (int i = 0; i < dataList.size(); i++) {
            // Type values other than 1, 2 and 3 are ignored.
            switch (dataList.get(i).getType()) {
                case 1:
                    bannerItems.add(dataList.get(i));
                    break;
                case 2:
                    gridItems.add(dataList.get(i));
                    break;
                case 3:
                    listItems.add(dataList.get(i));
                    break;
            }
        }

        updateBannerData();
        gridAdapter.notifyDataSetChanged();
        // A section with no items is hidden instead of showing an empty block.
        if (gridItems.size() == 0) {
            gridView.setVisibility(View.GONE);
        } else {
            gridView.setVisibility(View.VISIBLE);
        }
        listAdapter.notifyDataSetChanged();
        if (listItems.size() == 0) {
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * 打开WebView
     */
    private void openWebView(String url, int pageType, String title, boolean hideNav) {
    	Intent intent = new Intent(hostActivity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("urlType", pageType);
        intent.putExtra("titleStr", title);
        intent.putExtra("hideNav", hideNav);
        startActivity(intent);
    }

    /***
     * 加载首页数据
     *
     * @param isUseLoadingView  是否显示加载动画
     */
    private void loadHomeData(boolean isUseLoadingView) {
        // Without a network, a toast is shown and no progress dialog or request is started.
        if (!NetworkUtils.isNetworkAvailable(hostActivity)) {
            Toast.makeText(hostActivity, R.string.network_off, Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (isUseLoadingView) {
                showProgress(null, null, true);
            }
        }
        Map<String, Object> params = new HashMap<String, Object>();
        // The empty parameter map is signed, and the signed map is what the request sends.
        Map<String, String> map = RequestSigner.signParams(hostActivity, params);
        String url = UrlBuilder.buildUrl(hostActivity, "/homePage/getNewHomePageData.do");
        Logger.debug("com.velroza.kkmy","学药首页："+ UrlBuilder.buildUrlWithParams(hostActivity,"/homePage/getNewHomePageData.do", params));

        // The same callback is passed as both the success and the error listener. onCompleted
        // clears both the swipe indicator and the dialog, and onError also hides the banner.
        RequestCallback<LearnResponse> callback = new RequestCallback<LearnResponse>(hostActivity) {

            @Override
            public void onSuccess(LearnResponse response) {
                handleHomeData(response);
            }

            @Override
            public void onError(String code, String message) {
                Toast.makeText(hostActivity, message, Toast.LENGTH_SHORT).show();
                LearnFragment.this.dismissProgress();
                bannerPager.setVisibility(View.GONE);
            }

            @Override
            public void onCompleted() {
            	stopRefreshing();
                LearnFragment.this.dismissProgress();
            }
        };

        ApiRequest<LearnResponse> request = new ApiRequest<LearnResponse>(
                Request.Method.POST, url, LearnResponse.class, callback, callback);
        executeRequest(request.setParams(map));	
    }
    
    private void bindViews(View rootView) {
    	refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.fragment_learn_swipe_layout);
    	noticeButton = (ImageButton) rootView
                .findViewById(R.id.fragment_learn_notice_button);
    	statusText = (TextView) rootView
                .findViewById(R.id.fragment_learn_statusview);
        bannerPager = (CirculatoryViewPager) rootView
                .findViewById(R.id.fragment_learn_circulatoryviewpager);
        gridView = (MyGridView) rootView.findViewById(R.id.fragment_learn_gridview);
        listView = (MyListView) rootView.findViewById(R.id.fragment_learn_listview);
        headerView = rootView.findViewById(R.id.fragment_learn_header_view);
    }

    private void initAdapters() {
        gridAdapter = new LearnGridAdapter(hostActivity,
                gridItems);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(gridItemClickListener);
        listAdapter = new LearnListAdapter(hostActivity,
                listItems);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(listItemClickListener);
    }

    /**
     * Runs on every onCreateView, including for a cached root view, so listeners and adapters are
     * set again each time. Only account type 1 shows a status from userStatus; every other type
     * shows the single-company text.
     */
    private void setupViews() {
    	userStatus = permissionManager.getStatus();
        if(userManager.getAccountType()==1){
        	updateStatusText();
        }else{
        	statusText.setText(getString(R.string.single_company));
        }
        noticeButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        bannerPager.setPageOnClick(bannerClickListener);
        // 轮播图按 750:300 的比例适配屏幕宽度
        bannerPager.getLayoutParams().height = (int) (DensityUtils.getScreenWidth(getActivity()) * 300.0F / 750.0F);
        // New adapters are created on the same item lists each time, so data already loaded shows
        // again at once.
        initAdapters();
        adjustHeaderView(headerView);
    }
    
    private void updateStatusText() {
    	// Unknown status values fall back to the display name, like status 1.
    	switch (userStatus) {
		case 1:
			statusText.setText(userManager.getDisplayName());
			break;
		case 2:
			statusText.setText(getString(R.string.unopened_user));
			break;
		case 3:
			statusText.setText(getString(R.string.saw_user));
			break;
		case 4:
			statusText.setText(getString(R.string.single_company));
			break;
		case 5:
			statusText.setText(getString(R.string.already_freezed));
			break;
		default:
			statusText.setText(userManager.getDisplayName());
			break;
		}
    }

    private void updateBannerData() {
        if (bannerItems.size() == 0) {
            bannerPager.setVisibility(View.GONE);
        } else {
            if (bannerPager.getVisibility() == View.GONE) {
                bannerPager.setVisibility(View.VISIBLE);
            }
            // The URL list is rebuilt from scratch before being handed to the pager, so it always
            // matches bannerItems.
            bannerUrls.clear();
            for (int i = 0; i < bannerItems.size(); i++) {
                bannerUrls.add(bannerItems.get(i).getPic());
            }
            bannerPager.setData(bannerUrls);
            bannerPager.startScroll();
        }
    }

    private void stopRefreshing() {
		if (refreshLayout != null) {
			refreshLayout.setRefreshing(false);
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are passed to the superclass; all other result codes stop here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        hostActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_learn_notice_button:
                Intent intent = new Intent(hostActivity,
                        NoticeCenterActivity.class);
                // The notice center is started with request code 1, which has no case of its own
                // in onActivityResult.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both stores are created before loadHomeData, which starts while the views may not exist
        // yet.
        userManager = new MerchantInfoStore(hostActivity);
        permissionManager = new PermissionChecker2(hostActivity);
        loadHomeData(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_learn_content, container, false);
            bindViews(rootView);
        } else {
            // A cached view must be detached from its old parent before it can be returned and
            // attached again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            // Clears a refresh indicator left spinning from the previous view.
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
				refreshLayout.setRefreshing(false);
			}
        }
        setupViews();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll stops while the page is not in the foreground; onResume restarts it.
        bannerPager.stopScroll();
    }

    @Override
    public void onRefresh() {
    	if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), R.string.network_off, Toast.LENGTH_SHORT).show();
            if (refreshLayout != null) {
				refreshLayout.setRefreshing(false);
			}
        } else {
        	// A swipe refresh passes false, because the swipe indicator already shows progress.
        	loadHomeData(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        adjustHeaderView(headerView);
        bannerPager.startScroll();
    }

}
