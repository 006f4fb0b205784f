/*
 * Shows the two notes attached to an order. Each note sits in its own row, and a row is hidden
 * when its note is empty. initData copies the notes from the launch intent, and initListener then
 * shows or hides each row.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;

/**
 * 订单留言页面
 * 
 */
public class OrderMessageActivity extends BaseActivity implements View.OnClickListener {

    private Button backButton;

    private TextView titleText;

    private TextView oNoteText;

    private TextView deliveryNoteText;

    private RelativeLayout oNoteLayout;

    private RelativeLayout deliveryNoteLayout;

    private String deliveryNote;

    private String oNote;

    /**
     * Both notes travel as string extras. Either one may be null, which hides its row.
     */
    public static void start(Context context, String deliveryNote, String oNote) {
        Intent intent = new Intent(context, OrderMessageActivity.class);
        intent.putExtra("deliveryNote", deliveryNote);
        intent.putExtra("oNote", oNote);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            deliveryNote = intent.getStringExtra("deliveryNote");
            oNote = intent.getStringExtra("oNote");
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_order_message);
        backButton = (Button) findViewById(R.id.btn_menu);
        titleText = (TextView) findViewById(R.id.tv_title);

        oNoteText = (TextView) findViewById(R.id.tv_o_note);
        deliveryNoteText = (TextView) findViewById(R.id.tv_delivery_note);

        oNoteLayout = (RelativeLayout) findViewById(R.id.rl_o_note);
        deliveryNoteLayout = (RelativeLayout) findViewById(R.id.rl_delivery_note);

        titleText.setText(getString(R.string.order_msg_title));
    }

    @Override
    protected void initListener() {
        backButton.setOnClickListener(this);
        // TextUtils.isEmpty treats a null and a zero-length note alike, so a missing extra hides
        // the row too.
        if (TextUtils.isEmpty(deliveryNote)) {
            deliveryNoteLayout.setVisibility(View.GONE);
        } else {
            deliveryNoteLayout.setVisibility(View.VISIBLE);
            deliveryNoteText.setText(deliveryNote);
        }
        if (TextUtils.isEmpty(oNote)) {
            oNoteLayout.setVisibility(View.GONE);
        } else {
            oNoteLayout.setVisibility(View.VISIBLE);
            oNoteText.setText(oNote);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_menu:
                finish();
                break;
        }
    }
}
