/*
 * Draws a profile header from the merchantInfo store and three server-configured menu sections: a
 * purchase-order grid, an asset grid and a function list. It also routes taps on them. setupViews,
 * refreshData and initData each request VIP info, redraw the header and request menus. The menu
 * response refills the lists the adapters share, then starts the procure message and balance-limit
 * requests, whose results feed the adapters and cached fields that later clicks read. Screens
 * opened for a result come back through onActivityResult, which reloads the matching data.
 */
package com.sollavex.myclinic.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.preferences.SettingPreferences;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.PermissionChecker2;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.util.UserSessionManager;
import com.velroza.kkmy.merchants.response.BalancePayLimitsResponse;
import com.velroza.kkmy.merchants.response.ClinicVipResponse;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.GetStaffCenterResponse;
import com.velroza.kkmy.merchants.response.MineProcureMsgResponse;
import com.velroza.kkmy.merchants.response.result.BalancePayLimitsResult;
import com.velroza.kkmy.merchants.response.result.MineProcureMsgResult;
import com.velroza.kkmy.merchants.response.result.StaffCenterResult;
import com.velroza.kkmy.merchants.ui.UnautherizedActivity;
import com.velroza.kkmy.merchants.ui.adapter.MenuAdapter;
import com.velroza.kkmy.merchants.ui.adapter.MineAssetAdapter;
import com.velroza.kkmy.merchants.ui.adapter.MineProcureAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseFragment;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.share.ShareAuthHelper;
import com.sollavex.kkmy.share.WechatAuthHelper;
import com.sollavex.kkmy.widget.MyListView;
import com.sollavex.kkmy.widget.RoundCornerImageView;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.MineFragmentBinding;
import com.sollavex.myclinic.entity.Menu;
import com.sollavex.myclinic.entity.MineMenuListInfo;
import com.sollavex.myclinic.mvvm.viewmodel.MineViewModel;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sollavex.myclinic.ui.ClinicActivity;
import com.sollavex.myclinic.ui.DoctorManagerActivity;
import com.sollavex.myclinic.ui.OpenVipActivity;
import com.sollavex.myclinic.ui.PerfectInformActivity;
import com.sollavex.myclinic.ui.widget.MsgTextLayout;
import com.sollavex.myclinic.util.DotPreferences;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

/**
 * Implements OnMenuClickListener so the asset adapter can report its last tapped menu into
 * pendingType and pendingParams, and OnClickListener for the header and text views.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, MineAssetAdapter.OnMenuClickListener {
    /**
     * Inflated once and kept across view recreation; null means no view has been built yet, which
     * refreshData and applyMenus check before touching views.
     */
    private View rootView;
    private RelativeLayout bgLayout;
    private View detailBackground;
    private RoundCornerImageView personImage;
    private TextView levelText;
    private TextView personNameText;
    private TextView personRoleText;
    private TextView drugShopNameText;
    private LinearLayout orderLayout;
    private LinearLayout zichanLayout;
    private TextView allOrderText;
    private TextView signGoldText;
    private GridView procureOrderGrid;
    private GridView myZichanGrid;
    private MyListView functionInfoList;

    private TextView infoLevelText;

    /**
     * Set in onAttach, and used as the context for every helper built in initServices and for most
     * callbacks.
     */
    private Activity activity;
    private MsgTextLayout messageLayout;
    private ImageLoaderHelper imageLoader;
    private MerchantInfoStore merchantInfo;
    private SettingPreferences settingPrefs;
    private PermissionChecker2 permissionChecker;
    private IntentRouter router;
    /**
     * Each of these three lists is handed by reference to its adapter in setupViews, and
     * applyMenus refills them in place with clear and addAll, so the adapters see new items after
     * notifyDataSetChanged.
     */
    private ArrayList<Menu> procureMenus = new ArrayList();
    private ArrayList<Menu> assetMenus = new ArrayList();
    private ArrayList<Menu> functionMenus = new ArrayList();
    private int menuIndex = 0;
    private MineProcureAdapter procureAdapter;
    private MineAssetAdapter assetAdapter;
    private MenuAdapter menuAdapter;
    /**
     * pendingType and pendingParams hold the asset menu last reported through onMenuClick and are
     * what the sign-gold text opens; before any report they are 0 and null.
     */
    private int pendingType;
    private String pendingParams;
    /**
     * Filled by loadBalanceLimits; asset code 1061 does nothing until it is set.
     */
    private BalancePayLimitsResult balancePayLimits;
    /**
     * Last procure message result, read by the txt_info_level click for its page code and
     * parameter.
     */
    private MineProcureMsgResult procureMsgResult;
    private WechatAuthHelper wechatHelper;
    /**
     * Decides whether function code 1034 navigates or starts WeChat login; it is read from
     * settings in showStaffInfo and set true after bindWechat succeeds.
     */
    private boolean wechatBound;
    /**
     * Makes loadStaffCenter show its blocking progress only on the first call for this fragment
     * instance.
     */
    private boolean staffCenterLoaded;
    private MineViewModel viewModel;
    private ConstraintLayout levelLayout;
    /**
     * Set by loadVipInfo; applyVipSubName uses whatever value it holds at the moment the menus
     * arrive.
     */
    private ClinicVipResponse.ClinicVipInfo clinicVipInfo;

    /**
     * Receives the WeChat login started by function code 1034; setupViews registers it on
     * wechatHelper.
     */
    private ShareAuthHelper.AuthCallback authCallback = new ShareAuthHelper.AuthCallback() {
        @Override
        public void onStart() {
            // The progress shown here is dismissed by the bindWechat handler, or by onError below
            // when login fails.
            MineFragment.this.showProgress("", MineFragment.this.getString(R.string.pdlg_msg_binding), false);
        }

        @Override
        public void onComplete(Map<String, String> map) {
            // A missing key yields null, which is passed on to bindWechat unchanged.
            String openId = map.get("openid");
            String unionId = map.get("unionid");
            MineFragment.this.bindWechat(openId, unionId);
        }

        @Override
        public void onError(Throwable throwable) {
            Toast.makeText(MineFragment.this.activity, MineFragment.this.getString(R.string.err_wxbind_fail), Toast.LENGTH_SHORT).show();
            MineFragment.this.dismissProgress();
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * Handles the purchase-order grid. Unlike the other two listeners it makes no session check,
     * and it acts only on code 1014.
     */
    private AdapterView.OnItemClickListener procureMenuClickListener = new AdapterView.OnItemClickListener() {
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Menu menu = MineFragment.this.procureMenus.get(position);
            if (menu == null) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            int code = menu.getCode();
            String numBerStr = null;
            int numBer = 0;
            // Parameters that are empty or not all digits leave numBer at 0. Example: "2" builds
            // {"orderStatus":2}, while "a2" or "" builds {"orderStatus":0}.
            if (!TextUtils.isEmpty(menu.getParameters())) {
                numBerStr = menu.getParameters();
                if (isNumeric(numBerStr)) {
                    numBer = Integer.parseInt(numBerStr);
                }
            }
            // Code 0 marks a menu with no action. Each exit still calls trackListView once, so the
            // analytics SDK records every tap, including ignored ones.
            if (code == 0) {
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            } else if (code == 1014) {
                String json = "{\"orderStatus\":" + numBer + "}";
                MineFragment.this.router.startRouteFromFragment(MineFragment.this.activity, MineFragment.this, 1, 1014, json);
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };
    private AdapterView.OnItemClickListener assetClickListener = new AdapterView.OnItemClickListener() {
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Logger.debug("test", "oicListener1");
            // With an empty list the tap is only recorded, and the get below is never reached.
            if ((MineFragment.this.assetMenus != null) && (MineFragment.this.assetMenus.size() != 0)) {
                Menu menu = MineFragment.this.assetMenus.get(position);
                if (menu == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                int code = menu.getCode();
                String parameters = menu.getParameters();
                if (code == 0) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                // When a session check starts, the tap is dropped here and replayed later through
                // performItemClick. The replay reaches this point again, finds networkCheckPending
                // already false, and goes on to the switch.
                if (MineFragment.this.checkNetworkForItem(parent, view, position, id)) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                switch (code) {
                    default:
                        MineFragment.this.router.navigate(MineFragment.this.activity, code, parameters);
                        break;
                    // 1056 and 1061 pass 5, the value onActivityResult handles by reloading the
                    // procure message and balance limits. Codes not listed go straight to
                    // navigate.
                    case 1056:
                        MineFragment.this.router.startRouteFromFragment(MineFragment.this.activity, MineFragment.this, 5, code, parameters);
                        break;
                    case 1061:
                        // Without a loaded balancePayLimits the tap does nothing, so 1061 works
                        // only after loadBalanceLimits has succeeded.
                        if (MineFragment.this.balancePayLimits != null) {
                            MineFragment.this.router.setBalanceLimits(MineFragment.this.balancePayLimits);
                            MineFragment.this.router.startRouteFromFragment(MineFragment.this.activity, MineFragment.this, 5, code, parameters);
                        }
                        break;
                    // 1017 passes 1, the value onActivityResult handles by reloading staff center
                    // and procure data.
                    case 1017:
                        MineFragment.this.router.startRouteFromFragment(MineFragment.this.activity, MineFragment.this, 1, code, parameters);
                        break;
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };
    /**
     * Handles the function list. Codes not listed here, and also 1001, go to navigate with the
     * menu parameters.
     */
    private AdapterView.OnItemClickListener functionClickListener = new AdapterView.OnItemClickListener() {
        @SensorsDataInstrumented
        public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            if ((MineFragment.this.functionMenus != null) && (MineFragment.this.functionMenus.size() != 0)) {
                Menu menu = MineFragment.this.functionMenus.get(position);
                if (menu == null) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                int code = menu.getCode();
                String parameters = menu.getParameters();
                if (code == 0) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                if (MineFragment.this.checkNetworkForItem(parent, view, position, id)) {
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    return;
                }
                // idx is used only by code 1014 and stays 0 when the parameters are empty or not
                // all digits; for example "3" gives {"orderStatus":3}.
                int idx = 0;
                switch (code) {
                    case 1001:
                    default:
                        MineFragment.this.router.navigate(MineFragment.this.activity, code, parameters);
                        break;
                    case 1031:
                        MineFragment.this.router.startRouteFromFragment(MineFragment.this.activity, MineFragment.this, 1, code, parameters);
                        break;
                    case 1014:
                        if (!TextUtils.isEmpty(parameters) && isNumeric(parameters)) {
                            idx = Integer.parseInt(parameters);
                        }
                        String json = "{\"orderStatus\":" + idx + "}";
                        MineFragment.this.router.startRouteFromFragment(MineFragment.this.activity, MineFragment.this, 1, 1014, json);
                        break;
                    case 1033:
                        // Without the permission the tap does nothing. With it, a stored
                        // authorization id lets the menu navigate, while an empty one opens
                        // UnautherizedActivity with 1.
                        if (!MineFragment.this.permissionChecker.hasPermission("APP-DY-20551")) {
                            break;
                        }
                        if (!TextUtils.isEmpty(MineFragment.this.merchantInfo.getAuthorizationId())) {
                            MineFragment.this.router.navigate(MineFragment.this.activity, code, parameters);
                            break;
                        } else {
                            UnautherizedActivity.start(MineFragment.this, 1);
                            break;
                        }
                    case 1034:
                        if (!MineFragment.this.permissionChecker.hasPermission("APP-DY-20549")) {
                            break;
                        }
                        // An unbound account starts WeChat login. authCallback then calls
                        // bindWechat, which sets wechatBound, so the next tap navigates.
                        if (MineFragment.this.wechatBound)
                            MineFragment.this.router.navigate(MineFragment.this.activity, code, parameters);
                        else
                            MineFragment.this.wechatHelper.loginWithWechat();
                        break;
                    case 1041:
                        // The permission check and the launch are both left to PermissionChecker2,
                        // which is passed 1 as in the other calls that reload staff data.
                        MineFragment.this.permissionChecker.startWithPermission("APP-DY-20554", MineFragment.this, 1);
                        break;
                    // Opening the clinic screen or the doctor screen also clears the matching dot
                    // flag in DotPreferences.
                    case 13007:
                        Intent intent = new Intent(MineFragment.this.activity, ClinicActivity.class);
                        MineFragment.this.startActivity(intent);
                        DotPreferences.setClinicInfoDotShown(false);
                        break;
                    case 13008:
                        Intent intent2 = new Intent(MineFragment.this.activity, DoctorManagerActivity.class);
                        MineFragment.this.startActivity(intent2);
                        DotPreferences.setDoctorInfoDotShown(false);
                        break;
                    // 4098 is consumed with no action.
                    case 4098:
                        break;
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }
    };

    /**
     * Matches ASCII digits only, with no sign, and also matches the empty string, which is why
     * callers test isEmpty first. Length is not bounded, so a digit string above 2147483647 makes
     * the later parseInt throw NumberFormatException.
     */
    private static boolean isNumeric(String value) {
        return Pattern.compile("[0-9]*").matcher(value).matches();
    }

    /**
     * Shared by checkNetworkForItem and checkNetworkForView. getAndSet(false) lets only the first
     * click made while the enterprise is unbound start a session check. Nothing here sets it back
     * to true, so later clicks skip the check for the rest of this instance.
     */
    private AtomicBoolean networkCheckPending = new AtomicBoolean(true);
    /**
     * Created lazily on the first session check and given a fresh callback each time a check
     * starts.
     */
    private UserSessionManager sessionManager = null;

    /**
     * The activity is stored first so that onCreate, which the lifecycle runs after attach, can
     * build its helpers from it.
     */
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // PermissionChecker2 and the helpers in initServices all need the activity stored by
        // onAttach.
        this.permissionChecker = new PermissionChecker2(this.activity);
        initServices();

    }

    public void onResume() {
        super.onResume();
        // messageLayout is bound in onCreateView, which runs before onResume, so unlike
        // setUserVisibleHint this needs no null check.
        messageLayout.refresh();
    }

    private void initServices() {
        this.imageLoader = new ImageLoaderHelper(this.activity);
        this.merchantInfo = new MerchantInfoStore(this.activity);
        this.settingPrefs = new SettingPreferences(this.activity);
        // Its auth callback is attached later, in setupViews.
        this.wechatHelper = new WechatAuthHelper(this.activity, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        this.router = new IntentRouter(this.activity);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first call inflates the data-bound layout, creates the view model and finds the
        // views; later calls reuse the same tree and the same view fields.
        if (rootView == null) {
            MineFragmentBinding binding = (MineFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mine_clinic, container, false);
            rootView = binding.getRoot();
            viewModel = new MineViewModel(getActivity(), getArguments());
            binding.setViewModel(viewModel);
            bindViews(rootView);
        } else {

            // A view can have only one parent, so the kept root is removed from its old container
            // before being returned. Adding it while still attached would throw
            // IllegalStateException.
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ViewGroup parentGroup = (ViewGroup) parent;
                parentGroup.removeView(rootView);
            }
        }
        return rootView;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews runs on every view creation, so a reused root gets new adapters over the same
        // lists, and all loads start again.
        setupViews();
    }

    private void bindViews(View rootView) {
        bgLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mine_bg);
        detailBackground = rootView.findViewById(R.id.view_detail_background);
        personImage = (RoundCornerImageView) rootView.findViewById(R.id.iv_person);
        levelText = (TextView) rootView.findViewById(R.id.tv_level);
        personNameText = (TextView) rootView.findViewById(R.id.tv_person_name);
        personRoleText = (TextView) rootView.findViewById(R.id.tv_person_role);
        drugShopNameText = (TextView) rootView.findViewById(R.id.tv_drug_shop_name);
        orderLayout = (LinearLayout) rootView.findViewById(R.id.linear_order);
        zichanLayout = (LinearLayout) rootView.findViewById(R.id.myzichan_linear);
        allOrderText = (TextView) rootView.findViewById(R.id.text_all_order);
        signGoldText = (TextView) rootView.findViewById(R.id.text_sign_gold);
        procureOrderGrid = (GridView) rootView.findViewById(R.id.gv_procure_order);
        myZichanGrid = (GridView) rootView.findViewById(R.id.gv_my_zichan);
        functionInfoList = (MyListView) rootView.findViewById(R.id.lv_function_info2);
        levelLayout = (ConstraintLayout) rootView.findViewById(R.id.llayout_level);
        infoLevelText = (TextView) rootView.findViewById(R.id.txt_info_level);
        messageLayout = (MsgTextLayout) rootView.findViewById(R.id.msg_layout);
        // btn_check shares onClick with the other views; its listener is set here, once per
        // inflation, while the rest are set in setupViews.
        rootView.findViewById(R.id.btn_check).setOnClickListener(this);
    }

    private void setupViews() {
        bgLayout.setOnClickListener(this);
        levelLayout.setOnClickListener(this);
        infoLevelText.setOnClickListener(this);
        this.personImage.setRectAdius(10.0F);
        // The avatar's minimum side scales as 200 px per 1080 px of screen width. A 720 px wide
        // screen gives 720 * 200 / 1080 = 133.3, truncated to 133.
        this.personImage.setMinimumHeight((int) (DensityUtils.getScreenWidth(this.activity) * 200.0F / 1080.0F));
        this.personImage.setMinimumWidth((int) (DensityUtils.getScreenWidth(this.activity) * 200.0F / 1080.0F));
        // View.getMinimumHeight exists only from API 16 (JELLY_BEAN), so older devices recompute
        // the avatar height. Both branches give the avatar height plus 5 dp.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.detailBackground.setMinimumHeight((int) (DensityUtils.getScreenWidth(this.activity) * 200.0F / 1080.0F) + DensityUtils.dpToPx(this.activity, 5.0F));
        } else {
            this.detailBackground.setMinimumHeight(this.personImage.getMinimumHeight() + DensityUtils.dpToPx(this.activity, 5.0F));
        }
        this.wechatHelper.setAuthListener(this.authCallback);
        this.allOrderText.setOnClickListener(this);
        this.signGoldText.setOnClickListener(this);

        // Each adapter wraps the list field itself, so later in-place refills in applyMenus show
        // up without creating new adapters.
        this.procureAdapter = new MineProcureAdapter(this.activity, this.procureMenus);
        this.procureOrderGrid.setOnItemClickListener(this.procureMenuClickListener);
        this.procureOrderGrid.setAdapter(this.procureAdapter);

        this.assetAdapter = new MineAssetAdapter(this.activity, this.assetMenus);
        this.myZichanGrid.setOnItemClickListener(this.assetClickListener);
        this.assetAdapter.setOnMenuClickListener(this);
        this.myZichanGrid.setAdapter(this.assetAdapter);

        this.menuAdapter = new MenuAdapter(this.activity, this.functionMenus);
        this.functionInfoList.setOnItemClickListener(this.functionClickListener);
        this.functionInfoList.setAdapter(this.menuAdapter);

        // VIP info and menus are requested together, so applyVipSubName may run before or after
        // clinicVipInfo is set.
        loadVipInfo();
        refreshUserInfo();
        loadMineMenus();
    }

    /**
     * Reloads what the tab shows; HomeActivity calls it after refreshing the session.
     */
    public void refreshData() {
        // Before the first onCreateView no views or adapters exist, so a call at that point does
        // nothing.
        if (rootView == null) {
            return;
        }
        loadVipInfo();
        refreshUserInfo();
        loadMineMenus();
    }

    private void refreshUserInfo() {
        // A detached fragment is skipped because the header methods read resources through the
        // fragment.
        if (!this.isAdded()) {
            return;
        }
        Logger.debug("test", "mp.getUserInfoType()==" + this.merchantInfo.getUserInfoType());
        // Type 1 is drawn as staff and any other value as a normal user. In the second branch
        // levelText stays hidden, while showNormalUser makes the name visible again.
        if (this.merchantInfo.getUserInfoType() == 1) {
            showStaffInfo();
        } else {
            if ((this.merchantInfo.getAvatarUrl() != null) && (!this.merchantInfo.getAvatarUrl().equals(""))) {
                this.imageLoader.displayImage(this.merchantInfo.getAvatarUrl(), this.personImage, ImageLoaderHelper.createDisplayOptions(true, R.drawable.ic_user_pic));
            }
            this.levelText.setVisibility(View.GONE);
            this.personNameText.setVisibility(View.GONE);
            showNormalUser();
        }

    }

    public boolean isBound() {
        // Bound as MineAssetAdapter reads it: an approved merchant (state 2) the staff member is bound to.
        return this.merchantInfo.getMerchantState() == 2 && "1".equals(this.merchantInfo.getIsBind());
    }

    private void loadMineMenus() {
        // Requests all three menu positions in one call, comma separated; applyMenus matches the
        // returned positions against the same keys.
        HashMap map = new HashMap();
        map.put("position", "app_my_purchase_order,app_my_asset,app_my_main");
        map.put("siteId", "" + this.merchantInfo.getSiteId());
        HttpCall.getApiService(this.activity).getMineMenus(map).enqueue(new HttpCallBack2(activity) {
            @Override
            public void onSuccess(Object data) {
                handleMenus((ArrayList) data);
            }

            // The procure message and balance limits are requested only after the menus are
            // applied, so their results reach adapters that already hold the new lists. Apart from
            // onActivityResult, this success path is the only place they are requested.
            public void handleMenus(ArrayList<MineMenuListInfo> menuLists) {
                MineFragment.this.applyMenus(menuLists);
                MineFragment.this.loadProcureMsg();
                MineFragment.this.loadBalanceLimits();
            }
        });
    }

    private void applyMenus(List<MineMenuListInfo> children) {
        // The response can arrive after the view is gone or the fragment is detached, so all three
        // conditions are checked before any view is touched.
        if ((children != null) && (this.rootView != null) && (this.isAdded())) {

            for (MineMenuListInfo model : children) {
                ArrayList<Menu> menus;
                // Entries with no position are skipped, and a position matching none of the three
                // keys requested in loadMineMenus changes nothing. A matching position with an
                // empty menu list hides its section.
                if ((model.getPosition() == null) || (model.getPosition().equals(""))) {
                    continue;
                }
                String position = model.getPosition();
                //显示采购订单信息
                if (position.equals("app_my_purchase_order")) {
                    menus = model.getMenuModels();
                    if ((menus != null) && (menus.size() > 0)) {
                        this.orderLayout.setVisibility(View.VISIBLE);
                        this.procureMenus.clear();
                        this.procureMenus.addAll(menus);
                        this.procureAdapter.notifyDataSetChanged();
                    } else {
                        this.orderLayout.setVisibility(View.GONE);
                    }
                }
                //显示我的资产
                if (position.equals("app_my_asset")) {
                    menus = model.getMenuModels();
                    if ((menus != null) && (menus.size() > 0)) {
                        this.zichanLayout.setVisibility(View.VISIBLE);
                        this.assetMenus.clear();
                        this.assetMenus.addAll(menus);
                        this.assetAdapter.notifyDataSetChanged();
                    } else {
                        this.zichanLayout.setVisibility(View.GONE);
                    }
                }
                //显示功能信息
                if (position.equals("app_my_main")) {
                    menus = model.getMenuModels();
                    if ((menus != null) && (menus.size() > 0)) {
                        this.functionInfoList.setVisibility(View.VISIBLE);
                        this.functionMenus.clear();
                        // Only the function list passes through applyVipSubName before it is
                        // stored.
                        this.functionMenus.addAll(applyVipSubName(menus));
                        this.menuAdapter.notifyDataSetChanged();
                    } else {
                        this.functionInfoList.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    /**
     * Sets the sub-name on the first menu named exactly "诊所VIP" and stops there. States 0, 1 and 2
     * each get a fixed text, with expireDate appended for 1. Any other state, or a null
     * clinicVipInfo, leaves the sub-name unchanged. Menus are changed in place and the same list
     * is returned.
     */
    private List<Menu> applyVipSubName(ArrayList<Menu> menus) {
        for (Menu menu : menus) {
            if (TextUtils.equals(menu.getName(), "诊所VIP")) {
                if (clinicVipInfo != null) {
                    switch (clinicVipInfo.clinicVipState) {
                        case 0:
                            menu.setSubName("未开通");
                            break;
                        case 1:
                            menu.setSubName("有效期到 " + clinicVipInfo.expireDate);
                            break;
                        case 2:
                            menu.setSubName("已过期");
                            break;
                    }
                }
                break;
            }
        }

        return menus;
    }



    /**
     * 加载诊所VIP信息
     */
    private void loadVipInfo() {
        // eId is the enterprise id from merchantInfo; buildRequestParams turns the map into the
        // string parameters the request sends.
        Map<String, Object> map = new HashMap<>();
        map.put("eId", merchantInfo.getEnterpriseId());
        Map<String, String> param = ApiRequests.buildRequestParams(activity, map);
        String url = ServerUrls.buildGatewayUrlNoParams(activity, "/clinic/vip/getVipInfo");
        ResponseHandler handler = new ResponseHandler(activity) {
            @Override
            public void onSuccess(Object paramAnonymous2Object) {
                handleVipResponse((ClinicVipResponse) paramAnonymous2Object);
            }

            public void handleVipResponse(ClinicVipResponse response) {
                if (response != null && response.getBody() != null && response.getBody().result != null) {
                    // Only a complete body with a result replaces clinicVipInfo, and the view
                    // model receives the same object for the bound layout.
                    clinicVipInfo = response.getBody().result;
                    if (viewModel != null) {
                        viewModel.setVipInfo(clinicVipInfo);
                    }
                }
            }


            @Override
            public void onError(String code, String msg) {
                MineFragment.this.dismissProgress();
            }

            @Override
            public void onFinished() {
                MineFragment.this.dismissProgress();
            }
        };
        // Method 1 is Volley's Request.Method.POST, which the other requests spell out by name.
        ApiRequest request = new ApiRequest(1, url, ClinicVipResponse.class, handler, handler).setParams(param);
        executeRequest(request);
    }

    private void loadProcureMsg() {
        HashMap paramMap = new HashMap();
        // The session id and user id select whose counts are returned.
        paramMap.put("mphsess_id", this.merchantInfo.getSessionId());
        paramMap.put("uId", this.merchantInfo.getUserId());

        Map param = ApiRequests.buildRequestParams(activity, paramMap);
        String url = ServerUrls.buildGatewayUrlNoParams(activity, "/main/someNumber.json");
        Log.i("test", url);
        ResponseHandler handler = new ResponseHandler(activity) {
            @Override
            public void onSuccess(Object response) {
                handleProcureMsg((MineProcureMsgResponse) response);

            }

            public void handleProcureMsg(MineProcureMsgResponse response) {
                if (response == null || response.getBody() == null || response.getBody().getResult() == null) {
                    return;
                }
                MineProcureMsgResult result = response.getBody().getResult();
                // One result feeds the site-name label, both grids and the cached field read by
                // the txt_info_level click.
                MineFragment.this.showSiteName(result.getLeId());
                MineFragment.this.procureAdapter.setProcureMsg(result);
                MineFragment.this.assetAdapter.setProcureMsg(result);
                MineFragment.this.procureMsgResult = result;
            }

            @Override
            public void onError(String code, String msg) {

            }

            @Override
            public void onFinished() {
                MineFragment.this.dismissProgress();

            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, MineProcureMsgResponse.class, handler, handler).setParams(param);
        // Only this request carries the MINE_REQUEST tag, which onDestroyView cancels; the other
        // requests are sent untagged.
        executeRequest(request, "MINE_REQUEST");
    }

    private void loadStaffCenter() {
        HashMap paramMap = new HashMap();
        paramMap.put("merchantStaffId", this.merchantInfo.getMerchantStaffId());
        Map param = ApiRequests.buildRequestParams(activity, paramMap);
        String url = ServerUrls.buildMerchantUrlNoParams(activity, "/merchantStaff/staffCenter.do");
        Log.i("test", ServerUrls.buildMerchantUrl(activity, "/merchantStaff/staffCenter.do", paramMap));
        // The flag flips once, so later calls, such as those from onActivityResult, load without
        // the blocking dialog.
        if (!this.staffCenterLoaded) {
            this.staffCenterLoaded = true;
            if (this.isAdded()) {
                showProgress(null, null, true);
            }
        }
        Logger.debug("test", ApiRequests.buildUrl(this.getActivity(), url, paramMap));
        ResponseHandler handler = new ResponseHandler(activity) {
            @Override
            public void onSuccess(Object response) {
                handleStaffCenter((GetStaffCenterResponse) response);

            }

            public void handleStaffCenter(GetStaffCenterResponse response) {
                StaffCenterResult result = response.getBody().getResult();

                // For staff, saveStaffCenter writes this result before the display reads
                // merchantInfo, so it shows the values from this response.
                if (MineFragment.this.merchantInfo.getUserInfoType() == 1) {
                    if (result != null) {
                        MineFragment.this.merchantInfo.saveStaffCenter(MineFragment.this.activity, result);
                    }
                    MineFragment.this.showStaffInfo();
                } else {
                    // For other users the header is drawn from merchantInfo before saveStaffCenter
                    // stores the new result, so it shows the values held before this response.
                    if ((MineFragment.this.merchantInfo.getAvatarUrl() != null) && (!MineFragment.this.merchantInfo.getAvatarUrl().equals(""))) {
                        MineFragment.this.imageLoader.displayImage(MineFragment.this.merchantInfo.getAvatarUrl(), MineFragment.this.personImage, ImageLoaderHelper.createDisplayOptions(true, R.drawable.ic_user_pic));
                    }
                    MineFragment.this.levelText.setVisibility(View.GONE);
                    MineFragment.this.personNameText.setVisibility(View.GONE);
                    MineFragment.this.drugShopNameText.setVisibility(View.GONE);
                    MineFragment.this.showNormalUser();
                    if (result != null) {
                        MineFragment.this.merchantInfo.saveStaffCenter(MineFragment.this.activity, result);
                    }
                }
            }

            @Override
            public void onError(String code, String msg) {
                // The server's message is shown to the user unchanged.
                Toast.makeText(MineFragment.this.activity, msg, Toast.LENGTH_SHORT).show();
                MineFragment.this.dismissProgress();
            }

            @Override
            public void onFinished() {
                MineFragment.this.dismissProgress();
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, GetStaffCenterResponse.class, handler, handler).setParams(param);
        executeRequest(request);
    }

    /**
     * Guarded by isAdded because getString needs the fragment to be attached; a call while
     * detached changes nothing.
     */
    private void showNormalUser() {
        if (this.isAdded()) {
            this.personNameText.setVisibility(View.VISIBLE);
            this.drugShopNameText.setVisibility(View.VISIBLE);
            if ((this.merchantInfo.getAvatarUrl() != null) && (!this.merchantInfo.getAvatarUrl().equals(""))) {
                this.imageLoader.displayImage(this.merchantInfo.getAvatarUrl(), this.personImage, ImageLoaderHelper.createDisplayOptions(true, R.drawable.ic_user_pic));
            }
            String userName = this.merchantInfo.getUserName();
            // An empty user name shows the mine_perfect_complete string in its place.
            if (!TextUtils.isEmpty(userName)) {
                this.personNameText.setText(userName);
            } else {
                this.personNameText.setText(this.getString(R.string.mine_perfect_complete));
            }
            // INVISIBLE keeps the space of the merchant-name line in the layout, unlike GONE.
            if (TextUtils.isEmpty(this.merchantInfo.getMerchantName())) {
                this.drugShopNameText.setVisibility(View.INVISIBLE);
            } else {
                this.drugShopNameText.setVisibility(View.VISIBLE);
                this.drugShopNameText.setText(this.merchantInfo.getMerchantName());
            }
        }

    }


    /**
     * Draws the staff header from merchantInfo. Unlike showNormalUser it updates views even while
     * detached, and guards only the getString call.
     */
    private void showStaffInfo() {
        this.personNameText.setVisibility(View.VISIBLE);
        this.drugShopNameText.setVisibility(View.VISIBLE);
        if ((this.merchantInfo.getAvatarUrl() != null) && (!this.merchantInfo.getAvatarUrl().equals(""))) {
            this.imageLoader.displayImage(this.merchantInfo.getAvatarUrl(), this.personImage, ImageLoaderHelper.createDisplayOptions(true, R.drawable.ic_user_pic));
        }
        String staffName = this.merchantInfo.getStaffName();
        // A staff info state other than "1" shows the placeholder text and hides the role. The
        // state "1" shows the name and role, plus the job title in levelText when one is stored.
        if (!"1".equals(this.merchantInfo.getStaffInfoState())) {
            this.personNameText.setVisibility(View.VISIBLE);
            this.personRoleText.setVisibility(View.GONE);
            if (this.isAdded()) {
                this.personNameText.setText(this.getString(R.string.mine_perfect_complete));
            }
        } else {
            this.personNameText.setVisibility(View.VISIBLE);
            this.personNameText.setText(staffName);
            String jobTitleName = this.merchantInfo.getJobTitle();
            if (TextUtils.isEmpty(jobTitleName)) {
                this.levelText.setVisibility(View.GONE);
            } else {
                this.levelText.setVisibility(View.VISIBLE);
                this.levelText.setText(jobTitleName);
            }
            this.personRoleText.setVisibility(View.VISIBLE);
            this.personRoleText.setText(TextUtils.isEmpty(this.merchantInfo.getRoleName()) ? "" : this.merchantInfo.getRoleName());
        }

        // The merchant name appears only while isBound holds; otherwise the
        // mine_merchant_state_fail string is shown.
        if (this.isBound()) {
            this.drugShopNameText.setText(this.merchantInfo.getMerchantName());
        } else {
            this.drugShopNameText.setText(this.activity.getString(R.string.mine_merchant_state_fail));
        }

        // wechatBound is loaded from settings only here, so it starts false for users who never
        // reach showStaffInfo.
        this.wechatBound = this.settingPrefs.isWechatBound();

    }

    /**
     * Posts the staff id together with the openid and unionid from the WeChat login, binding that
     * account to this staff member.
     */
    private void bindWechat(String openId, String unionId) {
        Map<String, Object> map = new HashMap<>();
        map.put("merchantStaffId", this.merchantInfo.getMerchantStaffId());
        map.put("openId", openId);
        map.put("unionId", unionId);
        String url = ServerUrls.buildMerchantUrlNoParams(this.activity, "/merchantStaff/bindWechat.do");
        Map<String, String> param = ApiRequests.buildRequestParams(this.activity, map);
        ResponseHandler handler = new ResponseHandler(activity) {
            @Override
            public void onSuccess(Object response) {
                handleBindResponse((DefaultResponse) response);
            }

            public void handleBindResponse(DefaultResponse response) {
                // Dismisses the progress shown in onStart of authCallback.
                MineFragment.this.dismissProgress();
                // The bound state is kept in the field, in settingPrefs and through CommonUtils as
                // 1, so function code 1034 navigates on the next tap.
                MineFragment.this.wechatBound = true;
                MineFragment.this.settingPrefs.setWechatBound(MineFragment.this.activity, MineFragment.this.wechatBound);
                CommonUtils.setWechatBindState(MineFragment.this.activity, 1);
            }

            @Override
            public void onError(String code, String msg) {
                MineFragment.this.dismissProgress();
                Toast.makeText(MineFragment.this.activity, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                MineFragment.this.dismissProgress();
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, DefaultResponse.class, handler, handler).setParams(param);
        executeRequest(request);
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // A deferred click is replayed through performClick once the session check ends, and the
        // second time it gets past this check.
        if (this.checkNetworkForView(view)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            //个人资料
            case R.id.rl_mine_bg:
                // Staff open the profile screen with activityType 1 and showSkip false; other
                // users open it without them. Both use request code 1, which reloads staff center
                // and procure data on RESULT_OK.
                if (this.merchantInfo.getUserInfoType() == 1) {
                    Intent intent = new Intent(this.activity, PerfectInformActivity.class);
                    intent.putExtra("activityType", 1);
                    intent.putExtra("merchantStaffId", this.merchantInfo.getMerchantStaffId());
                    intent.putExtra("showSkip", false);
                    intent.putExtra("account", this.merchantInfo.getAccount());
                    this.startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(this.activity, PerfectInformActivity.class);
                    intent.putExtra("merchantStaffId", this.merchantInfo.getMerchantStaffId());
                    intent.putExtra("account", this.merchantInfo.getAccount());
                    this.startActivityForResult(intent, 1);
                }

                break;

            case R.id.text_all_order:
                // Empty parameters open code 1014 with no order status.
                this.router.startRouteFromFragment(this.activity, this, 1, 1014, "");
                break;
            case R.id.text_sign_gold:
                // Opens the asset menu last reported through onMenuClick, passing 5 so that a
                // result reloads procure and balance data.
                this.router.startRouteFromFragment(this.activity, this, 5, this.pendingType, this.pendingParams);
                break;

            case R.id.txt_info_level:
                // Both the cached result and its leId must exist; otherwise the tap does nothing.
                if (this.procureMsgResult != null && procureMsgResult.getLeId() != null)
                    this.router.navigate(this.activity, this.procureMsgResult.getLeId().getAdPageCode(), this.procureMsgResult.getLeId().getAdPageParam());
                break;
            case R.id.btn_check:
            case R.id.llayout_level:
                OpenVipActivity.start(getContext());
                break;
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled screen reloads nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Code 5 reloads the procure message and balance limits only while the view, the
            // attachment and the activity are all present.
            case 5:
                if ((this.rootView != null) && (this.isAdded()) && (this.activity != null)) {
                    loadProcureMsg();
                    loadBalanceLimits();

                }
                break;
            case 1:
                // Code 1 reloads staff center data without the view check, and the procure message
                // only while the view is live. Codes 2 and 3 reload staff center data only.
                loadStaffCenter();
                if ((this.rootView != null) && (this.isAdded()) && (this.activity != null)) {
                    loadProcureMsg();
                }

                break;
            case 2:
                loadStaffCenter();
                break;
            case 3:
                loadStaffCenter();
                break;
            default:
                break;
        }

    }

    /**
     * Shows the leId name in txt_info_level only for merchant type 2. For user type 0 that is the
     * only condition; for any other user type isBound must also hold. Example: user type 1,
     * merchant type 2, merchant state 2 and isBind "1" shows the name, while isBind "0" hides it.
     * A null info or an empty name always hides it.
     */
    public void showSiteName(MineProcureMsgResult.LeIdInfo info) {
        if ((info != null) && (!TextUtils.isEmpty(info.getName()))) {
            if (this.merchantInfo.getUserInfoType() == 0) {
                if (this.merchantInfo.getMerchantType() != 2) {
                    infoLevelText.setVisibility(View.INVISIBLE);
                } else {
                    infoLevelText.setVisibility(View.VISIBLE);
                    infoLevelText.setText(info.getName());
                }
            } else {
                if ((this.merchantInfo.getMerchantType() == 2) && (this.isBound())) {
                    infoLevelText.setVisibility(View.VISIBLE);
                    infoLevelText.setText(info.getName());
                } else {
                    infoLevelText.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            infoLevelText.setVisibility(View.INVISIBLE);
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the tagged procure-message request so its handler is not delivered after the
        // view is gone; untagged requests keep running.
        cancelRequest("MINE_REQUEST");
    }

    /**
     * Fetches the user's balance-pay limits by user id; it is called after menus load and again on
     * result code 5.
     */
    private void loadBalanceLimits() {
        Map<String, Object> paramMap = new HashMap();
        paramMap.put("uId", this.merchantInfo.getUserId());
        Map param = ApiRequests.buildRequestParams(activity, paramMap);
        String url = ServerUrls.buildGatewayUrlNoParams(activity, "/userInfos/queryUserBlanacePay.html");
        Logger.info("test", ServerUrls.buildGatewayUrl(activity, "/userInfos/queryUserBlanacePay.html", paramMap));
        ResponseHandler handler = new ResponseHandler(activity) {
            @Override
            public void onSuccess(Object response) {
                handleBalanceResponse((BalancePayLimitsResponse) response);

            }


            public void handleBalanceResponse(BalancePayLimitsResponse response) {
                if ((response.getBody() != null) && (response.getBody().getResult() != null)) {
                    BalancePayLimitsResult result = response.getBody().getResult();
                    // Stored for asset code 1061 and handed to the asset adapter for display.
                    MineFragment.this.balancePayLimits = result;
                    MineFragment.this.assetAdapter.setBalancePayLimits(result);
                }

            }

            @Override
            public void onError(String code, String msg) {
                MineFragment.this.dismissProgress();
            }

            @Override
            public void onFinished() {
                MineFragment.this.dismissProgress();
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, BalancePayLimitsResponse.class, handler, handler).setParams(param);
        executeRequest(request);
    }

    @Override
    public void onMenuClick(int type, String icon, String url, String params) {
        this.pendingType = type;
        this.pendingParams = params;
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView, while messageLayout is still null.
        if (isVisibleToUser && messageLayout != null) {
            messageLayout.refresh();
        }
    }

    @Override
    public void initData() {
        super.initData();
        loadVipInfo();
        refreshUserInfo();
        loadMineMenus();
    }

    /**
     * Returns true when it takes over the click, which happens only when the enterprise is unbound
     * and this is the first such click. It then runs a session check and, on success or failure
     * alike, replays the same item click. The replay returns false here and is handled normally.
     * Otherwise it returns false and the caller handles the click at once.
     */
    private boolean checkNetworkForItem(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        if ((!PermissionChecker2.isEnterpriseBound(getContext()))
                && (this.networkCheckPending.getAndSet(false))) {
            if (this.sessionManager == null) {
                this.sessionManager = new UserSessionManager(getContext());
            }
            // The callback captures the clicked item and replaces any earlier callback on the
            // shared sessionManager.
            UserSessionManager.SessionCallback callback = new UserSessionManager.SessionCallback() {
                @Override
                public void onStart() {
                    MineFragment.this.showProgress(null, null, true);
                }

                @Override
                public void onSuccess() {
                    MineFragment.this.dismissProgress();
                    adapterView.performItemClick(view, position, id);
                }

                @Override
                public void onFailure(String code) {
                    MineFragment.this.dismissProgress();
                    adapterView.performItemClick(view, position, id);
                }
            };
            this.sessionManager.setCallback(callback);
            this.sessionManager.check();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Follows the same flow as checkNetworkForItem for plain views: it replays with performClick
     * and shares the same networkCheckPending flag and sessionManager.
     */
    private boolean checkNetworkForView(final View view) {
        if ((!PermissionChecker2.isEnterpriseBound(getContext()))
                && (this.networkCheckPending.getAndSet(false))) {
            if (this.sessionManager == null) {
                this.sessionManager = new UserSessionManager(getContext());
            }
            UserSessionManager.SessionCallback callback = new UserSessionManager.SessionCallback() {
                @Override
                public void onStart() {
                    MineFragment.this.showProgress(null, null, true);
                }

                @Override
                public void onSuccess() {
                    MineFragment.this.dismissProgress();
                    view.performClick();
                }

                @Override
                public void onFailure(String code) {
                    MineFragment.this.dismissProgress();
                    view.performClick();
                }
            };
            this.sessionManager.setCallback(callback);
            this.sessionManager.check();
            return true;
        } else {
            return false;
        }

    }
}
