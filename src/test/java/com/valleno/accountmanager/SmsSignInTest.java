/*
 * Both tests use the quick form of SignInActivity reached by the kuaijiedenglu click. In the
 * first, the code request lands in the server's sms_codes store and the test types that code back,
 * then checks the signed-in name. In the second, the stored auth_code is cleared and the server
 * stopped, so the code request can only fail and show the network toast.
 */
package com.valleno.accountmanager;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.valleno.accountmanager.ui.activity.SignInActivity;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.nniu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Sign-in of a stored user by mobile and the SMS code the server issued. */
@RunWith(RobolectricTestRunner.class)
public class SmsSignInTest {

    @Test
    public void storedMobileSignsInWithTheIssuedCode() {
        StubServer server = TestSupport.server();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.kuaijiedenglu).performClick();
        ((EditText) signIn.findViewById(R.id.sign_in_phone)).setText("13800000001");
        signIn.findViewById(R.id.auth_code_iv).performClick();
        // The code is not known in advance, so the test waits for the server's row for this mobile
        // to appear and then reads it.
        TestSupport.idleUntil(() -> server.store.find("sms_codes", "mobile", "13800000001") != null);
        JSONObject sms = server.store.find("sms_codes", "mobile", "13800000001");
        ((EditText) signIn.findViewById(R.id.auth_code_edt)).setText(sms.getString("code"));
        signIn.findViewById(R.id.common_state_button).performClick();
        TestSupport.idleUntil(signIn::isFinishing);
        // A finished screen alone could be a plain close, so the user name from SignInLogic
        // confirms that a user was actually signed in.
        assertEquals("牛牛股民", SignInLogic.getInstance().getUserInfo().getName());
    }

    @Test
    public void askingForACodeWithoutTheServerTellsTheUser() {
        TestSupport.server();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.kuaijiedenglu).performClick();
        ((EditText) signIn.findViewById(R.id.sign_in_phone)).setText("13800000001");
        // no auth code yet, and the server cannot be reached for one
        CacheFactory.getInstance().buildNoDataCaCheHelper().clearSpValue("auth_code");
        // The server is stopped only after the screen is set up, so the code request is the first
        // call to meet it down.
        StubServer.stopRunning();
        try {
            signIn.findViewById(R.id.auth_code_iv).performClick();
            TestSupport.idleUntil(() -> "网络中断，请检查重连".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Runs even when the wait fails, so the next test is not left with a stopped server.
            TestSupport.server();
        }
    }
}
