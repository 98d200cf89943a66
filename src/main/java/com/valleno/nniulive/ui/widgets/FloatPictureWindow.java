/*
 * Floating window that shows a picture instead of video, kept as one lazily created instance per
 * process. show places the inherited layout in the window manager at a fixed spot with fixed
 * picture dimensions, wires the cancel button, and marks the window as showing a picture.
 */
package com.valleno.nniulive.ui.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.nniulive.R;

/**
 * 直播悬浮窗显示图片
 */
public class FloatPictureWindow extends FloatWindow {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads. Only the first caller's context is kept.
     */
    private static volatile FloatPictureWindow instance;
    private View mPictrueCancle;

    public FloatPictureWindow(Context context) {
        this(context, null);
    }

    public FloatPictureWindow(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatPictureWindow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static FloatPictureWindow getInstance(Context context) {
        if (instance == null) {
            synchronized (FloatPictureWindow.class) {
                if (instance == null) {
                    instance = new FloatPictureWindow(context);
                }
            }
        }
        return instance;
    }

    /**
     * 展示图片悬浮窗
     */
    @Override
    public void show() {
        super.show();
        // x is computed from the display height and y from the display width. For example, a
        // display 1080 wide and 1920 high with a picture height of 200 gives x = 1720 and y = 270
        // + 1080 + 15 = 1365.
        wmParams.x = mWindowManager.getDefaultDisplay().getHeight() - (int) (mContext.getResources().getDimension(R.dimen.float_picture_height));
        wmParams.y = mWindowManager.getDefaultDisplay().getWidth() / 4 + mWindowManager.getDefaultDisplay().getWidth() + 15;
        Logging.i("HAHA", "x轴:" + wmParams.x);
        Logging.i("HAHA", "y轴:" + wmParams.y);
        wmParams.width = (int) (mContext.getResources().getDimension(R.dimen.float_picture_width));
        wmParams.height = (int) (mContext.getResources().getDimension(R.dimen.float_picture_height));
        SupportMultiScreensHelper.scale(mFloatLayout);
        mWindowManager.addView(mFloatLayout, wmParams);
        // The cancel view can only be found after the layout is in place, and initEvents below
        // needs it set.
        mPictrueCancle= mFloatLayout.findViewById(R.id.float_pic_cancle);
        initEvents();
        // These flags tell the other window code which kind of window is up and that it is
        // showing.
        isVideo=false;
        isShowed = true;
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mPictrueCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }
}
