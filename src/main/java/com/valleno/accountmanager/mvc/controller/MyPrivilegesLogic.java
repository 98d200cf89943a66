/*
 * Builds the hard-coded privileges screen in a BackForeTask. onBack creates an AdvisorEntity and
 * five identical card groups of two rows each. onFore then passes the list and the entity to every
 * MyPrivilegesObserver. The task's own fields carry the data from onBack to onFore. Nothing is
 * fetched from the network.
 */
package com.valleno.accountmanager.mvc.controller;

import android.view.Gravity;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.observer.MyPrivilegesObserver;
import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.OneRowDescriptor;
import com.valleno.domain.dto.AdvisorEntity;

import java.util.ArrayList;
import java.util.List;

public class MyPrivilegesLogic extends BaseLogic<MyPrivilegesObserver> {

    public static MyPrivilegesLogic getInstance() {
        return Singlton.getInstance(MyPrivilegesLogic.class);
    }

    public void getMyPrivilegesData() {
        new BackForeTask(true) {
            // Each call creates a new task, so runs never share these fields.
            List<GroupDescriptor> dataList = new ArrayList<>();
            AdvisorEntity advisorEntity;

            @Override
            public void onBack() {
                //投顾假数据建一个
                advisorEntity = new AdvisorEntity();
                advisorEntity.setAvatar("");
                advisorEntity.setName("苍老师");
                // Five passes give five groups with the same rows; only the first one differs.
                for (int index = 0; index < 5; index++) {
                    GroupDescriptor oneGrow = new GroupDescriptor();
                    // Only the first group gets a title, so the section header appears once, above
                    // the first card.
                    if (index == 0) {
                        oneGrow.title("订阅特权")
                                .titleColor(R.color.black);
                    }
                    // Every group holds a top row with the item label and a bottom row with an
                    // icon, a name and an expiry text on the right. The two rows use different
                    // rowBg drawables.
                    oneGrow.margin(23, 28, 23, 0)
                            .addDescriptor(new OneRowDescriptor(0)
                                    .rowBg(R.drawable.common_top_left_tight_white_corners)
                                    .label("锦囊：龙虎榜锦囊1号"))
                            .addDescriptor(new OneRowDescriptor(2)
                                    .label("林老师")
                                    .detailLabel("2016年1月23日到期")
                                    .detailGravity(Gravity.RIGHT)
                                    .iconResId(R.drawable.headimage)
                                    .iconMarginLeft(51)
                                    .detailMarginRight(20)
                                    .detailLabeTextSize(40)
                                    .detailLabelColor(R.color.text_gray)
                                    .labelTextSize(34).labelTextColor(R.color.text_gray)
                                    .rowBg(R.drawable.common_bottom_left_tight_white_corners));
                    dataList.add(oneGrow);
                }
            }

            @Override
            public void onFore() {
                // Runs after onBack, so the list is complete when the observers get it.
                firePrivailegesData(dataList, advisorEntity);
            }
        };
    }

    private void firePrivailegesData(List<GroupDescriptor> list, AdvisorEntity advisorEntity) {
        for (MyPrivilegesObserver observer : getObservers()) {
            // Every observer receives the same list and entity instances.
            observer.fetchPrivilegesData(list, advisorEntity);
        }
    }
}
