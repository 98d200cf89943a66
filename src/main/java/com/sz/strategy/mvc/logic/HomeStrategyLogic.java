/*
 * Fetches the strategy home page and turns it into an ordered list of row objects for observers.
 * fetchHomeStrategy signs a seconds timestamp and appends the sign-in token key after the
 * signature. On a code-200 response with data, it passes processHomeStrategyData's rows to each
 * observer. Otherwise failure carries either the server's message or, on a network error, a fixed
 * text. processHomeStrategyData uses the Activity only inside click listeners, which open the
 * matching list screens.
 */
package com.sz.strategy.mvc.logic;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;

import com.eldevio.uibox.domain.ViewData;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.common.nniu.domain.SpaceData;
import com.sz.strategy.R;
import com.sz.strategy.domain.BigTypeData;
import com.sz.strategy.domain.GoldstockListList;
import com.sz.strategy.domain.HomeStrategyData;
import com.sz.strategy.domain.HomeStrategyResultEntity;
import com.sz.strategy.domain.StrategyAdData;
import com.sz.strategy.helper.VallenoEncryptHelper;
import com.sz.strategy.mvc.observer.HomeStrategyObserver;
import com.sz.strategy.ui.activity.LiangHuaJinGuActivity;
import com.sz.strategy.ui.activity.ZhiXuanZuHeListActivity;
import com.sz.strategy.ui.activity.ZunXiangCaoPanListActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class HomeStrategyLogic extends BaseLogic<HomeStrategyObserver> {
    public static HomeStrategyLogic getInstance() {
        return Singlton.getInstance(HomeStrategyLogic.class);
    }

    public void fetchHomeStrategy(final Activity activity) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // getTokenKey() is appended straight after the signature value, and no separator is added
        // here. Whatever it returns, including any leading '&' of its own, therefore shapes the
        // rest of the query.
        NetworkEngine.get(VallenoCommonApiConstants.API_HOME_STRATEGY + "?timestamp=" + timestamp + "&signature=" + VallenoEncryptHelper.getSignature(timestamp) + SignInLogic.getInstance().getTokenKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        HomeStrategyResultEntity resultEntity = ParseJackson.parseStringToObject(s, HomeStrategyResultEntity.class);
                        final HomeStrategyData resultData = resultEntity.getData();
                        // Only code 200 with a data block counts as success. Any other code
                        // forwards the server's own message text to observers.
                        if (resultEntity.getCode() == 200 && resultData != null) {

                            // The Activity is passed down so that the section header listeners can
                            // start screens from it.
                            List<Object> dataList = processHomeStrategyData(resultData, activity);
                            fireFetchHomeStrategySuccess(dataList);
                        } else {
                            fireFetchHomeStrategyFailed(resultEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fireFetchHomeStrategyFailed("请求出错");
                    }
                });
    }

    @NonNull
    private List<Object> processHomeStrategyData(HomeStrategyData resultData, final Activity activity) {
        List<Object> dataList = new ArrayList<>();

        // 大类别
        dataList.add(new BigTypeData());

        // Together with the BigTypeData row just above, this ViewData row always takes positions 0
        // and 1, whatever the server returned.
        dataList.add(new ViewData());

        // 智选组合
        if (resultData.getCombinations() != null && resultData.getCombinations().size() > 0) {
            // Each section header carries an arrow icon and a listener that starts the full list
            // screen. The listener holds the Activity, so the Activity stays referenced for as
            // long as these rows live.
            dataList.add(new CommonTitleData("智选组合").setMoreIconResID(R.drawable.gray_right_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.startActivity(activity, ZhiXuanZuHeListActivity.class);
                }
            }));
            // Each combination item becomes one row, right after its header.
            dataList.addAll(resultData.getCombinations());
        }

        // 尊享操盘
        if (resultData.getOperateList() != null && resultData.getOperateList().size() > 0) {
            // This header's click logs LHCL_ZXCPGD_Click before opening
            // ZunXiangCaoPanListActivity. The combinations header opens its screen without
            // logging.
            dataList.add(new CommonTitleData("量化策略").setMoreIconResID(R.drawable.gray_right_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.LHCL_ZXCPGD_Click, null, false);
                    UIHelper.startActivity(activity, ZunXiangCaoPanListActivity.class);

                }
            }));
            dataList.addAll(resultData.getOperateList());
            // The 15-high white spacer follows the operate items only when this section exists.
            dataList.add(new SpaceData().setHeight(15).setColor(Color.WHITE));
        }

        // The ad row is always present, between the operate and gold-stock sections, even when
        // both of them are empty.
        dataList.add(new StrategyAdData());

        // 量化金股
        if (resultData.getGoldstockList() != null && resultData.getGoldstockList().size() > 0) {
            // Logs LHCL_LHJGGD_Click first, then opens LiangHuaJinGuActivity.
            dataList.add(new CommonTitleData("量化金股").setMoreIconResID(R.drawable.gray_right_arrow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.LHCL_LHJGGD_Click, null, false);
                    UIHelper.startActivity(activity, LiangHuaJinGuActivity.class);

                }
            }));
            // Unlike the other sections, all gold-stock items go into one GoldstockListList
            // wrapper, so together they take a single row.
            GoldstockListList goldstockListList = new GoldstockListList();
            goldstockListList.setGoldstockLists(resultData.getGoldstockList());
            dataList.add(goldstockListList);
        }

        // A 22-high white spacer always closes the list. Example: with only two combinations
        // returned, the rows are BigTypeData, ViewData, header, two combinations, StrategyAdData
        // and spacer, seven in all.
        dataList.add(new SpaceData().setHeight(22).setColor(Color.WHITE));
        return dataList;
    }

    /**
     * Each observer present when the response arrives gets the same row list.
     */
    private void fireFetchHomeStrategySuccess(List<Object> result) {
        for (HomeStrategyObserver observer : getObservers()) {
            observer.onFetchHomeStrategySuccess(result);
        }
    }

    private void fireFetchHomeStrategyFailed(String errorMsg) {
        for (HomeStrategyObserver observer : getObservers()) {
            observer.onFetchHomeStrategyFailed(errorMsg);
        }
    }
}
