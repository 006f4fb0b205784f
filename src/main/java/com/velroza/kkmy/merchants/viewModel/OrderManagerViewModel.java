/*
 * Hosts the order list screen: it reads the intent to pick the merchant id and title, taken from
 * the extras when fromChain is set and from the stored session otherwise, then shows an
 * OrderManagerFragment for the requested status tab. Tab clicks map view ids to statuses 1 to 5
 * and swap in a new fragment only when the status changes. bindOrderCounts receives per-status
 * counts and updates the badges for statuses 1 to 3.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableInt;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.result.OrderListResult;
import com.velroza.kkmy.merchants.view.activity.OrderSearchActivity;
import com.velroza.kkmy.merchants.view.fragment.OrderManagerFragment;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.DeliveryModeBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 订单列表页：按状态切换订单Fragment，并显示各状态的数量角标
 */

public class OrderManagerViewModel extends ViewModel {
    public TitleBarViewModel titleBar;
    private FragmentManager fragmentManager;

    /**
     * Starts from the "tab" extra, defaulting to 1, and is also the value passed to each new
     * fragment.
     */
    private int selectedStatus;
    private String merchantId;
    public ObservableInt selectedTab = new ObservableInt(0);
    private OrderManagerFragment currentFragment;
    private MerchantInfoStore session;
    private TextView handleBadge;
    private TextView pickupBadge;
    private TextView deliveryBadge;
    private boolean fromChain;

    /**
     * titleBar is created before initState, because readIntentExtras writes the title and the
     * right-hand icon into it.
     */
    public OrderManagerViewModel(BaseActivity context, DeliveryModeBinding binding) {
        super(context);
        handleBadge = binding.pointHandle;
        pickupBadge = binding.pointZiti;
        deliveryBadge = binding.pointPeisong;
        titleBar = new TitleBarViewModel(context);
        initState();
    }

    private void readIntentExtras() {
        Intent intent = mContext.getIntent();
        if (intent == null) {
            return;
        }

        intent.getIntExtra("tag", -1);
        selectedStatus = intent.getIntExtra("tab", 1);
        fromChain = intent.getBooleanExtra("fromChain", false);
        // From a chain store the id and name come from the extras; otherwise they come from the
        // stored session.
        if (fromChain) {
            merchantId = intent.getStringExtra("merchantId");
            String storeName = intent.getStringExtra("storeName");
            titleBar.title.set(storeName);
        } else {
            merchantId = session.getMerchantId();
            titleBar.title.set(session.getMerchantName());
        }
        titleBar.rightButtonVisibility.set(1);
        titleBar.titleRightVisibility.set(DensityUtils.dip2px(mContext, 15.0F));
        titleBar.iconRightVisibility.set(R.drawable.ic_details_search);


        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                mContext.finish();
            }

            @Override
            public void onIconRightClick() {
                // The search screen is opened for the same merchant id as the order fragments.
                OrderSearchActivity.startWithMerchantId(mContext, merchantId);
            }
        });
        showTab(selectedStatus);
    }

    private void initState() {
        fragmentManager = mContext.getSupportFragmentManager();
        // The session is created before readIntentExtras, which reads it in the non-chain branch.
        session = new MerchantInfoStore(mContext);
        readIntentExtras();
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        int oldStatus = selectedStatus;
        switch (v.getId()) {
            case R.id.tx_handle:
                selectedStatus = 1;
                break;
            case R.id.tx_ziti:
                selectedStatus = 2;
                break;
            case R.id.tx_peisong:
                selectedStatus = 3;
                break;
            case R.id.tx_success:
                selectedStatus = 4;
                break;
            case R.id.tx_cancel:
                selectedStatus = 5;
                break;
            default:
                break;
        }

        // Tapping the already selected tab, or an unknown view id, does not rebuild the fragment.
        if (oldStatus != selectedStatus) {
            showTab(selectedStatus);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showTab(int status) {
        selectedTab.set(status);

        // A new fragment is built for each tab switch, not reused.
        currentFragment = OrderManagerFragment.newInstance(status, merchantId);
        replaceFragment(currentFragment);
    }

    private void replaceFragment(OrderManagerFragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, fragment);
        transaction.commit();
    }

    @Override
    public void destroy() {

    }

    /**
     * Ids 1, 2 and 3 update the three badges; other ids are only printed to standard output.
     */
    public void bindOrderCounts(List<OrderListResult.OrderNum> orderNums) {
        if (orderNums == null || orderNums.size() == 0) {
            return;
        }

        for (OrderListResult.OrderNum num : orderNums) {
            if (num.getId() == 1) {
                setBadgeCount(handleBadge, num.getValue());
            } else if (num.getId() == 2) {
                setBadgeCount(pickupBadge, num.getValue());
            } else if (num.getId() == 3) {
                setBadgeCount(deliveryBadge, num.getValue());
            } else {
                System.out.print("返回状态statusId" + num.getId());
            }
        }
    }

    /**
     * Example: 0 hides the badge but keeps its space, 7 shows "7" on the red point, 42 shows "42"
     * on the oval, 150 shows "99+" on the oval.
     */
    private void setBadgeCount(TextView badgeView, int num) {
        if (num == 0) {
            badgeView.setVisibility(View.INVISIBLE);
        } else if (num < 10 && num > 0) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText("" + num);
            badgeView.setBackgroundResource(R.drawable.red_point_icon);
        } else if (num >= 10 && num < 100) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText("" + num);
            badgeView.setBackgroundResource(R.drawable.bg_num_oval);
        } else {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText("99+");
            badgeView.setBackgroundResource(R.drawable.bg_num_oval);
        }

    }
}
