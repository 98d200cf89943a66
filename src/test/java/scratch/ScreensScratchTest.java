package scratch;

import android.app.Activity;
import android.app.Application;

import com.valleno.accountmanager.mvc.controller.LoginLogic;
import com.valleno.baseplatform.core.util.MD5;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.nniu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensScratchTest {
    static String[] names() { try { return new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("/tmp/d2/screens.txt"))).trim().split(","); } catch (Exception e) { return new String[0]; } }

    @Test
    public void open() throws Exception {
        TestSupport.server();
        TestSupport.idleFor(500);
        if (new java.io.File("/tmp/d2/signedin").exists()) {
            LoginLogic.getInstance().accountLogin(RuntimeEnvironment.getApplication(), "13800000001", MD5.SZpsd("123456"), "");
            TestSupport.idleUntil(() -> SignInLogic.getInstance().getTokenEntity() != null);
        }
        for (String n : names()) {
            if (n.isEmpty()) continue;
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(n);
                Activity a = Robolectric.buildActivity(c).setup().get();
                TestSupport.idleFor(1500);
                System.out.println("SCREEN OK " + n + " finishing=" + a.isFinishing());
            } catch (Throwable t) {
                System.out.println("SCREEN FAIL " + n + " " + t);
                Throwable c = t;
                while (c.getCause() != null) c = c.getCause();
                for (StackTraceElement e : c.getStackTrace()) {
                    if (e.getClassName().startsWith("com.")) { System.out.println("   at " + e); }
                }
            }
        }
    }
}
