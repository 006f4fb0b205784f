package com.velroza.kkmy.merchants.response.core;

/**
 * A body that carries a result object; each reply type gives getResult its own Result type.
 */
public abstract class BodyWithResult extends BaseBody {

    public abstract Result getResult();
}
