/*
 * Holds the body of a pushed message: an attachment of any type, text content and an inline
 * string, set one at a time or all at once through the constructor.
 */
package com.valleno.domain.dto.live.response;

import java.io.Serializable;

/**
 * 推送消息对象里面的body
 */
public class SysMeesageBody implements Serializable {
    private static final long serialVersionUID = 1071785246L;

    /**
     * Typed Object, so any value is accepted. Java serialization of this body throws
     * NotSerializableException if the runtime attachment is not serializable.
     */
    private Object attachment;

    private String content;

    private String local_inline;

    public Object getAttachment() {
        return attachment;
    }

    public void setAttachment(Object attachment) {
        this.attachment = attachment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Bean introspection derives the property name local_Inline from these accessors, which
     * differs in case from the field name local_inline.
     */
    public String getLocal_Inline() {
        return local_inline;
    }

    public void setLocal_Inline(String local_Inline) {
        this.local_inline = local_Inline;
    }

    public SysMeesageBody() {
    }

    public SysMeesageBody(Object attachment, String content, String local_Inline) {
        this.attachment = attachment;
        this.content = content;
        this.local_inline = local_Inline;
    }

    @Override
    public String toString() {
        return "SysMeesageBody [attachment = " + attachment + ", content = " + content + ", Local_Inline = " + local_inline + "]";
    }
}
