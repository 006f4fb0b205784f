/*
 * Hosts a three-tab voucher screen where each tab shows a VoucherFragment built for that tab index
 * in one content container. initData reads the message id from the launching intent; setAttribute
 * then shows tab 0, wires the clicks and reports that message as read, so initData must run before
 * setAttribute. Tab clicks go through switchTab, which swaps in a new fragment only when the tab
 * changes. The more button opens a popup whose confirm returns to tab 0 with a reload.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.fragment.VoucherFragment;
import com.velroza.kkmy.merchants.ui.widget.VoucherPopupWindow;
import com.callevik.lee.androidcommon.http.request.ApiRequest;

import java.util.HashMap;
import java.util.Map;

public class VoucherActivity extends BaseActivity implements View.OnClickListener{

    private Button backButton;

    private TextView titleText;

    private RelativeLayout tabOneLayout;
    private TextView tabOneText;
    private ImageView tabOneIcon;

    private RelativeLayout tabTwoLayout;
    private TextView tabTwoText;
    private ImageView tabTwoIcon;

    private RelativeLayout tabThreeLayout;
    private TextView tabThreeText;
    private ImageView tabThreeIcon;

    private LinearLayout moreLayout;

    /**
     * Index of the selected tab, 0 to 2; starts at 0 to match the fragment created in
     * setAttribute.
     */
    private int currentTab = 0;

    /**
     * Message id from the intent; 0 means there is no message to mark read.
     */
    private int msgId = 0;

    private FragmentManager fragmentManager;
    private VoucherFragment voucherFragment;

    private VoucherPopupWindow popupWindow;

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();

        readMsgIdFromIntent();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_coupon);

        backButton = (Button)findViewById(R.id.elog_left_title_btn);
        titleText = (TextView)findViewById(R.id.elog_title_text);

        tabOneLayout = (RelativeLayout)findViewById(R.id.coupon_tab_one_layout);
        tabOneText = (TextView)findViewById(R.id.coupon_tab_one_text);
        tabOneIcon = (ImageView)findViewById(R.id.coupon_tab_one_icon);

        tabTwoLayout = (RelativeLayout)findViewById(R.id.coupon_tab_two_layout);
        tabTwoText = (TextView)findViewById(R.id.coupon_tab_two_text);
        tabTwoIcon = (ImageView)findViewById(R.id.coupon_tab_two_icon);

        tabThreeLayout = (RelativeLayout)findViewById(R.id.coupon_tab_three_layout);
        tabThreeText = (TextView)findViewById(R.id.coupon_tab_three_text);
        tabThreeIcon = (ImageView)findViewById(R.id.coupon_tab_three_icon);

        moreLayout = (LinearLayout)findViewById(R.id.coupon_more_layout);

        titleText.setText(getResources().getString(R.string.coupon_title_text));
    }

    @Override
    protected void setAttribute() {
        // Fragment index 0 matches the initial currentTab, so the highlighted tab and the shown
        // content agree.
        voucherFragment = VoucherFragment.newInstance(0);
        updateTabState(currentTab);
        showFragment(voucherFragment);

        backButton.setOnClickListener(this);
        tabOneLayout.setOnClickListener(this);
        tabTwoLayout.setOnClickListener(this);
        tabThreeLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);

        // Relies on initData having read the intent; if it had not, msgId would still be 0 and
        // nothing would be sent.
        markMessageRead();
    }

    /**
     * Selects the text and icon of exactly one tab and clears the other two; an index outside 0 to
     * 2 leaves all states unchanged.
     */
    private void updateTabState(int currentTab){
        switch (currentTab){
            case 0:
                tabOneText.setSelected(true);
                tabOneIcon.setSelected(true);

                tabTwoText.setSelected(false);
                tabTwoIcon.setSelected(false);

                tabThreeText.setSelected(false);
                tabThreeIcon.setSelected(false);
                break;

            case 1:
                tabOneText.setSelected(false);
                tabOneIcon.setSelected(false);

                tabTwoText.setSelected(true);
                tabTwoIcon.setSelected(true);

                tabThreeText.setSelected(false);
                tabThreeIcon.setSelected(false);
                break;

            case 2:
                tabOneText.setSelected(false);
                tabOneIcon.setSelected(false);

                tabTwoText.setSelected(false);
                tabTwoIcon.setSelected(false);

                tabThreeText.setSelected(true);
                tabThreeIcon.setSelected(true);
                break;
        }
    }

    /**
     * A different tab gets a fresh fragment replacing the old one; the same tab is reloaded in
     * place only when isResetLoad is true, so a plain tap on the current tab does nothing.
     * Example: on tab 1, switchTab(0, true) builds a new tab-0 fragment; on tab 0 the same call
     * runs resetAndLoad instead.
     */
    private void switchTab(int tabIndex, boolean isResetLoad){
        if(currentTab != tabIndex){
            currentTab = tabIndex;

            updateTabState(currentTab);

            voucherFragment = VoucherFragment.newInstance(currentTab);
            showFragment(voucherFragment);
        }else{
            if(isResetLoad){
                if(voucherFragment != null){
                    voucherFragment.resetAndLoad();
                }
            }
        }
    }

    /**
     * replace removes whatever fragment the container holds, so only one tab's fragment is shown
     * at a time.
     */
    private void showFragment(VoucherFragment fragment){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.coupon_content_layout, fragment);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.elog_left_title_btn:
                finish();
                break;

            case R.id.coupon_tab_one_layout:
                switchTab(0, false);
                break;

            case R.id.coupon_tab_two_layout:
                switchTab(1, false);
                break;

            case R.id.coupon_tab_three_layout:
                switchTab(2, false);
                break;

            case R.id.coupon_more_layout:
                showPopup();
                break;
        }
    }

    private void readMsgIdFromIntent(){
        Intent intent = getIntent();
        if(intent != null){
            msgId = intent.getIntExtra("msgId", 0);
        }
    }

    /**
     * Skipped when offline or when no message id came in. Every callback below is empty, so
     * success and failure alike leave the screen unchanged.
     */
    private void markMessageRead(){
        if (!NetworkUtils.isNetworkAvailable(this) || msgId == 0) {
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("msgId", msgId);
        Map<String, String> signedParams = RequestSigner.signParams(this, params);
        String url = UrlBuilder.buildUrl(this, "/messageCenter/readMsg.do");
        RequestCallback callback = new RequestCallback(this) {

            @Override
            public void onSuccess(Object responseObj) {
                onReadMsgResponse((DefaultResponse)responseObj);
            }

            @Override
            public void onError(String code, String msg) {
            }

            @Override
            public void onCompleted() {
            }

            public void onReadMsgResponse(DefaultResponse response) {
            }
        };
        // Method 1 is Volley's Request.Method.POST value.
        ApiRequest request = new ApiRequest(1, url,
                DefaultResponse.class, callback, callback).setParams(signedParams);
        executeRequest(request);
    }

    private void showPopup(){
        // Created once and reused; the confirm listener is set again on each opening, replacing
        // the previous one.
        if(popupWindow == null){
            popupWindow = new VoucherPopupWindow(this);
        }

        popupWindow.setOnConfirmListener(new VoucherPopupWindow.OnConfirmListener() {
            @Override
            public void onPopupConfirm() {
                // Confirming always ends on tab 0 with fresh content, whether that means switching
                // tabs or reloading the current one.
                switchTab(0, true);
            }
        });

        popupWindow.refresh();

        popupWindow.show();
    }
}
