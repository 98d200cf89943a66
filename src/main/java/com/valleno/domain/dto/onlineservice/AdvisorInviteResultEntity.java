/*
 * Result wrapper for an advisor session invitation: it adds one data field holding an
 * AdvisorInviteEntity to whatever BaseResultEntity carries, and that field is read and written
 * through the plain accessor pair below.
 */
package com.valleno.domain.dto.onlineservice;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;

/**
 * 投资顾问会话邀请 请求结果实体
 * 
 */
public class AdvisorInviteResultEntity extends BaseResultEntity implements Serializable {

    /**
     * 投资顾问会话邀请data字段实体
     */
    private AdvisorInviteEntity data;

    /**
     * getData:[返回投资顾问邀请结构实体].
     * 
     * @return AdvisorInviteEntity
     */
    public AdvisorInviteEntity getData() {
        return data;
    }

    /**
     * setData:[设置投资顾问邀请结构实体].
     * 
     * @param data 投资顾问邀请结构实体 AdvisorInviteEntity
     */
    public void setData(AdvisorInviteEntity data) {
        this.data = data;
    }
}
