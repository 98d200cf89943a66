/*
 * Callback that delivers the person-info screen content as GroupDescriptor entries.
 */
package com.valleno.accountmanager.mvc.observer;

import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;

import java.util.List;

public interface PersonInfoObserver {
    void onFetchPersonInfoSuccess(List<GroupDescriptor> personDescriptors);
}
