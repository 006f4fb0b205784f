/*
 * Reports a login's outcome: success, or failure with error code and message.
 */
package com.velroza.kkmy.merchants.listener;

public interface LoginCallback {

    void onSuccess();
    
    void onFailure(String errorCode, String errorMsg);
}
