/*
 * Search entry screen reached through six launch helpers that differ only in the extras they set.
 * "keyword" and "fromPage" are set by every one, and "areaType", "s_supplier", "mid" and
 * "domainPrefix" are optional. onCreate shows the keyboard, builds SearchViewModel, binds its
 * views and sets it on the binding. Results from activities this screen starts go to the view
 * model before the base class.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.WindowManager;

import com.velroza.kkmy.merchants.viewModel.SearchViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.SearchResultBinding;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity {

    private SearchViewModel viewModel;

    /**
     * 跳转搜索界面
     *
     */
    public static void start(Activity activity, String barCode, int fromPage) {
        // barCode goes in under "keyword". No "areaType" extra is set, so a reader of that key
        // gets whatever default it passes.
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("keyword", barCode);
        intent.putExtra("fromPage", fromPage);
        activity.startActivity(intent);
    }

    /**
     * 跳转搜索界面
     *
     */
    public static void startWithArea(Activity activity, String barCode, int areaId, int fromPage) {
        // areaId is stored under the key "areaType".
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("keyword", barCode);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("areaType", areaId);
        activity.startActivity(intent);
    }

    /**
     * 跳转搜索界面
     *
     */
    public static void startWithSupplier(Activity activity, String barCode, String supplier, int fromPage) {
        // Passes -1 as areaId, so "areaType" is present with -1 rather than absent as it is in
        // start().
        startWithSupplierArea(activity, barCode, supplier, -1, fromPage);
    }
    /**
     * 跳转搜索界面
     *
     */
    public static void startWithSupplierArea(Activity activity, String barCode, String supplier, int areaId, int fromPage) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("keyword", barCode);
        intent.putExtra("s_supplier", supplier);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("areaType", areaId);
        activity.startActivity(intent);
    }

    /**
     * 跳转搜索界面
     *
     */
    public static void startFromMid(Activity activity, String mid, String barCode, String supplier, String domainPrefix) {
        // fromPage is fixed at 2 for both mid-based launches.
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("keyword", barCode);
        intent.putExtra("s_supplier", supplier);
        intent.putExtra("mid", mid);
        intent.putExtra("domainPrefix", domainPrefix);
        intent.putExtra("fromPage", 2);
        activity.startActivity(intent);
    }

    /**
     * Same extras as startFromMid minus "s_supplier", but started for a result under requestCode.
     */
    public static void startForResultFromMid(Activity activity, String mid, String barCode, String domainPrefix, int requestCode) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("keyword", barCode);
        intent.putExtra("mid", mid);
        intent.putExtra("domainPrefix", domainPrefix);
        intent.putExtra("fromPage", 2);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        SearchResultBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_search);
        viewModel = new SearchViewModel(this);
        viewModel.bindViews(binding);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The view model gets the result before super, so its handling runs first.
        viewModel.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
