package com.callevik.lee.androidcommon.http.request;

import com.android.volley.Response;

import java.util.Map;

/**
 * A form request whose answer is delivered as the raw text (callers parse it themselves).
 */
public class FormRequest extends ApiRequest<String> {

    public FormRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, String.class, listener, errorListener);
    }

    @Override
    public FormRequest setParams(Map<String, String> params) {
        super.setParams(params);
        return this;
    }

    @Override
    public FormRequest withParams(Map<String, String> params) {
        return setParams(params);
    }
}
