package com.valleno.domain.dto.onlineservice;

import java.io.Serializable;

/**
 * 会话授权请求实体
 */
public class SessionAuthRequestEntity implements Serializable {
    /** 用户金钥 */
    private String acc_key;
    /** socket_id */
    private String socket_id;

    /**
     * 获取 用户金钥
     * 
     * @return acc_key 用户金钥
     */
    public String getAcc_key() {
        // The underscore in acc_key is kept in the accessor names, so the bean property stays
        // acc_key; renaming the getter renames that property.
        return acc_key;
    }

    /**
     * 设置用户金钥
     * 
     * @param acc_key 用户金钥
     */
    public void setAcc_key(String acc_key) {
        this.acc_key = acc_key;
    }

    /**
     * 获取 socket_id
     * 
     * @return socket_id socket_id
     */
    public String getSocket_id() {
        return socket_id;
    }

    /**
     * 设置 socket_id
     * 
     * @param socket_id socket_id
     */
    public void setSocket_id(String socket_id) {
        this.socket_id = socket_id;
    }

}
