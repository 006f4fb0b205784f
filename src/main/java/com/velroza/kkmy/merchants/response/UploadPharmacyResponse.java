/*
 * Models the reply to a pharmacy upload, whose result pairs a merchant id with a merchant name,
 * reached through getBody().getResult(). These fields sit beside, not inside, the code and message
 * the Body inherits from BaseBody.
 */
package com.velroza.kkmy.merchants.response;

import com.velroza.kkmy.merchants.response.core.BodyWithResult;
import com.velroza.kkmy.merchants.response.core.Response;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A reply envelope: body {code, message, result}.
 */
public class UploadPharmacyResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private UploadPharmacyResult result;

        @Override
        public UploadPharmacyResult getResult() {
            return result;
        }

        public void setResult(UploadPharmacyResult result) {
            this.result = result;
        }

    }

    public static class UploadPharmacyResult extends Result {

        /**
         * An int, so it is 0 until setMerchantId runs, and a reader cannot tell that from an id of
         * 0.
         */
        private int merchantId;
        /**
         * Null until setMerchantName runs, unlike merchantId, which defaults to 0, so the two
         * fields signal "unset" differently.
         */
        private String merchantName;

        public int getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(int merchantId) {
            this.merchantId = merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

    }

}
