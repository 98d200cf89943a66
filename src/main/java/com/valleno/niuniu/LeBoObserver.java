/*
 * Observer of device discovery, TV connection and media-push outcomes, called by InitLeboLogic.
 */
package com.valleno.niuniu;

import com.hpplay.bean.CastDeviceInfo;

import java.util.List;

public interface LeBoObserver {
	
	public void getTvList(List<CastDeviceInfo> list);
	
	public void getTvFail();
	
	public void linkTvSucess();
	
	public void pushVedioSucess();
	
}
