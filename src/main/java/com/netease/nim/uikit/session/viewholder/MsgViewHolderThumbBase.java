/*
 * Computes the thumbnail edge limit from the system display width. Example: a 1080-pixel-wide
 * screen gives 556.2, which the cast truncates to 556.
 */
package com.netease.nim.uikit.session.viewholder;

import android.content.res.Resources;

/**
 * 图片、视频消息缩略图：最大边长为屏幕宽度的 0.515 倍
 */
public class MsgViewHolderThumbBase {

    public static int getImageMaxEdge() {
        return (int) (0.515 * Resources.getSystem().getDisplayMetrics().widthPixels);
    }
}
