/*
 * Holds an emoji's frames as an AnimationDrawable but tracks its own frame index, which
 * APngRunnable advances. It also carries the container tag and callback that the runnable uses to
 * group and redraw it.
 */
package com.valleno.baseplatform.coreui.util.apng;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import com.valleno.baseplatform.core.util.DensityUtil;

import java.util.List;

public class AnimatedAPngDrawable extends AnimationDrawable {

    private int mCurrentIndex = 0;

    private RunAPngCallBack mAPngCallBack;

    private String containerTag = "default";

    public AnimatedAPngDrawable(List<Drawable> drawableList, Context context) {
        for (int i = 0; i < drawableList.size(); i++) {
            Drawable drawable = drawableList.get(i);
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            // Each frame is sized to a third of its intrinsic size in dp and recorded with 120 ms,
            // and the drawable itself takes the first frame's bounds.
            w = DensityUtil.dip2px(context, w / 3.0F);
            h = DensityUtil.dip2px(context, h / 3.0F);
            drawable.setBounds(0, 0, w, h);
            addFrame(drawable, 120);
            if (i == 0) {
                setBounds(0, 0, w, h);
            }
        }
    }

    public void nextFrame() {
        // The index wraps around, so with four frames index 3 goes back to 0. A drawable built
        // from an empty list throws ArithmeticException here.
        mCurrentIndex = (mCurrentIndex + 1) % getNumberOfFrames();
    }

    public int getFrameDuration() {
        return getDuration(mCurrentIndex);
    }

    public Drawable getDrawable() {
        return getFrame(mCurrentIndex);
    }

    public RunAPngCallBack getUpdateListener() {
        return mAPngCallBack;
    }

    public void setRunCallBack(RunAPngCallBack aPngCallBack) {
        mAPngCallBack = aPngCallBack;
    }


    public interface RunAPngCallBack {
        void run();
    }

    public String getContainerTag() {
        return containerTag;
    }

    public void setContainerTag(String containerTag) {
        this.containerTag = containerTag;
    }
}
