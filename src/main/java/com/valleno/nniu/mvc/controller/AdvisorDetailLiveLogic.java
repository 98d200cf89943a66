/*
 * Produces advisor live-history data for AdvisorDetailLiveObserver listeners. A BackForeTask
 * builds eight sample entries in onBack and passes the list to observers in onFore. The teacherId
 * argument does not enter the result.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.domain.dto.AdvisorLiveHistory;
import com.valleno.nniu.mvc.observer.AdvisorDetailLiveObserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdvisorDetailLiveLogic extends BaseLogic<AdvisorDetailLiveObserver>{
	
	public static AdvisorDetailLiveLogic  getInstance(){
		return Singlton.getInstance(AdvisorDetailLiveLogic.class);
	}
	
	/**
	 * 获取直播历史数据
	 */
	public void fetchAdvisorLiveHistoryFromUp(int teacherId){
		// The same list is filled in onBack and handed out in onFore, so it is created outside the
		// task for both to capture.
		List<AdvisorLiveHistory> dataList = new ArrayList<>();
		new BackForeTask(true){
			@Override
			public void onBack() {
				// Eight entries. Only the first has state 1 and the rest have state 0; all share
				// the same counts and a timestamp of creation time.
				for (int i = 0; i < 8; i++) {
					AdvisorLiveHistory advisorLiveHistory = new AdvisorLiveHistory();
					if (i == 0) {
						advisorLiveHistory.setLiveHistoryState(1);
					} else {
						advisorLiveHistory.setLiveHistoryState(0);
					}
					advisorLiveHistory.setLiveHistoryPeopleNum(123123);
					advisorLiveHistory.setLiveHistoryTime(new Date());
					advisorLiveHistory.setLiveHistoryWenGuNum(13123);
					dataList.add(advisorLiveHistory);
				}
			}
			
			@Override
			public void onFore() {
				fireGetAdvisorLiveHistorySuccess(dataList);
			}
		};
	}
	
	private void fireGetAdvisorLiveHistorySuccess(List<AdvisorLiveHistory> dataList){
		// Observers receive the list built by the task.
		for(AdvisorDetailLiveObserver observer : getObservers()){
			observer.onGetAdvisorLiveHistorySuccess(dataList);
		}
	}

}
