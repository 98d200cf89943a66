/*
 * Implementers supply a distance and receive alpha updates while scrolling.
 */
package com.eldevio.uibox.api;

/**
 * 列表滚动时按滚动距离给出透明度（0-255）
 */
public interface ScrollAlphaChangeListener {

    /**
     * @return 透明度从0变到255所需的滚动距离
     */
    int setLimitHeight();

    void onAlphaChange(int alpha);
}
