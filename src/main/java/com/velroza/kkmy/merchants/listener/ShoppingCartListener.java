/*
 * Receives a request to add a given quantity to the shopping cart.
 */
package com.velroza.kkmy.merchants.listener;

public interface ShoppingCartListener {
    void onAddToShoppingCart(int quantity);
}
