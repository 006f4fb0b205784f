/*
 * Drives a two-level category screen. The constructor ties a first-level list adapter and a
 * second-level grid adapter to observable lists, initView attaches both to the binding and starts
 * the category request, and a non-empty response fills the first-level list and selects entry 0.
 * Tapping a first-level row swaps the grid's contents for that row's children and sets gsName to
 * the row's name. Tapping a grid cell opens search results, either by parent category names or by
 * the cell's own name. areaType, set through setAreaType before initView, picks the area-specific
 * endpoint and is passed to every search screen opened here.
 */
package com.sollavex.myclinic.mvvm.viewmodel;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.view.View;
import android.widget.AdapterView;

import com.velroza.kkmy.merchants.view.activity.SearchActivity;
import com.velroza.kkmy.merchants.view.activity.SearchResultActivity;
import com.velroza.kkmy.merchants.view.adapter.BindingListAdapter;
import com.velroza.kkmy.merchants.viewModel.SearchBarViewModel;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.WholeCategoryBinding;
import com.sollavex.myclinic.entity.ClinicCategoryInfo;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.view.adapter.WdszFirstLevelCategoryAdapter;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;

import java.util.List;

public class WholeCategoryViewModel extends ViewModel implements SearchBarViewModel.OnSearchClickListener {

    /**
     * Index of the first-level row whose children are in the grid; -1 means none yet, so the first
     * showSecondLevelCategory(0) after loading is not skipped.
     */
    private int mShowPosition = -1;
    /**
     * -1 means no area, and the plain category endpoint is used; any other value selects the area
     * endpoint and is forwarded to the search screens.
     */
    private int areaType = -1;

    /**
     * Visibility of the category content, bound in the layout; it turns VISIBLE only after a
     * non-empty category list arrives.
     */
    public final ObservableInt isShow = new ObservableInt(View.GONE);
    public ObservableField<String> gsName = new ObservableField<>();

    private WdszFirstLevelCategoryAdapter mFirstLevelAdapter;
    private ObservableList<ClinicCategoryInfo> mFirstLevelDatas = new ObservableArrayList<>();
    private BindingListAdapter<ClinicCategoryInfo.ChildBean> mSecondLevelAdapter;
    private ObservableList<ClinicCategoryInfo.ChildBean> mSecondLevelDatas;

    public WholeCategoryViewModel(BaseFragment baseFragment) {
        super(baseFragment);
        mFirstLevelAdapter = new WdszFirstLevelCategoryAdapter(baseFragment.getActivity(),mFirstLevelDatas);
        mSecondLevelDatas = new ObservableArrayList<>();
        mSecondLevelAdapter = new BindingListAdapter<>(baseFragment.getActivity(), R.layout.whole_category_recommend_drug_list_item
                , mSecondLevelDatas, 78);
    }

    public void initView(WholeCategoryBinding binding ) {
        //一级分类
        binding.listView.setAdapter(mFirstLevelAdapter);
        //二级分类
        binding.gridView.setAdapter(mSecondLevelAdapter);
        //网络请求
        doGetWholeCategoryInfoTask();
    }

    @Override
    public void onSearchClicked(View v) {
        SearchActivity.startWithArea(mContext, null, areaType, 5);
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lv_first_level_category:
                showSecondLevelCategory(position);
                break;
            case R.id.gv_second_level_category:
                //跳转至搜索结果
                String gcate0Name = mSecondLevelDatas.get(position).getCateName();
                String gcate1Name = mSecondLevelDatas.get(position).getGcate1Name();
                String gcate2Name = mSecondLevelDatas.get(position).getGcate2Name();

                // isJoinCate == 1 searches by the cell's gcate1 and gcate2 names; any other value
                // searches by the cell's own name through the bar-code entry point.
                if (mSecondLevelDatas.get(position).getIsJoinCate() == 1) {
                    SearchResultActivity.startWithCategories(mContext, "", gcate1Name, gcate2Name, "", areaType, 5);
                } else {
                    SearchResultActivity.startWithBarCode(mContext, gcate0Name, "", areaType, 5);
                }
                break;
            default:
                break;

        }
    }

    private void showSecondLevelCategory(int position) {
        // Does nothing when the row is already shown, so tapping the selected row again leaves the
        // grid and title as they are.
        if (mShowPosition != position) {
            mFirstLevelAdapter.setChoicePosition(position);
            mSecondLevelDatas.clear();
            // Replaces rather than appends: switching from a row with 5 children to one with 3
            // leaves exactly 3 cells.
            mSecondLevelDatas.addAll(mFirstLevelDatas.get(position).getChild());
            mSecondLevelAdapter.notifyDataSetChanged();
            gsName.set(mFirstLevelDatas.get(position).getCateName());
            mShowPosition = position;
        }
    }

    private void doGetWholeCategoryInfoTask() {
        HttpCallBack2<List<ClinicCategoryInfo>> httpCallBack = new HttpCallBack2<List<ClinicCategoryInfo>>(mContext) {
            @Override
            public void onSuccess(List<ClinicCategoryInfo> categoryInfos) {
                handleCategories(categoryInfos);
            }

            public void handleCategories(List<ClinicCategoryInfo> categoryInfos){
                // A null or empty list changes nothing, so isShow keeps its current value.
                if (categoryInfos != null && !categoryInfos.isEmpty()) {
                    mFirstLevelDatas.clear();
                    mFirstLevelDatas.addAll(categoryInfos);
                    showSecondLevelCategory(0);
                    isShow.set(View.VISIBLE);
                }
            }

            // Empty body with no super call: a failed request leaves both lists and isShow
            // untouched.
            @Override
            public void onFailure(int code, String message) {
            }
        };
        // areaType is read when the request is made, so setAreaType must come before initView to
        // take effect.
        if (areaType != -1) {
            HttpCall.getApiService(mContext).getClinicAreaCategory(areaType).enqueue(httpCallBack);
        } else {
            HttpCall.getApiService(mContext).getClinicCategory().enqueue(httpCallBack);
        }
    }

    public void setAreaType(int areaType) {
        this.areaType = areaType;
    }
}
