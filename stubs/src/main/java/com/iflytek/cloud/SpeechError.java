// Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechError (iFlytek speech SDK, not served on Maven Central).
package com.iflytek.cloud;

public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return getMessage();
    }

    @Override
    public String toString() {
        return getErrorDescription() + " (code " + errorCode + ")";
    }
}
