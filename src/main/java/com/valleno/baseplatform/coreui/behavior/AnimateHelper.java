/*
 * Contract for hiding and showing a view, with two integer state constants.
 */
package com.valleno.baseplatform.coreui.behavior;

/**
 * 辅助Behavior响应层级关系之间的交互事件 代理类
 */
public interface AnimateHelper {
    int STATE_HIDE = 0;
    int STATE_SHOW = 1;

    void hide();

    void show();
}
