/*
 * Receives a click identified only by its integer index.
 */
package com.velroza.kkmy.merchants.listener;

public interface OnIndexClickListener {

    void onClick(int index);
}
