package com.velroza.kkmy.merchants.bean;

import java.io.Serializable;

public class PayLinkParam implements Serializable {
}
