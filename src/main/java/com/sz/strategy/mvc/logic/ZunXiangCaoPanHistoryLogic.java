/*
 * Pages through the trade-adjustment history of one strategy and gives observers a flat list of
 * adjustments plus a map of where each date group starts. Records from every page are kept in
 * mDataList, which is cleared only when pageNo is 1 or less, so pages must be requested in order
 * from there. Each successful reply rebuilds the flat list from all kept records, not just the new
 * page. It sends that list with the product and purchase fields of the latest reply.
 */
package com.sz.strategy.mvc.logic;

import android.text.TextUtils;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.sz.strategy.domain.ZunXiangCaoPanHistoryResultEntity;
import com.sz.strategy.domain.ZunXiangCaoPanTiaoCangData;
import com.sz.strategy.helper.VallenoEncryptHelper;
import com.sz.strategy.mvc.observer.ZunXiangCaoPanHistoryObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 尊享炒盘历史
 */

public class ZunXiangCaoPanHistoryLogic extends BaseLogic<ZunXiangCaoPanHistoryObserver>
{

    /**
     * Records of all pages loaded since the last first-page request; each holds a date and that
     * date's adjustment list.
     */
    private List<ZunXiangCaoPanHistoryResultEntity.DataBean.RecordsBean> mDataList = new ArrayList<>();

    public static ZunXiangCaoPanHistoryLogic getInstance()
    {
        return Singlton.getInstance(ZunXiangCaoPanHistoryLogic.class);
    }

    /**
     * 获取尊享炒盘历史记录
     *
     * @param id
     * @param date
     * @param pageNo
     * @param pageSize
     */
    public void fetchZunXiangCaoPanHistory(final String id, final String date, final int pageNo, final int pageSize)
    {

        // Page 0 or 1 starts over, and any higher page appends to what is kept. The list is
        // cleared before the request, so a failed first page also leaves it empty.
        if (pageNo <= 1)
        {
            mDataList.clear();
        }

        String timestamp = String.valueOf(System.currentTimeMillis() / 1000l);
        String beforMd5 = "";
        // When date is null or empty it is left out of the signed string, giving
        // "id:pageNo:pageSize:timestamp"; otherwise it is "id:date:pageNo:pageSize:timestamp". The
        // query carries a date parameter in both cases.
        if (TextUtils.isEmpty(date))
        {
            beforMd5 = id + ":" + pageNo + ":" + pageSize + ":" + timestamp;
        }
        else
        {
            beforMd5 = id + ":" + date + ":" + pageNo + ":" + pageSize + ":" + timestamp;
        }

        NetworkEngine.get(VallenoCommonApiConstants.API_STRATEGYS_OPERATE_HISTORY + "?_id=" + id + "&date=" + date + "&pageNo=" + pageNo + "&pageSize=" + pageSize + "&timestamp=" + timestamp + "&signature=" + VallenoEncryptHelper.getSignature(beforMd5) + SignInLogic.getInstance().getTokenKey()).execute(new StringCallback()
        {
            @Override
            public void onSuccess(String s, Call call, Response response)
            {
                //解析json信息
                ZunXiangCaoPanHistoryResultEntity resultEntity = ParseJackson.parseStringToObject(s, ZunXiangCaoPanHistoryResultEntity.class);

                // Any code other than 200, or an unparsable reply, reports 请求失败; records are
                // appended only under code 200.
                if (resultEntity != null && resultEntity.getCode() == 200)
                {
                    List<ZunXiangCaoPanTiaoCangData> mRealDataList = new ArrayList<>();
                    //列表位置 -> 日期
                    HashMap<Integer, String> keys = new HashMap<>();

                    //对数据进行处理
                    if (resultEntity.getData() != null)
                    {
                        if (resultEntity.getData().getRecords() != null)
                        {
                            mDataList.addAll(resultEntity.getData().getRecords());

                            // Flattens every kept record in order, and keys maps the flat index
                            // where a record's entries begin to its date. For records with 3, 2
                            // and 4 entries the keys are 0, 3 and 5.
                            for (int i = 0; i < mDataList.size(); i++)
                            {
                                //第一条
                                if (i == 0)
                                {
                                    keys.put(0, mDataList.get(i).getDate());
                                }
                                else
                                {
                                    //记录长度
                                    int position = 0;
                                    // The start index is recomputed as the sum of all earlier
                                    // records' sizes. A record with no entries shares its index
                                    // with the next record, whose date then replaces it in keys.
                                    for (int j = 0; j < i; j++)
                                    {
                                        position += mDataList.get(j).getTransposList().size();
                                    }
                                    keys.put(position, mDataList.get(i).getDate());
                                }

                                mRealDataList.addAll(mDataList.get(i).getTransposList());
                            }
                        }
                    }

                    // Emptiness is judged over all kept pages, so a later page with no records
                    // still reports success with the earlier entries; only an empty total reaches
                    // onNoData.
                    if (mRealDataList.size() > 0)
                    {
                        // getData() is non-null here, because entries are only collected when it
                        // was.
                        fireFetchZunXiangCaoPanHistorySuccess(resultEntity.getData().getBuyCycles(), resultEntity.getData().getProductId(), resultEntity.getData().getProductType(), resultEntity.getData().getName(), mRealDataList, keys, resultEntity.getData().isHasNext(), resultEntity.getData().isIsBuy(), resultEntity.getData().getCanRenew(), resultEntity.getData().getPrice(), resultEntity.getData().getDays());
                    }
                    else
                    {
                        fireNoData();
                    }
                }
                else
                {
                    fireFetchZunXiangCaoPanHistoryFailed("请求失败");
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e)
            {
                super.onError(call, response, e);

                fireFetchZunXiangCaoPanHistoryFailed("请求失败");
            }
        });


    }


    private void fireFetchZunXiangCaoPanHistorySuccess(List<ZunXiangCaoPanHistoryResultEntity.DataBean.BuyCyclesBean> buyCycles, String productId, int productType, String productName, List<ZunXiangCaoPanTiaoCangData> result, HashMap<Integer, String> keys, boolean hasNext, boolean isBuy, int canRenew, String price, int days)
    {
        for (ZunXiangCaoPanHistoryObserver observer : getObservers())
        {
            observer.onFetchZunXiangCaoPanHistorySuccess(buyCycles, productId, productType, productName, result, keys, hasNext, isBuy, canRenew, price, days);
        }
    }

    private void fireFetchZunXiangCaoPanHistoryFailed(String errorMsg)
    {
        for (ZunXiangCaoPanHistoryObserver observer : getObservers())
        {
            observer.onFetchZunXiangCaoPanHistoryFailed(errorMsg);
        }
    }

    private void fireNoData()
    {
        for (ZunXiangCaoPanHistoryObserver observer : getObservers())
        {
            observer.onNoData();
        }
    }


}
