package com.valleno.nniulive.domain;

/**
 * Request body reporting a client state to the server: category, uid, content, a reference type
 * and id, and an operation code. The nested interfaces hold int constants whose names match
 * operacode (IN 1, OUT 2) and category (OFFICIAL 3, VIP 4). The setters accept any int, so nothing
 * ties a field to those values.
 */
public class NotifyClientStateToServerRequest {
    private int category;
    private String uid;
    private String content;
    private int reftype;
    private String refid;
    private int operacode;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getReftype() {
        return reftype;
    }

    public void setReftype(int reftype) {
        this.reftype = reftype;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getRefid() {
        return refid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public int getOperacode() {
        return operacode;
    }

    public void setOperacode(int operacode) {
        this.operacode = operacode;
    }

    /**
     * Fields in an interface are implicitly public static final, so these are compile-time
     * constants.
     */
    public interface IOperaCode{
        int IN = 1;
        int OUT = 2;
    }

    public interface ICategory{
        int OFFICIAL = 3;
        int VIP = 4;
    }
}
