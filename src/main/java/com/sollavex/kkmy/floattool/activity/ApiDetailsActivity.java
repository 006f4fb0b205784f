/*
 * Shows one recorded API call. The caller passes the request text and the response through intent
 * extras, and onCreate puts them into the two text views of its layout.
 */
package com.sollavex.kkmy.floattool.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.sollavex.kkmy.R;

public class ApiDetailsActivity extends FragmentActivity {
    public static void start(Context context, String url, String responseData) {
        // This intent has no new-task flag, so it needs an activity context; ApiListActivity
        // passes itself.
        Intent intent = new Intent(context, ApiDetailsActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("responseData", responseData);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_api_details);

        String url = getIntent().getStringExtra("url");
        String responseData = getIntent().getStringExtra("responseData");

        TextView request = (TextView)findViewById(R.id.tv_request);
        TextView response = (TextView)findViewById(R.id.tv_response);

        // A missing extra yields null, which leaves that view empty.
        request.setText(url);
        response.setText(responseData);
    }
}
