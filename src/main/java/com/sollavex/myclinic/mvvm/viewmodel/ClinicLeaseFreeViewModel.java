/*
 * Backs a screen for applying to lease one device. The launching Intent supplies a device id and
 * an optional device bean, which fill three observable fields and the first device image. Four
 * TextWatchers record the trimmed name, address, contact name and phone as the user types. onClick
 * sends all of them, with the device id, as a lease application only when all four are set, and
 * marks the hint as gone after success. onClickTel opens the phone dialer with the service number.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.velroza.kkmy.merchants.image.ImageLoaderHelper;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.LeaseFreeBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.model.LeaseListBean;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;

public class ClinicLeaseFreeViewModel extends ViewModel {
    /**
     * Bound to the layout and filled only in setAttribute, so they stay null when the Intent
     * carries no device bean.
     */
    public final ObservableField<String> leaseName = new ObservableField<>();
    public final ObservableField<String> manufactory = new ObservableField<>();
    public final ObservableField<String> approvalNumber = new ObservableField<>();

    public ViewStyle viewStyle = new ViewStyle();
    /**
     * The four form values stay null until their watcher sees non-blank text; onClick relies on
     * that null check.
     */
    private String name;
    private String address;
    private String contactName;
    private String phone;
    private MerchantInfoStore mp;
    private ImageLoaderHelper imageloader;
    /**
     * Comes from the "leaseId" extra and defaults to 0 when the extra is absent, which is then
     * sent as "0".
     */
    private int deviceId;
    private LeaseListBean mDeviceBean;
    public String service_phone = "400-000-0000";

    /**
     * initData must run before setAttribute, because setAttribute uses the image loader that
     * initData creates.
     */
    public ClinicLeaseFreeViewModel(BaseActivity context, LeaseFreeBinding binding) {
        super(context);
        initData();
        setAttribute(binding);
    }

    private void initData() {
        mp = new MerchantInfoStore(mContext);
        imageloader = new ImageLoaderHelper(mContext);

    }

    private void setAttribute(LeaseFreeBinding binding) {
        deviceId = mContext.getIntent().getIntExtra("leaseId", 0);
        mDeviceBean = mContext.getIntent().getParcelableExtra("deviceBean");
        if (mDeviceBean != null) {
            leaseName.set(mDeviceBean.name);
            manufactory.set(mDeviceBean.manufactory);
            approvalNumber.set(mDeviceBean.approvalNumber);
            // Only the first URL is loaded; a null or empty list leaves the image view as the
            // layout defines it.
            if (mDeviceBean.imageUrls != null && mDeviceBean.imageUrls.size() > 0) {
                imageloader.displayImage(mDeviceBean.imageUrls.get(0), binding.studyImage,R.drawable.icon_clinic_lease);
            }
        }
    }

    /**
     * Builds the form map from the watched fields, so deviceId 12 is sent as "12". Progress is
     * dismissed in this method's onSuccess, which also hides the hint.
     */
    private void postApplyLease() {
        mContext.showProgress("", "", true);
        HashMap<String, String> map = new HashMap<>();
        map.put("deviceId", String.valueOf(deviceId));
        map.put("name", name);
        map.put("address", address);
        map.put("contactName", contactName);
        map.put("phone", phone);
        HttpCall.getApiService(mContext).applyCreateLease(map).enqueue(new HttpCallBack2<Integer>(mContext) {
            @Override
            public void onSuccess(Integer integer) {
                mContext.dismissProgress();
                viewStyle.hint_is_gone.set(true);
            }
        });
    }

    /**
     * Only afterTextChanged does work. Input of "  Ann " stores "Ann". Blank input after trimming
     * is ignored, so clearing the field keeps the last non-blank value.
     */
    public TextWatcher textChangeNameListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().trim();
            if (!TextUtils.isEmpty(text)) {
                name = text;
            }

        }
    };
    /**
     * Same rule as the name watcher, storing the address.
     */
    public TextWatcher textChangeAddressListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().trim();
            if (!TextUtils.isEmpty(text)) {
                address = text;
            }

        }
    };
    /**
     * Same rule as the name watcher, storing the contact name.
     */
    public TextWatcher textChangeContactListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().trim();
            if (!TextUtils.isEmpty(text)) {
                contactName = text;
            }

        }
    };
    /**
     * Same rule as the name watcher, storing the phone number. The text is kept as typed after
     * trimming, with no format check.
     */
    public TextWatcher textChangePhoneListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().trim();
            if (!TextUtils.isEmpty(text)) {
                phone = text;
            }

        }
    };
    /**
     * When any of the four values is still null, no request is sent and nothing is shown. The
     * analytics click is tracked in both cases.
     */
    @SensorsDataInstrumented
    public void onClick(View v){
        if (name != null && contactName != null && address != null && phone != null) {
            postApplyLease();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void onClickTel(View v) {
        //调用系统打电话界面 传递一个电话号码
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + service_phone));
        // NEW_TASK lets the dialer start in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    public static class ViewStyle {
        /**
         * Starts false and is set to true only after an application succeeds.
         */
        public final ObservableField<Boolean> hint_is_gone = new ObservableField<>(false);
    }
}
