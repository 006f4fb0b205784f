/*
 * Gathers everything a store home page shows from one reply: a list of banners, a list of icons,
 * and three summary tiles for goods, orders and VIPs. Banners, icons and tiles each carry an ad
 * page code and a parameter string that name the page they lead to. Banners add image and link
 * urls, icons add a picture and title, and tiles add a number and caption. Every field is a plain
 * accessor, so missing lists and tiles read null and missing ints read 0.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;

import java.util.List;

public class StoreDetailsResult extends Result{
    /**banner列表*/
    private List<StoreBannerList> dateList;
    /**商品信息*/
    private StoreDetailInfo goods;
    /**商家icon列表*/
    private List<IconsList> icons;
    /**订单信息*/
    private StoreDetailInfo order;
    /**会员信息*/
    private StoreDetailInfo vip;

    /**
     * Despite its name, dateList holds StoreBannerList banners, kept in list order as set. It is
     * null when the reply has no banners.
     */
    public List<StoreBannerList> getDateList() {
        return dateList;
    }

    /**
     * goods, order and vip share the StoreDetailInfo shape, so the same code can read a number, a
     * caption and a target page from any of them. Each can be null if the reply omits it.
     */
    public StoreDetailInfo getGoods() {
        return goods;
    }

    public List<IconsList> getIcons() {
        return icons;
    }

    public StoreDetailInfo getOrder() {
        return order;
    }

    public StoreDetailInfo getVip() {
        return vip;
    }

    public void setDateList(List<StoreBannerList> dateList) {
        this.dateList = dateList;
    }

    public void setGoods(StoreDetailInfo goods) {
        this.goods = goods;
    }

    public void setIcons(List<IconsList> icons) {
        this.icons = icons;
    }

    public void setOrder(StoreDetailInfo order) {
        this.order = order;
    }

    public void setVip(StoreDetailInfo vip) {
        this.vip = vip;
    }

    /**
     * One banner: an image url, a link url, a type code, an id, and an ad page code with its
     * parameter string. type and adPageCode are bare ints with no constants here and read 0 when
     * absent.
     */
    public static class StoreBannerList{
        /**广告页面编号*/
        private int adPageCode;
        /**广告页面参数*/
        private String adPageParam;
        /**banner id*/
        private int id;
        /**链接地址*/
        private String linkUrl;
        /**banner类型*/
        private int type;
        /**banner地址*/
        private String url;

        public int getAdPageCode() {
            return adPageCode;
        }

        public String getAdPageParam() {
            return adPageParam;
        }

        public int getId() {
            return id;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setAdPageCode(int adPageCode) {
            this.adPageCode = adPageCode;
        }

        public void setAdPageParam(String adPageParam) {
            this.adPageParam = adPageParam;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One icon: a picture, a title and the ad page it opens. Here the page code is held as
     * adPgCode, with matching getAdPgCode and setAdPgCode. The other two nested types use
     * adPageCode, so code that handles all three types must call the right accessor for each.
     */
    public static class IconsList{
        /**广告页面参数*/
        private String adPageParam;
        /**广告页面编号*/
        private int adPgCode;
        /**ico的图片链接*/
        private String pic;
        /**ico的名称*/
        private String title;

        public String getAdPageParam() {
            return adPageParam;
        }

        public int getAdPgCode() {
            return adPgCode;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public void setAdPageParam(String adPageParam) {
            this.adPageParam = adPageParam;
        }

        public void setAdPgCode(int adPgCode) {
            this.adPgCode = adPgCode;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
    /**
     * One summary tile. number is the figure shown, text is its caption, and adPageCode with
     * adPageParam name the page the tile leads to. number reads 0 and text reads null when absent.
     */
    public static class StoreDetailInfo {
        /**广告页面编号*/
        private int adPageCode;
        /**广告页面参数*/
        private String adPageParam;
        /**数量*/
        private int number;
        /**标题描述*/
        private String text;

        public int getAdPageCode() {
            return adPageCode;
        }

        public String getAdPageParam() {
            return adPageParam;
        }

        public int getNumber() {
            return number;
        }

        public String getText() {
            return text;
        }

        public void setAdPageCode(int adPageCode) {
            this.adPageCode = adPageCode;
        }

        public void setAdPageParam(String adPageParam) {
            this.adPageParam = adPageParam;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
