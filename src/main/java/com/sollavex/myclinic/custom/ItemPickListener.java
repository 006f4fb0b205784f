/*
 * Callback that receives the position and item picked from a list.
 */
package com.sollavex.myclinic.custom;

public interface ItemPickListener<T> {
    void onItemPicked(int position, T t);
}
