/*
 * Single-method callback that passes an IM SDK StatusCode to onImSign.
 */
package com.netease.nim.uikit.im.event;

import com.netease.nimlib.sdk.StatusCode;

public interface OnlineStateBreak {
    public void onImSign(StatusCode code);
}
