/*
 * Receives a live list as untyped items on success, or an error message on failure.
 */
package com.valleno.nniulive.mvc.observer;

import java.util.List;

public interface LiveListObserver {
	public void onLiveListSuccess(List<Object> list);
	public void onLiveListFailed(String errorMsg);
}
