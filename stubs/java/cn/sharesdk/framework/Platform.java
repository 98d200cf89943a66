// Stand-in for the share SDK's Platform (cn.sharesdk, not on Maven Central): no platform's client app is installed here.
package cn.sharesdk.framework;

/**
 * A share platform, known by its name. Its client app is never installed on this host, so
 * isClientValid() answers false and a share ends in the listener's onError.
 */
public class Platform {
    /** The action code a share reports to the listener. */
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isClientValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException(name + " client is not installed"));
        }
    }

    /** What a share sends: its texts, addresses, image and type. */
    public static class ShareParams {
        public String title, text, imageUrl, url, site, siteUrl, titleUrl, imagePath;
        public int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
