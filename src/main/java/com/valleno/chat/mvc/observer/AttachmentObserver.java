/*
 * Callback contract for image upload results, with no payload, and for fetched attachments, which
 * pair the Message with its AttachmentResultEntity.
 */
package com.valleno.chat.mvc.observer;

import com.valleno.domain.dto.attachment.AttachmentResultEntity;
import com.valleno.domain.dto.chat.Message;

public interface AttachmentObserver {

    void onUploadImageSuccess();

    void onUploadImageFailed(String tip);

    void onFetchAttachmentSuccess(Message message, AttachmentResultEntity attachment);

    void onFetchAttachmentFailed(String tip);
}
