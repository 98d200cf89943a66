/*
 * Shows one tab of strategy combinations as a paged list, sorted by a type the logic derives from
 * the tab title. On start it loads from cache; pull-to-refresh, load-more and click-to-refresh
 * load from the network through a per-fragment StrategyItemLogic that reports back through
 * observer callbacks. curPage is shared by all these paths: refresh resets it to 1, and only full
 * pages that did not come from cache advance it. Tapping a row routes to the portfolio detail
 * screen with the row's id.
 */
package com.sz.strategy.ui.fragments;

import android.view.View;

import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.fragment.BaseListFragment;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.domain.dto.strategy.StrategyListResultEntity;
import com.sz.strategy.mvc.logic.StrategyItemLogic;
import com.sz.strategy.mvc.observer.StrategyItemObserver;
import com.sz.strategy.ui.adapter.StrategyListAdapter;

import java.util.List;

public class StrategyItemFragment extends BaseListFragment implements StrategyItemObserver {

    private StrategyListAdapter mStrategyListAdapter;

    /**
     * Holds the default of 1 until initData replaces it with the value the logic derives from the
     * tab title.
     */
    private int sortType = 1;
    /**
     * Holds the next page to request and is advanced only after a full page arrives from the
     * network.
     */
    private int curPage = 1;
    /**
     * Page size, also used as the threshold for detecting the last page.
     */
    private int size = 20;
    private int profitnum = 25;

    /**
     * Each fragment instance owns its own logic object rather than sharing a singleton.
     */
    StrategyItemLogic mStrategyItemLogic = new StrategyItemLogic();

    @Override
    public void addObserver() {
        super.addObserver();
        mStrategyItemLogic.addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        mStrategyItemLogic.removeObserver(this);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // The adapter is given the tab title, and initEvents attaches the click listener to this
        // instance, so this method must run first.
        mStrategyListAdapter = new StrategyListAdapter(getTitle());
        mUIRecyclerLayout.setAdapter(mStrategyListAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        sortType = mStrategyItemLogic.getSortType(getTitle());
        mUIRecyclerLayout.enableLoadMore(true);
        // The timestamp argument is the current time in whole seconds, made by integer division
        // that drops the milliseconds; 5,999 ms becomes "5".
        mStrategyItemLogic.fetchStrategyListFromCache(true, sortType, curPage, size, String.valueOf(System.currentTimeMillis() / 1000));
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                curPage = 1;
                mUIRecyclerLayout.enableLoadMore(true);
                mStrategyItemLogic.fetchStrategyList(true, sortType, curPage, size, String.valueOf(System.currentTimeMillis() / 1000));
            }

            @Override
            public void onLoadMore() {
                // No page reset here: curPage already points to the next page because the last
                // full network result advanced it.
                mStrategyItemLogic.fetchStrategyList(false, sortType, curPage, size, String.valueOf(System.currentTimeMillis() / 1000));
            }
        });
        mStrategyListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                RouterParamEntity paramEntity = new RouterParamEntity();
                // The row is looked up by adapter position in the adapter's current data list, and
                // its id is set as both the default parameter and the data.
                paramEntity.setDefaultParam(mStrategyListAdapter.getDataList().get(position).get_id());
                paramEntity.setData(mStrategyListAdapter.getDataList().get(position).get_id());
                // The parameter entity is serialized to a compact string and added to the route as
                // the param query value.
                URLRouter.from(getActivity()).jump("ihayner://zhixuanzuhedetail:10045" + "?param=" + ParseJackson.parseObjectToLightString(paramEntity));
            }
        });
    }

    @Override
    public void onFetchStrategyListSuccess(boolean isRefresh, List<StrategyListResultEntity.DataBean.CombinationsBean> result, boolean isFromCache) {
        showContentView();
        // Page 1 replaces the rows and later pages append them, so the cached first load and a
        // network refresh both overwrite the list.
        if (curPage == 1) {
            mStrategyListAdapter.refresh(result);
        } else {
            mStrategyListAdapter.add(result);
        }
        // With size 20, a network page of 20 rows moves curPage from 1 to 2, while a page of 12
        // turns load-more off. Cached pages never advance the page, so the next network request
        // fetches page 1 again.
        if (result.size() < size) {
            mUIRecyclerLayout.enableLoadMore(false);
        } else {
            if (!isFromCache) {
                curPage++;
            }
        }
        // Cached results arrive while no refresh gesture is active, so the refresh completion and
        // its network toast happen only for network results.
        if (!isFromCache) {
            onRefreshComplete();
        }
    }

    @Override
    public void onStrategyListEmpty() {
        showEmptyView();
        mUIRecyclerLayout.enableLoadMore(false);
        mUIRecyclerLayout.onRefreshComplete();
    }

    @Override
    public void onFetchStrategyListFailed(String errorMsg) {
        // Failure only ends the refresh; the rows already shown remain.
        onRefreshComplete();
    }

    @Override
    protected void onRefreshComplete() {
        super.onRefreshComplete();
        // After every completed refresh, including a failed one, a short toast tells the user
        // about the network when no connection is available.
        if (!NetworkUtils.isConnected(mContext)) {
            ToastUtils.showShortToast(mContext, "网络好像出了问题");
        }
    }

    @Override
    protected void clickToRefresh() {
        // Resets paging and always fetches from the network as a refresh, skipping the cache path
        // used in initData.
        super.clickToRefresh();
        curPage = 1;
        mStrategyItemLogic.fetchStrategyList(true, sortType, curPage, size, String.valueOf(System.currentTimeMillis() / 1000));
    }
}
