package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;

import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.LearnDataInfo;

import java.util.List;

/**
 * The learn tab's list of learning entries (LearnFragment, type 3): each row the entry picture and title.
 */
public class LearnListAdapter extends LearnGridAdapter {

    public LearnListAdapter(Context context, List<LearnDataInfo> items) {
        super(context, items, R.layout.item_learn_list);
    }
}
