package com.jalrovel.mvc.observer;

import com.jalrovel.model.BanKuaiCommen;

import java.util.List;

/**
 * 板块监听接口
 */
public interface BanKuaiObserver {
	
	/**
	 * 获取到数据后传入子线程中
	 */
	void onGetBKDataSuccess(List<BanKuaiCommen> infoList);
	
	/**
	 * 完成请求时通知主线程改变状态数据
	 */
	void onFinishBkRequest();
	
	
}
