/*
 * Drives a screen where a merchant asks a supplier for a purchase relationship. On construction it
 * reads the supplier id and status from the launching intent, posts them to a gateway endpoint,
 * and fills the observable fields and an expandable list of scope groups from the reply. The
 * adapter calls back with the selected items, and a listener keeps them as one comma-joined
 * string; the confirm button sends that string with the supplier's id, request text and name to a
 * second endpoint. The reply code either opens a dialog or marks the state as changed and
 * finishes. The back key and back button also finish, and RESULT_OK is set only after a successful
 * submission.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableField;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.PurchaseRelationReqResponse;
import com.velroza.kkmy.merchants.response.result.PurchaseRelationReqResult;
import com.velroza.kkmy.merchants.ui.adapter.ReqScopeExpandableAdapter;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.ui.widget.MyExpandableListView;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.EnterpriseActivity;
import com.velroza.kkmy.merchants.view.activity.PurchaseRelationCompanyActivity;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ScopeSettingBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseRelationRequestViewModel extends ViewModel {

    /**
     * Source of the expandable list view; it is read once in initData.
     */
    private final ScopeSettingBinding binding;
    /**
     * Holds the last loaded result and stays null until showRelation gets a non-null one; the
     * title click reads it again to build the extras for the company screen.
     */
    private PurchaseRelationReqResult.RelationReqResult relationResult;
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> logo = new ObservableField<>();
    public ObservableField<String> name = new ObservableField<>();
    public ObservableField<SpannableString> allowCodeText = new ObservableField<>();
    public ObservableField<SpannableString> goodsCountText = new ObservableField<>();
    public ObservableField<String> mainText = new ObservableField<>();
    public ViewState state = new ViewState();
    private MerchantInfoStore session;
    private MyExpandableListView expandableListView;
    /**
     * Shared by reference with the adapter, so showRelation refills it in place with clear and
     * addAll and then notifies, instead of assigning a new list the adapter would never see.
     */
    private List<PurchaseRelationReqResult.ReqScope> scopes;
    private ImageLoaderHelper repository;
    private ReqScopeExpandableAdapter adapter;
    private String allowCodeFormat;
    private String goodsCountFormat;
    /**
     * Comma-joined scope values, rebuilt on every selection change; an empty buffer means nothing
     * is selected and blocks submission.
     */
    private StringBuffer selectedScopes = new StringBuffer();
    /**
     * One dialog instance shared by both dialog methods; only the first call creates it, so it
     * keeps the cancelable flag of whichever method ran first.
     */
    private CustomDialog dialog;

    /**
     * initialize runs inside the constructor, so the network load starts as soon as the view model
     * is built.
     */
    public PurchaseRelationRequestViewModel(BaseActivity activity, ScopeSettingBinding binding) {
        super(activity);
        this.binding = binding;
        initialize();

    }

    /**
     * initData must run first, because setupViews uses the list view, the adapter and state.status
     * that it sets.
     */
    private void initialize() {
        initData();
        setupViews();
    }

    private void initData() {
        expandableListView = binding.expandableListView;
        session = new MerchantInfoStore(mContext);
        repository = new ImageLoaderHelper(mContext);
        scopes = new ArrayList<>();
        adapter = new ReqScopeExpandableAdapter(mContext, scopes, selectionListener);
        state.changed = false;

        // A missing suId extra leaves -1, which is still sent in the load request; status may be
        // null, and setupViews checks for that.
        if (mContext.getIntent() != null) {
            state.suId = mContext.getIntent().getIntExtra("suId", -1);
            state.status = mContext.getIntent().getStringExtra("status");
        }
    }

    /**
     * Rebuilds the buffer from scratch on each callback: ["a","b"] becomes "a,b," and then "a,b"
     * once the last character is cut; an empty list just clears the buffer.
     */
    private ReqScopeExpandableAdapter.SelectionListener selectionListener = new ReqScopeExpandableAdapter.SelectionListener() {
        @Override
        public void onSelectionChanged(ArrayList<String> selectedItems) {
            if (selectedItems.size() > 0) {
                selectedScopes.setLength(0);
                for (int i = 0; i < selectedItems.size(); i++) {
                    String scope = selectedItems.get(i);
                    selectedScopes.append(scope + ",");
                }

                // Reached only after at least one item has been appended, so the buffer ends with
                // the comma being removed here.
                selectedScopes.delete(selectedScopes.length() - 1, selectedScopes.length());
            } else {
                selectedScopes.setLength(0);
            }
            Logger.log("com.velroza.kkmy", "sBuffer = " + selectedScopes.toString());
        }
    };



    private void setupViews() {
        title.set(mContext.getString(R.string.lb_company_req));
        // A status equal to the cooperation label hides the action area; an empty or null status
        // leaves actionVisibility at its VISIBLE default.
        if (!TextUtils.isEmpty(state.status)) {
            if (mContext
                    .getString(R.string.lb_cooperation)
                    .equals(state.status)) {
                state.actionVisibility.set(View.GONE);
            } else {
                state.actionVisibility.set(View.VISIBLE);
            }
        }
        // The format strings are cached here for showRelation, which fills them with the
        // supplier's allow code and goods count.
        allowCodeFormat = mContext.getString(R.string.allow_code);
        goodsCountFormat = mContext.getString(R.string.relation_com_number);
        expandableListView.setAdapter(adapter);
        // scopes was created empty in initData just before this, so this loop expands nothing
        // here; groups are expanded in showRelation once data arrives.
        if (scopes != null && scopes.size() > 0) {
            for (int i = 0; i < scopes.size(); i++) {
                expandableListView.expandGroup(i);
            }
        }

        // Returning true consumes every group click, so a tap can never collapse an expanded
        // group.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        loadRelation();
    }

    private void loadRelation() {
        // When offline, this shows a toast and returns before the progress indicator appears, so
        // nothing needs dismissing.
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("mphsess_id", session.getMphId());
        map.put("uId", session.getUid());
        // suId comes from the intent here; showRelation later replaces it with the server's value.
        map.put("suId", state.suId);
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, map);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/purchase/purchaseAdd.json");

        ResponseHandler<PurchaseRelationReqResponse> handler = new ResponseHandler<PurchaseRelationReqResponse>(mContext) {
            @Override
            public void onSuccess(PurchaseRelationReqResponse data) {
                // Progress is not dismissed here; onFinished and onError both dismiss it.
                showRelation(data);
            }

            @Override
            public void onError(String errorCode, String msg) {
                mContext.dismissProgress();
                Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        // the handler serves as both the success and the error listener
        executeRequest(new ApiRequest<PurchaseRelationReqResponse>(
                Request.Method.POST,
                url,
                PurchaseRelationReqResponse.class,
                handler,
                handler).setParams(params));

    }

    private void showRelation(PurchaseRelationReqResponse data) {
        // The getter chain expects body and result to be present; a null lsResult switches to the
        // empty state and hides both the content and the action area.
        relationResult = data.getBody().getResult().getLsResult();
        if (relationResult == null) {
            state.emptyVisibility.set(View.VISIBLE);
            state.contentVisibility.set(View.GONE);
            state.actionVisibility.set(View.GONE);
            return;
        }
        state.emptyVisibility.set(View.GONE);
        state.contentVisibility.set(View.VISIBLE);
        state.actionVisibility.set(View.VISIBLE);
        state.submitVisibility.set(View.VISIBLE);
        // Scopes are replaced only when the reply has a non-empty list; otherwise the previous
        // contents stay, which on first load means an empty list.
        if (relationResult.getShopPurviewList() != null && !relationResult.getShopPurviewList().isEmpty()) {
            List<PurchaseRelationReqResult.ReqScope> shopPurviewList = relationResult.getShopPurviewList();
            scopes.clear();
            scopes.addAll(shopPurviewList);
            adapter.notifyDataSetChanged();
        }
        // Only groups that have at least one child are expanded.
        if (scopes != null && scopes.size() > 0) {
            for (int i = 0; i < scopes.size(); i++) {
                if (scopes.get(i).getChildren() != null && scopes.get(i).getChildren().size() > 0) {
                    expandableListView.expandGroup(i);
                }
            }
        }

        // The colour span runs from index 5 to the end, so the first five characters keep the
        // default colour; a 12-character result, for example, greys out characters 5 to 11.
        String allowCode = String.format(allowCodeFormat, relationResult.getSuAllowCode());
        SpannableString allowCodeSpan = new SpannableString(allowCode);
        allowCodeSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_grey)), 5, allowCode.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        allowCodeText.set(allowCodeSpan);

        // The same five-character split is used for the goods count, which is coloured orange.
        String goodsCountMessage = String.format(goodsCountFormat, relationResult.getGoodsCount());
        SpannableString goodsCountSpan = new SpannableString(goodsCountMessage);
        goodsCountSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_orange)), 5, goodsCountMessage.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        goodsCountText.set(goodsCountSpan);

        // These values are kept for submitRelationRequest, which reads suId, suRequest and suName
        // from the state.
        state.suRequest = relationResult.getSuRequest();
        state.suName = relationResult.getSuName();
        state.suId = relationResult.getSuId();
        // The main text, logo, name and allow-code sections become visible only when the main text
        // is non-empty; otherwise they keep their GONE defaults. The text is indented with three
        // tab characters.
        if (!TextUtils.isEmpty(relationResult.getSuMain())) {
            state.mainTextVisibility.set(View.VISIBLE);
            state.logoVisibility.set(View.VISIBLE);
            state.nameVisibility.set(View.VISIBLE);
            state.allowCodeVisibility.set(View.VISIBLE);
            String mainText = relationResult.getSuMain();
            this.mainText.set("\t\t\t" + mainText);
        }

        logo.set(relationResult.getSuLogo());
        name.set(relationResult.getSuName());
    }


    /**
     * Its OK button opens the enterprise screen and finishes this one; its cancel button only
     * dismisses.
     */
    private void showPermissionDialog(String message) {
        if (dialog == null) {
            dialog = new CustomDialog(mContext, true);
        }
        dialog.setContent("申请采购权限", message);
        dialog.show();
        // Each listener dismisses the shared field rather than the dialog passed to the callback;
        // the buttons are set after show, on the same instance.
        dialog.setOkButton("去完善", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EnterpriseActivity.start(mContext);
                mContext.finish();
                PurchaseRelationRequestViewModel.this.dialog.dismiss();
            }
        });
        dialog.setCancelButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PurchaseRelationRequestViewModel.this.dialog.dismiss();
            }
        });
    }

    /**
     * Has a single OK button that only dismisses.
     */
    private void showInfoDialog(String message) {
        if (dialog == null) {
            dialog = new CustomDialog(mContext, false);
        }
        dialog.setContent("申请采购权限", message);
        dialog.show();
        dialog.setOkButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PurchaseRelationRequestViewModel.this.dialog.dismiss();
            }
        });
    }

    /**
     * mprPurview is the comma-joined scope string from selectedScopes.
     */
    private void submitRelationRequest(int suId, String mprPurview, String mprRequest,
                                       String suName) {
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }
        mContext.showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("mphsess_id", session.getMphId());
        map.put("uId", session.getUid());
        map.put("suId", suId);
        map.put("mprPurview", mprPurview);
        map.put("mprRequest", mprRequest);
        map.put("suName", suName);

        Log.i("test","申请采购 ====----"+ServerUrls.buildGatewayUrlNoParams(mContext, "/purchase/addPurchaseRelation.json"));

        Map<String, String> params = ApiRequests.buildRequestParams(mContext, map);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/purchase/addPurchaseRelation.json");


        ResponseHandler<PurchaseRelationReqResponse> handler = new ResponseHandler<PurchaseRelationReqResponse>(mContext) {
            @Override
            public void onSuccess(PurchaseRelationReqResponse data) {
                // Code 2 opens the permission dialog and code 3 the info dialog, both with the
                // server's message. Any other code counts as success, so changed is set and
                // finishWithResult returns RESULT_OK.
                int code = data.getBody().getResult().getCode();
                if (code == 2) {
                    showPermissionDialog(data.getBody().getResult().getMsg());
                } else if (code == 3) {
                    showInfoDialog(data.getBody().getResult().getMsg());
                } else {
                    Toast.makeText(mContext, "提交成功，等待审核", Toast.LENGTH_SHORT).show();
                    state.changed = true;
                    finishWithResult();
                }
            }

            @Override
            public void onError(String errorCode, String msg) {
                mContext.dismissProgress();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        executeRequest(new ApiRequest<PurchaseRelationReqResponse>(
                Request.Method.POST,
                url,
                PurchaseRelationReqResponse.class,
                handler,
                handler).setParams(params));

    }

    /**
     * Consumes only the back key and routes it through finishWithResult; any other key returns
     * false so the caller can handle it.
     */
    public boolean onKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return false;
    }

    /**
     * The result is set only when a submission succeeded; otherwise the activity finishes without
     * setting one here.
     */
    private void finishWithResult() {
        if (state.changed) {
            mContext.setResult(Activity.RESULT_OK);
        }
        mContext.finish();
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finishWithResult();
                break;
            case R.id.relative_title:
                Intent intent = new Intent(mContext,PurchaseRelationCompanyActivity.class);

                // These fields come from relationResult, so this case relies on a load having
                // already succeeded.
                String name = relationResult.getSuName();
                String allowCode = relationResult.getSuAllowCode();
                String companyLogo = relationResult.getSuLogo();
                String itemDesList = relationResult.getSuTxt();

                int likeCount = relationResult.getGoodsCount();
                intent.putExtra("suName", name);
                intent.putExtra("suAllowCode", allowCode);
                intent.putExtra("suLogo", companyLogo);
                intent.putExtra("suTxt",itemDesList);
                intent.putExtra("count",likeCount);

                mContext.startActivity(intent);
                break;
            case R.id.btn_comfirm_req:
                // Submits only when at least one scope is selected, using the supplier values that
                // showRelation stored in the state.
                if (selectedScopes != null && selectedScopes.length() > 0) {
                    submitRelationRequest(state.suId, selectedScopes.toString(), state.suRequest, state.suName);
                } else {
                    Toast.makeText(mContext, "请选择申请范围", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }
    // STATE ===================================================================================

    public static class ViewState {
        /**
         * Before data arrives, content and the action area are visible and every other section is
         * GONE.
         */
        public ObservableField<Integer> contentVisibility = new ObservableField<>(View.VISIBLE);
        public ObservableField<Integer> emptyVisibility = new ObservableField<>(View.GONE);
        public ObservableField<Integer> actionVisibility = new ObservableField<>(View.VISIBLE);
        public ObservableField<Integer> mainTextVisibility = new ObservableField<>(View.GONE);
        public ObservableField<Integer> logoVisibility = new ObservableField<>(View.GONE);
        public ObservableField<Integer> nameVisibility = new ObservableField<>(View.GONE);
        public ObservableField<Integer> allowCodeVisibility = new ObservableField<>(View.GONE);
        public ObservableField<Integer> submitVisibility = new ObservableField<>(View.GONE);
        /**
         * These private fields are read and written directly by the outer view model, which is
         * allowed because ViewState is nested in it.
         */
        private int suId;
        private String status;
        private String suRequest;
        private String suName;
        private boolean changed;
    }
}
