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
     * 没有播放器时新建一个；已有的播放器从原来的布局中取下，由调用方加入新的布局
     */
    public void init(Context context) {
        if (mKSYTextureView == null) {
            mKSYTextureView = new KSYTextureView(context.getApplicationContext());
        } else if (mKSYTextureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mKSYTextureView.getParent()).removeView(mKSYTextureView);
        }
    }

    public KSYTextureView getKSYTextureView(Context context) {
        return mKSYTextureView;
    }

    /**
     * 释放播放器，下次 init 时重新创建
     */
    public void destroy() {
        if (mKSYTextureView != null) {
            mKSYTextureView.release();
            if (mKSYTextureView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mKSYTextureView.getParent()).removeView(mKSYTextureView);
            }
            mKSYTextureView = null;
        }
    }
}
