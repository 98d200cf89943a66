/*
 * Sends one chat text to a classroom's live channel and reports the outcome to every registered
 * SendMsgObserver. LiveIMHelper.verifyContent screens the text first. A non-empty result is itself
 * the rejection message and is reported without any network call. Otherwise the code POSTs a JSON
 * body built from the channel, text and message type to the classroom message endpoint. On a 200
 * code it asks LiveIMLogic to refresh messages with type 0 and then notifies success. Other codes
 * are turned into text by LocalesStatus, and every other failure uses a fixed retry message.
 */
package com.valleno.nniulive.mvc.controller;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.PostRequest;
import com.valleno.baseplatform.core.status.LocalesStatus;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.chat.mvc.controller.LiveIMHelper;
import com.valleno.chat.mvc.controller.LiveIMLogic;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.domain.dto.live.response.MessagesResultEntity;
import com.valleno.nniulive.mvc.observer.SendMsgObserver;

import okhttp3.Call;
import okhttp3.Response;

public class SendMsgLogic extends BaseLogic<SendMsgObserver> {
    private static final String TAG = "SendMsgLogic";

    public SendMsgLogic() {
    }

    public static SendMsgLogic getInstance() {
        return Singlton.getInstance(SendMsgLogic.class);
    }

    public void sendText(@NonNull String classroomId, @NonNull String channelId,
                         @NonNull String text, @NonNull int msgType) {
        // An empty string or null from verifyContent means the text passed; anything else is sent
        // verbatim as the failure message.
        if (!TextUtils.isEmpty(LiveIMHelper.verifyContent(text))) {
            fireSendTextFailed(LiveIMHelper.verifyContent(text));
        } else {
            // The access token is part of the query string, and the request body comes from
            // LiveIMHelper.getSendMsgRequestJson with channelId, text and msgType.
            PostRequest postRequest = NetworkEngine
                    .post(VallenoCommonApiConstants.API_LIVE_WEBLIVE_MESSAGE +
                            classroomId + "?access_token=" +
                            SignInLogic.getInstance().getAccessTokenFromCache())
                    .upJson(LiveIMHelper.getSendMsgRequestJson(channelId, text, msgType));

            postRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    // Both a non-null response and a non-empty body are required before parsing;
                    // failing either gives the fixed retry message.
                    if (response != null && !TextUtils.isEmpty(s)) {
                        MessagesResultEntity webliveResultEntity = ParseJackson
                                .parseStringToObject(s, MessagesResultEntity.class);
                        if (webliveResultEntity != null && webliveResultEntity.getCode() == 200) {
                            System.currentTimeMillis();
                            // The message refresh is requested before observers hear about the
                            // success.
                            LiveIMLogic.getInstance().seeMultiTypeMsg(0);
                            SendMsgLogic.this.fireSendTextSuccess();
                        } else {
                            // A parsed entity with a non-200 code has its code looked up in
                            // LocalesStatus. A body that fails to parse falls back to the fixed
                            // retry message.
                            SendMsgLogic.this.fireSendTextFailed(webliveResultEntity != null
                                    ? LocalesStatus.getInstance().getStatusValue(webliveResultEntity.getCode())
                                    : "发送失败!请重试");
                        }
                    } else {
                        SendMsgLogic.this.fireSendTextFailed("发送失败!请重试");
                    }
                    // The raw body is logged after notification, on every onSuccess path.
                    Logging.d(TAG, "------sendText-------    " + s);
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    // Transport errors get the same fixed retry message as an unusable body; the
                    // exception text goes only to the debug log.
                    SendMsgLogic.this.fireSendTextFailed("发送失败!请重试");
                    Logging.d(TAG, "------sendText error-------    " + e.toString());
                }
            });
        }
    }

    /**
     * Notifies observers in iteration order, directly within the calling callback.
     */
    private void fireSendTextSuccess() {
        for (SendMsgObserver observer : getObservers()) {
            observer.onSendTextSuccess();
        }
    }

    private void fireSendTextFailed(String errorMsg) {
        for (SendMsgObserver observer : getObservers()) {
            observer.onSendTextFailed(errorMsg);
        }
    }
}
