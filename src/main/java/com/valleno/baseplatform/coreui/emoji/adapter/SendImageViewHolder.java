/*
 * Caches the views of a sent image-message row. Beyond the fields of the received image row, it
 * adds a progress bar and a failure sign for the send state.
 */
package com.valleno.baseplatform.coreui.emoji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valleno.baseplatform.coreui.imageview.ImUIImageview;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.textview.UITextView;

/**
 * 消息界面 图片消息界面
 */
public class SendImageViewHolder {

    public View mTimeDivideLine;

    public UITextView mTimeDivideTV;

    public UIImageView userAvatarIV;

    public UITextView userNameTV;

    public ProgressBar progressBarView;

    public ImageView sendFailedSign;

    public UITextView createTimeTV;

    public ImUIImageview imageView;

}
