/*
 * Backs a search screen with two result tabs, one for stores and one for orders. As text changes,
 * the keyword box shows or hides the clear button and sets the search flag. The search and tab
 * buttons swap a freshly built result fragment into the content container. selectedTab starts at
 * -1, meaning no result is shown yet; the first search defaults it to the store tab, and tab
 * buttons reload only when the tab actually changes. Result counts come back through setStoreCount
 * and setOrderCount to relabel the tabs.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableField;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.view.fragment.HeadOrderSearchFragment;
import com.velroza.kkmy.merchants.view.fragment.StoreSearchFragment;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.SearchHeaderBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 门店/订单搜索ViewModel
 *
 */
public class HeadOrderSearchViewModel extends ViewModel {
    private String merchantId;
    private FragmentManager fragmentManager;

    private StoreSearchFragment storeFragment;
    private HeadOrderSearchFragment headOrderFragment;

    private EditText searchInput;
    private MerchantInfoStore userSession;

    /**
     * 0 is the store tab, 1 the order tab, and -1 means no result has been shown yet.
     */
    public ObservableField<Integer> selectedTab = new ObservableField<>(-1);

    public ObservableField<String> storeTabTitle = new ObservableField<>();
    public ObservableField<String> orderTabTitle = new ObservableField<>();
    /**
     * Holds a View visibility constant for the clear button, GONE until text is typed.
     */
    public ObservableField<Integer> clearVisible = new ObservableField<>();
    public ObservableField<Boolean> searchEnabled = new ObservableField<>();

    public HeadOrderSearchViewModel(BaseActivity context, SearchHeaderBinding viewBinding) {
        super(context);
        this.searchInput = viewBinding.keywordEdit;
        // searchInput must be assigned first, because initViews sets its hint and attaches the
        // text watcher.
        initViews();
    }

    private void readMerchantId() {
        Intent intent = mContext.getIntent();
        if (intent == null) {
            return;
        }
        // merchantId stays null when the activity has no intent or the extra is absent.
        merchantId = intent.getStringExtra("merchantId");
    }

    private void initViews() {
        readMerchantId();

        userSession = new MerchantInfoStore(mContext);
        fragmentManager = mContext.getSupportFragmentManager();

        searchInput.setHint(R.string.head_order_search_hint);

        clearVisible.set(View.GONE);

        storeTabTitle.set(mContext.getString(R.string.head_store_tab));
        orderTabTitle.set(mContext.getString(R.string.head_order_tab));

        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear button and disables search, and any text shows it and
                // enables search. Until the first edit, searchEnabled holds no value.
                if (TextUtils.isEmpty(s.toString())) {
                    clearVisible.set(View.GONE);
                    searchEnabled.set(false);
                } else {
                    clearVisible.set(View.VISIBLE);
                    searchEnabled.set(true);
                }
            }

        });

    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_iv:
                // Setting empty text fires the watcher above, which hides the clear button again.
                searchInput.setText("");
                break;

            case R.id.back_btn:
                mContext.finish();
                break;

            case R.id.btn_right:
                String keyword = searchInput.getText().toString();
                // An empty keyword only shows the hint as a toast; no fragment is replaced and the
                // tab stays the same.
                if (TextUtils.isEmpty(keyword)) {
                    Toast.makeText(mContext, R.string.head_order_search_hint, Toast.LENGTH_SHORT).show();
                    break;
                }

                // On the first search with no tab chosen, the store tab is used.
                if (selectedTab.get() == -1) {
                    selectedTab.set(0);
                }
                if (selectedTab.get() == 0) {
                    showStoreFragment(searchInput.getText().toString());
                } else {
                    showHeadOrderFragment(searchInput.getText().toString());
                }

                break;

            case R.id.sotre_btn:
                // Tab buttons do not check the keyword, so switching tabs can load a fragment with
                // an empty keyword. Tapping the tab that is already selected does nothing.
                if (selectedTab.get() != 0) {
                    selectedTab.set(0);
                    showStoreFragment(searchInput.getText().toString());
                }
                break;

            case R.id.order_btn:
                if (selectedTab.get() != 1) {
                    selectedTab.set(1);
                    showHeadOrderFragment(searchInput.getText().toString());
                }
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showStoreFragment(String keyword) {
        storeFragment = StoreSearchFragment.newInstance(keyword);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace removes the previous result fragment from the content container, so only one
        // result list is attached at a time.
        transaction.replace(R.id.content, storeFragment);
        transaction.commit();
        mContext.hideKeyboard(searchInput);
    }

    private void showHeadOrderFragment(String keyword) {
        headOrderFragment = HeadOrderSearchFragment.newInstance(keyword);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, headOrderFragment);
        transaction.commit();
        mContext.hideKeyboard(searchInput);
    }

    public void setStoreCount(int count) {
        // The title becomes the fixed label followed by the count in parentheses, e.g. a count of
        // 3 ends it with "(3)".
        storeTabTitle.set("门店信息(" + count + ")");
    }

    public void setOrderCount(int count) {
        orderTabTitle.set("订单信息(" + count + ")");
    }

}
