/*
 * Plain Serializable record of one chat message with twenty-two fields, each with a getter and
 * setter. It has no logic beyond a no-argument constructor, an all-fields constructor and
 * toString. Besides msg_id it carries msg_server_id and a numeric row_Id as separate fields, and
 * nothing here keeps them in step.
 */
package com.valleno.domain.dto.chat;

import java.io.Serializable;

/**
 * One chat message as cached in valleno_im.db (table Message), keyed by msg_id.
 */
public class Message implements Serializable {
    /**
     * The string identity of the record; the other id fields are independent of it.
     */
    private String msg_id;
    private String msg_server_id;
    /**
     * msg_type is an int whose values this class does not define; the image, audio and video path
     * fields can each be null.
     */
    private int msg_type;
    private String address;
    private String conversation_id;
    private String text;
    private String ext;
    private long timestamp;
    /**
     * status and send_status are two separate ints, and setting one never changes the other.
     */
    private int status;
    /**
     * height and width are longs that default to 0 until they are set.
     */
    private long height;
    private long width;
    private String image_path;
    private String audio_path;
    private String video_path;
    private long duration;
    private String attachmentId;
    private int send_status;
    /**
     * local_time sits beside timestamp as a second long; neither is derived from the other here.
     */
    private long local_time;
    /**
     * row_Id is a primitive long, so it reads 0 when it was never set rather than null.
     */
    private long row_Id;
    private String user_name;
    private String user_avatar_url;
    private int advisor_type;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getMsg_server_id() {
        return msg_server_id;
    }

    public void setMsg_server_id(String msg_server_id) {
        this.msg_server_id = msg_server_id;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getConversation_id() {
        return conversation_id;
    }

    public void setConversation_id(String conversation_id) {
        this.conversation_id = conversation_id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getHeight() {
        return height;
    }

    public void setHeight(long height) {
        this.height = height;
    }

    public long getWidth() {
        return width;
    }

    public void setWidth(long width) {
        this.width = width;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getAudio_path() {
        return audio_path;
    }

    public void setAudio_path(String audio_path) {
        this.audio_path = audio_path;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getAttachmentId() {
        return attachmentId;
    }

    public void setAttachmentId(String attachmentId) {
        this.attachmentId = attachmentId;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public long getLocal_time() {
        return local_time;
    }

    public void setLocal_time(long local_time) {
        this.local_time = local_time;
    }

    public long getRow_Id() {
        return row_Id;
    }

    public void setRow_Id(long row_Id) {
        this.row_Id = row_Id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar_url() {
        return user_avatar_url;
    }

    public void setUser_avatar_url(String user_avatar_url) {
        this.user_avatar_url = user_avatar_url;
    }

    public int getAdvisor_type() {
        return advisor_type;
    }

    public void setAdvisor_type(int advisor_type) {
        this.advisor_type = advisor_type;
    }

    /**
     * The no-argument constructor leaves every string null and every number 0.
     */
    public Message() {
    }

    /**
     * Takes all twenty-two fields in declaration order; many neighbours share a type (height,
     * width and duration are all longs), so swapping two of them still compiles.
     */
    public Message(String msg_id, String msg_server_id, int msg_type, String address, String conversation_id, String text, String ext, long timestamp, int status, long height, long width, String image_path, String audio_path, String video_path, long duration, String attachmentId, int send_status, long local_time, long row_Id, String user_name, String user_avatar_url, int advisor_type) {
        this.msg_id = msg_id;
        this.msg_server_id = msg_server_id;
        this.msg_type = msg_type;
        this.address = address;
        this.conversation_id = conversation_id;
        this.text = text;
        this.ext = ext;
        this.timestamp = timestamp;
        this.status = status;
        this.height = height;
        this.width = width;
        this.image_path = image_path;
        this.audio_path = audio_path;
        this.video_path = video_path;
        this.duration = duration;
        this.attachmentId = attachmentId;
        this.send_status = send_status;
        this.local_time = local_time;
        this.row_Id = row_Id;
        this.user_name = user_name;
        this.user_avatar_url = user_avatar_url;
        this.advisor_type = advisor_type;
    }

    @Override
    public String toString() {
        // Prints only eight fields. Address, status, sizes, paths, duration, attachmentId,
        // local_time, row_Id and the user and advisor fields are left out, so a log line does not
        // show them.
        return "Message [msg_id = " + msg_id + ", msg_server_id = " + msg_server_id + ", msg_type = " + msg_type + ", conversation_id = " + conversation_id + ", text = " + text + ", ext = " + ext + ", timestamp = " + timestamp + ", send_status = " + send_status + "]";
    }
}
