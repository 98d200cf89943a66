/*
 * Shows the "mine" page as one list of header, big-type and row items, filled whenever
 * HomeMineLogic reports fetched page data to this fragment as an observer. Each time the page
 * becomes visible, it logs an enter event and requests the page data and the service phone number.
 * It also registers itself for FspHelper callbacks and reloads user info if signed in. Each time
 * the page goes away, it unregisters and logs a leave event carrying the milliseconds spent.
 * Hiding and showing the fragment runs the same resume and pause steps as the lifecycle does.
 */
package com.valleno.accountmanager.ui.fragment;

import android.graphics.Color;
import android.view.View;

import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.accountmanager.R;
import com.valleno.accountmanager.modal.MineHeaderData;
import com.valleno.accountmanager.modal.MineRowData;
import com.valleno.accountmanager.mvc.controller.HomeMineLogic;
import com.valleno.accountmanager.mvc.observer.HomeMineObserver;
import com.valleno.accountmanager.ui.adapter.viewbinder.MineBigTypeViewBinder;
import com.valleno.accountmanager.ui.adapter.viewbinder.MineHeaderViewBinder;
import com.valleno.accountmanager.ui.adapter.viewbinder.MineRowViewBinder;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.common.nniu.core.mvc.controller.GetUserInfoLogic;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.fragment.BoxFragment;
import com.valleno.common.nniu.coreui.mvc.controller.ContactServiceLogic;
import com.sz.strategy.domain.BigTypeData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.ml.fsp.enterfps.FspHelper;
import sdk.ml.fsp.interfaces.FpsCallBack;

public class MineFragment extends BoxFragment implements HomeMineObserver, FpsCallBack {

    @Override
    public void addObserver() {
        super.addObserver();
        // The fragment is registered here and removed in removeObserver, so fetched page data
        // reaches it through onFetchMineInfoSuccess.
        HomeMineLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        HomeMineLogic.getInstance().removeObserver(this);
    }

    @Override
    protected void initPageState() {
        // Starts in the content state rather than a loading state, since the list is filled later
        // by the observer callback.
        mStateLayout.initWithState(StateLayout.STATE_CONTENT);
    }

    @Override
    public void initView(View parentView) {
        super.initView(parentView);

        // The page is one fixed list, so neither pull-to-refresh nor load-more is offered; the
        // data is fetched again on every resume instead.
        mUIBox.enableLoadMore(false).enablePullToRefresh(false);

        // 设置背景颜色
        mUIBox.setBackgroundColor(Color.parseColor("#f2f3f6"));
        mUIToolBar.setVisibility(View.VISIBLE);
        mUIToolBar.setBackgroundResource(R.drawable.common_group_bottom_line_bg);
        //设置标题
        mUIToolBar.setTitle("我的");
        mUIToolBar.setTitleTextColor(Color.BLACK);
    }

    /**
     * Millisecond timestamp taken at each resume; onPause subtracts it to get the time spent on
     * the page.
     */
    private long enterTime;

    /**
     * Milliseconds between the last resume and this pause: resuming at 1000 and pausing at 6000
     * gives 5000, sent as the string "5000" under timeSpent.
     */
    private long leaveTimeLong;
    @Override
    public void onResume() {
        enterTime=System.currentTimeMillis();
        BuriedPointUtils.buriedPoint(BuriedKeyConfig.WD_Enter, null, false);
        super.onResume();

        // 获取 MineFragment 页面数据
        HomeMineLogic.getInstance().fetchMineInfo();
        ContactServiceLogic.getInstance().fetchServiceTel();
        // Added here and removed in onPause, so the FPS callbacks below are only hooked up while
        // the page is showing.
        FspHelper.addFpsCallBack(this);
        Logging.e("asder","onResume");
        // User info is requested only when a sign-in is found, using the access token held in the
        // cache.
        if (SignInLogic.getInstance().checkIfSignIn(null))
            GetUserInfoLogic.getInstance().getUserInfo(SignInLogic.getInstance().getAccessTokenFromCache());
    }

    @Override
    public void onPause() {
        super.onPause();
        FspHelper.removeFspCallback();
        leaveTimeLong = System.currentTimeMillis() -enterTime ;
        Map<String,String> map = new HashMap<String,String>();
        map.put("timeSpent",leaveTimeLong+"");
        BuriedPointUtils.buriedPoint(BuriedKeyConfig.WD_Leave, map, false);
    }

    /**
     * Maps each of the three item classes to the binder that draws it; objects in the list given
     * to refresh are matched against these classes.
     */
    @Override
    public void initAdapter() {
        super.initAdapter();
        mBoxAdapter
                .register(MineHeaderData.class, new MineHeaderViewBinder())
                .register(BigTypeData.class,new MineBigTypeViewBinder())
                .register(MineRowData.class, new MineRowViewBinder());
    }

    /**
     * Replaces the whole list with the fetched items in one call.
     */
    @Override
    public void onFetchMineInfoSuccess(List<Object> object) {
        mBoxAdapter.refresh(object);
    }

    @Override
    public void onFpsFailed(int erroCode, String msg) {

    }

    @Override
    public void onBuyComplete() {

    }

    /**
     * After real-name authentication reports back, and likewise after a risk evaluation, user info
     * is fetched again with the cached token.
     */
    @Override
    public void realAuthCallBack(int auth_sate) {
        GetUserInfoLogic.getInstance().getUserInfo(SignInLogic.getInstance().getAccessTokenFromCache());
    }

    @Override
    public void riskEvaluationCallBack(String riskName,int risk_score) {
        GetUserInfoLogic.getInstance().getUserInfo(SignInLogic.getInstance().getAccessTokenFromCache());
    }

    /**
     * Showing or hiding the fragment reuses onResume and onPause, so the enter and leave events,
     * the fetches and the FPS callback follow visibility as well as the lifecycle.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onResume();
        } else {
            onPause();
        }
    }
}
