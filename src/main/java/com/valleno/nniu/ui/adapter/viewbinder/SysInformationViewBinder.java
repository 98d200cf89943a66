/*
 * Binds a BannerData message to the item_sys_information row. The time shows as a same-day time or
 * a full date. A bottom view appears when the next item is not of the same type, and the icon
 * follows the shared SysInformationLogic type. Whether the item has a link decides the divider,
 * the footer and, through anyPicturesBusiness, whether an intro is shown beside the optional
 * image. A tap navigates only for linked items, after sending an analytics event whose key depends
 * on the same shared type.
 */
package com.valleno.nniu.ui.adapter.viewbinder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.banner.BannerData;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.common.nniu.core.mvc.controller.ImageSwitcherLogic;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.SysInformationLogic;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SysInformationViewBinder extends ItemViewBinder<BannerData> {
    @Override
    public void bindViewHolder(BoxViewHolder helper, final BannerData item, int position) {
        super.bindViewHolder(helper, item, position);

        // create_time is taken as seconds and turned into milliseconds; the 1000L makes the
        // product a long, so 1,700,000,000 × 1000 does not overflow int.
        if (DateUtil.isSameDay(new Date().getTime(), (item.getCreate_time() * 1000L))) {
            helper.setText(R.id.information_time, "今天" + TimeUtils.TimeStamp2Date(item.getCreate_time() * 1000L, "HH:mm"));  //时间信息
        } else {
            helper.setText(R.id.information_time, TimeUtils.TimeStamp2Date(item.getCreate_time() * 1000L, "yyyy/MM/dd HH:mm"));  //时间信息
        }
        // isSameTypeWithNextValue comes from the base binder; the bottom view shows only when it
        // returns false.
        if (!isSameTypeWithNextValue()) {
            helper.setVisible(R.id.information_bottom_view, true);
        } else {
            helper.setVisible(R.id.information_bottom_view, false);
        }

        // The icon comes from the singleton's type, not from the item, so every row bound while
        // type is 98 gets icon_push and all other values give icon_message_tiny.
        helper.setImageResource(R.id.information_type_img, SysInformationLogic.getInstance().type == 98 ? R.drawable.icon_push : R.drawable.icon_message_tiny);  //类型小图片

        // In the linked branch the intro is hidden here and anyPicturesBusiness never shows it
        // there. The unlinked branch leaves intro visibility to the helper, which always shows it.
        if (TextUtils.isEmpty(item.getLink_url())) {
            helper.setVisible(R.id.information_body_line, false)
                    .setVisible(R.id.information_bottom, false);  //无链接
            anyPicturesBusiness(false, helper, item, position);
        } else {
            helper.setVisible(R.id.information_body_line, true)
                    .setVisible(R.id.information_bottom, true)
                    .setVisible(R.id.information_body_intro, false);  //有链接
            anyPicturesBusiness(true, helper, item, position);
        }


        helper.setOnClickListener(R.id.information_body, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on an item with an empty link does nothing: no analytics and no
                // navigation.
                if (!TextUtils.isEmpty(item.getLink_url())) {
                    //如果链接不为空则调用函数跳转到相应等activity
                    Map<String, Object> params = new HashMap<>();
                    if (SysInformationLogic.getInstance().type == 98) {
                        params.put("readPush", ParseJackson.parseObjectToLightString(item));
                        // The analytics payload is the whole item serialized to JSON, and the key
                        // is ZXTS_CKXQ_Click for type 98 and XTXX_CKXQ_Click otherwise.
                        BuriedPointUtils.buriedPointString(BuriedKeyConfig.ZXTS_CKXQ_Click,  ParseJackson.parseObjectToLightString(item), false);
                    } else {
                        params.put("sysMessage", ParseJackson.parseObjectToLightString(item));
                        BuriedPointUtils.buriedPointString(BuriedKeyConfig.XTXX_CKXQ_Click,  ParseJackson.parseObjectToLightString(item), false);
                    }
                    // mContext must be an Activity for this cast, and ImageSwitcherLogic gets the
                    // full item to choose its target.
                    ImageSwitcherLogic.gotoTargetActivity((Activity) mContext, item);
                }

            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_sys_information;
    }


    //有无图片的分支操作(标题，标题下的内容)
    private void anyPicturesBusiness(boolean haveLink, BoxViewHolder helper, BannerData item, int position) {
        // The title is set in all four branches. The image view is shown with its URL only when
        // device_image_url is non-empty, and is hidden otherwise so a reused row drops an earlier
        // image.
        if (haveLink) {
            //如果有链接
            if (TextUtils.isEmpty(item.getDevice_image_url())) {   //有链接无图片
                helper.setVisible(R.id.information_body_img, false)
                        .setText(R.id.information_body_title, item.getTitle());
            } else {                                                 //有链接有图片
                helper.setVisible(R.id.information_body_img, true)
                        .setImageUrl(R.id.information_body_img, item.getDevice_image_url())
                        .setText(R.id.information_body_title, item.getTitle());
            }
        } else {
            if (TextUtils.isEmpty(item.getDevice_image_url())) {   //无链接无图片
                helper.setVisible(R.id.information_body_img, false)
                        .setVisible(R.id.information_body_intro, true)
                        .setText(R.id.information_body_intro, item.getIntro())
                        .setText(R.id.information_body_title, item.getTitle());

            } else {                                                  //无链接有图片
                helper.setVisible(R.id.information_body_img, true)
                        .setImageUrl(R.id.information_body_img, item.getDevice_image_url())
                        .setVisible(R.id.information_body_intro, true)
                        .setText(R.id.information_body_intro, item.getIntro())
                        .setText(R.id.information_body_title, item.getTitle());
            }
        }


    }
}
