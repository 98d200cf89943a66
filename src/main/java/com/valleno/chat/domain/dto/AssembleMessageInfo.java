/*
 * Serializable bundle of one chat Message with the sender's nickname, avatar URL and advisor type,
 * filled through setters and read back through getters. Nothing here is derived or validated.
 */
package com.valleno.chat.domain.dto;

import com.valleno.domain.dto.chat.Message;

import java.io.Serializable;

/**
 * 聊天列表的一条：消息本身，加上发送者的昵称、头像和投顾类型
 */
public class AssembleMessageInfo implements Serializable {

    private Message message;
    private String userName;
    private String userAvatarUrl;
    /**
     * The advisor type defaults to 0 until it is set, and the strings default to null.
     */
    private int advisor_type;

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public int getAdvisor_type() {
        return advisor_type;
    }

    public void setAdvisor_type(int advisor_type) {
        this.advisor_type = advisor_type;
    }
}
