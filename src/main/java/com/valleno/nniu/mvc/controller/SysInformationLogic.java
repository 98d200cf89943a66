/*
 * Loads paged notification lists for the current user and reports results to observers through
 * ForeTask. The public type field picks the list endpoint and which notification type gets
 * cleared. getNewInformationData fetches the first page and writes its first item into the local
 * IM session. getMoreInformationData sends latest_stamp for later pages and leaves the database
 * alone. Each response passes through getDataProcess and isDataEmpty, and either of these may
 * notify observers of failure itself. type must be set before either fetch, since both getUrlHost
 * and upDataDB read it.
 */
package com.valleno.nniu.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.banner.BannerData;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dbhelp.PushDBHelper;
import com.valleno.domain.dto.ImageSwitcherResultEntity;
import com.valleno.domain.dto.chat.ImSession;
import com.valleno.nniu.mvc.observer.SysInformationObserver;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SysInformationLogic extends BaseLogic<SysInformationObserver> {
    public static SysInformationLogic getInstance() {
        return Singlton.getInstance(SysInformationLogic.class);
    }

    /**
     * A value of 98 selects the info push list and clears notify type 1. Any other value selects
     * the system list and clears type 2. The value is also the session key in upDataDB.
     */
    public int type;

    private static String TAG = "Mytag";
    //对应接口参数
    private int limits = 20; //每页条数
    /**
     * Reset to 1 on refresh and raised by one after each successful response.
     */
    private int currentPage = 1;//当前页数

    private String urlHost="";//地址主体
    private String url = "";

    /**
     * getMoreInformationData passes this field to observers; getNewInformationData passes a
     * literal true instead.
     */
    private boolean isPullToRefresh;//请求是否是刷新
    /**
     * Shared by both requests, so each response overwrites the entity from the previous one.
     */
    private ImageSwitcherResultEntity resultEntity;   //数据实体

    /****************************\
     *                          *
     *        对外暴露的方法      *
     *                          *
     \****************************/

    //这个方法被持有它的观察者调用，获取系统消息
    public void getNewInformationData() {

        isPullToRefresh = true;//标记这个操作是刷新
        currentPage =1 ;
        urlHost = getUrlHost();
        // An empty latest_stamp asks for the newest page. The token comes from SignInLogic's
        // cache.
        url = urlHost + "?limit="+limits+"&latest_stamp=&"+"access_token="+SignInLogic.getInstance().getAccessTokenFromCache();
        Logging.i(TAG,"请求url:"+url);
        NetworkEngine.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                currentPage++; //页数增加1
                resultEntity = getDataProcess(s);
                //数据的初步判断
                if (!isDataEmpty(resultEntity)) {
                    //进行请求数据结果的回调通知
                    List<BannerData> dataList = resultEntity.getData();
                    // A code-200 reply with an empty list is reported as a failure, which also
                    // keeps upDataDB from reading index 0 of an empty list.
                    if (dataList.size() == 0) {
                        fireNewInformationFailed("没有数据");
                        return;
                    }
                  //以上为判断dataList数据是否符合需求

                    boolean hasMore = true;  //控制是否显示脚注视图 true 为显示
                    // hasMore is true when a full page of limits (20) items comes back. A shorter
                    // page reports no more.
                    if (dataList.size()<limits){  //数据不足一页，表明数据已加载完毕
                        hasMore = false;
                    }
                    //更新数据库信息
                    upDataDB(dataList);
                    // Observers are notified only after the session row has been updated.
                    fireNewInformationSuccess(resultEntity.getData(),true,hasMore);
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireNewInformationFailed(e.getClass().getName());
            }
        });
    }

    //这个方法被持有它的观察者调用，获取系统消息
    public void getMoreInformationData(String latest_stamp) {
        isPullToRefresh = false;//标记这个操作是上拉加载更多
        urlHost = getUrlHost();
        // latest_stamp is concatenated into the query as given, without any encoding.
        url = urlHost + "?limit="+limits+"&latest_stamp="+latest_stamp+"&"+"access_token="+SignInLogic.getInstance().getAccessTokenFromCache();
        Logging.i(TAG,"请求url:"+url);
        NetworkEngine.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                currentPage++; //页数增加1
                resultEntity = getDataProcess(s);
                //数据的初步判断
                if (!isDataEmpty(resultEntity)) {
                    //进行请求数据结果的回调通知
                    List<BannerData> dataList = resultEntity.getData();
                    if (dataList.size() == 0) {
                        fireNewInformationFailed("没有数据");
                        return;
                    }
                    boolean hasMore = true;  //控制是否显示脚注视图 true 为显示
                    if (dataList.size()<limits){  //数据不足一页，表明数据已加载完毕
                        hasMore = false;
                    }
                    fireNewInformationSuccess(resultEntity.getData(),isPullToRefresh,hasMore);

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                fireNewInformationFailed(e.getClass().getName());
            }
        });
    }

    private  void upDataDB(List<BannerData> dataList){

        // The session is looked up by user id and type. It is filled from the first item of the
        // page, its unread count is reset to 0, and it is written back under the same keys.
        ImSession session = PushDBHelper.getInstance().getImSession(SignInLogic.getInstance().getUserInfo().get_id(), type);

        // Type 98 shows the item title as the last message; other types show its intro.
        if(type == 98){
            session.setLast_message(dataList.get(0).getTitle());
        }else{
            session.setLast_message(dataList.get(0).getIntro());
        }
        session.setLast_doing_time(dataList.get(0).getCreate_time());

        session.setUnread(0);

        PushDBHelper.getInstance().upDataImSession(SignInLogic.getInstance().getUserInfo().get_id(), type, session);
    }

    private String getUrlHost() {
        String url ;

        // The PUT that clears notifications is sent each time a URL is built, including on
        // load-more. Its response is ignored.
        if (type == 98) {
            url = VallenoCommonApiConstants.API_INFO_PUSH_LIST_210;
            //清空对应类型的消息
            NetworkEngine.put(VallenoCommonApiConstants.API_NOTIFY_CLEAR + "?type=1&access_token=" +SignInLogic.getInstance().getAccessTokenFromCache())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                        }
                    });
        } else {
            url = VallenoCommonApiConstants.API_SYSTEM_PUSH_LIST_210;
            NetworkEngine.put(VallenoCommonApiConstants.API_NOTIFY_CLEAR + "?type=2&access_token=" +SignInLogic.getInstance().getAccessTokenFromCache())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                        }
                    });
        }

        return url;
    }


    /****************************\
     *                          *
     *        对内的一系列回调    *
     *                          *
     \****************************/

    //数据初步处理
    private ImageSwitcherResultEntity getDataProcess(String s){
        ImageSwitcherResultEntity temporaryEntity = null;//数据的过度使用

        Logging.i(TAG,"数据："+s);
        // A null or empty body returns null. With a parse error, observers get "json数据解析异常" here
        // and then "没有数据" from isDataEmpty.
        if (s != null && !TextUtils.equals("",s)) {
            try {
                temporaryEntity = ParseJackson.parseStringToObject(s, ImageSwitcherResultEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
                fireNewInformationFailed("json数据解析异常");
            }

        }

        return temporaryEntity;
    }
    //检查数据
    private boolean isDataEmpty(ImageSwitcherResultEntity resultEntity){
        boolean isEmpty = true;
        if (resultEntity != null) {//判断数据实体是否为空
            // Only code 200 counts as data. Any other code sends the server's message to
            // observers.
            if (resultEntity.getCode() == 200) {
                isEmpty = false;

            } else {
                isEmpty = true;
                fireNewInformationFailed(resultEntity.getMessage());
            }

        } else {//数据接口没有返回任何数据
            Logging.i(TAG, "接口没有返回任何数据！！！");
            isEmpty = true;
            fireNewInformationFailed("没有数据");
        }
        return isEmpty;
    }

    //最新咨询成功
    public void fireNewInformationSuccess(final List<BannerData> dataList, final boolean isPullToRefresh,final boolean hasMore) {
        // The parameters are final so the anonymous ForeTask can capture them. Observers are
        // notified inside onFore.
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (SysInformationObserver item : getObservers()) {
                    item.onFetchNewInformationSuccess(dataList, isPullToRefresh,hasMore);
                }

            }
        };
    }

    //最新咨询失败
    public void fireNewInformationFailed(final String errorMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (SysInformationObserver item : getObservers()) {
                    item.onFetchNewInformationFiled(errorMsg);
                }
            }
        };
    }

}
