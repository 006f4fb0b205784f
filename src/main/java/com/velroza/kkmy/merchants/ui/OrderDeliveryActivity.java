/*
 * Lets a merchant pick one delivery staff member for an order and submit that choice. initData
 * reads the order id and tag from the launching intent and requests the staff list.
 * handleStaffList refills the shared staffs list that StaffListAdapter displays, and the adapter's
 * select callback stores the tapped entry in selectedStaff. The confirm button posts that choice
 * through submitSendStaff, and a successful reply shows a non-cancelable dialog whose button opens
 * the order manager and closes this screen. A zero order id or an empty staff list closes the
 * screen at once with a toast.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.view.activity.OrderManagerActivity;
import com.velroza.kkmy.merchants.bean.DeliveryStaff;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.DeliveryStaffListResponse;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.ui.adapter.StaffListAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderDeliveryActivity extends BaseActivity implements View.OnClickListener {

    private ListView staffListView;
    private Button confirmButton;
    private Button cancelButton;
    private TextView scrollTopText;

    private DeliveryStaff selectedStaff;
    /**
     * Backing list shared with staffAdapter; it is cleared and refilled in place so the adapter
     * keeps holding the same reference.
     */
    private ArrayList<DeliveryStaff> staffs;
    private StaffListAdapter staffAdapter;
    private int modifyTag;// 是否是修改配送员标识(不是修改是0；修改是1)

    // 订单号
    private String orderId;

    /**
     * The context must be an Activity because it is cast to call startActivityForResult. The order
     * id travels as an int extra that initData turns into a string, and the tag becomes modifyTag,
     * which is later sent as isModify.
     */
    public static void start(Context context, int orderId, int tag, int requestCode) {
        Intent intent = new Intent(context, OrderDeliveryActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("tag", tag);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {

        staffs = new ArrayList<DeliveryStaff>();
        // A missing extra reads as 0, which counts as an invalid order: the screen toasts and
        // finishes without sending any request. Any other value becomes the string kept in
        // orderId, so 1024 becomes "1024".
        int extraOrderId = getIntent().getIntExtra("orderId", 0);
        if (extraOrderId != 0) {
            orderId = extraOrderId + "";
            loadStaffList();
        } else {
            Toast.makeText(this, getString(R.string.orderId_error), Toast.LENGTH_SHORT).show();
            finish();
        }
        // A missing tag defaults to 1, so the screen submits as a modification unless the caller
        // passes 0.
        modifyTag = getIntent().getIntExtra("tag", 1);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_order_delivery_layout);
        staffListView = (ListView) findViewById(R.id.staff_list);
        confirmButton = (Button) findViewById(R.id.staff_confirm);
        cancelButton = (Button) findViewById(R.id.back_button);
        scrollTopText = (TextView) findViewById(R.id.scrool_top);
    }

    @Override
    protected void initListeners() {
        scrollTopText.setText(getString(R.string.list_scrool_top));
        scrollTopText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The adapter wraps the same staffs list that handleStaffList refills, so a staff-list
        // reply needs staffAdapter to exist by the time it arrives.
        staffAdapter = new StaffListAdapter(this, staffs, staffSelectListener);
        staffListView.setAdapter(staffAdapter);
    }

    /**
     * Receives the staff member tapped in the list, remembers it for submitSendStaff and refreshes
     * the highlight.
     */
    StaffListAdapter.OnStaffSelectListener staffSelectListener = new StaffListAdapter.OnStaffSelectListener() {

        @Override
        public void onStaffSelected(DeliveryStaff staff) {
            selectedStaff = staff;
            updateSelection(selectedStaff);
        }
    };

    /**
     * Marks each entry whose merchantStaffId equals the chosen one and clears all others, then
     * redraws the list. Entries with a null id are never marked, and if the chosen staff has a
     * null id nothing is marked even though selectedStaff still holds it.
     */
    private void updateSelection(DeliveryStaff staff) {
        for (DeliveryStaff item : staffs) {
            if (item.getMerchantStaffId() != null && item.getMerchantStaffId().equals(staff.getMerchantStaffId())) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
        staffAdapter.notifyDataSetChanged();
    }

    private void loadStaffList() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_SHORT).show();
            return;
        }

        // The progress shown here is hidden again in both onError and onCompleted.
        showProgress(null, null, true);
        Map<String, Object> params = new HashMap<String, Object>();
        // Only the merchant id is sent, and the map is signed by RequestSigner before it is
        // posted.
        params.put("merchantId", new MerchantInfoStore(this).getMerchantId());
        Map<String, String> signedParams = RequestSigner.sign(this, params);
        String urlString = UrlBuilder.build(this, "/merchantOrder/getMerchantStaffToSendOrder.do");

        RequestCallback callback = new RequestCallback(this) {
            @Override
            public void onSuccess(Object response) {
                handleStaffList((DeliveryStaffListResponse) response);
            }

            @Override
            public void onError(String code, String msg) {
                dismissProgress();
                Toast.makeText(OrderDeliveryActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }
        };
        // 1 = POST
        executeRequest(
            new ApiRequest(Request.Method.POST, urlString, DeliveryStaffListResponse.class, callback, callback).withParams(signedParams));
    }

    private void handleStaffList(DeliveryStaffListResponse response) {
        // An empty list means nobody can take the order, so the screen toasts and finishes.
        // Otherwise the new entries replace the old contents and the adapter redraws.
        if (response.getBody().getResult().getDatalist().size() == 0) {
            Toast.makeText(OrderDeliveryActivity.this, getString(R.string.work_staff_empty), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            staffs.clear();
            staffs.addAll(response.getBody().getResult().getDatalist());
            staffAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reached only from the confirm button once selectedStaff is non-null. Sends the order id,
     * modifyTag as isModify, the chosen staff's id as sendStaffId and the logged-in staff id from
     * MerchantInfoStore as prepareStaffId.
     */
    private void submitSendStaff() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_SHORT).show();
            return;
        }
        showProgress(null, null, true);
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("orderId", orderId);
        params.put("isModify", modifyTag);
        params.put("sendStaffId", selectedStaff.getMerchantStaffId());
        params.put("prepareStaffId", new MerchantInfoStore(OrderDeliveryActivity.this).getMerchantStaffId());
        Map<String, String> signedParams = RequestSigner.sign(OrderDeliveryActivity.this, params);
        String urlString = UrlBuilder.build(OrderDeliveryActivity.this, "/order/saveSendStaff.do");

        RequestCallback callback = new RequestCallback(OrderDeliveryActivity.this) {
            @Override
            public void onSuccess(Object response) {
                handleResponse((DefaultResponse) response);
            }

            @Override
            public void onError(String code, String msg) {
                dismissProgress();
                Toast.makeText(OrderDeliveryActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCompleted() {
                dismissProgress();
            }
        };
        // 1 = POST
        executeRequest(new ApiRequest(Request.Method.POST, urlString, DefaultResponse.class, callback, callback).withParams(signedParams));
    }

    /**
     * The reply body is not inspected; reaching onSuccess is enough to show the result dialog.
     */
    private void handleResponse(DefaultResponse response) {
        showResultDialog();
    }

    private void showResultDialog() {
        String content = "";
        // modifyTag 0 picks the delivery_success text and any other value picks delivery_update.
        // Either text is followed by the chosen staff name, or by nothing when selectedStaff is
        // null.
        if (modifyTag == 0) {
            content = getString(R.string.delivery_success) + (selectedStaff == null ? "" : selectedStaff.getName());
        } else {
            content = getString(R.string.delivery_update) + (selectedStaff == null ? "" : selectedStaff.getName());
        }
        CustomDialog dialog = new CustomDialog(OrderDeliveryActivity.this, false);
        dialog.setContent(getString(R.string.hint), content);
        // Because the dialog cannot be cancelled, its positive button is the only way out. That
        // button dismisses the dialog, passes 3 to OrderManagerActivity.startWithTab and then
        // finishes this screen.
        dialog.setCancelable(false);
        dialog.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                OrderManagerActivity.startWithTab(3, OrderDeliveryActivity.this);
                finish();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.scrool_top:
                // Jumps the staff list back to its first row.
                if (staffListView != null) {
                    staffListView.setSelection(0);
                }
                break;
            case R.id.back_button:
                finish();
                break;
            case R.id.staff_confirm:
                // Without a selection the confirm button only shows a hint toast and sends
                // nothing.
                if (selectedStaff == null) {
                    Toast.makeText(this, getString(R.string.select_staff), Toast.LENGTH_SHORT).show();
                } else {
                    submitSendStaff();
                }
                break;
        }
    }
}
