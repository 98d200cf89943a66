/*
 * Exercises the reminders (提醒) list of the message centre against the server from
 * TestSupport.server() and a signed-in user. One test opens the centre, waits for the 提醒 session,
 * clicks its row, and builds SysPushAcitivity from the started Intent to see the pushed reminder
 * and the toolbar title. The other opens the list directly, stops the server, asks for more, and
 * checks that the loaded reminder stays shown and the network toast appears. Both find views by
 * exact visible text through find.
 */
package com.valleno.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valleno.chat.mvc.controller.SysPushLogic;
import com.valleno.chat.ui.SysPushAcitivity;
import com.valleno.nniu.TestSupport;
import com.valleno.nniu.ui.activity.OnlineServiceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The reminders (提醒) of the message centre: their list shows the signed-in user's pushed reminders. */
@RunWith(RobolectricTestRunner.class)
public class SysPushTest {

    @Test
    public void reminderSessionOpensItsList() {
        TestSupport.server();
        TestSupport.signIn("u1001", false);
        // This OnlineServiceActivity is the message centre, a different class from the chat screen
        // of the same name.
        OnlineServiceActivity centre = Robolectric.buildActivity(OnlineServiceActivity.class).setup().get();
        // The session list loads asynchronously, so the test polls until the 提醒 label is shown.
        TestSupport.idleUntil(() -> find(centre.getWindow().getDecorView(), "提醒") != null);
        View row = find(centre.getWindow().getDecorView(), "提醒");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // The label is climbed up to the item view whose parent is the RecyclerView, since that
        // item view takes the row's click.
        row.performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(SysPushAcitivity.class.getName(), next.getComponent().getClassName());
        // Built from the Intent the click started, so the list gets the extras the centre passed.
        SysPushAcitivity list = Robolectric.buildActivity(SysPushAcitivity.class, next).setup().get();
        // Waits for a reminder pushed to u1001 to appear in the list.
        TestSupport.idleUntil(() -> find(list.getWindow().getDecorView(), "策略调仓提醒") != null);
        assertEquals("提醒", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void aFailedLoadMoreKeepsTheReminders() {
        TestSupport.server();
        TestSupport.signIn("u1001", false);
        // as the message centre's 提醒 session opens the list
        SysPushLogic.getInstance().type = 99;
        SysPushAcitivity list = Robolectric.buildActivity(SysPushAcitivity.class).setup().get();
        TestSupport.idleUntil(() -> find(list.getWindow().getDecorView(), "策略调仓提醒") != null);
        // the network is gone when the user pulls for more
        StubServer.stopRunning();
        // The server is restarted in finally, so later tests have one even if this part fails.
        try {
            // true asks for the next page, the same request a pull for more makes.
            SysPushLogic.getInstance().pullNotify(true);
            TestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            // The list check below runs only after the failure toast has appeared and 500 more
            // milliseconds have idled, so any later handling of the failure has run.
            TestSupport.idleFor(500);
        } finally {
            TestSupport.server();
        }
        // The reminder loaded before is still shown after the failed request.
        assertNotNull(find(list.getWindow().getDecorView(), "策略调仓提醒"));
        assertEquals("网络中断，请检查重连", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Matches only TextViews that are shown and whose whole text equals the given text, searching
     * depth first and returning the first hit.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
