/*
 * Types the settings reply: Response holds a Body, Body overrides getResult to return the nested
 * SettingResult, and that result keeps five String fields, each set and read on its own with no
 * parsing or validation.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;

/**
 * Reply of /merchant/getSetting.do: the user's display and notification switches, each "y" or "n".
 */
public class SettingResponse extends Response {

    private Body body;

    @Override
    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {
        private SettingResult result;

        @Override
        public SettingResult getResult() {
            return result;
        }

        public void setResult(SettingResult result) {
            this.result = result;
        }
    }

    /**
     * Keeps each value as the raw String it was given: no setter checks it, and a field whose
     * setter never ran reads null, so compare with the literal on the left, as in
     * "y".equals(getWifiShowImage()).
     */
    public static class SettingResult extends Result {
        private String wifiShowImage;
        private String dialogMsgRemind;
        private String receiveServiceRemind;
        private String systemMsgRemind;
        /**
         * Handled exactly like the other four fields: a String stored and returned as given.
         */
        private String set1;

        public String getWifiShowImage() {
            return wifiShowImage;
        }

        public void setWifiShowImage(String wifiShowImage) {
            this.wifiShowImage = wifiShowImage;
        }

        public String getDialogMsgRemind() {
            return dialogMsgRemind;
        }

        public void setDialogMsgRemind(String dialogMsgRemind) {
            this.dialogMsgRemind = dialogMsgRemind;
        }

        public String getReceiveServiceRemind() {
            return receiveServiceRemind;
        }

        public void setReceiveServiceRemind(String receiveServiceRemind) {
            this.receiveServiceRemind = receiveServiceRemind;
        }

        public String getSystemMsgRemind() {
            return systemMsgRemind;
        }

        public void setSystemMsgRemind(String systemMsgRemind) {
            this.systemMsgRemind = systemMsgRemind;
        }

        public String getSet1() {
            return set1;
        }

        public void setSet1(String set1) {
            this.set1 = set1;
        }
    }
}
