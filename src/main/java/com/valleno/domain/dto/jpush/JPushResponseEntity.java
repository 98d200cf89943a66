/*
 * Carries a reference id, a numeric reference type and a router string. The fields are public, so
 * callers can read them directly or through the accessors.
 */
package com.valleno.domain.dto.jpush;

import java.io.Serializable;

public class JPushResponseEntity implements Serializable {
    public String refid;
    public int reftype;
    public String router;

    /**
     * The accessors spell refID and refType in mixed case while the fields are the lowercase refid
     * and reftype. Both refer to the same storage.
     */
    public void setRefID(String refID) {
        this.refid = refID;
    }
    public void setRefType(int refType) {
        this.reftype = refType;
    }
    public void setRouter(String router) {
        this.router = router;
    }

    public String getRefID() {
        return this.refid;
    }
    public int getRefType() {
        return this.reftype;
    }
    public String getRouter() {
        return router;
    }

    public JPushResponseEntity() {
    }

    public JPushResponseEntity(String refID, int refType, String router) {
        this.refid = refID;
        this.reftype = refType;
        this.router = router;
    }

    @Override
    public String toString() {
        return "JPushResponseEntity{" +
                "refid='" + refid + '\'' +
                ", reftype=" + reftype +
                ", router='" + router + '\'' +
                '}';
    }
}
