package com.velroza.kkmy.merchants.model;

import java.io.Serializable;

public class LogisticItemInfo implements Serializable {
}
