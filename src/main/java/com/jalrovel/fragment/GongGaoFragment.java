/*
 * Shows a paged list of announcements for one stock inside the stock detail screen. The fragment
 * registers with the GongGaoLogic singleton as an observer. It requests the first page in initData
 * and further pages when the host activity reports a scroll to the bottom. Results come back
 * through onFetchDataSuccess and onFetchDataFailed, which update dataList and hand off to the
 * inherited refresh handling. Tapping a row opens a detail page through URLRouter, using the row's
 * report id, and initView must run before initData because listView is assigned there.
 */
package com.jalrovel.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.jalrovel.activity.StockDetailActivity;
import com.jalrovel.adapter.GongGaoAdapter;
import com.jalrovel.hq.R;
import com.jalrovel.model.gonggao.GongGaoEntity;
import com.jalrovel.mvc.controller.GongGaoLogic;
import com.jalrovel.mvc.observer.GongGaoObserver;
import com.jalrovel.util.ServerUrl;

import java.util.ArrayList;
import java.util.List;

/**
 *        公告研报
 */
public class GongGaoFragment extends BaseStockDetailFragment implements GongGaoObserver {

    private String code;
    private GongGaoAdapter gongGaoAdapter;
    /**
     * Created in initData and passed to the adapter. Fetch results are merged into it before
     * notifyDataSetChanged, and row taps index into it.
     */
    List<GongGaoEntity> dataList;
    private TextView textView;
    private int num=1;
    /**
     * Replaced on each successful fetch. It decides whether a bottom scroll requests another page
     * or only shows a toast.
     */
    private boolean hasMore=false;

    /**
     * The stock code travels under "code1", and initData reads it back. Each call returns a new
     * instance that is not kept by this class.
     */
    public static GongGaoFragment newInstance(String code) {

        GongGaoFragment gongGaoFragment = new GongGaoFragment();

        Bundle bundle = new Bundle();
        bundle.putString("code1", code);
        gongGaoFragment.setArguments(bundle);

        return gongGaoFragment;

    }

    @Override
    public void addObserver() {
        super.addObserver();
        // Registration with the shared singleton; removeObserver undoes it.
        GongGaoLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        GongGaoLogic.getInstance().removeObserver(this);
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.common_status_layout;
    }

    @Override
    public void viewOnClick(View view) {

    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        // The list layout is inflated into mStateLayout, which starts in the loading state.
        mContentView = inflater.inflate(R.layout.fragment_gonggao, mStateLayout, false);
        mStateLayout.setContentView(mContentView).initWithState(StateLayout.STATE_LOADING);

        // Assigns the inherited listView that the base refresh handling reads after each fetch.
        listView = (ListView) rootView.findViewById(R.id.gongao_list);

        //设置没有点击效果
        listView.setSelector(new ColorDrawable(0));
        textView = (TextView) rootView.findViewById(R.id.loading);

    }

    @Override
    public void initData() {

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("code1")) {
            code = bundle.getString("code1");
        }

        dataList = new ArrayList<>();
        gongGaoAdapter = new GongGaoAdapter(mContext, dataList);
        listView.setAdapter(gongGaoAdapter);

        // No request is sent when no code was supplied or the fragment is not attached.
        if (code != null && isAdded()) {
            GongGaoLogic.getInstance().getGongGao(code);
        }
    }

    /**
     * Built once per instance; each tap appends a report id to it.
     */
    private String gongGaoDetailUrl = ServerUrl.GONG_GAO_AND_YAN_BAO_DETAIL_URL + "?module=notice" + "&newsId=";

    @Override
    public void initEvents() {
        super.initEvents();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString(PageConstants.GOTO_WEBACTIVITY_TITLE_KEY, "");
                // For example, report id 42 gives gongGaoDetailUrl followed by "42". position
                // indexes dataList directly, so the adapter rows must match that list one to one.
                bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, gongGaoDetailUrl + dataList.get(position).getReportId());
                URLRouter.from(mContext).params(bundle).jump("ihayner://webcommon:10033");

            }
        });
        ((StockDetailActivity) getActivity()).setOnScrollChangeListener1(new StockDetailActivity.OnScrollChangeListener1() {
            @Override
            public void onScrollBottomListener() {
                if (isAdded() && isVisible()){
                    if (hasMore){
                        Toast.makeText(mContext,"加载更多",Toast.LENGTH_SHORT).show();
                        GongGaoLogic.getInstance().getMoreGongGaoData(code);
                    }else {
                        Toast.makeText(mContext,"没有更多数据了",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    @Override
    public void onFetchDataSuccess(List<GongGaoEntity> result, boolean isPullToRefresh, boolean hasMore) {
        // For example, a false here after the last page makes later bottom scrolls only show the
        // "no more" toast.
        this.hasMore=hasMore;
        // A pull-to-refresh result replaces the list; any other result is appended as a further
        // page.
        if (isPullToRefresh) {
            dataList.clear();
        }
        dataList.addAll(result);
        gongGaoAdapter.notifyDataSetChanged();

        // Goes through BaseStockDetailFragment, which picks the state view after 300 ms and
        // updates the host activity.
        onRefreshComplete();
    }

    @Override
    public void onFetchDataFailed(String errorMsg) {

        // Existing rows are kept; the message decides between the empty view, the error view and a
        // toast.
        onRefreshComplete(errorMsg);
    }

    @Override
    protected void clickToRefresh() {
        super.clickToRefresh();
        // Reloading asks again for the first page of the same code.
        GongGaoLogic.getInstance().getGongGao(code);
    }
}
