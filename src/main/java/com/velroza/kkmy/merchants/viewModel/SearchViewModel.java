/*
 * Runs the keyword search screen, built from the launching intent's extras, which set the initial
 * keyword, supplier, area type and where results go. bindViews must run before any click handler,
 * because it creates the search bar and captures the input field. It then loads recent searches
 * from preferences on a background task and hot words from the server. Typed keywords, recent
 * items and hot words all save to the "recent_search" history (capped at ten) and open a result
 * screen. When fromPage is 2 they go to the flagship result activity; otherwise they go to the
 * normal result activity or to a page chosen by the entry's adPgCode through IntentRouter.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableInt;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.velroza.kkmy.merchants.response.HotSearchResponse;
import com.velroza.kkmy.merchants.response.result.HotSearchResult;
import com.velroza.kkmy.merchants.ui.widget.AdjustLayout;
import com.velroza.kkmy.merchants.view.activity.DiagnoseActivity;
import com.velroza.kkmy.merchants.view.activity.FlagShipSearchResultActivity;
import com.velroza.kkmy.merchants.view.activity.OrderQcodeActivity;
import com.velroza.kkmy.merchants.view.activity.SearchResultActivity;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.preferences.SearchHistoryStore;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.IntentRouter;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.SearchResultBinding;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SearchViewModel extends ViewModel implements SearchBarViewModel.OnMessageClickListener,SearchBarViewModel.OnFilterClickListener{

    public SearchBarViewModel searchBar;
    private String keyword,supplier;
    /**
     * areaType defaults to -1 both here and when the intent lacks the extra; fromPage defaults to
     * 0.
     */
    private int fromPage,areaType = -1;
    private EditText searchEdit;
    private IntentRouter router;
    public final ObservableInt hotVisibility = new ObservableInt(View.GONE);
    public final ObservableInt recentVisibility = new ObservableInt(View.GONE);
    /**
     * In-memory copy of the stored history; saveSearchHistory builds its new list from this copy
     * rather than rereading preferences.
     */
    private List<HotSearchResult.HotSearchBean> recentList;
    private BindingListAdapter<HotSearchResult.HotSearchBean> adapter;
    private SearchHistoryStore searchHistory;
    private MerchantInfoStore merchantInfo;
    private AdjustLayout adjustLayout;
    private String mid, domainPrefix;
    /**
     * Hot words from every successful load are appended here, and the handler's message 1 uses
     * this list to fill the hot-word views by index.
     */
    public List<HotSearchResult.HotSearchBean> hotWords = new ArrayList<>();

    public SearchViewModel(BaseActivity context) {
        super(context);
        readIntent();
    }

    /**
     * The helpers and the adapter are created even when there is no intent, so later methods can
     * use them.
     */
    private void readIntent(){
        Intent intent = mContext.getIntent();
        if(null != intent){
            keyword = intent.getStringExtra("keyword");
            supplier = intent.getStringExtra("s_supplier");
            fromPage = intent.getIntExtra("fromPage", 0);
            areaType = intent.getIntExtra("areaType", -1);
            mid = intent.getStringExtra("mid");
            domainPrefix = intent.getStringExtra("domainPrefix");
        }
        router = new IntentRouter(mContext);
        searchHistory = new SearchHistoryStore(mContext);
        merchantInfo = new MerchantInfoStore(mContext);
        recentList = new ArrayList<>();
        adapter = new BindingListAdapter<>(mContext,R.layout.recent_search_items,recentList, 36);
    }

    /**
     * The search bar is created here rather than in the constructor, so onMessageClick and the
     * other handlers rely on this method having run first.
     */
    public void bindViews(SearchResultBinding binding) {
        searchBar = new SearchBarViewModel(mContext);

        searchBar.setFilterMode(true);
        searchBar.setRightIconVisible(View.VISIBLE);
        searchBar.setRightText(mContext.getString(R.string.search_shop));
        searchBar.setRightIcon(R.drawable.sl_bg_search);
        searchBar.setOnFilterClickListener(this);
        searchBar.setOnMessageClickListener(this);
        searchBar.setEnabled(true);

        if(!TextUtils.isEmpty(keyword)){
            searchBar.setSearchText(keyword);
            // Passes the keyword length, so the bar's text state matches the prefilled keyword.
            searchBar.setSearchTextVisible(keyword.length());
        }

        // fromPage 2 changes the hint and also routes every search to
        // FlagShipSearchResultActivity.
        if (fromPage == 2) {
            searchBar.setHintText(mContext.getString(R.string.please_input_drug_producer_code));
        }
        searchEdit = binding.searchTitleBinding.etSearch;
        adjustLayout = binding.adjustLayout;
        binding.listView.setAdapter(adapter);

        loadRecentSearch();
        loadHotWords();
    }

    @Override
    public void onFilterClick(View view) {
        // The last argument, 4, is the request code that onActivityResult answers by finishing
        // this screen.
        OrderQcodeActivity.startWithAreaType(mContext, 2, areaType,4);
    }

    @Override
    public void onMessageClick(View view) {
        String word = searchEdit.getText().toString();
        // A keyword made only of whitespace is rejected with the same toast as an empty one.
        if(!TextUtils.isEmpty(word) && !TextUtils.isEmpty(word.trim())){
            hideKeyboard();
            // The diagnose path opens DiagnoseActivity, clears the input and keeps the screen
            // open; that keyword is never saved to history.
            if(word.equals(DiagnoseViewModel.diagnosePath)){
                DiagnoseActivity.start(mContext);
                searchBar.setSearchText("");
            }else{
                // A typed search is stored as a bean with only its name set, so a later click on
                // it in the recent list uses the plain search path unless its adPgCode is nonzero.
                HotSearchResult.HotSearchBean bean = new HotSearchResult.HotSearchBean();
                bean.setGhwName(word);
                saveSearchHistory(bean);
                if (fromPage == 2) {
                    FlagShipSearchResultActivity.start(mContext, word, supplier, mid, domainPrefix,fromPage);
                }else {
                    SearchResultActivity.startWithSupplier(mContext,word,"",supplier,areaType,fromPage);
                }
                mContext.finish();
            }
        }else{
            Toast.makeText(mContext,"请输入关键字",Toast.LENGTH_SHORT).show();
        }
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
            // Clearing empties the list, the adapter, the visibility and the stored key together,
            // so a later reload does not bring the entries back.
            switch (v.getId()) {
                case R.id.clear_recent_text:
                    recentList.clear();
                    adapter.notifyDataSetChanged();
                    recentVisibility.set(View.GONE);
                    searchHistory.removeSearchKeyword("recent_search");
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * pos indexes recentList directly, because this list has no header view.
     */
    public void onRecentItemClick(AdapterView<?> parent, View view, int pos, long id){
            String name = recentList.get(pos).getGhwName();
            hideKeyboard();
            if (fromPage == 2) {
                FlagShipSearchResultActivity.start(mContext, name, supplier, mid, domainPrefix, fromPage);
                mContext.finish();
            } else {
                //搜索历史中的数据没有跳转的页面ID就走原逻辑
                if (recentList.get(pos).getAdPgCode() == 0) {
                    SearchResultActivity.startWithSupplier(mContext, name, "", supplier, areaType, fromPage);
                    mContext.finish();
                } else {
                    //如果是热搜数据就需要处理跳转页面ID和跳转参数
                    HotSearchResult.HotSearchBean hotSearchBean = recentList.get(pos);
                    // Router navigation does not finish this screen, unlike the other two paths.
                    String adUrl = buildAdUrl(hotSearchBean);
                    router.navigate(mContext, hotSearchBean.getAdPgCode(), adUrl);
                }
            }
    }

    private void loadRecentSearch(){

        // The preference read and JSON parse run off the main thread, and showRecent runs in
        // onPostExecute on the main thread, where the adapter can be updated.
        new AsyncTask(){
            @Override
            protected List<HotSearchResult.HotSearchBean> doInBackground(Object[] params) {
                // The cast holds because execute receives the SearchHistoryStore[] as its varargs
                // array itself.
                return queryRecent((SearchHistoryStore[])params);
            }

            @Override
            protected void onPostExecute(Object result) {
                showRecent((List<HotSearchResult.HotSearchBean>)result);
            }

            protected List<HotSearchResult.HotSearchBean> queryRecent(SearchHistoryStore...stores){
                List<HotSearchResult.HotSearchBean> list = new ArrayList<>();
                String recentJson = stores[0].getSearchKeyword("recent_search");
                if(!TextUtils.isEmpty(recentJson)){
                    try{
                        List<HotSearchResult.HotSearchBean> recent = com.alibaba.fastjson.JSON.parseArray(recentJson, HotSearchResult.HotSearchBean.class);
                        list.addAll(recent);
                    }catch (Exception e){
                        list.clear();
                    }
                }
                return list;
            }

            // The list is cleared before the null or empty check, so an empty result also removes
            // stale entries.
            protected void showRecent(List<HotSearchResult.HotSearchBean> list){
                recentList.clear();
                if(null == list || list.isEmpty()){
                    recentVisibility.set(View.GONE);
                }else{
                    recentList.addAll(list);
                    recentVisibility.set(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        }.execute(new SearchHistoryStore[]{searchHistory});
    }

    /**
     * Posts the merchant's siteId and shows the progress dialog, which the handler dismisses in
     * onError and in onFinished.
     */
    private void loadHotWords(){
        mContext.showProgress();
        Map<String,Object> params = new HashMap();
        params.put("siteId",merchantInfo.getSiteId());
        Map<String,String> allParams = ApiRequests.buildRequestParams(mContext,params);
        String url = ServerUrls.buildGatewayUrlNoParams(mContext, "/cms/hotWordsList.json");
        ResponseHandler handler = new ResponseHandler(mContext){

            @Override
            public void onSuccess(Object response) {
                handleResponse((HotSearchResponse)response);
            }

            @Override
            public void onError(String code, String description) {
                SearchViewModel.this.mContext.dismissProgress();
                Toast.makeText(SearchViewModel.this.mContext,description,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {
                SearchViewModel.this.mContext.dismissProgress();
            }

            public void handleResponse(HotSearchResponse response){
                // Hot words are appended to the field before display, so each load adds to it.
                List<HotSearchResult.HotSearchBean> list = response.getBody().getResult().getHotWordsList();
                hotWords.addAll(list);
                showHotWords(list);
            }
        };
        ApiRequest request = new ApiRequest(Request.Method.POST,url, HotSearchResponse.class,handler,handler).withParams(allParams);
        executeRequest(request);
    }

    /**
     * Message 1 arrives after showHotWords has added one view per word, so child i of adjustLayout
     * receives the text of hotWords index i; then the section is made visible.
     */
    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    for (int i = 0; i < hotWords.size(); i++) {
                        View view = adjustLayout.getChildAt(i);
                        TextView textView = (TextView) view.findViewById(R.id.hot_search_text);
                        textView.setText(hotWords.get(i).getGhwName());
                    }
                    hotVisibility.set(View.VISIBLE);
            }
        }
    };

    /**
     * The parameter shadows the hotWords field; views are built from this list, and the texts are
     * filled in later from the field by the handler.
     */
    private void showHotWords(final List<HotSearchResult.HotSearchBean> hotWords){
        if(null == hotWords || hotWords.isEmpty()) {
            hotVisibility.set(View.GONE);
        } else {

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Old views are removed first so the child index lines up with the list index
                    // that the handler uses.
                    adjustLayout.removeAllViews();
                    for (final HotSearchResult.HotSearchBean bean : hotWords) {
                        View hotView = LayoutInflater.from(mContext).inflate(R.layout.hot_search_items, null);
                        TextView hotText = (TextView) hotView.findViewById(R.id.hot_search_text);
                        adjustLayout.addView(hotView);
                        hotText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                // Each hot-word click records the word in history before
                                // navigating.
                                hideKeyboard();
                                saveSearchHistory(bean);
                                if (fromPage == 2) {
                                    FlagShipSearchResultActivity.start(mContext, bean.getGhwName(), supplier, mid, domainPrefix, fromPage);
                                    mContext.finish();
                                } else {
                                    String adUrl = buildAdUrl(bean);
                                    router.navigate(mContext, bean.getAdPgCode(), adUrl);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                    // The message is sent after every view has been added, so the handler never
                    // reads a missing child.
                    handler.sendEmptyMessage(1);
                }
            };
            mContext.runOnUiThread(runnable);
        }
    }

    private void hideKeyboard(){
        InputMethodManager  manager = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when the input method is active and a view has focus, since
        // the window token comes from that view.
        if (manager.isActive()){
            View view = mContext.getCurrentFocus();
            if (view != null){
                manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Builds the new history from recentList with any entry of the same name removed and the new
     * bean placed first. Example: ten stored names plus a new one gives eleven, and removeLast
     * keeps ten. recentList itself is not changed; only preferences are written.
     */
    private void saveSearchHistory(HotSearchResult.HotSearchBean latestBean){

        LinkedList<HotSearchResult.HotSearchBean> linkedList = new LinkedList<>(recentList);
        Iterator<HotSearchResult.HotSearchBean> iterator = linkedList.iterator();

        //若本地缓存中存在新的数据则删除历史数据，用新的数据更新历史缓存
        while (iterator.hasNext()){
            // A bean without a name stops the update with nothing saved.
            if(latestBean.getGhwName() == null) return;
            if(latestBean.getGhwName().equals(iterator.next().getGhwName())){
                iterator.remove();
            }
        }

        linkedList.addFirst(latestBean);

        //控制列表的长度不能超过10
        if(linkedList.size() > 10){
            linkedList.removeLast();
        }
        //存储新数据
        String newBeans = com.alibaba.fastjson.JSON.toJSONString(linkedList);
        searchHistory.saveSearchKeyword(newBeans, "recent_search");
    }

    /**
     * 广告页面跳转参数处理
     */
    private String buildAdUrl(HotSearchResult.HotSearchBean hotSearchBean) {
        // The ad parameter is returned unchanged for every page code except 1004.
        String adUrl = hotSearchBean.getAdPageParam();
        if (hotSearchBean.getAdPgCode() == 1004) {
            // For code 1004 the parameter is parsed as a JSON object and gets a "from" field
            // holding fromPage before it is reserialized.
            com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(adUrl);
            jsonObject.put("from", Integer.valueOf(fromPage));
            adUrl = jsonObject.toJSONString();
        }
        return adUrl;
    }

    /**
     * Request code 3 rereads the stored history into the recent list, and request code 4 closes
     * this screen; other codes and non-OK results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                    loadRecentSearch();
                    adapter.notifyDataSetChanged();
                    break;
                case 4:
                    mContext.finish();
                    break;
            }
        }
    }
}
