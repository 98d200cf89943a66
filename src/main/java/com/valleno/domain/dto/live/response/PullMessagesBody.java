/*
 * Body of a pulled message, holding the text content, a PullMessageAttachmentEntity and a
 * PullMessageInLine kept under local_Inline.
 */
package com.valleno.domain.dto.live.response;

import java.io.Serializable;

public class PullMessagesBody implements Serializable {
    private String content;
    private PullMessageAttachmentEntity attachment;
    /**
     * The mixed-case name local_Inline is kept as is in both accessors, so mappers working by
     * accessor name use that exact spelling.
     */
    private PullMessageInLine local_Inline;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public PullMessageAttachmentEntity getAttachment() {
        return attachment;
    }

    public void setAttachment(PullMessageAttachmentEntity attachment) {
        this.attachment = attachment;
    }

    public PullMessageInLine getLocal_Inline() {
        return local_Inline;
    }

    public void setLocal_Inline(PullMessageInLine local_Inline) {
        this.local_Inline = local_Inline;
    }
}
