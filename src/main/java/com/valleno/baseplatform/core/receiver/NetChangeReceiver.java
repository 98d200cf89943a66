/*
 * Reacts to network-change broadcasts by classifying the current network with NetworkUtils and
 * firing one matching event on the NetworkChangeLogic singleton. The events are Wi-Fi, mobile (2G,
 * 3G or 4G), or, for anything else, a connected or unavailable event.
 */
package com.valleno.baseplatform.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.NetworkChangeLogic;
import com.valleno.baseplatform.core.mvc.controller.PlayerLogic;
import com.valleno.baseplatform.core.util.NetworkUtils;

/**
 * desc   : 监听网络变化
 */
public class NetChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		if (NetworkUtils.getNetworkType(context) == NetworkUtils.NetworkType.NETWORK_WIFI) {
			// Only the Wi-Fi branch resets the player's 4G play state, and it does so before the
			// Wi-Fi event fires.
			PlayerLogic.getInstance().set4GPlayState("PLAY_STATE_MUST_DEFAULT");
			NetworkChangeLogic.getInstance().fireWifi();
			Logging.d("NetChangeReceiver","----------wifi-------------");
		} else if((NetworkUtils.getNetworkType(context) == NetworkUtils.NetworkType.NETWORK_2G)
				|| (NetworkUtils.getNetworkType(context) == NetworkUtils.NetworkType.NETWORK_3G)
				|| (NetworkUtils.getNetworkType(context) == NetworkUtils.NetworkType.NETWORK_4G)){
			NetworkChangeLogic.getInstance().fireMobile();
			Logging.d("NetChangeReceiver","----------4G-------------");
		} else {

			// Reached for any type other than Wi-Fi and 2G/3G/4G: if still connected,
			// fireDisConnect is fired; with no connection, fireNoAvailable is fired.
			if (NetworkUtils.isConnected(context)) {
				NetworkChangeLogic.getInstance().fireDisConnect();
				Logging.d("NetChangeReceiver","------------fireDisConnect-----------");
			} else {
				NetworkChangeLogic.getInstance().fireNoAvailable();
				Logging.d("NetChangeReceiver","------------fireNoAvailable-----------");
			}
		}
	}
}
