/*
 * Lists past position changes for one product id, page by page, optionally filtered by a month
 * chosen in a wheel popup. Refresh resets to page 1 and load-more increments the page; both call
 * ZunXiangCaoPanHistoryLogic with the id, month, page and page size, and results come back through
 * the observer. The success callback rebuilds the payment entity and pay bar, toggles load-more
 * from hasNext, replaces the sticky header decoration with one built from the returned keys, and
 * refreshes the adapter. The page counter is shared between the listener and the failure callback,
 * which steps it back.
 */
package com.sz.strategy.ui.activity;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.eldevio.uibox.itemdecoration.StickyHeaderDecoration;
import com.valleno.baseplatform.coreui.popupwindow.impl.DateWheelPopupWindow;
import com.valleno.baseplatform.coreui.popupwindow.impl.PayPopupWindow;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.common.nniu.coreui.activity.BoxActivity;
import com.sz.strategy.R;
import com.sz.strategy.domain.ZunXiangCaoPanHistoryResultEntity;
import com.sz.strategy.domain.ZunXiangCaoPanTiaoCangData;
import com.sz.strategy.mvc.logic.ZunXiangCaoPanHistoryLogic;
import com.sz.strategy.mvc.observer.ZunXiangCaoPanHistoryObserver;
import com.sz.strategy.ui.adapter.viewbinder.ZunXiangCaoPanHistoryViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 尊享操盘历史调仓界面
 */
public class ZunXiangCaoPanHistoryActivity extends BoxActivity implements ZunXiangCaoPanHistoryObserver {
    /**
     * Kept so the next success can remove the previous decoration before adding a new one;
     * otherwise headers would be drawn once per fetch.
     */
    private StickyHeaderDecoration floatingItemDecoration;
    /**
     * Page number requested from the logic; refresh sets it to 1 and load-more adds one.
     */
    private int mCurPage;
    private int mPageSize = 20;
    /**
     * Month filter, built as the year followed by a two-digit month once the user confirms the
     * wheel.
     */
    private String mDate = "";
    private String mID;
    private DateWheelPopupWindow mWheelPopupWindow;

    @Override
    protected void initWithState() {
        mStateLayout.initWithState(StateLayout.STATE_LOADING);
    }

    @Override
    public void addObserver() {
        super.addObserver();
        ZunXiangCaoPanHistoryLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        ZunXiangCaoPanHistoryLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initView() {
        super.initView();
        mPayLayout.setVisibility(View.VISIBLE);
        // Off until a successful fetch reports hasNext.
        mUIBox.enableLoadMore(false);
        mUIToolBar.setRightIcon(getResources().getDrawable(R.drawable.icon_calendar), 17, 17);
        mUIToolBar.setBackGroudColor(R.drawable.shape_pay_gradient_bg);
        mWheelPopupWindow = new DateWheelPopupWindow(this);
        // Only year and month are picked; the day value from the wheel is ignored.
        mWheelPopupWindow.hideDay();
    }

    @Override
    public void initData() {
        super.initData();
        mID = mRouterParamEntity.getData();
        mUIToolBar.setTitle("过往交易");
        mUIToolBar.setTitleTextColor(Color.BLACK);
        mUIToolBar.setBackgroundResource(R.drawable.common_group_bottom_line_bg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refetches from page 1, discarding any pages loaded so far.
        mUIBox.setRefreshing();
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mBoxAdapter.register(ZunXiangCaoPanTiaoCangData.class, new ZunXiangCaoPanHistoryViewBinder());
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                mCurPage = 1;
                ZunXiangCaoPanHistoryLogic.getInstance().fetchZunXiangCaoPanHistory(mID, mDate, mCurPage, mPageSize);
            }

            @Override
            public void onLoadMore() {
                // Incremented before the request; the failure callback decrements it, so a retry
                // asks for the same page.
                mCurPage++;
                ZunXiangCaoPanHistoryLogic.getInstance().fetchZunXiangCaoPanHistory(mID, mDate, mCurPage, mPageSize);
            }
        });

        mUIToolBar.setRightButtonOnClickLinster(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWheelPopupWindow.showPopupWindow();
            }
        });

        mWheelPopupWindow.setWheelClickListener(new DateWheelPopupWindow.WheelCallback() {
            @Override
            public void onOkClick(String year, String month, String day) {
                // Parsed to an int to zero-pad: month "3" gives year plus "03", while "11" is
                // appended as is. A non-numeric month would throw NumberFormatException.
                int months = Integer.parseInt(month);
                if (months < 10) {
                    mDate = year + "0" + months;
                } else {
                    mDate = year + months;
                }
                mWheelPopupWindow.dismiss();
                // Refreshing restarts at page 1 with the new month filter.
                mUIBox.setRefreshing();
            }

            @Override
            public void onCancelClick() {
                mWheelPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onFetchZunXiangCaoPanHistorySuccess(List<ZunXiangCaoPanHistoryResultEntity.DataBean.BuyCyclesBean> buyCycles, String productId,
                                                    int productType, String productName,
                                                    List<ZunXiangCaoPanTiaoCangData> datas, HashMap<Integer, String> keys, boolean hasNext, boolean isBuy,
                                                    int canRenew, String price, int days) {

        showContentView();
        List<PayPopupWindow.PayInfo> payInfos = new ArrayList<PayPopupWindow.PayInfo>();
        if (buyCycles != null) {
            for (ZunXiangCaoPanHistoryResultEntity.DataBean.BuyCyclesBean buyCyclesData : buyCycles) {
                payInfos.add(new PayPopupWindow.PayInfo(buyCyclesData.getPrice(), buyCyclesData.getDiscountProb(), buyCyclesData.getNum(), buyCyclesData.getTimeType(), buyCyclesData.getRealPrice()));
            }
        }
        mPayEntity = new PayPopupWindow.PayEntity(productId, productType, productName, "请选择产品服务周期", payInfos);
        // Same pay bar cases as the detail screen, taken from the callback arguments. Bought and
        // renewable shows the days and the renew button, bought with no cycles greys the bar and
        // hides the button, and not bought shows the subscribe button.
        if (isBuy) {
            if (canRenew == 1) {
                mPayLayout.setClickable(true);
                mPayLayout.setVisibility(View.VISIBLE);
                mPayDaysTV.setVisibility(View.VISIBLE);
                mPayDaysTV.setText("还可使用" + days + "天");
                mPayBtn.setVisibility(View.VISIBLE);
                mPayBtn.setText("续费享折扣");
            } else {
                if (buyCycles == null || buyCycles.size() == 0) {
                    mPayLayout.setClickable(false);
                    mPayLayout.setVisibility(View.VISIBLE);
                    mPayLayout.setBackgroundColor(Color.parseColor("#C8C8C8"));
                    mPayDaysTV.setText("还可使用" + days + "天");
                    mPayDaysTV.setVisibility(View.VISIBLE);
                    mPayBtn.setVisibility(View.GONE);
                }
            }
        } else {
            mPayLayout.setClickable(true);
            mPayLayout.setVisibility(View.VISIBLE);
            mPayDaysTV.setText("" + price);
            mPayDaysTV.setVisibility(View.GONE);
            mPayBtn.setVisibility(View.VISIBLE);
            mPayBtn.setText("立即订阅");
        }
        // hasNext alone decides whether a further page can be requested.
        if (hasNext) {
            mUIBox.enableLoadMore(true);
        } else {
            mUIBox.enableLoadMore(false);
        }
        // 配置悬浮头
        if (floatingItemDecoration != null) {
            mUIBox.getRecyclerView().removeItemDecoration(floatingItemDecoration);
        }
        // A fresh decoration is built on every success so its keys match the list just received.
        floatingItemDecoration = new StickyHeaderDecoration(this, Color.WHITE, 0.01f, 0.01f);
        floatingItemDecoration.setKeys(keys);
        // The 38 dp header height is converted to pixels for the current screen density, for
        // example 76 px at density 2.
        floatingItemDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38, getResources().getDisplayMetrics()));
        mUIBox.addItemDecoration(floatingItemDecoration);
        mBoxAdapter.refresh(datas);
        mUIBox.onRefreshComplete();
    }

    @Override
    public void onFetchZunXiangCaoPanHistoryFailed(String msg) {
        // Undoes the load-more increment so the failed page is requested again; a failed page 1
        // stays at 1.
        if (mCurPage > 1) {
            mCurPage--;
        }
        smartIdentifyError();
    }

    @Override
    public void onNoData() {
        // The logic reports an empty result separately, and the screen then switches to the empty
        // view.
        showEmptyView();
    }
}
