/*
 * Drives the feedback and company-intro screens with Robolectric and checks the results on the
 * StubServer from TestSupport.server(): how many requests reached the feedback path, and the row
 * stored under the typed content. The feedback test counts requests before its first click, so
 * earlier traffic on that path cannot sway the comparisons.
 */
package com.valleno.accountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valleno.accountmanager.ui.activity.ComIntroActivity;
import com.valleno.accountmanager.ui.activity.FeedBackActivity;
import com.valleno.nniu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * The about screens. Feedback: what is typed reaches the server; an empty form is refused before
 * any request. The company intro shows its text.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedBackTest {

    @Test
    public void feedBackIsSentAndEmptyFeedBackRefused() {
        StubServer server = TestSupport.server();
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The count taken before any click is the baseline, and both the refusal and the send are
        // measured against it rather than against zero.
        int before = server.receivedAt("/api/business/feedback").size();

        activity.findViewById(R.id.toolbar_rightbutton).performClick();
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        // The count equals the baseline, so the click produced the toast without any request
        // reaching the feedback path.
        assertEquals(before, server.receivedAt("/api/business/feedback").size());

        ((EditText) activity.findViewById(R.id.feed_back_content)).setText("行情刷新太慢");
        ((EditText) activity.findViewById(R.id.feed_back_phone)).setText("13800000009");
        activity.findViewById(R.id.toolbar_rightbutton).performClick();
        // The row is looked up by its content text, so this wait ends only once the server has
        // saved this feedback, not merely received a request.
        TestSupport.idleUntil(() -> stored(server) != null);
        assertEquals("13800000009", stored(server).getString("mobile"));
        assertTrue(server.receivedAt("/api/business/feedback").size() > before);
    }

    @Test
    public void companyIntroShowsItsText() {
        ComIntroActivity activity = Robolectric.buildActivity(ComIntroActivity.class).setup().get();
        assertTrue(((TextView) activity.findViewById(R.id.com_intro_content)).getText().toString().startsWith("海纳财富"));
    }

    private static JSONObject stored(StubServer server) {
        return server.store.find("feedback", "content", "行情刷新太慢");
    }
}
