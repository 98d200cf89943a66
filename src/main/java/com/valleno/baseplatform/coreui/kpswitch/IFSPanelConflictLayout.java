package com.valleno.baseplatform.coreui.kpswitch;

import android.view.Window;

/**
 * Receives the Window so keyboard status can be recorded from it.
 */
public interface IFSPanelConflictLayout {
    /**
     * record the keyboard status
     */
    void recordKeyboardStatus(Window window);
}
