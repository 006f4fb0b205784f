/*
 * Sends free-text feedback together with the user's phone number, and lets the user dial the
 * number shown on screen. The text field is capped at 140 characters while typing. The submit
 * button sends the text only when it isn't blank, as a signed request.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈意见
 */
public class FeedBackActivity extends BaseActivity implements OnClickListener {

    private EditText feedbackInput;

    private Button submitButton;

    private TextView phoneView;

    private Button backButton;
    private TextView titleView;

    /**
     * Created once and reused for every submit, so each send overwrites the same three keys.
     */
    private Map<String, Object> params;
    /**
     * Read once when the screen starts and sent with every feedback.
     */
    private String telephone;

    @Override
    protected void initData() {
        params = new HashMap<String, Object>();
        telephone = NetworkUtils.getPhoneNumber(this);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_feedback);
        submitButton = (Button) findViewById(R.id.btn_submit);
        feedbackInput = (EditText) findViewById(R.id.feedback_input);
        phoneView = (TextView) findViewById(R.id.phone);
        backButton = (Button) findViewById(R.id.CommonTitleButton);
        titleView = (TextView) findViewById(R.id.CommonTitleText);

    }

    @Override
    protected void initListeners() {
        titleView.setText(R.string.feedback);
        submitButton.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        backButton.setOnClickListener(this);

        feedbackInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Truncating with setText fires this callback again with length 140, which ends
                // the cycle; the cursor is then moved to the end. For example, pasting 150
                // characters keeps the first 140.
                if (s.length() > 140) {
                    Toast.makeText(FeedBackActivity.this, R.string.over_limit_two, Toast.LENGTH_SHORT).show();
                    feedbackInput.setText(s.toString().substring(0, 140));
                    feedbackInput.setSelection(140);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * One handler serves the back button, the submit button and the phone view, switching on the
     * view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.CommonTitleButton:
                finish();
                break;

            case R.id.btn_submit:
                // The blank check uses the trimmed text, but the untrimmed text is what gets sent.
                if (!TextUtils.isEmpty(feedbackInput.getText().toString().trim())) {
                    showProgress(null, null, true);
                    params.put("feedbackContent", feedbackInput.getText().toString());
                    params.put("telephone", telephone);
                    params.put("bak1", "1");

                    // Signing turns the object map into the string map the request carries.
                    Map<String, String> requestParams = RequestSigner.sign(this, params);
                    // onError and onCompleted both dismiss the progress dialog, so it closes
                    // whichever way the request ends.
                    RequestCallback callback = new RequestCallback(this) {
                        public void handleResponse(DefaultResponse response) {
                            Toast.makeText(FeedBackActivity.this, R.string.feedback_success, Toast.LENGTH_SHORT).show();
                            feedbackInput.setText("");
                            // On success the input is cleared and the screen closes. On error the
                            // input is kept, so the user can send the same feedback again.
                            finish();
                        }

                        @Override
                        public void onSuccess(Object response) {
                            handleResponse((DefaultResponse) response);
                        }

                        @Override
                        public void onError(String statusCode, String msg) {
                            dismissProgress();
                            Toast.makeText(FeedBackActivity.this, R.string.feedback_error, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCompleted() {
                            dismissProgress();
                        }
                    };
                    // Tagged "feedback"; the URL is built from the fixed feedback path.
                    executeRequest(new ApiRequest(1,
                            UrlBuilder.buildUrl(this, "/feedback/userFeedBack.do"),
                            DefaultResponse.class,
                            callback, callback)
                            .withParams(requestParams), "feedback");
                } else {
                    Toast.makeText(this, R.string.feedback_no_empty, Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.phone:
                // Dials the number the phone view shows, not the stored telephone value.
                Intent phoneIntent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + phoneView.getText().toString()));
                startActivity(phoneIntent);
                break;

            default:
                break;
        }

    }

}
