/*
 * Lets the user pick a second-level category from a two-level category list fetched from the
 * server, with the pair of names passed in arguments marked as already selected. onAttach stores
 * the host activity. onCreateView then runs initData, inflates the layout, runs findViews, and
 * finally runs setupViews, which sends the category request. When the response arrives,
 * findSelectedIndexes turns the saved names into the indexes selectedGroup and selectedChild. A
 * pick updates the selected flags, sends both names to the SearchResultFilterFragment found by its
 * tag, and pops the back stack.
 */
package com.velroza.kkmy.merchants.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.CategoryInfo;
import com.velroza.kkmy.merchants.bean.FirstLevelCategoryInfo;
import com.velroza.kkmy.merchants.listener.OnCategorySelectedListener;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.response.WholeCategoryResponse;
import com.velroza.kkmy.merchants.ui.adapter.CategoryFilterAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索界面全部分类选择界面
 *
 */
public class SearchResultFilterAllCategoryFragment extends BaseFragment implements
        View.OnClickListener, OnCategorySelectedListener {

    /**
     * tag
     */
    public static final String TAG = SearchResultFilterAllCategoryFragment.class
            .getSimpleName();

    /**
     * Set in onAttach and used by initData, by requests and by fragment-manager calls. It must be
     * a FragmentActivity.
     */
    private FragmentActivity activity;
    /**
     * 返回
     */
    private Button backBtn;
    /**
     * 界面标题
     */
    private TextView titleView;
    /**
     * 列表
     */
    private ListView listView;

    /**
     * 从上个界面传过来的标题
     */
    private String title;

    /**
     * Backing list shared with the adapter. It is refilled in place when the category response
     * arrives.
     */
    private List<FirstLevelCategoryInfo> categoryList;

    private CategoryFilterAdapter adapter;
    /**
     * 上个界面传过来的一级分类名称
     */
    private String firstCategoryName;
    /**
     * 上个界面传过来的二级分类名称
     */
    private String secondCategoryName;
    /**
     * 已经选中的一级分类索引
     */
    private int selectedGroup = -1;
    /**
     * 已经选中的二级分类索引
     */
    private int selectedChild = -1;

    /**
     * The two names are matched against gcName values after loading to restore the previous
     * selection.
     */
    public static SearchResultFilterAllCategoryFragment newInstance(String title,
                                                          String firstCategorySelectedName, String secondCategorySelectedName) {
        SearchResultFilterAllCategoryFragment fragment = new SearchResultFilterAllCategoryFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("firstCategorySelectedName", firstCategorySelectedName);
        args.putString("secondCategorySelectedName", secondCategorySelectedName);
        fragment.setArguments(args);
        return fragment;
    }

    private void findViews(View v) {
        backBtn = (Button) v.findViewById(R.id.backBtn);
        titleView = (TextView) v.findViewById(R.id.title);
        listView = (ListView) v.findViewById(R.id.categoryListView);
    }

    /**
     * Runs before the view is inflated. It relies on activity, which onAttach has already set.
     * When there are no arguments, the title and both names stay null.
     */
    private void initData() {

        Bundle args = getArguments();
        if (args != null) {
            title = args.getString("title");
            firstCategoryName = args.getString("firstCategorySelectedName");
            secondCategoryName = args.getString("secondCategorySelectedName");
        }

        categoryList = new ArrayList<FirstLevelCategoryInfo>();
        adapter = new CategoryFilterAdapter(activity, categoryList);
    }

    private void setupViews() {

        titleView.setText(title);

        backBtn.setOnClickListener(this);

        listView.setAdapter(adapter);
        adapter.setOnCategorySelectedListener(this);

        requestCategories();
    }

    // 网络请求
    private void requestCategories() {

        // The dialog is closed in onCompleted. onError shows only a toast.
        showLoading(null, null, true);

        String url = UrlBuilder.getUrl(activity, "/index/cate.json");
        // The category request sends no parameters of its own, so null is passed.
        Map<String, String> re = RequestSigner.buildRequestParams(activity, null);
        RequestCallback<WholeCategoryResponse> listener =
                new RequestCallback<WholeCategoryResponse>(activity) {
                    @Override
                    public void onSuccess(final WholeCategoryResponse o) {

                        List<FirstLevelCategoryInfo> categories = o.getBody()
                                .getResult().getCategoryList();

                        // A null or empty list leaves the previous rows in place and selects
                        // nothing.
                        if (categories != null && !categories.isEmpty()) {

                            categoryList.clear();
                            categoryList.addAll(categories);

                            // Must run after the list is refilled, because the indexes it finds
                            // point into categoryList.
                            findSelectedIndexes();

                            // 没有已选中的分类时交给适配器做默认选中
                            if (selectedGroup == -1) {
                                adapter.selectGroup(0);
                            } else {
                                // selectedChild is always set together with selectedGroup, so both
                                // indexes are valid whenever the group is not -1.
                                categoryList.get(selectedGroup).setSelected(true);
                                categoryList.get(selectedGroup).getChildGoodsCateList().get(selectedChild)
                                        .setSelected(true);

                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onError(String status, String msg) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCompleted() {
                        dismissLoading();
                    }

                };
        ApiRequest<WholeCategoryResponse> req = new ApiRequest<WholeCategoryResponse>(
                1, url, WholeCategoryResponse.class, listener, listener);

        executeRequest(req.withParams(re));

    }

    /**
     * Finds the first group whose name equals firstCategoryName and which also has a child named
     * secondCategoryName. For example, for "A" and "b", if group 1 is "A" with children ["a",
     * "b"], the result is group 1, child 1. If either name is empty, or there is no match, both
     * indexes keep their earlier values.
     */
    private void findSelectedIndexes() {

        if (!TextUtils.isEmpty(firstCategoryName) && !TextUtils.isEmpty(secondCategoryName)) {

            for (int i = 0; i < categoryList.size(); i++) {
                FirstLevelCategoryInfo first = categoryList.get(i);
                if (firstCategoryName.equals(first.getGcName())) {
                    List<CategoryInfo> childGoodsCateList = first
                            .getChildGoodsCateList();
                    for (int j = 0; j < childGoodsCateList.size(); j++) {
                        CategoryInfo second = childGoodsCateList.get(j);
                        if (secondCategoryName.equals(second.getGcName())) {
                            selectedGroup = i;
                            selectedChild = j;
                            return;
                        }
                    }
                }
            }

        }

    }

    // /////////////////////////////////事件处理////////////////////////////////////////////////////////

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast fails if the host is not a FragmentActivity.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.backBtn: // 返回
                // Pops this screen without changing the selection.
                activity.getSupportFragmentManager().popBackStack();
                break;
        }
    }

    @Override
    public void onCategorySelected(View v, int groupPosition, int childPosition) {

        // The guard skips the whole update once the fragment is detached, because the code below
        // needs the activity's fragment manager.
        if (isAdded()) {
            // Within the same group, only the children change. For example, if child 1 of group 2
            // is selected and the user taps child 3, child 3 is marked and child 1 is cleared,
            // while the group flag stays set.
            if (selectedGroup == groupPosition) {
                categoryList.get(groupPosition).getChildGoodsCateList()
                        .get(childPosition).setSelected(true);
                if (selectedChild != -1 && selectedChild != childPosition) {
                    categoryList.get(selectedGroup).getChildGoodsCateList().get(selectedChild).setSelected(false);
                }
            } else {
                // When the group changes, the new group and child are marked. The previous pair is
                // cleared only when both old indexes were set.
                categoryList.get(groupPosition).setSelected(true);
                categoryList.get(groupPosition).getChildGoodsCateList()
                        .get(childPosition).setSelected(true);
                if (selectedGroup != -1 && selectedChild != -1) {
                    categoryList.get(selectedGroup).setSelected(false);
                    categoryList.get(selectedGroup).getChildGoodsCateList().get(selectedChild).setSelected(false);
                }
            }

            selectedGroup = groupPosition;
            selectedChild = childPosition;

            adapter.notifyDataSetChanged();

            // The filter screen is looked up by its tag. If it is absent, the pick only updates
            // the flags here before leaving.
            SearchResultFilterFragment w = (SearchResultFilterFragment) activity
                    .getSupportFragmentManager()
                    .findFragmentByTag(SearchResultFilterFragment.TAG);
            if (w != null) {
                w.setSelectedCategory(categoryList.get(groupPosition).getGcName(),
                        categoryList.get(groupPosition).getChildGoodsCateList()
                                .get(childPosition).getGcName());
            }

            // Returns to the previous screen after every pick.
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // initData comes before inflation so the adapter exists before setupViews attaches it to
        // the list.
        initData();

        // The view is inflated against the container without attaching it, which the fragment
        // manager does later.
        View v = inflater.inflate(
                R.layout.fragment_search_result_filter_whole_category,
                container, false);

        findViews(v);
        setupViews();

        return v;
    }

}
