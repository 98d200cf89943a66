package com.valleno.baseplatform.coreui.imagepicker;

import android.content.Context;

import com.valleno.baseplatform.coreui.imageview.UIImageView;

import java.io.Serializable;

/**
 * 加载图片的接口
 */

public interface ImageLoader extends Serializable {


    /**
     * Display image with UI framework
     *
     * @param context   Application Context
     * @param path      image path
     * @param imageView imageView control
     */
    public void displayImage(Context context, String path, UIImageView imageView);
}
