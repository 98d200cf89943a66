/*
 * Lists ask-stock entries from the AskStockLogic singleton and offers a button that opens the
 * question screen. initView finds the recycler layout and the button, initAdapter attaches a fresh
 * adapter, initEvents binds the listeners, and initData requests the list. The base class must
 * call initView before initAdapter and initEvents, since both use the views that initView assigns.
 * onAskStockDataListSuccess then replaces the adapter contents with each list that arrives.
 */
package com.valleno.nniu.ui.fragment;

import android.view.View;

import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UILinearLayoutManager;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.common.nniu.coreui.fragment.BaseFragment;
import com.valleno.domain.dto.live.AskStockEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.AskStockLogic;
import com.valleno.nniu.mvc.observer.AskStockObserver;
import com.valleno.nniu.ui.activity.AskQuestionActivity;
import com.valleno.nniu.ui.adapter.AskStockAdapter;

import java.util.List;

public class AskStockFragment extends BaseFragment implements AskStockObserver{

    private UIRecyclerLayout mUIRecyclerLayout;
    private AskStockAdapter mAskStockAdapter;
    private UITextView mIWantAskTV;

    @Override
    public void addObserver() {
        // The same singleton instance must be removed in removeObserver so its callbacks stop
        // reaching this fragment.
        AskStockLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        AskStockLogic.getInstance().removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_ask_stock;
    }

    @Override
    public int getLoadContentViewLayoutId() {
        return 0;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        mUIRecyclerLayout = (UIRecyclerLayout)contentView.findViewById(R.id.ask_stock_recyler_layout);
        mUIRecyclerLayout.setLayoutManager(new UILinearLayoutManager(mContext));
        mIWantAskTV = (UITextView)contentView.findViewById(R.id.i_want_ask_tv);
    }

    @Override
    public void initData() {
        // The list fills only when onAskStockDataListSuccess arrives; nothing is shown while
        // waiting.
        AskStockLogic.getInstance().fetchAskStockDataList();
    }

    @Override
    public void initAdapter() {
        mAskStockAdapter = new AskStockAdapter();
        mUIRecyclerLayout.setAdapter(mAskStockAdapter);
    }

    @Override
    public void initEvents() {
        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });

        mIWantAskTV.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Opens the question screen without passing any extras.
                UIHelper.startActivity(getActivity(),AskQuestionActivity.class);
            }
        });
    }

    @Override
    public void onAskStockDataListSuccess(List<AskStockEntity> askStockList) {
        // Replaces the whole adapter contents each time; mAskStockAdapter comes from initAdapter,
        // which must have run before this callback.
        mAskStockAdapter.refresh(askStockList);
    }
}
