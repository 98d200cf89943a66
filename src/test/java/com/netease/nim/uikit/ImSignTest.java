/*
 * Signs in to IM through the ImSignLogic singleton with an observer that counts failures,
 * expecting one failure yet the account kept in ImPreferences and ImCache. Signing out must then
 * leave an empty account in the preferences and none in the cache. The observer is removed in
 * finally, so the singleton keeps no reference to it after the test.
 */
package com.netease.nim.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.netease.nim.uikit.im.ImCache;
import com.netease.nim.uikit.im.preferences.ImPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** IM sign-in keeps the account for the next start; without an IM cloud it fails; sign-out forgets it. */
@RunWith(RobolectricTestRunner.class)
public class ImSignTest {

    /**
     * Counts onImSignFailed calls; JUnit makes a new instance for each test, so it starts at 0.
     */
    private int failed;

    @Test
    public void signInKeepsAccountFailsWithoutCloudAndSignOutForgets() {
        ImSignOberver observer = new ImSignOberver() {
            @Override
            public void onImSignSuccess() {
            }

            @Override
            public void onImSignFailed() {
                failed++;
            }
        };
        ImSignLogic.getInstance().addObserver(observer);
        try {
            ImSignLogic.getInstance().imSignIn("acc1", "tok1", "access");
            // The assertion expects the failure to have been reported by the time imSignIn
            // returns.
            assertEquals(1, failed);
            assertEquals("acc1", ImPreferences.getUserAccount());
            assertEquals("acc1", ImCache.getAccount());

            ImSignLogic.getInstance().loginOut();
            // After sign-out the preferences hold an empty string, while the cache holds null.
            assertEquals("", ImPreferences.getUserAccount());
            assertTrue(ImCache.getAccount() == null);
        } finally {
            ImSignLogic.getInstance().removeObserver(observer);
        }
    }
}
