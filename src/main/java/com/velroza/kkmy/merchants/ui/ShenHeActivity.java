/*
 * Shows an invited staff member's details, passed in through the intent as a serialized
 * MerchantStaffInfo, and lets the merchant edit the name, pick a role and confirm. The role list
 * is fetched from findAllRoles as soon as listeners are attached. fillRoles keeps two
 * index-aligned lists, and the role dialog reads both of them. Confirm checks the name and role
 * label, then posts the staff id, invite relation id, roleId and name to insertStaff. On success
 * it returns RESULT_OK to the activity that called start.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.MerchantStaffInfo;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.listener.ItemSelectListener;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.result.RoleResponse;
import com.velroza.kkmy.merchants.response.result.RoleResult;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.SingleChoiceDialog;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.sollavex.kkmy.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShenHeActivity extends BaseActivity implements View.OnClickListener {

    private Button backButton;
    private TextView titleText;
    private EditText staffNameInput;
    private TextView sexText;
    private TextView oldTelText;
    private TextView oldAddressText;
    private TextView merchantNameText;
    private TextView roleText;

    /**
     * Id of the chosen role, 0 until the dialog reports a pick. It is sent as roleId on confirm
     * and handed back to the dialog as its current choice.
     */
    private int roleId;
    private Button cancelButton;
    private Button confirmButton;

    private MerchantInfoStore accountManager;

    private MerchantStaffInfo staffInfo;

    /**
     * Parallel to roles: roleNames.get(i) is the label shown for roles.get(i), and the dialog
     * listener reads both lists at the same index.
     */
    private List<String> roleNames = new ArrayList<String>();

    private List<RoleResult.RoleInfo> roles = new ArrayList<RoleResult.RoleInfo>();

    @Override
    protected void initData() {
        accountManager = new MerchantInfoStore(this);
    }

    @Override
    protected void initViews() {
        // Read before the views below show the invitee's data.
        Intent intent = getIntent();
        // With no intent or no such extra, staffInfo stays null and the fields keep their layout
        // defaults.
        if (intent != null) {
            staffInfo = (MerchantStaffInfo) intent.getSerializableExtra("MerchantStaffInfo");
        }
        setContentView(R.layout.activity_shenhe);
        backButton = (Button) findViewById(R.id.back);
        titleText = (TextView) findViewById(R.id.title);

        staffNameInput = (EditText) findViewById(R.id.staff_name_extra);
        sexText = (TextView) findViewById(R.id.sex);
        oldTelText = (TextView) findViewById(R.id.old_staff_tel);
        oldAddressText = (TextView) findViewById(R.id.old_staff_address);
        merchantNameText = (TextView) findViewById(R.id.merchant_name_extra);
        roleText = (TextView) findViewById(R.id.role_extra);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        confirmButton = (Button) findViewById(R.id.btn_feature);

        titleText.setText("验证");
        if (staffInfo != null) {
            staffNameInput.setText(staffInfo.getOldStaffName());
            sexText.setText(staffInfo.getSexStr());
            oldTelText.setText(staffInfo.getOldStaffTel());
            oldAddressText.setText(staffInfo.getOldStaffAddress());
            merchantNameText.setText(staffInfo.getMerchantName());
        }

        // The role label starts as the placeholder prompt that isRoleUnselected looks for, so
        // confirm is refused until a role is picked.
        roleText.setText("请点击选择角色");
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        roleText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // Until this response fills roleNames, tapping the role label does nothing.
        loadRoles();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.role_extra:
                showRoleDialog();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            // The name field is checked first, then whether the role label still shows the
            // placeholder. Only when both pass does it post, using the uid and invite relation id
            // from the intent's staff info.
            case R.id.btn_feature:
                if (TextUtils.isEmpty(staffNameInput.getText().toString())) {
                    Toast.makeText(this, "员工姓名不能为空", Toast.LENGTH_SHORT).show();
                } else if (isRoleUnselected(roleText.getText().toString())) {
                    Toast.makeText(this, "请点击选择角色", Toast.LENGTH_SHORT).show();
                } else {
                    insertStaff(staffInfo.getUid(), staffInfo.getInviteRelationId());
                }
                break;
        }
    }

    /**
     * The context is cast to Activity so the result comes back to that activity; any other kind of
     * context fails with a ClassCastException.
     */
    public static void start(Context context, MerchantStaffInfo staffInfo, int requestCode) {
        Intent intent = new Intent(context, ShenHeActivity.class);
        intent.putExtra("MerchantStaffInfo", staffInfo);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * If the response, its body or its result is null, both lists are left as they were. Otherwise
     * roles is cleared and refilled, and each role's name is appended to roleNames in the same
     * order, so the two lists share indexes.
     */
    private void fillRoles(RoleResponse response) {
        if (response == null || response.getBody() == null || response.getBody().getResult() == null) {
            return;
        }

        List<RoleResult.RoleInfo> roleInfos = response.getBody().getResult().getRoles();
        roles.clear();
        roles.addAll(roleInfos);
        for (RoleResult.RoleInfo info : roleInfos) {
            roleNames.add(info.getRoleName());
        }
    }

    /**
     * The placeholder literal here must match the one set in initViews; an empty label also counts
     * as no role chosen.
     */
    private boolean isRoleUnselected(String roleStr) {
        return TextUtils.isEmpty(roleStr) || "请点击选择角色".equals(roleStr);
    }

    /**
     * Returns without a dialog until roles have loaded.
     */
    private void showRoleDialog() {
        if (roleNames == null || roleNames.size() == 0) {
            return;
        }

        final SingleChoiceDialog dialog = new SingleChoiceDialog(this, R.style.CustomProgressDialog, roleId, "角色选择", roleNames);
        dialog.setItemSelectListener(new ItemSelectListener() {

            @Override
            public void onItemSelected(int position) {
                // The dialog's position is taken as one-based: position 1 selects roles.get(0) and
                // roleNames.get(0), whose id and name become roleId and the label.
                roleId = roles.get(position - 1).getId();
                roleText.setText(roleNames.get(position - 1));
                dialog.dismiss();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Posts a signed, empty parameter map to findAllRoles; with no network only a toast is shown.
     * onSuccess casts to RoleResponse, which must match the class given to ApiRequest, and passes
     * it to fillRoles.
     */
    private void loadRoles() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_invalid_tips, Toast.LENGTH_SHORT).show();
        } else {
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            Map<String, String> signedMap = RequestSigner.signParams(this, paramsMap);

            String url = UrlBuilder.buildUrl(this, "/merchantStaff/findAllRoles.do");
            Logger.info("com.velroza.kkmy", "获取角色接口" + UrlBuilder.buildUrlWithParams(this, "/merchantStaff/findAllRoles.do", paramsMap));

            RequestCallback listener = new RequestCallback(ShenHeActivity.this) {

                public void handleResponse(RoleResponse response) {
                    fillRoles(response);
                }

                @Override
                public void onCompleted() {
                    ShenHeActivity.this.dismissProgress();
                }

                @Override
                public void onError(String code, String message) {
                    ShenHeActivity.this.dismissProgress();
                    Toast.makeText(ShenHeActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Object response) {
                    handleResponse((RoleResponse) response);
                }
            };

            ApiRequest request = new ApiRequest(Request.Method.POST, url, RoleResponse.class, listener, listener);
            executeRequest(request.setParams(signedMap));
        }
    }

    /**
     * Shows a progress dialog, then posts the staff id, the selected roleId, the invite relation
     * id and the name as currently typed, so an edited name replaces the one from the invite. The
     * request carries the signed map, not paramsMap.
     */
    private void insertStaff(int newStaffId, String inviteId) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_invalid_tips, Toast.LENGTH_SHORT).show();
        } else {
            showProgress(null, null, true);
            Map<String, Object> paramsMap = new HashMap<String, Object>();
            paramsMap.put("merchantStaffId", newStaffId);
            paramsMap.put("roleId", roleId);
            paramsMap.put("inviteRelationId", inviteId);

            paramsMap.put("name", staffNameInput.getText().toString());

            Map<String, String> signedMap = RequestSigner.signParams(this, paramsMap);

            String url = UrlBuilder.buildUrl(this, "/merchantStaff/insertStaff.do");
            RequestCallback listener = new RequestCallback(ShenHeActivity.this) {
                // On success the server's message is toasted, RESULT_OK is set for the caller of
                // start, and the screen closes.
                public void handleResponse(DefaultResponse response) {
                    Toast.makeText(ShenHeActivity.this, response.getBody().getMessage(), Toast.LENGTH_SHORT).show();
                    ShenHeActivity.this.setResult(RESULT_OK);
                    ShenHeActivity.this.finish();
                }

                @Override
                public void onCompleted() {
                    ShenHeActivity.this.dismissProgress();
                }

                @Override
                public void onError(String code, String message) {
                    ShenHeActivity.this.dismissProgress();
                    Toast.makeText(ShenHeActivity.this, message, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(Object response) {
                    handleResponse((DefaultResponse) response);
                }
            };

            ApiRequest request = new ApiRequest(Request.Method.POST, url, DefaultResponse.class, listener, listener);
            executeRequest(request.setParams(signedMap));
        }
    }
}
