package com.valleno.baseplatform.coreui.kpswitch;

/**
 * Panel that shares space with the soft keyboard; it can be shown, hidden and queried.
 */
public interface IPanelConflictLayout {

    /**
     * if the panel is visible
     *
     * @return if the panel is visible
     */
    boolean isVisible();

    /**
     * show the panel
     */
    void handleShow();

    /**
     * hide the panel
     */
    void handleHide();

    /**
     * whether the keyboard is showing
     */
    boolean isKeyboardShowing();

    /**
     * set whether to ignore the recommended height
     */
    void setIgnoreRecommendHeight(boolean ignore);


}
