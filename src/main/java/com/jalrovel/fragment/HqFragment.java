/*
 * Shows a market-quotes home screen: three index tiles, industry and concept sector grids, four
 * five-row stock lists and a suggested-position panel. initView builds each adapter over a list
 * pre-filled with nulls, so placeholder cells show before data arrives, then asks HqLogic for
 * data. The HqObserver callbacks refill those same list objects in place and notify their
 * adapters. While resumed, a single-thread scheduler sends message 0 to the handler every five
 * seconds; the handler refetches only inside trading time and while the fragment is not hidden,
 * and otherwise stops the schedule. Taps open detail or ranking screens chosen by view id.
 */
package com.jalrovel.fragment;

import eldevio.springview.container.DefaultHeader;
import eldevio.springview.widget.SpringView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.chart.DialChartView;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.jalrovel.activity.BanKuaiActivity;
import com.jalrovel.activity.BankSingleActivity;
import com.jalrovel.activity.StockDetailActivity;
import com.jalrovel.activity.StockMoneyActivity;
import com.jalrovel.activity.ZDActivity;
import com.jalrovel.adapter.CapitInOutAdapter;
import com.jalrovel.adapter.HqBankAdapter;
import com.jalrovel.adapter.HqZsAdapter;
import com.jalrovel.adapter.StockAdapter;
import com.jalrovel.hq.R;
import com.jalrovel.model.BanKuaiCommen;
import com.jalrovel.model.StockInfoCommen;
import com.jalrovel.model.SuggestCangweiModel;
import com.jalrovel.model.ZhiShuCommen;
import com.jalrovel.mvc.controller.HqLogic;
import com.jalrovel.mvc.observer.HqObserver;
import com.jalrovel.util.BMUtils;
import com.jalrovel.util.IntentUtil;
import com.jalrovel.views.BaseScrollView;
import com.jalrovel.views.LoadingDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class HqFragment extends BaseFragment implements HqObserver, View.OnClickListener {
    /**
     * Row scroll views kept horizontally aligned: addHViews appends to it and onScrollChanged
     * walks it.
     */
    public List<BaseScrollView> mHScrollViews = new ArrayList<>();

    private StockAdapter zfAdapter;
    private StockAdapter dfAdapter;
    private CapitInOutAdapter inAdapter;
    private CapitInOutAdapter outAdapter;

    private HqBankAdapter hqhyBankAdapter;
    private HqBankAdapter hqglBankAdapter;

    private GridView zs_gridview;
    private GridView gl_gridview;
    private GridView hy_gridview;

    private ListView zf_list;
    private ListView df_list;
    private ListView hsl_list;
    private ListView cje_list;

    private UITextView suggest_date_tv;
    private UITextView suggest_desc_tv;
    private UITextView suggest_cangwei_name_tv;

    private DialChartView dial_chart_view;
    private List<String> zsCodes = new ArrayList<>();
    private List<ZhiShuCommen> zshqInfos = new ArrayList<>();
    private HqZsAdapter hqZsAdapter;
    /**
     * Index tile last tapped in the grid. It is passed to HqLogic.getData on every refresh and
     * picks the code from zsCodes when zs_layout is clicked. It starts at 0, the first of the
     * three codes.
     */
    private int zsSelectIndex = 0;

    private List<BanKuaiCommen> hyBank = new ArrayList<>();
    private List<BanKuaiCommen> glBank = new ArrayList<>();
    /**
     * Sent as the setdomain extra when BanKuaiActivity is opened from hy_more or gl_more.
     */
    private int sethydomain = 0x20;
    private List<StockInfoCommen> zfHqInfos = new ArrayList<>();
    private List<StockInfoCommen> dfHqInfos = new ArrayList<>();

    private List<StockInfoCommen> inHqInfos = new ArrayList<>();
    private List<StockInfoCommen> outHqInfos = new ArrayList<>();

    private ScheduledExecutorService mScheduledExecutorService;
    /**
     * Set in onHiddenChanged. While true, the periodic refresh skips fetching but keeps its
     * schedule running.
     */
    private boolean isHidden;
    private SpringView springView;
    public LoadingDialog loadingDialog;
    private LinearLayout ll_aniu;

    /**
     * In this file only addHViews uses it, to post a deferred scroll.
     */
    public ListView listView;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: //是盘中，刷新
                    // Outside trading time the schedule is torn down, so no further ticks arrive
                    // until startTask runs again from onResume.
                    if (BMUtils.isInTime()) {
                        if (!isHidden) {
                            Logging.e("hqfragment","行情首页刷新");
                            getData();
                        }
                    } else {
                        stopTask();
                    }
                    break;
            }
        }
    };

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_hq;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with stopTask in onPause, so polling runs only while the fragment is resumed;
        // startTask fires its first tick at once.
        startTask();
        boolean connected = NetworkUtils.isConnected(getActivity());
        // The suggested-position request is sent whether or not the network is connected; the
        // toast only warns.
        HqLogic.getInstance().getSureCangwei();
        if (!connected) {
            ToastUtils.showShortToast(mContext, "您当前网络不给力哦");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTask();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }

    @Override
    public void addObserver() {
        super.addObserver();
        HqLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        HqLogic.getInstance().removeObserver(this);
    }


    private void getData(){
        HqLogic.getInstance().getData(zsSelectIndex);
    }


    /**
     * Copies a horizontal scroll position to every registered row except the one held in
     * mTouchView, so all rows move together.
     */
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        for (BaseScrollView scrollView : mHScrollViews) {
            if (mTouchView != scrollView)
                scrollView.smoothScrollTo(l, t);
        }
    }


    @Override
    public void addHViews(final BaseScrollView hScrollView) {
        // A new row adopts the current horizontal offset of the last registered row. For example,
        // if that row sits at scrollX 120, the new one is scrolled to (120, 0). The scroll is
        // posted through listView, so it runs on a later main-thread turn rather than during this
        // call. An offset of 0 needs no scroll.
        if (!mHScrollViews.isEmpty()) {
            int size = mHScrollViews.size();
            BaseScrollView scrollView = mHScrollViews.get(size - 1);
            final int scrollX = scrollView.getScrollX();
            if (scrollX != 0) {
                listView.post(new Runnable() {
                    @Override
                    public void run() {
                        hScrollView.scrollTo(scrollX, 0);
                    }
                });
            }
        }
        mHScrollViews.add(hScrollView);
    }

    @Override
    public void onClick(View v) {
        viewOnClick(v);
    }

    @Override
    public boolean isNullStr(String str) {
        // True for null, empty or whitespace-only strings; for example, "  " trims to length 0.
        return str == null || str.trim().length() <= 0;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public boolean isInDate(Date date, String strDateBegin, String strDateEnd) throws ParseException {
        // Both bounds are parsed as yyyy-MM-dd HH:mm:ss and are exclusive, so a date equal to
        // either bound returns false. A bound that does not match the pattern throws
        // ParseException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return date.after(sdf.parse(strDateBegin)) && date.before(sdf.parse(strDateEnd));
    }

    public void startTask() {
        // Shutting down any earlier scheduler first keeps at most one polling thread alive when
        // startTask is called repeatedly.
        stopTask();
        int time = 5;
        mScheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // Initial delay 0 and period 5 seconds: ticks run at 0, 5, 10 seconds and so on until
        // stopTask.
        mScheduledExecutorService.scheduleAtFixedRate(new StockTask(), 0, time, TimeUnit.SECONDS);
    }

    //停止任务
    public void stopTask() {
        if (mScheduledExecutorService != null) {
            // shutdownNow cancels the periodic task. Nulling the field lets repeated calls return
            // without work and makes startTask build a fresh executor, because a shut-down
            // executor cannot be reused.
            mScheduledExecutorService.shutdownNow();
            mScheduledExecutorService = null;
        }
    }


    @Override
    public void onGetHqDataSucess(List<ZhiShuCommen> hqInfos) {
        // Each success callback ends the pull-to-refresh animation. The list object given to the
        // adapter in initView is refilled in place rather than replaced, and then the adapter is
        // notified.
        springView.onFinishFreshAndLoad();
        zshqInfos.clear();
        zshqInfos.addAll(hqInfos);
        hqZsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetHyDataSucess(List<BanKuaiCommen> hyhotItems, int type) {
        springView.onFinishFreshAndLoad();
        // type 1 fills the industry grid; any other value fills the concept grid.
        if (type == 1) {
            hyBank.clear();
            hyBank.addAll(hyhotItems);
            hqhyBankAdapter.notifyDataSetChanged();
        } else {
            glBank.clear();
            glBank.addAll(hyhotItems);
            hqglBankAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetListDataSucess(List<StockInfoCommen> zfInfos, int type) {
        springView.onFinishFreshAndLoad();
        // type 1 goes to zfHqInfos, 2 to dfHqInfos, 3 to inHqInfos, and any other value to
        // outHqInfos.
        if (type == 1) {
            zfHqInfos.clear();
            zfHqInfos.addAll(zfInfos);
            zfAdapter.notifyDataSetChanged();
        } else if (type == 2) {
            dfHqInfos.clear();
            dfHqInfos.addAll(zfInfos);
            dfAdapter.notifyDataSetChanged();
        } else if (type == 3) {
            inHqInfos.clear();
            inHqInfos.addAll(zfInfos);
            inAdapter.notifyDataSetChanged();
        } else {
            outHqInfos.clear();
            outHqInfos.addAll(zfInfos);
            outAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetSuggestDataSucess(SuggestCangweiModel.SuggestCangwei data) {
        suggest_desc_tv.setText(data.getMarketStrategys());
        suggest_date_tv.setText(data.getDate());
        // position is divided by 100 before formatting, so 60 becomes 0.6. The dial receives
        // getPosition() unscaled.
        suggest_cangwei_name_tv.setText("建议仓位 " + DoubleToPercentformat.getPercentFormat(data.position / 100f, 8, 0));
        dial_chart_view.setPercentage(data.getPosition());
    }


    @Override
    public void initView(View rootView) {
        // Created before super.initView, so the dialog already exists while the base class sets
        // up.
        loadingDialog = new LoadingDialog(mContext, R.style.CustomProgressDialog);
        super.initView(rootView);
        // Codes for the three index tiles in grid order; a zs_layout click opens
        // zsCodes.get(zsSelectIndex).
        zsCodes.add("SH000001");
        zsCodes.add("SZ399001");
        zsCodes.add("SZ399006");
        rootView.findViewById(R.id.zf_more).setOnClickListener(this);
        rootView.findViewById(R.id.df_more).setOnClickListener(this);
        rootView.findViewById(R.id.hy_more).setOnClickListener(this);
        rootView.findViewById(R.id.shl_more).setOnClickListener(this);
        rootView.findViewById(R.id.cje_more).setOnClickListener(this);
        rootView.findViewById(R.id.zs_layout).setOnClickListener(this);
        rootView.findViewById(R.id.gl_more).setOnClickListener(this);
        rootView.findViewById(R.id.ll_aniu).setOnClickListener(this);
        rootView.findViewById(R.id.lianghua_layout_hq).setOnClickListener(this);
        rootView.findViewById(R.id.zhineng_select_layout_hq).setOnClickListener(this);
        rootView.findViewById(R.id.zhineng_zhengu_layout_hq).setOnClickListener(this);
        rootView.findViewById(R.id.chaopan_layout_hq).setOnClickListener(this);
        suggest_date_tv = (UITextView) rootView.findViewById(R.id.suggest_date_tv);
        suggest_desc_tv = (UITextView) rootView.findViewById(R.id.suggest_desc_tv);
        suggest_cangwei_name_tv = (UITextView) rootView.findViewById(R.id.suggest_cangwei_name_tv);
        dial_chart_view = (DialChartView) rootView.findViewById(R.id.dial_chart_view);
        springView = (SpringView) rootView.findViewById(R.id.springview);
        springView.setHeader(new DefaultHeader(getActivity()));
        // Pull-to-refresh triggers the same fetch as the timer; load-more does nothing.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadmore() {
            }
        });
        zs_gridview = (GridView) rootView.findViewById(R.id.zs_gridview);
        hy_gridview = (GridView) rootView.findViewById(R.id.hy_gridview);
        gl_gridview = (GridView) rootView.findViewById(R.id.gl_gridview);
        zf_list = (ListView) rootView.findViewById(R.id.zf_list);
        df_list = (ListView) rootView.findViewById(R.id.df_list);
        hsl_list = (ListView) rootView.findViewById(R.id.hsl_list);
        cje_list = (ListView) rootView.findViewById(R.id.cje_list);
        // Transparent selectors hide the default press highlight on every grid and list.
        zs_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        hy_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gl_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
        zf_list.setSelector(new ColorDrawable(Color.TRANSPARENT));
        df_list.setSelector(new ColorDrawable(Color.TRANSPARENT));
        hsl_list.setSelector(new ColorDrawable(Color.TRANSPARENT));
        cje_list.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Three null placeholders make the index grid show three empty tiles before data arrives;
        // the tap handler skips null entries.
        zshqInfos.add(null);
        zshqInfos.add(null);
        zshqInfos.add(null);
        hqZsAdapter = new HqZsAdapter(mContext, zshqInfos);
        zs_gridview.setAdapter(hqZsAdapter);
        zs_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // The index is recorded even when the tile is still a null placeholder, so later
                // refreshes use it.
                zsSelectIndex = position;
                ZhiShuCommen hqInfo = zshqInfos.get(position);
                if (hqInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", hqInfo.indexid);
                    bundle.putBoolean("type", true);
                    startActivity(new Intent(mContext, StockDetailActivity.class).putExtras(bundle));
                }
            }
        });
        //板块行情综合排名处理
        hyBank.add(null);
        // Three null placeholders, as for the index grid. Taps open BankSingleActivity with
        // setdomain 200 only once a real item fills the cell.
        hyBank.add(null);
        hyBank.add(null);
        hqhyBankAdapter = new HqBankAdapter(mContext, hyBank);
        hy_gridview.setAdapter(hqhyBankAdapter);
        hy_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int location, long arg3) {
                BanKuaiCommen hotItem = hyBank.get(location);
                if (hotItem != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("StockHotItem", hotItem.banKuaiId);
                    bundle.putInt("setdomain", 200);
                    startActivity(new Intent(mContext, BankSingleActivity.class).putExtras(bundle));
                }
            }
        });
        //概念板块排名
        glBank.add(null);
        glBank.add(null);
        glBank.add(null);
        hqglBankAdapter = new HqBankAdapter(mContext, glBank);
        gl_gridview.setAdapter(hqglBankAdapter);
        gl_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int location, long arg3) {
                BanKuaiCommen hotItem = glBank.get(location);
                if (hotItem != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("StockHotItem", hotItem.banKuaiId);
                    bundle.putInt("setdomain", 200);
                    startActivity(new Intent(mContext, BankSingleActivity.class).putExtras(bundle));
                }
            }
        });
        //涨幅列表页
        zfHqInfos.add(null);
        // Five placeholder rows per stock list; the same null check guards each list's click
        // handler.
        zfHqInfos.add(null);
        zfHqInfos.add(null);
        zfHqInfos.add(null);
        zfHqInfos.add(null);
        zfAdapter = new StockAdapter(mContext, zfHqInfos);
        zf_list.setAdapter(zfAdapter);
        zf_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int location, long arg3) {
                StockInfoCommen simHqInfo = zfHqInfos.get(location);
                if (simHqInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", simHqInfo.stockId);
                    startActivity(new Intent(mContext, StockDetailActivity.class).putExtras(bundle));
                }
            }
        });
        //跌幅列表页
        dfHqInfos.add(null);
        dfHqInfos.add(null);
        dfHqInfos.add(null);
        dfHqInfos.add(null);
        dfHqInfos.add(null);
        dfAdapter = new StockAdapter(mContext, dfHqInfos);
        df_list.setAdapter(dfAdapter);
        df_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int location, long arg3) {
                StockInfoCommen simHqInfo = dfHqInfos.get(location);
                if (simHqInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", simHqInfo.stockId);
                    startActivity(new Intent(mContext, StockDetailActivity.class).putExtras(bundle));
                }
            }
        });
        //换手流入前5
        inHqInfos.add(null);
        inHqInfos.add(null);
        inHqInfos.add(null);
        inHqInfos.add(null);
        inHqInfos.add(null);
        // The third constructor argument is 0 here and 1 for the outflow adapter below.
        inAdapter = new CapitInOutAdapter(mContext, inHqInfos, 0);
        hsl_list.setAdapter(inAdapter);
        hsl_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                StockInfoCommen simHqInfo = inHqInfos.get(arg2);
                if (simHqInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", simHqInfo.stockId);
                    startActivity(new Intent(mContext, StockDetailActivity.class).putExtras(bundle));
                }
            }
        });
        //净流出前5
        outHqInfos.add(null);
        outHqInfos.add(null);
        outHqInfos.add(null);
        outHqInfos.add(null);
        outHqInfos.add(null);
        outAdapter = new CapitInOutAdapter(mContext, outHqInfos, 1);
        cje_list.setAdapter(outAdapter);
        cje_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                StockInfoCommen hqInfo = outHqInfos.get(arg2);
                if (hqInfo != null) {
                    // Unlike the other stock lists, an outflow tap goes through
                    // IntentUtil.toActivity with the stock id instead of building a
                    // StockDetailActivity intent here.
                    IntentUtil.toActivity(hqInfo.stockId, mContext);
                }
            }
        });
        // Initial fetch for the selected index, which is 0 at this point.
        getData();
    }

    @Override
    public void viewOnClick(View v) {
        // Dispatches on the clicked view id. zf_more and df_more share ZDActivity with sorttype 1
        // or 2, and shl_more and cje_more share StockMoneyActivity with type 0 or 1. gl_more
        // differs from hy_more only by the extra flag 1.
        if (v.getId() == R.id.zf_more) {
            startActivity(new Intent(mContext, ZDActivity.class).putExtra("sorttype", 1));
        } else if (v.getId() == R.id.df_more) {
            startActivity(new Intent(mContext, ZDActivity.class).putExtra("sorttype", 2));
        } else if (v.getId() == R.id.hy_more) {
            startActivity(new Intent(mContext, BanKuaiActivity.class).putExtra("setdomain", sethydomain));
        } else if (v.getId() == R.id.shl_more) {
            startActivity(new Intent(mContext, StockMoneyActivity.class).putExtra("type", 0));
        } else if (v.getId() == R.id.cje_more) {
            startActivity(new Intent(mContext, StockMoneyActivity.class).putExtra("type", 1));
        } else if (v.getId() == R.id.zs_layout) {
            //点击跳转详情
            IntentUtil.toActivity(zsCodes.get(zsSelectIndex), mContext);
        } else if (v.getId() == R.id.gl_more) {
            startActivity(new Intent(mContext, BanKuaiActivity.class).putExtra("setdomain", sethydomain).putExtra("flag", 1));
        }else if (v.getId() == R.id.lianghua_layout_hq) { //量化金股
            URLRouter.from(mContext).jump("ihayner://lianghuajinguactivity:10044");
        } else if (v.getId() == R.id.zhineng_select_layout_hq) { //智能选股
            // The page address carries the device Android ID as a query parameter.
            UIHelper.gotoWebActivity((Activity) mContext, "智能选股", "https://h6mu78v1q.lightyy.com/znxg_sztg.html?p=YOUR_APP_ID&u="+ DeviceUtils.getAndroidID(mContext)+"&secuCode=600570&recordflag=0&h=null",false,R.drawable.shape_pay_gradient_bg, 1);
        } else if (v.getId() == R.id.zhineng_zhengu_layout_hq) { //智能诊股
            URLRouter.from(mContext).jump("ihayner://diagnosis_stock_activity:10050");
        } else if (v.getId() == R.id.chaopan_layout_hq) { //尊享炒盘
            URLRouter.from(mContext).jump("ihayner://zunxiangcaopanlist:10049");
        } else if (v.getId() == R.id.ll_aniu) { //A牛看市
            URLRouter.from(mContext).jump("ihayner://aniukanshi:10050");
        }
    }

    private class StockTask implements Runnable {
        @Override
        public void run() {
            // Runs on the scheduler thread, so it only sends message 0 to the handler; the fetch
            // itself happens in handleMessage on the handler's thread.
            synchronized (HqFragment.this) {   //这个是用来定时刷新
                Message message = new Message();
                message.what = 0;
                handler.sendEmptyMessage(0);
            }
        }
    }

}
