/*
 * Shows an embedded video player above a paged list of either playback videos or course lessons,
 * and plays the selected item. The page type from the router parameters picks which list is used.
 * initData parses the router JSON into ids and an optionally preset item. The refresh and
 * load-more listener calls either the playback logic or the curriculum logic singleton, and
 * results come back through the observer callbacks. Those callbacks register a view binder, fill
 * the adapter and, on the first result only, start playback. A cast icon starts device discovery
 * through InitLeboLogic, and while the cast shade is shown, newly chosen items are pushed to the
 * device instead of the local player.
 */
package com.valleno.nniulive.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevio.uibox.adapter.BoxAdapter;
import com.eldevio.uibox.api.OnItemClickListener;
import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.eldevio.uibox.widget.UIBox;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.domain.dto.live.live2.LiveRouterParamJsonEntity;
import com.valleno.domain.dto.live.live2.video.LiveVideoEntity;
import com.valleno.domain.dto.live.live2.viptab.CourseLessons;
import com.valleno.niuniu.InitLeboLogic;
import com.valleno.niuniu.LeBoObserver;
import com.valleno.niuniu.ui.AllSelectTvDialog;
import com.valleno.niuniu.ui.SelectTvDialog;
import com.valleno.nniulive.R;
import com.valleno.nniulive.adapter.viewbinder.CourseLessonsViewBinder;
import com.valleno.nniulive.adapter.viewbinder.LiveVideoViewBinder;
import com.valleno.nniulive.mvc.controller.LiveVideoCommonLogic;
import com.valleno.nniulive.mvc.controller.LiveVideoPlaybackLogic;
import com.valleno.nniulive.mvc.observer.LiveVideoCommonObserver;
import com.valleno.nniulive.mvc.observer.LiveVideoPlaybackObserver;
import com.valleno.player.BasePlayerActivity;
import com.valleno.player.interfaces.OnErrorListener;
import com.valleno.player.widget.VallenoPlayer;
import com.hpplay.bean.CastDeviceInfo;
import com.ksyun.media.player.IMediaPlayer;

import java.util.List;

/**
 * Implements both list observers so one screen can serve either data kind; pageType alone decides
 * which fetch is issued and therefore which success callback fires.
 */
public class LiveVideoCommonActivity extends BasePlayerActivity implements LiveVideoCommonObserver, LiveVideoPlaybackObserver, OnErrorListener, LeBoObserver {
    /**
     * Cleared by the first successful list callback, so automatic selection and playback happen
     * once per activity; later refreshes and pages only update the list.
     */
    boolean isFirst = true;
    private BoxAdapter mBoxAdapter;
    private String roomId;
    private String serviceId;
    private String advisorName;
    /**
     * Current lesson. It may be preset from router data; otherwise the first list row is adopted
     * on the first result or a tapped row is adopted on click.
     */
    private CourseLessons courseLesson;
    /**
     * Current playback video, filled the same way as courseLesson but from the playback list.
     */
    private LiveVideoEntity liveVideo;
    /**
     * Last failure message from a fetch callback; smartIdentifyError compares it to choose which
     * error view to show.
     */
    private String errorMsg;
    private int liveType;
    private CourseLessonsViewBinder courseLessonsViewBinder;
    private LiveVideoViewBinder liveVideoViewBinder;
    /**
     * Anchor view that the cast device dialog is shown against.
     */
    private LinearLayout ll_content_xiong111;
    /**
     * URL of the item last chosen for playback; reused to restart local play after casting ends
     * and handed to the cast dialog.
     */
    private String videoUrl;
    private UIBox uIBox;
    /**
     * Router default parameter; the playback key selects video playback data, and any other value
     * selects curriculum data, with pageType passed through to the fetch.
     */
    private String pageType;
    private InitLeboLogic initLeboLogic = new InitLeboLogic();
    private SelectTvDialog selectTvDialog;
    private AllSelectTvDialog allSelectTvDialog;
    /**
     * Remote play state for the cast play/pause button; starting at true makes the first tap
     * pause.
     */
    private boolean isPlay = true;

    @Override
    public void addObserver() {
        super.addObserver();
        LiveVideoCommonLogic.getInstance().addObserver(this);
        LiveVideoPlaybackLogic.getInstance().addObserver(this);
        InitLeboLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        LiveVideoCommonLogic.getInstance().removeObserver(this);
        LiveVideoPlaybackLogic.getInstance().removeObserver(this);
        InitLeboLogic.getInstance().removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        // Outer shell with toolbar and state layout; the screen's real content is inflated into
        // the state layout in initView.
        return R.layout.common_toolbar_status_laout;
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public void initView() {
        initSuperSate();
        // The content is inflated and attached to mStateLayout, starting in the loading state,
        // before any lookup by id, because the ids used below live in this inflated layout.
        mContentView = inflater.inflate(R.layout.activity_video_common_layout, mStateLayout, false);
        mStateLayout.setContentView(mContentView).initWithState(StateLayout.STATE_LOADING);
        ll_content_xiong111 = (LinearLayout) findViewById(R.id.ll_content_xiong111);
        // initContentLayout runs before superInitView, and both depend on mContentView already
        // being set.
        initContentLayout();
        superInitView();
    }


    private void initContentLayout() {
        uIBox = (UIBox) findViewById(R.id.live_video_common_ui_box);
        // Load-more starts on; the success and failure callbacks switch it off when hasMore is
        // false or a page fetch fails.
        uIBox.enableLoadMore(true);
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUIToolBar.setBackgroundColor(getResources().getColor(R.color.white));
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(
                R.drawable.toolbar_left_black));
        mUIToolBar.setTitleTextColor(getResources().getColor(R.color.black));
        mVallenoPlayer = (VallenoPlayer) findViewById(R.id.live_video_common_player);
        // The cast icon reuses one lazily created dialog, shows it in the searching state, then
        // starts discovery; results return through getTvList or getTvFail.
        mVallenoPlayer.setOnTouPingImgViewClickListener(new VallenoPlayer.OnTouPingImgViewClickListener() {
            @Override
            public void onTouPingImgViewClicked(View view) {

                if (allSelectTvDialog == null) {
                    allSelectTvDialog = new AllSelectTvDialog(LiveVideoCommonActivity.this);
                }
                allSelectTvDialog.show(ll_content_xiong111);
                allSelectTvDialog.showSeacrchingUI();
                InitLeboLogic.getInstance().findDevice(LiveVideoCommonActivity.this);
            }
        });
        mVallenoPlayer.setOnTouPingBtnClickListener(new VallenoPlayer.OnTouPingBtnClickListener() {
            @Override
            public void onTouPingPlayOrPauseTvClicked(View view) {
                // isPlay is flipped before it is passed, so true resumes and false pauses the
                // remote video; the button text then names the action the next tap will take.
                if (isPlay) {
                    isPlay = false;
                    InitLeboLogic.getInstance().stopPlayVedioNoUi(isPlay);
                    mVallenoPlayer.setPlayOrPauseTvText("开始播放");
                } else {
                    isPlay = true;
                    InitLeboLogic.getInstance().stopPlayVedioNoUi(isPlay);
                    mVallenoPlayer.setPlayOrPauseTvText("暂停播放");

                }
            }

            @Override
            public void onTouPingExitTvClicked(View view) {
                // Leaving cast mode stops the push, hides the shade and restarts local playback
                // from the same videoUrl.
                InitLeboLogic.getInstance().stopPushVedio();
                mVallenoPlayer.isShowTouPingShade(false);

                mVallenoPlayer.setVideoPath(videoUrl)
                        .setOnErrorListener(LiveVideoCommonActivity.this)
                        .checkPlay();
            }
        });


    }

    private void superInitView() {
        // Screen-bright wake lock tagged with the class name, stored in the base class field.
        mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
                getClass().getSimpleName());

        // Brightness and volume gesture overlays, looked up inside mContentView rather than the
        // whole window.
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
        try {
            // A missing router entity shows the error view; a NullPointerException anywhere in
            // this block, such as a null parsed entity, shows the empty view instead.
            if (mRouterParamEntity != null) {
                pageType = mRouterParamEntity.getDefaultParam();
                LiveRouterParamJsonEntity entity = ParseJackson.parseStringToObject(mRouterParamEntity.getData(), LiveRouterParamJsonEntity.class);
                liveType = entity.getLiveRoomType();
                roomId = entity.getRoomId();
                advisorName = entity.getAdvisorName();
                serviceId = entity.getServiceId();
                // When the router presets liveVideo or courseLesson, the first list result keeps
                // that item rather than adopting the first row.
                liveVideo = entity.getLiveVideo();
                courseLesson = entity.getCourseLesson();

                // Toolbar title follows pageType: the playback key, the system course key, or any
                // other value, each with its own title.
                if (TextUtils.equals(pageType, "live_video_playback_second_page_key")) {
                    mUIToolBar.setTitle("视频回放");
                } else if (TextUtils.equals(pageType, "live_system_course_page_key")) {
                    mUIToolBar.setTitle("系统课程");
                } else {
                    mUIToolBar.setTitle("实战课程");
                }
                uIBox.setRefreshing();
            } else {
                showErrorView();
            }
        } catch (NullPointerException npe) {
            showEmptyView();
        }
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // The adapter starts with no binders; a binder for the list's item type is registered in
        // the success callback on each refresh.
        mBoxAdapter = new BoxAdapter();
        uIBox.getRecyclerView().setAdapter(mBoxAdapter);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mVallenoPlayer.mSwitchScreenOrientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-screen button's layout effect comes from onConfigurationChanged below.
                screenOrientationChanged();     //全屏切换事件的响应
            }
        });
        mVallenoPlayer.setClickCallBackListener(new VallenoPlayer.OnTipMsgBtnClickCallBackListener() {
            @Override
            public void onLeftBtnClicked(View v) {
                ToastUtils.showLongToast(mContext, "停止播放！！！");
                // The tip's left button shows a toast and tells the player not to resume
                // automatically.
                mVallenoPlayer.noAutoPause();
            }

            @Override
            public void onOpenVipServiceBtnClicked(View v) {
                //开通vip服务：带上标签标题返回结果，并关闭当前界面
                Intent intent = getIntent();
                Bundle bundle = new Bundle();
                bundle.putString("live_vip_tab_title_key", "VIP服务");
                intent.putExtras(bundle);
                setResult(108, intent);
                finish();


            }
        });
        // Both paths pick the fetch by pageType. The boolean is true for a fresh first page and
        // false for the next page, and it returns as isPullToRefresh in the success callbacks.
        uIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                if (TextUtils.equals(pageType, "live_video_playback_second_page_key")) {
                    Logging.i("Mytag", "LiveVideoCommonActivity视频回放");
                    LiveVideoPlaybackLogic.getInstance().fetchVideoPlaybackData(true, liveType, serviceId, roomId);
                } else {
                    LiveVideoCommonLogic.getInstance().fetchLiveCurriculumData(true, pageType, serviceId);
                }
            }

            @Override
            public void onLoadMore() {
                if (TextUtils.equals(pageType, "live_video_playback_second_page_key")) {
                    LiveVideoPlaybackLogic.getInstance().fetchVideoPlaybackData(false, liveType, serviceId, roomId);
                } else {
                    LiveVideoCommonLogic.getInstance().fetchLiveCurriculumData(false, pageType, serviceId);
                }
            }
        });
        // A tap acts only when the tapped row's id differs from the current one. With no current
        // item, the comparison adopts the row and returns false, so it is still played;
        // notifyDataSetChanged then redraws every row.
        mBoxAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                Logging.i("Mytag", "item点击了" + (position + 1));
                if (o instanceof LiveVideoEntity) {
                    if (!playingEntityIsThatLive((LiveVideoEntity) o)) {
                        setLivePlayingEntity((LiveVideoEntity) o);
                        mBoxAdapter.notifyDataSetChanged();
                    }
                } else if (o instanceof CourseLessons) {
                    if (!playingEntityIsThatCourse((CourseLessons) o)) {
                        setCoursePlayingEntity((CourseLessons) o);
                        mBoxAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    //手机横竖屏切换时候，重新排版界面
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Portrait restores playerHeight and landscape first records the current height. The saved
        // height is therefore the one the player had before it last went to landscape.
        int ori = newConfig.orientation;
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    playerHeight);

            mVallenoPlayer.setLayoutParams(params);
            isFullScreen = false;
        } else {
            playerHeight = mVallenoPlayer.getHeight();

            // Zero height with weight 10 lets the player take the remaining space of the
            // LinearLayout in landscape, while the list and toolbar are hidden below.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    0, 10f);

            mVallenoPlayer.setLayoutParams(params);
            isFullScreen = true;
        }
        if (uIBox != null) {
            if (ori == Configuration.ORIENTATION_PORTRAIT) {
                uIBox.setVisibility(View.VISIBLE);
            } else {
                uIBox.setVisibility(View.GONE);
            }
        }
        if (mUIToolBar != null) {
            if (ori == Configuration.ORIENTATION_PORTRAIT) {
                mUIToolBar.setVisibility(View.VISIBLE);
            } else {
                mUIToolBar.setVisibility(View.GONE);
            }
        }
        // The base class is notified only after the layout has been changed here.
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Compares by get_id. When no lesson is current, it adopts course as current and returns
     * false; otherwise current "a" against tapped "b" gives false, and "a" against "a" gives true.
     */
    public boolean playingEntityIsThatCourse(CourseLessons course) {
        boolean result = false;
        if (courseLesson == null) {
            courseLesson = course;
        } else {
            if (courseLesson.get_id().equals(course.get_id())) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    private void setCoursePlayingEntity(CourseLessons lessons) {
        // With no network only a toast appears and nothing is bound or played.
        if (mVallenoPlayer.refreNetworkType() == NetworkUtils.NetworkType.NETWORK_NO) {
            ToastUtils.showToastByTime(this, "检查到您的网络已断开，请连接网络后重试");
        } else {
            courseLesson = lessons;
            Logging.i("Mytag", "设置要播放的视频的id：" + courseLesson.get_id());
            courseLessonsViewBinder.setCourseLesson(courseLesson);
            videoUrl = courseLesson.getVideo_url();
            // While the cast shade is up, the URL is pushed to the device with the arguments 0 and
            // 4 as they stand, and the local player is left alone.
            if (!mVallenoPlayer.touPingIsShowed) {
                mVallenoPlayer.setOptions(false)
                        .setVideoPath(videoUrl)
                        .setOnErrorListener(LiveVideoCommonActivity.this)
                        .checkPlay();
            } else {
                InitLeboLogic.getInstance().pushVedioNoUI(videoUrl, 0, 4);
            }
        }
    }

    /**
     * Same id check as playingEntityIsThatCourse, with the same adoption of the argument when no
     * video is current.
     */
    public boolean playingEntityIsThatLive(LiveVideoEntity Video) {
        boolean result = false;
        if (liveVideo == null) {
            liveVideo = Video;
        } else {
            if (liveVideo.get_id().equals(Video.get_id())) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

    private void setLivePlayingEntity(LiveVideoEntity liveVideoEntity) {
        if (mVallenoPlayer.refreNetworkType() == NetworkUtils.NetworkType.NETWORK_NO) {
            ToastUtils.showToastByTime(this, "检查到您的网络已断开，请连接网络后重试");
        } else {
            // Any VIP tip left by a previous locked item is hidden before the new item is handled.
            if (mVallenoPlayer.isVipTipViewShowed) {
                mVallenoPlayer.showOrHideVipTipView(false, null, null);
            }
            liveVideo = liveVideoEntity;
            Logging.i("Mytag", "设置要播放的视频的id：" + liveVideo.get_id());
            // getIs_play() == 0 marks a playable video. Any other value binds the row and shows
            // the VIP tip, leaving videoUrl at its previous value.
            if (liveVideo.getIs_play() == 0) {
                liveVideoViewBinder.setLiveVideo(liveVideo);

                videoUrl = liveVideo.getTitle_url();
                if (!mVallenoPlayer.touPingIsShowed) {
                    mVallenoPlayer.setOptions(false)
                            .setVideoPath(videoUrl)
                            .setOnErrorListener(LiveVideoCommonActivity.this)
                            .checkPlay();
                } else {
                    InitLeboLogic.getInstance().pushVedioNoUI(videoUrl, 0, 4);
                }
            } else {
                liveVideoViewBinder.setLiveVideo(liveVideo);
                Logging.i("Mytag", "没权限看，弹出开通vip视图");
                mVallenoPlayer
                        .showOrHideVipTipView(true, "开通Vip服务可观看所有视频，更有老师每日推荐的牛股和内参", "去开通");
            }
        }
    }

    @Override
    public void onLiveCurriculumSuccess(String advisorName, final List<CourseLessons> list, boolean
            isPullToRefresh, boolean hasMore) {
        // The loading or error state is replaced by the list as soon as any page arrives.
        showContentView();
        Logging.i("Mytag", "list长度：" + list.size());
        // A refresh builds a new binder from the router's advisorName field, replaces the list and
        // re-enables load-more; a later page is appended with loadMore.
        if (isPullToRefresh) {
            courseLessonsViewBinder = new CourseLessonsViewBinder(this.advisorName);
            mBoxAdapter.register(CourseLessons.class, courseLessonsViewBinder);
            uIBox.enableLoadMore(true);
            mBoxAdapter.refresh(list);
        } else {
            mBoxAdapter.loadMore(list);
        }
        // Once the server reports no more pages, load-more stays off until the next
        // pull-to-refresh turns it back on.
        if (!hasMore) {
            uIBox.enableLoadMore(false);
        }
        // On the first result, getTarget(0) is the first row. A preset lesson is kept, or else the
        // first row becomes current; both branches then bind that lesson and start playing it.
        if (isFirst) {
            isFirst = false;
            if (playingEntityIsThatCourse(((CourseLessons) mBoxAdapter.getTarget(0)))) {
                courseLessonsViewBinder.setCourseLesson(courseLesson);
            } else {
                Logging.i("Mytag", "哈哈哈哈：" + courseLesson.get_id());
                courseLessonsViewBinder.setCourseLesson(courseLesson);
            }
            // Set here so that casting and leaving cast mode have a URL even before any tap.
            videoUrl = courseLesson.getVideo_url();
            mVallenoPlayer.setOptions(false)//不要显示控制条界面
                    .setVideoPath(videoUrl)//设置播放路径
                    .setOnErrorListener(LiveVideoCommonActivity.this)//播放器出错的时候回调
                    .checkPlay();   //检查网络状态，非WIFI的情况下弹出tip给用户，点击“否”无操作,点击“是”继续播放
        }
        uIBox.onRefreshComplete();
    }

    @Override
    public void onLiveCurriculumFailed(String failMsg) {
        // With nothing loaded, the whole page switches to an error view. With rows present, the
        // list stays, refreshing stops and load-more is switched off.
        errorMsg = failMsg;
        if ((mBoxAdapter.getDataList() == null) ||
                (mBoxAdapter.getDataList().size() == 0)) {
            smartIdentifyError();
        } else {
            uIBox.onRefreshComplete();
            uIBox.enableLoadMore(false);
        }
    }

    @Override
    public void onFetchVideoPlaybackDataSuccess(AdvisorEntity advisorEntity, final List<LiveVideoEntity>
            list, boolean isPullToRefresh, boolean hasMore) {
        showContentView();
        // Same refresh-or-append pattern as the curriculum callback, with a binder that holds the
        // advisorEntity from this response.
        if (isPullToRefresh) {
            liveVideoViewBinder = new LiveVideoViewBinder(advisorEntity);
            mBoxAdapter.register(LiveVideoEntity.class, liveVideoViewBinder);
            uIBox.enableLoadMore(true);
            mBoxAdapter.refresh(list);
        } else {
            mBoxAdapter.loadMore(list);
        }
        if (!hasMore) {
            uIBox.enableLoadMore(false);
        }
        if (isFirst) {
            isFirst = false;
            // Called only for its side effect: it adopts the first row as liveVideo when no video
            // was preset.
            playingEntityIsThatLive((LiveVideoEntity) mBoxAdapter.getTarget(0));
            Logging.i("Mytag", "哈哈哈哈：" + liveVideo.get_id());
            // Playable videos hide any VIP tip and start local playback; locked ones bind the row
            // and show the tip instead.
            if (liveVideo.getIs_play() == 0) {
                if (mVallenoPlayer.isVipTipViewShowed) {
                    mVallenoPlayer.showOrHideVipTipView(false, null, null);
                }
                if (!playingEntityIsThatLive(((LiveVideoEntity) mBoxAdapter.getTarget(0)))) {
                    liveVideoViewBinder.setLiveVideo(liveVideo);
                } else {
                    liveVideoViewBinder.setLiveVideo(liveVideo);
                }
                videoUrl = liveVideo.getTitle_url();
                mVallenoPlayer.setOptions(false)//不要显示控制条界面
                        .setVideoPath(videoUrl)//设置播放路径
                        .setOnErrorListener(LiveVideoCommonActivity.this)//播放器出错的时候回调
                        .checkPlay();   //检查网络状态，非WIFI的情况下弹出tip给用户，点击“否”无操作,点击“是”继续播放

            } else {
                Logging.i("Mytag", "没权限看，弹出开通vip视图");
                liveVideoViewBinder.setLiveVideo(liveVideo);
                mVallenoPlayer.showOrHideVipTipView(true, "开通Vip服务可观看所有视频，更有老师每日推荐的牛股和内参", "去开通");
            }
        }
        uIBox.onRefreshComplete();
    }

    @Override
    public void onFetchVideoPlaybackDataFailed(String failMsg) {
        // Same handling as onLiveCurriculumFailed, keeping any rows already shown.
        errorMsg = failMsg;
        if ((mBoxAdapter.getDataList() == null) ||
                (mBoxAdapter.getDataList().size() == 0)) {
            smartIdentifyError();
        } else {
            uIBox.onRefreshComplete();
            uIBox.enableLoadMore(false);
        }
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Each branch calls checkPlay and returns true, telling the player that the error was
        // handled here.
        if (TextUtils.equals(pageType, "live_video_playback_second_page_key")) {
            if (TextUtils.isEmpty(liveVideoViewBinder.getLiveVideo().getTitle_url())) {
                mVallenoPlayer.checkPlay();
            } else {
                mVallenoPlayer.checkPlay();
            }
        } else {
            if (TextUtils.isEmpty(courseLessonsViewBinder.getCourseLesson().getVideo_url())) {
                mVallenoPlayer.checkPlay();
            } else {
                mVallenoPlayer.checkPlay();
            }
        }
        return true;
    }

    @Override
    protected void smartIdentifyError() {
        // Only when a network connection exists is the message inspected. A timeout string gives
        // the plain error view, the no-data string gives the empty view, and any other text is
        // shown as a tip; offline always shows the network error view.
        if (NetworkUtils.isConnected(mContext)) {
            if (TextUtils.equals(errorMsg, getResources().getString(com.valleno.baseplatform.R.string.network_connection_timeout_exception))) {
                showErrorView();
            } else if (TextUtils.equals(errorMsg, "没有数据")) {
                showEmptyView();
            } else {
                showErrorViewWithTip(errorMsg);
            }
        } else {
            showNetworkErrorView();
        }
    }

    @Override
    public View.OnClickListener onReloadListener() {
        // Reload repeats the first-page fetch for the current pageType, like a pull-to-refresh.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.equals(pageType, "live_video_playback_second_page_key")) {
                    LiveVideoPlaybackLogic.getInstance().fetchVideoPlaybackData(true, liveType, serviceId, roomId);
                } else {
                    LiveVideoCommonLogic.getInstance().fetchLiveCurriculumData(true, pageType, serviceId);
                }
            }
        };
    }

    @Override
    public void getTvList(List<CastDeviceInfo> list) {
        // A non-empty device list fills the dialog; a null or empty one falls through to
        // getTvFail. The video URL is handed over only when one has been set, else a toast is
        // shown.
        if (list != null && list.size() != 0) {
            if (allSelectTvDialog == null) {
                allSelectTvDialog = new AllSelectTvDialog(this);
            }
            allSelectTvDialog.setList(list);
            allSelectTvDialog.showHaveTvUI();

            if (TextUtils.isEmpty(videoUrl)) {
                ToastUtils.showLongToast(this, "视频地址找不到");
            } else {
                allSelectTvDialog.setLiveUrl(videoUrl);
            }
        } else {
            getTvFail();
        }
    }

    @Override
    public void linkTvSucess() {
    }

    @Override
    public void getTvFail() {
        // The dialog is created lazily here as in getTvList, so this callback works even if the
        // dialog was never opened.
        if (allSelectTvDialog == null) {
            allSelectTvDialog = new AllSelectTvDialog(this);
        }
        allSelectTvDialog.showNOTvUi();
    }

    @Override
    public void pushVedioSucess() {
        // After a successful push, local playback pauses and the cast shade covers the player; the
        // exit button restores local play.
        mVallenoPlayer.pause();
        mVallenoPlayer.isShowTouPingShade(true);
    }
}
