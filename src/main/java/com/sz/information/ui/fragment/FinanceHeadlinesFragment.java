/*
 * Shows the finance headline list, loading cached rows first and then refreshing from the server.
 * At start-up the fragment asks FinanceHeadlinesLogic for its cache, and either cache result then
 * triggers a banner fetch. Only a successful banner fetch starts the first headline page, so a
 * banner failure leaves the headlines unfetched. Headline pages are merged into a list stored on
 * FinanceHeadlinesLogic and read back into the adapter, while mLastItem carries the paging cursor
 * between pages. The fragment registers with both the shared FinanceHeadlinesLogic instance and
 * its own ImageSwitcherLogic, so the observer add and remove calls must stay paired.
 */
package com.sz.information.ui.fragment;

import android.app.Activity;
import android.view.View;

import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.fragment.BaseListFragment;
import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.ImageSwitcherLogic;
import com.valleno.common.nniu.core.mvc.observer.ImageSwitcherObserver;
import com.valleno.domain.dto.FHData;
import com.valleno.domain.dto.ImageSwitcherResultEntity;
import com.sz.information.adapter.FinanceHeadlinesAdapter;
import com.sz.information.mvc.controller.FinanceHeadlinesLogic;
import com.sz.information.mvc.observer.FinanceHeadlinesObserver;

import java.util.ArrayList;
import java.util.List;

public class FinanceHeadlinesFragment extends BaseListFragment implements FinanceHeadlinesObserver, ImageSwitcherObserver {
    private FinanceHeadlinesAdapter mFinanceHeadlinesAdapter;
    /**
     * Page size sent with every headline request, for both the first page and load-more.
     */
    private final int size = 20;
    /**
     * Paging cursor: the item held back from the last page that reported more data, whose id
     * anchors the next load-more request. It is not cleared when a page reports no more data, but
     * load-more is then disabled until a pull-to-refresh turns it back on.
     */
    private FHData mLastItem;
    private ImageSwitcherLogic mImageSwitcherLogic = new ImageSwitcherLogic();
    @Override
    public void addObserver() {
        super.addObserver();
        FinanceHeadlinesLogic.getInstance().addObserver(this);
        mImageSwitcherLogic.addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        FinanceHeadlinesLogic.getInstance().removeObserver(this);
        mImageSwitcherLogic.removeObserver(this);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mFinanceHeadlinesAdapter = new FinanceHeadlinesAdapter();
        mUIRecyclerLayout.setAdapter(mFinanceHeadlinesAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        mUIRecyclerLayout.enableLoadMore(true);
        FinanceHeadlinesLogic.getInstance().fetchDataFromCache();
    }

    /**
     * Pull-to-refresh and tap-to-retry start with the banner, not the headlines; the headline
     * request follows from onFetchBannerDataSuccess with an empty id.
     */
    private void refresh() {
        mImageSwitcherLogic.fetchDataFromServer(3);
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                mUIRecyclerLayout.enableLoadMore(true);
                refresh();
            }

            @Override
            public void onLoadMore() {
                // When no cursor is held yet, such as after only cached rows were shown, this
                // falls back to the adapter's last row, which is cast to FHData.
                if (mLastItem != null) {
                    FinanceHeadlinesLogic.getInstance().fetchFHData(size, mLastItem.get_id());
                } else {
                    FinanceHeadlinesLogic.getInstance().fetchFHData(size, ((FHData) mFinanceHeadlinesAdapter.getDataList().get(mFinanceHeadlinesAdapter.getDataList().size() - 1)).get_id());
                }
            }
        });
        mFinanceHeadlinesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only FHData rows open a page, and other row types ignore taps. The URL is the
                // news base address with the row's id appended.
                if (mFinanceHeadlinesAdapter.getDataList().get(position) instanceof FHData) {
                    UIHelper.gotoWebActivity((Activity) mContext, "财经头条",
                            VallenoCommonApiConstants.FINANCIAL_NEWS + ((FHData) mFinanceHeadlinesAdapter.getDataList().get(position)).get_id());
                }

            }
        });
    }

    @Override
    public void onFetchFHSuccess(List<FHData> result, boolean isPullToRefresh, boolean hasMoreData) {
        // When more data exists, the last item is held back rather than shown: a page of 20 with
        // hasMoreData true shows 19 rows, and the 20th's id becomes the next cursor.
        if (!hasMoreData) {
            mUIRecyclerLayout.enableLoadMore(false);
            // The "no more data" toast appears only for load-more, not for a pull-to-refresh.
            if (!isPullToRefresh) {
                ToastUtils.showShortToast(mContext, "没有更多数据了");
            }
        } else {
            mLastItem = result.get(result.size() - 1);
            result.remove(mLastItem);
        }
        List<IRecyclerData> dataList = new ArrayList<>();
        // A pull-to-refresh replaces the list, while load-more appends to the rows already shown.
        if (!isPullToRefresh) {
            dataList.addAll(mFinanceHeadlinesAdapter.getDataList());
        }
        dataList.addAll(result);
        FinanceHeadlinesLogic.setsFHDataList(dataList);
        mFinanceHeadlinesAdapter.refresh(FinanceHeadlinesLogic.getInstance().getDataList());
        onRefreshComplete();
    }

    @Override
    public void onFetchFHFailed(String errorMsg) {
        onRefreshComplete();
        ToastUtils.showShortToast(mContext, errorMsg);
    }

    @Override
    public void onFetchFHFromCacheSuccess(List<FHData> result) {
        List<IRecyclerData> dataList = new ArrayList<>();
        dataList.addAll(result);
        FinanceHeadlinesLogic.setsFHDataList(dataList);
        mFinanceHeadlinesAdapter.refresh(FinanceHeadlinesLogic.getInstance().getDataList());
        onRefreshComplete();
        // Even after cached rows are shown, a server refresh still follows, so the cached rows get
        // replaced.
        refresh();
    }

    @Override
    public void onFetchFHFromCacheFailed() {
        refresh();
    }

    @Override
    protected void clickToRefresh() {
        super.clickToRefresh();
        refresh();
    }

    @Override
    public void onFetchBannerDataSuccess(ImageSwitcherResultEntity result) {
        FinanceHeadlinesLogic.getInstance().setBannerList(result);
        FinanceHeadlinesLogic.getInstance().fetchFHData(size, "");
    }

    @Override
    public void onFetchBannerDataFailed(String errorMsg) {
        smartIdentifyError();
    }
}
