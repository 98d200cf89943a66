/*
 * Loads one strategy's detail through two chained GETs, reports the pair to observers, and shapes
 * that pair into list rows. fetchStrategyDetail asks for the figures and a page of past trades.
 * Only if that reply is valid does fetchIsPay ask for the user's pay state, carrying the first
 * result along, and only if both replies are valid are the two objects delivered together. A
 * failure at either step drops what was fetched and sends one failure message. fetchFinalData
 * builds the full row list from the pair, and fetchNewData swaps a new profit curve into an
 * existing list.
 */
package com.sz.strategy.mvc.logic;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.strategy.LabelBean;
import com.valleno.domain.dto.strategy.ProfitDataBean;
import com.valleno.domain.dto.strategy.StrategyDetailData;
import com.valleno.domain.dto.strategy.StrategyDetailResultEntity;
import com.sz.strategy.domain.NotPayThisStrategyBean;
import com.sz.strategy.domain.PositionDataTitle;
import com.sz.strategy.domain.ProfitDataList;
import com.sz.strategy.domain.StrategyHeadData;
import com.sz.strategy.domain.StrategyHistoryTitle;
import com.sz.strategy.domain.StrategyIsPayData;
import com.sz.strategy.domain.StrategyIsPayResultEntity;
import com.sz.strategy.domain.TodayDataBeanTitle;
import com.sz.strategy.mvc.observer.StrategyDetailObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 策略详情：loads a strategy's figures with its first page of past trades, then the user's pay
 * state for it, and turns both into the rows of the detail list.
 */
public class StrategyDetailLogic extends BaseLogic<StrategyDetailObserver> {

    public static StrategyDetailLogic getInstance() {
        return Singlton.getInstance(StrategyDetailLogic.class);
    }

    /**
     * page and size page the past trades that come with the detail; timestamp is in seconds.
     * Success is reported only once the pay state has arrived too.
     */
    public void fetchStrategyDetail(final String id, int page, int size, String timestamp) {
        // id is final so the callback below can pass it on to fetchIsPay.
        NetworkEngine.get(VallenoCommonApiConstants.API_STRATEGY_DETAIL
                + "?id=" + id + "&page=" + page + "&size=" + size + "&timestamp=" + timestamp)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        StrategyDetailResultEntity result = ParseJackson.parseStringToObject(s, StrategyDetailResultEntity.class);
                        if (result != null && result.getCode() == 200 && result.getData() != null) {
                            // Success is deferred: the detail stays captured in the next callback
                            // until the pay state arrives, and nothing reaches observers at this
                            // point.
                            fetchIsPay(id, result.getData());
                        } else {
                            fireFetchStrategyDetailFailed("请求失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fireFetchStrategyDetailFailed("请求失败，请重试");
                    }
                });
    }

    private void fetchIsPay(String id, final StrategyDetailData detailData) {
        // id is appended straight to the pay-state path, and the token is read from cache at call
        // time rather than when the detail request started.
        NetworkEngine.get(VallenoCommonApiConstants.API_STRATEGY_ISPAY + id + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        StrategyIsPayResultEntity result = ParseJackson.parseStringToObject(s, StrategyIsPayResultEntity.class);
                        if (result != null && result.getCode() == 200 && result.getData() != null) {
                            // Both objects go out together, so observers never see a detail
                            // without its pay state.
                            fireFetchStrategyDetailSuccess(detailData, result.getData());
                        } else {
                            fireFetchStrategyDetailFailed("请求失败，请重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fireFetchStrategyDetailFailed("请求失败，请重试");
                    }
                });
    }

    /**
     * Row order: the head figures; for a paying user today's trades and the current positions
     * (each under its title), otherwise the not-paid card; then the profit curve and the past
     * trades under their title.
     */
    public List<IRecyclerData> fetchFinalData(String id, StrategyDetailData data, StrategyIsPayData isPayData) {
        List<IRecyclerData> result = new ArrayList<>();
        // isPayData must not be null; when it comes from fireFetchStrategyDetailSuccess it has
        // already passed the non-null data check.
        boolean isPay = isPayData.is_pay();

        StrategyHeadData headData = new StrategyHeadData();
        headData.setProfit_year(data.getProfit_year());
        headData.setProfit_total(data.getProfit_total());
        headData.setProfit_month(data.getProfit_month());
        headData.setBackset(data.getBackset());
        headData.setSuccess(data.getSuccess());
        headData.setRemark(data.getRemark());
        // Always a list, empty when the detail has no labels, so the head row never gets a null
        // tag list.
        List<String> tagList = new ArrayList<>();
        if (data.getLabel() != null) {
            for (LabelBean labelBean : data.getLabel()) {
                tagList.add(labelBean.getTitle());
            }
        }
        headData.setTagList(tagList);
        headData.setPay(isPay);
        headData.setServiceEndtime(isPayData.getEnd_time());
        result.add(headData);

        // A non-paying user gets one NotPayThisStrategyBean row in place of both sections, so
        // neither title nor any today or position entry is added.
        if (isPay) {
            TodayDataBeanTitle todayTitle = new TodayDataBeanTitle();
            // Each title is added whether or not there is data, with hasData saying which; e.g. an
            // empty today_data and two positions give head, today title (false), position title
            // (true), then the two positions.
            todayTitle.hasData = data.getToday_data() != null && data.getToday_data().size() > 0;
            result.add(todayTitle);
            if (todayTitle.hasData) {
                result.addAll(data.getToday_data());
            }
            PositionDataTitle positionTitle = new PositionDataTitle();
            positionTitle.hasData = data.getPosition_data() != null && data.getPosition_data().size() > 0;
            result.add(positionTitle);
            if (positionTitle.hasData) {
                result.addAll(data.getPosition_data());
            }
        } else {
            result.add(new NotPayThisStrategyBean());
        }

        // The curve row is left out when there are no points, and fetchNewData then finds nothing
        // to replace.
        if (data.getProfit_data() != null && data.getProfit_data().size() > 0) {
            result.add(toProfitDataList(id, data.getProfit_data(), isPay));
        }

        // Always added, even with no past trades, and carries the id and pay state along with it.
        StrategyHistoryTitle historyTitle = new StrategyHistoryTitle();
        historyTitle.setId(id);
        historyTitle.setPay(isPay);
        result.add(historyTitle);
        // A null history_data adds no rows, while the title above still stays.
        if (data.getHistory_data() != null) {
            result.addAll(data.getHistory_data());
        }
        return result;
    }

    /**
     * Puts a profit curve of newly fetched points in place of the one in the rows shown; the
     * other rows stay as they are. The curve shows the points it is given, whatever range date
     * names.
     */
    public List<IRecyclerData> fetchNewData(List<IRecyclerData> dataList, List<ProfitDataBean> profitData, int date) {
        // Works on a copy, so the list passed in is left unchanged; rows other than the curve are
        // the same objects as before.
        List<IRecyclerData> result = new ArrayList<>(dataList);
        for (int i = 0; i < result.size(); i++) {
            // Every ProfitDataList found is replaced; when the list has none, the new points are
            // dropped and the copy comes back unchanged.
            if (result.get(i) instanceof ProfitDataList) {
                ProfitDataList old = (ProfitDataList) result.get(i);
                // strategyID and isPay come from the old row, so the replacement keeps the
                // strategy and pay state it was built with.
                ProfitDataList prof = toProfitDataList(old.strategyID, profitData, old.isPay);
                result.set(i, prof);
            }
        }
        return result;
    }

    /**
     * Fills three parallel lists so that index i is one point: the profit, zdprofit and date of
     * the i-th bean, with both doubles narrowed to float (e.g. 0.1234 becomes 0.1234f). profitData
     * must be non-null, and an empty list gives a curve with no points.
     */
    private ProfitDataList toProfitDataList(String id, List<ProfitDataBean> profitData, boolean isPay) {
        ProfitDataList prof = new ProfitDataList();
        prof.strategyID = id;
        prof.isPay = isPay;
        for (ProfitDataBean bean : profitData) {
            prof.profitList.add((float) bean.getProfit());
            prof.zsprofitList.add((float) bean.getZdprofit());
            prof.dateList.add(bean.getDate());
        }
        return prof;
    }

    /**
     * Delivery goes through a ForeTask rather than calling observers straight from the network
     * callback; the parameters are final so the anonymous class can capture them.
     */
    private void fireFetchStrategyDetailSuccess(final StrategyDetailData data, final StrategyIsPayData isPayData) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (StrategyDetailObserver observer : getObservers()) {
                    observer.onFetchStrategyDetailSuccess(data, isPayData);
                }
            }
        };
    }

    /**
     * Takes the same ForeTask route as success, so both outcomes reach observers the same way.
     */
    private void fireFetchStrategyDetailFailed(final String errorMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (StrategyDetailObserver observer : getObservers()) {
                    observer.onFetchStrategyDetailFailed(errorMsg);
                }
            }
        };
    }
}
