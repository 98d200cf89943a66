/*
 * A tab button that inflates R.layout.tab_item into itself, with an image on top and a UITextView
 * label below. Text setters pass straight through to the label. The image is set as a background
 * resource, and if that background is an AnimationDrawable it is kept in animationDrawable and
 * driven by the selection state. reset() returns that animation to its first frame.
 */
package com.valleno.baseplatform.coreui.tab;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.textview.UITextView;

/**
 * ================================================
 * <p>
 * UI button
 * <p>
 * <p>
 * ================================================
 */
public class TabItem extends LinearLayout {
    private ImageView mTopIV;
    private UITextView mBottomTV;
    private AnimationDrawable animationDrawable;

    public TabItem(Context context) {
        this(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View view = LayoutInflater.from(context).inflate(R.layout.tab_item, this);

        this.mTopIV = (ImageView) view.findViewById(R.id.top_iv);
        this.mBottomTV = (UITextView) view.findViewById(R.id.bottom_tv);
    }

    public void setTextSize(float textSize) {
        this.mBottomTV.setTextSize(textSize);
    }

    public void setText(CharSequence text) {
        this.mBottomTV.setText(text);
    }

    public void setTextColor(int color) {
        this.mBottomTV.setTextColor(color);
    }

    /**
     * The resource is applied only while no AnimationDrawable has been cached. After an animated
     * background has been captured, later calls reuse it: they start it when selected or rewind it
     * when not, and ignore resId.
     */
    public void setImageResId(int resId, boolean isSelected) {
        if (animationDrawable == null)
            mTopIV.setBackgroundResource(resId);
        // A plain image background skips this block, so no animation state is kept for static
        // icons.
        if (mTopIV.getBackground() instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) mTopIV.getBackground();
            if (isSelected)
                animationDrawable.start();
            else
                this.reset();
        }
    }

    // 动画初始化
    public void reset() {
        // Both branches end stopped on frame 0. A stopped animation is started briefly before
        // selectDrawable(0) and stop().
        if (null != animationDrawable) {
            if (animationDrawable.isRunning()) {
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
            } else {
                animationDrawable.start();
                animationDrawable.selectDrawable(0);
                animationDrawable.stop();
            }
        }
    }
}
