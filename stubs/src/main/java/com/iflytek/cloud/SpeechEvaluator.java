// Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechEvaluator (iFlytek speech evaluation SDK, not served on
// Maven Central). There is no recorder or speech service on this host: a started evaluation ends with
// onError code 20001 (the SDK's "no network" code), posted to the main looper as the SDK delivers callbacks.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechEvaluator {
    private static final int ERROR_NO_NETWORK = 20001;

    private final Map<String, String> parameters = new HashMap<>();
    private boolean evaluating;

    private SpeechEvaluator() {
    }

    public static SpeechEvaluator createEvaluator(Context context, InitListener listener) {
        return new SpeechEvaluator();
    }

    public boolean setParameter(String key, String value) {
        parameters.put(key, value);
        return true;
    }

    public void startEvaluating(String text, String params, final EvaluatorListener listener) {
        evaluating = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!evaluating) {
                    return;
                }
                evaluating = false;
                if (listener != null) {
                    listener.onError(new SpeechError(ERROR_NO_NETWORK, "no speech service on this host"));
                }
            }
        });
    }

    public boolean isEvaluating() {
        return evaluating;
    }

    public void stopEvaluating() {
        evaluating = false;
    }

    public void cancel() {
        evaluating = false;
    }

    public boolean destroy() {
        evaluating = false;
        return true;
    }
}
