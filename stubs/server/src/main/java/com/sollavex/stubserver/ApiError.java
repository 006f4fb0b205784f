/*
 * Part of the stand-in server for the app's backend (see StubServer): an error answer. In the
 * dataJson envelope the code is a string ("20414" session expired, "100001" bad parameter, ...);
 * in the clinic envelope it is a number.
 */
package com.sollavex.stubserver;

public class ApiError extends Exception {
    final String code;

    public ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    public ApiError(int code, String message) {
        this(String.valueOf(code), message);
    }

    int intCode() {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** A missing or malformed parameter. */
    static ApiError param(String name) {
        return new ApiError("100001", "参数错误：" + name);
    }
}
