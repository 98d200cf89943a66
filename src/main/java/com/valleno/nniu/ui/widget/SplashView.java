/*
 * Covers the activity's window with a full-screen view, runs a preload callback after the add, and
 * removes itself on dismiss. Calls go initConfig, then optionally startPreLoad, then show.
 * initConfig adds a new title view on each call. show posts a task that reads mStartPreLoad only
 * when it runs, so the callback must be set by then.
 */
package com.valleno.nniu.ui.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valleno.nniu.R;

/**
 * 启动闪屏：盖在首页之上的一层视图，显示期间执行预加载，dismiss 后露出首页。
 */
public class SplashView extends FrameLayout {

    public interface IStartPreLoad {
        void onStartPreLoad();
    }

    private final Activity mActivity;
    private IStartPreLoad mStartPreLoad;

    public SplashView(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * 闪屏的样式：全屏底色和居中的应用名，并拦截点击，不让首页在闪屏下被点到。
     */
    public SplashView initConfig() {
        setBackgroundResource(R.drawable.c_splash_bg);
        setClickable(true);
        TextView titleView = new TextView(getContext());
        titleView.setText(R.string.app_name);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(32);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return this;
    }

    public SplashView startPreLoad(IStartPreLoad startPreLoad) {
        mStartPreLoad = startPreLoad;
        return this;
    }

    /**
     * 加到窗口的 decor view 上，闪屏画出后开始预加载。
     */
    public void show() {
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        // Adding the view to the decor view rather than the content view puts the splash above
        // everything else in the window.
        decorView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Posting defers the preload until the current main-thread work is done and the view is
        // attached; a null callback is simply skipped.
        post(new Runnable() {
            @Override
            public void run() {
                if (mStartPreLoad != null) {
                    mStartPreLoad.onStartPreLoad();
                }
            }
        });
    }

    public void dismiss() {
        // A splash that was never shown, or was already removed, has no parent, so calling dismiss
        // again does nothing.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
