package com.valleno.baseplatform.coreui.util;

import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.PostRequest;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;

import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 日志上传工具
 */

public class LogUpLoadUtils {
    /**
     * Pending log lines; replaced by a new buffer when an upload starts, lines from a failed upload are put back.
     */
    StringBuffer buffer = new StringBuffer();
    int lineCount;

    public static LogUpLoadUtils getInstance() {
        return Singlton.getInstance(LogUpLoadUtils.class);
    }

    public void upLoad() {
        UpLogEntity entity = new UpLogEntity();
        final String sent = buffer.toString();
        buffer = new StringBuffer();
        entity.setContent(sent);
        PostRequest postRequest = NetworkEngine.post("https://logs.example/api/business/feedback")
                .upJson(ParseJackson.parseObjectToLightString(entity))
                .tag("banCancle");
        postRequest.execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                // The sent lines were already taken out of the buffer when the upload started.
                lineCount = 0;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                buffer.insert(0, sent);
                lineCount = 0;
            }
        });

    }

    public class UpLogEntity {
        String content = "";

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public void addLog( String tag,String content) {
        // "HH" is the 24-hour clock; "\\n" appends a literal backslash and n, not a line break.
        buffer.append(TimeUtils.getFormatDateString(new Date().getTime(), "yyyy-MM-dd HH:mm:ss") + tag + "   " + lineCount++ + ": \"" + content + "\"  \\n");
        // The timestamp alone is 19 characters, so most lines push the buffer past 50 and trigger
        // an upload.
        if (buffer.toString().length() > 50) {
            upLoad();
        }
    }
}
