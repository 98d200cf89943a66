/*
 * Draws a profit curve on a TextureView with dashed axes, value labels on the left and date labels
 * along the bottom, and colors each segment by its point's colorFlag. setData stores the points
 * and caches their profit range. gotoDraw locks the surface canvas, derives pixel scales from the
 * view size and that range, then draws the axes, the curve, the labels and an optional vertical
 * touch line. Redraws come from the surface-available and size-change callbacks and from touches.
 * After a long press, moving over the plot moves the touch line and reports the matching point to
 * an onMoveListener; lifting reports the last point.
 */
package com.sz.strategy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Shader;
import android.graphics.SurfaceTexture;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;

import com.valleno.baseplatform.core.util.DensityUtil;
import com.sz.strategy.R;

import java.util.List;

public class ColorfulKLine extends TextureView implements TextureView.SurfaceTextureListener, GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {
    private Paint kLinePaint, kLineAreaPaint, linePaint, textPaint, pointLinePaint;
    private PathEffect effect;
    private List<ColorfulKlineModel> list;
    private float max;//最大值
    private float min;//最小值

    /**
     * Pixels per profit unit on the vertical axis; zero when max equals min, which puts every
     * point on the plot's bottom edge.
     */
    private float eveHeight;//单位像素点高度
    /**
     * Horizontal step between neighbouring points: plot width divided by size minus one, so the
     * first point sits on the left axis and the last on the right edge.
     */
    private float eveWidth;//单位像素宽度
    private float viewWidth, viewHeight;//控件宽高
    private onMoveListener listener;

    private float touchX, touchY;

    /**
     * Set by a long press and cleared on lift or cancel; moves redraw the touch line and call
     * doData only while it is true.
     */
    private boolean isPress = false;

    public static int DEFAULT_AXIS_TITLE_SIZE = 11;
    protected GestureDetectorCompat mDetector;

    private float lowTextHeight;//底部文字所占的高度
    private float leftTextWidth;//左侧文字所占的宽度

    public ColorfulKLine(Context context) {
        super(context);
        init(context);
    }

    public ColorfulKLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ColorfulKLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setSurfaceTextureListener(this);
        setOpaque(false);
        // Both margins are three times the axis text size in pixels; the plot takes the rest of
        // the view, right of and above them.
        lowTextHeight = DensityUtil.dip2px(context, DEFAULT_AXIS_TITLE_SIZE) * 3;
        leftTextWidth = DensityUtil.dip2px(context, DEFAULT_AXIS_TITLE_SIZE) * 3;

        linePaint = new Paint();//坐标轴画笔
        linePaint.setStrokeWidth(1);
        linePaint.setColor(getResources().getColor(R.color.chartline));
        linePaint.setStyle(Paint.Style.STROKE);

        pointLinePaint = new Paint();//点击画线
        pointLinePaint.setStrokeWidth(3);
        pointLinePaint.setColor(getResources().getColor(R.color.point_line));
        pointLinePaint.setStyle(Paint.Style.STROKE);

        kLinePaint = new Paint();//走势线画笔
        kLinePaint.setStrokeWidth(3);
        kLinePaint.setColor(getResources().getColor(R.color.smallKline));
        kLinePaint.setStyle(Paint.Style.STROKE);
        kLinePaint.setAntiAlias(true);

        kLineAreaPaint = new Paint();//走势区域画笔
        kLineAreaPaint.setStrokeWidth(2.5f);
        kLineAreaPaint.setColor(getResources().getColor(R.color.smallAreaKline));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(1);
        textPaint.setColor(getResources().getColor(R.color.text_gray));
        textPaint.setTextSize(DensityUtil.dip2px(context, DEFAULT_AXIS_TITLE_SIZE));

        effect = new DashPathEffect(new float[]{10, 3, 10, 3, 10}, 1);

        // The detector is fed from onTouchEvent, and only its long-press callback changes any
        // state.
        mDetector = new GestureDetectorCompat(this.getContext(), this);
    }

    private void gotoDraw() {
        // Serializes drawing so only one caller holds the locked canvas at a time. Scales are
        // recomputed on every draw from the current size, so a resize needs nothing extra.
        synchronized (this) {
            Canvas canvas = lockCanvas();
            // An exception while drawing, including one from a list that setData never filled, is
            // printed, and the canvas is still posted in finally.
            try {
                if (canvas != null) {
                    canvas.drawColor(Color.WHITE);
                    viewHeight = getHeight();
                    viewWidth = getWidth();
                    // For example, a plot 200 px tall with max 50 and min -50 gives 2 px per unit.
                    eveHeight = max > min ? (viewHeight - lowTextHeight) / (max - min) : 0;
                    eveWidth = (viewWidth - leftTextWidth) / (list.size() - 1);
                    // Order matters: axes first, the curve over them, then labels, and the touch
                    // line last so it stays on top.
                    drawChart(canvas);
                    drawLine(canvas);
                    drawText(canvas);
                    drawPointLine(canvas);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                unlockCanvasAndPost(canvas);
            }
        }
    }

    private void drawChart(Canvas canvas) {
        linePaint.setPathEffect(effect);
        Path pathLine = new Path();
        pathLine.moveTo(leftTextWidth, viewHeight - lowTextHeight);
        pathLine.lineTo(viewWidth, viewHeight - lowTextHeight);
        canvas.drawPath(pathLine, linePaint);

        pathLine.moveTo(leftTextWidth, 0);
        pathLine.lineTo(leftTextWidth, viewHeight - lowTextHeight);
        canvas.drawPath(pathLine, linePaint);
    }

    private void drawText(Canvas canvas) {
        for (int i = 0; i < 5; i++) {
            if (i == 4) {
                canvas.drawText("" + (int) min, 0, viewHeight - lowTextHeight, textPaint);
            } else {
                // Labels 0 to 3 step down from max by a quarter of the range each, and label 4 is
                // min at the plot bottom: max 100 and min 20 give 100, 80, 60, 40, 20. Each value
                // is truncated to int, and the upper four sit a quarter of the plot height apart,
                // with a fixed offset below the top.
                canvas.drawText("" + (int) (max + -(max - min) * i / 4), 0, DEFAULT_AXIS_TITLE_SIZE + (viewHeight - lowTextHeight) * i / 4 + 20, textPaint);
            }
        }

        // Date labels show the first seven characters of date, so each date needs at least seven
        // characters. Middle labels use index size*i/3 (9 points give indices 3 and 6) and sit at
        // 1/3 and 2/3 of the plot width.
        for (int i = 0; i < 4; i++) {
            if (i == 3) {
                // The last date is right-aligned by subtracting the width of the full date string
                // from the view width.
                canvas.drawText(list.get(list.size() - 1).date.substring(0, 7), viewWidth - textPaint.measureText(list.get(list.size() - 1).date), viewHeight - textPaint.measureText("a") * 2, textPaint);
            } else if (i == 0) {
                canvas.drawText(list.get(0).date.substring(0, 7), leftTextWidth, viewHeight - textPaint.measureText("a") * 2, textPaint);
            } else {
                canvas.drawText(list.get(list.size() * i / 3).date.substring(0, 7), leftTextWidth + (viewWidth - leftTextWidth) / 3 * i, viewHeight - textPaint.measureText("a") * 2, textPaint);
            }
        }
    }

    private void drawLine(Canvas canvas) {
        // Each segment gets its own path so it can take its own color: segment i runs from point
        // i-1 to point i and uses point i's colorFlag, while point 0 only moves the pen and draws
        // nothing.
        for (int i = 0; i < list.size(); i++) {
            Path linePath = new Path();
            if (i == 0) {
                // y is measured up from the plot bottom: with plot height 200, min -50 and
                // eveHeight 2, a profit of 0 lands at y = 200 - 50 * 2 = 100.
                linePath.moveTo(leftTextWidth, viewHeight - lowTextHeight - (float) ((list.get(i).profit - min) * eveHeight));
            } else {
                linePath.moveTo(leftTextWidth + eveWidth * (i - 1), viewHeight - lowTextHeight - (float) ((list.get(i - 1).profit - min) * eveHeight));
                linePath.lineTo(leftTextWidth + eveWidth * i, viewHeight - lowTextHeight - (float) ((list.get(i).profit - min) * eveHeight));
            }
            // colorFlag 0 picks green, 1 picks blue, and any other value picks red.
            if (list.get(i).colorFlag == 0) {//绿色
                kLinePaint.setColor(getResources().getColor(R.color.green_flag));
            } else if (list.get(i).colorFlag == 1) {//蓝色
                kLinePaint.setColor(getResources().getColor(R.color.blue_flag));
            } else {
                kLinePaint.setColor(getResources().getColor(R.color.red_flag));//红色
            }
            canvas.drawPath(linePath, kLinePaint);
        }
    }

    private void drawArea(Canvas canvas) {
        Path areaPath = new Path();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                areaPath.moveTo(leftTextWidth, viewHeight - lowTextHeight - (float) ((list.get(i).profit - min) * eveHeight));
            } else {
                areaPath.lineTo(leftTextWidth + eveWidth * i, viewHeight - lowTextHeight - (float) ((list.get(i).profit - min) * eveHeight));
            }
        }

        LinearGradient linearGradient = new LinearGradient(0, 0, 0, viewHeight - lowTextHeight, getResources().getColor(R.color.smallAreaKline), Color.parseColor("#00FFFFFF"), Shader.TileMode.CLAMP);
        kLineAreaPaint.setShader(linearGradient);
        Path areaPathOne = new Path(areaPath);
        areaPathOne.lineTo(viewWidth, viewHeight - lowTextHeight);
        areaPathOne.lineTo(leftTextWidth, viewHeight - lowTextHeight);
        canvas.drawPath(areaPathOne, kLineAreaPaint);
        areaPath.lineTo(viewWidth, viewHeight - lowTextHeight);
        areaPath.lineTo(leftTextWidth, viewHeight - lowTextHeight);
        areaPath.lineTo(leftTextWidth, viewHeight - lowTextHeight - (float) ((list.get(0).profit - min) * eveHeight));
        canvas.drawPath(areaPath, kLineAreaPaint);
    }

    private void drawPointLine(Canvas canvas) {
        // The line spans the plot height at touchX. It is held on the left axis when the finger is
        // left of it, and two pixels inside the right edge when past it.
        if (isPress) {
            if (touchX < leftTextWidth) {
                canvas.drawLine(leftTextWidth, 0, leftTextWidth, viewHeight - lowTextHeight, pointLinePaint);
            } else if (touchX > viewWidth) {
                canvas.drawLine(viewWidth - 2, 0, viewWidth - 2, viewHeight - lowTextHeight, pointLinePaint);
            } else {
                canvas.drawLine(touchX, 0, touchX, viewHeight - lowTextHeight, pointLinePaint);
            }
        }
    }

    /**
     * Stores the list as given and caches its profit range. Nothing is redrawn here, so new data
     * appears on the next surface callback or touch. The list needs at least one point.
     */
    public void setData(List<ColorfulKlineModel> list) {
        this.list = list;
        this.max = (float) getMax(list);
        this.min = (float) getMin(list);
    }

    /**
     * A linear scan seeded with the first profit, so an empty list throws; profits 3, -1, 7 give
     * max 7, and getMin gives -1.
     */
    private double getMax(List<ColorfulKlineModel> list) {
        double max = list.get(0).profit;
        for (int i = 0; i < list.size(); i++) {
            double temp = list.get(i).profit;
            max = Math.max(temp, max);
        }
        return max;
    }

    /**
     * Same scan as getMax, keeping the smaller value.
     */
    private double getMin(List<ColorfulKlineModel> list) {
        double min = list.get(0).profit;
        for (int i = 0; i < list.size(); i++) {
            double temp = list.get(i).profit;
            min = Math.min(temp, min);
        }
        return min;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                // A touch below the plot or outside the view's width returns false before the
                // detector sees it, so no long press can start there.
                if (touchX < 0 || touchX > viewWidth || touchY < 0 || touchY > (viewHeight - lowTextHeight)) {
                    return false;
                }
                if (isPress) {
                    gotoDraw();
                    if (listener != null) {
                        // Maps the finger's fraction of the plot width onto list indices and
                        // clamps to both ends. With plot width 300, 10 points and the finger 150
                        // px right of the axis, index = 0.5 * 10 = 5.
                        int index = (int) (((touchX - leftTextWidth) / (viewWidth - leftTextWidth)) * list.size());
                        if (index <= 0) {
                            index = 0;
                        } else if (index >= list.size() - 1) {
                            index = list.size() - 1;
                        }
                        listener.doData(list.get(index));
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Clearing isPress before the redraw removes the touch line; the listener then
                // gets the last point.
                isPress = false;
                gotoDraw();
                if (listener != null) {
                    listener.doCacel(list.get(list.size() - 1));
                }
                break;
        }
        // Every event that gets this far reaches the detector, which is how onLongPress fires.
        // Returning true keeps the gesture's later events coming to this view.
        mDetector.onTouchEvent(event);
        return true;
    }

    public void setOnMoveListener(onMoveListener l) {
        this.listener = l;
    }

    public interface onMoveListener {
        void doData(ColorfulKlineModel wrapper);

        void doCacel(ColorfulKlineModel wrapper);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        gotoDraw();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        gotoDraw();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the surface texture; nothing is drawn until
        // a new one is available.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {

        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        // Turns on the touch line and stops the parent from intercepting the following moves, so a
        // scrolling container can't take the gesture.
        isPress = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        gotoDraw();
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }
}
