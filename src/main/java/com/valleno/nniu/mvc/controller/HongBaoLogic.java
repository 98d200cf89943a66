/*
 * Fetches a hong bao popup from the server, decides whether it may be shown, and hands its image
 * and data to HongBaoObserver instances; it also turns a tapped popup into navigation.
 * requestHongBaoFromServer compares the reply with the entity cached under hong_bao_entity_key and
 * clears the cached image and the old show count when both the id and the image URL change. It
 * then stores the new entity and calls showHongBao. showHongBao uses hasHongBaoImage to choose
 * between reading the cached bitmap and downloading it with Fresco; a finished download stores the
 * bitmap, sets the cached flag and calls showHongBao again. The fields sBitmap, mLastHongBao and
 * hasDownload are shared by these tasks on the single Singlton instance.
 */
package com.valleno.nniu.mvc.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.valleno.accountmanager.ui.activity.SignUpActivity;
import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.async.task.BackTask;
import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.constants.PageConstants;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.GetRequest;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.SharedPreferencesHelper;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.banner.BannerData;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.ImageSwitcherLogic;
import com.valleno.common.nniu.coreui.activity.CommonWebActivity;
import com.valleno.domain.dto.FHData;
import com.valleno.domain.dto.MagazineBean;
import com.valleno.nniu.domain.HongBaoResultEntity;
import com.valleno.nniu.mvc.observer.HongBaoObserver;

import java.util.Collection;

import okhttp3.Call;
import okhttp3.Response;

public class HongBaoLogic extends BaseLogic<HongBaoObserver> {

    public static boolean hasShownHongBao = false;
    /**
     * Most recently loaded popup bitmap, written by background tasks and read in showHongBao's
     * foreground step. It stays null until a cache read or download succeeds.
     */
    private Bitmap sBitmap = null;
    /**
     * Entity parsed from the cached JSON when a server reply arrives, used only to compare with
     * the new reply.
     */
    private HongBaoResultEntity.HongBaoData mLastHongBao = null;
    /**
     * Set to true after the first successful download. Nothing in this class resets it, so
     * showHongBao starts downloads only until one has succeeded in this instance.
     */
    private boolean hasDownload = false;
    public static HongBaoLogic getInstance() {
        return Singlton.getInstance(HongBaoLogic.class);
    }
    /**
     * No onError override is given here, so fireShowHongBaoFailed is reached only for a reply that
     * does not parse, has a code other than 200, or has no data.
     */
    public void requestHongBaoFromServer(final Context context) {
        GetRequest request = NetworkEngine.get(VallenoCommonApiConstants.API_HONGBAO_URL);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                final HongBaoResultEntity resultEntity = ParseJackson.parseStringToObject(s, HongBaoResultEntity.class);
                if (resultEntity == null || resultEntity.getCode() != 200 || resultEntity.getData() == null) {
                    fireShowHongBaoFailed();
                } else {
                    // The cache comparison and the write of the new entity happen in onBack.
                    // showHongBao runs in onFore, after the new entity has been stored.
                    new BackForeTask(true) {

                        @Override
                        public void onBack() {
                            String hongbaoStr;
                            // 查询已经缓存数据
                            hongbaoStr = CacheFactory.getInstance().buildCanDataCaCheHelper().getAsString("hong_bao_entity_key");
                            if (!TextUtils.isEmpty(hongbaoStr)) {
                                mLastHongBao = ParseJackson.parseStringToObject(hongbaoStr, HongBaoResultEntity.HongBaoData.class);
                            }
                            // 如果有缓存数据，如果返回id跟当前id不一致，则重置缓存数据
                            if (mLastHongBao != null) {
                                // Worked case: cached id 3 with image A and new id 4 with image B
                                // resets everything below. New id 4 with the same image A keeps
                                // the cached image and count, because the reset needs both the id
                                // and a non-empty cached URL to differ.
                                if (mLastHongBao.getId() != resultEntity.getData().getId()) {
                                    // 如果id不一致则说明数据已经更换，这是需要将缓存中的数据信息都重置

                                    if (!TextUtils.isEmpty(mLastHongBao.getImg_url()) && !mLastHongBao.getImg_url().equals(resultEntity.getData().getImg_url())) {
                                        sBitmap = null;
                                        Logging.d("MoLiuQingJie", "数据更换了" + mLastHongBao.getId());
                                        // The count reset here is the one keyed by the old id; the
                                        // new id's counter uses its own key.
                                        SharedPreferencesHelper.getInstance(context).putInt("hong_bao_show_count"+mLastHongBao.getId(), 0);
                                        CacheFactory.getInstance().buildCanImageCaCheHelper().put("hong_bao_image_cache_key", sBitmap);
                                        SharedPreferencesHelper.getInstance(context).putBoolean("hong_bao_image_has_cached_key",false);
                                        CacheFactory.getInstance().buildCanImageCaCheHelper().clearMemoryCache("hong_bao_image_cache_key");
                                        CacheFactory.getInstance().buildCanImageCaCheHelper().remove("hong_bao_image_cache_key");
                                    }
                                }
                            }
                            // Written on every valid reply, so the next call compares against this
                            // entity.
                            CacheFactory.getInstance().buildCanDataCaCheHelper().put("hong_bao_entity_key",ParseJackson.parseObjectToLightString(resultEntity.getData()));
                        }

                        @Override
                        public void onFore() {
                            showHongBao(context, resultEntity.getData());
                        }
                    };
                }
            }
        });
    }
    /**
     * Maps link_type to a destination, with pid carrying the target for most types. Values not
     * listed match no case and cause no navigation. item must not be null.
     */
    public void gotoTargetPage(Activity context, HongBaoResultEntity.HongBaoData item) {
        RouterParamEntity routerParamEntity = new RouterParamEntity();
        Bundle bundle = new Bundle();
        switch (item.getLink_type()) {
            case 0://注册页面
                // Opens sign-up with the goto_sign_upfrom_hongbao extra set to true.
                Intent intent = new Intent(context,SignUpActivity.class);
                intent.putExtra("goto_sign_upfrom_hongbao",true);
                context.startActivity(intent);
                break;
            case 1://H5
                // Here pid is used as the web URL.
                bundle.putString(PageConstants.GOTO_WEBACTIVITY_WEB_URL_KEY, item.getPid());
                bundle.putBoolean(PageConstants.GOTO_WEBACTIVITY_TOOLBAR_TRANSPARENT_KEY, true);
                bundle.putBoolean(PageConstants.FORCE_BACK_FINISH_KEY, true);
                UIHelper.startActivity(context, CommonWebActivity.class, bundle);
                break;
            case 2://围观锦囊
                routerParamEntity.setData(item.getPid());
                // The RouterParamEntity is serialized to JSON and appended after param= as it is.
                URLRouter.from(context).jump("ihayner://silkbagintro:10014?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                break;
            case 3://研报
                routerParamEntity.setData(item.getPid());
                URLRouter.from(context).jump("ihayner://researchreportintro:10016?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                break;
            case 4://课程
                // For courses, pid is set as both the default parameter and the data.
                routerParamEntity.setDefaultParam(item.getPid());
                routerParamEntity.setData(item.getPid());
                URLRouter.from(context).jump("ihayner://coursesintro:10031?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                break;
            case 5://首证双刊
                // The magazine is passed twice: as a Serializable extra under InfoDetailKey and as
                // JSON inside a RouterParamEntity given to jump. It carries pid as its id and a
                // fixed title.
                MagazineBean magazineBean = new MagazineBean();
                FHData fhData = new FHData();
                fhData.set_id(item.getPid());
                fhData.setTitle("首证期刊");
                magazineBean.setData(fhData);
                bundle.putSerializable("InfoDetailKey", magazineBean);
                RouterParamEntity classicsParam = new RouterParamEntity();
                classicsParam.setData(ParseJackson.parseObjectToLightString(magazineBean));
                URLRouter.from(context).params(bundle).jump("ihayner://magazinedetail:10019", ParseJackson.parseObjectToLightString(classicsParam));
                break;
            case 6://直播
                // Stores the current time in seconds (currentTimeMillis / 1000), with pid as the
                // room id.
                bundle.putLong("live_detail_date_key", System.currentTimeMillis()/1000);
                bundle.putString("live_room_id_key", item.getPid());
                URLRouter.from(context).params(bundle).jump("ihayner://advisordetail:10022");
                break;
            case 7://直播间
                bundle.putLong("live_detail_date_key", System.currentTimeMillis()/1000);
                bundle.putLong("live_detail_date_key", System.currentTimeMillis());
                // This type takes its id from the item's url rather than pid.
                bundle.putString("live_detail_data_id_key", item.getUrl());
                URLRouter.from(context).params(bundle).jump("ihayner://nniuliveroom:10021");
                break;
            case 100://首页推荐
                // For type 100, pid holds a BannerData JSON string; if parsing yields null,
                // nothing happens.
                String str = item.getPid();
                BannerData bannerData = ParseJackson.parseStringToObject(str, BannerData.class);
                if(bannerData != null){
                    ImageSwitcherLogic.gotoTargetActivity(context, bannerData);
                }
                break;
        }
    }

    /**
     * When hasHongBaoImage passes, the bitmap is read back from the image cache in onBack and
     * fired in onFore only if it is non-null. Otherwise a download starts unless one has already
     * succeeded. After a download, downLoadImage re-enters this method. If the time window or show
     * limit fails at that point, hasDownload is already true, so nothing is shown and no new
     * download starts.
     */
    public void showHongBao(final Context context,final HongBaoResultEntity.HongBaoData hongBaoData) {
        if (hasHongBaoImage(context, hongBaoData)) {
            //已经下载了数据，则从缓存中查找图片取出显示
            new BackForeTask(true){
                @Override
                public void onBack() {
                    sBitmap = CacheFactory.getInstance().buildCanImageCaCheHelper().getAsBitmap("hong_bao_image_cache_key");
                }

                @Override
                public void onFore() {
                    if(sBitmap != null){
                        fireShowHongBao(sBitmap,hongBaoData);
                    }
                }
            };
        } else {
            if (!hasDownload) {
                downLoadImage(context,hongBaoData);
            }
        }
    }
    /**
     * True only when all three hold: the cached-image flag is set, the current epoch-second time
     * lies within begin_time..end_time inclusive, and this id's stored show count is below
     * pop_max_count. Example with begin 1000, end 2000 and pop_max_count 3: at time 2000 with
     * count 2 it passes, but at 2001, or with count 3, it fails. A missing count reads as 0.
     */
    public boolean hasHongBaoImage(Context context,HongBaoResultEntity.HongBaoData hongBaoData) {
        boolean hasCached = SharedPreferencesHelper.getInstance(context).getBoolean("hong_bao_image_has_cached_key",false);
        int count = SharedPreferencesHelper.getInstance(context).getInt("hong_bao_show_count"+hongBaoData.getId(),0);
        long beginTime = hongBaoData.getBegin_time();
        long endTime = hongBaoData.getEnd_time();
        long currentTime = System.currentTimeMillis() / 1000;
        boolean timeout = false;
        if (currentTime < beginTime || currentTime > endTime) {
            timeout = true;
        }
        boolean isnotMax = false;
        if (count < hongBaoData.getPop_max_count()) {
            isnotMax = true;
        }
        return hasCached && !timeout && isnotMax;
    }
    /**
     * In a background task, clears the field, the cached flag, and both the memory and the stored
     * entry for the image key. hasDownload is left unchanged.
     */
    public void clearHongBaoImage(final Context context) {
        new BackTask(true) {
            @Override
            public void onBack() {
                sBitmap =null;
                SharedPreferencesHelper.getInstance(context).putBoolean("hong_bao_image_has_cached_key",false);
                CacheFactory.getInstance().buildCanImageCaCheHelper().clearMemoryCache("hong_bao_image_cache_key");
                CacheFactory.getInstance().buildCanImageCaCheHelper().remove("hong_bao_image_cache_key");
            }
        };
    }
    /**
     * Fetches and decodes img_url through Fresco's pipeline with progressive rendering on. The
     * subscriber uses CallerThreadExecutor, so the callback runs on whichever thread delivers the
     * result. A null bitmap is ignored.
     */
    public void downLoadImage(final Context context, final HongBaoResultEntity.HongBaoData hongBaoData) {
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(hongBaoData.getImg_url()))
                .setProgressiveRenderingEnabled(true)
                .build();
        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, context);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onNewResultImpl(final Bitmap bitmap) {
                if (bitmap != null) {
                    new BackTask(true) {
                        @Override
                        public void onBack() {
                            // hasDownload and the cached flag are set before showHongBao is called
                            // again. That call therefore sees the image as cached and reads it
                            // back instead of downloading again.
                            hasDownload = true;
                            sBitmap = bitmap;
                            CacheFactory.getInstance().buildCanImageCaCheHelper().put("hong_bao_image_cache_key", bitmap);
                            SharedPreferencesHelper.getInstance(context).putBoolean("hong_bao_image_has_cached_key",true);
                            showHongBao(context,hongBaoData);
                        }
                    };
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {

            }
        }, CallerThreadExecutor.getInstance());
    }
    /**
     * Dispatches on the calling thread; showHongBao calls it from onFore.
     */
    private void fireShowHongBao(Bitmap bp,HongBaoResultEntity.HongBaoData hongBaoData) {
        Collection<HongBaoObserver> observerList = getObservers();
        for (HongBaoObserver observer : observerList) {
            observer.onShowHongBao(bp,hongBaoData);
        }
    }

    /**
     * Unlike fireShowHongBao, this wraps dispatch in a ForeTask, because it is called straight
     * from the network callback.
     */
    private void fireShowHongBaoFailed() {
        new ForeTask(true){
            @Override
            public void onFore() {
                Collection<HongBaoObserver> observerList = getObservers();
                for (HongBaoObserver observer : observerList) {
                    observer.onShowHongBaoFailed();
                }
            }
        };
    }
}
