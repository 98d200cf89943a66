/*
 * Computes a percentage-style oscillator from candle highs, lows and last prices, then draws it in
 * a sub-chart with crossover arrows and three dashed reference levels. compute must run before
 * drawText, getMaxValue or draw, because those read wmList, crossMR and crossMC by candle index.
 * compute clears and refills all three lists together on each call. draw maps values onto a fixed
 * 0..100 scale rather than the range getMaxValue reports.
 */
package com.jalrovel.indicators;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import com.jalrovel.hq.R;
import com.jalrovel.model.local.CandleData;
import com.jalrovel.util.DisplayUtils;
import com.jalrovel.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 完美T0指标
 *
 */
public class WMT0 extends Indicator{
	/**
	 * Window length passed to both HHV and LLV. emaPeriod smooths the raw series, and crossPeriod
	 * and crossLevel are the other arguments of the two CROSS calls in compute.
	 */
	private int hhvPeriod = 64;
	private int emaPeriod = 4;
	private int crossPeriod = 17;
	private int crossLevel = 92;

	/**
	 * Smoothed series that drawText, getMaxValue and draw index by candle index.
	 */
	private List<Float> wmList = new ArrayList<Float>();
	/**
	 * CROSS results. draw treats an entry equal to 1 as a signal: a red arrow at the bottom for
	 * crossMR and a green arrow at the top for crossMC.
	 */
	private List<Float> crossMR = new ArrayList<Float>();
	private List<Float> crossMC = new ArrayList<Float>();

	private Paint textPaint = new Paint();
	private Paint longCirclePaint = new Paint();
	
	/**
	 * Repeating pattern of 15 px drawn and 5 px gap, used by the three horizontal level lines.
	 */
	private PathEffect effects;
	/**
	 * Reused across draw calls and reset before each use, so draw allocates no Path per frame.
	 */
	private Path pathSd = null;
	private Path pathLj = null;
	private Path pathCd = null;
	
	public WMT0(Context context) {
		super(context);
		textPaint.setTextSize(textSize);
		longCirclePaint.setStyle(Paint.Style.STROKE);
		longCirclePaint.setColor(context.getResources().getColor(R.color.color_FF9320_orange));
		longCirclePaint.setStrokeWidth(DisplayUtils.DENSITY);
		effects = new DashPathEffect(new float[]{15, 5, 15, 5}, 0);
		pathSd = new Path();
		pathLj = new Path();
		pathCd = new Path();
	}
	
	@Override
	public String getName() {
		return mContext.getString(R.string.indicator_wmt0);
	}

	@Override
	public int getposition() {
		return 1;
	}

	@Override
	public int getIndex() {
		return 12;
	}

	@Override
	public void drawText(Canvas canvas, float rectLeft, float rectTop, int index, Paint mPaint) {
		// Labels run left to right: each one is drawn, then the x position advances by a measured
		// width plus two spaces.
		float lastWidth = rectLeft;
		String wmText = "--";
		textPaint.setColor(mContext.getResources().getColor(R.color.color_FF9320_orange));
		// Before compute has filled wmList the value shows as "--". Otherwise index must be a
		// valid position in wmList.
		if (wmList != null && !wmList.isEmpty()) {
			Float wm = wmList.get(index);
			wmText = UIHelper.formatVolumn(wm.floatValue());
		}
		canvas.drawText("完美T0:" + wmText, lastWidth, getTextHeight(textPaint) / 2 + rectTop, textPaint);
		lastWidth += getTextWidth("完美T0:" + wmText, textPaint);
		lastWidth += textPaint.measureText("  ");
		
		textPaint.setColor(mContext.getResources().getColor(R.color.color_FF9320_orange));
		// Fixed label text that matches the 15, 50 and 90 dashed lines added in draw.
		canvas.drawText("亮剑:+15.00 ", lastWidth, getTextHeight(textPaint) / 2 + rectTop, textPaint);
		lastWidth += getTextWidth("缠斗:+50.00 ", textPaint);
		lastWidth += textPaint.measureText("  ");
		
		textPaint.setColor(mContext.getResources().getColor(R.color.color_F562C4_fenshi_pink));
		canvas.drawText("缠斗:+50.00 ", lastWidth, getTextHeight(textPaint) / 2 + rectTop, textPaint);
		lastWidth += getTextWidth("收刀:+90.00 ", textPaint);
		lastWidth += textPaint.measureText("  ");

		textPaint.setColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
		canvas.drawText("收刀:+90.00 ", lastWidth, getTextHeight(textPaint) / 2 + rectTop, textPaint);
	}

	@Override
	public void compute(List<CandleData> kLists) {
		// Null or empty input keeps the previous results, because the clears below are skipped.
		if (kLists == null || kLists.size() == 0) {
			return;
		}
		wmList.clear();
		crossMR.clear();
		crossMC.clear();
		List<Float> highList = new ArrayList<Float>();
		List<Float> lowList = new ArrayList<Float>();
		List<Float> T0 = new ArrayList<Float>();
		for (CandleData candleData : kLists) {
			highList.add(candleData.getHigh());
			lowList.add(candleData.getLow());
		}
		
		// HHV of the highs and LLV of the lows over the same hhvPeriod window. Their difference is
		// the denominator below.
		List<Float> hhv = HHV(highList, hhvPeriod);
		List<Float> llv = LLV(lowList, hhvPeriod);
		for (int i = 0; i < kLists.size(); i++) {
			float f1;
			// A zero span (hhv equal to llv) would divide by zero, so the raw value becomes 0.
			// Otherwise the last price is placed within the span: hhv 20, llv 10 and last 15 give
			// 100 * 5 / 10 = 50.
			if ((hhv.get(i) - llv.get(i)) == 0) {
				f1 = 0;
			}else {
				f1 = 100 * (kLists.get(i).getLast() - llv.get(i)) / (hhv.get(i) - llv.get(i));	
			}
			T0.add(f1);
		}
		// The EMA is stored as the plotted series, and both CROSS calls work on this smoothed
		// series rather than on the raw T0 values.
		List<Float> ema = EMA(T0, emaPeriod);
		wmList.addAll(ema);
		crossMR.addAll(CROSS(ema, crossPeriod));
		crossMC.addAll(CROSS(crossLevel, ema));
	}

	@Override
	public float[] getMaxValue(int startIndex, int stopIndex) {
		float[] maxMin = new float[2];
		float max = -Float.MAX_VALUE;
		float min = Float.MAX_VALUE;
		
		// Bounds are inclusive. If startIndex exceeds stopIndex the loop is skipped, and max stays
		// -Float.MAX_VALUE while min stays Float.MAX_VALUE.
		for (int i = startIndex; i <= stopIndex; i++) {
			float cc = wmList.get(i);
			if (cc > max) {
				max = cc;
			}
			if (cc < min) {
				min = cc;
			}
		}
		maxMin[0] = max;
		maxMin[1] = min;
		return maxMin;
	}

	@Override
	public void draw(Context context, Canvas canvas, List<KLineParam> mDisplayKlines, Paint paint,
			float left, float top, float right, float bottom,float mScalex, float mMainMaxValue, float mMainMinValue) {
		if (mDisplayKlines.size() == 0) {
			return;
		}
		
		// Fixed 0..100 vertical scale, independent of getMaxValue and of the main-chart values
		// passed in.
		float min = 0;
		float max = 100;

		// Display entries are matched to the sublists by position i, so mDisplayKlines is expected
		// to cover startIndex..stopIndex in order with no gaps.
		int startIndex = mDisplayKlines.get(0).index;
		int stopIndex = mDisplayKlines.get(mDisplayKlines.size() - 1).index;
		List<Float> sublist = wmList.subList(startIndex, stopIndex + 1);
		List<Float> mrList = crossMR.subList(startIndex, stopIndex + 1);
		List<Float> mcList = crossMC.subList(startIndex, stopIndex + 1);
		// Pixels per unit: a 200 px tall area gives f2 = 2, so level 90 sits 180 px above bottom.
		float f2 = (bottom - top) / (max - min);
		for (int i = 0; i < sublist.size(); i++) {
			if (i > 0) {
				Float preValue = sublist.get(i - 1);
				// A segment is skipped when its previous value is exactly 0, which includes the
				// zero-span case from compute.
				if (preValue != 0) {
					Float value = sublist.get(i);
					float startX = mDisplayKlines.get(i - 1).yx;
					float startY = bottom - (preValue - min) * f2;
					float stopX = mDisplayKlines.get(i).yx;
					float stopY = bottom - (value - min) * f2;
					canvas.drawLine(startX, startY, stopX, stopY, longCirclePaint);
				}
			}
			
			Bitmap green = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.green_arrow);
			Bitmap red = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.red_arrow);
			Float mr = mrList.get(i);
			// Unboxed comparison with 1. The red arrow is centred on the candle's x and rests on
			// the bottom edge; the green one hangs from the top edge.
			if (mr == 1) {
				canvas.drawBitmap(red, mDisplayKlines.get(i).yx - red.getWidth()/2, bottom - red.getHeight(), null);
			}
			Float mc = mcList.get(i);
			if (mc == 1) {
				canvas.drawBitmap(green, mDisplayKlines.get(i).yx - green.getWidth()/2, top, null);
			}
		}
		
		pathSd.reset();
		pathSd.moveTo(left, bottom - (90 - min) * f2);
		pathSd.lineTo(right, bottom - (90 - min) * f2);
		// The caller's shared paint is restyled here and keeps the stroke style, width 1, dash
		// effect and last colour after draw returns.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
		paint.setStrokeWidth(1);
		paint.setPathEffect(effects);
		canvas.drawPath(pathSd, paint);

		pathCd.reset();
		pathCd.moveTo(left, bottom - (50 - min) * f2);
		pathCd.lineTo(right, bottom - (50 - min) * f2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(mContext.getResources().getColor(R.color.color_F562C4_fenshi_pink));
		paint.setStrokeWidth(1);
		paint.setPathEffect(effects);
		canvas.drawPath(pathCd, paint);
		
		pathLj.reset();
		pathLj.moveTo(left, bottom - (15 - min) * f2);
		pathLj.lineTo(right, bottom - (15 - min) * f2);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(mContext.getResources().getColor(R.color.color_FF9320_orange));
		paint.setStrokeWidth(1);
		paint.setPathEffect(effects);
		canvas.drawPath(pathLj, paint);
	}

}
