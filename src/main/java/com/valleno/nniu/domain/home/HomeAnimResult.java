/*
 * Response of the VIP push poll. HomeLogic.fetchAnimInfo fills it with ParseJackson, checks
 * getCode() == 200 and hands it to observers whether or not data is present.
 */
package com.valleno.nniu.domain.home;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;

/**
 * The newest VIP push for the home tab's gold-stock prompt: its live room, VIP service and text.
 */
public class HomeAnimResult extends BaseResultEntity {
    /**
     * Null means no new push. HomeLogic then leaves its last push time unchanged, but observers
     * still receive the result.
     */
    private AnimData data;

    public AnimData getData() {
        return data;
    }

    public void setData(AnimData data) {
        this.data = data;
    }

    /**
     * Serializable, so the push can travel in an Intent or a Bundle. All three values, the ids
     * included, are strings.
     */
    public static class AnimData implements Serializable {
        private String id;
        private String vip_service_id;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVip_service_id() {
            return vip_service_id;
        }

        public void setVip_service_id(String vip_service_id) {
            this.vip_service_id = vip_service_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

    }

}
