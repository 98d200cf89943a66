/*
 * Shows one advisor's courses as a paged list with pull-to-refresh and load-more, and opens a
 * tapped course on a detail or intro page. The fragment registers with the AdvisorClazzListLogic
 * singleton as a HomeClassObserver. Refresh, load-more and click-to-retry all ask that logic to
 * fetch, passing advisor_guid. Results come back through the onFetch callbacks, which fill the
 * adapter and decide whether load-more stays on. setAdvisor_guid must be called before any fetch,
 * because each fetch reads the field at the moment it is made.
 */
package com.valleno.nniu.ui.fragment.clazz;

import android.view.View;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.fragment.BaseListFragment;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnRefreshLoadMoreListener;
import com.valleno.domain.dto.clazz.CourseListData;
import com.valleno.nniu.R;
import com.valleno.nniu.mvc.controller.AdvisorClazzListLogic;
import com.valleno.nniu.mvc.observer.HomeClassObserver;
import com.valleno.nniu.ui.adapter.HomeClassAdapter;

import java.util.List;

public class AdvisorClazzListFragment extends BaseListFragment implements HomeClassObserver {

    private HomeClassAdapter advisorClazzListAdapter;
    /**
     * Passed unchanged to every fetch call; it stays null if setAdvisor_guid is never called.
     */
    private String advisor_guid;

    public void setAdvisor_guid(String advisor_guid) {
        this.advisor_guid = advisor_guid;
    }

    @Override
    public void addObserver() {
        super.addObserver();
        // Registering is what routes the logic's fetch results into the onFetch callbacks below;
        // removeObserver undoes it so a detached fragment gets no further updates.
        AdvisorClazzListLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        AdvisorClazzListLogic.getInstance().removeObserver(this);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        advisorClazzListAdapter = new HomeClassAdapter();
        mUIRecyclerLayout.setAdapter(advisorClazzListAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Load-more starts enabled; the success callbacks then switch it on or off by comparing
        // the returned count with the logic's pageSize.
        mUIRecyclerLayout.enableLoadMore(true);
        mUIRecyclerLayout.enablePullToRefresh(true);
        mUIRecyclerLayout.setRefreshing();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        // Refresh reloads the first page and load-more asks for the next one, both for the same
        // advisor_guid.
        mUIRecyclerLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                Logging.i("Mytag", "请求课堂");
                AdvisorClazzListLogic.getInstance().fetchCourseList(advisor_guid);
            }

            @Override
            public void onLoadMore() {
                AdvisorClazzListLogic.getInstance().fetchCourseListMore(advisor_guid);
            }
        });
        advisorClazzListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item is read from the adapter's current list by position, so the position
                // must be within that list.
                CourseListData item = advisorClazzListAdapter.getDataList().get(position);
                RouterParamEntity paramEntity = new RouterParamEntity();
                // The default param and the data both carry the course _id; ParseJackson
                // serialises the entity into the param query of the route URL.
                paramEntity.setDefaultParam(advisorClazzListAdapter.getDataList().get(position).get_id());
                paramEntity.setData(advisorClazzListAdapter.getDataList().get(position).get_id());
                // A paid course in state 1 only shows a toast, a paid course in any other state
                // opens the detail route, and an unpaid course opens the intro route.
                if (item.is_pay()) {
                    if (item.getState() == 1) {
                        ToastUtils.showShortToast(mContext, getResources().getString(R.string.class_not_start));
                    } else {
                        URLRouter.from(getActivity()).jump("ihayner://coursesdetial:10032?param=" + ParseJackson.parseObjectToLightString(paramEntity));
                    }
                } else {
                    URLRouter.from(getActivity()).jump("ihayner://coursesintro:10031?param=" + ParseJackson.parseObjectToLightString(paramEntity));
                }
            }
        });
    }

    @Override
    public void onFetchClassDataListSuccess(List<CourseListData> courseListDataList) {
        // A full page means more may exist. With pageSize 10, a result of 10 keeps load-more on
        // and a result of 7 turns it off.
        if (courseListDataList.size() >= AdvisorClazzListLogic.getInstance().pageSize) {
            mUIRecyclerLayout.enableLoadMore(true);
        } else {
            mUIRecyclerLayout.enableLoadMore(false);
        }
        // refresh replaces the whole adapter list with the first page.
        advisorClazzListAdapter.refresh(courseListDataList);
        showContentView();
        onUIRecyclerRefreshComplete();
        hideLoading();
    }

    @Override
    public void onFetchClassDataListFailed(String errorMsg) {
        onRefreshComplete(errorMsg);
        hideLoading();
    }

    @Override
    public void onFetchClassMoreSuccess(List<CourseListData> data) {
        if (data.size() >= AdvisorClazzListLogic.getInstance().pageSize) {
            // The new page is appended to the adapter's own list in place, so the adapter is
            // notified explicitly afterwards.
            advisorClazzListAdapter.getDataList().addAll(data);
            mUIRecyclerLayout.enableLoadMore(true);
        } else {
            advisorClazzListAdapter.getDataList().addAll(data);
            mUIRecyclerLayout.enableLoadMore(false);
        }
        advisorClazzListAdapter.notifyDataSetChanged();
        onUIRecyclerRefreshComplete();
        hideLoading();
    }

    @Override
    public void onFetchClassMoreFailed(String netError) {
        // A failed load-more also shows the error as a toast, while a failed first-page fetch only
        // ends the refresh with the message.
        ToastUtils.showToastByTime(getContext(), netError);
        onRefreshComplete(netError);
        hideLoading();
    }

    @Override
    protected void clickToRefresh() {
        super.clickToRefresh();
        // Retrying after an error reuses the first-page fetch.
        AdvisorClazzListLogic.getInstance().fetchCourseList(advisor_guid);
    }
}
