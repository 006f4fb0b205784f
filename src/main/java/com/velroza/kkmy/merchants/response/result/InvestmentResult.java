package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;

/**
 * Investment (attract-goods) result; its goods rows are bound by item_investment_good.
 */
public class InvestmentResult extends Result {

    /** One good offered for investment: name, picture URL and specification. */
    public static class InvestmentGood {

        private String gname;
        private String gpic;
        private String gspecifications;

        public String getGname() {
            return gname;
        }

        public void setGname(String gname) {
            this.gname = gname;
        }

        public String getGpic() {
            return gpic;
        }

        public void setGpic(String gpic) {
            this.gpic = gpic;
        }

        public String getGspecifications() {
            return gspecifications;
        }

        public void setGspecifications(String gspecifications) {
            this.gspecifications = gspecifications;
        }
    }
}
