/*
 * Backs a merchant search screen. It turns the province, city and area ids from the launching
 * intent into region codes, configures the autocomplete suggestion drop-down, and runs an initial
 * search. Each search, pull-to-refresh or load-more goes through loadMerchants, which posts a
 * paged request for those codes and the current keyword. The response handler appends or replaces
 * the accumulated merchants, rebuilds the bound items list from them and recomputes the next page
 * number. refreshState then derives the spinner, has-more and empty-view flags by comparing the
 * server total with the merchants held so far.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.response.GetMerchantByRgionResponse;
import com.velroza.kkmy.merchants.response.result.MerchantByRegionResult;
import com.velroza.kkmy.merchants.ui.adapter.MerchantSearchAdapter;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.activity.EnterpriseWriteActivity;
import com.velroza.kkmy.merchants.view.activity.SearchPharmacyActivity;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.kkmy.db.AddressDataSource;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.DrugstoreSearchBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sollavex.myclinic.ui.PerfectInformActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantSearchViewModel extends ViewModel {

    private AutoCompleteTextView searchInput;

    /**
     * One-based page number sent with the next request, reset to 1 for a new search or refresh.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Rebuilt from merchants after every response, so index i here and in merchants refers to the
     * same merchant.
     */
    public ObservableList<MerchantItemViewModel> items = new ObservableArrayList<>();
    private List<MerchantByRegionResult.MerchantResult> merchants = new ArrayList<>();
    public TitleBarViewModel titleBar;
    public BindingListAdapter<MerchantItemViewModel> resultAdapter;

    private ArrayList<String> keywordSuggestions = new ArrayList<>();
    private int provinceCode, cityCode, regionCode;
    private String keyword, areaName;
    private AddressDataSource regionDao;
    private MerchantSearchAdapter suggestAdapter;
    /**
     * Total match count reported by the server; compared against merchants.size() to decide
     * whether more pages exist.
     */
    private int totalCount;

    public ObservableField<Integer> emptyVisibility = new ObservableField<>(View.GONE);
    public ObservableField<Boolean> hasMore = new ObservableField<>();
    public ObservableField<Boolean> refreshing = new ObservableField<>();
    public ObservableField<Boolean> loadingMore = new ObservableField<>();
    private boolean loading;

    public SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            refreshing.set(true);
            // A refresh restarts from page 1, so the response handler replaces the accumulated
            // merchants instead of appending to them.
            pageNo = 1;
            loadMerchants(false);
        }
    };

    public RefreshLayout.OnLoadListener onLoadListener = new RefreshLayout.OnLoadListener() {
        @Override
        public void onLoad() {
            loadingMore.set(true);
            // Only requests another page while the server total exceeds what is held; otherwise it
            // just clears the load-more spinner through refreshState.
            if (totalCount > merchants.size()) {
                loadMerchants(false);
            } else {
                refreshState();
            }
        }
    };

    public MerchantSearchViewModel(final BaseActivity activity, DrugstoreSearchBinding binding) {
        super(activity);

        titleBar = new TitleBarViewModel(activity);
        this.titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onBackClick() {
                activity.finish();
            }
        });
        this.titleBar.setOnTitleBarListener(new TitleBarViewModel.TitleBarListener() {
            @Override
            public void onRightButtonClick() {
                EnterpriseWriteActivity.start(mContext);
            }
        });

        searchInput = binding.searchEdit;

        initView(binding);
    }

    private void initView(DrugstoreSearchBinding binding) {
        Intent intent = mContext.getIntent();
        regionDao = new AddressDataSource(mContext);

        if (intent != null) {
            // Missing extras default to 0, and a code stays 0 when the lookup returns an empty
            // string.
            int provinceId = intent.getIntExtra("provinceId", 0);
            int cityId = intent.getIntExtra("cityId", 0);
            int areaId = intent.getIntExtra("areaId", 0);
            if (!TextUtils.isEmpty(regionDao.getCodeById(provinceId))) {
                provinceCode = Integer.parseInt(regionDao.getCodeById(provinceId));
            }

            if (!TextUtils.isEmpty(regionDao.getCodeById(cityId))) {
                cityCode = Integer.parseInt(regionDao.getCodeById(cityId));
            }

            if (!TextUtils.isEmpty(regionDao.getCodeById(areaId))) {
                regionCode = Integer.parseInt(regionDao.getCodeById(areaId));
            }
            areaName = regionDao.getNameById(areaId);

            // The title and right button are set up only when an intent is present, because the
            // title uses areaName from the intent's area id.
            initAddButton(binding);
        }

        resultAdapter = new BindingListAdapter<>(mContext, R.layout.items_search_pharmacy, items, 63);
        // The suggestion adapter receives the region codes as values at this point, so they must
        // already be resolved above.
        suggestAdapter = new MerchantSearchAdapter(mContext, keywordSuggestions, provinceCode, cityCode, regionCode);
        searchInput.setAdapter(suggestAdapter);
        searchInput.setDropDownAnchor(R.id.search_linear);
        searchInput.setDropDownBackgroundResource(R.color.white);
        // AutoCompleteTextView treats a threshold of 0 or less as 1, so suggestions start after
        // the first character.
        searchInput.setThreshold(0);
        searchInput.setDropDownWidth((int) getScreenWidth());

        // Initial search runs with keyword still null, listing merchants for the region only.
        search();
    }

    private void initAddButton(DrugstoreSearchBinding binding) {
        titleBar.title.set(areaName);
        binding.titleBinding.rightButton.setTextColor(mContext.getResources().getColor(R.color.white));
        binding.titleBinding.rightButton.setBackgroundResource(R.drawable.bg_search_selector);
        binding.titleBinding.rightButton.setTextSize(14);
        binding.titleBinding.rightButton.setText("新建药店");
        binding.titleBinding.rightButton.setPadding(25, 15, 25, 15);

        binding.titleBinding.rightButton.setVisibility(View.VISIBLE);
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.search_layout) {
            // The keyword field is taken from the input only here; text placed by setKeyword is
            // not searched until this click.
            keyword = searchInput.getText().toString();
            search();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Guards against positions past the bound list, such as an extra footer row; merchants and
        // items have the same size after each response.
        if (position < items.size()) {
            Intent intent = new Intent(mContext, PerfectInformActivity.class);
            String merchantId = String.valueOf(merchants.get(position).getMerchantId());
            String merchantName = merchants.get(position).getMerchantName();
            intent.putExtra("merchantId", merchantId);
            intent.putExtra("merchantName", merchantName);
            intent.putExtra("from", SearchPharmacyActivity.class.getSimpleName());
            // Codes are passed as strings, so a code that was never resolved is sent as "0".
            intent.putExtra("provinceCode", provinceCode + "");
            intent.putExtra("cityCode", cityCode + "");
            intent.putExtra("regionCode", regionCode + "");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            mContext.startActivity(intent);
        }
    }


    public void search() {
        pageNo = 1;
        loadMerchants(true);
    }

    public void loadMerchants(boolean progress) {
        if (!CommonUtils.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, R.string.no_connector, Toast.LENGTH_SHORT).show();
        }

        // Drops a call while one is in flight. A successful response or onError clears the flag.
        if (loading) {
            return;
        }

        // Only a new search shows the blocking progress dialog; refresh and load-more rely on
        // their own spinners.
        if (progress) {
            mContext.showProgress(null, null, true);
        }

        loading = true;
        Map<String, Object> params = new HashMap<>();
        params.put("provinceCode", provinceCode);
        params.put("cityCode", cityCode);
        params.put("regionCode", regionCode);
        params.put("keyword", keyword);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        String url = ServerUrls.buildMerchantUrlNoParams(mContext, "/merchant/getMerchantByRegion.do");
        Map<String, String> requestParams = ApiRequests.buildRequestParams(mContext, params);
        ResponseHandler<GetMerchantByRgionResponse> handler = new ResponseHandler<GetMerchantByRgionResponse>(mContext) {
            @Override
            public void onSuccess(GetMerchantByRgionResponse response) {
                handleResponse(response);
            }

            public void handleResponse(GetMerchantByRgionResponse response) {
                // If the data list is null, merchants stays as it was but totalCount is still
                // updated from this response.
                ArrayList<MerchantByRegionResult.MerchantResult> searchData = response.getBody().getResult().getDataList();
                totalCount = response.getBody().getResult().getTotal();

                if (searchData != null) {
                    // Page 1 replaces previous results; later pages are appended.
                    if (pageNo == 1) {
                        merchants.clear();
                    }
                    merchants.addAll(searchData);
                    items.clear();
                    // Every item is recreated with the current keyword, so earlier pages also pick
                    // up a keyword change.
                    for (MerchantByRegionResult.MerchantResult result : merchants) {
                        MerchantItemViewModel itemViewModel = new MerchantItemViewModel(MerchantSearchViewModel.this.mContext, result);
                        itemViewModel.setKeyword(keyword);
                        items.add(itemViewModel);
                    }
                }
                resultAdapter.notifyDataSetChanged();
                loading = false;
                // Derives the next page from the item count: 40 items with pageSize 20 gives
                // 40/20+1 = 3. After a short final page, such as 45 items, it gives 3 again, but
                // hasMore is then false, so load-more does not request it.
                pageNo = (items.size() / pageSize) + 1;

                MerchantSearchViewModel.this.mContext.dismissProgress();
                refreshState();
            }

            @Override
            public void onError(final String errorResultCode, final String errorResultDesc) {
                // Clearing the flag on error lets the next search, refresh or load-more go through
                // instead of being dropped.
                loading = false;
                MerchantSearchViewModel.this.mContext.dismissProgress();
                refreshState();
                Toast.makeText(MerchantSearchViewModel.this.mContext, errorResultDesc, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // Dismisses progress and resets the spinner and empty-view flags once more when
                // the handler's onFinished runs.
                MerchantSearchViewModel.this.mContext.dismissProgress();
                refreshState();
            }
        };
        // The same handler object is passed as both the success and the error listener.
        final ApiRequest apiRequest = new ApiRequest(Request.Method.POST, url, GetMerchantByRgionResponse.class, handler, handler).setParams(requestParams);

        executeRequest(apiRequest);
    }

    public void refreshState() {
        refreshing.set(false);
        loadingMore.set(false);

        // For example, a total of 45 with 40 held sets hasMore to true; with 45 held it sets it to
        // false.
        if (totalCount > merchants.size()) {
            hasMore.set(true);
        } else {
            hasMore.set(false);
        }

        Log.i("test", "searchData 的长度" + merchants.size());
        // The empty view shows whenever no merchants are held, including after an error on the
        // first page.
        if (merchants.size() == 0) {
            emptyVisibility.set(View.VISIBLE);
        } else {
            emptyVisibility.set(View.GONE);
        }
    }

    /**
     * Full display width in pixels, used as the suggestion drop-down width so the list spans the
     * screen.
     */
    public float getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Fills the input, for example from a chosen suggestion, and closes the drop-down without
     * starting a search.
     */
    public void setKeyword(String text) {
        searchInput.setText(text);
        searchInput.dismissDropDown();
    }
}
