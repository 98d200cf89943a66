/*
 * Caches the views of a sent voice-message row, so a recycled row is rebound without new lookups.
 * These are the time divider, avatar, user name, unread dot, audio layout, duration text and
 * send-state marks.
 */
package com.valleno.baseplatform.coreui.emoji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.textview.UITextView;

/**
 * 消息界面 语音消息界面
 */
public class SendAudioViewHolder {

    public View mTimeDivideLine;

    public UITextView mTimeDivideTV;

    public UIImageView mAvatarIV;

    public UITextView mUserName;

    public View notReaddotView;

    public View anttView;

    public LinearLayout audioLayout;

    public ProgressBar progressBar;  //加载

    public ImageView sendAudioFailed;   //发送失败标志

    public UITextView recordTimeTV;

}
