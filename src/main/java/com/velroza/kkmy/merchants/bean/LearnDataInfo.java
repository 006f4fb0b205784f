/*
 * Holds one entry with url, key, titleText, pic and the int fields hasTitle and type, each with a
 * plain getter and setter.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data the screens read from a reply; its members are the ones they use.
 */
public class LearnDataInfo implements Serializable {

    private String url;
    /**
     * hasTitle is an int here, while PromotionMap keeps a field of the same name as a String, so
     * code moving a value between them has to convert it.
     */
    private int hasTitle;
    private String key;
    private String titleText;
    private int type;
    private String pic;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getHasTitle() {
        return hasTitle;
    }

    public void setHasTitle(int hasTitle) {
        this.hasTitle = hasTitle;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

}
