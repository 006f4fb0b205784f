/*
 * A bottom-sheet cashier prompt that shows the order total, a personal or business account badge
 * with a matching title, and HTML-formatted tip text. The constructor stores the account flag and
 * price, then setupViews inflates and binds the views, sets up the window, registers this class as
 * the click handler and fills in the text. The close icon dismisses the dialog, the help text
 * opens WebViewActivity with a URL and title, and the scan-login button forwards to the listener
 * set with setScanLoginListener. The account type and price are fixed at construction, because
 * nothing else assigns them.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.WebViewActivity;
import com.sollavex.myclinic.R;
import com.sollavex.kkmy.log.MoneyFormatter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CashierDeskDialog extends Dialog implements View.OnClickListener {

    private ImageView accountImage;
    private TextView titleText;
    private ImageView closeImage;
    private TextView helpText;
    private TextView tipText;
    private TextView totalPriceText;
    private TextView scanTipText;
    private Button scanLoginButton;

    private Context context;
    // 是否是个人账户
    private boolean personalAccount;
    private DialogInterface.OnClickListener scanLoginListener;
    private double totalPrice;
    private View contentView;

    public CashierDeskDialog(Context context, boolean personalAccount, double totalPrice) {
        super(context, com.sollavex.kkmy.R.style.ShareDialog);
        this.context = context;
        this.personalAccount = personalAccount;
        this.totalPrice = totalPrice;
        // setupViews reads personalAccount and totalPrice, so both must be assigned before this
        // call.
        setupViews();
    }

    private void setupViews() {
        contentView = getLayoutInflater().inflate(R.layout.dialog_cashier_desk, null);
        closeImage = (ImageView) contentView.findViewById(R.id.img_close);
        accountImage = (ImageView) contentView.findViewById(R.id.img_account);
        titleText = (TextView) contentView.findViewById(R.id.txt_title);
        helpText = (TextView) contentView.findViewById(R.id.txt_help);
        tipText = (TextView) contentView.findViewById(R.id.txt_tip);
        scanTipText = (TextView) contentView.findViewById(R.id.txt_scan_tip);
        totalPriceText = (TextView) contentView.findViewById(R.id.txt_total_price);
        scanLoginButton = (Button) contentView.findViewById(R.id.btn_scan_login);

        // The content fills the width and wraps its height; the window is then pinned to the
        // bottom and also set to full width.
        setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Applies the shareAnimation style to the window's show and hide transitions.
        window.setWindowAnimations(R.style.shareAnimation);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        closeImage.setOnClickListener(this);
        helpText.setOnClickListener(this);
        scanLoginButton.setOnClickListener(this);

        // Html.fromHtml turns the markup in these string resources into styled text.
        tipText.setText(Html.fromHtml(context.getResources().getString(R.string.string_cashdesk_tip)));
        scanTipText.setText(Html.fromHtml(context.getResources().getString(R.string.warn_cashdesk_qcode)));
        // The total is formatted through the formatter that MoneyFormatter.create(1) returns.
        totalPriceText.setText(MoneyFormatter.create(1).format(totalPrice));

        // Runs last, after every view it touches has been bound.
        updateAccountType();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.txt_help:
                // WebViewActivity reads the url, urlType, titleStr and hideNav extras; it is
                // started from the dialog's context.
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", ServerUrls.getSmsmPageUrl());
                intent.putExtra("urlType", 0);
                intent.putExtra("titleStr", context.getResources().getString(R.string.title_scan_sm));
                intent.putExtra("hideNav", false);
                context.startActivity(intent);
                break;
            case R.id.btn_scan_login:
                // With no listener set, the tap is only tracked. The dialog stays open either way.
                if (null != scanLoginListener) {
                    // Passes this dialog as the DialogInterface and BUTTON_POSITIVE as the button,
                    // so the listener can handle it like a standard positive button.
                    scanLoginListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 设置拉起扫码登陆监听器
     * @param listener 监听器
     */
    public void setScanLoginListener(DialogInterface.OnClickListener listener) {
        scanLoginListener = listener;
    }

    /**
     * 根据当前账户类型更改显示的图片和文字
     */ 
    private void updateAccountType() {
        // True shows the personal-account icon and title; false shows the business ones.
        if (personalAccount) {
            accountImage.setImageResource(R.drawable.icon_person_account);
            titleText.setText(context.getResources().getString(R.string.string_person_account));
        } else {
            accountImage.setImageResource(R.drawable.icon_business_account);
            titleText.setText(context.getResources().getString(R.string.string_business_account));
        }
    }

}
