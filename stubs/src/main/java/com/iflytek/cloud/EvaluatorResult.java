// Stand-in for iFlytek MSC's com.iflytek.cloud.EvaluatorResult (iFlytek speech SDK, not served on Maven
// Central): the evaluation result text (XML in the real SDK).
package com.iflytek.cloud;

public class EvaluatorResult {
    private final String result;

    public EvaluatorResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}
