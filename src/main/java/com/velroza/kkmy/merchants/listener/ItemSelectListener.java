package com.velroza.kkmy.merchants.listener;

/**
 * Answers of a single-choice dialog: the picked row, counted from 1, or a cancel.
 */
public interface ItemSelectListener {
    void onItemSelected(int position);
    void onCancel();
}
