/*
 * Delivers the service-center content as a list of GroupDescriptor entries to the implementer.
 */
package com.valleno.accountmanager.mvc.observer;

import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;

import java.util.List;

public interface ServiceCenterObserver {
    void onFetchServiceCenterSuccess(List<GroupDescriptor> serviceCenterDescriptor);
}
