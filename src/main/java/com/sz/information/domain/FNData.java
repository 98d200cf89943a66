/*
 * Holds one flash news item: its id and content, its creation time as decimal text, the full tag
 * list, one separate tag label, and further id fields stored as given.
 */
package com.sz.information.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One flash news item. created_at is a timestamp as decimal text; nativeTag is the one tag the item is filed under in the list.
 */
public class FNData implements Serializable {
    private String id;
    private String content;
    /**
     * Kept as text rather than a number, so a reader has to parse it before any date arithmetic;
     * an empty or non-numeric value fails only at that parse.
     */
    private String created_at;
    /**
     * Every tag the item carries, each an FNTag with an id and a name; stays null until setTag is
     * called, since nothing here fills in a default.
     */
    private List<FNTag> tag;
    /**
     * Set separately from the tag list; nothing here checks that it names one of the tags in tag.
     */
    private String nativeTag;
    private String mid;
    private String sp_id;
    private String uid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public List<FNTag> getTag() {
        return tag;
    }

    public void setTag(List<FNTag> tag) {
        this.tag = tag;
    }

    public String getNativeTag() {
        return nativeTag;
    }

    public void setNativeTag(String nativeTag) {
        this.nativeTag = nativeTag;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getSp_id() {
        return sp_id;
    }

    public void setSp_id(String sp_id) {
        this.sp_id = sp_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
