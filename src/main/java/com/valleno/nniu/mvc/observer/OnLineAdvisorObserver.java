/*
 * Single callback delivering person info as group descriptors; no failure callback exists.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;

import java.util.List;

public interface OnLineAdvisorObserver {

    void onFetchPersonInfoSuccess(List<GroupDescriptor> descriptor);

}
