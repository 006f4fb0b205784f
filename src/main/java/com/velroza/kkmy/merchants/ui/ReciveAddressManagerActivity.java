/*
 * Lists a merchant's delivery addresses, lets the user add, edit or delete them, and can return
 * one chosen address to the caller. `start` passes the mode, a tracked address id and an edit
 * permission as extras. `initData` reads them, and `initListeners` builds the adapter before the
 * first `loadAddresses`, because the request callback refills `addressList` and redraws through
 * that adapter. Deleting, adding or editing an address reloads the whole list from the server.
 * Leaving through the back button or back key goes through `finishWithResult`, which can tell the
 * caller to refresh.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.DeliveryAddressInfo;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.AddressManagerResponse;
import com.velroza.kkmy.merchants.response.EditAddressResponse;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.adapter.AddressAdapter2;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.sollavex.kkmy.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReciveAddressManagerActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AddressAdapter2.OnAddressEditListener, AddressAdapter2.OnAddressDeleteListener {

    /**
     * Title-bar back button; its click goes through `finishWithResult`, the same as the hardware
     * back key.
     */
    private Button            backButton;
    /** 编辑 */
    private TextView          editView;
    private TextView          titleView;
    private Button            addButton;
    private LinearLayout      bottomLayout;
    private MyListView        addressListView;

    /**
     * Built in `initListeners` around `addressList`, so it always shows whatever that list holds
     * after the last successful load.
     */
    private AddressAdapter2   adapter;
    private List<DeliveryAddressInfo> addressList = new ArrayList<DeliveryAddressInfo>();

    /** 判断是不是选择地址回调*/
    private int type; //0或默认进该页面 ，1，选择地址进该页面
    /**
     * Address id supplied by the caller, -1 when absent; `deleteAddress` compares it with the
     * deleted id to decide whether the caller must refresh.
     */
    private int daId;
    /** 判断是不是删除地址（主界面默认地址的id） */
    private boolean refreshNeeded = false;  //不需要刷新界面
    /**
     * 0 for normal display and 1 for edit display; the title label flips it and the adapter is
     * told each time.
     */
    private int editMode; //编辑模式
    private MerchantInfoStore session;
    /**
     * When false, the title edit label and bottom add bar are hidden and the adapter is told
     * editing is off; see `refreshEditViews`.
     */
    private boolean canEditAddr = true;

    public static void start(Activity activity, int type, int requestCode, int daId, boolean canEditAddr) {
        Intent intent = new Intent(activity, ReciveAddressManagerActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("daId", daId);
        intent.putExtra("canEditAddr", canEditAddr);
        activity.startActivityForResult(intent, requestCode);
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            // The default of -1 is used when the caller passes no id, as through an Intent without
            // this extra.
            daId = intent.getIntExtra("daId", -1);
            canEditAddr = intent.getBooleanExtra("canEditAddr", true);
        }
    }

    private void loadAddresses() {
        // With no network the list is left as it was and only a toast is shown, with no progress
        // dialog.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_unavaiable, Toast.LENGTH_SHORT).show();
            return;
        }

        showProgress(null, null, true);
        String url = UrlBuilder.buildUrl(ReciveAddressManagerActivity.this, "/order/addList.json");
        Map<String, Object> params0 = new HashMap<String, Object>();
        // The server request carries only the session id and user id; the address list belongs to
        // that session's user.
        params0.put("mphsess_id", session.getSessionId());
        params0.put("uId",    session.getUserId());
        Map<String,String> params = RequestSigner.signParams(this, params0);
        RequestCallback<AddressManagerResponse> callback = new RequestCallback<AddressManagerResponse>(this) {

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            @Override
            public void onError(String rsponseCode, String message) {
                dismissProgress();
                Toast.makeText(ReciveAddressManagerActivity.this, getString(R.string.json_error), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(AddressManagerResponse data) {
                // The list is cleared before the null check, so a response without an address list
                // leaves the screen empty rather than stale.
                addressList.clear();
                List<DeliveryAddressInfo> list = data.getBody().getResult().getAddressList();
                if (list != null) {
                    addressList.addAll(list);
                    // Reapplies the current edit mode so rows drawn from new data match the title
                    // label's state.
                    adapter.setEditMode(editMode);
                }
                adapter.notifyDataSetChanged();
            }
        };
        // the callback serves as both the response and the error listener
        executeRequest(new ApiRequest(1, url, AddressManagerResponse.class, callback, callback).setParams(params));
    }

    /**
     * 刷新时直接回退
     */
    private void finishWithResult() {
        // Only when a deletion hit the caller's `daId` is a result Intent set, with extra
        // "reflesh" true and `RESULT_CANCELED`. Otherwise the activity finishes with no explicit
        // result. For example, opened with `daId` 42, deleting 42 and pressing back returns that
        // extra.
        if (refreshNeeded) {
            Intent intent = new Intent();
            intent.putExtra("reflesh", refreshNeeded);
            setResult(Activity.RESULT_CANCELED, intent);
        }
        finish();
    }

    private void refreshEditViews() {
        if (!canEditAddr) {
            // INVISIBLE keeps the label's space in the title bar, while GONE removes the bottom
            // add bar from the layout entirely.
            editView.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            editView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }

        adapter.setCanEdit(canEditAddr);
    }

    @Override
    protected void initData() {
        readIntent();
        // The adapter is given this list instance in `initListeners`, so the list must be created
        // here before the adapter is built.
        addressList = new ArrayList<DeliveryAddressInfo>();
        session = new MerchantInfoStore(this);
    }

    /**
     * Called only from the confirm dialog's positive button. On success it shows the server's
     * message and reloads the full list instead of removing the row locally.
     */
    public void deleteAddress(final int addressId) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_unavaiable, Toast.LENGTH_SHORT).show();
            return;
        }

        showProgress(null, null, true);
        String url = UrlBuilder.buildUrl(ReciveAddressManagerActivity.this, "/order/delAddress.json");
        Map<String, Object> params0 = new HashMap<String, Object>();
        params0.put("daId", addressId);
        Map<String,String> params = RequestSigner.signParams(this, params0);
        RequestCallback<EditAddressResponse> callback = new RequestCallback<EditAddressResponse>(this) {

            @Override
            public void onCompleted() {
                dismissProgress();
            }

            @Override
            public void onError(String rsponseCode, String message) {
                dismissProgress();
                Toast.makeText(ReciveAddressManagerActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(EditAddressResponse data) {
                String msg = data.getBody().getResult().getMsg();
                Toast.makeText(ReciveAddressManagerActivity.this, msg, Toast.LENGTH_SHORT).show();
                loadAddresses();
                // Deleting the address the caller passed in marks the caller's view as stale;
                // `finishWithResult` reports this later.
                if (daId == addressId) {
                    refreshNeeded = true;
                }
            }
        };
        executeRequest(new ApiRequest(1, url, EditAddressResponse.class, callback, callback).setParams(params));
    }

    @Override
    public void onAddressEdit(DeliveryAddressInfo addressInfo) {
        // Opens the edit screen for this row; when it returns `RESULT_OK` with request code 1,
        // `onActivityResult` reloads the list.
        NewReceiveAddressActivity.start(this, 1, addressInfo, 1);
    }

    @Override
    protected void initViews() {

        setContentView(R.layout.activity_recive_address_manager);
        backButton 		= (Button) 		findViewById(R.id.titlebar_back_btn);
        titleView 		= (TextView) 	findViewById(R.id.titlebar_title_tv);
        editView        = (TextView)    findViewById(R.id.titleBar_delete_tv);

        addButton       = (Button)      findViewById(R.id.bottom_add_btn);
        addressListView = (MyListView)  findViewById(R.id.addresslist_lv);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_ll);

        titleView.setText(getResources().getString(R.string.address_manager));
        editView.setVisibility(View.VISIBLE);
        // `editMode` is still 0 here on a fresh start, so the label normally starts as the edit
        // text.
        if (editMode == 1) {
            editView.setText(getResources().getString(R.string.complete));
        } else {
            editView.setText(getResources().getString(R.string.edit));
        }

    }

    @Override
    public void onAddressDelete(final int addressId) {
        // The address is deleted only through the positive button; cancelling just closes the
        // dialog.
        CustomDialog confirmDialog = new CustomDialog(this, true);
        confirmDialog.setTitleAndMessage(getString(R.string.prompt), getString(R.string.delete_promt));
        confirmDialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        confirmDialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteAddress(addressId);
            }
        });
        confirmDialog.show();
    }

    @Override
    protected void initListeners() {
        // The adapter must exist before `loadAddresses`, whose success callback calls
        // `setEditMode` and `notifyDataSetChanged` on it.
        adapter = new AddressAdapter2(this, addressList, editMode);
        addressListView.setAdapter(adapter);

        loadAddresses();

        adapter.setOnAddressEditListener((AddressAdapter2.OnAddressEditListener) this);
        adapter.setOnAddressDeleteListener((AddressAdapter2.OnAddressDeleteListener) this);
        backButton.setOnClickListener(this);
        editView.setOnClickListener(this);
        addButton.setOnClickListener(this);

        addressListView.setOnItemClickListener(this);

        // Applied last so the permission read from the Intent overrides the VISIBLE set in
        // `initViews`.
        refreshEditViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 1 or 2 triggers a reload; cancelled or unknown
        // results keep the current list.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: // 修改
                    loadAddresses();
                    break;
                case 2: // 新增
                    loadAddresses();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_add_btn:
                // The add screen is refused when exactly 10 addresses are loaded; a prompt is
                // shown instead.
                if (addressList.size() == 10) {
                    Toast.makeText(this, getResources().getString(R.string.add_address_promt), Toast.LENGTH_SHORT).show();
                    break;
                }
                NewReceiveAddressActivity.start(this, 2, null, 0);
                break;
            case R.id.titlebar_back_btn:
                finishWithResult();
                break;
            case R.id.titleBar_delete_tv:
                // Toggles between the two modes. The label text set here is a literal string,
                // while `initViews` uses string resources for the same states.
                if (editMode == 0) {
                    editMode = 1;
                    adapter.setEditMode(editMode);
                    adapter.notifyDataSetChanged();
                    editView.setText("完成");
                } else {
                    editMode = 0;
                    adapter.setEditMode(editMode);
                    adapter.notifyDataSetChanged();
                    editView.setText("编辑");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //用于选择收货地址
        if (type == 1) {
            Intent intent = new Intent();
            intent.putExtra("addressInfo", addressList.get(position));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is consumed and routed through `finishWithResult`, so the
        // refresh flag reaches the caller; repeats and other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishWithResult();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
