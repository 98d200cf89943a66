/*
 * Callback that receives the agreement content as a list of GroupDescriptor entries.
 */
package com.valleno.accountmanager.mvc.observer;

import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;

import java.util.List;

public interface AboutAgreementObserver {
    void onGetAgreementDescriptorSuccess(List<GroupDescriptor> descriptors);
}
