/*
 * Shows a class's video lessons in a player screen, with horizontal strips and full-screen
 * vertical lists of "real" (action) and system lessons. initView builds the state layout and the
 * four recycler lists, and initData asks ClazzDetialLogic for the lesson lists using the course
 * value from the router. The observer callbacks then fill the adapters and pick a first lesson to
 * play. isPlayingEntity is shared by every list: playingEntityIsThat records it, setPlayingEntity
 * pushes it to all four adapters and the player, and player errors on a live stream ask the logic
 * for lesson detail whose live status drives the cover image. The observer is added in onResume
 * and removed in removeObserver, so callbacks reach this screen only between those calls.
 */
package com.valleno.nniu.ui.activity.clazz;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.PowerManager;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valleno.baseplatform.core.async.task.BackTask;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UILinearLayoutManager;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.clazz.ClazzChaptorEntity;
import com.valleno.domain.dto.clazz.ClazzChaptorResultEntity;
import com.valleno.domain.dto.clazz.ClazzDetailListResultEntity;
import com.valleno.domain.dto.clazz.ClazzIntroResultEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.ClazzDetialLogic;
import com.valleno.nniu.mvc.observer.ClazzDetialObserver;
import com.valleno.nniu.mvc.observer.ClazzIntroInterface;
import com.valleno.nniu.ui.adapter.ClazzHoriAdatper;
import com.valleno.nniu.ui.adapter.ClazzVertiAdatper;
import com.valleno.player.BasePlayerActivity;
import com.valleno.player.interfaces.OnErrorListener;
import com.valleno.player.widget.VallenoPlayer;
import com.ksyun.media.player.IMediaPlayer;

/**
 * Description :课堂视频播放界面。
 *
 */

public class ClazzDetialActivity extends BasePlayerActivity implements ClazzDetialObserver, ClazzIntroInterface,OnErrorListener {
    /**
     * Vertical system-lesson list shown in the sys overlay; it pages through onRefresh and
     * onLoadMore with type 1.
     */
    UIRecyclerLayout sysClazzRecyclerLayout;
    /**
     * Horizontal system-lesson strip on the main layout; pull-to-refresh is turned off for it in
     * initEvents.
     */
    UIRecyclerLayout sysClazzHoriRecyclerLayout;
    UIRecyclerLayout realClazzHoriRecclerLayout;
    UIRecyclerLayout realClazzReyclerLayout;

    UITextView moreRealClazzButton;
    UITextView moreSysClazzButton;

    ImageView cancleSysClazzList;
    ImageView cancleRealClazzList;

    /**
     * Holds the last intro result passed to onGetClazzIntroDataSuccess.
     */
    ClazzIntroResultEntity clazzIntroResultEntity;
    ClazzVertiAdatper sysVertiClazzAdatper;
    ClazzVertiAdatper realVertiClazzAdatper;
    ClazzHoriAdatper sysHoriClazzAdatper;
    ClazzHoriAdatper realHoriClazzAdatper;
    /**
     * Main layout with the player strips; swapped with realListLayout or sysListLayout when a full
     * list is opened.
     */
    LinearLayout orginLayout;
    LinearLayout realListLayout;
    LinearLayout sysListLayout;

    ScrollView scollRootView;//横竖屏播放的ScrollView；

    /**
     * True until the first call to setPlayingEntity that reaches the player, so only that first
     * lesson starts with autoPlay and later ones use checkPlay.
     */
    boolean isFirst = true;

    /**
     * Set as a side effect of playingEntityIsThat before setPlayingEntity reads it, so that order
     * must hold on every path that switches lessons.
     */
    ClazzChaptorEntity isPlayingEntity = null;//正在播放的课堂视频的实体；

    View mContentLayout;
    String mCourses = "";//通过路由传递进来的参数；
    ClazzDetialLogic mLogic = new ClazzDetialLogic();
    /**
     * True only from the start of an item click until setPlayingEntity or the same-item check
     * clears it; the single-lesson callbacks skip replaying the live stream while it is set.
     */
    boolean clickOtherViedo = false;
    /**
     * Portrait player height saved on entering landscape; 0 means none has been saved yet.
     */
    int playerHeight = 0;

    @Override
    public void addObserver() {
        super.addObserver();
    }

    /**
     * Only the removal from mLogic is done here; the matching add happens in onResume, not in
     * addObserver.
     */
    @Override
    public void removeObserver() {
        super.removeObserver();
        mLogic.removeObserver(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.common_toolbar_status_laout;
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    /**
     * Order matters: the content must be inflated and set on the state layout before
     * superInitView, because that method looks up the player views inside mContentLayout.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initView() {

        initSuperSate();

        // Inflated with mStateLayout as parent for layout params but not attached, since
        // setContentView attaches it.
        mContentLayout = inflater.inflate(R.layout.activity_clazz_detial, mStateLayout, false);

        // The screen starts in the loading state until onGetClazzListSuccess, onGetClazzFailed or
        // the catch for a missing field switches it.
        mStateLayout.setContentView(mContentLayout).initWithState(StateLayout.STATE_LOADING);

        superInitView();

        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);

        orginLayout = (LinearLayout) findViewById(R.id.live_container_layout);
        realListLayout = (LinearLayout) findViewById(R.id.popuwindow_real_clazz);
        sysListLayout = (LinearLayout) findViewById(R.id.popuwindow_sys_clazz);

        scollRootView = (ScrollView) findViewById(R.id.scrollview_root);

        initSysClazzView();

        initRealClazzView();

    }

    private void superInitView() {
        // The wake lock is created with the screen-bright level and tagged with this class's
        // simple name.
        mWakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getSimpleName());
        mVallenoPlayer = (VallenoPlayer) mContentLayout.findViewById(R.id.valleno_player);
        mBrightnessBoxLayout = mContentLayout.findViewById(R.id.player_video_brightness_box);
        mVolumeBoxLayout = mContentLayout.findViewById(R.id.player_video_volume_box);
        mVolumeTV = (TextView) mContentLayout.findViewById(R.id.player_video_volume);
        mBrightnessTV = (TextView) mContentLayout.findViewById(R.id.player_video_brightness);
        mVolumeIcon = (ImageView) mContentLayout.findViewById(R.id.player_video_volume_icon);
        mBrightnessIcon = (ImageView) mContentLayout.findViewById(R.id.player_video_brightness_icon);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initRealClazzView() {
        moreRealClazzButton = (UITextView) findViewById(R.id.clazz_detail_reality_more);
        cancleRealClazzList = (ImageView) findViewById(R.id.real_clazz_popuwindow_close_button);

        realClazzReyclerLayout = (UIRecyclerLayout) findViewById(R.id.real_clazz_reyclce_list);
        // The vertical list is laid out top to bottom and has nested scrolling off so it does not
        // hand scroll gestures to an enclosing scroll parent.
        realClazzReyclerLayout.setLayoutManager(new UILinearLayoutManager(this));
        realClazzReyclerLayout.setNestedScrollingEnabled(false);
        realVertiClazzAdatper = new ClazzVertiAdatper();
        realClazzReyclerLayout.setAdapter(realVertiClazzAdatper);

        realClazzHoriRecclerLayout = (UIRecyclerLayout) findViewById(R.id.clazz_detail_hori_reality_recycle);
        // The strip uses a horizontal, non-reversed linear layout.
        realClazzHoriRecclerLayout.setLayoutManager(new UILinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        realHoriClazzAdatper = new ClazzHoriAdatper();
        realClazzHoriRecclerLayout.setAdapter(realHoriClazzAdatper);
        realClazzHoriRecclerLayout.setNestedScrollingEnabled(false);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void initSysClazzView() {
        moreSysClazzButton = (UITextView) findViewById(R.id.clazz_detail_system_more);
        cancleSysClazzList = (ImageView) findViewById(R.id.sys_clazz_popuwindow_close_button);

        sysClazzRecyclerLayout = (UIRecyclerLayout) findViewById(R.id.sys_clazz_reyclce_list);
        sysClazzRecyclerLayout.setLayoutManager(new UILinearLayoutManager(this));
        sysClazzRecyclerLayout.setNestedScrollingEnabled(false);
        sysVertiClazzAdatper = new ClazzVertiAdatper();
        sysClazzRecyclerLayout.setAdapter(sysVertiClazzAdatper);


        sysClazzHoriRecyclerLayout = (UIRecyclerLayout) findViewById(R.id.clazz_detail_hori_system_recycle);
        sysClazzHoriRecyclerLayout.setLayoutManager(new UILinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        sysHoriClazzAdatper = new ClazzHoriAdatper();
        sysClazzHoriRecyclerLayout.setAdapter(sysHoriClazzAdatper);
        sysClazzHoriRecyclerLayout.setNestedScrollingEnabled(false);
    }

    /**
     * An empty router value ends the screen and shows the page error toast; the toolbar is still
     * set up afterwards in both cases.
     */
    @Override
    public void initData() {
        super.initData();
        mCourses = mRouterParamEntity.getData();
        if (TextUtils.isEmpty(mCourses)) {
            finish();
            ToastUtils.showToastByTime(this, getResources().getString(R.string.page_error_msg));
        } else {
            mLogic.getClazzList(mCourses);
        }

        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.toolbar_left));
        mUIToolBar.setTitle("视频课堂");

    }


    @Override
    public void initEvents() {
        super.initEvents();
        // The player's orientation button hands off to screenOrientationChanged; the layout
        // changes then arrive through onConfigurationChanged.
        mVallenoPlayer.mSwitchScreenOrientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenOrientationChanged();
            }
        });
        moreSysClazzButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSysClazzLayout();
            }
        });

        moreRealClazzButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRealClazzLayout();
            }
        });

        // Both close buttons return to the main layout through the same method.
        cancleSysClazzList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrginLayout();
            }
        });

        cancleRealClazzList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOrginLayout();
            }
        });


        // playingEntityIsThat records the tapped lesson as isPlayingEntity when it differs, so the
        // else branch then plays it and redraws all four lists; tapping the lesson already playing
        // only clears the switch flag.
        realHoriClazzAdatper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickOtherViedo = true;
                if (playingEntityIsThat(realHoriClazzAdatper.getDataList().get(position))) {
                    clickOtherViedo = false;
                } else {
                    setPlayingEntity();
                    notifyChanchge();
                }

            }
        });

        // Same switch path for the system strip; any of the four lists can change the lesson the
        // others mark as playing.
        sysHoriClazzAdatper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickOtherViedo = true;
                if (playingEntityIsThat(sysHoriClazzAdatper.getDataList().get(position))) {
                    clickOtherViedo = false;
                } else {
                    setPlayingEntity();
                    notifyChanchge();
                }

            }
        });

        realVertiClazzAdatper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickOtherViedo = true;
                if (playingEntityIsThat(realVertiClazzAdatper.getDataList().get(position))) {
                    clickOtherViedo = false;
                } else {
                    setPlayingEntity();
                    notifyChanchge();
                }

            }
        });

        sysVertiClazzAdatper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clickOtherViedo = true;
                if (playingEntityIsThat(sysVertiClazzAdatper.getDataList().get(position))) {
                    clickOtherViedo = false;
                } else {
                    setPlayingEntity();
                    notifyChanchge();
                }
            }
        });

        // Only the horizontal strips lose pull-to-refresh; the vertical lists keep it and page
        // through the listeners below.
        sysClazzHoriRecyclerLayout.enablePullToRefresh(false);
        realClazzHoriRecclerLayout.enablePullToRefresh(false);

        // Type 1 selects the system list; the boolean is false for refresh and true for load-more,
        // and both results come back through onGetClazzChaptorSuccess.
        sysClazzRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                mLogic.getChaptorClazzList(mCourses, 1, false);
            }

            @Override
            public void onLoadMore() {
                mLogic.getChaptorClazzList(mCourses, 1, true);
            }
        });

        // Type 2 selects the real list, using the same course value as the first request.
        realClazzReyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                mLogic.getChaptorClazzList(mCourses, 2, false);
            }

            @Override
            public void onLoadMore() {
                mLogic.getChaptorClazzList(mCourses, 2, true);
            }
        });
    }


    /**
     * 当正在播放的实体类改变的时候，要重新设置横纵4个列表的播放实体，
     * 每个实体类都会拿着实体类来做对比，已确定自己是否是正在播放的，然后会有标识显示；
     */
    private void setPlayingEntity() {
        // With no network there is no adapter marker, no player call and no play report. The
        // playing entity goes back to the one the adapters hold, and the switch flag is cleared.
        if (mVallenoPlayer.refreNetworkType() == NetworkUtils.NetworkType.NETWORK_NO) {
            ToastUtils.showToastByTime(ClazzDetialActivity.this, "检查到您的网络已断开，请连接网络后重试");
            isPlayingEntity = realHoriClazzAdatper.getPlaying_Entity();
            clickOtherViedo = false;
        } else {
            // All four adapters get the same entity so each can compare its items against it and
            // mark the one playing.
            realHoriClazzAdatper.setPlaying_Entity(isPlayingEntity);
            sysHoriClazzAdatper.setPlaying_Entity(isPlayingEntity);
            realVertiClazzAdatper.setPlaying_Entity(isPlayingEntity);
            sysVertiClazzAdatper.setPlaying_Entity(isPlayingEntity);
            // 没有回看地址时播放直播流，否则播放回看视频
            if (TextUtils.isEmpty(isPlayingEntity.getVideo_url())) {
                // For a live stream setOptions gets true; for a replay URL it gets false.
                mVallenoPlayer.setOptions(true).setVideoPath(isPlayingEntity.getLive_rtmp_url()).setOnErrorListener(this);
                if (isFirst) {
                    isFirst = false;
                    mVallenoPlayer.autoPlay();
                } else {
                    mVallenoPlayer.checkPlay();
                }

            } else {
                mVallenoPlayer.setOptions(false).setVideoPath(isPlayingEntity.getVideo_url()).setOnErrorListener(this);
                if (isFirst) {
                    isFirst = false;
                    mVallenoPlayer.autoPlay();
                } else {
                    mVallenoPlayer.checkPlay();
                }
            }
            // The flag is cleared before the play report so later single-lesson callbacks behave
            // as for a normal error.
            clickOtherViedo = false;
            // The play report path is the play API base, the lesson id, "/play" and the cached
            // access token as a query parameter.
            NetworkEngine.put(VallenoCommonApiConstants.API_CLAZZ_PLAY + isPlayingEntity.get_id() + "/play?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                    .execute(null);
        }

    }

    /**
     * Called after each switch so every list redraws its playing marker, whichever list the tap
     * came from.
     */
    private void notifyChanchge() {
        sysVertiClazzAdatper.notifyDataSetChanged();
        realVertiClazzAdatper.notifyDataSetChanged();
        realHoriClazzAdatper.notifyDataSetChanged();
        sysHoriClazzAdatper.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on each resume; removeObserver undoes it.
        mLogic.addObserver(this);
    }


    @Override
    public void onGetClazzListSuccess(ClazzDetailListResultEntity clazzDetailListResultEntity) {
        try {
            // The first item of each list is flagged isFirst before the adapters get the lists.
            if (clazzDetailListResultEntity.getData().getAction_lessons().size() != 0) {
                clazzDetailListResultEntity.getData().getAction_lessons().get(0).isFirst = true;
            }
            if (clazzDetailListResultEntity.getData().getSystem_lessons().size() != 0) {
                clazzDetailListResultEntity.getData().getSystem_lessons().get(0).isFirst = true;
            }
            realHoriClazzAdatper.refresh(clazzDetailListResultEntity.getData().getAction_lessons());
            sysHoriClazzAdatper.refresh(clazzDetailListResultEntity.getData().getSystem_lessons());

            // With both lists empty only a toast is shown and nothing plays. Otherwise the first
            // real lesson wins, and the first system lesson is used only when the real strip is
            // empty; e.g. 0 real and 3 system lessons plays system item 0.
            if (clazzDetailListResultEntity.getData().getAction_lessons().size() == 0 && clazzDetailListResultEntity.getData().getSystem_lessons().size() == 0) {
                ToastUtils.showToastByTime(ClazzDetialActivity.this, "课堂还没上传呢~~敬请期待~");
            }else if (realHoriClazzAdatper.getDataList().size() != 0) {

                // playingEntityIsThat stores item 0 as the playing entity when it differs, so
                // setPlayingEntity plays it; on a reload that returns the same first lesson
                // nothing restarts.
                if (!playingEntityIsThat(realHoriClazzAdatper.getDataList().get(0))) {
                    setPlayingEntity();
                    notifyChanchge();
                }

            } else if (sysHoriClazzAdatper.getDataList().size() != 0) {
                if (!playingEntityIsThat(sysHoriClazzAdatper.getDataList().get(0))) {
                    setPlayingEntity();
                    notifyChanchge();
                }
            }
            // Reached only if no null field was hit above; a null data object or list goes to the
            // error view instead.
            showContentView();
        }catch (NullPointerException nullPointerException){
            showErrorView();
        }

    }

    @Override
    public void onGetClazzFailed(String msg) {
        // Any failure of the main list request replaces the content with the network error view,
        // whose reload listener repeats the request.
        showNetworkErrorView();
    }


    /**
     * type 1 is the system list and type 2 is the "real" list, matching the values passed by the
     * refresh and load-more listeners. The "no more data" toast appears only on the load-more path,
     * so a plain refresh that reaches the end of the list stays silent.
     */
    @Override
    public void onGetClazzChaptorSuccess(int type, boolean isLoadMore) {
        // On every branch the adapter is refreshed with mLogic.sysClazzMoreList; only the
        // load-more switch and the toast depend on sysClazzHasMore.
        if (type == 1) {
            if (isLoadMore) {
                if (mLogic.sysClazzHasMore) {
                    sysClazzRecyclerLayout.enableLoadMore(true);
                    sysVertiClazzAdatper.refresh(mLogic.sysClazzMoreList);
                } else {
                    sysClazzRecyclerLayout.enableLoadMore(false);
                    sysVertiClazzAdatper.refresh(mLogic.sysClazzMoreList);
                    ToastUtils.showToastByTime(ClazzDetialActivity.this, "没有更多数据");
                }
            } else {
                if (mLogic.sysClazzHasMore) {
                    sysClazzRecyclerLayout.enableLoadMore(true);
                } else {
                    sysClazzRecyclerLayout.enableLoadMore(false);
                }
                sysVertiClazzAdatper.refresh(mLogic.sysClazzMoreList);
            }
            // The refresh indicator is ended on both the refresh and load-more paths.
            sysClazzRecyclerLayout.onRefreshComplete();

        } else if (type == 2) {
            // Same handling for the real list, driven by realClazzHasMore and realClazzMoreList.
            if (isLoadMore) {
                if (mLogic.realClazzHasMore) {
                    realClazzReyclerLayout.enableLoadMore(true);
                } else {
                    realClazzReyclerLayout.enableLoadMore(false);
                    ToastUtils.showToastByTime(ClazzDetialActivity.this, "没有更多数据");
                }

                realVertiClazzAdatper.refresh(mLogic.realClazzMoreList);
            } else {
                if (mLogic.realClazzHasMore) {
                    realClazzReyclerLayout.enableLoadMore(true);
                } else {
                    realClazzReyclerLayout.enableLoadMore(false);
                }
                realVertiClazzAdatper.refresh(mLogic.realClazzMoreList);
            }
            realClazzReyclerLayout.onRefreshComplete();

        }


    }

    @Override
    public void onGetClazzChaptorFailed(String msg) {
        ToastUtils.showToastByTime(ClazzDetialActivity.this, "网络出现点问题，请检查网络");
        // The failure carries no type, so both vertical lists end their refresh indicator.
        realClazzReyclerLayout.onRefreshComplete();
        sysClazzRecyclerLayout.onRefreshComplete();
    }


    @Override
    public void onGetSingleClazzFailed(String statusValue) {
        // When no switch is in progress and the lesson held by the real strip has no replay URL,
        // the live stream is restarted; the toast shows in every case.
        if (!clickOtherViedo) {
            if (TextUtils.isEmpty(realHoriClazzAdatper.getPlaying_Entity().getVideo_url())) {
                mVallenoPlayer.setOptions(true).setVideoPath(realHoriClazzAdatper.getPlaying_Entity().getLive_rtmp_url())
                        .setOnErrorListener(this).play();
            }
        }
        ToastUtils.showToastByTime(ClazzDetialActivity.this, "网络出现点问题，请检查网络");
    }


    @Override
    public void onGetSingleClazzSuccess(final ClazzChaptorResultEntity clazzChaptorResultEntity) {
        // live_status 0 shows the not-started cover and pauses, 1 restarts the live stream unless
        // a switch is in progress, 2 shows the ended cover and pauses; any other value leaves the
        // player alone.
        if (clazzChaptorResultEntity.getData().getLive_status() == 0) {
            mVallenoPlayer.setCoverStateImage(R.drawable.clazz_live_state_nostart, 713, 300);
            mVallenoPlayer.showCoverState(true);
            mVallenoPlayer.pause();
        } else if (clazzChaptorResultEntity.getData().getLive_status() == 1) {
            if (!clickOtherViedo) {
                mVallenoPlayer.setOptions(true).setVideoPath(isPlayingEntity.getLive_rtmp_url()).setOnErrorListener(this).play();
            }
        } else if (clazzChaptorResultEntity.getData().getLive_status() == 2) {
            mVallenoPlayer.setCoverStateImage(R.drawable.clazz_live_state_end, 477, 294);
            mVallenoPlayer.showCoverState(true);
            mVallenoPlayer.pause();
        }


        // The new status is copied to isPlayingEntity and, matching by id, to every item in the
        // two real-lesson adapters; the system adapters are not updated here.
        new BackTask(true) {
            @Override
            public void onBack() {
                isPlayingEntity.setLive_status(clazzChaptorResultEntity.getData().getLive_status());
                for (int i = 0; i < realHoriClazzAdatper.getDataList().size(); i++) {
                    if (realHoriClazzAdatper.getDataList().get(i).get_id().equals(clazzChaptorResultEntity.getData().get_id())) {
                        realHoriClazzAdatper.getDataList().get(i).setLive_status(clazzChaptorResultEntity.getData().getLive_status());
                    }
                }

                for (int i = 0; i < realVertiClazzAdatper.getDataList().size(); i++) {
                    if (realVertiClazzAdatper.getDataList().get(i).get_id().equals(clazzChaptorResultEntity.getData().get_id())) {
                        realVertiClazzAdatper.getDataList().get(i).setLive_status(clazzChaptorResultEntity.getData().getLive_status());
                    }
                }
            }
        };

    }

    /**
     * Retries the main list with the same course value used in initData.
     */
    @Override
    public View.OnClickListener onReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLogic.getClazzList(mCourses);
            }
        };
    }

    /**
     * The overlay appears at once and both "more" buttons stop taking clicks; after 200 ms the
     * main layout is hidden and the list scrolls to its top.
     */
    private void showRealClazzLayout() {
        mUIToolBar.setTitle("实战课程");
        realListLayout.setVisibility(View.VISIBLE);
        moreRealClazzButton.setClickable(false);
        moreSysClazzButton.setClickable(false);
        realListLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                orginLayout.setVisibility(View.GONE);
            }
        }, 200);

        realListLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                realClazzReyclerLayout.smoothScrollToPosition(0);
            }
        }, 200);
    }

    /**
     * The main layout appears at once, and after 300 ms the buttons are re-enabled and both
     * overlays hidden, so a second overlay cannot be opened while one is closing.
     */
    private void showOrginLayout() {
        mUIToolBar.setTitle("视频课堂");

        orginLayout.setVisibility(View.VISIBLE);
        orginLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                moreRealClazzButton.setClickable(true);
                moreSysClazzButton.setClickable(true);
                realListLayout.setVisibility(View.GONE);
                sysListLayout.setVisibility(View.GONE);
            }
        }, 300);

    }

    /**
     * Same sequence as showRealClazzLayout for the system list; the hide of the main layout is
     * posted through realListLayout's queue.
     */
    private void showSysClazzLayout() {
        mUIToolBar.setTitle("系统课程");

        sysListLayout.setVisibility(View.VISIBLE);
        moreRealClazzButton.setClickable(false);
        moreSysClazzButton.setClickable(false);
        realListLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                orginLayout.setVisibility(View.GONE);
            }
        }, 200);

        sysListLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                sysClazzRecyclerLayout.smoothScrollToPosition(0);
            }
        }, 200);
    }

    /**
     * Back closes an open overlay and consumes the event; only with the main layout visible does
     * it reach the base activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (orginLayout.getVisibility() == View.VISIBLE) {
                return super.onKeyDown(keyCode, event);
            } else {
                showOrginLayout();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 当无法播放直播流的时候，去请求下直播详情。
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
        // Detail is requested only for a live stream, i.e. when the lesson has no replay URL;
        // errors on replays get no further handling here, and the method returns true on both
        // paths.
        if (TextUtils.isEmpty(isPlayingEntity.getVideo_url())) {
            mLogic.getChaptorClazzDetail(isPlayingEntity);
        }
        return true;
    }

    /**
     * 判断 clazzChaptorEntity 是否就是正在播放的实体；不是的话，会把它记录为正在播放的实体。
     *
     * @param clazzChaptorEntity
     * @return
     */
    public boolean playingEntityIsThat(ClazzChaptorEntity clazzChaptorEntity) {
        if (isPlayingEntity == null) {
            isPlayingEntity = clazzChaptorEntity;
            return false;
        } else if (isPlayingEntity.get_id().equals(clazzChaptorEntity.get_id())) {
            return true;
        } else {
            isPlayingEntity = clazzChaptorEntity;
            return false;
        }
    }


    /**
     * Landscape saves the current player height and gives the player height 0 with weight 10 so it
     * fills by weight. Portrait restores the saved height, or keeps the current layout height if
     * none was saved; e.g. 600 saved on rotating restores 600.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        int ori = newConfig.orientation;
        LinearLayout.LayoutParams params;
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, playerHeight != 0 ? playerHeight : mVallenoPlayer.getLayoutParams().height);
            mVallenoPlayer.setLayoutParams(params);
            isFullScreen = false;
        } else {
            playerHeight = mVallenoPlayer.getHeight();
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 10f);
            mVallenoPlayer.setLayoutParams(params);
            isFullScreen = true;
        }
        // The scroll view with the lists is visible only in portrait so the player has the screen
        // in landscape.
        if (scollRootView != null) {
            if (ori == Configuration.ORIENTATION_PORTRAIT) {
                scollRootView.setVisibility(View.VISIBLE);
            } else {
                scollRootView.setVisibility(View.GONE);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * The player is paused before the base teardown and destroyed after it.
     */
    @Override
    protected void onDestroy() {
        mVallenoPlayer.pause();
        super.onDestroy();
        mVallenoPlayer.onDestroy();
    }

    /**
     * The result is only stored; nothing in this screen reads it.
     */
    @Override
    public void onGetClazzIntroDataSuccess(ClazzIntroResultEntity clazzIntroResultEntity) {
        this.clazzIntroResultEntity = clazzIntroResultEntity;
    }

    @Override
    public void onGetClazzIntroDataFailed(String errorMsg) {

    }
}
