/*
 * Response body for the red-packet popup. BaseResultEntity supplies the common result fields, and
 * data holds one popup description. It has plain fields with getters and setters, and nothing is
 * checked or computed here.
 */
package com.valleno.nniu.domain;

import com.valleno.domain.dto.BaseResultEntity;

import java.io.Serializable;

/**
 * The red-packet popup the server currently runs: its image, time window (Unix seconds), show limit, audience and target.
 */
public class HongBaoResultEntity extends BaseResultEntity {
    /**
     * Null until setData is called.
     */
    private HongBaoData data;

    public HongBaoData getData() {
        return data;
    }

    public void setData(HongBaoData data) {
        this.data = data;
    }

    /**
     * Serializable, so a whole popup can be put into an Intent extra or a Bundle.
     */
    public static class HongBaoData implements Serializable {
        private int id;
        private String img_url;
        /**
         * Numeric fields read 0 and strings read null when never set. begin_time and end_time
         * bound the window in which the popup applies.
         */
        private long begin_time;
        private long end_time;
        /**
         * The class does not interpret these counts and codes. An unset field reads as 0, so it
         * cannot be told apart from an explicit 0.
         */
        private int pop_max_count;
        private int pop_type;
        private int user_type;
        private int link_type;
        private String pid;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * With Jackson's default naming, setImg_url maps to the key img_url, so renaming these
         * underscore accessors would change the JSON keys they bind.
         */
        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public long getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(long begin_time) {
            this.begin_time = begin_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public int getPop_max_count() {
            return pop_max_count;
        }

        public void setPop_max_count(int pop_max_count) {
            this.pop_max_count = pop_max_count;
        }

        public int getPop_type() {
            return pop_type;
        }

        public void setPop_type(int pop_type) {
            this.pop_type = pop_type;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public int getLink_type() {
            return link_type;
        }

        public void setLink_type(int link_type) {
            this.link_type = link_type;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

}
