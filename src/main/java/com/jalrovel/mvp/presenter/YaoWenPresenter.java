/*
 * Pages headline news through YaoWenLogic using a cursor. latest_stamp holds the id of the last
 * item of the most recent page and is sent with every request, starting as the empty string.
 * fetchNewData always sends the current cursor, and fetchMoreData runs only while the last success
 * reported more data. Each success moves the cursor before notifying the view, and each failure
 * clears hasMore.
 */
package com.jalrovel.mvp.presenter;

import com.valleno.domain.dto.FHData;
import com.jalrovel.mvc.controller.YaoWenLogic;
import com.jalrovel.mvc.observer.YaoWenObserver;
import com.jalrovel.mvp.contract.YaoWenContract;

import java.util.List;

public class YaoWenPresenter implements YaoWenContract.Presenter {

    private YaoWenContract.View mYaoWenView;
    private YaoWenLogic yaoWenLogic;
    /**
     * Public and mutable, so outside code can read or reset the cursor between requests.
     */
    public String latest_stamp = "";
    private boolean hasMore = false;


    public YaoWenPresenter(YaoWenContract.View view) {
        super();
        this.mYaoWenView = view;
        this.yaoWenLogic = new YaoWenLogic();
    }

    @Override
    public void fetchNewData() {

        yaoWenLogic.fetchDataFromServer(latest_stamp, new YaoWenObserver() {
            @Override
            public void onFetchYaoWenDataSuccess(List<FHData> result, boolean isLoadMore, boolean hasMore) {
                // Reads the last element, so an empty result throws IndexOutOfBoundsException
                // before the view is called.
                latest_stamp = result.get(result.size() - 1).get_id();
                YaoWenPresenter.this.hasMore = hasMore;
                mYaoWenView.onFetchNewDataSuccess(result, isLoadMore, hasMore);
            }

            @Override
            public void onFetchYaoWenDataFailed(String msg) {
                YaoWenPresenter.this.hasMore = false;
                mYaoWenView.onFetchDataFailed(msg);
            }
        });

    }

    @Override
    public void destroy() {

    }

    @Override
    public void fetchMoreData() {
        if (hasMore) {
            yaoWenLogic.fetchLoadDataFromServer(latest_stamp, new YaoWenObserver() {
                @Override
                public void onFetchYaoWenDataSuccess(List<FHData> result, boolean isLoadMore, boolean hasMore) {
                    latest_stamp = result.get(result.size() - 1).get_id();
                    // Runs after the cursor is taken, so the view gets one item fewer than
                    // returned; for a one-item page the cursor moves to that item and the view
                    // receives an empty list.
                    result.remove(0);
                    YaoWenPresenter.this.hasMore = hasMore;
                    mYaoWenView.onFetchMoreDataSuccess(result, isLoadMore, hasMore);
                }

                @Override
                public void onFetchYaoWenDataFailed(String msg) {
                    YaoWenPresenter.this.hasMore = false;
                    mYaoWenView.onFetchDataFailed(msg);
                }
            });

        } else {
            // End of list goes through the failure callback with a fixed message, and the cursor
            // stays unchanged.
            mYaoWenView.onFetchDataFailed("没有更多要闻数据了");
        }
    }
}
