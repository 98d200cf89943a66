/*
 * Carries one push command result as a Parcelable so it can cross component boundaries.
 * writeToParcel and the Parcel constructor must keep the same order: type, resultCode, token,
 * extraMsg, error. A Parcel is read back strictly in the order it was written. error has no getter
 * and appears only in toString.
 */
package com.valleno.pusher.push.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送命令结果：type 为 OnePushCode 的操作类型，extraMsg 携带推送渠道类型
 */
public class OnePushCommand implements Parcelable {

    private int type;
    private int resultCode;
    private String token;
    private String extraMsg;
    private String error;

    public OnePushCommand(int type, int resultCode, String token, String extraMsg, String error) {
        this.type = type;
        this.resultCode = resultCode;
        this.token = token;
        this.extraMsg = extraMsg;
        this.error = error;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must be added at the same
     * position in both methods.
     */
    protected OnePushCommand(Parcel in) {
        type = in.readInt();
        resultCode = in.readInt();
        token = in.readString();
        extraMsg = in.readString();
        error = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild the object from a Parcel.
     */
    public static final Creator<OnePushCommand> CREATOR = new Creator<OnePushCommand>() {
        @Override
        public OnePushCommand createFromParcel(Parcel in) {
            return new OnePushCommand(in);
        }

        @Override
        public OnePushCommand[] newArray(int size) {
            return new OnePushCommand[size];
        }
    };

    public int getType() {
        return type;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getToken() {
        return token;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(resultCode);
        // writeString accepts null, so a missing token, extraMsg or error comes back as null after
        // the round trip.
        dest.writeString(token);
        dest.writeString(extraMsg);
        dest.writeString(error);
    }

    @Override
    public String toString() {
        return "OnePushCommand{type=" + type + ", resultCode=" + resultCode + ", token='" + token
                + "', extraMsg='" + extraMsg + "', error='" + error + "'}";
    }
}
