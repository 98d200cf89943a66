/*
 * Uploads chat images and voice recordings, and fetches attachment info from the server, tracking
 * each upload through the Message send_status values. Each send or retry runs a BackForeTask. Its
 * onBack builds or updates the Message, stores it with status 2 through
 * OnlineServiceMessageHelperLogic.assembleMessage, and pauses for one second. Its onFore then
 * checks the file and either passes it to upload or upAudio, or stores the message with status 0.
 * The upload listeners store status 1 on success and 0 on error, so a message is first stored as
 * pending and stored again once its outcome is known. fetchAttachment is separate: it calls the
 * info endpoint and notifies the registered AttachmentObserver instances.
 */
package com.valleno.chat.mvc.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.valleno.baseplatform.core.async.task.BackForeTask;
import com.valleno.baseplatform.core.async.task.ForeTask;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.okserver.listener.UploadListener;
import com.valleno.baseplatform.core.network.okserver.upload.UploadInfo;
import com.valleno.baseplatform.core.network.okserver.upload.UploadManager;
import com.valleno.baseplatform.core.util.ImageUtils;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.chat.mvc.observer.AttachmentObserver;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dao.VallenoDaoFactory;
import com.valleno.domain.dto.attachment.AttachmentResultEntity;
import com.valleno.domain.dto.chat.Message;
import com.valleno.domain.dto.user.signin.TokenEntity;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

/**
 *
 * 上传数据
 */
public class AttachmentLogic extends BaseLogic<AttachmentObserver> {

    /**
     * Holds the simple class name. Only the fetchAttachment and token-cache logs use it; the other
     * logs pass the literal "AttachmentLogic".
     */
    private final String TAG = getClass().getSimpleName();

    /**
     * Returns the shared instance that Singlton provides for this class, so observers registered
     * on it see the results of every call made through it.
     */
    public static AttachmentLogic getInstance() {
        return Singlton.getInstance(AttachmentLogic.class);
    }

    /**
     * 上传图片接口
     *
     * @param fileUrl 文件URL
     * @param refId   refId
     * @param refType refType 消息类型：
     */

    public void uploadAttachment(final String fileUrl, final String refId, final int refType) {
        // This File is captured by both task phases: onBack decodes it and onFore checks whether
        // it still exists.
        final File file = new File(fileUrl);
        Logging.d("AttachmentLogic", "uploadAttachment==>" + fileUrl);
        // The anonymous fields msg and yasuofile are written in onBack and read in onFore, so they
        // carry state from the first phase to the second.
        new BackForeTask(true) {
            Message msg = new Message();
            File yasuofile;

            @Override
            public void onBack() {
                // The message id is built from the signed-in user's _id, so a signed-in user is
                // needed before an image can be sent.
                msg.setMsg_id(VallenoDaoFactory.createMssageId(SignInLogic.getInstance().getUserInfo().get_id()));
                msg.setMsg_type(6);
                msg.setAddress("");
                msg.setConversation_id(refId);
                // Local time is stored in whole seconds: for example, 5,432 ms divided by 1000
                // gives 5.
                msg.setLocal_time(new Date().getTime() / 1000);
                msg.setImage_path(file.getAbsolutePath());
                msg.setSend_status(2);
                // BitmapFactory.decodeFile returns null when the file is missing or cannot be
                // decoded; the null checks below then skip the resize and compression steps.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // The next line replaces these defaults when the image decodes. Index 0 is the
                // height and index 1 is the width.
                long[] ls={360,480};
                if (bitmap != null) {
                    ls= ImageUtils.getSuoLueHeightAndWidth(bitmap);
                }
                // Width comes from index 1 and height from index 0, matching the order of the
                // array.
                msg.setWidth(ls[1]);
                msg.setHeight(ls[0]);
                // Stores the message as pending (status 2) before compression starts, so it exists
                // in the message store while the slower work runs.
                OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
                if (bitmap != null) {
                    // yasuofile stays null when the image failed to decode, which sends onFore to
                    // one of its failure branches.
                    yasuofile = ImageUtils.compressImage(bitmap, 1024 * 512, msg.getMsg_id());
                    // The bitmap is not used after compression, so its pixel memory is released
                    // here.
                    bitmap.recycle();
                }

                try {
                    // Holds onBack open for one second before it returns. An interrupt is only
                    // printed and the task carries on.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFore() {
                // Only the compressed copy is ever uploaded. If just the original file remains,
                // the message is still marked as failed rather than uploaded uncompressed.
                if (yasuofile != null && yasuofile.exists()){
                    //新图 已经压缩 后台上传
                    upload(yasuofile, refId, refType, msg);
                }else if(file.exists()){
                    //只有原图  标记为发送失败
                    msg.setSend_status(0);
                    OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
                }else {
                    //新图 没有  老图也没有   上传失败
                    msg.setSend_status(0);
                    OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
                    Logging.d("AttachmentLogic", "uploadAttachment==>" + file.getAbsolutePath() + "都不存在");
                }

            }
        };

    }

    /**
     * Retries an image message: it reuses a cached copy if one exists, or else compresses the
     * image again from image_path, and then uploads it.
     */
    public void reUploadAttachment(final Message oldMessage) {
        // The one-element array lets the anonymous task replace the File, because a captured local
        // variable cannot be reassigned. The path is the image cache directory plus the hash code
        // of msg_id.
        final File[] file = {new File(CacheFactory.getInstance().buildCanImageCaCheHelper().getDataCachePath() + "/" + oldMessage.getMsg_id().hashCode())};
        new BackForeTask(true) {
            Message msg = oldMessage;

            @Override
            public void onBack() {
                // When the cached copy exists, the message keeps its stored height and width.
                long[] ls={360,480};
                // If the image at image_path also fails to decode, file[0] keeps pointing at the
                // missing cache path, so onFore marks the message as failed.
                if (!file[0].exists()) {
                    //文件没有找到
                    Bitmap bitmap = BitmapFactory.decodeFile(oldMessage.getImage_path());
                    if (bitmap != null) {
                        ls= ImageUtils.getSuoLueHeightAndWidth(bitmap);
                        file[0] =ImageUtils.compressImage(bitmap, 1024 * 512, msg.getMsg_id());
                        bitmap.recycle();
                        msg.setHeight(ls[0]);
                        msg.setWidth(ls[1]);
                    }

                }
                // Status 2 is set whether or not a new copy was made, so a retried message always
                // reappears as pending first.
                msg.setSend_status(2);
                OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);

                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFore() {
                if (file[0].exists()) {
                    // Retries always send ref_type 2, whatever refType the first upload used.
                    upload(file[0], msg.getConversation_id(), 2, msg);
                } else {
                    msg.setSend_status(0);
                    OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
                }
            }
        };

    }

    /**
     * @param file   文件
     * @param refId  refId
     * @param refType refType 消息类型：
     */
    private void upload(File file, final String refId, int refType, final Message msg) {
        // Logs the same URL that is sent below, with the access token masked.
        Logging.i("AttachmentLogic", "上传接口：" + VallenoCommonApiConstants.API_MESSAGE_UPLOAD + "?ref_id=" + refId + "&ref_type=" + refType + "&access_token=***" + "&state=" + msg.getMsg_id());
        // Builds the query string by plain concatenation. For example, refId "c1", refType 2 and
        // msg_id "m9" give "?ref_id=c1&ref_type=2&access_token=<token>&state=m9". The state
        // parameter carries msg_id.
        UploadManager.getInstance()
                .addTask(VallenoCommonApiConstants.API_MESSAGE_UPLOAD + "?ref_id=" + refId + "&ref_type=" + refType + "&access_token=" + SignInLogic.getInstance().getTokenEntity().getAccess_token() + "&state=" + msg.getMsg_id(),
                        file, new UploadListener<AttachmentResultEntity>() {


                            String tag = "";

                            @Override
                            public void onProgress(UploadInfo uploadInfo) {
                                // tag is only assigned here; no other code in this listener reads
                                // it.
                                tag = file.getName();
                                Logging.d("AttachmentLogic", "上传进度" + uploadInfo.getProgress());
                            }

                            @Override
                            public void onFinish(AttachmentResultEntity attachmentResultEntity) {
                                Logging.d("AttachmentLogic", "上传成功");
                                // The upload counts as successful only when a result was parsed,
                                // its code is 200 and it has data; any other case stores status 0.
                                if (attachmentResultEntity == null || attachmentResultEntity.getCode() != 200 || attachmentResultEntity.getData() == null) {
                                    msg.setSend_status(0);
                                    OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
                                    return;
                                }
                                msg.setSend_status(1);
                                // Replaces the locally computed width and height with the values
                                // the server returns.
                                msg.setWidth(attachmentResultEntity.getData().getWidth());
                                msg.setHeight(attachmentResultEntity.getData().getHeight());
                                OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);

                            }

                            @Override
                            public void onError(UploadInfo uploadInfo, String errorMsg, Exception e) {
                                msg.setSend_status(0);
                                OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
                                Logging.d("AttachmentLogic", "上传失败" + (TextUtils.isEmpty(errorMsg) ? "" : errorMsg) + "" + (e == null ? "" : e.toString()));
                            }

                            // Reads the body as UTF-8 and parses it with Jackson into
                            // AttachmentResultEntity. A null response stores status 0 and returns
                            // null.
                            @Override
                            public AttachmentResultEntity parseNetworkResponse(Response response) throws Exception {
                                if (null != response) {

                                    String string = NetworkUtils.getResponeBody(response, Charset.forName("UTF-8"));
                                    Logging.i("Mytag", "上传返回ResponseBody" + string);
                                    //使用jackson 解析json
                                    return ParseJackson.parseStringToObject(string, AttachmentResultEntity.class);

                                } else {
                                    msg.setSend_status(0);
                                    OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);

                                }
                                return null;
                            }
                        });
    }


    /**
     * 从本地缓存中得到 token
     *
     * @return token
     */
    private String getAccessTokenFromCache() {
        // Reads the token saved in SharedPreferences under "tokenkey". An empty string is returned
        // when no entity is stored.
        TokenEntity tokenEntity = CacheFactory.getInstance().buildNoDataCaCheHelper().getObjectBySP("tokenkey", TokenEntity.class);
        String access_token = "";
        if (tokenEntity != null) {
            access_token = tokenEntity.getAccess_token();
            Logging.d(TAG, "----------------getAccessTokenFromCache  tokenEntity found-------------------");
        }
        return access_token;

    }

    /**
     * 获取附件信息接口
     *
     * @param msg 相应的message 对象
     */
    public void fetchAttachment(final Message msg) {
        msg.getMsg_server_id();
        // The attachment id becomes a path segment: API_ATTACHMENTS followed by the id and
        // "/info".
        final String attachment_guid = msg.getAttachmentId();
        NetworkEngine.get(VallenoCommonApiConstants.API_ATTACHMENTS + attachment_guid + "/info")
                .params("access_token", getAccessTokenFromCache())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Logging.d(TAG, "----------- fetchAttachment ----------  " + s);
                        Logging.d(TAG, "----------- fetchAttachment   response----------  " + response);
                        // A null response or an empty body is reported as a failure without
                        // attempting to parse it.
                        if (response == null || TextUtils.isEmpty(s)) {
                            fireFetchAttachmentFailed("附件返回内容错误");
                        } else {
                            AttachmentResultEntity attachmentResultEntity = ParseJackson.parseStringToObject(s, AttachmentResultEntity.class);
                            // Only code 200 counts as success, and the parsed entity is then
                            // passed to observers together with the original message.
                            if (attachmentResultEntity.getCode() == 200) {
                                fireFetchAttachmentSuccess(msg, attachmentResultEntity);
                            } else {
                                fireFetchAttachmentFailed("附件获取失败");
                            }
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Transport errors are logged and reported to observers as a failure.
                        super.onError(call, response, e);
                        fireFetchAttachmentFailed("附件获取失败");
                        Logging.d(TAG, "------fetchAttachment Error exection-------    " + e.toString());
                        Logging.d(TAG, "------fetchAttachment Error response-------    " + response);
                    }
                });

    }

    /**
     * Notifies every registered observer, on the same thread that calls this method.
     */
    private void fireFetchAttachmentSuccess(Message msg, AttachmentResultEntity attachmentResultEntity) {
        for (AttachmentObserver observer : getObservers()) {
            observer.onFetchAttachmentSuccess(msg, attachmentResultEntity);
        }
    }

    private void fireFetchAttachmentFailed(String errorMsg) {
        for (final AttachmentObserver observer : getObservers()) {
            observer.onFetchAttachmentFailed(errorMsg);
        }
    }

    private void fireUploadImageSuccess() {
        // Unlike the fetch notifications, the two upload notifications are wrapped in a ForeTask
        // before they loop over the observers.
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (AttachmentObserver observer : getObservers()) {

                    observer.onUploadImageSuccess();
                }
            }
        };
    }

    private void fireUploadImageFailed(final String errorMsg) {
        new ForeTask(true) {
            @Override
            public void onFore() {
                for (AttachmentObserver observer : getObservers()) {
                    observer.onUploadImageFailed(errorMsg);
                }
            }
        };
    }

    //上传声音接口
    public void uploadAudioFile(String fileUrl, final String refId, final int refType, final long duration) {
        // Unlike images, audio is uploaded as it is, with no decoding or compression step.
        final File file = new File(fileUrl);
        Logging.d("AttachmentLogic", "uploadAttachment==>" + fileUrl);
        new BackForeTask(true) {
            Message msg = new Message();

            @Override
            public void onBack() {
                msg.setMsg_id(VallenoDaoFactory.createMssageId(SignInLogic.getInstance().getUserInfo().get_id()));
                // Audio messages are created with msg_type 9, while images use 6.
                msg.setMsg_type(9);
                msg.setAddress("");
                msg.setConversation_id(refId);
                msg.setLocal_time(new Date().getTime() / 1000);

                // Stores the caller's path string unchanged, together with the duration passed in.
                msg.setAudio_path(fileUrl);
                msg.setDuration(duration);
                msg.setSend_status(2);

                OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFore() {
                // The file's existence is checked only after the pending message has been stored,
                // so a missing file leaves the message with status 0.
                if (file.exists()) {
                    upload(file, refId, refType, msg);
                } else {
                    msg.setSend_status(0);
                    OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
                    Logging.d("AttachmentLogic", "uploadAttachment==>" + file.getAbsolutePath() + "不存在");
                }

            }
        };

    }

    /**
     * Retries a voice message by changing the caller's own Message object. No new message or id is
     * created.
     */
    public void reUploadAudioFile(final Message oldeMesage) {
        final File audiofile = new File(oldeMesage.getAudio_path());
        new BackForeTask(true) {

            @Override
            public void onBack() {
                // Marks the message pending again before the one-second pause and the existence
                // check in onFore.
                oldeMesage.setSend_status(2);
                OnlineServiceMessageHelperLogic.getInstance().assembleMessage(oldeMesage);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFore() {
                if (audiofile.exists()) {
                    // As with image retries, ref_type is fixed at 2.
                    upAudio(audiofile, oldeMesage.getConversation_id(), 2, oldeMesage);
                } else {
                    oldeMesage.setSend_status(0);
                    OnlineServiceMessageHelperLogic.getInstance().assembleMessage(oldeMesage);
                    Logging.d("AttachmentLogic", "uploadAttachment==>" + audiofile.getAbsolutePath() + "与" + audiofile.getAbsolutePath() + "都不存在");
                }

            }
        };

    }

    /**
     * @param fiel   文件
     * @param refId  refId
     * @param refType refType 消息类型：
     */
    public void upAudio(File fiel, final String refId, int refType, final Message msg) {
        // Sends to API_MESSAGE_UPLOAD_VOICE with the same query layout as upload. If there is no
        // token entity, access_token is sent empty.
        UploadManager.getInstance().addTask(VallenoCommonApiConstants.API_MESSAGE_UPLOAD_VOICE + "?ref_id=" + refId + "&ref_type=" + refType + "&access_token=" + (SignInLogic.getInstance().getTokenEntity() == null ? "" : SignInLogic.getInstance().getTokenEntity().getAccess_token()) + "&state=" + msg.getMsg_id(), fiel, new UploadListener<AttachmentResultEntity>() {


            String tag = "";

            @Override
            public void onProgress(UploadInfo uploadInfo) {
                tag = fiel.getName();
                Logging.d("AttachmentLogic", "上传进度" + uploadInfo.getProgress());
            }

            @Override
            public void onFinish(AttachmentResultEntity attachmentResultEntity) {
                Logging.d("AttachmentLogic", "上传成功");
                // Marks the message as sent without inspecting the parsed result, and keeps the
                // message's own width and height.
                msg.setSend_status(1);
                OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
            }

            @Override
            public void onError(UploadInfo uploadInfo, String errorMsg, Exception e) {
                msg.setSend_status(0);
                OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);
                Logging.d("AttachmentLogic", "上传失败" + (TextUtils.isEmpty(errorMsg) ? "" : errorMsg) + "" + (e == null ? "" : e.toString()));
            }

            @Override
            public AttachmentResultEntity parseNetworkResponse(Response response) throws Exception {
                if (null != response) {

                    String string = NetworkUtils.getResponeBody(response, Charset.forName("UTF-8"));
                    Logging.i("Mytag", "上传返回ResponseBody" + string);

                    // Parsing matches upload: a UTF-8 body is read into AttachmentResultEntity,
                    // and a null response stores status 0 and returns null.
                    return ParseJackson.parseStringToObject(string, AttachmentResultEntity.class);
                } else {
                    msg.setSend_status(0);
                    OnlineServiceMessageHelperLogic.getInstance().assembleMessage(msg);

                }
                return null;
            }
        });
    }


}
