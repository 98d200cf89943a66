/*
 * Shows one stock's detail screen: a header of snapshot prices, an intraday (fen shi) chart, a
 * K-line chart whose indicator slots can be swapped, and a 五档/明细 pager. StockDetailLogic sends the
 * requests, and this activity registers as its observer. Clicks and lifecycle events start
 * requests, and results come back through callbacks such as setKLine, setfenshi, setTextData and
 * showState. Snapshot callbacks keep a set of price fields current, and setTheLastOneKline uses
 * them to patch the newest candle before most draws. The flag klineIsLoading is cleared whenever a
 * K-line request goes out and set again when setKLine receives a list, so cycle, rights and paging
 * actions wait for the pending reply.
 */
package com.jalrovel.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.activity.BaseAppActivity;
import com.valleno.baseplatform.coreui.fragment.BaseAppFragment;
import com.valleno.baseplatform.coreui.util.StatusBarUtil;
import com.valleno.domain.dto.quation.SNList;
import com.jalrovel.constants.HQConstants;
import com.jalrovel.fragment.MingXiFragment;
import com.jalrovel.fragment.WuDangFragment;
import com.jalrovel.hq.R;
import com.jalrovel.indicators.CPKX;
import com.jalrovel.indicators.FHPG;
import com.jalrovel.indicators.Indicator;
import com.jalrovel.indicators.KDJ;
import com.jalrovel.indicators.Kline;
import com.jalrovel.indicators.MA;
import com.jalrovel.indicators.MACD;
import com.jalrovel.indicators.QSYB;
import com.jalrovel.indicators.RSI;
import com.jalrovel.indicators.VOL;
import com.jalrovel.indicators.WMT0;
import com.jalrovel.indicators.ZJQS;
import com.jalrovel.indicators.ZLCP;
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
import com.jalrovel.util.UIHelper;
import com.jalrovel.views.FenShiDetailLayout;
import com.jalrovel.views.KlineDetailLayout;
import com.jalrovel.views.NoPermissioinWindow;
import com.jalrovel.views.TimeWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class StockLandscapeDetailActivity extends BaseAppActivity implements StockDetailObserver, View.OnClickListener {

    /**
     * Intent extra keys. SZREQUEST carries a HistroyKlineRequest in through initParams and back
     * out on Back, together with CHECKID, which holds the getIndex value of the indicator in slot
     * 2. ISZBG, ISSUS and SNAP are read only in initParams.
     */
    public static final String CHECKID = "checkid";
    public static final String ISZBG = "iszbg";
    public static final String ISSUS = "issus";
    public static final String SNAP = "snap";
    public static final String JCLREQUEST = "jclrequest";
    public static final String STRING = "stringState";
    public static final String SZREQUEST = "szrequest";

    private ProgressBar mLoading;
    private KlineView mKlineView;

    private List<PopTypeData> popTypeDataList = HQConstants.getTimePop();
    /**
     * Candles held for the current K-line cycle. setKLine puts each newly fetched page in front of
     * these, and a left swipe asks for data from the first candle's time2. For day, week and
     * month, setTheLastOneKline edits the last element in place, so the held list itself carries
     * the snapshot patch.
     */
    private List<CandleData> candleDatas = new ArrayList<>();

    /**
     * One shared request object. Its type picks the cycle (1, 2 or 3, or 10 to 14 for the minute
     * choices), timeIndex sets where paging starts, and method records which rights button is
     * chosen. Cycle clicks, paging and the rights toggles all change this object before calling
     * getKline.
     */
    private HistroyKlineRequest histroyKlineRequest = new HistroyKlineRequest();
    private SnapInfo stockInfo;
    private SnapRequest snapRequest;
    /**
     * Latest intraday data, stored by setfenshi. The minute cycles in setTheLastOneKline and
     * addCycleCandleData build candles from its rows and return early while it is null or has no
     * rows.
     */
    private FenShiData fenShiData;
    private SNList codeInfo;
    private FenShiView fenShiView;

    private TextView zDTv;
    private TextView zDfTv;
    private TextView pCloseT;
    private TextView openT;
    private TextView lowT;
    private TextView nameTv;
    private TextView codeTv;
    private LinearLayout closeButton;
    /**
     * From the ISZBG extra. When true, the rights buttons, both chart bottom bars and the pager
     * area start hidden, and the header uses zs_priceTv in place of priceTv.
     */
    private boolean iszbg;

    private TextView cycleFenshiTextView;
    private TextView cycleDayTextView;
    private TextView cycleWeekTextView;
    private TextView cycleMonthTextView;
    private LinearLayout cycleMiniteTextView;
    private TextView mMinuteText;

    private TextView cjlButton;
    private TextView zjqsButton;
    private TextView gjldButton;
    private LinearLayout cpkxLayout;
    private LinearLayout qsybLayout;
    private TextView qsybSelect;
    private TextView cpkxSelect;
    private TextView forwardRight;
    private TextView notRight;

    private FenShiRequest fenShiRequest = new FenShiRequest();
    private List<PopTypeData> popLists = HQConstants.getTimePop();
    private TimeWindow timeWindow;

    private TextView highT;
    private TextView priceTv;
    private TextView zs_priceTv;
    private TextView volButton;
    private float maxValue;
    /**
     * Set from the ISSUS extra, from the status letter in findCodeInfoFromGreenDao and setFailed,
     * and by setTextStateData. When true, charts draw candleDatas as held, with no last-candle
     * patch, and indicator taps do not wait for stringState.
     */
    private boolean isSuspension;
    private FenShiDetailLayout fenShiTab;
    private KlineDetailLayout klineTab;

    private WuDangFragment wuDangFragment;
    private MingXiFragment mingXiFragment;
    /**
     * Chart indicator slots filled by initIndicators: 0 Kline, 1 MA (swapped with CPKX or QSYB), 2
     * the lower indicator (VOL by default, swapped by the indicator tabs) and 3 FHPG. Code reads
     * and replaces slots by index, so this order must be kept.
     */
    private List<Indicator> indicators = new ArrayList<>();
    private StockDetailLogic stockDetailLogic;
    private int indicatorType;
    private LinearLayout fenshiLayout;
    private LinearLayout mKLineViewLayout;
    private LinearLayout detail_frameLayout;
    /**
     * True while no K-line request is pending. Each getKline call made from a click or swipe
     * clears it, and setKLine sets it again when a non-null list arrives. Cycle, minute, rights
     * and left-swipe actions are ignored while it is false.
     */
    private boolean klineIsLoading = true;
    /**
     * True when the last page held fewer candles than getNum asked for. A left swipe then shows
     * no_more_data and sends no request; false lets a swipe fetch an older page.
     */
    private boolean isMoreKline = true;
    /**
     * Set before a request whose reply should replace the held candles (cycle change, minute
     * choice, rights toggle). setKLine then clears candleDatas before merging, and resets the flag
     * after drawing.
     */
    private boolean isRefresh;
    /**
     * Snapshot values, filled from the SNAP extra in initParams and refreshed by setKuaiZhao.
     * setTheLastOneKline copies them into the newest candle. Several branches treat zero as
     * absent; for example, nowValue 0 falls back to preClose during 早盘竞价.
     */
    private float preClose;
    private float nowValue;
    private int code;
    private int code1;
    private TextView kdj;

    private TextView rsi;

    private float openValue;
    private float lowValue;
    private float eValue;
    private float lValue;
    private FHPG fhpgIndicator;
    private TextView macd;
    private TextView vol;
    private RelativeLayout zlcp;
    private RelativeLayout wmt0;
    private ZJQS zjqsIndicator;
    private TextView zlcp_text;
    private TextView wmt0_text;
    /**
     * Market phase string from showState. setTheLastOneKline compares it with 早盘竞价 and 未开市, and
     * leaves day, week and month candles unedited while it is null (except the day cycle with
     * status "-1").
     */
    private String state;
    /**
     * tradeDate from showState. It is written into candle time2 and compared with it, and the week
     * and month paths append 235959 to it and parse the result as yyyyMMddHHmmss.
     */
    private int snapTime;
    boolean isStartRfresh;
    private TextView zjqs1;
    /**
     * Last status passed into setTheLastOneKline. While not suspended, indicator, CPKX and QSYB
     * taps do nothing until it is non-null, and later redraws reuse it as the status.
     */
    String stringState;
    private TextView zjqsButton1;
    /**
     * Becomes true after the first non-null setKLine. getFenshiAndKData redraws the K-line only
     * after that.
     */
    boolean isGetKLine = false;
    /**
     * Can-use flags from the permission callbacks. ZLCP, WMT0 and QSYB taps check them and open
     * the no-permission popup when false.
     */
    private boolean zlcpIndicatorPersmission;
    private boolean wmt0IndicatorPersmission;
    private boolean qsybIndicatorPersmission;
    private int totalNumber;
    private boolean aBoolean;
    boolean isfirst = true;
    private TabLayout mWDMXTabLayout;
    private ViewPager mWDMXViewPager;
    private List<BaseAppFragment> mFragmentList;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_stock_landscape_detail;
    }

    /**
     * The order matters. initParams sets code and iszbg, which later steps read. initValue builds
     * mFragmentList and timeWindow before initWDMX and initTimeCircleWindow use them.
     * initHeaderText finds the header views that findCodeInfoFromGreenDao and setKuaiZhao write
     * to.
     */
    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.StatusBarLightMode(this);
        initParams();
        initValue();
        initLoading();
        initHeaderText();
        initWDMX();
        initFenShiView();
        initFenShiDetailLayout();
        initKlineDetailLayout();
        initKLineView();
        initIndicators();
        initTimeCircleWindow();
        initCycleTime();
        initZhiBiaoButton();
        initRightOrNoRight();
    }

    /**
     * Guards the single addition of snapshot volume and value to the last week or month candle in
     * setTheLastOneKline. Choosing the week or month cycle sets it back to true; the day cycle
     * leaves it alone.
     */
    boolean added = true;

    /**
     * 初始化右复权是否显示
     */
    private void initRightOrNoRight() {
        forwardRight = (TextView) findViewById(R.id.forward_right);
        notRight = (TextView) findViewById(R.id.not_right);
        // Only sets the starting visibility. Choosing day, week or month shows both buttons again,
        // and a minute choice hides them. Their clicks reach onClick, which maps them to method 0
        // and method 1.
        if(iszbg) {
            forwardRight.setVisibility(View.GONE);
            notRight.setVisibility(View.GONE);
        } else {
            forwardRight.setVisibility(View.VISIBLE);
            notRight.setVisibility(View.VISIBLE);
        }
        forwardRight.setOnClickListener(this);
        notRight.setOnClickListener(this);
    }

    /**
     * 初始化指标按钮
     */
    private void initZhiBiaoButton() {
        cjlButton = (TextView) findViewById(R.id.cjl);
        zjqsButton = (TextView) findViewById(R.id.zjqs);
        zjqsButton1 = (TextView) findViewById(R.id.zjqs1);
        volButton = (TextView) findViewById(R.id.vol);
        cpkxLayout = (LinearLayout) findViewById(R.id.cpkx_layout);
        qsybLayout = (LinearLayout) findViewById(R.id.qsyb_layout);
        gjldButton = (TextView) findViewById(R.id.gjld);
        cpkxSelect = (TextView) findViewById(R.id.cpkx_select);
        qsybSelect = (TextView) findViewById(R.id.qsyb_select);

        // The CPKX toggle row starts hidden because the fen shi tab is selected first. K-line
        // cycle choices show it, and onChoiceFenshiToShow hides it again.
        cpkxLayout.setVisibility(View.GONE);
        cjlButton.setOnClickListener(this);
        zjqsButton.setOnClickListener(this);
        cpkxLayout.setOnClickListener(this);
        gjldButton.setOnClickListener(this);
        qsybLayout.setOnClickListener(this);

        // cjl is the default bottom tab. setAllNonSelect clears cjl, zjqs and gjld before any one
        // of them is selected.
        cjlButton.setSelected(true);
    }


    /**
     * 初始化周期时间
     */
    private void initCycleTime() {
        cycleFenshiTextView = (TextView) findViewById(R.id.fenshi_chioce_text);
        cycleDayTextView = (TextView) findViewById(R.id.kline_day_chioce_text);
        cycleWeekTextView = (TextView) findViewById(R.id.kline_week_chioce_text);
        cycleMonthTextView = (TextView) findViewById(R.id.kline_month_chioce_text);
        cycleMiniteTextView = (LinearLayout) findViewById(R.id.kline_minute_chioce_text);
        mMinuteText = (TextView) findViewById(R.id.minute_text);

        cycleFenshiTextView.setOnClickListener(this);
        cycleDayTextView.setOnClickListener(this);
        cycleWeekTextView.setOnClickListener(this);
        cycleMonthTextView.setOnClickListener(this);
        cycleMiniteTextView.setOnClickListener(this);

        // The fen shi cycle starts highlighted to match the chart shown first. setFSTabIndex moves
        // the highlight later.
        cycleFenshiTextView.setSelected(true);
    }

    private void initTimeCircleWindow() {
        timeWindow.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A minute choice switches to the K-line chart, hides the rights buttons, puts VOL
                // back in slot 2 with its tab selected, and requests the chosen cycle from
                // timeIndex 0 with isRefresh set, so the held candles are replaced. The whole
                // block is skipped while a K-line request is pending.
                if (klineIsLoading) {
                    if (fenshiLayout.getVisibility() != View.GONE)
                        fenshiLayout.setVisibility(View.GONE);
                    if (mKLineViewLayout.getVisibility() != View.VISIBLE)
                        mKLineViewLayout.setVisibility(View.VISIBLE);

                    forwardRight.setVisibility(View.GONE);
                    notRight.setVisibility(View.GONE);
                    isRefresh = true;
                    setMinute(position);
                    // Also covers positions that setMinute does not handle, so a minute request
                    // always restarts paging.
                    histroyKlineRequest.setTimeIndex(0);
                    VOL vol = new VOL(mContext);
                    indicators.set(2, vol);
                    volButton.setSelected(true);
                    zlcp_text.setSelected(false);
                    wmt0_text.setSelected(false);
                    macd.setSelected(false);
                    zjqs1.setSelected(false);
                    kdj.setSelected(false);
                    rsi.setSelected(false);
                    stockDetailLogic.getKline(histroyKlineRequest);
                    // In minute cycles the zjqs tab cannot be clicked and the K-line zjqs1 tab is
                    // hidden. Choosing day, week or month restores both.
                    zjqsButton.setClickable(false);
                    zjqsButton1.setVisibility(View.GONE);
                    setAllNonSelect();
                    cjlButton.setSelected(true);
                    klineIsLoading = false;
                }
            }
        });
    }

    /**
     * 设置分钟周期的请求类型
     * @param position
     */
    private void setMinute(int position) {
        // Positions 0 to 4 map to request types 10 to 14. For example, position 2 sets type 12,
        // which setTheLastOneKline groups into 15-row candles through addCycleCandleData. Any
        // other position that is still in range changes only the label.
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

    /**
     * 初始化KlineView
     */
    private void initKLineView() {
        mKLineViewLayout = (LinearLayout) findViewById(R.id.kline_layout);
        mKlineView = (KlineView) findViewById(R.id.kline_view);
        // setdata shows the candle reported by the chart in klineTab and makes the tab visible
        // first. cancle hides it again.
        mKlineView.setDataListener(new ScrollScaleView.DataListener() {
            @Override
            public void setdata(CandleData stockInfo) {
                if (klineTab.getVisibility() == View.GONE)
                    klineTab.setVisibility(View.VISIBLE);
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
        mKlineView.setLeftOrRightListener(new KlineView.LeftOrRightListener() {
            @Override
            public void left() {
                // isMoreKline true means the last page came back short, so no older page is
                // requested.
                if (isMoreKline) {
                    ToastUtils.showShortToast(mContext, getString(R.string.no_more_data));
                } else {
                    if (klineIsLoading) {
                        // Paging uses the first held candle's time2, parsed as an int, as the new
                        // timeIndex. isRefresh stays false, so setKLine puts the returned page in
                        // front of the held candles. This needs a non-empty candleDatas whose
                        // time2 is numeric.
                        histroyKlineRequest.setTimeIndex(Integer.parseInt(candleDatas.get(0).getTime2()));
                        ToastUtils.showShortToast(mContext, "加载数据");
                        stockDetailLogic.getKline(histroyKlineRequest);
                        klineIsLoading = false;
                    }
                }
            }

            @Override
            public void right() {
                ToastUtils.showShortToast(mContext, "已经是最新数据");
            }
        });
        LinearLayout layout1 = (LinearLayout) findViewById(R.id.choose_layout);
        LinearLayout kline_bottom = (LinearLayout) findViewById(R.id.kline_bottom);
        // iszbg hides the K-line bottom bar.
        if (iszbg) {
            kline_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化分时线
     */
    private void initFenShiView() {
        fenshiLayout = (LinearLayout) findViewById(R.id.fenshi_layout);
        fenShiView = (FenShiView) findViewById(R.id.fenshiview);
        fenShiView.setItemMoveListener(new ItemMoveListener() {
            @Override
            public void onItemMove(Object... params) {
                // params[0] is a state code. For 0, params[1] is the entry and params[2] a float,
                // and both are passed to fenShiTab with iszbg. Other states are ignored here, and
                // cancle hides the tab.
                int state = (int) params[0];
                if (state == 0) {
                    fenShiTab.setVisibility(View.VISIBLE);
                    if (fenShiTab.getVisibility() == View.VISIBLE) {
                        fenShiTab.setData((FenShiEntity) params[1], (float) params[2], iszbg);
                    }
                }
            }

            @Override
            public void cancle() {
                fenShiTab.setVisibility(View.GONE);
            }
        });
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.fenshi_botton);
        // iszbg hides the fen shi bottom bar.
        if (iszbg) {
            linearLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化分时详情
     */
    private void initFenShiDetailLayout() {
        fenShiTab = (FenShiDetailLayout) findViewById(R.id.stock_fs_tab);
    }

    /**
     * 初始化k线详情
     */
    private void initKlineDetailLayout() {
        klineTab = (KlineDetailLayout) findViewById(R.id.stock_kline_tab);
    }

    /**
     * mFragmentList must be filled before the adapter asks for its count; initValue does this
     * earlier in initView. Each fragment's getTitle value becomes its tab label.
     */
    private void initWDMX() {
        mWDMXTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mWDMXViewPager = (ViewPager) findViewById(R.id.viewPager);
        mWDMXTabLayout.setupWithViewPager(mWDMXViewPager);
        // The getItemId, getItemPosition and getPageWidth overrides only return the defaults.
        // Count, items and titles come straight from mFragmentList.
        mWDMXViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public long getItemId(int position) {
                return super.getItemId(position);
            }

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
        // iszbg hides the whole 五档/明细 area.
        if (iszbg) {
            detail_frameLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Adds slots 0 to 3 in order. ZJQS is kept apart and only placed in slot 2 by showJJQS, so its
     * data can be set while another indicator is shown. FHPG is kept as a field so that fenHong
     * can give it data.
     */
    private void initIndicators() {
        indicators.add(new Kline(mContext));
        indicators.add(new MA(mContext));
        indicators.add(new VOL(mContext));
        zjqsIndicator = new ZJQS(mContext);
        fhpgIndicator = new FHPG(mContext);
        indicators.add(fhpgIndicator);

        vol = (TextView) findViewById(R.id.vol);
        zlcp = (RelativeLayout) findViewById(R.id.zlcp);
        wmt0 = (RelativeLayout) findViewById(R.id.wmt0);
        zlcp_text = (TextView) findViewById(R.id.zlcp_text);
        wmt0_text = (TextView) findViewById(R.id.wmt0_text);
        macd = (TextView) findViewById(R.id.macd);
        zjqs1 = (TextView) findViewById(R.id.zjqs1);
        kdj = (TextView) findViewById(R.id.kdj);
        rsi = (TextView) findViewById(R.id.rsi);

        // VOL starts selected, matching the VOL placed in slot 2 above.
        vol.setSelected(true);

        // Every indicator tab here follows one rule. It acts when the stock is suspended, or once
        // stringState is set, meaning a status has already passed through setTheLastOneKline. It
        // then selects only its own tab and calls setCheckIndicatorId with its view id.
        vol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSuspension) {
                    vol.setSelected(true);
                    zlcp_text.setSelected(false);
                    wmt0_text.setSelected(false);
                    macd.setSelected(false);
                    zjqs1.setSelected(false);
                    kdj.setSelected(false);
                    rsi.setSelected(false);
                    setCheckIndicatorId(vol.getId());
                } else {
                    if (stringState != null) {
                        vol.setSelected(true);
                        zlcp_text.setSelected(false);
                        wmt0_text.setSelected(false);
                        macd.setSelected(false);
                        zjqs1.setSelected(false);
                        kdj.setSelected(false);
                        rsi.setSelected(false);
                        setCheckIndicatorId(vol.getId());
                    }
                }


            }
        });
        // ZLCP and WMT0 also need their can-use flag from the permission callbacks. Without it the
        // no-permission popup opens and the current selection stays.
        zlcp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSuspension) {
                    if (zlcpIndicatorPersmission) {
                        vol.setSelected(false);
                        zlcp_text.setSelected(true);
                        wmt0_text.setSelected(false);
                        macd.setSelected(false);
                        zjqs1.setSelected(false);
                        kdj.setSelected(false);
                        rsi.setSelected(false);
                        setCheckIndicatorId(zlcp.getId());
                    } else {
                        showNoPersimission();
                    }
                } else {
                    if (stringState != null) {
                        if (zlcpIndicatorPersmission) {
                            vol.setSelected(false);
                            zlcp_text.setSelected(true);
                            wmt0_text.setSelected(false);
                            macd.setSelected(false);
                            zjqs1.setSelected(false);
                            kdj.setSelected(false);
                            rsi.setSelected(false);
                            setCheckIndicatorId(zlcp.getId());
                        } else {
                            showNoPersimission();
                        }
                    }
                }


            }
        });
        wmt0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSuspension) {
                    if (wmt0IndicatorPersmission) {
                        vol.setSelected(false);
                        zlcp_text.setSelected(false);
                        wmt0_text.setSelected(true);
                        macd.setSelected(false);
                        zjqs1.setSelected(false);
                        kdj.setSelected(false);
                        rsi.setSelected(false);
                        setCheckIndicatorId(wmt0.getId());
                    } else {
                        showNoPersimission();
                    }
                } else {
                    if (stringState != null) {
                        if (wmt0IndicatorPersmission) {
                            vol.setSelected(false);
                            zlcp_text.setSelected(false);
                            wmt0_text.setSelected(true);
                            macd.setSelected(false);
                            zjqs1.setSelected(false);
                            kdj.setSelected(false);
                            rsi.setSelected(false);
                            setCheckIndicatorId(wmt0.getId());
                        } else {
                            showNoPersimission();
                        }
                    }
                }

            }
        });
        macd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isSuspension) {
                    vol.setSelected(false);
                    zlcp_text.setSelected(false);
                    wmt0_text.setSelected(false);
                    macd.setSelected(true);
                    zjqs1.setSelected(false);
                    kdj.setSelected(false);
                    rsi.setSelected(false);
                    setCheckIndicatorId(macd.getId());
                } else {
                    if (stringState != null) {
                        vol.setSelected(false);
                        zlcp_text.setSelected(false);
                        wmt0_text.setSelected(false);
                        macd.setSelected(true);
                        zjqs1.setSelected(false);
                        kdj.setSelected(false);
                        rsi.setSelected(false);
                        setCheckIndicatorId(macd.getId());
                    }
                }


            }
        });
        // The zjqs1 id reaches showJJQS through setCheckIndicatorId, which puts the shared
        // zjqsIndicator in slot 2.
        zjqs1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSuspension) {
                    vol.setSelected(false);
                    zlcp_text.setSelected(false);
                    wmt0_text.setSelected(false);
                    macd.setSelected(false);
                    zjqs1.setSelected(true);
                    kdj.setSelected(false);
                    rsi.setSelected(false);
                    setCheckIndicatorId(zjqs1.getId());
                } else {
                    if (stringState != null) {
                        vol.setSelected(false);
                        zlcp_text.setSelected(false);
                        wmt0_text.setSelected(false);
                        macd.setSelected(false);
                        zjqs1.setSelected(true);
                        kdj.setSelected(false);
                        rsi.setSelected(false);
                        setCheckIndicatorId(zjqs1.getId());
                    }
                }
            }
        });
        kdj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSuspension) {
                    vol.setSelected(false);
                    zlcp_text.setSelected(false);
                    wmt0_text.setSelected(false);
                    macd.setSelected(false);
                    zjqs1.setSelected(false);
                    kdj.setSelected(true);
                    rsi.setSelected(false);
                    setCheckIndicatorId(kdj.getId());
                } else {
                    if (stringState != null) {
                        vol.setSelected(false);
                        zlcp_text.setSelected(false);
                        wmt0_text.setSelected(false);
                        macd.setSelected(false);
                        zjqs1.setSelected(false);
                        kdj.setSelected(true);
                        rsi.setSelected(false);
                        setCheckIndicatorId(kdj.getId());
                    }
                }

            }
        });
        rsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSuspension) {
                    vol.setSelected(false);
                    zlcp_text.setSelected(false);
                    wmt0_text.setSelected(false);
                    macd.setSelected(false);
                    zjqs1.setSelected(false);
                    kdj.setSelected(false);
                    rsi.setSelected(true);
                    setCheckIndicatorId(rsi.getId());
                } else {
                    if (stringState != null) {
                        vol.setSelected(false);
                        zlcp_text.setSelected(false);
                        wmt0_text.setSelected(false);
                        macd.setSelected(false);
                        zjqs1.setSelected(false);
                        kdj.setSelected(false);
                        rsi.setSelected(true);
                        setCheckIndicatorId(rsi.getId());
                    }
                }

            }
        });


    }

    /**
     * The header shows price, change, change rate, open, high, previous close and low. setKuaiZhao
     * fills them, and findCodeInfoFromGreenDao and setFailed may write 停牌 and "--" into them.
     */
    private void initHeaderText() {
        nameTv = (TextView) findViewById(R.id.name);
        codeTv = (TextView) findViewById(R.id.code_text);
        priceTv = (TextView) findViewById(R.id.price_layout);
        zs_priceTv = (TextView) findViewById(R.id.zs_price_layout);
        zDTv = (TextView) findViewById(R.id.zd);
        zDfTv = (TextView) findViewById(R.id.zdf);
        openT = (TextView) findViewById(R.id.open_value);
        highT = (TextView) findViewById(R.id.max_value);
        pCloseT = (TextView) findViewById(R.id.pre_value);
        lowT = (TextView) findViewById(R.id.low_value);
        closeButton = (LinearLayout) findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);

        // iszbg widens highT to 65 dp and shows zs_priceTv in place of priceTv. setKuaiZhao writes
        // both price views either way.
        if (iszbg) {
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) highT.getLayoutParams();
            params1.width = DensityUtil.dip2px(this, 65);
            highT.setLayoutParams(params1);
            priceTv.setVisibility(View.GONE);
            zs_priceTv.setVisibility(View.VISIBLE);
        }
    }

    private void initLoading() {
        mLoading = (ProgressBar) findViewById(R.id.loading);
    }

    private void initValue() {
        mFragmentList = new ArrayList<>();
        // Both fragments get the stock code as a string, so initParams must have set code first.
        wuDangFragment = WuDangFragment.newInstance(String.valueOf(code));
        mingXiFragment = MingXiFragment.newInstance(String.valueOf(code));
        wuDangFragment.setTitle("五档");
        mingXiFragment.setTitle("明细");
        mFragmentList.add(wuDangFragment);
        mFragmentList.add(mingXiFragment);
        // popLists is reloaded and timeWindow is built from it. setMinute reads labels from the
        // same list, so window positions and labels stay aligned.
        popLists = HQConstants.getTimePop();
        timeWindow = new TimeWindow((Activity) mContext, popLists);
    }

    /**
     * Puts a fresh indicator for the tapped id into slot 2, then redraws if the K-line is showing.
     * An id that matches none of the branches leaves the slot as it is but still redraws.
     */
    private void setCheckIndicatorId(int checkedId) {
        if (checkedId == R.id.vol) {
            VOL vol = new VOL(mContext);
            indicators.set(2, vol);
        } else if (checkedId == R.id.macd) {
            MACD macd = new MACD(mContext);
            indicators.set(2, macd);
        } else if (checkedId == R.id.kdj) {
            KDJ kdj = new KDJ(mContext);
            indicators.set(2, kdj);
        } else if (checkedId == R.id.rsi) {
            RSI rsi = new RSI(mContext);
            indicators.set(2, rsi);
        } else if (checkedId == R.id.zjqs1) {
            // zjqs1 reuses the shared zjqsIndicator through showJJQS. On the K-line, that call
            // draws once with the held candles before the redraw below.
            showJJQS();
        } else if (checkedId == R.id.zlcp) {
            ZLCP zlcp = new ZLCP(mContext);
            indicators.set(2, zlcp);
        } else if (checkedId == R.id.wmt0) {
            WMT0 wmt0 = new WMT0(mContext);
            indicators.set(2, wmt0);
        }
        isStartRfresh = mKlineView.getRefreshState();
        // On the fen shi chart only the slot changes, and the new indicator appears at the next
        // K-line draw. When not suspended, the newest candle is patched from the snapshot before
        // drawing, and false is passed as the refresh argument.
        if (mKLineViewLayout.getVisibility() == View.VISIBLE) {
            List<CandleData> cs;
            if (isSuspension) {
                cs = candleDatas;
            } else {
                cs = setTheLastOneKline(stringState);
            }

            stockDetailLogic.setKlineViewData(cs, indicators, mKlineView, false);
        }
    }

    /**
     * Reads the launch extras. Each key is optional, and a missing one leaves its field at the
     * default. code comes from the passed request's SID, so without szrequest it stays 0.
     */
    private void initParams() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // This literal is the same string as SZREQUEST.
                if (extras.containsKey("szrequest")) {
                    histroyKlineRequest = (HistroyKlineRequest) extras.getSerializable(SZREQUEST);
                    if (histroyKlineRequest != null) {
                        code = histroyKlineRequest.getSID();
                    }
                }
                if (extras.containsKey(CHECKID)) {
                    indicatorType = extras.getInt(CHECKID);
                }
                if (extras.containsKey(ISZBG)) {
                    iszbg = extras.getBoolean(ISZBG);
                }
                if (extras.containsKey(ISSUS)) {
                    isSuspension = extras.getBoolean(ISSUS);
                }
                if (extras.containsKey(SNAP)) {
                    SnapInfo serializable = (SnapInfo) extras.getSerializable(SNAP);
                    if (serializable != null) {
                        // Prices arrive as integers scaled by 10000, and the volume is kept as it
                        // arrives, as in the K-line history. For example, nLastPx 123400 becomes
                        // 12.34.
                        preClose = serializable.getnPreClosePx() / 10000f;
                        nowValue = serializable.getnLastPx() / 10000f;
                        openValue = serializable.getnOpenPx() / 10000f;
                        maxValue = serializable.getnHighPx() / 10000f;
                        eValue = serializable.getLlValue() / 10000f;
                        lValue = serializable.getLlVolume();
                        lowValue = serializable.getnLowPx() / 10000f;
                    }
                }
            }
        }

    }

    /**
     * Registers with the StockDetailLogic instance. removeObserver unregisters from the same
     * field, so addObserver must have run first.
     */
    @Override
    public void addObserver() {
        super.addObserver();
        stockDetailLogic = StockDetailLogic.getInstance(this);
        stockDetailLogic.addObserver(this);

    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        stockDetailLogic.removeObserver(this);
    }

    /**
     * Back hands the caller result code 1 with the current request and the slot 2 indicator's
     * getIndex value, then finishes. The event is still passed on to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra(SZREQUEST, histroyKlineRequest);
            intent.putExtra(CHECKID, indicators.get(2).getIndex());
            setResult(1, intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every resume reloads all data and starts the logic's task, and onPause stops that task
     * again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        stockDetailLogic.getAllData();
        stockDetailLogic.startTask();
        Logging.e("StockLandscapeDetailActivity", "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        stockDetailLogic.stopTask();
        Logging.e("StockLandscapeDetailActivity", "onPause");
    }

    /**
     * Refreshes the 五档 list only while that page is visible.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logging.e("StockLandscapeDetailActivity", "onConfigurationChanged");
        if (wuDangFragment.isVisible()) {
            wuDangFragment.notifyAdapter();
        }
    }

    /**
     * 设置K线数据
     *
     * @param candleDataList
     * @param begin
     * @param status
     */
    @Override
    public void setKLine(List<CandleData> candleDataList, String begin, String status) {
        // A null list changes nothing, not even klineIsLoading, which then stays false until
        // another list arrives.
        if (candleDataList != null) {
            // Example: with getNum 500, a page of 320 candles sets isMoreKline true, so the next
            // left swipe reports no more data; a full page of 500 allows another request.
            isMoreKline = candleDataList.size() < histroyKlineRequest.getNum();
            // If the chart view reports its refresh state, the reply also replaces the held
            // candles instead of being merged.
            if (mKlineView.getRefreshState()) {
                isRefresh = true;
            }
            if (isRefresh) {
                candleDatas.clear();
            }
            // The fetched page comes first and the held candles follow. candleDatas then becomes
            // the incoming list object itself, so later edits change the caller's list.
            candleDataList.addAll(candleDatas);
            candleDatas = candleDataList;
            List<CandleData> cs;
            if (isSuspension) {
                cs = candleDatas;
            } else {
                cs = setTheLastOneKline(status);
            }
            // Suspended stocks draw the list as held; otherwise the newest candle is patched, or
            // for minute cycles candles are rebuilt from the intraday rows.
            stockDetailLogic.setKlineViewData(cs, indicators, mKlineView, isRefresh);
            // Reopens the cycle and paging actions and marks that a K-line has loaded, which
            // getFenshiAndKData checks.
            klineIsLoading = true;
            isRefresh = false;
            isGetKLine = true;
        }
    }

    /**
     * 添加最后一个k线柱
     */
    private List<CandleData> setTheLastOneKline(String status) {
        // Returns the candles to draw, with the newest bar patched from the last snapshot. It also
        // stores status as stringState, and it changes candleDatas in place. status must be
        // non-null for types 1, 2, 3 and 11 to 14, which call equals on it.
        stringState = status;
        // candleData is the last held candle. With no candles it is a fresh object that is never
        // added, so for day, week and month the edits are dropped and the empty held list is
        // returned.
        CandleData candleData;
        int type = histroyKlineRequest.getType();
        if (candleDatas.size() == 0) {
            candleData = new CandleData();
        } else {
            candleData = candleDatas.get(candleDatas.size() - 1);
        }

        // c starts empty. Minute types fill it, and day, week and month replace it with
        // candleDatas unless the 未开市 copy is returned early.
        List<CandleData> c = new ArrayList<>();

        // Types 1 to 3 (day, week, month) edit the last held candle and return candleDatas itself,
        // except the day type while 未开市. Types 10 to 14 return a new list.
        switch (type) {
            case 1:
                // On "-1" the snapshot fully overwrites the day candle whatever state is, and
                // snapTime is added to its time. Other statuses need a state from showState first.
                if (status.equals("-1")) {
                    candleData.setOpen(openValue);
                    candleData.setPreClose(preClose);
                    candleData.setLow(lowValue);
                    candleData.setHigh(maxValue);
                    candleData.setLast(nowValue);
                    candleData.setVolume((long) lValue);
                    candleData.setValue((long) eValue);
                    candleData.setTime(candleData.getTime() + snapTime);
                    candleData.setTime2(snapTime + "");
                } else {
                    // A null state, meaning no showState yet, leaves the day candle as fetched.
                    if (state != null) {
                        // During 早盘竞价 the candle collapses to one price: nowValue, or preClose
                        // when nowValue is 0. Example: preClose 10.00 and nowValue 0 give open,
                        // low, high and last of 10.00. Volume and value still come from the
                        // snapshot.
                        if (state.equals("早盘竞价")) {
                            candleData.setPreClose(preClose);
                            if (nowValue == 0) {
                                candleData.setOpen(preClose);
                                candleData.setLow(preClose);
                                candleData.setHigh(preClose);
                                candleData.setLast(preClose);
                            } else {
                                candleData.setOpen(nowValue);
                                candleData.setLow(nowValue);
                                candleData.setHigh(nowValue);
                                candleData.setLast(nowValue);
                            }
                            candleData.setVolume((long) lValue);
                            candleData.setValue((long) eValue);
                        } else if (state.equals("未开市")) {
                            // While state is 未开市, the trailing candle is left out of the returned
                            // copy, and the held list keeps it.
                            if (candleDatas.size() != 0) {
                                c = new ArrayList<>(candleDatas);
                                c.remove(c.size() - 1);
                                return c;
                            }
                        } else {
                            // Any other phase copies the snapshot's open, low, high, last, volume
                            // and value, but leaves the candle's time alone.
                            candleData.setOpen(openValue);
                            candleData.setPreClose(preClose);
                            candleData.setLow(lowValue);
                            candleData.setHigh(maxValue);
                            candleData.setLast(nowValue);
                            candleData.setVolume((long) lValue);
                            candleData.setValue((long) eValue);
                        }
                    }
                }
                c = candleDatas;
                break;
            case 2:
                if (state != null) {
                    // Week and month use the same rule as the day case when status is "-1".
                    // Nothing changes until showState has delivered a state.
                    if (status.equals("-1")) {//非停牌
                        candleData.setOpen(openValue);
                        candleData.setPreClose(preClose);
                        candleData.setLow(lowValue);
                        candleData.setHigh(maxValue);
                        candleData.setLast(nowValue);
                        candleData.setVolume((long) lValue);
                        candleData.setValue((long) eValue);
                        candleData.setTime(candleData.getTime() + snapTime);
                        candleData.setTime2(snapTime + "");

                    } else {//停牌
                        if (!state.equals("未开市")) {
                            if (state.equals("早盘竞价")) {
                                // If the last candle's time2 equals snapTime, open, high, low and
                                // last all become nowValue. Otherwise the candle keeps its open,
                                // and low, high and last take nowValue, or preClose when nowValue
                                // is 0. time2 must parse as an integer here.
                                if (snapTime == Integer.valueOf(candleData.getTime2())) {
                                    candleData.setOpen(nowValue);
                                    candleData.setHigh(nowValue);
                                    candleData.setLow(nowValue);
                                    candleData.setLast(nowValue);
                                } else {
                                    if (nowValue == 0) {
                                        candleData.setLow(preClose);
                                        candleData.setHigh(preClose);
                                        candleData.setLast(preClose);
                                    } else {
                                        candleData.setLow(nowValue);
                                        candleData.setHigh(nowValue);
                                        candleData.setLast(nowValue);
                                    }

                                }
                            } else {
                                // Outside 早盘竞价 only the last price follows the snapshot; the range
                                // is widened in the next step.
                                candleData.setLast(nowValue);
                                if (candleDatas.size() == 1 && type == 2) {

                                }
                            }
                            // A candle with no volume yet is rebuilt from the snapshot once
                            // nowValue is nonzero. Otherwise low and high only widen toward
                            // nonzero snapshot values. Example: held low 9.80 and high 10.40 with
                            // snapshot low 9.70 and high 10.30 give low 9.70 and high 10.40.
                            if (candleData.getVolume() == 0) {
                                if (nowValue != 0) {
                                    candleData.setOpen(openValue);
                                    candleData.setHigh(maxValue);
                                    candleData.setLow(lowValue);
                                    candleData.setLast(nowValue);
                                    candleData.setVolume((long) lValue);
                                    candleData.setValue((long) eValue);
                                    candleData.setTime(candleData.getTime() + snapTime);
                                    candleData.setTime2(snapTime + "");
                                }
                            } else {
                                if (lowValue < candleData.getLow()) {
                                    if (lowValue != 0)
                                        candleData.setLow(lowValue);
                                }
                                if (maxValue > candleData.getHigh()) {
                                    if (maxValue != 0)
                                        candleData.setHigh(maxValue);
                                }
                            }

                            // Builds the last second of snapTime's day: the digits of snapTime,
                            // then 235959, read as yyyyMMddHHmmss in the default time zone. Before
                            // that instant the snapshot volume and value are added once, guarded
                            // by added. After it, or when parsing fails and time stays 0, added is
                            // cleared without adding.
                            long l = System.currentTimeMillis();
                            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
                            String s = String.valueOf(snapTime) + "235959";
                            long time = 0;
                            try {
                                time = sdf2.parse(s).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (l < time) {
                                if (added) {
                                    candleData.setVolume((long) lValue + candleData.getVolume());
                                    candleData.setValue((long) eValue + candleData.getValue());
                                    added = false;
                                }
                            } else {
                                added = false;
                            }
                        }
                    }

                }
                // The week cycle returns candleDatas itself, edited in place.
                c = candleDatas;
                break;
            // The month cycle repeats the week steps unchanged, including the single volume and
            // value addition guarded by the shared added flag.
            case 3:
                if (state != null) {
                    if (status.equals("-1")) {//非停牌
                        candleData.setOpen(openValue);
                        candleData.setPreClose(preClose);
                        candleData.setLow(lowValue);
                        candleData.setHigh(maxValue);
                        candleData.setLast(nowValue);
                        candleData.setVolume((long) lValue);
                        candleData.setValue((long) eValue);
                        candleData.setTime(candleData.getTime() + snapTime);
                        candleData.setTime2(snapTime + "");

                    } else {//停牌
                        if (!state.equals("未开市")) {
                            if (state.equals("早盘竞价")) {
                                if (snapTime == Integer.valueOf(candleData.getTime2())) {
                                    candleData.setOpen(nowValue);
                                    candleData.setHigh(nowValue);
                                    candleData.setLow(nowValue);
                                    candleData.setLast(nowValue);
                                } else {
                                    if (nowValue == 0) {
                                        candleData.setLow(preClose);
                                        candleData.setHigh(preClose);
                                        candleData.setLast(preClose);
                                    } else {
                                        candleData.setLow(nowValue);
                                        candleData.setHigh(nowValue);
                                        candleData.setLast(nowValue);
                                    }

                                }
                            } else {
                                candleData.setLast(nowValue);
                                if (candleDatas.size() == 1 && type == 2) {

                                }
                            }
                            if (candleData.getVolume() == 0) {
                                if (nowValue != 0) {
                                    candleData.setOpen(openValue);
                                    candleData.setHigh(maxValue);
                                    candleData.setLow(lowValue);
                                    candleData.setLast(nowValue);
                                    candleData.setVolume((long) lValue);
                                    candleData.setValue((long) eValue);
                                    candleData.setTime(candleData.getTime() + snapTime);
                                    candleData.setTime2(snapTime + "");
                                }
                            } else {
                                if (lowValue < candleData.getLow()) {
                                    if (lowValue != 0)
                                        candleData.setLow(lowValue);
                                }
                                if (maxValue > candleData.getHigh()) {
                                    if (maxValue != 0)
                                        candleData.setHigh(maxValue);
                                }
                            }


                            long l = System.currentTimeMillis();
                            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss");
                            String s = String.valueOf(snapTime) + "235959";
                            long time = 0;
                            try {
                                time = sdf2.parse(s).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            if (l < time) {
                                if (added) {
                                    candleData.setVolume((long) lValue + candleData.getVolume());
                                    candleData.setValue((long) eValue + candleData.getValue());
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
            // Type 10 makes one candle per intraday row, copying each row's prices, time, value
            // and volume. With status "-1" only these candles are returned. Any other non-null
            // status puts the held candles first, and a null status returns no held candles.
            case 10:
                String time20 = "";
                // time20 takes the last held time2 only for status "-1" with more than one held
                // candle; otherwise it stays the empty string.
                if (status != null && candleDatas.size() > 1) {
                    if (status.equals("-1"))//非停牌
                        time20 = candleDatas.get(candleDatas.size() - 1).getTime2();
                }
                List<CandleData> candles = new ArrayList<>();
                if (status != null) {
                    if (!status.equals("-1")) {
                        c.addAll(candleDatas);
                    }
                }
                if (fenShiData == null) {
                    return c;
                }
                if (fenShiData.getFenShiEntities().size() == 0) {
                    return c;
                }
                List<FenShiEntity> fenShiEntities1 = fenShiData.getFenShiEntities();
                String time201 = fenShiEntities1.get(fenShiEntities1.size() - 1).getTime2();
                if (time201 != null && fenShiData != null) {
                    // When the held last time2 already equals the last row's time2, no row candles
                    // are made, so "-1" then returns an empty list.
                    if (!time20.equals(time201)) {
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
                            candles.add(candleData1);
                        }
                    }
                }
                c.addAll(candles);
                break;
            // Types 11 to 14 group the rows by 5, 15, 30 and 60 through addCycleCandleData. As
            // with type 10, status "-1" returns only those candles and any other status puts the
            // held candles first. status must not be null in these cases.
            case 11:
                List<CandleData> candleDatas5 = addCycleCandleData(5);
                if (!status.equals("-1")) {
                    c.addAll(candleDatas);
                }
                c.addAll(candleDatas5);
                break;
            case 12:
                List<CandleData> candleDatas15 = addCycleCandleData(15);
                if (!status.equals("-1")) {
                    c.addAll(candleDatas);
                }
                c.addAll(candleDatas15);
                break;
            case 13:
                List<CandleData> candleDatas30 = addCycleCandleData(30);
                if (!status.equals("-1")) {
                    c.addAll(candleDatas);
                }
                c.addAll(candleDatas30);
                break;
            case 14:
                List<CandleData> candleDatas60 = addCycleCandleData(60);
                if (!status.equals("-1")) {
                    c.addAll(candleDatas);
                }
                c.addAll(candleDatas60);
                break;
        }
        return c;
    }

    /**
     * 对原数据进行周期处理
     *
     * @param cycle
     */
    private List<CandleData> addCycleCandleData(int cycle) {
        List<CandleData> candleDatas1 = new ArrayList<>();
        boolean isFirst = true;
        String time20 = "";

        if (candleDatas.size() >= 1)
            time20 = candleDatas.get(candleDatas.size() - 1).getTime2();
        // A null fenShiData or one with no rows gives an empty list. A single row does too,
        // because time201 then stays null.
        if (fenShiData == null || fenShiData.getFenShiEntities().size() == 0) {
            return candleDatas1;
        }
        List<FenShiEntity> fenShiEntities1 = fenShiData.getFenShiEntities();
        String time201 = null;
        if (fenShiEntities1.size() > 1) {
            time201 = fenShiEntities1.get(fenShiEntities1.size() - 1).getTime2();
        }
        if (time20 != null && time201 != null) {
            if (fenShiData != null) {
                if (!time20.equals(time201)) {
                    CandleData candleData1 = null;
                    // high starts at Float.MIN_VALUE, the smallest positive float, and low at
                    // Float.MAX_VALUE, and both restart after each group. High and low are only
                    // set on a candle when some row beats these starting values.
                    float high = Float.MIN_VALUE;
                    float low = Float.MAX_VALUE;
                    for (int i = 1; i < fenShiEntities1.size(); i++) {
                        // A group closes at each index divisible by cycle. The first group sums
                        // rows i-cycle through i, which is cycle+1 rows, and later groups sum the
                        // cycle rows from i-cycle+1 through i. Example with cycle 5: i=5 covers
                        // rows 0 to 5 with open from row 0, and i=10 covers rows 6 to 10 with open
                        // from row 6.
                        if (i % cycle == 0) {
                            candleData1 = new CandleData();
                            if (isFirst) {
                                for (int j = 0; j <= cycle; j++) {
                                    candleData1.setVolume(candleData1.getVolume() + fenShiEntities1.get(i - j).getVolume());
                                    candleData1.setValue(candleData1.getValue() + fenShiEntities1.get(i - j).getLlValue());

                                    if (high < fenShiEntities1.get(i - j).getnHighPx()) {
                                        high = fenShiEntities1.get(i - j).getnHighPx();
                                        candleData1.setHigh(high);
                                    }
                                    if (low > fenShiEntities1.get(i - j).getnLowPx()) {
                                        low = fenShiEntities1.get(i - j).getnLowPx();
                                        candleData1.setLow(low);
                                    }
                                }
                                high = Float.MIN_VALUE;
                                low = Float.MAX_VALUE;
                                candleData1.setOpen(fenShiEntities1.get(i - cycle).getnOpenPx());
                                candleData1.setPreClose(fenShiEntities1.get(i - cycle).getnPreCPx());
                                // Last price, time and time2 come from the row that closes the
                                // group.
                                candleData1.setLast(fenShiEntities1.get(i).getNowPrice());
                                candleData1.setTime(fenShiEntities1.get(i).getTime());
                                candleData1.setTime2(fenShiEntities1.get(i).getTime2());
                                isFirst = false;
                            } else {
                                for (int j = 0; j < cycle; j++) {
                                    candleData1.setVolume(candleData1.getVolume() + fenShiEntities1.get(i - j).getVolume());
                                    candleData1.setValue(candleData1.getValue() + fenShiEntities1.get(i - j).getLlValue());
                                    if (high < fenShiEntities1.get(i - j).getnHighPx()) {
                                        high = fenShiEntities1.get(i - j).getnHighPx();
                                        candleData1.setHigh(high);
                                    }
                                    if (low > fenShiEntities1.get(i - j).getnLowPx()) {
                                        low = fenShiEntities1.get(i - j).getnLowPx();
                                        candleData1.setLow(low);
                                    }
                                }
                                high = Float.MIN_VALUE;
                                low = Float.MAX_VALUE;
                                candleData1.setOpen(fenShiEntities1.get(i - (cycle - 1)).getnOpenPx());
                                candleData1.setPreClose(fenShiEntities1.get(i - (cycle - 1)).getnPreCPx());
                                candleData1.setLast(fenShiEntities1.get(i).getNowPrice());
                                candleData1.setTime(fenShiEntities1.get(i).getTime());
                                candleData1.setTime2(fenShiEntities1.get(i).getTime2());
                            }
                            // Groups are added as they close, so candle order follows row order.
                            candleDatas1.add(candleData1);
                        }
                        // A trailing group shorter than cycle becomes one more candle. It stops at
                        // the first index divisible by cycle. With 13 rows and cycle 5, i=12 sums
                        // rows 12 and 11, then takes open and preClose from row 11.
                        if (i == fenShiEntities1.size() - 1) {
                            if (i % cycle != 0) {
                                candleData1 = new CandleData();
                                for (int j = 0; j < cycle; j++) {
                                    if ((i - j) % cycle == 0) {
                                        candleData1.setOpen(fenShiEntities1.get(i - j + 1).getnOpenPx());
                                        candleData1.setPreClose(fenShiEntities1.get(i - j + 1).getnPreCPx());
                                        break;
                                    }
                                    candleData1.setVolume(candleData1.getVolume() + fenShiEntities1.get(i - j).getVolume());
                                    candleData1.setValue(candleData1.getValue() + fenShiEntities1.get(i - j).getLlValue());
                                    if (high < fenShiEntities1.get(i - j).getnHighPx()) {
                                        high = fenShiEntities1.get(i - j).getnHighPx();
                                        candleData1.setHigh(high);
                                    }
                                    if (low > fenShiEntities1.get(i - j).getnLowPx()) {
                                        low = fenShiEntities1.get(i - j).getnLowPx();
                                        candleData1.setLow(low);
                                    }
                                    // The trailing candle's last price, time and time2 always come
                                    // from the final row, and they are set on every pass before
                                    // the loop breaks.
                                    candleData1.setLast(fenShiEntities1.get(i).getNowPrice());
                                    candleData1.setTime(fenShiEntities1.get(i).getTime());
                                    candleData1.setTime2(fenShiEntities1.get(i).getTime2());
                                }
                                candleDatas1.add(candleData1);
                            }
                        }
                    }
                }
            }
        }

        return candleDatas1;

    }

    /**
     * Stamps the current preClose on the data before storing and drawing it. The stored fenShiData
     * then feeds the minute-cycle candles in setTheLastOneKline.
     */
    @Override
    public void setfenshi(FenShiData fenShiData) {
        fenShiData.setPreClose(preClose);
        this.fenShiData = fenShiData;
        fenShiView.setmTimesList(fenShiData);

    }

    /**
     * Null snapshots are ignored; any other snapshot goes through setKuaiZhao.
     */
    @Override
    public void setTextData(SnapInfo stockInfo) {
        if (stockInfo != null) {
            setKuaiZhao(stockInfo);
        }
    }

    /**
     * 设置快照
     *
     * @param stockInfo
     */
    private void setKuaiZhao(SnapInfo stockInfo) {

        // Each snapshot also triggers fen shi and static data requests keyed by code, using the
        // shared fenShiRequest and snapRequest.
        stockDetailLogic.getFenshi(fenShiRequest, String.valueOf(code));
        this.stockInfo = stockInfo;
        stockDetailLogic.getFenshi(fenShiRequest, String.valueOf(code));
        stockDetailLogic.getStaticData(snapRequest);

        //设置最高价和保护色
        try {
            // Updates the maxValue and preClose fields, which setTheLastOneKline reads. highT is
            // red above preClose, green below and keeps its color when equal. A high of 0, or any
            // exception, shows "--" in black.
            maxValue = this.stockInfo.getnHighPx() / 10000f;
            preClose = this.stockInfo.getnPreClosePx() / 10000f;
            if (maxValue > preClose) {
                highT.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
            } else if (maxValue < preClose) {
                highT.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
            }
            if (maxValue != 0) {
                highT.setText(UIHelper.formatPrice2(maxValue));
            } else {
                highT.setText("--");
                highT.setTextColor(Color.BLACK);
            }
        } catch (Exception e) {
            highT.setText("--");
            highT.setTextColor(Color.BLACK);
        }
        //停牌、涨跌幅、当前价格、保护色
        if (!isSuspension) {
            // Suspended stocks keep the header written by the status check, and nowValue is not
            // refreshed here.
            try {
                float close = this.stockInfo.getnPreClosePx() / 10000f;
                nowValue = this.stockInfo.getnLastPx() / 10000f;
                // Both prices must be nonzero; otherwise price and change texts keep their
                // previous values. Example: close 10.00 and now 10.50 give zd 0.5 and a rate of
                // 0.5 / 10 * 100 = 5, shown with a plus sign in red.
                if (close != 0 && nowValue != 0) {
                    double zd = nowValue - close;
                    if (zd > 0) {
                        priceTv.setBackground(mContext.getResources().getDrawable(R.drawable.littlemarketbg_raise));
                        zs_priceTv.setBackground(mContext.getResources().getDrawable(R.drawable.littlemarketbg_raise));
                        zDTv.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                        zDfTv.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
                        zDTv.setText("+" + UIHelper.formatdouble(zd));
                        zDfTv.setText("+" + UIHelper.formatdouble(zd / close * 100) + "%");
                    } else if (zd < 0) {
                        priceTv.setBackground(mContext.getResources().getDrawable(R.drawable.littlemarketbg_down));
                        zs_priceTv.setBackground(mContext.getResources().getDrawable(R.drawable.littlemarketbg_down));
                        zDTv.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                        zDfTv.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
                        zDTv.setText(UIHelper.formatdouble(zd));
                        zDfTv.setText(UIHelper.formatdouble(zd / close * 100) + "%");
                    } else {
                        // Equal prices get neutral colors, and the change texts keep whatever they
                        // showed before.
                        priceTv.setBackground(mContext.getResources().getDrawable(R.drawable.littlemarketbg_none));
                        zs_priceTv.setBackground(mContext.getResources().getDrawable(R.drawable.littlemarketbg_none));
                        zDTv.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
                        zDfTv.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
                    }
                    priceTv.setText(UIHelper.formatPrice2(nowValue));
                    zs_priceTv.setText(UIHelper.formatPrice2(nowValue));
                }
            } catch (Exception e) {
                priceTv.setText("--");
                zs_priceTv.setText("--");
                zDTv.setText("--");
                zDfTv.setText("--");
                priceTv.setBackground(mContext.getResources().getDrawable(R.drawable.littlemarketbg_none));
                zs_priceTv.setBackground(mContext.getResources().getDrawable(R.drawable.littlemarketbg_none));
                zDTv.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
                zDfTv.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
            }
        }

        // codeInfo comes from findCodeInfoFromGreenDao. The shown code drops the first two
        // characters of getSzSCode.
        if (codeInfo != null) {
            nameTv.setText(codeInfo.getSzSCName());
            codeTv.setText(codeInfo.getSzSCode().substring(2));
        }
        try {
            lowValue = this.stockInfo.getnLowPx() / 10000f;
            // This local holds the same snapshot value as the preClose field set above. Low and
            // open follow the same color and "--" rules as high.
            float preClose = this.stockInfo.getnPreClosePx() / 10000f;
            if (lowValue > preClose) {
                lowT.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
            } else if (lowValue < preClose) {
                lowT.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
            }
            if (lowValue != 0) {
                lowT.setText(UIHelper.formatPrice2(lowValue));
            } else {
                lowT.setText("--");
                lowT.setTextColor(Color.BLACK);
            }
        } catch (Exception e) {
            lowT.setText("--");
            lowT.setTextColor(Color.BLACK);
        }

        try {
            openValue = this.stockInfo.getnOpenPx() / 10000f;
            float preClose = this.stockInfo.getnPreClosePx() / 10000f;
            if (openValue > preClose) {
                openT.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
            } else if (openValue < preClose) {
                openT.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
            }
            if (openValue != 0) {
                openT.setText(UIHelper.formatPrice2(openValue));
            } else {
                openT.setText("--");
                openT.setTextColor(Color.BLACK);
            }
        } catch (Exception e) {
            openT.setText("--");
            openT.setTextColor(Color.BLACK);
        }

        try {
            float preClose = stockInfo.getnPreClosePx() / 10000f;
            if (preClose != 0) {
                pCloseT.setText(UIHelper.formatPrice2(preClose));
            } else {
                pCloseT.setText("--");

            }
        } catch (Exception e) {
            pCloseT.setText("--");
        }
        // eValue is scaled like the prices and lValue is kept as it arrives. They become the
        // candle's value and volume in setTheLastOneKline.
        try {
            eValue = this.stockInfo.getLlValue() / 10000f;
        } catch (Exception e) {

        }
        try {
            lValue = this.stockInfo.getLlVolume();
        } catch (Exception e) {

        }
    }

    /**
     * Permissions first, then the code lookup, then the requests, all using code from initParams.
     * Only the snapshot request is sent here; the K-line and fen shi requests are just built.
     * initHistroyRequest replaces any request passed in through SZREQUEST with a new one for code.
     */
    @Override
    public void initData() {
        super.initData();
        initPermission();
        findCodeInfoFromGreenDao();
        initHistroyRequest();
        initFenShiRequest();
        initKuaiZhaoRequest();
    }

    private void initPermission() {
        stockDetailLogic.getIndicatorPermissions();
    }

    private void initKuaiZhaoRequest() {
        snapRequest = new SnapRequest();
        snapRequest.setSID(code);
        stockDetailLogic.getSnapShoot(String.valueOf(code), snapRequest);
    }

    private void initFenShiRequest() {
        fenShiRequest = new FenShiRequest();
        fenShiRequest.setSID(code);
        fenShiRequest.setBeginTime(0);
    }

    /**
     * Defaults are timeIndex 0, 500 candles per page (which isMoreKline is compared against),
     * direct 0 and method 1, the not_right choice. Type is not set here.
     */
    private void initHistroyRequest() {
        histroyKlineRequest = new HistroyKlineRequest();
        histroyKlineRequest.setTimeIndex(0);
        histroyKlineRequest.setNum(500);
        histroyKlineRequest.setDirect(0);
        histroyKlineRequest.setSID(code);
        histroyKlineRequest.setMethod(1);
    }

    private void findCodeInfoFromGreenDao() {
        // Example: code 100600000 has the prefix 100, so the lookup key is SH600000; the prefix
        // 200 gives SZ, and any other prefix stays as digits. code needs at least three digits,
        // and the lookup must return a row with a non-empty status.
        String substring = String.valueOf(code).substring(0, 3);
        if (substring.equals("100")) {
            substring = "SH";
        } else if (substring.equals("200")) {
            substring = "SZ";
        }
        String stockCode = substring + String.valueOf(code).substring(3, String.valueOf(code).length());
        codeInfo = AStockDaoUtils.NewIntance().getSNListByCode(String.valueOf(stockCode));


        // A first status letter of D, T, L or S leaves isSuspension true here. T, L and S also put
        // 停牌 in the header.
        String szStatus = codeInfo.getSzStatus();
        String substring1 = szStatus.substring(0, 1);
        if (substring1.equals("D")) {
            isSuspension = true;
        }
        if (substring1.equals("T") || substring1.equals("L") || substring1.equals("S")) {
            isSuspension = true;
            zDTv.setText("--");
            zDfTv.setText("--");
            priceTv.setText("停牌");
            zs_priceTv.setText("停牌");
            priceTv.setBackground(mContext.getResources().getDrawable(R.drawable.littlemarketbg_none));
            zs_priceTv.setBackground(mContext.getResources().getDrawable(R.drawable.littlemarketbg_none));
        } else if (!substring1.equals("D")) {
            // Any other first letter sets isSuspension false, overriding the ISSUS extra.
            isSuspension = false;
        }
    }

    /**
     * Only a visible 明细 page is refreshed, and it is given the current preClose first.
     */
    @Override
    public void notifyMingXi() {
        if (mingXiFragment.isVisible()) {
            mingXiFragment.setPreClose(preClose);
            mingXiFragment.initData();
        }
    }

    /**
     * Only a visible 五档 page takes the new offers and close value.
     */
    @Override
    public void notifyWuDang(List<Offer> wuDangDatas, String close) {
        if (wuDangFragment.isVisible()) {
            wuDangFragment.notifyAdapter(wuDangDatas, close);
            Logging.e("stockdetail_land", "notifyAdapter:" + wuDangDatas);
        }
    }


    /**
     * Refresh step. It reloads fen shi data when that chart is shown, and redraws the K-line with
     * a patched last candle once a K-line has loaded and the chart view reports its refresh state.
     * It then asks for a new snapshot, which comes back through setTextData.
     */
    @Override
    public void getFenshiAndKData() {
        if (fenshiLayout.getVisibility() == View.VISIBLE) {
            stockDetailLogic.getFenshi();
        }
        if (isGetKLine)
            if (mKLineViewLayout.getVisibility() == View.VISIBLE) {
                boolean isStartRfresh = mKlineView.getRefreshState();
                if (isStartRfresh) {
                    List<CandleData> cs = null;
                    if (isSuspension) {
                        cs = candleDatas;
                    } else {
                        // When not suspended and no status has arrived yet, cs stays null and
                        // nothing is drawn.
                        if (stringState != null)
                            cs = setTheLastOneKline(stringState);
                    }
                    if (cs != null)
                        stockDetailLogic.setKlineViewData(cs, indicators, mKlineView, isRefresh);
                }
            }
        stockDetailLogic.getSnapShoot(String.valueOf(code), snapRequest);
    }

    @Override
    public void getZiJin() {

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
     * States 80 and 72 set isSuspension; any other value clears it.
     */
    @Override
    public void setTextStateData(int state) {
        if (state == 80 || state == 72) {
            isSuspension = true;
        } else {
            isSuspension = false;
        }
    }

    /**
     * Stores the phase and trade date that setTheLastOneKline reads. time and date are not used
     * here.
     */
    @Override
    public void showState(String state, String time, String date, int tradeDate) {
        this.state = state;
        this.snapTime = tradeDate;
    }

    @Override
    public void setStaticData(StaticData staticData) {

    }

    /**
     * Applies the same status-letter rule as findCodeInfoFromGreenDao, except that other letters
     * leave isSuspension unchanged. Needs a non-null codeInfo with a non-empty status.
     */
    @Override
    public void setFailed() {
        String substring = codeInfo.getSzStatus().substring(0, 1);
        if (substring.equals("D")) {
            isSuspension = true;
        }
        if (substring.equals("T") || substring.equals("L") || substring.equals("S")) {
            isSuspension = true;
            zDTv.setText("--");
            zDfTv.setText("--");
            priceTv.setText("停牌");
            priceTv.setBackground(mContext.getResources().getDrawable(R.drawable.littlemarketbg_none));
            zs_priceTv.setText("停牌");
            zs_priceTv.setBackground(mContext.getResources().getDrawable(R.drawable.littlemarketbg_none));
        }
    }

    @Override
    public void showNameAndCode() {

    }

    /**
     * Only the day, week and month cycles (types outside 10 to 14) take this data, and only when
     * getDivs is non-empty. FHPG gets it, and the chart redraws candleDatas as held, without the
     * last-candle patch.
     */
    @Override
    public void fenHong(FenHong fenHong) {
        if (histroyKlineRequest.getType() != 10 && histroyKlineRequest.getType() != 11 && histroyKlineRequest.getType() != 12 && histroyKlineRequest.getType() != 13 && histroyKlineRequest.getType() != 14) {
            if (fenHong != null) {
                if (fenHong.getDivs() != null && !fenHong.getDivs().isEmpty()) {
                    fhpgIndicator.setFenHong(fenHong);
                    stockDetailLogic.setKlineViewData(candleDatas, indicators, mKlineView, isRefresh);
                }
            }
        }
    }

    @Override
    public void getPowerSuccess(PowerModel powerModel) {
        fenShiView.setPowerData(powerModel);
    }

    /**
     * PARAMSFENSHI data goes to the fen shi view. PARAMSKLINE data goes to zjqsIndicator and is
     * redrawn only while the zjqs1 tab is selected. Other values are ignored.
     */
    @Override
    public void getZjqsSuccess(ZiJinQuShiData ziJinQuShiData, int params) {
        if (params == StockDetailLogic.PARAMSFENSHI) {
            fenShiView.setZjqs(ziJinQuShiData);
        } else if (params == StockDetailLogic.PARAMSKLINE) {
            zjqsIndicator.setZiJinQuShiData(ziJinQuShiData);
            if (zjqsButton1.isSelected()) {
                stockDetailLogic.setKlineViewData(candleDatas, indicators, mKlineView, isRefresh);
            }
        }
    }

    /**
     * isdisplay can only show the ZLCP entry, never hide it. canUse is stored for the tap check;
     * the WMT0 and QSYB callbacks below work the same way.
     */
    @Override
    public void getZLPCPermissionSuccess(boolean isdisplay, boolean canUse) {
        if (isdisplay) {
            zlcp.setVisibility(View.VISIBLE);
        }
        this.zlcpIndicatorPersmission = canUse;
    }

    @Override
    public void getWMT0PermissionSuccess(boolean isdisplay, boolean canUse) {
        if (isdisplay) {
            wmt0.setVisibility(View.VISIBLE);
        }
        this.wmt0IndicatorPersmission = canUse;
    }

    @Override
    public void getQSYBPermissionSuccess(boolean isdisplay, boolean canUse) {
        if (isdisplay) {
            qsybLayout.setVisibility(View.VISIBLE);
        }
        this.qsybIndicatorPersmission = canUse;
    }


    /**
     * With no network, every click only shows a toast. Cycle, minute and rights clicks wait for
     * any pending K-line request. CPKX and QSYB follow the same suspension-or-status rule as the
     * indicator tabs.
     */
    @Override
    public void onClick(View view) {
        boolean connected = NetworkUtils.isConnected(mContext);
        if (!connected) {
            ToastUtils.showShortToast(mContext, "您当前网络不给力哦");
        } else {
            int id = view.getId();
            if (id == R.id.left_btn) {
                finish();
            } else if (id == R.id.fenshi_chioce_text) {
                onChoiceFenshiToShow();
            } else if (id == R.id.kline_day_chioce_text) {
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
                    showChioceMiniteCycleWindow(view);
                }
            } else if (id == R.id.forward_right) {
                if (klineIsLoading) {
                    // The rights toggles clear klineIsLoading here, because showForwardRightKLine
                    // and showNoRightKLine do not.
                    showForwardRightKLine();
                    klineIsLoading = false;
                }
            } else if (id == R.id.not_right) {
                if (klineIsLoading) {
                    showNoRightKLine();
                    klineIsLoading = false;
                }
            } else if (id == R.id.cjl) {
                showFenshiCJL();
            } else if (id == R.id.zjqs) {
                showJJQS();
            } else if (id == R.id.cpkx_layout) {
                if (isSuspension) {
                    showKLineViewCPKX();
                } else {
                    if (stringState != null) {
                        showKLineViewCPKX();
                    }
                }
            } else if (id == R.id.gjld) {
                showGJLD();
            } else if (id == R.id.close_btn) {
                finish();
            } else if (id == R.id.qsyb_layout) {
                if (isSuspension) {
                    showQSYB();
                } else {
                    if (stringState != null) {
                        showQSYB();
                    }
                }
            }
            Logging.e("stockdetail", "id:" + id);
        }
    }

    /**
     * Switches slot 1 between QSYB and MA, then redraws. Turning QSYB on also shows CPKX as off,
     * since both share slot 1. Without permission only the popup opens.
     */
    private void showQSYB() {
        if (qsybIndicatorPersmission) {
            if (indicators.get(1) instanceof QSYB) {
                MA qsyb = new MA(mContext);
                indicators.set(1, qsyb);
                qsybSelect.setBackground(mContext.getResources().getDrawable(R.drawable.unopened));
                List<CandleData> cs;
                if (isSuspension) {
                    cs = candleDatas;
                } else {
                    cs = setTheLastOneKline(stringState);
                }
                stockDetailLogic.setKlineViewData(cs, indicators, mKlineView, false);
            } else {
                QSYB qsyb = new QSYB(mContext);
                indicators.set(1, qsyb);
                cpkxSelect.setBackground(mContext.getResources().getDrawable(R.drawable.unopened));
                qsybSelect.setBackground(mContext.getResources().getDrawable(R.drawable.opened));
                List<CandleData> cs ;
                if (isSuspension) {
                    cs = candleDatas;
                } else {
                    cs = setTheLastOneKline(stringState);
                }
                stockDetailLogic.setKlineViewData(cs, indicators, mKlineView, false);
            }
        } else {
            showNoPersimission();
        }
    }

    /**
     * Dims the window to alpha 0.6 while the popup is open, and the dismiss listener sets alpha
     * back to 1. The popup's button only dismisses it.
     */
    private void showNoPersimission() {
        final NoPermissioinWindow popWindow = new NoPermissioinWindow(this);
        View parent = new View(this);
        popWindow.showPopupWindow(parent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.6f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
        popWindow.setClickListener(new NoPermissioinWindow.ButtomClickListener() {
            @Override
            public void onclick() {
                popWindow.dismiss();
            }
        });
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Highlights the minute tab and shows the K-line controls before any choice is made. The
     * request itself comes from the window's item listener.
     */
    private void showChioceMiniteCycleWindow(View view) {
        setFSTabIndex(4);
        cpkxLayout.setVisibility(View.VISIBLE);
        gjldButton.setVisibility(View.GONE);
        timeWindow.showAsDropDown(view, DensityUtil.dip2px(this, 25), DensityUtil.dip2px(this, 3));
    }


    /**
     * Only a change of type resets paging, clears the zjqsIndicator data, sets added again and
     * requests with isRefresh. Choosing the current cycle again just shows the K-line views.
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
        }

        forwardRight.setVisibility(View.VISIBLE);
        notRight.setVisibility(View.VISIBLE);
        cpkxLayout.setVisibility(View.VISIBLE);
        gjldButton.setVisibility(View.GONE);
        zjqsButton.setClickable(true);
        zjqsButton1.setVisibility(View.VISIBLE);

    }

    /**
     * Same steps as the month choice, with type 2.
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
        }
        forwardRight.setVisibility(View.VISIBLE);
        notRight.setVisibility(View.VISIBLE);
        cpkxLayout.setVisibility(View.VISIBLE);
        gjldButton.setVisibility(View.GONE);
        zjqsButton.setClickable(true);

        zjqsButton1.setVisibility(View.VISIBLE);


    }

    /**
     * Like the week and month choices, but added is not reset. iszbg also keeps zjqs1 hidden.
     */
    private void onChoiceKLineViewToShowDayCycle() {
        setFSTabIndex(1);   // 1代表日线
        if (histroyKlineRequest.getType() != 1) {
            histroyKlineRequest.setTimeIndex(0);
            histroyKlineRequest.setType(1);
            isRefresh = true;
            zjqsIndicator.setZiJinQuShiData(null);
            stockDetailLogic.getKline(histroyKlineRequest);
            klineIsLoading = false;
        }
        if (fenshiLayout.getVisibility() != View.GONE) {
            fenshiLayout.setVisibility(View.GONE);
        }
        if (mKLineViewLayout.getVisibility() != View.VISIBLE) {
            mKLineViewLayout.setVisibility(View.VISIBLE);
        }
        forwardRight.setVisibility(View.VISIBLE);
        notRight.setVisibility(View.VISIBLE);
        cpkxLayout.setVisibility(View.VISIBLE);
        gjldButton.setVisibility(View.GONE);
        zjqsButton.setClickable(true);
        zjqsButton1.setVisibility(View.VISIBLE);

        if (iszbg)
            zjqsButton1.setVisibility(View.GONE);

    }

    /**
     * Switches to the fen shi chart without changing the request type, so fenHong still sees the
     * last K-line cycle.
     */
    private void onChoiceFenshiToShow() {
        cpkxLayout.setVisibility(View.GONE);
        gjldButton.setVisibility(View.VISIBLE);
        setFSTabIndex(0);
        fenshiLayout.setVisibility(View.VISIBLE);
        mKLineViewLayout.setVisibility(View.GONE);
    }

    /**
     * method 0 with isRefresh set replaces the held candles when the reply arrives; timeIndex and
     * type stay as they are. The chosen button gets the choice colors and the other gets the plain
     * ones.
     */
    private void showForwardRightKLine() {
        histroyKlineRequest.setMethod(0);
        isRefresh = true;
        forwardRight.setBackgroundColor(mContext.getResources().getColor(R.color.color_EDEEF0_right_choice_title));
        forwardRight.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
        notRight.setBackgroundColor(mContext.getResources().getColor(R.color.color_FAFBFC_right_no_choice_title));
        notRight.setTextColor(mContext.getResources().getColor(R.color.color_999999_third_important_text));
        stockDetailLogic.getKline(histroyKlineRequest);
    }

    /**
     * method 1 is also the default set by initHistroyRequest.
     */
    private void showNoRightKLine() {
        histroyKlineRequest.setMethod(1);
        isRefresh = true;
        forwardRight.setBackgroundColor(mContext.getResources().getColor(R.color.color_FAFBFC_right_no_choice_title));
        notRight.setBackgroundColor(mContext.getResources().getColor(R.color.color_EDEEF0_right_choice_title));
        forwardRight.setTextColor(mContext.getResources().getColor(R.color.color_999999_third_important_text));
        notRight.setTextColor(mContext.getResources().getColor(R.color.color_3D3D3D_most_important_text));
        stockDetailLogic.getKline(histroyKlineRequest);
    }

    /**
     * On the K-line, VOL goes into slot 2 without a redraw, so it appears at the next draw. On the
     * fen shi chart, the chart switches its bottom indicator. Either way only cjl ends up
     * selected.
     */
    private void showFenshiCJL() {
        if (mKLineViewLayout.getVisibility() == View.VISIBLE) {
            VOL vol = new VOL(mContext);
            indicators.set(2, vol);
        } else {
            fenShiView.setShowBottonIndicator(FenShiView.SHOWVOL);
        }
        setAllNonSelect();
        cjlButton.setSelected(true);
    }

    /**
     * On the fen shi chart the bottom indicator switches and zjqs is selected. On the K-line,
     * zjqsIndicator goes into slot 2 and the held candles are drawn unpatched. Its data comes from
     * getZjqsSuccess and is cleared on each cycle change.
     */
    private void showJJQS() {
        if (fenshiLayout.getVisibility() != View.GONE) {
            fenShiView.setShowBottonIndicator(FenShiView.SHOWZJQS); // 资金趋势
            setAllNonSelect();
            zjqsButton.setSelected(true);
        } else {
            if (mKLineViewLayout.getVisibility() != View.GONE) {
                Logging.e("zjqs", "资金趋势点击");
                indicators.set(2, zjqsIndicator);
                stockDetailLogic.setKlineViewData(candleDatas, indicators, mKlineView, isRefresh);
            }
        }
    }

    /**
     * Mirror of showQSYB for CPKX, without a permission check. The CPKX indicator also receives
     * mKlineView.
     */
    private void showKLineViewCPKX() {
        if (indicators.get(1) instanceof CPKX) {
            MA ma = new MA(mContext);
            indicators.set(1, ma);
            cpkxSelect.setBackground(mContext.getResources().getDrawable(R.drawable.unopened));
            List<CandleData> cs ;
            if (isSuspension) {
                cs = candleDatas;
            } else {
                cs = setTheLastOneKline(stringState);
            }
            stockDetailLogic.setKlineViewData(cs, indicators, mKlineView, false);
        } else {
            CPKX cpkx = new CPKX(mContext, mKlineView);
            indicators.set(1, cpkx);
            cpkxSelect.setBackground(mContext.getResources().getDrawable(R.drawable.opened));
            qsybSelect.setBackground(mContext.getResources().getDrawable(R.drawable.unopened));
            List<CandleData> cs;
            if (isSuspension) {
                cs = candleDatas;
            } else {
                cs = setTheLastOneKline(stringState);
            }
            stockDetailLogic.setKlineViewData(cs, indicators, mKlineView, false);
        }
    }

    /**
     * Changes only the fen shi bottom indicator. The gjld button is hidden while a K-line cycle is
     * chosen.
     */
    private void showGJLD() {
        setAllNonSelect();
        gjldButton.setSelected(true);
        fenShiView.setShowBottonIndicator(FenShiView.SHOWGJLD);
    }

    /**
     * Clears the three bottom tabs so the caller can select just one.
     */
    private void setAllNonSelect() {
        cjlButton.setSelected(false);
        zjqsButton.setSelected(false);
        gjldButton.setSelected(false);
    }

    /**
     * Index 0 is fen shi, 1 day, 2 week, 3 month and 4 minute. Indices 0 to 3 reset the minute
     * label to 分钟, and 4 keeps it so the name written by setMinute stays shown.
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
}
