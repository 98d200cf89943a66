/*
 * Plays class videos above a two-column grid of classes, with paged loading and sharing of the
 * current video. initView creates its own ClazzCommonListLogic and subscribes to it, and initData
 * requests the first page. Results return through onGetClazzCommonListSuccess (replace the list)
 * and onGetClazzCommonMore (append), or their failure callbacks. isPlayingEntity is the state
 * shared by item taps, first-load autoplay, the share button and the adapter's playing mark, and
 * playingEntityIsThat both compares against it and updates it. The subscription is dropped in
 * onStop and restored in onRestart, and onConfigurationChanged resizes the player between portrait
 * and fullscreen landscape.
 */
package com.valleno.nniu.ui.activity.clazz;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.util.EncodeUtils;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UIGridLayoutManager;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.clazz.ClazzCommonEntity;
import com.valleno.domain.dto.clazz.ClazzCommonListResultEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.ClazzCommonListLogic;
import com.valleno.nniu.mvc.observer.ClazzCommonListObserver;
import com.valleno.nniu.ui.adapter.ClazzCommonAdapter;
import com.valleno.player.BasePlayerActivity;
import com.valleno.player.interfaces.OnErrorListener;
import com.valleno.player.widget.VallenoPlayer;
import com.ksyun.media.player.IMediaPlayer;

import help.ShareSDKUtils;

import java.util.HashMap;

import ui.SharePopupWindow;
import ui.activity.SinaShareActivity;

public class ClazzCommonListActivity extends BasePlayerActivity implements ClazzCommonListObserver, OnErrorListener {

    /**
     * Hidden in landscape. It may be null if the layout has no such view, which is why
     * onConfigurationChanged checks it.
     */
    LinearLayout contentLayout;

    ClazzCommonListLogic mLogic;
    UIRecyclerLayout mRecyclerLayout;
    ClazzCommonAdapter mAdatper;

    /**
     * The class last chosen for playback. It stays null until the first non-empty load or the
     * first tap, and it changes as a side effect of playingEntityIsThat.
     */
    ClazzCommonEntity isPlayingEntity = null;
    //是否是第一次加载完数据
    boolean isFrist = true;


    @Override
    public int getContentViewLayoutId() {
        return R.layout.common_toolbar_status_laout;
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public void initView() {
        initSuperSate();
        // The list layout is inflated without attaching and then placed inside the state layout,
        // which starts in the loading state until showContentView or showErrorView is called.
        mContentView = inflater.inflate(R.layout.activity_clazz_common_list, mStateLayout, false);
        mStateLayout.setContentView(mContentView).initWithState(StateLayout.STATE_LOADING);

        // These lookups only succeed because mContentView was placed in the state layout on the
        // line above.
        mRecyclerLayout = (UIRecyclerLayout) findViewById(R.id.common_recycler);
        contentLayout = (LinearLayout) findViewById(R.id.item_clazz_common_content_layout);

        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        // This must run after mContentView is inflated, because every player view is looked up
        // inside it.
        superInitView();
        // The observer is registered before initData fires the first request, so that request's
        // answer is delivered here.
        mLogic = new ClazzCommonListLogic();

        mLogic.addObserver(this);

        mAdatper = new ClazzCommonAdapter();
    }

    private void superInitView() {

        //获取电源管理对象
        mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, this.getClass().getSimpleName());

        mVallenoPlayer = (VallenoPlayer) mContentView.findViewById(R.id.common_valleno_player);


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

        mUIToolBar.setTitle(getResources().getString(R.string.common_clazz));
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        mUIToolBar.setRightIcon(getResources().getDrawable(R.drawable.new_share_black), 18, 18);


        // The grid has two columns.
        mRecyclerLayout.setLayoutManager(new UIGridLayoutManager(this, 2));
        mRecyclerLayout.setAdapter(mAdatper);

        // false requests the first page, the same request pull-to-refresh and the reload button
        // send.
        mLogic.getCommonClazzList(false);
    }

    @Override
    public void initEvents() {
        super.initEvents();

        mVallenoPlayer.mSwitchScreenOrientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // screenOrientationChanged is inherited. The layout change itself happens in
                // onConfigurationChanged.
                screenOrientationChanged();
            }
        });


        mAdatper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // playingEntityIsThat returns false for a different class and, in doing so,
                // already stores it in isPlayingEntity, which setPlayingEntity then plays. Tapping
                // the class that is already playing does nothing.
                if (!playingEntityIsThat(mAdatper.getDataList().get(position))) {
                    setPlayingEntity();
                    mAdatper.notifyDataSetChanged();
                }

            }
        });

        mRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                mLogic.getCommonClazzList(false);
            }

            @Override
            public void onLoadMore() {
                mLogic.getCommonClazzList(true);
            }
        });

        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null isPlayingEntity means no class has been loaded or chosen yet, so there is
                // nothing to share. The toast text depends on whether the device is connected.
                if (isPlayingEntity == null) {
                    if (NetworkUtils.isConnected(mContext)) {
                        ToastUtils.showToastByTime(mContext, "分享失败，请重试");
                    } else {
                        ToastUtils.showToastByTime(mContext, "网络异常");
                    }

                } else {
                    // The title is "advisor name - class title". The same link, carrying the
                    // URL-encoded video address as link_url, is passed in three argument
                    // positions. The share data and callback are set before the popup opens, so
                    // any platform picked from the popup uses them.
                    ShareSDKUtils.getInstance().initShareData(isPlayingEntity.getAdvisor().getName() + "-" + isPlayingEntity.getTitle(),
                            isPlayingEntity.getDescription(),
                            isPlayingEntity.getCover_url(),
                            "http://web.example/active/video/index.html?link_url=" + EncodeUtils.urlEncode(isPlayingEntity.getVideo_url()),
                            "示例应用",
                            "http://web.example/active/video/index.html?link_url=" + EncodeUtils.urlEncode(isPlayingEntity.getVideo_url()),
                            "http://web.example/active/video/index.html?link_url=" + EncodeUtils.urlEncode(isPlayingEntity.getVideo_url()));

                    ShareSDKUtils.getInstance().setShareCallback(new ShareSDKUtils.ShareCallback() {
                        @Override
                        public void shareSuccess(Platform plat, int action, HashMap<String, Object> res) {
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.share_success));
                        }

                        @Override
                        public void shareError(Platform plat, int action, Throwable t) {
                            Logging.i("----------MyLogging", "分享错误" + t);
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.share_error));
                        }

                        @Override
                        public void shareCancel(Platform plat, int action) {
                            ToastUtils.showShortToast(mContext, getResources().getString(R.string.share_cancel));
                        }
                    });

                    new SharePopupWindow((Activity) mContext).setShareToPlatformListener(new SharePopupWindow.ShareToPlatformListener() {
                        @Override
                        public void shareToWechat() {
                            ShareSDKUtils.getInstance().shareWeChat(mContext);
                        }

                        @Override
                        public void shareToWeChatCircle() {
                            ShareSDKUtils.getInstance().shareWeChatCircle(mContext);
                        }

                        @Override
                        public void shareToSina() {
                            // If isClientValid is false for the Weibo platform, SinaShareActivity
                            // is opened instead of calling shareSina.
                            Platform sine = ShareSDK.getPlatform(SinaWeibo.NAME);
                            boolean valid = sine.isClientValid();
                            if (!valid) {
                                Logging.i("----------MyLogging", "开启SinaShareActivity============");
                                UIHelper.startActivity((Activity) mContext, SinaShareActivity.class);
                            } else {
                                ShareSDKUtils.getInstance().shareSina(mContext);
                            }
                        }

                        @Override
                        public void shareToQQ() {
                            ShareSDKUtils.getInstance().shareQQ(mContext);
                        }

                        @Override
                        public void shareToQQZone() {
                            ShareSDKUtils.getInstance().shareQZone(mContext);
                        }
                    }).showPopupWindow();

                }

            }
        });

    }


    private void setPlayingEntity() {
        // When offline, a toast is shown, the player is not touched and the current entry goes
        // back to the one the adapter marks as playing.
        if (mVallenoPlayer.refreNetworkType() == NetworkUtils.NetworkType.NETWORK_NO) {
            ToastUtils.showToastByTime(this, "检查到您的网络已断开，请连接网络后重试");
            isPlayingEntity = mAdatper.getPlaying_Entity();
        } else {
            // The adapter is marked first and notified by the caller. checkPlay is used here,
            // while the first load uses autoPlay. The PUT to the class's play endpoint carries the
            // id and the cached access token, and execute receives null.
            mAdatper.setPlaying_Entity(isPlayingEntity);
            mVallenoPlayer.setOptions(false).setVideoPath(isPlayingEntity.getVideo_url()).setOnErrorListener(this).checkPlay();
            NetworkEngine.put(VallenoCommonApiConstants.API_CLAZZ_PLAY + isPlayingEntity.get_id() + "/play?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache()).execute(null);

        }
    }


    /**
     * 获取课堂列表的返回通知
     *
     * @param clazzCommonListResultEntity
     */
    @Override
    public void onGetClazzCommonListSuccess(ClazzCommonListResultEntity clazzCommonListResultEntity) {

        // A full page suggests more may follow. For example, with pageSize 10, a reply of 10 items
        // keeps load-more on, while 7 turns it off. Both branches replace the adapter's data in
        // the same way.
        if (clazzCommonListResultEntity.getData().size() >= mLogic.pageSize) {
            mAdatper.refresh(clazzCommonListResultEntity.getData());
            mRecyclerLayout.enableLoadMore(true);
        } else {
            mAdatper.refresh(clazzCommonListResultEntity.getData());
            mRecyclerLayout.enableLoadMore(false);
        }

        //判断加载的第一个id，是否在当前播放列表中
        if (isFrist && !mAdatper.getDataList().isEmpty()) {
            isFrist = false;

            if (!playingEntityIsThat(mAdatper.getDataList().get(0))) {

                mAdatper.setPlaying_Entity(isPlayingEntity);
                mVallenoPlayer.setOptions(false).setVideoPath(isPlayingEntity.getVideo_url()).setOnErrorListener(this).autoPlay();
                NetworkEngine.put(VallenoCommonApiConstants.API_CLAZZ_PLAY + isPlayingEntity.get_id() + "/play?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache()).execute(null);
                mAdatper.notifyDataSetChanged();

            }
        }

        // The refresh indicator is stopped and the loading or error state is left on every
        // success, including an empty list.
        mRecyclerLayout.onRefreshComplete();
        showContentView();
    }


    /**
     * 获取课堂列表失败
     *
     * @param msg
     */
    @Override
    public void onGetClazzCommonFailed(String msg) {
        mRecyclerLayout.onRefreshComplete();
        ToastUtils.showToastByTime(this, msg);

        // The full-page error view is shown only while no non-empty list has been shown yet. After
        // that, a failed refresh leaves the current list visible with just the toast.
        if (isFrist)
            showErrorView();
        smartIdentifyError();
    }


    @Override
    public void onGetClazzCommonMore(ClazzCommonListResultEntity clazzCommonListResultEntity) {

        // The same pageSize rule as the first page applies. Items are appended to the adapter's
        // existing list and then redrawn, so earlier pages stay.
        if (clazzCommonListResultEntity.getData().size() >= mLogic.pageSize) {
            mAdatper.getDataList().addAll(clazzCommonListResultEntity.getData());
            mAdatper.notifyDataSetChanged();
            mRecyclerLayout.enableLoadMore(true);
        } else {
            mAdatper.getDataList().addAll(clazzCommonListResultEntity.getData());
            mAdatper.notifyDataSetChanged();
            mRecyclerLayout.enableLoadMore(false);
        }

        mRecyclerLayout.onRefreshComplete();
    }

    @Override
    public void onGetClazzCommonMoreFailed(String msg) {
        // A failed next page keeps the list and the load-more state as they were and only stops
        // the indicator.
        mRecyclerLayout.onRefreshComplete();
        ToastUtils.showToastByTime(this, msg);
    }


    @Override
    public View.OnClickListener onReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view's reload requests the first page again, like a pull-to-refresh.
                mLogic.getCommonClazzList(false);
            }
        };
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While stopped, list results are not delivered here, so a reply arriving then is not
        // applied. onRestart subscribes again.
        mLogic.removeObserver(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mLogic.addObserver(this);
    }

    /**
     * The comparison uses _id. If nothing is playing, or the ids differ, the argument becomes
     * isPlayingEntity and the result is false. For example, with "a" playing, passing "b" stores b
     * and returns false, and passing another entry with id "a" returns true and leaves
     * isPlayingEntity unchanged.
     */
    public boolean playingEntityIsThat(ClazzCommonEntity clazzCommonEntity) {
        boolean isSame = false;

        if (isPlayingEntity == null) {
            isPlayingEntity = clazzCommonEntity;
        } else {
            if (isPlayingEntity.get_id().equals(clazzCommonEntity.get_id())) {
                isSame = true;
            } else {
                isPlayingEntity = clazzCommonEntity;
            }
        }

        return isSame;
    }

    /**
     * Any player error leads to another checkPlay() and is reported as handled. Offline that
     * shows the player's disconnected state instead of playing, and the player resumes on
     * reconnect.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {

        if (TextUtils.isEmpty(mAdatper.getPlaying_Entity().getVideo_url())) {
            mVallenoPlayer.checkPlay();
        } else {
            mVallenoPlayer.checkPlay();
        }

        return true;
    }

    @Override
    protected void onDestroy() {
        // The player is paused while the inherited teardown in super.onDestroy has not yet run.
        mVallenoPlayer.pause();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Going to portrait restores the height saved on the last switch to landscape. Going to
        // landscape saves the current height, then gives the player height 0 with weight 10 so the
        // weight decides its size in the LinearLayout.
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, playerHeight);
            mVallenoPlayer.setLayoutParams(params);

            isFullScreen = false;

        } else {

            playerHeight = mVallenoPlayer.getHeight();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 10);
            mVallenoPlayer.setLayoutParams(params);

            isFullScreen = true;
        }
        // The content below the player is hidden in landscape, so the player is left to fill the
        // screen.
        if (contentLayout != null) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                contentLayout.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setVisibility(View.GONE);
            }
        }
        // The superclass handles the new configuration after the player size and isFullScreen have
        // been updated.
        super.onConfigurationChanged(newConfig);
    }


}
