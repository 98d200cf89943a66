/*
 * Shows picker images by passing the path and view to the helper loader's loadFile; the context is
 * unused.
 */
package com.valleno.baseplatform.coreui.imagepicker;

import android.content.Context;

import com.valleno.baseplatform.coreui.imageview.UIImageView;

/**
 * Fresco 加载图片的工具
 */

public class FrescoLoader implements ImageLoader {

    /**
     * Needed because ImageLoader extends Serializable.
     */
    private static final long serialVersionUID = 1L;



    @Override
    public void displayImage(Context context, String path, UIImageView imageView) {
        com.valleno.imageloader.helper.ImageLoader.loadFile(imageView , path);
    }

}
