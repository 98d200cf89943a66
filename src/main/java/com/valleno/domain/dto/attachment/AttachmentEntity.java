package com.valleno.domain.dto.attachment;

import com.valleno.domain.dto.live.response.PullMessageAttachmentEntity;

import java.io.Serializable;

/**
 * An uploaded attachment; the same record as a message's attachment.
 */
public class AttachmentEntity extends PullMessageAttachmentEntity implements Serializable {
}
