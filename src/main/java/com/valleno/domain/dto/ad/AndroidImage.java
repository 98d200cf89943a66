/*
 * Describes one Android image by URL and pixel width and height, serializable for transport;
 * ImageInfo keeps a list of these beside its iOS list.
 */
package com.valleno.domain.dto.ad;

import java.io.Serializable;

public class AndroidImage implements Serializable {
	private static final long serialVersionUID = 671378748L;
	private String url;
	private long pixcel_width;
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

	public AndroidImage() {
		super();
	}

	public AndroidImage(String url, long pixcel_width, long pixcel_height) {
		super();
		this.url = url;
		this.pixcel_width = pixcel_width;
		this.pixcel_height = pixcel_height;
	}

	@Override
	public String toString() {
		// Labels the output with the platform name only, so it reads the same as IOSImage's text
		// apart from that prefix.
		return "android [url = " + url + ", pixcel_width = " + pixcel_width + ", pixcel_height = " + pixcel_height + "]";
	}

	
}
