/*
 * An empty serializable type: it carries no fields or methods.
 */
package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

public class PageParam implements Serializable {
}
