/*
 * Holds the body of one detail message as three replaceable values: a
 * SilkBagDetailMsgBodyAttachmentEntity attachment, a content string and a PullMessageInLine value.
 * SilkBagDetailMsgEntity carries one of these as its body, and its toString embeds this class's
 * toString output.
 */
package com.valleno.domain.dto.silkbag;

import com.valleno.domain.dto.live.response.PullMessageInLine;

import java.io.Serializable;

/**
 * 尺素私信详情body
 */
public class SilkBagDetailMsgBodyEntity implements Serializable {
    private SilkBagDetailMsgBodyAttachmentEntity attachment;
    private String content;
    private PullMessageInLine inline;

    public SilkBagDetailMsgBodyEntity() {
    }

    /**
     * Arguments are stored as given with no null checks, so any of the three fields may be null
     * afterwards.
     */
    public SilkBagDetailMsgBodyEntity(SilkBagDetailMsgBodyAttachmentEntity attachment, String content,PullMessageInLine inline) {
        this.attachment = attachment;
        this.content = content;
        this.inline=inline;
    }

    public SilkBagDetailMsgBodyAttachmentEntity getAttachment() {
        return attachment;
    }

    public void setAttachment(SilkBagDetailMsgBodyAttachmentEntity attachment) {
        this.attachment = attachment;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PullMessageInLine getInline() {
        return inline;
    }

    public void setInline(PullMessageInLine inline) {
        this.inline = inline;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, so an empty instance renders as
        // SilkBagDetailMsgBodyEntity{attachment=null, content='null', inline=null}.
        return "SilkBagDetailMsgBodyEntity{" +
                "attachment=" + attachment +
                ", content='" + content + '\'' +
                ", inline=" + inline +
                '}';
    }
}
