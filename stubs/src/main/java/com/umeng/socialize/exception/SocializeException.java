// Stand-in for Umeng share's com.umeng.socialize.exception.SocializeException (Umeng share SDK, not served on
// Maven Central).
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
    private final int errorCode;

    public SocializeException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
