/*
 * Sums doubles through Double.toString-based BigDecimals, so adding 0.1 and then 0.2 reads back as
 * 0.3 rather than 0.30000000000000004. add returns this, so calls can be chained.
 */
package com.velroza.kkmy.merchants.util;

import java.math.BigDecimal;

public final class BigDecimalAccumulator {

	private BigDecimal value;
	
	public BigDecimalAccumulator() {
		this(0);
	}
	
	public BigDecimalAccumulator(double original) {
		// NaN or an infinity gives text that the BigDecimal constructor rejects with
		// NumberFormatException.
		value = new BigDecimal(Double.toString(original));
	}
	
	public BigDecimalAccumulator add(double amount) {
		BigDecimal addend = new BigDecimal(Double.toString(amount));
		value = value.add(addend);
		return this;
	}
	
	public double toDouble() {
		return value.doubleValue();
	}
	
}
