/*
 * Computes a multi-line trend indicator from candle data and draws it in a chart pane, with a
 * one-line legend above it. compute must run first. It fills parallel per-candle lists: two long
 * smoothing lines, a chain of eight smoothed lines built from one another, and a boolean signal
 * list. getMaxValue, draw and drawText then read these lists by candle index. getMaxValue gives
 * the host the vertical range of a window, draw maps each series into the pane with that range and
 * highlights signal candles, and drawText writes the values at one selected candle.
 */
package com.jalrovel.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import com.jalrovel.hq.R;
import com.jalrovel.model.local.CandleData;
import com.jalrovel.util.DisplayUtils;
import com.jalrovel.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class QSYB extends Indicator {
    /**
     * After compute, entry i of this list and the next holds the EMA helper's output for candle i,
     * over the four-price average CC, with period 150 and 250 respectively.
     */
    List<Float> chengZhangList = new ArrayList<>();
    List<Float> shengMingList = new ArrayList<>();
    /**
     * One signal per candle from compute; a true entry makes draw paint that candle's wick and
     * body with KPaint.
     */
    List<Boolean> flag = new ArrayList<>();

    /**
     * A1 to A15 (odd numbers only) hold one value per candle. Each later list is the previous odd
     * list passed through the EMA helper with period 2 twice, so A15 is A1 after fourteen such
     * passes.
     */
    List<Float> A1list = new ArrayList<>();
    List<Float> A3list = new ArrayList<>();
    List<Float> A5list = new ArrayList<>();
    List<Float> A7list = new ArrayList<>();
    List<Float> A9list = new ArrayList<>();
    List<Float> A11list = new ArrayList<>();
    List<Float> A13list = new ArrayList<>();
    List<Float> A15list = new ArrayList<>();

    /**
     * Shared by every legend item; drawText recolors it before each item, so the item order in
     * drawText decides which color each one gets.
     */
    private Paint textPaint = new Paint();
    private Paint KPaint;
    private Paint A1Paint;
    private Paint A3Paint;
    private Paint A5Paint;
    private Paint A7Paint;
    private Paint A9Paint;
    private Paint A11Paint;
    private Paint A13Paint;
    private Paint A15Paint;
    private Paint czPaint;
    private Paint smPaint;

    private List<CandleData> kLists;

    public QSYB(Context context) {
        super(context);
        textPaint.setTextSize(textSize);

        // Fill paint used only for highlighted candles: a vertical wick line and, when the candle
        // is wide enough, a body rectangle.
        KPaint = new Paint();
        KPaint.setStyle(Paint.Style.FILL);
        KPaint.setStrokeWidth(DisplayUtils.DENSITY);
        KPaint.setAntiAlias(true);
        KPaint.setColor(mContext.getResources().getColor(R.color.color_FF9320_orange));

        // A1 and A15 use 1.5 times the density-based stroke width of the other A lines. No A paint
        // gets a color here because draw sets red or green for each segment.
        A1Paint = new Paint();
        A1Paint.setStyle(Paint.Style.STROKE);
        A1Paint.setStrokeWidth(DisplayUtils.DENSITY * 3 / 2);

        A3Paint = new Paint();
        A3Paint.setStyle(Paint.Style.STROKE);
        A3Paint.setStrokeWidth(DisplayUtils.DENSITY);

        A5Paint = new Paint();
        A5Paint.setStyle(Paint.Style.STROKE);
        A5Paint.setStrokeWidth(DisplayUtils.DENSITY);

        A7Paint = new Paint();
        A7Paint.setStyle(Paint.Style.STROKE);
        A7Paint.setStrokeWidth(DisplayUtils.DENSITY);

        A9Paint = new Paint();
        A9Paint.setStyle(Paint.Style.STROKE);
        A9Paint.setStrokeWidth(DisplayUtils.DENSITY);

        A11Paint = new Paint();
        A11Paint.setStyle(Paint.Style.STROKE);
        A11Paint.setStrokeWidth(DisplayUtils.DENSITY);

        A13Paint = new Paint();
        A13Paint.setStyle(Paint.Style.STROKE);
        A13Paint.setStrokeWidth(DisplayUtils.DENSITY);

        A15Paint = new Paint();
        A15Paint.setStyle(Paint.Style.STROKE);
        A15Paint.setStrokeWidth(DisplayUtils.DENSITY * 3 / 2);

        // The two long lines keep fixed colors, the same color resources that drawText uses for
        // their legend labels.
        czPaint = new Paint();
        czPaint.setStyle(Paint.Style.STROKE);
        czPaint.setStrokeWidth(DisplayUtils.DENSITY);
        czPaint.setColor(mContext.getResources().getColor(R.color.color_FF9320_fenshi_avg));

        smPaint = new Paint();
        smPaint.setStyle(Paint.Style.STROKE);
        smPaint.setStrokeWidth(DisplayUtils.DENSITY);
        smPaint.setColor(mContext.getResources().getColor(R.color.color_467DEB_fenshi_light_blue));
    }

    @Override
    public String getName() {
        return mContext.getString(R.string.indicator_qsyb);
    }

    @Override
    public int getposition() {
        return 0;
    }

    @Override
    public int getIndex() {
        return 0;
    }

    /**
     * Writes the legend for the candle at selectedIndex from left to right: the name in red, A1,
     * A15, then the two long lines. Each item starts after the previous one's measured width plus
     * two spaces. Only emptiness is checked, so selectedIndex must be a valid index into every
     * non-empty list.
     */
    @Override
    public void drawText(Canvas canvas, float Rect_L, float Rect_T, int selectedIndex, Paint mPaint) {
        String chengZhangText ;
        // An empty list, meaning compute has not run yet, shows "--" in place of a value.
        if(chengZhangList != null && !chengZhangList.isEmpty()){
            Float realChengZhang = chengZhangList.get(selectedIndex);
            chengZhangText = UIHelper.formatVolumn(realChengZhang);
        }else{
            chengZhangText = "--";
        }
        String shengMingText ;
        if(shengMingList != null && !shengMingList.isEmpty()){
            Float realShengMing = shengMingList.get(selectedIndex);
            shengMingText = UIHelper.formatVolumn(realShengMing);
        }else{
            shengMingText = "--";
        }

        float currentX = Rect_L;
        textPaint.setColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
        // The baseline sits half the text height below Rect_T; the same formula is used for every
        // item, so all items share one baseline.
        canvas.drawText(getName(), currentX, getTextHeight(textPaint) / 2 + Rect_T, textPaint);
        currentX = currentX + getTextWidth(getName(), textPaint) + textPaint.measureText("  ");

        String a1Text ;
        if(A1list != null && !A1list.isEmpty()){
            Float realA1 = A1list.get(selectedIndex);
            a1Text = UIHelper.formatVolumn(realA1);
            // A1's text color follows its direction. Normally the value is compared with the
            // previous one; at index 0 there is none, so the next value is compared with it.
            // Rising or equal is red, falling is green. Example: with A1 = [10, 9.5],
            // selectedIndex 1 gives 9.5 < 10, so green; selectedIndex 0 tests 9.5 >= 10, which is
            // false, also green.
            if(selectedIndex == 0){
                Float aFloat = A1list.get(selectedIndex);
                if(A1list.size() > 1){
                    Float aFloat2 = A1list.get(selectedIndex + 1);
                    if(aFloat2 >= aFloat) {
                        textPaint.setColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                    }else{
                        textPaint.setColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                    }
                }else{
                    // A single value has no neighbour to compare with and falls back to red.
                    textPaint.setColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                }
            }else{
                Float aFloat = A1list.get(selectedIndex - 1);
                if (A1list.get(selectedIndex) >= aFloat) {
                    textPaint.setColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                } else {
                    textPaint.setColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                }
            }
        }else{
            a1Text = "--";
        }
        canvas.drawText("  A1:"+a1Text, currentX, getTextHeight(textPaint) / 2 + Rect_T, textPaint);


        // A15 uses the same direction rule, and the color it leaves in textPaint is the one its
        // label is drawn with.
        String a15Text ;
        if(A15list != null && !A15list.isEmpty()){
            Float realA15 = A15list.get(selectedIndex);
            a15Text = UIHelper.formatVolumn(realA15);
            if(selectedIndex == 0){
                Float aFloat = A15list.get(selectedIndex);
                if(A15list.size() > 1){
                    Float aFloat2 = A15list.get(selectedIndex + 1);
                    if(aFloat2 >= aFloat) {
                        textPaint.setColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                    }else{
                        textPaint.setColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                    }
                }else{
                    textPaint.setColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                }
            }else{
                Float aFloat = A15list.get(selectedIndex - 1);
                if (A15list.get(selectedIndex) >= aFloat) {
                    textPaint.setColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                } else {
                    textPaint.setColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                }
            }
        }else{
            a15Text = "--";
        }
        // The advance is measured on exactly the string drawn for A1, so the A15 label starts
        // right after it.
        currentX = currentX + getTextWidth("  A1:"+a1Text, textPaint) + textPaint.measureText("  ");
        canvas.drawText("A15:"+a15Text, currentX, getTextHeight(textPaint) / 2 + Rect_T, textPaint);

        currentX = currentX + getTextWidth("A15:"+a15Text, textPaint) + textPaint.measureText("  ");
        // The last two labels take the same colors as czPaint and smPaint, which ties each text to
        // its line.
        textPaint.setColor(mContext.getResources().getColor(R.color.color_FF9320_orange));
        canvas.drawText("成长:" + chengZhangText, currentX, getTextHeight(textPaint) / 2 + Rect_T, textPaint);

        currentX = currentX + getTextWidth("成长:" + chengZhangText, textPaint) + textPaint.measureText("  ");
        textPaint.setColor(mContext.getResources().getColor(R.color.color_467DEB_fenshi_light_blue));
        canvas.drawText("生命:" + shengMingText, currentX, getTextHeight(textPaint) / 2 + Rect_T, textPaint);
    }

    /**
     * Rebuilds every per-candle list from kLists. On null or empty input it returns at once,
     * leaving the previous results and the stored kLists as they were.
     */
    @Override
    public void compute(List<CandleData> kLists) {
        if(kLists == null || kLists.size() == 0 ){
            return;
        }
        this.kLists = kLists ;
        // Clearing is required because the lists are filled with add and addAll; without it, index
        // i would point into the previous run's values.
        chengZhangList.clear();
        shengMingList.clear();
        A1list.clear();
        A3list.clear();
        A5list.clear();
        A7list.clear();
        A9list.clear();
        A11list.clear();
        A13list.clear();
        A15list.clear();
        flag.clear();

        List<Float> CMList = new ArrayList<>();
        List<Float> CCList = new ArrayList<>();
        List<Float> VOLList = new ArrayList<>();
        List<Float> closeList = new ArrayList<>();
        for(int i=0;i < kLists.size() ;i++){
            CandleData candelData = kLists.get(i);
            // CM weights the close twice over five prices, while CC is the plain four-price mean.
            // Example: open 10, high 12, low 9, close 11 gives CM = (22+12+9+10)/5 = 10.6 and CC =
            // 42/4 = 10.5.
            CMList.add((2 * candelData.getLast() + candelData.getHigh() + candelData.getLow() + candelData.getOpen()) / 5);
            CCList.add((candelData.getLast() + candelData.getHigh() + candelData.getLow() + candelData.getOpen()) / 4);
            VOLList.add(Float.valueOf(candelData.getVolume()));
            closeList.add(candelData.getLast());
        }

        chengZhangList.addAll(EMA(CCList,150));
        shengMingList.addAll(EMA(CCList,250));

        // A1 is the mean of four EMA helper outputs of CM, with periods 3, 6, 12 and 20. The loop
        // below needs each result to have at least one entry per candle.
        List<Float> ema4List = EMA(CMList,3);
        List<Float> ema5List = EMA(CMList,6);
        List<Float> ema6List = EMA(CMList,12);
        List<Float> ema7List = EMA(CMList,20);
        for(int i=0;i < kLists.size() ;i++) {
            A1list.add((ema4List.get(i) + ema5List.get(i) + ema6List.get(i) + ema7List.get(i)) / 4);
        }

        // Only the odd steps are kept in fields for drawing. Each even step is a local used solely
        // as input to the next odd step, and each call reads the list filled just before it, so
        // the order must stay as written.
        List<Float> A2List = EMA(A1list,2);
        A3list.addAll(EMA(A2List,2));
        List<Float> A4List = EMA(A3list,2);
        A5list.addAll(EMA(A4List,2));
        List<Float> A6List = EMA(A5list,2);
        A7list.addAll(EMA(A6List,2));
        List<Float> A8List = EMA(A7list,2);
        A9list.addAll(EMA(A8List,2));
        List<Float> A10List = EMA(A9list,2);
        A11list.addAll(EMA(A10List,2));
        List<Float> A12List = EMA(A11list,2);
        A13list.addAll(EMA(A12List,2));
        List<Float> A14List = EMA(A13list,2);
        A15list.addAll(EMA(A14List,2));

        // Prior-candle values of the 5-period volume EMA output, the close and the volume come
        // from the REF helper with offset 1. What these lists hold at index 0 is decided by that
        // helper.
        List<Float> refEmaVol = REF(EMA(VOLList,5),1);
        List<Float> refClose = REF(closeList,1);
        List<Float> refVol = REF(VOLList,1);
        for(int i=0;i < kLists.size() ;i++) {
            CandleData candelData = kLists.get(i);
            // b needs volume at least twice the previous EMA volume and a close more than 6% above
            // the previous close. Example: previous close 10 needs a close above 10.6.
            boolean b = candelData.getVolume() >= 2 * refEmaVol.get(i) && candelData.getLast() / refClose.get(i) > 1.06;
            // A1 over A15 must lie in [0.92, 1.04). If A15 is zero, float division gives an
            // infinity or NaN, and neither passes the range test, so b1 is false.
            float v = A1list.get(i) / A15list.get(i);
            boolean b1 = v < 1.04 && v >= 0.92;
            // b2 relaxes the volume test to 1.5 times the previous raw volume, with the same 6%
            // close rise. Example: previous volume 1800 needs 2700; volume 3000 with a close of
            // 10.7 after 10 passes.
            boolean b2 = candelData.getVolume() >= 1.5 * refVol.get(i) && candelData.getLast() > 1.06 * refClose.get(i);
            Log.e("asdfasdf","v:"+v);
            Log.e("asdfasdf","b:"+b);
            Log.e("asdfasdf","b1:"+b1);
            Log.e("asdfasdf","b2:"+b2);
            Log.e("asdfasdf","time:"+candelData.getTime());
            // The result equals b1 && (b || b2): the A1/A15 ratio test must hold, plus either
            // volume test.
            flag.add((b && b1) || (b1 && b2));
        }
    }

    /**
     * Scans start to stop inclusive over A1, A15 and the two long lines only, and returns {max,
     * min}. All four lists must have both indexes. If start > stop the loop does not run and the
     * result is {-Float.MAX_VALUE, Float.MAX_VALUE}.
     */
    @Override
    public float[] getMaxValue(int start, int stop) {
        float maxY = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE;
        for (int i = start; i <= stop; i++) {
            Float a1 = A1list.get(i);
            Float a15 = A15list.get(i);
            Float chengzhang = chengZhangList.get(i);
            Float shengming = shengMingList.get(i);
            if(a1 > maxY){
                maxY = a1;
            }
            if(a1 < minY){
                minY = a1;
            }
            if(a15 > maxY){
                maxY = a15;
            }
            if(a15 < minY){
                minY = a15;
            }
            if(chengzhang > maxY){
                maxY = chengzhang;
            }
            if(chengzhang < minY){
                minY = chengzhang;
            }
            if(shengming > maxY){
                maxY = shengming;
            }
            if(shengming < minY){
                minY = shengming;
            }

        }
        float[] maxmin = new float[2];
        maxmin[0] = maxY;
        maxmin[1] = minY;
        return maxmin;
    }

    /**
     * Draws every series as segments between consecutive visible candles, mapped with the maxY and
     * minY range supplied by the caller, and marks signal candles. It returns early when nothing
     * is visible.
     */
    @Override
    public void draw(Context context, Canvas canvas, List<KLineParam> mDisplayKlines, Paint paint, float Rect_L, float Rect_T, float Rect_R, float Rect_B, float mScaleX, float maxY, float minY) {
        if (mDisplayKlines.size() == 0) {
            return;
        }
        // The visible klines are treated as one contiguous run in index order. Position i in
        // mDisplayKlines must match position i in each subList, because x comes from the kline and
        // y from the list.
        int startIndex = mDisplayKlines.get(0).index;
        int stopIndex = mDisplayKlines.get(mDisplayKlines.size() - 1).index;
        List<Float> floatsA1 = A1list.subList(startIndex, stopIndex + 1);
        List<Float> floatsA3 = A3list.subList(startIndex, stopIndex + 1);
        List<Float> floatsA5 = A5list.subList(startIndex, stopIndex + 1);
        List<Float> floatsA7 = A7list.subList(startIndex, stopIndex + 1);
        List<Float> floatsA9 = A9list.subList(startIndex, stopIndex + 1);
        List<Float> floatsA11 = A11list.subList(startIndex, stopIndex + 1);
        List<Float> floatsA13 = A13list.subList(startIndex, stopIndex + 1);
        List<Float> floatsA15 = A15list.subList(startIndex, stopIndex + 1);
        List<Float> floatsCZ = chengZhangList.subList(startIndex, stopIndex + 1);
        List<Float> floatsSM = shengMingList.subList(startIndex, stopIndex + 1);

        List<Boolean> floatsBool = flag.subList(startIndex, stopIndex + 1);
        float heightY = Rect_B - Rect_T;
        float maxHeight = maxY - minY;
        // Pixels per value unit. Example: Rect_T 100, Rect_B 300, minY 10, maxY 20 give 20 px per
        // unit, so a value of 15 lands at 300 - 5*20 = 200. If maxY equals minY the float scale
        // becomes infinite.
        float maxHeightY = heightY / maxHeight;
        // Segments need a previous point, so each line block starts at i = 1. The loop still
        // visits i = 0 so the signal check covers the first visible candle.
        for (int i = 0; i < floatsA1.size(); i++) {
            if (i > 0) {
                Float aFloat = floatsA1.get(i - 1);
                // Each segment is colored by the same rule as the legend: red when the value rises
                // or stays equal from the previous candle, green when it falls.
                if(floatsA1.get(i) >= aFloat) {
                    A1Paint.setColor(context.getResources().getColor(R.color.color_FA3741_common_red));
                }else{
                    A1Paint.setColor(context.getResources().getColor(R.color.color_07B351_common_green));
                }
                canvas.drawLine(mDisplayKlines.get(i - 1).yx, Rect_B - (aFloat - minY) * maxHeightY, mDisplayKlines.get(i).yx, Rect_B - (floatsA1.get(i) - minY) * maxHeightY, A1Paint);
            }

            if (i > 0) {
                Float aFloat = floatsA3.get(i - 1);
                if(floatsA3.get(i) >= aFloat) {
                    A3Paint.setColor(context.getResources().getColor(R.color.color_FA3741_common_red));
                }else{
                    A3Paint.setColor(context.getResources().getColor(R.color.color_07B351_common_green));
                }
                canvas.drawLine(mDisplayKlines.get(i - 1).yx, Rect_B - (aFloat - minY) * maxHeightY, mDisplayKlines.get(i).yx, Rect_B - (floatsA3.get(i) - minY) * maxHeightY, A3Paint);
            }
            if (i > 0) {
                Float aFloat = floatsA5.get(i - 1);
                if(floatsA5.get(i) >= aFloat) {
                    A5Paint.setColor(context.getResources().getColor(R.color.color_FA3741_common_red));
                }else{
                    A5Paint.setColor(context.getResources().getColor(R.color.color_07B351_common_green));
                }
                canvas.drawLine(mDisplayKlines.get(i - 1).yx, Rect_B - (aFloat - minY) * maxHeightY, mDisplayKlines.get(i).yx, Rect_B - (floatsA5.get(i) - minY) * maxHeightY, A5Paint);
            }
            if (i > 0) {
                Float aFloat = floatsA7.get(i - 1);
                if(floatsA7.get(i) >= aFloat) {
                    A7Paint.setColor(context.getResources().getColor(R.color.color_FA3741_common_red));
                }else{
                    A7Paint.setColor(context.getResources().getColor(R.color.color_07B351_common_green));
                }
                canvas.drawLine(mDisplayKlines.get(i - 1).yx, Rect_B - (aFloat - minY) * maxHeightY, mDisplayKlines.get(i).yx, Rect_B - (floatsA7.get(i) - minY) * maxHeightY, A7Paint);
            }
            if (i > 0) {
                Float aFloat = floatsA9.get(i - 1);
                if(floatsA9.get(i) >= aFloat) {
                    A9Paint.setColor(context.getResources().getColor(R.color.color_FA3741_common_red));
                }else{
                    A9Paint.setColor(context.getResources().getColor(R.color.color_07B351_common_green));
                }
                canvas.drawLine(mDisplayKlines.get(i - 1).yx, Rect_B - (aFloat - minY) * maxHeightY, mDisplayKlines.get(i).yx, Rect_B - (floatsA9.get(i) - minY) * maxHeightY, A9Paint);
            }
            if (i > 0) {
                Float aFloat = floatsA11.get(i - 1);
                if(floatsA11.get(i) >= aFloat) {
                    A11Paint.setColor(context.getResources().getColor(R.color.color_FA3741_common_red));
                }else{
                    A11Paint.setColor(context.getResources().getColor(R.color.color_07B351_common_green));
                }
                canvas.drawLine(mDisplayKlines.get(i - 1).yx, Rect_B - (aFloat - minY) * maxHeightY, mDisplayKlines.get(i).yx, Rect_B - (floatsA11.get(i) - minY) * maxHeightY, A11Paint);
            }
            if (i > 0) {
                Float aFloat = floatsA13.get(i - 1);
                if(floatsA13.get(i) >= aFloat) {
                    A13Paint.setColor(context.getResources().getColor(R.color.color_FA3741_common_red));
                }else{
                    A13Paint.setColor(context.getResources().getColor(R.color.color_07B351_common_green));
                }
                canvas.drawLine(mDisplayKlines.get(i - 1).yx, Rect_B - (aFloat - minY) * maxHeightY, mDisplayKlines.get(i).yx, Rect_B - (floatsA13.get(i) - minY) * maxHeightY, A13Paint);
            }
            if (i > 0) {
                Float aFloat = floatsA15.get(i - 1);
                if(floatsA15.get(i) >= aFloat) {
                    A15Paint.setColor(context.getResources().getColor(R.color.color_FA3741_common_red));
                }else{
                    A15Paint.setColor(context.getResources().getColor(R.color.color_07B351_common_green));
                }
                canvas.drawLine(mDisplayKlines.get(i - 1).yx, Rect_B - (aFloat - minY) * maxHeightY, mDisplayKlines.get(i).yx, Rect_B - (floatsA15.get(i) - minY) * maxHeightY, A15Paint);
            }
            // The two long lines skip the direction test and keep the fixed colors set in the
            // constructor.
            if (i > 0) {
                Float aFloat = floatsCZ.get(i - 1);
                canvas.drawLine(mDisplayKlines.get(i - 1).yx, Rect_B - (aFloat - minY) * maxHeightY, mDisplayKlines.get(i).yx, Rect_B - (floatsCZ.get(i) - minY) * maxHeightY, czPaint);
            }
            if (i > 0) {
                Float aFloat = floatsSM.get(i - 1);
                canvas.drawLine(mDisplayKlines.get(i - 1).yx, Rect_B - (aFloat - minY) * maxHeightY, mDisplayKlines.get(i).yx, Rect_B - (floatsSM.get(i) - minY) * maxHeightY, smPaint);
            }

            // Highlight the candle where the signal fires
            if (floatsBool.get(i)) {
                KLineParam kLineParam = mDisplayKlines.get(i);
                CandleData candelData = kLineParam.candelData;
                // Prices are mapped with the same scale as the lines, so the highlighted candle
                // lines up with the indicator curves.
                float open = Rect_B - (candelData.getOpen() - minY) * maxHeightY;
                float high = Rect_B - (candelData.getHigh() - minY) * maxHeightY;
                float low = Rect_B - (candelData.getLow() - minY) * maxHeightY;
                float last = Rect_B - (candelData.getLast() - minY) * maxHeightY;
                float realOpen = 0;
                float realClose = 0;
                // Higher prices map to smaller y, so realOpen always ends up as the top edge and
                // realClose as the bottom edge that drawRect expects. Example: open 11 and close
                // 10 put open's y above, and it is taken as the top.
                if (candelData.getOpen() > candelData.getLast()) {
                    realOpen = open;
                    realClose = last;
                } else {
                    realOpen = last;
                    realClose = open;
                }
                canvas.drawLine(kLineParam.yx, high, kLineParam.yx, low, KPaint);
                // The body is drawn only when the candle is wider than 3 px; narrower candles show
                // just the wick.
                if (kLineParam.r - kLineParam.l > 3) {
                    canvas.drawRect(kLineParam.l, realOpen, kLineParam.r, realClose, KPaint);
                }

            }
        }
    }
}
