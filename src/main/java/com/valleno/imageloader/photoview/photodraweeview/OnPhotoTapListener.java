/*
 * Callback for a photo tap, given the view and tap coordinates.
 */
package com.valleno.imageloader.photoview.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {

    void onPhotoTap(View view, float x, float y);

}
