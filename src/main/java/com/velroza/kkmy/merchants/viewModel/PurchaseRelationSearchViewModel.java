/*
 * Runs a paged search for suppliers by name. The toolbar's search action checks the input, stores
 * the trimmed keyword and requests page one; loadNextPage asks for later pages with the same
 * keyword. Each reply is wrapped in PurchaseRelationViewModel items in a list shared with the
 * binding adapter, either replacing or appending. A requesting flag allows one request at a time.
 * lastPageSize compared with pageSize decides whether another page may exist and drives
 * loadMoreEnabled. A RESULT_OK from a launched screen reruns the search.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.PurchaseRelationResponse;
import com.velroza.kkmy.merchants.response.result.PurchaseRelationResult;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ActivityPurchaseRelationSerachBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sollavex.myclinic.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PurchaseRelationSearchViewModel extends ViewModel {

    /**
     * TOP BAR
     */
    public EmptyStateView toolbar;
    /**
     * STATE
     */
    public ObservableField<Integer> emptyVisibility = new ObservableField<>(View.GONE);
    /**
     * These three flags are bound to the layout's paging and refresh indicators and are reset by
     * updateLoadingState.
     */
    public ObservableBoolean loadMoreEnabled = new ObservableBoolean(false);
    public ObservableBoolean refreshing = new ObservableBoolean(false);
    public ObservableBoolean loading = new ObservableBoolean(false);
    /**
     * ADAPTER
     */
    public BindingListAdapter<PurchaseRelationViewModel> resultAdapter;
    /**
     * DATA
     */
    private List<PurchaseRelationViewModel> results;
    /**
     * HELPER
     */
    private InputMethodManager inputMethodManager;
    private MerchantInfoStore session;
    /**
     * VIEWS
     */
    private EditText searchInput;
    /**
     * Set only by the toolbar search action; search and loadNextPage reuse it, so paging keeps the
     * last submitted keyword.
     */
    private String keyword;
    /**
     * Size of the last non-empty reply, or 0 after an empty one; a value equal to pageSize means
     * the page was full and more may follow.
     */
    private int lastPageSize;
    /**
     * One-based page index, read when the request parameters are built.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * STATE
     */
    private boolean requesting = false;

    public PurchaseRelationSearchViewModel(BaseActivity activity, ActivityPurchaseRelationSerachBinding binding) {
        super(activity);
        bindViews(binding);
        setupSearchBar();
    }

    private void bindViews(ActivityPurchaseRelationSerachBinding binding) {
        toolbar = new EmptyStateView(mContext);
        results = new ArrayList<>();
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        session = new MerchantInfoStore(mContext);

        searchInput = binding.searchTitle.etSearch;
        resultAdapter = new BindingListAdapter<>(mContext, R.layout.item_purchase_relation, results, 55);
    }

    /**
     * 设置搜索框 点击搜索事件
     */
    private void setupSearchBar() {
        toolbar.setRightBackground(R.drawable.bg_search_selector);
        toolbar.setRightText("搜索");
        toolbar.setHint("请输入商家名称");
        toolbar.setSearchMode(true);
        // Finishes the screen, then hides the keyboard if a focused view still has a window token.
        toolbar.setOnBackClickListener(new EmptyStateView.OnBackClickListener() {
            @Override
            public void onBackClick(View v) {
                mContext.finish();
                if (mContext.getCurrentFocus() != null && mContext.getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

        toolbar.setOnMessageClickListener(new EmptyStateView.OnMessageClickListener() {
            @Override
            public void onMessageClick(View v) {
                // The keyword is updated and the progress shown only when the trimmed input is
                // non-empty.
                if (checkKeyword()) {
                    keyword = searchInput.getText().toString().trim();
                    mContext.showProgress();
                    search();
                }
            }
        });
    }

    /**
     * Replaces the whole list; a null or empty reply clears it and shows the empty view instead.
     */
    private void showResults(List<PurchaseRelationResult.PurchaseRelation> results) {
        if (results != null && !results.isEmpty()) {
            emptyVisibility.set(View.GONE);
            this.results.clear();
            for (PurchaseRelationResult.PurchaseRelation relation : results) {
                this.results.add(new PurchaseRelationViewModel(mContext, relation));
            }
            resultAdapter.notifyDataSetChanged();
        } else {
            this.results.clear();
            resultAdapter.notifyDataSetChanged();
            emptyVisibility.set(View.VISIBLE);
        }
    }

    /**
     * Appends to the current list; a null or empty reply leaves the list untouched.
     */
    private void appendResults(List<PurchaseRelationResult.PurchaseRelation> results) {
        if (results != null && !results.isEmpty()) {
            for (PurchaseRelationResult.PurchaseRelation relation : results) {
                this.results.add(new PurchaseRelationViewModel(mContext, relation));
            }
            resultAdapter.notifyDataSetChanged();
        }
    }

    public void search() {
        if (requesting) {
            return;
        }
        // pageNo is reset before the request because requestPage reads the field when it builds
        // the parameters.
        pageNo = 1;
        requestPage(keyword, 1);
    }

    /**
     * 加载下一页
     */
    public void loadNextPage() {
        if (requesting) {
            return;
        }
        // With pageSize 10, a last reply of 10 items moves to the next page; a reply of 7 makes no
        // request and only refreshes the flags, which turns load-more off.
        if (lastPageSize == pageSize) {
            pageNo++;
            requestPage(keyword, 2);
        } else {
            updateLoadingState();
        }
    }

    /**
     * loadType 1 replaces the results, 2 appends the next page
     */
    private void requestPage(String keyword, final int loadType) {
        if (requesting) {
            return;
        }
        // Set before the request is built, so a second call made while this one is running returns
        // at once.
        requesting = true;

        Map<String, Object> map = new HashMap<>();
        map.put("mphsess_id", session.getMphId());
        map.put("uId", session.getUid());
        map.put("status", 0);
        map.put("suName", keyword);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);

        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/purchase/index.json");
        Map<String, String> params = ApiRequests.buildRequestParams(mContext, map);

        ResponseHandler<PurchaseRelationResponse> handler = new ResponseHandler<PurchaseRelationResponse>(mContext) {
            @Override
            public void onSuccess(PurchaseRelationResponse data) {
                List<PurchaseRelationResult.PurchaseRelation> results;
                results = data.getBody().getResult().getCooperationList();
                // A non-empty reply records its size and then replaces or appends according to
                // loadType.
                if (results != null && !results.isEmpty()) {
                    lastPageSize = results.size();
                    if (loadType == 1) {
                        showResults(results);
                    } else if (loadType == 2) {
                        appendResults(results);
                    }
                } else {
                    // An empty reply sets lastPageSize to 0, which stops further paging; only on
                    // page one are the list cleared and the no-match toast shown, so earlier pages
                    // stay visible.
                    lastPageSize = 0;
                    if (pageNo == 1) {
                        ToastUtil.show(mContext, "没有匹配商家");
                        PurchaseRelationSearchViewModel.this.results.clear();
                        resultAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(String errorCode, String msg) {
                requesting = false;
                updateLoadingState();
                mContext.dismissProgress();
                if (loadType == 2) {
                    // Undoes the increment from loadNextPage, so a retry asks for the same page
                    // again.
                    pageNo--;
                }
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                // Releases the guard, resets the indicators, dismisses progress and hides the
                // keyboard.
                requesting = false;
                updateLoadingState();
                mContext.dismissProgress();
                if (mContext.getCurrentFocus() != null && mContext.getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        };
        // the handler serves as both the success and the error listener
        executeRequest(new ApiRequest<PurchaseRelationResponse>(
                Request.Method.POST,
                url,
                PurchaseRelationResponse.class,
                handler,
                handler).setParams(params));
    }

    private void updateLoadingState() {
        refreshing.set(false);
        // ObservableBoolean.set notifies only on a real change; notifyChange pushes the value to
        // bound views even when it was already false.
        refreshing.notifyChange();
        loading.set(false);
        loading.notifyChange();
        // Load-more stays on only while the last page was full.
        if (lastPageSize == pageSize) {
            loadMoreEnabled.set(true);
        } else {
            loadMoreEnabled.set(false);
        }
        loadMoreEnabled.notifyChange();
    }


    /**
     * 检查输入条件是否都符合要求。
     *
     * @return 符合条件，返回true；否则，返回false
     */
    private boolean checkKeyword() {
        // The input is trimmed first, so whitespace-only input is rejected the same way as empty
        // input.
        if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
            Toast.makeText(mContext, "请输入商家名称", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * Only RESULT_OK triggers a fresh search with the stored keyword from page one; other result
     * codes are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            search();
        }
    }
}
