/*
 * Turns a UserEntity into two groups of row descriptors for a profile screen and passes them
 * straight to every PersonInfoObserver. fetchPersonInfo does no network or caching work. It
 * formats each field into a display string and wraps it in a OneRowDescriptor whose 14 dp label
 * size is converted to pixels. It then notifies observers synchronously before returning.
 */
package com.valleno.accountmanager.mvc.controller;

import android.view.Gravity;

import com.valleno.accountmanager.mvc.observer.PersonInfoObserver;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.OneRowDescriptor;
import com.valleno.baseplatform.coreui.util.CoreTextUitl;
import com.valleno.domain.dto.user.UserEntity;

import java.util.ArrayList;
import java.util.List;

public class PersonInfoLogic extends BaseLogic<PersonInfoObserver> {
    public static PersonInfoLogic getInstance() {
        return Singlton.getInstance(PersonInfoLogic.class);
    }

    /**
     * mUserEntity must be non-null, with non-null mobile, name and address strings, since each is
     * dereferenced without a check.
     */
    public void fetchPersonInfo(UserEntity mUserEntity) {
        String phone = "";
        // A mobile that already contains an asterisk is treated as masked and shown as is.
        // Otherwise CoreTextUitl hides its middle digits.
        if (!mUserEntity.getMobile().contains("*"))
            phone = CoreTextUitl.mobilePhoneHiddenMiddle(mUserEntity.getMobile());
        else
            phone = mUserEntity.getMobile();
        // Group one holds a single nickname row, which shows a default label when the name is
        // empty.
        List<GroupDescriptor> descriptors = new ArrayList<>();


        // 第一组
        GroupDescriptor groupDescriptor1 = new GroupDescriptor()
                .addDescriptor(new OneRowDescriptor(11).label("昵   称")
                        .labelTextSize(DensityUtil.dpToPx(Utils.getContext().getResources(), 14))
                        .detailLabel(mUserEntity.
                                getName().length() ==
                                0 ? "萌新投手" :
                                mUserEntity.getName())
                        .detailGravity(Gravity.RIGHT)
                        .hasAction(true)
                );
        descriptors.add(groupDescriptor1);

        // 第二组
        GroupDescriptor groupDescriptor2 = new GroupDescriptor()
                .margin(0, 28, 0, 0)
                .addDescriptor(new OneRowDescriptor(21).label("性   别")
                        .labelTextSize(DensityUtil.dpToPx(Utils.getContext().getResources(), 14))
                        .detailLabel(mUserEntity.getGender() == 0L ? "请选择" : mUserEntity.getGender() == 1 ? "男" : "女")
                        .detailGravity(Gravity.RIGHT)
                        .gravity(Gravity.RIGHT)
                        .hasAction(true))
                .addDescriptor(new OneRowDescriptor(23).label("股   龄")
                        .labelTextSize(DensityUtil.dpToPx(Utils.getContext().getResources(), 14))
                        .detailLabel(mUserEntity.getGuling() == 0L ? "一年以下" : mUserEntity.getGuling() + "年").detailGravity(Gravity.RIGHT)
                        .gravity(Gravity.RIGHT)
                        .hasAction(true))
                .addDescriptor(new OneRowDescriptor(13).label("绑定手机")
                        .labelTextSize(DensityUtil.dpToPx(Utils.getContext().getResources(), 14))
                        .detailLabel(phone).detailGravity(Gravity.RIGHT)
                        .hasAction(true))
                .addDescriptor(new OneRowDescriptor(25).label("联系地址")
                        .labelTextSize(DensityUtil.dpToPx(Utils.getContext().getResources(), 14))
                        .detailLabel(mUserEntity.getAddress().length() == 0 ? "请填写" : mUserEntity.getAddress().length() > 12 ? mUserEntity.getAddress().substring(0, 12) + "..." : mUserEntity.getAddress())
                        .detailGravity(Gravity.RIGHT)
                        .gravity(Gravity.RIGHT)
                        .hasAction(true));
        // Group two has a top margin of 28 and maps its fields as follows. Gender 0 shows a
        // please-choose prompt, 1 shows male and any other value shows female. getGuling 0 shows
        // under one year, and 3 shows 3年. An empty address shows a fill-in prompt, and one longer
        // than 12 characters is cut to its first 12 plus "...", so a 15-character address shows 12
        // characters then the ellipsis.
        descriptors.add(groupDescriptor2);

        // Observers get the list within this same call, on whatever thread called fetchPersonInfo.
        fireFetchPersonInfoSuccess(descriptors);
    }

    private void fireFetchPersonInfoSuccess(List<GroupDescriptor> descriptors) {
        for (PersonInfoObserver observer : getObservers()) {
            observer.onFetchPersonInfoSuccess(descriptors);
        }
    }

}
