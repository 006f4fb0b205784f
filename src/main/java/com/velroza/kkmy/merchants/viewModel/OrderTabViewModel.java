/*
 * Runs the purchase orders screen: a horizontal strip of status tabs over a content area that
 * holds one order list fragment at a time. bindViews first asks the centralized order endpoint for
 * one page, only to learn whether any such orders exist. The reply sets hasJiCai, buildTabs then
 * lays out the tabs, and the fragment for selectedStatus replaces the content. Tab taps rebuild
 * the tabs and swap fragments. onActivityResult reloads the tabs, refreshes the current purchase
 * fragment or starts MineActivity, depending on the request code and the result tag a child screen
 * returns.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.TabBean;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.JiCaiOrderResponse;
import com.velroza.kkmy.merchants.response.result.JiCaiOrderResult;
import com.velroza.kkmy.merchants.response.result.PurchaseOrderResult;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.TabAdapter;
import com.velroza.kkmy.merchants.view.fragment.JiCaiOrderFragment;
import com.velroza.kkmy.merchants.view.fragment.PurchaseOrderFragment;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.RecyclerContentBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.ui.MineActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderTabViewModel extends BaseViewModel implements TabAdapter.TabSelectListener {

    /**
     * The status whose tab is highlighted. It starts from the intent's orderStatus and changes on
     * tab taps, or in buildTabs when type 2 forces it back to 0.
     */
    private int selectedStatus = 0;

    public final TitleBarViewModel titleBar;
    public ReceiptNoticeState receiptState = new ReceiptNoticeState();

    public final ObservableField<String> receiptName = new ObservableField<>();
    public final ObservableField<String> receiptValue = new ObservableField<>();

    private RecyclerView recyclerView;

    private List<TabBean> tabs = new ArrayList<>();
    private TabAdapter tabAdapter;

    private PurchaseOrderFragment purchaseFragment;
    private JiCaiOrderFragment jiCaiFragment;
    private FragmentManager fragmentManager;

    /**
     * False until a loadTabs reply reports a nonzero total. While false, the status 6 tab is
     * dropped from the strip.
     */
    private boolean hasJiCai;
    /**
     * The status buildTabs last laid out, used by onTabSelected to ignore taps on the tab already
     * shown.
     */
    private int currentStatus;

    public OrderTabViewModel(BaseActivity context) {
        super(context);

        titleBar = new TitleBarViewModel(context);
        titleBar.title.set("\u91c7\u8d2d\u8ba2\u5355");
        // The back button first finishes with tag 1 through finishWithTag, then calls the
        // listener's inherited onBackClick.
        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener(){
            @Override
            public void onBackClick() {
                finishWithTag();
                super.onBackClick();
            }
        });

        readIntent();
    }

    private void readIntent() {
        // orderStatus defaults to 0, the status of the all tab.
        selectedStatus = mContext.getIntent().getIntExtra("orderStatus", 0);
        fragmentManager = mContext.getSupportFragmentManager();
    }

    public void bindViews(RecyclerContentBinding binding) {

        // Type 1 keeps the requested status even when there are no centralized orders.
        loadTabs(1);

        recyclerView = binding.recyclerView;

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

        tabAdapter = new TabAdapter(tabs);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(tabAdapter);

        // Registering this class as the listener routes tab taps to onTabSelected.
        tabAdapter.setOnTabSelectedListener(this);
    }

    // type 2 falls back to the "all" tab when there are no centralized orders
    private void buildTabs(int type) {
        tabs.clear();
        if (type == 2 && !hasJiCai) {
            selectedStatus = 0;
        }
        // currentStatus is recorded here so that onTabSelected can tell a tap on the shown tab
        // from a change.
        currentStatus = selectedStatus;

        // Six tabs are built in a fixed order with statuses 0, 6, 1, 2, 3 and 5. Only the tab
        // whose status equals selectedStatus is marked selected, and status 4 has no tab.
        for (int i=0; i<6; i++) {
            TabBean bean = new TabBean();
            switch (i) {
                case 0:
                    bean.setStatus(0);
                    bean.setTitle(mContext.getString(R.string.lb_all));
                    if (selectedStatus == 0) {
                        bean.setSelected(true);
                    } else {
                        bean.setSelected(false);
                    }

                    break;
                case 1:
                    bean.setStatus(6);
                    bean.setTitle(mContext.getString(R.string.lb_preorder));
                    if (selectedStatus == 6) {
                        bean.setSelected(true);
                    } else {
                        bean.setSelected(false);
                    }

                    break;
                case 2:
                    bean.setStatus(1);
                    bean.setTitle(mContext.getString(R.string.lb_waitpay));
                    if (selectedStatus == 1) {
                        bean.setSelected(true);
                    } else {
                        bean.setSelected(false);
                    }

                    break;
                case 3:
                    bean.setStatus(2);
                    bean.setTitle(mContext.getString(R.string.lb_waitsend));
                    if (selectedStatus == 2) {
                        bean.setSelected(true);
                    } else {
                        bean.setSelected(false);
                    }

                    break;
                case 4:
                    bean.setStatus(3);
                    bean.setTitle(mContext.getString(R.string.lb_waittake));
                    if (selectedStatus == 3) {
                        bean.setSelected(true);
                    } else {
                        bean.setSelected(false);
                    }

                    break;
                case 5:
                    bean.setStatus(5);
                    bean.setTitle(mContext.getString(R.string.lb_finish));
                    if (selectedStatus == 5) {
                        bean.setSelected(true);
                    } else {
                        bean.setSelected(false);
                    }

                    break;

                default:
                    break;
            }
            tabs.add(bean);
        }

        if (!hasJiCai) {
            // Index 1 is the status 6 tab, given the fixed order above, so removing it leaves five
            // tabs when there are no centralized orders.
            tabs.remove(1);
        }

        // bindViews gave the adapter this same list, so notifying it redraws the rebuilt tabs.
        tabAdapter.notifyDataSetChanged();
    }

    private void finishWithTag() {
        // Returns RESULT_OK with tag 1, the same tag that this class's onActivityResult treats as
        // a cue to start MineActivity.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("tag", 1);
        mContext.setResult(Activity.RESULT_OK, resultIntent);
        mContext.finish();
    }

    @Override
    public void onTabSelected(int status) {
        // A tap on the tab already laid out does nothing. Otherwise the tabs are rebuilt with type
        // 1 and a new fragment for the status replaces the content; status 6 gets the centralized
        // order list.
        if (currentStatus != status) {
            selectedStatus = status;
            buildTabs(1);
            if (status == 6) {
                jiCaiFragment = JiCaiOrderFragment.newInstance("");
                showJiCaiFragment(jiCaiFragment);
            } else {
                purchaseFragment = PurchaseOrderFragment.newInstance(status);
                showPurchaseFragment(purchaseFragment);
            }
        }
    }

    public void loadTabs(final int type) {
        Map<String, Object> params = new HashMap<>();
        // Only the total from this first page is used, to decide whether the status 6 tab appears.
        params.put("pageNo", 1);
        params.put("pageSize", 10);

        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/centralized/order/page");
        Map<String, String> map = ApiRequests.buildRequestParams(mContext, params);

        ResponseHandler<JiCaiOrderResponse> handler = new ResponseHandler<JiCaiOrderResponse>(mContext) {
                    @Override
                    public void onSuccess(JiCaiOrderResponse response) {
                        // A null result sets hasJiCai to false, but a missing body leaves the
                        // earlier value. The tabs are rebuilt in both cases.
                        if (response != null && response.getBody() != null) {
                            JiCaiOrderResult result = response.getBody().getResult();
                            if (result != null) {
                                if (result.getTotalCount() == 0) {
                                    hasJiCai = false;
                                } else {
                                    hasJiCai = true;
                                }
                            } else {
                                hasJiCai = false;
                            }
                        }

                        buildTabs(type);
                        // The fragment follows selectedStatus after buildTabs, so with type 2 and
                        // no centralized orders the all list is shown.
                        if (selectedStatus == 6) {
                            jiCaiFragment = JiCaiOrderFragment.newInstance("");
                            showJiCaiFragment(jiCaiFragment);
                        } else {
                            purchaseFragment = PurchaseOrderFragment.newInstance(selectedStatus);
                            showPurchaseFragment(purchaseFragment);
                        }
                    }

                    // On error nothing is done: no tabs are built and no fragment is shown unless
                    // an earlier reply already did so.
                    @Override
                    public void onError(String code, String message) {
                    }

                    @Override
                    public void onFinished() {
                    }
                };

        // the same handler serves as response and error listener
        ApiRequest request = new ApiRequest(
                Request.Method.POST,
                url,
                JiCaiOrderResponse.class,
                handler,
                handler);

        executeRequest(request.setParams(map));
    }

    private void showPurchaseFragment(PurchaseOrderFragment fragment) {
        FragmentTransaction trans = fragmentManager.beginTransaction();
        // replace removes whatever fragment holds the content area. commitAllowingStateLoss lets
        // the swap commit even after the activity state has been saved, as when a network reply
        // arrives late, at the cost that the change may be lost on restore.
        trans.replace(R.id.content, fragment);
        trans.commitAllowingStateLoss();
    }

    private void showJiCaiFragment(JiCaiOrderFragment fragment) {
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.replace(R.id.content, fragment);
        trans.commitAllowingStateLoss();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK is handled. For request code 10, tag 1 starts MineActivity and anything
        // else reloads the tabs with type 2, which falls back to the all tab if there are no
        // centralized orders.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10:
                    if (data != null && data.getIntExtra("tag", 0) == 1) {
                        MineActivity.start(mContext);
                    } else {
                        loadTabs(2);
                    }

                    break;

                default:
                    // For any other request code, a purchase fragment must already have been
                    // shown. Tag 1 starts MineActivity; otherwise that fragment refreshes its
                    // list.
                    if (purchaseFragment != null) {
                        if (data != null && data.getIntExtra("tag", 0) == 1) {
                            MineActivity.start(mContext);
                        } else {
                            purchaseFragment.refresh();
                        }
                    }
                    break;
            }
        }
    }

    public void updateReceiptNotice(PurchaseOrderResult.OrderAutoReceiptNotice notice) {
        if (this.receiptState.visible == null) {
            return;
        }

        // The flag becomes 0 when the notice is null or has neither a name nor a value, and 1
        // otherwise. Name and value are updated only in the second case, so earlier text stays
        // while the flag is 0.
        if (notice == null || (TextUtils.isEmpty(notice.getValue()) && TextUtils.isEmpty(notice.getName()))) {
            this.receiptState.visible.set(0);
        } else {
            this.receiptState.visible.set(1);
            receiptName.set(notice.getName());
            receiptValue.set(notice.getValue());
        }
    }

    public static class ReceiptNoticeState {

        /**
         * Starts at 0, the value updateReceiptNotice sets when there is no notice.
         */
        public ObservableField<Integer> visible = new ObservableField<>(0);

    }

}
