package com.valleno.domain.dto.silkbag;

import com.valleno.domain.dto.live.response.PullMessageAttachmentEntity;

import java.io.Serializable;

/**
 * The attachment of a silk-bag message; the same record as a message's attachment.
 */
public class SilkBagDetailMsgBodyAttachmentEntity extends PullMessageAttachmentEntity implements Serializable {
}
