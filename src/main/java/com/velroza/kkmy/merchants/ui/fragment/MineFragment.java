/*
 * Shows the signed-in merchant staff member's own page: a header with avatar, name, phone and
 * optional details, and two function lists filled from a menu request. onAttach keeps the
 * activity, onCreate builds the helpers from it, onCreateView inflates the layout once and reuses
 * it, and onViewCreated wires listeners and adapters, draws the header from stored session data
 * and starts the menu request. A successful menu request binds both lists and then requests the
 * statistics that fill the leId row and the adapter counts. Item clicks are routed by page code
 * through AdNavigator, some with request code 1 or 5, and onActivityResult uses those codes to
 * refresh the staff-center data, the statistics, or both. Binding WeChat goes through the
 * third-party login listener and then bindWechat, and the shared wechatBound flag gates the
 * WeChat-dependent actions.
 */
package com.velroza.kkmy.merchants.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.FunctionInfoBean;
import com.velroza.kkmy.merchants.image.ImageLoader;
import com.velroza.kkmy.merchants.listener.OrderTabListener;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.net.AdNavigator;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.PermissionManager;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.GetStaffCenterResponse;
import com.velroza.kkmy.merchants.response.MineListResponse;
import com.velroza.kkmy.merchants.response.MineProcureMsgResponse;
import com.velroza.kkmy.merchants.response.result.MineListResult;
import com.velroza.kkmy.merchants.response.result.MineProcureMsgResult;
import com.velroza.kkmy.merchants.response.result.StaffCenterResult;
import com.velroza.kkmy.merchants.session.AccountPrefs;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.FeedBackActivity;
import com.velroza.kkmy.merchants.ui.NoticeCenterActivity;
import com.velroza.kkmy.merchants.ui.PerfectEnterpriseActivity;
import com.velroza.kkmy.merchants.ui.PerfectInformActivity;
import com.velroza.kkmy.merchants.ui.UnautherizedActivity;
import com.velroza.kkmy.merchants.ui.adapter.MineFunctionAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseFragment;
import com.velroza.kkmy.merchants.ui.widget.CircularImageView;
import com.sollavex.kkmy.social.ThirdPartyLogin;
import com.sollavex.kkmy.social.ThirdPartyLoginCallbacks;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.widget.MyListView;
import com.umeng.socialize.bean.SocializeConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Acts as the click listener for the header, notice, leId and back views, and as the adapter
 * action listener, so clicks from both lists and the adapter's own buttons end up in this class.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, MineFunctionAdapter.OnFunctionActionListener {
    private RelativeLayout headerLayout;//个人信息布局
    private ImageButton noticeButton;//消息按钮
    private View headerDivider;//个人信息
    private CircularImageView avatarImage;//用户头像
    private TextView subtitleText;//职责或岗位信息
    private TextView nameText;//姓名
    private TextView infoText;//附加信息
    private TextView phoneText;//手机号
    private MyListView procureListView;//常用功能列表
    private MyListView storeListView;//掌柜权限列表
    private LinearLayout leIdLayout;//leId 信息布局

    private TextView leIdNameText;//leId 名字
    private ImageView leIdImage;//leId 图标
    private View emptyView;//隔断

    private View procureDivider;//隔断
    private View storeDivider;
    private Activity activity;
    private View rootView;
    private ImageView settingsIcon;//设置按钮
    private MerchantInfoStore userSession;
    private ImageLoader imageLoader;
    private AccountPrefs settingManager;
    private PermissionManager permissionManager;
    private ThirdPartyLogin wechatLogin;
    private AdNavigator functionNavigator;
    private MineFunctionAdapter procureAdapter;
    private RelativeLayout backLayout;//返回功能
    private MineFunctionAdapter storeAdapter;
    /**
     * Passed to the procure adapter in setupViews and refilled in place by bindMenuData, followed
     * by notifyDataSetChanged.
     */
    private ArrayList<FunctionInfoBean> procureList = new ArrayList<FunctionInfoBean>();
    /**
     * Passed to the store adapter in setupViews and refilled in place by bindMenuData, followed by
     * notifyDataSetChanged.
     */
    private ArrayList<FunctionInfoBean> storeList = new ArrayList<FunctionInfoBean>();
    /**
     * Read from AccountPrefs each time a header is drawn and set to true after a successful bind;
     * while false, page code 1034 and onStoreItemAction start a WeChat login instead of
     * navigating.
     */
    private boolean wechatBound;
    /**
     * Makes requestStaffCenter show the progress dialog only on the first call; later refreshes
     * run without it.
     */
    private boolean staffCenterRequested;
    /**
     * Last successful statistics result; stays null until requestProcureMsg succeeds, so tapping
     * the leId row before then does nothing.
     */
    private MineProcureMsgResult procureMsgResult;



    /**
     * Takes the menu result from requestMenu and fills both lists; it returns early once the
     * fragment is detached or has no view, because the lists feed live adapters.
     */
    private void bindMenuData(MineListResult result) {//获取到了数据
        if(result == null || rootView == null || !isAdded()) {//如果信息为空，或者根View不存在，或者MineFragment不存在直接返回
            return;
        }

        //常用功能
        ArrayList<FunctionInfoBean> result1 = result.getProcureList();        

        // With no common functions, the empty view and the store divider are hidden and the
        // procure list keeps its previous contents.
        if(result1 == null || result1.size() == 0) {//如果没有常用功能列表
            emptyView.setVisibility(View.GONE);
            storeDivider.setVisibility(View.GONE);
        }else {
            // Uses the iterator's own remove so that entries can be dropped while looping without
            // a ConcurrentModificationException.
            for (Iterator<FunctionInfoBean> it = result1.iterator(); it.hasNext();) {//移除 1017 功能项
                FunctionInfoBean functionInfoBean = (FunctionInfoBean) it.next();
                if(functionInfoBean.getAdPageCode()==1017){
                    it.remove();
                }
            }
            procureDivider.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            procureList.clear();
            procureList.addAll(result1);
            procureAdapter.notifyDataSetChanged();
            // The listener is set again on every bind; setting it more than once is harmless
            // because it is always the same fragment.
            procureAdapter.setOnFunctionActionListener(this);
        }
        
        //掌柜功能
        ArrayList<FunctionInfoBean> result2 = result.getStoreList();
        if(result2 == null || result2.size() == 0) {//掌柜权限为空
            emptyView.setVisibility(View.GONE);
            procureDivider.setVisibility(View.GONE);
        }else {
            // After a remove, i is stepped back so the element that shifts into slot i is still
            // checked. For codes [1033, 1034, 1001], both 1033 and 1034 are removed and 1001 is
            // kept. Code 1043 is relabelled before the removal check.
            for (int i = 0; i < result2.size(); i++) {
                if (result2.get(i).getAdPageCode()==1043){
                    result2.get(i).setText("意见反馈");
                }
                if (result2.get(i).getAdPageCode()==1034||
                        result2.get(i).getAdPageCode()==1033) {
                    result2.remove(i);
                    i--;
                }
            }
            // Adds one extra row showing the app's versionName, but only when the store list is
            // non-empty, since this is inside the else branch.
            PackageInfo pi= null; //版本号
            try {
                pi = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
                FunctionInfoBean functionInfoBean = new FunctionInfoBean();
                functionInfoBean.setText(String.format(getString(2131165983),pi.versionName));
                functionInfoBean.setIconResId(2130838020);
                result2.add(functionInfoBean);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            storeDivider.setVisibility(View.GONE);
            storeList.clear();
            storeList.addAll(result2);
            storeAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Receives results for request codes 1, 2, 3 and 5 from pages started by this fragment, and
     * also for WeChat login.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // 友盟用
        com.umeng.socialize.sso.UMSsoHandler ssoHandler = SocializeConfig.getSocializeConfig().getSsoHandler(requestCode);
        if (ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        
        if(resultCode != Activity.RESULT_OK){
            return;
        }
       
        // Code 1 refreshes both the header data and the statistics, codes 2 and 3 refresh only the
        // header data, and code 5 refreshes only the statistics. The statistics call is guarded
        // because its success handler writes to views and the adapter.
        switch (requestCode) {
        case 1: //完善信息等页面返回
            requestStaffCenter(); // 刷新视图
            if(rootView != null && isAdded() && activity != null) {
                requestProcureMsg(); // 重新加载"常用功能"信息
            }
            break;
        case 2: //消息中心
            requestStaffCenter();
            break;
        case 3:
            requestStaffCenter();
            break;
        case 5:
            if(rootView != null && isAdded() && activity != null) {
                requestProcureMsg();
            }
            break;
        default:
            break;
        }
    }

    /**
     * The activity is stored before super so that onCreate, which runs after onAttach, can build
     * its helpers from it.
     */
    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.header_layout://个人信息
            // A user type of 1 opens the personal-info page only when the permission check passes;
            // otherwise the tap does nothing. Every other type opens the enterprise page with no
            // permission check. Both pages use request code 1.
            if(userSession.getUserInfoType() == 1) {//如果是个人跳转到个人信息界面，企业跳转到企业信息
                if(permissionManager.hasPermission("APP-DY-20544")){//拥有权限，跳转
                    Intent intent = new Intent(activity, PerfectInformActivity.class);
                    intent.putExtra("activityType", 1);
                    intent.putExtra("merchantStaffId", userSession.getMerchantStaffId());
                    intent.putExtra("showSkip", false);
                    intent.putExtra("account", userSession.getAccount());
                    startActivityForResult(intent, 1);
                }
            }else {
                Intent intent = new Intent(activity, PerfectEnterpriseActivity.class);
                intent.putExtra("merchantStaffId", userSession.getMerchantStaffId());
                intent.putExtra("account", userSession.getAccount());
                startActivityForResult(intent, 1);
            }
            break;
        case R.id.notice_button:
            Intent intent = new Intent(activity, NoticeCenterActivity.class);
            startActivityForResult(intent, 2);
            break;
        case R.id.le_layout:
             // Both null checks are needed because the statistics request may not have finished,
             // or may not have carried leId data.
             if(procureMsgResult != null && procureMsgResult.getLeId() != null) {
                 functionNavigator.navigate(activity, procureMsgResult.getLeId().getAdPageCode(), procureMsgResult.getLeId().getAdPageParam());
             }
            break;
        case R.id.back_layout:
        	// Finishes the whole host activity, not just this fragment.
        	getActivity().finish();
        	break;
        default:
            break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The permission manager is built before the other helpers and, like them, uses the
        // activity stored in onAttach.
        permissionManager  = new PermissionManager(activity);
        initManagers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and looked up only once. On later calls it is detached from its old
        // parent first, because a view with a parent cannot be added to another container.
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.ui_fragment_mine, container, false);
            initViews(rootView);
        }else {
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if(viewGroup != null) {
                viewGroup.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the memory cache of the shared Universal Image Loader instance when the fragment
        // is destroyed.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
    }
    
    
    
    @Override
	public void onDestroyView() {
		super.onDestroyView();
		// Only requests tagged MINE_REQUEST are cancelled here, which is the statistics request;
		// the menu, staff-center and bind requests are not tagged.
		cancelRequests("MINE_REQUEST");
	}

	@Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
    }
    
    /**
     * Runs only on the first onCreateView, so the field references remain bound to the reused root
     * view.
     */
    private void initViews(View view) {//获取显示组件
        headerLayout = (RelativeLayout) view.findViewById(R.id.header_layout);
        noticeButton = (ImageButton) view.findViewById(R.id.notice_button);
        headerDivider = view.findViewById(R.id.divider_bottom);
        avatarImage = (CircularImageView) view.findViewById(R.id.avatar_image);
        subtitleText = (TextView) view.findViewById(R.id.subtitle_text);
        nameText = (TextView) view.findViewById(R.id.name_text);
        infoText = (TextView) view.findViewById(R.id.info_text);
        phoneText = (TextView) view.findViewById(R.id.phone_text);
        procureListView = (MyListView) view.findViewById(R.id.menu_list_view);
        storeListView = (MyListView) view.findViewById(R.id.store_menu_list_view);
        leIdLayout = (LinearLayout) view.findViewById(R.id.le_layout);
        leIdNameText = (TextView) view.findViewById(R.id.le_name_text);
        leIdImage = (ImageView) view.findViewById(R.id.le_image);
        emptyView = (View) view.findViewById(R.id.empty_view);
        procureDivider = (View) view.findViewById(android.support.design.R.id.line1);
        storeDivider = (View)view.findViewById(R.id.store_line1);
        ((TextView)view.findViewById(R.id.title_center)).setText("我的");
        settingsIcon = (ImageView) view.findViewById(R.id.settings_icon);
        backLayout=(RelativeLayout)view.findViewById(R.id.back_layout);//返回
    }



    private void initManagers() {
        imageLoader = new ImageLoader(activity);
        userSession = new MerchantInfoStore(activity);
        settingManager = new AccountPrefs(activity);
        wechatLogin = new ThirdPartyLogin(activity, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        functionNavigator = new AdNavigator(activity);
    }

    /**
     * Runs on every onViewCreated, so each view creation makes new adapters over the same lists,
     * redraws the header and starts a new menu request.
     */
    private void setupViews(){
        avatarImage.getLayoutParams();
        headerLayout.getLayoutParams();
        noticeButton.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        leIdLayout.setOnClickListener(this);
        wechatLogin.setLoginListener(shareListener);
        procureListView.setOnItemClickListener(procureItemListener);
        storeListView.setOnItemClickListener(storeItemListener);
        backLayout.setOnClickListener(this);//返回
        // setup list
        procureAdapter = new MineFunctionAdapter(activity, procureList, orderTabListener);
        storeAdapter = new MineFunctionAdapter(activity, storeList);

        procureListView.setAdapter(procureAdapter);
        storeListView.setAdapter(storeAdapter);

        // The header is drawn from stored session values straight away. Fresh staff-center data is
        // fetched only when a started page returns RESULT_OK.
        showLoginHeader();

        requestMenu();
    }
    
    /**
     * Rows whose page code is 0 are ignored. Codes 1014, 1017, 1029 and 1031 open with request
     * code 1, so both refreshes run when the page returns OK; any other code opens without a
     * result.
     */
    private AdapterView.OnItemClickListener procureItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
        	Logger.debug("test", "oicListener1");
            if(procureList == null || procureList.size() == 0) {
                return;
            }

            FunctionInfoBean procureBean = procureList.get(position);
            if(procureBean == null) {
                return;
            }

            int pageCode = procureBean.getAdPageCode();
            String pageParam = procureBean.getAdPageParam();
            if(pageCode == 0) {
                return;
            }
            switch (pageCode) {
            case 1014:
            case 1017:
            case 1029:
            case 1031:
                functionNavigator.navigateForResult(activity, MineFragment.this, 1, pageCode, pageParam);
                break;
            default:
                functionNavigator.navigate(activity, pageCode, pageParam);
                break;
            }
        }

    };

    /**
     * Maps an order tab to a JSON orderStatus filter and always opens page 1014 with request code
     * 1. Positions 0 to 3 send 1, 2, 4 and 5; any other position sends an empty string.
     */
    private OrderTabListener orderTabListener = new OrderTabListener() {

        @Override
        public void onTabClick(int position) {
            String pageParam = "";
            switch (position) {
            case 0:
                pageParam = "{\"orderStatus\":1}";
                break;
            case 1:
                pageParam = "{\"orderStatus\":2}";
                break;
            case 2:
                pageParam = "{\"orderStatus\":4}";
                break;
            case 3:
                pageParam = "{\"orderStatus\":5}";
                break;

            default:
                break;
            }
            functionNavigator.navigateForResult(activity, MineFragment.this, 1, 1014, pageParam);
        }

        @Override
        public void onClick(int position) {
            if(procureList == null || procureList.size() == 0) {
                return;
            }

            FunctionInfoBean procureBean = procureList.get(position);
            if(procureBean == null) {
                return;
            }

            int pageCode = procureBean.getAdPageCode();
            String pageParam = procureBean.getAdPageParam();
            if(pageCode == 0) {
                return;
            }

            switch (pageCode) {
            case 1014:
                functionNavigator.navigateForResult(activity, MineFragment.this, 1, pageCode, pageParam);
                break;
            default:
                break;
            }
        }
    };

    /**
     * Each code is checked against its own permission key before navigating; when a check fails
     * the tap does nothing. Codes not listed open directly.
     */
    private AdapterView.OnItemClickListener storeItemListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if(storeList == null || storeList.size() == 0) {
                return;
            }
            FunctionInfoBean bean = storeList.get(position);
            if(bean == null) {
                return;
            }

            int pageCode = bean.getAdPageCode();
            String pageParam = bean.getAdPageParam();
            if(pageCode == 0) {
                return;
            }

            switch (pageCode) {
            case 1001:
                if(permissionManager.hasPermission("APP-DY-20550")) {
                    functionNavigator.navigate(activity, pageCode, pageParam);
                }

                break;
            case 1033:
                if(permissionManager.hasPermission("APP-DY-20551")) {
                    // With no stored auth code, the unauthorised page opens with request code 1,
                    // and a RESULT_OK return refreshes the header and statistics.
                    if(!TextUtils.isEmpty(userSession.getAuthCode())) {
                        functionNavigator.navigate(activity, pageCode, pageParam);
                    }else {
                        UnautherizedActivity.startForResult(MineFragment.this, 1);
                    }
                }
                break;
            case 1034:
                if(permissionManager.hasPermission("APP-DY-20549")) {
                    // When WeChat is not bound, this starts the WeChat login; a successful login
                    // binds the account, and the user must then tap again to open the page.
                    if(wechatBound) {
                        functionNavigator.navigate(activity, pageCode, pageParam);
                    }else {
                        wechatLogin.login();
                    }
                }

                break;
            case 1041:
                // Hands both the permission check and the page launch to PermissionManager, using
                // request code 1.
                permissionManager.startWithPermission("APP-DY-20554", MineFragment.this, 1);
                break;
            case 1043:{
                // The feedback page is started without a result, so returning from it triggers no
                // refresh.
                Intent intent = new Intent(getActivity(), FeedBackActivity.class);
                startActivity(intent);
                break;
            }
            default:
                functionNavigator.navigate(activity, pageCode, pageParam);
                break;
            }

        }
    };

    /**
     * Fetches the staff-center data for the stored merchantStaffId. The signed header map is what
     * gets sent as the request parameters.
     */
    private void requestStaffCenter() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("merchantStaffId", userSession.getMerchantStaffId());
        Map<String, String> headers = RequestSigner.sign(activity, params);
        String url = UrlBuilder.buildUrl(activity, "/merchantStaff/staffCenter.do");
        Log.i("test", UrlBuilder.buildUrlWithParams(activity, "/merchantStaff/staffCenter.do", params));
        if(!staffCenterRequested) {
            staffCenterRequested = true;
            showProgress(null, null, true);
        }
        Logger.debug("test",RequestSigner.getRequestUrl(getActivity(),url,params));
        // Both onCompleted and onError dismiss the progress dialog, so it is dismissed twice on
        // failure.
        RequestCallback<GetStaffCenterResponse> callback = new RequestCallback<GetStaffCenterResponse>(activity) {

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            @Override
            public void onSuccess(GetStaffCenterResponse result) {
                StaffCenterResult body = result.getBody().getResult();
                // The body is saved first, so the header is drawn from the fresh session fields.
                if(body != null) {
                    userSession.saveStaffCenterResult(activity, body);
                }
                if (userSession.getUserInfoType() == 1) {
                    // 个人
                    showPersonalHeader();
                } else {
                    // 企业
                    imageLoader.displayImage(userSession.getHeadImgUrl(), avatarImage, ImageLoader.getDisplayOptions(true, 2130838021));
                    // The company branch hides the subtitle, name and phone, but showCompanyHeader
                    // then shows name and phone again; the net effect is a hidden subtitle.
                    subtitleText.setVisibility(View.GONE);
                    nameText.setVisibility(View.GONE);
                    phoneText.setVisibility(View.GONE);
                    showCompanyHeader();
                }
            }

            @Override
            public void onError(String code, String message) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                dismissProgress();
            }
        };
        executeRequest(new ApiRequest<GetStaffCenterResponse>(1, url, GetStaffCenterResponse.class, callback, callback).setParams(headers));
    }

    /**
     * The first network call of the page; on success it fills the lists and then chains the
     * statistics request, so statistics are never fetched before a menu has been bound.
     */
    private void requestMenu() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("merchantStaffId", userSession.getMerchantStaffId());
        Map<String, String> headers = RequestSigner.sign(activity, params);
        String url = UrlBuilder.buildUrl(activity, "/merchantStaff/getUserMenu.do");
        Log.i("test",RequestSigner.getRequestUrl(getActivity(),url,params));
        RequestCallback<MineListResponse> callback = new RequestCallback<MineListResponse>(activity) {

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            @Override
            public void onSuccess(MineListResponse result) {
                MineListResult body = result.getBody().getResult();
                bindMenuData(body);
                requestProcureMsg();//请求常用功能的统计数据
            }

            @Override
            public void onError(String code, String message) {
                // Errors after the fragment has left its activity are dropped, because a Toast
                // needs a live context.
                if(!isAdded() || activity == null) {
                    return;
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        };

        executeRequest(new ApiRequest<MineListResponse>(1, url, MineListResponse.class, callback, callback).setParams(headers));
    }

    /**
     * Unlike the other requests, this one is keyed by session id and uId, built with buildMainUrl,
     * and tagged so that onDestroyView can cancel it.
     */
    private void requestProcureMsg() {//请求常用功能的统计数据

    	HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mphsess_id", userSession.getMphsessId());
        params.put("uId", userSession.getUId());
        Map<String, String> headers = RequestSigner.sign(activity, params);
        String url = UrlBuilder.buildMainUrl(activity, "/main/someNumber.json");
        Log.i("test", url);
        RequestCallback<MineProcureMsgResponse> callback = new RequestCallback<MineProcureMsgResponse>(activity) {

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            // Failures are ignored, so the leId row and counts keep whatever they showed before.
            @Override
            public void onError(String code, String message) {
            }

            @Override
            public void onSuccess(MineProcureMsgResponse result) {
                // An empty body returns before procureMsgResult is updated, so the previous result
                // stays in use for leId clicks.
                MineProcureMsgResult body = result.getBody().getResult();
                if(body == null) {
                    return;
                }
                showLeIdInfo(body.getLeId());
                procureAdapter.setProcureMsg(body);
                procureMsgResult = body;
            }

        };
        executeTaggedRequest(new ApiRequest<MineProcureMsgResponse>(1, url, MineProcureMsgResponse.class, callback, callback).setParams(headers), "MINE_REQUEST");
    }
   
    /**
     * Shows the leId row only if it has a name and the session allows it. For a user type of 0,
     * leIdType must be 2; for any other type, leIdType must be 2 and verifyStatus must be "1". For
     * example, a personal user with leIdType 2 and verifyStatus "0" gets a hidden row.
     */
    public void showLeIdInfo(MineProcureMsgResult.LeIdInfo leId) {
        if(leId == null || TextUtils.isEmpty(leId.getName())) {//如果leId信息为空则隐藏
            leIdLayout.setVisibility(View.GONE);
            return;
        }
        if (userSession.getUserInfoType()==0) {//企业
        	if(userSession.getLeIdType() != 2) {
        		leIdLayout.setVisibility(View.GONE);
        	} else {
        		leIdLayout.setVisibility(View.VISIBLE);
                leIdNameText.setText(leId.getName());
                imageLoader.loadImage(leId.getImgUrl(), leIdImage, false);
        	}
		}else {
			if (userSession.getLeIdType() == 2 && "1".equals(userSession.getVerifyStatus())) {
                leIdLayout.setVisibility(View.VISIBLE);
                leIdNameText.setText(leId.getName());
                imageLoader.loadImage(leId.getImgUrl(), leIdImage, false);
            }else {
                leIdLayout.setVisibility(View.GONE);
            }
		}
    }
    
    
    
	/**
	 * Shows the enterprise name in the name field, or a default string when it is empty, and
	 * refreshes wechatBound from prefs.
	 */
	private void showCompanyHeader() {
        nameText.setVisibility(View.VISIBLE);
        phoneText.setVisibility(View.VISIBLE);
        imageLoader.displayImage(userSession.getHeadImgUrl(), avatarImage, ImageLoader.getDisplayOptions(true, 2130838021));
        
        wechatBound = settingManager.isWechatBound();//微信绑定状态
        String companyName = userSession.getEnterpriseName();
        if(!TextUtils.isEmpty(companyName)) {
            nameText.setText(companyName);
        }else {
            nameText.setText(getString(2131165654));
        }
        
        // An empty mobile number leaves the phone view INVISIBLE rather than GONE, so the header
        // keeps its layout space.
        if(TextUtils.isEmpty(userSession.getMobile())) {
            phoneText.setVisibility(View.INVISIBLE);
        }else {
            phoneText.setVisibility(View.VISIBLE);
            phoneText.setText(userSession.getMobile());
        }
	}

	/**
	 * Draws the header from stored session data only, with no network request. The type check
	 * matches the one used in requestStaffCenter's success handler.
	 */
	private void showLoginHeader() {
		int infoType = userSession.getUserInfoType();// 用户类型：1个人 0企业
        Logger.debug("test", "mp.getUserInfoType()=="+userSession.getUserInfoType());
		if (infoType == 1) {
			// 个人
			showPersonalHeader();
		} else {
			// 企业
			imageLoader.displayImage(userSession.getHeadImgUrl(), avatarImage, ImageLoader.getDisplayOptions(true, 2130838021));
			subtitleText.setVisibility(View.GONE);
			nameText.setVisibility(View.GONE);
			showCompanyHeader();
		}
	}

	/**
	 * The name, position and extra info are shown only when perfectStatus is "1"; otherwise the
	 * default name string is shown, and the subtitle and info views are left unchanged.
	 */
	private void showPersonalHeader() {
		nameText.setVisibility(View.VISIBLE);
		phoneText.setVisibility(View.VISIBLE);

		imageLoader.displayImage(userSession.getHeadImgUrl(), avatarImage, ImageLoader.getDisplayOptions(true, 2130838021));
		String name = userSession.getStaffName();
        if(!"1".equals(userSession.getPerfectStatus())) {// 信息未完善时显示默认名称
    		nameText.setVisibility(View.VISIBLE);
            nameText.setText(getString(2131165654));
    	}else {
    		nameText.setVisibility(View.VISIBLE);
    	    nameText.setText(name);
            String subtitle = userSession.getPosition();
            if(TextUtils.isEmpty(subtitle)) {
                subtitleText.setVisibility(View.GONE);
            }else {
                subtitleText.setVisibility(View.VISIBLE);
                subtitleText.setText(subtitle);
            }
            infoText.setText(TextUtils.isEmpty(userSession.getExtraInfo()) ? "" : userSession
                    .getExtraInfo());
    	}
		

		// The real mobile number appears only for verified users; everyone else sees a fixed
		// string resource in its place.
		if(isVerified()) {
		    phoneText.setText(userSession.getMobile());
		}else {
		    phoneText.setText(getString(2131165649));
		}
        // The bound flag is reloaded from prefs here for personal users and in showCompanyHeader
        // for company users.
        wechatBound = settingManager.isWechatBound();//微信绑定状态
        if(wechatBound) {
        }
    }
    
    /**
     * Receives the outcome of wechatLogin.login(). On success, the openid and unionid entries are
     * cast to String and sent to bindWechat; an error or cancel only clears the progress dialog.
     */
    private ThirdPartyLoginCallbacks.ThirdPartyLoginListener shareListener = new ThirdPartyLoginCallbacks.ThirdPartyLoginListener() {
        
        @Override
        public void onSuccess(Map<String, Object> info) {
            String openId = (String) info.get("openid");
            String unionId = (String) info.get("unionid");
            bindWechat(openId, unionId);
        }
        
        @Override
        public void onStart() {
            // The progress shown here stays up through bindWechat and is dismissed by that
            // request's callbacks.
            showProgress("", getString(2131165759), false);
        }
        
        @Override
        public void onError(com.umeng.socialize.exception.SocializeException error) {
            Toast.makeText(activity, getString(2131165386), Toast.LENGTH_SHORT).show();
            dismissProgress();
        }
        
        @Override
        public void onCancel() {
            dismissProgress();
        }
    };
    
    /**
     * Links the current staff member to the given WeChat ids. Only a successful response sets
     * wechatBound and saves it to AccountPrefs, so a failed bind leaves the user unbound and the
     * next tap starts login again.
     */
    private void bindWechat(String openId, String unionId) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("merchantStaffId", userSession.getMerchantStaffId());
        params.put("openId", openId);
        params.put("unionId", unionId);
        String api = "/merchantStaff/bindWechat.do";
        String url = UrlBuilder.buildUrl(activity, api);
        Map<String, String> headers = RequestSigner.sign(activity, params);
        RequestCallback<DefaultResponse> callback = new RequestCallback<DefaultResponse>(activity) {

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            @Override
            public void onSuccess(DefaultResponse result) {
                dismissProgress();
                wechatBound = true;
                settingManager.setWechatBound(activity, wechatBound);

                NetworkUtils.notifyChange(activity, 1);
            }

            @Override
            public void onError(String code, String message) {
                dismissProgress();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        };
        executeRequest(new ApiRequest<DefaultResponse>(1, url, DefaultResponse.class, callback, callback).setParams(headers));
    }

    /**
     * Actions from inside the procure adapter open with request code 1, so a RESULT_OK return
     * refreshes both the header data and the statistics.
     */
    @Override
    public void onProcureAction(int pageCode, String pageParam){
    	functionNavigator.navigateForResult(activity, this, 1, pageCode, pageParam);
    }

    /**
     * Compares with "1" as the receiver, so a null verify status counts as unverified without
     * throwing.
     */
    public boolean isVerified() {
        return ("1".equals(userSession.getVerifyStatus()));
    }

	/**
	 * Applies the same permission and WeChat gate as page code 1034 in storeItemListener, but
	 * opens with request code 5, so only the statistics are refreshed on return.
	 */
	@Override
	public void onStoreItemAction(int pageCode, String pageParam) {
		if(permissionManager.hasPermission("APP-DY-20549")) {
	        if(wechatBound) {
	            functionNavigator.navigateForResult(activity, this, 5, pageCode, pageParam);
	        }else {
	            wechatLogin.login();
	        }
	    }
	}

	/**
	 * The position argument is not used; page 1014 always opens with the given filter and request
	 * code 5.
	 */
	@Override
	public void onOrderTabSelected(int position, String pageParam) {
		functionNavigator.navigateForResult(activity, this, 5, 1014, pageParam);
	}

	@Override
	public void onProcureInfoAction(int pageCode, String pageParam) {
		functionNavigator.navigateForResult(activity, this, 5, pageCode, pageParam);
	}
}
