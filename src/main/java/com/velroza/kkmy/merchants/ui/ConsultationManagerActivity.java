/*
 * Shows the logged-in staff member's customer consultation dialogs as a paged list loaded from the
 * server, with pull-to-refresh and load-more. onRefresh resets pageNo to 1 and replaces the list,
 * while onLoad advances pageNo and appends to it. The shared loading flag keeps these list
 * requests from overlapping, and total from the last response decides whether another page exists.
 * Tapping an item opens an existing dialog, or first claims the service with a grab request and
 * then opens the dialog it returns. Deletes go through a confirmation and then reload page 1. A
 * receiver registered in onResume and removed in onPause refreshes the list when inquiry or
 * response broadcasts arrive.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.DialogMessageBean;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.DialogListResponse;
import com.velroza.kkmy.merchants.response.GrabServiceResponse;
import com.velroza.kkmy.merchants.ui.adapter.DialogListAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.LeftSlipListView;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.ui.widget.PopupMenuView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsultationManagerActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener, DialogListAdapter.DialogActionListener,
        RefreshLayout.OnLoadListener, PopupMenuView.PopupMenuListener {

    private Button backButton;

    private EditText searchEdit;

    private EmptyDataLayout emptyLayout;

    private RefreshLayout refreshLayout;

    private LeftSlipListView listView;

    /**
     * Created in initData around dialogList, so it renders whatever that list holds after each
     * notifyDataSetChanged.
     */
    private DialogListAdapter adapter;

    /**
     * Backing list handed to the adapter; this class only clears and adds to it in place and then
     * notifies the adapter, never assigning a new list.
     */
    private List<DialogMessageBean> dialogList;

    private MerchantInfoStore userSession;

    /**
     * Non-null only while registered between onResume and onPause; stays null when no staff id is
     * stored.
     */
    private InquiryReceiver receiver;

    /**
     * Item count reported by the server in the latest list response; updateRefreshState and onLoad
     * compare it with dialogList.size() to decide if more pages remain.
     */
    private int total = 0;

    // 是否正在请求对话列表，避免重复请求
    private boolean loading = false;

    private PopupMenuView popupMenu;

    /**
     * Tag attached to grab requests so a new grab can cancel one still pending.
     */
    private static final String GRAB_SERVICE_TAG = "GRAB_SERVICE_TAG";

    public static final void start(Activity activity) {
        Intent intent = new Intent(activity, ConsultationManagerActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Page size sent with every list and grab request; pageNo and pageSize are inherited
        // fields, not declared here.
        pageSize = 20;

        userSession = new MerchantInfoStore(this);
        dialogList = new ArrayList<DialogMessageBean>();
        adapter = new DialogListAdapter(this, dialogList);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_consultation_manager);

        backButton = (Button) findViewById(R.id.back_button);

        searchEdit = (EditText) findViewById(R.id.search_et);
        searchEdit.setHint(getString(2131165473));
        // TYPE_NULL keeps the soft keyboard from opening, so the field behaves like a button whose
        // tap onClick turns into opening the search screen.
        searchEdit.setInputType(InputType.TYPE_NULL);

        emptyLayout = (EmptyDataLayout) findViewById(R.id.empty_data_layout);
        refreshLayout = (RefreshLayout) findViewById(R.id.pull_refresh_layout);
        listView = (LeftSlipListView) findViewById(R.id.list_view);

        ArrayList<String> titles = new ArrayList<String>();
        titles.add(getString(2131165330));
        ArrayList<Integer> icons = new ArrayList<Integer>();
        icons.add(2130837979);
        popupMenu = new PopupMenuView(this, titles, icons);

    }

    @Override
    public void onPopupSelected(int position) {
        popupMenu.show(position);
    }

    @Override
    protected void initListeners() {
        // 判断是否是刷新请求
        handleIntentRefresh();
        listView.setAdapter(adapter);
        backButton.setOnClickListener(this);
        searchEdit.setOnClickListener(this);

        refreshLayout.setListView(listView);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        listView.setOnItemClickListener(this);

        adapter.setDialogActionListener(this);
        popupMenu.setPopupMenuListener(this);

        // The progress spinner is only shown when a staff id exists, because without one
        // loadDialogs sends nothing and no callback would ever dismiss it.
        if (!TextUtils.isEmpty(userSession.getMerchantStaffId())) {
            showProgress(null, null, true);
        }
        // If handleIntentRefresh above already started a load, this call returns at once because
        // loading is still true.
        onRefresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 2 is the one used when opening VipSearchActivity from onClick.
                case 2:
                    // 搜索页面返回，刷新对话列表
                    onRefresh();
                    break;

                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_OK and finishes before the default back handling runs.
        finishWithResult();
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.back_button:
                finishWithResult();
                break;

            case R.id.search_et:
                startActivityForResult(new Intent(this, VipSearchActivity.class), 2);
                break;

            default:
                break;
        }
    }

    @Override
    public void onDeleteItem(int position) {
        showDeleteConfirm(position);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DialogMessageBean dialog = dialogList.get(position);
        int merchantServiceId = dialog.getServiceId();
        int dialogId = dialog.getDialogId();
        // A positive dialogId means the conversation already exists and is opened directly;
        // otherwise, for example with dialogId 0, the service is grabbed first and the response
        // supplies the dialog id.
        if (dialog.getDialogId() > 0) {
            ConsultationDetailsActivity.launch(this, false, merchantServiceId, dialogId);
        } else {
            grabService(merchantServiceId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the stored intent lets handleIntentRefresh read the extras of the new intent
        // rather than the one that first started the activity.
        setIntent(intent);
        // 判断是否是刷新请求
        handleIntentRefresh();
        super.onNewIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 未登录时不会注册广播
        if (receiver != null) {
            // Clearing the reference after unregistering means a later onPause skips
            // unregistering, and onResume registers a fresh receiver.
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onPopupDelete(int position, int id) {
        showDeleteConfirm(id);
    }

    @Override
    public void onRefresh() {
        if (loading) {
            return;
        }
        // Page 1 with pageType 1 makes the response replace the whole list.
        pageNo = 1;
        loadDialogs(1);
    }

    @Override
    public void onLoad() {
        if (loading) {
            return;
        }
        // With total 45 and 40 items loaded, pageNo is incremented and the next page is appended;
        // with total 40 and 40 loaded, the spinners are just reset and load-more is switched off.
        if (total > dialogList.size()) {
            pageNo++;
            loadDialogs(2);
        } else {
            updateRefreshState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 判断是否已登录
        if (userSession.getMerchantStaffId() == null) {
            // 若未登录，不请求获取对话消息
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            registerInquiryReceiver();
        }
    }

    private void showDialogList(List<DialogMessageBean> list) {
        // A null or empty result clears the list and shows the empty layout, so a refresh that
        // returns nothing also removes stale rows.
        if (list == null || list.isEmpty()) {
            dialogList.clear();
            adapter.notifyDataSetChanged();
            emptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        emptyLayout.setVisibility(View.GONE);
        dialogList.clear();
        dialogList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void appendDialogList(List<DialogMessageBean> list) {
        // An empty page leaves the list and adapter untouched.
        if (list != null && !list.isEmpty()) {
            dialogList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The position is captured when the dialog is built and is used later by deleteDialog to index
     * dialogList.
     */
    private void showDeleteConfirm(final int position) {
        final CustomDialog confirmDialog = new CustomDialog(this, true);
        confirmDialog.setTitleAndMessage("", getString(2131165596));
        confirmDialog.setPositiveButton(getString(2131165332), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteDialog(position);
            }
        });

        confirmDialog.setNegativeButton(getString(2131165267), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmDialog.showDialog();
    }

    /**
     * pageType 1 replaces the list and 2 appends; the request uses the current pageNo, so callers
     * set pageNo before calling.
     */
    private void loadDialogs(final int pageType) {
        // 此处限制：用户若未登录，则不请求服务器数据
        if (loading) {
            return;
        }

        // Without a staff id no request is made and loading stays false.
        if (!TextUtils.isEmpty(userSession.getMerchantStaffId())) {
            // 设置忙状态
            loading = true;
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("merchantStaffId", userSession.getMerchantStaffId());
            params.put("searchWord", "");
            params.put("pageNo", pageNo);
            params.put("pageSize", pageSize);

            String url = UrlBuilder.getUrl(this, "/homePage/getCusInquiry.do");
            // The parameters are signed first, and only the signed map is attached to the request.
            Map<String, String> signedParams = RequestSigner.sign(this, params);
            RequestCallback callback = new RequestCallback(this) {

                public void handleResponse(DialogListResponse response) {
                    List<DialogMessageBean> dialogs = response.getBody().getResult().getDataList();
                    // total is refreshed from every page, so a later onLoad compares against the
                    // server's latest count.
                    total = response.getBody().getResult().getTotal();
                    if (pageType == 1) {
                        showDialogList(dialogs);
                    } else if (pageType == 2) {
                        appendDialogList(dialogs);
                    }
                }

                @Override
                public void onCompleted() {
                    loading = false;
                    updateRefreshState();
                    dismissProgress();
                }

                @Override
                public void onError(String resultCode, String msg) {
                    loading = false;
                    updateRefreshState();
                    dismissProgress();
                    // A failed load-more undoes its increment, so with pageNo 3 failing it drops
                    // to 2 and the next onLoad asks for page 3 again.
                    if (pageType == 2) {
                        pageNo--;
                    }
                    Toast.makeText(ConsultationManagerActivity.this, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Object response) {
                    handleResponse((DialogListResponse) response);
                }
            };
            // The same callback object serves as both the success and the error listener.
            ApiRequest request = new ApiRequest(Request.Method.POST, url, DialogListResponse.class, callback, callback);

            executeRequest(request.setParams(signedParams));
        }
    }

    private void registerInquiryReceiver() {
        receiver = new InquiryReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.velroza.kkmy.merchants.getinquiry");
        filter.addAction("com.velroza.kkmy.merchants.getresponse");
        // 设置优先级
        filter.setPriority(2);
        // 注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private void grabService(final int merchantServiceId) {
        // 先取消上个请求
        cancelRequest(GRAB_SERVICE_TAG);

        showProgress(null, null, true);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("merchantId", userSession.getMerchantStaffId());
        params.put("serviceId", merchantServiceId);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);

        String url = UrlBuilder.getUrl(this, "/service/grabService.do");
        Map<String, String> signedParams = RequestSigner.sign(this, params);

        RequestCallback callback = new RequestCallback(this) {

            public void handleResponse(GrabServiceResponse response) {

                int dialogId = response.getBody().getResult().getDialogId();

                // The true flag marks a dialog opened right after grabbing, while onItemClick
                // passes false for existing dialogs.
                ConsultationDetailsActivity.launch(ConsultationManagerActivity.this, true, merchantServiceId, dialogId);

            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            @Override
            public void onError(String resultCode, String msg) {
                dismissProgress();
                Toast.makeText(ConsultationManagerActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((GrabServiceResponse) response);
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, GrabServiceResponse.class, callback, callback);

        executeRequest(request.setParams(signedParams), GRAB_SERVICE_TAG);
    }

    /**
     * Stops both the refresh and load-more indicators, then allows load-more only while total
     * exceeds the number of rows held.
     */
    private void updateRefreshState() {
        refreshLayout.setRefreshing(false);
        refreshLayout.setLoading(false);
        if (total > dialogList.size()) {
            refreshLayout.setCanLoadMore(true);
        } else {
            refreshLayout.setCanLoadMore(false);
        }
    }

    private void deleteDialog(final int position) {

        DialogMessageBean message = dialogList.get(position);

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("dialogId", message.getDialogId());
        String url = UrlBuilder.getUrl(this, "/merchantStaff/delInquiry.do");
        Map<String, String> signedParams = RequestSigner.sign(this, params);
        RequestCallback callback = new RequestCallback(this) {

            public void handleResponse(DefaultResponse response) {
                // A successful delete reloads page 1 from the server instead of removing the row
                // locally.
                ConsultationManagerActivity.this.onRefresh();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(String resultCode, String msg) {
                Toast.makeText(ConsultationManagerActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Object response) {
                handleResponse((DefaultResponse) response);
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST, url, DefaultResponse.class, callback, callback);
        executeRequest(request.setParams(signedParams));
    }

    private void handleIntentRefresh() {
        // intent 中 tag 为 1 时执行刷新
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to -1 when the intent has no tag extra, so only an explicit 1 triggers a
            // refresh.
            int refreshTag = intent.getIntExtra("tag", -1);
            if (refreshTag == 1) {
                onRefresh();
            }
        }
    }

    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private class InquiryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.velroza.kkmy.merchants.getinquiry".equals(action)) {
                // An inquiry broadcast clears the stored new-inquiry flag before reloading; a
                // response broadcast only reloads.
                userSession.setNewInquiry(false);
                ConsultationManagerActivity.this.onRefresh();
            } else if ("com.velroza.kkmy.merchants.getresponse".equals(action)) {
                ConsultationManagerActivity.this.onRefresh();
            }
            // Ends delivery of the ordered broadcast here, so lower-priority receivers for these
            // actions do not get it.
            abortBroadcast();
        }
    }
}
