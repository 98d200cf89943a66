/*
 * Holds one title string; CombinationsBean.LableBean has the same shape but is a separate type.
 */
package com.valleno.domain.dto.strategy;

import java.io.Serializable;

public class LabelBean implements Serializable {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
