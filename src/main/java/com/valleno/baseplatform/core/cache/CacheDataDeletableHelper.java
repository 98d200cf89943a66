/*
 * Shared data cache in a deletable folder under the app cache directory. CacheFactory initialises
 * it once and empties it in clearAllCanDeletCache.
 */
package com.valleno.baseplatform.core.cache;

import android.content.Context;

import com.valleno.baseplatform.core.util.Singlton;

public class CacheDataDeletableHelper extends CacheHelper {

    public static CacheDataDeletableHelper getInstance() {
        return Singlton.getInstance(CacheDataDeletableHelper.class);
    }


    @Override
    public void init(Context context) {
        init(context, "cacheDir/deleteableCacheDir/dataDir");
        isInit = true;
    }


}
