/*
 * Draws a compact profit curve with a gradient fill under it on a plain View, with no axes or
 * labels. setData caches the range of the profits multiplied by 1000, and the drawing code
 * multiplies each profit by 1000 too, so points and range share one scale. Each onDraw recomputes
 * the pixel scales from the current size, then strokes the line and fills the area under it.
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
import android.util.AttributeSet;
import android.view.View;

import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.sz.strategy.R;

import java.util.List;

public class SmallKLine extends View {
    private Paint kLinePaint, kLineAreaPaint, linePaint;
    private PathEffect effect;
    private List<SmallKlineModel> list;
    private float max;//最大值
    private float min;//最小值

    private float eveHeight;//单位像素点高度
    private float eveWidth;//单位像素宽度
    private float viewWidth, viewHeight;//控件宽高

    public SmallKLine(Context context) {
        super(context);
        init();
    }

    public SmallKLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmallKLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        linePaint = new Paint();
        linePaint.setStrokeWidth(1);
        linePaint.setColor(getResources().getColor(R.color.chartline));
        linePaint.setStyle(Paint.Style.STROKE);

        kLinePaint = new Paint();//走势线画笔
        kLinePaint.setStrokeWidth(3);
        kLinePaint.setColor(getResources().getColor(R.color.smallKline));
        kLinePaint.setStyle(Paint.Style.STROKE);
        kLinePaint.setAntiAlias(true);

        kLineAreaPaint = new Paint();//走势区域画笔
        kLineAreaPaint.setStrokeWidth(2.5f);
        kLineAreaPaint.setColor(getResources().getColor(R.color.smallAreaKline));

        effect = new DashPathEffect(new float[]{10, 3, 10, 3, 10}, 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewHeight = getHeight();
        viewWidth = getWidth();
        // The whole height is the plot: profits 0.005 to 0.025 become 5 to 25, and a 100 px view
        // gives eveHeight 5. Equal max and min give 0, which puts every point on the bottom edge.
        eveHeight = max > min ? viewHeight / (max - min) : 0;
        // Points are spread so the first is at x 0 and the last at the right edge.
        eveWidth = viewWidth / (list.size() - 1);
        canvas.drawColor(Color.parseColor("#FFF8FAFD"));
        drawChart(canvas);
        drawLine(canvas);
        // The fill is drawn after the line, so it paints over the line where they meet.
        drawArea(canvas);
        SupportMultiScreensHelper.scale(this);
    }

    private void drawChart(Canvas canvas) {
    }

    private void drawLine(Canvas canvas) {
        Path linePath = new Path();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                // A profit of 0.012 becomes 12; with min 5, eveHeight 5 and a 100 px view, it
                // lands at y = 100 - (12 - 5) * 5 = 65.
                linePath.moveTo(0, viewHeight - (float) (((list.get(i).profit * 1000) - min) * eveHeight));
            } else {
                linePath.lineTo(eveWidth * i, viewHeight - (float) (((list.get(i).profit * 1000) - min) * eveHeight));
            }
        }
        canvas.drawPath(linePath, kLinePaint);
    }

    private void drawArea(Canvas canvas) {
        Path areaPath = new Path();
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                areaPath.moveTo(0, viewHeight - (float) (((list.get(i).profit * 1000) - min) * eveHeight));
            } else {
                areaPath.lineTo(eveWidth * i, viewHeight - (float) (((list.get(i).profit * 1000) - min) * eveHeight));
            }
        }

        // The gradient runs from the area color at the top to white at the bottom and is clamped
        // outside that span.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, viewHeight, getResources().getColor(R.color.smallAreaKline), Color.WHITE, Shader.TileMode.CLAMP);
        kLineAreaPaint.setShader(linearGradient);
        // The copied path is closed along the bottom edge back to x 0, which gives a filled shape
        // under the curve.
        Path areaPathOne = new Path(areaPath);
        areaPathOne.lineTo(viewWidth, viewHeight);
        areaPathOne.lineTo(0, viewHeight);
        canvas.drawPath(areaPathOne, kLineAreaPaint);
        areaPath.lineTo(viewWidth, viewHeight);
        areaPath.lineTo(0, viewHeight);
        areaPath.lineTo(0, viewHeight - (float) (((list.get(0).profit * 1000) - min) * eveHeight));
        canvas.drawPath(areaPath, kLineAreaPaint);
    }


    /**
     * Call this before the first draw, because onDraw reads the list and range without checks. The
     * list must not be empty, since both range scans start from element 0.
     */
    public void setData(List<SmallKlineModel> list) {
        this.list = list;
        this.max = (float) (getMax(list) * 1000);
        this.min = (float) (getMin(list) * 1000);
    }

    private double getMax(List<SmallKlineModel> list) {
        double max = list.get(0).profit;
        for (int i = 0; i < list.size(); i++) {
            double temp = list.get(i).profit;
            max = Math.max(temp, max);
        }
        return max;
    }

    private double getMin(List<SmallKlineModel> list) {
        double min = list.get(0).profit;
        for (int i = 0; i < list.size(); i++) {
            double temp = list.get(i).profit;
            min = Math.min(temp, min);
        }
        return min;
    }
}
