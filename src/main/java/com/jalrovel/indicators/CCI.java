/*
 * Computes the commodity channel index over a candle list and draws it as a line in a sub-chart.
 * compute fills the TYP list with one CCI value per candle, in candle order. getMaxValue scans a
 * range of that list for the chart's vertical bounds, while draw and drawText read the same list
 * by candle index, so compute must run on the same candle list before any of them.
 */
package com.jalrovel.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.jalrovel.hq.R;
import com.jalrovel.model.local.CandleData;
import com.jalrovel.util.DisplayUtils;
import com.jalrovel.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * CCI指标
 */
public class CCI extends Indicator {

	/**
	 * Holds CCI results rather than typical prices, and its indexes line up with the candle list
	 * given to compute.
	 */
	private List<Float> TYP =new ArrayList<Float>();
	private Paint CCIPaint = new Paint();
	private Paint TextPaint = new Paint();

	public CCI(Context context) {
		super(context);
		TextPaint.setTextSize(textSize);
	}

	public List<Float> getTYP() {
		return TYP;
	}

	public void setTYP(List<Float> TYP) {
		this.TYP = TYP;
	}

	public String getName() {
		return mContext.getString(R.string.indicator_cci);
	}

	public int getposition() {
		return 1;
	}

	public int getIndex() {
		return 8;
	}

	@Override
	public void drawText(Canvas canvas, float Rect_L, float Rect_T,
			int selectedIndex, Paint mPaint) {
		TextPaint.setColor(mContext.getResources().getColor(R.color.firstline));
		canvas.drawText("CCI:（5）: " + UIHelper.formatVolumn(TYP.get(selectedIndex)), Rect_L, Rect_T + getTextHeight(TextPaint), TextPaint);
	}

	// CCI = （TYP－MA）÷（0.015×MD）
	// TYP为（最新价+最低价+昨收价）/3
	// MA为TYP在前14日内的均值
	// MD为前14日内TYP与MA的差的绝对值的均值

	@Override
	public void compute(List<CandleData> KList) {
		// A null or empty list returns early and leaves the previous results in place.
		if (KList == null || KList.size() == 0) {
			return;
		} else {
			TYP.clear();
			// Going 13 back from i and counting i itself gives a 14-value window.
			int linshi = 13;
			List<Float> typlist = new ArrayList<Float>();
			List<Float> typmalist = new ArrayList<Float>();
			List<Float> avedevtyplist = new ArrayList<Float>();
			float ty;
			float ave;
			float cci;
		
			for (int i = 0; i < KList.size(); i++) {
				// Typical price is (last + low + preClose) / 3, so 10, 9 and 11 give 10.
				float last=KList.get(i).getLast()+KList.get(i).getLow();
				float typ=(last+KList.get(i).getPreClose())/3;
				typlist.add(typ);
			}

			for (int i = 0; i < typlist.size(); i++) {
				ty = 0.0f;

				float typma=0.0f;
				if (i >= linshi) {
					for (int j = i; j > i - linshi - 1; j--) {
						ty += typlist.get(j);
					}
					typma = ty / (linshi+1);
				} else {
					// Until 14 values exist, the mean covers every value from index 0 to i,
					// because i - (i + 1) is -1.
					for (int j = i; j > i - (i + 1); j--) {
						ty += typlist.get(j);
					}
					typma = ty / (i + 1);
				}
				typmalist.add(typma);
			}

			for (int i = 0; i < typlist.size(); i++) {
				ave = 0.0f;
				// Deviation is summed only once a full window exists, so earlier entries get 0.
				if (i >= linshi) {
					for (int n = i; n > i - linshi - 1; n--) {
						ave += Math.abs(typlist.get(n) - typmalist.get(i));// 注意这里的索引位置
					}
				}
				float avedevtyp = ave / (linshi + 1);
				avedevtyplist.add(avedevtyp);
			}

			for (int i = 0; i < typlist.size(); i++) {
				float deva = avedevtyplist.get(i);
				// CCI = (typ - ma) / (0.015 × md): typ 110, ma 100 and md 5 give 10 / 0.075 ≈
				// 133.33. The first 13 entries, and any entry with zero deviation, stay 0.
				if (i >= linshi && deva != 0) { // 0值不计算
					cci = (typlist.get(i) - typmalist.get(i)) / (0.015f * deva);
				} else {
					cci = 0.0f;
				}
				TYP.add(cci);
			}
		}
	}

	@Override
	public float[] getMaxValue(int start, int stop) {
		float[] MaxMin = new float[2];
		float max = -Float.MAX_VALUE;
		float min = Float.MAX_VALUE;

		// stop is inclusive. An empty range returns -Float.MAX_VALUE as the max and
		// Float.MAX_VALUE as the min.
		for (int i = start; i <= stop; i++) {
			float cc=TYP.get(i);
			if(cc > max) {
				max=cc;
			}
			if(cc < min){
				min=cc;
			}
		}
		MaxMin[0] = max;
		MaxMin[1] = min;
		return MaxMin;
	}

	@Override
	public void draw(Context context, Canvas canvas, List<KLineParam> mDisplayKlines,
			Paint mPaint, float rect2_L, float rect2_T,
			float rect2_R, float rect2_B, float mScaleX, float max, float min) {
		if (mDisplayKlines.size() != 0) {

			CCIPaint.reset();// 重置
			CCIPaint.setStrokeWidth(DisplayUtils.DENSITY);

			int posstart = mDisplayKlines.get(0).index;
			int posstop = mDisplayKlines.get(mDisplayKlines.size()-1).index;

			// The first and last displayed candles' indexes select the CCI values, which are then
			// matched to candles by position, so the displayed indexes must be consecutive and
			// within TYP.
			List<Float> ccilist=this.getTYP().subList(posstart, posstop+1);
			// Pixels per CCI unit: a 200-pixel area with max 100 and min -100 gives 1, so a value
			// of 50 plots at rect2_B - 150.
			float daiding = (rect2_B - rect2_T) / (max - min);

			CCIPaint.setColor(context.getResources().getColor(R.color.firstline));
			CCIPaint.setStyle(Paint.Style.STROKE);

			for (int i = 1; i < ccilist.size(); i++) {
				Float aDouble = ccilist.get(i - 1);
				// A segment whose start value is zero is skipped, which hides the warm-up entries
				// that compute sets to 0.
				if (aDouble !=0) {
					canvas.drawLine(mDisplayKlines.get(i - 1).yx, rect2_B	- (aDouble - min) * daiding, mDisplayKlines.get(i).yx, rect2_B - (ccilist.get(i) - min) * daiding, CCIPaint);
				}
			}
		}
	}

}
