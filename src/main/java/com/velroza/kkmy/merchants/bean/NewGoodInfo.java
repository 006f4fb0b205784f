/*
 * Holds the same product data as GoodInfo under all-lowercase field names (gid rather than gId),
 * which gives accessors such as getGid and setGid. Each field is stored unchecked through its
 * get/set pair. Unlike GoodInfo, this class has no drugPic field and no explicit serialVersionUID.
 * The two classes are therefore not interchangeable in code or in serialized form, and values must
 * be copied field by field between them.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * Without a declared serialVersionUID, the JVM computes one from the class shape, so adding,
 * removing or retyping any field breaks reading instances serialized earlier.
 */
public class NewGoodInfo implements Serializable {

    /**
     * 商品ID
     */
    private int gid;
    /**
     * 商品别名
     */
    private String galias;
    /**
     * 商品名称
     */
    private String gname;
    /**
     * 规格
     */
    private String gspecifications;
    /**
     * 产地
     */
    private String gmanufacture;
    /**
     * 1：处方药 2：OTC 3：医疗器械 4：中药饮片 5：保健品 6：其他
     */
    private int gtype;
    /**
     * 中包装
     */
    private int gmiddlePackage;
    /**
     * 大包装
     */
    private int gbigPackage;
    /**
     * 商品状态
     */
    private int gstatus;
    /**
     * 是否允许拆分商品(0：不允许，1：允许)
     */
    private int gcanSplit;
    /**
     * 零售价
     */
    private double gprice;
    /**
     * 批准文号
     */
    private String glicenseNo;
    /**
     * 商品备注
     */
    private String gremark;
    /**
     * 商品单位（盒，瓶，支，袋）
     */
    private String gunit;
    /**
     * 商品默认图片
     */
    private String gdefaultPic;

    private String goodsCornerPic;// left top corner image

    /**
     * No setter checks this against gcn; a cart count below the minimum is stored as given.
     */
    private int minNum;// 最小购买数量
    /**
     * 购物车商品数量
     */
    private int gcn;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getGalias() {
        return galias;
    }

    public void setGalias(String galias) {
        this.galias = galias;
    }

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public String getGspecifications() {
        return gspecifications;
    }

    public void setGspecifications(String gspecifications) {
        this.gspecifications = gspecifications;
    }

    public String getGmanufacture() {
        return gmanufacture;
    }

    public void setGmanufacture(String gmanufacture) {
        this.gmanufacture = gmanufacture;
    }

    /**
     * gtype is 0 until set, which is outside the documented codes 1 to 6, and the setter rejects
     * no other value either.
     */
    public int getGtype() {
        return gtype;
    }

    public void setGtype(int gtype) {
        this.gtype = gtype;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public int getGmiddlePackage() {
        return gmiddlePackage;
    }

    public void setGmiddlePackage(int gmiddlePackage) {
        this.gmiddlePackage = gmiddlePackage;
    }

    public int getGbigPackage() {
        return gbigPackage;
    }

    public void setGbigPackage(int gbigPackage) {
        this.gbigPackage = gbigPackage;
    }

    public int getGstatus() {
        return gstatus;
    }

    public void setGstatus(int gstatus) {
        this.gstatus = gstatus;
    }

    /**
     * A gcanSplit of 0, the unset default, reads as not allowed under the documented codes.
     */
    public int getGcanSplit() {
        return gcanSplit;
    }

    public void setGcanSplit(int gcanSplit) {
        this.gcanSplit = gcanSplit;
    }

    /**
     * Returns the stored double unchanged; a retail price such as 0.1 is held as its nearest
     * binary double, so sums should be rounded before display or comparison.
     */
    public double getGprice() {
        return gprice;
    }

    public void setGprice(double gprice) {
        this.gprice = gprice;
    }

    public String getGlicenseNo() {
        return glicenseNo;
    }

    public void setGlicenseNo(String glicenseNo) {
        this.glicenseNo = glicenseNo;
    }

    public String getGremark() {
        return gremark;
    }

    public void setGremark(String gremark) {
        this.gremark = gremark;
    }

    public String getGunit() {
        return gunit;
    }

    public void setGunit(String gunit) {
        this.gunit = gunit;
    }

    public String getGdefaultPic() {
        return gdefaultPic;
    }

    public void setGdefaultPic(String gdefaultPic) {
        this.gdefaultPic = gdefaultPic;
    }

    public String getGoodsCornerPic() {
        return goodsCornerPic;
    }

    public void setGoodsCornerPic(String goodsCornerPic) {
        this.goodsCornerPic = goodsCornerPic;
    }

    public int getGcn() {
        return gcn;
    }

    public void setGcn(int gcn) {
        this.gcn = gcn;
    }
}
