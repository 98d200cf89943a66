/*
 * Frame animation built in the constructor from eighteen drawables looked up by resource name,
 * each shown for 100 ms. Any level change starts playback if it is not already running, so setting
 * a level is enough to animate it.
 */
package com.valleno.baseplatform.coreui.drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.Utils;

/**
 * 图片加载动画
 */
public class ImageLoadingDrawble extends AnimationDrawable implements Animatable {
    public ImageLoadingDrawble() {
        init();
    }

    public void init() {
        int x;
        for (int i = 1; i <= 18; i++) {
            Logging.i("Mytag", "ImageLoading==========" + "loading_000" + (i >= 10 ? (i + "") : ("0" + i)));
            // Names are padded to two digits: i=7 gives loading_00007 and i=12 gives
            // loading_00012.
            x = Utils.getContext().getResources().getIdentifier("loading_000" + (i >= 10 ? (i + "") : ("0" + i)), "drawable", Utils.getContext().getPackageName());
            Drawable drawable = Utils.getContext().getResources().getDrawable(x);
            addFrame(drawable, 100);
        }
    }

    @Override
    protected boolean onLevelChange(int level) {
        Logging.i("Mytag", "加载图片进度:   level=" + level);
        if (!this.isRunning())
            this.start();
        return super.onLevelChange(level);
    }

}
