/*
 * Adapts a Retrofit callback into onSuccess, onFailure and onFinish hooks for a raw response body.
 * Every response is logged as JSON through Gson. A 2xx code goes to onSuccess, and any other code
 * goes to onFailure with the HTTP code and message. Transport exceptions become onFailure(-1,
 * message). onFinish runs after either path and dismisses the hosting BaseActivity's progress
 * dialog.
 */
package com.sollavex.myclinic.retrofit;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.framework.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

public abstract class HttpCallBack<T> implements Callback<T> {

    private Context mContext;

    protected HttpCallBack(Context context) {
        mContext = context;
    }

    /**
     * Final, so subclasses cannot skip the logging or change the success/failure-then-finish
     * order; a successful response with no body reaches onSuccess as null.
     */
    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        String data = new Gson().toJson(response.body());
        Logger.log("retrofit data>>>", data);

        if (response.isSuccessful()) {

            onSuccess(response.body());

        } else {
            onFailure(response.code(), response.message());

        }
        onFinish();

    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {

        //网络错误

        String msg = "获取数据失败" + t.getMessage();
        // The first matching type picks the message; any other throwable keeps the default text
        // with its own message appended.
        if (t instanceof SocketTimeoutException) {

            msg = "服务器响应超时";

        } else if (t instanceof ConnectException) {

            msg = "网络连接异常，请检查网络";

        } else if (t instanceof RuntimeException) {

            msg = "运行时错误";

        } else if (t instanceof UnknownHostException) {

            msg = "无法解析主机，请检查网络连接";

        } else if (t instanceof UnknownServiceException) {

            msg = "未知的服务器错误";
        }

        onFailure(-1, msg);
        onFinish();
    }


    /**
     * Subclasses that override this should call super, or the progress dialog stays on screen.
     */
    protected void onFinish() {

        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).dismissProgress();
        }
    }


    public abstract void onSuccess(T data);

    /**
     * Only code -1, the network-error path, is toasted by default; HTTP error codes such as 404,
     * and the code 0 sent by the no-argument overload, stay silent unless a subclass overrides
     * this.
     */
    public void onFailure(int code, String msg) {

        if (code == -1 && mContext != null) {
            // 所有网络错误统一在这里toast显示
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }


    protected final void onFailure() {
        onFailure(0, "");
    }

}
