/*
 * Base activity for screens hosting a VallenoPlayer view. The initView, initData and initEvents
 * hooks find the player and overlay views, read the music stream's maximum volume and the screen
 * width, and attach a touch listener that feeds a GestureDetector. In one drag, a mostly
 * horizontal start previews a seek that endGesture applies when the finger lifts. A vertical drag
 * changes music volume on the right half of the screen or window brightness on the left. Sensor
 * readings and manual toggles switch between portrait and landscape, and the lifecycle callbacks
 * hold the wake lock and attach, restart, pause or release the player.
 */
package com.valleno.player;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.receiver.NetChangeReceiver;
import com.valleno.baseplatform.core.util.KeyBoardUtil;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.coreui.activity.BaseAppActivity;
import com.valleno.player.widget.VallenoPlayer;

public abstract class BasePlayerActivity extends BaseAppActivity {
    /**
     * Message code that hides the top and bottom bars; showTopBottomBar clears any pending one and
     * sends it again.
     */
    private final int MSG_HIDE_TOP_BOTTOM_BAR = 1;
    /**
     * Delay in milliseconds before the bars hide after initData or a single tap shows them.
     */
    private final int MSG_HIDE_TOP_BOTTOM_BAR_TIMEOUT = 5000;
    /**
     * Last orientation passed to onConfigurationChanged, stored only when mLiveContainerLayout is
     * set.
     */
    public int isOri;
    /**
     * 播放控制面板是否处于显示状态
     */
    private boolean isShowing;
    /**
     * 播放类型为直播
     */
    protected boolean isLive = false;

    /**
     * True in landscape; set by the orientation listener and onConfigurationChanged, and read by
     * onBackPressed to rotate back instead of leaving.
     */
    protected boolean isFullScreen;

    /**
     * 是否禁用进度拖动功能
     */
    private boolean mDisableProgress = false;

    /**
     * 音量管理器
     */
    private AudioManager audioManager;

    protected PowerManager.WakeLock mWakeLock;

    /**
     * Sensor listener that follows device rotation; it is enabled unless isForbidPortrait is set,
     * disabled by a manual toggle, and enabled again in onConfigurationChanged.
     */
    private OrientationEventListener orientationEventListener;

    /**
     * Whether the current drag seeks instead of changing volume or brightness; chosen at the first
     * scroll of a gesture and cleared in endGesture or when there is no network.
     */
    private boolean toSeek;

    /**
     * While true, touch gestures on the player are ignored.
     */
    protected boolean isPlayFinished;

    protected VallenoPlayer mVallenoPlayer;

    /**
     * Optional layout shown in portrait and hidden in landscape; when it is null,
     * onConfigurationChanged leaves isFullScreen and the switch icon alone.
     */
    protected View mLiveContainerLayout;


    /**
     * Brightness and volume overlay boxes with their labels and icons, shown and updated by the
     * slide handlers and hidden by endGesture.
     */
    protected View mBrightnessBoxLayout;
    protected View mVolumeBoxLayout;
    protected TextView mVolumeTV;
    protected TextView mBrightnessTV;
    protected ImageView mVolumeIcon;
    protected ImageView mBrightnessIcon;

    /**
     * 滑动开始时的播放位置
     */
    long position;
    /**
     * 起始亮度
     */
    private float brightness = -1;
    /**
     * 起始音量
     */
    private int volume = -1;

    private boolean portrait;

    /**
     * Maximum music stream volume, read once in initData; a drag over the full player height moves
     * the volume by this many steps.
     */
    private int mMaxVolume;
    /**
     * Cleared after the first onResume, so the play retry there runs only on later resumes.
     */
    private boolean isFristResume = true;

    /**
     * Screen width read in initData; a drag that starts right of its middle controls volume,
     * otherwise brightness.
     */
    private int mScreenWidthPixels;

    /**
     * 新的位置
     */
    private long newPosition = -1;

    private long defaultRetryTime = 5000;//ms

    /**
     * Must be true for double taps and single taps to take effect.
     */
    private boolean isPrepare = true;

    private int defaultTimeout = 3000;//ms

    /**
     * 判断是不是强制竖屏
     */
    protected boolean isForbidPortrait = false;

    /**
     * When true, the next onResume skips the play retry; onResume clears it every time.
     */
    protected boolean isOnNewIntent = false;

    /**
     * 播放器区域高度
     */
    protected int playerHeight;

    /**
     * 显示悬浮窗时结束页面不释放播放器
     */
    protected boolean isShowSuspendedWindow = false;

    /**
     * While true, onPause leaves the player running instead of pausing and releasing it.
     */
    protected boolean isShowingFloatWindow = false;

    /**
     * 网络变化的时候 接受广播
     */
    private NetChangeReceiver netChangeReceiver;

    /**
     * 注册网络变化广播
     */
    private void registerBroadcast() {
        // The receiver is created once and reused if registration happens again.
        if (netChangeReceiver == null) {
            netChangeReceiver = new NetChangeReceiver();
        }
        // Listens only for connectivity changes.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netChangeReceiver, filter);
    }

    /**
     * 解注册网络变化广播
     */
    private void unregisterBroadcast() {
        if (netChangeReceiver != null) {
            unregisterReceiver(netChangeReceiver);
        }
    }

    @Override
    public void initView() {
        super.initView();

        // The wake lock keeps the screen bright during playback. It is acquired in initData and
        // onResume, and released in onPause and finish.
        mWakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getSimpleName());

        // The player view must exist in the subclass layout; most gesture and lifecycle code uses
        // it directly.
        mVallenoPlayer = (VallenoPlayer) findViewById(R.id.valleno_player);

        mBrightnessBoxLayout = findViewById(R.id.player_video_brightness_box);
        mVolumeBoxLayout = findViewById(R.id.player_video_volume_box);
        mVolumeTV = (TextView) findViewById(R.id.player_video_volume);
        mBrightnessTV = (TextView) findViewById(R.id.player_video_brightness);
        mVolumeIcon = (ImageView) findViewById(R.id.player_video_volume_icon);
        mBrightnessIcon = (ImageView) findViewById(R.id.player_video_brightness_icon);
    }

    @Override
    public void initData() {
        super.initData();
        // Registration is limited to API 24 and above, and onDestroy unregisters under the same
        // check.
        if (Build.VERSION.SDK_INT >= 24) {
            registerBroadcast();
        }
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Read once here; onVolumeSlide scales drag fractions by this value.
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidthPixels = dm.widthPixels;

        // Shows the control bars and schedules them to hide after 5 s.
        showTopBottomBar(MSG_HIDE_TOP_BOTTOM_BAR_TIMEOUT);

        mWakeLock.acquire();

    }

    @Override
    public void initEvents() {
        super.initEvents();
        // On a live stream the refresh button restarts playback through startToPlay and then
        // checkPlay.
        mVallenoPlayer.setOnRefreshLiveBtnClickListener(new VallenoPlayer.OnRefreshLiveBtnClickListener() {
            @Override
            public void onRefreshLiveBtnClicked(View v) {
                mVallenoPlayer.startToPlay();
                mVallenoPlayer.checkPlay();
            }
        });
        // Gesture callbacks run in PlayerGestureListener; the detector is created once per
        // initEvents call.
        final GestureDetector gestureDetector = new GestureDetector(mContext, new PlayerGestureListener());
        mVallenoPlayer.setClickable(true);
        mVallenoPlayer.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, final MotionEvent motionEvent) {
                // No gesture is handled while the player's wifi sign is showing, and the keyboard
                // is closed on every other touch.
                if (!mVallenoPlayer.wifiSignIsShowing()) {
                    KeyBoardUtil.closeKeybord(mVallenoPlayer, mContext);
                    if (!isPlayFinished) {
                        // When the detector consumes the event, such as a single tap toggling the
                        // bars, endGesture is skipped, so the bars stay as the tap left them.
                        if (gestureDetector.onTouchEvent(motionEvent))
                            return true;

                        // 处理手势结束
                        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                            // A finger lift the detector did not consume ends the gesture, which
                            // applies any pending seek and hides the overlays and bars.
                            case MotionEvent.ACTION_UP:
                                endGesture();
                                break;

                            default:
                                break;
                        }
                    }
                }
                // Returning false leaves the event to the view's own handling.
                return false;
            }
        });

        // 横竖屏实现
        orientationEventListener = new OrientationEventListener(this) {

            @Override
            public void onOrientationChanged(int orientation) {
                try {
                    // The sensor is followed only when the system auto-rotate setting equals 1;
                    // otherwise every reading is ignored.
                    int screenchange = Settings.System.getInt(mContext.getContentResolver(),
                            Settings.System.ACCELEROMETER_ROTATION);
                    Logging.d("screenchange", "screenchange--------" + screenchange);
                    Logging.d("screenchange", "orientation-------------------" + orientation);
                    if (screenchange == 1) {
                        // Angles 0-30, 330-359 and 150-210 count as portrait, and 90-120 and
                        // 240-300 as landscape. Angles in between, such as 45 or 130, change
                        // nothing, and -1, reported when the device lies flat, matches no range.
                        if (orientation >= 0 && orientation <= 30
                                || orientation >= 330
                                || (orientation >= 150 && orientation <= 210)) {
                            // A portrait reading clears the manual portrait pin, but a manual
                            // landscape pin still blocks this switch until a landscape reading
                            // clears it.
                            isHandClick2Portrait = false;
                            // 竖屏
                            if (isFullScreen && !isHandClick2Landscape) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                mVallenoPlayer.isShowBigPlayBtn(false);
                                mVallenoPlayer.mSwitchScreenOrientation
                                        .setImageResource(R.drawable.full_screen_new);
                                isFullScreen = false;
                            }
                        } else if ((orientation >= 90 && orientation <= 120)
                                || (orientation >= 240 && orientation <= 300)) {
                            // A landscape reading clears the manual landscape pin, but a manual
                            // portrait pin blocks this switch until a portrait reading clears it.
                            isHandClick2Landscape = false;
                            // 横屏
                            if (!isFullScreen && !isHandClick2Portrait) {
                                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                mVallenoPlayer.isShowBigPlayBtn(true);
                                mVallenoPlayer.mSwitchScreenOrientation
                                        .setImageResource(R.drawable.zoom_screen_new);
                                isFullScreen = true;
                            }
                        }
                    }
                } catch (Settings.SettingNotFoundException e) {
                    e.printStackTrace();
                }
            }
        };

        // The player's back button toggles orientation rather than closing the screen.
        mVallenoPlayer.playerBackBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                screenOrientationChanged();
            }
        });
        // With portrait forbidden the sensor listener stays off; onConfigurationChanged enables it
        // again only when isForbidPortrait is false.
        if (!isForbidPortrait)
            orientationEventListener.enable();
        else {
            orientationEventListener.disable();
        }

    }

    /**
     * 手势结束
     */
    private void endGesture() {
        // Setting -1 makes the next slide read the current volume and brightness again, so each
        // gesture's fractions are relative to its own starting values.
        volume = -1;
        brightness = -1f;
        hideFastForwardLayout();
        hideTopBottomBar();
        hideBrightnessBox();
        hideVolumeBox();
        mVallenoPlayer.setScrolling(false);

        // The seek happens once, on lift, using the newPosition last computed by onProgressSlide;
        // live streams never seek.
        if (toSeek && !mVallenoPlayer.isLiveStreaming) {
            mVallenoPlayer.seekTo(newPosition);
        }
        toSeek = false;
    }

    /**
     * Handles the delayed hide message on the activity's thread; returning false lets the
     * Handler's own handleMessage run as well.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HIDE_TOP_BOTTOM_BAR:
                    hideTopBottomBar();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Removing pending messages before sending restarts the countdown: bars shown at 0 s and again
     * at 3 s hide at 8 s.
     */
    private void showTopBottomBar(int timeout) {
        showTobBar();
        showBottomBar();
        isShowing = true;
        mHandler.removeMessages(MSG_HIDE_TOP_BOTTOM_BAR);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_HIDE_TOP_BOTTOM_BAR), timeout);
    }

    /**
     * Clears isShowing, so the next single tap shows the bars again.
     */
    private void hideTopBottomBar() {
        hideTobBar();
        hideBottomBar();
        isShowing = false;
    }

    private void showFastForwardLayout() {
        mVallenoPlayer.mFastForwardLayout.setVisibility(View.VISIBLE);
    }

    private void showBrightnessBox() {
        mBrightnessBoxLayout.setVisibility(View.VISIBLE);
    }

    private void showVolumeBox() {
        mVolumeBoxLayout.setVisibility(View.VISIBLE);
    }

    private void showTobBar() {
        mVallenoPlayer.mTopBarLayout.setVisibility(View.VISIBLE);
    }

    private void showBottomBar() {
        mVallenoPlayer.mBottomBarLayout.setVisibility(View.VISIBLE);
    }

    private void hideFastForwardLayout() {
        mVallenoPlayer.mFastForwardLayout.setVisibility(View.GONE);
    }

    private void hideBrightnessBox() {
        mBrightnessBoxLayout.setVisibility(View.GONE);
    }

    private void hideVolumeBox() {
        mVolumeBoxLayout.setVisibility(View.GONE);
    }

    private void hideTobBar() {
        mVallenoPlayer.mTopBarLayout.setVisibility(View.GONE);
    }

    private void hideBottomBar() {
        mVallenoPlayer.mBottomBarLayout.setVisibility(View.GONE);
    }


    /**
     * volume holds the stream volume at gesture start, and percent is the whole vertical fraction
     * dragged since then. With mMaxVolume 15, a start of 6 and percent 0.2, the index is 3 + 6 =
     * 9, shown as 60%.
     */
    private void onVolumeSlide(float percent) {
        if (!mVallenoPlayer.touPingIsShowed) {
            if (volume == -1) {
                volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (volume < 0)
                    volume = 0;
            }

            // Truncation means a drag smaller than one step changes nothing (0.05 × 15 gives 0);
            // the result is clamped to 0..mMaxVolume.
            int index = (int) (percent * mMaxVolume) + volume;
            if (index > mMaxVolume) {
                index = mMaxVolume;
            } else if (index < 0) {
                index = 0;
            }

            // 变更声音
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);

            // 变更进度条
            int i = (int) (index * 1.0 / mMaxVolume * 100);
            // i is the percentage of the maximum; 0 shows "off" with the muted icon.
            String s = i + "%";
            if (i == 0) {
                s = "off";
            }
            // 显示
            mVolumeIcon.setImageResource(i == 0 ? R.drawable.ic_volume_off_white_36dp
                    : R.drawable.ic_volume_up_white_36dp);
            mVolumeTV.setText(s);
            showVolumeBox();
        }
    }

    /**
     * A negative window brightness means the window follows the system setting, so a start value
     * at or below 0 is treated as 0.5.
     */
    private void onBrightnessSlide(float percent) {
        if (!mVallenoPlayer.touPingIsShowed) {
            if (brightness < 0) {
                brightness = getWindow().getAttributes().screenBrightness;
                if (brightness <= 0.00f) {
                    brightness = 0.50f;
                } else if (brightness < 0.01f) {
                    brightness = 0.01f;
                }
            }
            Log.d(this.getClass().getSimpleName(), "brightness:" + brightness + ",percent:" + percent);
            showBrightnessBox();
            WindowManager.LayoutParams lpa = getWindow().getAttributes();
            // percent is added directly to the brightness and the result is clamped to 0.01..1.0.
            // From 0.5, an upward drag of 30% of the player height gives 0.8, shown as 80%.
            lpa.screenBrightness = brightness + percent;
            if (lpa.screenBrightness > 1.0f) {
                lpa.screenBrightness = 1.0f;
            } else if (lpa.screenBrightness < 0.01f) {
                lpa.screenBrightness = 0.01f;
            }
            mBrightnessTV.setText(((int) (lpa.screenBrightness * 100)) + "%");
            // Writing the attributes back applies the new brightness to this window only.
            getWindow().setAttributes(lpa);
            mBrightnessBoxLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 滑动改变播放进度
     */
    private void onProgressSlide(float percent) {
        if (!mVallenoPlayer.touPingIsShowed) {
            long duration = mVallenoPlayer.getDuration();

            // The seek span is the smaller of 100 s and the time left. With duration 600000,
            // position 30000 and percent 0.25, delta is 25000 and newPosition is 55000.
            long deltaMax = Math.min(100000, duration - position);
            long delta = (long) (deltaMax * percent);

            newPosition = delta + position;
            // Clamped to 0..duration; at 0 the delta is rewritten so the shown offset equals the
            // distance back to the start.
            if (newPosition > duration) {
                newPosition = duration;
            } else if (newPosition <= 0) {
                newPosition = 0;
                delta = -position;
            }
            // Offset in whole seconds; the overlay and progress bar update only once it reaches
            // one second, but newPosition is stored for endGesture either way.
            int showDelta = (int) delta / 1000;
            Logging.e("AkaProgressSlide", "-------------percent------------" + percent);
            Logging.e("AkaProgressSlide", "-------------position------------" + position);
            Logging.e("AkaProgressSlide", "-------------duration------------" + duration);
            Logging.e("AkaProgressSlide", "-------------deltaMax------------" + deltaMax);
            Logging.e("AkaProgressSlide", "-------------delta------------" + delta);
            Logging.e("AkaProgressSlide", "-------------newPosition------------" + newPosition);
            String deltaText = null;
            if (percent > 0) {
                mVallenoPlayer.mFastForward.setImageResource(R.mipmap.player_gesture_forward);
            } else {
                mVallenoPlayer.mFastForward.setImageResource(R.mipmap.player_gesture_backward);
            }

            if (showDelta != 0) {
                showFastForwardLayout();
                if (showDelta > 0) {
                    deltaText = "+" + showDelta;
                } else {
                    deltaText = "" + showDelta;
                }
                mVallenoPlayer.mFastForwardTarget.setText(generateTime(newPosition));
                mVallenoPlayer.mFastForwardAll.setText("  /  " + generateTime(duration));
                mVallenoPlayer.setProgressBarProgress(newPosition);
            }
        }
    }

    /**
     * 转换 时间
     *
     * @param time
     * @return
     */
    private String generateTime(long time) {
        // Formats milliseconds as mm:ss, or as hh:mm:ss once an hour is reached: 3725000 gives
        // 01:02:05 and 125000 gives 02:05.
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format(
                "%02d:%02d", minutes, seconds);
    }

    /**
     * Gesture callbacks for the player; each handler does nothing while touPingIsShowed is true.
     */
    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Set on each down, so the first scroll of a gesture picks seek or slide mode and records
         * the start position.
         */
        private boolean firstTouch;
        /**
         * True when the gesture began on the right half of the screen.
         */
        private boolean volumeControl;

        /**
         * 双击
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap toggles play and pause, but not on live streams.
            if (!mVallenoPlayer.touPingIsShowed && isPrepare && !mVallenoPlayer.isLiveStreaming) {

                if (mVallenoPlayer.isPlaying()) {
                    mVallenoPlayer.noAutoPause();
                } else {
                    mVallenoPlayer.checkPlay();
                }
                return true;
            }
            return false;
        }

        /**
         * 按下
         */
        @Override
        public boolean onDown(MotionEvent e) {
            if (!mVallenoPlayer.touPingIsShowed) {
                firstTouch = true;
                return super.onDown(e);
            }
            return false;
        }

        /**
         * 滑动
         */
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (!mVallenoPlayer.touPingIsShowed) {
                // Deltas are measured from the gesture's first point, not the previous event, so
                // each slide handler receives the total distance dragged.
                float mOldX = e1.getX(), mOldY = e1.getY();
                float deltaY = mOldY - e2.getY();
                float deltaX = mOldX - e2.getX();
                if (firstTouch) {
                    // The mode is fixed by the first scroll step: a step at least as wide as it is
                    // tall picks seeking; otherwise the start side picks volume or brightness.
                    toSeek = Math.abs(distanceX) >= Math.abs(distanceY);
                    volumeControl = mOldX > mScreenWidthPixels * 0.5f;
                    firstTouch = false;
                    position = mVallenoPlayer.getCurrentPosition();
                }

                // Without a network, seek mode is dropped on every scroll, so the drag falls
                // through to volume or brightness.
                if (mVallenoPlayer.refreNetworkType() == NetworkUtils.NetworkType.NETWORK_NO) {
                    toSeek = false;
                }

                if (toSeek) {
                    mVallenoPlayer.setScrolling(true);
                    // A drag to the right makes deltaX negative, so -deltaX over the width is a
                    // positive, forward fraction.
                    if (!mVallenoPlayer.isLiveStreaming)
                        onProgressSlide(-deltaX / mVallenoPlayer.getWidth());
                } else {
                    mVallenoPlayer.setScrolling(false);
                    // An upward drag makes deltaY positive, which raises volume or brightness.
                    float percent = deltaY / mVallenoPlayer.getHeight();
                    if (volumeControl) {
                        onVolumeSlide(percent);
                    } else {
                        onBrightnessSlide(percent);
                    }
                }

                return super.onScroll(e1, e2, distanceX, distanceY);
            }
            return false;
        }

        /**
         * 单击
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // A single tap toggles the bars; bars it shows hide again after 5 s.
            if (!mVallenoPlayer.touPingIsShowed && isPrepare) {
                if (isShowing) {
                    hideTopBottomBar();
                } else {
                    showTopBottomBar(MSG_HIDE_TOP_BOTTOM_BAR_TIMEOUT);
                }
                return true;
            }
            return false;
        }
    }

    /**
     * A manual toggle sets one of these pins to hold its orientation against sensor readings; the
     * listener clears each pin when the device reaches the matching orientation.
     */
    private boolean isHandClick2Landscape = false;
    private boolean isHandClick2Portrait = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        Log.e("momocsdn","onConfigurationChanged   BasePlayer  "+newConfig.orientation);

        // Layout and full-screen state are updated only when the subclass provides
        // mLiveContainerLayout.
        if (mLiveContainerLayout != null) {
            isOri = newConfig.orientation;
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                isFullScreen = false;
                mVallenoPlayer.mSwitchScreenOrientation.setImageResource(R.drawable.palyer_screen_selected);
                mLiveContainerLayout.setVisibility(View.VISIBLE);
            } else {
                isFullScreen = true;
                mVallenoPlayer.mSwitchScreenOrientation.setImageResource(R.drawable.video_screen_changed);
                mLiveContainerLayout.setVisibility(View.GONE);
            }
        }

        // The base toolbar shows only in portrait.
        if (mUIToolBar != null) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mUIToolBar.setVisibility(View.VISIBLE);
            } else {
                mUIToolBar.setVisibility(View.GONE);
            }
        }

        // Turns the sensor listener back on after screenOrientationChanged disabled it for a
        // manual switch.
        if (!isForbidPortrait)
            orientationEventListener.enable();

    }

    /**
     * Manual toggle based on the current configuration: it disables the sensor listener until the
     * next configuration change and sets the pin flag that stops the listener from reverting the
     * request.
     */
    protected void screenOrientationChanged() {
        orientationEventListener.disable();
        Configuration mConfiguration = this.getResources().getConfiguration(); // 获取设置的配置信息
        int ori = mConfiguration.orientation; // 获取屏幕方向
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            isHandClick2Landscape = true;
            mVallenoPlayer.mSwitchScreenOrientation.setImageResource(R.drawable.zoom_screen_new);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mVallenoPlayer.isShowBigPlayBtn(true);
        } else {
            isHandClick2Portrait = true;
            mVallenoPlayer.mSwitchScreenOrientation.setImageResource(R.drawable.full_screen_new);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mVallenoPlayer.isShowBigPlayBtn(false);
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, back rotates to portrait instead of leaving.
        if (isFullScreen) {
            screenOrientationChanged();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acquired again here because onPause releases it; the isHeld check avoids a second hold
        // on the first resume after initData.
        if (!mWakeLock.isHeld()) {
            mWakeLock.acquire();
        }

        // The observer added here is removed in onPause, so it is attached only while the activity
        // is resumed.
        mVallenoPlayer.addObserver();

        mVallenoPlayer.startToPlay();

        //第一次进的时候不进行重试
        if (!isOnNewIntent && !isFristResume && mVallenoPlayer != null && !mVallenoPlayer.isPlaying()) {
            // On a later resume with the player stopped, an automatic last pause with a stored
            // path replays through checkPlay; otherwise noAutoPause is called.
            if (mVallenoPlayer.getLastPauseIsAuto()) {
                if (!TextUtils.isEmpty(mVallenoPlayer.getLastPlayPath())) {
                    Logging.i("Mytag", "onResume    checkPlay()");
                    mVallenoPlayer.checkPlay();//若播放器异常 实现重播机制
                }
            } else {
                Logging.i("Mytag", "onResume    cnoAutoPause()");
                mVallenoPlayer.noAutoPause();
            }
        }

        if (isFristResume) {
            isFristResume = false;
        }

        // Cleared on every resume, so only the resume right after isOnNewIntent is set skips the
        // retry.
        isOnNewIntent = false;
    }

    @Override
    protected void onPause() {
        // While a float window is showing, the player keeps running and is not released; otherwise
        // the kind of the last pause decides between pause and noAutoPause before release.
        if (mVallenoPlayer != null) {
            mVallenoPlayer.removeObserver();
            if (!isShowingFloatWindow) {
                if (mVallenoPlayer.getLastPauseIsAuto()) {
                    mVallenoPlayer.pause();
                } else {
                    mVallenoPlayer.noAutoPause();
                }
                mVallenoPlayer.release();
            }
        }
        // The isHeld guard avoids releasing a lock that is no longer held.
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (Build.VERSION.SDK_INT >= 24) {
            unregisterBroadcast();
        }
        // Stops sensor callbacks before the activity goes away.
        orientationEventListener.disable();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // onPause may already have released the wake lock, and releasing a reference-counted lock
        // that is not held throws, so any error here is ignored.
        try {
            mWakeLock.release();
        } catch (Throwable ignored) {
        }
        // With the suspended window flag set, the player outlives the activity.
        if (!isShowSuspendedWindow) {
            mVallenoPlayer.release();
        }
    }
}
