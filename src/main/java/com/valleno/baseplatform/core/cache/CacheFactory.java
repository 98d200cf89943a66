/*
 * Hands out the cache helper singletons, initialising each one on first request with the
 * application context from Utils. Each build method checks isInit, runs init if needed and returns
 * the instance. This happens under the factory's lock, so two threads cannot both initialise a
 * helper through the factory. clearAllCanDeletCache empties only the three deletable caches.
 */
package com.valleno.baseplatform.core.cache;

import android.content.Context;

import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.core.util.Utils;

public class CacheFactory {

    public static CacheFactory getInstance() {
        return Singlton.getInstance(CacheFactory.class);
    }


    /**
     * 生成一个代表数据缓存的可删除的CacheHelper
     */
    public synchronized CacheDataDeletableHelper buildCanDataCaCheHelper() {
        // The lock guards only calls made through this factory; a direct call to a helper's init
        // bypasses it.
        if (!CacheDataDeletableHelper.getInstance().isInit) {
            CacheDataDeletableHelper.getInstance().init(Utils.getContext());
        }
        return CacheDataDeletableHelper.getInstance();
    }

    /**
     * 生成一个代表数据缓存的不可删除的CacheHelper
     */
    public synchronized CacheDataNotDeleteHelper buildNoDataCaCheHelper() {
        if (!CacheDataNotDeleteHelper.getInstance().isInit) {
            CacheDataNotDeleteHelper.getInstance().init(Utils.getContext());
        }
        return CacheDataNotDeleteHelper.getInstance();
    }

    /**
     * 生成一个代表图片缓存的可删除的CacheHelper
     */
    public synchronized CacheImageDeleteHelper buildCanImageCaCheHelper() {
        if (!CacheImageDeleteHelper.getInstance().isInit) {
            CacheImageDeleteHelper.getInstance().init(Utils.getContext());
        }
        return CacheImageDeleteHelper.getInstance();

    }

    /**
     * 生成一个代表图片缓存的不可删除的CacheHelper
     */
    public synchronized CacheImageNotDeleteHelper buildNoImageCaCheHelper() {
        if (!CacheImageNotDeleteHelper.getInstance().isInit) {
            CacheImageNotDeleteHelper.getInstance().init(Utils.getContext());
        }
        return CacheImageNotDeleteHelper.getInstance();

    }

    public synchronized CacheAudioDeletableHelper buildCanAudioCaCheHelper() {
        if (!CacheAudioDeletableHelper.getInstance().isInit) {
            CacheAudioDeletableHelper.getInstance().init(Utils.getContext());
        }
        return CacheAudioDeletableHelper.getInstance();

    }

    public void clearAllCanDeletCache() {
        // Each build call comes before clear, so a helper that was never used is initialised first
        // and its folder exists.
        buildCanImageCaCheHelper();
        CacheImageDeleteHelper.getInstance().clear();

        buildCanAudioCaCheHelper();
        CacheAudioDeletableHelper.getInstance().clear();

        buildCanDataCaCheHelper();
        CacheDataDeletableHelper.getInstance().clear();

    }

    /**
     * Initialises the base CacheHelper instance, not the helpers built above, which initialise
     * themselves lazily.
     */
    public void init(Context context) {

        CacheHelper.getInstance().init(context);

    }

}
