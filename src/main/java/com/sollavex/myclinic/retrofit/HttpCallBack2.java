/*
 * Follows the same callback flow as HttpCallBack, but for responses wrapped in HttpResult. Both
 * the HTTP status and the server's own result code are checked before onSuccess receives the
 * unwrapped result. Server-side failures and empty bodies are reported with code -1, so they are
 * toasted like network errors. Non-2xx HTTP codes are passed through unchanged and stay silent by
 * default. onFinish closes the progress dialog after every outcome.
 */
package com.sollavex.myclinic.retrofit;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.entity.HttpResult;
import com.sollavex.myclinic.framework.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

public abstract class HttpCallBack2<T> implements Callback<HttpResult<T>> {

    private Context mContext;

    protected HttpCallBack2(Context context) {
        mContext = context;
    }

    /**
     * Not final here, so a subclass may replace this routing entirely.
     */
    @Override
    public void onResponse(Call<HttpResult<T>> call, Response<HttpResult<T>> response) {
        String data = new Gson().toJson(response.body());
        Logger.log("retrofit data>>>", data);

        if (response.isSuccessful()) {

            //网络请求正常，并且处理成功

            HttpResult<T> httpResult = response.body();

            // A 2xx response with no body counts as a failure instead of reaching onSuccess as
            // null; a result code of 0 means the server succeeded, and any other code shows the
            // server's own message.
            if (httpResult == null) {
                onFailure(-1, "获取数据失败");
            } else if (httpResult.getCode() == 0) {
                //服务器处理数据成功
                onSuccess(httpResult.getResult());
            } else {
                //服务器处理数据失败
                onFailure(-1, httpResult.getMessage());
            }


        } else {
            onFailure(response.code(), response.message());

        }
        onFinish();

    }

    @Override
    public void onFailure(Call<HttpResult<T>> call, Throwable t) {

        //网络错误

        String msg = "获取数据失败" + t.getMessage();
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


    protected void onFinish() {

        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).dismissProgress();
        }
    }


    public abstract void onSuccess(T data);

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
