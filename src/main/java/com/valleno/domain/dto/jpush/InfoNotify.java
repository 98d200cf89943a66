/*
 * Push payload typed as NotifyBeanInterface with a title, intro, thumbnail and category name, all
 * plain strings that stay null when not set.
 */
package com.valleno.domain.dto.jpush;

import java.io.Serializable;

public class InfoNotify implements Serializable, NotifyBeanInterface {
    private String title;
    private String intro;
    private String thumbnail;
    /**
     * The underscored name is kept in the field and in both accessors, so a mapper that goes by
     * accessor names reads and writes it as category_name.
     */
    private String category_name;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
