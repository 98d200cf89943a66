/*
 * Drives SignInActivity from two callers: HomeActivity's tabs, and ConsumptionRecordActivity
 * asking for a result. Robolectric only records started intents, so each test takes the recorded
 * intent and builds SignInActivity from it. In the second test it also hands the sign-in's result
 * code and intent back to the asking activity. Mobile 13800000001 is tried with 1234567 and then
 * 123456. The second password yields the name checked in SignInLogic and on the home screen.
 */
package com.valleno.accountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sz.Screens;
import com.valleno.accountmanager.ui.activity.ConsumptionRecordActivity;
import com.valleno.accountmanager.ui.activity.SignInActivity;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.baseplatform.coreui.tab.UITabLayout;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.nniu.TestSupport;
import com.valleno.nniu.ui.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Sign-in with a password from the Mine tab: a wrong password gets the server's refusal, the right one signs in; a screen that asked for it loads then. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void mineTabSignsInWithPassword() {
        TestSupport.server();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Runs pending work for the 1500 passed to TestSupport.idleFor before the tabs are
        // touched.
        TestSupport.idleFor(1500);
        ((UITabLayout) home.findViewById(R.id.tab_layout)).setCurrentTab(4);
        TestSupport.idleUntil(() -> visible(home, R.id.goto_sign_tv));
        home.findViewById(R.id.goto_user_info_page_layout).performClick();
        // The click only records the intent, so the test checks its target class and then builds
        // SignInActivity from that same intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        // Home is paused and stopped while the sign-in screen is in front, so the later restart
        // and resume replay the return to it.
        controller.pause().stop();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, next).setup().get();
        signIn.findViewById(R.id.mimadenglu).performClick();
        ((EditText) signIn.findViewById(R.id.account_number)).setText("13800000001");
        ((EditText) signIn.findViewById(R.id.password_number)).setText("1234567");
        signIn.findViewById(R.id.common_state_button).performClick();
        // A wrong password gives a toast instead of finishing, and waiting for any toast lets the
        // next line read the server's refusal text.
        TestSupport.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) signIn.findViewById(R.id.password_number)).setText("123456");
        signIn.findViewById(R.id.common_state_button).performClick();
        TestSupport.idleUntil(signIn::isFinishing);
        // Restart and resume bring home back to the front as if the sign-in had just closed, which
        // gives it the chance to show the signed-in name.
        controller.restart().resume();
        assertEquals("牛牛股民", SignInLogic.getInstance().getUserInfo().getName());
        TestSupport.idleUntil(() -> visible(home, R.id.mine_user_name_tv));
        assertEquals("牛牛股民", ((TextView) home.findViewById(R.id.mine_user_name_tv)).getText().toString());
    }

    @Test
    public void consumptionRecordsLoadOnceTheSignInTheyAskedForSucceeds() {
        Screens.signOut();
        ConsumptionRecordActivity records = Robolectric.buildActivity(ConsumptionRecordActivity.class).setup().get();
        // Opening the records screen while signed out makes it start an activity for a result, and
        // that request is taken here to build the sign-in.
        ShadowActivity.IntentForResult asked = shadowOf(records).getNextStartedActivityForResult();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, new Intent(asked.intent)).setup().get();
        signIn.findViewById(R.id.mimadenglu).performClick();
        ((EditText) signIn.findViewById(R.id.account_number)).setText("13800000001");
        ((EditText) signIn.findViewById(R.id.password_number)).setText("123456");
        signIn.findViewById(R.id.common_state_button).performClick();
        TestSupport.idleUntil(signIn::isFinishing);
        // Delivers the sign-in's result code and intent to the records screen, as the system would
        // on return, and that result is what makes it load its page.
        shadowOf(records).receiveResult(asked.intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        String url = shadowOf(((UIWebView) records.findViewById(R.id.ui_webview)).getWebView()).getLastLoadedUrl();
        // The URL must end with the consumption page and the access token now cached by
        // SignInLogic, so the page is loaded for the user who just signed in.
        assertTrue(url, url.endsWith("/order/consumption.html?access_token=" + SignInLogic.getInstance().getAccessTokenFromCache()));
    }

    /**
     * True only when the view exists and isShown holds, which requires it and every ancestor to be
     * visible.
     */
    private static boolean visible(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }
}
