package com.netease.nim.uikit.im.mixpush;

/**
 * 推送文案和推送附加字段的提供者（交给 NimUIKit）
 */
public class ImPushContentProvider {
}
