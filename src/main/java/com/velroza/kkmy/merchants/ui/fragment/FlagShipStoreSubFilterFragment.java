/*
 * Shows a searchable, letter-indexed list of filter conditions and hands the tapped name back to
 * the FlagShipStoreFilterFragment registered under its TAG. Conditions arrive through the fragment
 * arguments and go to a background HandlerThread, which groups them by the first letter of their
 * pinyin and sorts them. The thread posts the results to mainHandler, which fills the shared
 * filterConditions list and the side bar. Keyword edits are posted to the same thread, and the
 * filtered list comes back through mainHandler, so views are only touched on the main thread.
 * initHandlers must run before bindViews and setupViews, and onDestroy stops the thread.
 */
package com.velroza.kkmy.merchants.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.FilterCondition;
import com.velroza.kkmy.merchants.ui.adapter.ConditionAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseFragment;
import com.sollavex.kkmy.sortlistview.FilterConditionComparator;
import com.sollavex.kkmy.sortlistview.LetterComparator;
import com.sollavex.kkmy.sortlistview.PinyinHelper;
import com.sollavex.kkmy.sortlistview.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 旗舰店二级筛选：按字母索引列出筛选条件，支持关键字搜索
 */
public class FlagShipStoreSubFilterFragment extends BaseFragment
		implements AbsListView.OnScrollListener, ConditionAdapter.ConditionClickListener,
			SideBar.OnTouchingLetterChangedListener {

    public static final String TAG = FlagShipStoreSubFilterFragment.class.getSimpleName();

    /** 主线程消息 **/
    private static final int MSG_SHOW_LOADING = 0;
    /**
     * Main-thread and search-thread codes share values such as 0 without clashing, because each
     * set is only ever sent to its own Handler.
     */
    private static final int MSG_PROCESS_CONDITION_DONE = 1;
    private static final int MSG_REFRESH_VIEW_BY_KEYWORD_DONE = 3;

    /** 搜索线程消息 **/
    private static final int MSG_SEARCH_DATA_INIT = 0;
    private static final int MSG_SEARCH_DATA_BY_KEYWORD = 2;

    /**
     * These Bundle keys are used only for the message from processConditions to mainHandler. The
     * fragment arguments use the separate keys "title", "keywordHint", "selectedItemName" and
     * "list".
     */
    private static final String ARG_FILTER_CONDITION_LIST = "filterConditionList";
    private static final String ARG_LETTER_LIST = "letterList";

    private FragmentActivity hostActivity;
    
    private TextView titleView;
    private ListView listView;
    private EditText keywordEditText;
    private Button backButton;
    private SideBar sideBar;
    
    private ConditionAdapter adapter;
    private List<FilterCondition> filterConditions;
    
    private Handler mainHandler;
    private Handler searchHandler;
    private HandlerThread searchThread;
    
    /**
     * Stays -1 until selectItemByName finds a match in the full list; it is reapplied when an
     * empty keyword brings the full list back.
     */
    private int selectedPosition = -1;
    private String selectedItemName;
    /**
     * Starts as an empty string, so the first real sort letter always differs and updates the side
     * bar.
     */
    private String lastSortLetter = "";
    
    public static FlagShipStoreSubFilterFragment 
    		newInstance(String title, String keywordHint, String selectItemName,
    				List<FilterCondition> filterConditions) {
    	FlagShipStoreSubFilterFragment fragment = new FlagShipStoreSubFilterFragment();
    	Bundle args = new Bundle();
    	args.putString("title", title);
    	args.putString("keywordHint", keywordHint);
    	args.putString("selectedItemName", selectItemName);
    	// The caller's list is copied into an ArrayList so it can go in as a Serializable;
    	// setupViews reads it back under "list".
    	args.putSerializable("list", new ArrayList<FilterCondition>(filterConditions));
    	fragment.setArguments(args);
    	return fragment;
    }
    
    private void updateSideBarLetter(int firstVisibleItemIndex) {
    	// The index must refer to the full sorted filterConditions, as it does in
    	// selectItemByName, not to a filtered adapter list.
    	updateSideBarLetter(filterConditions.get(firstVisibleItemIndex).getSortLetters());
    }

    private void updateSideBarLetter(String sortLetter) {
    	// Returning early on an unchanged letter avoids resetting the side bar on every scroll
    	// callback.
    	if (lastSortLetter == null || lastSortLetter.equals(sortLetter)) {
    		return;
    	}
    	// indexOf gives -1 when the letter is not in the side bar's list, and that -1 is passed on
    	// unchanged.
    	int index = sideBar.getLetterList().indexOf(sortLetter);
    	sideBar.setChoicePosition(index);
    	lastSortLetter = sortLetter;
    }
    
    /**
     * 在搜索线程中按首字母分组排序，完成后通知主线程
     */
    private void processConditions(List<FilterCondition> conditions) {
    	// The HashSet keeps one entry per section letter, however many conditions share it.
    	Set<String> sectionSet = new HashSet<String>();
		List<FilterCondition> filterConditionList = new ArrayList<FilterCondition>();
    	for (FilterCondition condition : conditions) {
    		String name = condition.getName();
    		// Conditions with a null or empty name are dropped and never shown.
    		if (TextUtils.isEmpty(name)) {
    			continue;
    		}
			// Each entry is rebuilt with only its name and sort letter, so no other fields of the
			// input conditions reach the list.
			FilterCondition filterCondition = new FilterCondition();
			filterCondition.setName(name);
			// The section comes from the first character of the name's pinyin, upper-cased. For
			// example, a pinyin starting with "b" gives "B", and any first character outside A–Z
			// files the condition under "#".
			String pinyin = PinyinHelper.toPinyin(name).substring(0, 1).toUpperCase();
			if (pinyin.matches("[A-Z]")) {
				pinyin = pinyin.toUpperCase();
				filterCondition.setSortLetters(pinyin);
				sectionSet.add(pinyin);
			} else {
				filterCondition.setSortLetters("#");
				sectionSet.add("#");
			}
			filterConditionList.add(filterCondition);
    	}
    	List<String> letterList = new ArrayList<String>(sectionSet);
    	Collections.sort(letterList, new LetterComparator());
    	Collections.sort(filterConditionList, new FilterConditionComparator());
    	// The results cross back to the main thread in a Bundle, because this method runs on the
    	// search thread and must not touch views.
    	Message msg = mainHandler.obtainMessage(MSG_PROCESS_CONDITION_DONE);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable(ARG_FILTER_CONDITION_LIST, (Serializable) filterConditionList);
    	// The cast holds because letterList was created as an ArrayList above.
    	bundle.putStringArrayList(ARG_LETTER_LIST, (ArrayList<String>) letterList);
    	msg.setData(bundle);
    	mainHandler.sendMessage(msg);
    }

    private void bindViews(View contentView) {
        titleView = (TextView) contentView.findViewById(R.id.fragment_filter_sub_title);
        listView = (ListView) contentView.findViewById(R.id.fragment_filter_sub_list);
        keywordEditText = (EditText) contentView.findViewById(R.id.fragment_filter_sub_keyword_edittext);
        backButton = (Button) contentView.findViewById(R.id.fragment_filter_sub_back_button);
        sideBar = (SideBar) contentView.findViewById(R.id.fragment_filter_sub_bar);
        TextView dialog = (TextView) contentView.findViewById(R.id.fragment_filter_sub_dialog);
		sideBar.setTextView(dialog);
        sideBar.setVerticalSpacing(5);
    }

    /**
     * Runs on the search thread. A condition matches if its name contains the keyword, ignoring
     * case, or if its pinyin starts with it. For example, "bei" matches any name whose pinyin
     * begins with BEI, even when the name itself has no Latin letters.
     */
    private void filterByKeyword(String keyword) {
    	boolean isKeyword = true;
    	List<FilterCondition> conditions = new ArrayList<FilterCondition>(); 
    	// The lock guards against the main thread clearing and refilling filterConditions in
    	// MSG_PROCESS_CONDITION_DONE while this loop reads it.
    	synchronized (filterConditions) {
    	if (TextUtils.isEmpty(keyword)) {
			isKeyword = false;
			// An empty keyword hands back the shared full list itself rather than a copy, with
			// arg1 = 0 so the main thread restores the saved selection.
			conditions = this.filterConditions;
		} else {
			conditions.clear();
			for (FilterCondition condition : this.filterConditions) {
				String name = condition.getName();
				if (name.toUpperCase().contains(keyword.toUpperCase())
						|| PinyinHelper.toPinyin(name).toUpperCase()
								.startsWith(keyword.toUpperCase())) {
					conditions.add(condition);
				}
			}
		}
		Collections.sort(conditions, new FilterConditionComparator());
    	}
    	// arg1 is 1 for keyword results and 0 for the full list. arg2 is not read, and obj carries
    	// the list.
    	Message msg = mainHandler.obtainMessage(
    			MSG_REFRESH_VIEW_BY_KEYWORD_DONE, 
    			isKeyword ? 1 : 0, 
    			-1, 
    			conditions);
    	mainHandler.sendMessage(msg);
    }
    
    private void initHandlers() {
    	// The adapter is built on this list object, which is never reassigned, so refilling it in
    	// place is what the adapter shows; it also serves as the lock.
    	filterConditions = new ArrayList<FilterCondition>();
    	adapter = new ConditionAdapter(getActivity(), filterConditions);
    	// The no-argument Handler binds to the Looper of the calling thread, which is the main
    	// thread because onCreateView calls this method.
    	mainHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_SHOW_LOADING: {
					showProgress(null, null, true);
					break;
				}
				case MSG_PROCESS_CONDITION_DONE: {
					dismissProgress();
					Bundle data = msg.getData();
					ArrayList<String> letterList = data.getStringArrayList(ARG_LETTER_LIST);
					List<FilterCondition> filterConditionList = (List<FilterCondition>) data.getSerializable(ARG_FILTER_CONDITION_LIST);
					sideBar.setVisibility(View.VISIBLE);
	    			sideBar.setLetterList(letterList);
			    	synchronized (filterConditions) {
			    	// Contents are replaced in place so the adapter and the lock keep referring to
			    	// the same list.
			    	filterConditions.clear();
					filterConditions.addAll(filterConditionList);
			    	}
					// Selection is applied again here because the call in setupViews runs while
					// the list is still empty.
					selectItemByName(selectedItemName);
			    	adapter.notifyDataSetChanged();
			    	break;
				}
				case MSG_REFRESH_VIEW_BY_KEYWORD_DONE: {
					boolean isKeyword = msg.arg1 == 0 ? false : true;
					List<FilterCondition> conditions = (List<FilterCondition>) msg.obj;
					adapter.setData(conditions);
					// Positions in a filtered list do not match the full list, so keyword results
					// clear the highlight and scroll to the top.
					if (!isKeyword) {
						adapter.setSelectedPosition(selectedPosition);
					} else {
						adapter.setSelectedPosition(-1);
						listView.setSelection(0);
					}
					break;
				}
				}
			}
    	};
    	searchThread = new HandlerThread("Thread-Search");
    	// The thread is started before its Looper is requested, so searchHandler can be built on
    	// it.
    	searchThread.start();
    	searchHandler = new Handler(searchThread.getLooper()) {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// A single thread handles the messages in order, so the init message queued in
				// setupViews is processed before any later keyword search.
				case MSG_SEARCH_DATA_BY_KEYWORD: {
					String keyword = (String) msg.obj;
					filterByKeyword(keyword);
					break;
				}
				case MSG_SEARCH_DATA_INIT: {
					List<FilterCondition> conditions = (List<FilterCondition>) msg.obj;
					processConditions(conditions);
					break;
				}
				}
			}
    	};
    }
	
    private void selectItemByName(String name) {
    	if (TextUtils.isEmpty(name)) {
    		return;
		}
    	// The first condition whose name equals the given name wins. It is highlighted, scrolled
    	// to, shown on the side bar and remembered.
    	for (int i = 0; i < filterConditions.size(); i++) {
			if (name.equals(filterConditions.get(i).getName())) {
				adapter.setSelectedPosition(i);
				listView.setSelection(i);
				updateSideBarLetter(i);
				selectedPosition = i;
				break;
			}
		}
    }
    
    private void setupViews() {
    	String title = "";
	    String keywordHint = "";
    	// Without arguments, title and hint stay empty and a null list is sent to the search
    	// thread.
    	List<FilterCondition> filterConditionList = null;
    	Bundle bundle = getArguments();
    	if (bundle != null) {
	    	title = bundle.getString("title");
	    	keywordHint = bundle.getString("keywordHint");
	    	selectedItemName = bundle.getString("selectedItemName");
			filterConditionList = (List<FilterCondition>) bundle.getSerializable("list");
		} 
    	titleView.setText(title);
    	keywordEditText.setHint(keywordHint);
    	listView.setAdapter(adapter);
    	listView.setOnScrollListener(this);
    	selectItemByName(selectedItemName);
    	adapter.setClickListener(this);
    	backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
        		hostActivity.getSupportFragmentManager().popBackStack();
			}
		});
    	sideBar.setOnTouchingLetterChangedListener(this);
    	keywordEditText.addTextChangedListener(new TextWatcher() {
			
    		@Override
    		public void onTextChanged(CharSequence s, int start, int before, int count) {
    		}
    		
    		@Override
    		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    		}
    		
    		@Override
    		public void afterTextChanged(Editable s) {
    			// 只保留最新一次输入的搜索请求
    			if (searchHandler.hasMessages(MSG_SEARCH_DATA_BY_KEYWORD)) {
	    			// A search that is already running is not interrupted, so its result still
	    			// reaches the main thread before the newer one.
	    			searchHandler.removeMessages(MSG_SEARCH_DATA_BY_KEYWORD);
	    		}
	    		Message msg = searchHandler.obtainMessage(MSG_SEARCH_DATA_BY_KEYWORD, s.toString());
	    		searchHandler.sendMessage(msg);
    		}
    	});
    	// The loading indicator is queued first, and MSG_PROCESS_CONDITION_DONE dismisses it.
    	mainHandler.sendEmptyMessage(MSG_SHOW_LOADING);
    	Message msg = searchHandler.obtainMessage(MSG_SEARCH_DATA_INIT, filterConditionList);
    	searchHandler.sendMessage(msg);
    }

	@Override
	public void onItemClick(View view, int position) {
		if (!isAdded()) {
			return;
		}
		// position indexes the adapter's current data, which may be a filtered list, so the name
		// is read from the adapter.
		String name = adapter.getItem(position).getName();
		adapter.setSelectedPosition(position);
		FlagShipStoreFilterFragment fragment = (FlagShipStoreFilterFragment) hostActivity.getSupportFragmentManager().findFragmentByTag(FlagShipStoreFilterFragment.TAG);
		if (fragment != null) {
			fragment.setFilterName(name);
		}
		hostActivity.getSupportFragmentManager().popBackStack();
	}

	@Override
	public void onTouchingLetterChanged(String s) {
		// The first character of the touched letter is looked up in the adapter, and -1 means no
		// item has that section.
		int position = adapter.getPositionForSection(s.charAt(0));
		if (position != -1) {  
			listView.setSelection(position);  
        }  
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (visibleItemCount == 0) {
            return;
        }
		int position = 0;
        // At the top of the list the first item's letter is used; otherwise it is the last visible
        // item's letter. For example, firstVisibleItem 10 with 8 visible rows gives position 17.
        if (firstVisibleItem != 0) {
        	position = firstVisibleItem + visibleItemCount - 1;
        }
        updateSideBarLetter(adapter.getItem(position).getSortLetters());
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a FragmentActivity, because the support fragment manager is taken from
		// it for the back stack.
		hostActivity = (FragmentActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Handlers and the adapter must exist before setupViews, which uses all of them.
		initHandlers();
		View contentView = inflater.inflate(R.layout.fragment_filter_sub_content, container, false);
        bindViews(contentView);
        setupViews();
        return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Quitting the thread's Looper drops any queued search messages.
		searchThread.quit();
	}
    
}
