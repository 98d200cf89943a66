/*
 * Holds a body String plus liveType, refId and an int reftype, each behind a plain getter and
 * setter. It does not implement Serializable, so Java serialization of an instance throws
 * NotSerializableException.
 */
package com.valleno.domain.dto;

public class JpushBody {
    private String body;
    private String liveType;//直播类型
    private String refId;//直播id
    private int reftype;//消息类型

    public int getReftype() {
        return reftype;
    }

    public void setReftype(int reftype) {
        this.reftype = reftype;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }



}
