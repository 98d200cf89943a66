/*
 * Sets up the Fresco image pipeline with a size-capped disk cache under the app's cache directory;
 * initialize is meant to be called once, before any Fresco-backed view is used.
 */
package com.valleno.baseplatform.init;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

import java.io.File;

public class FrescoHelper {

    public static void initialize(final Context context) {
        final DiskCacheConfig diskCacheConfig = DiskCacheConfig
                .newBuilder(context)
                .setBaseDirectoryPathSupplier(
                        new Supplier<File>() {
                            @Override
                            public File get() {
                                // The path is built from getApplicationContext, so it is the same
                                // whether the Context passed in is an Activity or the Application.
                                return new File(context.getApplicationContext().getCacheDir(),
                                        "cacheDir/deleteableCacheDir/fileDir/imageDir");
                            }
                        })
                .setBaseDirectoryName("image_cache")
                .setMaxCacheSize(40 * 1024 * 1024L)
                .setMaxCacheSizeOnLowDiskSpace(10 * 1024 * 1024L)
                .setMaxCacheSizeOnVeryLowDiskSpace(2 * 1024 * 1024L)
                .build();

        ImagePipelineConfig.Builder imagePipelineConfigBuilder = ImagePipelineConfig
                .newBuilder(context)
                .setMainDiskCacheConfig(diskCacheConfig);

        Fresco.initialize(context, imagePipelineConfigBuilder.build());
    }
}
