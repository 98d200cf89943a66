/*
 * Contract for fragment screens, whose view setup receives the inflated content view to populate.
 */
package com.valleno.baseplatform.coreui.interfaces;

import android.view.View;

public interface IBaseFragment extends IBaseUI{

    /**
     * 初始化view
     * @param contentView 填充数据的布局
     */
    void initView(View contentView);
}
