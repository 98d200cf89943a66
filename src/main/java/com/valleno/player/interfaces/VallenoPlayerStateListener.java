/*
 * Callback with no-argument hooks for when the player starts, pauses or stops.
 */
package com.valleno.player.interfaces;

/**
 * 播放器状态回调事件
 */
public interface VallenoPlayerStateListener {
    void onVallenoPlayerStarted();

    void onVallenoPlayerPaused();

    void onVallenoPlayerStopped();
}
