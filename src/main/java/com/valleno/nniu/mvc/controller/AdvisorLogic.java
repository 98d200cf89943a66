/*
 * Supplies the analyst screen's fragment list to AdvisorObserver listeners. A BackForeTask leaves
 * onBack empty and delivers the list in onFore.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.coreui.fragment.BaseFragment;
import com.valleno.nniu.mvc.observer.AdvisorObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 分析师
 */
public class AdvisorLogic extends BaseLogic<AdvisorObserver>{
	
	public static AdvisorLogic  getInstance(){
		return Singlton.getInstance(AdvisorLogic.class);
	}
	
	public void searchAdvisorFromUp(){
		// Nothing is ever added because onBack is empty, so observers always receive an empty
		// list.
		List<BaseFragment> dataList = new ArrayList<>();
		new BackForeTask(true){
			@Override
			public void onBack() {
				
			}
			
			@Override
			public void onFore() {
				fireGetAdvisorSuccess(dataList);
			}
		};
	}
	
	private void fireGetAdvisorSuccess(List<BaseFragment> dataList){
		// Each observer receives the same list instance.
		for(AdvisorObserver observer : getObservers()){
			observer.onGetAdvisorSuccess(dataList);
		}
	}
}
