/*
 * Shows a diagnostic screen bound to a DiagnoseViewModel. As a side entry point, it opens
 * WebViewActivity on the clipboard text whenever that text contains http. The clipboard reader
 * turns every missing or non-text case into an empty string, so the check in onCreate never meets
 * null.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.velroza.kkmy.merchants.viewModel.DiagnoseViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.LayoutMacBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class DiagnoseActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, DiagnoseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DiagnoseViewModel viewModel = new DiagnoseViewModel(this);
        LayoutMacBinding binding = (LayoutMacBinding) DataBindingUtil.setContentView(this, R.layout.activity_diagnose);
        binding.setViewModel(viewModel);
        //打开网页测试
        String clipboardText = getClipboardText(mContext);
        if (clipboardText.contains("http")) {
            openWebView(clipboardText);
        }
    }

    public void openWebView(String data) {
        // Passes url, urlType 0 and the title text, and keeps the navigation bar shown because
        // hideNav is false.
        Intent intentWebview = new Intent(mContext, WebViewActivity.class);
        intentWebview.putExtra("url", data);
        intentWebview.putExtra("urlType", 0);
        intentWebview.putExtra("titleStr", "测试");
        intentWebview.putExtra("hideNav", false);
        mContext.startActivity(intentWebview);
    }

    public String getClipboardText(Context context) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns "" when there is no clip, or when the clip has zero items.
        if (clipboardManager.getPrimaryClip() == null || clipboardManager.getPrimaryClip().getItemCount() <= 0)
            return "";
        CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
        // getText is null for an item that holds only a URI or an intent.
        if (text == null)
            return "";
        return text.toString();
    }
}
