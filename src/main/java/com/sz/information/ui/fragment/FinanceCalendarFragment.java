/*
 * Shows the financial calendar events for the date selected in the adapter, always headed by an
 * FCTitle row. A refresh asks the FinanceCalendarLogic singleton for that date's data, and the
 * success callback rebuilds the list with the title row first. Load-more does nothing.
 */
package com.sz.information.ui.fragment;

import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.fragment.BaseListFragment;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.sz.information.adapter.FinanceCalendarAdapter;
import com.sz.information.domain.FCTitle;
import com.sz.information.domain.IShowEntity;
import com.sz.information.mvc.controller.FinanceCalendarLogic;
import com.sz.information.mvc.observer.FinanceCalendarObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 财经日历列表Fragment
 */
public class FinanceCalendarFragment extends BaseListFragment implements FinanceCalendarObserver{

    private FinanceCalendarAdapter mFinanceCalendarAdapter;

    @Override
    public void addObserver() {
        super.addObserver();
        FinanceCalendarLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        FinanceCalendarLogic.getInstance().removeObserver(this);
        super.removeObserver();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mUIRecyclerLayout.enablePullToRefresh(true);
        mFinanceCalendarAdapter = new FinanceCalendarAdapter();
        mUIRecyclerLayout.setAdapter(mFinanceCalendarAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        /** 请求数据 */
        refresh();
    }

    private void refresh(){
        // Requests go through the list's refreshing state, which the listener set in initEvents
        // handles.
        mUIRecyclerLayout.setRefreshing();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The date is taken from the adapter, so after the selected date changes there a
                // refresh fetches that day.
                FinanceCalendarLogic.getInstance().fetchFCData(mFinanceCalendarAdapter.getCurSelectDate());
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    public void onFetchFCSuccess(List<IShowEntity> dataList) {
    	// The result is copied into a new list, and null is treated as empty.
    	List<IShowEntity> allData = new ArrayList<>();
		if (dataList != null) {
			allData.addAll(dataList);
		}
    	// The title row is always at index 0, even with no events; for example 3 events give 4
    	// rows.
    	allData.add(0,new FCTitle());
    	if(dataList==null||dataList.size()==0){
    		ToastUtils.showShortToast(mContext, "该日期还没有数据");
		}
        mFinanceCalendarAdapter.refresh(allData);
        onRefreshComplete();
    }

    @Override
    public void onFetchFCFailed(String errorMsg) {
        onRefreshComplete();
        ToastUtils.showShortToast(mContext, errorMsg);
    }

	@Override
	public void onRefresh() {
		notifyTitle();
		mUIRecyclerLayout.setRefreshing();
	}

	private void notifyTitle() {
		// The adapter's list is changed in place, so notifyDataSetChanged is needed for the change
		// to show.
		mFinanceCalendarAdapter.getDataList().clear();
		mFinanceCalendarAdapter.getDataList().add(new FCTitle());
		mFinanceCalendarAdapter.notifyDataSetChanged();
	}

    @Override
    protected void clickToRefresh() {
        super.clickToRefresh();
        refresh();
    }
}
