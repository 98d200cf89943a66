/*
 * Drives the research-report view from YanBaoDataLogic using two forms of the code stored by
 * setStockCode. The full int goes to the rating-statistics and earnings-forecast requests, and a
 * trimmed string goes to the paged report list. setStockCode must run first; otherwise the int is
 * 0 and the string is null. Report paging uses a hasMore gate: success stores the server's flag
 * and failure clears it, so fetchMoreData fails at once until a later success reports more data.
 */
package com.jalrovel.mvp.presenter;

import com.jalrovel.model.yangbao.PingJiTongJiEntity;
import com.jalrovel.model.yangbao.YanBaoEntity;
import com.jalrovel.model.yangbao.YingLiYuCeEntity;
import com.jalrovel.mvc.controller.YanBaoDataLogic;
import com.jalrovel.mvp.contract.YanBaoContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯-> 研报 <br>
 * YanBaoPresenter<br>
 * 是资讯-> 研报 的 P层 Presenter
 */

public class YanBaoPresenter implements YanBaoContract.Presenter {

    private YanBaoContract.View yanBaoView;
    private YanBaoDataLogic mLogic;

    private String stockCodeStr;
    /**
     * Stays 0 until setStockCode runs.
     */
    private int stockCode;
    private boolean hasMore = false;
    private List<YanBaoEntity> mDataList;


    public YanBaoPresenter(YanBaoContract.View yanBaoView) {
        this.yanBaoView = yanBaoView;
        this.mLogic = new YanBaoDataLogic();
        this.mDataList = new ArrayList<>();
    }

    public void setStockCode(int code) {
        stockCode = code;
        // Drops the first three decimal digits; for example, 2300750 becomes "0750". A code with
        // fewer than three digits, or a negative code such as -5, makes substring throw
        // StringIndexOutOfBoundsException.
        stockCodeStr = String.valueOf(code).substring(3);
    }

    /**
     * Returns the field itself, not a copy, so callers share and can change the same list.
     */
    public List<YanBaoEntity> getDataList() {
        return mDataList;
    }

    @Override
    public void fetchPingJiData(int period) {
        mLogic.fetchPingJiDataFromCacheOrServer(stockCode, period, new YanBaoDataLogic.PingJiDataCallback() {
            @Override
            public void onFetchPingJiDataSuccess(PingJiTongJiEntity entity) {
                yanBaoView.onFetchPingJiDataSuccess(entity);
            }

            @Override
            public void onFetchPingJiDataFailed(String errorMsg) {

            }
        });
    }

    @Override
    public void fetchYingLiData() {
        mLogic.fetchYingLiDataFromServer(stockCode, new YanBaoDataLogic.YingLiDataCallback() {
            @Override
            public void onFetchYingLiDataSuccess(YingLiYuCeEntity entity) {
                yanBaoView.onFetchYingLiDataSuccess(entity);
            }

            @Override
            public void onFetchYingLiDataFailed(String errorMsg) {

            }
        });
    }

    @Override
    public void fetchNewData() {
        // Uses the trimmed string code, while fetchPingJiData and fetchYingLiData use the full
        // int.
        mLogic.fetchYanBaoDataFromServer(stockCodeStr, new YanBaoDataLogic.YanBaoDataCallback() {
            @Override
            public void onFetchDataSuccess(List<YanBaoEntity> dataList, boolean isPullToRefresh, boolean hasMore) {
                YanBaoPresenter.this.hasMore = hasMore;
                yanBaoView.onFetchNewDataSuccess(dataList, isPullToRefresh, hasMore);
            }

            @Override
            public void onFetchDataFiled(String errorMsg) {
                YanBaoPresenter.this.hasMore = false;
                // Replaces the server's error text with a fixed no-reports message, while
                // fetchMoreData forwards errorMsg unchanged.
                yanBaoView.onFetchDataFailed("暂无研报数据");
            }
        });
    }

    @Override
    public void fetchMoreData() {
        if (hasMore) {
            mLogic.loadMoreDataFromServer(stockCodeStr, new YanBaoDataLogic.YanBaoDataCallback() {
                @Override
                public void onFetchDataSuccess(List<YanBaoEntity> dataList, boolean isPullToRefresh, boolean hasMore) {
                    YanBaoPresenter.this.hasMore = hasMore;
                    yanBaoView.onFetchMoreDataSuccess(dataList, isPullToRefresh, hasMore);
                }

                @Override
                public void onFetchDataFiled(String errorMsg) {
                    YanBaoPresenter.this.hasMore = false;
                    yanBaoView.onFetchDataFailed(errorMsg);
                }
            });
        } else {
            // End of list goes through the failure callback with a fixed message, without any
            // request.
            yanBaoView.onFetchDataFailed("没有更多研报数据了");
        }
    }

    @Override
    public void destroy() {

    }
}
