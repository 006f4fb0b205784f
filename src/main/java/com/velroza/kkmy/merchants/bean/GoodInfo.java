/*
 * Holds one product's catalogue and cart data as a mutable serializable bean. Each private field
 * is read and written only through its own get/set pair, with no validation and no derived values,
 * so every field is 0 or null until a setter runs. GoodsWrapper and JsShopcartBean hold an
 * instance in their goods field. GoodsWrapper also has its own goodsCornerPic and minNum, which
 * are separate copies that nothing here keeps in step with these.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * @description 商品信息
 */
public class GoodInfo implements Serializable {

    /**
     * Fixed at 1L, so Java serialization can still read older streams after fields are added; a
     * removed or renamed field is silently dropped or left at its default instead of causing a
     * failure.
     */
    private static final long serialVersionUID = 1L;

    private int gBigPackage;// 大包装
    private String gLicenseNo;// 批准文号
    /**
     * Stored as a binary double, so price arithmetic can drift: 0.1 + 0.2 yields
     * 0.30000000000000004, which matters when totals are compared or formatted without rounding.
     */
    private double gPrice;// 零售价
    private int gId;// 商品ID
    private String gAlias; // 通用名
    private String gName;// 商品名
    private String gDefaultPic;// 商品默认图片
    private int gStatus;// 商品状态
    /**
     * The default of 0 means splitting is not allowed whenever the value was never set.
     */
    private int gCanSplit;// 是否允许拆分商品(0：不允许1：允许)
    private String gRemark;// 商品备注

    private String gUnit;// 商品单位（盒，瓶，支，袋）
    private String gSpecifications;// 规格
    private String gManufacture;// 产地
    /**
     * A plain int with no range check; an unset value is 0, which is none of the listed codes.
     */
    private int gType;// 1：处方药 2：OTC 3：医疗器械 4：中药饮片 5：保健品 6：其他
    private int minNum;// 最小购买数量
    private int gMiddlePackage;// 中包装
    /**
     * Stored as given; no setter checks that it reaches minNum or fits the middle or big package
     * sizes.
     */
    private int gcn;// 购物车商品数量
    private String drugPic;// 图片

    private String goodsCornerPic;// left top corner image

    public double getgPrice() {
        return gPrice;
    }

    public void setgPrice(double gPrice) {
        this.gPrice = gPrice;
    }

    public String getgLicenseNo() {
        return gLicenseNo;
    }

    public void setgLicenseNo(String gLicenseNo) {
        this.gLicenseNo = gLicenseNo;
    }

    public int getgId() {
        return gId;
    }

    public void setgId(int gId) {
        this.gId = gId;
    }

    public String getgAlias() {
        return gAlias;
    }

    public void setgAlias(String gAlias) {
        this.gAlias = gAlias;
    }

    public String getgName() {
        return gName;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public String getgSpecifications() {
        return gSpecifications;
    }

    public void setgSpecifications(String gSpecifications) {
        this.gSpecifications = gSpecifications;
    }

    public String getgManufacture() {
        return gManufacture;
    }

    public void setgManufacture(String gManufacture) {
        this.gManufacture = gManufacture;
    }

    public int getgType() {
        return gType;
    }

    public void setgType(int gType) {
        this.gType = gType;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public int getgMiddlePackage() {
        return gMiddlePackage;
    }

    public void setgMiddlePackage(int gMiddlePackage) {
        this.gMiddlePackage = gMiddlePackage;
    }

    public int getgStatus() {
        return gStatus;
    }

    public void setgStatus(int gStatus) {
        this.gStatus = gStatus;
    }

    public int getgCanSplit() {
        return gCanSplit;
    }

    public void setgCanSplit(int gCanSplit) {
        this.gCanSplit = gCanSplit;
    }

    public String getgRemark() {
        return gRemark;
    }

    public void setgRemark(String gRemark) {
        this.gRemark = gRemark;
    }

    public String getgUnit() {
        return gUnit;
    }

    public void setgUnit(String gUnit) {
        this.gUnit = gUnit;
    }

    public int getGcn() {
        return gcn;
    }

    public void setGcn(int gcn) {
        this.gcn = gcn;
    }

    public int getgBigPackage() {
        return gBigPackage;
    }

    public void setgBigPackage(int gBigPackage) {
        this.gBigPackage = gBigPackage;
    }

    public String getgDefaultPic() {
        return gDefaultPic;
    }

    public void setgDefaultPic(String gDefaultPic) {
        this.gDefaultPic = gDefaultPic;
    }

    public String getGoodsCornerPic() {
        return goodsCornerPic;
    }

    public void setGoodsCornerPic(String goodsCornerPic) {
        this.goodsCornerPic = goodsCornerPic;
    }

    public String getDrugPic() {
        return drugPic;
    }

    public void setDrugPic(String drugPic) {
        this.drugPic = drugPic;
    }

}
