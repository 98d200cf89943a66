/*
 * Floating window that plays a live stream, kept as one lazily created instance per process. show
 * registers for network changes, adds the layout to the window manager, attaches the player found
 * in the layout, and starts playing liveUrl with a watchdog that closes the window if playback
 * never starts. A playback error, a player status view appearing, a lost network or the cancel
 * button all lead to close. close undoes the network registrations and releases the player so the
 * next show starts fresh.
 */
package com.valleno.nniulive.ui.widgets;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.NetworkChangeLogic;
import com.valleno.baseplatform.core.mvc.observer.NetworkChangeObserver;
import com.valleno.baseplatform.core.receiver.NetChangeReceiver;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.nniulive.R;
import com.valleno.player.interfaces.OnErrorListener;
import com.valleno.player.widget.VallenoPlayer;
import com.ksyun.media.player.IMediaPlayer;

/**
 * 直播悬浮窗显示视频
 */
public class FloatVideoWindow extends FloatWindow implements OnErrorListener, NetworkChangeObserver {
    private static volatile FloatVideoWindow instance;
    /**
     * Public so the gesture handler can release it; null whenever the window is closed.
     */
    public VallenoPlayer mPlayer;
    private ImageView mPlayerCancle;
    /**
     * Must be set through setLiveUrl before show, which plays whatever value it holds.
     */
    public String liveUrl;
    private NetChangeReceiver netChangeReceiver;
    /**
     * Incremented on each show so the watchdog can tell which show scheduled it.
     */
    private int showCount;

    public FloatVideoWindow(Context context) {
        this(context, null);
    }

    public FloatVideoWindow(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatVideoWindow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static FloatVideoWindow getInstance(Context context) {
        if (instance == null) {
            synchronized (FloatVideoWindow.class) {
                if (instance == null) {
                    instance = new FloatVideoWindow(context);
                }
            }
        }
        return instance;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    @Override
    public void show() {
        super.show();
        NetworkChangeLogic.getInstance().addObserver(this);
        // From API 24 a receiver is also registered at runtime for connectivity changes alongside
        // the observer.
        if (Build.VERSION.SDK_INT >= 24) {
            registerBroadcast();
        }
        wmParams.x = mWindowManager.getDefaultDisplay().getHeight() - (int) (mContext.getResources().getDimension(R.dimen.float_video_height));
        // Like the picture window's spot, but moved up by the difference between the video and
        // picture heights. For example, width 1080, video height 300 and picture height 200 give y
        // = 270 - 100 + 1080 + 15 = 1265.
        wmParams.y = mWindowManager.getDefaultDisplay().getWidth() / 4 - ((int) (mContext.getResources().getDimension(R.dimen.float_video_height)) - (int) (mContext.getResources().getDimension(R.dimen.float_picture_height))) + mWindowManager.getDefaultDisplay().getWidth() + 15;
        wmParams.width = (int) (mContext.getResources().getDimension(R.dimen.float_video_width));
        wmParams.height = (int) (mContext.getResources().getDimension(R.dimen.float_video_height));
        Logging.i("cui_", "悬浮窗宽：" + (int) (mContext.getResources().getDimension(R.dimen.float_video_width)));
        Logging.i("cui_", "悬浮窗高：" + (int) (mContext.getResources().getDimension(R.dimen.float_video_height)));
        SupportMultiScreensHelper.scale(mFloatLayout);
        mWindowManager.addView(mFloatLayout, wmParams);
        //初始化视频播放器
        if (mPlayer == null) {
            mPlayer = (VallenoPlayer) mFloatLayout.findViewById(R.id.float_video_player);
            mPlayer.mTopBarLayout.setVisibility(View.GONE);
            mPlayer.mBottomBarLayout.setVisibility(View.GONE);
            mPlayer.addObserver();
        }
        mPlayerCancle = (ImageView) mFloatLayout.findViewById(R.id.float_video_cancle);
        // Measuring with unspecified specs fills in the measured size that the gesture handler
        // uses to centre the window while dragging.
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Both the cancel view and the player must be set before this call, which wires listeners
        // to them.
        initEvents();
        isVideo = true;
        isShowed = true;
        mPlayer.setVideoPath(liveUrl)
                .setOnErrorListener(this)
                .checkPlay();
        // Watchdog: if nothing plays after 5000 ms, the window closes with a message. The null
        // check skips it when close already ran, and the count check skips it after a later show.
        final int shown = ++showCount;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (shown == showCount && mPlayer != null && !mPlayer.isPlaying()) {
                    close();
                    ToastUtils.showLongToast(mContext, "抱歉，直播小窗出错了！");
                }
            }
        }, 5000);
    }

    @Override
    public synchronized void close() {
        try {
            NetworkChangeLogic.getInstance().removeObserver(this);
            unregisterBroadcast();
            // Releasing and nulling the player also cancels a pending watchdog, which checks
            // mPlayer for null.
            if (mPlayer != null) {
                mPlayer.removeObserver();
                mPlayer.release();
                mPlayer = null;
            }
            super.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            super.close();
        }
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        mPlayerCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // Any status view the player shows, such as an error or loading overlay, closes the
        // floating window.
        if (mPlayer != null) {
            mPlayer.setOnAnyStatuesViewShowListener(new VallenoPlayer.OnAnyStatuesViewShowListener() {

                @Override
                public void onAnyStatuesViewShowed() {
                    close();
                }
            });
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        Logging.i("Mytag", "直播出错了，去除悬浮窗！！！");
        ToastUtils.showLongToast(mContext, "直播出错，小窗已关闭！");
        close();
        // Returning true marks the error as handled after the window closes.
        return true;
    }

    @Override
    public void onWifi() {

    }

    @Override
    public void onMobile() {

    }

    @Override
    public void onDisConnect() {
        Log.i("AkaNetworkChange", "NetworkChange  onDisConnect");
        // Losing the network closes the window and releases the player; a reconnect does not
        // reopen it.
        close();
    }

    @Override
    public void onNoAvailable() {
        Log.i("AkaNetworkChange", "NetworkChange  onNoAvailable");
        close();
    }

    private void registerBroadcast() {
        // A receiver is created on each show, since close drops the last one.
        if (netChangeReceiver == null) {
            netChangeReceiver = new NetChangeReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

        Utils.getContext().registerReceiver(netChangeReceiver, filter);
    }

    private void unregisterBroadcast() {
        // The null check lets close run more than once without unregistering twice.
        if (netChangeReceiver != null) {
            Utils.getContext().unregisterReceiver(netChangeReceiver);
            netChangeReceiver = null;
        }
    }
}
