package com.callevik.lee.androidcommon.http.request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request that keeps its own headers and form parameters and hands its answer to one
 * listener. Subclasses turn the answer's bytes into T.
 */
public abstract class BaseRequest<T> extends Request<T> implements RequestConfig {

    private static final int TIMEOUT_MS = 30000;

    private final Object lock = new Object();
    private Response.Listener<T> listener;
    private Map<String, String> headers = new HashMap<String, String>();
    private Map<String, String> params;

    public BaseRequest(int method, String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        setShouldCache(false);
        // One attempt with a 30 s timeout (as the clinic client's): a POST is never sent twice.
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers == null ? new HashMap<String, String>() : headers;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    public BaseRequest<T> setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public Response.Listener<T> getListener() {
        return listener;
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    protected void deliverResponse(T response) {
        Response.Listener<T> l;
        synchronized (lock) {
            l = listener;
        }
        if (l != null) {
            l.onResponse(response);
        }
    }
}
