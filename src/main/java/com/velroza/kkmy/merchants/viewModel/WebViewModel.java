/*
 * Publishes the page address from the "url" intent extra through an observable for binding. http
 * and https addresses first pass through CommonUtils.removeMinSuffix, and other values are set
 * unchanged.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.webkit.URLUtil;

import com.velroza.kkmy.merchants.util.CommonUtils;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class WebViewModel extends ViewModel {

    public ObservableField<String> url = new ObservableField<>();

    public WebViewModel(BaseActivity activity) {
        super(activity);
        loadUrl();
    }

    private void loadUrl() {
        Intent intent = mContext.getIntent();
        // With no intent, url stays null; a missing extra sets null, because isNetworkUrl returns
        // false for null.
        if (intent != null) {
            String oldUrl = intent.getStringExtra("url");
            String newUrl = oldUrl;
            if (URLUtil.isNetworkUrl(oldUrl)) {
                newUrl = CommonUtils.removeMinSuffix(oldUrl);
            }

            url.set(newUrl);
        }
    }
}
