package com.valleno.domain.dto.onlineservice;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;

/**
 * 会话结果实体
 */
public class SessionResultEntity extends BaseResultEntity implements Serializable {

    /** data */
    private SessionEntity data;
    
    /**
     * getData:获取 会话实体.
     * 
     * @return sessionEntity 返回会话实体
     */
    public SessionEntity getData() {
        return data;
    }

    /**
     * setData:设置 会话实体.
     * 
     * @param data 会话实体
     */
    public void setData(SessionEntity data) {
        // Stores the given reference; passing null makes getData return null.
        this.data = data;
    }

}
