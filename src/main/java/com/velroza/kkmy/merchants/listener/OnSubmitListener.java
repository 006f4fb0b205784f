/*
 * Receives a submission of user and shop identities, with starting price and freight strings.
 */
package com.velroza.kkmy.merchants.listener;

public interface OnSubmitListener {
    void onSubmit(String userId, String userName, String shopId, String shopName, String startPrice, String freight);
}
