/*
 * Checks that the manifest's application is VallenoStockApplication and that the framework is
 * ready by the time Robolectric hands it over. The framework context, start time, cache helper and
 * Fresco must all be set up, and the online hosts chosen.
 */
package com.valleno.common.nniu.coreui.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.valleno.baseplatform.core.cache.CacheHelper;
import com.valleno.baseplatform.core.constants.CoreConstants;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the manifest's Application sets the framework up before anything reads it. */
@RunWith(RobolectricTestRunner.class)
public class VallenoStockApplicationTest {

    @Test
    public void startsTheFrameworkBeforeTheHostsAreRead() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof VallenoStockApplication);
        // Utils must return this very application object, not another context.
        assertSame(app, Utils.getContext());
        // A start time above zero shows the startup code ran.
        assertTrue(CoreConstants.startTime > 0);
        // The cache helper and Fresco are both initialised during startup, before any test code
        // runs.
        assertTrue(CacheHelper.getInstance().isInit);
        assertTrue(Fresco.hasBeenInitialized());
        // no API_SWITCH_KEY stored: the default (online) host set
        assertEquals(VallenoCommonApiConstants.API_ONLINE_MAPI, VallenoCommonApiConstants.API_MAPI);
        assertEquals(VallenoCommonApiConstants.API_ONLINE_WEB, VallenoCommonApiConstants.API_WEB);
    }
}
