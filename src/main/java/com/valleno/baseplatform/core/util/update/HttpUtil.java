/*
 * Asks the update server whether a newer version exists and passes the answer to
 * CheckUpdate.mHandler. httpPost builds a GET query from the device Android ID, the version from
 * the map, an MD5 of those two, the platform and the channel. It then turns the parsed reply into
 * a CHECK_UPDATE message that carries the result entity, or an IS_BEST_VERSION message.
 * CheckUpdate.mHandler must be set before the reply arrives. str2list is a separate helper that
 * pulls one string field out of each object in a JSON array.
 */
package com.valleno.baseplatform.core.util.update;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.GetRequest;
import com.valleno.baseplatform.core.update.CheckUpdate;
import com.valleno.baseplatform.core.update.entity.UpdateRequestEntity;
import com.valleno.baseplatform.core.update.entity.UpdateResultEntity;
import com.valleno.baseplatform.core.util.ChannelUtil;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.MD5;
import com.valleno.baseplatform.core.util.ParseJackson;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtil {
    static String json;

    /*
     * 检查更新，参数拼接在URL上以GET方式请求
     */
    public static void httpPost(final String path, Map<String, String> map, Context context) {
        // verify_code is getMD5_32 of the Android ID followed by the version. If the algorithm is
        // unavailable, the code stays empty and the request still goes out.
        String uudi = DeviceUtils.getAndroidID(context);
        String verify_code = "";
        String version = map.get("version");
        try {
            verify_code = MD5.getMD5_32(uudi + version);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        UpdateRequestEntity mUpdateRequestEntity = new UpdateRequestEntity();
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        String channel = ChannelUtil.getChannelName((Activity) context);
        mUpdateRequestEntity.setChannel(channel);
        mUpdateRequestEntity.setPlatform("android");
        mUpdateRequestEntity.setUuid(uudi);
        mUpdateRequestEntity.setVersion(version);
        mUpdateRequestEntity.setVerify_code(verify_code);
        // Only the "version" entry of map is read, and any other entries are ignored. access_token
        // is sent with no value.
        GetRequest mGetRequest = NetworkEngine.get(path + "?version=" + mUpdateRequestEntity.getVersion() + "&uuid=" + mUpdateRequestEntity.getUuid() + "&verify_code=" + mUpdateRequestEntity.getVerify_code() + "&platform=" + mUpdateRequestEntity.getPlatform() + "&channel=" + mUpdateRequestEntity.getChannel() + "&access_token=").tag("banCancle");
        mGetRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // When response is null, no message reaches the handler.
                if (response != null) {
                    Logging.i("Mytag", s);
                    UpdateResultEntity mUpdateResultEntity = ParseJackson.parseStringToObject(s, UpdateResultEntity.class);
                    // A parse that yields null, or any code other than 200, is reported as
                    // IS_BEST_VERSION, the same as the network error path below.
                    if (mUpdateResultEntity != null && mUpdateResultEntity.getCode() == 200) {
                        Message msg = new Message();
                        msg.what = UpdateConstantUtil.CHECK_UPDATE;
                        msg.obj = mUpdateResultEntity;
                        CheckUpdate.mHandler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.what = UpdateConstantUtil.IS_BEST_VERSION;
                        CheckUpdate.mHandler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logging.i("Mytag", e.toString());
                Message msg = new Message();
                msg.what = UpdateConstantUtil.IS_BEST_VERSION;
                CheckUpdate.mHandler.sendMessage(msg);
            }

        });

    }


    /*
     * 转换list
     */
    public static List<String> str2list(String json, String key) {
        // Each array element is read as a string, reparsed as an object, and its key value added.
        // For [{"a":"x"},{"a":"y"}] with key a, the result is [x, y]. On a JSONException, such as
        // a missing key, the items gathered so far are returned.
        List<String> mList = new ArrayList<String>();
        JSONObject jsonObject;
        try {
            JSONArray mArray = new JSONArray(json);
            for (int i = 0; i < mArray.length(); i++) {
                jsonObject = new JSONObject(mArray.getString(i));
                mList.add(jsonObject.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mList;
    }
}
