/*
 * Two no-argument callbacks reporting whether a connection attempt succeeded or failed.
 */
package com.valleno.nniulive.mvc.observer;

public interface PusherObserver {
	public void onConnectSuccess();
	public void onConnectFailed();
}
