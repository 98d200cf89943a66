/*
 * Shows a short-lived popup that inflates its content into a root layout and dismisses itself when
 * a countdown of showTime milliseconds ends. Each showPopupWindow call cancels the previous timer
 * and starts a new one, so only the latest show controls the dismissal. setShowTime also rebuilds
 * the show animation, so its duration follows the same value.
 */
package com.valleno.common.nniu.coreui.popupwindow.impl;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.common.nniu.R;

public class SignPopuWindow extends BasePopupWindow {
    int showTime = 1500;
    int mID;
    private CountDownTimer mCountTimer;
    /**
     * Java runs this initializer after the BasePopupWindow constructor returns and before the
     * constructor body, so initview can add the inflated content to it.
     */
    LinearLayout mrootview = (LinearLayout) findViewById(R.id.sign_parent_layout);

    public SignPopuWindow(Activity context, int ID) {
        super(context);
        mID = ID;
        initview(context);
    }

    public SignPopuWindow(Activity context, int w, int h) {
        super(context, w, h);
        initview(context);
    }

    private void initview(Activity context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.sign_popu_ok, null);
        // The view is inflated without a parent, so it is given match-parent params on both axes
        // to fill mrootview.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        mrootview.addView(view);
        SupportMultiScreensHelper.scale(mrootview);
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
        // Rebuilt here because mShowAnimation was built from the old showTime; call this before
        // showPopupWindow so the animation and the timer agree.
        mShowAnimation = initShowAnimation();
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultAlphaAnimation(showTime);
    }

    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    public View onCreatePopupView() {

        return createPopupById(R.layout.sign_popu_window);
    }

    @Override
    public View initAnimView() {
        return null;
    }

    @Override
    public void showPopupWindow() {
        super.showPopupWindow();
        // Cancelling first stops an earlier timer from dismissing a popup that was shown again
        // later.
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
        // Counts down showTime in total and ticks every 1000 ms, with an empty onTick; with the
        // default of 1500, onFinish dismisses after about 1.5 seconds.
        CountDownTimer mCount = new CountDownTimer(showTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Logging.i("Mytag", "dissms");
                dismiss();
            }
        };
        mCountTimer = mCount;
        mCount.start();
    }
}
