/*
 * Builds a multipart/form-data POST body in memory from MultipartParams. All text parts are
 * written first, then all file parts with each file's bytes copied in. Each part starts with a
 * boundary line, and a final boundary closes the body. The Content-Type carries the same boundary,
 * and ApiRequest parses the JSON answer into a JSONObject.
 */
package com.callevik.lee.androidcommon.http.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.callevik.lee.androidcommon.http.params.MultipartParams;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.UUID;

/**
 * A multipart/form-data POST of text and file parts; the JSON answer is delivered as a JSONObject.
 */
public class UploadRequest extends ApiRequest<JSONObject> {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final MultipartParams multipartParams;
    /**
     * A random boundary for each request: "----" followed by the 32 hex digits of a UUID with its
     * dashes removed.
     */
    private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");

    public UploadRequest(String url, MultipartParams params, Response.Listener<JSONObject> listener,
                         Response.ErrorListener errorListener) {
        super(Request.Method.POST, url, JSONObject.class, listener, errorListener);
        // A null params object gives a body that holds only the closing boundary.
        this.multipartParams = params == null ? new MultipartParams() : params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // Text parts all come before file parts, whatever order the two kinds were put in. A
            // null text value is written as an empty string.
            for (Map.Entry<String, String> part : multipartParams.getTextParts().entrySet()) {
                write(out, "--" + boundary + "\r\n");
                write(out, "Content-Disposition: form-data; name=\"" + part.getKey() + "\"\r\n");
                write(out, "Content-Type: text/plain; charset=UTF-8\r\n\r\n");
                write(out, (part.getValue() == null ? "" : part.getValue()) + "\r\n");
            }
            for (Map.Entry<String, File> part : multipartParams.getFileParts().entrySet()) {
                File file = part.getValue();
                write(out, "--" + boundary + "\r\n");
                write(out, "Content-Disposition: form-data; name=\"" + part.getKey() + "\"; filename=\""
                        + file.getName() + "\"\r\n");
                write(out, "Content-Type: application/octet-stream\r\n\r\n");
                InputStream in = new FileInputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
                write(out, "\r\n");
            }
            write(out, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            throw new IllegalStateException("cannot read upload part: " + e.getMessage(), e);
        }
        return out.toByteArray();
    }

    /**
     * Encodes text as UTF-8 bytes, so non-ASCII part names and values are sent as UTF-8.
     */
    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(UTF8);
        out.write(bytes, 0, bytes.length);
    }
}
