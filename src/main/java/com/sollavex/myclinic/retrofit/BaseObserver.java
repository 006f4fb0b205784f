/*
 * Adapts an RxJava 2 stream of Retrofit Response objects to a success and failure callback pair.
 * onNext sends a successful response's body to onSuccess, and any other response's status code and
 * message to onFailure. onError maps the throwable to a readable message and reports it with code
 * -1. Both paths end with onFinish, which dismisses the progress indicator when the context is a
 * BaseActivity. The default onFailure shows a toast only for code -1, so by default only stream
 * errors reach the user.
 */
package com.sollavex.myclinic.retrofit;

import android.content.Context;
import android.widget.Toast;

import retrofit2.adapter.rxjava2.HttpException;
import com.sollavex.myclinic.framework.BaseActivity;

import retrofit2.Response;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

public abstract class BaseObserver<T> implements Observer<Response<T>> {
    private final int RESPONSE_CODE_OK = 0;
    private final int RESPONSE_CODE_FAILED = -1;

    private Context mContext;
    private Disposable disposable;

    protected BaseObserver(Context context) {
        mContext = context;
    }

    @Override
    public final void onNext(Response<T> response) {
        // onFinish runs after either branch here; onError calls it as well.
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onFailure(response.code(), response.message());
        }
        onFinish();
    }

    @Override
    public final void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public final void onComplete() {

    }

    @Override
    public final void onError(Throwable e) {
        String errorMsg = "未知错误";
        // HttpException is a RuntimeException, so it must be tested before the RuntimeException
        // branch or it would get the generic runtime message.
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            String eMsg = exception.response().toString();
            int error = exception.code();
            errorMsg = exception.getMessage();
        } else if (e instanceof SocketTimeoutException) {//服务器响应超时
            errorMsg = "服务器响应超时";
        } else if (e instanceof ConnectException) {//连接异常
            errorMsg = "网络连接异常，请检查网络";
        } else if (e instanceof RuntimeException) {//运行时错误
            errorMsg = "运行时错误";
        } else if (e instanceof UnknownHostException) {//没有连接网络
            errorMsg = "无法解析主机，请检查网络连接";
        } else if (e instanceof UnknownServiceException) {
            errorMsg = "未知的服务器错误";
        } else if (e instanceof IOException) {//没有连接网络
            errorMsg = "没有网络，请检查网络连接";
        }


        onFailure(RESPONSE_CODE_FAILED, errorMsg);
        onFinish();
    }

    public abstract void onSuccess(T responseBody);

    public void onFailure(int code, String message) {
        // Only -1, set by onError, shows a toast; HTTP error codes from onNext and the 0 from
        // onFailure() stay silent unless a subclass overrides this method.
        if (code == RESPONSE_CODE_FAILED && mContext != null) {
            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
        }
    }

    protected final void onFailure() {
        onFailure(RESPONSE_CODE_OK, "");
    }

    protected void onFinish() {
        if (mContext instanceof BaseActivity) {
            BaseActivity activityContext = (BaseActivity) mContext;
            activityContext.dismissProgress();
        }
    }
}
