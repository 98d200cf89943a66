/*
 * Shows the detail screen for one stock or index: a price snapshot header, a minute chart, a
 * candlestick chart with switchable cycles and lower indicators, five-level quote and trade-detail
 * pages, and a pager of news and data pages. getcode turns the incoming code into an
 * exchange-prefixed string and a numeric id; the init helpers build the views, and initData builds
 * the snapshot, minute and history requests that StockDetailLogic sends. Results come back through
 * the StockDetailObserver methods, which fill the header, charts and pages. Snapshot values are
 * cached in fields and merged into the newest candle by setTheLastOneKline, so the live bar
 * follows the current price. The iszbg flag, from IsZbg.testzs, switches almost every layout
 * between the index and stock variants.
 */
package com.jalrovel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.fragment.BaseAppFragment;
import com.valleno.baseplatform.coreui.tablayout.SlidingTabLayout;
import com.valleno.baseplatform.coreui.util.StatusBarUtil;
import com.valleno.common.nniu.core.mvc.controller.DiagnosisStockLogic;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.core.mvc.controller.TransactionLogic;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dao.gen.SNListDao;
import com.valleno.domain.dto.quation.OptionStock;
import com.valleno.domain.dto.quation.SNList;
import com.jalrovel.constants.HQConstants;
import com.jalrovel.fragment.CaiWuFragment;
import com.jalrovel.fragment.CaiWuFragmentNew;
import com.jalrovel.fragment.F10FragmentNew;
import com.jalrovel.fragment.GongGaoFragment;
import com.jalrovel.fragment.MingXiFragment;
import com.jalrovel.fragment.WuDangFragment;
import com.jalrovel.fragment.XinWenFragment;
import com.jalrovel.fragment.YanBaoFragment;
import com.jalrovel.fragment.YaoWenFragment;
import com.jalrovel.fragment.ZhiZhenDaPanFragment;
import com.jalrovel.fragment.ZiJinFragment;
import com.jalrovel.hq.R;
import com.jalrovel.indicators.CPKX;
import com.jalrovel.indicators.FHPG;
import com.jalrovel.indicators.Indicator;
import com.jalrovel.indicators.Kline;
import com.jalrovel.indicators.MA;
import com.jalrovel.indicators.VOL;
import com.jalrovel.indicators.ZJQS;
import com.jalrovel.lintener.ItemClickListener;
import com.jalrovel.lintener.ItemMoveListener;
import com.jalrovel.model.PopTypeData;
import com.jalrovel.model.PowerModel;
import com.valleno.chat.modal.SnapInfo;
import com.jalrovel.model.StaticData;
import com.jalrovel.model.local.CandleData;
import com.jalrovel.model.local.FenShiData;
import com.jalrovel.model.local.FenShiEntity;
import com.jalrovel.model.request.sz.FenShiRequest;
import com.jalrovel.model.request.sz.HistroyKlineRequest;
import com.jalrovel.model.request.sz.SnapRequest;
import com.jalrovel.model.sz.FenHong;
import com.jalrovel.model.sz.Offer;
import com.jalrovel.model.sz.ZiJinQuShiData;
import com.jalrovel.mvc.controller.StockDetailLogic;
import com.jalrovel.mvc.observer.StockDetailObserver;
import com.jalrovel.times.view.FenShiView;
import com.jalrovel.times.view.KlineView;
import com.jalrovel.times.view.ScrollScaleView;
import com.jalrovel.util.AStockDaoUtils;
import com.jalrovel.util.DaoUtils;
import com.jalrovel.util.IsZbg;
import com.jalrovel.util.ServerUrl;
import com.jalrovel.util.UIHelper;
import com.jalrovel.views.ChildViewPager;
import com.jalrovel.views.FenShiDetailLayout;
import com.jalrovel.views.KlineDetailLayout;
import com.jalrovel.views.MyScrollView;
import com.jalrovel.views.SnapWindow;
import com.jalrovel.views.TimeWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are assigned by the init helpers that initView calls, and the observer callbacks
 * write to them, so those helpers must have run before any result is delivered to this screen.
 */
public class StockDetailActivity extends BaseActivity implements StockDetailObserver {

    /**
     * Intent extra key read by getcode; when the extra is present it overrides the code taken from
     * the router parameter.
     */
    public static final String CODE = "code";
    private LinearLayout linearLayout;
    private RelativeLayout choiceLayout;
    /**
     * Index of the selected bottom pager page, updated in onPageSelected; the scroll-to-bottom
     * listeners compare it with 0 and 5 to decide whether the news page or the report page should
     * load more.
     */
    private int tabPosition = 0;
    private boolean isvisible = true;
    private boolean isvisible1 = true;
    /**
     * Two tab strips drive the same pager: fragmentTabLayout sits in the content,
     * fragmentTabLayout1 inside botom_tablayout, which the scroll listener shows once the content
     * has scrolled to the footer.
     */
    private SlidingTabLayout fragmentTabLayout;
    private SlidingTabLayout fragmentTabLayout1;
    private LinearLayout rightLayout;

    //底部工具栏
    private LinearLayout ll_market_tool;
    /**
     * ll_stock_tool and ll_market_tool are alternative bottom toolbars; initBottomLayout shows
     * exactly one of them, chosen from the stored security type of the code, when a record for the
     * code exists.
     */
    private LinearLayout ll_stock_tool;
    private LinearLayout ll_buy_stock;
    private LinearLayout ll_sell_stock;
    private LinearLayout ll_diagnosis_stock;
    private LinearLayout ll_option_stock;
    private ImageView iv_add_market_v220;
    private ImageView iv_add_stock_v220;
    private TextView tv_add_market_v220;
    private TextView tv_add_stock_v220;
    private RelativeLayout rl_tool;

    /**
     * Created only in the stock branch of initFragment, so for an index it stays null (or keeps an
     * earlier instance), which is why getZiJin checks it before use.
     */
    private ZiJinFragment ziJinFragment;
    /**
     * Previous close in price units, written by setKuaiZhao from each snapshot and copied into the
     * minute data, the trade-detail page and the live candle in setTheLastOneKline.
     */
    private float preClose;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_stock_detail3;
    }

    @Override
    public void addObserver() {
        // Takes the shared logic instance and registers this activity as its observer;
        // removeObserver detaches the same instance, so the two calls must stay paired.
        stockDetailLogic = StockDetailLogic.getInstance(this);
        stockDetailLogic.addObserver(this);
    }

    @Override
    public void removeObserver() {
        stockDetailLogic.removeObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logging.e("StockDetailLogic", "onResume");
        // Each return to the foreground reloads all data and restarts the logic's task; onPause
        // calls stopTask, so start and stop always come in pairs around the visible period.
        stockDetailLogic.getAllData();
        stockDetailLogic.startTask();
        // Re-reads the stored optional list so both toolbars show the right add or remove state
        // each time the screen comes back.
        setOptional();
    }

    /**
     * Access to the stored optional list, assigned in initValue and used by every add and remove
     * path and by setOptional.
     */
    private DaoUtils optionalInstance;

    @Override
    protected void onPause() {
        super.onPause();
        Logging.e("StockDetailLogic", "onPause");
        stockDetailLogic.stopTask();
    }

    /**
     * True when IsZbg.testzs accepts the final code; it chooses the index layout variant in the
     * header, toolbars, pages, indicator row and scroll listener.
     */
    private boolean iszbg;
    /**
     * Numeric form of code used as the SID of every request and as a fragment argument: the SH
     * prefix becomes 100 and SZ becomes 200, so SH600000 gives 100600000.
     */
    private int code1;
    private String code;
    /**
     * hasThisStock1 records whether the code as parsed is in the A-share list, hasThisStock
     * whether the code with the other exchange prefix is; initData loads data only if either is
     * true.
     */
    private boolean hasThisStock;
    private boolean hasThisStock1;

    @Override
    public void parseIntentParam() {
        super.parseIntentParam();
        // The init helpers read code, code1 and iszbg, so the intent has to be parsed before
        // initView runs.
        getcode(getIntent());
        Logging.e("asdasd", "处理intent 1");
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.StatusBarLightMode(this);
        // Order matters here: initValue creates the lists, adapter and time popup,
        // initFragmentTabLayout binds the footer before initFragment toggles it, initFragment
        // fills the pages before initBottomViewPager sizes the pager, and initFenShiView binds the
        // divider that initZhiBiaoButton shows or hides.
        initValue();
        initToolBar();//初始化Toolbar
        initLoading();
        initScrollViewAndListener();//初始化ScrollView和监听器
        initFragmentTabLayout();//初始化底部fragment
        initFragment();//初始化底部fragment内容
        initBottomViewPager();//初始化viewpager
        initWDMX();//初始化五挡 明细
        initFenShiDetailLayout();
        initFenShiView();
        initKlineDetailLayout();
        // The indicator list must be filled by initIndicators before any K line is drawn, because
        // the draw paths index its slots 1 and 2 directly.
        initKLineView();
        initIndicators();
        initTimeCircleWindow();
        initCycleTime();
        initRightOrNoRight();
        initKuaiZhao();
        initNameAndCodeAndToolBarInfo();
        initZhiBiaoButton();
        initBottomLayout();
    }

    @Override
    public void initData() {
        super.initData();
        // When the code was not found under either prefix, no request objects are built, so
        // histroyKlineRequest, fenShiRequest and snapRequest are not created here.
        if (hasThisStock || hasThisStock1) { //只有在A股列表里面的才加载数据
            // Runs before the requests are issued so codeInfo and the stored suspension state are
            // already set when candles and snapshots come back.
            findCodeInfoFromGreenDao();//从GreenDao中获取股票信息
            // The history request is only sent from here if the K line layout is already visible;
            // the snapshot request below is always sent.
            initHistroyRequest();
            initFenShiRequest();
            initKuaiZhaoRequest();
            showNameAndCode();
        }
    }

    /**
     * Binds both bottom toolbars and picks one from the stored type of code; onNewIntent calls it
     * again so the toolbar follows a new code.
     */
    private void initBottomLayout() {
        ll_market_tool = (LinearLayout) findViewById(R.id.ll_market_tool);
        ll_stock_tool = (LinearLayout) findViewById(R.id.ll_stock_tool);
        ll_buy_stock = (LinearLayout) findViewById(R.id.ll_buy_stock);
        ll_sell_stock = (LinearLayout) findViewById(R.id.ll_sell_stock);
        ll_diagnosis_stock = (LinearLayout) findViewById(R.id.ll_diagnosis_stock);
        ll_option_stock = (LinearLayout) findViewById(R.id.ll_option_stock);

        iv_add_market_v220 = (ImageView) findViewById(R.id.iv_add_market_v220);
        iv_add_stock_v220 = (ImageView) findViewById(R.id.iv_add_stock_v220);
        tv_add_market_v220 = (TextView) findViewById(R.id.tv_add_market_v220);
        tv_add_stock_v220 = (TextView) findViewById(R.id.tv_add_stock_v220);

        ll_market_tool.setOnClickListener(this);
        ll_diagnosis_stock.setOnClickListener(this);
        ll_buy_stock.setOnClickListener(this);
        ll_sell_stock.setOnClickListener(this);
        ll_option_stock.setOnClickListener(this);

        // setOnClickListener replaces the activity listener set on ll_diagnosis_stock just above,
        // so diagnosis clicks are handled only here and never reach viewOnClick.
        ll_diagnosis_stock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the stored diagnosis count is 5 or less the diagnosis opens directly;
                // above 5 it opens only for a signed-in user, and others get a toast and the
                // sign-in screen for a result. gotoDiagnosisStock calls setDiagnosisCount on every
                // opening.
                if(DiagnosisStockLogic.getInstance().fetchDiagnosisCount() > 5) {
                    SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                        @Override
                        public void onSignIn() {
                            gotoDiagnosisStock();
                        }
                        @Override
                        public void onNotSignIn() {
                            ToastUtils.showLongToast(StockDetailActivity.this, "游客仅可使用智能诊股5次，请注册登录后享受免费智能诊股特权");
                            SignInLogic.getInstance().gotoSignInActivityForResult(StockDetailActivity.this);
                        }});
                }
                else {
                    gotoDiagnosisStock();
                }
            }
        });

        // Looks up the list entry whose code equals code; unique() returns the single match or
        // null, and with no match neither toolbar's visibility is changed.
        SNList unique = VallenoDaoFactory.getSNListDao().queryBuilder().where(SNListDao.Properties.SzSCode.eq(code)).unique();
        if (unique != null) {
            // The second character of the stored type decides: "S" shows the stock toolbar, any
            // other character the market toolbar. substring(1, 2) needs a type string of at least
            // two characters.
            if (unique.getSzSType().substring(1, 2).equals("S")) {
                ll_stock_tool.setVisibility(View.VISIBLE);
                ll_market_tool.setVisibility(View.GONE);
            } else {
                ll_stock_tool.setVisibility(View.GONE);
                ll_market_tool.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Calls setDiagnosisCount before opening, then builds an entry that carries only the code and
     * passes it to saveStockState and to the diagnosis screen.
     */
    private void gotoDiagnosisStock() {
        String stockCode = code;
        DiagnosisStockLogic.getInstance().setDiagnosisCount();

        SNList dicTabEntity = new SNList();
        dicTabEntity.setSzSCode(stockCode);
        DiagnosisStockLogic.getInstance().saveStockState(dicTabEntity);
        DiagnosisStockLogic.gotoDiagnosisStock(StockDetailActivity.this, dicTabEntity);
    }

    /**
     * Reuses this instance for another code: parses it again, rebuilds the toolbars, bottom pages
     * and pagers, reloads data, and resets every view whose visibility depends on iszbg, because
     * the new code may switch between index and stock.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getcode(intent);
        initBottomLayout();
        // Hides both crosshair detail panels so no value of the previous code stays on screen.
        if (fenShiTab.getVisibility() != View.GONE) {
            fenShiTab.setVisibility(View.GONE);
        }
        if (klineTab.getVisibility() != View.GONE) {
            klineTab.setVisibility(View.GONE);
        }
        initFragment();
        initBottomViewPager();
        fenShiView.clearData();

        // The five-level and detail fragments are recreated with the new code1 and the list
        // refilled before initWDMX installs a fresh adapter over it.
        mFragmentList.clear();
        wuDangFragment = WuDangFragment.newInstance(String.valueOf(code1));
        mingXiFragment = MingXiFragment.newInstance(String.valueOf(code1));
        wuDangFragment.setTitle("五档");
        mingXiFragment.setTitle("明细");
        mFragmentList.add(wuDangFragment);
        mFragmentList.add(mingXiFragment);
        initWDMX();

        initData();
        // Posting the scroll lets it run after the pending layout pass, so the page returns to the
        // top once the new content has been measured.
        mPriceLayout.setFocusable(true);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_UP);
            }
        });
        if (iszbg) {
            mZSKuaiZhaoLayout.setVisibility(View.VISIBLE);
            mGGKuaoZhaoLayout.setVisibility(View.GONE);
        } else {
            mGGKuaoZhaoLayout.setVisibility(View.VISIBLE);
            mZSKuaiZhaoLayout.setVisibility(View.GONE);
        }
        if (iszbg) {
            detail_frameLayout.setVisibility(View.GONE);
        } else {
            detail_frameLayout.setVisibility(View.VISIBLE);
        }
        // The bottom listener is replaced to match the new iszbg: for a stock it feeds the
        // announcement, report and news pages, for an index only the headline page. The dispatch
        // rules are the same as in initScrollViewAndListener.
        if (iszbg == false) {
            scrollView.setOnScrollViewToBottomLiatener(new MyScrollView.OnScrollViewToBottomLiatener() {

                @Override
                public void onScrollViewToBottomListener(int type) {
                    if (type == 0) {
                        if (gongGaoFragment.isVisible() && setToUser == true && onScrollChangeListener1 != null) {
                            onScrollChangeListener1.onScrollBottomListener();
                        }
                        if (ybFragment.isResumed() && tabPosition == 5 && yanBaoOnScrollChangeListener != null) {

                            yanBaoOnScrollChangeListener.onScrollBottomListener();
                        }
                        if (xwFragment.isVisible() && tabPosition == 0 && xinWenOnScrollChangeListener != null) {

                            xinWenOnScrollChangeListener.onScrollBottomListener();
                        }
                    }
                }
            });
        } else if (iszbg == true) {
            scrollView.setOnScrollViewToBottomLiatener(new MyScrollView.OnScrollViewToBottomLiatener() {
                @Override
                public void onScrollViewToBottomListener(int type) {
                    if (type == 0) {
                        if (ywFragment != null && ywFragment.isVisible() && tabPosition == 0 && yaoWenOnScrollChangeListener != null) {
                            yaoWenOnScrollChangeListener.onScrollBottomListener();
                        }
                    }
                }
            });

        }

        if (iszbg) {
            selectIndicatorLayout.setVisibility(View.GONE);
        } else {
            selectIndicatorLayout.setVisibility(View.VISIBLE);
        }
        if (iszbg) {
            // Both tab strips get the page count of the rebuilt list; both branches pass the same
            // arguments.
            fragmentTabLayout.setmTabNum(mBottomFragments.size(), true);
            fragmentTabLayout1.setmTabNum(mBottomFragments.size(), true);
        } else {
            fragmentTabLayout.setmTabNum(mBottomFragments.size(), true);
            fragmentTabLayout1.setmTabNum(mBottomFragments.size(), true);

        }
    }

    /**
     * Shared logic that sends every request and reports back through the observer methods;
     * assigned in addObserver.
     */
    private StockDetailLogic stockDetailLogic;//交互类

    //分时图五档 明细
    private LinearLayout detail_frameLayout;
    private MingXiFragment mingXiFragment;
    private WuDangFragment wuDangFragment;
    /**
     * Latest minute data from setfenshi; the minute-cycle branches of setTheLastOneKline and
     * addCycleCandleData build candles from its entries.
     */
    private FenShiData fenShiData;
    /**
     * Pages of the five-level and detail pager, in tab order: five levels at 0, details at 1.
     */
    private List<BaseAppFragment> mFragmentList;
    /**
     * Minute cycle choices from HQConstants; setMinute maps positions 0 to 4 to request types 10
     * to 14 and shows the chosen name.
     */
    private List<PopTypeData> popLists;
    private TabLayout mWDMXTabLayout;
    private LinearLayout fenshiLayout;
    public KlineView mKlineView;
    private FenShiView fenShiView;

    //分时图底部条
    private LinearLayout selectIndicatorLayout;
    private TextView cpkxSelect;
    private TextView cjlButton;
    private TextView zjqsButton;
    private TextView gjldButton;
    private LinearLayout cpkxLayout;
    private View zjqsDivider;
    private LinearLayout leftButton;
    private LinearLayout rightbutton;

    //FS/K快照数据
    private TextView mPriceText;
    private TextView mZDTextView;
    private TextView mZDFTextView;
    private TextView mZSPriceText;
    private TextView mZSZDTextView;
    private TextView mZSZDFTextView;
    private TextView mHighTextView;
    private TextView mOpenTextView;
    private TextView mLowTextView;
    private TextView mCjlTextView;
    private TextView mHslTextView;
    private TextView mCjeTextView;
    private TextView mZSHighTextView;
    private TextView mZSOpenTextView;
    private TextView mZSLowTextView;
    private TextView mZSPreTextView;
    private TextView mZSCjlTextView;
    private TextView mZSCjeTextView;
    private TextView mZSSZJSTextView;
    private TextView mZSXDJSTextView;
    private TextView mZSZFTextView;
    private TextView mPackUp;
    private ProgressBar mLoading;
    private TextView cycleFenshiTextView;
    private TextView cycleDayTextView;
    private TextView cycleWeekTextView;
    private TextView cycleMonthTextView;
    private TextView mMinuteText;
    private LinearLayout cycleMiniteTextView;
    private TextView mFenShiBoost;
    private TextView mKlineBoost;
    /**
     * Fund-trend lower indicator, kept outside the indicator list until showJJQS puts it into slot
     * 2; its data is cleared on each day, week or month switch.
     */
    private ZJQS zjqsIndicator;
    /**
     * Appended as the fourth indicator by initIndicators; fenHong gives it FenHong data when a
     * non-minute cycle is shown.
     */
    private FHPG fhpgIndicator;
    private LinearLayout horizontalScorllTextView;


    /**
     * Every click routed here needs a network connection; offline each one, including left_btn,
     * only shows a toast. Toolbar back and search have their own listeners and are not affected.
     */
    @Override
    public void viewOnClick(View v) {
        boolean connected = NetworkUtils.isConnected(this);
        if (!connected) {
            ToastUtils.showShortToast(mContext, "您当前网络不给力哦");
        } else {
            int id = v.getId();
            if (id == R.id.left_btn) {
                finish();
            } else if (id == R.id.add_optional) {
                addOptional();
            } else if (id == R.id.fenshi_chioce_text) {
                onChoiceFenshiToShow();
            } else if (id == R.id.kline_day_chioce_text) {
                // klineIsLoading is false while a K line request is pending and becomes true again
                // in setKLine, so cycle and minute clicks are ignored until the previous answer
                // has arrived.
                if (klineIsLoading) {
                    onChoiceKLineViewToShowDayCycle();
                }
            } else if (id == R.id.kline_week_chioce_text) {
                if (klineIsLoading) {
                    onChoiceKLineViewToShowWeekCycle();
                }
            } else if (id == R.id.kline_month_chioce_text) {
                if (klineIsLoading) {
                    onChoiceKLineViewToShowMonthCycle();
                }
            } else if (id == R.id.kline_minute_chioce_text) {
                if (klineIsLoading) {
                    showChioceMiniteCycleWindow(v);
                }
            } else if (id == R.id.forward_right) {
                Logging.e("stockde", "复权");
                showForwardRightKLine();
            } else if (id == R.id.not_right) {
                Logging.e("stockde", "不复权");
                showNoRightKLine();
            } else if (id == R.id.cjl) {
                showFenshiCJL();
            } else if (id == R.id.jjqs) {
                showJJQS();
            } else if (id == R.id.cpkx_layout) {
                // A stock that is not suspended needs a stored status first, because the toggle
                // calls setTheLastOneKline(lastStatus).
                if (isSuspension) {
                    showKLineViewCPKX();
                } else {
                    if (lastStatus != null) {
                        showKLineViewCPKX();
                    }
                }
            } else if (id == R.id.gjld_text) {
                showGGJLD();
            } else if (id == R.id.gg_kz_layout) {
                showSnapWindow(v);
            } else if (id == R.id.kline_boost) {
                jumpToFullScreen();
            } else if (id == R.id.fenshi_boost) {
                jumpToFullScreen();
            } else if (id == R.id.ll_option_stock) {
                // Add-or-remove toggle of the stock toolbar, run only for a signed-in user;
                // otherwise the sign-in screen is opened with type 16.
                SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                    @Override
                    public void onSignIn() {
                        // The list is read before the membership check so its size can be compared
                        // with the cap of 100 entries; at 100 or more nothing is inserted.
                        List<OptionStock> optionEntities = optionalInstance.queryStockList();
                        if (!optionalInstance.isHaveStcok(code)) {
                            // Insertion is allowed while the stored list holds fewer than 100
                            // entries.
                            if (optionEntities.size() < 100) {
                                // Without codeInfo, that is without a stored record for code,
                                // nothing is inserted and no message appears.
                                if (codeInfo != null) {
                                    // The new entry carries the stored name and the
                                    // exchange-prefixed code; the other numeric arguments are
                                    // passed as 0.
                                    boolean b = optionalInstance.inserStock(new OptionStock(0L, codeInfo.getSzSCName(), code, 0, 0), true);
                                    if (b) {

                                        // On success the button shows the remove icon and grey
                                        // text, the same state setOptional shows for a stored
                                        // stock.
                                        iv_add_stock_v220.setBackgroundResource(R.drawable.remove_stock);
                                        tv_add_stock_v220.setText("自选");
                                        tv_add_stock_v220.setTextColor(Color.parseColor("#7a7a7a"));
                                        ToastUtils.showShortToast(StockDetailActivity.this, "添加成功");
                                    }
                                }
                            } else {
                                UIHelper.showToast(mContext, "自选最多加入100条");
                            }
                        } else {
                            // Already stored: showOptionalBuuton deletes the entry and updates the
                            // stock toolbar.
                            showOptionalBuuton();
                        }

                    }

                    @Override
                    public void onNotSignIn() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("signin_type_key", 16);
                        URLRouter.from(mContext).params(bundle).jump("ihayner://signin:3201");
                    }
                });
            } else if (id == R.id.ll_market_tool) {
                // Same toggle for the market toolbar; removal is done inline because the market
                // buttons are separate views from the ones showOptionalBuuton updates.
                SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                    @Override
                    public void onSignIn() {
                        List<OptionStock> optionEntities = optionalInstance.queryStockList();
                        if (!optionalInstance.isHaveStcok(code)) {
                            if (optionEntities.size() < 100) {
                                if (codeInfo != null) {
                                    boolean b = optionalInstance.inserStock(new OptionStock(0L, codeInfo.getSzSCName(), code, 0, 0), true);
                                    if (b) {
                                        iv_add_market_v220.setBackgroundResource(R.drawable.remove_stock);
                                        tv_add_market_v220.setText("自选");
                                        tv_add_market_v220.setTextColor(Color.parseColor("#7a7a7a"));

                                        ToastUtils.showShortToast(StockDetailActivity.this, "添加成功");
                                    }
                                }
                            } else {
                                UIHelper.showToast(mContext, "自选最多加入100条");
                            }
                        } else {
                            boolean b = optionalInstance.deleteStock(code);//从数据库删除
                            if (b) {
                                iv_add_market_v220.setBackgroundResource(R.drawable.add_stock);
                                tv_add_market_v220.setText("自选");
                                tv_add_market_v220.setTextColor(Color.parseColor("#3D3D3D"));

                                ToastUtils.showShortToast(StockDetailActivity.this, "删除成功");
                            } else {
                                // A failed delete keeps the remove icon, since the stock is still
                                // stored.
                                iv_add_market_v220.setBackgroundResource(R.drawable.remove_stock);
                                tv_add_market_v220.setText("自选");
                                tv_add_market_v220.setTextColor(Color.parseColor("#3D3D3D"));

                                ToastUtils.showShortToast(StockDetailActivity.this, "删除失败");
                            }
                        }
                    }

                    @Override
                    public void onNotSignIn() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("signin_type_key", 16);
                        URLRouter.from(mContext).params(bundle).jump("ihayner://signin:3201");
                    }
                });
            } else if (id == R.id.ll_buy_stock) {
                // Buy and sell are handed to TransactionLogic with the prefixed code and this
                // activity; the network check above also applies to them.
                TransactionLogic.getInstance().buyStock("", code, this);
            } else if (id == R.id.ll_sell_stock) {
                TransactionLogic.getInstance().sellStock("", code, this);
            }
        }
    }

    /**
     * Deletes code from the stored list and sets the stock toolbar: add icon with dark text on
     * success, remove icon with grey text on failure, because the entry then still exists.
     */
    private void showOptionalBuuton() {
        boolean b = optionalInstance.deleteStock(code);//从数据库删除
        if (b) {
            iv_add_stock_v220.setBackgroundResource(R.drawable.add_stock);
            tv_add_stock_v220.setText("自选");
            tv_add_stock_v220.setTextColor(Color.parseColor("#3D3D3D"));

            ToastUtils.showShortToast(StockDetailActivity.this, "删除成功");
        } else {
            iv_add_stock_v220.setBackgroundResource(R.drawable.remove_stock);
            tv_add_stock_v220.setText("自选");
            tv_add_stock_v220.setTextColor(Color.parseColor("#7a7a7a"));

            ToastUtils.showShortToast(StockDetailActivity.this, "删除失败");
        }
    }

    /**
     * 横屏
     */
    private void jumpToFullScreen() {
        Intent intent = new Intent(mContext, StockLandscapeDetailActivity.class);
        intent.putExtra("szrequest", histroyKlineRequest);
        intent.putExtra("checkid", indicators.get(2).getIndex());
        intent.putExtra("iszbg", iszbg);
        startActivityForResult(intent, 0);
    }

    /**
     * Callback pair a bottom page can register through setOnScrollChangeListener; the field is
     * public so pages can also reach it directly.
     */
    public interface OnScrollChangeListener {
        void onScrollBottomListener();

        void onScrollTopListener();
    }

    /**
     * Callback for the announcements page; the bottom listener fires it only while gongGaoFragment
     * is visible and setToUser is true.
     */
    public interface OnScrollChangeListener1 {
        void onScrollBottomListener();
    }

    /**
     * 个股快照
     *
     * @param v
     */
    private void showSnapWindow(View v) {
        if (stockInfo != null) {
            int height = mPriceLayout.getBottom() + scrollView.getTop();
            snapWindow = new SnapWindow(
                    (StockDetailActivity) mContext,
                    stockInfo,
                    height, staticData, nowValue1);
            snapWindow.showAsDropDown(mPriceLayout);
        }

    }

    /**
     * 高级联动
     */
    private void showGGJLD() {
        setAllNonSelect();
        gjldButton.setSelected(true);
        fenShiView.setShowBottonIndicator(FenShiView.SHOWGJLD);

    }

    /**
     * 设置底部选择都没选
     */
    private void setAllNonSelect() {
        cjlButton.setSelected(false);
        zjqsButton.setSelected(false);
        gjldButton.setSelected(false);

    }

    /**
     * 显示k线，FS’的快照windows
     */
    private SnapWindow snapWindow;
    /**
     * 选择Kline时间窗口
     */
    private TimeWindow timeWindow;
    /**
     * 是否为停牌状态
     */
    private boolean isSuspension;
    /**
     * 加载K线窗口
     */
    private RelativeLayout mKLineViewLayout;
    /**
     * 是否刷新K线数据
     */
    private boolean isRefresh;

    /**
     * 初始化股票代码
     *
     * @param intent
     */
    private void getcode(Intent intent) {
        // The router parameter gives the default code and an intent extra under CODE overrides it;
        // if neither is present, code keeps its previous value.
        if (null != mRouterParamEntity) {
            code = mRouterParamEntity.getData();
        }

        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey(CODE)) {
                code = bundle.getString(CODE);
            }
        }
        // Quotes are stripped, then a bare six-digit code gets an exchange prefix: codes starting
        // with 6 get SH and all others SZ, so 600000 becomes SH600000 and 000001 becomes SZ000001.
        code = code.replaceAll("\"", "");
        if (code.length() == 6) {
            if (code.startsWith("6")) {
                code = "SH" + code;

            } else {
                code = "SZ" + code;
            }
        }
        // A numeric prefix of 100 or 200 is turned back into SH or SZ, so 100600000 becomes
        // SH600000; any other first three characters are kept unchanged. The code must therefore
        // have at least three characters.
        String substring = code.substring(0, 3);
        if (substring.equals("100")) {
            substring = "SH";
        } else if (substring.equals("200")) {
            substring = "SZ";
        }
        code = substring + code.substring(3, code.length());
        hasThisStock1 = AStockDaoUtils.NewIntance().IsInAStockList(code);//检查是否在A股List里面

        // Not listed as given, the other exchange is tried by swapping SH and SZ, and code keeps
        // the swapped prefix. If neither is listed, a toast is shown and finish() is called, but
        // the rest of this method still runs.
        if (hasThisStock1 == false) {
            if (code.startsWith("SH")) {
                code = code.replace("SH", "SZ");
            } else if (code.startsWith("SZ")) {
                code = code.replace("SZ", "SH");
            }
            hasThisStock = AStockDaoUtils.NewIntance().IsInAStockList(code);//检查是否在A股List里面
            if (hasThisStock == false) {
                ToastUtils.showShortToast(this, "暂无此股");
                finish();
            }
        }

        // The numeric id follows the final prefix, e.g. SZ000001 gives 200000001; a code with
        // neither prefix leaves code1 unchanged.
        if (code.startsWith("SH")) {
            code1 = Integer.parseInt(code.replace("SH", "100"));
        } else if (code.startsWith("SZ")) {
            code1 = Integer.parseInt(code.replace("SZ", "200"));
        }
        if (IsZbg.testzs(code)) {
            iszbg = true;
        } else {
            iszbg = false;
        }


        Logging.e("asdasd", "code:" + code);
        Logging.e("asdasd", "code1:" + code1);
    }

    /**
     * One request object reused for every history query; the cycle, adjustment and paging handlers
     * change its type, method and timeIndex and then call getKline.
     */
    private HistroyKlineRequest histroyKlineRequest;
    /**
     * All candles received so far, oldest first; setKLine puts older pages in front of them and
     * clears them on refresh.
     */
    private List<CandleData> candleDatas = new ArrayList<>();
    /**
     * True when the last page held fewer candles than requested, meaning no older history remains;
     * the left-swipe handler pages only while it is false. With 500 requested, 500 received gives
     * false and 320 gives true.
     */
    private boolean isMoreKline = true;
    /**
     * Cleared whenever a K line request is sent and set again in setKLine, including when the list
     * is null, so the gated clicks are not blocked afterwards.
     */
    private boolean klineIsLoading = true;

    /**
     * @param candleDataList
     * @param begin
     * @param status
     */
    @Override
    public void setKLine(List<CandleData> candleDataList, String begin, String status) {
        Logging.e("asddsa", "setKLine");
        if (candleDataList != null) {
            // The page size is compared with the 500 set in initHistroyRequest.
            isMoreKline = candleDataList.size() < histroyKlineRequest.getNum();
            // A pull refresh reported by the chart forces the same replacement as a cycle change.
            if (mKlineView.getRefreshState()) {
                isRefresh = true;
            }
            if (isRefresh) {
                candleDatas.clear();
            }
            // A delivered page is older history, so the kept candles are appended after it and the
            // combined list becomes candleDatas; a 500-candle page before 500 held ones gives
            // 1000, oldest first. After a refresh candleDatas was just cleared, so only the new
            // page remains.
            candleDataList.addAll(candleDatas);
            candleDatas = candleDataList;
            List<CandleData> candleData = null;
            // Unless suspended, the snapshot is merged into the last candle, or minute candles are
            // appended, before the list is drawn.
            if (isSuspension) {
                candleData = candleDatas;
            } else {
                candleData = setTheLastOneKline(status);
            }

            stockDetailLogic.setKlineViewData(candleData, indicators, mKlineView, isRefresh);
            // Lets cycle, adjustment and paging clicks through again. A null list does the same
            // below, so those clicks are not ignored afterwards.
            klineIsLoading = true;
            isRefresh = false;
            isgetKline = true;
            Logging.e("setKLine", "klineIsLoading:" + klineIsLoading);
        } else {
            klineIsLoading = true;
        }
    }

    @Override
    public void setfenshi(FenShiData fsEntity) {
        fsEntity.setPreClose(preClose);
        fenShiData = fsEntity;
        fenShiView.setmTimesList(fsEntity);
    }

    @Override
    public void setTextData(SnapInfo stockInfo) {
        if (stockInfo != null) {
            setKuaiZhao(stockInfo);
        }
        if (snapWindow != null) {
            snapWindow.initData(stockInfo);
        }
    }

    @Override
    public void notifyMingXi() {
        if (mingXiFragment.isVisible()) {
            mingXiFragment.setPreClose(preClose);
            mingXiFragment.initData();
        }
    }

    @Override
    public void notifyWuDang(List<Offer> wuDangDatas, String PreClose) {
        if (wuDangFragment.isVisible()) {

            wuDangFragment.notifyAdapter(wuDangDatas, PreClose);
        }
    }

    /**
     * Set after the first K line delivery has been drawn; until then the refresh step does not
     * redraw the K line.
     */
    private boolean isgetKline = false;

    @Override
    public void getFenshiAndKData() {
        if (fenshiLayout.getVisibility() == View.VISIBLE) {
            Logging.e("StockDetailLogic", "请求分时3");
            stockDetailLogic.getFenshi(fenShiRequest,code);
        }
        if (isgetKline && mKLineViewLayout.getVisibility() == View.VISIBLE) {
            // lastStatus is set by the first setTheLastOneKline call, so this merge needs a status
            // stored by an earlier setKLine.
            if (lastStatus != null) {
                if (mKlineView.getRefreshState()) {
                    List<CandleData> candleData = null;
                    if (isSuspension) {
                        candleData = candleDatas;
                    } else {
                        candleData = setTheLastOneKline(lastStatus);
                    }
                    stockDetailLogic.setKlineViewData(candleData, indicators, mKlineView, isRefresh);
                }

            }
        }
        getZiJin();
        stockDetailLogic.getSnapShoot(code, snapRequest);
    }

    @Override
    public void getZiJin() {
        // Reloads fund data only when the page exists, is attached and is visible; for an index no
        // fund page is created.
        if (ziJinFragment != null && ziJinFragment.isAdded() && ziJinFragment.isVisible()) {
            ziJinFragment.initData();
        }
    }

    @Override
    public void showProgress() {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void cancleProgress() {
        mLoading.setVisibility(View.GONE);
    }

    /**
     * 获取停牌状态
     *
     * @param tingpai 返回停牌状态
     */
    @Override
    public void setTextStateData(int tingpai) {
        // The status values 80 and 72 mark suspension, and the header then shows dashes and the
        // suspended label. Any other value clears isSuspension, overriding what the stored status
        // letter had set.
        if (tingpai == 80 || tingpai == 72) {//判断为停牌
            isSuspension = true;
            mZDTextView.setText("--");
            mZDFTextView.setText("--");
            mPriceText.setText("停牌");
        } else {
            isSuspension = false;
        }
    }

    private TextView state;
    private TextView time;
    private TextView date;

    @Override
    public void showState(String state1, String time1, String date1, int snapTime1) {
        state.setText(state1);
        time.setText(time1);
        date.setText(date1);
        snapTime = snapTime1;

    }

    @Override
    public void setStaticData(StaticData staticData1) {
        staticData = staticData1;
    }

    private StaticData staticData;

    @Override
    public void setFailed() {
        if (codeInfo != null) {
            String state = codeInfo.getSzStatus().substring(0, 1);
            if (state.equals("D")) {
                isSuspension = true;
            }
            if (state.equals("T") || state.equals("L") || state.equals("S")) {
                isSuspension = true;
                mZDTextView.setText("--");
                mZDFTextView.setText("--");
                mPriceText.setText("停牌");
                mPriceLayout.setBackground(mContext.getResources().getDrawable(R.drawable.stockbg_none1));
                mZSPriceLayout.setBackground(mContext.getResources().getDrawable(R.drawable.marketbg_none1));
            }
        }
    }

    @Override
    public void showNameAndCode() {
    }

    @Override
    public void fenHong(FenHong fh) {
        // Types 10 to 14 are the minute cycles set by setMinute, so FenHong data is applied only
        // on day, week and month charts, and only when it has entries; the chart is then redrawn
        // from candleDatas.
        if (histroyKlineRequest.getType() != 10 && histroyKlineRequest.getType() != 11 && histroyKlineRequest.getType() != 12 && histroyKlineRequest.getType() != 13 && histroyKlineRequest.getType() != 14) {
            if (fh != null && fh.getDivs() != null && !fh.getDivs().isEmpty()) {
                fhpgIndicator.setFenHong(fh);
                stockDetailLogic.setKlineViewData(candleDatas, indicators, mKlineView, isRefresh);
            }
        }
    }

    @Override
    public void getPowerSuccess(PowerModel powerModel) {
        fenShiView.setPowerData(powerModel);
    }

    @Override
    public void getZjqsSuccess(ZiJinQuShiData data, int params) {
        Logging.e("asddsa", "getZjqsSuccess");
        Logging.e("asddsa", "ziJinQuShiData:" + data.getClist().size());
        Logging.e("asddsa", "candleDatas:" + candleDatas.size());
        // params 1 is for the minute chart and 2 for the K line. The K line is redrawn only
        // when ZJQS is the selected lower indicator.
        if (params == StockDetailLogic.PARAMSFENSHI) {
            fenShiView.setZjqs(data);
        } else if (params == StockDetailLogic.PARAMSKLINE) {
            // The data is stored in the indicator even when it is not shown, so showJJQS can draw
            // it later without a new request.
            zjqsIndicator.setZiJinQuShiData(data);
            if (zjqsButton.isSelected()) {
                stockDetailLogic.setKlineViewData(candleDatas, indicators, mKlineView, isRefresh);
            }
        }
    }

    @Override
    public void getZLPCPermissionSuccess(boolean isdsiplay, boolean canUse) {

    }

    @Override
    public void getWMT0PermissionSuccess(boolean isdsiplay, boolean canUse) {
    }

    @Override
    public void getQSYBPermissionSuccess(boolean isdsiplay, boolean canUse) {

    }


    /**
     * 快照数据，用于更新最后一根K线
     */
    private float openValue1;
    private float maxValue1;
    private float lowValue1;
    private float nowValue1;
    private float lValue1;
    private float eValue1;
    /**
     * Status of the last merge, reused by the refresh step and the CPKX toggle, which have no
     * status of their own.
     */
    private String lastStatus;

    /**
     * Returns the list to draw. Day, week and month change the newest candle in place from the
     * snapshot fields and return candleDatas itself; minute types build a new list of stored
     * candles plus candles made from fenShiData. Status "-1" takes a separate path in every case,
     * and is stored in lastStatus for later redraws.
     */
    private List<CandleData> setTheLastOneKline(String status) {
        this.lastStatus = status;
        int type = histroyKlineRequest.getType();
        CandleData candleData = null;
        // With no candles yet, a detached object receives the updates and the day, week and month
        // cases return the still empty candleDatas.
        if (candleDatas.size() == 0) {
            candleData = new CandleData();
        } else {
            candleData = candleDatas.get(candleDatas.size() - 1);
        }
        List<CandleData> c = new ArrayList<>();
        switch (type) {
            // Day cycle: status "-1" writes the full snapshot into the last candle, adds snapTime
            // to its time and stores snapTime as its time2.
            case 1:
                if (status.equals("-1")) {
                    candleData.setOpen(openValue1);
                    candleData.setPreClose(preClose);
                    candleData.setLow(lowValue1);
                    candleData.setHigh(maxValue1);
                    candleData.setLast(nowValue1);
                    candleData.setVolume((long) lValue1);
                    candleData.setValue((long) eValue1);

                    candleData.setTime(candleData.getTime() + snapTime);
                    candleData.setTime2(snapTime + "");
                } else {
                    if (state.getText() != null) {
                        // During the pre-open auction the bar is flat at the latest price, or at
                        // the previous close while no price exists, e.g. preClose 10.00 with
                        // nowValue1 0 gives open, high, low and last of 10.00.
                        if (state.getText().equals("早盘竞价")) {
                            candleData.setPreClose(preClose);
                            if (nowValue1 != 0) {
                                candleData.setOpen(nowValue1);
                                candleData.setLow(nowValue1);
                                candleData.setHigh(nowValue1);
                                candleData.setLast(nowValue1);
                            } else {
                                candleData.setOpen(preClose);
                                candleData.setLow(preClose);
                                candleData.setHigh(preClose);
                                candleData.setLast(preClose);
                            }
                            candleData.setVolume((long) lValue1);
                            candleData.setValue((long) eValue1);
                        } else if (state.getText().equals("未开市")) {
                            // Before the open, a copy without the last candle is returned while
                            // candleDatas keeps it; with no candles the case falls through and
                            // returns candleDatas.
                            if (candleDatas.size() != 0) {
                                c = new ArrayList<>(candleDatas.subList(0, candleDatas.size() - 1));
                                break;
                            }
                        } else {
                            candleData.setOpen(openValue1);
                            candleData.setPreClose(preClose);
                            candleData.setLow(lowValue1);
                            candleData.setHigh(maxValue1);
                            candleData.setLast(nowValue1);
                            candleData.setVolume((long) lValue1);
                            candleData.setValue((long) eValue1);
                        }
                    }
                }
                c = candleDatas;
                break;
            // Week and month share one path because their last candle covers several days, so
            // fields are replaced selectively and the range is widened rather than overwritten.
            case 2:
            case 3:
                if (state.getText() != null) {
                    if (status.equals("-1")) {
                        candleData.setOpen(openValue1);
                        candleData.setPreClose(preClose);
                        candleData.setLow(lowValue1);
                        candleData.setHigh(maxValue1);
                        candleData.setLast(nowValue1);
                        candleData.setVolume((long) lValue1);
                        candleData.setValue((long) eValue1);

                        candleData.setTime(candleData.getTime() + snapTime);
                        candleData.setTime2(snapTime + "");
                    } else {
                        if (!state.getText().equals("未开市")) {
                            if (state.getText().equals("早盘竞价")) {
                                // When the candle's time2 equals the snapshot date, the candle
                                // holds only today and is reset to the auction price; otherwise
                                // only low, high and last move. time2 must parse as an integer.
                                if (snapTime == Integer.valueOf(candleData.getTime2())) {
                                    candleData.setOpen(nowValue1);
                                    candleData.setHigh(nowValue1);
                                    candleData.setLow(nowValue1);
                                    candleData.setLast(nowValue1);
                                } else {
                                    if (nowValue1 != 0) {
                                        candleData.setLow(nowValue1);
                                        candleData.setHigh(nowValue1);
                                        candleData.setLast(nowValue1);
                                    } else {
                                        candleData.setLow(preClose);
                                        candleData.setHigh(preClose);
                                        candleData.setLast(preClose);
                                    }
                                }
                            } else {
                                candleData.setLast(nowValue1);
                                if (candleDatas.size() == 1 && type == 2) {

                                }

                            }
                            // A candle with zero volume takes the full snapshot once a price
                            // exists; otherwise low and high are only widened by nonzero snapshot
                            // values, e.g. low 9.50 with a snapshot low of 9.40 gives 9.40, while
                            // 9.60 leaves 9.50.
                            if (candleData.getVolume() == 0) {
                                if (nowValue1 != 0) {
                                    candleData.setOpen(openValue1);
                                    candleData.setHigh(maxValue1);
                                    candleData.setLow(lowValue1);
                                    candleData.setLast(nowValue1);
                                    candleData.setVolume((long) lValue1);
                                    candleData.setValue((long) eValue1);
                                    candleData.setTime(candleData.getTime() + snapTime);
                                    candleData.setTime2(snapTime + "");
                                }
                            } else {
                                if (lowValue1 < candleData.getLow() && lowValue1 != 0) {
                                    candleData.setLow(lowValue1);
                                }
                                if (maxValue1 > candleData.getHigh() && maxValue1 != 0) {

                                    candleData.setHigh(maxValue1);
                                }
                            }
                            // The day's volume and turnover are added once: while the device clock
                            // is before 23:59:59 of snapTime's date and added is true, they are
                            // summed in and added is cleared; later, added is just cleared. A
                            // failed parse leaves time 0, so nothing is added.
                            long l = System.currentTimeMillis();
                            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
                            String s = snapTime + "235959";
                            long time = 0;
                            try {
                                time = sdf2.parse(s).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (l < time) {
                                if (added) {
                                    candleData.setVolume((long) lValue1 + candleData.getVolume());
                                    candleData.setValue((long) eValue1 + candleData.getValue());
                                    added = false;
                                }
                            } else {
                                added = false;
                            }

                        }
                    }
                }
                c = candleDatas;
                break;
            // One-minute cycle: any status other than "-1" returns the stored candles followed by
            // one candle per minute entry. With "-1" only the minute candles are returned, and
            // none when the last stored candle's time2 already equals the last entry's time2.
            case 10:
                String time2 = "";
                if (status == null) {

                } else if (candleDatas.size() > 1) {
                    if (status.equals("-1")) {
                        time2 = candleDatas.get(candleDatas.size() - 1).getTime2();
                    }
                }
                List<CandleData> candleDataList = new ArrayList<>();
                if (status == null) {

                } else if (!status.equals("-1")) {
                    c.addAll(candleDatas);
                }

                // Without minute entries only the stored part, possibly empty, is returned.
                if (fenShiData == null) {
                    return c;
                } else if (fenShiData.getFenShiEntities().size() == 0) {
                    return c;
                } else {
                    List<FenShiEntity> fenShiData1 = fenShiData.getFenShiEntities();
                    String time22 = fenShiData1.get(fenShiData1.size() - 1).getTime2();
                    if (time22 != null) {
                        if (fenShiData != null) {
                            if (!time2.equals(time22)) {
                                // Each minute entry is copied field by field into a new candle,
                                // keeping its own time, time2 and previous close.
                                for (FenShiEntity fenShiEntity : fenShiData.getFenShiEntities()) {
                                    CandleData candleData1 = new CandleData();
                                    candleData1.setOpen(fenShiEntity.getnOpenPx());
                                    candleData1.setTime2(fenShiEntity.getTime2());
                                    candleData1.setTime(fenShiEntity.getTime());
                                    candleData1.setHigh(fenShiEntity.getnHighPx());
                                    candleData1.setLast(fenShiEntity.getNowPrice());
                                    candleData1.setLow(fenShiEntity.getnLowPx());
                                    candleData1.setPreClose(fenShiEntity.getnPreCPx());
                                    candleData1.setValue(fenShiEntity.getLlValue());
                                    candleData1.setVolume(fenShiEntity.getVolume());
                                    candleDataList.add(candleData1);
                                }
                            }
                        }
                    }
                }
                c.addAll(candleDataList);
                break;
            // The 5, 15, 30 and 60 minute cycles use the same pattern with entries grouped by
            // addCycleCandleData; status must not be null in these cases because equals is called
            // on it.
            case 11:
                List<CandleData> fiveMinCandle = addCycleCandleData(5);
                if (!status.equals("-1")) {
                    c.addAll(candleDatas);
                }
                c.addAll(fiveMinCandle);
                break;
            case 12:
                List<CandleData> fifteenMinCandle = addCycleCandleData(15);
                if (!status.equals("-1")) {
                    c.addAll(candleDatas);
                }
                c.addAll(fifteenMinCandle);
                break;
            case 13:
                List<CandleData> halfHourCandle = addCycleCandleData(30);
                if (!status.equals("-1")) {
                    c.addAll(candleDatas);
                }
                c.addAll(halfHourCandle);
                break;
            case 14:
                List<CandleData> hourCandle = addCycleCandleData(60);
                if (!status.equals("-1")) {
                    c.addAll(candleDatas);
                }
                c.addAll(hourCandle);
                break;
        }
        return c;
    }


    /**
     * 处理周期分时
     */

    private List<CandleData> addCycleCandleData(int cycle) {
        List<CandleData> candleDataList = new ArrayList<>();

        String time2 = "";
        if (candleDatas.size() < 1) {
        } else {
            time2 = candleDatas.get(candleDatas.size() - 1).getTime2();
        }
        if (fenShiData == null) {
            return candleDataList;
        } else if (fenShiData.getFenShiEntities().size() == 0) {
            return candleDataList;
        } else {
            final List<FenShiEntity> preFenShiData = fenShiData.getFenShiEntities();
            String time22 = null;
            if (preFenShiData.size() > 1) {
                time22 = preFenShiData.get(preFenShiData.size() - 1).getTime2();
            }

            // MIN_VALUE is the smallest positive float; with positive prices the first comparison
            // always replaces it, and MAX_VALUE likewise for the low.
            float maxValue = Float.MIN_VALUE;
            float lowValue = Float.MAX_VALUE;

            if (time2 != null && time22 != null) {
                if (fenShiData != null) {
                    if (!time2.equals(time22)) {
                        boolean isFirst = true;
                        // Entry 0 is skipped as a loop index and a candle closes at each multiple
                        // of cycle. The first sums entries i-cycle to i, cycle+1 entries, so it
                        // absorbs entry 0; later ones sum the cycle entries after the previous
                        // boundary. With cycle 5 the first candle covers 0 to 5 and the second 6
                        // to 10.
                        for (int i = 1; i < preFenShiData.size(); i++) {
                            CandleData candleData = null;
                            if (i % cycle == 0) {
                                candleData = new CandleData();
                                if (isFirst) {
                                    for (int j = 0; j <= cycle; j++) {
                                        candleData.setVolume(candleData.getVolume() + preFenShiData.get(i - j).getVolume());
                                        candleData.setValue(candleData.getValue() + preFenShiData.get(i - j).getLlValue());
                                        // High and low are written only when they improve, and the
                                        // trackers are reset after each candle so groups do not
                                        // share extremes.
                                        if (maxValue < preFenShiData.get(i - j).getnHighPx()) {
                                            maxValue = preFenShiData.get(i - j).getnHighPx();
                                            candleData.setHigh(maxValue);
                                        }
                                        if (lowValue > preFenShiData.get(i - j).getnLowPx()) {
                                            lowValue = preFenShiData.get(i - j).getnLowPx();
                                            candleData.setLow(lowValue);

                                        }
                                    }
                                    lowValue = Float.MAX_VALUE;
                                    maxValue = Float.MIN_VALUE;
                                    // The first candle opens at entry 0; later ones open at the
                                    // entry just after the previous boundary, i.e. i-(cycle-1),
                                    // entry 6 for the group ending at 10.
                                    candleData.setOpen(preFenShiData.get(i - cycle).getnOpenPx());
                                    candleData.setPreClose(preFenShiData.get(i - cycle).getnPreCPx());
                                    candleData.setLast(preFenShiData.get(i).getNowPrice());
                                    candleData.setTime(preFenShiData.get(i).getTime());
                                    candleData.setTime2(preFenShiData.get(i).getTime2());
                                    isFirst = false;
                                } else {
                                    for (int j = 0; j < cycle; j++) {
                                        candleData.setVolume(candleData.getVolume() + preFenShiData.get(i - j).getVolume());
                                        candleData.setValue(candleData.getValue() + preFenShiData.get(i - j).getLlValue());
                                        if (maxValue < preFenShiData.get(i - j).getnHighPx()) {
                                            maxValue = preFenShiData.get(i - j).getnHighPx();
                                            candleData.setHigh(maxValue);
                                        }
                                        if (lowValue > preFenShiData.get(i - j).getnLowPx()) {
                                            lowValue = preFenShiData.get(i - j).getnLowPx();
                                            candleData.setLow(lowValue);

                                        }
                                    }
                                    lowValue = Float.MAX_VALUE;
                                    maxValue = Float.MIN_VALUE;
                                    candleData.setOpen(preFenShiData.get(i - (cycle - 1)).getnOpenPx());
                                    candleData.setPreClose(preFenShiData.get(i - (cycle - 1)).getnPreCPx());
                                    candleData.setLast(preFenShiData.get(i).getNowPrice());
                                    candleData.setTime(preFenShiData.get(i).getTime());
                                    candleData.setTime2(preFenShiData.get(i).getTime2());
                                }
                                candleDataList.add(candleData);
                            }
                            // A trailing partial group after the last boundary becomes one more
                            // candle: it walks back from the last entry to the previous boundary,
                            // sums the entries in between and takes the open from the entry just
                            // after the boundary. With cycle 5 and last index 12, entries 11 and
                            // 12 are summed and entry 11 gives the open.
                            if (i == preFenShiData.size() - 1) {
                                if (i % cycle != 0) {
                                    candleData = new CandleData();
                                    for (int j = 0; j < cycle; j++) {
                                        if ((i - j) % cycle == 0) {
                                            candleData.setOpen(preFenShiData.get(i - j + 1).getnOpenPx());
                                            candleData.setPreClose(preFenShiData.get(i - j + 1).getnPreCPx());
                                            break;
                                        }
                                        candleData.setVolume(candleData.getVolume() + preFenShiData.get(i - j).getVolume());
                                        candleData.setValue(candleData.getValue() + preFenShiData.get(i - j).getLlValue());
                                        if (maxValue < preFenShiData.get(i - j).getnHighPx()) {
                                            maxValue = preFenShiData.get(i - j).getnHighPx();
                                            candleData.setHigh(maxValue);
                                        }
                                        if (lowValue > preFenShiData.get(i - j).getnLowPx()) {
                                            lowValue = preFenShiData.get(i - j).getnLowPx();
                                            candleData.setLow(lowValue);

                                        }
                                        candleData.setLast(preFenShiData.get(i).getNowPrice());
                                        candleData.setTime(preFenShiData.get(i).getTime());
                                        candleData.setTime2(preFenShiData.get(i).getTime2());
                                    }
                                    candleDataList.add(candleData);
                                }
                            }
                        }
                    }
                }
            }
        }
        return candleDataList;
    }


    /**
     * 快照数据
     */
    private void setKuaiZhao(SnapInfo stockInfo) {
        Logging.e("StockDetailActivity", "请求快照成功:" + stockInfo);
        Logging.e("StockDetailLogic", "请求分时0");
        stockDetailLogic.getFenshi(fenShiRequest,code);

        this.stockInfo = stockInfo;
        stockDetailLogic.getStaticData(snapRequest); // 静态数据
        //最高
        try {
            // Raw prices are divided by 10000, so 105000 becomes 10.5; the preClose set here is
            // the one later given to the minute chart and detail page.
            maxValue1 = this.stockInfo.getnHighPx() / 10000F;
            preClose = this.stockInfo.getnPreClosePx() / 10000F;
            // Red above the previous close, green below, and an equal value keeps the current
            // colour. A high of zero is shown as dashes in the neutral colour.
            if (maxValue1 > preClose) {
                mZSHighTextView.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                mHighTextView.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
            } else if (maxValue1 < preClose) {
                mZSHighTextView.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                mHighTextView.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
            }
            if (maxValue1 != 0) {
                mZSHighTextView.setText(UIHelper.formatPrice2(maxValue1));
                mHighTextView.setText(UIHelper.formatPrice2(maxValue1));
            } else {
                mHighTextView.setText("--");
                mHighTextView.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
                mZSHighTextView.setText("--");
                mZSHighTextView.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
            }
            mZSPreTextView.setText(UIHelper.formatPrice2(preClose));
        } catch (Exception e) {
            mZSHighTextView.setText("--");
            mZSHighTextView.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
            mHighTextView.setText("--");
            mHighTextView.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
        }
        //上涨家数 下跌家数

        if (iszbg) {
            // Advancing and declining counts exist only in the index header.
            mZSSZJSTextView.setText(stockInfo.getnLongNum() + "");
            mZSXDJSTextView.setText(stockInfo.getnShortNum() + "");
        }

        //最新价 涨跌 涨跌幅
        if (!isSuspension) {
            try {
                float preClose = this.stockInfo.getnPreClosePx() / 10000F;
                nowValue1 = this.stockInfo.getnLastPx() / 10000F;
                // Nothing changes while either price is zero. With preClose 10.00 and last 10.50
                // the change is +0.50 and +5.00%, drawn with the rising background; a fall gets
                // the falling one and no change the neutral one.
                if (preClose != 0 && nowValue1 != 0) {
                    double value = nowValue1 - preClose;
                    if (value > 0) {
                        mPriceLayout.setBackground(mContext.getResources().getDrawable(R.drawable.stockbg_raise1));
                        mZSPriceLayout.setBackground(mContext.getResources().getDrawable(R.drawable.marketbg_raise1));
                        mZDTextView.setText("+" + UIHelper.formatdouble(value));
                        mZDFTextView.setText("+" + UIHelper.formatdouble((value / preClose) * 100) + "%");
                        headerZd.setText("+" + UIHelper.formatdouble(value));
                        headerZdf.setText("+" + UIHelper.formatdouble((value / preClose) * 100) + "%");

                        mZSZDTextView.setText("+" + UIHelper.formatdouble(value));
                        mZSZDFTextView.setText("+" + UIHelper.formatdouble((value / preClose) * 100) + "%");
                    } else if (value < 0) {
                        mPriceLayout.setBackground(mContext.getResources().getDrawable(R.drawable.stockbg_down1));
                        mZSPriceLayout.setBackground(mContext.getResources().getDrawable(R.drawable.marketbg_down1));
                        mZDTextView.setText(UIHelper.formatdouble(value));
                        mZDFTextView.setText(UIHelper.formatdouble((value / preClose) * 100) + "%");
                        headerZd.setText(UIHelper.formatdouble(value));
                        headerZdf.setText(UIHelper.formatdouble((value / preClose) * 100) + "%");

                        mZSZDTextView.setText(UIHelper.formatdouble(value));
                        mZSZDFTextView.setText(UIHelper.formatdouble((value / preClose) * 100) + "%");
                    } else {
                        mPriceLayout.setBackground(mContext.getResources().getDrawable(R.drawable.stockbg_none1));
                        mZSPriceLayout.setBackground(mContext.getResources().getDrawable(R.drawable.marketbg_none1));
                        mZDTextView.setText(UIHelper.formatdouble(value));
                        mZDFTextView.setText(UIHelper.formatdouble((value / preClose) * 100) + "%");
                        headerZd.setText(UIHelper.formatdouble(value));
                        headerZdf.setText(UIHelper.formatdouble((value / preClose) * 100) + "%");

                        mZSZDTextView.setText(UIHelper.formatdouble(value));
                        mZSZDFTextView.setText(UIHelper.formatdouble((value / preClose) * 100) + "%");
                    }
                    mPriceText.setText(UIHelper.formatPrice2(nowValue1));
                    headerPrice.setText(UIHelper.formatPrice2(nowValue1));
                    mZSPriceText.setText(UIHelper.formatPrice2(nowValue1));
                }
            } catch (Exception e) {
                mPriceText.setText("--");

                mZDTextView.setText("--");
                mZDFTextView.setText("--");

                mZSPriceText.setText("--");

                mZSZDTextView.setText("--");
                mZSZDFTextView.setText("--");

            }
        }
        if (codeInfo != null) {
            nameText.setText(codeInfo.getSzSCName());
            // substring(2) drops the two-letter exchange prefix, so SH600000 is shown as (600000).
            codeText.setText("(" + codeInfo.getSzSCode().substring(2) + ")");
        }
        //最低
        try {
            lowValue1 = this.stockInfo.getnLowPx() / 10000F;
            float preClose = this.stockInfo.getnPreClosePx() / 10000F;
            if (lowValue1 > preClose) {
                mLowTextView.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                mZSLowTextView.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
            } else if (lowValue1 < preClose) {
                mLowTextView.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                mZSLowTextView.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
            }
            if (lowValue1 != 0) {
                mLowTextView.setText(UIHelper.formatPrice2(lowValue1));
                mZSLowTextView.setText(UIHelper.formatPrice2(lowValue1));
            } else {
                mLowTextView.setText("--");
                mLowTextView.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
                mZSLowTextView.setText("--");
                mZSLowTextView.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
            }
        } catch (Exception e) {
            mLowTextView.setText("--");
            mLowTextView.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
            mZSLowTextView.setText("--");
            mZSLowTextView.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
        }
        //今开
        try {
            openValue1 = this.stockInfo.getnOpenPx() / 10000F;
            float preClose = this.stockInfo.getnPreClosePx() / 10000F;
            if (openValue1 > preClose) {
                mOpenTextView.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                mZSOpenTextView.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
            } else if (openValue1 < preClose) {
                mOpenTextView.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                mZSOpenTextView.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
            }
            if (openValue1 != 0) {
                mOpenTextView.setText(UIHelper.formatPrice2(openValue1));
                mZSOpenTextView.setText(UIHelper.formatPrice2(openValue1));
            } else {
                mOpenTextView.setText("--");
                mOpenTextView.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
                mZSOpenTextView.setText("--");
                mZSOpenTextView.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
            }
        } catch (Exception e) {
            mOpenTextView.setText("--");
            mOpenTextView.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
            mZSOpenTextView.setText("--");
            mZSOpenTextView.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
        }
        //指数振幅
        try {
            // Amplitude is divided by 100 before formatting and shown with a percent sign.
            mZSZFTextView.setText(UIHelper.formatVolumn(stockInfo.getnPxAmplitude() / 100f) + "%");
        } catch (Exception e) {
            mZSZFTextView.setText("--");
        }
        //成交额
        try {
            eValue1 = this.stockInfo.getLlValue() / 10000F;
            mCjeTextView.setText(UIHelper.formatVolumn(eValue1));
            mZSCjeTextView.setText(UIHelper.formatVolumn(eValue1));
        } catch (Exception e) {
            mCjeTextView.setText("--");
            mZSCjeTextView.setText("--");
        }
        //成交量
        try {
            // Volume is kept raw for the candle merge but divided by 100 for display.
            lValue1 = this.stockInfo.getLlVolume();
            mCjlTextView.setText(UIHelper.formatVolumn(lValue1 / 100F));
            mZSCjlTextView.setText(UIHelper.formatVolumn(lValue1 / 100F));
        } catch (Exception e) {
            mCjlTextView.setText("--");
            mZSCjlTextView.setText("--");
        }
        //换手率
        try {
            // For an index this field shows volume divided by 100 instead of the turnover rate;
            // the later setText replaces the text of the first.
            if (iszbg) {
                mHslTextView.setText("成交量");
                mHslTextView.setText(UIHelper.formatdouble(Double.parseDouble((stockInfo.getLlVolume() / 100F) + "")));
            } else {
                mHslTextView.setText(UIHelper.formatVolumn(stockInfo.getnTurnOver() / 100F) + "%");

            }

        } catch (Exception e) {
            mHslTextView.setText("--");
        }
    }

    /**
     * Snapshot date as a yyyyMMdd number from showState; compared with candle time2 and used to
     * stamp merged candles.
     */
    private int snapTime;
    /**
     * Lets today's volume be added once to the last week or month candle; switching to week or
     * month sets it back to true.
     */
    private boolean added = true;

    /**
     * 设置分钟K线
     */
    private void setMinute(int position) {
        mMinuteText.setText(popLists.get(position).getName());
        switch (position) {
            case 0:
                histroyKlineRequest.setTimeIndex(0);
                histroyKlineRequest.setType(10);
                break;
            case 1:
                histroyKlineRequest.setTimeIndex(0);
                histroyKlineRequest.setType(11);
                break;
            case 2:
                histroyKlineRequest.setTimeIndex(0);
                histroyKlineRequest.setType(12);
                break;
            case 3:
                histroyKlineRequest.setTimeIndex(0);
                histroyKlineRequest.setType(13);
                break;
            case 4:
                histroyKlineRequest.setTimeIndex(0);
                histroyKlineRequest.setType(14);
                break;
        }
    }

    private LinearLayout mPriceLayout;
    private LinearLayout mZSPriceLayout;
    private LinearLayout mZSKuaizhaoBelowLayout;
    private LinearLayout mZSKuaiZhaoLayout;
    private LinearLayout mGGKuaoZhaoLayout;

    /**
     * True only for a stock while page 1, the announcements, is selected; it gates the
     * announcement scroll callback.
     */
    public boolean setToUser;
    private SnapRequest snapRequest;
    private SnapInfo stockInfo;

    /**
     * Type 0 is the value both bottom listeners react to.
     */
    public void setScrollViewTypeParam() {
        scrollView.setType(0);
    }

    public OnScrollChangeListener onScrollChangeListener;
    public OnScrollChangeListener1 onScrollChangeListener1;

    public void setOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        this.onScrollChangeListener = onScrollChangeListener;
    }

    public void setOnScrollChangeListener1(OnScrollChangeListener1 onScrollChangeListener) {
        this.onScrollChangeListener1 = onScrollChangeListener;
    }

    private YanBaoOnScrollChangeListener yanBaoOnScrollChangeListener;
    private YaoWenOnScrollChangeListener yaoWenOnScrollChangeListener;
    private XinWenOnScrollChangeListener xinWenOnScrollChangeListener;
    private GongGaoFragment gongGaoFragment;


    public interface YanBaoOnScrollChangeListener {
        void onScrollBottomListener();
    }
    public interface XinWenOnScrollChangeListener {
        void onScrollBottomListener();
    }

    public void setYanBaoOnScrollChangeListener(YanBaoOnScrollChangeListener
                                                        onScrollChangeListener) {
        this.yanBaoOnScrollChangeListener = onScrollChangeListener;
    }
    public void setXinWenOnScrollChangeListener(XinWenOnScrollChangeListener
                                                        onScrollChangeListener) {
        this.xinWenOnScrollChangeListener = onScrollChangeListener;
    }
    public interface YaoWenOnScrollChangeListener {
        void onScrollBottomListener();

    }

    public void setYaoWenOnScrollChangeListener(YaoWenOnScrollChangeListener
                                                        onScrollChangeListener) {
        this.yaoWenOnScrollChangeListener = onScrollChangeListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    private MyScrollView scrollView;
    private View belowDivider;
    private LinearLayout botom_tablayout;

    private void initScrollViewAndListener() {
        scrollView = (MyScrollView) findViewById(R.id.scrollview);
        scrollView.setOnScrollChangeListener(new MyScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(MyScrollView view, int l, int t, int oldx, int oldy) {
                Logging.e("onScrollChange", "t:" + t);

                // The toolbar divider shows as soon as the page is scrolled at all.
                if (t > 0) {
                    belowDivider.setVisibility(View.VISIBLE);
                } else {
                    belowDivider.setVisibility(View.GONE);
                }
                // The compact price row appears once the scroll passes the top of the cycle
                // selector and the sticky tab strip once it reaches the footer; with choiceLayout
                // at 600 pixels a scroll of 601 shows the row.
                int top1 = choiceLayout.getTop();
                if (t > top1) {
                    horizontalScorllTextView.setVisibility(View.VISIBLE);
                } else {
                    horizontalScorllTextView.setVisibility(View.GONE);

                }

                int top2 = linearLayout.getTop();
                if (t >= top2) {
                    botom_tablayout.setVisibility(View.VISIBLE);
                } else {
                    botom_tablayout.setVisibility(View.GONE);
                }

            }
        });

        // iszbg comes from getcode, so the listener chosen here fits the first code; onNewIntent
        // installs a new one.
        if (iszbg == false) {
            scrollView.setOnScrollViewToBottomLiatener(new MyScrollView.OnScrollViewToBottomLiatener() {

                @Override
                public void onScrollViewToBottomListener(int type) {
                    if (type == 0) {
                        // A page is told to load more only when it is showing and has registered
                        // its listener: announcements need setToUser, reports tabPosition 5, news
                        // tabPosition 0.
                        if (gongGaoFragment.isVisible() && setToUser == true && onScrollChangeListener1 != null) {
                            onScrollChangeListener1.onScrollBottomListener();
                        }
                        if (ybFragment.isResumed() && tabPosition == 5 && yanBaoOnScrollChangeListener != null) {

                            yanBaoOnScrollChangeListener.onScrollBottomListener();
                        }
                        if (xwFragment.isVisible() && tabPosition == 0 && xinWenOnScrollChangeListener != null) {

                            xinWenOnScrollChangeListener.onScrollBottomListener();
                        }
                    }
                }
            });
        } else if (iszbg == true) {
            scrollView.setOnScrollViewToBottomLiatener(new MyScrollView.OnScrollViewToBottomLiatener() {
                @Override
                public void onScrollViewToBottomListener(int type) {
                    if (type == 0) {
                        // For an index only the headline page, which exists only for three index
                        // codes, can load more; the null check covers the others.
                        if (ywFragment != null && ywFragment.isVisible() && tabPosition == 0 && yaoWenOnScrollChangeListener != null) {
                            yaoWenOnScrollChangeListener.onScrollBottomListener();
                        }
                    }
                }
            });

        }
    }

    /**
     * 初始化加载进度条
     */
    private void initLoading() {
        mLoading = (ProgressBar) findViewById(R.id.loading);
    }

    /**
     * 初始化标题信息
     */
    private void initToolBar() {
        // Back and search have their own listeners, so they work without the network check applied
        // in viewOnClick.
        leftButton = (LinearLayout) findViewById(R.id.toolbar_leftbutton);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rightbutton = (LinearLayout) findViewById(R.id.toolbar_rightbutton);

        //搜索按钮
        rightbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        belowDivider = findViewById(R.id.below_divider);
    }

    private MyFragmentAdapter myFragmentAdapter;
    private TextView forwardRight;//复权
    private TextView notRight;//不复权
    private View fenshiDivider;

    /**
     * Creates the collections and helpers the later init steps use; code1 must already be parsed
     * because the five-level and detail fragments are created with it.
     */
    private void initValue() {
        //五档 明细
        mFragmentList = new ArrayList<>();
        wuDangFragment = WuDangFragment.newInstance(String.valueOf(code1));
        mingXiFragment = MingXiFragment.newInstance(String.valueOf(code1));
        wuDangFragment.setTitle("五档");
        mingXiFragment.setTitle("明细");
        mFragmentList.add(wuDangFragment);
        mFragmentList.add(mingXiFragment);

        popLists = HQConstants.getTimePop();
        timeWindow = new TimeWindow((Activity) mContext, popLists);
        mBottomFragments = new ArrayList<>();
        myFragmentAdapter = new MyFragmentAdapter(getSupportFragmentManager());

        // Must be assigned before onResume calls setOptional.
        optionalInstance = DaoUtils.getInstance(mContext);

    }

    private ViewPager mWDMXViewPager;

    /**
     * 五档 明细 fragment和ViewPager
     */
    private void initWDMX() {
        mWDMXTabLayout = (TabLayout) findViewById(R.id.wd_mx_tab_layout); //五档 明细
        mWDMXViewPager = (ViewPager) findViewById(R.id.wd_mx_viewPager); //五档 明细
        mWDMXTabLayout.setupWithViewPager(mWDMXViewPager);
        mWDMXViewPager.setAdapter(new android.support.v4.app.FragmentStatePagerAdapter(
                getSupportFragmentManager()) {

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public float getPageWidth(int position) {
                return super.getPageWidth(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mFragmentList.get(position).getTitle();
            }
        });
        detail_frameLayout = (LinearLayout) findViewById(R.id.detail_fragment);
        if (iszbg) {

            detail_frameLayout.setVisibility(View.GONE);

        }
    }

    private XinWenFragment xwFragment;
    private YanBaoFragment ybFragment;
    private YaoWenFragment ywFragment;
    private ZhiZhenDaPanFragment zhdpFragment;
    private CaiWuFragment cwFragment;
    private CaiWuFragmentNew caiWuFragmentNew;
    private F10FragmentNew f10FragmentNew;
    private List<Fragment> mBottomFragments;
    public ChildViewPager viewPager;

    private void initFragmentTabLayout() {
        fragmentTabLayout = (SlidingTabLayout) findViewById(R.id.fragment_tablayout);
        fragmentTabLayout1 = (SlidingTabLayout) findViewById(R.id.fragment_tablayout1);

        linearLayout = (LinearLayout) findViewById(R.id.footer_layout);
        botom_tablayout = (LinearLayout) findViewById(R.id.buttom_tablayout);
    }

    /**
     * Rebuilds the bottom pages for the current code. Only the three listed index codes get pages,
     * headlines and index diagnosis; any other index gets none and the footer is hidden. A stock
     * gets six pages whose order the titles in MyFragmentAdapter and the tabPosition checks depend
     * on.
     */
    private void initFragment() {

        linearLayout.setVisibility(View.VISIBLE);
        mBottomFragments.clear();
        if (iszbg) {

            if (code.equals("SH000001") || code.equals("SZ399001") || code.equals("SZ399006")) {
                ywFragment = new YaoWenFragment();
                ywFragment.enableLazyLoad();
                zhdpFragment = ZhiZhenDaPanFragment.newInstance(code1);
                zhdpFragment.enableLazyLoad();
                mBottomFragments.add(ywFragment);
                mBottomFragments.add(zhdpFragment);
                linearLayout.setVisibility(View.VISIBLE);
                Logging.e("zxcasd", "VISIBLE");
            } else {
                linearLayout.setVisibility(View.GONE);
                Logging.e("zxcasd", "GONE");

            }


        } else {

            xwFragment = XinWenFragment.newInstance(code1);
            gongGaoFragment = (GongGaoFragment) GongGaoFragment.newInstance(String.valueOf(code1)).enableLazyLoad();
            ziJinFragment = ZiJinFragment.newInstance(code,code1);
            caiWuFragmentNew = (CaiWuFragmentNew) new CaiWuFragmentNew().enableLazyLoad();
            caiWuFragmentNew.setToolbarIsHidden(true);
            Logging.i("Mytag", "财务地址：" + ServerUrl.CAI_WU + code1);
            // The finance and brief pages load a server address ending in code1.
            caiWuFragmentNew.setmUrl(ServerUrl.CAI_WU + code1);
            f10FragmentNew = (F10FragmentNew) new F10FragmentNew().enableLazyLoad();
            f10FragmentNew.setToolbarIsHidden(true);
            Logging.i("Mytag", "F10地址：" + ServerUrl.F10 + code1);
            f10FragmentNew.setmUrl(ServerUrl.F10 + code1);

            ybFragment = (YanBaoFragment) YanBaoFragment.newInstance(code,code1).enableLazyLoad();

            mBottomFragments.add(xwFragment);
            mBottomFragments.add(gongGaoFragment);
            mBottomFragments.add(ziJinFragment);
            mBottomFragments.add(caiWuFragmentNew);
            mBottomFragments.add(f10FragmentNew);
            mBottomFragments.add(ybFragment);
        }


    }

    private FenShiDetailLayout fenShiTab;
    private KlineDetailLayout klineTab;

    @SuppressLint("ClickableViewAccessibility")
    private void initFenShiView() {
        fenshiLayout = (LinearLayout) findViewById(R.id.fenshi_layout);
        fenShiView = (FenShiView) findViewById(R.id.fenshiview);
        fenShiView.setItemMoveListener(new ItemMoveListener() {
            @Override
            public void onItemMove(Object... objects) {
                int state = (int) objects[0];
                if (state == 0) {
                    fenShiTab.setVisibility(View.VISIBLE);
                    if (fenShiTab.getVisibility() == View.VISIBLE) {
                        fenShiTab.setData((FenShiEntity) objects[1], (float) objects[2], iszbg);

                    }
                }
            }

            @Override
            public void cancle() {
                fenShiTab.setVisibility(View.GONE);
            }

        });
        mFenShiBoost = (TextView) findViewById(R.id.fenshi_boost);
        mFenShiBoost.setOnClickListener(this);
        fenshiDivider = findViewById(R.id.dividwe);

    }

    private void initKlineDetailLayout() {
        klineTab = (KlineDetailLayout) findViewById(R.id.stock_kline_tab);

    }

    private void initFenShiDetailLayout() {
        fenShiTab = (FenShiDetailLayout) findViewById(R.id.stock_fs_tab);
    }

    /**
     * A crosshair selection on the K line shows that candle in klineTab; cancle hides it.
     */
    private void initKLineView() {
        mKLineViewLayout = (RelativeLayout) findViewById(R.id.kline_layout);
        mKlineView = (KlineView) findViewById(R.id.kline_view);
        mKlineView.setDataListener(new ScrollScaleView.DataListener() {
            @Override
            public void setdata(CandleData stockInfo) {


                if (klineTab.getVisibility() == View.GONE) {
                    klineTab.setVisibility(View.VISIBLE);
                }
                if (klineTab.getVisibility() == View.VISIBLE) {
                    klineTab.setData(stockInfo);

                }
            }

            @Override
            public void cancle() {
                if (klineTab.getVisibility() == View.VISIBLE) {
                    klineTab.setVisibility(View.GONE);
                }
            }
        });
        mKlineView.setLeftOrRightListener(new KlineView.LeftOrRightListener() {//左滑 k线
            @Override
            public void left() {
                // Swiping left loads older history only after a full page and while no request is
                // pending. The request restarts at the time2 of the oldest candle, which must
                // parse as an integer, and setKLine prepends the answer.
                if (!isMoreKline) {
                    if (klineIsLoading) {
                        histroyKlineRequest.setTimeIndex(Integer.parseInt(candleDatas.get(0).getTime2()));
                        ToastUtils.showShortToast(mContext, "加载数据");
                        stockDetailLogic.getKline(histroyKlineRequest);
                        klineIsLoading = false;
                    }
                }
            }

            @Override
            public void right() {

            }

        });
        mKlineBoost = (TextView) findViewById(R.id.kline_boost);
        mKlineBoost.setOnClickListener(this);

    }

    /**
     * Slot layout other code relies on: 0 candles, 1 MA swapped with CPKX, 2 volume swapped with
     * ZJQS or a new VOL, 3 FHPG. ZJQS is created here but enters the list only in showJJQS.
     */
    private void initIndicators() {
        indicators.add(new Kline(mContext));
        indicators.add(new MA(mContext));
        indicators.add(new VOL(mContext));
        zjqsIndicator = new ZJQS(mContext);
        fhpgIndicator = new FHPG(mContext);
        indicators.add(fhpgIndicator);
    }

    private List<Indicator> indicators = new ArrayList<>();

    /**
     * Picking a minute cycle is ignored while a request is pending; otherwise it shows the K line
     * with a fresh volume panel and hides the fund trend button, the adjustment buttons and the
     * linkage button.
     */
    private void initTimeCircleWindow() {

        timeWindow.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (klineIsLoading) {
                    setFSTabIndex(4);
                    if (fenshiLayout.getVisibility() != View.GONE) {
                        fenshiLayout.setVisibility(View.GONE);
                    }
                    if (mKLineViewLayout.getVisibility() != View.VISIBLE) {
                        mKLineViewLayout.setVisibility(View.VISIBLE);

                    }
                    isRefresh = true;
                    setMinute(position);
                    histroyKlineRequest.setTimeIndex(0);
                    VOL vol = new VOL(mContext);
                    indicators.set(2, vol);
                    stockDetailLogic.getKline(histroyKlineRequest);
                    zjqsButton.setClickable(false);
                    zjqsButton.setVisibility(View.GONE);
                    rightLayout.setVisibility(View.GONE);
                    zjqsDivider.setVisibility(View.GONE);
                    setAllNonSelect();
                    cjlButton.setSelected(true);
                    cpkxLayout.setVisibility(View.VISIBLE);
                    gjldButton.setVisibility(View.GONE);
                    klineIsLoading = false;
                }

            }
        });
    }

    private TextView headerZd;
    private TextView headerZdf;

    /**
     * Binds the cycle selector; the minute chart option starts selected, matching the initially
     * visible minute layout.
     */
    private void initCycleTime() {
        cycleFenshiTextView = (TextView) findViewById(R.id.fenshi_chioce_text);
        cycleDayTextView = (TextView) findViewById(R.id.kline_day_chioce_text);
        cycleWeekTextView = (TextView) findViewById(R.id.kline_week_chioce_text);
        cycleMonthTextView = (TextView) findViewById(R.id.kline_month_chioce_text);
        cycleMiniteTextView = (LinearLayout) findViewById(R.id.kline_minute_chioce_text);
        mMinuteText = (TextView) findViewById(R.id.minute_text);

        choiceLayout = (RelativeLayout) findViewById(R.id.choice_layout);

        cycleFenshiTextView.setOnClickListener(this);
        cycleDayTextView.setOnClickListener(this);
        cycleWeekTextView.setOnClickListener(this);
        cycleMonthTextView.setOnClickListener(this);
        cycleMiniteTextView.setOnClickListener(this);
        cycleFenshiTextView.setSelected(true);

    }

    /**
     * The forward and unadjusted buttons are hidden for an index.
     */
    private void initRightOrNoRight() {
        rightLayout = (LinearLayout) findViewById(R.id.right_layout);
        if (iszbg) {
            rightLayout.setVisibility(View.GONE);
        } else {
            rightLayout.setVisibility(View.VISIBLE);

        }
        forwardRight = (TextView) findViewById(R.id.forward_right);
        notRight = (TextView) findViewById(R.id.not_right);
        forwardRight.setOnClickListener(this);
        notRight.setOnClickListener(this);


    }

    /**
     * Binds both header variants; the stock header opens the snapshot window when tapped, and only
     * one variant is visible depending on iszbg.
     */
    private void initKuaiZhao() {
        mPriceLayout = (LinearLayout) findViewById(R.id.stock_price_layout);
        mZSPriceLayout = (LinearLayout) findViewById(R.id.zs_price_layout);
        mZSKuaizhaoBelowLayout = (LinearLayout) findViewById(R.id.zs_kuaizhao_below);
        mZSKuaiZhaoLayout = (LinearLayout) findViewById(R.id.zs_kuaizhao_layout);
        mGGKuaoZhaoLayout = (LinearLayout) findViewById(R.id.gg_kz_layout);
        mGGKuaoZhaoLayout.setOnClickListener(this);
        mPriceText = (TextView) findViewById(R.id.pricetext);
        mZDTextView = (TextView) findViewById(R.id.zdtext);
        mZDFTextView = (TextView) findViewById(R.id.zdftext);


        mZSPriceText = (TextView) findViewById(R.id.zs_price);
        mZSZDTextView = (TextView) findViewById(R.id.zs_zd);
        mZSZDFTextView = (TextView) findViewById(R.id.zs_zdf);

        mHighTextView = (TextView) findViewById(R.id.hightext);
        mOpenTextView = (TextView) findViewById(R.id.opentext);
        mLowTextView = (TextView) findViewById(R.id.lowtext);
        mCjlTextView = (TextView) findViewById(R.id.cjltext);
        mHslTextView = (TextView) findViewById(R.id.hsltext);
        mCjeTextView = (TextView) findViewById(R.id.cjetext);

        //指数
        mZSHighTextView = (TextView) findViewById(R.id.zs_high);
        mZSOpenTextView = (TextView) findViewById(R.id.zs_open);
        mZSLowTextView = (TextView) findViewById(R.id.zs_low);
        mZSPreTextView = (TextView) findViewById(R.id.zs_pre);
        mZSCjlTextView = (TextView) findViewById(R.id.zs_cjl);
        mZSCjeTextView = (TextView) findViewById(R.id.zs_cje);
        mZSSZJSTextView = (TextView) findViewById(R.id.zs_szjs_text);
        mZSXDJSTextView = (TextView) findViewById(R.id.zs_xdjs_text);
        mZSZFTextView = (TextView) findViewById(R.id.zs_zf);
        mPackUp = (TextView) findViewById(R.id.pack_up);

        if (iszbg) {
            mZSKuaiZhaoLayout.setVisibility(View.VISIBLE);
            mGGKuaoZhaoLayout.setVisibility(View.GONE);
        } else {
            mGGKuaoZhaoLayout.setVisibility(View.VISIBLE);
            mZSKuaiZhaoLayout.setVisibility(View.GONE);
        }
    }

    private void initNameAndCodeAndToolBarInfo() {
        nameText = (TextView) findViewById(R.id.name_text);
        codeText = (TextView) findViewById(R.id.code_text);
        state = (TextView) findViewById(R.id.state);
        time = (TextView) findViewById(R.id.time);
        date = (TextView) findViewById(R.id.date);

        headerPrice = (TextView) findViewById(R.id.header_price);
        headerZd = (TextView) findViewById(R.id.header_zd);
        headerZdf = (TextView) findViewById(R.id.header_zdf);
        horizontalScorllTextView = (LinearLayout) findViewById(R.id.horizontalScrollView1);
    }

    private TextView codeText;
    private TextView nameText;
    private TextView headerPrice;

    /**
     * Creates the snapshot request for code1 and sends it at once; later snapshots are requested
     * by the refresh step.
     */
    private void initKuaiZhaoRequest() {
        snapRequest = new SnapRequest();
        snapRequest.setSID(code1);
        stockDetailLogic.getSnapShoot(code, snapRequest);
    }

    private FenShiRequest fenShiRequest;

    /**
     * Minute data is requested from begin time 0, i.e. the whole session each time.
     */
    private void initFenShiRequest() {
        fenShiRequest = new FenShiRequest();
        fenShiRequest.setSID(code1);
        fenShiRequest.setBeginTime(0);

    }

    /**
     * Reused across onNewIntent calls: the same object is reset to the newest 500 candles, forward
     * adjusted, for the new code1, while its type is kept. It is sent only if the K line is
     * visible; otherwise it waits for a cycle selection.
     */
    private void initHistroyRequest() {
        if (histroyKlineRequest == null) {
            histroyKlineRequest = new HistroyKlineRequest();
        }
        histroyKlineRequest.setTimeIndex(0);
        histroyKlineRequest.setNum(500);
        histroyKlineRequest.setDirect(0);
        histroyKlineRequest.setMethod(1); // 前复权 设置为1 不复权设置为0
        histroyKlineRequest.setSID(code1);//代码
        if (mKLineViewLayout.getVisibility() == View.VISIBLE) {
            isRefresh = true;
            stockDetailLogic.getKline(histroyKlineRequest);
        }
    }

    private void initBottomViewPager() {
        viewPager = (ChildViewPager) findViewById(R.id.viewpager);

        viewPager.setAdapter(myFragmentAdapter);
        fragmentTabLayout.setViewPager(viewPager);
        fragmentTabLayout1.setViewPager(viewPager);
        if (iszbg) {
            fragmentTabLayout.setmTabNum(mBottomFragments.size(), true);
            fragmentTabLayout1.setmTabNum(mBottomFragments.size(), true);

        } else {
            fragmentTabLayout.setmTabNum(mBottomFragments.size(), true);
            fragmentTabLayout1.setmTabNum(mBottomFragments.size(), true);


        }


        viewPager.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);//阻止子View获取焦点
        // Keeps every bottom page alive, so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(mBottomFragments.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabPosition = position;
                // Announcement scrolling is enabled only for a stock on page 1; the pager height
                // is then recalculated for the selected page.
                setToUser = !iszbg && position == 1;
                viewPager.resetHeight(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 初始化选择底部条右边的按钮
     */
    private void initZhiBiaoButton() {
        cjlButton = (TextView) findViewById(R.id.cjl);
        zjqsButton = (TextView) findViewById(R.id.jjqs);
        zjqsDivider = findViewById(R.id.zjqs_divider);
        cpkxLayout = (LinearLayout) findViewById(R.id.cpkx_layout);
        gjldButton = (TextView) findViewById(R.id.gjld_text);

        cpkxSelect = (TextView) findViewById(R.id.cpkx_select);
        selectIndicatorLayout = (LinearLayout) findViewById(R.id.selecet_button_layout);
        cpkxLayout.setVisibility(View.GONE);
        cjlButton.setOnClickListener(this);
        zjqsButton.setOnClickListener(this);
        cpkxLayout.setOnClickListener(this);
        gjldButton.setOnClickListener(this);

        cjlButton.setSelected(true);
        if (iszbg) {
            selectIndicatorLayout.setVisibility(View.GONE);
            fenshiDivider.setVisibility(View.VISIBLE);
        } else {
            fenshiDivider.setVisibility(View.GONE);
            selectIndicatorLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 显示分钟线的周期
     */
    private void showChioceMiniteCycleWindow(View v) {
        timeWindow.showAsDropDown(v, -DensityUtil.dip2px(this, 10), DensityUtil.dip2px(this, 3));
    }

    /**
     * 显示月K线
     */
    private void onChoiceKLineViewToShowMonthCycle() {
        setFSTabIndex(3);
        if (histroyKlineRequest.getType() != 3) {
            histroyKlineRequest.setType(3);
            histroyKlineRequest.setTimeIndex(0);
            isRefresh = true;
            zjqsIndicator.setZiJinQuShiData(null);
            stockDetailLogic.getKline(histroyKlineRequest);
            if (!added) {
                added = true;
            }
            klineIsLoading = false;
        }
        if (fenshiLayout.getVisibility() != View.GONE) {
            fenshiLayout.setVisibility(View.GONE);
        }
        if (mKLineViewLayout.getVisibility() != View.VISIBLE) {
            mKLineViewLayout.setVisibility(View.VISIBLE);
            setAllNonSelect();
            if (indicators.contains(zjqsIndicator)) {
                zjqsButton.setSelected(true);
            } else {
                cjlButton.setSelected(true);
            }
        }
        cpkxLayout.setVisibility(View.VISIBLE);
        gjldButton.setVisibility(View.GONE);
        zjqsButton.setClickable(true);
        zjqsButton.setVisibility(View.VISIBLE);
        zjqsDivider.setVisibility(View.GONE);
        if (rightLayout.getVisibility() == View.GONE && !iszbg) {
            rightLayout.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 显示周K线
     */
    private void onChoiceKLineViewToShowWeekCycle() {
        setFSTabIndex(2);
        if (histroyKlineRequest.getType() != 2) {
            histroyKlineRequest.setTimeIndex(0);
            histroyKlineRequest.setType(2);
            isRefresh = true;
            zjqsIndicator.setZiJinQuShiData(null);
            stockDetailLogic.getKline(histroyKlineRequest);
            if (!added) {
                added = true;
            }
            klineIsLoading = false;
        }
        if (fenshiLayout.getVisibility() != View.GONE) {
            fenshiLayout.setVisibility(View.GONE);
        }
        if (mKLineViewLayout.getVisibility() != View.VISIBLE) {
            mKLineViewLayout.setVisibility(View.VISIBLE);
            setAllNonSelect();
            if (indicators.contains(zjqsIndicator)) {
                zjqsButton.setSelected(true);
            } else {
                cjlButton.setSelected(true);
            }
        }
        cpkxLayout.setVisibility(View.VISIBLE);
        gjldButton.setVisibility(View.GONE);
        zjqsButton.setClickable(true);
        zjqsButton.setVisibility(View.VISIBLE);
        zjqsDivider.setVisibility(View.GONE);
        if (rightLayout.getVisibility() == View.GONE && !iszbg) {

            rightLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示日K线
     */
    private void onChoiceKLineViewToShowDayCycle() {
        setFSTabIndex(1);
        if (histroyKlineRequest != null) {
            if (histroyKlineRequest.getType() != 1) {
                histroyKlineRequest.setTimeIndex(0);
                histroyKlineRequest.setType(1);
                isRefresh = true;
                zjqsIndicator.setZiJinQuShiData(null);
                stockDetailLogic.getKline(histroyKlineRequest);
                klineIsLoading = false;
            }
        }
        if (fenshiLayout.getVisibility() != View.GONE) {
            fenshiLayout.setVisibility(View.GONE);
        }
        if (mKLineViewLayout.getVisibility() != View.VISIBLE) {
            mKLineViewLayout.setVisibility(View.VISIBLE);
            setAllNonSelect();
            if (indicators.contains(zjqsIndicator)) {
                zjqsButton.setSelected(true);
            } else {
                cjlButton.setSelected(true);
            }

        }
        cpkxLayout.setVisibility(View.VISIBLE);
        gjldButton.setVisibility(View.GONE);
        zjqsButton.setClickable(true);
        zjqsButton.setVisibility(View.VISIBLE);
        zjqsDivider.setVisibility(View.GONE);
        if (rightLayout.getVisibility() == View.GONE && !iszbg) {

            rightLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 切换到分时
     */
    private void onChoiceFenshiToShow() {
        cpkxLayout.setVisibility(View.GONE);
        gjldButton.setVisibility(View.VISIBLE);
        setFSTabIndex(0);
        fenshiLayout.setVisibility(View.VISIBLE);
        mKLineViewLayout.setVisibility(View.GONE);
        setAllNonSelect();
        cjlButton.setSelected(true);
        fenShiView.setShowBottonIndicator(FenShiView.SHOWVOL);
        zjqsButton.setClickable(true);
        zjqsButton.setVisibility(View.VISIBLE);
        zjqsDivider.setVisibility(View.VISIBLE);

    }

    /**
     * 设置周期选中状态
     */
    private void setFSTabIndex(int index) {
        cycleFenshiTextView.setSelected(false);
        cycleDayTextView.setSelected(false);
        cycleWeekTextView.setSelected(false);
        cycleMonthTextView.setSelected(false);
        cycleMiniteTextView.setSelected(false);

        switch (index) {
            case 0:
                cycleFenshiTextView.setSelected(true);
                mMinuteText.setText("分钟");
                break;
            case 1:
                cycleDayTextView.setSelected(true);
                mMinuteText.setText("分钟");
                break;
            case 2:
                cycleWeekTextView.setSelected(true);
                mMinuteText.setText("分钟");
                break;
            case 3:
                cycleMonthTextView.setSelected(true);
                mMinuteText.setText("分钟");
                break;
            case 4:
                cycleMiniteTextView.setSelected(true);
                break;

        }
    }

    /**
     * 显示资金趋势
     */

    private void showJJQS() {
        setAllNonSelect();
        zjqsButton.setSelected(true);
        if (fenshiLayout.getVisibility() != View.GONE) {
            fenShiView.setShowBottonIndicator(FenShiView.SHOWZJQS);
        } else if (mKLineViewLayout.getVisibility() != View.GONE) {
            Logging.e("zjqs", "资金趋势点击");
            indicators.set(2, zjqsIndicator);
            stockDetailLogic.setKlineViewData(candleDatas, indicators, mKlineView, isRefresh);
        }

    }

    /**
     * 显示分时CJL
     */
    private void showFenshiCJL() {
        if (mKLineViewLayout.getVisibility() == View.VISIBLE) {
            VOL vol = new VOL(mContext);
            indicators.set(2, vol);
            stockDetailLogic.setKlineViewData(candleDatas, indicators, mKlineView, isRefresh);
        } else {
            fenShiView.setShowBottonIndicator(FenShiView.SHOWVOL);
        }

        setAllNonSelect();
        cjlButton.setSelected(true);
    }

    /**
     * 复权
     */
    private void showForwardRightKLine() {
        if (klineIsLoading) {
            histroyKlineRequest.setMethod(1);
            isRefresh = true;
            forwardRight.setBackgroundColor(mContext.getResources().getColor(R.color.color_EDEEF0_right_choice_title));
            forwardRight.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
            notRight.setBackgroundColor(mContext.getResources().getColor(R.color.color_FAFBFC_right_no_choice_title));
            notRight.setTextColor(mContext.getResources().getColor(R.color.color_999999_third_important_text));
            stockDetailLogic.getKline(histroyKlineRequest);
            klineIsLoading = false;
        }
    }


    /**
     * 不复权
     */
    private void showNoRightKLine() {
        if (klineIsLoading) {
            histroyKlineRequest.setMethod(0);
            isRefresh = true;
            forwardRight.setBackgroundColor(mContext.getResources().getColor(R.color.color_FAFBFC_right_no_choice_title));
            notRight.setBackgroundColor(mContext.getResources().getColor(R.color.color_EDEEF0_right_choice_title));
            forwardRight.setTextColor(mContext.getResources().getColor(R.color.color_999999_third_important_text));
            notRight.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
            stockDetailLogic.getKline(histroyKlineRequest);
            klineIsLoading = false;
        }

    }


    /**
     * 在MA和CPKX指标之间切换
     */
    private void showKLineViewCPKX() {
        MA ma;
        if (indicators.get(1) instanceof MA) {
            CPKX cpkx = new CPKX(mContext, mKlineView);
            indicators.set(1, cpkx);
            cpkxSelect.setBackground(mContext.getResources().getDrawable(R.drawable.opened));
            List<CandleData> candleData = null;
            if (isSuspension) {
                candleData = candleDatas;
            } else {
                candleData = setTheLastOneKline(lastStatus);
            }
            stockDetailLogic.setKlineViewData(candleData, indicators, mKlineView, false);
        } else {
            cpkxSelect.setBackground(mContext.getResources().getDrawable(R.drawable.unopened));
            ma = new MA(mContext);
            indicators.set(1, ma);
            List<CandleData> candleData = null;
            if (isSuspension) {
                candleData = candleDatas;
            } else {
                candleData = setTheLastOneKline(lastStatus);
            }
            stockDetailLogic.setKlineViewData(candleData, indicators, mKlineView, false);
        }
    }

    /**
     * Runs the toggle only for a signed-in user; otherwise the sign-in screen is opened.
     */
    private void addOptional() {
        SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
            @Override
            public void onSignIn() {
                addOrDeleteOptions();
            }

            @Override
            public void onNotSignIn() {
                JumpSigninActivity();
            }
        });
    }

    /**
     * 如果是选中，就取消关注；否则，添加关注
     */
    private void addOrDeleteOptions() {
        List<OptionStock> optionEntities = optionalInstance.queryStockList();
        if (!optionalInstance.isHaveStcok(code)) {
            if (optionEntities.size() < 100) {
                if (codeInfo != null) {
                    boolean insertSuccess = optionalInstance.inserStock(new OptionStock(0L, codeInfo.getSzSCName(), code, 0, 0), true);
                    if (insertSuccess) {
                        Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(mContext, "自选最多加入100条", Toast.LENGTH_SHORT).show();

            }
        } else {
            boolean deleteSuccess = optionalInstance.deleteStock(code);//从数据库删除
            if (deleteSuccess) {
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(mContext, "删除失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the sign-in screen with type 16 through the router.
     */
    private void JumpSigninActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("signin_type_key", 16);
        URLRouter.from(mContext).params(bundle).jump("ihayner://signin:3201");
    }

    /**
     * Both toolbars show the stored membership of code; initBottomLayout and initValue must have
     * run first.
     */
    private void setOptional() {
        boolean haveStock = optionalInstance.isHaveStcok(code);
        if (haveStock) {
            iv_add_market_v220.setBackgroundResource(R.drawable.remove_stock);
            tv_add_market_v220.setText("自选");
            tv_add_market_v220.setTextColor(Color.parseColor("#7a7a7a"));

            iv_add_stock_v220.setBackgroundResource(R.drawable.remove_stock);
            tv_add_stock_v220.setText("自选");
            tv_add_stock_v220.setTextColor(Color.parseColor("#7a7a7a"));
        } else {
            iv_add_market_v220.setBackgroundResource(R.drawable.add_stock);
            tv_add_market_v220.setText("自选");
            tv_add_market_v220.setTextColor(Color.parseColor("#3D3D3D"));
            iv_add_stock_v220.setBackgroundResource(R.drawable.add_stock);
            tv_add_stock_v220.setText("自选");
            tv_add_stock_v220.setTextColor(Color.parseColor("#3D3D3D"));
        }
    }

    /**
     * 根据code在GreenDao中查询股票信息
     */
    private void findCodeInfoFromGreenDao() {
        codeInfo = AStockDaoUtils.NewIntance().getSNListByCode(code);
        if (codeInfo != null && codeInfo.getSzStatus() != null) {
            String state = codeInfo.getSzStatus().substring(0, 1);
            if (state.equals("D")) {
                isSuspension = true;
            }
            if (state.equals("T") || state.equals("L") || state.equals("S")) {
                isSuspension = true;
                mZDTextView.setText("--");
                mZDFTextView.setText("--");
                mPriceText.setText("停牌");
                mPriceLayout.setBackground(mContext.getResources().getDrawable(R.drawable.stockbg_none1));
            } else if (!state.equals("D")) {
                isSuspension = false;
            }

        }
    }

    /**
     * Stored record for code, or null; supplies the name for the header and optional list and the
     * status letter.
     */
    private SNList codeInfo;

    /**
     * Serves mBottomFragments; titles are chosen by position and follow the order in which
     * initFragment adds pages, and any stock position of 5 or above gets the reports title.
     */
    private class MyFragmentAdapter extends FragmentStatePagerAdapter {

        MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public Fragment getItem(int position) {
            return mBottomFragments.get(position);
        }

        @Override
        public int getCount() {
            return mBottomFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            if (!iszbg) {
                if (position == 0) {
                    return "新闻";
                } else if (position == 1) {
                    return "公告";
                } else if (position == 2) {
                    return "资金";
                } else if (position == 3) {
                    return "财务";
                } else if (position == 4) {
                    return "简况";
                } else {
                    return "研报";
                }
            } else {
                // Other indices get a null title; initFragment gives them no pages.
                if (code.equals("SH000001") || code.equals("SZ399001") || code.equals("SZ399006")) {
                    if (position == 0) {
                        return "要闻";
                    } else {
                        return "智诊大盘";
                    }
                } else {
                    return null;
                }

            }
        }
    }
}
