// Stand-in for iFlytek MSC's com.iflytek.cloud.InitListener (iFlytek speech SDK, not served on Maven Central).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
