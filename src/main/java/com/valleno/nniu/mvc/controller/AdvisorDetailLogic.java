/*
 * Gives AdvisorDetailObserver listeners the list of fragments for the advisor detail screen. A
 * BackForeTask creates a single SilkBagFragment titled "锦囊" in onBack and hands the list over in
 * onFore.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.fragment.BaseAppFragment;
import com.valleno.nniu.mvc.observer.AdvisorDetailObserver;
import com.valleno.nniu.ui.fragment.SilkBagFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 投顾详情
 */
public class AdvisorDetailLogic extends BaseLogic<AdvisorDetailObserver>{
	
	public static AdvisorDetailLogic  getInstance(){
		return Singlton.getInstance(AdvisorDetailLogic.class);
	}
	
	public void searchAdvisorDetailFromUp(){
		// Captured by both task callbacks: filled in onBack and delivered in onFore.
		List<BaseAppFragment> dataList = new ArrayList<>();
		new BackForeTask(true){
			@Override
			public void onBack() {
				// The list only ever holds this one fragment.
				SilkBagFragment jinnang = new SilkBagFragment();
				jinnang.setTitle("锦囊");
				dataList.add(jinnang);
			}
			
			@Override
			public void onFore() {
				fireGetAdvisorDetailSuccess(dataList);
			}
		};
	}

	private void fireGetAdvisorDetailSuccess(List<BaseAppFragment> dataList){
		for(AdvisorDetailObserver observer : getObservers()){
			observer.onGetAdvisorDetailSuccess(dataList);
		}
	}

}
