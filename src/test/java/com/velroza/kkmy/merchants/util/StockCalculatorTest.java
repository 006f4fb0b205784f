package com.velroza.kkmy.merchants.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velroza.kkmy.merchants.bean.GoodInfo;

import org.junit.Test;

/**
 * The quantity bounds of the count dialogs: the minimum order is rounded up to whole middle packages for goods
 * sold loose, the step is the middle package, and a cart line is buyable only when all four conditions hold.
 */
public class StockCalculatorTest {

    private static GoodInfo good(int canSplit, int middlePackage, int minNum) {
        GoodInfo g = new GoodInfo();
        g.setgCanSplit(canSplit);
        g.setgMiddlePackage(middlePackage);
        g.setMinNum(minNum);
        return g;
    }

    @Test
    public void minimumAndStepFollowThePackage() {
        assertEquals(30, StockCalculator.getMinCount(good(0, 10, 25)));
        assertEquals(10, StockCalculator.getStepCount(good(0, 10, 25)));
        assertEquals(25, StockCalculator.getMinCount(good(1, 10, 25)));
        assertEquals(1, StockCalculator.getStepCount(good(1, 10, 25)));
        assertEquals(1, StockCalculator.getMinCount(good(0, 0, 0)));
        assertEquals(1, StockCalculator.getMinCount(null));
    }

    @Test
    public void lineIsBuyableOnlyWhenEveryConditionHolds() {
        assertTrue(StockCalculator.isBuyable(1, 1, 2, 9.5));
        assertFalse(StockCalculator.isBuyable(0, 1, 2, 9.5));
        assertFalse(StockCalculator.isBuyable(1, 1, 0, 9.5));
        assertFalse(StockCalculator.isBuyable(1, 1, 2, 0));
    }
}
