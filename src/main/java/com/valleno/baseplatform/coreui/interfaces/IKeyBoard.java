/*
 * Callback pair notified when the soft keyboard opens or closes.
 */
package com.valleno.baseplatform.coreui.interfaces;

public interface IKeyBoard {

    /**
     * 键盘弹起
     */
    void onKeyBoardUp();

    /**
     * 键盘收起
     */
    void onKeyBoardDown();
}
