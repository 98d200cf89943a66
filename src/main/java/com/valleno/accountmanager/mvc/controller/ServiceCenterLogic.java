/*
 * Builds a fixed, locally defined list of service-center rows and hands it to the observers held
 * by BaseLogic, with no network or cache access. The list is delivered synchronously, inside the
 * call to fetchServiceCenter. getInstance returns the shared instance kept by Singlton, so
 * observers attached to that instance are the ones notified.
 */
package com.valleno.accountmanager.mvc.controller;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.observer.ServiceCenterObserver;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.NormalRowDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * desc：服务中心页面相关的Logic
 */

public class ServiceCenterLogic extends BaseLogic<ServiceCenterObserver> {
    //////@Singlton mode
    public static ServiceCenterLogic getInstance() {
        return Singlton.getInstance(ServiceCenterLogic.class);
    }

    /**
     * @desc 构建服务中心的条目并通知观察者
     */

    public void fetchServiceCenter() {
        // A single group holds all three rows; it is wrapped in a list because the observer
        // callback takes a list of groups.
        List<GroupDescriptor> groupDescriptorList = new ArrayList<>();
        // The row ids 1, 2 and 3 tell the entries apart. The first row uses the top-corner
        // background selector and the other two use the bottom-corner one.
        GroupDescriptor groupDescriptor = new GroupDescriptor()
                .addDescriptor(new NormalRowDescriptor(1).label("投资易功能").iconResId(R.drawable.iconfont_collect).rowBg(R.drawable.common_top_left_tight_white_corners_selector).hasAction(true))
                .addDescriptor(new NormalRowDescriptor(2).label("支付问题").iconResId(R.drawable.iconfont_collect).rowBg(R.drawable.common_bottom_left_tight_white_corners_selector).hasAction(true))
                .addDescriptor(new NormalRowDescriptor(3).label("投顾服务").iconResId(R.drawable.iconfont_collect).rowBg(R.drawable.common_bottom_left_tight_white_corners_selector).hasAction(true))
                .margin(25, 60, 25, 0);
        groupDescriptorList.add(groupDescriptor);
        fireFetchServiceCenterSuccess(groupDescriptorList);
    }

    private void fireFetchServiceCenterSuccess(List<GroupDescriptor> groupDescriptorList) {
        // Every observer receives the same list instance, so a change one observer makes to it is
        // visible to the others.
        for(ServiceCenterObserver observer : getObservers()) {
            observer.onFetchServiceCenterSuccess(groupDescriptorList);
        }
    }
}
