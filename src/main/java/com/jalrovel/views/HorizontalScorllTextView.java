/*
 * Shows a price header (last price, change and change percent) and time, date and state texts
 * inside a vertically scrolling ScrollView. Each constructor runs initView once to inflate the
 * content and keep its text views. setText fills them, and scrollTop or scrollBottom jump to
 * either end.
 */
package com.jalrovel.views;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalrovel.hq.R;
import com.valleno.chat.modal.SnapInfo;
import com.jalrovel.util.UIHelper;

public class HorizontalScorllTextView extends ScrollView{
	private int currentScrollX = 0;
	private int position;
	private android.animation.ValueAnimator valueAnimator;
	
	//顶部
	private TextView headerPrice;
	private TextView headerZd;
	private TextView headerZdf;
	//行情数据
	private TextView timeTv;
	private TextView dateTv;
	private TextView stateTv;
	
	public HorizontalScorllTextView(Context context) {
		super(context);
		initView(context);
	}
	public HorizontalScorllTextView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public HorizontalScorllTextView(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Sets up a 500 ms linear animator over 0 to 100, then inflates scroll_layout with no parent
	 * and adds it as this ScrollView's one allowed direct child, so this must run only once per
	 * instance.
	 */
	void initView(Context context){
		valueAnimator = android.animation.ValueAnimator.ofInt(0, 100);
		valueAnimator.setDuration(500);
		valueAnimator.setInterpolator(new LinearInterpolator());
		valueAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {
			}
			@Override
			public void onAnimationEnd(Animator animation) {
			}
			@Override
			public void onAnimationCancel(Animator animation) {
			}
			@Override
			public void onAnimationRepeat(Animator animation) {
			}
		});
		View inflate = LayoutInflater.from(context).inflate(R.layout.scroll_layout,null);
		headerPrice = (TextView)inflate.findViewById(R.id.header_price);
		headerZd = (TextView)inflate.findViewById(R.id.header_zd);
		headerZdf = (TextView)inflate.findViewById(R.id.header_zdf);
		timeTv = (TextView)inflate.findViewById(R.id.time);
		dateTv = (TextView)inflate.findViewById(R.id.date);
		stateTv = (TextView)inflate.findViewById(R.id.state);
		addView(inflate);
	}
	public void setText(SnapInfo stockInfo, String time, String date, String state){
		try {
			// Prices arrive as integers scaled by 10000: nLastPx 105000 and nPreClosePx 100000
			// become 10.5 and 10.0, giving a change of 0.5 and a percent of 0.5 / 10.0 * 100 = 5
			// before UIHelper formatting.
			float nPreClosePx = stockInfo.getnPreClosePx() / 10000f;
			float last  = stockInfo.getnLastPx() / 10000f;
			if(nPreClosePx != 0 && last != 0){
				double f = last - nPreClosePx;
				headerPrice.setText(UIHelper.formatPrice2(last));
				headerZd.setText(UIHelper.formatdouble(f));
				headerZdf.setText(UIHelper.formatdouble(f / nPreClosePx * 100) + "%");
			}else{
				// With no last price but a previous close, the previous close stands in as the
				// price; with neither, the price reads "--".
				if(last  == 0 && nPreClosePx != 0){
					headerPrice.setText(UIHelper.formatPrice2(nPreClosePx));
				}else{
					headerPrice.setText("--");
				}
				headerZd.setText("--");
				headerZdf.setText("--");
			}
		}catch (Exception e){
			headerPrice.setText("--");
			headerZd.setText("--");
			headerZdf.setText("--");
		}

		// These are set outside the try, so they still update when the price part fails.
		timeTv.setText(time);
		dateTv.setText(date);
		stateTv.setText(state);
	}

	public void scrollBottom() {
		this.post(new Runnable() { // 在布局完成后再滚动
			@Override
			public void run() {
				fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
	}

	public void scrollTop(){
		this.post(new Runnable() { // 在布局完成后再滚动
			@Override
			public void run() {
				fullScroll(ScrollView.FOCUS_UP);
			}
		});
	}
}
