/*
 * Callback for a load: completion, an error with code and message, or cancellation.
 */
package com.velroza.kkmy.merchants.listener;

public interface LoadCallback {

    void onComplete();
    
    void onError(String errorCode, String errorMsg);
    
    public void onCancel();
}
