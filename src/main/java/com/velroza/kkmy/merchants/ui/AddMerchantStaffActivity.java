/*
 * A single screen either creates a merchant staff account or edits an existing one, chosen by the
 * fromTag extra. In add mode it collects username, password, role, name, phone and account type,
 * then posts to createChildAccount.do. In edit mode it pre-fills the form from the passed
 * MerchantStaffInfo and posts to updateChildAccount.do. Both paths chain into updateStaffRole,
 * which sends the role, status and name and, on success, returns RESULT_OK and finishes. The role
 * list is fetched once when the listeners are set up, and the role picker opens only after that
 * list has entries.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.MerchantStaffInfo;
import com.velroza.kkmy.merchants.listener.ItemSelectListener;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.listener.OnRequestErrorListener;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.CreateMerchantStaffResponse;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.result.RoleResponse;
import com.velroza.kkmy.merchants.response.result.RoleResult;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.RoleSelectDialog;
import com.velroza.kkmy.merchants.ui.widget.SingleChoiceDialog;
import com.sollavex.kkmy.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Click handling for back, role, user type and submit is routed through this activity's own
 * onClick, registered in initListeners.
 */
public class AddMerchantStaffActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 0 means add mode; any other value means edit mode, which switches the visible sections, the
     * title and the request used by submitStaff.
     */
    private int fromTag;
    /**
     * Null in add mode, because startAddForResult puts no merchantStaffInfo extra; edit-mode code
     * guards every use with a null check.
     */
    private MerchantStaffInfo staffInfo;
    private Button backButton;
    private Button submitButton;
    private TextView titleView;
    private LinearLayout modifyLayout;
    private TextView statusView;
    private LinearLayout passwordLayout;
    private EditText usernameInput;
    private EditText passwordInput;
    private TextView roleView;
    private EditText nameInput;
    private EditText telInput;
    private View dividerView;
    private TextView userTypeView;
    /**
     * Supplies the parent uid and eId sent when a child account is created.
     */
    private MerchantInfoStore accountSession;

    /**
     * These four fields are filled only by validateInput, so submitStaff and updateStaffRole read
     * whatever the last successful validation stored.
     */
    private String username;
    private String password;
    private String staffName;
    private String phone;

    /** 1店员 2总账号 */
    private int staffUserType;
    /**
     * Role id sent as roleId by updateStaffRole; in edit mode it starts from the staff's old type
     * and changes only through the role picker.
     */
    private int roleId;
    /**
     * Filled in place by loadRoles and handed to RoleSelectDialog, so the list object itself is
     * never replaced.
     */
    private List<RoleResult.RoleInfo> roleList = new ArrayList<RoleResult.RoleInfo>();


    /**
     * The context is cast to Activity, so callers must pass an Activity or the cast throws
     * ClassCastException.
     */
    public static void startAddForResult(Context context, int fromTag, int requestCode) {
        Intent intent = new Intent(context, AddMerchantStaffActivity.class);
        intent.putExtra("fromTag", fromTag); // fromTag为0，新增，否则编辑
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * staffInfo travels as a Serializable extra and is read back in readIntentExtras with
     * getSerializableExtra.
     */
    public static void startEditForResult(Context context, int fromTag, MerchantStaffInfo staffInfo, int requestCode) {
        Intent intent = new Intent(context, AddMerchantStaffActivity.class);
        intent.putExtra("fromTag", fromTag); // fromTag为0，新增，否则编辑
        intent.putExtra("merchantStaffInfo", staffInfo);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        accountSession = new MerchantInfoStore(this);
        readIntentExtras();
    }

    /**
     * A missing fromTag defaults to 0, so an intent without extras opens in add mode.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        fromTag = intent.getIntExtra("fromTag", 0);
        staffInfo = (MerchantStaffInfo) intent.getSerializableExtra("merchantStaffInfo");
    }

    @Override
    protected void initViews() {
        // ADJUST_PAN pans the window rather than resizing it when the soft keyboard opens over the
        // form fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_add_edit_staff);
        backButton = (Button) findViewById(R.id.btn_back);
        submitButton = (Button) findViewById(R.id.btn_submit);
        titleView = (TextView) findViewById(R.id.tv_title);
        modifyLayout = (LinearLayout) findViewById(R.id.ll_modify);
        statusView = (TextView) findViewById(R.id.tv_status);
        passwordLayout = (LinearLayout) findViewById(R.id.ll_password);
        dividerView = findViewById(R.id.view_divider);
        usernameInput = (EditText) findViewById(R.id.edt_username);
        passwordInput = (EditText) findViewById(R.id.edt_password);
        roleView = (TextView) findViewById(R.id.edt_role);
        nameInput = (EditText) findViewById(R.id.edt_name);
        telInput = (EditText) findViewById(R.id.edt_tel);
        userTypeView = (TextView) findViewById(R.id.edt_user_type);
    }

    /**
     * Relies on fromTag and staffInfo already being read and on the views already being bound,
     * since it both configures the layout and attaches the listeners.
     */
    @Override
    protected void initListeners() {

        // Add mode hides the status row and shows the password row; edit mode does the reverse, so
        // validateInput's password check only applies when adding.
        if (fromTag == 0) {
            modifyLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.VISIBLE);
            dividerView.setVisibility(View.VISIBLE);
            titleView.setText("添加新员工");
        } else {
            modifyLayout.setVisibility(View.VISIBLE);
            passwordLayout.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
            titleView.setText("员工信息");

            /** 传入的用户类型加1后使用 */
            if (staffInfo != null) {
                // The stored type is shifted up by one, so an old value of 1 becomes 2, which this
                // screen treats as the manager account; updateStaffRole subtracts the one again.
                staffUserType = staffInfo.getOldStaffUserType() + 1;
            }

            // The status label and its colour are chosen from the same staffUserType value: 2
            // shows the red text, anything else the orange one.
            if (staffUserType == 2) {
                statusView.setText("停用");
                statusView.setTextColor(getResources().getColor(R.color.red));
            } else {
                statusView.setText("启用");
                statusView.setTextColor(getResources().getColor(R.color.orange));
            }

            userTypeView.setText(staffUserType == 2 ? getString(R.string.mgr_account) : getString(R.string.staff_account));
            if (staffInfo != null) {
                // The role id and the visible role name are restored together, so submitting
                // without reopening the picker keeps the existing role.
                roleId = staffInfo.getOldStaffType();
                usernameInput.setText(staffInfo.getOldStaffUser());
                roleView.setText(staffInfo.getRoleName());
                nameInput.setText(staffInfo.getOldStaffName());
                telInput.setText(staffInfo.getOldStaffTel());
            }
        }

        backButton.setOnClickListener(this);
        roleView.setOnClickListener(this);
        userTypeView.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Called in both modes, so the role list is requested every time this setup runs.
        loadRoles();
    }

    /**
     * Kept as a field so the anonymous listener in showRolePicker can dismiss the dialog it
     * belongs to.
     */
    private RoleSelectDialog rolePicker;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.edt_role:
                // Tapping the role field does nothing until loadRoles has filled roleList, for
                // example when the network was unavailable or the request failed.
                if (roleList != null && roleList.size() != 0) {
                    showRolePicker();
                }
                break;

            case R.id.edt_user_type:
                showUserTypePicker();
                break;

            case R.id.btn_submit:
                // validateInput also stores the trimmed inputs into fields, so it must run before
                // submitStaff reads them.
                if (validateInput()) {
                    submitStaff();
                }
                break;

        }
    }

    /**
     * Held as a field for the same reason as rolePicker: the selection callback dismisses it.
     */
    SingleChoiceDialog typePicker;

    private void showUserTypePicker() {
        List<String> list = new ArrayList<String>();
        list.add(getString(R.string.staff_account));
        list.add(getString(R.string.mgr_account));
        // The current staffUserType is passed as the pre-selected index into a two-item list in
        // which index 0 is the staff account and index 1 is the manager account.
        typePicker = new SingleChoiceDialog(this, R.style.CustomDialogStyle, staffUserType, getString(R.string.pick_user_type), list);
        typePicker.setItemSelectListener(new ItemSelectListener() {

            @Override
            public void onItemSelected(int position) {
                // The picked list position is stored unchanged as staffUserType, and the label
                // shows the manager text only when that value equals 2.
                staffUserType = position;
                userTypeView.setText(staffUserType == 2 ? getString(R.string.mgr_account) : getString(R.string.staff_account));
                typePicker.dismiss();
            }

            @Override
            public void onCancel() {
                typePicker.dismiss();
            }
        });
        typePicker.show();
    }

    /**
     * 展开角色选取器
     */
    private void showRolePicker() {
        // A new dialog is built on every open, with the current roleId passed as the initial
        // selection.
        rolePicker = new RoleSelectDialog(this, R.style.CustomDialogStyle, roleId, getString(R.string.pick_role), roleList);
        rolePicker.setRoleListener(new OnRequestErrorListener() {
            @Override
            public void onError(int roleId, String rolename) {
                // In this listener onError carries the chosen role id and name; both are stored so
                // the visible text and the id sent later stay in step.
                AddMerchantStaffActivity.this.roleId = roleId;
                roleView.setText(rolename);
                rolePicker.dismiss();
            }

            @Override
            public void onComplete() {
                rolePicker.dismiss();
            }
        });
        rolePicker.show();
    }

    /**
     * 获取角色列表
     */
    private void loadRoles() {
        // Without a network the method returns after a toast and never sends the request, leaving
        // roleList empty and the role picker disabled.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        // The empty parameter map is still passed through RequestSigner, and the signed map is
        // what gets posted.
        Map<String, String> signedParams = RequestSigner.sign(this, params);
        String url = UrlBuilder.buildUrl(this, "/merchantStaff/findAllRoles.do");
        Logger.info("com.velroza.kkmy", "获取角色接口" + UrlBuilder.buildUrlWithParams(this, "/merchantStaff/findAllRoles.do", params));
        RequestCallback<RoleResponse> loadRolesCallback = new RequestCallback<RoleResponse>(this) {
            @Override
            public void onSuccess(RoleResponse response) {
                // A response with a missing body or result leaves the existing roleList untouched;
                // otherwise its contents are replaced, not appended.
                if (response != null && response.getBody() != null && response.getBody().getResult() != null) {
                    List<RoleResult.RoleInfo> roles = response.getBody().getResult().getRoles();
                    roleList.clear();
                    roleList.addAll(roles);
                }
                dismissProgress();
            }

            @Override
            public void onError(String code, String message) {
                dismissProgress();
                Toast.makeText(AddMerchantStaffActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }
        };
        // 1: POST
        ApiRequest<RoleResponse> loadRolesJsonRequest = new ApiRequest<>(Request.Method.POST, url, RoleResponse.class, loadRolesCallback, loadRolesCallback);
        loadRolesJsonRequest.setParams(signedParams);
        executeRequest(loadRolesJsonRequest);
    }


    /**
     * Shows the progress indicator, then sends either the create or the update request depending
     * on fromTag; each success path goes on to updateStaffRole.
     */
    private void submitStaff(){
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }

        showProgress(null, null, true);
        // Add mode: the new account is created under the logged-in merchant through parentId and
        // eId.
        if (fromTag == 0) {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("mobile", phone);
            params.put("username", username);
            params.put("password", password);
            // The create request always sends userType 1 and an empty email, whatever the type
            // picker shows; the picked type reaches the server only later, as staffStatus.
            params.put("userType", 1);
            params.put("parentId", accountSession.getUid());
            params.put("email", "");
            params.put("eId",accountSession.getEId());

            Map<String, String> signedParams = RequestSigner.sign(this, params);
            String url = UrlBuilder.buildAccountUrl(this, "/userInfos/createChildAccount.do");
            // The log line is built from a copy with the password removed, while signedParams
            // still carries it.
            Map<String, Object> logParams = new HashMap<String, Object>(params);
            logParams.remove("password");
            Logger.info("test", UrlBuilder.buildAccountUrlWithParams(this, "/userInfos/createChildAccount.do", logParams));

            RequestCallback<CreateMerchantStaffResponse> dataRequestCallback = new RequestCallback<CreateMerchantStaffResponse>(this) {
                @Override
                public void onSuccess(CreateMerchantStaffResponse response) {
                    // The create response's result is taken as the new account's uid, which the
                    // role update needs.
                    int responseUid = response.getBody().getResult();
                    updateStaffRole(responseUid);
                }

                @Override
                public void onError(String code, String message) {
                    Toast.makeText(AddMerchantStaffActivity.this, message, Toast.LENGTH_LONG).show();
                    dismissProgress();
                }

                @Override
                public void onCompleted() {
                    dismissProgress();
                }
            };
            // 1: POST
            ApiRequest<CreateMerchantStaffResponse> dataRequest = new ApiRequest<>(Request.Method.POST, url, CreateMerchantStaffResponse.class, dataRequestCallback, dataRequestCallback);
            dataRequest.setParams(signedParams);
            executeRequest(dataRequest);
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            // Edit mode: the uid is added only when staffInfo exists; the request is sent either
            // way.
            if (staffInfo != null) {
                params.put("uid", staffInfo.getOldUid());
            }
            params.put("mobile", phone);
            params.put("username", username);

            Map<String, String> signedParams = RequestSigner.sign(this, params);
            String url = UrlBuilder.buildAccountUrl(this, "/userInfos/updateChildAccount.do");
            Logger.info("test", UrlBuilder.buildAccountUrlWithParams(this, "/userInfos/updateChildAccount.do", params));
            RequestCallback<DefaultResponse> submitStaffRequestCallback = new RequestCallback<DefaultResponse>(this) {
                @Override
                public void onSuccess(DefaultResponse response) {
                    // The role update needs the existing uid; without staffInfo the chain stops
                    // here and only the server's message is shown.
                    if (staffInfo!=null) {
                        updateStaffRole(staffInfo.getOldUid());
                    } else {
                        Toast.makeText(AddMerchantStaffActivity.this, response.getBody().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(String code, String message) {
                    Toast.makeText(AddMerchantStaffActivity.this, message, Toast.LENGTH_LONG).show();
                    dismissProgress();
                }

                @Override
                public void onCompleted() {
                    dismissProgress();
                }
            };
            // 1: POST
            ApiRequest<DefaultResponse> submitStaffRequest = new ApiRequest<>(Request.Method.POST, url, DefaultResponse.class, submitStaffRequestCallback, submitStaffRequestCallback);
            submitStaffRequest.setParams(signedParams);
            executeRequest(submitStaffRequest);
        }
    }


    /**
     * Second step for both add and edit: attaches role, status and display name to the uid
     * produced or kept by submitStaff.
     */
    private void updateStaffRole(int responseUid) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("uid", responseUid);
        params.put("roleId", roleId);
        // staffStatus is staffUserType minus one, undoing the shift made in initListeners; for
        // example, staffUserType 2 is sent as 1 and 1 as 0.
        params.put("staffStatus",(staffUserType-1));
        params.put("merchantStaffName",staffName);
        Map<String, String> signedParams = RequestSigner.sign(this, params);
        String url = UrlBuilder.buildAccountUrl(this, "/userInfos/updateUserRole.do");
        Logger.info("test", UrlBuilder.buildAccountUrlWithParams(this, "/userInfos/updateUserRole.do", params));
        RequestCallback<DefaultResponse> dataRequestCallback = new RequestCallback<DefaultResponse>(this) {
            @Override
            public void onSuccess(DefaultResponse response) {
                Toast.makeText(AddMerchantStaffActivity.this, response.getBody().getMessage(), Toast.LENGTH_SHORT).show();
                // RESULT_OK lets the activity that started this screen with startActivityForResult
                // know the staff list changed.
                setResult(RESULT_OK);
                finish();
                dismissProgress();
            }

            @Override
            public void onError(String code, String message) {
                Toast.makeText(AddMerchantStaffActivity.this, message, Toast.LENGTH_LONG).show();
                dismissProgress();
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }
        };
        // 1: POST
        ApiRequest<DefaultResponse> dataRequest = new ApiRequest<DefaultResponse>(Request.Method.POST, url, DefaultResponse.class, dataRequestCallback, dataRequestCallback);
        dataRequest.setParams(signedParams);
        executeRequest(dataRequest);
    }
    /**
     * 校验输入
     * @return true:校验通过，false:未通过
     */
    private boolean validateInput() {
        // Each check trims the text and stops at the first empty field; every failure shows the
        // same tel_empty message, so the toast does not say which field is empty.
        username = usernameInput.getText().toString().trim();
        Logger.debug("test","staffUser   " + username);
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(this, R.string.tel_empty, Toast.LENGTH_SHORT).show();
            return false;
        }

        // The role is checked only through its visible text, not through roleId.
        String staffType = roleView.getText().toString().trim();
        Logger.debug("test","staffType   " + staffType);
        if (TextUtils.isEmpty(staffType)) {
            Toast.makeText(this, R.string.tel_empty, Toast.LENGTH_SHORT).show();
            return false;
        }

        staffName = nameInput.getText().toString().trim();
        Logger.debug("test","staffName   " + staffName);
        if (TextUtils.isEmpty(staffName)) {
            Toast.makeText(this, R.string.tel_empty, Toast.LENGTH_SHORT).show();
            return false;
        }

        phone = telInput.getText().toString().trim();
        Logger.debug("test","staffTel   " + phone);
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.tel_empty, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Only non-empty label text is required here; the label's value is not mapped back to
        // staffUserType.
        String staffUserTypeStr = userTypeView.getText().toString().trim();
        Logger.debug("test","staffUserType   " + staffUserTypeStr);

        if (TextUtils.isEmpty(staffUserTypeStr)) {
            Toast.makeText(this, R.string.tel_empty, Toast.LENGTH_SHORT).show();
            return false;
        }

        // The password is always read, but it is required only while its row is visible, which is
        // add mode alone.
        password = passwordInput.getText().toString().trim();
        if (passwordLayout.getVisibility()==View.VISIBLE) {
            if(TextUtils.isEmpty(password)) {
                Toast.makeText(this, R.string.tel_empty, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

}
