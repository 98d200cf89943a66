/*
 * Callback for an IM sign-in result, with one method for success and one for failure.
 */
package com.netease.nim.uikit;

public interface ImSignOberver {

    /**
     * IM登录成功
     */
    public void onImSignSuccess();

    public void onImSignFailed();
}
