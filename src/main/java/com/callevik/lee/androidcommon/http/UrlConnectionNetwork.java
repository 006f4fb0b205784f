/*
 * A Volley Network that sends each request over its own HttpURLConnection. The URL first passes
 * through the rewriter given at construction, then the method, headers, timeouts and body are
 * applied. The status and body are read, and the result is returned as a NetworkResponse or thrown
 * as a VolleyError. The finally block disconnects any connection that was opened, whatever the
 * outcome.
 */
package com.callevik.lee.androidcommon.http;

import android.os.SystemClock;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The queue's transport: one HttpURLConnection per request. (Volley's own HurlStack/BasicNetwork
 * are not used: they load org.apache.http classes that current Android and its test runtime no
 * longer have.) A 2xx answer is returned as it is; 401/403 become AuthFailureError, other statuses
 * ServerError, I/O failures NoConnectionError or TimeoutError, as Volley's BasicNetwork reports them.
 */
class UrlConnectionNetwork implements Network {

    interface UrlRewriter {
        String rewriteUrl(String url);
    }

    /**
     * Called once per request on the request's URL; the URL it returns is the one opened.
     */
    private final UrlRewriter rewriter;

    UrlConnectionNetwork(UrlRewriter rewriter) {
        this.rewriter = rewriter;
    }

    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        long start = SystemClock.elapsedRealtime();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(rewriter.rewriteUrl(request.getUrl())).openConnection();
            // The request's timeout bounds both connecting and each read; BaseRequest sets it to
            // 30000 ms.
            connection.setConnectTimeout(request.getTimeoutMs());
            connection.setReadTimeout(request.getTimeoutMs());
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setRequestMethod(methodName(request.getMethod()));
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // A GET never sends a body, even if the request has one. A null body also skips the
            // output stream, so no Content-Type is set.
            byte[] body = request.getMethod() == Request.Method.GET ? null : request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", request.getBodyContentType());
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int status = connection.getResponseCode();
            // Statuses of 400 and up carry their body on the error stream, which may be null;
            // readAll then yields an empty array.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = readAll(in);
            List<Header> headers = new ArrayList<Header>();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                // HttpURLConnection reports the status line under a null key, which is skipped
                // here. A header with several values becomes several Header entries.
                if (entry.getKey() != null) {
                    for (String value : entry.getValue()) {
                        headers.add(new Header(entry.getKey(), value));
                    }
                }
            }
            NetworkResponse response = new NetworkResponse(status, data, false,
                    SystemClock.elapsedRealtime() - start, headers);
            if (status >= 200 && status <= 299) {
                return response;
            }
            // 401 and 403 keep the response so listeners can read its status and body. Any other
            // non-2xx status, such as 304 or 500, becomes a ServerError.
            if (status == 401 || status == 403) {
                throw new AuthFailureError(response);
            }
            throw new ServerError(response);
        } catch (SocketTimeoutException e) {
            throw new TimeoutError();
        } catch (IOException e) {
            throw new NoConnectionError(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Maps Volley's method constants to HTTP verbs; every value not listed, POST among them, gives
     * "POST".
     */
    private static String methodName(int method) {
        switch (method) {
            case Request.Method.GET:
                return "GET";
            case Request.Method.PUT:
                return "PUT";
            case Request.Method.DELETE:
                return "DELETE";
            case Request.Method.HEAD:
                return "HEAD";
            case Request.Method.OPTIONS:
                return "OPTIONS";
            case Request.Method.TRACE:
                return "TRACE";
            default:
                return "POST";
        }
    }

    /**
     * Reads the stream to its end in 8 KB chunks and closes it; a null stream gives an empty
     * array.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in == null) {
            return out.toByteArray();
        }
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
