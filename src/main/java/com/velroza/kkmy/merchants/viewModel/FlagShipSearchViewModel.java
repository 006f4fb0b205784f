/*
 * Hosts a flagship-store search screen. It reads the keyword, supplier, seller id, domain prefix,
 * classification and filter id and type from the launching intent, configures the search bar view
 * model, and puts a result fragment built from those values into the content container. Tapping
 * the search bar opens SearchActivity. Filter-panel calls go through filterFragment, which only
 * showFilterFragment assigns, and the dispatch methods call it without a null check, so
 * showFilterFragment must run before them. Back presses are offered to that filter fragment first.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.view.activity.SearchActivity;
import com.velroza.kkmy.merchants.view.fragment.FlagShipSearchResultFragment;
import com.velroza.kkmy.merchants.view.fragment.FlagShipStoreFilterFragment;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;

public class FlagShipSearchViewModel extends ViewModel implements SearchBarViewModel.OnSearchClickListener {

    public SearchBarViewModel searchBar;

    private FragmentManager fragmentManager;
    private FlagShipSearchResultFragment resultFragment;
    private FlagShipStoreFilterFragment filterFragment;

    private String sellerId;
    private String keyword;
    private String supplier;
    private String classify;
    private String domainPrefix;
    private String unusedText;
    /**
     * These defaults match the getIntExtra fallbacks, so a missing extra and a missing intent give
     * the same filterId -1 and filterType 0.
     */
    private int filterId = -1;
    private int filterType = 0;

    public FlagShipSearchViewModel(BaseActivity context) {
        super(context);
        readIntent();
        setupSearch();
    }

    private void readIntent() {
        Intent intent = mContext.getIntent();
        if (intent != null) {
            keyword = intent.getStringExtra("s_key");
            supplier = intent.getStringExtra("s_supplier");
            sellerId = intent.getStringExtra("sellerId");
            domainPrefix = intent.getStringExtra("suDomainPrefix");
            classify = intent.getStringExtra("s_classify1");
            // Normalised to "" so the result fragment factory gets an empty string rather than
            // null.
            if (TextUtils.isEmpty(classify)) {
                classify = "";
            }
            if (TextUtils.isEmpty(unusedText)) {
                unusedText = "";
            }
            filterId = intent.getIntExtra("sf_id", -1);
            filterType = intent.getIntExtra("sf_type", 0);
        }
        // Fetched even when there is no intent, because setupSearch always needs it for the
        // fragment transaction.
        fragmentManager = mContext.getSupportFragmentManager();
    }

    private void setupSearch() {
        searchBar = new SearchBarViewModel(mContext);
        searchBar.setFilterMode(false);
        searchBar.setHintText(mContext.getString(R.string.please_input_drug_producer_code));
        searchBar.setLeftIcon(R.drawable.btn_msg_noraml);
        searchBar.setOnSearchClickListener(this);
        // An absent keyword becomes "", so both the result fragment and SearchActivity receive a
        // non-null value.
        if (!TextUtils.isEmpty(keyword)) {
            searchBar.setSearchText(keyword);
        } else {
            keyword = "";
        }
        // The result fragment is created once here, and replace swaps out whatever was in the
        // content container.
        resultFragment = FlagShipSearchResultFragment.newInstance(sellerId, keyword, supplier,
                classify, unusedText, filterId, filterType);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, resultFragment);
        transaction.commit();
        searchBar.loadUnreadCount();
    }

    @Override
    public void onSearchClicked(View view) {
        // Passes the keyword field, which is only assigned from the intent and in setupSearch,
        // together with the stored supplier and domain prefix.
        SearchActivity.startFromMid(mContext, sellerId, keyword, supplier, domainPrefix);
    }

    public void dispatchFilterChange(int filterId, int filterType, String filterLabel, String filterValue) {
        filterFragment.getViewModel().setSelectedPosition(filterId, filterType, filterLabel, filterValue);
    }

    public void dispatchFilterSelect(int filterId, String filterLabel) {
        filterFragment.getViewModel().setFilterNameAt(filterId, filterLabel);
    }

    /**
     * The keyword parameter shadows the field and is not stored. The intent's filterId and
     * filterType are appended to the forwarded values.
     */
    public void applySearchFilter(String keyword, String supplier, int goodsDrug, int goodsClassify,
            String brand, String drugClass, String goodsFunction, String sort) {
        resultFragment.search(keyword, supplier, goodsDrug, goodsClassify,
                brand, drugClass, goodsFunction, sort, filterId, filterType);
    }

    public void showFilterFragment(SearchResult.FacetResults filterData, String remark, String suId, int goodsDrug,
                                   int goodsClassify, String brand, String drugClass, String goodsFunction, String sort) {
        // Uses add rather than replace, so the panel sits over fl_container, and it goes on the
        // back stack so a system back pops it.
        filterFragment = FlagShipStoreFilterFragment.newInstanceWithType(filterData, domainPrefix, remark, suId,
                goodsDrug, goodsClassify, brand, drugClass, goodsFunction, sort, filterType);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fl_container, filterFragment, FlagShipStoreFilterFragment.TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored. Only request code 161 has an action, which
        // reloads the unread count.
        if (resultCode != mContext.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 161:
                searchBar.loadUnreadCount();
                break;
        }
    }

    /**
     * Returns true only on the first back event (repeat count 0) when the filter fragment exists
     * and reports it consumed the press. Otherwise it returns false and the activity handles back.
     */
    public boolean onKeyBack(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
                && (filterFragment != null && filterFragment.onBackPress())) {
            return true;
        } else {
            return false;
        }
    }
}
