/*
 * Shows the session list and lets the user add an advisor by service code. The screen registers
 * with HomeOnlineServiceLogic and gets every result through the observer callbacks. The first
 * load, pull-to-refresh and click-to-refresh all call fetchSessionInventory, and its answer
 * replaces the adapter's rows. Entering a code chains three steps: advisorInvite, then
 * createSession with the returned member id, then a list reload that also opens the new session.
 * Both tapped rows and the new session go through openSession, which picks the target screen by
 * session type.
 */
package com.valleno.nniu.ui.activity;

import android.content.Intent;
import android.view.View;

import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.activity.BaseRecyclerActivity;
import com.valleno.baseplatform.coreui.edittext.UIEditText;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.chat.mvc.controller.OnlineServiceLogic;
import com.valleno.chat.mvc.controller.SysPushLogic;
import com.valleno.chat.ui.SysPushAcitivity;
import com.valleno.common.nniu.core.constants.PassValueVariable;
import com.valleno.domain.dto.onlineservice.AdvisorInviteResultEntity;
import com.valleno.domain.dto.onlineservice.SessionEntity;
import com.valleno.domain.dto.onlineservice.request.SessionListResultList;
import com.valleno.domain.dto.onlineservice.SessionResultEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.HomeOnlineServiceLogic;
import com.valleno.nniu.mvc.controller.SysInformationLogic;
import com.valleno.nniu.mvc.observer.HomeOnlineServiceObserver;
import com.valleno.nniu.ui.activity.message.SysInformationActivity;
import com.valleno.nniu.ui.adapter.OnlineServiceSessionListAdapter;

/**
 * 消息中心：在线客服、投顾和系统消息的会话列表。输入投顾的服务码可以新建与该投顾的会话。
 * 会话行打开单个会话的聊天页，推送、提醒和消息行打开系统消息列表。
 */
public class OnlineServiceActivity extends BaseRecyclerActivity implements HomeOnlineServiceObserver {

    private OnlineServiceSessionListAdapter mAdapter;
    private UIEditText mServiceCodeET;
    private UITextView mServiceCodeBtn;

    /**
     * Registers this screen for HomeOnlineServiceLogic's callbacks, and removeObserver below
     * undoes it. Both call the base class's version first.
     */
    @Override
    public void addObserver() {
        super.addObserver();
        HomeOnlineServiceLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        HomeOnlineServiceLogic.getInstance().removeObserver(this);
    }

    @Override
    protected int customLayoutId() {
        return R.layout.activity_online_service;
    }

    @Override
    public void initView() {
        super.initView();
        // Both views are looked up in mContentLayout, which must contain these ids from
        // activity_online_service.
        mServiceCodeET = (UIEditText) mContentLayout.findViewById(R.id.service_code_et);
        mServiceCodeBtn = (UITextView) mContentLayout.findViewById(R.id.service_code_btn);
        mUIToolBar.setTitle("消息");
        mUIToolBar.setDefaultLeftButtonIcon(getResources().getDrawable(R.drawable.back2));
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // The adapter must exist before initEvents runs, because that method sets its click
        // listener.
        mAdapter = new OnlineServiceSessionListAdapter();
        mUIRecyclerLayout.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // First load. The result arrives in onFetchSessionInventorySuccess or
        // onFetchSessionInventoryFailed.
        HomeOnlineServiceLogic.getInstance().fetchSessionInventory();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                HomeOnlineServiceLogic.getInstance().fetchSessionInventory();
            }

            // Load-more does nothing, because the whole inventory comes back on each fetch.
            @Override
            public void onLoadMore() {
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's current data list, which each successful fetch
                // replaces.
                openSession(mAdapter.getDataList().get(position));
            }
        });
        mServiceCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed of surrounding spaces before it is sent, and an empty field
                // is sent as an empty string.
                HomeOnlineServiceLogic.getInstance().advisorInvite(mServiceCodeET.getText().toString().trim());
            }
        });
    }

    @Override
    protected void clickToRefresh() {
        super.clickToRefresh();
        HomeOnlineServiceLogic.getInstance().fetchSessionInventory();
    }

    /**
     * 推送(98)、消息(100)进系统消息列表，提醒(99)进提醒列表，其余进单个会话。
     */
    private void openSession(SessionEntity item) {
        // The type is stored on the target screen's logic singleton rather than in the Intent, and
        // it is set before the activity starts.
        if (item.getType() == 99) {
            SysPushLogic.getInstance().type = item.getType();
            startActivity(new Intent(mContext, SysPushAcitivity.class));
            return;
        }
        if (item.getType() == 98 || item.getType() == 100) {
            SysInformationLogic.getInstance().type = item.getType();
            startActivity(new Intent(mContext, SysInformationActivity.class));
            return;
        }
        // Other sessions pass their id and name through the shared PassValueVariable map under
        // fixed keys, and their helper flag through OnlineServiceLogic.sessiontype.
        PassValueVariable.getInstance().mHashMap.put("online_service_session_id", item.get_id());
        PassValueVariable.getInstance().mHashMap.put("online_service_name", item.getName());
        OnlineServiceLogic.getInstance().sessiontype = item.getIs_helper();
        // The full class name is needed because the chat screen has the same simple name as this
        // activity.
        startActivity(new Intent(mContext, com.valleno.chat.ui.OnlineServiceActivity.class));
    }

    @Override
    public void onFetchSessionInventorySuccess(SessionListResultList entity) {
        // Replaces all rows with the fetched list, then ends the refresh state.
        mAdapter.refresh(entity.getData());
        onRefreshComplete();
    }

    @Override
    public void onFetchSessionInventoryFailed(String errMsg) {
        // Ends the refresh and passes the error text to the base class.
        onRefreshComplete(errMsg);
    }

    @Override
    public void onAdvisorInviteSuccess(AdvisorInviteResultEntity entity) {
        // Second step of adding an advisor: creates a session with the member id from the invite
        // answer, which must carry data here.
        HomeOnlineServiceLogic.getInstance().createSession(entity.getData().getMember_id());
    }

    @Override
    public void onAdvisorInviteFailed(String errMsg) {
        // A failed invite only shows the message as a short toast, and nothing else changes.
        ToastUtils.showShortToast(mContext, errMsg);
    }

    @Override
    public void onCreateSessionSuccess(SessionResultEntity entity) {
        // Clears the code, reloads the list so the new session appears, and opens the session
        // under the same type rules as a tapped row.
        mServiceCodeET.setText("");
        HomeOnlineServiceLogic.getInstance().fetchSessionInventory();
        openSession(entity.getData());
    }

    @Override
    public void onCreateSessionFailed(String errMsg) {
        // A failed session creation only shows the message as a short toast.
        ToastUtils.showShortToast(mContext, errMsg);
    }
}
