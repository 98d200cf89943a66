/*
 * Lets the banner library create one Fresco SimpleDraweeView per page and load each page's path
 * into it.
 */
package com.valleno.baseplatform.coreui.banner;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * 轮播图用 Fresco 加载：每页一个 SimpleDraweeView，path 为图片地址
 */
public class FrescoImageLoader implements ImageLoaderInterface<SimpleDraweeView> {

    @Override
    public void displayImage(Context context, Object path, SimpleDraweeView imageView) {
        // Any path object is turned into text before parsing; a null path passes a null URI, which
        // leaves the view without an image.
        imageView.setImageURI(path == null ? null : Uri.parse(String.valueOf(path)));
    }

    @Override
    public SimpleDraweeView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
