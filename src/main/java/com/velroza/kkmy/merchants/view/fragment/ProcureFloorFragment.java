/*
 * Shows one floor of goods as a grid inside a pager. onAttach reads the serialized floor and its
 * page position from the arguments and builds the adapter over the floor's goods list.
 * onCreateView binds the layout, sets the adapter on the grid when there is one, and registers the
 * root view with a containing MyViewPager under that position. Tapping a grid item opens the
 * detail screen for the matching good and reports the click to the analytics helper.
 */
package com.velroza.kkmy.merchants.view.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velroza.kkmy.merchants.response.result.ProcureHomelResult;
import com.velroza.kkmy.merchants.ui.adapter.ProcureGoodAdapter;
import com.velroza.kkmy.merchants.view.activity.ProcureDetailActivity;
import com.sollavex.kkmy.widget.MyGridView;
import com.sollavex.kkmy.widget.MyViewPager;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.ProcureGridBinding;
import com.sollavex.myclinic.framework.BaseFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;


public class ProcureFloorFragment extends BaseFragment {
    private ProcureHomelResult.FloorListInfo floorInfo;
    private MyViewPager viewPager;
    private ProcureGoodAdapter adapter;
    /**
     * Page index within the pager; stays 0 when the argument is absent.
     */
    private int position;
    
    /**
     * The item index is used directly as an index into the floor's goods list, so the grid must
     * show that list in the same order, which it does through the adapter built in onAttach.
     */
    public AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int itemPosition, long id) {
            // floorInfo is non-null whenever the grid has items, because the adapter is only built
            // from a non-null floor.
            ProcureDetailActivity.startWithGoodId(getActivity(), floorInfo.getAppFloorGoodsList().get(itemPosition).getGoods().getgId());
            SensorsDataAutoTrackHelper.trackListView(parent, view, itemPosition);
        }
    };
    
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            floorInfo = (ProcureHomelResult.FloorListInfo) bundle.getSerializable("mFloorInfo");
            // Passing the field itself as default keeps its current value, 0 on a new fragment,
            // when the key is missing.
            position = bundle.getInt("position",position);
            if (floorInfo != null) {
                adapter = new ProcureGoodAdapter(getContext(),floorInfo.getAppFloorGoodsList(),0);
            }
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ProcureGridBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_procure_floor, container, false);
        binding.setFragment(this);
        setupGrid(binding.gridView);
        // Only a MyViewPager container is remembered; any other container leaves viewPager
        // unchanged.
        if (container instanceof MyViewPager) viewPager = (MyViewPager) container;
        if (viewPager != null) {
            viewPager.setObjectForPosition(binding.getRoot(),position);
        }
        return binding.getRoot();
    }

    private void setupGrid(MyGridView gridView) {
        // With no floor in the arguments the grid gets no adapter and shows nothing.
        if (adapter != null) {
            gridView.setAdapter(adapter);
        }
    }
}
