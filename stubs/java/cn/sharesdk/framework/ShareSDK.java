// Stand-in for the share SDK's entry class (cn.sharesdk, not on Maven Central): hands out platforms whose client app is absent.
package cn.sharesdk.framework;

import android.content.Context;

/**
 * Looks platforms up by name; the same name always gives the same platform.
 */
public class ShareSDK {
    private static final java.util.Map<String, Platform> PLATFORMS = new java.util.HashMap<String, Platform>();

    /** Nothing to set up: no platform's app is there to register with. */
    public static void initSDK(Context context) {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    public static Platform getPlatform(Context context, String name) {
        return getPlatform(name);
    }
}
