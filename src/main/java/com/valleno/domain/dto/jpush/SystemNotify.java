/*
 * Notification payload for system messages: title, content, an affix string and a numeric assort.
 * It shares NotifyBeanInterface with LiveNotify and PriveModleNotify.
 */
package com.valleno.domain.dto.jpush;

import java.io.Serializable;

public class SystemNotify implements Serializable,NotifyBeanInterface {
    private static final long serialVersionUID = 1420625527L;
    private String affix;
    private String content;
    private long assort;
    private String title;

    public String getAffix() {
        return affix;
    }

    public void setAffix(String affix) {
        this.affix = affix;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getAssort() {
        return assort;
    }

    public void setAssort(long assort) {
        this.assort = assort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SystemNotify() {
        super();
    }

    /**
     * Parameter order is affix, content, assort, title. Three of them are Strings, so swapping two
     * still compiles and silently stores text in the wrong field.
     */
    public SystemNotify(String affix, String content, long assort, String title) {
        super();
        this.affix = affix;
        this.content = content;
        this.assort = assort;
        this.title = title;
    }

    /**
     * Prints every field, showing null ones as the text null.
     */
    @Override
    public String toString() {
        return "SystemNotify [" +
                "affix = " + affix +
                ", content = " + content +
                ", assort = " + assort +
                ", title = " + title +
                "]";
    }
}
