/*
 * Generic response envelope holding a message and status string with a typed result payload;
 * toString prints all three fields.
 */
package com.sollavex.myclinic.retrofit;

/**
 * Http响应基类
 */

public class HttpResponse<T> {

    public String message;
    public String status;
    public T result;

    @Override
    public String toString() {
        return "HttpResponse{" +
                "message='" + message + '\'' +
                ", status='" + status + '\'' +
                ", result=" + result +
                '}';
    }
}
