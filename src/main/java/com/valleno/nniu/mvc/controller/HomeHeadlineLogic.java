/*
 * Relays start and stop commands for headline flipping to every registered HomeHeadlineObserver,
 * through the instance that getInstance obtains from Singlton.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.nniu.mvc.observer.HomeHeadlineObserver;

import java.util.List;

/**
 * 头条逻辑控制器
 */
public class HomeHeadlineLogic extends BaseLogic<HomeHeadlineObserver> {

	/**
	 * Keeps no state, so a repeated call simply notifies all observers again.
	 */
	public void fireStartFlipping() {
		List<HomeHeadlineObserver> observers = getObservers();
		for (HomeHeadlineObserver observer : observers) {
			observer.onStartFlipping();
		}
	}

	public void fireStopFlipping() {
		List<HomeHeadlineObserver> observers = getObservers();
		for (HomeHeadlineObserver observer : observers) {
			observer.onStopFlipping();
		}
	}
	public static HomeHeadlineLogic getInstance() {
		return Singlton.getInstance(HomeHeadlineLogic.class);
	}
}
