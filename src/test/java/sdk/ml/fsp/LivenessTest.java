/*
 * Drives the FSP RiskActivity through the stub Host and the HostWebView, HostDeviceSettings and
 * HostMediaRecorder shadows. setUp starts the stub server and grants storage, camera, network and
 * audio permissions. startFps signs in, asks FspLogic for signed parameters, starts the screen
 * through FspHelper and waits until the host's top activity is a RiskActivity. Each test then taps
 * page buttons by their text through host and waits. It then reads window.lastCallback and
 * window.lastArgs from the screen's web view through js.
 */
package sdk.ml.fsp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.webkit.WebView;

import com.valleno.common.nniu.core.mvc.controller.FspLogic;
import com.valleno.nniu.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import sdk.ml.fsp.enterfps.FspHelper;
import sdk.ml.fsp.ui.RiskActivity;
import stub.host.Host;
import stub.host.HostDeviceSettings;
import stub.host.HostMediaRecorder;
import stub.host.HostWebView;

/** The FSP screen's face check and video: the page asks, the screen runs on the camera, the page gets the image or recording. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostWebView.class, HostDeviceSettings.class, HostMediaRecorder.class})
public class LivenessTest {
    // The host logs to System.out, and the tests both drive it and read the top activity from it.
    private final Host host = new Host(System.out);

    /** The user allows what the screen asks for. */
    @Before
    public void setUp() {
        TestSupport.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.INTERNET, Manifest.permission.RECORD_AUDIO);
    }

    @Test
    public void theFaceCheckHandsTheCapturedImageToThePage() throws Exception {
        // the liveness SDK's license and model: the app ships none; this test alone provides them
        for (String name : new String[]{FspHelper.LICENSE_FILE_NAME, FspHelper.MODEL_FILE_NAME}) {
            // Each file gets a single byte written into FspHelper.FILES_PATH; the license test
            // below deletes the same file to force the error.
            try (FileOutputStream out = new FileOutputStream(new File(FspHelper.FILES_PATH, name))) {
                out.write(1);
            }
        }
        Activity risk = startFps();
        host.tap("人脸识别");
        TestSupport.idleUntil(() -> {
            // Each poll moves the host forward 200 ms, so the page can progress while idleUntil
            // keeps checking.
            host.waitFor(200);
            // evaluateJavascript returns JSON text, so the callback's name comes back with its
            // quotes.
            return "\"onFace\"".equals(js(risk, "JSON.stringify(window.lastCallback)"));
        });
        assertEquals(risk, host.top());
        assertTrue(js(risk, "window.lastArgs[0]").startsWith("data:image/jpeg;base64,"));
        // The callback receives two arguments, the first being the captured image as a JPEG data
        // URL.
        assertEquals("2", js(risk, "String(window.lastArgs.length)"));
    }

    @Test
    public void withoutTheSdkLicenseTheCheckEndsWithItsError() throws Exception {
        // delete simply returns false when the file is already absent, and the test goes on either
        // way.
        new File(FspHelper.FILES_PATH, FspHelper.LICENSE_FILE_NAME).delete();
        Activity risk = startFps();
        host.tap("人脸识别");
        host.waitQuiet(10000);
        assertEquals(risk, host.top());
        // The error shows as a toast with the SDK's license-not-found string while the risk screen
        // stays on top.
        TestSupport.idleUntil(() -> risk.getString(R.string.txt_error_license_not_found).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theRecordedVideoAndItsSoundReachThePage() throws Exception {
        Activity risk = startFps();
        host.tap("录制视频");
        // The waits between the taps give the recorder about 2 s of video before 完成 and time for
        // the preview before 提交.
        host.waitQuiet(10000);
        host.tap("开始");
        host.waitFor(2000);
        host.tap("完成");
        host.waitFor(2500);
        host.tap("提交");
        TestSupport.idleUntil(() -> {
            host.waitFor(200);
            return "\"onVideo\"".equals(js(risk, "JSON.stringify(window.lastCallback)"));
        });
        // the MP4 file (its ftyp box) and the AMR file (its header) as the camcorder wrote them
        assertEquals("\"data:video/mp4;base64,AAAAGGZ0eXBtcDQy\"", js(risk, "JSON.stringify(window.lastArgs[0].substring(0, 38))"));
        assertEquals("\"data:audio/amr;base64,IyFBTVIK\"", js(risk, "JSON.stringify(window.lastArgs[1].substring(0, 30))"));
    }

    @Test
    public void leavingWhileRecordingOpensNoPreview() throws Exception {
        Activity risk = startFps();
        host.tap("录制视频");
        host.waitQuiet(10000);
        host.tap("开始");
        host.waitFor(1000);
        // Going back 1 s into recording must leave the risk screen on top, with no preview opened
        // above it.
        host.back();
        host.waitFor(2500);
        assertEquals(risk, host.top());
    }

    /** The screen on the signed ticket a member's FSP start asks for, as the app starts it. */
    private Activity startFps() {
        // The member sign-in comes first, because the FSP parameters are fetched for the signed-in
        // user.
        TestSupport.signIn("u1001", false);
        FspLogic.getFspParams(new FspLogic.OnGetFspParamsListner() {
            @Override
            public void onGetFspParamsListner(String sign, int timestamp, String uuid, String accessKey) {
                // The int timestamp is passed on as a String by concatenating it with an empty
                // one.
                FspHelper.startFps(RuntimeEnvironment.getApplication(), sign, accessKey, uuid, timestamp + "", "p1", "2");
            }

            @Override
            public void onErro(String error) {
                // A failed fetch of the parameters fails the test at once with the server's error
                // text.
                fail(error);
            }
        });
        TestSupport.idleUntil(() -> {
            // settle runs the host's pending work on each poll, so the screen start can complete.
            host.settle();
            return host.top() instanceof RiskActivity;
        });
        host.waitQuiet(10000);
        // The message is the top activity's string, so a failure shows which screen is on top.
        assertTrue(String.valueOf(host.top()), host.top() instanceof RiskActivity);
        return host.top();
    }

    private static String js(Activity risk, String script) {
        // Scripts run in the screen's core web view, and the result comes back as the JSON text
        // evaluateJavascript delivers.
        WebView web = risk.findViewById(com.valleno.baseplatform.R.id.web_view_core);
        final String[] out = new String[1];
        web.evaluateJavascript(script, v -> out[0] = v);
        // The callback arrives on the looper, so the method idles until it has set out[0].
        TestSupport.idleUntil(() -> out[0] != null);
        return out[0];
    }
}
