/*
 * Runs a VallenoPlayer widget as the content view of a bare activity, with the active network set
 * through the ConnectivityManager shadow. Each test gives the player a path and calls checkPlay,
 * then moves the main looper forward with TestSupport.idleFor before it checks whether the player
 * plays. The 4G answer lives in the PlayerLogic singleton, so the mobile-data test sets it itself
 * rather than relying on what an earlier test left there.
 */
package com.valleno.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;

import com.valleno.baseplatform.core.mvc.controller.PlayerLogic;
import com.valleno.nniu.TestSupport;
import com.valleno.player.widget.VallenoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The player widget over the shared player: when it plays by itself and when it waits for the user. */
@RunWith(RobolectricTestRunner.class)
public class VallenoPlayerTest {
    /**
     * A fresh activity and player are built for each test by setUp, so no player state carries
     * between tests.
     */
    private Activity activity;
    private VallenoPlayer player;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The network is installed before the player is built, so every test starts on Wi-Fi
        // unless it calls network again.
        network(ConnectivityManager.TYPE_WIFI);
        player = new VallenoPlayer(activity);
        activity.setContentView(player);
    }

    @Test
    public void onWifiALiveStreamPlaysOnceItIsPrepared() {
        player.setVideoPath("rtmp://live.example/nniu/room1").checkPlay();
        // Right after checkPlay the player is not yet playing; it starts only once the looper has
        // run the preparation.
        assertFalse(player.isPlaying());

        TestSupport.idleFor(100);
        assertTrue(player.isPlaying());
        // 100 ms of looper time is enough here for the rtmp stream to start, hide the loading view
        // and mark itself as live.
        assertEquals(View.GONE, player.findViewById(R.id.player_loading).getVisibility());
        assertTrue(player.isLiveStreaming);
    }

    @Test
    public void onMobileDataThePlayerAsksFirstAndRemembersTheAnswer() {
        network(ConnectivityManager.TYPE_MOBILE);
        // This is the default state, in which the player must ask before it plays on mobile data.
        PlayerLogic.getInstance().set4GPlayState("PLAY_STATE_MUST_DEFAULT");
        player.setVideoPath("https://cdn.example/video/pb1.mp4").checkPlay();
        TestSupport.idleFor(100);
        assertFalse(player.isPlaying());
        assertTrue(player.wifiSignIsShowing());

        // Tapping right_tv accepts mobile playback; the player then stores PLAY_STATE_MUST_PLAY in
        // PlayerLogic, so later plays skip the question.
        player.findViewById(R.id.right_tv).performClick();
        TestSupport.idleFor(100);
        assertTrue(player.isPlaying());
        assertEquals("PLAY_STATE_MUST_PLAY", PlayerLogic.getInstance().get4GPlayState());
    }

    @Test
    public void aPauseOfTheUserOutlastsAReconnectAnAutomaticOneDoesNot() {
        player.setVideoPath("https://cdn.example/video/pb1.mp4").checkPlay();
        TestSupport.idleFor(100);
        // Tapping play_pause_iv counts as the user's own pause, and the onWifi call below does not
        // undo it.
        player.findViewById(R.id.play_pause_iv).performClick();
        assertFalse(player.isPlaying());
        player.onWifi();
        TestSupport.idleFor(300);
        assertFalse(player.isPlaying());

        // A direct pause() call is treated as automatic, so the next onWifi resumes playback
        // within 300 ms.
        player.pause();
        player.onWifi();
        TestSupport.idleFor(300);
        assertTrue(player.isPlaying());
    }

    @Test
    public void anotherRecordingStartsFromItsBeginning() {
        player.setVideoPath("https://cdn.example/video/pb1.mp4").checkPlay();
        TestSupport.idleFor(3000);
        player.pause();

        player.setVideoPath("https://cdn.example/video/pb2.mp4").checkPlay();
        TestSupport.idleFor(1500);
        // pb1 ran for 3000 ms before the switch, so a position carried over would start near 3000
        // ms; anything under 2000 ms after 1500 ms on pb2 means pb2 began at zero.
        assertTrue(player.getCurrentPosition() < 2000);
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the active network with a connected, available one of the given type and an LTE
        // subtype.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
    }
}
