/*
 * Caches the views of a received image-message row, so a recycled row is rebound without new
 * lookups: the time divider, sender avatar, name, creation time and the image.
 */
package com.valleno.baseplatform.coreui.emoji.adapter;

import android.view.View;

import com.valleno.baseplatform.coreui.imageview.ImUIImageview;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.textview.UITextView;

/**
 * 消息界面 图片消息界面
 */
public class FromImageViewHolder {

    public View mTimeDivideLine;

    public UITextView mTimeDivideTV;

    public UIImageView userAvatarIV;

    public UITextView userNameTV;

    public UITextView createTimeTV;

    public ImUIImageview imageView;

}
