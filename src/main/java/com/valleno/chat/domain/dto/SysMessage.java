/*
 * Serializable bean for one pushed system message, holding the raw notification fields next to the
 * display fields parsed from them. It has only getters and setters and derives nothing. Numeric
 * fields read zero and strings read null until they are set.
 */
package com.valleno.chat.domain.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 推送消息列表的一条：由通知（SysMessageEntity）按 ref_type 解析出标题、描述、图片等
 */
public class SysMessage implements Serializable {

    private String sys_msg_id;
    /**
     * type and sys_ref_type are separate numbers. Setting one does not change the other.
     */
    private long type;
    /**
     * Stored as a double, so any fractional part the source supplies is kept.
     */
    private double timestamp;
    private long sys_ref_type;
    private String template;
    private String body;
    /**
     * ref_id and refId are two independent fields with their own accessors. Setting one leaves the
     * other null, so a reader must use the one its source wrote.
     */
    private String ref_id;
    private String refId;
    private String title;
    /**
     * dec holds the description text, separate from title and body.
     */
    private String dec;
    private String name;
    private String image_path;
    private String category_name;
    private long assort;
    /**
     * liveType is an int, while type, sys_ref_type and assort are longs, so values copied between
     * them must fit an int.
     */
    private int liveType;
    /**
     * An unparameterised list: elements come back as Object, and callers must cast each one
     * themselves.
     */
    private List<?> refy_item;

    public String getSys_msg_id() {
        return sys_msg_id;
    }

    public void setSys_msg_id(String sys_msg_id) {
        this.sys_msg_id = sys_msg_id;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public double getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    public long getSys_ref_type() {
        return sys_ref_type;
    }

    public void setSys_ref_type(long sys_ref_type) {
        this.sys_ref_type = sys_ref_type;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public long getAssort() {
        return assort;
    }

    public void setAssort(long assort) {
        this.assort = assort;
    }

    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }

    public List<?> getRefy_item() {
        return refy_item;
    }

    public void setRefy_item(List<?> refy_item) {
        this.refy_item = refy_item;
    }
}
