/*
 * Receives either a reset or a change to a new integer quantity.
 */
package com.velroza.kkmy.merchants.listener;

public interface QuantityListener {

    void onReset();
    
    void onQuantityChanged(int quantity);
}
