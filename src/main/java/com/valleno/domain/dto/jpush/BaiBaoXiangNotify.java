/*
 * Holds the title and intro of a BaiBaoXiangNotify push payload, typed as a NotifyBeanInterface so
 * it can go wherever that interface is taken.
 */
package com.valleno.domain.dto.jpush;

import java.io.Serializable;

public class BaiBaoXiangNotify implements Serializable, NotifyBeanInterface {
    private String title;
    private String intro;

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
}
