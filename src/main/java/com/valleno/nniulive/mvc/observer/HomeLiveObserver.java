/*
 * Callbacks for home live loading: separate success paths for VIP and official live data, one
 * failure path with a message, and a request to hide the input bar and keyboard.
 */
package com.valleno.nniulive.mvc.observer;

import com.valleno.domain.dto.live.live2.official.OfficialLiveDataEntity;
import com.valleno.domain.dto.live.live2.viplive.VIPLiveDataEntity;

public interface HomeLiveObserver {

	public void onFetchHomeLiveDataSuccess(VIPLiveDataEntity data);

	public void onFetchNiuLiveDataSuccess(OfficialLiveDataEntity data);

	public void onFetchHomeLiveDataFailed(String errorMsg);
	
	public void onHideInputbarAndKeyboard();
}
