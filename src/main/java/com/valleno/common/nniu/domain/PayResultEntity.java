/*
 * Serializable record of an order id, a prepay string and a numeric pay method; it is built either
 * empty or from all three values, and toString prints all three on one line.
 */
package com.valleno.common.nniu.domain;

import java.io.Serializable;

public class PayResultEntity implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized forms readable across builds as long as the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1204569556L;
	
	private String prepay;
	
	private String order_id;
	
	private long paymethod;

	public String getPrepay() {
		return prepay;
	}

	public void setPrepay(String prepay) {
		this.prepay = prepay;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public long getPaymethod() {
		return paymethod;
	}

	public void setPaymethod(long paymethod) {
		this.paymethod = paymethod;
	}

	public PayResultEntity() {
		super();
	}

	/**
	 * Note the argument order: order_id comes first, then prepay, while toString prints order_id
	 * before prepay too.
	 */
	public PayResultEntity(String order_id,String prepay, long paymethod) {
		super();
		this.order_id=order_id;
		this.prepay = prepay;
		this.paymethod = paymethod;
	}

	@Override
	public String toString() {
		return "PayResultEntity [order_id = "+order_id+", prepay = " + prepay + ", paymethod = " + paymethod
				+ "]";
	}

}
