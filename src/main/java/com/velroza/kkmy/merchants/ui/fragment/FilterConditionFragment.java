/*
 * Shows a searchable list of filter conditions with a letter side bar, and reports the tapped name
 * back to SearchResultFilterFragment. onCreateView builds both handlers first, then the views,
 * then bindData, which posts the raw list to a background HandlerThread. There, prepareSortedList
 * turns the list into sorted copies tagged with an initial letter and hands them to mainHandler,
 * which fills filterConditions and the side bar. Each keyword edit is posted to the same thread,
 * where filterByKeyword matches on name or pinyin and sends its result back through mainHandler.
 * filterConditions is read on the search thread and rewritten on the main thread.
 */
package com.velroza.kkmy.merchants.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.app.Fragment;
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

public class FilterConditionFragment extends BaseFragment implements View.OnClickListener,
		AbsListView.OnScrollListener, ConditionAdapter.ConditionClickListener,
		SideBar.OnTouchingLetterChangedListener {

	public static final String TAG = FilterConditionFragment.class.getSimpleName();

	private FragmentActivity activity;

	/**
	 * Name to highlight once the sorted list arrives; bindData reads it from the arguments.
	 */
	private String selectedItemName;

	/**
	 * Index of the highlighted item in the full sorted list, or -1 when there is none; restored
	 * when the keyword is cleared.
	 */
	private int selectedPosition = -1;
	/**
	 * Sort letter last pushed to the side bar; it starts empty, so the first updateLetterChoice
	 * call always moves the side bar, since prepareSortedList only produces a capital or "#".
	 */
	private String currentSortLetters = "";

	private Button backButton;
	private TextView titleView;
	private EditText keywordEditText;
	private ListView listView;
	private SideBar sideBar;

	/**
	 * Full sorted list, shared with the adapter; message 1 replaces its contents in place so the
	 * adapter keeps the same reference.
	 */
	private List<FilterCondition> filterConditions;
	private ConditionAdapter adapter;

	/**
	 * Created in onCreateView without a looper, so it handles messages on the main thread; all
	 * view updates go through it.
	 */
	private Handler mainHandler;

	/**
	 * Runs on searchThread: message 0 sorts the initial list and message 2 filters by keyword.
	 */
	private Handler searchHandler;
	private HandlerThread searchThread;

	public static FilterConditionFragment newInstance(String title,
			String keywordHint, String selectedItemName,
			List<FilterCondition> conditions) {
		FilterConditionFragment fragment = new FilterConditionFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("keywordHint", keywordHint);
		args.putString("selectedItemName", selectedItemName);
		// The list is copied into an ArrayList so it can be stored as Serializable; with null, no
		// "list" key is stored and prepareSortedList later receives null.
		if(conditions != null) {
			args.putSerializable("list", new ArrayList<FilterCondition>(conditions));
		}
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Reads the sort letter of the item at this index in the full list and moves the side bar only
	 * when that letter changes, so scrolling within one section does nothing; a letter missing
	 * from the side bar gives indexOf -1, which is passed on unchanged.
	 */
	private void updateLetterChoice(int firstVisibleItem) {
		String sortStr = filterConditions.get(firstVisibleItem).getSortLetters();
		if (currentSortLetters != null
				&& !currentSortLetters.equals(sortStr)) {
			int index = sideBar.getLetterList().indexOf(sortStr);
			sideBar.setChoicePosition(index);
			currentSortLetters = sortStr;
		}
	}

	/**
	 * Runs on searchThread and builds new FilterCondition objects that hold only the name and sort
	 * letter, skipping empty names. A pinyin starting with a letter gets that capital, e.g. "b..."
	 * gives "B"; anything else gets "#". The set keeps each letter once for the side bar.
	 */
	private void prepareSortedList(List<FilterCondition> modelCarInfoList) {
		Set<String> letterSet = new HashSet<String>();
		// No "list" in the arguments sorts as an empty list, so the progress is still dismissed.
		if (modelCarInfoList == null) {
			modelCarInfoList = new ArrayList<FilterCondition>();
		}

		List<FilterCondition> filterConditionList = new ArrayList<FilterCondition>();
		for (FilterCondition item : modelCarInfoList) {
			String name = item.getName();
			if (TextUtils.isEmpty(name)) {
				continue;
			}
			FilterCondition filterCondition = new FilterCondition();
			filterCondition.setName(name);
			String selling = PinyinHelper.toPinyin(name);
			String sortString = selling.substring(0, 1).toUpperCase();

			if (sortString.matches("[A-Z]")) {
				sortString = sortString.toUpperCase();
				filterCondition.setSortLetters(sortString);
				letterSet.add(sortString);
			} else {
				filterCondition.setSortLetters("#");
				letterSet.add("#");
			}
			filterConditionList.add(filterCondition);
		}

		ArrayList<String> letterList = new ArrayList<String>(letterSet);
		Collections.sort(letterList, new LetterComparator());
		Collections.sort(filterConditionList, new FilterConditionComparator());

		// 通知给主线程更新UI
		Message msg = mainHandler.obtainMessage(1);
		Bundle bundle = new Bundle();
		bundle.putSerializable("filterConditionList", (Serializable) filterConditionList);
		bundle.putStringArrayList("letterList", letterList);
		msg.setData(bundle);
		mainHandler.sendMessage(msg);
	}

	private void initViews(View view) {
		backButton = (Button) view.findViewById(R.id.btn_back);
		titleView = (TextView) view.findViewById(R.id.tv_title);
		keywordEditText = (EditText) view.findViewById(R.id.edt_keyword);
		listView = (ListView) view.findViewById(R.id.listView);
		sideBar = (SideBar) view.findViewById(R.id.sideBar);
		TextView dialog = (TextView) view.findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		sideBar.setVerticalSpacing(5);
	}

	/**
	 * 根据关键字过滤
	 */
	private void filterByKeyword(String keyword) {
		// Tells the main thread whether to restore the saved highlight (0) or clear it (1).
		int what;
		List<FilterCondition> resultConditions = new ArrayList<FilterCondition>();
		if (TextUtils.isEmpty(keyword)) {
			what = 0;
			// With no keyword the full list itself is returned, so the sort below reorders
			// filterConditions in place.
			resultConditions = filterConditions;
		} else {
			resultConditions.clear();
			for (FilterCondition fc : filterConditions) {
				String name = fc.getName();
				keyword = keyword.toUpperCase();
				// Case-insensitive: a name matches if it contains the keyword anywhere or its
				// pinyin starts with it, e.g. keyword "ab" keeps "xABy" by name.
				if (name.toUpperCase().contains(keyword)
						|| PinyinHelper.toPinyin(name).toUpperCase().startsWith(keyword)) {
					resultConditions.add(fc);
				}
			}
			what = 1;
		}

		Collections.sort(resultConditions, new FilterConditionComparator());
		// Message 3 carries the restore flag in arg1 and the result list in obj; arg2 is unused.
		Message msg = mainHandler.obtainMessage(3, what, -1, resultConditions);
		mainHandler.sendMessage(msg);
	}

	private void initHandlers() {
		filterConditions = new ArrayList<FilterCondition>();
		adapter = new ConditionAdapter(getActivity(),
				filterConditions);

		mainHandler = new Handler() {

			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:// 开始搜索
					showProgress(null, null, true);
					break;
				case 1:// 结束搜索
					dismissProgress();
					Bundle data = msg.getData();
					ArrayList<String> letterList = data.getStringArrayList("letterList");
					List<FilterCondition> filterConditions = (List<FilterCondition>) data.getSerializable("filterConditionList");
					sideBar.setVisibility(View.VISIBLE);
					sideBar.setLetterList(letterList);
					FilterConditionFragment.this.filterConditions.clear();
					FilterConditionFragment.this.filterConditions.addAll(filterConditions);
					selectCurrentItem(selectedItemName);
					adapter.notifyDataSetChanged();
					break;
				case 3:// 结束过滤
					int what = msg.arg1;
					List<FilterCondition> resultList = (List<FilterCondition>) msg.obj;
					adapter.updateListView(resultList);
					// An empty keyword restores the highlight set by selectCurrentItem; any
					// keyword clears it and scrolls to the top, because positions now index the
					// filtered list.
					if(what == 0) {
						adapter.setSelectedPosition(selectedPosition);
					} else {
						adapter.setSelectedPosition(-1);
						listView.setSelection(0);
					}
					break;
				}
			}
		};

		// A single thread, so sort and filter messages are handled one at a time in the order
		// posted.
		searchThread = new HandlerThread("Thread-Search");
		searchThread.start();

		searchHandler = new Handler(searchThread.getLooper()) {

			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what){
				case 0:
					List<FilterCondition> modelCarInfoList = (List<FilterCondition>) msg.obj;
					prepareSortedList(modelCarInfoList);
					break;
				case 2:
					String keyword = (String) msg.obj;
					filterByKeyword(keyword);
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * 高亮选中项
	 */
	private void selectCurrentItem(String selectedItemName) {
		// Only the first item whose name equals selectedItemName is highlighted; a null or empty
		// name selects nothing.
		if(!TextUtils.isEmpty(selectedItemName)) {
			for(int i = 0; i < filterConditions.size(); i++) {
				String itemName = filterConditions.get(i).getName();
				if(selectedItemName.equals(itemName)) {
					adapter.setSelectedPosition(i);
					listView.setSelection(i);
					updateLetterChoice(i);
					// Kept so that message 3 with an empty keyword can restore this highlight.
					selectedPosition = i;
					break;
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void bindData() {
		Bundle args = getArguments();
		String title = "", keywordHint = "";
		List<FilterCondition> conditions = null;
		if(args != null) {
			title = args.getString("title");
			keywordHint = args.getString("keywordHint");
			selectedItemName = args.getString("selectedItemName");
			conditions = (List<FilterCondition>) args.getSerializable("list");
		}
		titleView.setText(title);
		keywordEditText.setHint(keywordHint);
		backButton.setOnClickListener(this);
		// 为ListView设置Adapter
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		adapter.setOnConditionClickListener(this);
		sideBar.setOnTouchingLetterChangedListener(this);

		/**
		 * 搜索
		 */
		keywordEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Drops a keyword still in the queue, so only the latest text is filtered when
				// typing outpaces the search thread.
				if (searchHandler.hasMessages(2)) {
					searchHandler.removeMessages(2);
				}
				Message msg = searchHandler.obtainMessage(2, s.toString());
				searchHandler.sendMessage(msg);
			}
		});

		// Progress is shown before the sort is posted; message 1 dismisses it.
		mainHandler.sendEmptyMessage(0);
		Message msg = searchHandler.obtainMessage(0, conditions);
		searchHandler.sendMessage(msg);
	}

	@Override
	public void onItemClick(View v, int position) {
		if(isAdded()) {
			// position indexes the adapter's current list, which may be filtered.
			String name = adapter.getItem(position).getName();
			adapter.setSelectedPosition(position);
			// The picked name goes to the SearchResultFilterFragment found by its tag, if there is
			// one; this fragment is popped either way.
			Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(SearchResultFilterFragment.TAG);
			if(fragment != null) {
				((SearchResultFilterFragment)fragment).applySingleSelection(name);
			}
			activity.getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public void onTouchingLetterChanged(String letter) {
		// Looks up the first character of the touched letter; -1 means no item under it, and the
		// list stays where it is.
		int position = adapter.getPositionForSection(letter.charAt(0));
		if (position != -1) {
			listView.setSelection(position);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a FragmentActivity, because its support fragment manager is used for
		// popping.
		this.activity = (FragmentActivity) activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			activity.getSupportFragmentManager().popBackStack();
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initHandlers();
		View view = inflater.inflate(R.layout.fragment_filter_condition, container, false);
		initViews(view);
		bindData();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the search looper; messages still queued there are not handled.
		searchThread.quit();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Nothing is visible before the sorted list arrives, and then the letter update is
		// skipped.
		if (visibleItemCount != 0) {
			int firstPosition = firstVisibleItem;
			// At the very top the first row sets the letter; otherwise the last visible row does,
			// e.g. a first visible item of 10 with 8 rows visible uses index 17.
			if(firstPosition != 0) {
				firstPosition = firstVisibleItem + visibleItemCount - 1;
			}
			updateLetterChoice(firstPosition);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

}
