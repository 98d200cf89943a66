/*
 * Plots per-candle fund-flow data in a sub-chart: net flow as bars around a centre line, and the
 * big and huge flows as two lines. Data arrives through setZiJinQuShiData. compute then pads or
 * trims that list so that entry i lines up with candle i. drawText, getMaxValue and draw all index
 * the list by candle index, so the setter must be called before compute. Every amount is divided
 * by 10000 before display, range calculation and plotting.
 */
package com.jalrovel.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.valleno.baseplatform.core.log.Logging;
import com.jalrovel.hq.R;
import com.jalrovel.model.local.CandleData;
import com.jalrovel.model.sz.Clists;
import com.jalrovel.model.sz.ZiJinQuShiData;
import com.jalrovel.util.DisplayUtils;
import com.jalrovel.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金趋势
 *
 */
public class ZJQS extends Indicator {

	/**
	 * Stored only when compute gets past its checks; drawText uses it only to confirm that candles
	 * exist.
	 */
	private List<CandleData> kLists;
	/**
	 * compute replaces this object's clist with the aligned list, and getZiJinQuShiData returns
	 * the same object.
	 */
	private ZiJinQuShiData ziJinQuShiData;

	private Paint bigPaint = new Paint();
	private Paint hugePaint = new Paint();
	private Paint oscsPaint = new Paint();
	private Paint textPaint = new Paint();

	public ZJQS(Context context) {
		super(context);
		textPaint.setTextSize(textSize);
		bigPaint.setStyle(Paint.Style.STROKE);
		bigPaint.setColor(context.getResources().getColor(R.color.color_F562C4_fenshi_pink));
		bigPaint.setStrokeWidth(DisplayUtils.DENSITY);
		hugePaint.setStyle(Paint.Style.STROKE);
		hugePaint.setColor(context.getResources().getColor(R.color.color_FF9320_fenshi_avg));
		hugePaint.setStrokeWidth(DisplayUtils.DENSITY);
		oscsPaint.setStyle(Paint.Style.STROKE);
		// No colour is set here; draw sets fill style and a red or green colour for each bar.
		oscsPaint.setStrokeWidth(DisplayUtils.DENSITY);
	}
	
	@Override
	public String getName() {
		return mContext.getString(R.string.indicator_zjqs);
	}

	@Override
	public int getposition() {
		return 1;
	}

	@Override
	public int getIndex() {
		return 10;
	}

	@Override
	public void drawText(Canvas canvas, float rectLeft, float rectTop, int index, Paint mPaint) {
		float lastWidth = rectLeft;
		if (kLists == null || kLists.isEmpty() || ziJinQuShiData == null || ziJinQuShiData.getClist() == null
				|| ziJinQuShiData.getClist().isEmpty()) {
			return;
		}
		List<Clists> clists = ziJinQuShiData.getClist();
		// Colour follows the sign of the net flow. Zero, and NaN from padded entries, match
		// neither comparison and get grey.
		if (clists.get(index).getNetFlowin()/10000D  > 0D) {
			textPaint.setColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
		}else if (clists.get(index).getNetFlowin()/10000D <  0D) {
			textPaint.setColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
		}else {
			textPaint.setColor(mContext.getResources().getColor(R.color.color_7A7A7A_second_important_text_2));
		}
		canvas.drawText("资金: " + UIHelper.formatVolumn(clists.get(index).getNetFlowin()/10000D), lastWidth,
				getTextHeight(textPaint) / 2 + rectTop, textPaint);
		// The width is measured on the string just drawn, then a two-space gap is added before the
		// next label.
		lastWidth += getTextWidth("资金: " + UIHelper.formatVolumn(clists.get(index).getNetFlowin()/10000D), textPaint);
		lastWidth += textPaint.measureText("  ");
		textPaint.setColor(mContext.getResources().getColor(R.color.color_FF9320_fenshi_avg));
		canvas.drawText("超: " + UIHelper.formatVolumn(clists.get(index).getHugeFlowin()/10000D), lastWidth,
				getTextHeight(textPaint) / 2 + rectTop, textPaint);

		lastWidth += getTextWidth(
				"超: " + UIHelper.formatVolumn(clists.get(index).getHugeFlowin()/10000D), textPaint);
		lastWidth += textPaint.measureText("  ");

		textPaint.setColor(mContext.getResources().getColor(R.color.color_F562C4_fenshi_pink));

		canvas.drawText("大: " + UIHelper.formatVolumn(clists.get(index).getBigFlowin()/10000D), lastWidth,
				getTextHeight(textPaint) / 2 + rectTop, textPaint);
	}

	@Override
	public void compute(List<CandleData> kLists) {
		// If no data was set through setZiJinQuShiData, the method returns before storing kLists,
		// so drawText also draws nothing.
		if (kLists == null || kLists.isEmpty() || ziJinQuShiData == null || ziJinQuShiData.getClist() == null
				|| ziJinQuShiData.getClist().isEmpty()) {
			return;
		}
		this.kLists = kLists;
		List<Clists> clistsArrayList = new ArrayList<Clists>();
		List<Clists> clists = ziJinQuShiData.getClist();
		Logging.e("zjqs", "clist.size():"+clists.size());
		Logging.e("zjqs", "kLists.size():"+kLists.size());
		// Equal sizes take this branch too: nothing is padded, but a new list is still installed.
		if (clists.size() <= kLists.size()) {
			Logging.e("zjqs", "if:"+ziJinQuShiData.getClist().size());
			int k = clists.size();
			// 资金数据少于K线时，前面用NaN补齐
			for (int i = 0; i < kLists.size(); i++) {
				CandleData candleData = kLists.get(i);
				// Only the first kLists.size() - k candles get a filler entry. For example, 10
				// candles and 7 flow entries give 3 NaN entries followed by the 7 originals, 10 in
				// all.
				if (i >= kLists.size() - k) {
					break;
				}
				Clists clist = new Clists();
				// Each filler takes its trade date from the candle's getTime2 string, which must
				// parse as an int or parseInt throws.
				clist.setTradeDate(Integer.parseInt(candleData.getTime2()));
				clist.setBigFlowin(Double.NaN);
				clist.setHugeFlowin(Double.NaN);
				clist.setNetFlowin(Double.NaN);
				clistsArrayList.add(clist);
			}
			clistsArrayList.addAll(clists);
			ziJinQuShiData.setClist(clistsArrayList);
		}else {
			Logging.e("zjqs", "else:"+clists.size());
			Logging.e("zjqs", "else:"+(clists.size() - kLists.size()));
			// Keeps the most recent kLists.size() entries, so 12 entries for 10 candles drop the
			// first 2. The stored list is a subList view backed by the original list.
			List<Clists> clistsSubList = clists.subList(clists.size() - kLists.size(), clists.size());
			ziJinQuShiData.setClist(clistsSubList);
		}
		Logging.e("zjqs", "size:"+ziJinQuShiData.getClist().size());
	}

	public void setZiJinQuShiData(ZiJinQuShiData ziJinQuShiData) {
		this.ziJinQuShiData = ziJinQuShiData;
	}

	public ZiJinQuShiData getZiJinQuShiData() {
		return ziJinQuShiData;
	}

	@Override
	public float[] getMaxValue(int startIndex, int stopIndex) {
		float[] maxMin = new float[2];
		float max = -Float.MAX_VALUE;
		float min = Float.MAX_VALUE;
		// NaN values fail every comparison, so padded entries never affect the range. With no
		// usable entries, max stays -Float.MAX_VALUE and min stays Float.MAX_VALUE.
		if (ziJinQuShiData != null && !ziJinQuShiData.getClist().isEmpty()) {
			List<Clists> clists = ziJinQuShiData.getClist();
			for (int i = startIndex; i <= stopIndex; i++ ) {
				double big = clists.get(i).getBigFlowin()/10000D;
				double huge = clists.get(i).getHugeFlowin()/10000D;
				double net = clists.get(i).getNetFlowin()/10000D;
				if (big > max) {
					max = (float) big;
				}
				if (big < min) {
					min = (float) big;
				}
				if(huge > max){
					max = (float) huge;
				}
				if(huge < min){
					min = (float) huge;
				}
				if(net > max){
					max = (float) net;
				}
				if(net < min){
					min = (float) net;
				}
					
			}
		}
		maxMin[0] = max;
		maxMin[1] = min;
		return maxMin;
	}

	@Override
	public void draw(Context context, Canvas canvas, List<KLineParam> mDisplayKlines, Paint paint,
			float left,float rectTop, float right,float rectBottom, float mScaleX, float mMainMaxValue, float mMainMinValue) {
		if (ziJinQuShiData == null || ziJinQuShiData.getClist() == null || ziJinQuShiData.getClist().isEmpty() ) {
			return;
		}
		
		if (mDisplayKlines.isEmpty()) {
			return;
		}

		List<Clists> clist = ziJinQuShiData.getClist();
		int startIndex = mDisplayKlines.get(0).index;
		int stopIndex = mDisplayKlines.get(mDisplayKlines.size() - 1).index;
		// stopIndex + 1 must not exceed the clist size, which holds once compute has aligned the
		// list to the same candles.
		List<Clists> list =  clist.subList(startIndex, stopIndex + 1);
		
		// The scale is symmetric around the vertical centre and sized by the larger magnitude of
		// the two bounds passed in.
		float max = Math.max(Math.abs(mMainMaxValue), Math.abs(mMainMinValue));
		// Pixels per unit over half the height: a 200 px area and max 50 give f = 2, so a net
		// value of 25 draws a bar 50 px above the centre line.
		float f = (rectBottom - rectTop)/2 /(max - 0);
		
		oscsPaint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < list.size(); i++) {
			double net = list.get(i).getNetFlowin()/10000D;
			// Positive net draws a red bar upward from the centre; zero and negative net draw a
			// green bar downward.
			if (net > 0) {
				oscsPaint.setColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
				canvas.drawRect(mDisplayKlines.get(i).l, (float) (rectBottom - (rectBottom - rectTop)/2 - f * net), 
						mDisplayKlines.get(i).r, rectBottom - (rectBottom - rectTop)/2, oscsPaint);
			}else {
				oscsPaint.setColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
				canvas.drawRect(mDisplayKlines.get(i).l, rectBottom - (rectBottom - rectTop)/2, 
						mDisplayKlines.get(i).r,(float) (rectBottom - (rectBottom - rectTop)/2 + Math.abs(f * net)), oscsPaint);
			}
		}
		Path bigPath = new Path();
		boolean bigNoNan = true;
		for (int i = 0; i < list.size(); i++) {
			double big0 = list.get(i).getBigFlowin()/10000D;
			// NaN entries are skipped rather than breaking the line, so the path joins the points
			// on either side of a gap.
			if (Double.isNaN(big0)) {
				continue;
			}
			float x = mDisplayKlines.get(i).yx;
			float y;
			// Both branches give centre - f * value, because for a negative value adding abs(f *
			// value) equals subtracting f * value.
			if (big0 > 0) {
				y = (float) (rectBottom - (rectBottom - rectTop)/2 - f * big0);
			}else {
				y = (float) (rectBottom - (rectBottom - rectTop)/2 + Math.abs(f * big0));
			}
			// The first non-NaN point starts the path with moveTo, and each later point extends it
			// with lineTo.
			if (bigNoNan) {
				bigPath.moveTo(x, y);
				bigNoNan = false;
			}else {
				bigPath.lineTo(x, y);
			}
		}
		canvas.drawPath(bigPath, bigPaint);
		
		boolean hugeNoNan = true;
		// The same Path object is reset and reused for the huge-flow line.
		bigPath.reset();
		for (int i = 0; i < list.size(); i++) {
			double huge0 = list.get(i).getHugeFlowin()/10000D;
			if (Double.isNaN(huge0)) {
				continue;
			}
			float x = mDisplayKlines.get(i).yx;
			float y;
			if (huge0 > 0) {
				y = (float) (rectBottom - (rectBottom - rectTop)/2 - f * huge0);
			}else {
				y = (float) (rectBottom - (rectBottom - rectTop)/2 + Math.abs(f * huge0));
			}
			if (hugeNoNan) {
				bigPath.moveTo(x, y);
				hugeNoNan = false;
			}else {
				bigPath.lineTo(x, y);
			}
		}
		canvas.drawPath(bigPath, hugePaint);
		
	}

}
