/*
 * Loads the application under Robolectric and checks three things: its package name, that its
 * launcher label resolves to the app_name string resource, and that DisplayUtils converts dips
 * using the current screen density.
 */
package com.valleno.nniu;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.jalrovel.util.DisplayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's pipeline: the app's manifest and compiled resources load, and its code runs on them. */
@RunWith(RobolectricTestRunner.class)
public class BuildPipelineTest {

    @Test
    public void appCodeRunsOnTheAppsResources() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("com.valleno.nniu", app.getPackageName());
        assertEquals(app.getResources().getText(R.string.app_name), app.getApplicationInfo().loadLabel(app.getPackageManager()));
        float density = app.getResources().getDisplayMetrics().density;
        // The expected value adds 0.5 before the cast so that it rounds. With density 1.5, 10 dp
        // gives (int) (15 + 0.5) = 15.
        assertEquals((int) (10 * density + 0.5f), DisplayUtils.dipToPixel(10));
    }
}
