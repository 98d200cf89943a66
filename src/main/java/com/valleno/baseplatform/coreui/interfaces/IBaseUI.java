package com.valleno.baseplatform.coreui.interfaces;

import android.view.View;

/**
 * Hooks shared by activities and fragments. Extending IObserver means every screen also adds and
 * removes observers.
 */
public interface IBaseUI extends IObserver {

    /**
     * 设置布局ID
     */
    int getContentViewLayoutId();

    /**
     * 事件监听
     */
    void initEvents();

    /**
     * 初始化视图数据适配器
     */
    void initAdapter();

    /**
     * 初始化数据
     */
    void initData();

    /**
     * 是否开启界面流程
     * @return
     * 如果是则为true
     * 如果否则为false
     */
    boolean enableStateLayout();

    /**
     * 加载成功时显示的布局ID
     * @return 布局ID
     */
    int getLoadContentViewLayoutId();

    /**
     * 重新加载 方法
     */
    View.OnClickListener onReloadListener();

}
