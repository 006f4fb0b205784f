/*
 * Shows one message's title and body, taken from the launching intent's "title" and "content"
 * extras. The extras must be read before bindView, because bindView formats the title into a
 * string resource when it builds the title bar. The title-bar back button and the hardware back
 * key both close the screen with RESULT_OK, so the caller can tell the message was viewed.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableField;
import android.view.KeyEvent;

import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class MessageDetailViewModel extends ViewModel {
    public TitleBarViewModel titleBar;
    public final ObservableField<String> titleText = new ObservableField<String>();
    public final ObservableField<String> contentText = new ObservableField<String>();

    private String title, content;

    public MessageDetailViewModel(BaseActivity context) {
        super(context);
        // readIntent must run first; bindView uses the title and content it stores.
        readIntent();
        bindView();
    }

    private void readIntent() {
        final Intent intent = mContext.getIntent();
        // With no intent, both fields stay null and are passed on unchanged to the bound fields.
        if (intent != null) {
            title = intent.getStringExtra("title");
            content = intent.getStringExtra("content");
        }
    }

    private void bindView() {
        titleBar = new TitleBarViewModel(mContext);
        titleBar.title.set(mContext.getString(R.string.title_message_detail));
        titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                super.onBackClick();
                finishWithResult();
            }
        });

        titleText.set(String.format(mContext.getString(R.string.lb_title_message_detail), title));
        contentText.set(content);
    }

    /**
     * Sets RESULT_OK on every close, whichever back path was used.
     */
    private void finishWithResult() {
        mContext.setResult(Activity.RESULT_OK);
        mContext.finish();
    }

    /**
     * Consumes only the first back press (repeat count 0) and closes with a result. Repeated key
     * events from a held key, and every other key, return false and fall through to default
     * handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    finishWithResult();
                    return true;
                }
                break;
        }
        return false;
    }
}
