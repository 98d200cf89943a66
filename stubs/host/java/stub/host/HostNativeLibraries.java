package stub.host;

import com.facebook.soloader.SoLoader;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * The host's part for native libraries: this host (a JVM, no device) has no native library folder
 * for the app, so the native-library loader is told so before the app's Application starts (it then
 * looks for none), as Robolectric's lifecycle plugin for each test and for run.sh.
 */
public class HostNativeLibraries implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
    }
}
