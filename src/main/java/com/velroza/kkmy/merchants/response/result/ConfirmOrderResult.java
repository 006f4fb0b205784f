/*
 * Carries the confirm-order step of order submission: the delivery addresses with a default one,
 * the cart lines being bought, and a set of price totals, charges and int flags. Each value is
 * stored as set and returned unchanged. No method here computes or checks one amount against
 * another, so every total, discount and payable figure must already agree when set. Amounts are
 * doubles that read as 0.0 when unset; the lists and the default address read as null.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.DeliveryAddressInfo;
import com.velroza.kkmy.merchants.bean.ShopCartInfo;
import com.velroza.kkmy.merchants.response.core.Result;

import java.util.ArrayList;
import java.util.List;

/**
 * 提交订单-确认订单对象
 */
public class ConfirmOrderResult extends Result {
    // 收货地址列表
    private List<DeliveryAddressInfo> addressList;
    // 默认收货地址
    private DeliveryAddressInfo deliveryAddress;
    // 采购商品信息
    private ArrayList<ShopCartInfo> cartSortList;
    // 节省价格
    private double cheapCount;
    // 优化sub总价
    private double preSubTotalPrice;
    // subTotalPriceSum
    private double subTotalPriceSum;
    // 运费价格
    private double express;
    // 应付金额
    private double payPrice;
    // 余额支付金额
    private double balancePrice;
    // 优惠总价
    private double vouchersPriceTotal;
    // 超值优惠总价
    private double superVouchersPriceTotal;
    // 手机随机减免总价
    private double randomPriceTotal;
    // 余额支付URL
    private String bnfURL;
    // 应付金额
    private double willPayPrice;
    // 是否显示添加地址
    private int isShowAddress;
    // 地址是否可编辑状态
    private int editAddress;
    /**
     * amount1 has no description here; it is read and written only through getAmount1 and
     * setAmount1, and no method derives it from another field.
     */
    private double amount1;
    // sub产品总价
    private double amount2;
    // pre产品总价
    private double amount3;

    // VIP优惠金额
    private double vipOptimizingPrices;

    /**
     * Returns the stored list reference itself, not a copy, so a caller's changes show in this
     * object; null until setAddressList is called.
     */
    public List<DeliveryAddressInfo> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<DeliveryAddressInfo> addressList) {
        this.addressList = addressList;
    }

    public DeliveryAddressInfo getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(DeliveryAddressInfo deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    /**
     * Returns the held ArrayList reference; setCartSortList accepts only an ArrayList, so a caller
     * holding another List type must copy it into one first.
     */
    public ArrayList<ShopCartInfo> getCartSortList() {
        return cartSortList;
    }

    public void setCartSortList(ArrayList<ShopCartInfo> cartSortList) {
        this.cartSortList = cartSortList;
    }

    /**
     * cheapCount is stored on its own and is not computed here from the voucher, VIP or
     * random-reduction totals.
     */
    public double getCheapCount() {
        return cheapCount;
    }

    public void setCheapCount(double cheapCount) {
        this.cheapCount = cheapCount;
    }

    public double getSubTotalPriceSum() {
        return subTotalPriceSum;
    }

    public void setSubTotalPriceSum(double subTotalPriceSum) {
        this.subTotalPriceSum = subTotalPriceSum;
    }

    /**
     * isShowAddress and editAddress are int flags whose values this class never interprets; the
     * getIsShowAddress/setIsShowAddress pair keeps the bean property name equal to the field name.
     */
    public int getIsShowAddress() {
        return isShowAddress;
    }

    public void setIsShowAddress(int isShowAddress) {
        this.isShowAddress = isShowAddress;
    }

    public int getEditAddress() {
        return editAddress;
    }

    public void setEditAddress(int editAddress) {
        this.editAddress = editAddress;
    }

    public double getVouchersPriceTotal() {
        return vouchersPriceTotal;
    }

    public void setVouchersPriceTotal(double vouchersPriceTotal) {
        this.vouchersPriceTotal = vouchersPriceTotal;
    }

    public double getSuperVouchersPriceTotal() {
        return superVouchersPriceTotal;
    }

    public void setSuperVouchersPriceTotal(double superVouchersPriceTotal) {
        this.superVouchersPriceTotal = superVouchersPriceTotal;
    }

    public double getRandomPriceTotal() {
        return randomPriceTotal;
    }

    public void setRandomPriceTotal(double randomPriceTotal) {
        this.randomPriceTotal = randomPriceTotal;
    }

    /**
     * Returns the URL string as set, with no format check; null if it was never set.
     */
    public String getBnfURL() {
        return bnfURL;
    }

    public void setBnfURL(String bnfURL) {
        this.bnfURL = bnfURL;
    }

    /**
     * The shipping charge stays a separate value; this class never adds it into payPrice or
     * willPayPrice.
     */
    public double getExpress() {
        return express;
    }

    public void setExpress(double express) {
        this.express = express;
    }

    /**
     * willPayPrice and payPrice are two separate fields with the same description; each getter
     * returns only its own value, and setting one leaves the other unchanged.
     */
    public double getWillPayPrice() {
        return willPayPrice;
    }

    public void setWillPayPrice(double willPayPrice) {
        this.willPayPrice = willPayPrice;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public double getBalancePrice() {
        return balancePrice;
    }

    public void setBalancePrice(double balancePrice) {
        this.balancePrice = balancePrice;
    }

    public double getPreSubTotalPrice() {
        return preSubTotalPrice;
    }

    public void setPreSubTotalPrice(double preSubTotalPrice) {
        this.preSubTotalPrice = preSubTotalPrice;
    }

    /**
     * Each amountN getter/setter pair only stores and returns its value; nothing here adds amount2
     * or amount3 into subTotalPriceSum or any other total.
     */
    public double getAmount1() {
        return amount1;
    }

    public void setAmount1(double amount1) {
        this.amount1 = amount1;
    }

    public double getAmount2() {
        return amount2;
    }

    public void setAmount2(double amount2) {
        this.amount2 = amount2;
    }

    public double getAmount3() {
        return amount3;
    }

    public void setAmount3(double amount3) {
        this.amount3 = amount3;
    }

    /**
     * The VIP discount is kept apart from vouchersPriceTotal and superVouchersPriceTotal; nothing
     * here subtracts it from payPrice or willPayPrice.
     */
    public double getVipOptimizingPrices() {
        return vipOptimizingPrices;
    }

    public void setVipOptimizingPrices(double vipOptimizingPrices) {
        this.vipOptimizingPrices = vipOptimizingPrices;
    }
}
