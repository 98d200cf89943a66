/*
 * Image cache in a deletable folder under the app cache directory, shared through Singlton and
 * emptied by CacheFactory's clear-all. init builds a manager that maps each key to a file named by
 * its hash code, either bare or with a .jpg suffix. Its remove also keeps the manager's size and
 * count totals in step with deletions.
 */
package com.valleno.baseplatform.core.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.valleno.baseplatform.core.util.Singlton;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CacheImageDeleteHelper extends CacheHelper {

    public static CacheImageDeleteHelper getInstance() {
        return Singlton.getInstance(CacheImageDeleteHelper.class);
    }


    @Override
    public void init(Context context) {
        init(context, "cacheDir/deleteableCacheDir/fileDir/imageDir");
        // Set only after init completes, so a failed folder creation leaves it false and the
        // factory will try again.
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
        // Size limit of 50000000 and, with Integer.MAX_VALUE, no practical limit on file count.
        mDataCache = new IamgeCacheManager(dataCacheDir, 50000000, Integer.MAX_VALUE);
    }


    /**
     * 返回缓存管理器
     */
    public IamgeCacheManager getManager() {
        return (IamgeCacheManager) mDataCache;
    }


    /**
     * 删除指定key的缓存
     */
    @Override
    public boolean remove(String key) {
        return super.remove(key);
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

        public File get(String key) {
            File file = newFile(key);
            Long currentTime = System.currentTimeMillis();
            file.setLastModified(currentTime);
            lastUsageDates.put(file, currentTime);
            return file;
        }

        /**
         * The name is the key's hash plus .jpg, so getJpg(key) and get(key) point to two different
         * files; use one form per key. Both record the current time as last use.
         */
        public File getJpg(String key) {
            File file = new File(cacheDir, key.hashCode() + ".jpg");
            Long currentTime = System.currentTimeMillis();
            file.setLastModified(currentTime);
            lastUsageDates.put(file, currentTime);
            return file;
        }

        public boolean remove(String key) {
            File image = get(key);
            // The length is read before deleting because it reads 0 once the file is gone. A
            // missing file gives 0 and delete fails, so the totals stay unchanged.
            long size = image.length();
            lastUsageDates.remove(image);
            boolean deleted = image.delete();
            if (deleted) {
                // Example: deleting a 2048-byte file lowers cacheSize by 2048 and cacheCount by 1.
                cacheSize.addAndGet(-size);
                cacheCount.addAndGet(-1);
            }
            return deleted;
        }

        @Override
        protected File newFile(String key) {
            return new File(cacheDir, key.hashCode() + "");
        }
    }
}
