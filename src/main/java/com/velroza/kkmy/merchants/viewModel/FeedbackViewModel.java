/*
 * Backs a feedback screen. It shows a title and a live "n/140" character counter for the content,
 * and it warns with a toast when the contact text is longer than 15 characters. On submit it first
 * resolves the contact phone, then checks the content and the network before posting to the
 * feedback endpoint. On success it shows a toast, empties the field and closes the activity. On
 * error it hides the progress indicator and shows a failure toast.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

public class FeedbackViewModel extends ViewModel {

    public final android.databinding.ObservableField<String> title = new android.databinding.ObservableField<>();
    public final android.databinding.ObservableField<String> wordCount = new android.databinding.ObservableField<>();
    /**
     * The counter uses the full current text length, so 23 characters show "23/140". The 140 limit
     * is only displayed here and is not enforced.
     */
    public TextWatcher wordCountWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            wordCount.set(s.length() + "/140");
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    public TextWatcher contactLengthWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // This is only a warning and the text is kept. Every edit while the text is over the
            // limit, for example each key typed from the 16th character on, shows another toast.
            if (s.toString().length() > 15) {
                Toast.makeText(mContext, mContext.getString(R.string.error_contact_str), Toast.LENGTH_SHORT).show();
            }
        }

    };
    private EditText contentEdit;

    private EditText contactEdit;

    private String phone;

    public FeedbackViewModel(BaseActivity context, EditText contentEdit, EditText contactEdit) {
        super(context);
        initDefaults();
        this.contentEdit = contentEdit;
        this.contactEdit = contactEdit;
    }

    private void initDefaults() {
        title.set(mContext.getString(R.string.feedback));
        // This is the counter value before the first text change fires the watcher.
        wordCount.set("0/140");
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                mContext.finish();
                break;
            case R.id.submit:
                // This order is required because submitFeedback sends the phone field that
                // resolveContact sets.
                resolveContact();
                submitFeedback();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submitFeedback() {

        // Content made only of whitespace is refused here, but the untrimmed text is what gets
        // sent.
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            Toast.makeText(mContext, R.string.content_is_null, Toast.LENGTH_SHORT).show();
            return;
        }

        // The network is checked before showProgress, so an offline attempt never leaves a spinner
        // showing.
        if (!CommonUtils.isNetworkAvailable((Context) mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
            return;
        }

        mContext.showProgress();

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("feedbackContent", contentEdit.getText().toString());
        map.put("telephone", phone);
        map.put("bak1", "1");

        Map<String, String> params = ApiRequests.buildParams(mContext, map);
        // The same handler object is passed to the request as both the success listener and the
        // error listener.
        ResponseHandler<DefaultResponse> handler = new ResponseHandler<DefaultResponse>(mContext) {
            @Override
            public void onSuccess(DefaultResponse response) {
                Toast.makeText(FeedbackViewModel.this.mContext, R.string.feedback_success, Toast.LENGTH_SHORT).show();
                contentEdit.setText("");
                FeedbackViewModel.this.mContext.finish();
            }

            @Override
            public void onError(String code, String message) {
                FeedbackViewModel.this.mContext.dismissProgress();
                Toast.makeText(FeedbackViewModel.this.mContext, R.string.faile_evaluation, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                FeedbackViewModel.this.mContext.dismissProgress();
            }
        };

        // 1: POST
        ApiRequest request = new ApiRequest(Request.Method.POST, ServerUrls.getUrl(this.mContext, "/feedback/userFeedBack.do"), DefaultResponse.class, handler, handler)
                .setParams(params);

        executeRequest(request, "activity_feedback");
    }


    /**
     * An empty or whitespace-only contact falls back to the stored user phone. Any other contact
     * is used trimmed, even if it is longer than 15 characters.
     */
    private void resolveContact() {
        String contact = contactEdit.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            phone = CommonUtils.getUserPhone(mContext);
        } else {
            phone = contact;
        }
    }
}
