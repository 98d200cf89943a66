/*
 * Delivers a GroupDescriptor list together with an AdvisorEntity in one success callback; onfailed
 * carries info text.
 */
package com.valleno.accountmanager.mvc.observer;

import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.domain.dto.AdvisorEntity;

import java.util.List;

public interface MyPrivilegesObserver {
    void fetchPrivilegesData(List<GroupDescriptor> list, AdvisorEntity advisors);
    void onfailed(String info);
}
