/*
 * A FrameLayout video player widget that inflates its own controls and overlays and drives the
 * texture view of the shared FloatingPlayer, for live sources (paths starting with "rtmp") and for
 * on-demand sources. Callers give a source through setVideoPath and start through checkPlay or
 * autoPlay, which read the current network type and the PlayerLogic Wi-Fi and 4G play-state
 * strings before calling play, pausing, or showing the mobile-network tip. While playing, a
 * 20-second CountDownTimer re-arms a once-per-second Handler tick that updates the seek bar and
 * time labels, reloads a finished video at position 0, and flags a stall after repeated equal
 * positions. Network callbacks from NetworkChangeLogic arrive only after addObserver, and they
 * resume, pause or show the failure view according to whether the last pause was automatic.
 * mLastSeekt carries the resume position across pauses, stalls and re-plays, and every overlay
 * shown is announced through OnAnyStatuesViewShowListener.
 */
package com.valleno.player.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.NetworkChangeLogic;
import com.valleno.baseplatform.core.mvc.controller.PlayerLogic;
import com.valleno.baseplatform.core.mvc.observer.NetworkChangeObserver;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.NetworkUtils.NetworkType;
import com.valleno.baseplatform.core.util.ScreenUtils;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.player.R;
import com.valleno.player.interfaces.VallenoPlayerStateListener;
import com.valleno.player.interfaces.IBasePlayer;
import com.valleno.player.interfaces.OnCompletionListener;
import com.valleno.player.interfaces.OnErrorListener;
import com.valleno.player.interfaces.OnInfoListener;
import com.valleno.player.interfaces.OnPreparedListener;
import com.valleno.player.model.FloatingPlayer;
import com.valleno.player.model.PlayerSettings;
import com.ksyun.media.player.IMediaPlayer;

import java.io.IOException;

/**
 * Serves as its own completion, error, info and prepared listener and as a network observer;
 * startToPlay registers this object on the texture view for all four player callbacks each time it
 * attaches the view, so a listener passed to the public setters is replaced on the next
 * startToPlay.
 */
public class VallenoPlayer extends
        FrameLayout implements OnCompletionListener, OnErrorListener, OnInfoListener,
        OnPreparedListener, IBasePlayer, NetworkChangeObserver {

    /**
     * Receives clicks from both refresh buttons, the live refresh icon and the video refresh icon;
     * when null those clicks only hide their overlay.
     */
    private OnRefreshLiveBtnClickListener refreshLiveBtnClickListener;

    private RelativeLayout rl_btn; //  处理中间播放按钮隐藏显示逻辑
    /**
     * Receives the left tip button and the VIP service button; when null those clicks only update
     * PlayerLogic or do nothing.
     */
    private OnTipMsgBtnClickCallBackListener clickCallBackListener;

    /**
     * Both labels show whole seconds formatted by DateUtil.convertTime2VideoTime, derived from
     * millisecond positions divided by 1000.
     */
    public UITextView mPlayTime;
    public UITextView mVideoTime;

    /**
     * Visible only in live mode, as set by setOptions; setRenQiText writes into it.
     */
    public UITextView mRateSwitchTV;
    public ImageView mFastForward;
    public TextView mFastForwardTarget;
    public TextView mFastForwardAll;
    public ImageView playerBackBtn;
    public View mFastForwardLayout;//快进控件
    public ImageView mSwitchScreenOrientation;


    public View mTopBarLayout;///topbar,有返回按钮
    public View mBottomBarLayout;///包含播放/暂停按钮，进度条
    private UITextView mNowPlayEpgTV;
    public ImageView mPlayPauseIV;//播放或暂停按钮

    private UITextView mConnectFailedTV;//没有网络提示的TV
    private RelativeLayout mRootView;
    private FrameLayout mCoverStateRootView;
    private ImageView mCoverStateImage;
    private UITextView mCoverStateText;

    /**
     * Its values are percentages of the duration, 0 to 100, both when written by the tick and when
     * read back after a drag.
     */
    public SeekBar mProgressBar;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while set, Handler ticks and
     * timer ticks skip all updates so the thumb is not pulled away from the finger.
     */
    private boolean progressIsTouch;

    private LinearLayout liveVideoView;//普通录播底部布局
    private LinearLayout liveTelecastView;//普通直播底部布局
    private UITextView curriculumType;//课程类型

    private Context mContext;
    private RelativeLayout mVideoView;

    private ImageView playerState;
    private View mLoadingView;
    private View mLoadingFailedView;
    private ImageView clickToRefreshVideo;
    private View mCoverView;
    /**
     * Cached by refreNetworkType and read by the delayed runnable in onWifi, so it reflects the
     * last refresh rather than a live query.
     */
    private boolean isWifi;
    /**
     * Singleton from FloatingPlayer.getInstance; every playback call goes through
     * getKSYTextureView(mContext), so anything else holding the same instance shares this player.
     */
    private FloatingPlayer mFloatingPlayer;
    private VallenoPlayerStateListener playerStateListener;
    private PlayerDialogPopupWindow grayDialogPopupWindow;
    /**
     * Resume position in milliseconds; changed only through setLastPostion, where -1 resets it to
     * 0 and a 0 argument leaves it unchanged.
     */
    private long mLastSeekt;
    /**
     * The source reused by play() and by the end-of-video reload; it stays null until setVideoPath
     * is called.
     */
    private String mLastPlayPath;
    /**
     * Set only by setOptions; it decides whether the progress UI is shown, whether onPause
     * detaches the view, and whether play resumes from mLastSeekt.
     */
    public boolean isLiveStreaming;
    /**
     * True after play() and pause(), false after noAutoPause(); the network callbacks read it
     * through getLastPauseIsAuto to decide whether to resume, and play passes it to shouldAutoPlay
     * for on-demand sources.
     */
    private Boolean isAutoPause = true;
    private View playErrorView;
    private ImageView refreshLive;
    private TextView exitTv, playOrPauseTv;
    private ImageView touPingImg;
    private UITextView leftBtn, rightBtn, openVipService, openVipTipMsg;
    private ImageView smallCenterPlayBtn, bigCenterPlayBtn;
    private FrameLayout openVipTipView, centerPlayBtnView, playerTouPingView, playerMsgTipView;

    /**
     * Set true by errors, disconnects and stall detection, and false by setOptions and by play
     * when it is about to resume from a saved position.
     */
    private boolean isErrorPause;

    /**
     * While true, play() returns null without touching the player; only isShowTouPingShade changes
     * it.
     */
    public Boolean touPingIsShowed = false;
    private OnTouPingImgViewClickListener touPingImgViewClickListener;
    private OnTouPingBtnClickListener touPingBtnClickListener;
    private OnAnyStatuesViewShowListener anyStatuesViewShowListener;

    /**
     * Created in initializeView; startProgress does nothing if it is still null.
     */
    private CountDownTimer progressStartCoundownTimer;//进度条倒计时

    public VallenoPlayer(Context context) {
        this(context, null);
    }

    public VallenoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * mContext must be stored before initializeView, because startToPlay inside it passes mContext
     * to getKSYTextureView.
     */
    public VallenoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initializeView();
    }


    public static final int MEDIACODEC = 0;
    /**
     * Each message is one progress tick, and ticks chain every 1000 ms only while the player
     * reports playing, so stopProgress or a pause ends the chain until the timer re-arms it; time
     * and thatTime keep stall-detection state between ticks.
     */
    private Handler mProgressHandler = new Handler() {
        // Counts consecutive ticks whose position equals the previous one.
        int time = 0;
        long thatTime;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This early return also skips the rescheduling at the end, so dragging ends the tick
            // chain and onStopTrackingTouch restarts it through startProgress.
            if (isScrolling || progressIsTouch) {  //快进的时候不更新
                return;
            }
            try {
                long currentPosition = getCurrentPosition();
                long duration = getDuration();
                // Integer percentage, e.g. 30000 ms of a 120000 ms duration gives 25; a duration
                // of 0 throws ArithmeticException, the catch below logs it, the rest of the tick
                // is skipped, and rescheduling still happens.
                long position = currentPosition * 100 / duration;
                mProgressBar.setProgress((int) position);
                // Milliseconds to whole seconds for the label, e.g. 65400 becomes 65.
                long fill = (currentPosition / 1000);
                mPlayTime.setText(DateUtil.convertTime2VideoTime(fill));
                long all = duration / 1000;
                mVideoTime.setText(DateUtil.convertTime2VideoTime(all));
                Logging.e("mProgressHandler", "getCurrentPosition--->" + currentPosition);
                Logging.e("mProgressHandler", "getDuration--->" + duration);
                // End is detected only on exact equality of position and duration, with the
                // unknown values -1 and 0 excluded; the same path is then reloaded and sought to 0
                // and the widget pauses.
                if (duration == currentPosition && duration != -1 && duration != 0) {  //如果进度已经播放到最后
                    release();
                    mFloatingPlayer.getKSYTextureView(mContext).setDataSource(mLastPlayPath);
                    mFloatingPlayer.getKSYTextureView(mContext).prepareAsync();
                    mFloatingPlayer.getKSYTextureView(mContext).seekTo(0);
                    Logging.i("VallenoPlayerProgress", "complete");
                    // -1 clears the saved position to 0; the pause() that follows stores
                    // getCurrentPosition() again if it is non-zero.
                    setLastPostion(-1);
                    pause();
                }
                // An unknown duration counts as stalled at once; otherwise the counter grows while
                // the position repeats, so with thatTime already at 42000 and seven more ticks
                // reading 42000, time reaches 7 and the position is saved and the error flag set.
                if (thatTime == currentPosition || duration == -1) {  //证明进度已经停滞现象了。
                    time++;
                    if (time == 7 || duration == -1) //如果大于6次都相同,说明播放卡主了。
                    {
                        setLastPostion(currentPosition);
                        Logging.e("mProgressHandler", "error " + " release replay ");
                        setEerro(true);
                        time = 0;
                    }
                } else {
                    // A moving position resets the counter and records the new reference position.
                    time = 0;
                    thatTime = currentPosition;
                }
            } catch (Exception e) {
                Logging.e("mProgressHandler", "Exception" + e.toString());
            }
            // Only a playing player keeps the loop going; a paused one leaves no pending tick
            // behind.
            if (isPlaying()) { //消息循环
                mProgressHandler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    /**
     * Cancels and restarts the 20-second timer; each of its one-second ticks clears pending
     * messages and posts a single tick, so the loop is revived if it stopped and never runs twice;
     * after the timer ends the Handler keeps itself going while playing.
     */
    public void startProgress() {
        if (progressStartCoundownTimer != null) {
            progressStartCoundownTimer.cancel();
            progressStartCoundownTimer.start();
        }
    }

    /**
     * A running countdown can post a new tick on its next onTick if the player is still playing.
     */
    public void stopProgress() {
        mProgressHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Set by outside gesture code while it scrubs the video; the tick and the timer both skip
     * updates while it is true.
     */
    public void setScrolling(boolean scrolling) {
        this.isScrolling = scrolling;
    }

    private boolean isScrolling = false;

    private SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Writes back the value the bar already reports, so the progress does not change
            // again.
            mProgressBar.setProgress(progress);
            Logging.d("VallenoPlayerProgress", "VallenoPlayerProgress---->" + progress);
            Logging.d("VallenoPlayerProgress", "progress---->" + progress);
            Logging.d("VallenoPlayerProgress", "getDuration---->" + getDuration());
            Logging.d("VallenoPlayerProgress", "getCurrentPosition---->" + getCurrentPosition());
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            progressIsTouch = true;
        }

        // Converts the dropped percentage back to milliseconds, e.g. 25 of 120000 gives 30000 ms
        // and a label of 30 s; seekTo also stores it as the resume position, and startProgress
        // revives the tick loop that ended while dragging.
        public void onStopTrackingTouch(SeekBar seekBar) {
            progressIsTouch = false;
            Logging.d("onStopTrackingTouch", "-------onStopTrackingTouch---->");
            long progress = (long) seekBar.getProgress();
            long duration = getDuration();
            long fill = ((duration * progress) / 100);
            mPlayTime.setText(DateUtil.convertTime2VideoTime(fill / 1000));
            seekTo(fill);
            startProgress();
        }
    };

    /**
     * Cancels the countdown timer and clears the progress handler. The network observer is not
     * touched here.
     */
    public void onDestroy() {
        if (progressStartCoundownTimer != null) {
            progressStartCoundownTimer.cancel();
        }
        mProgressHandler.removeCallbacksAndMessages(null);
    }


    /**
     * The network callbacks of this class fire only while registered; onDestroy does not
     * unregister, so pair this with removeObserver.
     */
    public void addObserver() {
        NetworkChangeLogic.getInstance().addObserver(this);
    }

    public void removeObserver() {
        NetworkChangeLogic.getInstance().removeObserver(this);
    }


    /**
     * Queries the current network type and caches whether it is Wi-Fi; checkPlay, autoPlay,
     * hidenAllState and onWifi all refresh the cache through here.
     */
    public NetworkType refreNetworkType() {

        NetworkType networkType = NetworkUtils.getNetworkType(getContext());
        isWifi = (networkType == NetworkType.NETWORK_WIFI);
        return networkType;
    }

    /**
     * Reattaches the texture view, then after 200 ms resumes only if the network is still Wi-Fi
     * and the last pause was automatic, so a manual pause stays paused.
     */
    @Override
    public void onWifi() {
        refreNetworkType();
        if (grayDialogPopupWindow != null) {
            grayDialogPopupWindow.dismiss();
        }
        onNetworkConnected();
        Logging.d("AkaPlayer", "isWifi---->" + isWifi + "----isAuto-->" + getLastPauseIsAuto());
        postDelayed(new Runnable() {
            @Override
            public void run() {

                if (isWifi && getLastPauseIsAuto()) {
                    play();
                }
            }
        }, 200);

    }


    /**
     * startToPlay re-initialises the FloatingPlayer, re-adds its view and shows the loading view;
     * the cover and failure views are hidden afterwards.
     */
    private void onNetworkConnected() {
        startToPlay();
        mCoverView.setVisibility(View.GONE);//设置隐藏
        mLoadingFailedView.setVisibility(View.GONE);//设置隐藏


    }

    /**
     * After an automatic pause it pauses again, saving the position, and 200 ms later runs
     * checkPlay, which on mobile applies the 4G play state; a manual pause is kept manual through
     * noAutoPause.
     */
    @Override
    public void onMobile() {
        Logging.d("AkaPlayer", "onMobile---->");

        onNetworkConnected();
        if (getLastPauseIsAuto()) {
            pause();
            postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (!TextUtils.isEmpty(mLastPlayPath)) {
                        checkPlay();
                    }
                }
            }, 200);
        } else {
            noAutoPause();
        }
    }


    /**
     * Keeps the kind of the last pause, flags the error, swaps the mobile tip and VIP tip for the
     * failure view, and notifies the overlay listener.
     */
    @Override
    public void onDisConnect() {//无网络连接
        Logging.d("AkaPlayer", "onDisConnect---->");


        if (getLastPauseIsAuto()) {
            pause();
        } else {
            noAutoPause();
        }
        setEerro(true);
        if (playerMsgTipView.getVisibility() == View.VISIBLE) {
            playerMsgTipView.setVisibility(View.GONE);
        }
        mLoadingFailedView.setVisibility(View.VISIBLE);
        if (anyStatuesViewShowListener != null) anyStatuesViewShowListener.onAnyStatuesViewShowed();
        openVipTipView.setVisibility(View.GONE);
    }

    public void setEerro(boolean isErrorPause) {
        this.isErrorPause = isErrorPause;
    }

    /**
     * An unavailable network is handled exactly like a lost connection.
     */
    @Override
    public void onNoAvailable() {
        onDisConnect();
    }


    /**
     * Ignoring 0 keeps a saved position from being wiped by a zero reading, e.g. a pause at 45000
     * stores 45000 and a later pause that reads 0 keeps it; -1 is the only way to reset to 0.
     */
    public void setLastPostion(long mLastSeekt) {
        if (mLastSeekt == -1) {
            this.mLastSeekt = 0;
        } else if (mLastSeekt != 0) {
            this.mLastSeekt = mLastSeekt;
        }
        Logging.e("mProgressHandler", "updata Postion:" + mLastSeekt);
    }

    /**
     * While true, onPause keeps the center play button hidden.
     */
    public boolean isVipTipViewShowed = false;

    /**
     * Order matters here: the timer, mVideoView, mLoadingView and mFloatingPlayer must exist
     * before startToPlay, and the texture-view listener setters further down need mFloatingPlayer.
     */
    private void initializeView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.widget_player, this);
        SupportMultiScreensHelper.scale(rootView);
        mRootView = (RelativeLayout) findViewById(R.id.player_root_layout);
        mCoverStateRootView = (FrameLayout) findViewById(R.id.player_live_state);
        mCoverStateImage = (ImageView) findViewById(R.id.player_cover_image);
        mCoverStateText = (UITextView) findViewById(R.id.player_cover_text);
        // 20000 ms total in 1000 ms steps, so about twenty chances to re-arm the tick loop after
        // each startProgress.
        progressStartCoundownTimer = new CountDownTimer(20000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (isPlaying() && !isScrolling && !progressIsTouch) { //保证不是拖动状态，且进度条不是正在被拖动的状态。
                    // Clearing first leaves at most one pending tick after every timer tick.
                    stopProgress();
                    mProgressHandler.sendEmptyMessageDelayed(0, 1000);
                }

            }

            @Override
            public void onFinish() {

            }
        };
        touPingImg = (ImageView) findViewById(R.id.tou_ping_img);

        mVideoView = (RelativeLayout) findViewById(R.id.video_view);
        mLoadingView = findViewById(R.id.player_loading);
        mFloatingPlayer = FloatingPlayer.getInstance();

        startToPlay();
        mLoadingFailedView = findViewById(R.id.loading_failed);
        playErrorView = findViewById(R.id.play_error_view);
        refreshLive = (ImageView) findViewById(R.id.click_to_refresh_live);
        clickToRefreshVideo = (ImageView) findViewById(R.id.click_to_refresh_video_iv);

        // Stays visible until a buffering-done info, a pause, or the no-network branch below hides
        // it.
        mLoadingView.setVisibility(VISIBLE);

        mCoverView = findViewById(R.id.player_cover_view);

        playerState = (ImageView) findViewById(R.id.player_state_iv);

        mFastForwardLayout = findViewById(R.id.player_video_fastForward_box);
        mTopBarLayout = findViewById(R.id.player_top_bar);
        mBottomBarLayout = findViewById(R.id.player_bottom_bar);

        playerBackBtn = (ImageView) findViewById(R.id.player_back_btn);
        liveVideoView = (LinearLayout) findViewById(R.id.live_video_view);
        liveTelecastView = (LinearLayout) findViewById(R.id.live_telecast_view);
        curriculumType = (UITextView) findViewById(R.id.curriculum_type);
        mFastForward = (ImageView) findViewById(R.id.player_video_fastForward);
        mFastForwardTarget = (TextView) findViewById(R.id.player_video_fastForward_target);
        mFastForwardAll = (TextView) findViewById(R.id.player_video_fastForward_all);
        mRateSwitchTV = (UITextView) findViewById(R.id.id_rate_switch);
        mNowPlayEpgTV = (UITextView) findViewById(R.id.now_play_epg_tv);
        mSwitchScreenOrientation = (ImageView) findViewById(R.id.iv_switch);

        mConnectFailedTV = (UITextView) findViewById(R.id.connect_failed_tv);
        mConnectFailedTV.setText("网络未连接，请检查网络设置");

        mPlayPauseIV = (ImageView) findViewById(R.id.play_pause_iv);

        mPlayTime = (UITextView) findViewById(R.id.cur_time_tv);
        mVideoTime = (UITextView) findViewById(R.id.total_time_tv);
        mProgressBar = (SeekBar) findViewById(R.id.player_buttom_progressbar);
        mProgressBar.setOnSeekBarChangeListener(onSeekBarChangeListener);// 给播放进度条添加监听器

        isWifi = (NetworkUtils.getNetworkType(getContext()) == NetworkUtils.NetworkType.NETWORK_WIFI);
        // A click while playing counts as a manual pause; otherwise checkPlay applies the network
        // rules before playing.
        mPlayPauseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPlaying()) {
                    noAutoPause();
                } else {
                    checkPlay();
                }
            }
        });
        leftBtn = (UITextView) findViewById(R.id.left_tv);
        rightBtn = (UITextView) findViewById(R.id.right_tv);
        openVipTipMsg = (UITextView) findViewById(R.id.vip_tip_msg);
        openVipService = (UITextView) findViewById(R.id.open_vip_service);
        playerMsgTipView = (FrameLayout) findViewById(R.id.player_msg_tip_layout);
        playerMsgTipView.setVisibility(View.GONE);
        openVipTipView = (FrameLayout) findViewById(R.id.player_open_vip_tip_view);
        openVipTipView.setVisibility(View.GONE);
        centerPlayBtnView = (FrameLayout) findViewById(R.id.player_center_play_btn_view);
        centerPlayBtnView.setVisibility(View.GONE);
        smallCenterPlayBtn = (ImageView) findViewById(R.id.small_center_play_btn);
        bigCenterPlayBtn = (ImageView) findViewById(R.id.big_center_play_btn);
        rl_btn = (RelativeLayout) findViewById(R.id.rl_btn);
        playerTouPingView = (FrameLayout) findViewById(R.id.player_tou_ping_layout);
        playOrPauseTv = (TextView) findViewById(R.id.tv_play_or_pause_video);
        exitTv = (TextView) findViewById(R.id.tv_exit_video);
        // With no connection at construction, the failure view replaces the loading view and the
        // mobile tip.
        if (!NetworkUtils.isConnected(getContext())) {
            mLoadingView.setVisibility(View.GONE);
            if (playerMsgTipView.getVisibility() == View.VISIBLE) {
                playerMsgTipView.setVisibility(View.GONE);
            }
            mLoadingFailedView.setVisibility(View.VISIBLE);
            if (anyStatuesViewShowListener != null)
                anyStatuesViewShowListener.onAnyStatuesViewShowed();
        } else {
            mLoadingFailedView.setVisibility(View.GONE);
        }
        setOnCompletionListener(this);
        setOnErrorListener(this);
        setOnInfoListener(this);

        // Confirms playback on mobile: reattaches and plays, and stores "PLAY_STATE_MUST_PLAY" so
        // later checkPlay and autoPlay calls on mobile play without the tip.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToPlay();
                play();
                PlayerLogic.getInstance().set4GPlayState("PLAY_STATE_MUST_PLAY");
            }
        });

        // Stores "PLAY_STATE_MUST_STOP", so checkPlay keeps showing the tip and autoPlay pauses
        // manually on mobile.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerLogic.getInstance().set4GPlayState("PLAY_STATE_MUST_STOP");
                if (clickCallBackListener != null)
                    clickCallBackListener.onLeftBtnClicked(v);
            }
        });
        // The live error view is hidden before the outside listener reloads.
        refreshLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playErrorView.setVisibility(GONE);
                if (refreshLiveBtnClickListener != null)
                    refreshLiveBtnClickListener.onRefreshLiveBtnClicked(v);
            }
        });

        // The failure view is hidden before the outside listener reloads.
        clickToRefreshVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingFailedView.setVisibility(View.GONE);
                if (refreshLiveBtnClickListener != null)
                    refreshLiveBtnClickListener.onRefreshLiveBtnClicked(v);
            }
        });
        openVipService.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickCallBackListener != null)
                    clickCallBackListener.onOpenVipServiceBtnClicked(v);
            }
        });

        rl_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VallenoPlayer.this.checkPlay();
            }
        });

        // These three views throw a RuntimeException on click when their listener is missing, so
        // the setters must be called before the views can be tapped.
        touPingImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touPingImgViewClickListener != null) {
                    touPingImgViewClickListener.onTouPingImgViewClicked(v);
                } else {
                    throw new RuntimeException("touPingImgViewClickListener can not be null!");
                }
            }
        });
        playOrPauseTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touPingBtnClickListener != null) {
                    touPingBtnClickListener.onTouPingPlayOrPauseTvClicked(v);
                } else {
                    throw new RuntimeException("touPingBtnClickListener can not be null!");
                }
            }
        });
        exitTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (touPingBtnClickListener != null) {
                    touPingBtnClickListener.onTouPingExitTvClicked(v);
                } else {
                    throw new RuntimeException("touPingBtnClickListener can not be null!");
                }
            }
        });
    }

    /**
     * Exactly one of the two center buttons is visible after each call.
     */
    public void isShowBigPlayBtn(boolean is) {
        if (is) {
            smallCenterPlayBtn.setVisibility(View.GONE);
            bigCenterPlayBtn.setVisibility(View.VISIBLE);
        } else {
            smallCenterPlayBtn.setVisibility(View.VISIBLE);
            bigCenterPlayBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Because removeAllViews runs first, repeated calls leave a single texture view in the
     * container; each call also re-registers this object for the four player callbacks and sets
     * full volume on both channels.
     */
    public void startToPlay() {
        mFloatingPlayer.init(mContext);
        mLoadingView.setVisibility(VISIBLE);
        mVideoView.removeAllViews();
        mVideoView.addView(mFloatingPlayer.getKSYTextureView(mContext));
        mFloatingPlayer.getKSYTextureView(mContext).setOnPreparedListener(this);
        mFloatingPlayer.getKSYTextureView(mContext).setOnErrorListener(this);
        mFloatingPlayer.getKSYTextureView(mContext).setOnInfoListener(this);
        mFloatingPlayer.getKSYTextureView(mContext).setOnCompletionListener(this);
        mFloatingPlayer.getKSYTextureView(mContext).setVolume(1, 1);
        Logging.d("Mytag", "startToPlay()");
    }


    /**
     * Null texts keep the previous ones; isVipTipViewShowed is set before onPause so that the
     * center play button stays hidden, and onPause leaves isAutoPause and the saved position
     * untouched.
     */
    public void showOrHideVipTipView(boolean b, String tipMsg, String btnMsg) {
        if (b) {
            Logging.i("Mytag", "tipMsg:" + tipMsg + "btnMsg:" + btnMsg);
            isVipTipViewShowed = true;
            if (tipMsg != null) openVipTipMsg.setText(tipMsg);
            if ((btnMsg != null)) openVipService.setText(btnMsg);
            onPause();
            openVipTipView.setVisibility(View.VISIBLE);
            if (anyStatuesViewShowListener != null)
                anyStatuesViewShowListener.onAnyStatuesViewShowed();

        } else {
            isVipTipViewShowed = false;
            openVipTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Showing the tip hides the center play button so the two never overlap.
     */
    public void setMobileNetworkTipVisibility(boolean b) {
        if (b) {
            centerPlayBtnView.setVisibility(View.GONE);
            playerMsgTipView.setVisibility(View.VISIBLE);
            if (anyStatuesViewShowListener != null)
                anyStatuesViewShowListener.onAnyStatuesViewShowed();

        } else {
            playerMsgTipView.setVisibility(View.GONE);
        }
    }

    public void isShowPlayErrorView(boolean b) {
        if (b) {
            playErrorView.setVisibility(View.VISIBLE);
            if (anyStatuesViewShowListener != null)
                anyStatuesViewShowListener.onAnyStatuesViewShowed();
        } else {
            playErrorView.setVisibility(View.GONE);
        }
    }

    public void setOnAnyStatuesViewShowListener(OnAnyStatuesViewShowListener listener) {
        this.anyStatuesViewShowListener = listener;
    }

    /**
     * Showing the shade also hides both bars and the center button, and while it is shown play()
     * does nothing; hiding it does not bring the bars back.
     */
    public void isShowTouPingShade(boolean b) {
        if (b) {
            setPlayOrPauseTvText("暂停播放");
            playerTouPingView.setVisibility(View.VISIBLE);
            touPingIsShowed = true;
            centerPlayBtnView.setVisibility(View.GONE);
            mTopBarLayout.setVisibility(View.GONE);
            mBottomBarLayout.setVisibility(View.GONE);
        } else {
            playerTouPingView.setVisibility(View.GONE);
            touPingIsShowed = false;
        }
    }

    /**
     * Null or empty text keeps the previous label.
     */
    public void setPlayOrPauseTvText(String playOrPauseStr) {
        if (!TextUtils.isEmpty(playOrPauseStr)) {
            playOrPauseTv.setText(playOrPauseStr);
        }
    }

    public interface OnTouPingImgViewClickListener {
        void onTouPingImgViewClicked(View v);
    }

    public void setOnTouPingImgViewClickListener(OnTouPingImgViewClickListener touPingImgViewOnClickListener) {
        this.touPingImgViewClickListener = touPingImgViewOnClickListener;
    }

    /**
     * Both buttons on the shade route here; clicking either with no listener set throws.
     */
    public interface OnTouPingBtnClickListener {
        void onTouPingPlayOrPauseTvClicked(View v);

        void onTouPingExitTvClicked(View v);
    }

    public void setOnTouPingBtnClickListener(OnTouPingBtnClickListener touPingOnBtnClickListener) {
        this.touPingBtnClickListener = touPingOnBtnClickListener;
    }

    public interface OnRefreshLiveBtnClickListener {
        void onRefreshLiveBtnClicked(View v);
    }

    public void setOnRefreshLiveBtnClickListener(OnRefreshLiveBtnClickListener refreshLiveBtnClickListener) {
        this.refreshLiveBtnClickListener = refreshLiveBtnClickListener;
    }

    /**
     * The left tip button and the VIP service button both route here.
     */
    public interface OnTipMsgBtnClickCallBackListener {
        void onLeftBtnClicked(View v);

        void onOpenVipServiceBtnClicked(View v);
    }

    public interface OnAnyStatuesViewShowListener {
        void onAnyStatuesViewShowed();
    }

    public void setClickCallBackListener(OnTipMsgBtnClickCallBackListener clickCallBackListener) {
        this.clickCallBackListener = clickCallBackListener;
    }

    public void setOnPlayerStateChangeListener(VallenoPlayerStateListener playerStateListener) {
        this.playerStateListener = playerStateListener;
    }

    /**
     * @param isLive         是否直播
     * @param LessonsType    课程类型 --》1：实战课，2：系统课，其他：公开课
     */
    public void initLiveViewData(boolean isLive, int LessonsType) {
        // Only the bottom layouts and the course label change here; the player mode itself is
        // chosen by setOptions.
        if (isLive) {
            liveVideoView.setVisibility(View.GONE);
            liveTelecastView.setVisibility(View.VISIBLE);
            if (LessonsType == 1) {
                Logging.i("Mytag", "实战课直播");
                curriculumType.setText("实战课直播中");
            } else  if(LessonsType == 2){
                Logging.i("Mytag", "系统课直播");
                curriculumType.setText("系统课直播中");
            } else {
                Logging.i("Mytag", "公开课直播");
                curriculumType.setText("公开课直播中");
            }
        } else {
            Logging.i("Mytag", "录播");
            liveTelecastView.setVisibility(View.GONE);
            liveVideoView.setVisibility(View.VISIBLE);
        }
    }
    public void setFastForwardLayoutVisibility(int visibility) {
        mFastForwardLayout.setVisibility(visibility);
    }
    public void showPlayerStateImage(String url) {
        playerState.setVisibility(View.VISIBLE);
    }

    public void showPlayerStateImage(int visible) {
        playerState.setVisibility(visible);
    }

    public void setNowPlayEpg(String epgname) {
        mNowPlayEpgTV.setText(epgname);
    }

    public void setRenQiText(String renqi) {
        mRateSwitchTV.setText(renqi);
    }

    /**
     * Clears the saved position and error flag, switches the progress UI, then applies the
     * PlayerSettings buffer and timeout values for LIVE or VOD; setVideoPath calls it only when
     * the mode changes, and it returns this for chaining.
     */
    @Override
    public IBasePlayer setOptions(boolean isLiveStreaming) {
        this.isLiveStreaming = isLiveStreaming;
        ScreenUtils.getScreenWidth();
        ScreenUtils.getScreenHeight();
        Logging.i("VallenoPlayerProgress", "option");
        setLastPostion(-1);
        setEerro(false);

        if (isLiveStreaming) {
            mProgressBar.setVisibility(INVISIBLE);//直播时隐藏拖拽条
            mPlayTime.setVisibility(GONE);
            mVideoTime.setVisibility(GONE);
            mRateSwitchTV.setVisibility(VISIBLE);
        } else {
            // The reset runs before setVideoPath sets the new data source.
            mFloatingPlayer.getKSYTextureView(mContext).reset();//点播页面操作
            mProgressBar.setVisibility(VISIBLE);//点播拖动条显示操作
            mPlayTime.setVisibility(VISIBLE);
            mVideoTime.setVisibility(VISIBLE);
            mRateSwitchTV.setVisibility(GONE);
        }

        if (isLiveStreaming) {
            mFloatingPlayer.getKSYTextureView(mContext).setBufferTimeMax(PlayerSettings.LIVE.BUFFER_TIME);
            mFloatingPlayer.getKSYTextureView(mContext).setBufferSize(PlayerSettings.LIVE.BUFFER_SIZE);
            mFloatingPlayer.getKSYTextureView(mContext).setTimeout(PlayerSettings.LIVE.PREPARE_TIMEOUT, PlayerSettings.LIVE.READ_TIMEOUT);
        } else {
            mFloatingPlayer.getKSYTextureView(mContext).setBufferTimeMax(PlayerSettings.VOD.BUFFER_TIME);
            mFloatingPlayer.getKSYTextureView(mContext).setBufferSize(PlayerSettings.VOD.BUFFER_SIZE);
            mFloatingPlayer.getKSYTextureView(mContext).setTimeout(PlayerSettings.VOD.PREPARE_TIMEOUT, PlayerSettings.VOD.READ_TIMEOUT);
            mFloatingPlayer.getKSYTextureView(mContext).setLooping(false);
        }
        return this;
    }

    @Override
    public IBasePlayer setVideoPath(String videoPath) {

        // The comparison must run before mLastPlayPath is overwritten; e.g. playing the same
        // on-demand path again keeps its saved position, while a different one clears it.
        boolean samePath = videoPath.equals(mLastPlayPath);
        mLastPlayPath = videoPath;

        // An "rtmp" prefix selects live mode, and anything else selects VOD. setOptions runs only
        // when the mode changes, and it resets the saved position, plus the player for VOD, before
        // the new source is set; another VOD path resets the saved position alone. The path must
        // not be null.
        if (videoPath.startsWith("rtmp")) {
            if (!isLiveStreaming) {
                setOptions(true);
            }
        } else {
            if (isLiveStreaming) {
                setOptions(false);
            } else if (!samePath) {
                setLastPostion(-1);
            }
        }
        // On IOException only the stack trace is printed; nothing else changes and this is still
        // returned.
        try {
            mFloatingPlayer.getKSYTextureView(mContext).setDataSource(videoPath);
            mFloatingPlayer.getKSYTextureView(mContext).prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return this;
    }

    public String getLastPlayPath() {
        return mLastPlayPath;
    }

    /**
     * With no network it runs onDisConnect; on Wi-Fi it plays, or only pauses if the shade is
     * visible; on any other type it reads the 4G state, where DEFAULT or STOP releases the player
     * and shows the tip once, PLAY plays, and any other string does nothing.
     */
    @Override
    public IBasePlayer checkPlay() {
        NetworkType networkType = refreNetworkType();
        if (networkType == NetworkType.NETWORK_WIFI || networkType == NetworkType.NETWORK_NO) {
            if (networkType == NetworkType.NETWORK_NO) {
                onDisConnect();
                return this;
            }
            if (playerTouPingView.getVisibility() == VISIBLE) {
                onPause();
            } else {
                play();
            }
        } else {
            if (PlayerLogic.getInstance().get4GPlayState().equals("PLAY_STATE_MUST_DEFAULT") || PlayerLogic.getInstance().get4GPlayState().equals("PLAY_STATE_MUST_STOP")) {
                release();
                // The visibility check keeps repeated calls from notifying the listener again
                // while the tip is already up.
                if (playerMsgTipView.getVisibility() != View.VISIBLE) {
                    centerPlayBtnView.setVisibility(View.GONE);
                    playerMsgTipView.setVisibility(View.VISIBLE);
                    if (anyStatuesViewShowListener != null)
                        anyStatuesViewShowListener.onAnyStatuesViewShowed();
                    mLoadingView.setVisibility(GONE);
                }
            } else if (PlayerLogic.getInstance().get4GPlayState().equals("PLAY_STATE_MUST_PLAY")) {
                play();
            }
        }

        return this;
    }

    /**
     * Returns null while the shade is shown; otherwise it clears overlays, reattaches the view
     * through hidenAllState, reloads mLastPlayPath, starts playback, and arms the progress
     * updates.
     */
    @Override
    public IBasePlayer play() {
        if (touPingIsShowed){
            return null;
        } else {
            playerMsgTipView.setVisibility(View.GONE);
            isShowPlayErrorView(false);
            hidenAllState();
            mPlayPauseIV.setImageResource(R.drawable.feed_music_pause);
            Logging.i("Mytag", "播放-->播放地址：--》" + mLastPlayPath);
            try {
                mFloatingPlayer.getKSYTextureView(mContext).setDataSource(mLastPlayPath);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed data source leaves playback stopped with the failure view shown and the
                // error flag set.
                setEerro(true);
                mLoadingFailedView.setVisibility(VISIBLE);
                return this;
            }
            if (!isLiveStreaming) {
                // Reads isAutoPause before it is set true below, so a play following a manual
                // pause passes false.
                mFloatingPlayer.getKSYTextureView(mContext).shouldAutoPlay(isAutoPause);

            }
            mFloatingPlayer.getKSYTextureView(mContext).prepareAsync();
            // For on-demand sources with a saved position, the seek waits 1000 ms after
            // prepareAsync, and seekTo reads mLastSeekt when it runs.
            if (!isLiveStreaming && mLastSeekt != 0) {
                setEerro(false);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logging.e("mProgressHandler", "error " + "   Continue");
                        seekTo(mLastSeekt);
                    }
                }, 1000);
            }
            mFloatingPlayer.getKSYTextureView(mContext).start();
            if (playerStateListener != null) {
                Logging.i("Mytag", "触发开始直播监听");
                playerStateListener.onVallenoPlayerStarted();
            }
            // A single refresh of the bar and labels 200 ms after starting, using the tick's
            // arithmetic; only a zero-duration division is caught.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        long currentPosition = getCurrentPosition();
                        long duration = getDuration();
                        long position = currentPosition * 100 / duration;
                        mProgressBar.setProgress((int) position);
                        long fill = (currentPosition / 1000);
                        mPlayTime.setText(DateUtil.convertTime2VideoTime(fill));
                        long all = duration / 1000;
                        mVideoTime.setText(DateUtil.convertTime2VideoTime(all));
                        long curPostion = getCurrentPosition();
                        long durat = getDuration();

                        Logging.e("mProgressHandler", "Play_getCurrentPosition--->" + curPostion + "LastPlay Potion=" + mLastSeekt);
                        Logging.e("mProgressHandler", "Play_getDuration--->" + durat + "LastPlay Potion=" + mLastSeekt);

                    } catch (ArithmeticException e) {
                        Logging.e("mProgressHandler", "Exception" + e.toString());
                    }
                }
            }, 200);
            startProgress();
            // From here on a network change treats the next pause as automatic and may resume.
            isAutoPause = true;
            centerPlayBtnView.setVisibility(View.GONE);
            return this;
        }
    }

    /**
     * Unlike checkPlay, on Wi-Fi it plays only when the Wi-Fi state is "PLAY_STATE_WIFI_PLAY" and
     * otherwise pauses; on mobile, DEFAULT shows the tip after 1000 ms without releasing the
     * player, PLAY plays, and STOP pauses manually.
     */
    @Override
    public IBasePlayer autoPlay() {
        NetworkType networkType = refreNetworkType();
        if (networkType == NetworkType.NETWORK_WIFI || networkType == NetworkType.NETWORK_NO) {
            if (networkType == NetworkType.NETWORK_NO) {
                onDisConnect();
                return this;
            } else {
                if (PlayerLogic.getInstance().getWifiPlayState().equals("PLAY_STATE_WIFI_PLAY")) {
                    if (playerTouPingView.getVisibility() == VISIBLE) {
                        pause();
                    } else {
                        play();
                    }
                } else {
                    pause();
                }
            }
        } else {
            if (PlayerLogic.getInstance().get4GPlayState().equals("PLAY_STATE_MUST_DEFAULT")) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (playerMsgTipView.getVisibility() != View.VISIBLE) {
                            centerPlayBtnView.setVisibility(View.GONE);
                            playerMsgTipView.setVisibility(View.VISIBLE);
                            if (anyStatuesViewShowListener != null)
                                anyStatuesViewShowListener.onAnyStatuesViewShowed();
                            mLoadingView.setVisibility(GONE);
                        }
                    }
                }, 1000);
            } else if (PlayerLogic.getInstance().get4GPlayState().equals("PLAY_STATE_MUST_PLAY")) {
                play();
            } else if (PlayerLogic.getInstance().get4GPlayState().equals("PLAY_STATE_MUST_STOP")) {
                noAutoPause();
            }
        }

        return this;
    }

    /**
     * Saves the current position first, so a later play or network resume continues from it.
     */
    @Override
    public IBasePlayer pause() {
        setLastPostion(getCurrentPosition());
        Logging.i("Mytag", " " + "pause" + "  暂停");
        isAutoPause = true;
        onPause();
        return this;
    }

    public boolean getLastPauseIsAuto() {
        return isAutoPause;
    }

    /**
     * Unlike pause(), it saves no position and marks the pause as manual, so network callbacks
     * will not resume.
     */
    public IBasePlayer noAutoPause() {
        Logging.i("Mytag", "noAutoPause 手动暂停");
        isAutoPause = false;
        onPause();
        return this;
    }

    /**
     * Live streams detach the texture view and pause it, which is why play reattaches through
     * hidenAllState; on-demand streams keep the view and show the center play button unless the
     * VIP tip, failure view or mobile tip is up.
     */
    private void onPause() {
        stopProgress();
        mLoadingView.setVisibility(GONE);
        mPlayPauseIV.setImageResource(R.drawable.feed_music_play_new);
        if (isLiveStreaming) {
            if (mFloatingPlayer.getKSYTextureView(mContext) != null) {
                Logging.i("Mytag", " " + "pause" + "  " + "isLiveStreaming" + "  " + "TRUE");
                mVideoView.removeView(mFloatingPlayer.getKSYTextureView(mContext));
                mFloatingPlayer.getKSYTextureView(mContext).pause();
            }
        } else {
            if (isVipTipViewShowed || mLoadingFailedView.getVisibility() == View.VISIBLE) {
                centerPlayBtnView.setVisibility(GONE);
            } else {
                if (playerMsgTipView.getVisibility() == View.VISIBLE) {
                    centerPlayBtnView.setVisibility(GONE);
                } else {
                    centerPlayBtnView.setVisibility(VISIBLE);
                }
                // The listener is notified whenever neither the VIP tip nor the failure view is
                // shown, even when the mobile tip hides the center button.
                if (anyStatuesViewShowListener != null)
                    anyStatuesViewShowListener.onAnyStatuesViewShowed();
            }

            if (mFloatingPlayer.getKSYTextureView(mContext) != null) {
                Logging.i("Mytag", " " + "pause" + "  " + "isLiveStreaming" + "  " + "FALSE");
                mFloatingPlayer.getKSYTextureView(mContext).pause();
            }
        }
        if (playerStateListener != null) {
            playerStateListener.onVallenoPlayerPaused();
        }
    }

    /**
     * Each of these three setters targets the texture view current at call time, and the next
     * startToPlay puts this object back as the listener.
     */
    @Override
    public IBasePlayer setOnCompletionListener(OnCompletionListener onCompletionListener) {
        mFloatingPlayer.getKSYTextureView(mContext).setOnCompletionListener(onCompletionListener);
        return this;
    }


    @Override
    public IBasePlayer setOnErrorListener(OnErrorListener onErrorListener) {
        mFloatingPlayer.getKSYTextureView(mContext).setOnErrorListener(onErrorListener);
        return this;
    }

    @Override
    public IBasePlayer setOnInfoListener(OnInfoListener onInfoListener) {
        mFloatingPlayer.getKSYTextureView(mContext).setOnInfoListener(onInfoListener);
        return this;
    }

    /**
     * Milliseconds, or 0 while there is no texture view.
     */
    @Override
    public long getDuration() {
        return mFloatingPlayer.getKSYTextureView(mContext) != null ? mFloatingPlayer.getKSYTextureView(mContext).getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mFloatingPlayer.getKSYTextureView(mContext) != null ? mFloatingPlayer.getKSYTextureView(mContext).getCurrentPosition() : 0;
    }

    /**
     * Stores the target before seeking, so 0 does not overwrite the resume position and -1 clears
     * it.
     */
    @Override
    public void seekTo(long time) {
        Logging.i("VallenoPlayerProgress", "seekto" + time);
        setLastPostion(time);
        if (mFloatingPlayer.getKSYTextureView(mContext) != null) {
            mFloatingPlayer.getKSYTextureView(mContext).seekTo(time);
        }
    }

    /**
     * progress is in milliseconds; the label is rebuilt from the whole percent, so it rounds down,
     * e.g. 61000 of 120000 gives 50 and a label of 60 s.
     */
    public void setProgressBarProgress(long progress) {
        if (getDuration() != 0) {
            long p = ((progress * 100) / getDuration());
            mProgressBar.setProgress((int) p);
            long duration = getDuration();
            long fill = ((duration * p) / 100);
            mPlayTime.setText(DateUtil.convertTime2VideoTime(fill / 1000));
        }
    }

    @Override
    public boolean isPlaying() {
        return mFloatingPlayer.getKSYTextureView(mContext) != null ? mFloatingPlayer.getKSYTextureView(mContext).isPlaying() : false;
    }

    /**
     * These four call the texture view directly, without the null check used by the getters above.
     */
    @Override
    public int getBufferPercentage() {
        return mFloatingPlayer.getKSYTextureView(mContext).getBufferPercentage();
    }

    @Override
    public boolean canPause() {
        return mFloatingPlayer.getKSYTextureView(mContext).canPause();
    }

    @Override
    public boolean canSeekBackward() {
        return mFloatingPlayer.getKSYTextureView(mContext).canSeekBackward();
    }

    @Override
    public boolean canSeekForward() {
        return mFloatingPlayer.getKSYTextureView(mContext).canSeekForward();
    }

    /**
     * True while the mobile-network tip is visible.
     */
    public boolean wifiSignIsShowing() {
        return playerMsgTipView.getVisibility() == VISIBLE;
    }

    public void setCoverStateText(String text) {
        mCoverStateText.setText(text);
    }

    /**
     * Width and height are divided by 3 with integer division before dp conversion, e.g. 300 by
     * 150 becomes 100 dp by 50 dp.
     */
    public void setCoverStateImage(int id, int width, int height) {

        ViewGroup.LayoutParams params = mCoverStateImage.getLayoutParams();
        params.width = DensityUtil.dpToPx(getResources(), width / 3);
        params.height = DensityUtil.dpToPx(getResources(), height / 3);
        mCoverStateImage.setLayoutParams(params);
        mCoverStateImage.setImageDrawable(getResources().getDrawable(id));
    }

    public void setCoverStateBackground(int color) {
        mCoverStateRootView.setBackgroundColor(color);
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.JELLY_BEAN)
    public void setCoverStateBackground(Drawable drawable) {
        mCoverStateRootView.setBackground(drawable);
    }

    /**
     * hidenAllState also hides the cover-state view, so it must run before the view is shown.
     */
    public void showCoverState(boolean isshow) {
        if (isshow) {
            hidenAllState();//会触发onnetwrokconnetd
            mCoverStateRootView.setVisibility(VISIBLE);
        } else {
            mCoverStateRootView.setVisibility(GONE);
        }
    }

    /**
     * When a network is present it reattaches the player, which shows the loading view, and the
     * lines below then hide the loading, cover and cover-state views.
     */
    public void hidenAllState() {
        if (refreNetworkType() != NetworkType.NETWORK_NO) {
            //重置状态
            onNetworkConnected();
        }
        mLoadingView.setVisibility(GONE);
        mCoverView.setVisibility(GONE);
        mCoverStateRootView.setVisibility(GONE);
    }

    /**
     * Used for the end-of-video reload and the mobile tip; startToPlay re-initialises the player
     * afterwards.
     */
    public void release() {
        if (mFloatingPlayer != null) {
            mFloatingPlayer.destroy();
        }
    }


    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        //do nothing
    }


    /**
     * Only flags the error and shows the failure view; any reload goes through the refresh buttons
     * and their listener.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i2) {
        setEerro(true);
        mLoadingFailedView.setVisibility(VISIBLE);
        return false;//无论处理没有都返回false
    }


    /**
     * Starts playback each time preparation completes; the scaling mode is set first.
     */
    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        mFloatingPlayer.getKSYTextureView(mContext).setVideoScalingMode(2);
        mFloatingPlayer.getKSYTextureView(mContext).start();
    }


    /**
     * 701 shows the loading view and 702 hides it, matching the buffering start and buffering done
     * log text; other codes are ignored and false is returned for all.
     */
    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i2) {
        switch (what) {
            case 701:
                Logging.i("player_cache", "开始缓冲");
                mLoadingView.setVisibility(View.VISIBLE);
                break;
            case 702:
                Logging.i("player_cache", "缓冲完成----");
                mLoadingView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return false;
    }

}
