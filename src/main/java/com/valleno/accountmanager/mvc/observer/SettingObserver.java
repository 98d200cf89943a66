/*
 * Delivers the settings-screen data as a list of GroupDescriptor entries.
 */
package com.valleno.accountmanager.mvc.observer;

import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;

import java.util.List;

public interface SettingObserver {
    void onFetchSettingDataSuccess(List<GroupDescriptor> descriptors);
}
