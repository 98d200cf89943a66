// Stand-in for the NetEase IM SDK's file attachment: a JSON description and a local path.
package com.netease.nimlib.sdk.msg.attachment;

public class FileAttachment implements MsgAttachment {
    private final String json;
    private String path;

    public FileAttachment(String json) {
        this.json = json;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toJson(boolean send) {
        return json;
    }
}
