/*
 * Callback reporting a scale change with its factor and focus point.
 */
package com.valleno.imageloader.photoview.photodraweeview;

public interface OnScaleChangeListener {

    void onScaleChange(float scaleFactor, float focusX, float focusY);

}
