/*
 * Lists magazine items for one category, chosen by this fragment's title. Refresh and load-more
 * both call fetchFHData on this page's own MagazineFullLogic with a category id, a size of 20 and
 * a flag that is true for refresh and false for load-more. The title "全部" sends an empty id.
 * onFetchFHSuccess replaces or extends the adapter's list according to that flag, and an item
 * click routes to the magazine detail screen with the chosen item.
 */
package com.sz.information.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.fragment.BaseListFragment;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.domain.dto.MagazineBean;
import com.sz.information.adapter.MagazineAdapter;
import com.sz.information.mvc.controller.MagazineFullLogic;
import com.sz.information.mvc.controller.MagazineLogic;
import com.sz.information.mvc.observer.MagazineFullObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 全部分支Fragment
 */
public class MagazineFullFragment extends BaseListFragment implements MagazineFullObserver {


    private MagazineAdapter mMagazineAdapter;
    /**
     * Each page owns its logic object and registers only with it in addObserver, removing itself
     * again in removeObserver.
     */
    private MagazineFullLogic mMagazineFullLogic = new MagazineFullLogic();


    @Override
    public void addObserver() {
        super.addObserver();
        mMagazineFullLogic.addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        mMagazineFullLogic.removeObserver(this);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mMagazineAdapter = new MagazineAdapter();
        mUIRecyclerLayout.setAdapter(mMagazineAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        mUIRecyclerLayout.enableLoadMore(true);
        mUIRecyclerLayout.setRefreshing();
        pullToRefresh();
    }

    @Override
    protected void clickToRefresh() {
        showContentView();
        pullToRefresh();
    }


    private void pullToRefresh() {
        // "全部" matches the first tab title made by MagazineFragment; any other title must be a key
        // of mCmsCategorybyNameMap, because the category id of its entry is read straight away.
        if (getTitle().equals("全部")) {
            mMagazineFullLogic.fetchFHData("", 20, true);
        } else {
            mMagazineFullLogic.fetchFHData(MagazineLogic.getInstance().mCmsCategorybyNameMap.get(getTitle()).getCategory_id(), 20, true);
        }

    }

    /**
     * No page number is passed here; the false flag is the only difference from pullToRefresh.
     */
    private void loadMore() {
        if (getTitle().equals("全部")) {
            mMagazineFullLogic.fetchFHData("", 20, false);
        } else {
            mMagazineFullLogic.fetchFHData(MagazineLogic.getInstance().mCmsCategorybyNameMap.get(getTitle()).getCategory_id(), 20, false);
        }
    }

    @Override
    public void onFetchFHSuccess(List<MagazineBean> result, boolean isPullToRefresh, boolean hasMoreData) {
        // A null or empty result shows the empty view only when it came from a refresh; a
        // load-more keeps the items already shown.
        if (result == null || result.size() == 0) {
            if (isPullToRefresh) {
                showEmptyView();
            }
            mUIRecyclerLayout.onRefreshComplete();
        } else {
            //加载完了
            if (!hasMoreData) {
                // When no more data is left, load-more is switched off, and the toast appears only
                // for a load-more, not for a refresh.
                if (!isPullToRefresh) {
                    ToastUtils.showShortToast(mContext, "无更多数据了");
                }
                mUIRecyclerLayout.enableLoadMore(false);
            }

            // Load-more copies the items already shown and adds the new ones after them, while a
            // refresh starts from an empty list. Example: with 20 items shown, a load-more
            // returning 20 gives 40, but a refresh returning 20 gives 20.
            List<MagazineBean> dataList = new ArrayList<>();
            if (!isPullToRefresh) {
                dataList.addAll(mMagazineAdapter.getDataList());
            }

            dataList.addAll(result);
            mMagazineAdapter.refresh(dataList);
            onRefreshComplete();
        }

    }

    @Override
    public void initEvents() {
        super.initEvents();

        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh switches load-more back on, because an earlier last page may have turned
                // it off.
                mUIRecyclerLayout.enableLoadMore(true);
                pullToRefresh();
            }

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });


        mMagazineAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Bundle bundle = new Bundle();
                // The item is passed twice: as a Serializable in the bundle under "InfoDetailKey",
                // and as a JSON string inside a RouterParamEntity, which is itself turned into
                // JSON for the route.
                bundle.putSerializable("InfoDetailKey", (Serializable) mMagazineAdapter.getDataList().get(position));
                RouterParamEntity routerParamEntity = new RouterParamEntity();

                routerParamEntity.setData(ParseJackson.parseObjectToLightString(mMagazineAdapter.getDataList().get(position)));

                URLRouter.from(mContext).params(bundle).jump("ihayner://magazinedetail:10019",
                        ParseJackson.parseObjectToLightString(routerParamEntity));
            }
        });


    }

    @Override
    public void onFetchFHFailed(String errorMsg) {
        // A failure shows the error text and stops the indicator, and the list already shown stays
        // in place.
        ToastUtils.showShortToast(mContext, errorMsg);
        onRefreshComplete();
    }

}
