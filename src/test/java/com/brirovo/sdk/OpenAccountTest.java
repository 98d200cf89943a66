/*
 * Robolectric tests run the account-opening screens in a scripted Host, with shadows for the web
 * view, device settings and IsoDep. They tap labelled elements and read plug-in answers back
 * through JavaScript. Plug-in calls go through cordova.exec after clearing window.lastResult, and
 * result() polls until a value appears and parses it with fastjson. The tests cover opening an
 * account from the trade tab, the eID plug-in with an NFC card, verifying a PIN before any card is
 * read, and saving and agreeing to the protocol PDF.
 */
package com.brirovo.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.brirovo.sdk.activity.KwlOpenActivity;
import com.kingwelan.pdfmodule.PDFPreviewActivity;
import com.valleno.nniu.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;

import androidx.test.platform.app.InstrumentationRegistry;
import stub.card.StandInEidCard;
import stub.host.Host;
import stub.host.HostDeviceSettings;
import stub.host.HostWebView;
import stub.host.StandInIsoDep;
import stub.server.StubServer;

/** Account opening on the Cordova host: its steps, the eID plug-in on the NFC card, the protocol plug-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostWebView.class, HostDeviceSettings.class, StandInIsoDep.class})
public class OpenAccountTest {
    // Logs the host's activity to System.out.
    private final Host host = new Host(System.out);

    /** The user allows what the screen asks for (camera, microphone, storage). */
    @Before
    public void setUp() {
        TestSupport.server();
        // Grants every permission in PermissionsChecker.PERMISSIONS before each test, so
        // permission checks pass without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsChecker.PERMISSIONS);
    }

    @Test
    public void anAccountOpenedFromTheTradeTabIsTheUsersTradeAccountAfterwards() throws Exception {
        StubServer server = TestSupport.server();
        TestSupport.signIn("u1002", false);
        host.route("ihayner://transaction_activity:10301");
        host.waitQuiet(10000);
        host.tap("开户 示例证券");
        host.waitQuiet(10000);
        // On failure the message shows which activity is actually on top.
        assertTrue(String.valueOf(host.top()), host.top() instanceof KwlOpenActivity);
        // The page URL carries the signed-in user's id, u1002.
        assertEquals("https://broker.example:9088/open/1/index.html?user_id=u1002", web(host.top()).getUrl());

        host.tap("开始开户");
        host.waitQuiet(5000);
        host.tap("下一步");
        host.waitQuiet(5000);
        host.tap("提交开户");
        host.waitQuiet(5000);
        // After submitting, u1002 must own exactly two rows in trade_accounts, counted by
        // accounts().
        assertEquals(2, accounts(server, "u1002"));
        // The success message is the page's second text element.
        assertEquals("开户成功，可在交易页登录示例证券交易账户", ((HostWebView) org.robolectric.shadow.api.Shadow.extract(web(host.top()))).pageText().get(1));
    }

    @Test
    public void theEidPluginReadsTheCardHeldToThePhone() throws Exception {
        // Step 1 is opened for user u1001.
        Activity open = openStep("1");
        // NFC hardware is reported present before the read tap.
        ShadowNfcAdapter.setNfcHardwareExists(true);
        host.tap("读取e证");
        host.waitQuiet(5000);

        StandInIsoDep.present(new StandInEidCard("123456", true));
        // Delivers the tag the way system NFC dispatch would, through onNewIntent.
        presentTag(open, TagTechnology.ISO_DEP);
        // an eID card; the plug-in also asks isFinancialICCard() (in its log line) and the
        // financial-card commands of CardApi are blank, which the card refuses: failure 500
        JSONObject detected = result(open);
        assertEquals(0, detected.getIntValue("result"));
        assertEquals(500, detected.getIntValue("errorCode"));

        // A wrong PIN answers error 400 with 2 retries left, the same countdown CardApiTest
        // checks.
        call(open, "'EidPlugin', 'eIDVerifyPIN', [{pin: '000000'}]");
        JSONObject wrong = result(open);
        assertEquals(0, wrong.getIntValue("result"));
        assertEquals(400, wrong.getIntValue("errorCode"));
        assertEquals("2", wrong.getString("pinNum"));

        call(open, "'EidPlugin', 'eIDVerifyPIN', [{pin: '123456'}]");
        // The correct PIN answers result 1.
        assertEquals(1, result(open).getIntValue("result"));

        // Signing the Base64 data with algorithm 20 is expected to answer error code 900.
        call(open, "'EidPlugin', 'eIDSign', [{data2sign: 'dGVzdA==', pin: '123456', algorithm: 20}]");
        assertEquals(900, result(open).getIntValue("errorCode"));

        // a tag that is no ISO-DEP card
        presentTag(open, TagTechnology.NFC_A);
        // A tag that offers only NFC-A answers result 3.
        assertEquals(3, result(open).getIntValue("result"));
    }

    @Test
    public void verifyingThePinBeforeACardIsReadAnswersAFailure() throws Exception {
        Activity open = openStep("1");
        call(open, "'EidPlugin', 'eIDVerifyPIN', [{pin: '123456'}]");
        // With no card presented, PIN verification answers result 0.
        assertEquals(0, result(open).getIntValue("result"));
    }

    @Test
    public void theProtocolIsSavedShownAndAgreedTo() throws Exception {
        Activity open = openStep("2");
        host.tap("阅读协议");
        host.waitQuiet(5000);
        assertTrue(String.valueOf(host.top()), host.top() instanceof PDFPreviewActivity);
        host.tap("确定");
        // Without the check box ticked, the confirm tap leaves the PDF preview on top.
        assertTrue("agreed without the check box", host.top() instanceof PDFPreviewActivity);
        host.tap("我已阅读并同意");
        host.tap("确定");
        host.waitQuiet(5000);
        // This plug-in's result is read as the string "1", not an int.
        assertEquals("1", result(open).getString("result"));
        // The agreed protocol is saved under KwlOpenConfig's full cache directory.
        assertTrue(new File(KwlOpenConfig.getInstance().getFullCacheDir(), "open_protocol_1.pdf").isFile());

        call(open, "'HKTakePhotaAndVideo', 'hasCachePDFProtocolFile', [{protocol_FileName: 'open_protocol_1.pdf'}]");
        assertEquals("1", result(open).getString("result"));
        call(open, "'HKTakePhotaAndVideo', 'hasCachePDFProtocolFile', [{protocol_FileName: '../../shared_prefs/x.xml'}]");
        // A name with parent-directory segments answers "0", although the PDF saved above does
        // exist.
        assertEquals("0", result(open).getString("result"));
    }

    private static int accounts(StubServer server, String userId) {
        int n = 0;
        for (Object o : server.store.table("trade_accounts")) {
            // Calling equals on userId avoids a NullPointerException when a row has no USER_ID.
            if (userId.equals(((JSONObject) o).getString("USER_ID"))) n++;
        }
        return n;
    }

    private Activity openStep(String step) throws Exception {
        // The step number is part of the openUrl path, and the user is u1001.
        host.start("com.brirovo.sdk.activity.KwlOpenActivity title=手机开户 openUrl=https://broker.example:9088/open/1/step/" + step + "?user_id=u1001");
        host.waitQuiet(10000);
        return host.top();
    }

    private static WebView web(Activity open) {
        return open.findViewById(R.id.cordovaWebView);
    }

    private void call(Activity open, String args) {
        // Clearing lastResult first makes result() wait for this call's answer rather than an
        // earlier one; show is passed as both the success and the error callback.
        js(open, "window.lastResult = null; cordova.exec(show, show, " + args + ")");
    }

    /** What the page's last plug-in callback received. */
    private JSONObject result(Activity open) {
        // A one-element array lets the lambda store the value it reads.
        final String[] value = new String[1];
        TestSupport.idleUntil(() -> {
            value[0] = js(open, "window.lastResult");
            // evaluateJavascript hands back a JSON-encoded string, so an unset value is the text
            // "null" or "undefined", not Java null.
            return !"null".equals(value[0]) && !"undefined".equals(value[0]);
        });
        return JSONObject.parseObject(value[0]);
    }

    private String js(Activity open, String script) {
        final String[] out = new String[1];
        // The callback is asynchronous, so the main looper is idled until it has delivered a
        // value.
        web(open).evaluateJavascript(script, v -> out[0] = v);
        TestSupport.idleUntil(() -> out[0] != null);
        return out[0];
    }

    /** The system's NFC dispatch to the foreground activity: a tag of the given technology. */
    private void presentTag(Activity open, int tech) {
        // Clears lastResult so result() waits for the answer to this tag.
        js(open, "window.lastResult = null");
        // Tag.createMockTag is hidden, so it is called by reflection with id bytes {1, 2, 3, 4},
        // the one given technology with empty extras, and service handle 0.
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ClassParameter.from(byte[].class, new byte[]{1, 2, 3, 4}),
                ClassParameter.from(int[].class, new int[]{tech}),
                ClassParameter.from(Bundle[].class, new Bundle[]{new Bundle()}),
                ClassParameter.from(long.class, 0L));
        Intent intent = new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
        // Calls onNewIntent directly with ACTION_TECH_DISCOVERED, as foreground dispatch delivers
        // it.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(open, intent);
    }

}
