package stub.host;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * run.sh's entry: lets Robolectric start the stand-in server ({@link HostServerFirst}), then create
 * the app's Application, starts the launcher the manifest declares (if any), then follows the script
 * (-Dscript=file, or standard input) one step a line.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {HostWebView.class, HostDeviceSettings.class, StandInIsoDep.class, HostNativeMemory.class, HostMediaRecorder.class})
public class ScriptRunner {

    @Test
    public void run() throws Exception {
        String script = System.getProperty("script", "");
        System.out.println("app started: " + org.robolectric.RuntimeEnvironment.getApplication().getClass().getName());
        Host host = new Host(System.out);
        host.launch();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                script.isEmpty() || script.equals("-") ? System.in : new FileInputStream(script), StandardCharsets.UTF_8))) {
            host.run(in);
        }
    }

    public static void main(String[] args) {
        org.junit.runner.Result result = new JUnitCore().run(ScriptRunner.class);
        for (Failure f : result.getFailures()) {
            System.out.println("run failed: " + f.getMessage());
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
