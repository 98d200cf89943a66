/*
 * Fetches one page of the 尊享炒盘 list with a signed GET and passes the parsed page to observers, or
 * a 获取失败 message on failure. Nothing is cached between calls, so each page is delivered on its own
 * and merging pages is left to observers.
 */
package com.sz.strategy.mvc.logic;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.sz.strategy.domain.ZunXiangCaoPanListResultEntity;
import com.sz.strategy.helper.VallenoEncryptHelper;
import com.sz.strategy.mvc.observer.ZunXiangCaoPanListObserver;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 尊享炒盘首页
 */

public class ZunXiangCaoPanListLogic extends BaseLogic<ZunXiangCaoPanListObserver>
{


    public static ZunXiangCaoPanListLogic getInstance()
    {
        return Singlton.getInstance(ZunXiangCaoPanListLogic.class);
    }

    /**
     * 获取尊享炒盘列表
     *
     * @param pageNo
     * @param pageSize
     */
    public void fetchZunXiangCaoPanList(final int pageNo, final int pageSize)
    {

        String timestamp = String.valueOf(System.currentTimeMillis() / 1000l);
        // The signed string is "pageNo:pageSize:timestamp", with the timestamp in seconds; the
        // query sends the page number under the name "page", not "pageNo".
        String beforMd5 = pageNo + ":" + pageSize + ":" + timestamp;

        NetworkEngine.get(VallenoCommonApiConstants.API_STRATEGYS_OPERATE_LIST + "?page=" + pageNo + "&pageSize=" + pageSize + "&timestamp=" + timestamp + "&signature=" + VallenoEncryptHelper.getSignature(beforMd5)+SignInLogic.getInstance().getTokenKey()).execute(new StringCallback()
        {
            @Override
            public void onSuccess(String s, Call call, Response response)
            {
                //解析数据
                ZunXiangCaoPanListResultEntity resultEntity = ParseJackson.parseStringToObject(s, ZunXiangCaoPanListResultEntity.class);

                // Success needs code 200, a data object and a non-null operate list; an empty list
                // still counts as success.
                if (resultEntity != null && resultEntity.getCode() == 200 && resultEntity.getData() != null && resultEntity.getData().getOperateList() != null)
                {
                    fireFetchZXCPSuccess(resultEntity.getData());
                }
                else
                {
                    fireFetchZXCPFailed("获取失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e)
            {
                // Transport errors and bad replies give observers the same 获取失败 message.
                super.onError(call, response, e);

                fireFetchZXCPFailed("获取失败");
            }
        });


    }


    /**
     * Observers receive the whole data object, not just the operate list.
     */
    private void fireFetchZXCPSuccess(ZunXiangCaoPanListResultEntity.ZunXiangCaoPanList entity)
    {
        for (ZunXiangCaoPanListObserver observer : getObservers())
        {
            observer.onFetchZXCPSuccess(entity);
        }
    }

    private void fireFetchZXCPFailed(String errorMsg)
    {
        for (ZunXiangCaoPanListObserver observer : getObservers())
        {
            observer.onFetchZXCPFailed(errorMsg);
        }
    }


}
