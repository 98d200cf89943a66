/*
 * Shows one live item's teacher messages for a single day, newest first. setSelectTime turns a
 * chosen time into a begin/end range that every history request uses. initData, pull-to-refresh,
 * load-more and a 5-second Handler poll all call historyLiveMsg with a mode of 0, -1 or 1, and one
 * success callback merges the result into the adapter. Each success or failure callback schedules
 * the next poll, but only when the selected day is today, so past days are fetched only on load
 * and on user gestures. Live-auth results are kept so their Pusher channels can be unsubscribed
 * when the view is destroyed.
 */
package com.valleno.nniu.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.recyclerview.UIRecyclerLayout;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UILinearLayoutManager;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.chat.mvc.controller.TeacherLiveLogic;
import com.valleno.chat.mvc.observer.TeacherLiveObserver;
import com.valleno.chat.pusher.Pusher;
import com.valleno.common.nniu.coreui.fragment.BaseFragment;
import com.valleno.domain.dto.live.LiveMsgResultEntity;
import com.valleno.domain.dto.live.RecLiveBean;
import com.valleno.domain.dto.live.response.WebliveAuthResultEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.LiveDetailLogic;
import com.valleno.nniu.mvc.observer.LiveDetailObserver;
import com.valleno.nniu.ui.adapter.TeacherLiveAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 老师课程Fragment
 */
public class TeacherLiveFragment extends BaseFragment implements TeacherLiveObserver, LiveDetailObserver{

    private UITextView mTopicNameTV;
    private UIRecyclerLayout mUIRecyclerLayout;

    private TeacherLiveAdapter mTeacherLiveAdapter;
    private RecLiveBean mDetailBean;
    private long begin_stamp;
    private long end_stamp;

    private WebliveAuthResultEntity mWebliveAuthResultEntity;
    /**
     * Delay in milliseconds between the end of one history fetch and the next poll request.
     */
    private int mPullMsgIntervalTime = 5000;   //拉取历史消息间隔时间
    /**
     * Decides whether polling runs and whether the shared TeacherLiveLogic singleton is observed;
     * it stays true until setSelectTime is called.
     */
    private boolean isToday = true;

    private TeacherLiveLogic mTeacherLiveLogic = new TeacherLiveLogic();

    /**
     * Counts delayed refreshes that went through; while it is below 4 the adapter is refreshed
     * even when the merged list looks unchanged.
     */
    private int mShowListCount = 0;

    public TeacherLiveFragment setDetailBean(RecLiveBean pDetailBean) {
        this.mDetailBean = pDetailBean;
        return this;
    }


    public TeacherLiveFragment setSelectTime(long selectTime){
        // selectTime is multiplied by 1000 for the range bounds, so getMorningTime receives
        // milliseconds while isToday below receives the unscaled value; offsets 0 and 1 give the
        // two bounds passed to every historyLiveMsg call.
        begin_stamp = DateUtil.getMorningTime(selectTime*1000,0);
        end_stamp = DateUtil.getMorningTime(selectTime*1000,1);
        Logging.d("LQJ_Time","begin_stamp--- >  "+begin_stamp);
        Logging.d("LQJ_Time","end_stamp--- >  "+end_stamp);
        isToday = DateUtil.isToday(selectTime);// true 是今天
        Logging.d("Mytag"," setSelectTime  "+toString());
        return this;
    }

    @Override
    public void onTimeChanged(long selectTime) {
        setSelectTime(selectTime);
        // The list is cleared first so messages from the old day are not merged into the new day's
        // result in onFetchLiveMsgSuccess.
        mTeacherLiveAdapter.clearAll();   // 清除数据；
        initData();
    }

    @Override
    public void addObserver() {
        super.addObserver();
        // The singleton is observed only for today, while the fragment's own controller instance
        // is always observed; removeObserver removes from both unconditionally.
        if (isToday) TeacherLiveLogic.getInstance().addObserver(this);
        mTeacherLiveLogic.addObserver(this);
        LiveDetailLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        TeacherLiveLogic.getInstance().removeObserver(this);
        LiveDetailLogic.getInstance().removeObserver(this);
        mTeacherLiveLogic.removeObserver(this);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_teacher_live;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mTopicNameTV = (UITextView) rootView.findViewById(R.id.topic_name_tv);

        mUIRecyclerLayout = (UIRecyclerLayout) rootView.findViewById(R.id.ui_recycler_layout);
        mUIRecyclerLayout.setLayoutManager(new UILinearLayoutManager(mContext));
        mUIRecyclerLayout.enableLoadMore(true);
        Logging.d("Mytag","initView"+ toString());
        Logging.d("LQJ_Time","initView"+"    --- >  "+end_stamp);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mTeacherLiveAdapter = new TeacherLiveAdapter();
        mUIRecyclerLayout.setAdapter(mTeacherLiveAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        if (mDetailBean != null && !TextUtils.isEmpty(mDetailBean.getTopic())) {
            mTopicNameTV.setText(mDetailBean.getTopic());
        }
        //重置房间
        TeacherLiveLogic.sRoomId = "";
        // The status check and the history requests read mDetailBean, so setDetailBean must be
        // called before initData; when status is 1, web-live authorization is requested as well.
        if (mDetailBean.getStatus() == 1) {
            mTeacherLiveLogic.webLiveAuth(mDetailBean.get_id());
            Logging.d("LQJ_Time","initData--- >  "+begin_stamp);
            Logging.d("LQJ_Time","initData--- >  "+end_stamp);
            mTeacherLiveLogic.historyLiveMsg(0, mDetailBean.get_id(), -1, "", begin_stamp, end_stamp);
        }
            mTeacherLiveLogic.historyLiveMsg(0, mDetailBean.get_id(), -1, "", begin_stamp, end_stamp);
    }

    /**
     * 恢复时开始定时拉取消息
     */
    @Override
    public void onResume() {
        super.onResume();
        pullMsgsFromServer();
    }

    /**
     * 从服务器拉取数据
     */
    private void pullMsgsFromServer() {
        if (this.isToday){
            // Dropping pending messages first keeps at most one poll queued, since every fetch
            // callback calls this again.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(0,mPullMsgIntervalTime);
        }
    }

    @Override
    public void initEvents() {
        super.initEvents();
        //下拉刷新 加载更多
        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh() {
                mUIRecyclerLayout.enableLoadMore(true);
                Logging.d("LQJ_Time","initEvents   begin_stamp"+"--- >  "+begin_stamp);
                // Mode -1 marks a pull-to-refresh; the success callback puts its messages in front
                // and, if the server reports no more, disables load-more.
                mTeacherLiveLogic.historyLiveMsg(-1, mDetailBean.get_id(), -1, "", begin_stamp, end_stamp);
            }

            @Override
            public void onLoadMore() {
                // Load-more runs only when at least 20 messages are shown, passing the id of the
                // last one as the cursor with mode 1; with fewer it just turns load-more off.
                if (mTeacherLiveAdapter.getDataList() != null && mTeacherLiveAdapter.getDataList().size() >= 20) {
                    mTeacherLiveLogic.historyLiveMsg(1, mDetailBean.get_id(), -1, mTeacherLiveAdapter.getDataList().get(mTeacherLiveAdapter.getDataList().size() - 1).get_id(),begin_stamp,end_stamp);
                } else {
                    mUIRecyclerLayout.enableLoadMore(false);
                }
            }
        });

    }

    /**
     * 获取直播消息成功
     * @param isPullToRefresh
     * @param resultEntity
     * @param hasMore
     */
    @Override
    public void onFetchLiveMsgSuccess(final int isPullToRefresh, final LiveMsgResultEntity resultEntity, boolean hasMore) {
        // Mode 0 (initial load and polling) never shows the end-of-data toast; only modes -1 and 1
        // do.
        if (isPullToRefresh != 0 && !hasMore){
            //隐藏加载更多
            mUIRecyclerLayout.enableLoadMore(false);
            ToastUtils.showShortToast(mContext, "暂无更多数据");
        }

        final List<LiveMsgResultEntity.DataBean.MessagesBean> newDataList = new ArrayList<>();
        List<LiveMsgResultEntity.DataBean.MessagesBean> dataList = mTeacherLiveAdapter.getDataList();

        //适配器里面有数据的时候增加数据源
        if (dataList != null) {
            // Merging starts from the adapter's current list so earlier pages are kept.
            newDataList.addAll(dataList);
        }

        //下拉刷新
        if (isPullToRefresh == -1) {
            // Refresh results go in front and later-page results behind; since distinct keeps the
            // first of each id, fetched copies win on a refresh and existing copies win otherwise.
            newDataList.addAll(0, resultEntity.getData().getMessages());
        } else {
            newDataList.addAll(resultEntity.getData().getMessages());
        }
        // distinct and bubbleSort work in place and return newDataList itself, so the reverse
        // leaves it ordered by create_time descending; e.g. shown [A(3), B(2)] plus fetched [B(2),
        // C(1)] becomes [A, B, B, C], then [A, B, C], sorted [C, B, A], reversed [A, B, C].
        Collections.reverse(distinct(newDataList));  // 去重并按时间升序排序后反转

        //延迟刷新
        mUIRecyclerLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                //刷新
                    List<LiveMsgResultEntity.DataBean.MessagesBean> hasOwn = mTeacherLiveAdapter.getDataList();

                    // After 300 ms the adapter is refreshed only if the first id, last id or size
                    // differs, or fewer than 4 refreshes have happened; if the adapter list is
                    // null nothing is refreshed, but the refresh indicator is still stopped.
                    if (hasOwn != null && hasOwn.size() > 0 && newDataList != null && newDataList.size() > 0) {
                        //去掉相同消息
                        if (!hasOwn.get(0).get_id().equals(newDataList.get(0).get_id()) || hasOwn.size() != newDataList.size() || !hasOwn.get(hasOwn.size() -1).get_id().equals(newDataList.get(newDataList.size() - 1).get_id()) || mShowListCount < 4) {
                            //数据不同时刷新
                            mShowListCount++;
                            mTeacherLiveAdapter.refresh(newDataList);
                        }

                    } else if (hasOwn != null && hasOwn.size() == 0) {
                        //如果没数据 直接加数据
                        mTeacherLiveAdapter.refresh(newDataList);
                    }
                mUIRecyclerLayout.onRefreshComplete();
                
            }
        }, 300);
        // The next poll is scheduled right away, without waiting for the delayed merge to run.
        pullMsgsFromServer();
    }

    /**
     * 获取直播消息失败
     * @param errorMsg  失败提示消息
     */
    @Override
    public void onFetchLiveMsgFailed(String errorMsg) {
        mUIRecyclerLayout.onRefreshComplete();
        // Failures also schedule the next poll, so a today view keeps retrying every interval.
        pullMsgsFromServer();
    }

    // 去重方法
    public List<LiveMsgResultEntity.DataBean.MessagesBean> distinct(List<LiveMsgResultEntity.DataBean.MessagesBean> dataList) {
        // Removes later entries whose id matches an earlier one, scanning j from the end so a
        // removal never shifts an index still to be checked; an empty list goes straight to
        // sorting.
        if (dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                for (int j = dataList.size() - 1; j > i; j--) {
                    if (dataList.get(i).get_id().equals(dataList.get(j).get_id())) {
                        dataList.remove(j);
                    }
                }
            }
        }
        return bubbleSort(dataList);
    }

    /**
     * Sorts ascending by create_time in place and returns the same list; each pass walks from the
     * end and carries the smallest remaining value down to index i, and a pass with no swap ends
     * the sort, e.g. times [3, 1, 2] become [1, 3, 2] after pass 0 and [1, 2, 3] after pass 1.
     */
    public static List<LiveMsgResultEntity.DataBean.MessagesBean>  bubbleSort(List<LiveMsgResultEntity.DataBean.MessagesBean> pDataList) {

        int size = pDataList.size() - 1;
        boolean changeFlag ;

        for (int i = 0; i < size; i++) {
            changeFlag = false;

            for (int j = pDataList.size() -1; j > i; j--) {
                if (pDataList.get(j-1).getCreate_time() > pDataList.get(j).getCreate_time()) {
                    LiveMsgResultEntity.DataBean.MessagesBean temp = pDataList.get(j-1);
                    pDataList.set(j-1, pDataList.get(j));
                    pDataList.set(j, temp);
                    changeFlag = true;
                }
            }
            if (!changeFlag) {
                break;
            } else {
                // Writes the index of each pass that swapped to standard output.
                System.out.format("第 %d 趟：\t", i);
            }
        }

        return pDataList;
    }

    @Override
    public void onAuthSuccess(WebliveAuthResultEntity webliveAuthResultEntity) {
        // Kept only so unSubscribe can release the returned channels later.
        this.mWebliveAuthResultEntity = webliveAuthResultEntity;
    }

    private void unSubscribe() {
        if (mWebliveAuthResultEntity != null && mWebliveAuthResultEntity.getData() != null) {
            for (int i = 0; i < mWebliveAuthResultEntity.getData().size(); i++) {
                // Each auth/channel pair from the authorization result is unsubscribed from the
                // shared Pusher instance; nothing happens if no authorization has succeeded.
                Pusher.getInstance().unSubscribe(mWebliveAuthResultEntity.getData().get(i).getAuth(), mWebliveAuthResultEntity.getData().get(i).getChannel());
            }
        }
    }

    @Override
    public void onAuthFailed(String errorMsg) {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops polling while the fragment is stopped; onResume starts it again for today.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mHandler.removeCallbacksAndMessages(null);
        // Pending polls are dropped and any channels obtained through onAuthSuccess are
        // unsubscribed.
        unSubscribe();
    }

    /**
     * Every message, whatever its content, triggers a mode-0 fetch of the whole selected day; the
     * next one is queued only from the fetch callbacks through pullMsgsFromServer.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logging.d("LQJ_Time","Handler   begin_stamp"+"--- >  "+begin_stamp);
            mTeacherLiveLogic.historyLiveMsg(0, mDetailBean.get_id(), -1, "", begin_stamp, end_stamp);
        }
    };
}
