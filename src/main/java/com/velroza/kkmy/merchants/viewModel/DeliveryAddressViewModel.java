/*
 * Manages the merchant's delivery address list screen. It reads the launch intent, fetches the
 * addresses from the gateway, and lets the user toggle edit mode or add, edit and delete entries;
 * in picking mode a tapped address goes back to the caller. Every list change ends in
 * loadAddresses, which refills the shared addresses list that the adapter displays, so deletes and
 * returns from the add or edit screen all trigger a fresh fetch. needRefresh records that a load
 * or a relevant delete happened, and finishWithResult reports it on back navigation. setupView
 * must run after construction, because it builds the title bar that updateViewState and the load
 * callbacks write to.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ObservableInt;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.bean.DeliveryAddressInfo;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.AddressManagerResponse;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.view.activity.AddOrEditReceiveAddressActivity;
import com.velroza.kkmy.merchants.view.adapter.DeliveryAddressAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ListPanelBinding2;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址视图模型
 */
public class DeliveryAddressViewModel extends ViewModel implements DeliveryAddressAdapter.OnAddressActionListener {
    /**
     * Defaults to 0 when the intent has no type extra, and then item taps in returnSelectedAddress
     * have no effect.
     */
    private int type;   //当type为1的时候，点击条目返回所选地址
    private DeliveryAddressAdapter addressAdapter;//地址管理
    private List<DeliveryAddressInfo> addresses;
    private MerchantInfoStore userSession;
    public TitleBarViewModel titleBar;
    /*编辑状态自己的，0未编辑，1编辑*/
    private int editMode;
    /**
     * Address id the caller marked as selected, or -1 when none was passed; deleting this id flags
     * the result for refresh.
     */
    private int selectedAddressId;
    /**
     * Set by every successful list load and by deleting the selected address; when true,
     * finishWithResult adds the reflesh extra to the result.
     */
    private boolean needRefresh = false;
    /**
     * Read from the intent and true by default; false hides the add button and is passed on to the
     * adapter.
     */
    private boolean canEdit = true;

    /**
     * Starts hidden and is set to visible after every successful load, whatever the count.
     */
    public final ObservableInt emptyVisibility = new ObservableInt(View.GONE);
    /**
     * Bound to the add button; updateViewState hides it when canEdit is false.
     */
    public final ObservableInt addButtonVisibility = new ObservableInt(View.VISIBLE);

    /**
     * Reads the intent right away, so the list, adapter and session exist before setupView is
     * called.
     */
    public DeliveryAddressViewModel(BaseActivity context) {
        super(context);
        initFromIntent();
    }

    /**
     * Takes the mode, selected id and edit permission from the launch intent, then creates the
     * shared list, adapter and session; with no intent it returns before creating any of them.
     */
    private void initFromIntent() {
        Intent intent = mContext.getIntent();
        if (intent == null) {
            return;
        }
        type = intent.getIntExtra("type", 0);
        selectedAddressId = intent.getIntExtra("daId", -1);
        canEdit = intent.getBooleanExtra("canEdit", true);
        userSession = new MerchantInfoStore(mContext);
        addresses = new ArrayList<>();
        // The adapter holds the same list instance that loads refill, so notifyDataSetChanged
        // alone shows new data; it starts in mode 0 because editMode is still unset.
        addressAdapter = new DeliveryAddressAdapter(mContext, addresses, editMode);
        // This view model receives the adapter's delete and edit callbacks.
        addressAdapter.setOnAddressActionListener(this);
    }

    /**
     * Builds the title bar, attaches the adapter to the list and starts the first load; the title
     * bar must exist before updateViewState and the load callbacks use it.
     */
    public void setupView(ListPanelBinding2 binding) {
        titleBar = new TitleBarViewModel(mContext);
        titleBar.title.set(mContext.getString(R.string.receive_manager));
        titleBar.rightButtonVisibility.set(View.VISIBLE);
        // The right button label mirrors the current edit mode.
        if (editMode == 1) {
            titleBar.rightText.set(mContext.getString(R.string.finsh_edit));
        } else {
            titleBar.rightText.set(mContext.getString(R.string.edit_address));
        }
        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                finishWithResult();
            }

            @Override
            public void onTitleRightClick() {
                super.onTitleRightClick();
                // Toggles between view (0) and edit (1). The new mode is pushed to the adapter and
                // the rows are redrawn before the label swaps.
                if (editMode == 0) {
                    editMode = 1;
                    addressAdapter.setEditMode(editMode);
                    addressAdapter.notifyDataSetChanged();
                    titleBar.rightText.set(mContext.getString(R.string.finsh_edit));
                } else {
                    editMode = 0;
                    addressAdapter.setEditMode(editMode);
                    addressAdapter.notifyDataSetChanged();
                    titleBar.rightText.set(mContext.getString(R.string.edit_address));
                }
            }
        });
        binding.listView.setAdapter(addressAdapter);
        updateViewState();
        // The first fetch starts only after the adapter is attached, so its result appears
        // directly in the list.
        loadAddresses();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_btn:
                // With 10 addresses already listed, a toast appears instead of the add screen.
                if (addresses.size() == 10) {
                    Toast.makeText(mContext, mContext.getString(R.string.receive_enough), Toast.LENGTH_SHORT).show();
                } else {
                    // onActivityResult reloads on RESULT_OK for codes 1 and 2, which are the first
                    // values passed here for edit and add; the current count is passed along as
                    // well.
                    AddOrEditReceiveAddressActivity.start(mContext, 2, null, 0, addresses.size());
                }
                break;
        }
        // Tracking runs for every clicked view, after the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDeleteAddress(final int addressId) {
        CustomDialog deleteDialog = new CustomDialog(mContext, true);
        deleteDialog.setContent(mContext.getString(R.string.makesure_delete),
                mContext.getString(R.string.receive_dialog));
        deleteDialog.setCancelButton(mContext.getString(R.string.cancel_string), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        deleteDialog.setOkButton(mContext.getString(R.string.confirm_string), new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // addressId is final so that this listener can use it after the dialog opens.
                requestDeleteAddress(addressId);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        deleteDialog.show();
    }

    @Override
    public void onEditAddress(DeliveryAddressInfo addressInfo) {
        // Passes the tapped entry and the current count to the editor; a RESULT_OK return from it
        // reloads the list.
        AddOrEditReceiveAddressActivity.start(mContext,
                1, addressInfo, 1, addresses.size());
    }

    /**
     * Item click handler. Only in picking mode (type 1) does it return the tapped address with
     * RESULT_OK and close; position indexes the same list the adapter shows.
     */
    public void returnSelectedAddress(AdapterView<?> parent, View view, int position, long id) {
        if (type == 1) {
            Intent intent = new Intent();
            intent.putExtra("addressInfo", addresses.get(position));
            mContext.setResult(Activity.RESULT_OK, intent);
            mContext.finish();
        }
    }

    /**
     * Fetches the full address list with a signed POST carrying the session id and user id, then
     * replaces the shared list in place.
     */
    private void loadAddresses() {
        mContext.showProgress();
        String url = UrlBuilder.buildGatewayUrlNoParams(mContext, "/address/page.json");
        Map<String, Object> formMap = new HashMap<String, Object>();
        formMap.put("mphsess_id", userSession.getMphId());
        formMap.put("uId", userSession.getUid());

        Map<String, String> params = RequestSigner.buildRequestParams(mContext, formMap);
        // The same handler object is given to the request as both the success and the error
        // callback; onError and onFinished each dismiss the progress dialog.
        ResponseHandler handler = new ResponseHandler<AddressManagerResponse>(mContext) {
            @Override
            public void onSuccess(AddressManagerResponse response) {
                handleAddresses(response);
            }

            public void handleAddresses(AddressManagerResponse response) {
                // Any successful load marks the result for refresh, so after back navigation the
                // caller is told to reload.
                needRefresh = true;
                // Clears before refilling, so a null list from the server leaves the screen empty
                // rather than stale.
                addresses.clear();
                List<DeliveryAddressInfo> items = response.getBody().getResult().getResult().getList();
                if (items != null) {
                    addresses.addAll(items);
                    addressAdapter.setEditMode(editMode);
                }
                // With no addresses left, edit mode is forced back to 0 and the title button shows
                // the edit label again.
                if (items == null || items.size() == 0) {
                    editMode = 0;
                    titleBar.rightText.set(mContext.getString(R.string.edit_address));
                }
                addressAdapter.notifyDataSetChanged();
                emptyVisibility.set(View.VISIBLE);
            }

            @Override
            public void onError(String errorCode, String alertMsg) {
                mContext.dismissProgress();
                Toast.makeText(mContext, alertMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };

        ApiRequest<AddressManagerResponse> requestData = new ApiRequest<AddressManagerResponse>(
                Request.Method.POST, url, AddressManagerResponse.class, handler, handler);
        executeRequest(requestData.setParams(params));
    }

    /**
     * Marks one address deleted on the server, keyed by daId, and on success reloads the whole
     * list.
     */
    private void requestDeleteAddress(final int addressId) {
        mContext.showProgress();
        String url = UrlBuilder.buildGatewayUrlNoParams(mContext,
                "/address/updateDelFlag");
        Map<String, Object> formMap = new HashMap<String, Object>();
        formMap.put("daId", addressId);

        Map<String, String> params = RequestSigner.buildRequestParams(mContext, formMap);
        ResponseHandler handler = new ResponseHandler<DefaultResponse>(mContext) {
            @Override
            public void onSuccess(DefaultResponse response) {
                handleDelete(response);
            }

            public void handleDelete(DefaultResponse response) {
                String message = response.getBody().getMessage();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                // Deleting the address the caller had selected forces a refresh result.
                if (selectedAddressId == addressId) {
                    needRefresh = true;
                }
                // The list is refetched rather than edited locally, so after a delete it matches
                // the server.
                loadAddresses();
            }

            @Override
            public void onError(String errorCode, String alertMsg) {
                mContext.dismissProgress();
                Toast.makeText(mContext, alertMsg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                mContext.dismissProgress();
            }
        };
        ApiRequest requestData = new ApiRequest<DefaultResponse>(Request.Method.POST, url,
                DefaultResponse.class, handler, handler);
        executeRequest(requestData.setParams(params));
    }

    /**
     * Applies canEdit: when false, the back button is shown and the add button hidden; the adapter
     * gets the same flag either way.
     */
    private void updateViewState() {
        if (!canEdit) {
            titleBar.backVisibility.set(View.VISIBLE);
            addButtonVisibility.set(View.GONE);
        } else {
            titleBar.backVisibility.set(1);
            addButtonVisibility.set(View.VISIBLE);
        }
        addressAdapter.setCanEdit(canEdit);
    }

    /**
     * Sets a result only when needRefresh is true, namely RESULT_CANCELED with reflesh set to
     * true; otherwise it finishes without setting one.
     */
    private void finishWithResult() {
        if (needRefresh) {
            Intent intent = new Intent();
            intent.putExtra("reflesh", needRefresh);
            mContext.setResult(Activity.RESULT_CANCELED, intent);
        }
        mContext.finish();
    }

    /**
     * Both the edit and the add screen reload the list on RESULT_OK; other codes and cancelled
     * returns are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: {//编辑地址
                    loadAddresses();
                    break;
                }
                case 2: {//新增地址
                    loadAddresses();
                    break;
                }
            }
        }
    }


    /**
     * Acts only on the first back key event, so a held key that sends repeats does not finish
     * twice. It returns true to consume the event and false to let other keys through.
     */
    public boolean handleBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finishWithResult();
            return true;
        }
        return false;
    }
}
