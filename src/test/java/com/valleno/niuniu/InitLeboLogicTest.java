/*
 * Drives the InitLeboLogic singleton's device search under Robolectric. A one-off observer counts
 * failure callbacks and fails the test if a device list arrives. The observer is added to the
 * shared singleton before findDevice and removed in a finally block, so later tests never get its
 * callbacks, even when the search throws.
 */
package com.valleno.niuniu;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.hpplay.bean.CastDeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Casting a live video: looking for screens on a network that has none. */
@RunWith(RobolectricTestRunner.class)
public class InitLeboLogicTest {

    @Test
    public void findingNoScreenTellsTheObserversAndTheUser() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous observer increment a counter, because captured
        // locals must be effectively final.
        final int[] fails = {0};
        LeBoObserver observer = new LeBoObserver() {
            @Override
            public void getTvList(List<CastDeviceInfo> list) {
                throw new AssertionError("no screen is on this network");
            }

            @Override
            public void getTvFail() {
                fails[0]++;
            }

            @Override
            public void linkTvSucess() {
            }

            @Override
            public void pushVedioSucess() {
            }
        };
        InitLeboLogic.getInstance().addObserver(observer);
        try {
            InitLeboLogic.getInstance().findDevice(app);
        } finally {
            InitLeboLogic.getInstance().removeObserver(observer);
        }
        // This is checked straight after findDevice with no looper idling, so the failure must be
        // reported within that call.
        assertEquals(1, fails[0]);
        // ShadowToast returns the text of the most recent toast, so this checks the message the
        // user is shown.
        assertEquals("未搜索到设备", ShadowToast.getTextOfLatestToast());
    }
}
