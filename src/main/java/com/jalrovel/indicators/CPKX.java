/*
 * Computes a chart indicator from candle data and draws it over the price area given by rect2: a
 * volume-weighted long line, a simple-average short line, recoloured candles, and animated "D"/"K"
 * markers where a condition switches on or off. compute fills lists holding one entry per candle.
 * draw, drawText and getMaxValue then read those lists by candle index, so compute must run on the
 * same candle list before any of them. The constructor wires a ValueAnimator that invalidates the
 * KlineView on each tick. draw starts that animator on its first call and reads its value to make
 * the markers bob.
 */
package com.jalrovel.indicators;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.LinearInterpolator;

import com.valleno.baseplatform.core.log.Logging;
import com.jalrovel.hq.R;
import com.jalrovel.model.local.CandleData;
import com.jalrovel.times.view.KlineView;
import com.jalrovel.util.DisplayUtils;
import com.jalrovel.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class CPKX extends Indicator {

    private int longPeriod = 88;
    private int shortPeriod = 17;
    private int thirdPeriod = 2;
    private int emaPeriod = 2;
    private int emaRegressionPeriod = 42;
    private int regressionPeriod = 21;

    /**
     * These three are replaced wholesale by compute with the results of EMA and HHV, one entry per
     * candle.
     */
    private List<Float> highestValues;
    private List<Float> emaCloses;
    private List<Float> emaRegression;
    private List<Float> CPKXShortCircle = new ArrayList<>();
    private List<Float> CPKXLongCircle = new ArrayList<>();
    private List<Float> closes = new ArrayList<>();
    /**
     * Per candle: 1 where the signal condition starts holding, -1 on the first bar where it stops,
     * 0 otherwise.
     */
    private List<Integer> signals = new ArrayList<>();


    /**
     * Regression-projected close per candle, NaN for the first 20 bars; getMX hands out this same
     * list, which compute clears and refills.
     */
    List<Float> MX = new ArrayList<>();


    /**
     * Vertical bob factor for the markers, multiplied by 15 px in draw; it stays 0 until the
     * animator is first read.
     */
    private float value; // 动画执行值。

    /**
     * Returns the live list, so a later compute changes what the caller holds.
     */
    public List<Float> getMX() {
        return MX;
    }

    public List<Float> getCPKXShortCircle(){
        return CPKXShortCircle;
    }

    public List<Float> getCPKXLongCircle(){
        return CPKXLongCircle;
    }

    @Override
    public String getName() {
        return mContext.getString(R.string.indicator_cpkx);
    }

    @Override
    public int getposition() {
        return 0;
    }

    @Override
    public int getIndex() {
        return 9;
    }

    /**
     * selectedIndex must be a valid index into both lists once they are non-empty; entries before
     * a full window are NaN and are passed to formatVolumn as they are.
     */
    @Override
    public void drawText(Canvas canvas, float Rect_L, float Rect_T,
                         int selectedIndex, Paint mPaint) {
        float currentX = Rect_L;
        textPaint.setColor(mContext.getResources().getColor(R.color.color_467DEB_fenshi_light_blue));
        String s;
        String text;
        if (getCPKXLongCircle() == null || getCPKXLongCircle().isEmpty()) {
            s = "--";

        } else {
            Float aFloat = getCPKXLongCircle().get(selectedIndex);
            s = UIHelper.formatVolumn(aFloat);
        }
        text = "长期生命线:"+s;
        // The baseline sits half a text height below Rect_T, so the text hangs inside the top edge
        // of the area.
        canvas.drawText(text, currentX, getTextHeight(textPaint)/2
                + Rect_T, textPaint);
        currentX += getTextWidth(text,
                textPaint);

        // A two-space gap separates the long-line label from the short-line label.
        currentX += textPaint.measureText("  ");

        textPaint.setColor(mContext.getResources().getColor(R.color.color_FF9320_fenshi_avg));
        String s1;
        String text1;
        if (getCPKXShortCircle() == null || getCPKXShortCircle().isEmpty()) {
            s1 = "--";

        } else {
            Float aFloat = getCPKXShortCircle().get(selectedIndex);
            s1 = UIHelper.formatVolumn(aFloat);
        }
        text1 = "短期生命线:" + s1;
        canvas.drawText(text1, currentX, getTextHeight(textPaint)/2
                + Rect_T, textPaint);
    }

    @Override
    public void compute(List<CandleData> kLists) {
        System.currentTimeMillis();
        if(null == kLists || kLists.size() == 0){
            return;
        }
        Logging.e("cpkx","kLists.size():" + kLists.size());
        Logging.e("cpkx","var1:" + longPeriod);
        // Clearing first keeps repeated calls from appending to old results, so each list ends
        // with exactly kLists.size() entries.
        CPKXShortCircle.clear();
        CPKXLongCircle.clear();
        closes.clear();
        signals.clear();
        MX.clear();
        if(null != emaCloses && !emaCloses.isEmpty()){
            emaCloses.clear();
        }
        if(null != emaRegression && !emaRegression.isEmpty()){
            emaRegression.clear();
        }
        if(null != highestValues && !highestValues.isEmpty()){
            highestValues.clear();
        }

        highestValues = new ArrayList<>();

        for (int i = 0; i < kLists.size(); i++) {
            CandleData kList = kLists.get(i);
            int m = 0;
            { // 计算指标1
                float A = 0;
                float B = 0;

                // Bars 0 to 86 have no full 88-bar window and get NaN, keeping indices aligned
                // with kLists.
                if (i < longPeriod - 1) {
                    CPKXLongCircle.add(Float.NaN);
                } else {
                    // Each bar contributes the midpoint of open and close weighted by its volume;
                    // e.g. midpoints 11 and 21 with volumes 100 and 300 give (1100+6300)/400 =
                    // 18.5. If every volume in the window is zero, 0/0 yields NaN.
                    for (m = i; m > i - longPeriod && m >= 0; m--) {
                        float v1 = kLists.get(m).getVolume();
                        float last = kLists.get(m)
                                .getLast();

                        float AMV0 = (kLists.get(m).getOpen() + last)* v1/2;
                        A += v1;
                        B += AMV0;
                    }
                    CPKXLongCircle.add(B / A);
                }

            }
            { // 计算指标2
                float A = 0;

                // The first 16 bars get NaN; after that the value is the plain mean of the last 17
                // closes.
                if (i < shortPeriod - 1) {
                    CPKXShortCircle.add(Float.NaN);
                } else {
                    for (m = i - shortPeriod + 1; m <= i; m++) {
                        A += kLists.get(m).getLast();
                    }
                    CPKXShortCircle.add(A / shortPeriod);
                }
            }
            {
                float sumX = 0;
                float sumXSquare = 0;
                float sumY = 0;
                float sumXY = 0;
                // Least-squares slope of close against the absolute candle index m over the last
                // 21 bars. The denominator is positive because the 21 x values are distinct.
                if (i < regressionPeriod - 1) {
                    MX.add(Float.NaN);
                } else {
                    for (m = i - regressionPeriod + 1; m <= i; m++) {
                        sumX = sumX + (float) m;
                        sumXSquare = sumXSquare + (float) (m * m);
                        sumY = sumY + kLists.get(m).getLast();
                        sumXY = sumXY + kLists.get(m).getLast() * m;
                    }
                    float v = (regressionPeriod * sumXY - sumX * sumY) / (regressionPeriod * sumXSquare - sumX * sumX);
                    // The projection adds 21 times the slope to the current close; e.g. closes
                    // rising by exactly 1 per bar give slope 1, so MX = close + 21.
                    MX.add(21 * v + kList.getLast());
                }
            }
            closes.add(kList.getLast());
        }
        // The loop below reads these results at every j up to kLists.size() - 1, so EMA and HHV
        // must return lists at least that long.
        emaCloses = EMA(closes,emaPeriod);
        emaRegression = EMA(MX,emaRegressionPeriod);
        highestValues = HHV(CPKXShortCircle,2.0F);
        // isFirst is true while outside a run where the condition holds.
        boolean isFirst = true;
        for(int j = 0;j < kLists.size();j++){
            float shortFloat = CPKXShortCircle.get(j);
            float MXFloat = emaRegression.get(j);
            float BXFloat = emaCloses.get(j);
            float FLFloat = highestValues.get(j);
            // FS = 2*short - FL equals short exactly whenever short equals FL, so the test amounts
            // to the short line matching its HHV value while the smoothed close is above the
            // smoothed regression. NaN short values in the first 16 bars fail the equality.
            float FS = 2 * shortFloat - FLFloat;
            // Trace: a condition sequence false, true, true, false, false, true yields signals 0,
            // 1, 0, -1, 0, 1.
            if(shortFloat == FLFloat && FLFloat == FS && BXFloat > MXFloat){
                if(isFirst) {
                    signals.add(1);
                    isFirst = false;
                }else{
                    signals.add(0);
                }
            }else{
                if(!isFirst){
                    signals.add(-1);
                    isFirst = true;
                }else {
                    signals.add(0);
                }
            }

        }
    }

    /**
     * Scans start..stop inclusive over both lines; comparisons with NaN are false, so NaN entries
     * are skipped. With empty lists or only NaN it returns {-Float.MAX_VALUE, Float.MAX_VALUE},
     * leaving max below min.
     */
    @Override
    public float[] getMaxValue(int start, int stop) {
        float[] maxMin = new float[2];
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (int i = start; i <= stop; i++) {
            if (CPKXShortCircle.size() == 0 || CPKXLongCircle.size() == 0) {
                continue;
            }
            float dif = CPKXShortCircle.get(i);
            float dem = CPKXLongCircle.get(i);

            if (dif > max) {
                max = dif;
            }
            if (dem > max) {
                max = dem;
            }

            if (dif < min) {
                min = dif;
            }
            if (dem < min) {
                min = dem;
            }
        }
        maxMin[0] = max;
        maxMin[1] = min;

        return maxMin;
    }

    /**
     * Ensures draw starts the animator only once per instance.
     */
    private boolean isStart = true;  //动画首次执行标志位

    private Paint longCirclePaint = new Paint(); //长期生命线画笔
    private Paint shortCirclePaint = new Paint(); //短期生命线画笔
    private Paint MXCirclePaint = new Paint();
    private Paint DPaint = new Paint();
    private Paint KPaint = new Paint();
    private Paint textPaint;
    private Paint paint;
    private Paint linePaint;
    private ValueAnimator mAnimator; //属性动画，动画效果

    /**
     * The view is captured by the animator listener so each animation tick triggers a redraw.
     */
    public CPKX(Context context , final KlineView view) {
        super(context);
        DPaint.setColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
        DPaint.setTextSize(DisplayUtils.dipToPixel(14));

        KPaint.setColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
        KPaint.setTextSize(DisplayUtils.dipToPixel(14));

        longCirclePaint.setStyle(Paint.Style.STROKE);
        longCirclePaint.setColor(context.getResources().getColor(R.color.color_467DEB_fenshi_light_blue));
        longCirclePaint.setStrokeWidth(DisplayUtils.DENSITY);

        shortCirclePaint.setStyle(Paint.Style.STROKE);
        shortCirclePaint.setColor(context.getResources().getColor(R.color.color_FF9320_fenshi_avg));
        shortCirclePaint.setStrokeWidth(DisplayUtils.DENSITY);

        MXCirclePaint.setStyle(Paint.Style.STROKE);
        MXCirclePaint.setColor(context.getResources().getColor(R.color.stock_list_lauout_color_red));
        MXCirclePaint.setStrokeWidth(DisplayUtils.DENSITY);

        textPaint = new Paint();
        textPaint.setTextSize(textSize);

        paint = new Paint();
        paint.setStrokeWidth(DisplayUtils.DENSITY);
        paint.setStyle(Paint.Style.FILL);  // 画线的风格
        paint.setAntiAlias(true);          //抗锯齿

        linePaint = new Paint();
        linePaint.setStrokeWidth(DisplayUtils.DENSITY);

        if (mAnimator == null) {
            // 属性值动画，该动画由系统去改变
            mAnimator = ValueAnimator.ofFloat(1.0f,0.0f,1.0f);
            mAnimator.setDuration(1000); //间隔时间
            mAnimator.setInterpolator(new LinearInterpolator());  //插值器，执行效果，这是线性效果
            mAnimator.setRepeatCount(3); //重复次数

            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // 每次动画更新时重绘视图
                    view.invalidate();
                }
            });
        }

        // Dash pattern of 1 px on and 1 px off, used for the marker stems.
        effects = new DashPathEffect(new float[]{1,1,1,1},0);
    }

    private DashPathEffect effects;

    @Override
    public void draw(Context context, Canvas canvas, List<KLineParam> mDisplayKlines, Paint mPaint,
                     float rect2_L, float rect2_T, float rect2_R, float rect2_B,
                     float mScaleX, float mMainMaxValue, float mMainMinValue) {

        // Any empty list means compute has not produced a full result, so nothing is drawn.
        if (mDisplayKlines.size() == 0 || getCPKXLongCircle() == null
                || getCPKXLongCircle().isEmpty() || getCPKXShortCircle() == null
                || getCPKXShortCircle().isEmpty() || emaRegression == null || emaRegression.isEmpty()
                || emaCloses == null || emaCloses.isEmpty()
                || highestValues == null || highestValues.isEmpty()
                || signals == null || signals.isEmpty()) {
            return;
        }
        // Index of the first non-zero signal; it stays 0 when there is none, and the begainDraw >
        // shortPeriod test below then disables candle drawing.
        int begainDraw = 0;
        for(int j = 0;j < signals.size();j++){
            if(signals.get(j) != 0){
                begainDraw = j;
                break;
            }

        }

        // List position i is paired with mDisplayKlines.get(i), so the visible candles must have
        // consecutive indices from firstIndex to lastIndex within the computed lists.
        int firstIndex = mDisplayKlines.get(0).index;
        int lastIndex = mDisplayKlines.get(mDisplayKlines.size()-1).index;

        List<Float> difs = getCPKXLongCircle().subList(firstIndex,lastIndex+1);
        List<Float> dems = getCPKXShortCircle().subList(firstIndex, lastIndex+1);
        List<Float> MXs = emaRegression.subList(firstIndex, lastIndex+1);
        List<Float> BXs = emaCloses.subList(firstIndex, lastIndex+1);
        List<Float> FLs = highestValues.subList(firstIndex, lastIndex+1);
        List<Integer> DKs = signals.subList(firstIndex, lastIndex+1);

        // Maps a value v to y = rect2_B - (v - min) * scale; e.g. with a 100 px tall area, min 10
        // and max 20, scale is 10 and v = 15 lands 50 px above the bottom. Equal max and min make
        // scale infinite.
        float scale = (rect2_B - rect2_T) / (mMainMaxValue - mMainMinValue);

        Path path  = new Path();
        boolean isfirst = true;
        for(int  i =0; i < difs.size(); i++){
            // NaN entries are skipped; the first valid point starts the path with moveTo.
            if(Float.isNaN(difs.get(i))){
                continue;
            }
            if(isfirst){
                path.moveTo(mDisplayKlines.get(i).yx,
                        rect2_B - (difs.get(i) - mMainMinValue) * scale);
                isfirst = false;
            }else{
                path.lineTo(mDisplayKlines.get(i).yx,
                        rect2_B - (difs.get(i) - mMainMinValue) * scale);
            }
        }
        canvas.drawPath(path, longCirclePaint);
        // The reset lets the same Path be reused for the short line.
        path.reset();

        boolean isfirst1 = true;
        for(int  i =0; i < dems.size(); i++){
            if(Float.isNaN(dems.get(i))){
                continue;
            }
            if(isfirst1){
                path.moveTo(mDisplayKlines.get(i).yx,
                        rect2_B - (dems.get(i) - mMainMinValue) * scale);
                isfirst1 = false;
            }else{
                path.lineTo(mDisplayKlines.get(i).yx,
                        rect2_B - (dems.get(i) - mMainMinValue) * scale);
            }
        }
        canvas.drawPath(path, shortCirclePaint);



        // rate equals scale; both map prices into the same area.
        float rate = (rect2_B - rect2_T) / (mMainMaxValue - mMainMinValue);

        float openY = 0;
        float highY = 0;
        float lowY = 0;
        float closeY = 0;
        float starY = 0;
        float endY = 0;
        for (int i = 0; i < mDisplayKlines.size(); i++) {

            KLineParam kLineParam = mDisplayKlines.get(i);
            CandleData candelData = kLineParam.candelData;
            openY = rect2_B - ((candelData.getOpen() - mMainMinValue) * rate);
            highY = rect2_B - ((candelData.getHigh() - mMainMinValue) * rate);
            lowY = rect2_B - ((candelData.getLow() - mMainMinValue) * rate);
            closeY = rect2_B - (( candelData.getLast()- mMainMinValue) * rate);

            // Picks which of openY and closeY bounds the body on each side; when open equals close
            // both are the same y and the height bump below applies.
            if (candelData.getOpen() > candelData.getLast()) {
                starY = openY;
                endY = closeY;
            } else if (candelData.getLast() > candelData.getOpen()) {
                starY =  closeY;
                endY =  openY;
            } else {
                if (candelData.getOpen() >= candelData.getPreClose()) {
                    starY =  closeY;
                    endY =  openY;
                } else {
                    starY =  closeY;
                    endY =  openY;
                }

            }
            float MX = MXs.get(i);
            float BX = BXs.get(i);
            float Fl = FLs.get(i);
            float CG = dems.get(i);
            float FS = 2*CG - Fl;
            int dk = DKs.get(i);

            // Candles are recoloured only from the first signal onward, and only when that first
            // signal lies past bar 17; otherwise this method draws no wick or body.
            if(firstIndex + i >= begainDraw && begainDraw > shortPeriod){

                // Red when the signal condition from compute holds for this bar, green otherwise.
                if(CG == Fl && Fl == FS && BX > MX){
                    paint.setColor(context.getResources().getColor(R.color.color_FA3741_common_red));
                }else{
                    paint.setColor(context.getResources().getColor(R.color.color_07B351_common_green));
                }

                canvas.drawLine(kLineParam.yx, highY, kLineParam.yx, lowY, paint);
                // A zero-height body is stretched by 2 px so it stays visible.
                if(starY == endY){
                    endY = endY + 2;
                }
                // Bodies are drawn only when wider than 3 px; narrower candles show just the wick.
                if(kLineParam.r - kLineParam.l >3){
                    canvas.drawRect(kLineParam.l, starY, kLineParam.r, endY, paint);
                }
            }

            linePaint.setPathEffect(effects);

            // Exit marker: a green "K" 15 + 15*value px above the high, with a dashed stem running
            // from 16 to 1 px above the high and shifted by the same bob.
            if(dk == -1){
                canvas.drawText("K", mDisplayKlines.get(i).yx - KPaint.measureText("K") / 2,
                        rect2_B
                        - (mDisplayKlines.get(i).candelData.getHigh() - mMainMinValue) * scale
                        -15 - 15 * value, KPaint);
                linePaint.setColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                canvas.drawLine(mDisplayKlines.get(i).yx,
                        rect2_B
                                - (mDisplayKlines.get(i).candelData.getHigh() - mMainMinValue)
                                * scale -16 - 15 * value,
                        mDisplayKlines.get(i).yx,
                        rect2_B
                                - (mDisplayKlines.get(i).candelData.getHigh() - mMainMinValue)
                                * scale -1 - 15 * value,
                        linePaint);
            }
            // Entry marker: a red "D" below the low, offset by its text height plus 15 + 15*value
            // px, with a dashed stem between 1 and 16 px below the low.
            if(dk == 1){
                canvas.drawText("D", mDisplayKlines.get(i).yx
                                - DPaint.measureText("D") / 2,
                        rect2_B
                        - (mDisplayKlines.get(i).candelData.getLow() - mMainMinValue) * scale
                        + getTextHeight(DPaint) + 15 + 15 * value, DPaint);
                linePaint.setColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                canvas.drawLine(mDisplayKlines.get(i).yx,
                        rect2_B
                                - (mDisplayKlines.get(i).candelData.getLow() - mMainMinValue)
                                * scale + 16 + 15 * value,
                        mDisplayKlines.get(i).yx,
                        rect2_B
                                - (mDisplayKlines.get(i).candelData.getLow() - mMainMinValue)
                                * scale + 1 + 15 * value,
                        linePaint);
            }

            // value is refreshed inside the per-candle loop, so candles later in the same pass use
            // the newer reading.
            if(mAnimator.isRunning()){
                value = (Float) mAnimator.getAnimatedValue();  //获取当前属性值
            }

            // After the four passes end the animator stops and value keeps the last number read,
            // freezing the markers in place.
            if(isStart){
                mAnimator.start();  //开启属性动画
                isStart = false;
            }

        }
    }


}
