package stub.host;

import org.conscrypt.OpenSSLProvider;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.security.Security;

import stub.server.StubServer;

/**
 * The host's part for the app's servers: the stand-in server is up before the app's Application
 * starts, as a phone's servers are, so that the app's start-up calls are answered (Robolectric's
 * lifecycle plugin, for each test and for run.sh). Its TLS is Conscrypt's, the security provider
 * that Robolectric puts first right after this (the JDK's own TLS fails under it).
 */
public class HostServerFirst implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (Security.getProvider("Conscrypt") == null) Security.insertProviderAt(new OpenSSLProvider(), 1);
        StubServer.start();
    }
}
