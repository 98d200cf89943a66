// Stand-in for the NetEase IM SDK's video attachment.
package com.netease.nimlib.sdk.msg.attachment;

public class VideoAttachment extends FileAttachment {
    public VideoAttachment(String json) {
        super(json);
    }
}
