/*
 * Carries the live-room list reply: a code, a message and a list of DataBean rooms. Each DataBean
 * is a plain field-and-accessor bean. Because both DataBean and LiveTitleBean implement
 * LiveListBeanInterface, one list typed by that interface can hold room rows and header rows
 * together.
 */
package com.valleno.nniulive.domain;

import com.valleno.domain.dto.AdvisorEntity;

import java.util.List;

/**
 * 直播间列表接口返回：code、message 和直播间列表
 */
public class HotLiveListResultEntity {
    private int code;
    private String message;
    /**
     * Stays null until setData is called, so a reader must tell a null list apart from an empty
     * one.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 列表中的一个直播间
     */
    public static class DataBean implements LiveListBeanInterface {
        /**
         * The leading underscore carries into the accessors, which are named get_id and set_id.
         */
        private String _id;
        /**
         * The advisor is kept as a whole AdvisorEntity object, not as separate fields.
         */
        private AdvisorEntity advisor;
        private double ar;
        private String category_id;
        /**
         * group_limit, status and type are plain ints with no range checked here; any value is
         * stored as given.
         */
        private int group_limit;
        private int status;
        private String tag;
        /**
         * None of the String fields gets a default, so each one reads back null until its setter
         * is called.
         */
        private String thumbnail;
        private String title;
        private String topic;
        private int type;
        /**
         * Keeps its snake_case name in the field and in both accessors, like visitor_count in the
         * history rows.
         */
        private int visitor_count;

        public String get_id() {
            return _id;
        }

        public void set_id(String _id) {
            this._id = _id;
        }

        public AdvisorEntity getAdvisor() {
            return advisor;
        }

        public void setAdvisor(AdvisorEntity advisor) {
            this.advisor = advisor;
        }

        public double getAr() {
            return ar;
        }

        public void setAr(double ar) {
            this.ar = ar;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public int getGroup_limit() {
            return group_limit;
        }

        public void setGroup_limit(int group_limit) {
            this.group_limit = group_limit;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getVisitor_count() {
            return visitor_count;
        }

        public void setVisitor_count(int visitor_count) {
            this.visitor_count = visitor_count;
        }
    }
}
