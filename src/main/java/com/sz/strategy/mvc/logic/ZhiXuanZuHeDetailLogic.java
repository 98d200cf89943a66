/*
 * Loads a strategy combination's detail through a signed GET request and turns it into one flat,
 * ordered list of mixed row objects that observers render. The rows are a header, section titles,
 * trades, holdings, a profit curve, service info and a tip. The sections depend on the data's
 * isBuy flag: buyers get today's adjustments, current holdings and then the curve, while others
 * get the curve, past trades and service info. fetchHistoryProfit stores range-specific profit
 * points in shared fields and rebuilds the list from the last detail result, so a range change
 * only shows after a detail fetch has succeeded.
 */
package com.sz.strategy.mvc.logic;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.domain.CommonBottomTitleData;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.domain.dto.strategy.ProfitDataBean;
import com.sz.strategy.R;
import com.sz.strategy.domain.ListTitle4Data;
import com.sz.strategy.domain.ProfitDataList;
import com.sz.strategy.domain.StrategyHistoryProfitResultEntity;
import com.sz.strategy.domain.StrategyNoTiaoCangData;
import com.sz.strategy.domain.StrategyServiceInfo;
import com.sz.strategy.domain.StrategyTipData;
import com.sz.strategy.domain.ZhiXuanZuHeDetailResultEntity;
import com.sz.strategy.helper.VallenoEncryptHelper;
import com.sz.strategy.mvc.observer.ZhiXuanZuHeDetailObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The instance from getInstance holds the last detail result and the range points between calls,
 * so both fetch methods and processData work on the same state.
 */
public class ZhiXuanZuHeDetailLogic extends BaseLogic<ZhiXuanZuHeDetailObserver> {

    /**
     * Static, so it is shared by every instance. It takes the type of the last range fetch that
     * returned data and goes back to 0 at the start of each detail fetch.
     */
    public static int sSelectedPosition = 0; // 当前选中的收益区间
    /**
     * The last parsed detail response, kept so fetchHistoryProfit can rebuild the list without a
     * new detail request. It is assigned even when the response carries a failing code or no data.
     */
    private ZhiXuanZuHeDetailResultEntity mZhiXuanZuHeDetailResultEntity;
    /**
     * When non-empty, these points replace the profit points carried in the detail data when the
     * curve row is built.
     */
    private List<ProfitDataBean> mProfitDataList = new ArrayList<>(); // 按区间获取的历史收益

    public static ZhiXuanZuHeDetailLogic getInstance() {
        return Singlton.getInstance(ZhiXuanZuHeDetailLogic.class);
    }

    public void fetchZhiXuanZuHeDetail(final String id, final Context context) {
        // Clearing the range first means a fresh detail shows the curve from its own profitData
        // rather than from a range picked earlier.
        resetState(); // 每次刷新时重置状态
        // Whole seconds since the epoch, for example 5,432 ms gives "5". The same string goes into
        // the signed text and into the query, so the two match.
        String timestamp=String.valueOf(System.currentTimeMillis()/1000);
        // The signed text joins id and timestamp with colons, for example id "42" gives "42:5".
        String unencrypt=id+":"+timestamp;
        // The value from getTokenKey is appended straight after the signature value, so it ends
        // the query string.
        String api = VallenoCommonApiConstants.API_STRATEGYS_COMBINATION_DETAIL + "?_id=" + id + "&timestamp=" + timestamp + "&signature=" + VallenoEncryptHelper.getSignature(unencrypt)+SignInLogic.getInstance().getTokenKey();
        NetworkEngine.get(api).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                mZhiXuanZuHeDetailResultEntity = ParseJackson.parseStringToObject(s, ZhiXuanZuHeDetailResultEntity.class);
                // Only a parsed body with code 200 and non-null data is built. An unparseable
                // body, any other code or missing data all report the same failure message.
                if (mZhiXuanZuHeDetailResultEntity != null && mZhiXuanZuHeDetailResultEntity.getCode() == 200 && mZhiXuanZuHeDetailResultEntity.getData() != null) {
                    processData(mZhiXuanZuHeDetailResultEntity, id, context);
                } else {
                    fireFetchZhiXuanZuHeDetailFailed("请求失败，请重试");
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // The base callback's error handling runs before observers are told of the
                // failure.
                super.onError(call, response, e);
                fireFetchZhiXuanZuHeDetailFailed("请求失败，请重试");
            }
        });
    }

    private void resetState() {
        sSelectedPosition = 0;
        mProfitDataList.clear();
    }

    /**
     * 获取历史收益率
     */
    public void fetchHistoryProfit(final String id,final int type,final Context context) {
        // Start fires before the request, and every outcome below ends with
        // fireFetchProfitHistoryFinish, so observers can pair the two calls.
        fireFetchProfitHistoryStart();
        String timestamp=String.valueOf(System.currentTimeMillis()/1000);
        // The range type is part of the signed text, for example "42:3:5" for id 42, type 3 and
        // timestamp 5.
        String unencrypt=id+":"+type+":"+timestamp;
        String api = VallenoCommonApiConstants.API_STRATEGYS_COMBINATION_PROFIT + "?_id=" + id + "&type=" + type + "&timestamp=" + timestamp + "&signature=" + VallenoEncryptHelper.getSignature(unencrypt)+SignInLogic.getInstance().getTokenKey();
        NetworkEngine.get(api).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                StrategyHistoryProfitResultEntity historyProfitEntity = ParseJackson.parseStringToObject(s, StrategyHistoryProfitResultEntity.class);
                // Null or empty data is handled like a failure: the selected range and the stored
                // points stay as they were, and only finish fires.
                if(historyProfitEntity != null && historyProfitEntity.getCode() == 200 && historyProfitEntity.getData() != null && historyProfitEntity.getData().size() > 0)
                {
                    // 1、修改选中结果
                    sSelectedPosition = type;
                    // 2、通知更新
                    mProfitDataList.clear();
                    mProfitDataList.addAll(historyProfitEntity.getData());

                    // Without a valid earlier detail result the new points are stored but no list
                    // is sent. The next detail fetch then clears them in resetState.
                    if (mZhiXuanZuHeDetailResultEntity != null && mZhiXuanZuHeDetailResultEntity.getCode() == 200 && mZhiXuanZuHeDetailResultEntity.getData() != null) {
                        processData(mZhiXuanZuHeDetailResultEntity, id, context);
                    }
                    // Finish fires after the success notification, so observers already have the
                    // rebuilt list when they get it.
                    fireFetchProfitHistoryFinish();
                } else {
                    fireFetchProfitHistoryFinish();
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireFetchProfitHistoryFinish();
            }
        });

    }

    /**
     * Builds the rows in display order. The first row is always the data object itself and the
     * last is always a StrategyTipData, whatever the branch.
     */
    private void processData(ZhiXuanZuHeDetailResultEntity entity, String id, final Context context) {
        ZhiXuanZuHeDetailResultEntity.ZhiXuanZuHeDetailData zhixuanzuhedata = entity.getData();
        List<Object> result = new ArrayList<>();
        result.add(entity.getData());

        // The buyer branch: adjustments, then holdings, then the curve.
        if(zhixuanzuhedata.isBuy()){//用户已购买
            //1、调仓
            if(zhixuanzuhedata.getToday() != null && zhixuanzuhedata.getToday().size() > 0){
                // When there are adjustments today, the title's subtitle shows today's date from
                // DateUtil. The "past trades" link routes to the history screen and passes the id
                // wrapped in a RouterParamEntity.
                result.add(new CommonTitleData("今日调仓").setShowBigLine(false).setVisiableOfSubTitle(true).setSubName(DateUtil.getToday()).setMoreIconResID(R.drawable.right_arrow_appcolor).setVisiableOfMoreName(true).setMoreTextName("过往交易").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterParamEntity paramEntity = new RouterParamEntity();
                        paramEntity.setData(id);
                        URLRouter.from(context).jump("ihayner://zhixuanzuhehistory:10048", ParseJackson.parseObjectToLightString(paramEntity));
                    }
                }));
                result.addAll(zhixuanzuhedata.getToday());
            }
            else {
                // The same title and link appear without the subtitle, followed by an empty-state
                // placeholder instead of trade rows.
                result.add(new CommonTitleData("今日调仓").setShowBigLine(false).setVisiableOfSubTitle(false).setMoreIconResID(R.drawable.right_arrow_appcolor).setVisiableOfMoreName(true).setMoreTextName("过往交易").setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterParamEntity paramEntity = new RouterParamEntity();
                        paramEntity.setData(id);
                        URLRouter.from(context).jump("ihayner://zhixuanzuhehistory:10048", ParseJackson.parseObjectToLightString(paramEntity));
                    }
                }));
                result.add(new StrategyNoTiaoCangData(R.drawable.strategy_chicang_nodata).setTipMsg("今日暂无调仓"));
            }

            //2、当前持仓
            result.add(new CommonTitleData("当前持仓"));
            // The four-column header is added before the holdings, whether or not any holdings
            // exist.
            result.add(new ListTitle4Data("股票", "当前收益", "现价/调入价", "止盈/止损").setTitle1Gravity(Gravity.LEFT).setTitle2Gravity(Gravity.CENTER).setTitle3Gravity(Gravity.CENTER).setTitle4Gravity(Gravity.RIGHT).setShowDivideLine(false));
            if(zhixuanzuhedata.getCurrentPosition() != null && zhixuanzuhedata.getCurrentPosition().size() > 0){
                result.addAll(zhixuanzuhedata.getCurrentPosition());
            }
            else {
                result.add(new StrategyNoTiaoCangData(R.drawable.strategy_chicang_nodata).setTipMsg("当前暂无持仓"));
            }
            //3、收益曲线
            processProfitData(zhixuanzuhedata,result,id);

        }
        else {//用户未购买
            //1、收益曲线
            processProfitData(zhixuanzuhedata,result,id);
            //2、历史交易
            if(zhixuanzuhedata.getHistory() != null && zhixuanzuhedata.getHistory().size() > 0) {
                CommonBottomTitleData titleData = new CommonBottomTitleData("过往交易");
                titleData.setSubName("(近半年)").setVisiableOfSubTitle(true);
                result.add(titleData);
                result.add(new ListTitle4Data("股票", "收益率", "调入", "调出").setTitle1Gravity(Gravity.LEFT).setTitle2Gravity(Gravity.CENTER).setTitle3Gravity(Gravity.RIGHT).setTitle4Gravity(Gravity.RIGHT).setShowDivideLine(false));
                result.addAll(zhixuanzuhedata.getHistory());
            }
            //3、策略服务说明
            result.add(new StrategyServiceInfo());
        }

        //底部提示
        result.add(new StrategyTipData());

        // Observers get both the row list and the raw detail data.
        fireFetchZhiXuanZuHeDetailSuccess(result, zhixuanzuhedata);
    }

    /**
     * Adds a title and a ProfitDataList only if the detail's own profitData is non-empty. Range
     * points alone never produce a curve.
     */
    private void processProfitData(ZhiXuanZuHeDetailResultEntity.ZhiXuanZuHeDetailData zhixuanzuhedata,List<Object> result,String id){
        if (zhixuanzuhedata.getProfitData() != null && zhixuanzuhedata.getProfitData().size() > 0) {
            if (zhixuanzuhedata.isBuy()) {//用户已购买
                // The big line is shown only in the buyer layout.
                result.add(new CommonTitleData("收益曲线").setShowBigLine(true));
            } else {
                result.add(new CommonTitleData("收益曲线").setShowBigLine(false));
            }
            ProfitDataList prof = new ProfitDataList();
            prof.strategyID = id;
            prof.isPay = zhixuanzuhedata.isBuy();
            prof.isShowDivideLine = false;
            prof.mFlag = ProfitDataList.ZHIXUAN_ZUHE;
            // Range points take priority. For example, if the detail carries 30 points and a range
            // fetch returned 90, the curve has 90. The three lists are parallel, one entry per
            // point at the same index, and the profit values are cast to float.
            if(mProfitDataList.size()>0){
                for(int i = 0;i<mProfitDataList.size();i++){
                    prof.profitList.add((float) mProfitDataList.get(i).getProfit());
                    prof.zsprofitList.add((float) mProfitDataList.get(i).getZdprofit());
                    prof.dateList.add(mProfitDataList.get(i).getDate());
                }
            }else {
                for (int i = 0; i < zhixuanzuhedata.getProfitData().size(); i++) {
                    prof.profitList.add((float) zhixuanzuhedata.getProfitData().get(i).getProfit());
                    prof.zsprofitList.add((float) zhixuanzuhedata.getProfitData().get(i).getZdprofit());
                    prof.dateList.add(zhixuanzuhedata.getProfitData().get(i).getDate());
                }
            }
            result.add(prof);
        }
    }

    /**
     * Each fire method calls the matching callback on every observer returned by getObservers.
     */
    private void fireFetchZhiXuanZuHeDetailSuccess(List<Object> result, ZhiXuanZuHeDetailResultEntity.ZhiXuanZuHeDetailData zhixuanzuhedata) {
        for (ZhiXuanZuHeDetailObserver observer : getObservers()) {
            observer.onFetchZhiXuanZuHeDetailSuccess(result, zhixuanzuhedata);
        }
    }

    private void fireFetchZhiXuanZuHeDetailFailed(String errorMsg) {
        for (ZhiXuanZuHeDetailObserver observer : getObservers()) {
            observer.onFetchZhiXuanZuHeDetailFailed(errorMsg);
        }
    }

    private void fireFetchProfitHistoryStart(){
        for (ZhiXuanZuHeDetailObserver observer : getObservers()) {
            observer.onFetchProfitHistoryStart();
        }
    }

    private void fireFetchProfitHistoryFinish(){
        for (ZhiXuanZuHeDetailObserver observer : getObservers()) {
            observer.onFetchProfitHistoryFinish();
        }
    }
}
