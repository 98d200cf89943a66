/*
 * Loads a page of attachment items for one research report and delivers the items, plus an
 * appended provider entry, to the registered observers. Paging uses a latest_stamp cursor rather
 * than a page number. fetchResearchReportAffixListData builds the URL, the StringCallback sorts
 * the reply by its code, and the fire methods pass the result on through a ForeTask. No paging
 * state is held here: the caller supplies latest_stamp on every call.
 */
package com.valleno.nniu.mvc.controller;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.ProductContentProviderEntity;
import com.valleno.domain.dto.researchreport.ResearchReportContentResultEntity;
import com.valleno.nniu.mvc.observer.ResearchReportContentObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Desc：研究报告具体内容业务处理类
 */

public class ResearchReportContentLogic extends BaseLogic<ResearchReportContentObserver> {

    private int pageSize = 20;

    public static ResearchReportContentLogic getInstance(){
        return Singlton.getInstance(ResearchReportContentLogic.class);
    }

    public void fetchResearchReportAffixListData(String report_id,final boolean isPullToRefresh,String latest_stamp){
        // The token is read through getTokenEntity() rather than the cache getter the other
        // controllers use. latest_stamp is inserted exactly as given, and limit is pageSize.
        String requestUrl = VallenoCommonApiConstants.API_RESEARCH_REPORT_INFO + report_id + "/affix/list?limit="+pageSize + "&latest_stamp=" + latest_stamp  + "&access_token="+ SignInLogic.getInstance().getTokenEntity().getAccess_token();
        NetworkEngine.get(requestUrl).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                ResearchReportContentResultEntity listEntity = ParseJackson.parseStringToObject(s, ResearchReportContentResultEntity.class);
                    if (listEntity.getCode() == 200){
                    boolean hasMore = true;
                    // A 200 reply with zero items is reported as a failure with the no-data
                    // message, not as an empty success.
                    if (listEntity.getData().size()==0){
                        fireResearchReportContentDatafailed("没有数据");
                    }else{
                        // With pageSize 20, 20 items give hasMore true and 13 give false. The
                        // count is taken before the provider entry is added, so that entry never
                        // affects hasMore.
                        if (listEntity.getData().size()<pageSize){
                            hasMore = false;
                        }
                        //将接口返回数据集合添加到List<IRecyclerData>,用于列表数据展示
                        List<IRecyclerData> list = new ArrayList<>();
                        list.addAll(listEntity.getData());

                        //将研究报告提供者信息添加到List<IRecyclerData>
                        ProductContentProviderEntity providerEntity = new ProductContentProviderEntity("示例机构","ZX0013");
                        list.add(providerEntity);

                        fireResearchReportContentDataSuccess(list,isPullToRefresh,hasMore);

                    }

                }else if (listEntity.getCode() == 42906){
                        fireResearchReportContentDatafailed("您尚未购买本产品");
                } else{
                    fireResearchReportContentDatafailed("请求失败，请稍后再试");
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Transport failures report the exception's class name instead of a fixed message.
                fireResearchReportContentDatafailed(e.getClass().getName());
            }
        });

    }

    /**
     * isPullToRefresh and hasMore are passed through unchanged, so observers decide for themselves
     * how to merge the page.
     */
    private void fireResearchReportContentDataSuccess(final List<IRecyclerData> dataList, final boolean isPullToRefresh, final boolean hasMore) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ResearchReportContentObserver observer : getObservers()) {
                    observer.onGetResearchReportContentSuccess(dataList, isPullToRefresh, hasMore);
                }


            }
        };
    }



    private void fireResearchReportContentDatafailed(final String errorMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (ResearchReportContentObserver observer : getObservers()) {
                    observer.onGetResearchReportContentFailed(errorMsg);
                }
            }
        };
    }
}
