// Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechUtility (iFlytek speech SDK, not served on Maven Central).
// Keeps the app id; there is no speech service on this host.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
