package stub.host;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Host stand-in for the device's secure settings: as on a device, ANDROID_ID has a value (64 bits
 * in hex, derived from the app's package, stable from run to run) unless the app put its own.
 * Used through @Config(shadows = HostDeviceSettings.class).
 */
@Implements(Settings.Secure.class)
public class HostDeviceSettings extends ShadowSettings.ShadowSecure {

    @Implementation
    protected static String getString(ContentResolver cr, String name) {
        String value = ShadowSettings.ShadowSecure.getString(cr, name);
        if (value == null && Settings.Secure.ANDROID_ID.equals(name)) {
            try {
                byte[] hash = MessageDigest.getInstance("SHA-256").digest(
                        RuntimeEnvironment.getApplication().getPackageName().getBytes(StandardCharsets.UTF_8));
                value = String.format("%016x", new BigInteger(1, hash).shiftRight(192));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return value;
    }
}
