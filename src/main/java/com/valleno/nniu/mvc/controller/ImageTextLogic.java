/*
 * Loads a live room's past schedule page by page and hands observers one shared list of
 * HistoryLiveBean rows. fetchHistoryLiveList sends a GET with the room id, the cached access
 * token, a limit of 20 and the page number. The callback turns each returned row into a
 * HistoryLiveBean and appends it to the static historyLiveBeanList. On page 1 the list is emptied
 * first, and fetchHistoryLive then puts a header entry built from the RecLiveBean at index 0.
 * Success and failure both end in fireFetchHistoryLiveSuccess, and curPage decides whether the
 * header is added.
 */
package com.valleno.nniu.mvc.controller;

import android.os.SystemClock;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.live.RecLiveBean;
import com.valleno.nniulive.domain.HistoryLiveBean;
import com.valleno.nniulive.domain.HistoryLiveResultEntity;
import com.valleno.nniulive.mvc.observer.ImageTextObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ImageTextLogic extends BaseLogic<ImageTextObserver> {
    /**
     * Static, so every instance and every observer share one list; observers receive this list
     * itself, so loading a later page changes what they already hold.
     */
    public static List<HistoryLiveBean> historyLiveBeanList = new ArrayList<HistoryLiveBean>();
    /**
     * Page of the request or response most recently handled; only the value 1 leads to clearing
     * the list and adding the header.
     */
    private int curPage = 1;

    public static ImageTextLogic getInstance() {
        return Singlton.getInstance(ImageTextLogic.class);
    }

    public void fetchHistoryLiveList(final RecLiveBean mDetailBean, final String roomId, final int page) {
        // Each response sets this back to its own page before fetchHistoryLive reads it.
        curPage = page;
        NetworkEngine.get(VallenoCommonApiConstants.API_WEBLIVE_ROOM_SCHEDULE_ROOM_GUID
                + roomId + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache() + "&limit=20&page=" + page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        curPage = page;
                        HistoryLiveResultEntity resultEntity = ParseJackson.parseStringToObject(s, HistoryLiveResultEntity.class);

                        // Example: page 1 with three rows gives [header, row, row, row], size 4; a
                        // following page 2 with two rows appends them for a size of 6, with no new
                        // header.
                        if (page == 1) {
                            historyLiveBeanList.clear();
                        }
                        if (resultEntity != null && resultEntity.getCode() == 200) {
                            List<HistoryLiveResultEntity.DataBean.RowsBean> rowsBeanList = resultEntity.getData().getRows();
                            if (rowsBeanList != null && rowsBeanList.size() > 0) {
                                for (int i = 0; i < rowsBeanList.size(); i++) {
                                    HistoryLiveBean historyLiveBean = new HistoryLiveBean();
                                    historyLiveBean.setDate(rowsBeanList.get(i).getDate());
                                    historyLiveBean.setInteract(rowsBeanList.get(i).getInteract());
                                    historyLiveBean.setVisitor_count(rowsBeanList.get(i).getVisitor_count());
                                    historyLiveBeanList.add(historyLiveBean);
                                    // Setting the room id after add still reaches the stored
                                    // entry, because the list holds the same object.
                                    historyLiveBean.setLiveRoomId(roomId);
                                }
                            }
                            // Runs after the rows are appended, so the page 1 header lands at
                            // index 0 ahead of them.
                            fetchHistoryLive(mDetailBean);
                            fireFetchHistoryLiveSuccess(historyLiveBeanList);
                        } else {
                            // Failures still reach observers through the success callback: the
                            // header alone on page 1, or the pages already loaded on later pages.
                            onDataError(mDetailBean);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        curPage = page;
                        onDataError(mDetailBean);
                    }
                });
    }

    private void onDataError(final RecLiveBean mDetailBean) {
        // Only a failed page 1 empties the list; later pages keep what was collected.
        if (curPage == 1) {
            historyLiveBeanList.clear();
        }
        fetchHistoryLive(mDetailBean);
        fireFetchHistoryLiveSuccess(historyLiveBeanList);
    }

    private List<HistoryLiveBean> fetchHistoryLive(RecLiveBean mDetailBean) {
        if (curPage == 1) {
            HistoryLiveBean historyLiveBean = new HistoryLiveBean();
            // Needs mDetailBean and its advisor to be non-null whenever curPage is 1, since both
            // are dereferenced here.
            historyLiveBean.setLastMsg(mDetailBean.getLast_live_message());
            historyLiveBean.setUserAvatarUrl(mDetailBean.getAdvisor().getAvatar());
            historyLiveBean.setTopicName(mDetailBean.getTopic());
            // This stores the current wall-clock time in milliseconds.
            historyLiveBean.setLastmsgCreateTime("" + System.currentTimeMillis());
            //插在第一位
            historyLiveBeanList.add(0, historyLiveBean);
        }

        return historyLiveBeanList;
    }

    private void fireFetchHistoryLiveSuccess(List<HistoryLiveBean> historyLiveBeanList) {
        // Every observer gets the same list reference.
        for (ImageTextObserver o : getObservers()) {
            o.onFetchHistoryLiveSuccess(historyLiveBeanList);
        }
    }
}
