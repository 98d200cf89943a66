/*
 * Receives drag, fling, scale and scale-end gesture events with their deltas, velocities or focus
 * point.
 */
package com.valleno.imageloader.photoview.photodraweeview;

public interface OnScaleDragGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX, float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);

    void onScaleEnd();
}
