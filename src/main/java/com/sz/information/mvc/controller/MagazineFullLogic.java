/*
 * Loads pages of magazine rows for a category and wraps each row in a MagazineBean. Each bean gets
 * its color and name from MagazineLogic's shared category map, and the list goes to
 * MagazineFullObserver instances. mLastItem and mLatestStamp carry paging state between calls. A
 * refresh clears them, and a later call uses the _id of the row saved from the last reply as
 * latest_stamp. When the reply holds more than limit rows, the row at index limit is held back and
 * saved. Observer loops run inside ForeTask.onFore.
 */
package com.sz.information.mvc.controller;

import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.domain.dto.FHData;
import com.valleno.domain.dto.MagazineBean;
import com.sz.information.domain.CmsCategoryData;
import com.sz.information.domain.FinanceHeadlinesResultEntity;
import com.sz.information.mvc.observer.MagazineFullObserver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MagazineFullLogic extends BaseLogic<MagazineFullObserver> {

    //TAG
    private final String TAG = getClass().getSimpleName();

    //Bean
    private FHData mLastItem;
    /**
     * The stamp sent with the next request. It is empty on a refresh or when no row was saved, and
     * otherwise holds the saved row's _id.
     */
    private String mLatestStamp;

    /**
     * Paging state lives on this instance, so a refresh and the loads after it must go through the
     * same object.
     */
    public void fetchFHData(String category_id, final int limit, final boolean isRefresh) {

        if (isRefresh) {
            mLastItem = null;
            mLatestStamp = "";
        } else {
        	if(mLastItem != null){
        		mLatestStamp = mLastItem.get_id();
        	}else {
				// A load-more with no saved row sends the same empty stamp as a refresh.
				mLatestStamp = "";
			}
        }

        NetworkEngine.get(VallenoCommonApiConstants.API_CMS_MAGAZINE_LIST + "category_id=" + category_id + "&limit=" + limit + "&latest_stamp=" + mLatestStamp)
        .execute(new StringCallback() {
			@Override
            public void onSuccess(String s, Call call, Response response) {
                FinanceHeadlinesResultEntity resultEntity = ParseJackson.parseStringToObject(s, FinanceHeadlinesResultEntity.class);
                // This branch takes a null result, a non-200 code, or any reply with data. Only a
                // code 200 reply with null data goes to the next branch.
                if(resultEntity==null||resultEntity.getCode() != 200 ||  resultEntity.getData() != null) {

                    boolean hasMoreData=true;
                	// Only a non-null result with data is handled here. Every other case in this
                	// branch reports failure.
                	if (resultEntity != null && resultEntity.getData() != null) {
                		//是否提示我们已经到底了
                		if (resultEntity.getData().size() <= limit) {
                			hasMoreData=false;
                		}
                		
                		List<MagazineBean> magazineBeanList = new ArrayList<>();
                		List<FHData> fhDataList = new ArrayList<>();
                		fhDataList.addAll(resultEntity.getData());
                		// The row at index limit is removed from the shown list and saved as
                		// mLastItem. With limit 10 and 11 rows, observers get rows 0 to 9, and row
                		// 10's _id becomes the next stamp. When hasMoreData is false, mLastItem
                		// keeps its earlier value.
                		if (hasMoreData) {
                			fhDataList.remove(limit);
                			mLastItem = resultEntity.getData().get(limit);
                		}

                        for (int i =0; i<fhDataList.size();i++) {
                            MagazineBean magazineBean = new MagazineBean();
                            FHData fhData = fhDataList.get(i);
                            magazineBean.setData(fhData);
                            // Color and name come from MagazineLogic's category map. A row whose
                            // category id is not in the map keeps the bean's defaults.
                            CmsCategoryData category = MagazineLogic.getInstance().mCmsCategorybyIDMap.get(fhData.getCategory_id());
                            if (category != null) {
                                magazineBean.setColor(category.getColor());
                                magazineBean.setCategoryName(category.getName());
                            }

                            magazineBeanList.add(magazineBean);
                        }


                		
                		if(resultEntity != null && fhDataList!=null) {
                			fireFetchFHSuccess(magazineBeanList, isRefresh, hasMoreData);
                		}else {
                			fireFetchFHFailed("数据获取为空");
                		}
				} else {
					fireFetchFHFailed("数据获取为空");
				}
                }else if(resultEntity!=null&&resultEntity.getCode() == 200 &&  resultEntity.getData()==null){
                    // A code 200 reply without data is reported as success with a null list. It is
                    // marked as a refresh with more data, whatever isRefresh was.
                    fireFetchFHSuccess(null, true, true);
                } else {
                    fireFetchFHFailed("数据获取为空");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network errors reach observers with the same text as empty data.
                fireFetchFHFailed("数据获取为空");
            }
        });


    }


    private void fireFetchFHSuccess(final List<MagazineBean> result, final boolean isPullToRefresh, final boolean hasMoreData) {
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (MagazineFullObserver observer : getObservers()) {
                    observer.onFetchFHSuccess(result, isPullToRefresh, hasMoreData);
                }
            }

        };
    }

    private void fireFetchFHFailed(final String errorMsg) {
        new ForeTask(true) {

            @Override
            public void onFore() {
                for (MagazineFullObserver observer : getObservers()) {
                    observer.onFetchFHFailed(errorMsg);
                }
            }

        };
    }





}
