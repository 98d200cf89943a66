/*
 * Serializable holder for one update record: the version text, a time value, an upgrade type code,
 * the package checksum, a description, and the package location and size, plus an optional patch
 * location and size. It has no logic; values come in through the setters or the seven-argument
 * constructor and go out through the getters or toString.
 */
package com.valleno.baseplatform.core.update.entity;

import java.io.Serializable;

/**
 * 描述:服务器更新
 */

public class UpdateEntity implements Serializable{

    private String version;
    /**
     * The time and the type are plain longs, and this class fixes neither their units nor their
     * allowed codes.
     */
    private long updated_time;
    private long upgrade_type;
    private String package_md5;
    private String description;
    private String package_url;
    private long package_size;
    /**
     * Only the setters can fill the patch fields; the constructor does not take them, so they stay
     * null and 0 unless set.
     */
    private String patch_url;
    private long patch_size;

    public String getPatch_url() {
        return patch_url;
    }

    public void setPatch_url(String patch_url) {
        this.patch_url = patch_url;
    }

    public long getPatch_size() {
        return patch_size;
    }

    public void setPatch_size(long patch_size) {
        this.patch_size = patch_size;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getUpdated_time() {
        return updated_time;
    }

    public void setUpdated_time(long updated_time) {
        this.updated_time = updated_time;
    }

    public long getUpgrade_type() {
        return upgrade_type;
    }

    public void setUpgrade_type(long upgrade_type) {
        this.upgrade_type = upgrade_type;
    }

    public String getPackage_md5() {
        return package_md5;
    }

    public void setPackage_md5(String package_md5) {
        this.package_md5 = package_md5;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPackage_url() {
        return package_url;
    }

    public void setPackage_url(String package_url) {
        this.package_url = package_url;
    }

    public long getPackage_size() {
        return package_size;
    }

    public void setPackage_size(long package_size) {
        this.package_size = package_size;
    }
    /**
     * A fixed serialVersionUID keeps instances serialized by an earlier build readable, as long as
     * field names and types stay compatible.
     */
    private static final long serialVersionUID = 449585404L;

    public UpdateEntity() {}

    /**
     * Arguments follow the field order above; updated_time and upgrade_type are adjacent longs, so
     * swapping them still compiles and must be avoided.
     */
    public UpdateEntity(
        String version,
        long updated_time,
        long upgrade_type,
        String package_md5,
        String description,
        String package_url,
        long package_size)
    {
        super();
        this.version = version;
        this.updated_time = updated_time;
        this.upgrade_type = upgrade_type;
        this.package_md5 = package_md5;
        this.description = description;
        this.package_url = package_url;
        this.package_size = package_size;
    }

    /**
     * Prints all nine fields, the patch pair included, under a "Data [" prefix; a null String
     * field prints as "null".
     */
    @Override
    public String toString() {
        return "Data ["
                + "version = " + version
                + ", " + "updated_time = " + updated_time
                + ", " + "upgrade_type = " + upgrade_type
                + ", " + "package_md5 = " + package_md5
                + ", " + "description = " + description
                + ", " + "package_url = " + package_url
                + ", " + "package_size = " + package_size
                + ","+"patch_url = "+patch_url
                + ","+"patch_size = "+patch_size
                + "]";

    }
}
