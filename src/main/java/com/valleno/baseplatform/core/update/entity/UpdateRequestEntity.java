/*
 * Serializable request describing the local install for a version check: platform, uuid, version,
 * verify_code and channel. It holds no logic; callers fill it through the constructor or the
 * setters and read it back through the getters.
 */
package com.valleno.baseplatform.core.update.entity;

import java.io.Serializable;

/**
 * 描述:本地请求servers
 */

public class UpdateRequestEntity implements Serializable {

    private String platform;
    private String uuid;
    private String version;
    private String verify_code;
    private String channel;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVerify_code() {
        return verify_code;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * A fixed serialVersionUID keeps serialized requests readable across builds while the fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1697038323L;

    public UpdateRequestEntity() {}

    /**
     * All five parameters are Strings, so swapping two, such as version and channel, still
     * compiles; keep the order platform, uuid, version, verify_code, channel.
     */
    public UpdateRequestEntity(
            String platform,
            String uuid,
            String version,
            String verify_code,
            String channel)
    {
        super();
        this.platform = platform;
        this.uuid = uuid;
        this.version = version;
        this.verify_code = verify_code;
        this.channel = channel;

    }

    /**
     * Every field is printed, verify_code included, so its full value appears wherever this string
     * is logged.
     */
    @Override
    public String toString() {
        return "UpdateRequestEntity ["
                + "platform = " + platform
                + ", " + "uuid = " + uuid
                + ", " + "version = " + version
                + ", " + "verify_code = " + verify_code
                + ", " + "channel = " + channel
                + "]";

    }
}
