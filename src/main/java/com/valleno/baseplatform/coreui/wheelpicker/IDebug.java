package com.valleno.baseplatform.coreui.wheelpicker;

/**
 * Indicates an implement should output the debug message.
 *
 */
public interface IDebug {
    /**
     * Output the debug message.
     *
     * @param debug Whether debug output is enabled.
     */
    void setDebug(boolean debug);
}
