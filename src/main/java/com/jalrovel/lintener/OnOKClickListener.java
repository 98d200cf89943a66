/*
 * Single no-argument callback for a confirm click; implementers supply the reaction.
 */
package com.jalrovel.lintener;

/**
 * 点击确定事件
 */

public interface OnOKClickListener {
    void onOkClick();
}
