/*
 * Singleton holding the player's playback choice for mobile data and for wifi as plain strings,
 * plus a static check that matches three player error codes.
 */
package com.valleno.baseplatform.core.mvc.controller;

import com.valleno.baseplatform.core.util.Singlton;

/**
 * 播放器的网络播放状态
 */
public class PlayerLogic {

    /** 服务器断开 */
    private static final int ERROR_SERVER_DIED = 100;
    /** 读取超时 */
    private static final int ERROR_TIMED_OUT = -110;
    /** 读写错误 */
    private static final int ERROR_IO = -1004;

    /** 移动网络下的播放选择：PLAY_STATE_MUST_DEFAULT（未选）、PLAY_STATE_MUST_PLAY、PLAY_STATE_MUST_STOP */
    private String m4GPlayState = "PLAY_STATE_MUST_DEFAULT";

    /** wifi 下直接播放 */
    private String mWifiPlayState = "PLAY_STATE_WIFI_PLAY";

    public static PlayerLogic getInstance() {
        return Singlton.getInstance(PlayerLogic.class);
    }

    public String get4GPlayState() {
        return m4GPlayState;
    }

    public void set4GPlayState(String state) {
        // No check is made, so any string is stored as is, including null.
        m4GPlayState = state;
    }

    public String getWifiPlayState() {
        // mWifiPlayState has no setter, so this always returns PLAY_STATE_WIFI_PLAY.
        return mWifiPlayState;
    }

    /** 网络原因的播放错误，可重新加载 */
    public static boolean isPlayError(int what) {
        // Matches only the three constants 100, -110 and -1004; any other code, 0 included, gives
        // false.
        return what == ERROR_IO || what == ERROR_TIMED_OUT || what == ERROR_SERVER_DIED;
    }
}
