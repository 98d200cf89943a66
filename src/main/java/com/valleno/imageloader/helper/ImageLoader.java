package com.valleno.imageloader.helper;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Loads a network image or a local file into a drawee view.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * An empty url clears the view.
     */
    public static void loadImage(SimpleDraweeView imageView, String url) {
        if (imageView == null) {
            return;
        }
        imageView.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    public static void loadFile(SimpleDraweeView imageView, String path) {
        if (imageView == null) {
            return;
        }
        imageView.setImageURI(TextUtils.isEmpty(path) ? null : Uri.fromFile(new File(path)));
    }
}
