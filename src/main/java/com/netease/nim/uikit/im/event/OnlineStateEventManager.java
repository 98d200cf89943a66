/*
 * Stores the callback passed to init in a static field; a later init call replaces it.
 */
package com.netease.nim.uikit.im.event;

/**
 * 在线状态事件管理：保存状态变化的回调
 */
public class OnlineStateEventManager {

    private static OnlineStateBreak onlineStateBreak;

    public static void init(OnlineStateBreak stateBreak) {
        onlineStateBreak = stateBreak;
    }
}
