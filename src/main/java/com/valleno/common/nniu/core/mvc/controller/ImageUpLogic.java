/*
 * Uploads a chosen image as the user's avatar, then tells the server to apply it. UpOneImage
 * compresses the file in a background step, then queues an upload through UploadManager in the
 * foreground step, and on a 200 result calls notifyHeadImage, whose PUT decides the final outcome.
 * ImageUpObserver hears success only after both calls return code 200. Any earlier failure is
 * broadcast through fireUpFailed with a message that shows which stage failed.
 */
package com.valleno.common.nniu.core.mvc.controller;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.okserver.listener.UploadListener;
import com.valleno.baseplatform.core.network.okserver.upload.UploadInfo;
import com.valleno.baseplatform.core.network.okserver.upload.UploadManager;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.util.ImageUtils;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.observer.ImageUpObserver;
import com.valleno.domain.dto.BaseResultEntity;

import java.io.File;
import java.nio.charset.Charset;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * PackageName：com.valleno.common.nniu.core.mvc.controller
 * ClassName：ImageUpLogic
 * Description：头像控制器
 */
public class ImageUpLogic extends BaseLogic<ImageUpObserver> {

    private File fiel;

    /**
     * Shared instance from Singlton; only observers registered on it are notified by this class.
     */
    public static ImageUpLogic getInstace() {
        return Singlton.getInstance(ImageUpLogic.class);
    }

    /**
     * The argument is used as a file system path to build a File, not parsed as a content URI.
     */
    public void UpOneImage(final String uri) {

        final File fie = new File(uri);
        new BackForeTask(true) {
            // The compressed file is kept in the task's own field, so the result from onBack is
            // what onFore reads.
            private File fiel;

            // Compression runs here with 1024 * 512 = 524,288 as its second argument, before any
            // network work starts.
            @Override
            public void onBack() {
                //先压缩再上传
                fiel = ImageUtils.compressImage(fie, 1024 * 512L);

            }

            @Override
            public void onFore() {
                Logging.i("Mytag", "UploadImage==>" + uri);
                // If the compressed file is missing, the call fails at once with "文件不存在" and no
                // upload is queued.
                if (fiel.exists()) {
                    // The upload URL carries the access token from the current token entity, while
                    // notifyHeadImage later reads the token from cache.
                    UploadManager
                            .getInstance()
                            .addTask(VallenoCommonApiConstants.API_UPLOAD_HEADIMAGE + "?access_token=" + SignInLogic.getInstance().getTokenEntity().getAccess_token(),
                                    fiel, new UploadListener<BaseResultEntity>() {

                                        @Override
                                        public void onProgress(UploadInfo uploadInfo) {
                                        }

                                        @Override
                                        public void onFinish(BaseResultEntity bas) {
                                            Logging.i("Mytag", "onFinish");
                                            // A null result means parseNetworkResponse got no
                                            // response or a body that didn't parse. A non-200 code
                                            // is turned into a message through LocalesStatus.
                                            if (bas != null) {
                                                if (bas.getCode() == 200) {
                                                    notifyHeadImage();
                                                } else {
                                                    fireUpFailed(LocalesStatus.getInstance().getStatusValue(bas.getCode()));
                                                }
                                            } else {
                                                fireUpFailed("上传失败");
                                            }
                                        }

                                        @Override
                                        public void onError(UploadInfo uploadInfo, String errorMsg, Exception e) {
                                            // e may be null, so a new Exception supplies the
                                            // message text for the log instead.
                                            Logging.i("Mytag", "错误信息提醒：" + errorMsg + (e == null ? new Exception() : e).getMessage());
                                            fireUpFailed("上传失败");
                                        }

                                        @Override
                                        public BaseResultEntity parseNetworkResponse(Response response) throws Exception {
                                            Logging.i("Mytag", "parseNetworkResponse");
                                            BaseResultEntity baseEntity = null;
                                            if (response != null) {
                                                // The body is read as UTF-8 and parsed into
                                                // BaseResultEntity; a null response yields null,
                                                // which onFinish reports as failure.
                                                String body = NetworkUtils.getResponeBody(response, Charset.forName("UTF-8"));
                                                Logging.i("Mytag", "上传返回ResponseBody" + body);
                                                baseEntity = ParseJackson.parseStringToObject(body, BaseResultEntity.class);
                                            }
                                            return baseEntity;
                                        }
                                    });
                } else {
                    fireUpFailed("文件不存在");
                }
            }
        };
    }

    public void UpMoreImage(List<String> uris) {
    }

    /**
     * Only notifyHeadImage calls this, so success means both the upload and the follow-up PUT
     * returned 200.
     */
    private void fireUpSuccess(String JsonMsg) {
        for (ImageUpObserver imageUpObserver : getObservers()) {
            imageUpObserver.onUpImageSuccess(JsonMsg);
        }
    }

    private void fireUpFailed(String errormsg) {
        for (ImageUpObserver imageUpObserver : getObservers()) {
            imageUpObserver.onUpImageFailed(errormsg);
        }
    }

    /**
     * Sends a PUT whose only parameter is the cached access token in the query. A body without an
     * integer code field throws JSONException and counts as failure.
     */
    private void notifyHeadImage(){
        NetworkEngine.put(VallenoCommonApiConstants.API_NOTIFY_AVATAR+"?access_token="+SignInLogic.getInstance().getAccessTokenFromCache())
                .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject body=new JSONObject(s);
                    if(body.getInt("code")==200){
                        fireUpSuccess("上传头像成功");
                    }else {
                        fireUpFailed("上传头像失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    fireUpFailed("上传头像失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                fireUpFailed("上传头像失败");
            }
        });
    }

}
