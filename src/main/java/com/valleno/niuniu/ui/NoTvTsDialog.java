/*
 * Full-screen popup telling the user no TV was found, with a close button and a button that opens
 * TpStepTsDialog. It is built once in the constructor, and show displays it centered.
 */
package com.valleno.niuniu.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valleno.niuniu.R;

public class NoTvTsDialog {

private TextView tv_close;
	
	private TextView tv_tp_zy;
	
	/**
	 * Anchor from show; it is only stored.
	 */
	private View view;
	
	private Context mContext;
	private PopupWindow popupWindow;

	public NoTvTsDialog(final Context mContext) {		
		this.mContext = mContext;
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentview = inflater.inflate(R.layout.window_notvts, null);
		contentview.setFocusable(true);
		contentview.setFocusableInTouchMode(true);
		// Fills the whole window; outside touches are turned off at the end of construction.
		popupWindow = new PopupWindow(contentview,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		tv_close = (TextView) contentview.findViewById(R.id.tv_close);
		tv_tp_zy = (TextView) contentview.findViewById(R.id.tv_tp_zy);

		
		tv_close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only dismisses; there is no close callback here.
				popupWindow.dismiss();
			}
		});
		
		tv_tp_zy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Dismisses this popup before showing the step dialog anchored on the tapped
				// button.
				popupWindow.dismiss();
				TpStepTsDialog dialog = new TpStepTsDialog(mContext);
				dialog.show(v);
			}
		});
		
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		
	}
	
	public void show(View v) {
		this.view = v;
		if(popupWindow != null){
			popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
		}
	}


}
