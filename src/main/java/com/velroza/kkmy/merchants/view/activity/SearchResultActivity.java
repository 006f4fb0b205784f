/*
 * Search results screen that owns a SearchResultViewModel and relays filter events to it: category
 * picks from SearchFilterAllCategoryFragment, condition picks from FilterConditionFragment, and
 * the filter panel's submit through OnSubmitListener. Lifecycle hooks keep the view model in step,
 * refreshing the cart on every resume and destroying it when the activity is destroyed. Key events
 * reach the view model first. Every launch helper adds FLAG_ACTIVITY_CLEAR_TOP, so if an instance
 * is already in the task, the activities above it are cleared.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velroza.kkmy.merchants.listener.OnSubmitListener;
import com.velroza.kkmy.merchants.view.fragment.FilterConditionFragment;
import com.velroza.kkmy.merchants.view.fragment.SearchFilterAllCategoryFragment;
import com.velroza.kkmy.merchants.viewModel.SearchResultViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.SearchResultPageBinding;
import com.sollavex.myclinic.framework.BaseActivity;

/**
 * 搜索结果
 */
public class SearchResultActivity extends BaseActivity
                                  implements OnSubmitListener
                                  , FilterConditionFragment.OnFilterConditionSelectListener
                                  , SearchFilterAllCategoryFragment.OnCategorySelectListener {

    /**
     * Plain launch with areaId -1 and no category or supplier extras.
     */
    public static void start(Activity activity, String barCode, String keyword, int from) {
        startWithBarCode(activity,barCode,keyword,-1,from);
    }

    /**
     * 按条码跳转
     */
    public static void startWithBarCode(Activity activity, String barCode, String keyword,int areaId, int from) {
        // barCode is stored under "s_key" and keyword under "barCode", so what each extra holds
        // follows the argument position, not the parameter names.
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra("s_key", barCode);
        intent.putExtra("barCode", keyword);
        intent.putExtra("from", from);
        intent.putExtra("areaType", areaId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * 按分类跳转
     */
    public static void startWithCategories(Activity activity, String barCode, String firstName, String secondName, String keyword,int areaId, int from) {
        // Same extras as startWithBarCode, plus the first and second category names.
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra("s_key", barCode);
        intent.putExtra("barCode", keyword);
        intent.putExtra("from", from);
        intent.putExtra("areaType", areaId);
        intent.putExtra("firstCategoryName", firstName);
        intent.putExtra("secondCategoryName", secondName);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * 按供应商搜索
     */
    public static void startWithSupplier(Activity activity, String barCode, String keyword,  String supplierCode ,int areaId,int from){
        // supplierCode goes under "s_supplier", the same key SearchActivity uses for its supplier.
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra("s_key", barCode);
        intent.putExtra("barCode", keyword);
        intent.putExtra("s_supplier", supplierCode);
        intent.putExtra("from", from);
        intent.putExtra("areaType", areaId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * 搜索
     */
    private SearchResultViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchResultPageBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_search_result);
        viewModel = new SearchResultViewModel(this);
        // bind gets the binding before setViewModel attaches the view model to it.
        viewModel.bind(binding);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onCategorySelected(int groupPosition, String firstCategoryId, String secondCategoryId) {
        viewModel.applyFacetFilter(groupPosition, firstCategoryId, secondCategoryId);
    }

    @Override
    public void onConditionSelected(int groupPosition, String conditionId) {
        viewModel.applyFacetFilterItem(groupPosition, conditionId);
    }

    @Override
    public void onSubmit(String indId, String genId, String manId, String promId, String minPrice, String maxPrice) {
        viewModel.setSearchFilters(indId, genId, manId, promId, minPrice, maxPrice);
    }


    @Override
    public void onResume() {
        // Runs on every resume, the first one after onCreate included, so the cart is also
        // refreshed after returning from another screen.
        super.onResume();
        viewModel.refreshCart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewModel.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A true from the view model consumes the key, so the default handling, back included, is
        // skipped.
        if (viewModel.onKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
