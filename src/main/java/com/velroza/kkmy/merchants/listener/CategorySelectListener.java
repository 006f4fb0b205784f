package com.velroza.kkmy.merchants.listener;

import android.view.View;

/** A tap on a category: the tapped view, its first-level group and its place in that group. */
public interface CategorySelectListener {
    void onCategorySelected(View v, int groupPosition, int childPosition);
}
