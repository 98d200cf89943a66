/*
 * Lists system push messages in a pull-to-load-more ListView and leaves the fetching to the
 * SysPushLogic singleton, which it observes. initData empties the singleton's shared SysMsgList
 * and requests the first batch. The observer callbacks redraw the adapter from that same list and
 * switch the state layout between content, empty and network-error views. Pulling down asks for
 * more with pullNotify(true), and onDestroy clears the singleton's cache. The title depends on the
 * singleton's type field, so that field must be set before the screen starts.
 */
package com.valleno.chat.ui;

import android.graphics.Color;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.listview.imlistview.XCPullToLoadMoreListView;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.chat.R;
import com.valleno.chat.mvc.controller.SysPushLogic;
import com.valleno.chat.mvc.observer.SysPushObserver;
import com.valleno.chat.ui.im.SysServiceAdapter;
import com.valleno.common.nniu.coreui.base.BaseActivity;

import java.util.Date;

public class SysPushAcitivity extends BaseActivity implements SysPushObserver {

    private SysServiceAdapter mChatAdapter;
    private XCPullToLoadMoreListView mPullToRefreshListView;
    /**
     * Limits the scroll to the end to the first successful load.
     */
    private boolean isfirst = true;
    @Override
    public int getContentViewLayoutId() {
        return R.layout.common_toolbar_status_laout;
    }

    @Override
    public void addObserver() {
        super.addObserver();
        SysPushLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        SysPushLogic.getInstance().removeObserver(this);
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        mContentView = inflater.inflate(R.layout.activity_sys_push_acitivity, mStateLayout, false);
        // The screen starts in the loading state until one of the observer callbacks swaps in the
        // content, empty or error view.
        mStateLayout.setContentView(mContentView).initWithState(StateLayout.STATE_LOADING);

        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(com.valleno.accountmanager.R.drawable.back2));
        mUIToolBar.setBackgroundResource(com.sz.information.R.drawable.common_group_bottom_line_bg);


        mUIToolBar.setTitleTextColor(Color.BLACK);
        mPullToRefreshListView = (XCPullToLoadMoreListView) findViewById(R.id.sys_pull_to_refresh_lv);

        mPullToRefreshListView.setBackgroundColor(Color.TRANSPARENT);
        // With no connection the error view is shown right away, although initData still issues a
        // request.
        if (!NetworkUtils.isConnected(this)) {
            showNetworkErrorView();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Types 99, 98 and 100 each choose a title; any other value leaves the title unset.
        if (SysPushLogic.getInstance().type ==99) {
            mUIToolBar.setTitle("提醒");
        } else if (SysPushLogic.getInstance().type  == 98) {
            mUIToolBar.setTitle("资讯");
        }else if (SysPushLogic.getInstance().type  == 100) {
            mUIToolBar.setTitle("系统消息");
        }

        mUIToolBar.setLeftButtonText("  ");
        mChatAdapter = new SysServiceAdapter(SysPushAcitivity.this.mContext);
        mPullToRefreshListView.getListView().setAdapter(mChatAdapter);
        // SysMsgList is shared through the singleton, so it is emptied before the first request to
        // keep entries from an earlier screen off this list. This activity handles the result of
        // pullNotify(false) only in its observer callbacks.
        SysPushLogic.getInstance().SysMsgList.clear();
        SysPushLogic.getInstance().pullNotify(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        mPullToRefreshListView.setOnRefreshListener(new
                XCPullToLoadMoreListView.OnRefreshListener() {

                    @Override
                    public void onPullDownLoadMore() {
                        // Pull-down calls pullNotify(true), and onGetMorePullTorefresh or
                        // onGetMoreFailed stops the indicator.
                        SysPushLogic.getInstance().pullNotify(true);
                    }
                });
    }

    public static void imagePause() {
        Fresco.getImagePipeline().pause();
    }

    public static void imageResume() {
        Fresco.getImagePipeline().resume();
    }

    /**
     * Selects the position equal to the item count at once and again after 300 ms, so the jump
     * still applies after the list has laid out rows that were just handed to the adapter.
     */
    private void scrollToBottomListItem() {
        mPullToRefreshListView.postDelayed(new Runnable() {

            @Override
            public void run() {
                mPullToRefreshListView.getListView().setSelection(mChatAdapter.getCount());
            }
        }, 300);
        mPullToRefreshListView.getListView().setSelection(mChatAdapter.getCount());
    }

    private void onRefreshComplete() {
        mPullToRefreshListView.postDelayed(new Runnable() {

            @Override
            public void run() {
                mPullToRefreshListView.onRefreshComplete();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The singleton outlives this activity, so its cache is cleared here.
        SysPushLogic.getInstance().clearCahce();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressWarnings("unused")
    private boolean isLastItemVisible() {
        boolean result = false;
        int count = mChatAdapter.getCount();
        int lastItemPosition = count - 1;

        final int lastVisiblePosition = mPullToRefreshListView.getListView().getLastVisiblePosition();

        if (lastVisiblePosition >= lastItemPosition - 1) {
            final int childIndex = lastVisiblePosition - mPullToRefreshListView.getListView().getFirstVisiblePosition();
            final int childCount = mPullToRefreshListView.getListView().getChildCount();
            final int index = Math.min(childIndex, childCount - 1);
            final View lastVisibleChild = mPullToRefreshListView.getListView().getChildAt(index);
            if (lastVisibleChild != null) {
                result = lastVisibleChild.getBottom() <= mPullToRefreshListView.getListView().getBottom();
            }
        }
        return result;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onGetNewMessageSuccess() {
        // The adapter is redrawn from the shared list, because the callback carries no data.
        mChatAdapter.refresh(SysPushLogic.getInstance().SysMsgList);
        if (isfirst) {
            isfirst = false;
            scrollToBottomListItem();
        }
        showContentView();
    }

    @Override
    public void onGetMorePullTorefresh() {
        mChatAdapter.refresh(SysPushLogic.getInstance().SysMsgList);
        onListRefreshComplete();
        // Resets the singleton's count of the last pulled batch once that batch is shown.
        SysPushLogic.getInstance().lastPullMesageNumbers = 0;
    }

    @Override
    public void onGetFailed(String netError) {
        // The message is compared as literal text. "没有数据" (no data) shows the empty view only when
        // nothing has loaded yet and otherwise shows a "no more data" toast; any other message
        // shows the network-error view.
        if (netError.equals("没有数据")) {
            if(SysPushLogic.getInstance().SysMsgList.size()==0){
                showEmptyView();
            }else{
                ToastUtils.showToastByTime(SysPushAcitivity.this,"没有更多数据了");
            }
        } else {
            showNetworkErrorView();
        }
        onListRefreshComplete();
    }

    public  void onListRefreshComplete() {
        mPullToRefreshListView.onRefreshComplete();
    }

    @Override
    public void onGetMoreFailed(String msg) {
        onListRefreshComplete();
        ToastUtils.showToastByTime(this, msg);
    }

    @Override
    public View.OnClickListener onReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload button on the error or empty view repeats the first request without
                // clearing the list.
                SysPushLogic.getInstance().pullNotify(false);
            }
        };
    }
    /**
     * Time of the first loadMoreCur call in milliseconds; 0 means no call has been made yet.
     */
    long lastTime;
    // Returns false when called within one second of the first recorded call.
    public boolean loadMoreCur(){
        boolean isLoadMore = true;
        Date curDate =  new Date();
        if(lastTime==0){
            lastTime= curDate.getTime();
        }else if((curDate.getTime()-lastTime)<= 1000){
            isLoadMore= false;
        }

       return isLoadMore;
    }

}
