/*
 * Holds a reply made of an int code and a UrlMap of three strings: url, title and hasTitle.
 * Nothing here checks the code or builds the url; each getter returns what its setter stored, or 0
 * or null before that.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class ShopPublicResult extends Result {

    private int code;
    private UrlMap urlMap;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public UrlMap getUrlMap() {
        return urlMap;
    }

    public void setUrlMap(UrlMap urlMap) {
        this.urlMap = urlMap;
    }

    public static class UrlMap implements Serializable {

        private String url;
        private String title;
        /**
         * A String, not a boolean, so readers must compare its text; when unset it is null, which
         * matches no text.
         */
        private String hasTitle;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHasTitle() {
            return hasTitle;
        }

        public void setHasTitle(String hasTitle) {
            this.hasTitle = hasTitle;
        }

    }

}
