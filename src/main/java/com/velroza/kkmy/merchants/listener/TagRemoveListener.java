package com.velroza.kkmy.merchants.listener;

/** Events of a list of selected tags: a tag removed at a position, or the list changed. */
public interface TagRemoveListener {
    void onTagRemoved(int position);

    void onChanged();
}
