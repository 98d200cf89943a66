/*
 * Plays a frame-by-frame loading animation as the view's background, starting it once in the
 * constructor.
 */
package com.valleno.baseplatform.coreui.imageview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.valleno.baseplatform.R;

public class UIGifImagesView extends AppCompatImageView {

    public UIGifImagesView(Context context) {
        this(context, (AttributeSet) null);


    }

    public UIGifImagesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public UIGifImagesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBackgroundResource(R.drawable.app_loading);
        // 获取AnimationDrawable，以设置其属性
        AnimationDrawable mAnim = null;
        // The cast needs R.drawable.app_loading to inflate as an AnimationDrawable; any other
        // drawable type throws ClassCastException here.
        mAnim = (AnimationDrawable) getBackground();
        // 开始动画
        mAnim.start();
    }
}
