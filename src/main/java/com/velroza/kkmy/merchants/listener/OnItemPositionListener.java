/*
 * Receives a click on a view located by group and child positions.
 */
package com.velroza.kkmy.merchants.listener;

import android.view.View;

public interface OnItemPositionListener {
    void onItemClick(View view, int groupPosition, int childPosition);
}
