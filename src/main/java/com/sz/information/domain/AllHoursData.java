/*
 * Serializable holder for a single list of BriefList entries; both the constructor and the setter
 * keep the given list reference, with no copy and no null check.
 */
package com.sz.information.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 全部
 */
public class AllHoursData implements Serializable {

    private static final long serialVersionUID = 1903499828L;
    private List<BriefList> briefList;

	public List<BriefList> getBriefList() {
		return briefList;
	}

	public void setBriefList(List<BriefList> briefList) {
		this.briefList = briefList;
	}

	public AllHoursData() {
	}

	public AllHoursData(List<BriefList> briefList) {
		super();
		this.briefList = briefList;
	}

}
