package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Data the screens read from a reply; its members are the ones they use.
 */
public class Promotion implements Serializable {

}
