/*
 * Receives an EPG detail fetch result: a list of LiveEpgItem entries on success, or an error
 * message.
 */
package com.valleno.nniulive.mvc.observer;

import com.valleno.nniulive.domain.LiveEpgItem;

import java.util.List;

public interface LiveEpgObserver {

	public void onFetchEpgDetailSuccess(List<LiveEpgItem> epgList);
	
	public void onFetchEpgDetailFailed(String errorMsg);
}
