/*
 * Holds a list of share settings, each naming a platform by an int code together with the title,
 * text, URL and picture to share. A caller picks the entry whose platform code matches and reads
 * the four strings from it. Nothing here enforces one entry per platform, so two entries with the
 * same code would both stay in the list.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class AppShareConfigResult extends Result {

    private ArrayList<AppShareConfig> dataList;

    public ArrayList<AppShareConfig> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<AppShareConfig> dataList) {
        this.dataList = dataList;
    }

    public static class AppShareConfig implements Serializable {

        /**
         * An int code that reads 0 if never set, which looks the same here as a real code 0.
         */
        private int platform;
        private String shareTitle;
        private String shareText;
        private String shareUrl;
        /**
         * A string set apart from shareUrl; either can be null while the other is set.
         */
        private String sharePic;

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareText() {
            return shareText;
        }

        public void setShareText(String shareText) {
            this.shareText = shareText;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getSharePic() {
            return sharePic;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

    }

}
