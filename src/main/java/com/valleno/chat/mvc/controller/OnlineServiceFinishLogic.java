/*
 * Broadcasts the end of an online service session: through one shared singleton,
 * fireOnlineServiceFinish calls onOnlineServiceFinish on each registered observer in turn,
 * synchronously on the calling thread.
 */
package com.valleno.chat.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.chat.mvc.observer.OnlineServiceFinishObserver;

public class OnlineServiceFinishLogic extends BaseLogic<OnlineServiceFinishObserver> {

	public static OnlineServiceFinishLogic getInstance() {
		return Singlton.getInstance(OnlineServiceFinishLogic.class);
	}

	public void fireOnlineServiceFinish() {

		for (OnlineServiceFinishObserver onlineServiceFinishObserver : getObservers()) {
			onlineServiceFinishObserver.onOnlineServiceFinish();
		}

	}
}
