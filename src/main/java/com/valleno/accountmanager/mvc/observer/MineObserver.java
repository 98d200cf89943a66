/*
 * Delivers two lists together: person-info GroupDescriptor entries and MineListEntity rows for the
 * mine screen.
 */
package com.valleno.accountmanager.mvc.observer;

import com.valleno.accountmanager.MineListEntity;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;

import java.util.List;

public interface MineObserver {
    void onFetchMineInfoSuccess(List<GroupDescriptor> personDescriptors, List<MineListEntity> listEntities);
}
