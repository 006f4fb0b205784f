/*
 * Serializable base class with only a package-private int type field, defaulting to 0.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

/**
 * @Description: 数据基类
 */
public class BaseData implements Serializable{

    int type;
}
