/*
 * Popup for choosing one of three text sizes, stored in size as 0, 50 or 100. The same three
 * values drive the SeekBar progress and decide which of the tv_min, tv_mid and tv_max labels is
 * highlighted. A choice can be made by releasing the SeekBar, which snaps to the nearest step, or
 * by tapping a label's frame. Either way the listener is told the new size at once. Confirm sends
 * size again and dismisses, while cancel calls cancelChange and dismisses. setSeekBarPostion
 * presets the state from a string without notifying the listener.
 */
package com.valleno.common.nniu.coreui.popupwindow.impl;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;
import com.valleno.common.nniu.R;

/**
 * The SureChangTextSizeListener is held in a plain field and read at event time, so it can be set
 * at any point after construction.
 */
public class ChangeTestPopupwindow extends BasePopupWindow {

    private SureChangTextSizeListener listener;
    private RelativeLayout change_layout;

    /**
     * Maps "small", "middle" and "big" to 0, 50 and 100. Any other string, or an empty one, leaves
     * the progress, size and highlight unchanged. Unlike the user actions, this does not call the
     * listener.
     */
    public void setSeekBarPostion(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (str.equals("small")) {
                seekBar.setProgress(0);
                size = 0;
                setTextColocr(tv_min);
            } else if (str.equals("middle")) {
                seekBar.setProgress(50);
                size = 50;
                setTextColocr(tv_mid);
            } else if (str.equals("big")) {
                seekBar.setProgress(100);
                size = 100;
                setTextColocr(tv_max);
            }
        }
    }

    private SeekBar seekBar;
    private TextView tv_min;
    private TextView tv_mid;
    private TextView tv_max;

    private View tv_min_fl;
    private View tv_mid_fl;
    private View tv_max_fl;
    private LinearLayout ll_sure;
    private View view_cacel;
    /**
     * Always one of 0, 50 or 100. It starts at 0, which matches the tv_min highlight set in the
     * constructor.
     */
    private int size;

    public ChangeTestPopupwindow(Activity context) {
        super(context);
        // An analytics event is recorded every time the popup is constructed, whether or not it is
        // shown.
        BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZX_Detail_AA_Click, null, false);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        tv_min = (TextView) findViewById(R.id.tv_min);
        tv_mid = (TextView) findViewById(R.id.tv_mid);
        tv_max = (TextView) findViewById(R.id.tv_max);

        tv_min_fl = findViewById(R.id.tv_min_fl);
        tv_mid_fl = findViewById(R.id.tv_mid_fl);
        tv_max_fl = findViewById(R.id.tv_max_fl);

        ll_sure = (LinearLayout) findViewById(R.id.ll_sure);
        view_cacel = findViewById(R.id.view_cacel);

        // Makes the initial highlight agree with size's default of 0.
        setTextColocr(tv_min);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.e("seek", seekBar.getProgress() + "");
                // Snaps to the nearest of the three steps. For example, a release at 24 goes to 0,
                // at 30 goes to 50, and at 80 falls to the else branch and goes to 100.
                if (seekBar.getProgress() >= 0 && seekBar.getProgress() < 25) {
                    seekBar.setProgress(0);
                    size = 0;
                    setTextColocr(tv_min);
                    if (listener != null) {
                        listener.setChangeSize(size);
                    }

                } else if (seekBar.getProgress() >= 25 && seekBar.getProgress() < 75) {
                    seekBar.setProgress(50);
                    size = 50;
                    setTextColocr(tv_mid);
                    if (listener != null) {
                        listener.setChangeSize(size);
                    }
                } else {
                    seekBar.setProgress(100);
                    size = 100;
                    setTextColocr(tv_max);
                    if (listener != null) {
                        listener.setChangeSize(size);
                    }
                }

            }
        });

        // Confirm sends size once more even though each change was already reported, then closes
        // the popup.
        ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.setChangeSize(size);
                }
                dismiss();
            }
        });
        // Cancel gives the listener no size, only cancelChange, so it is up to the listener to
        // restore whatever was applied during the changes.
        view_cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.cancelChange();
                }
                dismiss();
            }
        });

        // Tapping a label frame has the same effect as snapping the SeekBar to that step.
        tv_min_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                size = 0;
                setTextColocr(tv_min);
                seekBar.setProgress(0);
                if (listener != null) {
                    listener.setChangeSize(size);
                }
            }
        });

        tv_mid_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                size = 50;
                setTextColocr(tv_mid);
                seekBar.setProgress(50);
                if (listener != null) {
                    listener.setChangeSize(size);
                }
            }
        });

        tv_max_fl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                size = 100;
                setTextColocr(tv_max);
                seekBar.setProgress(100);
                if (listener != null) {
                    listener.setChangeSize(size);
                }
            }
        });
    }

    public void setOnSureChangTextSizeListener(SureChangTextSizeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.changetextsize_poup);
    }

    @Override
    public View initAnimView() {
        // The same view serves as both the animated view and the click-to-dismiss view.
        return findViewById(R.id.change_layout);
    }

    /**
     * 动画
     */
    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(1200, 0, 500);
    }

    /**
     * 点击区域
     */
    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.change_layout);
    }

    public interface SureChangTextSizeListener {
        void setChangeSize(int size);

        void cancelChange();
    }

    /**
     * All three labels are reset to gray before the chosen one is colored, so exactly one label is
     * highlighted when tv is one of the three.
     */
    private void setTextColocr(TextView tv) {
        tv_max.setTextColor(Color.parseColor("#999999"));
        tv_mid.setTextColor(Color.parseColor("#999999"));
        tv_min.setTextColor(Color.parseColor("#999999"));
        tv.setTextColor(Color.parseColor("#FF5A1C"));
    }
}
