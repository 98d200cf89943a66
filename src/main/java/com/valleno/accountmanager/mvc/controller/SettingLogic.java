/*
 * Provides the shared settings controller, along with a private dispatcher that passes a list of
 * group descriptors to each observer's onFetchSettingDataSuccess.
 */
package com.valleno.accountmanager.mvc.controller;

import android.content.Context;

import com.valleno.accountmanager.mvc.observer.SettingObserver;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;

import java.util.List;

/**
 * desc：设置界面相关内容
 */

public class SettingLogic extends BaseLogic<SettingObserver> {
    //////@Singlton mode
    public static SettingLogic getInstance() {
        return Singlton.getInstance(SettingLogic.class);
    }


    public void fetchSettingData(Context mContext) {

    }

    /**
     * Every observer receives the same list instance.
     */
    private void fireFetchSettingDataSuccess(List<GroupDescriptor> groupDescriptorList) {
        for(SettingObserver observer : getObservers()) {
            observer.onFetchSettingDataSuccess(groupDescriptorList);
        }
    }
}
