package com.valleno.baseplatform.coreui.kpswitch;

/**
 * notify the panel the keyboard height
 */
public interface IPanelHeightTarget {

    /**
     * refresh the height
     *
     * @param keyboardHeight the keyboard height
     */
    void refreshHeight(int keyboardHeight);

    /**
     * get the panel height
     */
    int getHeight();

    /**
     * notify whether the keyboard is showing
     */
    void onKeyboardShowing(boolean isShowing);
}
