/*
 * Shows the news list for one stock inside a StateLayout on the stock detail screen. The stock id
 * travels from newInstance through the fragment arguments to XinWenPresenter in initData. The
 * presenter reports back through the XinWenContract.View callbacks: a fresh fetch replaces the
 * list, a more fetch appends to it, and each callback ends the refresh through onRefreshComplete.
 * Scrolling to the bottom of the host StockDetailActivity asks for more pages, and tapping a row
 * opens the news detail page in a web activity.
 */
package com.jalrovel.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.jalrovel.activity.StockDetailActivity;
import com.jalrovel.adapter.XinWenAdapter;
import com.jalrovel.hq.R;
import com.jalrovel.model.xinwen.XinWenEntity;
import com.jalrovel.mvp.contract.XinWenContract;
import com.jalrovel.mvp.presenter.XinWenPresenter;

import java.util.ArrayList;
import java.util.List;

public class XinWenFragment extends BaseStockDetailFragment implements XinWenContract.View {

    private XinWenPresenter mPresenter;
    private XinWenAdapter xinWenAdapter;
    private List<XinWenEntity> dataList;
    private int stock;

    /**
     * The stock id is stored under "code1". initData reads it back, so the fragment should be
     * created through this method, or getArguments will have no id.
     */
    public static XinWenFragment newInstance(final int code1) {
        XinWenFragment xwFragment = new XinWenFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("code1", code1);
        xwFragment.setArguments(bundle);
        Logging.e("xinwen", "新闻传code：" + R.id.code);
        Logging.e("xinwen", "新闻传code1：" + code1);
        Logging.e("xinwen", "bundle：" + bundle.toString());
        return xwFragment;
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public int getContentViewLayoutId() {
        return com.jalrovel.hq.R.layout.common_status_layout;
    }

    @Override
    public void initView(View rootView) {
        Logging.e("xinwen", "initView：");
        super.initView(rootView);
        // The news layout becomes the StateLayout's content, and the layout starts in the loading
        // state until the presenter reports back.
        mContentView = inflater.inflate(com.jalrovel.hq.R.layout.fragment_xin_wen, mStateLayout, false);
        mStateLayout.setContentView(mContentView).initWithState(StateLayout.STATE_LOADING);
        listView = (ListView) rootView.findViewById(R.id.xin_wen_list);
        mPresenter = new XinWenPresenter(this);
        dataList = new ArrayList<>();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        Logging.e("xinwen", "initAdapter：");
        // Relies on initView having already created dataList; the adapter keeps that list, which
        // the fetch callbacks change in place.
        xinWenAdapter = new XinWenAdapter(dataList, mContext);
        listView.setAdapter(xinWenAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        Bundle arguments = getArguments();
        stock = arguments.getInt("code1");
        Logging.e("xinwen", "bundle：" +arguments.toString());
        Logging.e("xinwen", "stock：" + stock);
        mPresenter.setStockId(String.valueOf(stock));
        // The first page is requested only while the fragment is attached to an activity.
        if (isAdded()){
            mPresenter.fetchNewData();
            Logging.e("xinwen", "initData：");
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        ((StockDetailActivity)getActivity()).setXinWenOnScrollChangeListener(new StockDetailActivity.XinWenOnScrollChangeListener() {
            @Override
            public void onScrollBottomListener() {
                if (isAdded()&&isVisible()){
                    ToastUtils.showShortToast(mContext,"加载更多");
                    mPresenter.fetchMoreData();
                }
            }
        });
        // Builds the detail URL from the row's newsId, a fixed module value and the access token
        // cached by SignInLogic.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到详情页面
                UIHelper.gotoGreateWebActivity((Activity)mContext, "", VallenoCommonApiConstants
                        .API_NEWS_DETAIL_COMMON_WEB_URL+
                        "?newsId="+dataList.get(position).getNewsId()+"&module=homerecommend&access_token="+
                        SignInLogic.getInstance().getAccessTokenFromCache());

            }
        });
    }

    @Override
    protected void clickToRefresh() {
        super.clickToRefresh();
        // A tap on the state layout refetches the first page, which replaces the list.
        mPresenter.fetchNewData();
    }

    @Override
    public void viewOnClick(View view) {

    }

    @Override
    public void onFetchNewDataSuccess(List<XinWenEntity> result, boolean refresh, boolean more) {
        // result must not be null; it replaces the whole list, for example after a refresh.
        dataList.clear();
        dataList.addAll(result);
        xinWenAdapter.notifyDataSetChanged();
        onRefreshComplete();
        Logging.e("xinwen", "result：" +result);
    }

    @Override
    public void onFetchMoreDataSuccess(List<XinWenEntity> result, boolean refresh, boolean more) {
        // Appends the next page after the existing rows, keeping the scroll content.
        dataList.addAll(result);
        xinWenAdapter.notifyDataSetChanged();
        onRefreshComplete();
    }

    @Override
    public void onFetchDataFailed(String msg) {
        // Passes the failure message on to onRefreshComplete(String), the overload used on the
        // failure path.
        onRefreshComplete(msg);
    }
}
