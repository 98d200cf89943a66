/*
 * Runs the reset flow against the StubServer. The code request puts a row in its sms_codes store,
 * and the test copies that code into the form and submits a new password. It then signs in with
 * that password through LoginLogic and reads success from SignInLogic holding a token.
 */
package com.valleno.accountmanager;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.valleno.accountmanager.mvc.controller.LoginLogic;
import com.valleno.accountmanager.ui.activity.ResetPassWdActivity;
import com.valleno.baseplatform.core.util.MD5;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.nniu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** A forgotten password: reset with the SMS code the server issued, then the new password signs in. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @Test
    public void newPasswordSignsInAfterTheReset() {
        StubServer server = TestSupport.server();
        ResetPassWdActivity reset = Robolectric.buildActivity(ResetPassWdActivity.class).setup().get();
        ((EditText) reset.findViewById(R.id.reset_by_phone_number)).setText("13800000001");
        reset.findViewById(R.id.auth_code_iv).performClick();
        // The issued code is not known to the test, so it waits for the server's sms_codes row for
        // this mobile and takes the code from there.
        TestSupport.idleUntil(() -> server.store.find("sms_codes", "mobile", "13800000001") != null);
        ((EditText) reset.findViewById(R.id.reset_by_phone_img_identify_code))
                .setText(server.store.find("sms_codes", "mobile", "13800000001").getString("code"));
        ((EditText) reset.findViewById(R.id.password_number)).setText("654321");
        reset.findViewById(R.id.common_state_button).performClick();
        TestSupport.idleUntil(reset::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        // The sign-in bypasses the screen and calls LoginLogic directly, with the new password
        // passed through MD5.SZpsd first and an empty string as the last argument.
        LoginLogic.getInstance().accountLogin(RuntimeEnvironment.getApplication(), "13800000001", MD5.SZpsd("654321"), "");
        // A token in SignInLogic is the only sign that the new password was accepted, and a
        // refused sign-in would leave this wait unmet.
        TestSupport.idleUntil(() -> SignInLogic.getInstance().getTokenEntity() != null);
    }
}
