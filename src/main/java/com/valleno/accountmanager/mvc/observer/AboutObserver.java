/*
 * Callback that hands the about-page content over as GroupDescriptor entries.
 */
package com.valleno.accountmanager.mvc.observer;

import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;

import java.util.List;

public interface AboutObserver {
    void onFetchAboutSuccess(List<GroupDescriptor> descriptors);
}
