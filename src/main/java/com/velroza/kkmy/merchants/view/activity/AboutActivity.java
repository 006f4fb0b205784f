/*
 * Hosts the about screen, binding an AboutViewModel to its layout and setting the screen title,
 * and also finishes the install step of an app update. Results from started activities go to the
 * view model first. A result for request code 100 then installs the APK whose path was saved in
 * AppUpdatePreferences. If the saved force-update flag is set, it also closes the app.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Process;

import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.FileUtils;
import com.velroza.kkmy.merchants.viewModel.AboutViewModel;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.TitleBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.update.prefs.AppUpdatePreferences;

import java.io.File;

public class AboutActivity extends BaseActivity {

    private AboutViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.transparent);

        TitleBinding binding = DataBindingUtil.setContentView(this, R.layout.about_item);
        viewModel = new AboutViewModel(this);
        binding.setViewModel(viewModel);

        setupTitle();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        viewModel.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                Logger.info("AboutActivity", "授权成功");
                AppUpdatePreferences sharedPreferences = AppUpdatePreferences.getInstance(AboutActivity.this);
                // The path comes from the value stored under download_file_path and is converted
                // to a File before being handed to CommonUtils.installApk.
                String downloadFilePath = sharedPreferences.getString("download_file_path", "");
                File file = FileUtils.toFile(downloadFilePath);

                CommonUtils.installApk(this, file);
            }

            // This check runs for code 100 whatever the result code, so a declined or cancelled
            // result still ends the app when version_isforce is true.
            boolean isForce = AppUpdatePreferences.getInstance(this).getBoolean("version_isforce", false);
            if (isForce) {
                finish();
                Process.killProcess(Process.myPid());
                com.umeng.analytics.MobclickAgent.onKillProcess(this);
            }
        }
    }

    private void setupTitle() {
        setTitle("关于我们");
    }
}
