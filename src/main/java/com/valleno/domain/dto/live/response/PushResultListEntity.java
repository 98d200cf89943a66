/*
 * Pairs a list of pushed system messages with a numeric code, built either empty for the setters
 * or all at once through the two-argument constructor.
 */
package com.valleno.domain.dto.live.response;

import java.io.Serializable;
import java.util.List;

public class PushResultListEntity implements Serializable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1071785246L;

    private List<SysMessageEntity> data;

    private long code;

    public List<SysMessageEntity> getData() {
        return data;
    }

    public void setData(List<SysMessageEntity> data) {
        this.data = data;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public PushResultListEntity() {
    }

    public PushResultListEntity(List<SysMessageEntity> data, long code) {
        this.data = data;
        this.code = code;
    }

    @Override
    public String toString() {
        // The list prints through List.toString, so each SysMessageEntity's own toString appears
        // inline; a null list prints as null.
        return "PushResultListEntity [data = " + data + ", code = " + code + "]";
    }
}
