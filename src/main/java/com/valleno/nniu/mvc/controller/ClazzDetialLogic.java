/*
 * Fetches a course's lesson data over HTTP and reports each outcome to registered
 * ClazzDetialObserver instances. getClazzList loads the course detail list and then starts two
 * fresh chapter-list loads, one for type 1 and one for type 2. Their paging state lives in shared
 * public fields: sysPage, sysClazzHasMore and sysClazzMoreList for type 1, and the matching real*
 * fields for type 2. getChaptorClazzList either replaces a list on a fresh load or appends to it
 * on load-more, then tells observers only the type and the mode, so observers read the public list
 * fields afterwards. Every request appends the cached access token as a query parameter, and
 * observers are notified inside the network callback with no thread switch.
 */
package com.valleno.nniu.mvc.controller;

import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.BackTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.clazz.ClazzChaptorEntity;
import com.valleno.domain.dto.clazz.ClazzChaptorListResultEntity;
import com.valleno.domain.dto.clazz.ClazzChaptorResultEntity;
import com.valleno.domain.dto.clazz.ClazzDetailListResultEntity;
import com.valleno.nniu.mvc.observer.ClazzDetialObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 课堂相关逻辑
 */
public class ClazzDetialLogic extends BaseLogic<ClazzDetialObserver> {
    /**
     * 用于NetWorkEngine 请求时每页 条目数
     */
    int pageSize = 10;
    /**
     * 真实课堂 加载更多后 是否还有更多数据
     */
    public boolean realClazzHasMore = true;
    /**
     * 系统课堂 加载更多后 是否还有更多数据
     */
    public boolean sysClazzHasMore = true;
    /**
     * 真实课堂 页码数 第几页
     */
    public int realPage = 1;
    /**
     * 系统课堂 页码数 第几页
     */
    public int sysPage = 1;

    /**
     * 真实课堂 的加载更多数据list
     */
    public List<ClazzChaptorEntity> realClazzMoreList = new ArrayList<>();
    /**
     * 系统课堂 的加载更多数据list
     */
    public List<ClazzChaptorEntity> sysClazzMoreList = new ArrayList<>();

    /**
     * 获得课堂对象
     */
    public static ClazzDetialLogic getInstance() {
        // Delegates to Singlton.getInstance with this class; the paging fields below belong to
        // whatever instance it returns.
        return Singlton.getInstance(ClazzDetialLogic.class);
    }

    /**
     * 获得课堂 的课程list
     *
     * @param mCoursesId 课堂 id
     */
    public void getClazzList(final String mCoursesId) {
        // Logs the request URL without the access token part.
        Logging.d("clazzDetailTag", VallenoCommonApiConstants.API_CLAZZ_DETAIL_LIST + mCoursesId);
        // The course id is appended directly to the detail-list endpoint, and the cached token
        // follows as the only query parameter; this request is issued before the two chapter loads
        // below are started.
        NetworkEngine.get(VallenoCommonApiConstants.API_CLAZZ_DETAIL_LIST + mCoursesId + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache()).execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        // An empty body or a null response ends the callback with no notification,
                        // so observers hear nothing in that case.
                        if (!TextUtils.isEmpty(result) && null != response) {
                            ClazzDetailListResultEntity clazzDetailListResultEntity = ParseJackson.parseStringToObject(result, ClazzDetailListResultEntity.class);
                            // The 200 branch and the other branch both call
                            // fireClazzGetListSuccess, so observers receive the parsed entity
                            // either way and have to inspect its code themselves.
                            if (clazzDetailListResultEntity.getCode() == 200) {//成功
                                fireClazzGetListSuccess(clazzDetailListResultEntity);
                            } else {//返回数据 异常
                                fireClazzGetListSuccess(clazzDetailListResultEntity);
                            }

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Transport errors reach observers as a fixed network-interrupted message,
                        // not as the exception.
                        fireClazzGetListFailed("网络中断，请检查重连");
                    }
                }
        );

        // Both chapter types are started as fresh loads (getMore false) from separate BackTasks,
        // so each resets its own page to 1, and the two responses can arrive in either order
        // relative to each other and to the detail list.
        new BackTask(true) {
            @Override
            public void onBack() {
                getChaptorClazzList(mCoursesId, 1, false);
            }
        };
        new BackTask(true) {
            @Override
            public void onBack() {
                getChaptorClazzList(mCoursesId, 2, false);
            }
        };


    }


    /**
     * 获得课程底下的 章节list
     *
     * @param mCouresId 课堂 id
     * @param assort    课堂 分类 1 系统 2 真实
     */
    public void getChaptorClazzList(String mCouresId, int assort, final Boolean getMore) {
        // Only assort 1 and assort 2 build a URL; any other value keeps this empty string.
        String url = "";
        if (assort == 1) {
            // A fresh load restarts paging: with sysPage at 4, getMore false sets it back to 1, so
            // page 1 is requested.
            if (!getMore) {
                sysPage = 1;
            }
            // The type, pageSize (10) and current page go into the query; the page counter
            // advances only after a 200 response, so a failed load-more asks for the same page the
            // next time.
            url = VallenoCommonApiConstants.API_CLAZZ_CHAPTER_LIST + mCouresId + "/lesson/list?type=" + assort + "&limit=" + pageSize + "&page=" + sysPage + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        } else if (assort == 2) {
            if (!getMore) {
                realPage = 1;
            }
            url = VallenoCommonApiConstants.API_CLAZZ_CHAPTER_LIST + mCouresId + "/lesson/list?type=" + assort + "&limit=" + pageSize + "&page=" + realPage + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
        }

        NetworkEngine.get(url).execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (!TextUtils.isEmpty(result) && null != response) {
                            ClazzChaptorListResultEntity clazzDetailListResultEntity = ParseJackson.parseStringToObject(result, ClazzChaptorListResultEntity.class);
                            // A non-200 code skips every list and page update and goes to the
                            // failure path below.
                            if (clazzDetailListResultEntity.getCode() == 200) {//成功


                                // Load-more adds the new page to the list that is already there
                                // instead of replacing it.
                                if (getMore) {
                                    if (assort == 1) {
                                        // A full page (size >= pageSize) keeps hasMore true, and
                                        // it is appended whole. Example: 10
                                        // items arrive, 10 are appended, and the page number
                                        // advances.
                                        if (clazzDetailListResultEntity.getData().size() >= pageSize) {
                                            sysPage++;
                                            sysClazzMoreList.addAll(clazzDetailListResultEntity.getData());
                                            sysClazzHasMore = true;
                                        } else {
                                            // A short page still advances the page and is
                                            // appended, but it clears the flag: when 7 items
                                            // arrive with pageSize 10, 7 are added, the page goes
                                            // from 3 to 4 and sysClazzHasMore becomes false.
                                            sysPage++;
                                            sysClazzMoreList.addAll(clazzDetailListResultEntity.getData());
                                            sysClazzHasMore = false;
                                        }
                                    } else {
                                        // Any assort other than 1 lands in this type-2 branch,
                                        // which follows the type-1 rule with realPage,
                                        // realClazzMoreList and realClazzHasMore.
                                        if (clazzDetailListResultEntity.getData().size() >= pageSize) {
                                            realPage++;
                                            realClazzMoreList.addAll(clazzDetailListResultEntity.getData());
                                            realClazzHasMore = true;
                                        } else {
                                            realPage++;
                                            realClazzMoreList.addAll(clazzDetailListResultEntity.getData());
                                            realClazzHasMore = false;
                                        }
                                    }


                                } else {


                                    // A fresh load takes the server list object as it is, with no
                                    // trimming, and moves the page to 2 so the next load-more asks
                                    // for page 2. The hasMore flag of that list is set back to true.
                                    if (assort == 1) {
                                        sysPage++;
                                        // A later load-more appends into this same list object
                                        // that came back in the response.
                                        sysClazzMoreList = clazzDetailListResultEntity.getData();
                                        sysClazzHasMore = true;

                                    } else if (assort == 2) {
                                        // Type 2 follows the same reset, so realPage moves from 1
                                        // to 2 after the first page; an assort outside 1 and 2
                                        // changes nothing here but still reaches the success
                                        // notification.
                                        realPage++;
                                        realClazzMoreList = clazzDetailListResultEntity.getData();
                                        realClazzHasMore = true;

                                    }
                                }


                                // Observers get only the type and whether this was a load-more;
                                // they then read sysClazzMoreList or realClazzMoreList and the
                                // matching hasMore flag from this instance.
                                fireClazzChaptorGetListSuccess(assort, getMore);
                            } else {//后台返回错误
                                // LocalesStatus turns the server code into a message before it is
                                // passed on, unlike the fixed text used for transport errors.
                                fireClazzChaptorGetListFailed(LocalesStatus.getInstance().getStatusValue(clazzDetailListResultEntity.getCode()));
                            }

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fireClazzChaptorGetListFailed("网络中断，请检查重连");
                    }
                }
        );

    }


    /**
     * 获得课程底下的 单个课程详情
     *
     * @param isPlayingEntity 课程实体
     */
    public void getChaptorClazzDetail(ClazzChaptorEntity isPlayingEntity) {

        // isPlayingEntity must not be null, because its id is read here. Both onSuccess and
        // onError are overridden for this request.
        NetworkEngine.get(VallenoCommonApiConstants.API_CLAZZ_CHAPTER_SIGNLE + isPlayingEntity.get_id() + "?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache()).execute(
                new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        if (!TextUtils.isEmpty(result) && null != response) {
                            ClazzChaptorResultEntity clazzChaptorResultEntity = ParseJackson.parseStringToObject(result, ClazzChaptorResultEntity.class);
                            // Success hands over the whole result entity, and a non-200 code is
                            // mapped to a message through LocalesStatus; an empty body or a null
                            // response notifies nobody.
                            if (clazzChaptorResultEntity.getCode() == 200) {//成功
                                fireSingleClazzSuccess(clazzChaptorResultEntity);
                            } else {//后台返回错误
                                fireSingleClazzFailed(LocalesStatus.getInstance().getStatusValue(clazzChaptorResultEntity.getCode()));
                            }

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fireSingleClazzFailed("网络中断，请检查重连");
                    }
                }
        );

    }


    /**
     * 通知 观察者 单个课程获取 失败
     *
     * @param statusValue 失败信息
     */
    private void fireSingleClazzFailed(String statusValue) {
        // Each fire method loops over getObservers and calls one observer method, on whatever
        // thread the network callback ran on.
        for (ClazzDetialObserver observer : getObservers()) {
            //回调把 结果传递进去
            observer.onGetSingleClazzFailed(statusValue);
        }
    }

    /**
     * 通知 观察者 单个课程获取 成功 传递进去
     *
     * @param clazzChaptorResultEntity 课程详情
     */
    private void fireSingleClazzSuccess(ClazzChaptorResultEntity clazzChaptorResultEntity) {
        for (ClazzDetialObserver observer : getObservers()) {
            //回调把 结果传递进去
            observer.onGetSingleClazzSuccess(clazzChaptorResultEntity);
        }

    }

    /**
     * 课堂 课程 title 章节列表数据获取成功
     *
     * @param morely 判断是否为 是否加载更多
     */
    private void fireClazzChaptorGetListSuccess(int assort, boolean morely) {
        for (ClazzDetialObserver observer : getObservers()) {
            //回调把 结果传递进去
            observer.onGetClazzChaptorSuccess(assort, morely);
        }
    }

    /**
     * 课堂 课程 章节列表数据获取失败
     */
    private void fireClazzChaptorGetListFailed(String failedStr) {
        for (ClazzDetialObserver observer : getObservers()) {
            //回调把 结果传递进去
            observer.onGetClazzChaptorFailed(failedStr);
        }
    }


    /**
     * 课堂 标题列表数据获取成功
     */
    private void fireClazzGetListSuccess(ClazzDetailListResultEntity clazzDetailListResultEntity) {
        for (ClazzDetialObserver observer : getObservers()) {
            //回调把 结果传递进去
            observer.onGetClazzListSuccess(clazzDetailListResultEntity);
        }
    }

    /**
     * 课堂 标题列表数据获取失败
     */
    private void fireClazzGetListFailed(String failedStr) {
        // Within this class it is called only for transport errors of the detail-list request,
        // because a non-200 code goes to the success path.
        for (ClazzDetialObserver observer : getObservers()) {
            //回调把 结果传递进去
            observer.onGetClazzFailed(failedStr);
        }
    }


}
