/*
 * Runs a searchable list of filter conditions with a letter index. bind reads the arguments, shows
 * progress and passes the raw list to a background HandlerThread. That thread assigns each name a
 * pinyin sort letter, sorts the list and posts SORT_DONE back to the main-thread handler, which
 * fills the adapter and letter bar and reselects the earlier choice. Each keystroke replaces any
 * SEARCH still queued on the worker, and the worker filters by name or pinyin prefix and posts
 * SEARCH_DONE. A tap reports the group position and name to the callback and pops the fragment.
 * destroy stops the worker thread.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.databinding.ObservableInt;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.FilterCondition;
import com.velroza.kkmy.merchants.view.adapter.FilterConditionAdapter;
import com.velroza.kkmy.merchants.view.fragment.FilterConditionFragment;
import com.sollavex.kkmy.sortlistview.FilterConditionComparator;
import com.sollavex.kkmy.sortlistview.LetterComparator;
import com.sollavex.kkmy.sortlistview.PinyinHelper;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.CityListBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class FilterSearchViewModel extends ViewModel implements FilterConditionAdapter.OnFilterItemClickListener {
    // 输入框
    public final TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Dropping a queued search means only the latest text is searched. For example, if "a"
            // has not started when "ab" arrives, only "ab" runs.
            if (searchHandler.hasMessages(SEARCH)) {
                searchHandler.removeMessages(SEARCH);
            }
            Message msg = searchHandler.obtainMessage(SEARCH, s.toString());
            searchHandler.sendMessage(msg);
        }
    };
    // 列表滚动监听
    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // With nothing visible there is no item whose letter could be read.
            if (visibleItemCount == 0) {
                return;
            }

            int pos = 0;
            // At the top of the list the letter of item 0 is shown. Otherwise the last visible
            // item is used, so a first index of 10 with 8 visible gives position 17.
            if (firstVisibleItem != 0) {
                pos = firstVisibleItem + visibleItemCount - 1;
            }
            updateLetter(pos);
        }
    };
    public TextView titleView;
    public String title;
    public String keywordHint;
    private FilterConditionFragment.OnFilterConditionSelectListener callback;
    private String selectedItemName;
    private FilterConditionAdapter filterAdapter;
    private List<FilterCondition> filterConditions;

    private Handler mainHandler;
    private Handler searchHandler;
    private HandlerThread searchThread;

    /**
     * Each handler reads these codes separately. The worker also treats the literal 0, which has
     * the same value as LOADING, as the request to build the sorted list.
     */
    private static final int SORT_DONE = 1;
    private static final int LOADING = 0;
    private static final int SEARCH_DONE = 3;
    private static final int SEARCH = 2;

    public int visibleCount = 5;
    private int groupPosition;
    /**
     * This is the position of the preselected name in the sorted list, or -1 if there is none. It
     * is restored when the search text is cleared.
     */
    private int selectedIndex = -1;

    /**
     * The initial empty string never equals a real letter, so the first updateLetter call always
     * sets letterPosition.
     */
    private String selectedLetter = "";

    public final ObservableInt selectedPosition = new ObservableInt();
    public final ObservableInt letterPosition = new ObservableInt();
    /**
     * The letter bar stays hidden until the first SORT_DONE supplies its letters.
     */
    public final ObservableInt letterBarVisibility = new ObservableInt(View.INVISIBLE);
    public final android.databinding.ObservableList<String> letters = new android.databinding.ObservableArrayList<>();

    public FilterSearchViewModel(BaseFragment fragment, FilterConditionFragment.OnFilterConditionSelectListener callback) {
        super(fragment);
        this.callback = callback;
        initHandlers();
    }

    private void initHandlers() {
        filterConditions = new ArrayList<>();
        filterAdapter = new FilterConditionAdapter(this.mContext, filterConditions);
        filterAdapter.setOnItemClickListener(this);

        // A Handler created without a looper binds to the thread that builds this view model, and
        // every UI update below runs on that thread.
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case LOADING:
                        mContext.showProgress();
                        break;
                    case SORT_DONE:
                        mContext.dismissProgress();
                        Bundle bundle = msg.getData();
                        List<String> letterList = bundle.getStringArrayList("letterList");
                        List<FilterCondition> filterConditionList = (List<FilterCondition>) bundle.getSerializable("filterConditionList");
                        letterBarVisibility.set(View.VISIBLE);

                        letters.clear();
                        letters.addAll(letterList);
                        // The list is cleared and refilled in place because the adapter was
                        // constructed with this same list object.
                        filterConditions.clear();
                        filterConditions.addAll(filterConditionList);
                        // Selection runs after the refill, so the index refers to the sorted
                        // order.
                        selectByName(selectedItemName);
                        filterAdapter.notifyDataSetChanged();
                        break;
                    case SEARCH_DONE:
                        int searchResultType = msg.arg1;
                        List<FilterCondition> list = (List<FilterCondition>) msg.obj;
                        filterAdapter.updateItems(list);

                        // Type 0 means the keyword is empty and the full list is shown, so the
                        // preselected highlight is restored. For keyword results the highlight is
                        // cleared and the list jumps to its first row.
                        if (searchResultType == 0) {
                            filterAdapter.setSelectedPosition(selectedIndex);
                        } else {
                            filterAdapter.setSelectedPosition(-1); // 搜索时不做标记
                            selectedPosition.set(0);
                        }
                        break;
                }
            }
        };

        // This worker thread runs sorting and searching off the UI thread, and destroy quits it.
        searchThread = new HandlerThread("Thread-Search");
        searchThread.start();
        searchHandler = new Handler(searchThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    // Code 0 carries the raw list posted by bind.
                    case 0:
                        List<FilterCondition> list = (List<FilterCondition>) msg.obj;
                        buildSortedList(list);
                        break;
                    case SEARCH:
                        String key = (String) msg.obj;
                        filterByKeyword(key);
                        break;
                }
            }
        };
    }

    public void bind(CityListBinding binding) {
        Bundle args = this.mFragment.getArguments();
        List<FilterCondition> data = null;
        if (args != null) {
            title = args.getString("title");
            keywordHint = args.getString("keywordHint");
            selectedItemName = args.getString("selectedItemName");
            data = (List<FilterCondition>) args.getSerializable("list");
            // If the argument is missing, getInt returns 0, so the first group is reported.
            groupPosition = args.getInt("groupPosition");
        }

        titleView = binding.titleText;
        ListView listView = binding.listView;
        listView.setAdapter(filterAdapter);


        // LOADING shows progress before the worker starts. Progress is dismissed by SORT_DONE, or
        // by the runnable posted when the input list is null or empty.
        mainHandler.sendEmptyMessage(LOADING);
        Message msg = searchHandler.obtainMessage(0, data);
        searchHandler.sendMessage(msg);
    }

    /**
     * The first name match wins. An empty name or no match leaves the selection and selectedIndex
     * unchanged.
     */
    private void selectByName(String name) {
        if (!TextUtils.isEmpty(name)) {
            for (int i = 0; i < this.filterConditions.size(); i++) {
                if (name.equals(filterConditions.get(i).getName())) {
                    filterAdapter.setSelectedPosition(i);
                    selectedPosition.set(i);
                    updateLetter(i);
                    selectedIndex = i;
                    return;
                }
            }
        }
    }

    /**
     * letterPosition becomes the index of the letter in letters, or -1 if the letter is absent. It
     * changes only when the letter differs from the last one shown.
     */
    private void updateLetter(int pos) {
        FilterCondition condition = filterConditions.get(pos);
        String letter = condition.getSortLetters();
        if (selectedLetter != null && !selectedLetter.equals(letter)) {
            int index = letters.indexOf(letter);
            letterPosition.set(index);
            selectedLetter = letter;
        }
    }

    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            this.mContext.getSupportFragmentManager().popBackStack();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 当有字母被选中时调用, 滚动到对应的item
     */
    public void scrollToSection(String letter) {
        // The letter must be non-empty because its first character is read. When the adapter
        // returns -1, no row starts with that character and the current position is kept.
        char firstChar = letter.charAt(0);
        int position = filterAdapter.getPositionForSection(firstChar);

        if (position != -1) {
            selectedPosition.set(position);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Taps that arrive after the fragment has been detached are ignored.
        if (!mFragment.isAdded()) {
            return;
        }
        FilterCondition condition = filterAdapter.getItem(position);
        String name = condition.getName();
        filterAdapter.setSelectedPosition(position);

        if (callback != null) {
            callback.onConditionSelected(groupPosition, name);
        }
        // This marks the state as not saved so the pop that follows is not refused as a state-loss
        // action.
        mContext.onStateNotSaved();
        mContext.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void destroy() {
        super.destroy();
        // quit stops the worker's looper and drops any messages still queued, such as a pending
        // search.
        searchThread.quit();
    }

    /**
     * 构建排序好的列表数据
     */
    private void buildSortedList(List<FilterCondition> list) {

        // Null or empty input posts no SORT_DONE, so the list and letter bar keep their previous
        // state; only the progress that LOADING showed is dismissed.
        if (list != null && !list.isEmpty()) {
            HashSet<String> letterSet = new HashSet<String>();
            List<FilterCondition> conditions = new ArrayList<FilterCondition>();

            for (FilterCondition bean : list) {
                // 汉字转换成拼音
                String name = bean.getName();
                // Entries with empty names are skipped, so the sorted list can be shorter than the
                // input. Each copy carries only the name.
                if (TextUtils.isEmpty(name)) {
                    continue;
                }

                FilterCondition condition = new FilterCondition();
                condition.setName(name);
                String pinyin = PinyinHelper.toPinyin(name);
                // The first pinyin character is uppercased. A letter from A to Z becomes the
                // section letter, for example "b" becomes "B", and any other character is grouped
                // under "#".
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    String upperCase = sortString.toUpperCase();
                    condition.setSortLetters(upperCase);
                    letterSet.add(upperCase);
                } else {
                    condition.setSortLetters("#");
                    letterSet.add("#");
                }
                conditions.add(condition);
            }

            // The HashSet holds each section letter once, and LetterComparator then orders the
            // letters.
            List<String> letters = new ArrayList<String>(letterSet);
            Collections.sort(letters, new LetterComparator());
            Collections.sort(conditions, new FilterConditionComparator());

            Message msg = mainHandler.obtainMessage(SORT_DONE);
            Bundle data = new Bundle();
            data.putSerializable("filterConditionList", (Serializable) conditions);
            data.putStringArrayList("letterList", (ArrayList<String>) letters);
            msg.setData(data);
            mainHandler.sendMessage(msg);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    mContext.dismissProgress();
                }
            });
        }
    }

    /**
     * 根据关键字将列表内容过滤再排序
     */
    private void filterByKeyword(String keyword) {
        // An empty keyword returns the full list itself as type 0. Any other keyword builds a new
        // list of matches as type 1.
        int searchResultType = 0;
        List<FilterCondition> list = new ArrayList<FilterCondition>();
        if (TextUtils.isEmpty(keyword)) {
            searchResultType = 0;
            list = filterConditions;
        } else {
            searchResultType = 1;
            list.clear();
            for (FilterCondition item : filterConditions) {
                String name = item.getName();
                String upperKey = keyword.toUpperCase();

                // A row matches when its name contains the keyword, ignoring case, or when its
                // pinyin starts with the keyword. For example, "zh" matches a name whose pinyin
                // begins with "ZH".
                if (name.toUpperCase().contains(upperKey)
                        || PinyinHelper.toPinyin(name).toUpperCase().startsWith(upperKey)) {
                    list.add(item);
                }
            }
        }
        Collections.sort(list, new FilterConditionComparator());
        //保存搜索的结果和选中时的结果，更新界面。
        Message msg = mainHandler.obtainMessage(SEARCH_DONE, searchResultType, -1, list);
        mainHandler.sendMessage(msg);
    }
}
