/*
 * Binds one supplier purchase relationship to a row and routes its clicks. bindStatus maps the
 * relation's status string to the button text, background, text colour and which hints are
 * visible. onClick opens the supplier's page, the cooperation detail or request screen, or payment
 * activation. The view model can be hosted by an activity or a fragment. That choice, kept in
 * fromActivity, decides which component starts the next screen, which request code is used and
 * whether smId is sent.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velroza.kkmy.merchants.response.result.PurchaseRelationResult;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.view.activity.ActivatePaymentActivity;
import com.velroza.kkmy.merchants.view.activity.PurchaseRelationDetailActivity;
import com.velroza.kkmy.merchants.view.activity.PurchaseRelationReqActivity;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PurchaseRelationViewModel extends ViewModel {

    public ObservableField<String> suName = new ObservableField<>();
    public ObservableField<String> buttonText = new ObservableField<>();
    public ObservableField<Integer> buttonTextColor = new ObservableField<>(0);
    public ObservableField<Integer> buttonBackground = new ObservableField<>(R.drawable.btn_relation_req_selector);
    public ObservableField<Integer> contentVisibility = new ObservableField<>(View.GONE);
    public ObservableField<String> statusText = new ObservableField<>();
    public ObservableField<Integer> hypDetailVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Integer> actionVisibility = new ObservableField<>(View.GONE);


    private PurchaseRelationResult.PurchaseRelation relation;

    /**
     * This is true only when the activity constructor is used; the fragment constructor leaves it
     * false.
     */
    private boolean fromActivity;

    public PurchaseRelationViewModel(BaseActivity baseActivity, PurchaseRelationResult.PurchaseRelation relation) {
        super(baseActivity);
        this.relation = relation;
        fromActivity = true;
        bindStatus();
    }

    public PurchaseRelationViewModel(BaseFragment baseFragment, PurchaseRelationResult.PurchaseRelation relation) {
        super(baseFragment);
        this.relation = relation;
        bindStatus();
    }

    /**
     * Although declared after the constructors, this field is initialized before any constructor
     * body runs, so bindStatus already sees it set to GONE.
     */
    public ObservableField<Integer> hypStatusVisibility = new ObservableField<>(View.GONE);

    /**
     * The status must be non-null, since equals is called on it. A status that matches no branch
     * leaves every field except the name and content visibility unchanged, which on the first call
     * means their initial defaults. The statuses without cooperation all use the blue button with
     * white text and hide the action area. The cooperating ones use a transparent background with
     * blue text and show it.
     */
    public void bindStatus() {
        suName.set(relation.getSuName());
        contentVisibility.set(View.VISIBLE);
        if (relation.getStatus().equals("未合作")) {
            actionVisibility.set(View.GONE);
            buttonText.set("申请采购");
            buttonBackground.set(R.drawable.btn_upload_blue_selector);
            buttonTextColor.set(mContext.getResources().getColor(R.color.white));
            hypDetailVisibility.set(View.GONE);
            hypStatusVisibility.set(View.GONE);
        } else if (relation.getStatus().equals("未合作(禁用)")) {
            actionVisibility.set(View.GONE);
            buttonText.set("申请采购");
            buttonBackground.set(R.drawable.btn_upload_blue_selector);
            buttonTextColor.set(mContext.getResources().getColor(R.color.white));
            hypDetailVisibility.set(View.VISIBLE);
            statusText.set("已被供应商禁用");
            hypStatusVisibility.set(View.GONE);
        } else if (relation.getStatus().equals("未合作(申请中)")) {
            actionVisibility.set(View.GONE);
            buttonText.set("再次申请");
            buttonBackground.set(R.drawable.btn_upload_blue_selector);
            buttonTextColor.set(mContext.getResources().getColor(R.color.white));
            hypDetailVisibility.set(View.VISIBLE);
            statusText.set("审核中");
            hypStatusVisibility.set(View.GONE);
        } else if (relation.getStatus().equals("未合作(驳回)")) {
            actionVisibility.set(View.GONE);
            buttonText.set("再次申请");
            buttonBackground.set(R.drawable.btn_upload_blue_selector);
            buttonTextColor.set(mContext.getResources().getColor(R.color.white));
            hypDetailVisibility.set(View.VISIBLE);
            statusText.set("被驳回");
            hypStatusVisibility.set(View.GONE);
        } else if (relation.getStatus().equals("已合作")) {
            actionVisibility.set(View.VISIBLE);
            buttonText.set("合作详情");
            buttonBackground.set(R.color.transparent);
            buttonTextColor.set(mContext.getResources().getColor(R.color.text_blue));
            statusText.set("合作中");
            // For a cooperating supplier, hypStatus 1 shows the status marker and hides the detail
            // hint; any other value does the opposite.
            if (relation.getHypStatus() == 1) {
                hypStatusVisibility.set(View.VISIBLE);
                hypDetailVisibility.set(View.GONE);
            } else {
                hypStatusVisibility.set(View.GONE);
                hypDetailVisibility.set(View.VISIBLE);
            }
        } else if (relation.getStatus().equals("已合作(过期)")) {
            actionVisibility.set(View.VISIBLE);
            buttonText.set("再次申请");
            buttonBackground.set(R.color.transparent);
            buttonTextColor.set(mContext.getResources().getColor(R.color.text_blue));
            // This VISIBLE is overridden just below, so the final state depends only on hypStatus.
            hypDetailVisibility.set(View.VISIBLE);
            statusText.set("合作已过期");
            if (relation.getHypStatus() == 1) {
                hypStatusVisibility.set(View.VISIBLE);
                hypDetailVisibility.set(View.GONE);
            } else {
                hypStatusVisibility.set(View.GONE);
                hypDetailVisibility.set(View.VISIBLE);
            }
        }
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_relation_company:
                Logger.log("test", "relation.getSuDomainPrefix(), relation.getSuType() == "+relation.getSuDomainPrefix() + "------"+relation.getSuType());
                // The supplier's domain prefix and type are passed to IntentRouter, which builds
                // the intent for the page that opens.
                mContext.startActivity(IntentRouter.createFlagShipIntent(mContext, relation.getSuDomainPrefix(), relation.getSuType()));
                break;
            case R.id.btn_relation_req:
                int suId = relation.getSuId();
                int mprId = relation.getMprId();
                int smId = relation.getSmId();
                String status = relation.getStatus();
                // Only the exact cooperating status opens the detail screen. Every other status,
                // including expired cooperation, an empty status or a null status, goes to the
                // request screen.
                if (!TextUtils.isEmpty(status) && status.equals("已合作")) { // 合作详情
                    // A non-positive mprId shows only a short toast, and no screen opens.
                    if (mprId > 0) {
                        if (fromActivity) {
                            // From an activity the request code is 0 and smId is not used. From a
                            // fragment the detail screen uses request code 1 and the request
                            // screen uses 2, so the fragment can tell the two results apart.
                            startRelationActivity(PurchaseRelationDetailActivity.class, suId, status, mprId, 0, 0);
                        } else {
                            startRelationActivity(PurchaseRelationDetailActivity.class, suId, status, mprId, smId, 1);
                        }
                    } else {
                        Toast.makeText(mContext, "暂时获取不到合作详情", Toast.LENGTH_SHORT).show();
                    }
                } else { // 申请合作
                    if (fromActivity) {
                        startRelationActivity(PurchaseRelationReqActivity.class, suId, status, mprId, 0, 0);
                    } else {
                        startRelationActivity(PurchaseRelationReqActivity.class, suId, status, mprId, smId, 2);
                    }
                }
                break;
            case R.id.tv_activate_payment:
                ActivatePaymentActivity.start(mContext, relation);
                break;
        }
        // This runs after the switch, so every click, including ids not handled above, is reported
        // to Sensors Analytics.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Every intent carries suId, status and mprId. smId is added only on the fragment path, where
     * mFragment starts the screen and receives the result instead of the activity.
     */
    public void startRelationActivity(Class<?> clz, int suId, String status, int mprId, int smId, int requestCode) {
        Intent intent = new Intent(mContext, clz);
        intent.putExtra("suId", suId);
        intent.putExtra("status", status);
        intent.putExtra("mprId", mprId);

        if (fromActivity) {
            mContext.startActivityForResult(intent, requestCode);
        } else {
            intent.putExtra("smId", smId);
            mFragment.startActivityForResult(intent, requestCode);
        }
    }
}
