/*
 * Fetches one day's finance calendar events from a remote service and merges the day's meetings,
 * economic data items and holidays into a single IShowEntity list for FinanceCalendarObserver
 * listeners. Each entry is stamped with part of the requested date before it is added. Success and
 * failure are sent inside ForeTask wrappers, while fireRefresh lets callers ask every observer to
 * reload.
 */
package com.sz.information.mvc.controller;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.sz.information.domain.FCEconomic;
import com.sz.information.domain.FCHoliday;
import com.sz.information.domain.FCMeeting;
import com.sz.information.domain.FCResultEntity;
import com.sz.information.domain.IShowEntity;
import com.sz.information.mvc.observer.FinanceCalendarObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FinanceCalendarLogic extends BaseLogic<FinanceCalendarObserver> {
    public static FinanceCalendarLogic getInstance() {
        return Singlton.getInstance(FinanceCalendarLogic.class);
    }

    /**
     * date goes into the query unchanged. It must be at least five characters long, because each
     * entry receives date.substring(5) as its current date and a shorter string makes substring
     * throw.
     */
    public void fetchFCData(final String date) {
        NetworkEngine.get("http://vip.stock.finance.sina.com.cn/forex/api/openapi.php/DailyFX_AllService.getOnedayEventsNew?" +
                "date=" + date).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                FCResultEntity resultEntity = ParseJackson.parseStringToObject(s, FCResultEntity.class);
                // Each of the three lists may be null and is then skipped. A day with none of them
                // still takes the success path, with an empty list.
                if (resultEntity != null && resultEntity.getResult() != null && resultEntity.getResult().getData() != null) {
                    List<FCHoliday> holiday = resultEntity.getResult().getData().getHoliday();
                    List<FCMeeting> meeting = resultEntity.getResult().getData().getMeeting();
                    List<FCEconomic> data = resultEntity.getResult().getData().getData();
                    // The order in the result is fixed: meetings first, then economic items, then
                    // holidays.
                    List<IShowEntity> result = new ArrayList<>();
                    if (meeting != null) {
                        for (int i = 0; i < meeting.size(); i++) {
                            // The substring is worked out again for every entry, but all entries
                            // of one response get the same value.
                            meeting.get(i).setCurDate(date.substring(5));
                        }
                        result.addAll(meeting);
                    }
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setCurDate(date.substring(5));
                        }
                        result.addAll(data);
                    }
                    if (holiday != null) {
                        for (int i = 0; i < holiday.size(); i++) {
                            holiday.get(i).setCurDate(date.substring(5));
                        }
                        result.addAll(holiday);
                    }

                    fireFetchFCSuccess(result);
                } else {
                    fireFetchFCFailed("获取数据失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireFetchFCFailed("获取数据失败");
            }
        });
    }

    private void fireFetchFCSuccess(final List<IShowEntity> result) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (FinanceCalendarObserver observer : getObservers()) {
                    observer.onFetchFCSuccess(result);
                }
            }
        };
    }

    private void fireFetchFCFailed(final String errorMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (FinanceCalendarObserver observer : getObservers()) {
                    observer.onFetchFCFailed(errorMsg);
                }
            }
        };
    }

    /**
     * Unlike the fetch notifications, this calls each observer directly and synchronously, with no
     * ForeTask.
     */
    public void fireRefresh() {
        for (FinanceCalendarObserver observer : getObservers()) {
            observer.onRefresh();
        }
    }
}
