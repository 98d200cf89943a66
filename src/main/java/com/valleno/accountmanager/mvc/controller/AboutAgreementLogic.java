/*
 * Singleton controller that builds the agreement menu locally and pushes it to observers
 * synchronously. getAgreementDescriptor creates one group of six clickable rows, wraps it in a
 * list and hands it to every registered AboutAgreementObserver in the same call. Nothing is
 * fetched or cached, so observers must be added before the call.
 */
package com.valleno.accountmanager.mvc.controller;

import com.valleno.accountmanager.mvc.observer.AboutAgreementObserver;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.OneRowDescriptor;

import java.util.ArrayList;
import java.util.List;

public class AboutAgreementLogic extends BaseLogic<AboutAgreementObserver> {
    public static AboutAgreementLogic getInstance() {
        return Singlton.getInstance(AboutAgreementLogic.class);
    }

    public void getAgreementDescriptor() {
        List<GroupDescriptor> groupDescriptorList = new ArrayList<GroupDescriptor>();
        // Row ids do not follow display order: id 5 is fourth and id 4 is fifth. Click handling
        // keyed on id must not assume that position equals id.
        GroupDescriptor groupDescriptor = new GroupDescriptor()
                .addDescriptor(new OneRowDescriptor(1).label("注册协议").hasAction(true))
                .addDescriptor(new OneRowDescriptor(2).label("隐私保护").hasAction(true))
                .addDescriptor(new OneRowDescriptor(3).label("风险揭示").hasAction(true))
                .addDescriptor(new OneRowDescriptor(5).label("购买协议").hasAction(true))
                .addDescriptor(new OneRowDescriptor(4).label("风险提示").hasAction(true))
                .addDescriptor(new OneRowDescriptor(6).label("直播公约").hasAction(true));
        groupDescriptorList.add(groupDescriptor);
        fireGetAfreementDescriptorSuccess(groupDescriptorList);
    }

    private void fireGetAfreementDescriptorSuccess(List<GroupDescriptor> gdl) {
        for (AboutAgreementObserver aao : getObservers()) {
            aao.onGetAgreementDescriptorSuccess(gdl);
        }
    }
}
