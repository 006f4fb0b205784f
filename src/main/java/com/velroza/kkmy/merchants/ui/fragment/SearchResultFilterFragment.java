/*
 * Builds and runs the search-result filter panel: it reads the current filter choices and facet
 * lists from its arguments, turns them into five FilterType rows, and shows them in a ListView
 * through FilterTypeAdapter. Row order is fixed in initData and matters everywhere: 0 is other, 1
 * is category, 2 is supplier, 3 is manufacturer, and 4 is dosage form. Rows 0 and 4 are picked
 * inline through onCategorySelected, while rows 1 to 3 open a child fragment; the
 * applySingleSelection and applyCategorySelection methods write a value back into the row
 * remembered in currentFilterIndex. Reset clears every choice, and confirm sends the chosen names
 * to the host activity through FilterCloseListener.
 */
package com.velroza.kkmy.merchants.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.FilterCondition;
import com.velroza.kkmy.merchants.bean.FilterType;
import com.velroza.kkmy.merchants.listener.CategorySelectListener;
import com.velroza.kkmy.merchants.listener.FilterCloseListener;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.ui.adapter.FilterTypeAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseFragment;
import com.sollavex.kkmy.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果筛选页面
 */
public class SearchResultFilterFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CategorySelectListener {
    public static final String TAG = SearchResultFilterFragment.class.getSimpleName();
    private ListView listView;
    private Button resetButton, confirmButton;
    private FilterTypeAdapter adapter;
    private List<FilterType> filterTypes;
    private FilterCloseListener filterListener;
    private FragmentActivity activity;
    private SearchResult.FacetResults facetResults;
    /**
     * Row position of the last list item tapped; applySingleSelection and applyCategorySelection
     * use it to decide which row gets the returned value.
     */
    private int currentFilterIndex;

    private String firstCategoryName;  // 一级分类名
    private String secondCategoryName; // 二级分类名
    private String providerName;       // 供货商名
    private String productorName;      // 生产厂家名
    private String jixingName;         // 剂型名
    private String otherName;          // 其他名

    /**
     * Display labels for the two fixed "other" options; initData maps the codes "1" and "2" to
     * them, and confirm maps them back.
     */
    private String optionOneLabel;
    private String optionTwoLabel;

    /**
     * Linear search by name that returns the index of the first matching condition. It returns -1
     * when the list or the name is null or when nothing matches, so callers can test for -1 alone.
     */
    private int indexOfCondition(List<FilterCondition> list, String name) {
        if (list == null || name == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (name.equals(list.get(i).getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Packs every argument into the Bundle under the keys that initData reads back. Any name may
     * be null, but facetResults must not be, because initData uses it without a check.
     */
    public static SearchResultFilterFragment newInstance(SearchResult.FacetResults facetResults, String categoryOneName, String categoryTwoName, String supplierName,
                                                         String manufacturerName, String jixingName, String otherName) {
        SearchResultFilterFragment fragment = new SearchResultFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString("firstCategoryName", categoryOneName);
        bundle.putString("secondCategoryName", categoryTwoName);
        bundle.putString("providerName", supplierName);
        bundle.putString("productorName", manufacturerName);
        bundle.putString("jixingName", jixingName);
        bundle.putString("otherName", otherName);
        bundle.putSerializable("filterConditions", facetResults);
        fragment.setArguments(bundle);
        return fragment;
    }

    // 创建指定大小的FilterCondition集合
    private List<FilterCondition> buildConditions(List<String> fConditions, int fromIndex, int toIndex) {
        List<FilterCondition> conditions = new ArrayList<FilterCondition>();
        for (int i = fromIndex; i < toIndex; i++) {
            FilterCondition filterCondition = new FilterCondition();
            filterCondition.setName(fConditions.get(i));
            conditions.add(filterCondition);
        }

        return conditions;
    }

    // 设置item的状态是否选中
    private void setConditionSelected(int currentIndex, String currentConditionName, boolean selected) {
        if (currentConditionName == null || currentIndex < 0 || currentIndex > filterTypes.size() - 1) {
            return;
        }

        List<FilterCondition> conditions = filterTypes.get(currentIndex).getFilterConditions();
        int oldTypeIndex = indexOfCondition(conditions, currentConditionName);
        if (oldTypeIndex == -1) {
            List<FilterCondition> remainFConditionList = filterTypes.get(currentIndex).getRemainFilterConditions();
            int index = indexOfCondition(remainFConditionList, currentConditionName);
            if (index != -1) {
                filterTypes.get(currentIndex).getRemainFilterConditions().get(index).setSelected(selected);
            }
        } else {
            filterTypes.get(currentIndex).getFilterConditions().get(oldTypeIndex).setSelected(selected);
        }
    }

    // 显示指定的Fragment
    private void showFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        // Adds the fragment only when none with this tag is already attached, so repeated taps do
        // not stack copies. Because it goes on the back stack, Back removes it with the slide-out
        // animation.
        Fragment fm = fragmentManager.findFragmentByTag(tag);
        if (fm == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_right_in, 0, 0, R.anim.fragment_slide_right_out);
            transaction.add(R.id.content, fragment, tag);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }

    /**
     * Every row starts selected. Only the dosage-form row is split, and only when it has more than
     * 9 names: for example, 14 names become 9 visible and 5 remaining, and the row starts
     * collapsed. A null or empty list leaves the row with no conditions set.
     */
    private void addFilterType(String name, int type, int numColumns, boolean isShowArrow, List<String> conditions) {
        FilterType fType = new FilterType();
        fType.setName(name);
        fType.setType(type);
        fType.setNumColumns(numColumns);
        fType.setSelected(true);
        fType.setShowArrow(isShowArrow);

        if (conditions != null && !conditions.isEmpty()) {

            if (getString(R.string.caption_search_option_dxmc).equals(name) && conditions.size() > 9) {
                fType.setFilterConditions(buildConditions(conditions, 0, 9));
                fType.setRemainFilterConditions(buildConditions(conditions, 9, conditions.size()));
                fType.setExpand(false);
            } else {
                fType.setFilterConditions(buildConditions(conditions, 0, conditions.size()));
            }
        }

        filterTypes.add(fType);
    }

    private void initViews(View view) {
        listView = (ListView) view.findViewById(R.id.lv_search_result_category_filter);
        resetButton = (Button) view.findViewById(R.id.btn_reset);
        confirmButton = (Button) view.findViewById(R.id.btn_confirm);
    }

    /**
     * Must run before the layout is used, because it creates filterTypes and the adapter that
     * bindListeners attaches. Stored codes "1" and "2" become the option labels; any other value
     * is kept as given.
     */
    private void initData() {
        optionOneLabel = getString(R.string.caption_search_option_one);
        optionTwoLabel = getString(R.string.caption_search_option_two);

        Bundle bundle = getArguments();
        if (bundle != null) {
            firstCategoryName = bundle.getString("firstCategoryName");
            secondCategoryName = bundle.getString("secondCategoryName");
            providerName = bundle.getString("providerName");
            productorName = bundle.getString("productorName");
            jixingName = bundle.getString("jixingName");
            String tempOtherName = bundle.getString("otherName");
            if ("1".equals(tempOtherName)) {
                otherName = optionOneLabel;
            } else if ("2".equals(tempOtherName)) {
                otherName = optionTwoLabel;
            } else {
                otherName = tempOtherName;
            }
            facetResults = (SearchResult.FacetResults) bundle.getSerializable("filterConditions");
        }

        // The order of the addFilterType calls below sets row positions 0 to 4, which
        // applyDefaultSelections, onCategorySelected and onItemClick use as hard-coded numbers.
        filterTypes = new ArrayList<FilterType>();// 一级条目，也就是分类

        // 其他条目
        List<String> otherNameList = new ArrayList<String>();
        otherNameList.add(optionOneLabel);
        otherNameList.add(optionTwoLabel);
        // The "other" row always offers exactly the two fixed labels, replacing whatever the facet
        // results held.
        facetResults.setOther_list(otherNameList);

        addFilterType(getString(R.string.caption_search_option_other), 1, 3, false, facetResults.getOther_list());
        addFilterType(getString(R.string.cation_search_option_category_one), 0, 0, false, facetResults.getSu_name_facets_list());
        addFilterType(getString(R.string.caption_search_option_gys), 0, 0, false, facetResults.getSu_name_facets_list());
        addFilterType(getString(R.string.caption_search_option_sccj), 0, 0, false, facetResults.getG_manufacture_facets_list());
        addFilterType(getString(R.string.caption_search_option_dxmc), 1, 3, true, facetResults.getGdf_name_facets_list());

        adapter = new FilterTypeAdapter(activity, filterTypes);
    }

    /**
     * 绑定各种监听器
     */
    private void bindListeners() {
        // The adapter is attached before the defaults are applied. This works because
        // applyDefaultSelections changes the same FilterType objects the adapter reads.
        listView.setAdapter(adapter);
        applyDefaultSelections();
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        adapter.setCategorySelectListener(this);
    }

    // 重置选择项
    private void resetFilters() {
        // Clears the single-choice name and every selected flag in both the visible and remaining
        // lists, so a collapsed row cannot keep a hidden selection.
        for (int i = 0; i < filterTypes.size(); i++) {
            FilterType filterType = filterTypes.get(i);
            //单选
            filterType.setSingleFilterConditionName(null);
            //多选
            List<FilterCondition> conditions = filterType.getFilterConditions();
            if (conditions != null) {
                for (int j = 0; j < conditions.size(); j++) {
                    conditions.get(j).setSelected(false);
                }
            }
            List<FilterCondition> remainConditions = filterType.getRemainFilterConditions();
            if (remainConditions != null) {
                for (int j = 0; j < remainConditions.size(); j++) {
                    remainConditions.get(j).setSelected(false);
                }
            }
        }
        // The adapter is refreshed before the fields are cleared; the fields are not shown
        // directly, so the order does not change what appears.
        adapter.notifyDataSetChanged();
        // Puts the remembered row back to 0 and nulls every chosen name, so a confirm right after
        // a reset sends all nulls.
        currentFilterIndex = 0;
        firstCategoryName = null;
        secondCategoryName = null;
        providerName = null;
        productorName = null;
        jixingName = null;
        otherName = null;
    }

    /**
     * 结果返回后的默认选择项处理
     */
    private void applyDefaultSelections() {
        // The category row shows only the second-level name; the first-level name stays in the
        // field to be passed on later.
        filterTypes.get(1).setSingleFilterConditionName(secondCategoryName);

        filterTypes.get(2).setSingleFilterConditionName(providerName);

        filterTypes.get(3).setSingleFilterConditionName(productorName);

        // Rows 4 and 0 are multi-item grids, so their preselection sets a flag on the matching
        // condition instead of a single name.
        setConditionSelected(4, jixingName, true);

        setConditionSelected(0, otherName, true);
    }

    /**
     * 选中一个分类项目时的回调
     */
    @Override
    public void onCategorySelected(View v, int parentPosition, int itemPosition) {
        // itemPosition indexes the row's current visible list, which also holds the remaining
        // items while the row is expanded.
        FilterType parentType = filterTypes.get(parentPosition);
        FilterCondition condition = parentType.getFilterConditions().get(itemPosition);
        String conditionName = condition.getName();
        if (parentPosition == 4) { // 4为剂型项
            // Keeps a single choice inside the row. The new item is marked first, then the
            // previous name is unmarked; tapping the item that is already chosen changes nothing,
            // so it cannot be deselected by tapping.
            if (!conditionName.equals(jixingName)) {
                filterTypes.get(parentPosition).getFilterConditions().get(itemPosition).setSelected(true);
                setConditionSelected(4, jixingName, false);
                jixingName = conditionName;
            }
        } else if (parentPosition == 0) { // 其他项
            if (!conditionName.equals(otherName)) {
                filterTypes.get(parentPosition).getFilterConditions().get(itemPosition).setSelected(true);
                setConditionSelected(0, otherName, false);
                otherName = conditionName;
            }
        }
        adapter.notifyDataSetChanged();
    }

    // 单选处理
    public void applySingleSelection(String selectedName) {
        // Any row other than 2 is treated as the manufacturer row, so this is only correct when
        // currentFilterIndex was set by tapping row 2 or 3.
        if (currentFilterIndex == 2) {// 供货商
            providerName = selectedName;
        } else { // 生产厂家
            productorName = selectedName;
        }

        filterTypes.get(currentFilterIndex).setSingleFilterConditionName(selectedName);
        adapter.notifyDataSetChanged();
    }

    // 分类项目选择回调处理
    public void applyCategorySelection(String oName, String twName) {
        // Both category levels are stored for confirm, but only the second-level name is shown on
        // the tapped row.
        firstCategoryName = oName;
        secondCategoryName = twName;
        filterTypes.get(currentFilterIndex).setSingleFilterConditionName(twName);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast to FragmentActivity is not guarded. A host that does not implement
        // FilterCloseListener is only logged, and filterListener then stays null.
        this.activity = (FragmentActivity) activity;
        try {
            filterListener = (FilterCloseListener) activity;
        } catch (Exception e) {
            Logger.d(TAG, activity.getClass() + " must implements OnFilterListener.");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset: // 重置所有选择项
                resetFilters();
                break;
            case R.id.btn_confirm: // 应用过滤
                // The panel is closed before the result is reported. The "other" label is turned
                // back into its code "1" or "2", and any other value is sent as null.
                filterListener.closeFilter();
                String tempOtherName = null;
                if (optionOneLabel.equals(otherName)) {
                    tempOtherName = "1";
                } else if (optionTwoLabel.equals(otherName)) {
                    tempOtherName = "2";
                }

                filterListener.onFilterConfirmed(firstCategoryName, secondCategoryName, providerName, productorName, jixingName, tempOtherName);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData comes first because bindListeners needs the adapter it builds, and initViews
        // must run before bindListeners sets the views' listeners.
        initData();
        View view = inflater.inflate(R.layout.fragment_search_result_category_filter, container, false);
        initViews(view);
        bindListeners();
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored before the switch so that a selection returned from the opened child fragment
        // goes to this row.
        currentFilterIndex = position;
        FilterType type = filterTypes.get(position);
        Fragment fragment;
        FragmentManager fManager;
        switch (position) {
            case 1: // 显示所有分类
                fragment = SearchResultFilterAllCategoryFragment.newInstance(type.getName(), firstCategoryName, secondCategoryName);
                fManager = activity.getSupportFragmentManager();
                showFragment(fManager, fragment, SearchResultFilterAllCategoryFragment.TAG);
                break;
            case 2: // 供货商
                String providType = getString(R.string.caption_search_provider);
                // The supplier picker receives the current choice and the row's condition list, so
                // it can show which name is already chosen.
                fragment = FilterConditionFragment.newInstance(type.getName(), providType, providerName, type.getFilterConditions());
                fManager = activity.getSupportFragmentManager();
                showFragment(fManager, fragment, FilterConditionFragment.TAG);
                break;
            case 3: // 生产厂家
                String manuType = getString(R.string.caption_search_manu);
                fragment = FilterConditionFragment.newInstance(type.getName(), manuType, productorName, type.getFilterConditions());
                fManager = activity.getSupportFragmentManager();
                showFragment(fManager, fragment, FilterConditionFragment.TAG);
                break;
            case 4: // 剂型
                // With a hidden remainder, each tap toggles between the short and full list. For
                // example, 9 visible and 5 remaining become 14 when expanded and go back to 9 when
                // collapsed; removeAll takes out the same objects that addAll put in.
                if (type.getRemainFilterConditions() != null && !type.getRemainFilterConditions().isEmpty()) {
                    type.setSelected(true);
                    if (type.isExpand()) { // 如果是展开状态则变为收起状态
                        type.getFilterConditions().removeAll(type.getRemainFilterConditions());
                        type.setExpand(false);
                    } else { // 若为收起状态则变为展开状态
                        type.getFilterConditions().addAll(type.getRemainFilterConditions());
                        type.setExpand(true);
                    }
                } else {// 没有剩余条件时切换选中与展开状态
                    // With no remainder, selected and expanded are flipped together: a selected
                    // row becomes unselected and collapsed, and an unselected one becomes selected
                    // and expanded.
                    boolean isSelected = type.isSelected();
                    type.setSelected(!isSelected);
                    if (isSelected) {
                        type.setExpand(false);
                    } else {
                        type.setExpand(true);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
