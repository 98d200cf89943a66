package com.valleno.domain.dto.live.response;

import java.io.Serializable;

/**
 * 提问的附件
 */
public class PullMessageAttachmentEntity implements Serializable {
}
