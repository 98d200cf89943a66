// Stand-in for the NetEase IM SDK's image attachment.
package com.netease.nimlib.sdk.msg.attachment;

public class ImageAttachment extends FileAttachment {
    public ImageAttachment(String json) {
        super(json);
    }
}
