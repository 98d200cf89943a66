/*
 * Wraps a PopupWindow whose content is a FrameLayout holding a subclass-built view, shown centred
 * in a window with an optional entry animation. The constructor calls the subclass hooks in a
 * fixed order: content view, show Animation and Animator, the view to animate, then the view whose
 * clicks dismiss. showAt starts the animation only after showAtLocation. Every close goes through
 * an inner PopupWindow that ignores dismissal not made by code while isBackPressEnable is false.
 * The platform dismiss callback is forwarded to one OnDismissListener.
 */
package com.valleno.baseplatform.coreui.popupwindow.base;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * 整屏弹窗的基类。子类给出弹窗布局（onCreatePopupView）、执行动画的View（initAnimView）、
 * 显示动画（initShowAnimation）和点击后关闭弹窗的View（getClickToDismissView）。
 */
public abstract class BasePopupWindow implements IBasePopupWindow {

    private static final String TAG = "BasePopupWindow";

    protected Activity mContext;

    /**
     * 弹窗的整个内容
     */
    protected View mPopupView;

    /**
     * 执行显示动画的View
     */
    protected View mAnimaView;

    protected View mDismissView;

    /**
     * Overrides PopupWindow.dismiss so that, while isBackPressEnable is false, only dismissByCode
     * can close the window.
     */
    private InnerPopupWindow mPopupWindow;

    /**
     * Content of the PopupWindow and parent of mPopupView; createPopupById also inflates against
     * it so XML layout params resolve as FrameLayout params.
     */
    private FrameLayout mRootLayout;

    protected Animation mShowAnimation;

    private Animator mShowAnimator;

    private OnDismissListener mOnDismissListener;

    /**
     * Read by InnerPopupWindow.dismiss; when false, platform-driven dismissal such as the back key
     * is ignored.
     */
    private boolean isBackPressEnable = true;

    /**
     * 点击背景（getClickToDismissView）是否关闭弹窗
     */
    protected boolean clickOutsideToDismiss = true;

    public BasePopupWindow(Activity context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The hooks run inside this constructor, so fields a subclass assigns in its own constructor
     * or field initializers are not yet set when onCreatePopupView, initShowAnimation,
     * initAnimView or getClickToDismissView run.
     */
    public BasePopupWindow(Activity context, int w, int h) {
        mContext = context;
        mRootLayout = new FrameLayout(context);
        mPopupView = onCreatePopupView();
        mRootLayout.addView(mPopupView);

        mPopupWindow = new InnerPopupWindow(mRootLayout, w, h);
        // Transparent background; together with setFocusable(true) this lets the back key reach
        // dismiss().
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setFocusable(true);
        // Outside touches do not dismiss; tap-to-close happens only through getClickToDismissView.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reads the field at dismissal time, so setOnDismissListener may be called any
                // time after construction.
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });

        mShowAnimation = initShowAnimation();
        mShowAnimator = initShowAnimator();
        // Runs after mPopupView is attached to mRootLayout, so initAnimView may find children
        // through findViewById.
        mAnimaView = initAnimView();

        mDismissView = getClickToDismissView();
        // When null, no click wiring happens at all, including the empty handler on mAnimaView.
        if (mDismissView != null) {
            mDismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickOutsideToDismiss) {
                        dismiss();
                    }
                }
            });
            // 执行动画的View上的点击不关闭弹窗
            if (mAnimaView != null && mAnimaView != mDismissView) {
                // Giving the view a listener makes it clickable, so it consumes the click instead
                // of letting it reach mDismissView behind it.
                mAnimaView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        }
    }

    /**
     * 显示动画
     */
    protected abstract Animation initShowAnimation();

    /**
     * 显示时的属性动画，默认没有
     */
    protected Animator initShowAnimator() {
        return null;
    }

    /**
     * 点击后关闭弹窗的View，返回 null 表示没有
     */
    public abstract View getClickToDismissView();

    /**
     * 显示在当前页面中央
     */
    public void showPopupWindow() {
        showAt(mContext.getWindow().getDecorView());
    }

    /**
     * 显示在 anchor 所在的窗口中央
     */
    public void showPopupWindow(View anchor) {
        showAt(anchor);
    }

    private void showAt(View parent) {
        // A second call while showing returns early, so the animation does not restart. Exceptions
        // from showing are logged and swallowed.
        if (isShowing()) {
            return;
        }
        try {
            mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            if (mAnimaView != null) {
                if (mShowAnimation != null) {
                    // Clearing first lets the same Animation object replay from the start on each
                    // show.
                    mAnimaView.clearAnimation();
                    mAnimaView.startAnimation(mShowAnimation);
                }
                if (mShowAnimator != null) {
                    mShowAnimator.start();
                }
            }
        } catch (Exception e) {
            android.util.Log.e(TAG, "showPopupWindow failed", e);
        }
    }

    public void dismiss() {
        try {
            // Goes through dismissByCode so the close works even when the back key is disabled.
            mPopupWindow.dismissByCode();
        } catch (Exception e) {
            android.util.Log.e(TAG, "dismiss failed", e);
        }
    }

    /**
     * 关闭弹窗，不执行退出动画（本基类没有退出动画，同 dismiss）
     */
    public void dismissWithOutAnima() {
        dismiss();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    /**
     * 返回键是否关闭弹窗
     */
    public void setBackPressEnable(boolean backPressEnable) {
        isBackPressEnable = backPressEnable;
    }

    /**
     * 点击背景（getClickToDismissView）是否关闭弹窗
     */
    public void setBackGroudClickDisMiss(boolean backGroudClickDisMiss) {
        clickOutsideToDismiss = backGroudClickDisMiss;
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public Context getContext() {
        return mContext;
    }

    public View findViewById(int id) {
        return mPopupView == null ? null : mPopupView.findViewById(id);
    }

    protected View createPopupById(int layoutId) {
        // Inflated without attaching; the constructor adds the result to mRootLayout itself.
        return LayoutInflater.from(mContext).inflate(layoutId, mRootLayout, false);
    }

    protected void setViewClickListener(View.OnClickListener listener, View... views) {
        // Null entries in views are skipped.
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(listener);
            }
        }
    }

    /**
     * 渐显动画，300ms
     */
    protected Animation getDefaultAlphaAnimation() {
        return getDefaultAlphaAnimation(300);
    }

    /**
     * 渐显动画，时长 durationMillis
     */
    protected Animation getDefaultAlphaAnimation(int durationMillis) {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(durationMillis);
        // Fades alpha from 0 to 1; setFillAfter keeps the view fully opaque after the animation
        // ends.
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * 竖直方向平移动画，从 start 移动到 end（px）
     */
    protected Animation getTranslateAnimation(int start, int end, int durationMillis) {
        // Only Y moves, in pixels relative to the view's own position; e.g. start 500, end 0
        // slides the view up from 500px below into place.
        TranslateAnimation animation = new TranslateAnimation(0, 0, start, end);
        animation.setDuration(durationMillis);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        return animation;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    /**
     * 只有代码调用 dismiss 或者允许返回键关闭时才关闭
     */
    private class InnerPopupWindow extends PopupWindow {

        /**
         * True only for the duration of a dismissByCode call; the finally resets it even if
         * dismiss throws.
         */
        private boolean isDismissByCode;

        InnerPopupWindow(View contentView, int width, int height) {
            super(contentView, width, height);
        }

        void dismissByCode() {
            isDismissByCode = true;
            try {
                dismiss();
            } finally {
                isDismissByCode = false;
            }
        }

        @Override
        public void dismiss() {
            // Back key and other platform-driven calls are swallowed here while back press is
            // disabled.
            if (!isDismissByCode && !isBackPressEnable) {
                return;
            }
            super.dismiss();
        }
    }
}
