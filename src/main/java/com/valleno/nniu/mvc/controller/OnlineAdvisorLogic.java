/*
 * Builds the row descriptors for an advisor profile screen from an AdvisorEntity, with no network
 * call, and hands them to every registered observer. The type string picks the layout. SALE_TYPE
 * gives two groups, ADVISOR_TYPE gives three groups that include a tag row, and any other value
 * sends an empty list. Observers are called directly on the caller's thread, and no state is kept
 * between calls.
 */
package com.valleno.nniu.mvc.controller;

import android.view.Gravity;
import android.view.View;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.OneRowDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.TagRowDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.TopBottomLableDescriptor;
import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.observer.OnLineAdvisorObserver;

import java.util.ArrayList;
import java.util.List;

public class OnlineAdvisorLogic extends BaseLogic<OnLineAdvisorObserver>{
    public static OnlineAdvisorLogic getInstance(){
        return Singlton.getInstance(OnlineAdvisorLogic.class);
    }

    /**
     * These keys are public, non-final statics, and fetchOnLineAdvisorInfo compares type with
     * their current values using equals.
     */
    public static String SALE_TYPE ="sale_type";
    public static String ADVISOR_TYPE ="advisor_type";

    /**
     * type must be non-null because equals is called on it. advisorEntity is read only in the two
     * matching branches, so with an unmatched type it is never touched.
     */
    public   void fetchOnLineAdvisorInfo(String type, AdvisorEntity advisorEntity) {
        List<GroupDescriptor> groupDescriptorList = new ArrayList<>();
        if (type.equals(SALE_TYPE)){
            // In the sales layout the title row uses getLevel_name and the institution comes from
            // the entity. The second group holds getIntro as the introduction text.
            GroupDescriptor firstGroupDescriptor = new GroupDescriptor().margin(0, 28, 0, 0).addDescriptor(new OneRowDescriptor(11).label("职称")
                    .detailLabel(advisorEntity.getLevel_name()).detailGravity(Gravity.RIGHT).hasAction(false).rowBg(R.drawable.common_bottom_left_tight_white_corners).gravity(Gravity.RIGHT)
                    .actionVisibility(View.GONE))
                    .addDescriptor(new OneRowDescriptor(12).label("从业资格").detailLabel(advisorEntity.getQcer()).detailGravity(Gravity.RIGHT).hasAction(false).gravity(Gravity.RIGHT).actionVisibility(View.GONE))
                    .addDescriptor(new OneRowDescriptor(15).label("所属机构").detailLabel(advisorEntity.getInstitution()).detailGravity(Gravity.RIGHT).hasAction(false));

            GroupDescriptor scondGroupDescriptor = new GroupDescriptor().margin(0, 28, 0, 0).addDescriptor(new TopBottomLableDescriptor(14).topLabel("介绍").bottomLabel(advisorEntity.getIntro()));
           groupDescriptorList.add(firstGroupDescriptor);
           groupDescriptorList.add(scondGroupDescriptor);
        }else if (type.equals(ADVISOR_TYPE)){
            // The tag texts are fixed strings built anew on each call; none of them come from
            // advisorEntity.
            List<String> tag = new ArrayList<>();
            tag.add("短平快");
            tag.add("擅长短线");
            tag.add("擅长短线板块");
            tag.add("短平块");
            GroupDescriptor firstGroupDescriptor = new GroupDescriptor().margin(0, 28, 0, 0).addDescriptor(new OneRowDescriptor(11).label("职称")
                    .detailLabel(advisorEntity.getPosition()).detailGravity(Gravity.RIGHT).hasAction(false))
                    .addDescriptor(new OneRowDescriptor(12).label("从业资格").detailLabel(advisorEntity.getQcer()).detailGravity(Gravity.RIGHT).hasAction(false).gravity(Gravity.RIGHT).actionVisibility(View.GONE))
                    .addDescriptor(new OneRowDescriptor(13).label("工号").detailLabel(advisorEntity.getJob_number()+"").detailGravity(Gravity.RIGHT).hasAction(false))
                    .addDescriptor(new OneRowDescriptor(14).label("所属机构").detailLabel("示例机构").detailGravity(Gravity.RIGHT).hasAction(false));

            GroupDescriptor scondGroupDescriptor = new GroupDescriptor().margin(0, 28, 0, 0).addDescriptor(new TopBottomLableDescriptor(15).topLabel("介绍").bottomLabel(advisorEntity.getDescription()));

            GroupDescriptor thridGroupDescriptor = new GroupDescriptor().margin(0, 28, 0, 0).addDescriptor(new TagRowDescriptor(16).title("标签").tagDataList(tag));
            groupDescriptorList.add(firstGroupDescriptor);
            groupDescriptorList.add(scondGroupDescriptor);
            groupDescriptorList.add(thridGroupDescriptor);

        }
        // This runs for every type, so observers are notified even when no layout matched; in that
        // case the list is empty.
        fireFetchOnlineAdvisorSuccess(groupDescriptorList);
    }

    private void fireFetchOnlineAdvisorSuccess(List<GroupDescriptor> groupDescriptorList) {
        for (OnLineAdvisorObserver observer: getObservers()){
            observer.onFetchPersonInfoSuccess(groupDescriptorList);
        }
    }
}
