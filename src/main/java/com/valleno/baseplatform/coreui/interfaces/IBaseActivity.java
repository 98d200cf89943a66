/*
 * Contract for activity screens, adding intent parsing and argument-free view setup to the shared
 * UI lifecycle.
 */
package com.valleno.baseplatform.coreui.interfaces;

public interface IBaseActivity extends IBaseUI {

    /**
     * 获取activity的布局文件id
     * @return 布局id
     */
    @Override
    int getContentViewLayoutId();

    /**
     * 解析intent参数
     */
    void parseIntentParam();

    /**
     * 初始化view
     */
    void initView();
}
