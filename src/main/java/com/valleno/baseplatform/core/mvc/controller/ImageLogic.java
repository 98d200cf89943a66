/*
 * Singleton for network images with two paths. getAsynBitMapByURL decodes a URL into a Bitmap and
 * broadcasts success or failure to every ImageObserver. getNoDeletableBitMapByURL shows an image
 * in a SimpleDraweeView straight from the non-deletable image cache when a non-empty file exists,
 * and otherwise downloads it, reusing the cache entry's file name inside the helper's data cache
 * path, then sets it on the view.
 */
package com.valleno.baseplatform.core.mvc.controller;

import android.graphics.Bitmap;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.cache.CacheImageNotDeleteHelper;
import com.valleno.baseplatform.core.mvc.observer.ImageObserver;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.callback.BitmapCallback;
import com.valleno.baseplatform.core.network.callback.FileCallback;
import com.valleno.baseplatform.core.util.FileUtils;
import com.valleno.baseplatform.core.util.Singlton;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络图片：验证码图片交给观察者；不可删除缓存的图片先下载到缓存再显示
 */
public class ImageLogic extends BaseLogic<ImageObserver> {

    public static ImageLogic getInstance() {
        return Singlton.getInstance(ImageLogic.class);
    }

    /** 取图片，结果交给观察者 */
    public void getAsynBitMapByURL(String url) {
        // Decoding happens in BitmapCallback; every observer receives the same result, and with no
        // observers registered the result is dropped.
        NetworkEngine.get(url).execute(new BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, Call call, Response response) {
                for (ImageObserver observer : getObservers()) {
                    observer.onGetImageSuccess(bitmap);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                for (ImageObserver observer : getObservers()) {
                    // Failure gives every observer the same fixed text, whatever the cause.
                    observer.onGetImageFailed("图片获取失败");
                }
            }
        });
    }

    /** 从不可删除的图片缓存显示 url 的图片，没有缓存时先下载 */
    public void getNoDeletableBitMapByURL(String url, final SimpleDraweeView view) {
        // A null url returns without touching the view, which keeps its previous image.
        if (url == null) {
            return;
        }
        CacheImageNotDeleteHelper helper = CacheFactory.getInstance().buildNoImageCaCheHelper();
        File cached = helper.getManager().get(url);
        // A missing or zero-length file counts as not cached, so an empty leftover file triggers a
        // fresh download.
        if (cached.exists() && cached.length() > 0) {
            view.setImageURI(FileUtils.getUriByPath(cached.getAbsolutePath()));
            return;
        }
        // Only success is handled; on failure the view keeps whatever it showed before.
        NetworkEngine.get(url).headers("NetType", "1").execute(new FileCallback(helper.getDataCachePath(), cached.getName()) {
            @Override
            public void onSuccess(File file, Call call, Response response) {
                view.setImageURI(FileUtils.getUriByPath(file.getAbsolutePath()));
            }
        });
    }
}
