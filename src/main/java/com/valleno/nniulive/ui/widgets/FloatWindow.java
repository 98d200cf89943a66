/*
 * Builds the floating overlay in steps that a subclass drives. setLayout inflates the content,
 * show fills base LayoutParams for an overlay window, and initEvents routes touches on the content
 * to a gesture detector. close removes the content from the WindowManager only while isShowed is
 * true, then clears the flag. The instance from getInstance keeps the room fields between uses.
 */
package com.valleno.nniulive.ui.widgets;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 直播悬浮窗基类：把布局作为悬浮窗加到 WindowManager 上，点击回到直播间、拖动跟随手指。
 * getInstance 得到的共享实例记录悬浮窗所属的直播间（房间、服务和直播类型）。
 */
public class FloatWindow extends FrameLayout {
    /**
     * volatile makes the instance written inside the lock visible to the first, unlocked check in
     * getInstance.
     */
    private static volatile FloatWindow instance;

    public String mRoomId;
    public String mServiceId;
    public int mLiveType;

    public WindowManager.LayoutParams wmParams;
    public WindowManager mWindowManager;
    public View mFloatLayout;
    protected Context mContext;
    public boolean isShowed;
    public boolean isVideo;

    public FloatWindow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The WindowManager is looked up once from the given context and reused by close.
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Uses double-checked locking: the first call builds the instance from its context, and every
     * later call returns that same instance whatever context it passes.
     */
    public static FloatWindow getInstance(Context context) {
        if (instance == null) {
            synchronized (FloatWindow.class) {
                if (instance == null) {
                    instance = new FloatWindow(context, null, 0);
                }
            }
        }
        return instance;
    }

    public void setLayout(int layoutId) {
        // Inflated with no parent, so the root's own layout attributes are not applied; the
        // window's LayoutParams size the view instead.
        mFloatLayout = LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    /**
     * 悬浮窗参数：应用之上的窗口，不抢焦点，位置与大小由子类设置后再加到 WindowManager
     */
    public void show() {
        wmParams = new WindowManager.LayoutParams();
        // From API 26, TYPE_APPLICATION_OVERLAY is the overlay type apps may use; older versions
        // fall back to TYPE_PHONE.
        wmParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        wmParams.format = PixelFormat.RGBA_8888;
        // FLAG_NOT_FOCUSABLE sends key input to the window underneath, not to the overlay.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Top-left gravity makes the params' x and y offsets from the screen's top-left corner.
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
    }

    public synchronized void close() {
        // removeView throws for a view the WindowManager does not hold, so removal is skipped
        // unless the window is marked shown.
        if (isShowed && mFloatLayout != null) {
            mWindowManager.removeView(mFloatLayout);
        }
        isShowed = false;
    }

    protected void initEvents() {
        final GestureDetector gestureDetector = new GestureDetector(mContext, new FloatGestureMonitoring(mContext));
        mFloatLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }
}
