/*
 * Keeps one KSYTextureView per FloatingPlayer, created lazily. init detaches the view from its
 * current parent so the caller can attach it elsewhere. destroy releases the view, detaches it and
 * drops the reference, so the next getKSYTextureView builds a new one.
 */
package com.valleno.player.model;

import android.content.Context;
import android.view.ViewGroup;

import com.ksyun.media.player.KSYTextureView;
import com.valleno.baseplatform.core.util.Singlton;

/**
 * 全局唯一的播放器：直播间、视频页和悬浮窗共用同一个 KSYTextureView，切换页面时不中断播放
 */
public class FloatingPlayer {
    private KSYTextureView mKSYTextureView;

    public static FloatingPlayer getInstance() {
        return Singlton.getInstance(FloatingPlayer.class);
    }

    /**
     * 把播放器从原来的布局中取下，由调用方加入新的布局
     */
    public void init(Context context) {
        KSYTextureView view = getKSYTextureView(context);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * 没有播放器（初次使用或 destroy 之后）时新建一个
     */
    public KSYTextureView getKSYTextureView(Context context) {
        if (mKSYTextureView == null) {
            // The view is built with the application context, so the shared view holds no activity
            // after that page closes.
            mKSYTextureView = new KSYTextureView(context.getApplicationContext());
        }
        return mKSYTextureView;
    }

    /**
     * 释放播放器，下次使用时重新创建
     */
    public void destroy() {
        if (mKSYTextureView != null) {
            // The player is released before it is detached, and the reference is then cleared, so
            // a view a caller got earlier must not be used again.
            mKSYTextureView.release();
            if (mKSYTextureView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mKSYTextureView.getParent()).removeView(mKSYTextureView);
            }
            mKSYTextureView = null;
        }
    }
}
