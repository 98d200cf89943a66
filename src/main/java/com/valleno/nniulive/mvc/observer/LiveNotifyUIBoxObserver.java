/*
 * Single no-argument callback; LiveGoldenStockActivity answers it by redrawing its adapter's
 * current items.
 */
package com.valleno.nniulive.mvc.observer;

public interface LiveNotifyUIBoxObserver {
	public void onUIBoxNotifyed();
}
