/*
 * Shows one member's profile, statistics, tags and a paged list of that member's orders.
 * initListeners fires two independent signed POST requests: loadDetail binds profile and
 * statistics through bindDetail, and loadOrders binds each order page through bindOrders, which
 * advances pageNo. Tapping an order opens a pickup or delivery detail screen by send type, and a
 * RESULT_OK from either reloads orders from page 1. A RESULT_OK on request code 10 reloads the
 * detail and sets changed, which makes back return RESULT_OK to the opener. merchantVip and
 * orderListResult hold the last loaded data for the edit and order-search actions.
 */
package com.velroza.kkmy.merchants.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.view.activity.OrderSearchActivity;
import com.velroza.kkmy.merchants.bean.OrderInfo;
import com.velroza.kkmy.merchants.util.ImageLoader;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.OrderListResponse;
import com.velroza.kkmy.merchants.response.VipRecordDetailResponse;
import com.velroza.kkmy.merchants.response.result.OrderListResult;
import com.velroza.kkmy.merchants.response.result.VipRecordDetailResult;
import com.velroza.kkmy.merchants.ui.adapter.OrderListAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.AdjustLayout;
import com.velroza.kkmy.merchants.ui.widget.MyListenerScrollview;
import com.sollavex.kkmy.log.Logger;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 会员档案页面。
 */
@SuppressLint("SimpleDateFormat")
public class VipRecordActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, MyListenerScrollview.ScrollListener {

    private TextView phoneText; // 标题栏电话
    private Button editButton; // 标题栏编辑
    private Button btnBack;

    private TextView nameText;
    private ImageView avatarView;
    private TextView birthdayText;
    private TextView sexText;
    private TextView addressText;

    private TextView tagTitleText; // 标签
    private AdjustLayout tagLayout;

    private TextView lastMsgText;
    private TextView createTimeText; // 创建日期
    private TextView focusWayText; // 关注方式
    private TextView staffNameText; // 负责员工
    private TextView descText; // 备注

    private TextView collectDrugsText;
    private TextView orderActivitiesText; // 订货活动

    private ListView orderListView;
    private TextView orderTotalText;
    private TextView moneyText;
    private TextView orderCountText;

    private RelativeLayout orderLayout; // 订单布局
    private View dividerTop; // 横线分割
    private View dividerBottom; // 横线分割

    /**
     * Shared with orderAdapter, so it is changed in place and followed by notifyDataSetChanged.
     */
    private List<OrderInfo> orders = new ArrayList<>();
    private OrderListAdapter orderAdapter;
    /**
     * The last order page received; the order-count click checks its total before opening order
     * search.
     */
    private OrderListResult orderListResult;
    private MyListenerScrollview scrollView;
    private Button bottomButton;

    /**
     * Falls back to 1 when the intent carries no vipId (see initData).
     */
    private int vipId;
    private String merchantId;
    private String title;
    /**
     * Null until the detail request succeeds; edit and order search read it.
     */
    private VipRecordDetailResult.MerchantVip merchantVip;
    private VipRecordDetailResult.VipStatis vipStatis;

    /**
     * Page of orders to request next; bindOrders increments it after each non-empty page.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    private SimpleDateFormat dateFormat;
    private ImageLoader imageLoader;

    /**
     * Set when the detail is reloaded after request code 10, so back reports RESULT_OK.
     */
    private boolean changed = false;

    /**
     * Set when an order request starts and cleared only in bindOrders' non-empty branch and in
     * onError; while it is true, loadOrders does nothing.
     */
    private boolean loadingOrders;

    private int orderTotal;

    /**
     * TextUtils.isEmpty is true for both null and "", so either shows the fallback resource
     * string.
     */
    private String emptyToDefault(String value) {
        return TextUtils.isEmpty(value) ? getString(2131166185) : value;
    }

    /**
     * code is returned with this screen's result; VipManagerActivity passes 1.
     */
    public static void start(Activity activity, int vipId, String merchantId, int code) {

        Intent starter = new Intent(activity, VipRecordActivity.class);
        starter.putExtra("vipId", vipId);
        starter.putExtra("merchantId", merchantId);
        activity.startActivityForResult(starter, code);
    }

    /**
     * 绑定订单
     */
    private void bindOrders(OrderListResult result) {
        orderListResult = result;
        orderTotal = result.getTotal();
        if (orderTotal == 0) {
            orderCountText.setVisibility(View.GONE);
            orderLayout.setVisibility(View.GONE);
            dividerTop.setVisibility(View.GONE);
            dividerBottom.setVisibility(View.GONE);
            orderListView.setVisibility(View.GONE);
        } else {
            orderCountText.setVisibility(View.VISIBLE);
            orderLayout.setVisibility(View.VISIBLE);
            dividerTop.setVisibility(View.VISIBLE);
            dividerBottom.setVisibility(View.VISIBLE);
            orderListView.setVisibility(View.VISIBLE);
            orderTotalText.setText(String.format(getString(2131166354), result.getTotal()));

            DecimalFormat decimalFormat = new DecimalFormat("0.00");
            float moneyCount = result.getMoneyCount();
            // When the sum is exactly zero, the integer 0 is passed to the format instead of the
            // formatted string.
            moneyText.setText(String.format(getString(2131166369), moneyCount == 0 ? 0 : decimalFormat.format(moneyCount)));

            if (pageNo == 1) {
                orders.clear();
                orders.addAll(result.getDataList());
            } else {
                orders.addAll(result.getDataList());
            }
            orderAdapter.notifyDataSetChanged();
            pageNo++;
            loadingOrders = false;
        }
    }

    /**
     * 绑定会员信息
     */
    private void bindVip(VipRecordDetailResult.MerchantVip vip) {
        // 刷新标题和电话
        String vipName = TextUtils.isEmpty(vip.getVipName()) ? getString(2131166363) : vip.getVipName();
        nameText.setText(vipName);

        // 名称比头像窄时，用左内边距使其居中
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        nameText.measure(spec, spec);
        int textWidth = nameText.getMeasuredWidth();
        int imgWidth = avatarView.getLayoutParams().width;
        if (textWidth >= imgWidth) {
            nameText.setPadding(0, 0, 0, 0);
        } else {
            nameText.setPadding((imgWidth - textWidth) / 2, 0, 0, 0);
        }

        // The title bar shows the member's phone number, replacing the title set in initListeners.
        phoneText.setText(vip.getUserTel());

        imageLoader.displayImage(vip.getUserPic(), avatarView, 2130838160);
        //性别
        sexText.setText(String.format(getString(2131166366), vip.getVipSex() == 1 ? "女" : "男"));
        // A birthday of 0 means none is set; otherwise it is epoch milliseconds formatted with
        // dateFormat.
        if (vip.getVipBirthday() == 0) {
            birthdayText.setText(String.format(getString(2131166353), getString(2131166185))); // 会员生日
        } else { // 生日
            birthdayText.setText(String.format(getString(2131166353), dateFormat.format(new Date(vip.getVipBirthday()))));
        }
        // The area and street parts are joined before the emptiness check, so the fallback appears
        // only when both are empty.
        addressText.setText(String.format(getString(2131166349), emptyToDefault(vip.getAreaDesc() + vip.getVipAddr()))); // 会员地址

        // 绑定标签
        bindTags(vip.getTagList());

        // 创建日期
        String createTime = vip.getCreateTime() == 0 ? "暂无" : dateFormat.format(vip.getCreateTime());
        createTimeText.setText(String.format(getString(2131166351), createTime));
        // 关注方式
        focusWayText.setText(String.format(getString(2131166370), vip.getFocusWayName()));
        // 负责员工
        staffNameText.setText(String.format(getString(2131166361), emptyToDefault(vip.getStaffName())));
        // 备注
        descText.setText(String.format(getString(2131166358), emptyToDefault(vip.getVipDesc())));
    }

    /**
     * 绑定统计信息
     */
    private void bindStatis(VipRecordDetailResult.VipStatis statis) {
        String lastMsgTime = statis.getLastMsgTime();
        Logger.debug("test", "lastMsgTime   " + lastMsgTime);
        lastMsgText.setText(String.format(getString(2131166360),
                TextUtils.isEmpty(lastMsgTime) ? getString(2131166185) : lastMsgTime));

        // 已订货活动
        String orderActivities = emptyToDefault(statis.getOrderActivitiesStr());
        orderActivitiesText.setText(String.format(getString(2131166346), orderActivities));

        String collectDrugs = emptyToDefault(statis.getCollectDrugsStr());
        collectDrugsText.setText(String.format(getString(2131166355), collectDrugs));
    }

    /**
     * 绑定详情
     */
    private void bindDetail(VipRecordDetailResult detail) {
        merchantVip = detail.getMerchantVip();
        bindVip(merchantVip);

        vipStatis = detail.getVipStatis();
        bindStatis(vipStatis);
    }

    /**
     * 打开订单
     */
    private void openOrder(Class<?> cls, int orderId, int sinagleStaus, int code) {
        Intent starter = new Intent(this, cls);
        starter.putExtra("orderId", orderId);
        starter.putExtra("sinagleStatus", sinagleStaus);
        startActivityForResult(starter, code);
    }

    /**
     * 绑定标签
     */
    private void bindTags(List<VipRecordDetailResult.TagList> list) {
        // Clearing first keeps tags from piling up when the detail is reloaded after an edit. An
        // empty or null list only switches the heading to the "no tags" string.
        tagLayout.removeAllViews();
        if (list == null || list.size() == 0) {
            tagTitleText.setText(2131166367);
            return;
        }
        tagTitleText.setText(2131166368);
        Logger.debug("test1", "tagList.size() = " + list.size());

        for (int i = 0; i < list.size(); i++) {
            // Inflating with a null parent means the item root's layout attributes are not
            // applied; AdjustLayout uses its default params for each tag.
            View tagView = LayoutInflater.from(this).inflate(R.layout.item_vip_record_tag, null);
            TextView text = (TextView) tagView.findViewById(R.id.tag_tv);
            text.setText(list.get(i).getTagName());
            tagLayout.addView(tagView);
            Logger.debug("test1", i + " tagList.getTagName() = " + list.get(i).getTagName());
        }
    }

    /**
     * 加载详情
     */
    private void loadDetail() {
        // Not guarded by a flag; each call starts a new request.
        showProgress(null, null, true);

        final Map<String, Object> params = new HashMap<>();
        params.put("merchantId", merchantId);
        params.put("vipId", vipId);

        String url = UrlBuilder.getUrl(this, "/merchantVip/getVipDetail.do");

        Map<String, String> signedParams = RequestSigner.sign(this, params);
        // Logs the signed URL built from the same params.
        Logger.debug("test", RequestSigner.getSignedUrl(this, url, params));
        RequestCallback<VipRecordDetailResponse> callback = new RequestCallback<VipRecordDetailResponse>(this) {
            @Override
            public void onSuccess(VipRecordDetailResponse response) {
                // Whichever of the two requests succeeds first makes the content visible.
                scrollView.setVisibility(View.VISIBLE);

                bindDetail(response.getBody().getResult());
            }

            @Override
            public void onError(String code, String info) {
                Toast.makeText(VipRecordActivity.this, info, Toast.LENGTH_LONG).show();
                dismissProgress();
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }

        };
        executeRequest(new ApiRequest<VipRecordDetailResponse>(Request.Method.POST, url, VipRecordDetailResponse.class, callback, callback).withParams(signedParams));
    }

    /**
     * 加载订单
     */
    private void loadOrders() {
        // The guard stops a second order request while one is pending. The page size is fixed at 3
        // here; the pageSize field is not used.
        if (loadingOrders) {
            return;
        }
        loadingOrders = true;
        Map<String, Object> params = new HashMap<>();
        params.put("vipId", vipId);
        params.put("pageNo", pageNo);
        params.put("pageSize", 3);

        String url = UrlBuilder.getUrl(this, "/merchantOrder/getOrderListDataByVip.do");

        Map<String, String> signedParams = RequestSigner.sign(this, params);
        Logger.debug("test", RequestSigner.getSignedUrl(this, url, params));
        RequestCallback<OrderListResponse> callback = new RequestCallback<OrderListResponse>(this) {
            @Override
            public void onSuccess(OrderListResponse response) {
                scrollView.setVisibility(View.VISIBLE);
                bindOrders(response.getBody().getResult());
            }

            @Override
            public void onError(String code, String info) {
                // Clearing the guard on error lets the next loadOrders call retry the same page.
                loadingOrders = false;
                Toast.makeText(VipRecordActivity.this, info, Toast.LENGTH_LONG).show();
                dismissProgress();
            }

            @Override
            public void onCompleted() {
                // Completion only closes the progress dialog; the guard is cleared in bindOrders.
                dismissProgress();
            }
        };
        executeRequest(new ApiRequest<OrderListResponse>(Request.Method.POST, url, OrderListResponse.class, callback, callback).withParams(signedParams));
    }

    @Override
    protected void initData() {
        imageLoader = new ImageLoader(this);
        // A single formatter in year-month-day Chinese form is reused for the birthday and the
        // creation date.
        dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

        Intent intent = getIntent();
        if (intent != null) {
            vipId = intent.getIntExtra("vipId", 1);
            merchantId = intent.getStringExtra("merchantId");
        }
        // Created here so initListeners can attach it before any order page arrives.
        orderAdapter = new OrderListAdapter(this, orders);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_vip_record);
        // TitleBar
        scrollView = (MyListenerScrollview) findViewById(R.id.scrollView);
        phoneText = (TextView) findViewById(R.id.title_bar_title_text);
        editButton = (Button) findViewById(R.id.btn_right);
        btnBack = (Button) findViewById(R.id.title_bar_back_btn);

        // TopView
        nameText = (TextView) findViewById(R.id.name_text);
        avatarView = (ImageView) findViewById(R.id.image);
        sexText = (TextView) findViewById(R.id.sex_text);
        addressText = (TextView) findViewById(R.id.adress_text);
        birthdayText = (TextView) findViewById(R.id.birthday_text);

        // 标签
        this.tagLayout = (AdjustLayout) findViewById(R.id.tagCateLayout);

        // 创建时间等
        createTimeText = (TextView) findViewById(R.id.create_text);
        lastMsgText = (TextView) findViewById(R.id.wechat_text);
        collectDrugsText = (TextView) findViewById(R.id.ticket_text);
        orderActivitiesText = (TextView) findViewById(R.id.activities_text);
        focusWayText = (TextView) findViewById(R.id.focus_text);
        staffNameText = (TextView) findViewById(R.id.staff_text);
        descText = (TextView) findViewById(R.id.des_text);

        // 订单
        orderCountText = (TextView) findViewById(R.id.filter_count_text);
        orderTotalText = (TextView) findViewById(R.id.total_text);
        moneyText = (TextView) findViewById(R.id.money_text);
        orderListView = (ListView) findViewById(R.id.order_list_view);

        // Bottom
        bottomButton = (Button) findViewById(R.id.bottom_button);
        tagTitleText = (TextView) findViewById(R.id.tagCateNameText);
        orderLayout = (RelativeLayout) findViewById(R.id.orderListRL);
        dividerTop = findViewById(R.id.line1);
        dividerBottom = findViewById(R.id.dividerView);
    }

    @Override
    protected void initListeners() {
        phoneText.setText(title);
        orderListView.setAdapter(orderAdapter);
        // The shared title-bar right button is restyled as a plain text "edit" button.
        editButton.setTextColor(getResources().getColor(2131492954));
        editButton.setBackgroundResource(0);
        editButton.setText("编辑");
        editButton.setVisibility(View.VISIBLE);
        editButton.setOnClickListener(this);

        btnBack.setOnClickListener(this);
        orderCountText.setOnClickListener(this);
        bottomButton.setOnClickListener(this);

        scrollView.setScrollViewListener(this);
        orderListView.setOnItemClickListener(this);

        // Both loads start only after all listeners and the adapter are attached; they run
        // independently and can finish in either order.
        loadDetail();
        loadOrders();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Codes 161 and 162 are the ones onItemClick uses for the delivery and pickup
                // screens; resetting pageNo makes bindOrders replace the list.
                case 161:
                case 162:
                    pageNo = 1;
                    loadOrders();
                    break;
                // Code 10 reloads the profile and marks the member as changed for the opener.
                case 10:
                    changed = true;
                    loadDetail();
                    break;
            }
        }
    }

    /**
     * 监听事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back_btn:
                if (changed) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.btn_right:
                //编辑
                AddVipActivity.launch(this, 1, merchantVip, merchantId);
                break;
            case R.id.filter_count_text:
                // Order search opens only when orders have loaded with a non-zero total and the
                // detail has loaded, since it needs the member's phone number.
                if (orderListResult != null && orderListResult.getTotal() != 0 && merchantVip != null) {
                    //订单列表
                    OrderSearchActivity.start(this, merchantId, merchantVip.getUserTel());
                }
                break;
            default:
                break;
        }
    }

    /**
     * 打开订单详情
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        OrderInfo order = orders.get(position);
        int orderId = order.getOrderId();
        int singleStatus = order.getSinagleStatus();
        int sendType = order.getSendType();

        // Send type 3 opens the pickup screen with code 162; any other type opens the delivery
        // screen with code 161.
        if (sendType == 3) {
            openOrder(OrderInfoExtractActivity.class, orderId, singleStatus, 162);
        } else {
            openOrder(OrderInfoDeliveryActivity.class, orderId, singleStatus, 161);
        }
    }

    @Override
    public void onScrolled(boolean isBottom) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeat count 0 ignores auto-repeated key events. The back key returns RESULT_OK under
        // the same condition as the title-bar back button.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if (changed) {
                setResult(RESULT_OK);
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
