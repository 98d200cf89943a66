/*
 * Represents one pushed system message: its SysMeesageBody, an id, a reference type and reference
 * id, the creation time, the sender, a template string and a type. Instances come either from the
 * no-argument constructor plus setters, or from the eight-argument constructor that assigns every
 * field in one step. toString nests the body's and sender's own toString output.
 */
package com.valleno.domain.dto.live.response;

import java.io.Serializable;

/**
 * 推送对象实体
 */
public class SysMessageEntity implements Serializable {
    private static final long serialVersionUID = 1071785246L;

    private SysMeesageBody body;

    private String _id;

    /**
     * ref_type and type are longs that default to 0, so an unset value reads the same as a real 0.
     */
    private long ref_type;

    private String ref_id;

    /**
     * A double, like the create_time in MessagesEntity, so fractional values are kept.
     */
    private double create_time;

    private FromBody from;

    private String template;

    private long type;

    public SysMeesageBody getBody() {
        return body;
    }

    public void setBody(SysMeesageBody body) {
        this.body = body;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public long getRef_type() {
        return ref_type;
    }

    public void setRef_type(long ref_type) {
        this.ref_type = ref_type;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public double getCreate_time() {
        return create_time;
    }

    public void setCreate_time(double create_time) {
        this.create_time = create_time;
    }

    public FromBody getFrom() {
        return from;
    }

    public void setFrom(FromBody from) {
        this.from = from;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public SysMessageEntity() {
    }

    /**
     * Argument order matters here. ref_type and type are both longs, and _id, ref_id and template
     * are all Strings, so swapped arguments still compile and land in the wrong fields.
     */
    public SysMessageEntity(SysMeesageBody body, String _id, long ref_type, String ref_id, double create_time, FromBody from, String template, long type) {
        this.body = body;
        this._id = _id;
        this.ref_type = ref_type;
        this.ref_id = ref_id;
        this.create_time = create_time;
        this.from = from;
        this.template = template;
        this.type = type;
    }

    @Override
    public String toString() {
        // Null fields print as the text null rather than throwing, because string concatenation
        // converts them.
        return "SysMessageEntity [body = " + body + ", _id = " + _id + ", ref_type = " + ref_type + ", ref_id = " + ref_id + ", create_time = " + create_time + ", from = " + from + ", template = " + template + ", type = " + type + "]";
    }
}
