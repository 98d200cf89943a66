/*
 * Pairs a list of HainaMessage records with a numeric code, set through the two-argument
 * constructor or through setters after an empty build; being Serializable, it serializes fully
 * only if the list held in data is itself serializable.
 */
package com.valleno.common.nniu.domain.office;

import java.io.Serializable;
import java.util.List;

public class HainaMessageResult implements Serializable{

	private static final long serialVersionUID = 60949977L;
	
	private List<HainaMessage> data;
	
	/**
	 * A primitive long, so it reads 0 when never set.
	 */
	private long code;
	
	public List<HainaMessage> getData() {
		return data;
	}

	public void setData(List<HainaMessage> data) {
		this.data = data;
	}

	public long getCode() {
		return code;
	}

	public void setCode(long code) {
		this.code = code;
	}
	public HainaMessageResult() {
		super();
	}

	public HainaMessageResult(List<HainaMessage> data, long code) {
		super();
		this.data = data;
		this.code = code;
	}

	@Override
	public String toString() {
		return "HainaMessageResult [data = " + data + ", code = " + code + "]";
	}

}
