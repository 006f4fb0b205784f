/*
 * Serves as the Volley success and error listener for one request. A success is turned into the
 * app's Response and routed by body code to onSuccess or onError. On the success and error paths
 * the request and response are then recorded with FloatTool. setRequest must be called before any
 * reply arrives, since reportError reads the request. Subclasses supply onSuccess, onError and
 * onFinished.
 */
package com.velroza.kkmy.merchants.listener;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.callevik.lee.androidcommon.http.ErrorFormatter;
import com.callevik.lee.androidcommon.http.request.RequestConfig;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.CommonUtils;
import com.sollavex.kkmy.floattool.FloatTool;

import org.json.JSONObject;

public abstract class ResponseHandler<T> implements ErrorListener, Listener<T> {

    // region 字段
    private Context context;
    private MerchantInfoStore merchantInfoStore;
    private RequestConfig request;
    // endregion

    public ResponseHandler(Context context) {
        this.context = context;
        // Used to store a session id that a successful reply carries.
        merchantInfoStore = new MerchantInfoStore(context);
    }

    public void setRequest(RequestConfig request) {
        this.request = request;
    }

    @Override
    public void onResponse(T response) {
        // Types other than Response, String or JSONObject give null, so only onFinished runs: no
        // success or error callback and no report.
        Response resp = toResponse(response);
        if (resp == null) {
            onFinished();
            return;
        }

        // A missing body gives code "", which falls to the error branch with message "".
        String code = resp.getBody() == null ? "" : resp.getBody().getCode();
        if ("000000".equals(code)) {
            // A BodyWithResult whose result is null gets neither onSuccess nor onError, only
            // onFinished.
            if (resp.getBody() != null && resp.getBody() instanceof BodyWithResult) {
                BodyWithResult res = (BodyWithResult) resp.getBody();
                if (res.getResult() != null) {

                    String mphsess_id = res.getResult().getMphsess_id();
                    // A non-empty session id is stored before onSuccess, so the subclass already
                    // sees it saved.
                    if (mphsess_id != null && !"".equals(mphsess_id)) {
                        // 如果又给mphid，就存之
                        merchantInfoStore.setMphId(mphsess_id);
                    }
                    onSuccess(response);
                }
            } else {
                onSuccess(response);
            }
        } else if ("20414".equals(code)) {
            // 20414：报错后退出登录
            String message = resp.getBody() == null ? "" : resp.getBody().getMessage();
            // For code 20414, onError runs before the logout, so the subclass handles the error
            // while the session still exists.
            onError(code, message);
            clearSession();
        } else {// error
            String message = resp.getBody() == null ? "" : resp.getBody().getMessage();
            onError(code, message);
        }
        onFinished();
        // The report comes after onFinished and holds the parsed Response serialized again by
        // fastjson.
        reportError(JSON.toJSONString(resp));
    }

    private void clearSession() {
        CommonUtils.logout(context);
    }

    private void reportError(String response) {
        try {
            String url = request.getUrl();

            String requestBodyUrl = null;

            int idx = url.indexOf("?");
            if (idx > 0) {
                requestBodyUrl = url.substring(idx + 1);
                url = url.substring(0, idx);
            }

            // For GET, the decoded query is saved, and it is null when the URL has no query.
            if (request.getMethod() == Request.Method.GET) {
                FloatTool.getInstance().saveApi(url, ApiRequests.urlDecode(requestBodyUrl), response);
            } else {

                // With no params, the query or "" is saved. With params, only a non-empty dataJson
                // is saved, as "dataJson=" plus its value; otherwise nothing is saved.
                if (request.getParams() == null) {

                    if (TextUtils.isEmpty(requestBodyUrl)) {
                        requestBodyUrl = "";
                    }

                    FloatTool.getInstance().saveApi(url, ApiRequests.urlDecode(requestBodyUrl), response);
                } else {
                    String requestBody = "";

                    if (request.getParams().get("dataJson") != null && !request.getParams().get("dataJson").equals("")) {
                        requestBody = "dataJson=" + request.getParams().get("dataJson");
                        FloatTool.getInstance().saveApi(url, requestBody, response);
                    }
                }
            }

        } catch (AuthFailureError ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // Network-level failures all use code "1001", with the message produced by ErrorFormatter;
        // that message is also what gets reported.
        String code = "1001";
        ErrorFormatter errorFormatter = ErrorFormatter.getInstance();
        String errorMsg = errorFormatter.format(volleyError);

        onError(code, errorMsg);
        onFinished();

        reportError(errorMsg);
    }

    // region 内部方法
    private Response toResponse(T value) {

        if (value instanceof Response) {
            return (Response) value;
        } else if (value instanceof String) {
            return JSON.parseObject((String) value, Response.class);
        } else if (value instanceof JSONObject) {
            // A JSONObject is parsed through its string form into the same Response class as a raw
            // string.
            return JSON.parseObject(((JSONObject) value).toString(), Response.class);
        }
        return null;
    }

    // endregion

    public abstract void onError(String code, String message);

    public abstract void onSuccess(T response);

    public abstract void onFinished();
}
