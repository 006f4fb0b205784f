/*
 * Models a reply whose result holds a paged list of entries, each with an id and a title, plus a
 * list of banner pictures. The path runs getBody(), then getResult(), then
 * getProducerPage().getList() or getBannerList(). Unlike the sibling replies, the result class
 * sits inside Body, so outside code names it SpeakListResponse.Body.SpeakListResult.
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
public class SpeakListResponse extends Response {

    /**
     * Hides the body field of Response, and getBody reads only this field, so the inherited
     * setBody(BaseBody) leaves what getBody returns unchanged.
     */
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public static class Body extends BodyWithResult {

        private SpeakListResult result;

        /**
         * Narrows BodyWithResult.getResult to the concrete type, so callers reach the page and the
         * banners without a cast. It returns null until setResult runs.
         */
        @Override
        public SpeakListResult getResult() {
            return result;
        }

        public void setResult(SpeakListResult result) {
            this.result = result;
        }

        public static class SpeakListResult extends Result {

            private PageObject producerPage;
            private ArrayList<Banner> bannerList;

            public PageObject getProducerPage() {
                return producerPage;
            }

            public void setProducerPage(PageObject producerPage) {
                this.producerPage = producerPage;
            }

            public ArrayList<Banner> getBannerList() {
                return bannerList;
            }

            public void setBannerList(ArrayList<Banner> bannerList) {
                this.bannerList = bannerList;
            }

            /**
             * Implements Serializable, so Java serialization of a graph that reaches a PageObject
             * does not throw NotSerializableException on it. ArrayList already qualifies.
             */
            public static class PageObject implements Serializable {

                private ArrayList<SpeakList> list;
                /**
                 * Kept apart from list, and nothing here ties it to list.size(). Being an int, it
                 * reads 0 when never set, which looks the same as a real total of 0.
                 */
                private int total;

                public ArrayList<SpeakList> getList() {
                    return list;
                }

                public void setList(ArrayList<SpeakList> list) {
                    this.list = list;
                }

                public int getTotal() {
                    return total;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public static class SpeakList implements Serializable {

                    private int id;

                    private String title;

                    public int getId() {
                        return id;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                }

            }

            public static class Banner implements Serializable {

                private String bannerPic;

                public String getBannerPic() {
                    return bannerPic;
                }

                public void setBannerPic(String bannerPic) {
                    this.bannerPic = bannerPic;
                }

            }

        }

    }

}
