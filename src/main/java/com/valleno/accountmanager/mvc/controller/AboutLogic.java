/*
 * Singleton controller that builds the About screen menu locally and hands it to observers at
 * once. fetchAboutData makes one group of three clickable rows with icons, wraps it in a list and
 * passes it to every registered AboutObserver. Nothing is kept afterwards, so observers must be
 * registered before the call.
 */
package com.valleno.accountmanager.mvc.controller;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.observer.AboutObserver;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.NormalRowDescriptor;

import java.util.ArrayList;
import java.util.List;

public class AboutLogic extends BaseLogic<AboutObserver> {
    public static AboutLogic getInstance() {
        return Singlton.getInstance(AboutLogic.class);
    }

    public void fetchAboutData() {
        List<GroupDescriptor> groupDescriptorList = new ArrayList<GroupDescriptor>();
        // Only the first and last rows set a rowBg; the middle row keeps the default background.
        // The four margin arguments are 25, 25, 25 and 0, in the order the margin method takes
        // them.
        GroupDescriptor groupDescriptor = new GroupDescriptor()
                .addDescriptor(new NormalRowDescriptor(1).label("公司介绍")
                        .iconResId(R.drawable.about_company_introduction)
                        .rowBg(R.drawable.common_top_left_tight_white_corners_selector).hasAction(true))
                .addDescriptor(new NormalRowDescriptor(2).label("联系我们")
                        .iconResId(R.drawable.about_contact_us).hasAction(true))
                .addDescriptor(new NormalRowDescriptor(3).label("意见反馈")
                        .iconResId(R.drawable.about_agreement)
                        .rowBg(R.drawable.common_bottom_left_tight_white_corners_selector).hasAction(true))
                .margin(25, 25, 25, 0);
        groupDescriptorList.add(groupDescriptor);
        fireFetchAboutSuccess(groupDescriptorList);
    }


    private void fireFetchAboutSuccess(List<GroupDescriptor> gdl) {
        for (AboutObserver aboutObserver : getObservers()) {
            aboutObserver.onFetchAboutSuccess(gdl);
        }
    }




}
