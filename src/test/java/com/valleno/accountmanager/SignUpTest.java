/*
 * Uses one SignUpActivity for two submissions: first a code known to be wrong, then the code read
 * from the server's sms_codes store. Between them the users store must have no row for the mobile,
 * so a refused code creates no user. After the second submission the row exists and SignInLogic's
 * user carries the mobile.
 */
package com.valleno.accountmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.valleno.accountmanager.ui.activity.SignUpActivity;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.nniu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Sign-up of a new mobile with the SMS code the server issued: the user is stored and signed in; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Test
    public void newMobileSignsUpWithTheIssuedCode() {
        StubServer server = TestSupport.server();
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.user_phone_edt)).setText("13900000077");
        ((EditText) activity.findViewById(R.id.user_pwd_edt)).setText("abc123");
        activity.findViewById(R.id.auth_code_iv).performClick();
        TestSupport.idleUntil(() -> code(server) != null);

        ((EditText) activity.findViewById(R.id.auth_code_edt)).setText(code(server).equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.common_state_button).performClick();
        // The wait ends only on this exact refusal text, not on just any toast.
        TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.store.find("users", "mobile", "13900000077"));

        ((EditText) activity.findViewById(R.id.auth_code_edt)).setText(code(server));
        activity.findViewById(R.id.common_state_button).performClick();
        TestSupport.idleUntil(activity::isFinishing);
        // The success toast is read only after the activity finishes, so the latest toast is the
        // one shown for the sign-up.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.store.find("users", "mobile", "13900000077"));
        assertEquals("13900000077", SignInLogic.getInstance().getUserInfo().getMobile());
    }

    private static String code(StubServer server) {
        JSONObject row = server.store.find("sms_codes", "mobile", "13900000077");
        // Null until the server has issued a code for 13900000077, which is what the first wait
        // polls for.
        return row == null ? null : row.getString("code");
    }
}
