package com.velroza.kkmy.merchants.bean;

import android.text.method.ReplacementTransformationMethod;

import java.io.Serializable;

/**
 * Shows the letters typed into a field as capitals (the taxpayer number); the text itself keeps
 * what was typed.
 */
public class LowercaseToCapitalMethod extends ReplacementTransformationMethod implements Serializable {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
