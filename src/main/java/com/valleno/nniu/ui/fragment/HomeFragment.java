/*
 * Drives the app's home screen: a refreshable list box whose rows are drawn by view binders chosen
 * by item class, plus a fading top bar, buttons and several overlays. The fragment subscribes to
 * banner, home, red-packet and splash controllers in addObserver, asks them to load on
 * pull-to-refresh, and receives list items, unread counts, banner results, prompt data and
 * red-packet data through the observer callbacks. Once home data is shown, startAppAnim plays a
 * two-part Lottie robot intro guarded by a shared-preferences flag, and the end of that intro
 * leads to the red-packet request and allows the gold-stock prompt. Lifecycle hooks start and stop
 * the home polling task and headline flipping, and log enter and leave analytics events with the
 * time spent.
 */
package com.valleno.nniu.ui.fragment;

import android.animation.Animator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.eldevio.uibox.adapter.BoxAdapter;
import com.eldevio.uibox.api.OnRefreshListener;
import com.eldevio.uibox.api.ScrollAlphaChangeListener;
import com.eldevio.uibox.widget.UIBox;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringChain;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.SharedPreferencesHelper;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.anim.AnimationUtils;
import com.valleno.baseplatform.coreui.banner.BannerData;
import com.valleno.baseplatform.coreui.banner.BannersBean;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.chat.ui.im.RobotActivity;
import com.valleno.common.nniu.core.mvc.controller.ImageSwitcherLogic;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.core.mvc.observer.ImageSwitcherObserver;
import com.valleno.common.nniu.coreui.fragment.BaseFragment;
import com.valleno.common.nniu.coreui.mvc.controller.PushLogic;
import com.valleno.common.nniu.domain.CommonBottomTitleData;
import com.valleno.common.nniu.domain.CommonMiddleTitleData;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.common.nniu.domain.SpaceData;
import com.valleno.common.nniu.viewbinder.BannerViewBinder;
import com.valleno.common.nniu.viewbinder.CommonBottomTitleViewBinder;
import com.valleno.common.nniu.viewbinder.CommonMiddleTitleViewBinder;
import com.valleno.common.nniu.viewbinder.SpaceViewBinder;
import com.valleno.common.nniu.viewbinder.StrategyTitleViewBinder;
import com.valleno.domain.dto.ImageSwitcherResultEntity;
import com.valleno.domain.dto.live.live2.LiveListEntity;
import com.valleno.domain.dto.live.live2.LiveRouterParamJsonEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.domain.HongBaoResultEntity;
import com.valleno.nniu.domain.home.ExchangeAnotherData;
import com.valleno.nniu.domain.home.HomeAnimResult;
import com.valleno.nniu.domain.home.HomeHeadlineList;
import com.valleno.nniu.domain.home.HomeLiangHuaJinGuListItem;
import com.valleno.nniu.domain.home.HomeNiuRenShuoListItem;
import com.valleno.nniu.domain.home.HomeQingXuZhiShuChart;
import com.valleno.nniu.domain.home.HomeQingXuZhiShuListItem;
import com.valleno.nniu.domain.home.HomeZhiXuanZuHeListItem;
import com.sz.strategy.domain.OperateList;
import com.valleno.nniu.domain.home.Quant;
import com.valleno.nniu.domain.home.UnReadMsgResultEntity;
import com.valleno.nniu.mvc.controller.HomeHeadlineLogic;
import com.valleno.nniu.mvc.controller.HomeLogic;
import com.valleno.nniu.mvc.controller.HongBaoLogic;
import com.valleno.nniu.mvc.controller.SplashLogic;
import com.valleno.nniu.mvc.observer.HomeObserver;
import com.valleno.nniu.mvc.observer.HongBaoObserver;
import com.valleno.nniu.mvc.observer.SplashObserver;
import com.valleno.nniu.ui.activity.OnlineServiceActivity;
import com.valleno.nniu.ui.adapter.viewbinder.ExchangeAnotherViewBinder;
import com.valleno.nniu.ui.adapter.viewbinder.HomeANiuClassAdViewBinder;
import com.valleno.nniu.ui.adapter.viewbinder.HomeBigTypeViewBinder;
import com.valleno.nniu.ui.adapter.viewbinder.HomeHeadlineViewBinder;
import com.valleno.nniu.ui.adapter.viewbinder.HomeLiangHuaJinGuListItemViewBinder;
import com.valleno.nniu.ui.adapter.viewbinder.HomeNiuRenShuoViewBinder;
import com.valleno.nniu.ui.adapter.viewbinder.HomeQingXuZhiShuChartViewBinder2;
import com.valleno.nniu.ui.adapter.viewbinder.HomeQingXuZhiShuListItemViewBinder;
import com.valleno.nniu.ui.adapter.viewbinder.HomeStrategyZunXiangCaoPanViewBinder;
import com.valleno.nniu.ui.adapter.viewbinder.HomeZhiXuanZuHeListItemViewBinder;
import com.valleno.nniu.ui.adapter.viewbinder.StrategyLiangHuaJinGuViewBinder2;
import com.valleno.nniu.ui.widget.HongBaoPopupWindow;
import com.valleno.nniu.ui.widget.SplashManager;
import com.valleno.nniulive.adapter.viewbinder.LiveListViewBinder;
import com.jalrovel.activity.SearchActivity;
import com.sz.strategy.domain.BigTypeData;

import java.util.HashMap;
import java.util.List;

/**
 * The callbacks of all four observer interfaces arrive from singleton controllers, except banner
 * results, which come from this fragment's own ImageSwitcherLogic instance.
 */
@SuppressWarnings("ALL")
public class HomeFragment extends BaseFragment implements HomeObserver, ImageSwitcherObserver,HongBaoObserver,SplashObserver {

    private UIBox mUIBox;
    private BoxAdapter mBoxAdapter;


    /**
     * Cleared at the end of the first onResume, so only later resumes fetch the unread count and
     * restart the polling task.
     */
    private boolean isFirstRequest = true;

    private View mTopbarLayout;
    private View mTopSearchLayout;
    /**
     * Scroll distance over which the top bar's background alpha changes. It starts as the raw
     * value 173 and initData replaces it with 173 dp in pixels, for example about 519 at a density
     * of 3.0.
     */
    private static int ALPhA_HEIGHT = 173;
    private View mOnlineServiceBtn;
    private ImageView mUnReadMsgIV;

    /**
     * Unlike the other controllers, this one is an instance owned by the fragment, so it is
     * registered and unregistered on its own.
     */
    private ImageSwitcherLogic mBannerLogic = new ImageSwitcherLogic();
    // 表示是否使用缓存数据
    private boolean isUseCacheData = true;

    private View mRobotView;
    /**
     * Shared-preferences key; once it is true, the robot intro is not played again and the robot
     * is shown directly.
     */
    public static final String HOME_ANIM_OPNENED = "home_anim_opnened";
    /**
     * Read from preferences in initView and set true when the second intro animation ends. It
     * gates both the gold-stock prompt and the direct red-packet request.
     */
    private boolean isOpened = false;
    private LottieAnimationView mNniuAnim1;
    private LottieAnimationView mNniuAnim2;
    private LottieAnimationView mGoldStockAnimView;
    private UIImageView mGoldBullIV;
    private FrameLayout mAnimLayout;
    private LinearLayout mCloseLayout;
    private TextView mAnimText;
    /**
     * Created lazily on the first onShowHongBao and reused after that.
     */
    HongBaoPopupWindow mHongBaoPopupWindow;

    /**
     * Kept in a field so its animation flag can be switched off for full refreshes and on for
     * partial exchanges.
     */
    private LiveListViewBinder mListViewBinder;
    /*****
     * 埋点数据
     */
    private long enterTime;
    /**
     * Milliseconds between the last onResume and this onPause, sent with the leave event.
     */
    private long leaveTimeLong;

    /**
     * Each subscription lets a controller call back into this fragment; removeObserver must
     * unregister the same four so no callback reaches a detached fragment.
     */
    @Override
    public void addObserver() {
        super.addObserver();
        mBannerLogic.addObserver(this);

        HomeLogic.getInstance().addObserver(this);

        HongBaoLogic.getInstance().addObserver(this);

        SplashLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        mBannerLogic.removeObserver(this);

        HomeLogic.getInstance().removeObserver(this);

        HongBaoLogic.getInstance().removeObserver(this);

        SplashLogic.getInstance().removeObserver(this);
    }


    @Override
    public final boolean enableStateLayout() {
        return true;
    }

    @Override
    public int getContentViewLayoutId() {
        // Only the outer status layout is inflated from this id; the real home layout is placed
        // inside it in initView.
        return R.layout.common_status_layout;
    }

    /**
     * The home layout is set into the state layout first, so the later findViewById calls on
     * contentView can reach the home views.
     */
    @Override
    public void initView(View contentView) {
        super.initView(contentView);

        View view = inflater.inflate(R.layout.fragment_home, mStateLayout, false);
        mStateLayout.setContentView(view);


        mUIBox = (UIBox) contentView.findViewById(R.id.home_ui_box);
        // Load-more is off because the whole home list arrives in one refresh.
        mUIBox.enableLoadMore(false);
        mTopbarLayout = contentView.findViewById(R.id.top_bar_layout);

        mTopSearchLayout = contentView.findViewById(R.id.top_search_layout);
        mOnlineServiceBtn = contentView.findViewById(R.id.online_btn);
        mUnReadMsgIV = (ImageView) contentView.findViewById(R.id.unread_msg_iv);

        // The screen stays in the loading state until onFetchHomeSuccess shows the content or a
        // failure on an empty list shows the error state.
        mStateLayout.initWithState(StateLayout.STATE_LOADING);


        // 启动动画的布局控件
        mRobotView = contentView.findViewById(R.id.niu_robot);
        // Read before any playback so startAppAnim can decide between playing the intro and
        // showing the robot directly.
        isOpened = SharedPreferencesHelper.getInstance(mContext).getBoolean(HOME_ANIM_OPNENED, false);
        mNniuAnim1 = (LottieAnimationView) contentView.findViewById(R.id.animation_view);
        mNniuAnim2 = (LottieAnimationView) contentView.findViewById(R.id.animation_view2);
        mGoldStockAnimView= (LottieAnimationView) contentView.findViewById(R.id.gold_stock_anim_view);
        mAnimLayout = (FrameLayout) contentView.findViewById(R.id.anim_layout);
        mCloseLayout = (LinearLayout) contentView.findViewById(R.id.close_linearlayout);
        mAnimText= (TextView) contentView.findViewById(R.id.anim_content);
        mGoldBullIV= (UIImageView) contentView.findViewById(R.id.gold_stock_bull_iv);
        // The gold-stock Lottie view takes its images from the images folder and is set to run
        // once without looping.
        mGoldStockAnimView.setImageAssetsFolder("images/");
        mGoldStockAnimView.setAnimation("bottom_gold_stock_data.json");
        mGoldStockAnimView.loop(false);

    }

    /**
     * The hidden flag is forwarded to the home controller each time the fragment is shown or
     * hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //在此处刷新逻辑
        HomeLogic.getInstance().setRefresh(hidden);
    }

    @Override
    public void initData() {
        super.initData();

        // Converted here rather than in the field initializer because mContext is needed for the
        // density.
        ALPhA_HEIGHT = DensityUtil.dip2px(mContext, 173);

        // requestServer is reached only through the refresh listener set in initEvents, so the
        // first home load depends on this call.
        mUIBox.setRefreshing();
    }

    /**
     * Logs the enter event and remembers the time for onPause. From the second resume on, it
     * refreshes the unread badge and restarts the polling task that onPause stops, then handles
     * any pending push jump.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 埋点-首页-进入
        enterTime=System.currentTimeMillis();
        BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_Enter, null, false);

         //M层轮询
        if (!isFirstRequest) {
            HomeLogic.getInstance().fetchUnReadMsgByYunXin();

            HomeLogic.getInstance().startTask();
        }
        isFirstRequest = false;
        //推送业务，判断是否需要进行跳转
        Logging.i("pusher", "判断要不要进入跳转逻辑" + PushLogic.getInstance().pushMsg);
        // A jump is attempted only when the push controller holds a message.
        if (PushLogic.getInstance().pushMsg != null) PushLogic.getInstance().pushJumpOperation();
    }

    /**
     * Logs the time spent as a string; for example, a resume at 10000 ms and a pause at 25000 ms
     * send "15000".
     */
    @Override
    public void onPause() {
        super.onPause();
        // 埋点-首页-离开
        leaveTimeLong= System.currentTimeMillis()-enterTime;

        HashMap<String,String> params=new HashMap<String, String>();
        params.put("timeSpent",leaveTimeLong+"");

        BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_Leave, params, false);

        // Paired with the startTask calls in onResume and the red-packet paths, so polling runs
        // only while the screen is resumed.
        HomeLogic.getInstance().stopTask();
    }


    /**
     * Shows the bull image with a Fresco controller that autoplays its animation, then springs it
     * into place. The chain holds one spring that starts at 1080 and ends at 0, so the image moves
     * from 1080 px below its position up to rest with a bounce.
     */
    private void bullAnim() {
        mGoldBullIV.setVisibility(View.VISIBLE);

        //获取ImageView上 的动画背景
        DraweeController mDraweeController = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true)
                .setUri( Uri.parse("res://" + mContext.getPackageName() + "/2130837693"))
                .build();
        mGoldBullIV.setController(mDraweeController);

        SpringChain springChain = SpringChain.create();
        springChain.addSpring(new SimpleSpringListener(){
            @Override
            public void onSpringUpdate(Spring spring) {
                mGoldBullIV.setTranslationY((float) spring.getCurrentValue());
            }
        });


        // Sets the start value on every spring in the chain; here the chain has a single spring.
        List<Spring> springs = springChain.getAllSprings();
        for (int i = 0; i < springs.size(); i++) {
            springs.get(i).setCurrentValue(1080);
        }

        // 跳动
        springChain.setControlSpringIndex(0).getControlSpring().setEndValue(0);
    }

    /**
     * Each item class in the lists from onFetchHomeSuccess and onExchangeAnother is drawn by the
     * binder registered for it here.
     */
    @Override
    public void initAdapter() {
        super.initAdapter();
        // This binder is the instance whose animation flag is toggled in onFetchHomeSuccess and
        // onExchangeAnother.
        mListViewBinder = new LiveListViewBinder();
        mBoxAdapter = mUIBox.getBoxAdapter();
        mBoxAdapter.register(BannersBean.class, new BannerViewBinder())//首页轮播图
                .register(BigTypeData.class, new HomeBigTypeViewBinder()) // 九宫格业务类型
                .register(HomeHeadlineList.class, new HomeHeadlineViewBinder()) // 轮播图下的头条
                .register(CommonTitleData.class, new StrategyTitleViewBinder())
                .register(CommonBottomTitleData.class, new CommonBottomTitleViewBinder())
                .register(SpaceData.class, new SpaceViewBinder())
                .register(BannerData.class, new HomeANiuClassAdViewBinder()) // 牛班级广告
                .register(LiveListEntity.class, mListViewBinder)
                .register(ExchangeAnotherData.class, new ExchangeAnotherViewBinder()) // 换一换
                .register(HomeZhiXuanZuHeListItem.class,new HomeZhiXuanZuHeListItemViewBinder()) // 定制组合
                .register(HomeLiangHuaJinGuListItem.class,new HomeLiangHuaJinGuListItemViewBinder())
                .register(HomeQingXuZhiShuChart.class, new HomeQingXuZhiShuChartViewBinder2()) // 青玄指数
                .register(HomeQingXuZhiShuListItem.NewsBean.class, new HomeQingXuZhiShuListItemViewBinder()) // 青玄指数新闻
                .register(HomeNiuRenShuoListItem.class, new HomeNiuRenShuoViewBinder()) // 牛人说滚动新闻
                .register(OperateList.class,new HomeStrategyZunXiangCaoPanViewBinder(1))
                .register(Quant.class, new StrategyLiangHuaJinGuViewBinder2()) // 首页 量化金股榜
                .register(CommonMiddleTitleData.class, new CommonMiddleTitleViewBinder());




    }

    @Override
    public void initEvents() {
        super.initEvents();

        // Every pull-to-refresh, and every setRefreshing call, goes through requestServer.
        mUIBox.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestServer();
            }
        });

        mUIBox.setScrollAlphaChangeListener(new ScrollAlphaChangeListener() {
            @Override
            public void onAlphaChange(int alpha) {
                // The alpha comes from the box's scroll tracking, which is limited by
                // setLimitHeight, and is applied to the top bar's background drawable.
                mTopbarLayout.getBackground().setAlpha(alpha);
            }

            @Override
            public int setLimitHeight() {
                return ALPhA_HEIGHT;
            }
        });


        // Does nothing until a prompt result has been kept. Otherwise it hides the prompt, wraps
        // the item id and vip service id as JSON inside a RouterParamEntity, and jumps to the live
        // route with that entity serialized into the query.
        mAnimLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterParamEntity entity = new RouterParamEntity();
                if(homeAnimResult == null || homeAnimResult.getData() == null) return;

                // 埋点-首页-金股提示
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_JGTS_Click, null, false);

                mAnimLayout.setVisibility(View.GONE);
                clearGoldStockAnim();

                LiveRouterParamJsonEntity paramJsonEntity = new LiveRouterParamJsonEntity(homeAnimResult.getData().getId(), homeAnimResult.getData().getVip_service_id());
                entity.setData(ParseJackson.parseObjectToLightString(paramJsonEntity));
                entity.setDefaultParam("2");
                String url = "ihayner://homelive:10060?param=" + ParseJackson.parseObjectToLightString(entity);

                Logging.i("Mytag", "url:" + url);
                URLRouter.from(mContext).requestCode(109).jump(url);
            }
        });

        mTopSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startActivity((Activity) mContext, SearchActivity.class);

                // 埋点-首页-搜索
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_SSK_Click, null, false);
            }
        });

        mOnlineServiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 埋点-首页-在线客服
                UIHelper.startActivity((Activity) mContext, OnlineServiceActivity.class);
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_XX_Click, null, false);
            }
        });
        mRobotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIHelper.startActivity(getActivity(),RobotActivity.class);
                // 埋点-首页-机器人
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_JQR_Click, null, false);
            }
        });

        // The two intro animations are chained: the end of the first hides it and starts the
        // second, which startAppAnim configured but did not play.
        mNniuAnim1.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mNniuAnim1.setVisibility(View.GONE);
                mNniuAnim2.setVisibility(View.VISIBLE);
                mNniuAnim2.playAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        mNniuAnim2.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mNniuAnim2.setVisibility(View.GONE);
                mRobotView.setVisibility(View.VISIBLE);
                // Setting the flag here allows later gold-stock prompts; the red-packet request
                // then follows the end of the intro.
                isOpened = true;
                HongBaoLogic.getInstance().requestHongBaoFromServer(mContext);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        mCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAnim();
            }
        });


    }

    /**
     * The cache flag is applied to both controllers before fetching. The first call passes true
     * and clears it, so only the first refresh may use cached data and later refreshes pass false.
     */
    private void requestServer() {
        mBannerLogic.setUseCache(isUseCacheData);
        HomeLogic.getInstance().setUseCache(isUseCacheData);

        mBannerLogic.fetchDataFromServer(1);
        HomeLogic.getInstance().fetchHomeData(getActivity());
        HomeLogic.getInstance().fetchUnReadMsgByYunXin();

        // 只请求一次缓存
        if (isUseCacheData) {
            isUseCacheData = false;
        }

    }

    /**
     * Makes the prompt layout visible and sets its slide-in animation.
     */
    private void scrollToUpAnim(View view) {
        mAnimLayout.setVisibility(View.VISIBLE);
        mAnimLayout.setAnimation(AnimationUtils.moveToViewLocation());
    }

    /**
     * The layout is hidden only when the slide-down animation ends, so the movement stays visible.
     */
    private void closeAnim() {
        clearGoldStockAnim();
        mAnimLayout.startAnimation(AnimationUtils.moveToViewBottom(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mAnimLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));
    }

    /**
     * Exceptions are printed and swallowed, so callers go on to hide or animate the layout.
     */
    private void clearGoldStockAnim(){
        try{
            mGoldStockAnimView.clearAnimation();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * A full refresh turns off the live binder's animation, replaces all items, ends the refresh
     * indicator and shows the content. Then, 500 ms later, it tries startAppAnim.
     */
    @Override
    public void onFetchHomeSuccess(List<Object> items) {
        Logging.d("QingQingBook", "onFetchHomeSuccess-------首页数据获取成功---------");
        mListViewBinder.setIsShowAnima(false);
        mBoxAdapter.refresh(items);

        mUIBox.onRefreshComplete();

        // Needed because onShownHome can call startAppAnim before any data has arrived.
        isShownHomeData = true;

        showContentView();

        mUIBox.postDelayed(new Runnable() {
            @Override
            public void run() {
                startAppAnim();
            }
        }, 500);


    }

    private boolean isShownHomeData = false;
    /**
     * Called from both onFetchHomeSuccess and onShownHome, and does nothing until home data is
     * shown. If the splash allows the home page, the API level is 21 or higher and the intro has
     * not run, the intro plays. Otherwise, if it already ran, the robot appears and red packets
     * are requested. For example, on API 19 with no intro yet, neither branch runs and the robot
     * stays hidden.
     */
    private void startAppAnim() {
        if(isShownHomeData) {
            // Splash
            if (SplashManager.shouldShowHomePage
                    // 机器人动画
                    && Build.VERSION.SDK_INT >= 21 && !isOpened) {
                mNniuAnim1.setImageAssetsFolder("images/");
                mNniuAnim1.setAnimation("data.json");
                mNniuAnim1.loop(false);
                // Only the first animation is started; the second is configured here and started
                // by the first one's end listener.
                mNniuAnim1.playAnimation();

                mNniuAnim2.setImageAssetsFolder("images/");
                mNniuAnim2.setAnimation("data2.json");
                mNniuAnim2.loop(false);
                // The flag is stored when the intro starts, while isOpened in memory only turns
                // true when the second animation ends.
                SharedPreferencesHelper.getInstance(mContext).putBoolean(HOME_ANIM_OPNENED, true);

            } else if (isOpened) {
                // 机器人已经显现
                HongBaoLogic.getInstance().requestHongBaoFromServer(mContext);
                mRobotView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFetchHomeFailed(String msg) {
        // With nothing on screen, the error state is shown so the user can reload; otherwise the
        // existing items stay and only a toast appears.
        if (mBoxAdapter.getItemCount() == 0) {
            smartIdentifyError();
        } else {
            ToastUtils.showShortToast(mContext, msg);
        }
    }

    @Override
    public void onFetchBannerDataSuccess(ImageSwitcherResultEntity result) {
        // Banner results are not shown directly but handed to the home controller.
        HomeLogic.getInstance().setBannerData(result);
    }

    @Override
    public void onFetchBannerDataFailed(String msg) {
    }

    @Override
    public void onFetchUnReadMsgSuccess(UnReadMsgResultEntity.UnReadMsgData unReadMsgData) {
        // Any count above zero switches the icon to the unread badge, and zero restores the plain
        // message icon.
        if (unReadMsgData.getUnread() > 0) {
            mUnReadMsgIV.setImageResource(R.drawable.msg_unread);
        } else {
            mUnReadMsgIV.setImageResource(R.drawable.icon_message);
        }
    }

    @Override
    public void onExchangeAnother(List<Object> items, int position) {
        mListViewBinder.setIsShowAnima(true);
        mBoxAdapter.notifyBoxItemRangeChanged(position, items);
    }

    /**
     * Set only when a prompt is actually shown, and read by the prompt's click handler.
     */
    private HomeAnimResult homeAnimResult;
    @Override
    public void getAnimInfoSuccess(HomeAnimResult homeAnimResult) {
        animGoldStock(homeAnimResult);

    }
    private void animGoldStock(HomeAnimResult result){
        // The gold stock prompt needs the robot intro already done, non-empty content and a home
        // page that may be shown. Only an answer that shows is kept, so a later poll without data
        // leaves the shown prompt its live. The 100 ms delay lets the layout settle before the
        // slide-up.
        if(isOpened && result.getData()!=null && !TextUtils.isEmpty(result.getData().getContent())&&SplashManager.shouldShowHomePage){
            homeAnimResult = result;
            mAnimLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAnimText.setText(homeAnimResult.getData().getContent());
                    mAnimLayout.setVisibility(View.VISIBLE);
                    bullAnim();
                    scrollToUpAnim(mAnimLayout);
                }
            }, 100);

        }
    }

    @Override
    public void getAnimInfoFailed() {

    }

    @Override
    public View.OnClickListener onReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                mUIBox.setRefreshing();
            }
        };
    }

    @Override
    public void onShowHongBao(Bitmap bitmapHead,final HongBaoResultEntity.HongBaoData hongBaoData) {
        if (mHongBaoPopupWindow == null) {
            mHongBaoPopupWindow = new HongBaoPopupWindow(getActivity(),bitmapHead,hongBaoData);
            mHongBaoPopupWindow.setOnDismissListener(new HongBaoPopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    HomeLogic.getInstance().startTask();
                }
            });
        }
        // Only the first call that passes the splash check decides, because the static flag is set
        // at the end whatever the outcome.
        if (!HongBaoLogic.hasShownHongBao&&SplashManager.shouldShowHomePage) {
            // The popup needs the fragment visible, no popup already showing and a pop_type of 0.
            if (isVisible() && !mHongBaoPopupWindow.isShowing() && hongBaoData.getPop_type()==0) {
                // A user_type of 0 shows to everyone, 1 only to signed-in users and 2 only to
                // signed-out users; any other value only restarts the task.
                if (hongBaoData.getUser_type()==0) {
                    showHongBao(hongBaoData);
                }else if(hongBaoData.getUser_type()==1){
                    SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                        @Override
                        public void onSignIn() {
                            showHongBao(hongBaoData);
                        }

                        @Override
                        public void onNotSignIn() {
                            HomeLogic.getInstance().startTask();
                        }
                    });
                }else if (hongBaoData.getUser_type()==2){
                    SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                        @Override
                        public void onSignIn() {
                            HomeLogic.getInstance().startTask();
                        }

                        @Override
                        public void onNotSignIn() {
                            showHongBao(hongBaoData);
                        }
                    });
                }else{
                    HomeLogic.getInstance().startTask();
                }
            }else{
                HomeLogic.getInstance().startTask();
            }
            // Set before the asynchronous sign-in check answers, so a second call cannot show the
            // popup again in the meantime.
            HongBaoLogic.hasShownHongBao=true;
        }
    }
    /**
     * Counts the shows per red-packet id in preferences; for id 42, the key
     * "hong_bao_show_count42" goes from 0 to 1 on the first show.
     */
    private void showHongBao(HongBaoResultEntity.HongBaoData hongBaoData){
        int showCount=SharedPreferencesHelper.getInstance(mContext).getInt("hong_bao_show_count"+hongBaoData.getId(),0);
        SharedPreferencesHelper.getInstance(mContext).putInt("hong_bao_show_count"+hongBaoData.getId(),showCount+1);
        mHongBaoPopupWindow.showPopupWindow();
    }

    @Override
    public void onShowHongBaoFeedback() {

    }

    @Override
    public void onShowHongBaoFailed() {
        HomeLogic.getInstance().startTask();
    }

    @Override
    public void onShownHome() {
        startAppAnim();
    }

    @Override
    public void onStart() {
        // Headline flipping runs only between onStart and onStop.
        super.onStart();

        HomeHeadlineLogic.getInstance().fireStartFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();

        HomeHeadlineLogic.getInstance().fireStopFlipping();
    }
}
