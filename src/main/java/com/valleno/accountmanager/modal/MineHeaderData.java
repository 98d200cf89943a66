/*
 * Mutable header model holding an avatar URL, a user name, a coin count and a boolean flag. Each
 * setter returns this so calls chain, as in new
 * MineHeaderData().setUserName(n).setUserNiuCoinCount(3). The fields are also public, so they can
 * be read or written directly.
 */
package com.valleno.accountmanager.modal;

import android.util.Log;

public class MineHeaderData {
    public String userAvatarUrl;
    public String userName;
    public int userNiuCoinCount;
    public boolean isZunXiang;

    public MineHeaderData setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
        return this;
    }

    public MineHeaderData setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public MineHeaderData setUserNiuCoinCount(int userNiuCoinCount) {
        this.userNiuCoinCount = userNiuCoinCount;
        return this;
    }

    /**
     * Unlike the other setters, this one also writes the incoming flag to the error log before
     * storing it.
     */
    public MineHeaderData setUserIsZunXiang(boolean isZunXiang) {
        Log.e("asderqwe1.5", "请求接口是否有尊享:" + isZunXiang);
        this.isZunXiang = isZunXiang;
        return this;
    }

    @Override
    public String toString() {
        return "MineHeaderData{" +
                "userAvatarUrl='" + userAvatarUrl + '\'' +
                ", userName='" + userName + '\'' +
                ", userNiuCoinCount=" + userNiuCoinCount +
                ", isZunXiang=" + isZunXiang +
                '}';
    }
}
