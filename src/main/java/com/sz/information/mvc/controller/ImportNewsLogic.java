/*
 * Keeps the 重要资讯 list and an optional banner block, merges them into one list of Objects, and
 * pushes that list to ImportNewsObserver instances. fetchDataFromServer replaces the held list.
 * fetchLoadDataFromServer appends the next page, keyed by the last held row's id. setBannerData
 * stores the banner reply. Each of these ends in notifyDataSetChanged, which rebuilds the merged
 * list from both fields, so the banner and the rows can arrive in either order. Observers are
 * called directly in the calling or callback thread, with no ForeTask.
 */
package com.sz.information.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.banner.BannersBean;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dto.FHData;
import com.valleno.domain.dto.ImageSwitcherResultEntity;
import com.sz.information.domain.FinanceHeadlinesResultEntity;
import com.sz.information.mvc.observer.ImportNewsObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Description: 重要资讯
 */
public class ImportNewsLogic extends BaseLogic<ImportNewsObserver> {

    //Bean
    private List<FHData> list;
    /**
     * The last banner reply given to setBannerData. It appears only once list has rows.
     */
    private ImageSwitcherResultEntity mBannerData;

    /**
     * Shared instance from Singlton. list and mBannerData stay on it between calls.
     */
    public static ImportNewsLogic getInstance() {
        return Singlton.getInstance(ImportNewsLogic.class);
    }

    /**
     * 获取重要资讯信息
     *
     * @param limit        页面数据限制条数
     * @param latest_stamp 下一页开始接的时间戳
     */
    public void fetchDataFromServer(int limit, String latest_stamp) {

        // latest_stamp is concatenated as given, and a null argument is written as the text
        // "null".
        String url = VallenoCommonApiConstants.API_CMS_FINACE_LIST + "?limit=" + limit + "&latest_stamp=" + latest_stamp;

        NetworkEngine.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        FinanceHeadlinesResultEntity resultEntity = ParseJackson.parseStringToObject(s, FinanceHeadlinesResultEntity.class);
                        if (resultEntity == null) {
                            fireFetchHomeFailed("数据解析失败");
                            return;
                        }
                        // The new page replaces whatever was held. If the reply's data is null or
                        // empty, list ends up without rows and notifyDataSetChanged notifies no
                        // observer.
                        list = resultEntity.getData();
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fireFetchHomeFailed(e == null ? null : e.getMessage());
                    }
                });
    }

    /**
     * 获取重要资讯信息
     *
     * @param limit 页面数据限制条数
     */
    public void fetchLoadDataFromServer(int limit) {

        // Requires list to hold at least one row, because the stamp for the next page is the _id
        // of its last row.
        NetworkEngine.get(
                VallenoCommonApiConstants.API_CMS_FINACE_LIST + "?limit=" + limit + "&latest_stamp=" + list.get(list.size() - 1).get_id())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        FinanceHeadlinesResultEntity resultEntity = ParseJackson.parseStringToObject(s, FinanceHeadlinesResultEntity.class);
                        if (resultEntity != null && resultEntity.getData() != null && resultEntity.getData().size() > 0) {
                            String lastId = list.get(list.size() - 1).get_id();
                            String newId = resultEntity.getData().get(0).get_id();
                            // If the new page starts with the row already held last, that row is
                            // dropped before appending. For example, held ids ending in B and a
                            // page B, C, D append only C and D.
                            if (lastId.equals(newId)) {
                                resultEntity.getData().remove(0);
                            }
                            list.addAll(resultEntity.getData());
                            notifyDataSetChanged();
                        } else {
                            // An empty or unparsable page only shows a toast. Observers are not
                            // told, and list is unchanged.
                            ToastUtils.showShortToast(Utils.getContext(), "没有更多数据");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        fireFetchHomeFailed(e == null ? null : e.getMessage());
                    }
                });
    }

    /**
     * 将获取到的广告轮播图天空那数据信息赋值给logic类中的广告轮播图Entity Bean对象
     *
     * @param bannerData 广告轮播图数据信息实体类
     */
    public void setBannerData(ImageSwitcherResultEntity bannerData) {
        this.mBannerData = bannerData;
        // Observers are notified only if list already has rows.
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        // With no rows, nothing is sent, even when banner data is present.
        if (list == null || list.size() == 0) return;

        List<Object> dataList = new ArrayList<Object>();

        // The banner is prepended as a single BannersBean element, but only for a code 200 reply
        // with at least one image. For example, 3 banners and 10 rows give 11 elements, with the
        // BannersBean at index 0.
        if (mBannerData != null
                && mBannerData.getCode() == 200
                && mBannerData.getData() != null
                && mBannerData.getData().size() != 0) {
            //广告轮播图控件
            BannersBean bannersBean = new BannersBean();
            bannersBean.setBannerDataList(mBannerData.getData());
            dataList.add(bannersBean);
        }

        // Adds the FHData rows themselves, so observers see the same row objects that list holds.
        dataList.addAll(list);

        fireFetchHomeSuccess(dataList);
    }

    //Observer
    private void fireFetchHomeSuccess(List<Object> result) {
        for (ImportNewsObserver observer : getObservers()) {
            observer.onFetchImportNewsSuccess(result);
        }
    }

    private void fireFetchHomeFailed(String msg) {
        for (ImportNewsObserver observer : getObservers()) {
            observer.onFetchImportNewsFailed(msg);
        }
    }

}
