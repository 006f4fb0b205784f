/*
 * Receives a shop's order submission with quantities, and with price and freight as strings.
 */
package com.velroza.kkmy.merchants.listener;

public interface OnOrderSubmitListener {
    void onSubmit(String shopId, String shopName, int quantity, int productNum, String price, String priceStr, String freight, String freightStr);
}
