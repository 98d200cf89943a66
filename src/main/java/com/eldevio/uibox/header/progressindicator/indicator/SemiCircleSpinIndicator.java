/*
 * Draws a 120-degree arc over the view's bounds and spins the target view through its rotation
 * property, so the arc appears to circle. The canvas always draws the arc at the same angle, and
 * only the animator changes the orientation.
 */
package com.eldevio.uibox.header.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class SemiCircleSpinIndicator extends BaseIndicatorController {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF arcRectF = new RectF(0,0,getWidth(),getHeight());
        // The arc starts at -60 degrees, measured clockwise from the 3 o'clock direction, and
        // sweeps 120 degrees. It therefore covers -60 to 60, centred on the right edge. With
        // useCenter set to false, no radii are drawn to the centre.
        canvas.drawArc(arcRectF, -60f, 120f, false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        // The rotation is set on the target view rather than on the canvas, so draw never needs to
        // know the current angle.
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(getTarget(), "rotation",new float[]{0f,180f,360f});
        rotationAnim.setDuration(600);
        // One full turn every 600 ms until cancelled. The animator is already running when
        // returned.
        rotationAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnim.start();
        animators.add(rotationAnim);
        return animators;
    }
}
