/*
 * Holds the top section of a flagship store page: a navigation list, share configurations that
 * reuse the AppShareConfigResult type, the store's supplier info and an int share flag. Each
 * accessor stores or returns a value as given, with lists held by reference and nothing derived or
 * checked.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.FlagShipStoreInfo;
import com.velroza.kkmy.merchants.response.core.Result;

import java.util.List;

public class FlagShipBusinessTopResult extends Result {

    private List<NavBean> navList;
    /**
     * The list is typed with AppShareConfigResult.AppShareConfig, so it follows any change to that
     * nested type.
     */
    private List<AppShareConfigResult.AppShareConfig> shopShareList;
    private FlagShipStoreInfo supplier;

    /**
     * isShare is an int that this class never interprets; it reads as 0 when unset.
     */
    private int isShare;

    public List<NavBean> getNavList() {
        return navList;
    }

    public void setNavList(List<NavBean> navList) {
        this.navList = navList;
    }

    public List<AppShareConfigResult.AppShareConfig> getShopShareList() {
        return shopShareList;
    }

    public void setShopShareList(List<AppShareConfigResult.AppShareConfig> shopShareList) {
        this.shopShareList = shopShareList;
    }

    public FlagShipStoreInfo getSupplier() {
        return supplier;
    }

    public void setSupplier(FlagShipStoreInfo supplier) {
        this.supplier = supplier;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    /**
     * One navigation entry: type, title, icon, content, code and colour, plus an ad page code and
     * parameter, each a plain stored value.
     */
    public static class NavBean {
        private int navType;
        private String navTitle;
        private String navIcon;
        private String navContent;
        /**
         * navCode and adPgCode are separate ints; nothing here picks one over the other based on
         * navType.
         */
        private int navCode;

        private int adPgCode;
        private String adPageParam;
        /**
         * navColor is kept as a string, so no colour format is parsed or checked here.
         */
        private String navColor;

        public int getNavType() {
            return navType;
        }

        public void setNavType(int navType) {
            this.navType = navType;
        }

        public String getNavTitle() {
            return navTitle;
        }

        public void setNavTitle(String navTitle) {
            this.navTitle = navTitle;
        }

        public String getNavIcon() {
            return navIcon;
        }

        public void setNavIcon(String navIcon) {
            this.navIcon = navIcon;
        }

        public String getNavContent() {
            return navContent;
        }

        public void setNavContent(String navContent) {
            this.navContent = navContent;
        }

        public int getNavCode() {
            return navCode;
        }

        public void setNavCode(int navCode) {
            this.navCode = navCode;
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

        public String getNavColor() {
            return navColor;
        }

        public void setNavColor(String navColor) {
            this.navColor = navColor;
        }
    }

}
