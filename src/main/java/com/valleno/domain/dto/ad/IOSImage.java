/*
 * Holds one iOS image's URL and pixel size as a serializable bean; unlike AndroidImage it has only
 * the implicit no-argument constructor, so instances are filled through setters.
 */
package com.valleno.domain.dto.ad;

import java.io.Serializable;

public class IOSImage implements Serializable {
	private static final long serialVersionUID = 346085970L;
	private String url;
	private long pixcel_width;
	/**
	 * Width and height stay 0 until set.
	 */
	private long pixcel_height;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public long getPixcel_width() {
		return pixcel_width;
	}

	public void setPixcel_width(long pixcel_width) {
		this.pixcel_width = pixcel_width;
	}

	public long getPixcel_height() {
		return pixcel_height;
	}

	public void setPixcel_height(long pixcel_height) {
		this.pixcel_height = pixcel_height;
	}

	@Override
	public String toString() {
		return "iOS [url = " + url + ", pixcel_width = " + pixcel_width + ", pixcel_height = " + pixcel_height + "]";
	}

	
}
