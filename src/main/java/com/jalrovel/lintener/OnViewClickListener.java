package com.jalrovel.lintener;

/**
 * viewpager 中fragment 中所有view的单击通用接口
 */

public interface OnViewClickListener {
    /**
     * Passes no view, so one implementation cannot tell its callers apart.
     */
    void clickListener();
}
