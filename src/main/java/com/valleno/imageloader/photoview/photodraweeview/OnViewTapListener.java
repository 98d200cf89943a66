package com.valleno.imageloader.photoview.photodraweeview;

import android.view.View;

/**
 * A callback to be invoked when the user taps on the View.
 */
public interface OnViewTapListener {

    /**
     * 当用户点击View时，返回点击的位置坐标X,Y
     * @param view the View the user tapped.
     * @param x    where the user tapped from the left of the View.
     * @param y    where the user tapped from the top of the View.
     */
    void onViewTap(View view, float x, float y);

}
