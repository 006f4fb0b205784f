/*
 * Backs a pay-password screen that either opens balance payment with a first pay password or
 * replaces an existing one, choosing the endpoint from MerchantInfoStore.hasPayPassword(). The
 * confirm click validates the value from the custom MyEditText, builds a uid-keyed map and hands
 * it to submitPassword, which posts it; on success it shows an open- or modify-success toast and
 * routes by the launching intent's "type" extra. The eye icon keeps passwordVisible, eyeIcon and
 * the field's transformation method in step.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.AccountCenterActivity;
import com.velroza.kkmy.merchants.view.activity.ConfirmOrderActivity;
import com.velroza.kkmy.merchants.view.customView.MyEditText;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.PayPasswordBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.ui.MineActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class PayPasswordViewModel extends BaseViewModel implements MyEditText.OnMyEditTextClickListener {

   private final MerchantInfoStore session;
   private boolean passwordVisible;
   private PayPasswordBinding binding;

   public TitleBarViewModel titleBar;
   /**
    * Starts as the "can't see" icon to match passwordVisible's default false and the masked
    * transformation set in bindListeners.
    */
   public ObservableField<Drawable> eyeIcon = new ObservableField<Drawable>(mContext.getResources().getDrawable(R.drawable.icon_cant_see));

   public PayPasswordViewModel(BaseActivity activity, PayPasswordBinding payPasswordBinding) {
      super(activity);
      binding = payPasswordBinding;
      titleBar = new TitleBarViewModel(activity);
      titleBar.title.set(mContext.getResources().getString(R.string.pay_password));
      // session is created before bindListeners and is read on every confirm click and again in
      // the response handler.
      session = new MerchantInfoStore(activity);
      bindListeners();
   }

   private void bindListeners() {
      binding.passwordEdit.setOnMyEditTextClickListener(this);
      // The field starts masked, matching passwordVisible being false.
      binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
      titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
         @Override
         public void onBackClick() {
            mContext.finish();
         }
      });
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.btn_pay_password_confirm: {
            // The value is not trimmed, so spaces count toward the length: empty shows the null
            // toast, 21 or more characters shows the error toast, and 1 to 20 characters is
            // submitted.
            String password = binding.passwordEdit.getValue();
            if (TextUtils.isEmpty(password)) {
               Toast.makeText(mContext, mContext.getResources().getString(R.string.pay_password_null), Toast.LENGTH_SHORT).show();
            } else if (password.length() > 20) {
               Toast.makeText(mContext, mContext.getResources().getString(R.string.pay_password_error), Toast.LENGTH_SHORT).show();
            } else {
               String url;
               Map<String, Object> params = new HashMap<String, Object>();
               // With an existing pay password only uId and payPassword go to the update endpoint;
               // otherwise the open endpoint also receives eId, the merchant id.
               if (session.hasPayPassword()) {
                  params.put("uId", session.getUid());
                  params.put("payPassword", password);
                  url = ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/updatePayPassword.html");
               } else {
                  params.put("uId", session.getUid());
                  params.put("eId", session.getMerchantId());
                  params.put("payPassword", password);
                  url = ServerUrls.buildGatewayUrlNoParams(mContext, "/userInfos/openBlanacePayNew.html");
               }
               submitPassword(params, url);
            }
         }
         break;
         case R.id.met_pay_password:
            // Clicking the field itself clears its value.
            binding.passwordEdit.setValue("");
            break;
         case R.id.iv_pay_password_see:
            // The icon is chosen from the old state before the flag flips: from hidden (false) the
            // icon becomes "can see", the flag turns true and updateTransformationMethod shows
            // plain text.
            if (passwordVisible) {
               eyeIcon.set(mContext.getResources().getDrawable(R.drawable.icon_cant_see));
            } else {
               eyeIcon.set(mContext.getResources().getDrawable(R.drawable.icon_can_see));
            }
            passwordVisible = !passwordVisible;
            updateTransformationMethod();
            break;
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
   }

   @Override
   public void onValueFocusChange(View view, boolean isFocus) {
   }

   /**
    * HideReturnsTransformationMethod shows the characters as typed, while
    * PasswordTransformationMethod masks them.
    */
   private void updateTransformationMethod() {
      if (passwordVisible) {
         binding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      } else {
         binding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }
   }

   private void submitPassword(Map<String, Object> params, String url) {
      // The progress dialog is dismissed only in onError and onSuccess, since onFinished is empty
      // here.
      showProgress(null, true);
      Map<String, String> queryParams = ApiRequests.buildRequestParams(mContext, params);
      // the same handler serves as success and error listener
      ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(mContext) {
         @Override
         public void onError(String code, String message) {
            dismissProgress();
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
         }

         @Override
         public void onFinished() {

         }

         @Override
         public void onSuccess(DefaultResponse response) {
            dismissProgress();
            // hasPayPassword is read again at response time, the same test that chose the
            // endpoint, to pick the modify or open toast.
            if (session.hasPayPassword()) {
               Toast.makeText(mContext, mContext.getResources().getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
            } else {
               Toast.makeText(mContext, mContext.getResources().getString(R.string.open_success), Toast.LENGTH_SHORT).show();
            }
            onSubmitSuccess();
         }
      };
      ApiRequest request = new ApiRequest(Request.Method.POST, url, DefaultResponse.class, handler, handler);
      request = request.setParams(queryParams);
      executeRequest(request);
   }

   private void onSubmitSuccess() {
      // Routes by the "type" extra: 3 opens AccountCenterActivity, 5 ConfirmOrderActivity, 6
      // MineActivity; any other value, including the 0 that getInt returns for a missing key,
      // opens nothing and this activity stays open.
      int intentType = mContext.getIntent().getExtras().getInt("type");
      if(intentType == 3){
         AccountCenterActivity.start(mContext);
      }else if(intentType == 5){
         ConfirmOrderActivity.start(mContext);
      }else if(intentType == 6){
         MineActivity.start(mContext);
      }

   }
}
