/*
 * Receives a request error with an integer status and message, then completion.
 */
package com.velroza.kkmy.merchants.listener;

public interface OnRequestErrorListener {
    void onError(int statusCode, String errorMsg);

    void onComplete();
}
