/*
 * A Volley request that decodes its response bytes as text, using the charset from the response
 * headers and UTF-8 by default. parse then turns the text into T according to the class given at
 * construction. The params setters return this typed request so calls can be chained.
 */
package com.callevik.lee.androidcommon.http.request;

import com.alibaba.fastjson.JSON;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A form POST (or GET) whose JSON answer is parsed into cls: a String class gives the raw text, an
 * org.json.JSONObject class the parsed object, any other class a fastjson bean.
 */
public class ApiRequest<T> extends BaseRequest<T> {

    private final Class<T> cls;

    public ApiRequest(int method, String url, Class<T> cls, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.cls = cls;
    }

    @Override
    public ApiRequest<T> setParams(Map<String, String> params) {
        super.setParams(params);
        return this;
    }

    public ApiRequest<T> withParams(Map<String, String> params) {
        return setParams(params);
    }

    public ApiRequest<T> params(Map<String, String> params) {
        return setParams(params);
    }

    public ApiRequest<T> build(Map<String, String> params) {
        return setParams(params);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Any failure in decoding or parsing, including fastjson's runtime exceptions, is
            // delivered as a ParseError instead of being thrown.
            String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            return Response.success(parse(text), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (RuntimeException e) {
            return Response.error(new ParseError(e));
        } catch (org.json.JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @SuppressWarnings("unchecked")
    protected T parse(String text) throws org.json.JSONException {
        // A null class is treated like String.class, so the raw text is delivered.
        if (cls == null || cls == String.class) {
            return (T) text;
        }
        if (cls == org.json.JSONObject.class) {
            return (T) new org.json.JSONObject(text);
        }
        // Any other class goes to fastjson, which fills a bean of that class from the JSON text.
        return JSON.parseObject(text, cls);
    }
}
