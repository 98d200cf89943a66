/*
 * Draws a ring cut into coloured arcs whose angles are proportional to the integer shares given to
 * setData. The arcs start at twelve o'clock and run clockwise. startAnimation moves progress from
 * 0 to 1 over 800 ms, and every onDraw scales each sweep by it, so all arcs grow together. While
 * isClear is set or the shares sum to zero, onDraw draws one grey full circle instead.
 */
package com.jalrovel.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.jalrovel.hq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The fund-flow ring: one arc per share (main-force out, retail out, retail in, main-force in),
 * swept in by an animation. While cleared it shows an empty grey ring.
 */
public class AnimationPercentPieView extends View {

    /**
     * Arc colours are picked by index modulo four, so a fifth share would reuse the first colour.
     */
    private static final int[] COLORS = {R.color.main_outflow, R.color.retail_outflow, R.color.retail_inflow,
            R.color.main_inflow};

    private List<Integer> data = new ArrayList<>();
    private List<String> names = new ArrayList<>();
    /**
     * Starts true, so the grey ring shows until setIsclear(false) is called.
     */
    private boolean isClear = true;
    /**
     * Fraction of each arc's sweep to draw. It starts at 1, so data drawn without startAnimation
     * appears whole.
     */
    private float progress = 1f;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public AnimationPercentPieView(Context context) {
        super(context);
    }

    public AnimationPercentPieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationPercentPieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The shares in percent and their names, in the order of the colours.
     */
    public void setData(int[] values, String[] labels) {
        data.clear();
        names.clear();
        for (int i = 0; i < values.length; i++) {
            data.add(values[i]);
            // A null labels array, or one shorter than values, gives empty names, so names stays
            // aligned index by index with data.
            names.add(labels != null && i < labels.length ? labels[i] : "");
        }
        invalidate();
    }

    public List<Integer> getData() {
        return data;
    }

    public void setIsclear(boolean isClear) {
        this.isClear = isClear;
        invalidate();
    }

    /**
     * Sweeps the arcs in from nothing.
     */
    public void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The ring is a sixth of the shorter side thick, and the oval is inset by half the stroke
        // so the stroke's outer edge meets the centred square. Example: a 300x200 view gives size
        // 200, stroke 33.3 and an oval from (66.7, 16.7) to (233.3, 183.3).
        float stroke = size / 6;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        oval.set((getWidth() - size) / 2 + stroke / 2, (getHeight() - size) / 2 + stroke / 2,
                (getWidth() + size) / 2 - stroke / 2, (getHeight() + size) / 2 - stroke / 2);
        int total = 0;
        for (int value : data) {
            total += value;
        }
        // Returning here also keeps the sweep calculation below from dividing by a zero total.
        if (isClear || total == 0) {
            paint.setColor(getResources().getColor(R.color.color_E6E6E6_one_px_divider));
            canvas.drawArc(oval, 0, 360, false, paint);
            return;
        }
        float start = -90;
        for (int i = 0; i < data.size(); i++) {
            // Example: shares 20, 30 and 50 at progress 0.5 sweep 36, 54 and 90 degrees, each arc
            // starting where the previous one ended.
            float sweep = 360f * data.get(i) / total * progress;
            paint.setColor(getResources().getColor(COLORS[i % COLORS.length]));
            canvas.drawArc(oval, start, sweep, false, paint);
            start += sweep;
        }
    }
}
