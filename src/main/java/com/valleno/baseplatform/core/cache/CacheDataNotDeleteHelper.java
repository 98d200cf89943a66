/*
 * Shared data cache in a not-deletable folder under the app cache directory. AuthCode reads from
 * it, and CacheFactory's clear-all leaves it alone.
 */
package com.valleno.baseplatform.core.cache;

import android.content.Context;

import com.valleno.baseplatform.core.util.Singlton;

public class CacheDataNotDeleteHelper extends CacheHelper {

    public static CacheDataNotDeleteHelper getInstance() {
        return Singlton.getInstance(CacheDataNotDeleteHelper.class);
    }

    @Override
    public void init(Context context) {
        init(context, "cacheDir/notDeleteableCacheDir/dataDir");
        isInit = true;
    }


}
