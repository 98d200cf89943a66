/*
 * Wraps one parsed news-list answer in three plain fields with getters and setters and no logic.
 */
package com.jalrovel.model;

import com.valleno.domain.dto.FHData;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of the finance news list (API_CMS_FINACE_LIST): code, message and the news items.
 */
public class YaoWenResultEntity implements Serializable {
    private int code;
    private String message;
    /**
     * Null until set; because the class is Serializable, the FHData items held here must be
     * serializable too for the whole object to be written.
     */
    private List<FHData> data;

    public YaoWenResultEntity() {
    }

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

    public List<FHData> getData() {
        return data;
    }

    public void setData(List<FHData> data) {
        this.data = data;
    }

}
