/*
 * Builds the advisor introduction screen as three display groups and hands them to
 * AdvisorIntroduceObserver listeners. The first group holds three left/right label rows, the
 * second one top/bottom text row, and the third a tag row with six tags. All values are fixed
 * strings. The list is built and delivered on the calling thread with no background task or
 * network request.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.RightLeftLableDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.TagRowDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.TopBottomLableDescriptor;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.observer.AdvisorIntroduceObserver;

import java.util.ArrayList;
import java.util.List;

public class AdvisorIntroduceLogic extends BaseLogic<AdvisorIntroduceObserver> {
    
    public static AdvisorIntroduceLogic getInstance() {
        return Singlton.getInstance(AdvisorIntroduceLogic.class);
    }

    public void fetchAdvisorIntroduceDetail() {

        // Group order in this list is the order observers receive.
        List<GroupDescriptor> mGroupDescriptorList = new ArrayList<>();

        GroupDescriptor firstGroupDescriptor = new GroupDescriptor();

        // The group uses the rounded white background. The first and last of its three rows get
        // their own corner drawables and the middle row keeps the default background.
        firstGroupDescriptor.groupBg(R.drawable.common_white_corners_bg).margin(23, 57, 23, 0)

                .addDescriptor(new RightLeftLableDescriptor(1).leftLabel("持牌投顾")

                        .rightLabel("MOD1234567").rowBg(R.drawable.common_top_left_tight_white_corners))

                .addDescriptor(new RightLeftLableDescriptor(2).leftLabel("从业年限")

                        .rightLabel("1年"))
                .addDescriptor(new RightLeftLableDescriptor(3).leftLabel("签约到期")

                        .rightLabel("2016年6月28日").rowBg(R.drawable.common_bottom_left_tight_white_corners));


        mGroupDescriptorList.add(firstGroupDescriptor);

        // The second group has a smaller second margin value than the first (28 against 57) and
        // holds a single top/bottom label row.
        GroupDescriptor secondGroupDescriptor = new GroupDescriptor().groupBg(R.drawable.common_white_corners_bg).margin(23, 28, 23, 0)
                
                .addDescriptor(new TopBottomLableDescriptor(4).topLabel("简介")

                        .bottomLabel("东莞证券东莞证券首席分析师东莞证券首席分析师东莞证券首席分析师东莞证券首席分析师东莞证券首席分析师东莞证券首席分析师首席分析师"));

        mGroupDescriptorList.add(secondGroupDescriptor);

        // Built in two steps because its row is added only after the tag list below is filled.
        GroupDescriptor tagGroupDescriptor = new GroupDescriptor();
        tagGroupDescriptor.groupBg(R.drawable.common_white_corners_bg).margin(23, 28, 23, 0);

        List<String> mTagList = new ArrayList<>();

        mTagList.add("短平快");
        mTagList.add("擅长短线");
        mTagList.add("擅长短线板块");
        mTagList.add("火影忍者");
        mTagList.add("侠岚");
        mTagList.add("秦时明月");

        // The numbers passed to the row descriptors run from 1 to 5 across all three groups, with
        // no repeats.
        tagGroupDescriptor.addDescriptor(new TagRowDescriptor(5).tagDataList(mTagList).title("标签"));

        mGroupDescriptorList.add(tagGroupDescriptor);


        // Observers are notified synchronously, before this method returns.
        fireFetchAdvisorIntroduceDetail(mGroupDescriptorList);

    }

    private void fireFetchAdvisorIntroduceDetail(List<GroupDescriptor> groupDescriptorList) {

        for (AdvisorIntroduceObserver mAdvisorIntroduceObserver : getObservers()) {

            mAdvisorIntroduceObserver.onFetchAdvisorIntroduceSuccess(groupDescriptorList);

        }

    }
}
