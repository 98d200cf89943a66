/*
 * Delivers the list of GroupDescriptor entries used to initialise the save-center view.
 */
package com.valleno.accountmanager.mvc.observer;

import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;

import java.util.List;

public interface SaveCenterObserver {
    void onInitviewSuccess(List<GroupDescriptor> saveCenterList);
}
