/*
 * Sends the FORCE_OFFLINE broadcast while a ComIntroActivity runs and reads back the alert dialog
 * the app shows for it. A second notice with the same time_stamp must leave the first dialog as
 * the latest one, and the dialog's ok button starts the sign-in route. A notice with no time_stamp
 * extra still shows the dialog.
 */
package com.valleno.pusher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.valleno.accountmanager.ui.activity.ComIntroActivity;
import com.valleno.nniu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Signed in elsewhere: the notice asks to sign in again, once per time stamp. */
@RunWith(RobolectricTestRunner.class)
public class ForceOfflineTest {

    @Test
    public void noticeShowsOnceAndLeadsToSignIn() {
        ComIntroActivity activity = Robolectric.buildActivity(ComIntroActivity.class).setup().get();
        // The time_stamp is the key for repeats: the same value sent twice must give only one
        // dialog.
        activity.sendBroadcast(new Intent("com.valleno.pusher.FORCE_OFFLINE").putExtra("time_stamp", 1500000000L));
        // 50 ms of looper time lets the broadcast reach its receiver and the dialog show.
        TestSupport.idleFor(50);
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        // The title and buttons come from the pusher module's own layout, so they are looked up in
        // the dialog's window by its ids.
        TextView title = dialog.getWindow().findViewById(com.valleno.pusher.R.id.title_tv);
        assertEquals("下线通知", title.getText().toString());

        // the same notice again shows nothing new
        activity.sendBroadcast(new Intent("com.valleno.pusher.FORCE_OFFLINE").putExtra("time_stamp", 1500000000L));
        TestSupport.idleFor(50);
        // assertSame checks that the latest dialog is still the first one, so the repeat created
        // no new dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestDialog());

        // The ok button starts the sign-in route that the next assertion reads.
        dialog.getWindow().findViewById(com.valleno.pusher.R.id.ok_tv).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("ihayner://signin:3201", next.getDataString());
    }

    @Test
    public void aNoticeWithoutTimeStampShows() {
        // the Huawei channel's pass-through message sends the notice without a time stamp
        ComIntroActivity activity = Robolectric.buildActivity(ComIntroActivity.class).setup().get();
        // The intent carries no time_stamp extra at all.
        activity.sendBroadcast(new Intent("com.valleno.pusher.FORCE_OFFLINE"));
        TestSupport.idleFor(50);
        assertNotNull("the notice shows", ShadowAlertDialog.getLatestDialog());
    }
}
