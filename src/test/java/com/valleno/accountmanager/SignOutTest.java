/*
 * Signs in u1001 with TestSupport, opens SettingActivity, taps exit and confirms in the popup that
 * follows. It then checks both sides: the server's sessions store no longer holds the access
 * token, and the tokenkey preference yields no TokenEntity. The confirm button sits in a separate
 * window, so it is found by searching every root view that WindowManagerGlobal knows, not the
 * activity's own views.
 */
package com.valleno.accountmanager;

import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.valleno.accountmanager.ui.activity.SettingActivity;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.domain.dto.user.signin.TokenEntity;
import com.valleno.nniu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StubServer;

/** Sign-out from the settings, once confirmed: the server's session ends and the app forgets its token. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @Test
    public void confirmedSignOutEndsTheSession() {
        StubServer server = TestSupport.server();
        String access = TestSupport.signIn("u1001", false);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.setting_exit).performClick();
        // The popup shows up after the click is handled, so the test polls until a view with the
        // text 确认 exists before clicking it.
        TestSupport.idleUntil(() -> shown("确认") != null);
        shown("确认").performClick();
        TestSupport.idleUntil(setting::isFinishing);
        // The access token returned by signIn keys the server's session row, and null means that
        // row was deleted.
        assertNull(server.store.find("sessions", "access_token", access));
        assertNull(CacheFactory.getInstance().buildNoDataCaCheHelper().getObjectBySP("tokenkey", TokenEntity.class));
    }

    /** The view showing the text in any shown window (the confirmation is a popup window). */
    private static View shown(String text) {
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            View found = find(wm.getRootView(name), text);
            if (found != null) return found;
        }
        // Null when no window holds the text, which keeps the caller's wait polling.
        return null;
    }

    private static View find(View view, String text) {
        // Depth-first: a matching TextView is returned before its children are searched, the first
        // match in child order wins, and a view that is not a ViewGroup ends that branch.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
