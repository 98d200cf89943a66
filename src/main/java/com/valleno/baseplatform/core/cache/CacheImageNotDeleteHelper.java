/*
 * Image cache in a not-deletable folder under the app cache directory, shared through Singlton and
 * skipped by CacheFactory's clear-all. init sets fresh key and value collections and a manager
 * with a 50000000 size limit. The manager maps each key to a file named by its hash code.
 */
package com.valleno.baseplatform.core.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.valleno.baseplatform.core.util.Singlton;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CacheImageNotDeleteHelper extends CacheHelper {

    public static CacheImageNotDeleteHelper getInstance() {
        return Singlton.getInstance(CacheImageNotDeleteHelper.class);
    }


    @Override
    public void init(Context context) {
        init(context, "cacheDir/notDeleteableCacheDir/fileDir/imageDir");
        // isInit is set only after the folder exists, so CacheFactory runs init again after a
        // failure.
        isInit = true;
    }

    /**
     * 指定缓存文件的路径
     */
    @Override
    protected void init(Context context, String type) {
        mCacheValue = new ConcurrentHashMap<>();
        mCacheKey = new CopyOnWriteArrayList<>();
        mContext = context;
        cacheType = type;
        File dataCacheDir = new File(mContext.getCacheDir() + "/" + type);
        mDataCachePath = dataCacheDir.getAbsolutePath();
        if (!dataCacheDir.exists()) {
            if (!dataCacheDir.mkdirs()) {
                throw new RuntimeException("can't make dirs in " + dataCacheDir.getAbsolutePath());
            }
        }
        mDataCache = new IamgeCacheManager(dataCacheDir, 50000000, Integer.MAX_VALUE);
    }



    /**
     * 删除指定key的缓存
     */
    @Override
    public boolean remove(String key) {
        return super.remove(key);
    }

    /**
     * 返回缓存管理器
     */
    public IamgeCacheManager getManager() {
        // Valid once init has stored the IamgeCacheManager here.
        return (IamgeCacheManager) mDataCache;
    }

    /**
     * 以bitmap格式返回缓存
     */
    @Override
    public Bitmap getAsBitmap(String key) {
        return super.getAsBitmap(key);
    }

    /**
     * @title 缓存管理器
     */
    public class IamgeCacheManager extends ACacheManager {

        public IamgeCacheManager(File cacheDir, long sizeLimit, int countLimit) {
            super(cacheDir, sizeLimit, countLimit);
        }

        /**
         * Returns the key's file whether or not it exists and records the current time as its last
         * use. Example: the key "abc" gives a file named 96354.
         */
        public File get(String key) {
            File file = newFile(key);
            Long currentTime = System.currentTimeMillis();
            file.setLastModified(currentTime);
            lastUsageDates.put(file, currentTime);
            return file;
        }

        public boolean remove(String key) {
            File image = get(key);
            // Goes through get, so the usage time is refreshed before the delete. Returns false
            // when no file exists.
            return image.delete();
        }

        @Override
        protected File newFile(String key) {
            return new File(cacheDir, key.hashCode() + "");
        }
    }
}
