/*
 * Keeps one cached advertisement in step with the server. upDateAD fetches the ad description with
 * the cached access token and compares its update_time with the copy stored under "ad_cache_data".
 * It calls upDateAdResuoce to download the image or video when that copy is missing, when the time
 * differs, when the stored AD_COMPLETE flag says the last download did not finish, or when the
 * cached file is gone. It then stores the new description, and an empty data field instead clears
 * both the description and the file through removeAdResouce. upDateAdResuoce sets AD_COMPLETE to
 * not done before downloading, and only the download's success callback sets it to done, so an
 * interrupted download is retried on the next check.
 */
package com.valleno.nniu.mvc.controller;

import android.util.Log;

import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.mvc.controller.DownLoadFileLogic;
import com.valleno.baseplatform.core.mvc.observer.DownLoadFileObserver;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.GetRequest;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.ad.AdResultEntity;
import com.valleno.nniu.constants.APPConstants;
import com.valleno.nniu.mvc.observer.AdObserver;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class AdLogic extends BaseLogic<AdObserver> implements DownLoadFileObserver{

	/**
	 * Shared instance from Singlton, so the observer registered with the download logic is this
	 * same object.
	 */
	public static AdLogic getInstance() {
		return Singlton.getInstance(AdLogic.class);
	}
	/**
	 * 更新广告，和服务器的update_time 进行对比
     */
	public void upDateAD() {

		// The access token travels as a query parameter, read from the sign-in cache at call time.
		String url = VallenoCommonApiConstants.API_AD+"?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache();
		// Connect timeout of 5000 ms.
		GetRequest get = NetworkEngine.get(url)
				.connTimeOut(5000)
				.tag("banCancle");
		get.execute(new StringCallback() {
			@Override
			public void onSuccess(final String s, final Call call, Response response) {
				Log.i("AdLogic","s:"+s);
				// If the body cannot be parsed the result is null and nothing is changed, neither
				// the cached description nor the file.
				final AdResultEntity mAdResultEntity= ParseJackson.parseStringToObject(s,AdResultEntity.class);
				if(mAdResultEntity!=null){
					Logging.i("Mytag","更新广告");
					//如果返回的数据如果为空，代表要将本地的缓存清除
					if(mAdResultEntity.getData()!=null){
						// Null on first run or after removeAdResouce, and that case always leads
						// to a download.
						final AdResultEntity oldEntity = CacheFactory.getInstance().buildNoDataCaCheHelper().getObjectBySP("ad_cache_data", AdResultEntity.class);

						if(oldEntity!=null){
							//如果更新时间不一致，那么表示服务器已经更新
							//如果更新时间一致，则要去判断广告资源是不是存在，存在则不做操作，
							//不存在，则要去及时更新
							if(mAdResultEntity.getData().getUpdate_time()!=oldEntity.getData().getUpdate_time()){
								upDateAdResuoce(mAdResultEntity);
							}
							else {
								// The flag is written as AD_COMPLETE_NO by upDateAdResuoce before
								// each download and becomes AD_COMPLETE_OK only in that download's
								// success callback.
								int result = CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP("AD_COMPLETE");
								if(result==APPConstants.AD_COMPLETE_NO){
									//如果下载的并不完善没有下载完，就返回去继续下载
									upDateAdResuoce(mAdResultEntity);
								}else{
									// Reached only when the times match and the last download
									// completed; an existing file means nothing needs doing.
									File file = CacheFactory.getInstance().buildNoImageCaCheHelper().getManager().get("AD_RESOUCE_KEY");
									if(!file.exists()){
										//如果文件本来就不存在也需要重新下载
										upDateAdResuoce(mAdResultEntity);
									}
								}
							}
						}
						else{
							upDateAdResuoce(mAdResultEntity);
						}
						//将json数据重新更新，这一条与上面两条并不冲突
						CacheFactory.getInstance().buildNoDataCaCheHelper().putObjecetBySP("ad_cache_data", mAdResultEntity);
					}
					else{
						// A parsed response whose data is null wipes the local ad.
						removeAdResouce();
					}
				}
			}
			@Override
			public void onError(final Call call, final Response response, final Exception e) {
				super.onError(call, response, e);
				Log.i("Mytag", e.toString());
			}
		});
	}
	@Override
	public void onDownloadSuccess(File file, String msgId,String msg, long time) {
		Logging.i("Mytag",file.getAbsolutePath()+"::::::::::::::"+file.getName());
		// Undoes the registration made in upDateAdResuoce, so one download notifies this object
		// once.
		DownLoadFileLogic.getInstance().removeObserver(this);
	}

	@Override
	public void onDownloadFail(String msg) {
		DownLoadFileLogic.getInstance().removeObserver(this);
	}

	public void upDateAdResuoce(AdResultEntity mAdResultEntity){
		DownLoadFileLogic.getInstance().addObserver(AdLogic.getInstance());
		// Marked incomplete first so that a failure or crash during the download leaves a state
		// that upDateAD will retry.
		CacheFactory.getInstance().buildCanDataCaCheHelper().putIntBySP("AD_COMPLETE",APPConstants.AD_COMPLETE_NO);
		String url="";
		// ad_type 1 downloads the Android image, 2 the Android video; any other value keeps the
		// initial empty url.
		if(mAdResultEntity.getData().getAd_type()==1){
			url=mAdResultEntity.getData().getImage_url_android();
		}
		else if(mAdResultEntity.getData().getAd_type()==2){
			url=mAdResultEntity.getData().getVideo_download_url_android();
		}
		try {
			// The target file is named by the hash code of the string "AD_RESOUCE_KEY" inside the
			// image cache's data path, and the url is also passed as the third argument.
			DownLoadFileLogic.getInstance().downloadFile(url,CacheFactory.getInstance().buildNoImageCaCheHelper().getDataCachePath()+"/"+"AD_RESOUCE_KEY".hashCode(),url,0L, new DownLoadFileLogic.onDownLoadFileCallBack() {
				@Override
				public void onSuccess(File data, Call call, Response response) {
					// The only place the flag becomes AD_COMPLETE_OK.
					CacheFactory.getInstance().buildCanDataCaCheHelper().putIntBySP("AD_COMPLETE",APPConstants.AD_COMPLETE_OK);
				}
				@Override
				public void onError(Call call, Response response, Exception e) {
				}

				@Override
				public void downloadProgress(long currentBytes, long contentLength, float process, long network_speed) {
				}
			});
		}
		catch (IllegalArgumentException e){
			// If downloadFile rejects its arguments, the flag stays AD_COMPLETE_NO and the next
			// upDateAD call tries again.
			Log.e("network_", e.toString());

		}
	}
	/**
	 * 将本地的缓存清除
     */
	public void removeAdResouce(){
		CacheFactory.getInstance().buildNoDataCaCheHelper().clearSpValue("ad_cache_data");
		// Clears the description and the downloaded resource together so that neither outlives the
		// other.
		CacheFactory.getInstance().buildNoImageCaCheHelper().remove("AD_RESOUCE_KEY");
	}
}
