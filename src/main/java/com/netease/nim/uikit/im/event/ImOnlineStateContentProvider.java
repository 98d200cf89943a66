package com.netease.nim.uikit.im.event;

/**
 * 在线状态显示内容的提供者（交给 NimUIKit）
 */
public class ImOnlineStateContentProvider {
}
