/*
 * Fetches the CMS category list and caches it three ways: as the raw list, by name and by category
 * id, all held in public fields of the controller. fetchCmsCategory issues a GET and parses the
 * JSON reply with ParseJackson. On a valid reply it fills the caches before notifying observers,
 * so an observer can read the maps as soon as it is called back. Any failure instead sets the
 * static networkState to -1 and notifies observers with a retry message.
 */
package com.sz.information.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.sz.information.domain.CmsCategoryData;
import com.sz.information.domain.CmsCategoryResultEntity;
import com.sz.information.mvc.observer.MagazineObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MagazineLogic extends BaseLogic<MagazineObserver> {
    /**
     * Keyed by category name, so if two categories share a name the later one in the reply wins.
     * Entries are only added or overwritten, so keys from an earlier fetch stay after a later one.
     */
    public Map<String, CmsCategoryData> mCmsCategorybyNameMap = new HashMap<>();
    //获取cms分类列表的网络状态
    public static int networkState = 0;//0为初始状态，-1表示网络异常，获取数据失败
    public Map<String, CmsCategoryData> mCmsCategorybyIDMap = new HashMap<>();
    /**
     * Each successful fetch replaces this rather than appending to it, and it holds the reply's
     * own list object.
     */
    public List<CmsCategoryData> mCmsCategoryList = new ArrayList<>();

    public static MagazineLogic getInstance() {
        return Singlton.getInstance(MagazineLogic.class);
    }

    /**
     * Success needs a parsed response with code 200 and a data list. A parse failure, any other
     * code, a missing data list or a network error all send observers the same retry message.
     */
    public void fetchCmsCategory() {
        NetworkEngine.get(VallenoCommonApiConstants.API_CMS_CATEGORY)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CmsCategoryResultEntity resultEntity = ParseJackson.parseStringToObject(s, CmsCategoryResultEntity.class);
                        if (null != resultEntity
                                && resultEntity.getCode() == 200
                                && null != resultEntity.getData()) {
                            mCmsCategoryList = resultEntity.getData();
                            // The loop runs after the list assignment and before the success
                            // event, so the list and both maps already agree when observers run.
                            for (int i = 0; i < resultEntity.getData().size(); i++) {
                                CmsCategoryData cmsCategoryData = resultEntity.getData().get(i);
                                //将获取的全体分类，按照name和id两种map集合装载
                                mCmsCategorybyNameMap.put(cmsCategoryData.getName(), cmsCategoryData);
                                mCmsCategorybyIDMap.put(cmsCategoryData.getCategory_id(), cmsCategoryData);
                            }
                            //获取成功，分发数据
                            fireFetchCmsCategorySuccess(resultEntity.getData());
                        } else {
                            // Only this branch and onError change networkState, and nothing in
                            // this class sets it back to 0.
                            networkState = -1;
                            fireFetchCmsCategoryFailed("获取失败，点击重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        networkState = -1;
                        fireFetchCmsCategoryFailed("获取失败，点击重试");
                    }
                });
    }

    /**
     * Observers are called directly on the thread that runs the StringCallback, in the order
     * getObservers returns them.
     */
    private void fireFetchCmsCategorySuccess(List<CmsCategoryData> cmsCategoryData) {
        for (MagazineObserver observer : getObservers()) {
            observer.onFetchCmsCategorySuccess(cmsCategoryData);
        }
    }

    private void fireFetchCmsCategoryFailed(String errorMsg) {
        for (MagazineObserver observer : getObservers()) {
            observer.onFetchCmsCategoryFailed(errorMsg);
        }
    }

}
