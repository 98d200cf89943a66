/*
 * Callback interface whose only method receives a loaded Android Bitmap.
 */
package com.valleno.imageloader.helper.listener;

import android.graphics.Bitmap;

public interface LoadImageResult {
	
	public void onResult(Bitmap bm);
}
