/*
 * Audio file cache kept in a fixed folder under the app cache directory and reached as a shared
 * instance through Singlton. init creates the folder and a manager that maps each key to a file
 * named by the key's hash code. The manager gets a size limit of 50000000 and a count limit of
 * Integer.MAX_VALUE.
 */
package com.valleno.baseplatform.core.cache;

import android.content.Context;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.Singlton;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class CacheAudioDeletableHelper extends CacheHelper {

    public static CacheAudioDeletableHelper getInstance() {
        return Singlton.getInstance(CacheAudioDeletableHelper.class);
    }


    @Override
    public void init(Context context) {
        init(context, "cacheDir/notDeleteableCacheDir/fileDir/audioDir");
        // isInit is set only after the folder exists, so CacheFactory skips init once this
        // returns. If init throws, the flag stays false.
        isInit = true;
    }

    /**
     * 指定缓存文件的路径
     */
    @Override
    protected void init(Context context, String type) {
        // Fresh key and value collections replace any from an earlier init, so initialising again
        // drops what they held.
        mCacheValue = new ConcurrentHashMap<>();
        mCacheKey = new CopyOnWriteArrayList<>();
        mContext = context;
        cacheType = type;
        File dataCacheDir = new File(mContext.getCacheDir() + "/" + type);
        mDataCachePath = dataCacheDir.getAbsolutePath();
        Logging.i("Mytag", mDataCachePath);
        if (!dataCacheDir.exists()) {
            if (!dataCacheDir.mkdirs()) {
                throw new RuntimeException("can't make dirs in " + dataCacheDir.getAbsolutePath());
            }
        }
        Logging.i("Mytag", dataCacheDir.exists() ? "a" : "没有");
        mDataCache = new AudioACacheManager(dataCacheDir, 50000000, Integer.MAX_VALUE);
    }




    /**
     * 返回缓存管理器
     */
    public AudioACacheManager getManager() {
        // The cast holds once init has stored an AudioACacheManager here.
        return (AudioACacheManager) mDataCache;
    }


    /**
     * 删除指定key的缓存
     */
    @Override
    public boolean remove(String key) {
        return super.remove(key);
    }

    /**
     * @title 缓存管理器
     */
    public class AudioACacheManager extends ACacheManager {

        public AudioACacheManager(File cacheDir, long sizeLimit, int countLimit) {
            super(cacheDir, sizeLimit, countLimit);
        }

        /**
         * Returns the file for the key even if no file exists yet, and records the current time in
         * lastUsageDates. Example: the key "abc" maps to a file named 96354.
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
            // Goes through get, so the usage time is refreshed first. Returns false when there was
            // no file to delete.
            return image.delete();
        }

        @Override
        protected File newFile(String key) {
            return new File(cacheDir, key.hashCode() + "");
        }
    }
}
