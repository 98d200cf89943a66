/*
 * Popup with a start label and a close icon. A tap on start is forwarded to the registered
 * listener without closing the popup, and the close icon dismisses it. A dismiss listener finishes
 * the hosting activity unless canDismiss has been set to true. The activity is held only through a
 * WeakReference.
 */
package com.valleno.common.nniu.coreui.popupwindow.impl;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.common.nniu.R;

import java.lang.ref.WeakReference;

/**
 * 满意解答开始问牛牛弹窗.
 */
public class FspPoupouWindow extends BasePopupWindow {

    UITextView startButton;
    ImageView canCancleButton;
    OnFspPoupuWindowClickListener mListner;
    /**
     * Defaults to false, which means any dismissal also closes the activity. Set it to true before
     * dismissing to keep the activity open.
     */
    public boolean canDismiss = false;
    WeakReference<Activity> mWRActivity;

    public FspPoupouWindow(Activity context) {
        super(context);
        // The weak reference lets the activity be collected even while this popup still exists.
        mWRActivity = new WeakReference<>(context);
        initView();
    }


    private void initView() {
        startButton = (UITextView) findViewById(R.id.fsp_start);
        canCancleButton = (ImageView) findViewById(R.id.cancle_pp);
        // This goes through the dismiss listener, so with canDismiss false, closing the popup also
        // finishes the activity.
        canCancleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignored when no listener has been set.
                if (mListner != null)
                    mListner.onClick(v);
            }
        });
        setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!canDismiss) {
                    // get() can return null once the activity has been collected. In that case
                    // nothing is finished.
                    if (mWRActivity.get() != null)
                        mWRActivity.get().finish();

                }
            }
        });

    }

    public interface OnFspPoupuWindowClickListener {
        void onClick(View v);
    }

    public void setFspStartClickListener(OnFspPoupuWindowClickListener listener) {
        mListner = listener;
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.fsp_content_layout);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_window_fsp);
    }

    public void setCanDismiss(boolean canDismiss) {
        this.canDismiss = canDismiss;
    }

    @Override
    public View initAnimView() {
        return findViewById(R.id.fsp_content_layout);
    }

    /**
     * Delegates unchanged, so the dismiss listener still runs.
     */
    @Override
    public void dismiss() {
        super.dismiss();
    }
}
