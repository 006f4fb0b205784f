package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;

import com.velroza.kkmy.merchants.bean.CategoryInfo;

import java.util.List;

/** The usual tags of the VIP label screen, each checked when selected: the same rows as the tag types. */
public class VipTagGridAdapter extends TagTypeAdapter {

    public VipTagGridAdapter(Context context, List<CategoryInfo> tags) {
        super(context, tags);
    }
}
