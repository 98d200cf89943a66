/*
 * Single callback delivering advisor introduction group descriptors; the contract has no failure
 * callback.
 */
package com.valleno.nniu.mvc.observer;

import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;

import java.util.List;

public interface AdvisorIntroduceObserver {

    void onFetchAdvisorIntroduceSuccess(List<GroupDescriptor> descriptor);

}
