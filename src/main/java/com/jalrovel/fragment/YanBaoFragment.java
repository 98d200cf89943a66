/*
 * Shows a stock's research-report tab: a five-bar rating histogram, a three-year earnings forecast
 * table and a paged list of reports, all filled from YanBaoPresenter callbacks. initView builds
 * the state layout in its loading state and finds the views. initAdapter creates the presenter and
 * binds the list to the presenter's data list. initData then reads the stock code and starts three
 * fetches, so it relies on initAdapter having run first. The three period tabs re-fetch only the
 * ratings, scrolling to the bottom of the host StockDetailActivity pages in more reports, and
 * tapping a report opens its detail page through the router.
 */
package com.jalrovel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.jalrovel.activity.StockDetailActivity;
import com.jalrovel.adapter.YanBaoAdapter;
import com.jalrovel.hq.R;
import com.jalrovel.model.yangbao.PingJiTongJiEntity;
import com.jalrovel.model.yangbao.PjModel;
import com.jalrovel.model.yangbao.YanBaoEntity;
import com.jalrovel.model.yangbao.YingLiYuCeEntity;
import com.jalrovel.mvp.contract.YanBaoContract;
import com.jalrovel.mvp.presenter.YanBaoPresenter;
import com.jalrovel.util.ServerUrl;
import com.jalrovel.views.ColorfulColumnView;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：  研报
 */

public class YanBaoFragment extends BaseStockDetailFragment implements YanBaoContract.View {

    /**
     * Built over the presenter's data list; the fetch callbacks edit that list and then call
     * notifyDataSetChanged on this adapter.
     */
    private YanBaoAdapter mAdapter;

    private LinearLayout threeMonthPJ;
    private LinearLayout sixMonthPJ;
    private LinearLayout oneYearPJ;

    private View bottomLineThree;
    private View bottomLineSix;
    private View bottomLineYear;

    private TextView threeMonthText;
    private TextView sixMonthText;
    private TextView oneYearText;

    /**
     * Period codes handed to fetchPingJiData for the three rating tabs; the three-month code is
     * also the default used on first load and on refresh.
     */
    private static final int THREE_MONTH = 2; //3个月
    private static final int SIX_MONTH = 3;   //6个月
    private static final int ONE_YEAR_MONTH = 4;  //一年

    private ColorfulColumnView zhuZhuangTu;
    private TextView yuCeYearOne;
    private TextView yuCeYearTwo;
    private TextView yuCeYearThree;

    private TextView yuCeShouYiOne;
    private TextView yuCeShouYiTwo;
    private TextView yuCeShouYiThree;

    private TextView shiYingLvOne;
    private TextView shiYingLvTwo;
    private TextView shiYingLvThree;

    /**
     * Rebuilt on every setZhuZhanTuData call and passed whole to the histogram.
     */
    private List<PjModel> list;

    private YanBaoPresenter mPresenter;

    /**
     * Read from the "code1" argument in initData and handed to the presenter before any fetch.
     */
    private int stockCode;

    /**
     * Item clicks append "&stockCode=...&newsId=..." to this base, so it must already carry a
     * query string, which the "?module=" part supplies.
     */
    private String yanBaoDetailUrl = ServerUrl.GONG_GAO_AND_YAN_BAO_DETAIL_URL + "?module=researchReport";

    @Override
    public int getContentViewLayoutId() {
        return R.layout.common_status_layout;
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    /**
     * Stores both values in the arguments bundle; initData later reads the "code1" int as the
     * stock code.
     */
    public static YanBaoFragment newInstance(String code, int code1) {
        YanBaoFragment ybFragment = new YanBaoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putInt("code1", code1);
        ybFragment.setArguments(bundle);
        return ybFragment;
    }


    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Inflated without attaching; the state layout shows the loading state until a callback
        // calls showContentView.
        mContentView = inflater.inflate(R.layout.fragment_yan_bao, mStateLayout, false);
        mStateLayout.setContentView(mContentView).initWithState(StateLayout.STATE_LOADING);
        listView = (ListView) rootView.findViewById(R.id.yan_bao_list);

        zhuZhuangTu = (ColorfulColumnView) rootView.findViewById(R.id.rating_histogram);

        yuCeYearOne = (TextView) rootView.findViewById(R.id.ying_li_year_one);
        yuCeYearTwo = (TextView) rootView.findViewById(R.id.ying_li_year_two);
        yuCeYearThree = (TextView) rootView.findViewById(R.id.ying_li_year_three);

        yuCeShouYiOne = (TextView) rootView.findViewById(R.id.ying_li_shou_yi_one);
        yuCeShouYiTwo = (TextView) rootView.findViewById(R.id.ying_li_shou_yi_two);
        yuCeShouYiThree = (TextView) rootView.findViewById(R.id.ying_li_shou_yi_three);

        shiYingLvOne = (TextView) rootView.findViewById(R.id.ying_li_lv_one);
        shiYingLvTwo = (TextView) rootView.findViewById(R.id.ying_li_lv_two);
        shiYingLvThree = (TextView) rootView.findViewById(R.id.ying_li_lv_three);


        threeMonthPJ = (LinearLayout) rootView.findViewById(R.id.three_month_tab_btn);
        sixMonthPJ = (LinearLayout) rootView.findViewById(R.id.six_month_tab_btn);
        oneYearPJ = (LinearLayout) rootView.findViewById(R.id.one_year_tab_btn);

        bottomLineThree = rootView.findViewById(R.id.three_month_bottom_line);
        bottomLineSix = rootView.findViewById(R.id.six_month_bottom_line);
        bottomLineYear = rootView.findViewById(R.id.one_year_bottom_line);

        threeMonthText = (TextView) rootView.findViewById(R.id.three_month_tab_text);
        sixMonthText = (TextView) rootView.findViewById(R.id.six_month_tab_text);
        oneYearText = (TextView) rootView.findViewById(R.id.one_year_tab_text);

    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // Created here rather than in initView, so initData, initEvents and clickToRefresh all
        // depend on this method having run.
        mPresenter = new YanBaoPresenter(this);
        // The callbacks below change the list returned by getDataList and notify this adapter, so
        // both must refer to the same list.
        mAdapter = new YanBaoAdapter(mPresenter.getDataList(), mContext);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();

        //防止第一次加载 统计布局为空
        setZhuZhanTuData(new PingJiTongJiEntity(0, 0, 0, 0, 0));

        // getArguments is null unless the fragment was built through newInstance (or given
        // arguments some other way), and this line would then throw.
        stockCode = getArguments().getInt("code1");
        mPresenter.setStockCode(stockCode);

        // The three requests run independently; the rating and forecast callbacks each call
        // showContentView, so whichever of them returns first takes the page out of the loading
        // state.
        if (isAdded()) {
            mPresenter.fetchPingJiData(THREE_MONTH);
            mPresenter.fetchYingLiData();
            mPresenter.fetchNewData();
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, "");
                // The row position indexes straight into the presenter's list; for example, stock
                // 600000 and article 42 give yanBaoDetailUrl + "&stockCode=600000&newsId=42".
                bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, yanBaoDetailUrl + "&stockCode=" + mPresenter.getDataList().get(position).getStockCode() + "&newsId=" + mPresenter.getDataList().get(position).getArticleId());
                // The bundle carries an empty title and the built URL to the web page that the
                // router opens.
                URLRouter.from(mContext).params(bundle).jump("ihayner://webcommon:10033");
            }
        });


        ((StockDetailActivity) getActivity()).setYanBaoOnScrollChangeListener(new StockDetailActivity.YanBaoOnScrollChangeListener() {
            @Override
            public void onScrollBottomListener() {
                // Only an attached, visible fragment asks for another page, so a hidden tab does
                // not load on the activity's scroll events.
                if (isAdded() && isVisible()) {
                    ToastUtils.showShortToast(mContext, "加载更多");
                    mPresenter.fetchMoreData();
                }
            }
        });

        // Passes this fragment as the click listener; the taps are told apart by view id in
        // viewOnClick.
        threeMonthPJ.setOnClickListener(this);
        sixMonthPJ.setOnClickListener(this);
        oneYearPJ.setOnClickListener(this);

    }


    /**
     * Bars always go in the fixed order sell, reduce, neutral, overweight, buy; an all-zero entity
     * gives five zero bars, so the chart still has its labels before data arrives or after a
     * failed fetch.
     */
    private void setZhuZhanTuData(PingJiTongJiEntity entity) {
        PjModel sale = new PjModel(entity.getSale(), "卖出");
        PjModel reduce = new PjModel(entity.getReduce(), "减持");
        PjModel neutral = new PjModel(entity.getNeutral(), "中性");
        PjModel overweight = new PjModel(entity.getOverweight(), "增持");
        PjModel buying = new PjModel(entity.getBuying(), "买入");
        list = new ArrayList<>();
        list.add(sale);
        list.add(reduce);
        list.add(neutral);
        list.add(overweight);
        list.add(buying);

        Logging.e("yanbao", "list:" + list);

        zhuZhuangTu.setData(list);
    }

    //# <-- 盈利预测

    //盈利预测 第一年
    private void setYuCeShouYiDataOne(String tenddate, String teps, String tpe) {
        // An empty date leaves that year's three cells unchanged; otherwise the first four
        // characters become the year (so the date needs at least four), and a ratio of "15.2"
        // shows as "15.2%" while "-" shows as it is.
        if (!TextUtils.isEmpty(tenddate)) {
            yuCeYearOne.setText(tenddate.substring(0, 4));
            yuCeShouYiOne.setText(teps);
            shiYingLvOne.setText(TextUtils.equals(tpe, "-") ? tpe : tpe + "%");
        }
    }

    //盈利预测 第二年
    private void setYuCeShouYiDataTwo(String nenddate, String neps, String npe) {
        // Same rule as the first year: skipped on an empty date, "-" shown bare, any other ratio
        // given a "%".
        if (!TextUtils.isEmpty(nenddate)) {
            yuCeYearTwo.setText(nenddate.substring(0, 4));
            yuCeShouYiTwo.setText(neps);
            shiYingLvTwo.setText(TextUtils.equals(npe, "-") ? npe : npe + "%");
        }
    }


    //盈利预测 第三年
    private void setYuCeShouYiDataThree(String yanenddate, String yaneps, String yanpe) {
        // Same rule again for the third forecast year.
        if (!TextUtils.isEmpty(yanenddate)) {
            yuCeYearThree.setText(yanenddate.substring(0, 4));
            yuCeShouYiThree.setText(yaneps);
            shiYingLvThree.setText(TextUtils.equals(yanpe, "-") ? yanpe : yanpe + "%");
        }
    }

    //---》 盈利预测

    @Override
    public void onFetchNewDataSuccess(List<YanBaoEntity> result, boolean enableRefresh,
                                      boolean enableLoadMore) {
        // A first page replaces the whole list.
        mPresenter.getDataList().clear();
        mPresenter.getDataList().addAll(result);
        mAdapter.notifyDataSetChanged();
        onRefreshComplete();
    }

    @Override
    public void onFetchMoreDataSuccess(List<YanBaoEntity> result, boolean enableRefresh,
                                       boolean enableLoadMore) {
        // Later pages are appended, so items keep their order across pages.
        mPresenter.getDataList().addAll(result);
        mAdapter.notifyDataSetChanged();
        onRefreshComplete();
    }

    @Override
    public void onFetchDataFailed(String msg) {
        // After the toast, the host activity's scroll setup is reset only while it is still
        // attached, and the content view is shown so the loading state does not stay on screen.
        ToastUtils.showShortToast(mContext, msg);
        StockDetailActivity stockDetailActivity = (StockDetailActivity) getActivity();
        if (stockDetailActivity != null) {
            stockDetailActivity.setScrollViewTypeParam();
        }
        showContentView();
    }

    @Override
    public void onFetchPingJiDataSuccess(PingJiTongJiEntity entity) {
        Logging.i("Mytag", "评级统计数据：" + entity.toString());
        setZhuZhanTuData(entity);
        showContentView();
    }

    @Override
    public void onFetchPingJiDataFailed(String msg) {
        // A failed rating fetch draws five zero bars rather than leaving the previous period's
        // bars on screen.
        setZhuZhanTuData(new PingJiTongJiEntity(0, 0, 0, 0, 0));
        showContentView();
    }

    @Override
    public void onFetchYingLiDataSuccess(YingLiYuCeEntity entity) {
        Logging.i("Mytag", "盈利预测数据：" + entity.toString());
        // Each year is filled separately, so a year whose end date is empty keeps its earlier text
        // while the others update.
        setYuCeShouYiDataOne(entity.getTenddate(), entity.getTeps(), entity.getTpe());
        setYuCeShouYiDataTwo(entity.getNenddate(), entity.getNeps(), entity.getNpe());
        setYuCeShouYiDataThree(entity.getYanenddate(), entity.getYaneps(), entity.getYanpe());
        showContentView();
    }

    @Override
    public void onFetchYingLiDataFailed(String msg) {
        // The forecast cells keep whatever they showed before; only the loading state is cleared.
        showContentView();
    }

    @Override
    public void viewOnClick(View view) {
        int id = view.getId();
        // The tab highlight changes at once, before the new ratings arrive.
        if (id == R.id.three_month_tab_btn) {
            mPresenter.fetchPingJiData(THREE_MONTH);
            setPingJiTimeTabStatue(true, false, false);
        } else if (id == R.id.six_month_tab_btn) {
            mPresenter.fetchPingJiData(SIX_MONTH);
            setPingJiTimeTabStatue(false, true, false);
        } else if (id == R.id.one_year_tab_btn) {
            mPresenter.fetchPingJiData(ONE_YEAR_MONTH);
            setPingJiTimeTabStatue(false, false, true);
        }
    }

    /**
     * Callers pass exactly one true flag: that tab gets dark text and a visible underline, and the
     * other two get grey text and a hidden underline.
     */
    private void setPingJiTimeTabStatue(boolean threeMonthVisibility, boolean sixMonthVisibility, boolean yearVisibility) {

        if (threeMonthVisibility) {
            threeMonthText.setTextColor(getResources().getColor(R.color.color_3D3D3D_most_important_text));
            bottomLineThree.setVisibility(View.VISIBLE);
        } else {
            threeMonthText.setTextColor(getResources().getColor(R.color.color_999999_third_important_text));
            bottomLineThree.setVisibility(View.GONE);
        }

        if (sixMonthVisibility) {
            sixMonthText.setTextColor(getResources().getColor(R.color.color_3D3D3D_most_important_text));
            bottomLineSix.setVisibility(View.VISIBLE);
        } else {
            sixMonthText.setTextColor(getResources().getColor(R.color.color_999999_third_important_text));
            bottomLineSix.setVisibility(View.GONE);
        }

        if (yearVisibility) {
            oneYearText.setTextColor(getResources().getColor(R.color.color_3D3D3D_most_important_text));
            bottomLineYear.setVisibility(View.VISIBLE);
        } else {
            oneYearText.setTextColor(getResources().getColor(R.color.color_999999_third_important_text));
            bottomLineYear.setVisibility(View.GONE);
        }

    }

    @Override
    protected void clickToRefresh() {
        // Refresh fetches the three-month ratings, so the highlight is reset to that tab to match.
        super.clickToRefresh();
        mPresenter.fetchPingJiData(THREE_MONTH);
        setPingJiTimeTabStatue(true, false, false);
        mPresenter.fetchYingLiData();
        mPresenter.fetchNewData();
    }
}
