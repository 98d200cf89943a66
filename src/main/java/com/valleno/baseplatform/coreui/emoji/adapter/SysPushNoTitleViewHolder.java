package com.valleno.baseplatform.coreui.emoji.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.textview.UITextView;

/**
 * Caches the views of a system push row. It declares the same fields as the image holders, title
 * included.
 */
public class SysPushNoTitleViewHolder {

    public View mTimeDivideLine;

    public UITextView mTimeDivideTV;

    public UIImageView userAvatarIV;

    public UITextView userNameTV;

    public UITextView createTimeTV;

    public RelativeLayout rootLayout;

    public UITextView title;

    public UITextView dec;

    public UIImageView sysImage;
}
