/*
 * Shows the silk bag list from the AdvisorTabSilkBagLogic singleton and opens one of two screens
 * when an item is tapped. initData shows a loading status and starts a fetch. onSilkBagListSuccess
 * clears the status, refreshes the adapter and binds a click listener over the returned list.
 * onFailed swaps in an error status instead. A fetch also runs on every onResume, and a
 * pull-to-refresh reruns initData.
 */
package com.valleno.nniu.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UILinearLayoutManager;
import com.valleno.common.nniu.coreui.fragment.BaseFragment;
import com.valleno.domain.dto.silkbag.SilkBagEntity;
import com.valleno.domain.dto.silkbag.SilkBagListEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.AdvisorTabSilkBagLogic;
import com.valleno.nniu.mvc.observer.AdvisorTabSilkBagObserver;
import com.valleno.nniu.ui.activity.SilkBagDetailActivity;
import com.valleno.nniu.ui.activity.SilkBagIntroActivity;
import com.valleno.nniu.ui.adapter.SilkBagListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  类说明：投资顾问锦囊列表
 */
public class AdvisorTabSilkBagFragment extends BaseFragment implements AdvisorTabSilkBagObserver,OnRefreshLoadMoreListener {
    UIRecyclerLayout mUIRecyclerLayout;
    SilkBagListAdapter mSilkAdapter;
    List<SilkBagEntity> mDataList = new ArrayList<>();

    @Override
    public void addObserver() {
        AdvisorTabSilkBagLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        AdvisorTabSilkBagLogic.getInstance().removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_advisor_tab_jinnang;
    }

    @Override
    public int getLoadContentViewLayoutId() {
        return R.id.fragment_advisor_tab_jinnang;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        // Status UI is set up before initData and the callbacks show or clear states through
        // mStatusUIManager.
        initStatusUI();
        mUIRecyclerLayout = (UIRecyclerLayout) contentView.findViewById(R.id.silkbag_layout);
        mUIRecyclerLayout.setOnRefreshLoadMoreListener(this);
        mSilkAdapter = new SilkBagListAdapter();
        mUIRecyclerLayout.setLayoutManager(new UILinearLayoutManager(getContext()));
        mUIRecyclerLayout.setAdapter(mSilkAdapter);
        mUIRecyclerLayout.enableLoadMore(true);
        mUIRecyclerLayout.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The loading status stays up until a success clears it or onFailed replaces it with
        // "server-error".
        mStatusUIManager.show("base_loading");
        AdvisorTabSilkBagLogic.getInstance().fetchSilkBagList();
    }


    @Override
    public void onSilkBagListSuccess(final List<SilkBagListEntity> dataList) {
        mStatusUIManager.clearStatus();
        mSilkAdapter.refresh(dataList);
        // The listener is rebuilt on each success so it captures the newest dataList; tapped
        // positions index that list, so it must match the adapter's items and their order.
        mSilkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The cast needs the list entity to implement Serializable at runtime, or it
                // throws ClassCastException.
                bundle.putSerializable("SilkBag",(Serializable) dataList.get(position));
                // An isPay value of 0 opens the intro screen; any other value, for example 1,
                // opens the detail screen.
                if (dataList.get(position).getIsPay()==0){
                    UIHelper.startActivity(getActivity(),SilkBagIntroActivity.class,bundle);
                }else {
                    UIHelper.startActivity(getActivity(),SilkBagDetailActivity.class,bundle);
                }
            }
        });
    }

    @Override
    public void onSilkBagListLoadMoreSuccess(List<SilkBagListEntity> dataList) {
    }

    @Override
    public void onFailed(String errorMsg) {
        mStatusUIManager.show("server-error");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so coming back from the intro or detail screen reloads the
        // list; this path shows no loading status.
        AdvisorTabSilkBagLogic.getInstance().fetchSilkBagList();
    }

    @Override
    public void onRefresh() {
        // Reuses initData, so a refresh shows the loading status again; the refresh indicator is
        // stopped at once, not when the data arrives.
        initData();
        mUIRecyclerLayout.onRefreshComplete();
    }

    @Override
    public void onLoadMore() {

    }
}
