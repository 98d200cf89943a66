/*
 * Plays a fixed live stream inside a state layout, with a toolbar, and content and a next-step
 * button below the player. initView inflates the content into the state layout and finds the
 * toolbar and content views. It then fills the player, wake lock and volume/brightness overlay
 * fields inherited from BasePlayerActivity. initData shows the content and starts playback, and
 * initEvents wires the orientation toggle and the button. Rotating to landscape saves the player's
 * portrait height, lets the player take the free space and hides the content and button; rotating
 * back restores that height and shows them. Playback is paused on destroy and the player's
 * observer removed on stop.
 */
package com.valleno.nniu.ui.activity;

import android.content.res.Configuration;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.nniu.R;
import com.valleno.player.BasePlayerActivity;
import com.valleno.player.interfaces.OnErrorListener;
import com.valleno.player.widget.VallenoPlayer;
import com.ksyun.media.player.IMediaPlayer;

public class JDVideoActivity extends BasePlayerActivity implements OnErrorListener {

    private View mJdContentLayout;
    private View mNextStepBtn;
    /**
     * The stream address played in initData. It is the only source this screen plays.
     */
    private String mPlayUrl = "rtmp://live.hkstv.hk.lxdns.com/live/hks";

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.common_toolbar_status_laout;
    }

    @Override
    public void initView() {
        // This call runs ahead of the inflate below, which uses inflater and mStateLayout.
        initSuperSate();

        // Inflated with attachToRoot false, so the view reaches the state layout through
        // setContentView instead of being added directly. The layout starts in the loading state
        // until initData calls showContentView.
        mContentView = inflater.inflate(R.layout.activity_jdvideo, mStateLayout, false);
        mStateLayout.setContentView(mContentView).initWithState(StateLayout.STATE_LOADING);

        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mJdContentLayout = findViewById(R.id.jd_content_layout);
        mNextStepBtn = findViewById(R.id.next_step_btn);

        // Must run after mContentView is set above, because every player and overlay view is
        // looked up inside it.
        superInitView();
    }

    /**
     * 调用初始化方法
     */
    private void superInitView(){
        // A bright-screen wake lock tagged with the class's simple name is only created here.
        // Acquiring and releasing it happen outside this method.
        mWakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getSimpleName());

        mVallenoPlayer = (VallenoPlayer) mContentView.findViewById(R.id.valleno_player);

        mBrightnessBoxLayout = mContentView.findViewById(R.id.player_video_brightness_box);
        mVolumeBoxLayout = mContentView.findViewById(R.id.player_video_volume_box);

        mVolumeTV = (TextView) mContentView.findViewById(R.id.player_video_volume);
        mBrightnessTV = (TextView) mContentView.findViewById(R.id.player_video_brightness);

        mVolumeIcon = (ImageView) mContentView.findViewById(R.id.player_video_volume_icon);
        mBrightnessIcon = (ImageView) mContentView.findViewById(R.id.player_video_brightness_icon);
    }

    @Override
    public void initData() {
        super.initData();
        showContentView();
        mUIToolBar.setTitle("直播间");
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        // The path and error listener are set before autoPlay, so errors from the first play
        // attempt reach onError.
        mVallenoPlayer.setOptions(false).setVideoPath(mPlayUrl).setOnErrorListener(this).autoPlay();
    }

    @Override
    public void initEvents() {
        super.initEvents();

        mVallenoPlayer.mSwitchScreenOrientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenOrientationChanged();
            }
        });

        mNextStepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLongToast(mContext, "下一步");
            }
        });
    }

    /**
     * 实现onError接口方法，当播放错误时回调此方法
     * @param mp
     * @param what
     * @param extra
     * @return
     */
    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {

        return false;
    }

    /**
     * 横竖屏切换时调整播放器布局
     * @param newConfig
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // On a turn to landscape, the current height is saved before the params change so portrait
        // can restore it. For example, a 600-pixel player gets height 0 with weight 10 and fills
        // the free space, then returns to 600. If the first change seen is to portrait,
        // playerHeight keeps whatever value it already held.
        int ori = newConfig.orientation;
        if (ori == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, playerHeight);
            mVallenoPlayer.setLayoutParams(params);
            isFullScreen = false;
        } else {
            playerHeight = mVallenoPlayer.getHeight();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,10);
            mVallenoPlayer.setLayoutParams(params);
            isFullScreen = true;
        }

        // The content and button hide in landscape and come back in portrait, so in full screen
        // the player is the only part showing.
        if(mJdContentLayout != null){
            if(ori == Configuration.ORIENTATION_PORTRAIT){
                mJdContentLayout.setVisibility(View.VISIBLE);
                mNextStepBtn.setVisibility(View.VISIBLE);
            }else{
                mJdContentLayout.setVisibility(View.GONE);
                mNextStepBtn.setVisibility(View.GONE);
            }
        }
        // The base handler runs after the layout changes, so it sees isFullScreen already updated.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player's observer is dropped on every stop, not only when the screen is destroyed.
        mVallenoPlayer.removeObserver();
    }

    /**
     * 页面销毁时暂停播放
     */
    @Override
    protected void onDestroy() {
        // Pausing before super.onDestroy stops playback ahead of the base class's teardown.
        mVallenoPlayer.pause();
        super.onDestroy();
    }
}
