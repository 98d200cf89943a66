/*
 * Loads the all-hours brief list page by page and hands it to AllHoursObserver listeners as one
 * flat list. fetchAllHoursLogicData builds the request URL, and its callback either replaces the
 * held list for a first page or appends to it for later pages. notifyDataSetChanged then marks
 * which items start a new date and prepends an AllHoursSelectType entry before firing success. A
 * failed request, an unparsable body, a code other than 200 or a missing brief list all reach
 * observers through fireFetchAllHoursFailed. A page above 1 appends to the list kept from earlier
 * calls.
 */
package com.sz.information.mvc.controller;

import android.util.Log;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.sz.information.domain.AllHoursListItem;
import com.sz.information.domain.AllHoursSelectType;
import com.sz.information.domain.BriefList;
import com.sz.information.mvc.observer.AllHoursObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AllHoursLogic extends BaseLogic<AllHoursObserver> {
    /**
     * Brief items gathered across pages; a first-page response replaces this list and later pages
     * extend it.
     */
    private List<BriefList> list;
    /**
     * Set again at the start of every fetch and true only when pageOn is above 1, so pageOn 1
     * gives false and pageOn 2 gives true.
     */
    private boolean isLoadMore;

    public static AllHoursLogic getInstance() {
        return Singlton.getInstance(AllHoursLogic.class);
    }

    public AllHoursLogic() {

    }

    public void fetchAllHoursLogicData(int pageType, int pageOn, int pageSize) {
        isLoadMore = false;
        if (pageOn > 1) {
            isLoadMore = true;
        }
        final boolean requestLoadMore = isLoadMore;
        String url;
        // A pageType of 0 leaves briefType out of the query so the list is not filtered by type;
        // any other value is sent as briefType.
        if (pageType == 0) {
            url = VallenoCommonApiConstants.API_READ_ALLHOURS_LIST + "?" + "pageOn=" + pageOn + "&pageSize=" + pageSize;
        } else {
            url = VallenoCommonApiConstants.API_READ_ALLHOURS_LIST + "?" + "briefType=" + pageType + "&pageOn=" + pageOn + "&pageSize=" + pageSize;
        }

        Log.e("url", url);
        NetworkEngine.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                AllHoursListItem resultEntity = ParseJackson.parseStringToObject(s, AllHoursListItem.class);
                if (resultEntity != null && resultEntity.getCode() == 200 && resultEntity.getData() != null
                        && resultEntity.getData().getBriefList() != null) {
                    // A first page is always taken, even when empty; a later page is merged only
                    // if it holds at least one item. Otherwise a toast is shown and the existing
                    // list is sent to observers again.
                    if (!requestLoadMore || resultEntity.getData().getBriefList().size() > 0) {

                        // The load-more flag is taken from the call that sent this request, not
                        // from the field when the response arrives.
                        if (requestLoadMore) {
                            list.addAll(resultEntity.getData().getBriefList());
                        } else {
                            list = resultEntity.getData().getBriefList();
                        }
                    } else {
                        ToastUtils.showShortToast(Utils.getContext(), "没有更多数据");
                    }
                    notifyDataSetChanged();
                } else {
                    fireFetchAllHoursFailed("请求失败，请重试");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireFetchAllHoursFailed("请求失败，请重试");
            }
        });
    }

    /**
     * An item's showData flag is true when it starts a run of equal briefDate values, so dates A,
     * A, B give true, false, true. The result goes out with an AllHoursSelectType object at index
     * 0, so observers get one more entry than the brief list holds.
     */
    private void notifyDataSetChanged() {
        if (list == null || list.size() < 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                list.get(i).setShowData(true);
            } else {
                if (!list.get(i).getBriefDate().equals(list.get(i - 1).getBriefDate())) {
                    list.get(i).setShowData(true);
                } else {
                    list.get(i).setShowData(false);
                }
            }
        }
        List<Object> data = new ArrayList<>();
        data.add(new AllHoursSelectType());
        data.addAll(list);
        fireFetchAllHoursSuccess(data);
    }

    /**
     * Observers are called directly from the network callback, with no ForeTask around the loop,
     * and the failure path below does the same.
     */
    private void fireFetchAllHoursSuccess(final List<Object> result) {
        {
            for (AllHoursObserver observer : getObservers()) {
                observer.onFetchAllHoursSuccess(result);
            }
        }
    }

    private void fireFetchAllHoursFailed(final String msg) {
        for (AllHoursObserver observer : getObservers()) {
            observer.onFetchAllHoursFailed(msg);
        }
    }
}
