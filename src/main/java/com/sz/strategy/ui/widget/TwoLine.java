/*
 * Draws a two-series line chart on a TextureView and shows a crosshair with value and date labels
 * while a long press lasts. setData fixes the shared value range and point count, and every redraw
 * runs through drawAll: it locks the canvas, paints the background, dashed axes, corner labels,
 * legend, the series and then the crosshair, and posts the frame. Redraws happen when the surface
 * becomes available or is resized, on a long press, on moves while the long press lasts, and when
 * the finger lifts, which clears the crosshair. touchX, touchY and isLongPress are the state that
 * the touch handlers share with drawPointLine. setData should run before the first draw, or
 * drawing stops at the date labels and only the exception is logged.
 */
package com.sz.strategy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.SurfaceTexture;
import android.support.v4.view.GestureDetectorCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.sz.strategy.R;

import java.util.Collections;
import java.util.List;

public class TwoLine extends TextureView implements TextureView.SurfaceTextureListener, GestureDetector.OnGestureListener, ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Static, so init in any instance overwrites it for every instance. After init it holds 12dp
     * in pixels (T below) and sizes the text, the legend marks, the label boxes and the bottom
     * band, which is 2T tall.
     */
    public static int DEFAULT_AXIS_TITLE_SIZE = 12;//底部文字间距
    private List<Float> listOne;//第一条线
    private List<Float> listTwo;//第二条线
    private List<String> date;//x轴日期
    private float eveWidth = 0; //单元格宽
    private float eveHeight = 0; //单元格高

    private float max = 0;//最大值
    private float min = 0;//最小值
    /**
     * Point count of the longer list. It is held as a float so it goes straight into the x-step
     * and touch-index arithmetic.
     */
    private float maxSize = 0;//最大个数

    private Paint chartPaint;
    private Paint oneLinePaint;
    private Paint twoLinePaint;
    private Paint reactAreaPaint;
    private Paint arePaint;
    private Paint touchPaint;//十字线颜色
    private Paint zhuPaint;//图例颜色
    private PathEffect effect;//坐标轴虚线效果
    private float touchX = 0;
    private float touchY = 0;
    private boolean showDetailsX = false;
    private boolean showDetailsY = false;
    private Paint textPaint;
    /**
     * Set by setShowLine. 0 draws both series and a two-entry legend, 1 draws only listOne and one
     * legend entry, and any other value draws both series with no legend.
     */
    private int flag = 0;
    protected GestureDetectorCompat mDetector;
    private boolean isLongPress = false;
    /**
     * Plot height from the last draw, kept so getNowData can map a touch y back to a value.
     */
    private int fheight;

    public TwoLine(Context context) {
        super(context);
        init();
    }

    public TwoLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TwoLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        setSurfaceTextureListener(this);
        setOpaque(false);
        // Must be set before the paints below, which take their text size and legend stroke width
        // from it.
        DEFAULT_AXIS_TITLE_SIZE = DensityUtil.dip2px(getContext(), 12);

        chartPaint = new Paint();
        chartPaint.setColor(getResources().getColor(R.color.two_line_axis_color));
        chartPaint.setStrokeWidth(2);
        chartPaint.setStyle(Paint.Style.STROKE);

        oneLinePaint = new Paint();
        oneLinePaint.setColor(getResources().getColor(R.color.second_line_color));
        oneLinePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
        oneLinePaint.setAntiAlias(true);

        twoLinePaint = new Paint();
        twoLinePaint.setColor(getResources().getColor(R.color.first_line_color));
        twoLinePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 1));
        twoLinePaint.setAntiAlias(true);

        touchPaint = new Paint();
        touchPaint.setColor(getResources().getColor(R.color.cross_line_color));
        touchPaint.setStrokeWidth(4);

         textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStrokeWidth(1);
        textPaint.setColor(getResources().getColor(R.color.twoline_txt_color));
        textPaint.setTextSize(DEFAULT_AXIS_TITLE_SIZE - 2);

        // The stroke width of T turns each short vertical legend line into a filled block T wide.
        zhuPaint = new Paint();
        zhuPaint.setStrokeWidth(DEFAULT_AXIS_TITLE_SIZE);


        arePaint = new Paint();
        arePaint.setColor(getResources().getColor(R.color.second_line_color));
        arePaint.setStyle(Paint.Style.STROKE);
        arePaint.setStrokeWidth(2);

        // An opaque white fill paints each crosshair label box first, so the lines under it are
        // hidden before arePaint draws the outline.
        reactAreaPaint = new Paint();
        reactAreaPaint.setStyle(Paint.Style.FILL);
        reactAreaPaint.setStrokeWidth(1);
        reactAreaPaint.setColor(Color.WHITE);

        this.effect = new DashPathEffect(new float[]{10, 3, 10, 3, 10}, 1);
        chartPaint.setPathEffect(effect);

        // This view is the gesture listener. Only onLongPress acts; the other callbacks return
        // false or do nothing.
        mDetector = new GestureDetectorCompat(getContext(), this);

    }

    private void gotoDraw(){
        drawAll();
    }

    /**
     * Synchronized so that lockCanvas/unlockCanvasAndPost pairs from different callers cannot
     * interleave. The steps run in painting order, so each later layer covers the earlier ones.
     */
    private void drawAll() {
        synchronized (TwoLine.this) {
            Canvas canvas = lockCanvas();

            try {
                // lockCanvas gives null when no surface is ready, for example before
                // onSurfaceTextureAvailable.
                if (null == canvas) {
                    return;
                }
                canvas.drawColor(Color.WHITE);
                int heightt = getHeight();
                // Reserves a 2T band at the bottom for the date labels and the legend; everything
                // above it is the plot area.
                int viewHeight = heightt-DEFAULT_AXIS_TITLE_SIZE*2;
                int viewWidth = getWidth();

                // The x step between points spreads the longest list over the full width. With a
                // viewWidth of 1000 and a maxSize of 11, each step is 100 px, and point 10 sits at
                // x = 1000.
                eveWidth = (float) viewWidth / (maxSize - 1);
                eveHeight = (float) viewHeight / ((max - min));
                fheight = viewHeight;
                drawChart(canvas, viewHeight, viewWidth);

                drawText(canvas,viewHeight,viewWidth);

                drawOneLine(canvas, viewHeight, viewWidth);

                // Mode 1 shows only the first series, so listTwo is skipped.
                if (flag!=1){
                    drawTwoLine(canvas, viewHeight, viewWidth);
                }

                // Drawn last so the crosshair and its label boxes sit on top of both series.
                drawPointLine(canvas, viewHeight, viewWidth);

            } catch (Exception e) {
                e.printStackTrace();
                Logging.e("eldevio_mumu", e.getMessage());
            } finally {
                unlockCanvasAndPost(canvas);
            }
        }
    }

    private void drawText(Canvas canvas,int viewHeight,int viewWidth){
        // The first date is left-aligned at x = 0. The last date is right-aligned by subtracting
        // its measured width from viewWidth.
        canvas.drawText(date.get(0),0,viewHeight+DEFAULT_AXIS_TITLE_SIZE*1.5f,textPaint);
        canvas.drawText(date.get(date.size()-1),viewWidth-textPaint.measureText(date.get(date.size()-1)),viewHeight+DEFAULT_AXIS_TITLE_SIZE*1.3f,textPaint);
        // The max value is drawn at the top-left and the min value just above the x axis, both
        // formatted by DoubleToPercentformat.
        canvas.drawText(DoubleToPercentformat.getPercentFormat(max, 8, 2),0 + DEFAULT_AXIS_TITLE_SIZE/2, 0 + DEFAULT_AXIS_TITLE_SIZE,textPaint);
        canvas.drawText(DoubleToPercentformat.getPercentFormat(min, 8, 2),0+DEFAULT_AXIS_TITLE_SIZE/2, viewHeight - DEFAULT_AXIS_TITLE_SIZE/2,textPaint);
        // Legend entries sit in the bottom band near the center. Every offset is a multiple of T,
        // computed in int arithmetic.
        if (flag==0) {
            canvas.drawText("沪深300", viewWidth / 2 - DEFAULT_AXIS_TITLE_SIZE * 5 / 2, viewHeight + DEFAULT_AXIS_TITLE_SIZE * 1.5f, textPaint);
            canvas.drawText("策略", viewWidth / 2 + DEFAULT_AXIS_TITLE_SIZE * 6 / 2, viewHeight + DEFAULT_AXIS_TITLE_SIZE * 1.5f, textPaint);
            zhuPaint.setColor(getResources().getColor(R.color.first_line_color));
            // Each mark is a vertical stroke from viewHeight+T+15 up to viewHeight+T/2+15 with a
            // stroke width of T. first_line_color is the color of twoLinePaint, so this left mark
            // stands for listTwo and the right mark for listOne.
            canvas.drawLine(viewWidth / 2 - DEFAULT_AXIS_TITLE_SIZE * 7 / 2, viewHeight + DEFAULT_AXIS_TITLE_SIZE * 1f + 15, viewWidth / 2 - DEFAULT_AXIS_TITLE_SIZE * 7 / 2, viewHeight + DEFAULT_AXIS_TITLE_SIZE * .5f + 15, zhuPaint);
            zhuPaint.setColor(getResources().getColor(R.color.second_line_color));
            canvas.drawLine(viewWidth / 2 + DEFAULT_AXIS_TITLE_SIZE * 4 / 2, viewHeight + DEFAULT_AXIS_TITLE_SIZE * 1f + 15, viewWidth / 2 + DEFAULT_AXIS_TITLE_SIZE * 4 / 2, viewHeight + DEFAULT_AXIS_TITLE_SIZE * .5f + 15, zhuPaint);
        }else if (flag==1){
            canvas.drawText("策略",viewWidth/2-DEFAULT_AXIS_TITLE_SIZE*2/2, viewHeight + DEFAULT_AXIS_TITLE_SIZE*1.5f ,textPaint);
            zhuPaint.setColor(getResources().getColor(R.color.second_line_color));
            canvas.drawLine(viewWidth/2-DEFAULT_AXIS_TITLE_SIZE*4/2,viewHeight + DEFAULT_AXIS_TITLE_SIZE*1f+15,viewWidth/2-DEFAULT_AXIS_TITLE_SIZE*4/2,viewHeight + DEFAULT_AXIS_TITLE_SIZE*.5f+15,zhuPaint);
        }
    }

    private void drawChart(Canvas canvas, int viewHeight, int viewWidth) {

        Path pathLineY = new Path();
        // x = 1 keeps the 2-px axis stroke inside the view instead of half off the left edge.
        pathLineY.moveTo(1, viewHeight);
        pathLineY.lineTo(1, 0);
        canvas.drawPath(pathLineY, chartPaint);


        Path pathLineX = new Path();
        pathLineX.moveTo(1, viewHeight);
        pathLineX.lineTo(viewWidth, viewHeight);
        canvas.drawPath(pathLineX, chartPaint);
    }

    /**
     * Draws one segment from point i-1 to point i for each i. y = viewHeight -
     * (v-min)/(max-min)*viewHeight; with max 0.2, min -0.1 and viewHeight 300, v = 0 maps to y =
     * 200. A list shorter than maxSize ends before the right edge.
     */
    private void drawOneLine(Canvas canvas, int viewHeight, int viewWidth) {
        if (listOne == null || listOne.size() == 0) return;
        for (int i = 0; i < listOne.size(); i++) {
            float startX, starty, stopx, stopy;
            // The first point has no predecessor, so a zero-length segment is drawn at it.
            if (i == 0) {
                startX = eveWidth * i;
                starty = viewHeight - (((listOne.get(i) - min) / (max - min)) * viewHeight);
                stopx = eveWidth * i;
                stopy = viewHeight - (((listOne.get(i) - min) / (max - min)) * viewHeight);
            } else {
                startX = eveWidth * (i - 1);
                starty = viewHeight - (((listOne.get(i - 1) - min) / (max - min)) * viewHeight);
                stopx = eveWidth * i;
                stopy = viewHeight - (((listOne.get(i) - min) / (max - min)) * viewHeight);
            }
            canvas.drawLine(startX, starty, stopx, stopy, oneLinePaint);
        }

    }

    /**
     * Same mapping as drawOneLine with the same min and max, so both series share one vertical
     * scale.
     */
    private void drawTwoLine(Canvas canvas, int viewHeight, int viewWidth) {
        if (listTwo == null || listTwo.size() == 0) return;
        for (int i = 0; i < listTwo.size(); i++) {
            float startX, starty, stopx, stopy;
            if (i == 0) {
                startX = eveWidth * i;
                starty = viewHeight - (((listTwo.get(i) - min) / (max - min)) * viewHeight);
                stopx = eveWidth * i;
                stopy = viewHeight - (((listTwo.get(i) - min) / (max - min)) * viewHeight);
            } else {
                startX = eveWidth * (i - 1);
                starty = viewHeight - (((listTwo.get(i - 1) - min) / (max - min)) * viewHeight);
                stopx = eveWidth * i;
                stopy = viewHeight - (((listTwo.get(i) - min) / (max - min)) * viewHeight);
            }
            canvas.drawLine(startX, starty, stopx, stopy, twoLinePaint);
        }
    }
    private void drawPointLine(Canvas canvas, int viewHeight, int viewWidth) {
        //竖直十字线

        if (isLongPress){
            // Converts touchX to a fractional point index. With touchX 437, viewWidth 1000 and
            // maxSize 11, xNum is 4.37; the floor of 4 snaps the crosshair to x = 400.
            double xNum= touchX/viewWidth*(maxSize - 1);
            int i= (int) Math.ceil(xNum);
            int floor= (int) Math.floor(xNum);
            // Clamps the index to [0, maxSize-1] so the later lookup in date stays within the
            // point range.
            if (floor >= maxSize-1){
                floor = (int) (maxSize - 1);
            }
            if (floor<0){
                floor=0;
            }
            Log.e("floor",floor+"");

            float lowY = 0;
            // Clamps the finger's y to the plot area [0, viewHeight] so the horizontal line and
            // its value never fall in the bottom band.
            if (touchY < 0) {
                lowY = 0;
            } else if (touchY > (getHeight()-DEFAULT_AXIS_TITLE_SIZE*2)) {
                lowY = getHeight()-DEFAULT_AXIS_TITLE_SIZE*2;
            } else {
                lowY = touchY;
            }
            if (floor<0){
               canvas.drawLine(0,0,0,viewHeight-DEFAULT_AXIS_TITLE_SIZE,touchPaint);
            }else if (floor>maxSize-1){
                canvas.drawLine(viewWidth,0,viewWidth,viewHeight-DEFAULT_AXIS_TITLE_SIZE,touchPaint);
            }else {
                // The vertical line stops T above the x axis, where the date box is drawn.
                canvas.drawLine(eveWidth*floor,0,eveWidth*floor,viewHeight-DEFAULT_AXIS_TITLE_SIZE,touchPaint);
            }

            //水平十字线
            if (touchX>viewWidth/2) {
                // The box is centered on lowY when a T-tall box fits. Otherwise it is pinned to
                // the top edge when near the top, or to the axis in the remaining cases.
                if (lowY > DEFAULT_AXIS_TITLE_SIZE/2 && lowY < viewHeight - DEFAULT_AXIS_TITLE_SIZE/2) {
                    canvas.drawRect(0 , lowY - DEFAULT_AXIS_TITLE_SIZE/2,  DEFAULT_AXIS_TITLE_SIZE*5, lowY +DEFAULT_AXIS_TITLE_SIZE /2, reactAreaPaint);
                    canvas.drawRect(0 , lowY - DEFAULT_AXIS_TITLE_SIZE/2,  DEFAULT_AXIS_TITLE_SIZE*5, lowY +DEFAULT_AXIS_TITLE_SIZE /2, arePaint);
                    // getNowData turns the clamped y back into a chart value. Each baseline is 3
                    // px above the box bottom so the text sits inside the box.
                    canvas.drawText(DoubleToPercentformat.getPercentFormat(getNowData(lowY), 8, 2), 0, lowY + DEFAULT_AXIS_TITLE_SIZE / 2 - 3, textPaint);
                    canvas.drawLine(DEFAULT_AXIS_TITLE_SIZE*5, lowY, viewWidth,lowY, touchPaint);
                } else if (lowY < DEFAULT_AXIS_TITLE_SIZE/2) {
                    canvas.drawRect(0 , 0,  DEFAULT_AXIS_TITLE_SIZE*5, DEFAULT_AXIS_TITLE_SIZE, reactAreaPaint);
                    canvas.drawRect(0 , 0,  DEFAULT_AXIS_TITLE_SIZE*5, DEFAULT_AXIS_TITLE_SIZE, arePaint);
                    canvas.drawText(DoubleToPercentformat.getPercentFormat(getNowData(lowY), 8, 2), 0, DEFAULT_AXIS_TITLE_SIZE - 3, textPaint);
                    canvas.drawLine(DEFAULT_AXIS_TITLE_SIZE*5, lowY, viewWidth,lowY, touchPaint);
                } else {
                    canvas.drawRect(0 , viewHeight - DEFAULT_AXIS_TITLE_SIZE,  DEFAULT_AXIS_TITLE_SIZE*5, viewHeight, reactAreaPaint);
                    canvas.drawRect(0 , viewHeight - DEFAULT_AXIS_TITLE_SIZE,  DEFAULT_AXIS_TITLE_SIZE*5, viewHeight, arePaint);
                    canvas.drawText(DoubleToPercentformat.getPercentFormat(getNowData(lowY), 8, 2), 0, viewHeight - 3, textPaint);
                    canvas.drawLine(DEFAULT_AXIS_TITLE_SIZE*5, lowY, viewWidth,lowY, touchPaint);
                }
            }else {
                if (lowY > DEFAULT_AXIS_TITLE_SIZE/2 && lowY < viewHeight - DEFAULT_AXIS_TITLE_SIZE/2) {
                    canvas.drawRect(viewWidth - DEFAULT_AXIS_TITLE_SIZE*5 , lowY - DEFAULT_AXIS_TITLE_SIZE/2,  viewWidth, lowY +DEFAULT_AXIS_TITLE_SIZE /2, reactAreaPaint);
                    canvas.drawRect(viewWidth - DEFAULT_AXIS_TITLE_SIZE*5 , lowY - DEFAULT_AXIS_TITLE_SIZE/2,  viewWidth, lowY +DEFAULT_AXIS_TITLE_SIZE /2, arePaint);
                    canvas.drawText(DoubleToPercentformat.getPercentFormat(getNowData(lowY), 8, 2), viewWidth - DEFAULT_AXIS_TITLE_SIZE*5, lowY + DEFAULT_AXIS_TITLE_SIZE / 2 - 3, textPaint);
                    canvas.drawLine( 0,lowY,viewWidth - DEFAULT_AXIS_TITLE_SIZE*5,lowY , touchPaint);
                } else if (lowY < DEFAULT_AXIS_TITLE_SIZE/2){
                    canvas.drawRect(viewWidth - DEFAULT_AXIS_TITLE_SIZE*5 , (float)0,  viewWidth, DEFAULT_AXIS_TITLE_SIZE, reactAreaPaint);
                    canvas.drawRect(viewWidth - DEFAULT_AXIS_TITLE_SIZE*5 , (float)0,  viewWidth, DEFAULT_AXIS_TITLE_SIZE, arePaint);
                    canvas.drawText(DoubleToPercentformat.getPercentFormat(getNowData(lowY), 8, 2), viewWidth - DEFAULT_AXIS_TITLE_SIZE*5, DEFAULT_AXIS_TITLE_SIZE - 3, textPaint);
                    canvas.drawLine( 0,lowY,viewWidth - DEFAULT_AXIS_TITLE_SIZE*5,lowY, touchPaint);
                } else {
                    canvas.drawRect(viewWidth - DEFAULT_AXIS_TITLE_SIZE*5 , viewHeight - DEFAULT_AXIS_TITLE_SIZE,  viewWidth, viewHeight, reactAreaPaint);
                    canvas.drawRect(viewWidth - DEFAULT_AXIS_TITLE_SIZE*5 , viewHeight - DEFAULT_AXIS_TITLE_SIZE,  viewWidth, viewHeight, arePaint);
                    canvas.drawText(DoubleToPercentformat.getPercentFormat(getNowData(lowY), 8, 2), viewWidth - DEFAULT_AXIS_TITLE_SIZE*5, viewHeight - 3, textPaint);
                    canvas.drawLine( 0,lowY,viewWidth - DEFAULT_AXIS_TITLE_SIZE*5,lowY, touchPaint);

                }
            }


            // The date box is 6T wide, centered on the snapped x when it fits; otherwise it is
            // pinned to the left or right edge.
            if (floor * eveWidth > DEFAULT_AXIS_TITLE_SIZE*3 && floor * eveWidth < viewWidth - 3* DEFAULT_AXIS_TITLE_SIZE) {
                canvas.drawRect(floor * eveWidth - 3* DEFAULT_AXIS_TITLE_SIZE, viewHeight - DEFAULT_AXIS_TITLE_SIZE, floor * eveWidth + 3* DEFAULT_AXIS_TITLE_SIZE, viewHeight, reactAreaPaint);
                canvas.drawRect(floor * eveWidth - 3* DEFAULT_AXIS_TITLE_SIZE, viewHeight - DEFAULT_AXIS_TITLE_SIZE, floor * eveWidth + 3* DEFAULT_AXIS_TITLE_SIZE, viewHeight, arePaint);
                canvas.drawText(date.get(floor), floor * eveWidth - 3* DEFAULT_AXIS_TITLE_SIZE+5, viewHeight , textPaint);

            } else if (floor * eveWidth < 3* DEFAULT_AXIS_TITLE_SIZE) {
                canvas.drawRect((float) (0), viewHeight - DEFAULT_AXIS_TITLE_SIZE, (float) (6* DEFAULT_AXIS_TITLE_SIZE), viewHeight, reactAreaPaint);
                canvas.drawRect((float) (0), viewHeight - DEFAULT_AXIS_TITLE_SIZE, (float) (6* DEFAULT_AXIS_TITLE_SIZE), viewHeight, arePaint);
                // Within 2 px of the left edge the first date is shown directly.
                if (touchX < 2) {
                    canvas.drawText(date.get(0), (float) (5), viewHeight, textPaint);
                } else {
                    canvas.drawText(date.get(floor), (float) (5), viewHeight , textPaint);
                }
            } else {
                canvas.drawRect(viewWidth - 6* DEFAULT_AXIS_TITLE_SIZE, viewHeight - DEFAULT_AXIS_TITLE_SIZE, viewWidth, viewHeight, reactAreaPaint);
                canvas.drawRect(viewWidth - 6* DEFAULT_AXIS_TITLE_SIZE, viewHeight - DEFAULT_AXIS_TITLE_SIZE, viewWidth, viewHeight, arePaint);
                // Within 2 px of the right edge the date at index maxSize-1 is shown, so date
                // needs at least maxSize entries.
                if (touchX > viewWidth - 2) {
                    canvas.drawText(date.get((int) (maxSize - 1)), (float) (viewWidth - 6* DEFAULT_AXIS_TITLE_SIZE+5), viewHeight , textPaint);
                } else {
                    canvas.drawText(date.get(floor), (float) (viewWidth - 6* DEFAULT_AXIS_TITLE_SIZE+5), viewHeight , textPaint);
                }
            }
        }

    }

    /**
     * data
     *
     * @param listOne 第一条线数据
     * @param listTwo 第二条线数据
     * @param date    x轴周期
     */
    public void setData(List<Float> listOne, List<Float> listTwo, List<String> date) {
        // Keeps the given lists and computes the range and point count, but does not redraw; the
        // next surface callback or touch redraw shows the data.
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.date = date;
        // min and max come from both lists together, so both lines share one scale.
        this.max = getMaxNum(listOne, listTwo);
        this.min = getMinNum(listOne, listTwo);
        this.maxSize = getMaxSize(listOne, listTwo);
    }

    /**
     * 求得两条线的最大值
     */
    private float getMaxNum(List<Float> lf, List<Float> rt) {

        // Starts at 0, so the returned max is never below 0. An empty lf is skipped, so rt is
        // still read.
        float maxf = 0;
        float maxr = 0;
        try {
            if (lf != null && !lf.isEmpty()) {
                maxf = Collections.max(lf);
            }

            // An empty rt makes Collections.max throw. The catch then keeps whatever maxf already
            // holds, and maxr stays 0.
            if (rt != null) {
                maxr = Collections.max(rt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Math.max(maxf, maxr);
    }

    /**
     * 求得两条线的最小值
     */
    private float getMinNum(List<Float> lf, List<Float> rt) {

        // Starts at 0, so the returned min is never above 0 and the range always includes zero. An
        // empty lf is skipped, so rt is still read.
        float minf = 0;
        float minr = 0;
        try {
            if (lf != null && !lf.isEmpty()) {
                minf = Collections.min(lf);
            }

            // An empty rt makes Collections.min throw. The catch keeps minf as computed, and minr
            // stays 0.
            if (rt != null) {
                minr = Collections.min(rt);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Math.min(minf, minr);
    }

    /**
     * 求得总X轴对应的份数
     */
    private int getMaxSize(List<Float> lf, List<Float> rt) {

        // A null list counts as zero points, so the result is the size of the longer non-null
        // list.
        int maxf = 0;
        int maxr = 0;
        if (lf != null) {
            maxf = lf.size();
        }
        if (rt != null) {
            maxr = rt.size();
        }
        return maxf > maxr ? maxf : maxr;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees an event only if this switch does not return first, so a press
        // that starts outside the plot area cannot begin a long press.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                touchX = (event.getX());
                touchY = (event.getY());
                // Touches in the bottom 2T band or outside the view return false before reaching
                // mDetector.
                if (touchX < 0 || touchX > getWidth() || touchY < 0 || touchY > getHeight()-DEFAULT_AXIS_TITLE_SIZE*2) {
                    return false;
                } else {
                    showDetailsX = true;
                    // Moves redraw only while a long press is active, so the crosshair follows the
                    // finger and plain touches cause no redraw.
                    if (isLongPress)
                        gotoDraw();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Lifting or cancelling ends the long press, and the redraw that follows paints
                // the chart without the crosshair.
                showDetailsX = false;
                isLongPress = false;
                gotoDraw();
                break;
        }
        mDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    public float getNowData(float h) {
        // Inverse of the y mapping in drawOneLine. With max 0.2, min -0.1 and fheight 300, h = 200
        // gives 0.3*100/300 - 0.1 = 0.
        return (max - min) * (fheight - h) / fheight + min;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The return value only affects what mDetector.onTouchEvent returns, and onTouchEvent
        // ignores that result.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        isLongPress = true;
        // Stops the parent from taking over the following moves, so dragging slides the crosshair
        // instead of scrolling the container.
        getParent().requestDisallowInterceptTouchEvent(true);
        gotoDraw();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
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

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // First point at which a canvas can be locked, so the initial frame is drawn here.
        gotoDraw();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        gotoDraw();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
    public void setShowLine(int flag){
        // Does not redraw; the new mode appears on the next drawAll.
        this.flag=flag;

    }
}
