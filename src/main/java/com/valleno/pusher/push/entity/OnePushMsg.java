/*
 * Carries one push notification (id, title, content, raw message, extra message and a string map)
 * across a Parcel. writeToParcel writes the five scalar fields in a fixed order and then the map
 * as a count followed by alternating key and value strings. The Parcel constructor reads them back
 * in exactly that order, so the two methods must change together. A null map is written as count
 * -1 and rebuilt as null, while an empty map is written as 0 and rebuilt as an empty HashMap.
 */
package com.valleno.pusher.push.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送消息：通知栏消息的标题、内容、附加参数（pushMsg 原文或 keyValue 键值对）
 */
public class OnePushMsg implements Parcelable {

    private int notifyId;
    private String title;
    private String content;
    private String pushMsg;
    private String extraMsg;
    /**
     * May be null; the parcel round trip keeps null distinct from an empty map.
     */
    private Map<String, String> keyValue;

    public OnePushMsg(int notifyId, String title, String content, String pushMsg, String extraMsg, Map<String, String> keyValue) {
        this.notifyId = notifyId;
        this.title = title;
        this.content = content;
        this.pushMsg = pushMsg;
        this.extraMsg = extraMsg;
        this.keyValue = keyValue;
    }

    protected OnePushMsg(Parcel in) {
        notifyId = in.readInt();
        title = in.readString();
        content = in.readString();
        pushMsg = in.readString();
        extraMsg = in.readString();
        // Any negative count (-1 is what writeToParcel writes for a null map) skips allocation and
        // leaves keyValue null.
        int size = in.readInt();
        if (size >= 0) {
            keyValue = new HashMap<>();
            for (int i = 0; i < size; i++) {
                // Java evaluates arguments left to right, so the first readString is the key and
                // the second the value, matching the write order in writeToParcel.
                keyValue.put(in.readString(), in.readString());
            }
        }
    }

    /**
     * The platform rebuilds instances through this field, which delegates to the Parcel
     * constructor.
     */
    public static final Creator<OnePushMsg> CREATOR = new Creator<OnePushMsg>() {
        @Override
        public OnePushMsg createFromParcel(Parcel in) {
            return new OnePushMsg(in);
        }

        @Override
        public OnePushMsg[] newArray(int size) {
            return new OnePushMsg[size];
        }
    };

    public String getPushMsg() {
        return pushMsg;
    }

    public Map<String, String> getKeyValue() {
        return keyValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(notifyId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(pushMsg);
        dest.writeString(extraMsg);
        if (keyValue == null) {
            // Sentinel for a null map, checked by the constructor's size >= 0 test.
            dest.writeInt(-1);
        } else {
            // Example: a map {a=1} is written as 1, "a", "1".
            dest.writeInt(keyValue.size());
            for (Map.Entry<String, String> e : keyValue.entrySet()) {
                dest.writeString(e.getKey());
                dest.writeString(e.getValue());
            }
        }
    }

    @Override
    public String toString() {
        return "OnePushMsg{notifyId=" + notifyId + ", title='" + title + "', content='" + content
                + "', pushMsg='" + pushMsg + "', extraMsg='" + extraMsg + "', keyValue=" + keyValue + "}";
    }
}
