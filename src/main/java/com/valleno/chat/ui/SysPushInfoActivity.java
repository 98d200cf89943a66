/*
 * Shows the same push messages in a RecyclerView layout that supports both pull-to-refresh and
 * load-more, backed by the SysPushLogic singleton. initData empties the shared SysMsgList and
 * requests the first batch. The observer callbacks redraw the adapter from that list, update the
 * state layout and stop the refresh indicator. Refresh calls pullNotify(false), load-more calls
 * pullNotify(true), and onDestroy clears the singleton's cache. The title depends on the
 * singleton's type field, which must be set before the screen starts.
 */
package com.valleno.chat.ui;

import android.graphics.Color;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UILinearLayoutManager;
import com.valleno.baseplatform.coreui.titlebar.UItoolBar;
import com.valleno.chat.R;
import com.valleno.chat.mvc.controller.SysPushLogic;
import com.valleno.chat.mvc.observer.SysPushObserver;
import com.valleno.chat.ui.im.SysServiceInfoAdapter;
import com.valleno.common.nniu.coreui.base.BaseActivity;

import java.util.Date;

public class SysPushInfoActivity extends BaseActivity implements SysPushObserver {

    private SysServiceInfoAdapter mChatAdapter;
    private UIRecyclerLayout mPullToRefreshListView;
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
        mContentView = inflater.inflate(R.layout.activity_sys_push_info, mStateLayout, false);
        // This initial state stays until an observer callback calls showContentView, showEmptyView
        // or showNetworkErrorView.
        mStateLayout.setContentView(mContentView).initWithState(4);
        mUIToolBar = (UItoolBar) findViewById(R.id.toolbar);
        mPullToRefreshListView = (UIRecyclerLayout) findViewById(R.id.info_pull_to_refresh);
        // With no connection the error view is shown right away, although initData still issues a
        // request.
        if (!NetworkUtils.isConnected(this)) {
            showNetworkErrorView();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The mapping is the same as in SysPushAcitivity except that 98 is titled "资讯推送"; any
        // other value leaves the title unset.
        if (SysPushLogic.getInstance().type ==99) {
            mUIToolBar.setTitle("提醒");
        } else if (SysPushLogic.getInstance().type  == 98) {
            mUIToolBar.setTitle("资讯推送");
        }else if (SysPushLogic.getInstance().type  == 100) {
            mUIToolBar.setTitle("系统消息");
        }
        // The toolbar is styled here, so it relies on mUIToolBar having been found in initView.
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(com.valleno.accountmanager.R.drawable.back2));
        mUIToolBar.setBackgroundResource(com.sz.information.R.drawable.common_group_bottom_line_bg);
        mUIToolBar.setTitleTextColor(Color.BLACK);

        mUIToolBar.setLeftButtonText("  ");
        mChatAdapter = new SysServiceInfoAdapter(SysPushInfoActivity.this.mContext);
        mPullToRefreshListView.setLayoutManager(new UILinearLayoutManager(SysPushInfoActivity.this));
        mPullToRefreshListView.setAdapter(mChatAdapter);
        mPullToRefreshListView.enableLoadMore(true);
        // The list is shared through the singleton, so it is emptied before the first request to
        // keep earlier entries off this screen.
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
        mPullToRefreshListView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh repeats the initial request without clearing SysMsgList, and the redraw
                // then shows whatever the singleton holds.
                SysPushLogic.getInstance().pullNotify(false);
            }

            @Override
            public void onLoadMore() {
                    // This activity handles load-more results in onGetMorePullTorefresh and
                    // onGetMoreFailed.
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

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onGetNewMessageSuccess() {
        mChatAdapter.refresh(SysPushLogic.getInstance().SysMsgList);
        if (isfirst) {
            isfirst = false;
        }
        showContentView();
        // Refresh uses pullNotify(false), the same call as the first load, so this success path
        // also stops the refresh indicator.
        mPullToRefreshListView.onRefreshComplete();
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
        // nothing has loaded yet and otherwise shows a toast; any other message shows the
        // network-error view.
        if (netError.equals("没有数据")) {
            if(SysPushLogic.getInstance().SysMsgList.size()==0){
                showEmptyView();
            }else{
                ToastUtils.showToastByTime(SysPushInfoActivity.this,"没有更多数据了");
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
