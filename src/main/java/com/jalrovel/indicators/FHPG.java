/*
 * Builds and draws a dividend and share-distribution marker layer for a K-line chart. compute must
 * run first. It walks the candles and fills divsList with one Divs per candle: either the FenHong
 * record matched to that candle, or an empty Divs whose regDate is null. draw slices that list by
 * the visible candles' indices and places a bitmap marker under each matched candle. drawText
 * renders a two-row label for one selected position. setFenHong supplies the records; without
 * them, or with an unrecognised time prefix, the list stays empty and both drawing methods draw
 * nothing.
 */
package com.jalrovel.indicators;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.jalrovel.hq.R;
import com.jalrovel.model.local.CandleData;
import com.jalrovel.model.sz.Divs;
import com.jalrovel.model.sz.FenHong;
import com.jalrovel.util.DisplayUtils;
import com.jalrovel.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

public class FHPG extends Indicator {
    /**
     * Source of dividend records; compute reads its getDivs() list on every call, so it must be
     * set before compute.
     */
    FenHong fenHong;

    /**
     * Parallel to the candle list passed to compute: entry i belongs to candle i, so chart indices
     * and drawText positions index it directly.
     */
    private List<Divs> divsList = new ArrayList<>();
    
    private Paint RECTPaint = new Paint(); // 文字背景
    /**
     * Sets up the label paints: a filled background paint and an 11sp white text paint used both
     * to measure and to draw the label text.
     */
    public FHPG(Context context) {
        super(context);
        this.RECTPaint.setStyle(Paint.Style.FILL);
        this.RECTPaint.setColor(Color.parseColor("#cc3d3d3d"));
        mCrossTextPaint = new Paint();
        mCrossTextPaint.setTextSize(DisplayUtils.sp2px(11f));
        mCrossTextPaint.setColor(Color.WHITE);
    }

    public FenHong getFenHong() {
        return fenHong;
    }

    public void setFenHong(FenHong fenHong) {
        this.fenHong = fenHong;
    }

    @Override
    public String getName() {
        return mContext.getString(R.string.indicator_fhpg);
    }

    @Override
    public int getposition() {
        return 0;
    }

    /**
     * Measures and draws both label rows, and its measurements set the box width in drawText.
     */
    private Paint mCrossTextPaint;
    @Override
    public int getIndex() {
        return 9;
    }

    /**
     * Draws the label for one candle as two stacked 17dp boxes starting 9dp below rect1_T: the top
     * box holds the distribution text and the bottom box the formatted registration date. position
     * must be a valid index into divsList.
     */
    @Override
    public void drawText(Canvas canvas, float rect1_L, float rect1_T, int position, Paint mPaint) {
        if (divsList.isEmpty()) {
            return;
        }
        float rect1_T2 = rect1_T + DisplayUtils.dipToPixel(18) / 2;

        Divs divs=divsList.get(position);
        // A placeholder Divs has a null regDate, so candles without a record draw nothing.
        if(divs.getRegDate()!=null){
            Logging.e("klineview", "getRegDate:" + divs.getRegDate());
            double bonusRt = divs.getBonusRt();
            double dividend = divs.getDividend();
            double tranAddRt = divs.getTranAddRt();
            double pro = divs.getPro();
            float  rectF_Height = DensityUtil.dip2px(mContext, 17);

            // Text is expressed per 10 shares and appends only the non-zero parts in a fixed
            // order; e.g. with only dividend and tranAddRt non-zero it reads
            // "10派<dividend>元转<tranAddRt>股".
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("10");
            if(dividend!=0){
                String s = "派" + UIHelper.formatPrice2((float) dividend) + "元";
                stringBuilder.append(s);
            }
            if(bonusRt!=0){
                String s = "赠" + UIHelper.formatPrice2((float) bonusRt) + "股";
                stringBuilder.append(s);
            }
            if(tranAddRt!=0){
                String s = "转" + UIHelper.formatPrice2((float) tranAddRt) + "股";
                stringBuilder.append(s);
            }
            if(pro!=0){
                String s = "送" + UIHelper.formatPrice2((float) pro) + "股";
                stringBuilder.append(s);
            }
            String text = stringBuilder.toString();

            String regDate = divs.getRegDate();
            // Inserting at 4 and then at 7 (the first dash shifts later characters by one) turns
            // yyyyMMdd into yyyy-MM-dd; a regDate under six characters makes an insert throw
            // StringIndexOutOfBoundsException.
            StringBuilder stringBuilder2 = new StringBuilder(regDate);
            stringBuilder2.insert(4, "-").insert(7, "-");
            regDate = String.valueOf(stringBuilder2);

            float middleMaxTxtW = Math.max(mCrossTextPaint.measureText(text), mCrossTextPaint.measureText(regDate));
            // Both boxes share the wider of the two text widths plus 5dp padding on each side, so
            // they stack flush.
            float rectF_Width = middleMaxTxtW + DensityUtil.dip2px(mContext, 5) * 2;

            RectF rectF0 = new RectF();
            rectF0.set(rect1_L, rect1_T2, rect1_L + rectF_Width, rect1_T2 + rectF_Height);
            canvas.drawRect(rectF0, this.RECTPaint);
            RectF rectFdate = new RectF();
            rectFdate.set(rect1_L, rect1_T2 + rectF_Height, rect1_L + rectF_Width, rect1_T2 + rectF_Height * 2);
            canvas.drawRect(rectFdate, RECTPaint);

            // Each text is centred horizontally in its box, and the baseline is offset from the
            // box centre by half of getTextHeight.
            canvas.drawText(regDate, rectFdate.centerX() - mCrossTextPaint.measureText(regDate) / 2, rectFdate.centerY() + getTextHeight(mCrossTextPaint) / 2, mCrossTextPaint);
            canvas.drawText(text, rectF0.centerX() - mCrossTextPaint.measureText(text) / 2, rectF0.centerY() + getTextHeight(mCrossTextPaint) / 2, mCrossTextPaint);
        }

    }

    /**
     * Rebuilds divsList from scratch, so after a run with FenHong set and a recognised prefix its
     * size equals kLists.size(). The prefix of the first candle's getTime() alone picks the
     * matching rule for the whole list.
     */
    @Override
    public void compute(List<CandleData> kLists) {
        if (divsList!=null&&!divsList.isEmpty()){
            divsList.clear();
        }
        if (!kLists.isEmpty()){
            if (fenHong != null) {
                // Exact match: candle getTime2 must equal regDate, and the first matching record
                // in list order wins.
                if(kLists.get(0).getTime().startsWith("100")){
                    for (int i = 0; i < kLists.size(); i++) {
                        CandleData data = kLists.get(i);
                        int k = 0;
                        for (int j = 0; j < fenHong.getDivs().size(); j++) {
                            if (data.getTime2().equals(fenHong.getDivs().get(j).getRegDate())){
                                divsList.add(fenHong.getDivs().get(j));
                                k = 1;
                                break;
                            }
                        }
                        // No record found: an empty Divs keeps the list aligned with the candles.
                        if(k==0) {
                            divsList.add(new Divs());
                        }
                    }
                }else if(kLists.get(0).getTime().startsWith("200")){
                    // Range match: a record belongs to candle i when its numeric regDate is at
                    // least candle i's time2 and below candle i+1's; e.g. candles 100 and 105 with
                    // a record at 103 mark candle i. The last candle has no successor, so it never
                    // gets a record. Both dates go through Integer.valueOf, so non-numeric values
                    // throw NumberFormatException.
                    for (int i = 0; i < kLists.size(); i++) {
                        CandleData data = kLists.get(i);
                        int  k = 0; //判断是否有除权字段
                        for (int j = 0; j < fenHong.getDivs().size(); j++) {
                            Divs divs = fenHong.getDivs().get(j);

                            String k_data = data.getTime2();
                            String fhData = divs.getRegDate();
                            Integer int_k = Integer.valueOf(k_data);
                            Integer int_fh = Integer.valueOf(fhData);
                            if(j>=fenHong.getDivs().size()){
                                break;
                            }
                            // 登记日落在当前K线与下一根K线之间
                            if(int_fh >= int_k ){
                                if(i+1< kLists.size()){//防止超过列表范围
                                    Integer nextK = Integer.valueOf(kLists.get(i + 1).getTime2());//下一个
                                    if(int_fh < nextK ){
                                        k=1;
                                        divsList.add(divs);
                                        break;
                                    }
                                }
                            }
                        }

                        if( k==0){
                            divsList.add(new Divs());
                        }
                    }
                }else if(kLists.get(0).getTime().startsWith("300")){
                    // Month match: compares the first six characters (year and month) of candle
                    // time2 and regDate, so several records in one month map to the first in list
                    // order, and strings shorter than six characters throw.
                    for (int i = 0; i < kLists.size(); i++) {
                        CandleData data = kLists.get(i);
                        int  k = 0;
                        for (int j = 0; j < fenHong.getDivs().size(); j++) {
                            //按年月匹配
                            if (data.getTime2().substring(0, 6).equals(fenHong.getDivs().get(j).getRegDate().substring(0, 6))){
                                divsList.add(fenHong.getDivs().get(j));
                                k = 1;
                                Logging.e("fhpg1", "fenHong.getDivs().get(i).getRegDate():" + fenHong.getDivs().get(j).getRegDate());
                                break;
                            }
                        }
                        if(k==0) {
                            divsList.add(new Divs());
                        }
                    }
                }


            }
        }

        Logging.e("fhpg1", "divsList:" + divsList);
        Logging.e("fhpg1", "kLists.size:" + kLists.size());
        Logging.e("fhpg1", "divsList.size:" + divsList.size());
    }

    /**
     * Returns max as -Float.MAX_VALUE and min as Float.MAX_VALUE for any range, so the layer
     * offers no value bounds: any real value compared against them replaces them.
     */
    @Override
    public float[] getMaxValue(int startIndex, int stopIndex) {
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        float[] maxMin = new float[2];
        maxMin[0] = max;
        maxMin[1] = min;
        return maxMin;
    }

    /**
     * Assumes the visible candles carry consecutive indices, so dtChart.get(i) lines up with entry
     * i of the subList from the first to the last visible index; an index beyond divsList's size
     * makes subList throw.
     */
    @Override
    public void draw(Context context, Canvas canvas, List<KLineParam> dtChart, Paint mPaint, float rect2_L, float rect2_top,
                     float rect2_R, float rect2_B, float mScaleX, float mMainMaxValue, float mMainMinValue) {
        if (fenHong != null) {
            if (dtChart == null || dtChart.size() == 0 ) {
                return;
            }
            if (divsList!=null&&!divsList.isEmpty()){
             int startIndex = dtChart.get(0).index; //获取最左边的索引
             int stopIndex = dtChart.get(dtChart.size() - 1).index;
             List<Divs> divs = divsList.subList(startIndex, stopIndex+1);
                for (int i = 0; i < divs.size(); i++) {
                 if(divs.get(i).getRegDate()!=null){
                     Logging.e("FHPG", "getRegDate:" + divs.get(i).getRegDate());
                     // The marker is centred on the candle's yx with its bottom 5dp below rect2_B;
                     // the bitmap is decoded again for each marked candle.
                     Bitmap mark = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.q2);
                     canvas.drawBitmap(mark, dtChart.get(i).yx - mark.getWidth() / 2, rect2_B + DisplayUtils.dipToPixel(5) - mark.getHeight(), null);
                 }
                }
            }
        }
    }
}
