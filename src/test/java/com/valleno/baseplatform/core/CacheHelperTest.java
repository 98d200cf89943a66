/*
 * Each test uses the helper that CacheFactory builds after Utils.init has received the
 * application. Values go in with put and are read back after clearMemoryCache, so the reads must
 * come from files. The text value is removed at the end of the first two tests. The preference
 * calls store whole objects under a key and return fixed defaults for keys never written.
 */
package com.valleno.baseplatform.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valleno.baseplatform.core.cache.CacheDataNotDeleteHelper;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.domain.dto.BaseResultEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The cache keeps values in files past the memory cache, and objects as JSON in its preferences. */
@RunWith(RobolectricTestRunner.class)
public class CacheHelperTest {

    private CacheDataNotDeleteHelper cache;

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        cache = CacheFactory.getInstance().buildNoDataCaCheHelper();
    }

    @Test
    public void valuesOutliveTheMemoryCacheUntilRemoved() {
        BaseResultEntity entity = new BaseResultEntity();
        entity.setCode(5);
        cache.put("text", "hello");
        cache.put("entity", entity);
        // Drops the in-memory copies, so the reads below must load from the files.
        cache.clearMemoryCache();

        assertEquals("hello", cache.getAsString("text"));
        assertEquals(5, ((BaseResultEntity) cache.getAsObject("entity")).getCode());
        cache.remove("text");
        assertNull(cache.getAsString("text"));
        // The value's file is named by the key's String.hashCode inside the data cache path, and
        // after remove that file must be gone.
        assertFalse(new java.io.File(cache.getDataCachePath(), String.valueOf("text".hashCode())).exists());
    }

    @Test
    public void aValuePutAgainUnderItsKeyStaysStored() {
        // A string of 20,000,000 characters is put three times under one key, to check that
        // rewriting a large value leaves the last one readable from disk.
        char[] chars = new char[20000000];
        java.util.Arrays.fill(chars, 'a');
        String text = new String(chars);
        for (int i = 0; i < 3; i++) {
            cache.put("text", text);
        }
        cache.clearMemoryCache();

        // equals inside assertTrue keeps a failure message short, where assertEquals would print
        // both 20-million-character strings.
        assertTrue("the value stored last is kept", text.equals(cache.getAsString("text")));
        cache.remove("text");
    }

    @Test
    public void preferencesKeepObjectsAndDefaults() {
        BaseResultEntity entity = new BaseResultEntity();
        entity.setCode(200);
        entity.setMessage("ok");
        cache.putObjecetBySP("tokenkey", entity);

        assertEquals("ok", cache.getObjectBySP("tokenkey", BaseResultEntity.class).getMessage());
        cache.clearSpValue("tokenkey");
        assertNull(cache.getObjectBySP("tokenkey", BaseResultEntity.class));
        // Unwritten keys give an empty string and 0, while getIntBySPWithDef gives -1, so a
        // missing int can be told apart from a stored 0.
        assertEquals("", cache.getStringBySP("missing"));
        assertEquals(0, cache.getIntBySP("missing"));
        assertEquals(-1, cache.getIntBySPWithDef("missing"));
    }
}
