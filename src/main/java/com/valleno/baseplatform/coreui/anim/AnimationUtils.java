/*
 * Builds 300 ms vertical slide animations measured in the view's own height, one sliding up into
 * place and one sliding down out of it.
 */
package com.valleno.baseplatform.coreui.anim;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 从底部移入、移出到底部的动画
 */
public class AnimationUtils {

    private static final long DURATION = 300;

    /**
     * 从自身下方移到原位置
     */
    public static Animation moveToViewLocation() {
        // Y runs from 1.0 to 0 of the view's own height: a 200 px tall view starts drawn 200 px
        // below its position and ends on it.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(DURATION);
        return animation;
    }

    /**
     * 从原位置移到自身下方
     */
    public static Animation moveToViewBottom(Animation.AnimationListener listener) {
        // Without setFillAfter the view is drawn at its layout position again once this ends, so
        // any hiding has to happen in the listener's end callback.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(DURATION);
        animation.setAnimationListener(listener);
        return animation;
    }
}
