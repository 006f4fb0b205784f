/*
 * Runs a filter panel shown as a fragment. On construction it loads the stock labels and four
 * animations, reads earlier choices and facet results from the fragment arguments, has the
 * subclass fill filterTypes through loadFilterData, and wraps that list in an adapter. bind
 * attaches the adapter, lets the subclass set up its views and starts the fade-in mask and
 * slide-in content. Closing either pops a nested detail fragment or plays the fade-out and
 * slide-out pair, and the end of the fade-out pops the panel itself. Subclasses change single
 * choices with setConditionSelected and open detail screens with showFragment.
 */
package com.velroza.kkmy.merchants.viewModel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;

import com.velroza.kkmy.merchants.bean.FilterCondition;
import com.velroza.kkmy.merchants.bean.FilterType;
import com.velroza.kkmy.merchants.listener.AnimationStateTracker;
import com.velroza.kkmy.merchants.response.result.SearchResult;
import com.velroza.kkmy.merchants.view.adapter.FilterTypeAdapter;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.AnimatedListBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sollavex.myclinic.mvvm.viewmodel.ViewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractFilterViewModel extends ViewModel {

    /**
     * Setting either field swaps the animation that a bound view reads. bind stores the in pair
     * and hideWithAnimation stores the out pair.
     */
    public final android.databinding.ObservableField<Animation> maskAnimation = new android.databinding.ObservableField<>();
    public final android.databinding.ObservableField<Animation> contentAnimation = new android.databinding.ObservableField<>();

    /**
     * These labels are loaded in initData before readArguments, because readArguments maps the
     * argument codes "1" and "2" onto them.
     */
    String hasStoreLabel;
    String noStoreLabel;


    List<FilterType> filterTypes;
    FilterTypeAdapter filterTypeAdapter;
    SearchResult.FacetResults facetResults;
    /**
     * reset sets this back to 0 and clears the names below it.
     */
    int selectedCount;
    String firstCategoryName;
    String secondCategoryName;
    String providerName;
    String productorName;
    String jixingName;
    String otherName;

    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    /**
     * This listener is created only in bind, and hideWithAnimation queries it, so bind must run
     * before the panel is dismissed with one back-stack entry.
     */
    private AnimationStateTracker animationListener;

    AbstractFilterViewModel(BaseFragment context) {
        super(context);
        // initData calls the abstract loadFilterData from here, so loadFilterData runs before the
        // subclass's own field initializers.
        initData();
    }

    public void bind(AnimatedListBinding binding) {
        ListView listView = binding.listView;
        listView.setAdapter(filterTypeAdapter);

        initViews();

        // add listener
        fadeOutAnimation.setAnimationListener(animationListener = new AnimationStateTracker() {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                // This marks the fragment state as not saved, so the pop that follows is not
                // refused as a state-loss action.
                mContext.onStateNotSaved();
                mContext.getSupportFragmentManager().popBackStack();
            }
        });

        // set animations
        maskAnimation.set(fadeInAnimation);
        contentAnimation.set(slideInAnimation);
    }

    private void initData() {
        hasStoreLabel = mContext.getString(R.string.s_has_store);
        noStoreLabel = mContext.getString(R.string.s_no_store);

        // load animation
        this.fadeInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
        this.fadeOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.fade_out);
        this.slideInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_in);
        this.slideOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_out);

        Bundle bundle = mFragment.getArguments();
        if (bundle != null) {
            readArguments(bundle);
        }

        // The "other" group always offers exactly the two stock labels, whatever list the
        // arguments carried.
        facetResults.setOther_list(new ArrayList<String>(Arrays.asList(hasStoreLabel, noStoreLabel)));
        filterTypes = new ArrayList<FilterType>();
        // filterTypes already exists, so the subclass can fill it, usually through addFilterType.
        // The adapter is created afterwards and wraps the filled list.
        loadFilterData();
        filterTypeAdapter = new FilterTypeAdapter(mContext, filterTypes);
    }

    public void readArguments(Bundle bundle) {
        // 一级类别
        this.firstCategoryName = bundle.getString("firstCategoryName");
        // 二级类别
        this.secondCategoryName = bundle.getString("secondCategoryName");
        // 供应商
        this.providerName = bundle.getString("providerName");
        // 生产商
        this.productorName = bundle.getString("productorName");
        // 剂型
        this.jixingName = bundle.getString("jixingName");
        this.otherName = bundle.getString("otherName");

        // Code "1" becomes the has-stock label and code "2" becomes the no-stock label. Any other
        // value, including null, is kept as it is.
        if ("1".equals(otherName)) {
            this.otherName = hasStoreLabel;
        } else if ("2".equals(otherName)) {
            this.otherName = noStoreLabel;
        }

        this.facetResults = (SearchResult.FacetResults) bundle.getSerializable("filterConditions");
    }

    /**
     * Every new group starts selected. If conditions is null or empty, no condition list is set on
     * the group. When the group's name equals the lb_jixing string and it has more than 9 entries,
     * the group starts collapsed. For example, 12 entries give 9 visible (indices 0 to 8) and 3
     * remaining (indices 9 to 11).
     */
    void addFilterType(String name, int type, int numColumns, boolean showArrow, List<String> conditions) {
        FilterType filterType = new FilterType();
        filterType.setName(name);
        filterType.setType(type);
        filterType.setNumColumns(numColumns);
        filterType.setSelected(true);
        filterType.setShowArrow(showArrow);

        if (conditions != null && !conditions.isEmpty()) {
            if (mContext.getString(R.string.lb_jixing).equals(name) && conditions.size() > 9) {
                filterType.setFilterConditions(toFilterConditions(conditions, 0, 9));
                filterType.setRemainFilterConditions(toFilterConditions(conditions, 9, conditions.size()));
                filterType.setExpand(false);
            } else {
                filterType.setFilterConditions(toFilterConditions(conditions, 0, conditions.size()));
            }
        }

        this.filterTypes.add(filterType);
    }

    /**
     * Builds one condition for each index from begin up to, but not including, end. Only the name
     * is set on each condition.
     */
    private List<FilterCondition> toFilterConditions(List<String> items, int begin, int end) {
        List<FilterCondition> filterConditions = new ArrayList<FilterCondition>();
        for (int i = begin; i < end; i++) {
            FilterCondition condition = new FilterCondition();
            condition.setName(items.get(i));
            filterConditions.add(condition);
        }
        return filterConditions;
    }

    /**
     * The analytics call runs after either action and also runs for ids that match neither case.
     */
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset:
                reset();
                break;
            case R.id.v_mask:
                dismissFilter();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 子类实现列表条目点击
     */
    public abstract void onItemClick(AdapterView<?> parent, View view, int position, long id);

    /**
     * 初始化View
     */
    public abstract void initViews();

    /**
     * 加载筛选条件
     */
    public abstract void loadFilterData();

    /**
     * 选中和取消一个条件
     */
    void setConditionSelected(int groupPosition, String conditionName, boolean selected) {
        // A null name or a group index outside 0 to size-1 is ignored without any signal to the
        // caller.
        if (conditionName == null || groupPosition < 0 || groupPosition > filterTypes.size() - 1) {
            return;
        }

        // The visible list is searched first and the collapsed remainder second. Only the first
        // condition with a matching name in a list is changed.
        int pos = indexOfCondition(filterTypes.get(groupPosition).getFilterConditions(), conditionName);
        if (pos == -1) {
            pos = indexOfCondition(filterTypes.get(groupPosition).getRemainFilterConditions(), conditionName);
            if (pos != -1) {
                filterTypes.get(groupPosition).getRemainFilterConditions().get(pos).setSelected(selected);
            }
        } else {
            filterTypes.get(groupPosition).getFilterConditions().get(pos).setSelected(selected);
        }
    }

    /**
     * A linear scan that returns the index of the first exact name match. It returns -1 when the
     * list or the name is null, or when nothing matches.
     */
    private int indexOfCondition(List<FilterCondition> conditions, String itemName) {
        if (conditions == null || itemName == null) {
            return -1;
        }

        int pos = -1;
        for (int i = 0; i < conditions.size(); i++) {
            if (itemName.equals(conditions.get(i).getName())) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * 展示新的Fragment
     */
    void showFragment(FragmentManager fm, Fragment targetFragment, String tag) {
        FragmentTransaction ft;
        // If a fragment with this tag is already in the manager, nothing is added, so repeated
        // taps do not stack duplicate copies.
        boolean fragmentPopped = fm.findFragmentByTag(tag) != null;
        if (!fragmentPopped) {
            ft = fm.beginTransaction();
            // The arguments are enter, exit, pop-enter and pop-exit. The new screen slides in when
            // added and slides out when popped. The back-stack entry is what lets dismissFilter
            // pop it.
            ft.setCustomAnimations(R.anim.slide_in, 0, 0, R.anim.slide_out);
            ft.add(R.id.fl_container, targetFragment, tag);
            ft.addToBackStack(null);
            ft.commit();
        }
    }

    /**
     * 重置
     */
    private void reset() {
        // Both the visible and the remaining, collapsed conditions are deselected.
        for (int i = 0; i < filterTypes.size(); i++) {
            FilterType filterType = filterTypes.get(i);
            // The single-choice name is cleared as well as the per-condition flags.
            filterType.setSingleFilterConditionName(null);
            List<FilterCondition> filterConditions = filterType.getFilterConditions();
            if (filterConditions != null) {
                for (int j = 0; j < filterConditions.size(); j++) {
                    filterConditions.get(j).setSelected(false);
                }
            }
            List<FilterCondition> remainFilterConditions = filterType.getRemainFilterConditions();
            if (remainFilterConditions != null) {
                for (int j = 0; j < remainFilterConditions.size(); j++) {
                    remainFilterConditions.get(j).setSelected(false);
                }
            }
        }
        // The adapter is refreshed, and then the names read from the arguments are dropped, so
        // later logic sees no earlier choice.
        filterTypeAdapter.notifyDataSetChanged();
        selectedCount = 0;
        firstCategoryName = null;
        secondCategoryName = null;
        providerName = null;
        productorName = null;
        jixingName = null;
        otherName = null;
    }

    private void hideWithAnimation() {
        // If an animation is still running, a second dismiss request, such as a double tap on the
        // mask, does not restart the out pair.
        if (!animationListener.isAnimating()) {
            contentAnimation.set(slideOutAnimation);
            maskAnimation.set(fadeOutAnimation);
        }
    }

    /**
     * 消失
     */
    public boolean dismissFilter() {
        // With more than one entry, a detail fragment sits above the panel and only that fragment
        // is popped. With exactly one entry, the panel animates out and pops itself when the fade
        // ends. With none, the method returns false so the caller can handle back itself.
        FragmentManager fm = this.mContext.getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        if (count > 1) {
            fm.popBackStack();
        } else if (count == 1) {
            hideWithAnimation();
        } else {
            return false;
        }
        return true;
    }
}
