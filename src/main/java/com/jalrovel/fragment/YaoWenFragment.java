/*
 * Shows a stock's news tab as a paged list. initView creates the presenter, the list and its
 * adapter, and initData fetches the first page while the fragment is attached. Scrolling to the
 * bottom of the host StockDetailActivity asks for more pages, and tapping a row opens the story in
 * a web page. The success callbacks replace or append to the list that the adapter reads.
 */
package com.jalrovel.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dto.FHData;
import com.jalrovel.activity.StockDetailActivity;
import com.jalrovel.adapter.YaoWenAdapter;
import com.jalrovel.hq.R;
import com.jalrovel.mvp.contract.YaoWenContract;
import com.jalrovel.mvp.presenter.YaoWenPresenter;

import java.util.ArrayList;
import java.util.List;

/***
 * 类描述：   要闻
 */

public class YaoWenFragment extends BaseStockDetailFragment implements YaoWenContract.View {

    //要闻数据集
    private List<FHData> dataList;
    /**
     * Reads dataList directly, so the callbacks refresh it by changing that list in place.
     */
    private YaoWenAdapter yaoWenAdapter;

    private YaoWenPresenter mPresenter;

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.common_status_layout;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mContentView = inflater.inflate(R.layout.fragment_yao_wen, mStateLayout, false);
        mStateLayout.setContentView(mContentView).initWithState(StateLayout.STATE_LOADING);
        listView = (ListView) rootView.findViewById(R.id.yao_wen_list);

        // Created in initView here, so initData can fetch whatever order initAdapter runs in.
        mPresenter = new YaoWenPresenter(this);

        // Must stay the same object the adapter holds; assigning a new list here would leave the
        // adapter showing the old one.
        dataList = new ArrayList<>();
        //adapter
        yaoWenAdapter = new YaoWenAdapter(dataList, mContext);
        listView.setAdapter(yaoWenAdapter);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
    }

    @Override
    public void initData() {
        super.initData();
        if (isAdded()) {
            mPresenter.fetchNewData();
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        ((StockDetailActivity) getActivity()).setYaoWenOnScrollChangeListener(new StockDetailActivity.YaoWenOnScrollChangeListener() {
            @Override
            public void onScrollBottomListener() {

                // Pages only while attached and visible, so a hidden tab ignores the activity's
                // scroll events.
                if (isAdded() && isVisible()) {
                    ToastUtils.showShortToast(mContext, "加载更多");
                    mPresenter.fetchMoreData();
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The page URL is FINANCIAL_NEWS followed by the tapped item's id, with "要闻" as
                // the title.
                UIHelper.gotoGreateWebActivity((Activity) mContext, "要闻", VallenoCommonApiConstants.FINANCIAL_NEWS + dataList.get(position).get_id());
            }
        });

    }


    @Override
    public void onFetchNewDataSuccess(List<FHData> result, boolean enableRefresh,boolean enableLoadMore) {
        // A first page replaces all rows.
        dataList.clear();
        dataList.addAll(result);
        yaoWenAdapter.notifyDataSetChanged();
        onRefreshComplete();
    }

    @Override
    public void onFetchMoreDataSuccess(List<FHData> result, boolean enableRefresh,   boolean enableLoadMore) {
        // Later pages are added after the existing rows.
        dataList.addAll(result);
        yaoWenAdapter.notifyDataSetChanged();
        onRefreshComplete();
    }

    @Override
    public void onFetchDataFailed(String msg) {
        // The failure message is passed on to onRefreshComplete; the rows already loaded stay on
        // screen.
        onRefreshComplete(msg);
    }

    @Override
    public void viewOnClick(View view) {

    }

    @Override
    protected void clickToRefresh() {
        super.clickToRefresh();
        // Refresh loads the first page again, which replaces the list.
        mPresenter.fetchNewData();
    }
}
