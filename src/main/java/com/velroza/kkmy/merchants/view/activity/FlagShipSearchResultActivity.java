/*
 * Search results screen inside a store. Its four start overloads launch it with a keyword plus one
 * way of narrowing the search. onCreate creates one FlagShipSearchViewModel and binds it. After
 * that, every filter callback from the fragments and the drug view model, every activity result
 * and every key press goes to that view model. No callback checks for null, because the view model
 * exists from onCreate on.
 */
package com.velroza.kkmy.merchants.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.KeyEvent;

import com.velroza.kkmy.merchants.listener.OnOrderSubmitListener;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.view.fragment.FilterConditionFragment;
import com.velroza.kkmy.merchants.view.fragment.FlagShipStoreAllCategoryFragment;
import com.velroza.kkmy.merchants.viewModel.FlagshipStoreDrugViewModel;
import com.velroza.kkmy.merchants.viewModel.FlagShipSearchViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.SearchTitleBinding;
import com.sollavex.myclinic.framework.BaseActivity;

public class FlagShipSearchResultActivity extends BaseActivity implements
        OnOrderSubmitListener, FilterConditionFragment.OnFilterConditionSelectListener,
        FlagShipStoreAllCategoryFragment.OnCategorySelectListener, FlagshipStoreDrugViewModel.FilterChangeListener {

    /**
     * All four overloads share the extras s_key, sellerId, suDomainPrefix and fromPage. They
     * differ only in the extra narrowing values. FLAG_ACTIVITY_CLEAR_TOP means that, if this
     * screen is already in the task, the activities above it are cleared, so repeated searches do
     * not stack copies.
     */
    public static void start(Activity activity, String keyword, String supplier,
                             String sellerId, String domainPrefix, int fromType) {
        Intent intent = new Intent(activity, FlagShipSearchResultActivity.class);
        intent.putExtra("s_key", keyword);
        intent.putExtra("s_supplier", supplier);
        intent.putExtra("sellerId", sellerId);
        intent.putExtra("fromPage", fromType);
        intent.putExtra("suDomainPrefix", domainPrefix);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    /**
     * Narrows by tag: tagId is stored as "sf_id" and sfType as "sf_type", both as ints.
     */
    public static void start(Activity activity, String keyword,
                             String sellerId, String domainPrefix, int fromType, int tagId, int sfType) {
        Intent intent = new Intent(activity, FlagShipSearchResultActivity.class);
        intent.putExtra("s_key", keyword);
        intent.putExtra("sf_id", tagId);
        intent.putExtra("sf_type", sfType);
        intent.putExtra("sellerId", sellerId);
        intent.putExtra("suDomainPrefix", domainPrefix);
        intent.putExtra("fromPage", fromType);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }



    /**
     * Narrows by first-level category only, stored as "s_classify1".
     */
    public static void start(Activity activity, String keyword,
                             String sellerId, String domainPrefix, int fromType, String classifyFirstId) {
        Intent intent = new Intent(activity, FlagShipSearchResultActivity.class);
        intent.putExtra("s_key", keyword);
        intent.putExtra("s_classify1", classifyFirstId);
        intent.putExtra("sellerId", sellerId);
        intent.putExtra("suDomainPrefix", domainPrefix);
        intent.putExtra("fromPage", fromType);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }


    /**
     * Narrows by first- and second-level category, stored as "s_classify1" and "s_classify2".
     */
    public static void start(Activity activity, String keyword,
                             String sellerId, String domainPrefix, int fromType, String classifyFirstId, String classifyId) {
        Intent intent = new Intent(activity, FlagShipSearchResultActivity.class);
        intent.putExtra("s_key", keyword);
        intent.putExtra("s_classify1", classifyFirstId);
        intent.putExtra("s_classify2", classifyId);
        intent.putExtra("sellerId", sellerId);
        intent.putExtra("suDomainPrefix", domainPrefix);
        intent.putExtra("fromPage", fromType);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    private FlagShipSearchViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SearchTitleBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_flag_ship_search);
        viewModel = new FlagShipSearchViewModel(this);
        binding.setViewModel(viewModel);
    }

    @Override
    public void onFilterChanged(SearchResult.FacetResults facets, String domain, String keyword, int
            offset, int sortType, String supplierId, String classifyFirstId, String classifyId, String sign) {
        // Passes the current facets and query state to the view model, so the filter panel opens
        // with the search's current sort, supplier and category values.
        viewModel.showFilterFragment(facets, domain, keyword, offset, sortType, supplierId, classifyFirstId, classifyId, sign);
    }

    @Override
    public void onCategorySelected(int selectType, int sortType, String supplierId, String fClassifyId) {
        viewModel.dispatchFilterChange(selectType, sortType, supplierId, fClassifyId);
    }

    @Override
    public void onConditionSelected(int selectType, String classifyId) {
        viewModel.dispatchFilterSelect(selectType, classifyId);
    }

    @Override
    public void onSubmit(String fromPage, String supplierId, int fromType, int orderFavored, String productNameOrStander,
                         String classifyFirstId, String classifyId, String sign) {
        viewModel.applySearchFilter(fromPage, supplierId, fromType, orderFavored,
                productNameOrStander, classifyFirstId, classifyId, sign);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The view model handles the result first, then the base class gets it.
        viewModel.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The short-circuit lets the view model take back first. Only when it returns false does
        // the default key handling run.
        return viewModel.onKeyBack(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
