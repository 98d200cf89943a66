/*
 * Loads the detail of one 尊享炒盘 strategy and turns it into an ordered list of row objects for
 * observers to render. fetchZunXiangCaoPanDetail resets the chart state and sends a signed GET. It
 * then keeps the parsed result and passes it to processData, which builds the rows and fires the
 * success event. fetchHistoryProfit later swaps in another profit series for the chart and reruns
 * processData on the stored detail result, so it needs a detail fetch to have succeeded first. The
 * static chart selection, the stored result, the profit series and the history click listener all
 * live on this shared logic object between requests.
 */
package com.sz.strategy.mvc.logic;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.domain.dto.strategy.ProfitDataBean;
import com.sz.strategy.R;
import com.sz.strategy.domain.ListTitle4Data;
import com.sz.strategy.domain.ProfitDataList;
import com.sz.strategy.domain.StrategyHistoryProfitResultEntity;
import com.sz.strategy.domain.StrategyNoTiaoCangData;
import com.sz.strategy.domain.StrategyServiceInfo;
import com.sz.strategy.domain.StrategyTipData;
import com.sz.strategy.domain.TradesList;
import com.sz.strategy.domain.ZunXiangCaoPanDetailData;
import com.sz.strategy.domain.ZunXiangCaoPanDetailResultEntity;
import com.sz.strategy.helper.VallenoEncryptHelper;
import com.sz.strategy.mvc.observer.ZunXiangCaoPanDetailObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 尊享炒盘详情
 */

public class ZunXiangCaoPanDetailLogic extends BaseLogic<ZunXiangCaoPanDetailObserver>
{

    /**
     * 图表更多当前选择下标
     */
    public static int sSelectedPosition = 0;
    /**
     * Last detail result that passed the success check; processData reruns from it when a history
     * profit series arrives.
     */
    private ZunXiangCaoPanDetailResultEntity mZunXiangCaoPanDetailResultEntity;
    //收益详细数据
    private List<ProfitDataBean> mProfitDataList = new ArrayList<>();
    /**
     * Listener from the latest detail fetch, kept so that a rebuild started by a history reply
     * attaches the same 过往交易 action to its titles.
     */
    private View.OnClickListener mGotoZXCPHistoryOnClickListener;

    /**
     * Obtained through Singlton; the selection, stored result and profit list stay on this object
     * between requests.
     */
    public static ZunXiangCaoPanDetailLogic getInstance()
    {
        return Singlton.getInstance(ZunXiangCaoPanDetailLogic.class);
    }

    /**
     * Drops any history series so a new detail shows its own profit data, and sets the chart
     * selection back to 0; the stored result stays until the next successful fetch replaces it.
     */
    private void resetState()
    {
        sSelectedPosition = 0;
        mProfitDataList.clear();
    }

    public void fetchZunXiangCaoPanDetail(final String id, final View.OnClickListener gotoZXCPHistoryOnClickListener)
    {
        // Reset runs before the request, so the chart state is cleared even if the fetch then
        // fails.
        resetState();

        // Unix time in seconds; it goes into both the query and the signed string "id:timestamp",
        // so the two must stay equal.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000l);
        String beforMd5 = id + ":" + timestamp;

        // Stored before the request so fetchHistoryProfit can reuse it; the callback below uses
        // the captured parameter instead.
        this.mGotoZXCPHistoryOnClickListener = gotoZXCPHistoryOnClickListener;

        // The token key from SignInLogic is appended straight after the signature, with no
        // separator added here.
        NetworkEngine.get(VallenoCommonApiConstants.API_STRATEGYS_OPERATE_DETAIL + "?_id=" + id + "&timestamp=" + timestamp + "&signature=" + VallenoEncryptHelper.getSignature(beforMd5) + SignInLogic.getInstance().getTokenKey()).execute(new StringCallback()
        {
            @Override
            public void onSuccess(String s, Call call, Response response)
            {
                //解析数据
                ZunXiangCaoPanDetailResultEntity resultEntity = ParseJackson.parseStringToObject(s, ZunXiangCaoPanDetailResultEntity.class);

                // Only code 200 with a non-null data object counts as success; a parse failure
                // (null entity) or any other code fires the failure event with 请求失败.
                if (resultEntity != null && resultEntity.getCode() == 200 && resultEntity.getData() != null)
                {
                    mZunXiangCaoPanDetailResultEntity = resultEntity;
                    // The stored result and this call's id feed the rebuild; a later history reply
                    // reuses the stored result together with its own id.
                    processData(mZunXiangCaoPanDetailResultEntity, id, gotoZXCPHistoryOnClickListener);
                }
                else
                {
                    fireFetchZXCPDetailFailed("请求失败");
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e)
            {
                super.onError(call, response, e);
                // Base error handling runs first, then observers get the same 请求失败 message as for
                // a bad reply.
                fireFetchZXCPDetailFailed("请求失败");
            }
        });
    }

    @NonNull
    private void processData(ZunXiangCaoPanDetailResultEntity zunXiangCaoPanDetailResultEntity, String id, View.OnClickListener gotoZXCPHistoryOnClickListener)
    {
        // Rows are added in display order: header data, chart title, chart, then a bought or
        // not-bought section, and last a tip row.
        List<Object> result = new ArrayList<>();

        //头部数据
        result.add(zunXiangCaoPanDetailResultEntity.getData());

        //收益曲线数据
        ProfitDataList profitDataList = new ProfitDataList();

        // The chart row carries the strategy id, the ZUNXIANG_CAOPAN flag and isPay copied from
        // the purchase state.
        profitDataList.strategyID = id;

        profitDataList.mFlag = ProfitDataList.ZUNXIANG_CAOPAN;
        //是否购买
        boolean isBuy = zunXiangCaoPanDetailResultEntity.getData().isBuy();
        profitDataList.isPay = isBuy;
        profitDataList.isShowDivideLine = false;

        // A history series, when present, replaces the one inside the detail result. The three
        // lists stay index-aligned: two points give profitList [p0,p1], zsprofitList [z0,z1] and
        // dateList [d0,d1]. Doubles are narrowed to float.
        if (mProfitDataList.size() > 0)
        {
            for (int i = 0; i < mProfitDataList.size(); i++)
            {
                profitDataList.profitList.add((float) mProfitDataList.get(i).getProfit());
                profitDataList.zsprofitList.add((float) mProfitDataList.get(i).getZdprofit());
                profitDataList.dateList.add(mProfitDataList.get(i).getDate());
            }
        }
        else
        {
            // Fallback path: the detail's own profit data, read again through getData() on each
            // pass.
            for (int i = 0; i < zunXiangCaoPanDetailResultEntity.getData().getProfitData().size(); i++)
            {
                profitDataList.profitList.add((float) zunXiangCaoPanDetailResultEntity.getData().getProfitData().get(i).getProfit());
                profitDataList.zsprofitList.add((float) zunXiangCaoPanDetailResultEntity.getData().getProfitData().get(i).getZdprofit());
                profitDataList.dateList.add(zunXiangCaoPanDetailResultEntity.getData().getProfitData().get(i).getDate());
            }
        }

        //标题
        result.add(new CommonTitleData("收益曲线").setShowBigLine(false));
        result.add(profitDataList);

        //调仓
        if (isBuy)
        {
            // Bought branch: the 今日调仓 title carries the 过往交易 link and is followed by today's
            // adjustments or a placeholder.
            result.add(new CommonTitleData("今日调仓").setMoreIconResID(R.drawable.right_arrow_appcolor).setVisiableOfMoreName(true).setMoreTextName("过往交易").setOnClickListener(gotoZXCPHistoryOnClickListener));

            // Null and empty both give the 今日暂无调仓 placeholder; otherwise each entry is added as
            // its own row.
            if (zunXiangCaoPanDetailResultEntity.getData().getToday() != null && zunXiangCaoPanDetailResultEntity.getData().getToday().size() > 0)
            {
                result.addAll(zunXiangCaoPanDetailResultEntity.getData().getToday());
            }
            else
            {
                result.add(new StrategyNoTiaoCangData(R.drawable.strategy_chicang_nodata).setTipMsg("今日暂无调仓"));
            }

            //当前持仓
            result.add(new CommonTitleData("当前持仓").setCenterTitle(DoubleToPercentformat.getPercentFormat(zunXiangCaoPanDetailResultEntity.getData().getCurrentPositon(), 8, 2)));
            // Column header for the holdings: stock name left-aligned, price column centred, the
            // last two columns right-aligned, no divider.
            result.add(new ListTitle4Data("股票", "现价/成本价", "股数/仓位", "盈亏值/市值").setTitle1Gravity(Gravity.LEFT).setTitle2Gravity(Gravity.CENTER).setTitle3Gravity(Gravity.RIGHT).setTitle4Gravity(Gravity.RIGHT).setShowDivideLine(false));

            // Same null-or-empty rule as today's adjustments, with the 当前暂无持仓 placeholder.
            if (zunXiangCaoPanDetailResultEntity.getData().getStocks() != null && zunXiangCaoPanDetailResultEntity.getData().getStocks().size() > 0)
            {
                result.addAll(zunXiangCaoPanDetailResultEntity.getData().getStocks());
            }
            else
            {
                result.add(new StrategyNoTiaoCangData(R.drawable.strategy_chicang_nodata).setTipMsg("当前暂无持仓"));
            }

        }
        else
        {
            // Not-bought branch: the 过往交易 link moves to the 当前持仓 title and the stocks are not
            // listed. One TradesList row wraps the trades and current position instead, followed
            // by a service info row.
            result.add(new CommonTitleData("当前持仓").setMoreIconResID(R.drawable.right_arrow_appcolor).setVisiableOfMoreName(true).setMoreTextName("过往交易").setOnClickListener(gotoZXCPHistoryOnClickListener));
            //调仓
            TradesList tradesList = new TradesList(zunXiangCaoPanDetailResultEntity.getData().getTrades(), zunXiangCaoPanDetailResultEntity.getData().getCurrentPositon());
            result.add(tradesList);
            //提示服务
            result.add(new StrategyServiceInfo());
        }

        // The tip row closes the list in both branches.
        result.add(new StrategyTipData());

        // Data is read from the stored field; in both callers that is the same object as the
        // parameter.
        fireFetchZXCPDetailSuccess(result, mZunXiangCaoPanDetailResultEntity.getData());
    }

    /**
     * 获取收益历史纪录
     *
     * @param id
     * @param type
     */
    public void fetchHistoryProfit(final String id, final int type)
    {
        // Start is fired before the request; finish is fired after any reply or an error.
        fireFetchProfitHistoryStart();

        // The signed string here also includes the type as "id:type:timestamp"; for type 2 it
        // reads "id:2:timestamp".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000l);


        String beforMd5 = id + ":" + type + ":" + timestamp;
        NetworkEngine.get(VallenoCommonApiConstants.API_STRATEGYS_COMBINATION_PROFIT + "?_id=" + id + "&type=" + type + "&timestamp=" + timestamp + "&signature=" + VallenoEncryptHelper.getSignature(beforMd5) + SignInLogic.getInstance().getTokenKey()).execute(new StringCallback()
        {
            @Override
            public void onSuccess(String s, Call call, Response response)
            {
                //解析数据
                StrategyHistoryProfitResultEntity historyProfitResultEntity = ParseJackson.parseStringToObject(s, StrategyHistoryProfitResultEntity.class);

                // Only a code-200 reply with a non-empty series changes anything. An empty or
                // failed reply keeps the previous selection and series, and only the finish event
                // fires.
                if (historyProfitResultEntity != null && historyProfitResultEntity.getCode() == 200 && historyProfitResultEntity.getData() != null && historyProfitResultEntity.getData().size() > 0)
                {
                    // The selection moves to the requested type only once its data has arrived.
                    sSelectedPosition = type;

                    // The series is replaced, not appended to, then the full row list is rebuilt
                    // and fired again as a detail success.
                    mProfitDataList.clear();

                    mProfitDataList.addAll(historyProfitResultEntity.getData());

                    // The rebuild reads the stored detail result and listener, which only a
                    // successful detail fetch sets.
                    processData(mZunXiangCaoPanDetailResultEntity, id, mGotoZXCPHistoryOnClickListener);
                }

                fireFetchProfitHistoryFinish();

            }

            @Override
            public void onError(Call call, Response response, Exception e)
            {
                super.onError(call, response, e);
                fireFetchProfitHistoryFinish();
            }
        });


    }

    /**
     * Each fire method loops over the observers registered with BaseLogic and calls the matching
     * callback.
     */
    private void fireFetchZXCPDetailSuccess(List<Object> result, ZunXiangCaoPanDetailData data)
    {
        for (ZunXiangCaoPanDetailObserver observer : getObservers())
        {
            observer.onFetchZXCPDetailSuccess(result, data);
        }
    }

    private void fireFetchZXCPDetailFailed(String errorMsg)
    {
        for (ZunXiangCaoPanDetailObserver observer : getObservers())
        {
            observer.onFetchZXCPDetailFailed(errorMsg);
        }
    }

    private void fireFetchProfitHistoryStart()
    {
        for (ZunXiangCaoPanDetailObserver observer : getObservers())
        {
            observer.onFetchProfitHistoryStart();
        }
    }

    private void fireFetchProfitHistoryFinish()
    {
        for (ZunXiangCaoPanDetailObserver observer : getObservers())
        {
            observer.onFetchProfitHistoryFinish();
        }
    }
}
