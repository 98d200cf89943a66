/*
 * Caches every view of a received text-message row, so the adapter fills a recycled row without
 * new lookups. These are the time divider, avatar, name, send time, content, send progress and
 * failure marks, and a response layout with its text.
 */
package com.valleno.baseplatform.coreui.emoji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.textview.UIIMTextView;
import com.valleno.baseplatform.coreui.textview.UITextView;

/**
 * 消息界面 文本消息界面
 */
public class FromTxtViewHolder {

    public View mTimeDivideLine;

    public UITextView mTimeDivideTV;

    public UIImageView mAvatarIV;

    public UITextView mChatTextInUserNameTV;

    public UITextView mChatTextInSendTimeTV;

    public UIIMTextView mContentTV;

    public ProgressBar mSendProgressBar;

    public ImageView mSendFailedIV;

    public View mResponseLayout;

    public UIIMTextView mResponseTV;

}
