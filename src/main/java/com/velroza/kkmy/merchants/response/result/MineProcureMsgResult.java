/*
 * Holds a purchasing summary: three nested objects (LeId, Point, Voucher) and four order counts.
 * LeId extends LeIdInfo, so one leId carries a name and image URL from the parent plus its own ad
 * page code and parameter. Point and Voucher each wrap a single count. Every value passes through
 * a setter unchanged.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class MineProcureMsgResult extends Result {

    /**
     * The three object fields are null until set, so a chain such as getPoint().getCount() throws
     * NullPointerException when point was never filled.
     */
    private LeId leId;
    private Point point;
    private Voucher voucher;
    /**
     * The four counts default to 0, which is also what an omitted count reads as.
     */
    private int waitPayCount;
    private int waitSendCount;
    private int waitAcceptCount;
    private int alreadyAcceptCount;

    public LeId getLeId() {
        return leId;
    }

    public void setLeId(LeId leId) {
        this.leId = leId;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public Voucher getVoucher() {
        return voucher;
    }

    public void setVoucher(Voucher voucher) {
        this.voucher = voucher;
    }

    public int getWaitPayCount() {
        return waitPayCount;
    }

    public void setWaitPayCount(int waitPayCount) {
        this.waitPayCount = waitPayCount;
    }

    public int getWaitSendCount() {
        return waitSendCount;
    }

    public void setWaitSendCount(int waitSendCount) {
        this.waitSendCount = waitSendCount;
    }

    public int getWaitAcceptCount() {
        return waitAcceptCount;
    }

    public void setWaitAcceptCount(int waitAcceptCount) {
        this.waitAcceptCount = waitAcceptCount;
    }

    public int getAlreadyAcceptCount() {
        return alreadyAcceptCount;
    }

    public void setAlreadyAcceptCount(int alreadyAcceptCount) {
        this.alreadyAcceptCount = alreadyAcceptCount;
    }

    /**
     * LeIdInfo is Serializable, so its subclass LeId is too. Serializing a LeId writes the
     * parent's name and imgUrl along with its own fields.
     */
    public static class LeIdInfo implements Serializable {

        private String name;
        private String imgUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

    }

    /**
     * Point and Voucher have the same shape but are separate types, so one cannot be assigned to
     * the other.
     */
    public static class Point implements Serializable {

        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

    }

    public static class Voucher implements Serializable {

        private int count;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

    }

    // One "leId" object: the site name and image (LeIdInfo) and the ad page it opens.
    public static class LeId extends LeIdInfo {

        /**
         * adPageCode defaults to 0 and adPageParam to null when not set.
         */
        private int adPageCode;
        private String adPageParam;

        public int getAdPageCode() {
            return adPageCode;
        }

        public void setAdPageCode(int adPageCode) {
            this.adPageCode = adPageCode;
        }

        public String getAdPageParam() {
            return adPageParam;
        }

        public void setAdPageParam(String adPageParam) {
            this.adPageParam = adPageParam;
        }

    }

}
