/*
 * Caches values under string keys in three layers: a bounded in-memory map, files in a directory
 * under the app cache dir, and a SharedPreferences file named after that directory. put keeps
 * every value in memory and, when toBytes can turn it into bytes, also writes a file whose size
 * and last use the inner ACacheManager tracks, deleting least recently used files past its limits.
 * The getters try memory first and fall back to the file, each decoding the bytes its own way.
 * init must run before any other call, since it creates the maps, the directory and the manager;
 * the SP methods form a separate store that clear leaves alone.
 */
package com.valleno.baseplatform.core.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 缓存：内存 + 文件（目录由 cacheType 决定）+ SharedPreferences
 */
public class CacheHelper {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    /** 内存中最多保留的条数 */
    private static final int MAX_MEMORY_COUNT = 100;

    /**
     * Set only by the one-argument init, so a caller of the protected init with its own type
     * leaves it false.
     */
    public boolean isInit;

    /**
     * The memory layer; mCacheKey keeps the same keys in put order, so the oldest is at index 0
     * for eviction.
     */
    protected ConcurrentHashMap<String, Object> mCacheValue;
    protected CopyOnWriteArrayList<String> mCacheKey;
    protected Context mContext;
    protected String cacheType;
    protected String mDataCachePath;
    protected ACacheManager mDataCache;

    public static CacheHelper getInstance() {
        return Singlton.getInstance(CacheHelper.class);
    }

    public void init(Context context) {
        // Files go to <cache dir>/cacheDir/dataDir, and the same type names the preferences file
        // cache_cacheDir_dataDir.
        init(context, "cacheDir/dataDir");
        isInit = true;
    }

    /**
     * 指定缓存文件的路径
     */
    protected void init(Context context, String type) {
        // Builds fresh maps, so a second init drops everything held in memory, while files already
        // on disk are picked up by the new ACacheManager.
        mCacheValue = new ConcurrentHashMap<>();
        mCacheKey = new CopyOnWriteArrayList<>();
        mContext = context;
        cacheType = type;
        File dataCacheDir = new File(mContext.getCacheDir() + "/" + type);
        mDataCachePath = dataCacheDir.getAbsolutePath();
        if (!dataCacheDir.exists()) {
            // A failed mkdirs ends init with a RuntimeException before mDataCache is set.
            if (!dataCacheDir.mkdirs()) {
                throw new RuntimeException("can't make dirs in " + dataCacheDir.getAbsolutePath());
            }
        }
        // Limits are 50,000,000 bytes and Integer.MAX_VALUE files, so in practice only the size
        // limit evicts.
        mDataCache = new ACacheManager(dataCacheDir, 50000000, Integer.MAX_VALUE);
    }

    public String getDataCachePath() {
        return mDataCachePath;
    }

    /**
     * 存入缓存：内存中保留，文字、字节、图片和可序列化对象同时写入文件
     */
    public void put(String key, Object value) {
        // A null key or value is ignored without any signal.
        if (key == null || value == null) {
            return;
        }
        putMemory(key, value);
        // toBytes gives null for a value that is not a String, byte array, Bitmap or Serializable,
        // or whose serialization fails; such a value lives only in memory and is lost once evicted
        // from there.
        byte[] bytes = toBytes(value);
        if (bytes != null) {
            // Removing first takes the old file's size and count out of the manager before the new
            // file reuses its name, so totals are not counted twice.
            mDataCache.remove(key);
            File file = mDataCache.newFile(key);
            try {
                FileOutputStream out = new FileOutputStream(file);
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
                // The file is registered only after it is fully written and closed, so the manager
                // records its final length.
                mDataCache.put(file);
            } catch (IOException e) {
                // A failed write deletes the partial file; the value stays in memory.
                file.delete();
            }
        }
    }

    public String getAsString(String key) {
        // A memory hit counts only if the stored value is a String; otherwise the file is read and
        // decoded as UTF-8, so a byte array put under the key comes back as text.
        Object value = mCacheValue.get(key);
        if (value instanceof String) {
            return (String) value;
        }
        byte[] bytes = readFile(key);
        return bytes == null ? null : new String(bytes, UTF8);
    }

    public Object getAsObject(String key) {
        // Any in-memory value is returned as is, whatever its type.
        Object value = mCacheValue.get(key);
        if (value != null) {
            return value;
        }
        byte[] bytes = readFile(key);
        if (bytes == null) {
            return null;
        }
        // Only values written through Java serialization read back here; strings, byte arrays and
        // bitmaps are stored raw, so once they leave memory this returns null, as it does for any
        // read or class error.
        try {
            ObjectInputStream in = new ObjectInputStream(new java.io.ByteArrayInputStream(bytes));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public Bitmap getAsBitmap(String key) {
        Object value = mCacheValue.get(key);
        if (value instanceof Bitmap) {
            return (Bitmap) value;
        }
        byte[] bytes = readFile(key);
        // Bitmaps are stored as PNG bytes; bytes that do not decode make BitmapFactory return
        // null.
        return bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public boolean remove(String key) {
        // Returns the file delete result, so it is false when only a memory entry existed.
        mCacheValue.remove(key);
        mCacheKey.remove(key);
        return mDataCache.remove(key);
    }

    /** 清除内存和文件缓存（SharedPreferences 中的值保留） */
    public void clear() {
        clearMemoryCache();
        mDataCache.clear();
    }

    public void clearMemoryCache() {
        mCacheValue.clear();
        mCacheKey.clear();
    }

    /** 只清除 key 在内存中的缓存 */
    public void clearMemoryCache(String key) {
        mCacheValue.remove(key);
        mCacheKey.remove(key);
    }

    // ---------------- SharedPreferences ----------------

    private SharedPreferences getSp() {
        // Slashes in cacheType become underscores, e.g. cacheDir/dataDir gives
        // cache_cacheDir_dataDir, since a preferences name may not contain a path separator.
        return mContext.getSharedPreferences("cache_" + cacheType.replace('/', '_'), Context.MODE_PRIVATE);
    }

    public void putIntBySP(String key, int value) {
        // apply writes to disk asynchronously, as do the other put and clear methods below.
        getSp().edit().putInt(key, value).apply();
    }

    public int getIntBySP(String key) {
        // A missing key reads as 0, the same as a stored 0; getIntBySPWithDef tells the two apart.
        return getSp().getInt(key, 0);
    }

    /** 没有值时返回 -1 */
    public int getIntBySPWithDef(String key) {
        return getSp().getInt(key, -1);
    }

    public void putStringBySP(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /** 没有值时返回空字符串 */
    public String getStringBySP(String key) {
        return getSp().getString(key, "");
    }

    /** 以 JSON 存入对象 */
    public void putObjecetBySP(String key, Object value) {
        // Stored as JSON text from ParseJackson and read back by getObjectBySP with the class the
        // caller passes.
        getSp().edit().putString(key, ParseJackson.parseObjectToLightString(value)).apply();
    }

    public <T> T getObjectBySP(String key, Class<T> clazz) {
        return ParseJackson.parseStringToObject(getSp().getString(key, null), clazz);
    }

    public void clearSpValue(String key) {
        getSp().edit().remove(key).apply();
    }

    // ---------------- internal ----------------

    private void putMemory(String key, Object value) {
        // Removing then adding moves an existing key to the tail, so a repeated put counts as
        // newest while reads never change the order.
        mCacheKey.remove(key);
        mCacheKey.add(key);
        mCacheValue.put(key, value);
        // After 100 distinct keys, the 101st put removes index 0, the key put longest ago, from
        // both structures.
        while (mCacheKey.size() > MAX_MEMORY_COUNT) {
            String eldest = mCacheKey.remove(0);
            mCacheValue.remove(eldest);
        }
    }

    private static byte[] toBytes(Object value) {
        // String and byte[] are tested before Serializable, so both are stored raw rather than
        // serialized.
        if (value instanceof String) {
            return ((String) value).getBytes(UTF8);
        }
        if (value instanceof byte[]) {
            return (byte[]) value;
        }
        if (value instanceof Bitmap) {
            // Bitmaps are saved as PNG, a lossless format, so the quality value of 100 has no
            // effect.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((Bitmap) value).compress(Bitmap.CompressFormat.PNG, 100, out);
            return out.toByteArray();
        }
        if (value instanceof Serializable) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(out);
                oos.writeObject(value);
                oos.close();
                return out.toByteArray();
            } catch (IOException e) {
                return null;
            }
        }
        return null;
    }

    private byte[] readFile(String key) {
        // get returns a File even when none exists and updates its last use when it does, so a
        // read counts as use for file eviction.
        File file = mDataCache.get(key);
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Any read failure is reported as a miss, the same as no file.
            return null;
        }
    }

    /**
     * 文件缓存管理：超过大小或个数上限时删除最久未用的文件
     */
    public class ACacheManager {

        protected final AtomicLong cacheSize = new AtomicLong();
        protected final AtomicInteger cacheCount = new AtomicInteger();
        protected final long sizeLimit;
        protected final int countLimit;
        /**
         * Maps each tracked file to its last use in milliseconds; eviction picks the smallest
         * value, and because the map is synchronized, removeNext holds its lock while scanning.
         */
        protected final Map<File, Long> lastUsageDates = Collections.synchronizedMap(new HashMap<File, Long>());
        protected File cacheDir;

        /**
         * Files already in the directory are counted with their sizes, and their last modified
         * time stands in for last use, so cached data survives a restart and is evicted oldest
         * first.
         */
        public ACacheManager(File cacheDir, long sizeLimit, int countLimit) {
            this.cacheDir = cacheDir;
            this.sizeLimit = sizeLimit;
            this.countLimit = countLimit;
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    cacheSize.addAndGet(file.length());
                    cacheCount.incrementAndGet();
                    lastUsageDates.put(file, file.lastModified());
                }
            }
        }

        /**
         * The new file joins lastUsageDates only at the end, so the eviction loops never pick it.
         * With limit 50,000,000, a total of 49,990,000 and a 20,000-byte file give 50,010,000, so
         * least recently used files are deleted until the sum fits or nothing is tracked.
         */
        protected void put(File file) {
            int count = cacheCount.get();
            while (count + 1 > countLimit) {
                cacheSize.addAndGet(-removeNext());
                count = cacheCount.addAndGet(-1);
            }
            cacheCount.addAndGet(1);
            long size = file.length();
            long total = cacheSize.get();
            while (total + size > sizeLimit && !lastUsageDates.isEmpty()) {
                total = cacheSize.addAndGet(-removeNext());
            }
            cacheSize.addAndGet(size);
            long now = System.currentTimeMillis();
            // The file's modified time and the map get the same stamp, so usage order still holds
            // after a restart rebuilds the map.
            file.setLastModified(now);
            lastUsageDates.put(file, now);
        }

        protected File get(String key) {
            File file = newFile(key);
            if (file.exists()) {
                long now = System.currentTimeMillis();
                file.setLastModified(now);
                lastUsageDates.put(file, now);
            }
            return file;
        }

        protected File newFile(String key) {
            // The file name is the decimal hashCode of the key, e.g. a key whose hash is -123 is
            // stored as the file -123.
            return new File(cacheDir, key.hashCode() + "");
        }

        protected boolean remove(String key) {
            File file = get(key);
            long size = file.length();
            // Totals shrink only if the file was tracked, so removing an unknown key leaves the
            // counters unchanged.
            if (lastUsageDates.remove(file) != null) {
                cacheSize.addAndGet(-size);
                cacheCount.addAndGet(-1);
            }
            // Returns false when there was no file to delete.
            return file.delete();
        }

        protected void clear() {
            // Counters reset to zero, and only files directly in the directory are deleted.
            lastUsageDates.clear();
            cacheSize.set(0);
            cacheCount.set(0);
            File[] files = cacheDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
        }

        /** 删除最久未用的文件，返回其大小 */
        private long removeNext() {
            if (lastUsageDates.isEmpty()) {
                return 0;
            }
            File oldest = null;
            Long oldestUsage = null;
            // Iterating a synchronized map needs its lock held for the whole scan.
            synchronized (lastUsageDates) {
                for (Map.Entry<File, Long> entry : lastUsageDates.entrySet()) {
                    if (oldest == null || entry.getValue() < oldestUsage) {
                        oldest = entry.getKey();
                        oldestUsage = entry.getValue();
                    }
                }
            }
            // Size is read before deleting, since a deleted file reports length 0.
            long size = oldest.length();
            // The entry is dropped if the file was deleted or is already gone; a file that fails
            // to delete stays tracked.
            if (oldest.delete() || !oldest.exists()) {
                lastUsageDates.remove(oldest);
            }
            return size;
        }
    }
}
