/*
 * A popup window that shows the popup_window_signin layout at its wrapped size and forwards taps
 * on its button to a listener the caller supplies. Build it with an Activity, call
 * setClickListener, then call showPopupWindow with any view in the target window; each call
 * toggles the window between shown centred and dismissed.
 */
package com.valleno.accountmanager.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valleno.accountmanager.R;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;

public class SignInPopupWindow extends PopupWindow{
	
	private UITextView mGoToSignin;
	
	public SignInPopupWindow(Activity context) {
		super(context);
		View mContentView = LayoutInflater.from(context).inflate(R.layout.popup_window_signin, null);
		SupportMultiScreensHelper.scale(mContentView);
		setContentView(mContentView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// The button is kept in a field so setClickListener can attach a handler after
		// construction.
		mGoToSignin = (UITextView) mContentView.findViewById(R.id.buttom);
		setFocusable(true);
		// With focusable and outside-touchable both set and a background drawable present, a tap
		// outside the window or the back key dismisses it.
		setOutsideTouchable(true);
		// The colour's alpha byte is 00, so this background is fully transparent and serves only
		// to let the outside-touch dismissal work.
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#00363636"));
		setBackgroundDrawable(dw);
	}
	public void setClickListener(ButtomClickListener listener){
		// A null listener is ignored, which leaves any handler set earlier in place.
		if (listener != null) {
			mGoToSignin.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					listener.onclick();
				}
			});
		}
	}
	/**
	 * Shows the window centered on the parent, or dismisses it if it is already showing
	 * @param parent
	 */
	public void showPopupWindow(View parent){
		if (!isShowing()) {
			showAtLocation(parent, Gravity.CENTER, 0, 0);
		}else {
			this.dismiss();
		}
	}
	 public interface ButtomClickListener{
	     void onclick();
	 }
}
