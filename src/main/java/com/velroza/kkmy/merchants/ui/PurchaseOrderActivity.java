/*
 * Hosts the purchase-order list under five status tabs. The "orderStatus" extra chooses the
 * starting tab. Each tab change maps the radio id to a status code (0, 1, 2, 4 or 5), recolors the
 * tab labels and swaps in a new PurchaseOrderFragment for that code. showAutoReceiptNotice shows
 * or hides the auto-receipt banner for a given notice. Leaving through the back button or the back
 * key always sets RESULT_OK.
 */
package com.velroza.kkmy.merchants.ui;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.response.result.PurchaseOrderResult;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.fragment.PurchaseOrderFragment;

/**
 * 采购单
 *
 */
public class PurchaseOrderActivity extends BaseActivity {

    private MerchantInfoStore presenter;
    private FragmentManager fragmentManager;
    private PurchaseOrderFragment orderFragment;

    /**
     * Status code shared by the intent extra, the tab listener and the fragment factory; no tab
     * maps to 3.
     */
    private int orderStatus = 0;

    private Button backButton;
    private TextView titleView;
    private RadioGroup tabGroup;
    private RadioButton tabAll, tabPending, tabShipping, tabDelivering, tabCompleted;

    /**自动收货提醒*/
    private RelativeLayout noticeLayout;
    private TextView noticeTitleView, noticeValueView;

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    finishWithResult();
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        // A missing extra falls back to 0, the first tab.
        orderStatus = getIntent().getIntExtra("orderStatus", 0);

        presenter = new MerchantInfoStore(this);
        fragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_base_tab_layout);

        backButton = (Button) findViewById(R.id.btn_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        tabGroup = (RadioGroup) findViewById(R.id.tab_layout);
        tabAll = (RadioButton) findViewById(R.id.tab_1_btn);
        tabPending = (RadioButton) findViewById(R.id.tab_2_btn);
        tabShipping = (RadioButton) findViewById(R.id.tab_3_btn);
        tabDelivering = (RadioButton) findViewById(R.id.tab_4_btn);
        tabCompleted = (RadioButton) findViewById(R.id.tab_5_btn);

        noticeLayout = (RelativeLayout) findViewById(R.id.rl_order_auto_receipt_notice);
        noticeTitleView = (TextView) findViewById(R.id.tv_order_notice_name);
        noticeValueView = (TextView) findViewById(R.id.tv_order_notice_value);

        backButton.setText("");
        titleView.setText("采购订单");
        titleView.setTextColor(getResources().getColor(R.color.app_actionbar_bg));
    }

    @Override
    protected void setListeners() {
        backButton.setOnClickListener(backClickListener);

        // The listener is registered before setChecked, so checking tab 2 to 5 fires it and loads
        // that fragment. A status matching no case checks no tab and shows no fragment.
        tabGroup.setOnCheckedChangeListener(tabCheckListener);
        switch (orderStatus){
            case 0:
                // The first tab also gets its fragment directly, because if the layout has already
                // checked it, setChecked raises no change event.
                tabAll.setChecked(true);
                orderFragment = PurchaseOrderFragment.newInstance(orderStatus);
                replaceFragment(orderFragment);
                break;
            case 1:
                tabPending.setChecked(true);
                break;
            case 2:
                tabShipping.setChecked(true);
                break;
            case 4:
                tabDelivering.setChecked(true);
                break;
            case 5:
                tabCompleted.setChecked(true);
                break;
        }

        // Colors are applied here as well, since the change listener may not have fired.
        updateTabColors();
    }

    private RadioGroup.OnCheckedChangeListener tabCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // An id outside these cases leaves orderStatus unchanged, but the fragment is still
            // rebuilt with it.
            switch (checkedId){
                case R.id.tab_1_btn:
                    orderStatus = 0;
                    break;
                case R.id.tab_2_btn:
                    orderStatus = 1;
                    break;
                case R.id.tab_3_btn:
                    orderStatus = 2;
                    break;
                case R.id.tab_4_btn:
                    orderStatus = 4;
                    break;
                case R.id.tab_5_btn:
                    orderStatus = 5;
                    break;
            }
            updateTabColors();
            // A new fragment is built on every change and replaces the previous one in the
            // container.
            orderFragment = PurchaseOrderFragment.newInstance(orderStatus);
            replaceFragment(orderFragment);
        }
    };

    private void replaceFragment(PurchaseOrderFragment fragment) {
        FragmentTransaction trans = fragmentManager.beginTransaction();
        trans.replace(R.id.fragment_content, fragment);
        trans.commit();
    }

    private void updateTabColors() {
        // The checked tab turns white and the others light blue; all five are set each time, so
        // the previously checked tab is reset too.
        if (tabAll.isChecked()){
            tabAll.setTextColor(getResources().getColor(R.color.white));
        }
        else {
            tabAll.setTextColor(getResources().getColor(R.color.app_bg_lighter_blue));
        }

        if (tabPending.isChecked()){
            tabPending.setTextColor(getResources().getColor(R.color.white));
        }
        else {
            tabPending.setTextColor(getResources().getColor(R.color.app_bg_lighter_blue));
        }

        if (tabShipping.isChecked()){
            tabShipping.setTextColor(getResources().getColor(R.color.white));
        }
        else {
            tabShipping.setTextColor(getResources().getColor(R.color.app_bg_lighter_blue));
        }

        if (tabDelivering.isChecked()){
            tabDelivering.setTextColor(getResources().getColor(R.color.white));
        }
        else {
            tabDelivering.setTextColor(getResources().getColor(R.color.app_bg_lighter_blue));
        }

        if (tabCompleted.isChecked()){
            tabCompleted.setTextColor(getResources().getColor(R.color.white));
        }
        else {
            tabCompleted.setTextColor(getResources().getColor(R.color.app_bg_lighter_blue));
        }
    }

    /**
     * 展示订单购买自动收货提醒信息
     *
     * @param notice
     */
    public void showAutoReceiptNotice(PurchaseOrderResult.OrderAutoReceiptNotice notice) {
        // The null check skips calls made before initViews has bound the views.
        if (noticeLayout != null) {
            // Shown when the notice exists and its name or value is non-empty; e.g. an empty name
            // with a value of "3" shows the banner, while both empty hides it.
            if (notice != null && !(TextUtils.isEmpty(notice.getValue()) && TextUtils.isEmpty(notice.getName()))) {
                noticeLayout.setVisibility(View.VISIBLE);
                noticeTitleView.setText(notice.getName());
                noticeValueView.setText(notice.getValue());
            } else {
                noticeLayout.setVisibility(View.GONE);
            }
        }
    }

    public void finishWithResult() {
        // Both the back button and the back key finish through here, so the caller receives
        // RESULT_OK either way.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // The back key is consumed here; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

}
