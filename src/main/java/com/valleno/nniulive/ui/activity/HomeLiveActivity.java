/*
 * Runs a live room screen for either an official room (liveType 1) or a VIP room, showing a video
 * player or a text-and-advisor header, a tab pager, a chat input bar and a follow and share
 * toolbar. initData parses the router parameters and asks HomeLiveLogic to fetch the room. The
 * result comes back through onFetchNiuLiveDataSuccess or onFetchHomeLiveDataSuccess, which fill
 * shared fields such as roomId, mChannels, goldenStocks and isVideoLiving and then call
 * initViewPager to rebuild the tabs. Leaving by back or home goes through showFloatWindow, which
 * can hand roomId, serviceId and liveType to a floating window before finishing. Lifecycle hooks
 * send enter and leave analytics events and IN/OUT state to the server, and screen-cast callbacks
 * drive a device dialog and pause the local player once a push succeeds.
 */
package com.valleno.nniulive.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.accountmanager.mvc.controller.FollowLogic;
import com.valleno.accountmanager.mvc.observer.FollowObserver;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.core.util.KeyBoardUtil;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.emoji.EmoView;
import com.valleno.baseplatform.coreui.emoji.OnEmoClickListener;
import com.valleno.baseplatform.coreui.fragment.BaseAppFragment;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.keyboard.KeyboardStateWatcher;
import com.valleno.baseplatform.coreui.popupwindow.impl.RelativePopupWindow;
import com.valleno.baseplatform.coreui.smoothinputlayout.SmoothInputLayout;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.tablayout.SlidingTabLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.UltimateBar;
import com.valleno.baseplatform.coreui.viewpager.UIViewPager;
import com.valleno.chat.mvc.controller.LiveIMLogic;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.permission.PermissionManager;
import com.valleno.common.nniu.permission.compat.SettingsCompat;
import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.domain.dto.LiveIMParam;
import com.valleno.domain.dto.live.live2.LiveGoldenStockEntity;
import com.valleno.domain.dto.live.live2.LiveReferenceEntity;
import com.valleno.domain.dto.live.live2.LiveRouterParamJsonEntity;
import com.valleno.domain.dto.live.live2.official.Channels;
import com.valleno.domain.dto.live.live2.official.OfficialLiveDataEntity;
import com.valleno.domain.dto.live.live2.viplive.VIPLiveDataEntity;
import com.valleno.domain.dto.live.live2.viplive.VIPLiveEntity;
import com.valleno.niuniu.InitLeboLogic;
import com.valleno.niuniu.LeBoObserver;
import com.valleno.niuniu.ui.AllSelectTvDialog;
import com.valleno.niuniu.ui.NoTvTsDialog;
import com.valleno.niuniu.ui.SelectTvDialog;
import com.valleno.nniulive.R;
import com.valleno.nniulive.domain.NotifyClientStateToServerRequest;
import com.valleno.nniulive.mvc.controller.HomeLiveLogic;
import com.valleno.nniulive.mvc.controller.SendMsgLogic;
import com.valleno.nniulive.mvc.observer.HomeLiveObserver;
import com.valleno.nniulive.mvc.observer.SendMsgObserver;
import com.valleno.nniulive.ui.fragment.LiveIMFragment;
import com.valleno.nniulive.ui.fragment.LiveVideoPlaybackFragment;
import com.valleno.nniulive.ui.fragment.LiveVipFragment;
import com.valleno.nniulive.ui.fragment.ProgramGuidesFragment;
import com.valleno.nniulive.ui.widgets.FloatPictureWindow;
import com.valleno.nniulive.ui.widgets.FloatVideoWindow;
import com.valleno.nniulive.ui.widgets.FloatWindow;
import com.valleno.nniulive.ui.widgets.SeeMultiTypeMsgPopWindow;
import com.valleno.player.BasePlayerActivity;
import com.valleno.player.interfaces.OnErrorListener;
import com.valleno.player.widget.VallenoPlayer;
import com.hpplay.bean.CastDeviceInfo;
import com.ksyun.media.player.IMediaPlayer;

import help.ShareSDKUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sdk.ml.fsp.enterfps.FspHelper;
import sdk.ml.fsp.interfaces.FpsCallBack;

import ui.SharePopupWindow;
import ui.activity.SinaShareActivity;

public class HomeLiveActivity extends BasePlayerActivity implements HomeLiveObserver,SendMsgObserver,FollowObserver,
    OnEmoClickListener,TextWatcher,View.OnClickListener,LiveVipFragment.LiveVipFragmentFragmentInteraction,
         LiveIMFragment.LiveVIMFragmentFragmentInteraction,OnErrorListener, FpsCallBack, LeBoObserver {

    /**
     * Fetches room data, reports client state and forwards analytics events; its results reach
     * this activity through the HomeLiveObserver callbacks once addObserver has registered it.
     */
    private HomeLiveLogic mHomeLiveLogic = new HomeLiveLogic();
    /**
     * Sends chat text; the outcome arrives in onSendTextSuccess or onSendTextFailed.
     */
    private SendMsgLogic mSendMsgLogic = new SendMsgLogic();
    private LinearLayout contentLayout;
    private LinearLayout ll_vedio_contol;
    private ImageView backImg, paoMaDengTag;
    //直播工具栏
    private LinearLayout liveToolBar;
    private UITextView liveName;

    //视频播放器
    private UITextView videoName;

    //直播功能区
    //标记选中的fragment(直播,点播,解读或节目单)
    private int curSelectedFragmentPosition = 0;
    private SlidingTabLayout mTab;
    private UIViewPager mViewPager;
    private FragmentStatePagerAdapter mFragmentPagerAdapter;
    private View lineView;
    /**
     * Rebuilt on every initViewPager call, in the order chat tab, then program guide (official) or
     * VIP service tab, then video playback. The adapter, selectTab and setLiveTabName all read it
     * without a null check, so they may run only after the first successful fetch.
     */
    private List<BaseAppFragment> tabList;

    //直播相关分享数据
    private String shareUrl, shareTitle, shareDescription;

    //顾问简介
    private RelativeLayout liveAdvisorView;
    private UIImageView advisorHeader;
    private UITextView certificateNumber, advisorIntro;

    //直播主题
    private LinearLayout liveTopicView;
    private UITextView liveTopic;

    //该直播间标签(直播/VIP直播)
    private String tabTitle;

    //显示人气值
    private UITextView popularity;

    //是否是官方直播（非VIP直播）
    private boolean isOfficalLive = false;

    //发言
    private SmoothInputLayout mSmoothInputLayout;
    private EditText mChatEdt;
    private UITextView mChatSendBtn;
    private ImageView mPlusEmojiIV;
    private int mEmoSize;

    private View mPanelLayout;
    private EmoView mEmojiPanel;
    private View mInputBarLayout;

    //选择观看信息类型
    private View mSeeTeacherLayout;
    private ImageView mSeeTeacherIV;
    private UITextView mSeeStateTV;

    //关注
    private UITextView liveToolBarFollow;
    /**
     * Set from is_follow on each fetch, where any non-zero value means followed, and flipped by
     * the follow callbacks; setIsFollow draws the toolbar button from it.
     */
    private boolean isFollow;
    private FollowLogic mFollowLogic = new FollowLogic();

    //分享
    private ImageView liveToolBarShare;

    private LinearLayout liveToolBarBack;

    //是否处于视频播放状态（该变量用于切换图文/视频直播时，赋值二者不同的布局）
    private boolean isVideoLiving = false;

    /**
     * Holds the id of the last channel with ref_type 2, because the loop that sets it has no
     * break; share() puts it into the share URL.
     */
    private String chatChannelId;

    /**
     * Full VIP fetch result; isVIP reads purchase status from it and initViewPager reads price and
     * purchase status for the VIP tab.
     */
    private VIPLiveDataEntity vipLiveDataEntity;

    /**
     * buy_status from the VIP fetch, and 0 for official rooms; a value of 2 hides paoMaDengTag and
     * leaves golden stocks and references out of the chat tab parameters.
     */
    private int buyStatues = 0;

    /**
     * Null until an official fetch succeeds; onClick checks it before sharing or following, and
     * onResume uses it to decide whether the enter event can be sent at once.
     */
    private OfficialLiveDataEntity officialLiveDataEntity;

    /**
     * VIP counterpart of officialLiveDataEntity, null until a VIP fetch succeeds.
     */
    private VIPLiveEntity vipLiveEntity;

    private int liveType; // 视频类型，1：官方；2：VIP;

    private String programGuides; //节目单

    private List<Channels> mChannels;

    /**
     * Channel that chat messages are sent to, picked in initViewPager: ref_type 2 for official
     * rooms and for VIP rooms without an active service, ref_type 16 for VIP rooms with one.
     */
    private String targetChannel;

    private AdvisorEntity mAdvisorEntity; //顾问实体

    private AdvisorEntity advisor;

    /**
     * Taken from the router parameters, then replaced by the id of the fetched room; the IN/OUT
     * notifications are sent only while it is non-empty.
     */
    private String roomId;
    /**
     * Used to size the player to a third of the display height in portrait.
     */
    WindowManager wm;

    //服务ID，（VIP直播时使用）
    private String serviceId;

    //直播源
    private String liveUrl = null;
    /**
     * Set whenever the enter event is sent; onPause subtracts it from the current time to get
     * timeSpent in milliseconds.
     */
    private long enterTime;
    private long leaveTimeLong;

    /**
     * Topic of a room in video mode; together with mAdvisorEntity it gates the layout work in
     * onConfigurationChanged.
     */
    private String nowEpgTopic;

    //是否可以进行跑马灯动画(需要购买VIP服务，且状态为未购买或已经过期)
    private boolean canChronography = false;

    /**
     * True only when the VIP product is bought (isBuy 1) and not expired (isExpire 0);
     * initViewPager then uses the ref_type 16 channel.
     */
    private boolean vipLiveYes = false;

    /**
     * Golden stocks and report references from the VIP fetch; if either list is non-empty,
     * paoMaDengTag shows on tab 0, and both lists go into the chat tab parameters unless
     * buyStatues is 2.
     */
    private List<LiveGoldenStockEntity> goldenStocks;
    private List<LiveReferenceEntity> references;

    private String errorMsg;

    private int lessonsType = 0;

    //当以其他页面跳转至直播间时，需要跳转到指定tab标签
    private int showIndex;

    /**
     * Watches the root layout for the soft keyboard opening or closing; mSoftKeyboardStateListener
     * is attached and detached as the emoji panel toggles.
     */
    private KeyboardStateWatcher mKeyboardStateWatcher;
    private KeyboardStateWatcher.SoftKeyboardStateListener mSoftKeyboardStateListener;

    //通过其他页面入口跳入直播间标识符
    private boolean isLiveListEnterMaiDian = false;

    private String mCurConnDeviceName = null;// 路由名称

    /**
     * True while the cast target is playing; the cast play or pause button flips it and passes the
     * new value to the cast logic.
     */
    private boolean isPlay = true;// 是否播放
    private InitLeboLogic initLeboLogic = new InitLeboLogic();
    private LinearLayout ll_content_xiong;
    /**
     * Created lazily by whichever comes first: the cast button or a device search callback.
     */
    private AllSelectTvDialog allSelectTvDialog;
    private NoTvTsDialog noTvTsDialog;
    private SelectTvDialog selectTvDialog;

    /**
     * Registers this activity with the send, room and follow logic and with the shared cast
     * singleton; removeObserver undoes the same four registrations, so the two lists must stay in
     * step.
     */
    @Override
    public void addObserver() {
        super.addObserver();
        mSendMsgLogic.addObserver(this);
        mHomeLiveLogic.addObserver(this);
        mFollowLogic.addObserver(this);
        InitLeboLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        mSendMsgLogic.removeObserver(this);
        mHomeLiveLogic.removeObserver(this);
        mFollowLogic.removeObserver(this);
        InitLeboLogic.getInstance().removeObserver(this);
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.home_live_status_layout;
    }

    /**
     * Becomes false once a rotation has been applied with room data present; initViewPager uses it
     * to replay a rotation that arrived before the data.
     */
    private boolean configurationNeverChanged = true;
    /**
     * Set on any configuration change, including ones received before the room loaded.
     */
    private boolean needChandedConfiguration = false;

    /**
     * Adjusts the layout only once both nowEpgTopic and mAdvisorEntity are set, and nowEpgTopic is
     * set only by the video branches of the fetch callbacks. A rotation before that is only
     * recorded, and initViewPager applies it later through screenOrientationChanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        needChandedConfiguration = true;
        if (nowEpgTopic != null && mAdvisorEntity != null) {
            configurationNeverChanged = false;
            int orient = newConfig.orientation;
            // Portrait restores the immersion bar, hides the player's own back button, and clears
            // the video title for text rooms; for example, a 1920 px display gives a 640 px
            // player.
            if (orient == Configuration.ORIENTATION_PORTRAIT) {
                UltimateBar bar = new UltimateBar(this);
                bar.setImmersionBar();
                mVallenoPlayer.playerBackBtn.setVisibility(View.GONE);
                if (isVideoLiving) {
                    videoName.setText(nowEpgTopic);
                } else {
                    videoName.setText("");
                }
                //竖屏时播放器高度为屏幕高度的三分之一
                playerHeight = wm.getDefaultDisplay().getHeight() / 3;
                // getHeight here still returns the height from before the new layout params take
                // effect.
                Logging.i("Mytag", "竖屏--播放器高度：" + mVallenoPlayer.getHeight());
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        playerHeight);
                mVallenoPlayer.setLayoutParams(linearParams);
                isFullScreen = false;
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                mVallenoPlayer.playerBackBtn.setVisibility(View.VISIBLE);
                videoName.setText(nowEpgTopic);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        0, 10f);
                mVallenoPlayer.setLayoutParams(linearParams);
                isFullScreen = true;
            }
            // Only video rooms hide the content area and the toolbar in landscape; text rooms keep
            // both visible.
            if (isVideoLiving) {
                if (contentLayout != null) {
                    if (orient == Configuration.ORIENTATION_PORTRAIT) {
                        contentLayout.setVisibility(View.VISIBLE);
                    } else {
                        contentLayout.setVisibility(View.GONE);
                    }

                }
                if (liveToolBar != null) {
                    if (orient == Configuration.ORIENTATION_PORTRAIT) {
                        liveToolBar.setVisibility(View.VISIBLE);
                    } else {
                        liveToolBar.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Setting flag lets pushVedioSucess pause the local player again. The Fsp callback is added
     * back, and the input bar is shown again only when the chat tab is selected.
     */
    @Override
    protected void onResume() {
        super.onResume();
        flag = true;
        FspHelper.addFpsCallBack(this);
        if (curSelectedFragmentPosition == 0) {
            mSmoothInputLayout.setVisibility(View.VISIBLE);
        }
        // Before the first fetch both entities are null, so the enter event is deferred and sent
        // by initViewPager once the tabs exist.
        if(officialLiveDataEntity == null && vipLiveEntity == null){
            isLiveListEnterMaiDian = true;
        }else{
            liveDetailEnterMaiDidan();
        }
        // Sent only once roomId is known. The first argument is OFFICIAL for official rooms
        // (liveType 1) and VIP for all others. The last argument is IN on resume and OUT on pause.
        if(!TextUtils.isEmpty(roomId)){
            if(liveType == 1){
                mHomeLiveLogic.notifyClientStateToServer(NotifyClientStateToServerRequest.ICategory.OFFICIAL,roomId,NotifyClientStateToServerRequest.IOperaCode.IN);
            }else{
                mHomeLiveLogic.notifyClientStateToServer(NotifyClientStateToServerRequest.ICategory.VIP,roomId,NotifyClientStateToServerRequest.IOperaCode.IN);
            }
        }
    }

    /**
     * Records enterTime for onPause and sends the enter event with the id of the official or VIP
     * entity chosen by liveType. If that entity is null no event is sent, but enterTime is still
     * reset.
     */
    private void liveDetailEnterMaiDidan(){
        enterTime = System.currentTimeMillis();
        HashMap enterMap = new HashMap();
        if(liveType == 1){
            if(officialLiveDataEntity != null){
                enterMap.put("liveId",""+officialLiveDataEntity.get_id());
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_Enter,enterMap,false);
            }
        }else{
            if(vipLiveEntity != null){
                enterMap.put("liveId",""+vipLiveEntity.get_id());
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_Enter,enterMap,false);
            }
        }
    }

    //页面是否处于前台
    private boolean flag = true;
    /**
     * Clearing flag stops a cast success from pausing the player while the screen is in the
     * background. The leave event is always sent; liveId is added only when a matching entity
     * exists. timeSpent is the difference from enterTime, for example enter at 1000 and leave at
     * 61000 gives "60000".
     */
    @Override
    protected void onPause() {
        super.onPause();
        flag = false;
        HashMap leaveMap = new HashMap();
        // An official room whose entity is still null falls through to the VIP branch, which adds
        // nothing while vipLiveEntity is also null.
        if(liveType == 1 && officialLiveDataEntity!= null){
            leaveMap.put("liveId",""+officialLiveDataEntity.get_id());
        }else if(vipLiveEntity != null){
            leaveMap.put("liveId",""+vipLiveEntity.get_id());
        }
        leaveTimeLong = (System.currentTimeMillis() - enterTime);
        leaveMap.put("timeSpent",""+leaveTimeLong);
        BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_Leave,leaveMap,false);
        if(!TextUtils.isEmpty(roomId)){
            if(liveType == 1){
                mHomeLiveLogic.notifyClientStateToServer(NotifyClientStateToServerRequest.ICategory.OFFICIAL,roomId,NotifyClientStateToServerRequest.IOperaCode.OUT);
            }else{
                mHomeLiveLogic.notifyClientStateToServer(NotifyClientStateToServerRequest.ICategory.VIP,roomId,NotifyClientStateToServerRequest.IOperaCode.OUT);
            }
        }
    }

    /**
     * setIntent makes later getIntent calls see the new intent, so parseIntentParam can take the
     * new room's parameters before initData fetches again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isOnNewIntent = true;
        setIntent(intent);
        //直播间间跳转参数
        parseIntentParam();
        initData();
    }

    /**
     * Closes any open floating video or picture window, since the room is now shown in full, then
     * puts the inflated content into the state layout in loading state until a fetch callback
     * switches it.
     */
    @SuppressWarnings("ResourceType")
    @Override
    public void initView() {
        initSuperSate();
        FspHelper.addFpsCallBack(this);
        if (FloatVideoWindow.getInstance(Utils.getContext()).isShowed) {
            FloatVideoWindow.getInstance(Utils.getContext()).close();
        }
        if (FloatPictureWindow.getInstance(Utils.getContext()).isShowed) {
            FloatPictureWindow.getInstance(Utils.getContext()).close();
        }

        mContentView = inflater.inflate(R.layout.activity_home_live_frame_layout, mStateLayout, false);

        mStateLayout.setContentView(mContentView)
                .initWithState(StateLayout.STATE_LOADING);

        contentLayout = (LinearLayout) findViewById(R.id.home_live_content_view);
        initContentLayout();
    }


    /**
     * Binds every view this activity uses, so it must run before initEvents and the fetch
     * callbacks. The 100-character LengthFilter matches the toast threshold in onTextChanged.
     */
    private void initContentLayout() {
        ll_vedio_contol = (LinearLayout) findViewById(R.id.ll_vedio_contol);
        mTab = (SlidingTabLayout) findViewById(R.id.tab_layout);
        paoMaDengTag = (ImageView) findViewById(R.id.pao_ma_deng_jiao);
        mViewPager = (UIViewPager) findViewById(R.id.live_view_pager);
        lineView = findViewById(R.id.home_live_advisor_line);
        liveTopicView = (LinearLayout) findViewById(R.id.live_topic_view);
        videoName = (UITextView) findViewById(R.id.now_play_epg_tv);
        liveToolBarBack = (LinearLayout) findViewById(R.id.live_tool_back);
        backImg = (ImageView) findViewById(R.id.live_toolbar_back_img);
        liveName = (UITextView) findViewById(R.id.live_advisor_name);
        liveToolBarFollow = (UITextView) findViewById(R.id.live_tool_follow);
        liveToolBarShare = (ImageView) findViewById(R.id.live_tool_share);
        liveToolBar = (LinearLayout) findViewById(R.id.live_toolbar);
        liveAdvisorView = (RelativeLayout) findViewById(R.id.live_advisor_view);
        advisorHeader = (UIImageView) findViewById(R.id.advisor_header);
        certificateNumber = (UITextView) findViewById(R.id.certificate_number);
        advisorIntro = (UITextView) findViewById(R.id.advisor_intro);
        liveTopic = (UITextView) findViewById(R.id.live_topic);
        popularity = (UITextView) findViewById(R.id.popularity_num);
        mSmoothInputLayout = (SmoothInputLayout) findViewById(R.id.smooth_input_layout);
        mChatEdt = (EditText) findViewById(R.id.input_edt);
        mChatEdt.setHint("发表观点");
        mChatEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        mPanelLayout = findViewById(R.id.sil_lyt_pane);
        mEmojiPanel = (EmoView) findViewById(R.id.emoji_panel);
        mPlusEmojiIV = (ImageView) findViewById(R.id.emoji_btn);
        mSmoothInputLayout.setInputView(mChatEdt);
        mSmoothInputLayout.setInputPane(mPanelLayout);
        mKeyboardStateWatcher = new KeyboardStateWatcher(findViewById(R.id.home_live_layout));
        mChatSendBtn = (UITextView) findViewById(R.id.send_btn);
        mInputBarLayout = findViewById(R.id.input_bar);
        mSeeTeacherLayout = findViewById(R.id.see_teacher_layout);
        mSeeTeacherIV = (ImageView) findViewById(R.id.see_teacher_iv);
        mSeeStateTV = (UITextView) findViewById(R.id.see_state_tv);

        mSeeTeacherLayout.setVisibility(View.VISIBLE);
        ll_content_xiong = (LinearLayout) findViewById(R.id.ll_content_xiong);
        //乐播
        InitLeboLogic.getInstance().initLebo(this);
        InitLeboLogic.getInstance().findDeviceOnly(this);
        //super父类的
        superInitView();
    }

    /**
     * Creates the screen wake lock and window manager handle and binds the player and its
     * brightness and volume overlays, then wires the player's cast buttons.
     */
    private void superInitView() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        this.mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, this.getClass().getSimpleName());
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mVallenoPlayer = (VallenoPlayer) mContentView.findViewById(R.id.home_live_player);
        mBrightnessBoxLayout = mContentView.findViewById(R.id.player_video_brightness_box);
        mVolumeBoxLayout = mContentView.findViewById(R.id.player_video_volume_box);
        mVolumeTV = (TextView) mContentView.findViewById(R.id.player_video_volume);
        mBrightnessTV = (TextView) mContentView.findViewById(R.id.player_video_brightness);
        mVolumeIcon = (ImageView)mContentView.findViewById(R.id.player_video_volume_icon);
        mBrightnessIcon = (ImageView)mContentView.findViewById(R.id.player_video_brightness_icon);
        // Tapping the cast icon shows the dialog in searching state first, then starts a search
        // whose result replaces that state in getTvList or getTvFail.
        mVallenoPlayer.setOnTouPingImgViewClickListener(new VallenoPlayer.OnTouPingImgViewClickListener() {
            @Override
            public void onTouPingImgViewClicked(View view) {
                if (allSelectTvDialog == null) {
                    allSelectTvDialog = new AllSelectTvDialog(HomeLiveActivity.this);
                }
                allSelectTvDialog.showSeacrchingUI();
                allSelectTvDialog.show(ll_content_xiong);
                Log.e("TagXiong", "投屏点击了");
                InitLeboLogic.getInstance().findDevice(HomeLiveActivity.this);
            }
        });
        //播放状态监听，和暂停退出监听
        mVallenoPlayer.setOnTouPingBtnClickListener(new VallenoPlayer.OnTouPingBtnClickListener() {
            // isPlay is flipped before the call, so the cast logic receives the new state; the
            // label then names the next action, for example "开始播放" after pausing.
            @Override
            public void onTouPingPlayOrPauseTvClicked(View view) {
                if (isPlay) {//true播放中
                    isPlay = false;
                    InitLeboLogic.getInstance().stopPlayVedioNoUi(isPlay);
                    mVallenoPlayer.setPlayOrPauseTvText("开始播放");
                } else {
                    isPlay = true;
                    InitLeboLogic.getInstance().stopPlayVedioNoUi(isPlay);
                    mVallenoPlayer.setPlayOrPauseTvText("暂停播放");
                }
            }

            // Leaving cast mode stops the push, removes the cast shade and restarts local playback
            // from liveUrl with this activity as the error listener.
            @Override
            public void onTouPingExitTvClicked(View view) {
                InitLeboLogic.getInstance().stopPushVedio();
                mVallenoPlayer.isShowTouPingShade(false);
                mVallenoPlayer.setVideoPath(liveUrl).setOnErrorListener(HomeLiveActivity.this).checkPlay();
            }
        });
    }

    /**
     * Reads roomId, serviceId, tabTitle, showIndex and liveType from the router entity and starts
     * the fetch. A missing router entity shows the error view; a NullPointerException thrown while
     * parsing, such as from null data, shows the empty view.
     */
    @Override
    public void initData() {
        super.initData();

        // Emoji size is 25dp converted to pixels for the current density.
        mEmoSize = DensityUtil.dip2px(mContext, 25.f);
        mEmojiPanel.initializeData(this);

        try {
            if (mRouterParamEntity != null) {
                LiveRouterParamJsonEntity mLiveRouterParamJsonEntity = ParseJackson.parseStringToObject(mRouterParamEntity.getData(), LiveRouterParamJsonEntity.class);
                roomId = mLiveRouterParamJsonEntity.getRoomId();
                serviceId = mLiveRouterParamJsonEntity.getServiceId();
                // The default parameter carries the room type as text, for example "1" for an
                // official room.
                liveType = Integer.parseInt(mRouterParamEntity.getDefaultParam());
                tabTitle = mLiveRouterParamJsonEntity.getTabTitle();
                showIndex = mLiveRouterParamJsonEntity.getShowIndex();
                Logging.i("Mytag", "接收到的roomId：" + roomId);
                Logging.i("Mytag", "接收到的serviceId：" + serviceId);
                Logging.i("Mytag", "接收到直播室类型：" + liveType);
                mHomeLiveLogic.fetchHomeLiveData(roomId, serviceId, liveType);
            } else {
                showErrorView();
            }
        } catch (NullPointerException e) {
            showEmptyView();
        }
    }

    /**
     * True only for a non-official room whose product is bought and not expired; for example
     * liveType 2 with isBuy 1 and isExpire 0 gives true, and isExpire 1 gives false.
     */
    private boolean isVIP() {
        return liveType != 1
                && vipLiveDataEntity != null
                && vipLiveDataEntity.getProduct_buy_status() != null
                && vipLiveDataEntity.getProduct_buy_status().getIsBuy() != 0
                && vipLiveDataEntity.getProduct_buy_status().getIsExpire() == 0;
    }

    /**
     * Wires the toolbar, the message-type popup, the player callbacks, the tab pager and the chat
     * input bar; it reads views bound in initContentLayout and must run after it.
     */
    @Override
    public void initEvents() {
        super.initEvents();

        liveToolBarBack.setOnClickListener(this);
        liveToolBarFollow.setOnClickListener(this);
        liveToolBarShare.setOnClickListener(this);

        //选择观看的消息类型
        mSeeTeacherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSeeTeacherIV.setImageResource(R.drawable.littleup_arrow);
                SeeMultiTypeMsgPopWindow mSeeMultiTypeMsgPopWindow = new SeeMultiTypeMsgPopWindow(mContext, LiveIMLogic.MSG_TYPE, new SeeMultiTypeMsgPopWindow.OnItemClickListener() {
                    @Override
                    public void onClickAll() {
                        mSeeStateTV.setText("看全部");
                        LiveIMLogic.getInstance().seeMultiTypeMsg(0);
                        mHomeLiveLogic.lookForWhatMaiDian(0,liveType,officialLiveDataEntity,vipLiveEntity);
                    }

                    @Override
                    public void onClickTeacher() {
                        mSeeStateTV.setText("看老师");
                        LiveIMLogic.getInstance().seeMultiTypeMsg(1);
                        mHomeLiveLogic.lookForWhatMaiDian(0,liveType,officialLiveDataEntity,vipLiveEntity);
                    }

                    @Override
                    public void onClickMe() {
                        // "看自己" requires sign-in. The jump uses SIGN_IN_REQUEST_CODE, so a
                        // successful sign-in refetches the room.
                        if (SignInLogic.getInstance().checkIfSignIn(null)) {
                            mSeeStateTV.setText("看自己");
                            LiveIMLogic.getInstance().seeMultiTypeMsg(2);
                            mHomeLiveLogic.lookForWhatMaiDian(0,liveType,officialLiveDataEntity,vipLiveEntity);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("signin_type_key", 16);
                            URLRouter.from(mContext)
                                    .requestCode(URLRouter.SIGN_IN_REQUEST_CODE)
                                    .params(bundle)
                                    .jump("ihayner://signin:3201");
                        }
                    }
                });

                mSeeMultiTypeMsgPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mSeeTeacherIV.setImageResource(R.drawable.littledown_arrow);
                    }
                });
                mSeeMultiTypeMsgPopWindow.showOnAnchor(mInputBarLayout, RelativePopupWindow.VerticalPosition.ABOVE, RelativePopupWindow.HorizontalPosition.ALIGN_LEFT);

            }
        });

        // The left tip button keeps playing over mobile data, and the VIP button jumps to index 1,
        // which is the VIP service tab in VIP rooms.
        mVallenoPlayer.setClickCallBackListener(new VallenoPlayer.OnTipMsgBtnClickCallBackListener() {
            @Override
            public void onLeftBtnClicked(View v) {
                //继续播放，并且不带播放时转菊花的特性(移动网络情况下)
                mVallenoPlayer.noAutoPause();
                mVallenoPlayer.setMobileNetworkTipVisibility(false);
            }

            @Override
            public void onOpenVipServiceBtnClicked(View v) {
                mViewPager.setCurrentItem(1);
            }
        });

        mVallenoPlayer.mSwitchScreenOrientation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenOrientationChanged();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // The input bar shows only on the chat tab at index 0; on other tabs the keyboard is
            // closed and the bar hidden. The analytics call always receives the title of tab 0,
            // whatever page was chosen.
            @Override
            public void onPageSelected(int position) {
                curSelectedFragmentPosition = position;
                mViewPager.setCurrentItem(position);
                if (position == 0) {
                    mSmoothInputLayout.setVisibility(View.VISIBLE);
                } else {
                    KeyBoardUtil.closeKeybord(mSmoothInputLayout, mContext);
                    mSmoothInputLayout.setVisibility(View.GONE);
                }

                setPaoMaDengVissibleState(position);

                String title = tabList.get(0).getTitle();
                mHomeLiveLogic.liveDetailTabButtonMaiDian(position,title,liveType,officialLiveDataEntity,vipLiveEntity);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        mChatEdt.addTextChangedListener(this);
        // Hides the message-type layout, returns the emoji button to keyboard mode and re-attaches
        // the keyboard listener that the emoji button may have detached. Returning false lets the
        // EditText still handle the touch for focus and cursor.
        mChatEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mSeeTeacherLayout.setVisibility(View.GONE);
                mPlusEmojiIV.setSelected(false);
                showInput();
                mKeyboardStateWatcher.addSoftKeyboardStateListener(mSoftKeyboardStateListener);
                mHomeLiveLogic.liveCommonMaiDian(BuriedKeyConfig.ZB_Detail_FBGD_Click,liveType,officialLiveDataEntity,vipLiveEntity);
                return false;
            }
        });


        // The keyboard listener is detached first, so the keyboard closing as the emoji pane opens
        // does not fire onSoftKeyboardClosed, which would close the pane again. Selected means the
        // emoji pane is showing, and a second tap returns to the keyboard.
        mPlusEmojiIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSeeTeacherLayout.setVisibility(View.GONE);
                mKeyboardStateWatcher.removeSoftKeyboardStateListener(mSoftKeyboardStateListener);
                if (mPlusEmojiIV.isSelected()) {
                    mPlusEmojiIV.setSelected(false);
                    showInput();
                    mKeyboardStateWatcher.addSoftKeyboardStateListener(mSoftKeyboardStateListener);
                    mHomeLiveLogic.liveCommonMaiDian(BuriedKeyConfig.ZB_Detail_BQ_Click,liveType,officialLiveDataEntity,vipLiveEntity);
                } else {
                    mPlusEmojiIV.setSelected(true);
                    showEmoji();
                }
            }
        });

        // Sends the current text to roomId on targetChannel with type 2 only when signed in;
        // otherwise it opens the same sign-in jump as the "看自己" choice.
        mChatSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                    @Override
                    public void onSignIn() {
                        mSendMsgLogic.sendText(roomId, targetChannel, mChatEdt.getText().toString(),2);
                        mSeeTeacherLayout.setVisibility(View.VISIBLE);
                        onHideInputbarAndKeyboard();
                    }

                    @Override
                    public void onNotSignIn() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("signin_type_key", 16);
                        URLRouter.from(mContext)
                                .requestCode(URLRouter.SIGN_IN_REQUEST_CODE)
                                .params(bundle)
                                .jump("ihayner://signin:3201");
                    }
                });

            }
        });

        // Built here and attached at the end of this method; the touch and emoji handlers above
        // attach and detach this same instance.
        mSoftKeyboardStateListener = new KeyboardStateWatcher.SoftKeyboardStateListener() {

            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                mSeeTeacherLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                mSeeTeacherLayout.setVisibility(View.VISIBLE);
                onHideInputbarAndKeyboard();
            }
        };
        mKeyboardStateWatcher.addSoftKeyboardStateListener(mSoftKeyboardStateListener);
    }

    /**
     * buyStatues 2 always hides paoMaDengTag; otherwise it shows only on tab 0 with at least one
     * golden stock or reference. For example buyStatues 0, position 0 and three golden stocks show
     * it, and position 1 hides it.
     */
    private void setPaoMaDengVissibleState(int position) {
        if (buyStatues == 2) {
            paoMaDengTag.setVisibility(View.GONE);
        } else {
            if (position == 0) {
                if ((goldenStocks != null && goldenStocks.size() != 0) || (references != null && references.size() != 0)) {
                    paoMaDengTag.setVisibility(View.VISIBLE);
                } else {
                    paoMaDengTag.setVisibility(View.GONE);
                }
            } else {
                paoMaDengTag.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Result 109 is always set. The player is released here only when no floating window is due to
     * take it over, which is when isShowSuspendedWindow is false.
     */
    @Override
    public void finish() {
        setResult(109, null);
        if (!isShowSuspendedWindow) {
            if (mVallenoPlayer != null) {
                mVallenoPlayer.noAutoPause();
                mVallenoPlayer.release();
            }
        }
        super.finish();
    }

    /**
     * Share and follow are ignored until a fetch has filled an entity; the back button goes
     * through showFloatWindow, which ends in finish on every path except when the overlay settings
     * are opened.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.live_tool_back) {
            //这里应该先开启悬浮框，之后再进行finish activity
            showFloatWindow();
        } else if (viewId == R.id.live_tool_share) {
            if (officialLiveDataEntity != null || vipLiveEntity != null) {
                share();
            }
        } else if (viewId == R.id.live_tool_follow) {
            if (officialLiveDataEntity != null || vipLiveEntity != null) {
                follow();
            }
        }
    }

    /**
     * Back and home both go through showFloatWindow first; the key event is then still passed to
     * the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            showFloatWindow();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Status 0 (not started) shows the text header without a topic and leaves the toolbar style as
     * it was. A non-zero status with type 0 shows a text live with its topic. Any other type
     * starts video from the RTMP URL and hides the advisor header.
     */
    @Override
    public void onFetchNiuLiveDataSuccess(OfficialLiveDataEntity result) {
        roomId = result.get_id();
        isOfficalLive = true;
        mAdvisorEntity = result.getAdvisor();
        officialLiveDataEntity = result;
        liveName.setText(mAdvisorEntity.getName());

        isFollow = result.getIs_follow() != 0;
        isVideoLiving = false;

        programGuides = result.getSchedule();

        mChannels = result.getChannels();

        // No break, so chatChannelId ends up as the last ref_type 2 channel; a null channel list
        // would throw here.
        for (Channels mChannel : mChannels) {
            if (mChannel.getRef_type() == 2) {
                chatChannelId = mChannel.get_id();
            }
        }

        if (result.getStatus() == 0) {

            initOfficialTextLive(false, result);
        } else {
            if (result.getType() == 0) {
                initOfficialTextLive(true, result);
                initLiveToolBarView(false);
            } else {
                mVallenoPlayer.setRenQiText("人气 " + result.getVisitor_count());
                initLiveToolBarView(true);
                mVallenoPlayer.initLiveViewData(true, result.getLessons_type());
                mVallenoPlayer.setVisibility(View.VISIBLE);
                nowEpgTopic = result.getTopic();
                videoName.setText(nowEpgTopic);
                isVideoLiving = true;
                liveAdvisorView.setVisibility(View.GONE);
                if (mVallenoPlayer.isVipTipViewShowed) {
                    mVallenoPlayer.showOrHideVipTipView(false, null, null);
                }

                liveUrl = result.getRtmp_url();
                Logging.i("HAHA", "官方直播地址：" + liveUrl);
                mVallenoPlayer.setVideoPath(liveUrl)
                        .setOnErrorListener(this)
                        .checkPlay();

            }
        }
        initViewPager();
    }

    /**
     * Shared by the not-started and text-live official states: it hides the player and shows the
     * advisor header without a certificate number, with the topic row only while live.
     */
    private void initOfficialTextLive(boolean isInLiving, OfficialLiveDataEntity result) {
        if (isInLiving) {
            liveTopicView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            liveTopic.setText("直播主题：" + result.getTopic());
        } else {
            liveTopicView.setVisibility(View.GONE);
            lineView.setVisibility(View.INVISIBLE);
        }
        mVallenoPlayer.setVisibility(View.GONE);
        liveAdvisorView.setVisibility(View.VISIBLE);
        advisorHeader.setImageByURL(mAdvisorEntity.getAvatar());
        certificateNumber.setVisibility(View.GONE);
        advisorIntro.setText(mAdvisorEntity.getIntro());
        String visitorCount = String.valueOf(result.getVisitor_count());
        popularity.setText("人气：" + visitorCount);
    }

    /**
     * Fills the VIP fields, maps purchase status to canChronography and vipLiveYes, chooses text
     * or video mode as the official callback does, then rebuilds the tabs and sets paoMaDengTag
     * for the current page.
     */
    @Override
    public void onFetchHomeLiveDataSuccess(VIPLiveDataEntity result) {

        roomId = result.getWeb_live().get_id();
        isOfficalLive = false;
        vipLiveDataEntity = result;
        mAdvisorEntity = result.getAdvisor();
        vipLiveEntity = result.getWeb_live();
        advisor=result.getAdvisor();
        lessonsType = vipLiveEntity.getLessons_type();
        liveName.setText(mAdvisorEntity.getName());

        isFollow = result.getIs_follow() != 0;
        buyStatues = result.getBuy_status();

        if (vipLiveEntity != null) {
            mChannels = vipLiveEntity.getChannels();
            for (Channels mChannel : mChannels) {
                if (mChannel.getRef_type() == 2) {
                    chatChannelId = mChannel.get_id();
                }
            }
        }

        // isBuy 0 gives canChronography true and vipLiveYes false; isBuy 1 and unexpired gives
        // false and true; isBuy 1 and expired gives true and false. Any other isBuy value leaves
        // both unchanged.
        if (result.getProduct_buy_status().getIsBuy() == 0) {//未购买
            canChronography = true;    //未购买，进行跑马灯动画
            vipLiveYes = false;
        } else if (result.getProduct_buy_status().getIsBuy() == 1) { //已购买

            if (result.getProduct_buy_status().getIsExpire() == 0) {
                canChronography = false;
                vipLiveYes = true;  //服务生效
            } else {
                vipLiveYes = false;
                canChronography = true; //服务已经过期
            }
        }

        isVideoLiving = false;

        if (vipLiveEntity.getStatus() == 0) {
            Logging.i("Mytag", "未开始直播");
            initVipTextLive(false, result);
        } else {
            if (vipLiveEntity.getType() == 0) {
                initVipTextLive(true, result);
                initLiveToolBarView(false);
            } else {
                initLiveToolBarView(true);
                mVallenoPlayer.setRenQiText("人气 " + vipLiveEntity.getVisitor_count());
                mVallenoPlayer.initLiveViewData(true, lessonsType);
                mVallenoPlayer.setVisibility(View.VISIBLE);
                nowEpgTopic = vipLiveEntity.getTopic();
                videoName.setText(nowEpgTopic);
                isVideoLiving = true;
                liveAdvisorView.setVisibility(View.GONE);
                if (mVallenoPlayer.isVipTipViewShowed) {
                    mVallenoPlayer.showOrHideVipTipView(false, null, null);
                }
                liveUrl = vipLiveEntity.getLive_rtmp_url();
                Logging.i("Mytag", "vip直播地址：" + liveUrl);
                mVallenoPlayer.setVideoPath(liveUrl)
                        .setOnErrorListener(this)
                        .checkPlay();
            }
        }
        // Assigned before initViewPager, which copies these lists into the chat tab parameters.
        goldenStocks = result.getGolden_stock();
        references = result.getReport();

        initViewPager();
        setPaoMaDengVissibleState(mViewPager.getCurrentItem());
    }

    /**
     * VIP counterpart of initOfficialTextLive, which also shows the advisor's certificate number.
     */
    private void initVipTextLive(boolean isInLiving, VIPLiveDataEntity result) {
        if (isInLiving) {
            liveTopicView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            liveTopic.setText("直播主题：" + result.getWeb_live().getTopic());
        } else {
            liveTopicView.setVisibility(View.GONE);
            lineView.setVisibility(View.INVISIBLE);
        }
        mVallenoPlayer.setVisibility(View.GONE);
        liveAdvisorView.setVisibility(View.VISIBLE);
        advisorHeader.setImageByURL(mAdvisorEntity.getAvatar());
        certificateNumber.setVisibility(View.VISIBLE);
        certificateNumber.setText("证书编号：" + mAdvisorEntity.getQcer());
        advisorIntro.setText(mAdvisorEntity.getIntro());
        String visitorCount = String.valueOf(result.getWeb_live().getVisitor_count());
        popularity.setText("人气：" + visitorCount);
    }

    /**
     * Video mode uses a white bar with black icons; text mode uses a dark bar with white icons.
     */
    private void initLiveToolBarView(boolean isInVideoLiving) {
        if (isInVideoLiving) {
            Logging.i("Mytag", "视频直播中--");
            liveToolBar.setBackgroundColor(getResources().getColor(R.color.white));
            backImg.setImageResource(R.drawable.back_btn_black);
            liveName.setTextColor(getResources().getColor(R.color.black));
            liveToolBarShare.setImageResource(R.drawable.share_black);
        } else {
            Logging.i("Mytag", "图文直播中--");
            liveToolBar.setBackgroundColor(Color.parseColor("#31384C"));
            backImg.setImageResource(R.drawable.back_btn_white);
            liveName.setTextColor(getResources().getColor(R.color.white));
            liveToolBarShare.setImageResource(R.drawable.share_white);
        }
    }

    /**
     * The message is kept in a field because smartIdentifyError takes no argument and compares
     * errorMsg against known texts.
     */
    @Override
    public void onFetchHomeLiveDataFailed(String errorMsg) {
        this.errorMsg = errorMsg;
        smartIdentifyError();
    }

    /**
     * FollowLogic.sFollowHashMap gets the new state under the advisor id, and the toolbar button
     * is redrawn.
     */
    @Override
    public void onFollowSuccess() {
        ToastUtils.showShortToast(mContext, "关注成功");
        FollowLogic.sFollowHashMap.put(mAdvisorEntity.get_id(), true);
        isFollow = true;
        setIsFollow();
    }

    @Override
    public void onFollowFailed(String errorMsg) {
        ToastUtils.showShortToast(mContext, errorMsg);
    }

    @Override
    public void onUnFollowSuccess() {
        ToastUtils.showShortToast(mContext, "取消关注成功");
        FollowLogic.sFollowHashMap.put(mAdvisorEntity.get_id(), false);
        isFollow = false;
        setIsFollow();
    }

    @Override
    public void onUnFollowFailed(String errorMsg) {
        ToastUtils.showShortToast(mContext, errorMsg);
    }

    private void setIsFollow() {
        Logging.i("Mytag", "关注状态：" + isFollow);
        if (isFollow) {
            liveToolBarFollow.setText("已关注");
            liveToolBarFollow.setBackgroundResource(R.drawable.live_tool_followed_shape);
        } else {
            liveToolBarFollow.setText("关注");
            liveToolBarFollow.setBackgroundResource(R.drawable.live_tool_follow_shape);
        }
    }

    /**
     * When online, the timeout message shows the error view, "没有数据" shows the empty view and any
     * other text is shown as a tip; when offline the network error view is shown. Clearing
     * isShowSuspendedWindow makes back finish directly and release the player.
     */
    @Override
    protected void smartIdentifyError() {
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
        isShowSuspendedWindow = false;
    }

    /**
     * Resets the message filter, creates new fragments, fills one Bundle with the parameters for
     * all of them and installs a new adapter. It then applies showIndex, any deferred rotation,
     * tabTitle and any deferred enter event, in that order.
     */
    private void initViewPager() {
        //VIP 类型显示 看老师，普通是看全部
        if (isVIP()) {
            mSeeStateTV.setText("看老师");
            LiveIMLogic.getInstance().seeMultiTypeMsg(1);
        } else {
            mSeeStateTV.setText("看全部");
            LiveIMLogic.getInstance().seeMultiTypeMsg(0);
        }

        tabList = new ArrayList<>();

        setIsFollow();

        LiveIMFragment live = new LiveIMFragment();   //直播

        LiveVideoPlaybackFragment videoPlayback = new LiveVideoPlaybackFragment();  //视频

        ProgramGuidesFragment programGuidesFragment = new ProgramGuidesFragment();  //节目单

        LiveVipFragment vipFragment = new LiveVipFragment();    //vip服务
        LiveIMParam liveIMParam = null;
        //所有标签页共用同一个参数Bundle
        Bundle params = new Bundle();

        // Official rooms use the first ref_type 2 channel. VIP rooms use ref_type 16 when the
        // service is active and ref_type 2 otherwise, dropping golden stocks and references when
        // buyStatues is 2. If no channel matches, liveIMParam stays null and targetChannel keeps
        // its previous value.
        if (liveType == 1) {
            if (mChannels != null) {
                for (Channels mChannel : mChannels) {
                    if (mChannel.getRef_type() == 2) {
                        targetChannel = mChannel.get_id();

                        liveIMParam = new LiveIMParam(goldenStocks, references, mChannel.get_id(), roomId);

                        break;
                    }
                }
            }
        } else {
            if (mChannels != null) {
                if (vipLiveYes) {
                    for (Channels mChannel : mChannels) {
                        if (mChannel.getRef_type() == 16) {
                            targetChannel = mChannel.get_id();

                            if (buyStatues == 2) {
                                liveIMParam = new LiveIMParam(null, null, mChannel.get_id(), roomId);
                            } else {
                                liveIMParam = new LiveIMParam(goldenStocks, references, mChannel.get_id(), roomId, lessonsType);
                            }

                            break;
                        }
                    }
                } else {
                    for (Channels mChannel : mChannels) {
                        if (mChannel.getRef_type() == 2) {
                            targetChannel = mChannel.get_id();

                            if (buyStatues == 2) {
                                liveIMParam = new LiveIMParam(null, null, mChannel.get_id(), roomId);
                            } else {
                                liveIMParam = new LiveIMParam(goldenStocks, references, mChannel.get_id(), roomId, lessonsType);
                            }

                            break;
                        }
                    }
                }
            }
        }

        params.putSerializable("LiveIMParam", liveIMParam);
        Logging.i("Mytag", "聊天频道id：" + (liveIMParam != null ? liveIMParam.getmChannelID() : null));
        live.setArguments(params);

        params.putInt("live_type_key", liveType);
        params.putString("live_room_id_key", roomId);
        params.putString("live_vip_service_id_key", serviceId);
        videoPlayback.setArguments(params);

        // The chat tab reads "VIP直播" only in a VIP room where canChronography is false; for
        // example a bought, unexpired VIP service gives "VIP直播", and an expired one gives "直播".
        if (!canChronography) {
            if (isOfficalLive) {
                tabList.add(live.enableLazyLoad().setTitle("直播"));
            } else {
                tabList.add(live.enableLazyLoad().setTitle("VIP直播"));
            }
        } else {
            tabList.add(live.enableLazyLoad().setTitle("直播"));
        }
        tabList.add(videoPlayback.enableLazyLoad().setTitle("视频回放"));

        // Inserted at index 1, so the video playback tab moves to the last position.
        if (liveType == 1) {
            params.putString("live_program_guides_key", programGuides);
            programGuidesFragment.setArguments(params);
            tabList.add(1, programGuidesFragment.enableLazyLoad().setTitle("节目单"));
        } else {
            params.putString("advisor_name_key", mAdvisorEntity.getName());
            params.putSerializable("live_product_price_entity_key", vipLiveDataEntity.getProduct_price());
            params.putSerializable("vip_service_buy_statues_key", vipLiveDataEntity.getProduct_buy_status());
            vipFragment.setArguments(params);
            tabList.add(1, vipFragment.enableLazyLoad().setTitle("VIP服务"));
        }

        // A NullPointerException thrown during finishUpdate is logged and swallowed.
        mFragmentPagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabList.get(position);
            }

            @Override
            public int getCount() {
                return tabList != null ? tabList.size() : tabList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabList.get(position).getTitle();
            }

            @Override
            public void finishUpdate(ViewGroup container) {
                try {
                    super.finishUpdate(container);
                } catch (NullPointerException e) {
                    Logging.d("Mytag", "Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
                }
            }
        };

        mViewPager.setAdapter(mFragmentPagerAdapter);
        // Keeps every page alive, three in all, so switching tabs does not rebuild fragments.
        mViewPager.setOffscreenPageLimit(tabList.size());
        mTab.setViewPager(mViewPager);
        // An out-of-range showIndex, such as -1 or 3 with three tabs, is ignored.
        if (showIndex >= 0 && showIndex < tabList.size()) {
            mViewPager.setCurrentItem(showIndex);
        }
        showContentView();
        // From here on, leaving the room offers a floating window instead of finishing directly.
        isShowSuspendedWindow = true;
        if (needChandedConfiguration && configurationNeverChanged) {
            screenOrientationChanged();
        }
        // Runs after showIndex, so a matching tabTitle wins over it.
        if (tabTitle != null)
            selectTab();

        //当从直播列表进入直播间时，在页面出来并且tabs赋值之后 再调用该方法进行埋点
        if (isLiveListEnterMaiDian) {
            liveDetailEnterMaiDidan();
        }
    }

    /**
     * Builds the share data from the entity that matches liveType; if it is still null, it shows a
     * retry or network toast instead. Official URLs carry typeid and chat_channel_id, and VIP URLs
     * also carry serviceid. Each platform choice sends its own analytics event, except Weibo.
     */
    private void share() {

        if (liveType == 1) {
            if (officialLiveDataEntity == null) {
                if (NetworkUtils.isConnected(mContext)) {
                    ToastUtils.showToastByTime(mContext, "分享失败，请重试");
                } else {
                    ToastUtils.showToastByTime(mContext, "网络异常");
                }
                return;

            }
            shareTitle = officialLiveDataEntity.getTitle();
            shareDescription = officialLiveDataEntity.getExplain();
            shareUrl = VallenoCommonApiConstants.API_SHARE_LIVE_URL + "?typeid=" + roomId + "&chat_channel_id=" + chatChannelId ;

            HashMap shareMap = new HashMap();
            if(officialLiveDataEntity != null){
                shareMap.put("liveId",""+officialLiveDataEntity.get_id());
            }
            BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_Share_Click,shareMap,false);
        } else {
            if (vipLiveEntity == null) {
                if (NetworkUtils.isConnected(mContext)) {
                    ToastUtils.showToastByTime(mContext, "分享失败，请重试");
                } else {
                    ToastUtils.showToastByTime(mContext, "网络异常");
                }
                return;
            }
            shareTitle = vipLiveEntity.getTitle();
            shareDescription = vipLiveEntity.getExplain();
            shareUrl = VallenoCommonApiConstants.API_SHARE_LIVE_URL + "?chat_channel_id=" + chatChannelId + "&serviceid=" + serviceId + "&typeid=" + roomId;

            HashMap shareMap = new HashMap();
            shareMap.put("liveId",""+vipLiveEntity.get_id());
            BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_Share_Click,shareMap,false);
        }

        // The thumbnail is taken from the same entity that the null check above covered.
        ShareSDKUtils.getInstance().initShareData(shareTitle, shareDescription,
                liveType == 1 ? officialLiveDataEntity.getThumbnail() : vipLiveEntity.getThumbnail(),
                shareUrl, "示例直播", shareUrl, shareUrl);
        ShareSDKUtils.getInstance().setShareCallback(new ShareSDKUtils.ShareCallback() {
            @Override
            public void shareSuccess(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShortToast(mContext, getResources().getString(R.string.share_success));
            }

            @Override
            public void shareError(Platform platform, int i, Throwable throwable) {
                Logging.i("----------MyLogging", "分享错误" + throwable);
                ToastUtils.showShortToast(mContext, getResources().getString(R.string.share_error));
            }

            @Override
            public void shareCancel(Platform platform, int i) {
                ToastUtils.showShortToast(mContext, getResources().getString(R.string.share_cancel));
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_Share_QX_Click,null,false);
            }
        });
        new SharePopupWindow((Activity) mContext).setShareToPlatformListener(new SharePopupWindow.ShareToPlatformListener() {
            @Override
            public void shareToWechat() {
                ShareSDKUtils.getInstance().shareWeChat(mContext);
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_Share_WX_Click,null,false);
            }

            @Override
            public void shareToWeChatCircle() {
                ShareSDKUtils.getInstance().shareWeChatCircle(mContext);
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_Share_PYQ_Click,null,false);
            }

            @Override
            public void shareToSina() {
                // Without a valid Weibo client, a separate share activity is opened instead of the
                // direct share call.
                Platform sina = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (!sina.isClientValid()) {
                    Logging.i("----------MyLogging", "开启SinaShareActivity============");
                    UIHelper.startActivity((Activity) mContext, SinaShareActivity.class);
                } else {
                    ShareSDKUtils.getInstance().shareSina(mContext);
                }
            }

            @Override
            public void shareToQQ() {
                ShareSDKUtils.getInstance().shareQQ(mContext);
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_Share_QQ_Click,null,false);
            }

            @Override
            public void shareToQQZone() {
                ShareSDKUtils.getInstance().shareQZone(mContext);
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_Share_QQKJ_Click,null,false);
            }
        }).showPopupWindow();
    }


    /**
     * Calls unfollow or follow depending on isFollow, but the button and isFollow change only in
     * the success callbacks. liveId is added to the event only when liveType is 1 or 2 and the
     * matching entity exists.
     */
    private void follow() {
        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
            @Override
            public void onSignIn() {
                if (isFollow) {
                    mFollowLogic.unfollow(mAdvisorEntity.get_id());

                    HashMap cancelFollowMap = new HashMap();
                    if(liveType == 2 && vipLiveEntity != null){
                        cancelFollowMap.put("liveId",""+vipLiveEntity.get_id());
                    }else if(liveType == 1&&officialLiveDataEntity != null){
                        cancelFollowMap.put("liveId",""+officialLiveDataEntity.get_id());
                    }
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_YGZ_Click,cancelFollowMap,false);
                } else {
                    mFollowLogic.follow(mAdvisorEntity.get_id());

                    HashMap followMap = new HashMap();
                    if(liveType == 2 && vipLiveEntity != null){
                        followMap.put("liveId",""+vipLiveEntity.get_id());
                    }else if(liveType == 1&&officialLiveDataEntity != null){
                        followMap.put("liveId",""+officialLiveDataEntity.get_id());
                    }
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_GZ_Click,followMap,false);
                }
            }

            @Override
            public void onNotSignIn() {
                Bundle bundle = new Bundle();
                bundle.putInt("signin_type_key", 16);
                URLRouter.from(mContext)
                        .requestCode(URLRouter.SIGN_IN_REQUEST_CODE)
                        .params(bundle)
                        .jump("ihayner://signin:3201");
            }
        });
    }

    /**
     * Runs afterTextChanged on the current text, so the send button style matches any text already
     * typed.
     */
    private void showInput() {
        mPlusEmojiIV.setImageResource(R.drawable.biaoqing);
        mSmoothInputLayout.showKeyboard();
        afterTextChanged(mChatEdt.getText());
    }

    private void showEmoji() {
        mPlusEmojiIV.setImageResource(R.drawable.keyboard_new);
        mEmojiPanel.setVisibility(View.VISIBLE);
        mSmoothInputLayout.showInputPane(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * With the 100-character LengthFilter, the toast appears when the text reaches its maximum,
     * for example on typing the 100th character.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() >= 100) {
            ToastUtils.showShortToast(mContext, "最多只能输入100字哦！");
        }
    }

    /**
     * A non-empty field gets the selected send-button background, and an empty field gets the
     * plain one.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            mChatSendBtn.setBackgroundResource(R.drawable.common_6px_corners_select_bg);
        } else {
            mChatSendBtn.setBackgroundResource(R.drawable.common_6px_corners_bg);
        }
    }

    /**
     * A matching down and up pair of DEL key events makes the EditText delete as if the key were
     * pressed.
     */
    @Override
    public void onDeleteButtonClick() {
        mChatEdt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        mChatEdt.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    @Override
    public void onEmoAddMoreClick() {

    }

    /**
     * Inserts the emoji text at the cursor with an ImageSpan drawn over it, then moves the cursor
     * past it.
     */
    @Override
    public void onNormalEmoClick(String emo, int resId) {
        Editable editable = mChatEdt.getText();
        int index = mChatEdt.getSelectionEnd();
        SpannableStringBuilder builder = new SpannableStringBuilder(emo);
        Drawable d = getResources().getDrawable(resId);
        int w, h;
        w = d.getIntrinsicWidth();
        h = d.getIntrinsicHeight();
        Logging.i("cui_", "表情宽：" + w);
        Logging.i("cui_", "表情高：" + h);
        if (w > 60) {
            w = d.getIntrinsicWidth();
            h = d.getIntrinsicHeight();
        } else if (h > 60) {
            w = d.getIntrinsicWidth();
            h = d.getIntrinsicHeight();
        }
        // The intrinsic size is divided by 3 and then converted from dp to pixels; for example a
        // 75 px wide drawable becomes 25dp, which is 75 px at density 3.
        w = DensityUtil.dip2px(mContext, (float) w / 3);
        h = DensityUtil.dip2px(mContext, (float) h / 3);

        d.setBounds(0, 0, w, h);
        ImageSpan span = new ImageSpan(d);
        builder.setSpan(span, 0, emo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A cursor before the end inserts the emoji; a cursor at the end appends it.
        if (index < mChatEdt.length()) {
            editable.insert(index, builder);
        } else {
            editable.append(builder);
        }
        mChatEdt.setSelection(index + emo.length());
    }

    @Override
    public void onCustomEmoClick(String group_id, String emo_name) {

    }

    @Override
    public void onHideInputbarAndKeyboard() {
        mSmoothInputLayout.closeInputPane();
        mSmoothInputLayout.closeKeyboard(true);
    }

    /**
     * Only the label returns to "看全部"; the filter set in LiveIMLogic is not reset here.
     */
    @Override
    public void onSendTextSuccess() {
        mChatEdt.setText(null);
        mSeeStateTV.setText("看全部");
    }

    @Override
    public void onSendTextFailed(String errorMsg) {
        ToastUtils.showShortToast(mContext, errorMsg);
    }

    /**
     * Reloads with the last known roomId, serviceId and liveType, so a failed first fetch can be
     * retried from the error view.
     */
    @Override
    public View.OnClickListener onReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHomeLiveLogic.fetchHomeLiveData(roomId, serviceId, liveType);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SIGN_IN_REQUEST_CODE is the sign-in jump used in this class; result 105 refetches the
        // room. For request 107, result 104 with a paid flag, or 105 with a sign-in flag,
        // refreshes. The result is then always passed on to the tab at index 1.
        switch (requestCode) {
            case URLRouter.SIGN_IN_REQUEST_CODE:
                //登录页返回
                if (resultCode == 105) {
                    mHomeLiveLogic.fetchHomeLiveData(roomId, serviceId, liveType);
                }
                break;

            case 107:
                if (resultCode == 104) {
                    // For request 107 with result 104 or 105, data and its extras must be present.
                    boolean isPaid = data.getExtras().getBoolean("is_product_purchase_result_key");
                    if (isPaid) {
                        refreshHomePage();
                    }
                } else if (resultCode == 105) {
                    boolean isSuccessLogin = data.getExtras().getBoolean("is_sign_in_success_key");
                    if (isSuccessLogin) {
                        refreshHomePage();
                    }
                }
                try {
                    // Any exception from forwarding, for example before the pager has been built,
                    // is printed and ignored.
                    mFragmentPagerAdapter.getItem(1).onActivityResult(requestCode, resultCode, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        //从视频回放返回
        if(resultCode == 108){
            // Checked for every request code; the tab title comes from the returned intent, so
            // data must be non-null when the result is 108.
            Logging.i("Mytag", "onActivityResult,回到视频回放tab页");
            tabTitle = data.getStringExtra("live_vip_tab_title_key");
            selectTab();
        }
    }

    /**
     * Selects the VIP tab on the current tabList at once; because tabTitle stays "VIP服务", the
     * rebuilt pager after the refetch selects it again.
     */
    private void refreshHomePage() {
        mHomeLiveLogic.fetchHomeLiveData(roomId, serviceId, liveType);
        tabTitle = "VIP服务";
        selectTab();
    }

    /**
     * Moves to the first tab whose title equals tabTitle; no match leaves the page unchanged.
     * tabTitle must be non-null.
     */
    private void selectTab() {
        Logging.i("Mytag", "tabTitle-->" + tabTitle);
        Logging.i("pusher", "tabTitle-->" + tabTitle);
        for (int i = 0; i < tabList.size(); i++) {
            if (tabTitle.equals(tabList.get(i).getTitle())) {
                mViewPager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * Renames the chat tab at index 0; notifyDataSetChanged makes the tab strip pick up the new
     * title.
     */
    @Override
    public void setLiveTabName(String title) {
        Logging.i("Mytag", "设置title");
        tabList.get(0).setTitle(title);
        mFragmentPagerAdapter.notifyDataSetChanged();
    }

    /**
     * For -1004 the player checks the network: no network calls onDisConnect, Wi-Fi shows the play
     * error view, and any other network shows the mobile-data tip. Codes -10019, -110 and -10007
     * are only logged, while -10004 and unknown codes show the play error view. Every code returns
     * true.
     */
    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {

        Logging.i("code--","onError----i:"+what);
        switch (what) {
            case -1004:
                Logging.i("code--","IO error !");
                NetworkUtils.NetworkType mCurrentNetWorkType = mVallenoPlayer.refreNetworkType();
                if (mCurrentNetWorkType == NetworkUtils.NetworkType.NETWORK_WIFI  || mCurrentNetWorkType == NetworkUtils.NetworkType.NETWORK_NO) {
                    if (mCurrentNetWorkType == NetworkUtils.NetworkType.NETWORK_NO) {
                        mVallenoPlayer.onDisConnect();
                    } else {
                        mVallenoPlayer.hidenAllState();
                        mVallenoPlayer.isShowPlayErrorView(true);
                    }
                } else {
                    mVallenoPlayer.setMobileNetworkTipVisibility(true);
                }
                break;

            case -10019:
                Logging.i("code--","Invalid URL !");

                break;

            case -110:
                Logging.i("code--","Connection timeout !");

                break;

            case -10007:
                Logging.i("code--","Connection refused !");

                break;

            case -10004:
                Logging.i("code--","Stream disconnected !");
                mVallenoPlayer.hidenAllState();
                mVallenoPlayer.isShowPlayErrorView(true);
                break;

            default:
                Logging.i("code--","unknown error !");
                mVallenoPlayer.hidenAllState();
                mVallenoPlayer.isShowPlayErrorView(true);
                break;
        }

        return true;
    }


    @Override
    public void onPaoMaDengClicked(String paoMaDengContent) {
        // The clicked content is used as the tab title to select.
        Logging.i("Mytag", "设置选中VIP服务tab标签");
        tabTitle = paoMaDengContent;
        selectTab();
    }


    @Override
    public void onFpsFailed(int erroCode, String msg) {

    }


    /**
     * Refetches the room, selects the VIP tab and forwards a result of 1000/1000 with null data to
     * the fragment at index 1.
     */
    @Override
    public void onBuyComplete() {
        refreshHomePage();
        mFragmentPagerAdapter.getItem(1).onActivityResult(1000, 1000, null);
    }

    @Override
    public void realAuthCallBack(int auth_sate) {

    }

    @Override
    public void riskEvaluationCallBack(String riskName, int risk_score) {

    }

    /**
     * Removes the Fsp callback added in initView and onResume and clears the popup reference held
     * by the room logic.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logging.i("Mytag", "onDestroy");
        FspHelper.removeFspCallback();
        mHomeLiveLogic.fspPoupouWindow = null;
    }

    /**
     * Before the room has loaded, back just finishes. When overlay management applies and
     * permission is granted, the floating window is shown; without permission, the explanation
     * dialog appears only while the stored count is 0. Declining stores 1 and finishes, confirming
     * opens the overlay settings without finishing, and later visits with count 1 just finish.
     */
    private void showFloatWindow() {
        if (isShowSuspendedWindow) {
            if (SettingsCompat.getInstance().manageDrawOverlays(mContext,false)) {
                if (SettingsCompat.getInstance().canDrawOverlays(this)) {
                    showFloat();
                } else {
                    Logging.i("Mytag", "未授权，申请权限");
                    int time = CacheFactory.getInstance().buildNoDataCaCheHelper().getIntBySP("float_permission_time_key");
                    if (time == 0) {
                        PermissionManager.getInstance().showConfirmDialog(mContext, "直播小窗功能已上线，小窗播放一键返回，打开悬浮窗权限即可享受！",
                                new PermissionManager.OnConfirmResult() {
                                    @Override
                                    public void confirmResult(boolean confirm) {
                                        if (confirm) {
                                            SettingsCompat.getInstance().manageDrawOverlays(mContext,true);
                                        } else {
                                            CacheFactory.getInstance().buildNoDataCaCheHelper().putIntBySP("float_permission_time_key", 1);
                                            finish();
                                        }
                                    }
                                });
                    } else {
                        finish();
                    }
                }
            } else {
                showFloat();
            }
        } else {
            finish();
        }
    }

    /**
     * A video room gets a floating video window only while the player is playing; otherwise both
     * flags are cleared so finish releases the player. Both windows receive roomId, serviceId and
     * liveType through the shared FloatWindow instance. finish runs on every path, including after
     * an exception.
     */
    private void showFloat(){
        try {
            if (isVideoLiving) {
                if (mVallenoPlayer.isPlaying()) {
                    Logging.i("Mytag", "创建视频悬浮窗");
                    isShowingFloatWindow = true;
                    FloatVideoWindow floatVideoWindow = FloatVideoWindow.getInstance(Utils.getContext());
                    FloatWindow.getInstance(Utils.getContext()).mRoomId = roomId;
                    FloatWindow.getInstance(Utils.getContext()).mServiceId = serviceId;
                    FloatWindow.getInstance(Utils.getContext()).mLiveType = liveType;
                    floatVideoWindow.setLayout(R.layout.float_video_layout);
                    floatVideoWindow.setLiveUrl(liveUrl);
                    floatVideoWindow.show();
                } else {
                    isShowingFloatWindow = false;
                    isShowSuspendedWindow = false;
                }

            } else {
                Logging.i("Mytag", "创建图文悬浮窗");
                FloatPictureWindow floatPictureWindow = FloatPictureWindow.getInstance(Utils.getContext());
                FloatWindow.getInstance(Utils.getContext()).mRoomId = roomId;
                FloatWindow.getInstance(Utils.getContext()).mServiceId = serviceId;
                FloatWindow.getInstance(Utils.getContext()).mLiveType = liveType;
                floatPictureWindow.setLayout(R.layout.float_picture_layout);
                floatPictureWindow.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logging.e("Mytag", e.getClass().getName() + "--异常：" + e.getMessage());
        }
        finish();
    }

    public void onGoldenStockPMDClicked() {

        // liveId is added only for VIP rooms with a loaded entity.
        HashMap goldenMap = new HashMap();
        if(vipLiveEntity != null){
            goldenMap.put("liveId",""+vipLiveEntity.get_id());
        }
        BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_KCJG_Click,goldenMap,false);
    }

    public void liveFragmentCommonMaiDian(String eventId){
        mHomeLiveLogic.liveCommonMaiDian(eventId,liveType,officialLiveDataEntity,vipLiveEntity);
    }

    public void liveVipEnterOrderDetailMaiDian(HashMap map,String eventId){
        mHomeLiveLogic.liveVipEnterOrderDetailMaiDian(map,eventId,vipLiveEntity);
    }


    //乐播回调
    @Override
    public void getTvList(List<CastDeviceInfo> list) {
        // A non-empty list fills the dialog and gives it liveUrl for pushing; an empty or null
        // list goes to the no-device state through getTvFail.
        Log.e("TagXiong","搜索到设备回调");
        if(list != null && list.size() != 0){
            if (allSelectTvDialog == null) {
                allSelectTvDialog = new AllSelectTvDialog(this);
            }
            allSelectTvDialog.setList(list);
            allSelectTvDialog.showHaveTvUI();
            allSelectTvDialog.setLiveUrl(liveUrl);

        }else {
            getTvFail();
        }

    }
    @Override
    public void linkTvSucess() {
    }

    @Override
    public void getTvFail() {
        // Creates the dialog if neither the cast button nor a previous callback has done so, then
        // shows its no-device state.
        Log.e("TagXiong","未搜索到设备回调");
        if (allSelectTvDialog == null) {
            allSelectTvDialog = new AllSelectTvDialog(this);
        }
        allSelectTvDialog.showNOTvUi();

    }

    @Override
    public void pushVedioSucess() {
        // The local player is paused and covered by the cast shade only while the screen is in the
        // foreground, as tracked by flag.
        if(flag){
            mVallenoPlayer.pause();//投屏成功后暂停当前播放器
            mVallenoPlayer.isShowTouPingShade(true);
        }
    }

}
