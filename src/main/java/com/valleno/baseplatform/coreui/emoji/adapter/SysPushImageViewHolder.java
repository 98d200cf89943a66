/*
 * Caches the views of a system push row with an image. Its fields match the big-image holder one
 * for one.
 */
package com.valleno.baseplatform.coreui.emoji.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.textview.UITextView;

public class SysPushImageViewHolder {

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
