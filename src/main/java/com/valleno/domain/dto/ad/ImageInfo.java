/*
 * Groups the per-platform image lists, iOS and Android, into one serializable value.
 */
package com.valleno.domain.dto.ad;

import java.io.Serializable;
import java.util.List;

public class ImageInfo implements Serializable {
	private List<IOSImage> ios;
	private List<AndroidImage> android;

	/**
	 * Accessors are named getIOS and setIOS while the field is ios; the lists are stored and
	 * returned as given, and both are null after the no-argument constructor.
	 */
	public List<IOSImage> getIOS() {
		return ios;
	}

	public void setIOS(List<IOSImage> ios) {
		this.ios = ios;
	}

	public List<AndroidImage> getAndroid() {
		return android;
	}

	public void setAndroid(List<AndroidImage> android) {
		this.android = android;
	}

	public ImageInfo() {
		super();
	}

	public ImageInfo(List<IOSImage> ios, List<AndroidImage> android) {
		super();
		this.ios = ios;
		this.android = android;
	}

	@Override
	public String toString() {
		return "Image_info [iOS = " + ios + ", android = " + android + "]";
	}


	
}
