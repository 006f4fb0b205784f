package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;

import java.util.List;

/**
 * Result of /cms/hotWordsList.json: the hot search words. The same bean is kept, as JSON, for the
 * recent-search history.
 */
public class HotSearchResult extends Result {

    private List<HotSearchBean> hotWordsList;

    public List<HotSearchBean> getHotWordsList() {
        return hotWordsList;
    }

    public void setHotWordsList(List<HotSearchBean> hotWordsList) {
        this.hotWordsList = hotWordsList;
    }

    /** One word: its text and the page (code and parameter) a tap opens; code 0 searches it. */
    public static class HotSearchBean {

        private String ghwName;
        private int adPgCode;
        private String adPageParam;

        public String getGhwName() {
            return ghwName;
        }

        public void setGhwName(String ghwName) {
            this.ghwName = ghwName;
        }

        public int getAdPgCode() {
            return adPgCode;
        }

        public void setAdPgCode(int adPgCode) {
            this.adPgCode = adPgCode;
        }

        public String getAdPageParam() {
            return adPageParam;
        }

        public void setAdPageParam(String adPageParam) {
            this.adPageParam = adPageParam;
        }
    }
}
