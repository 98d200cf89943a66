/*
 * Shows the quantitative-strategy home page as one list of mixed item types, with an intro button
 * in the toolbar. initAdapter maps each data class the list can hold to a view binder. A pull to
 * refresh asks the singleton HomeStrategyLogic to fetch the page. It answers through the two
 * HomeStrategyObserver callbacks at the bottom, which reach this screen once addObserver has
 * registered it, and removeObserver undoes that registration. On success the whole list is
 * replaced and the refresh indicator is closed; on failure the base class error handler takes
 * over.
 */
package com.sz.strategy.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.eldevio.uibox.api.OnRefreshListener;
import com.eldevio.uibox.domain.ViewData;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.coreui.activity.BoxActivity;
import com.valleno.common.nniu.coreui.activity.CommonWebActivity;
import com.valleno.common.nniu.domain.CommonBottomTitleData;
import com.valleno.common.nniu.domain.CommonMiddleTitleData;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.common.nniu.domain.SpaceData;
import com.valleno.common.nniu.viewbinder.CommonBottomTitleViewBinder;
import com.valleno.common.nniu.viewbinder.CommonMiddleTitleViewBinder;
import com.valleno.common.nniu.viewbinder.SpaceViewBinder;
import com.valleno.common.nniu.viewbinder.StrategyTitleViewBinder;
import com.sz.strategy.R;
import com.sz.strategy.domain.ANiuKanShiAdviceData;
import com.sz.strategy.domain.BigTypeData;
import com.sz.strategy.domain.GoldstockListList;
import com.sz.strategy.domain.OperateList;
import com.sz.strategy.domain.StrategyAdData;
import com.sz.strategy.domain.ZhiXuanZuheData;
import com.sz.strategy.domain.ZunXiangCaoPanList;
import com.sz.strategy.mvc.logic.HomeStrategyLogic;
import com.sz.strategy.mvc.observer.HomeStrategyObserver;
import com.sz.strategy.ui.adapter.viewbinder.StrategyANiuKanShiHeaderViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.StrategyAdViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.StrategyBigTypeViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.StrategyZhiXuanZuHeViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.StrategyZunXiangCaoPanViewBinder;
import com.sz.strategy.ui.adapter.viewbinder.StrategyZunXiangCaoPanViewBinder2;
import com.sz.strategy.ui.adapter.viewbinder.StrategyZunXiangCaoPanViewListBinder;

import java.util.List;

public class HomeStrategyActivity extends BoxActivity implements HomeStrategyObserver {
    @Override
    protected void initWithState() {
        // The page starts in the loading state; in this class only the success callback switches
        // it to the content view.
        mStateLayout.initWithState(StateLayout.STATE_LOADING);
    }

    @Override
    public void addObserver() {
        super.addObserver();
        // Registers this screen with the shared logic so fetch results reach the callbacks below;
        // removeObserver must undo it.
        HomeStrategyLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        HomeStrategyLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initView() {
        super.initView();
        mStateLayout.setBackgroundColor(Color.WHITE);
        // This page is one unpaged list, so load more stays off and only pull to refresh reloads
        // it.
        mUIBox.enableLoadMore(false);
        mUIToolBar.setBackGroudColor(R.drawable.common_title_bar_bottom_line_bg);
        // The right icon is drawn at 17 by 17; its click handler, set in initEvents, opens the
        // intro page.
        mUIToolBar.setRightIcon(getResources().getDrawable(R.drawable.stratege_info), 17.0f, 17.0f);
    }

    @Override
    public void initData() {
        super.initData();
        mUIToolBar.setTitle("量化策略");
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mUIToolBar.showDivideLine();
        // Puts the list into the refreshing state; the only data request in this class is made by
        // the refresh listener set in initEvents.
        mUIBox.setRefreshing();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        // The item types a fetch result can contain are mapped here to their view binders;
        // ViewData gets a plain layout resource instead of a binder, and OperateList uses the
        // second ZunXiangCaoPan binder built with 2.
        mBoxAdapter.register(BigTypeData.class, new StrategyBigTypeViewBinder())
                .register(ViewData.class, R.layout.item_strategy_ad_first)
                .register(CommonTitleData.class, new StrategyTitleViewBinder())
                .register(CommonBottomTitleData.class, new CommonBottomTitleViewBinder())
                .register(CommonMiddleTitleData.class, new CommonMiddleTitleViewBinder())
                .register(StrategyAdData.class, new StrategyAdViewBinder())
                .register(ANiuKanShiAdviceData.class, new StrategyANiuKanShiHeaderViewBinder(false, true))
                .register(ZhiXuanZuheData.class, new StrategyZhiXuanZuHeViewBinder())
                .register(ZunXiangCaoPanList.class, new StrategyZunXiangCaoPanViewBinder())
                .register(OperateList.class, new StrategyZunXiangCaoPanViewBinder2(2))
                .register(GoldstockListList.class, new StrategyZunXiangCaoPanViewListBinder())
                .register(SpaceData.class, new SpaceViewBinder());
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passes this activity as context; the answer returns through
                // onFetchHomeStrategySuccess or onFetchHomeStrategyFailed.
                HomeStrategyLogic.getInstance().fetchHomeStrategy(HomeStrategyActivity.this);
            }
        });
        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the intro click for statistics before the page opens.
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.LHCL_JJ_Click, null, false);
                Bundle bundle = new Bundle();
                bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, "简介");
                bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, VallenoCommonApiConstants.API_STRATEGY_INTRO);
                // The web page gets a fixed title, the strategy intro address and title style 1.
                bundle.putInt(PageConstants.SETTING_TITLE_STYLE, 1);
                // mContext is cast to Activity, so this call needs mContext to be an Activity.
                UIHelper.startActivity((Activity) mContext, CommonWebActivity.class, bundle);
            }
        });
    }

    @Override
    public void onFetchHomeStrategySuccess(List<Object> result) {
        // Shows content, replaces every list item with the new result, then ends the refresh
        // spinner; an empty result still shows the content view here.
        showContentView();
        mBoxAdapter.refresh(result);
        mUIBox.onRefreshComplete();
    }

    @Override
    public void onFetchHomeStrategyFailed(String errorMsg) {
        // errorMsg is not used; the base class smartIdentifyError handles the failure.
        smartIdentifyError();
    }
}
