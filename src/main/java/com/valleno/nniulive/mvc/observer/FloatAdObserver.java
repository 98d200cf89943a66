/*
 * Callback for receiving a floating ad's BannerData once a fetch succeeds.
 */
package com.valleno.nniulive.mvc.observer;

import com.valleno.baseplatform.coreui.banner.BannerData;

public interface FloatAdObserver {
	public void onFetchFloatAdSuccess(BannerData data);
}
