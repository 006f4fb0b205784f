/*
 * Shows a store filter panel built from the search facets passed to newInstance, with four rows in
 * a fixed order: index 0 stock status, 1 category, 2 manufacturer, 3 type. onCreateView runs
 * initData, initViews and bindListeners in that order, so the rows and adapter exist before the
 * list is bound and the starting selection is applied. Category and manufacturer are picked in
 * child fragments pushed onto the back stack, which report back through onCategorySelected and
 * onProductorSelected. Stock and type are picked in place through onChildCategorySelected. The
 * chosen names live in string fields; reset clears them and confirm hands them to the host
 * activity's FilterChangeListener.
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
import com.velroza.kkmy.merchants.listener.FilterChangeListener;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.ui.adapter.FilterTypeAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 旗舰店产品过滤页
 */
public class FlagShipStoreFilterFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, CategorySelectListener {

	public final static String TAG = FlagShipStoreFilterFragment.class
			.getSimpleName();
	private FragmentActivity activity;

	// 过滤按钮集合
	private ListView listView;

	private Button resetButton;// 重置
	private Button confirmButton;// 确定

	private FilterTypeAdapter adapter;
	private FilterChangeListener listener;
	private List<FilterType> filterTypes;
	/**
	 * Row that the results from onCategorySelected and onProductorSelected are written into. It is
	 * set to 1 or 2 when that row is tapped, and back to 0 on reset.
	 */
	private int selectedTypeIndex;
	private SearchResult.FacetResults facetResults;// 过滤选项

	private String firstCategoryName;// 一级分类选择哪个(未选择可以为null)
	private String secondCategoryName; // 二级分类选择了哪一项
	private String providerName;// 供应商

	private String productorName;// 生产厂家
	private String jixingName;// 剂型名称
	private String otherName;// 其他
	/**
	 * Group and child positions of the chosen category, -1 when there is none; they are passed to
	 * the category fragment so it can reopen at the previous choice.
	 */
	private int groupPosition;
	private int childPosition;
	private String suDomainPrefix;// 店铺域名前缀
	private String yesLabel;
	private String noLabel;

	/**
	 * 查找名称对应的索引，未找到返回-1
	 */
	private int findConditionIndex(List<FilterCondition> filterCondition,
			String compareString) {
		if (filterCondition == null || compareString == null) {
			return -1;
		}
		int size = filterCondition.size();
		int index = -1;
		String makerName = null;
		// Linear scan that stops at the first match, so a duplicate name resolves to its lowest
		// index; an empty list gives -1.
		for (int i = 0; i < size; i++) {
			makerName = filterCondition.get(i).getName();
			if (compareString.equals(makerName)) {
				index = i;
				break;
			}
		}
		return index;
	}

	// 产生实例
	public static FlagShipStoreFilterFragment newInstance(
			SearchResult.FacetResults facetResults, String suDomainPrefix,
			String firstCategoryName, String secondCategoryName,
			int groupPosition, int childPosition, String providerName,
			String productorName, String jixingName, String otherName) {
		FlagShipStoreFilterFragment fragment = new FlagShipStoreFilterFragment();
		Bundle args = new Bundle();
		args.putString("firstCategoryName", firstCategoryName);
		args.putString("secondCategoryName", secondCategoryName);
		args.putString("providerName", providerName);
		args.putString("productorName", productorName);
		args.putString("jixingName", jixingName);
		args.putString("otherName", otherName);
		args.putString("suDomainPrefix", suDomainPrefix);
		args.putInt("groupPosition", groupPosition);
		args.putInt("childPosition", childPosition);
		args.putSerializable("filterConditions", facetResults);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Builds one condition per item in the half-open range [startIndex, endIndex) of d; for
	 * example, startIndex 9 and endIndex 12 give three conditions for items 9, 10 and 11.
	 */
	private List<FilterCondition> buildConditions(List<String> d, int startIndex, int endIndex) {
		List<FilterCondition> list = new ArrayList<FilterCondition>();
		FilterCondition filterCondition = null;
		for (int i = startIndex; i < endIndex; i++) {
			filterCondition = new FilterCondition();
			filterCondition.setName(d.get(i));
			list.add(filterCondition);
		}
		return list;
	}

	/**
	 * 清除其他字段的选择状态，只能保持单选
	 */
	private void clearSelection(int index) {
		// Both the visible list and the overflow list are cleared, because an expanded type row
		// shows overflow items too and any of them may hold the previous selection. The visible
		// list must be non-null here.
		List<FilterCondition> conditions = filterTypes.get(index)
				.getFilterConditions();
		for (FilterCondition filterCondition : conditions) {
			filterCondition.setSelected(false);
		}
		List<FilterCondition> remainConditions = filterTypes.get(index)
				.getRemainFilterConditions();
		if (remainConditions != null) {
			for (FilterCondition filterCondition : remainConditions) {
				filterCondition.setSelected(false);
			}
		}
	}

	/**
	 * 
	 * @param index 查找的索引
	 * @param compareString 查找的内容
	 */
	private void selectCondition(int index, String compareString) {
		List<FilterCondition> conditions = filterTypes.get(index)
				.getFilterConditions();
		// Looks in the visible conditions first and falls back to the overflow list, so a saved
		// type beyond the first nine is still marked. If neither list holds the name, nothing
		// changes.
		int idx = findConditionIndex(conditions, compareString);
		if (idx == -1) {
			conditions = filterTypes.get(index).getRemainFilterConditions();
			idx = findConditionIndex(conditions, compareString);
			if (idx != -1) {
				filterTypes.get(index).getRemainFilterConditions().get(idx)
						.setSelected(true);
			}
		} else {
			filterTypes.get(index).getFilterConditions().get(idx)
					.setSelected(true);
		}
	}

	private void showFragment(FragmentManager fragmentManager,
			Fragment fragment, String tag) {
		// A fragment already shown under this tag is left as it is, so repeated taps do not stack
		// copies. The new one is added over fragment_container and put on the back stack, so Back
		// removes it.
		Fragment existedFragment = fragmentManager.findFragmentByTag(tag);
		if (existedFragment == null) {
			FragmentTransaction transaction = fragmentManager
					.beginTransaction();
			transaction.setCustomAnimations(R.anim.anim_login_in,
					0, 0,
					R.anim.anim_login_out);
			transaction.add(R.id.fragment_container, fragment, tag);
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}

	private void addFilterType(String title, int layoutType, int numColumns,
			boolean showArrow, List<String> data) {
		FilterType filterType = new FilterType();
		filterType.setName(title);
		filterType.setType(layoutType);
		filterType.setNumColumns(numColumns);
		filterType.setSelected(true);
		filterType.setShowArrow(showArrow);
		// Null or empty data leaves the row without any conditions.
		if (data != null && !data.isEmpty()) {
			// 类型需要特殊处理
			if (getString(R.string.flagship_store_type).equals(title)
					&& data.size() > 9) {
				filterType
						.setFilterConditions(buildConditions(data, 0, 9));
				filterType.setRemainFilterConditions(buildConditions(data,
						9, data.size()));
				filterType.setExpand(false);
			} else {
				filterType.setFilterConditions(buildConditions(data, 0,
						data.size()));
			}
		}
		filterTypes.add(filterType);
	}

	/**
	 * 
	 * 功能描述:初始化控件
	 */
	private void initViews(View view) {
		listView = (ListView) view.findViewById(R.id.filter_container);
		resetButton = (Button) view.findViewById(R.id.reset_button);
		confirmButton = (Button) view.findViewById(R.id.right_title_bt);
	}

	// 获取数据
	private void initData() {
		yesLabel = getString(R.string.label_yes);
		noLabel = getString(R.string.label_no);
		Bundle args = getArguments();
		if (args != null) {
			firstCategoryName = args.getString("firstCategoryName");
			secondCategoryName = args.getString("secondCategoryName");
			providerName = args.getString("providerName");
			productorName = args.getString("productorName");
			jixingName = args.getString("jixingName");
			otherName = args.getString("otherName");
			suDomainPrefix = args.getString("suDomainPrefix");
			// -1 marks that no category position is set, matching what resetFilters writes.
			groupPosition = args.getInt("groupPosition", -1);
			childPosition = args.getInt("childPosition", -1);
			facetResults = (SearchResult.FacetResults) args
					.getSerializable("filterConditions");
		}
		filterTypes = new ArrayList<FilterType>();

		// The stock row's options are replaced with the yes/no labels, written onto the passed
		// facet object itself before it is read below.
		List<String> numberIsList = new ArrayList<String>();
		numberIsList.add(yesLabel);
		numberIsList.add(noLabel);
		facetResults.setOther_list(numberIsList);

		// The order of these four calls fixes the row indices that applyInitialSelection,
		// onItemClick and onChildCategorySelected switch on.
		addFilterType(getString(R.string.flagship_store_otherinfo),
				1, 3, false, facetResults.getOther_list());
		addFilterType(getString(R.string.flagship_store_category),
				0, 0, false,
				facetResults.getSu_name_facets_list());
		addFilterType(getString(R.string.flagship_store_productor),
				0, 0, false,
				facetResults.getG_manufacture_facets_list());
		addFilterType(getString(R.string.flagship_store_type),
				1, 3, true,
				facetResults.getGdf_name_facets_list());

		adapter = new FilterTypeAdapter(activity, filterTypes);
	}

	private void bindListeners() {
		listView.setAdapter(adapter);
		applyInitialSelection();
		resetButton.setOnClickListener(this);

		confirmButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		adapter.setOnConditionClickListener(this);
	}

	/**
	 * 重置
	 */
	private void resetFilters() {
		// Selection flags are cleared in both lists, but the type row's expand state is kept.
		for (int i = 0; i < filterTypes.size(); i++) {
			FilterType filterType = filterTypes.get(i);
			filterType.setSingleFilterConditionName(null);
			List<FilterCondition> filterConditions = filterType
					.getFilterConditions();
			if (filterConditions != null) {
				for (int j = 0; j < filterConditions.size(); j++) {
					filterConditions.get(j).setSelected(false);
				}
			}
			List<FilterCondition> remainConditions = filterType
					.getRemainFilterConditions();
			if (remainConditions != null) {
				for (FilterCondition remainCondition : remainConditions) {
					remainCondition.setSelected(false);
				}
			}
		}
		adapter.notifyDataSetChanged();
		selectedTypeIndex = 0;
		// All selection fields return to the values that mean no choice, which are also the values
		// used when no arguments were given.
		firstCategoryName = null;
		secondCategoryName = null;
		providerName = null;
		productorName = null;
		jixingName = null;
		otherName = null;
		groupPosition = -1;
		childPosition = -1;
	}

	/**
	 * 应用默认值
	 */
	private void applyInitialSelection() {
		// The category and manufacturer rows only show the chosen name as text, while the stock
		// and type rows mark a condition. The indices follow the order of the calls in initData.
		filterTypes.get(1).setSingleFilterConditionName(secondCategoryName);
		filterTypes.get(2).setSingleFilterConditionName(productorName);
		if (jixingName != null) {
			this.selectCondition(3, jixingName);
		}
		
		if (otherName != null) {
			// The stored stock value is a code: "1" maps to the 有货 option and any other value maps
			// to 无货, the reverse of the mapping in onChildCategorySelected.
			final String tempName = otherName.equals("1") ? "有货" : "无货";
			this.selectCondition(0, tempName);
		}
	}

	/**
	 * 处理点击过滤类型
	 * 
	 * @param position 位置
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		FilterType filterType = filterTypes.get(position);
		// Row 0 does nothing on tap; its options are chosen through onChildCategorySelected.
		switch (position) {
		case 3:
			sortValue(position);
			break;
		case 1:
			// Remembered so that onCategorySelected updates this row.
			selectedTypeIndex = position;
			FlagShipStoreCategoryFragment categoryFragment = FlagShipStoreCategoryFragment
					.newInstance(filterType.getName(),
							secondCategoryName, suDomainPrefix, groupPosition,
							childPosition);
			showFragment(activity.getSupportFragmentManager(),
					categoryFragment, FlagShipStoreCategoryFragment.TAG);
			break;
		case 2:
			selectedTypeIndex = position;
			String allLabel = getString(R.string.label_all);
			FlagShipStoreSubFilterFragment subFragment = FlagShipStoreSubFilterFragment
					.newInstance(filterType.getName(), allLabel, productorName,
							filterType.getFilterConditions());
			showFragment(activity.getSupportFragmentManager(), subFragment,
					FlagShipStoreSubFilterFragment.TAG);
			break;
		default:
			break;
		}
	}

	// 展开或收起类型选项
	private void sortValue(int position) {
		FilterType filterType = filterTypes.get(position);
		// When there are overflow items, the row stays selected: expanding appends them to the
		// visible list and collapsing removes them again. When there are none, the tap toggles
		// selected and expand together.
		if (filterType.getRemainFilterConditions() != null
				&& !filterType.getRemainFilterConditions().isEmpty()) {
			filterType.setSelected(true);
			if (filterType.isExpand()) {
				filterType.getFilterConditions().removeAll(
						filterType.getRemainFilterConditions());
				filterType.setExpand(false);
			} else {
				filterType.getFilterConditions().addAll(
						filterType.getRemainFilterConditions());
				filterType.setExpand(true);
			}

		} else {
			boolean selected = filterType.isSelected();
			filterType.setSelected(!selected);
			filterType.setExpand(selected ? false : true);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 处理选中分类
	 */
	public void onCategorySelected(int firstIndex, int secondIndex,
			String oneName, String twoName) {
		// Writes into the row recorded by onItemClick, which is row 1 when the category fragment
		// was opened from there.
		FilterType filterType = filterTypes.get(selectedTypeIndex);
		filterType.setSingleFilterConditionName(twoName);
		adapter.notifyDataSetChanged();
		firstCategoryName = oneName;
		secondCategoryName = twoName;
		groupPosition = firstIndex;
		childPosition = secondIndex;
	}

	/**
	 * 改变筛选文字状态
	 */
	@Override
	public void onChildCategorySelected(View v, int section, int index) {
		if (!isAdded()) {
			return;
		}
		// index points into the visible list, which for an expanded type row also holds the
		// overflow items.
		final String text = filterTypes.get(section).getFilterConditions().get(index).getName();
		switch (section) {
			case 3:
				// Tapping the option that is already chosen leaves it selected; a different option
				// becomes the only selected condition in the row.
				if(!text.equals(jixingName)){
					jixingName = text;
					clearSelection(section);
					filterTypes.get(section).getFilterConditions().get(index).setSelected(true);
				}
				break;
			case 0:
				// The stock choice is stored as a code: the 有货 option gives "1" and any other
				// option gives "2".
				String tempName = text.equals("有货") ? "1" : "2";
				if (!tempName.equals(otherName)) {
					otherName = tempName;
					clearSelection(section);
					filterTypes.get(section).getFilterConditions().get(index).setSelected(true);
				}
				break;
		}
		adapter.notifyDataSetChanged();
	}

	public void onProductorSelected(String filterCondition) {
		productorName = filterCondition;
		// Shows the manufacturer name as the text of the row recorded by onItemClick.
		filterTypes.get(selectedTypeIndex).setSingleFilterConditionName(
				productorName);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
		// The host activity must implement FilterChangeListener; otherwise attaching fails with a
		// ClassCastException that carries a clearer message.
		try {
			this.listener = (FilterChangeListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.getClass()
					+ " must implements OnFlagShipStoreFilterListener.");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_button:
			resetFilters();
			break;
		case R.id.right_title_bt:
			// Closes the panel, then sends the current selection; a null name or a -1 position
			// means no choice for that filter.
			listener.hideFilter();
			listener.onFilterConfirmed(firstCategoryName, secondCategoryName, groupPosition,
					childPosition, providerName, productorName, jixingName,
					otherName);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		initData();
		View rootView = inflater.inflate(
				R.layout.fragment_flagship_store_filter, container, false);
		initViews(rootView);
		bindListeners();
		return rootView;
	}
}
