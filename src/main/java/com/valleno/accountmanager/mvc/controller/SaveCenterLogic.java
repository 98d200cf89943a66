/*
 * Builds row descriptors for a screen with a login-password row and a phone-verification row, then
 * passes them to every SaveCenterObserver. initData reads the user from SignInLogic, so a user
 * must already be stored there. It assembles a single group of two rows and notifies observers
 * synchronously before returning.
 */
package com.valleno.accountmanager.mvc.controller;

import android.view.Gravity;

import com.valleno.accountmanager.R;
import com.valleno.accountmanager.mvc.observer.SaveCenterObserver;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.box.group.desciptor.GroupDescriptor;
import com.valleno.baseplatform.coreui.box.row.descriptor.OneRowDescriptor;
import com.valleno.baseplatform.coreui.util.CoreTextUitl;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;

import java.util.ArrayList;
import java.util.List;

public class SaveCenterLogic extends BaseLogic<SaveCenterObserver> {
    public static SaveCenterLogic getInstance() {
        return Singlton.getInstance(SaveCenterLogic.class);
    }

    public void initData(){
        String phone = "";
        // Uses the same masking rule as PersonInfoLogic: a number that already contains an
        // asterisk is shown unchanged, otherwise its middle digits are hidden.
        if (!SignInLogic.getInstance().getUserInfo().getMobile().contains("*"))
            phone = CoreTextUitl.mobilePhoneHiddenMiddle(SignInLogic.getInstance().getUserInfo().getMobile());
        else
            phone = SignInLogic.getInstance().getUserInfo().getMobile();

        // Both rows use label text at 15 dp and detail text at 14 dp, each converted to pixels.
        // Each also has a save_yes icon with left margin 57 and right-aligned detail text.
        List<GroupDescriptor> descriptors = new ArrayList<>();

        // 第一组
        GroupDescriptor groupDescriptor = new GroupDescriptor()
                .margin(0, 20, 0, 0)
                .addDescriptor(new OneRowDescriptor(1)
                        .iconMarginLeft(57)
                        .label("登录密码")
                        .iconResId(R.drawable.save_yes)
                        .labelTextSize(
                                DensityUtil.dpToPx(Utils.getContext().getResources(),
                                        15))
                        .detailLabeTextSize(DensityUtil.dpToPx(Utils.getContext().getResources(),
                                14))
                        .detailLabel("  修改")
                        .detailGravity(Gravity.RIGHT)
                        .hasAction(true))
                .addDescriptor(new OneRowDescriptor(2)
                        .iconMarginLeft(57)
                        .label("手机认证")
                        .iconResId(R.drawable.save_yes)
                        .labelTextSize(
                                DensityUtil.dpToPx(Utils.getContext().getResources(),
                                        15))
                        .detailLabeTextSize(DensityUtil.dpToPx(Utils.getContext().getResources(),
                                14))
                        .detailLabel(phone + "  认证")
                        .detailGravity(Gravity.RIGHT)
                        .hasAction(true));
        // The phone row's detail joins the masked number with a trailing verify label. The
        // password row shows only a change label.
        descriptors.add(groupDescriptor);

        firInitSuccess(descriptors);


    }

    private void firInitSuccess(List<GroupDescriptor> descriptors) {
        for (SaveCenterObserver observer :getObservers()){
            observer.onInitviewSuccess(descriptors);
        }
    }
}
