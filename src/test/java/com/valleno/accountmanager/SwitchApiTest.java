/*
 * Toggles SwitchButtons on SwitchAPIActivity and reads the chosen environment back from the
 * API_SWITCH_KEY preference. After each toggle the main looper's clock moves 600 ms, so any work
 * the toggle posted within that time runs before the asserts.
 */
package com.valleno.accountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.valleno.accountmanager.ui.activity.SwitchAPIActivity;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.coreui.togglebutton.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The host switch: choosing an environment stores it and leaves only that switch on. */
@RunWith(RobolectricTestRunner.class)
public class SwitchApiTest {

    @Test
    public void choosingAnEnvironmentStoresItAndTurnsTheOthersOff() {
        SwitchAPIActivity activity = Robolectric.buildActivity(SwitchAPIActivity.class).setup().get();
        SwitchButton online = activity.findViewById(R.id.setting_online_button);
        SwitchButton test1 = activity.findViewById(R.id.setting_test1_button);
        // On a fresh start the online switch is the checked one.
        assertTrue(online.isChecked());

        test1.setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Choosing test1 stores 1 under the key and turns the online switch off.
        assertEquals(1, CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP("API_SWITCH_KEY"));
        assertFalse(online.isChecked());
        assertTrue(test1.isChecked());

        // turning the chosen one off leaves none on: it stays chosen
        test1.setChecked(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Unchecking the only checked switch changes nothing: the stored value stays 1 and test1
        // is checked again.
        assertEquals(1, CacheFactory.getInstance().buildCanDataCaCheHelper().getIntBySP("API_SWITCH_KEY"));
        assertTrue(test1.isChecked());
    }
}
