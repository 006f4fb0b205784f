/*
 * Search screen that keeps a recent-search history of up to 10 entries in LocalStorage under
 * "recent_search" and loads hot words from the server into clickable tags. It sends searches
 * either to the flagship-store search (when fromPage is 2) or to the general result screen.
 * bindListeners drives setup: readIntent fills fromPage, merchantId and domainPrefix before
 * loadHistory and requestHotWords run, so every later click handler sees the right mode.
 * historyWords is one list shared with historyAdapter, so it is always cleared and refilled in
 * place and then the adapter is notified, never replaced.
 */
package com.velroza.kkmy.merchants.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.storage.LocalStorage;
import com.velroza.kkmy.merchants.utils.AdNavigator;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.HotSearchResponse;
import com.velroza.kkmy.merchants.response.result.HotSearchResult.HotSearchBean;
import com.velroza.kkmy.merchants.ui.adapter.HotSearchAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.widget.AdjustLayout;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.kkmy.widget.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements View.OnClickListener {

	private InputMethodManager inputMethodManager;

	/**
	 * Filled by onHotWordsLoaded; each entry becomes one tag view in hotWordsLayout.
	 */
	private List<HotSearchBean> hotWords = new ArrayList<HotSearchBean>();
	private MerchantInfoStore appConfig;
	private LocalStorage localStorage;
	private int siteId;
	/**
	 * Launch mode from the intent: 2 means flagship-store search, set by both startWithMid
	 * variants; it defaults to 0 when absent.
	 */
	private int fromPage;

	private EditText searchInput;
	private ImageView clearButton;
	private Button searchButton;
	private Button backButton;
	private MyListView historyList;
	private LinearLayout hotWordsContainer;
	private AdjustLayout hotWordsLayout;
	private TextView hotWordsTitle;
	private TextView historyTitle;
	private TextView clearHistoryButton;
	private LinearLayout historyContainer;
	private HotSearchAdapter historyAdapter;
	/**
	 * Backing list of historyAdapter, so it must be mutated in place rather than reassigned.
	 */
	private List<HotSearchBean> historyWords = new ArrayList<HotSearchBean>();
	private AdNavigator adRouter;

	private String merchantId;

	private String domainPrefix;

	/**
	 * Only page code 1004 has its parameter rewritten: it is parsed as a JSON object and tagged
	 * with the current fromPage, e.g. {"id":5} with fromPage 2 becomes {"id":5,"from":2}. Any
	 * other code returns the parameter unchanged.
	 */
	private String resolveAdUrl(HotSearchBean bean) {
		String adPageParam = bean.getAdPageParam();
		if (bean.getAdPgCode() == 1004) {
			JSONObject obj = JSON.parseObject(adPageParam);

			obj.put("from", Integer.valueOf(fromPage));
			adPageParam = obj.toJSONString();
		}
		return adPageParam;
	}

	public static void start(Context context, String keyword, int fromPage) {
		Intent intent = new Intent(context, SearchActivity.class);
		intent.putExtra("keyword", keyword);
		intent.putExtra("fromPage", fromPage);
		context.startActivity(intent);
	}

	/**
	 * Opens in flagship-store mode and expects a result back, so the caller must be an Activity;
	 * the cast fails for any other Context.
	 */
	public static void startWithMid(final Context context, final String mid, final String keyword, final int requestCode) {
		Intent intent = new Intent(context, SearchActivity.class);
		intent.putExtra("keyword", keyword);
		intent.putExtra("mid", mid);
		intent.putExtra("fromPage", 2);
		((Activity)context).startActivityForResult(intent, requestCode);
	}

	public static void startWithMidAndDomain(final Context context, final String mid, final String keyword, final String domainPrefix, final int requestCode) {
		Intent intent = new Intent(context, SearchActivity.class);
		intent.putExtra("keyword", keyword);
		intent.putExtra("mid", mid);
		intent.putExtra("domainPrefix", domainPrefix);
		intent.putExtra("fromPage", 2);
		((Activity)context).startActivityForResult(intent, requestCode);
	}

	/**
	 * A null word list keeps the previously loaded hot words; the tags are rendered and the
	 * section's visibility updated either way.
	 */
	private void onHotWordsLoaded(HotSearchResponse loginInfo) {
		List<HotSearchBean> words = loginInfo.getBody().getResult().getHotWordsList();
		if (words != null) {
			hotWords.clear();
			hotWords.addAll(words);
		}
		renderHotWords();
		updateHotVisibility();
	}

	/**
	 * Builds the new history on a copy, moving the word to the front and dropping an earlier entry
	 * with the same name. It then writes the whole list as JSON without touching historyWords, so
	 * the shown list only changes when loadHistory runs again.
	 */
	private void saveHistory(HotSearchBean bean) {
		LinkedList<HotSearchBean> data = new LinkedList<HotSearchBean>(historyWords);
		for (Iterator<HotSearchBean> iterator = data.iterator(); iterator.hasNext();) {
			if (bean.getGhwName() == null) {
				return;
			}
			if (bean.getGhwName().equals(iterator.next().getGhwName())) {
				iterator.remove();
			}
		}
		// Example: with 10 stored words and a new name, the list grows to 11 and the oldest (last)
		// entry is dropped.
		data.addFirst(bean);
		if (data.size() > 10) {
			data.removeLast();
		}
		String saveStr = JSON.toJSONString(data);
		localStorage.putString("recent_search", saveStr);
	}

	private void readIntent() {
		Intent intent = getIntent();
		if(intent != null){
			String text = intent.getStringExtra("keyword");
			// Read before any click handler can run, because every navigation branch tests
			// fromPage.
			fromPage = intent.getIntExtra("fromPage", 0);
			merchantId = intent.getStringExtra("mid");
			domainPrefix = intent.getStringExtra("domainPrefix");
			if (!TextUtils.isEmpty(text)) {
				searchInput.setText(text);
				// Places the cursor after the prefilled keyword so typing continues at the end.
				searchInput.setSelection(searchInput.getText().length());
			}

			if (fromPage == 2) {
				searchInput.setHint(getString(R.string.flag_ship_store_search_hint));
			}
		}
	}

	/**
	 * With no network only a toast is shown and the hot-word section keeps its prior visibility.
	 */
	private void requestHotWords() {
		if (!NetworkUtils.isNetworkAvailable(this)) {
			Toast.makeText(this, R.string.network_disable, Toast.LENGTH_SHORT).show();
		} else {
			showProgress(null, null, true);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("siteId", siteId);
			Map<String, String> params2 = RequestSigner.sign(this, params);

			String url = UrlBuilder.build(this, "/cms/hotWordsList.json");

			// Logs the full URL with the unsigned parameters, while the request itself sends the
			// signed map params2.
			Logger.log("com.velroza.kkmy", "热词：" + UrlBuilder.buildWithParams(this, "/cms/hotWordsList.json", params));

			RequestCallback callback = new RequestCallback(this) {
				public void handleResponse(HotSearchResponse response) {
					onHotWordsLoaded(response);
				}

				@Override
				public void onError(String errorCode, String errorMessage) {
					dismissProgress();
					Toast.makeText(SearchActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCompleted() {
					dismissProgress();
				}

				@Override
				public void onSuccess(Object result) {
					handleResponse((HotSearchResponse) result);
				}

			};
			// method 1 is POST; the callback serves as both success and error listener
			executeRequest(new ApiRequest(1, url, HotSearchResponse.class, callback, callback).setParams(params2));
		}
	}

	/**
	 * Adds one inflated tag per hot word to hotWordsLayout; each tag's listener captures its own
	 * bean.
	 */
	private void renderHotWords() {
		for (final HotSearchBean bean : hotWords) {
			View view = LayoutInflater.from(this).inflate(R.layout.hot_word_word, null);
			TextView displayTxt = (TextView) view.findViewById(R.id.text_hot_words_title);
			displayTxt.setText(bean.getGhwName());
			displayTxt.setSingleLine(true);
			displayTxt.setEllipsize(TextUtils.TruncateAt.MIDDLE);
			displayTxt.setPadding(20, 10, 20, 10);
			hotWordsLayout.addView(view);
			displayTxt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideKeyboard();

					// The hot word is recorded in history before navigating in either mode.
					saveHistory(bean);
					if (fromPage == 2) {
						FlagShipSearchActivity.startWithMidAndDomain(SearchActivity.this, bean.getGhwName(), merchantId, domainPrefix, fromPage);
						finish();
					}

					else {
						// Outside flagship mode the screen stays open and the ad navigator decides
						// the target from the page code and resolved parameter.
						String url = resolveAdUrl(bean);
						adRouter.navigate(SearchActivity.this, bean.getAdPgCode(), url);
					}
				}
			});
		}
	}

	/**
	 * An empty or missing stored string leaves historyWords as it was; a parse failure leaves the
	 * list cleared, since clear() runs before parsing.
	 */
	private void loadHistory() {
		String hisStr = localStorage.getString("recent_search");
		if (!TextUtils.isEmpty(hisStr)) {
			historyWords.clear();
			try {
				historyWords.addAll(JSON.parseArray(hisStr, HotSearchBean.class));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		updateHistoryVisibility();
	}

	private void updateHistoryVisibility() {
		// The list, its container and its title are shown or hidden together.
		if (historyWords == null || historyWords.size() == 0) {
			historyList.setVisibility(View.GONE);
			historyContainer.setVisibility(View.GONE);
			historyTitle.setVisibility(View.GONE);
		} else {
			historyList.setVisibility(View.VISIBLE);
			historyContainer.setVisibility(View.VISIBLE);
			historyTitle.setVisibility(View.VISIBLE);
		}
	}

	private void updateHotVisibility() {
		if (hotWords == null || hotWords.size() == 0) {
			hotWordsTitle.setVisibility(View.GONE);
			hotWordsContainer.setVisibility(View.GONE);
		} else {
			hotWordsTitle.setVisibility(View.VISIBLE);
			hotWordsContainer.setVisibility(View.VISIBLE);
		}
	}

	private void hideKeyboard() {
		// The manager is looked up on every call and hides the keyboard attached to the search
		// field's window.
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}


	@Override
	protected void initData() {
		adRouter = new AdNavigator(this);
		localStorage = new LocalStorage(this);
		appConfig = new MerchantInfoStore(this);
		// siteId is the only parameter of the hot-word request.
		siteId = appConfig.getSiteId();
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_search);
		backButton = (Button) findViewById(R.id.button_back_header);
		searchButton = (Button) findViewById(R.id.button_right_common_header);
		searchInput = (EditText) findViewById(R.id.edittext_search_key);
		clearButton = (ImageView) findViewById(R.id.imageview_clear_search_key);
		// The clear icon is forced visible; its click opens the scan screen rather than clearing
		// text.
		clearButton.setVisibility(View.VISIBLE);
		historyTitle = (TextView) findViewById(R.id.text_search_history_title);
		hotWordsTitle = (TextView) findViewById(R.id.text_hot_words_title);
		hotWordsContainer = (LinearLayout) findViewById(R.id.layout_hot_words);
		hotWordsLayout = (AdjustLayout) findViewById(R.id.layout_hot_category);
		historyList = (MyListView) findViewById(R.id.list_search_history);
		clearHistoryButton = (TextView) findViewById(R.id.text_clear_search_history);
		historyContainer = (LinearLayout) findViewById(R.id.layout_list_search_history);
		searchButton.setText(getResources().getString(R.string.search));
		searchButton.setBackgroundResource(R.drawable.button_red_selector);
	}

	@Override
	protected void bindListeners() {
		readIntent();
		loadHistory();
		requestHotWords();
		backButton.setOnClickListener(this);
		clearHistoryButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		// Created after loadHistory so the adapter starts with the stored entries.
		historyAdapter = new HotSearchAdapter(this, historyWords);
		historyList.setAdapter(historyAdapter);
		historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String content = historyWords.get(position).getGhwName();
				hideKeyboard();
				if (fromPage == 2) {
					FlagShipSearchActivity.startWithMidAndDomain(SearchActivity.this, content, merchantId, domainPrefix, fromPage);
					finish();
				}
				else if (historyWords.get(position).getAdPgCode() == 0) {
					SearchResultActivity.startBySearch(SearchActivity.this, content, "", fromPage);
					finish();
				}

				else {
					int adPgCode = historyWords.get(position).getAdPgCode();
					HotSearchBean hotSearchBean = historyWords.get(position);
					String url = resolveAdUrl(hotSearchBean);
					adRouter.navigate(SearchActivity.this, adPgCode, url);
				}
			}
		});
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK; other result codes are ignored.
        if (resultCode == -1) {
            switch (requestCode) {
                // Request code 3 reloads stored history into the shared list and refreshes the
                // adapter.
                case 3:
                    loadHistory();
                    historyAdapter.notifyDataSetChanged();
                    break;
                // Request code 4 matches the scan screen opened from the clear icon; a successful
                // result closes this screen as well.
                case 4:
                    finish();
                    break;
            }
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_back_header:
			finish();
			break;
		case R.id.button_right_common_header:
			String inputVal = searchInput.getText().toString();
			hideKeyboard();
			if (!TextUtils.isEmpty(inputVal)) {
				// Typing the diagnostic path opens the diagnostics screen, clears the field and
				// skips history and search.
				if (inputVal.equals(DiagnoseActivity.diagnosticPath)) {
					DiagnoseActivity.start(this);
					searchInput.setText("");
				} else {
					// Typed text is wrapped in a bean with only a name so it shares the history
					// format with hot words.
					HotSearchBean tempBean = new HotSearchBean();
					tempBean.setGhwName(inputVal);
					saveHistory(tempBean);
					if (fromPage == 2) {

						FlagShipSearchActivity.startWithMidAndDomain(this, inputVal, merchantId, domainPrefix, fromPage);

					}

					else {
						SearchResultActivity.startBySearch(this, inputVal, "", fromPage);
					}
					finish();
				}

			} else {
				Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.imageview_clear_search_key:
			// Opens the scan screen with request code 4, handled in onActivityResult.
			OrderQcodeActivity.startForResult(this, 2, 4);
			break;
		case R.id.text_clear_search_history:
			historyWords.clear();
			historyAdapter.notifyDataSetChanged();
			updateHistoryVisibility();
			// The stored copy is removed too, so loadHistory later finds nothing to restore.
			localStorage.remove("recent_search");
			break;
		}
	}

}
