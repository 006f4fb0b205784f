/*
 * Holds one reply describing one merchant: an int id, a name, and three location codes for
 * province, city and region. The path is getBody().getResult() and then the field getters, and
 * each field is set only through its setter.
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
public class MerchantScanResponse extends Response {

    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private MerchantScanResult result;

        /**
         * Narrows the inherited getter to MerchantScanResult, so callers need no cast.
         */
        @Override
        public MerchantScanResult getResult() {
            return result;
        }

        public void setResult(MerchantScanResult result) {
            this.result = result;
        }

    }

    /**
     * Declared inline. Nothing here relates the three codes to each other or checks them.
     */
    public static class MerchantScanResult extends Result {

        /**
         * An int, so it reads 0 when never set, and a caller cannot tell that from an id of 0.
         */
        private int merchantId;
        private String merchantName;
        /**
         * The three codes are Strings, so compare them with equals rather than ==. Each is null
         * when unset.
         */
        private String provinceCode;
        private String cityCode;
        private String regionCode;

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

        public String getProvinceCode() {
            return provinceCode;
        }

        public void setProvinceCode(String provinceCode) {
            this.provinceCode = provinceCode;
        }

        public String getCityCode() {
            return cityCode;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

    }

}
