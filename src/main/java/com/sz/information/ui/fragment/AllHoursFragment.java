/*
 * Shows a paged 7x24 news-flash list with a category filter. The UIBox list holds two row types:
 * an AllHoursSelectType header whose binder opens AllHoursPopupWindow, and BriefList items.
 * Choosing a category maps its label to briefType, resets to page 1 and starts a refresh. Refresh
 * and load-more both call the AllHoursLogic singleton with briefType, mCurPage and pageSizae, and
 * the results come back through the observer callbacks. A back-to-top button appears once the list
 * has scrolled past its sixth row.
 */
package com.sz.information.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eldevio.uibox.adapter.BoxAdapter;
import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.eldevio.uibox.widget.UIBox;
import com.valleno.baseplatform.coreui.fragment.BaseAppFragment;
import com.sz.information.R;
import com.sz.information.adapter.viewbinder.AllHoursItemViewBinder;
import com.sz.information.adapter.viewbinder.AllHoursSelectTypeViewBinder;
import com.sz.information.domain.AllHoursSelectType;
import com.sz.information.domain.BriefList;
import com.sz.information.mvc.controller.AllHoursLogic;
import com.sz.information.mvc.observer.AllHoursObserver;
import com.sz.information.weight.AllHoursPopupWindow;

import java.util.List;

/**
 * 7*24快讯
 */
public class AllHoursFragment extends BaseAppFragment implements AllHoursObserver {

    private UIBox mUIBox;

    private BoxAdapter mBoxAdapter;
    private ImageView mBackTopButton;
    private AllHoursSelectTypeViewBinder allHoursSelectTypeViewBinder;
    private AllHoursPopupWindow allHoursPopupWindow;
    private LinearLayout ll_mengban;
    /**
     * Category code sent with each request; 0 asks for all categories, and 1 to 10 come from the
     * labels handled in onSelect.
     */
    private int briefType = 0; //0是所有
    /**
     * One-based page number; it is reset to 1 on every refresh and rolled back when a load-more
     * fails.
     */
    private int mCurPage = 1;
    /**
     * Page size sent with every request.
     */
    private int pageSizae = 20;

    @Override
    public void addObserver() {
        super.addObserver();
        AllHoursLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        AllHoursLogic.getInstance().removeObserver(this);
    }

    @Override
    public final boolean enableStateLayout() {
        return true;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.common_status_layout;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        // The fragment's own layout is inflated against the base class's state layout, so loading,
        // error and content views can be swapped; it is handed to setContentView rather than
        // attached here.
        View contentView =inflater.inflate(R.layout.fragment_allhours,mStateLayout,false);
        mStateLayout.setContentView(contentView);
        mUIBox = (UIBox) rootView.findViewById(R.id.allhours_ui_box);
        mUIBox
                .enablePullToRefresh(true)
                .enableLoadMore(true);
        mBackTopButton = (ImageView) rootView.findViewById(R.id.iv_comebacktop);
        ll_mengban = (LinearLayout) rootView.findViewById(R.id.ll_mengban);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        mBoxAdapter = mUIBox.getBoxAdapter();
        allHoursPopupWindow = new AllHoursPopupWindow(mContext);
        // The header binder gets the popup window and the ll_mengban layout to use when its row is
        // tapped.
        allHoursSelectTypeViewBinder = new AllHoursSelectTypeViewBinder(allHoursPopupWindow,ll_mengban);
        mBoxAdapter.register(AllHoursSelectType.class, allHoursSelectTypeViewBinder)
                .register(BriefList.class, new AllHoursItemViewBinder(mBoxAdapter));

        // A tap on the header row opens the category popup anchored to the tapped view.
        allHoursSelectTypeViewBinder.setListener(new AllHoursSelectTypeViewBinder.ShowPoupListener() {
            @Override
            public void showPoup(View v) {
                if(allHoursPopupWindow!=null){
                    allHoursPopupWindow.show(v);
                }
            }
        });

        allHoursPopupWindow.setOnSelectListener(new AllHoursPopupWindow.OnSelectListener() {
            @Override
            public void onSelect(String data) {
                // Maps the chosen label to its category code; any label that matches none of them,
                // including null, falls back to 0. For example "行业" gives 2.
                if("宏观".equals(data)){
                    briefType = 1;
                }else if("行业".equals(data)){
                    briefType = 2;
                }else if("公司".equals(data)){
                    briefType = 3;
                }else if("数据".equals(data)){
                    briefType = 4;
                }else if("市场".equals(data)){
                    briefType = 5;
                }else if("观点".equals(data)){
                    briefType = 6;
                }else if("央行".equals(data)){
                    briefType = 7;
                }else if("其他".equals(data)){
                    briefType = 8;
                }else if("焦点".equals(data)){
                    briefType = 9;
                }else if("A股".equals(data)){
                    briefType = 10;
                } else {
                    briefType = 0;
                }
                // A new category starts again from page 1, and the request goes through UIBox's
                // refresh rather than a direct AllHoursLogic call.
                mCurPage = 1;
                mUIBox.setRefreshing();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The first load also goes through UIBox's refresh state instead of a direct fetch.
        mUIBox.setRefreshing();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                mCurPage = 1;
                AllHoursLogic.getInstance().fetchAllHoursLogicData(briefType, mCurPage, pageSizae);
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the request so the next page is asked for;
                // onFetchAllHoursFailed steps it back.
                mCurPage ++;
                AllHoursLogic.getInstance().fetchAllHoursLogicData(briefType, mCurPage, pageSizae);
            }
        });

        mBackTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mUIBox.setSelection(0);
            }
        });
        mUIBox.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getChildAt(0) != null) {
                    Log.e("dy","dy"+recyclerView.getChildAt(0).getScaleX());
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // Only a LinearLayoutManager is asked for its first visible position; with any
                // other manager the button is left as it is.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    linearManager.findLastVisibleItemPosition();
                    int firstPosition = linearManager.findFirstVisibleItemPosition();
                    // The button shows when the first visible row index is 6 or more and hides at
                    // 5 or less.
                    if(firstPosition > 5 ){
                        mBackTopButton.setVisibility(View.VISIBLE);
                    }else{
                        mBackTopButton.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    @Override
    public void onFetchAllHoursSuccess(List<Object> dataList) {
        showContentView();
        // The delivered list is passed whole to the adapter's refresh, and then the pull or load
        // spinner is ended.
        mBoxAdapter.refresh(dataList);
        mUIBox.onRefreshComplete();
    }

    @Override
    public void onFetchAllHoursFailed(String errorMsg) {
        // Undoes the page increase from onLoadMore so a retry asks for the same page; for example
        // a failed page 3 leaves 2, and page 1 stays at 1.
        if (mCurPage > 1) {
            mCurPage--;
        }
        smartIdentifyError();
        mUIBox.onRefreshComplete();
    }

    @Override
    public View.OnClickListener onReloadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickToRefresh();
            }
        };
    }

    /** 点击重新刷新 */
    protected void clickToRefresh() {
        // Shows the loading view and then restarts the refresh with the current category.
        showLoadingView();
        mUIBox.setRefreshing();
    }
}
