package com.velroza.kkmy.merchants.listener;

import android.content.Context;

/**
 * A ResponseHandler whose end-of-call hook is named onCompleted: onFinished calls it after every
 * answer (success or error code).
 */
public abstract class RequestCallback<T> extends ResponseHandler<T> {

    public RequestCallback(Context context) {
        super(context);
    }

    @Override
    public void onFinished() {
        onCompleted();
    }

    public void onCompleted() {
    }
}
