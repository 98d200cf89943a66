/*
 * Uploads a local file to the API_MESSAGE_UPLOAD_VOICE endpoint and reports the outcome to
 * FileUploadObserver instances. uploadFile hands the file to UploadManager together with an
 * UploadListener. Success is decided when parseNetworkResponse reads the reply, not in onFinish,
 * which only logs. Failure reaches observers either from a reply that does not carry code 200 or
 * from the listener's onError.
 */
package com.valleno.common.nniu.core.mvc.controller;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.okserver.listener.UploadListener;
import com.valleno.baseplatform.core.network.okserver.upload.UploadInfo;
import com.valleno.baseplatform.core.network.okserver.upload.UploadManager;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.observer.FileUploadObserver;
import com.valleno.domain.dto.BaseResultEntity;

import java.io.File;
import java.nio.charset.Charset;

import okhttp3.Response;

/**
 * 文件上传Logic
 */

public class FileUploadLogic extends BaseLogic<FileUploadObserver> {

    public static FileUploadLogic getInstance() {
        return Singlton.getInstance(FileUploadLogic.class);
    }

    /**
     * A path that does not exist returns silently, with no observer callback. refId and refType
     * become query parameters, and length is passed through to the upload task.
     */
    public void uploadFile(String filePath, String refId, int refType, long length) {
        File file = new File(filePath);
        Logging.d("FileUploadLogic", "uploadFile==>" + filePath);
        if (file.exists()) {
            String query = VallenoCommonApiConstants.API_MESSAGE_UPLOAD_VOICE + "?ref_id=" + refId + "&ref_type=" + refType;
            // Unlike the query logged below, the URL sent to UploadManager carries the access
            // token read from SignInLogic's token entity.
            String url = query + "&access_token=" + SignInLogic.getInstance().getTokenEntity().getAccess_token();
            // the access token is left out of the log
            Logging.d("FileUploadLogic", "uploadFile-----" + query);
            UploadManager.getInstance().addTask(url, file, file.getName(), length, new UploadListener<Object>() {

                @Override
                public void onProgress(UploadInfo uploadInfo) {
                    Logging.d("FileUploadLogic", "上传进度" + uploadInfo.getProgress());
                }

                @Override
                public void onFinish(Object d) {
                    Logging.d("FileUploadLogic", "上传成功");
                }

                @Override
                public void onError(UploadInfo uploadInfo, String s, Exception e) {
                    // Observers are notified of failure before the message is logged.
                    fireFileUploadFailed();
                    Logging.d("FileUploadLogic", "上传失败");
                }

                @Override
                public Object parseNetworkResponse(Response response) throws Exception {
                    // Parsing here decides the outcome. A body with code 200 fires success; an
                    // unparsable body or any other code fires failure; a null response fires
                    // nothing. The method always returns null.
                    if (response != null) {
                        String result = NetworkUtils.getResponeBody(response, Charset.forName("UTF-8"));
                        BaseResultEntity baseResultEntity = ParseJackson.parseStringToObject(result, BaseResultEntity.class);
                        if (baseResultEntity != null && baseResultEntity.getCode() == 200) {
                            fireFileUploadSuccess();
                        } else {
                            fireFileUploadFailed();
                        }
                        Logging.d("FileUploadLogic", "上传返回ResponseBody" + result);
                    }
                    return null;
                }
            });
        }
    }

    /**
     * Both fire methods call every registered observer with no arguments, so observers learn only
     * whether the upload succeeded or failed.
     */
    private void fireFileUploadSuccess() {
        for (FileUploadObserver observer : getObservers()) {
            observer.onFileUploadSuccess();
        }
    }

    private void fireFileUploadFailed() {
        for (FileUploadObserver observer : getObservers()) {
            observer.onFileUploadFailed();
        }
    }

}
