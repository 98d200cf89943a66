package com.valleno.baseplatform.coreui.popupwindow.base;

import android.view.View;

/**
 * BasePopupWindow基类PopupWindow接口类，必须实现的方法
 * <p>
 * 1.{@link #onCreatePopupView()} 显示内容的View，来源于XML解析。
 * <p>
 * 2.{@link #initAnimView()}  需要执行动画的View,若是一个复杂的布局，应该选择一个执行动画的子View来执行动画。
 **/
public interface IBasePopupWindow {

    /**
     * get the view that will appaer from view
     *
     * @return view
     */
    View onCreatePopupView();

    /**
     * 获取执行动画的View,用于实现动画效果
     *
     * @return 区域View
     */
    View initAnimView();
}
