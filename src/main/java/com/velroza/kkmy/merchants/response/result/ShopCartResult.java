/*
 * Holds a cart reply: the cart entries as a ShopCartInfo list plus two double totals, cheapCount
 * and subTotalPriceSum. The totals are stored values, not sums computed from cartSortList, so they
 * match the list only when the producer sets them consistently.
 */
package com.velroza.kkmy.merchants.response.result;

import com.velroza.kkmy.merchants.bean.ShopCartInfo;
import com.velroza.kkmy.merchants.response.core.Result;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The result part of a reply; the members are the ones the screens read.
 */
public class ShopCartResult extends Result {

    private double cheapCount;
    /**
     * Kept by reference and null until set.
     */
    private ArrayList<ShopCartInfo> cartSortList;
    private double subTotalPriceSum;

    public double getCheapCount() {
        return cheapCount;
    }

    public void setCheapCount(double cheapCount) {
        this.cheapCount = cheapCount;
    }

    public ArrayList<ShopCartInfo> getCartSortList() {
        return cartSortList;
    }

    public void setCartSortList(ArrayList<ShopCartInfo> cartSortList) {
        this.cartSortList = cartSortList;
    }

    public double getSubTotalPriceSum() {
        return subTotalPriceSum;
    }

    public void setSubTotalPriceSum(double subTotalPriceSum) {
        this.subTotalPriceSum = subTotalPriceSum;
    }

}
