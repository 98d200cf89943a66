// Stand-in for the share SDK's Platform (cn.sharesdk, not on Maven Central): no platform's client app is installed here.
package cn.sharesdk.framework;

/**
 * A share platform, known by its name. Its client app is never installed on this host, so
 * isClientValid() answers false and callers take their own share path.
 */
public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isClientValid() {
        return false;
    }
}
