/*
 * Notification payload with a title, intro text, a numeric assort and a list of RefyEntity
 * references. Like the other notify beans, it implements NotifyBeanInterface.
 */
package com.valleno.domain.dto.jpush;

import java.io.Serializable;
import java.util.List;

public class PriveModleNotify implements Serializable,NotifyBeanInterface {
    private static final long serialVersionUID = 711275699L;

    private String title;
    private long assort;
    /**
     * Each RefyEntity carries a reference type and id. The list is stored as given and stays null
     * after the no-argument constructor.
     */
    private List<RefyEntity> item;
    private String intro;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAssort() {
        return assort;
    }

    public void setAssort(long assort) {
        this.assort = assort;
    }

    public List<RefyEntity> getItem() {
        return item;
    }

    public void setItem(List<RefyEntity> item) {
        this.item = item;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public PriveModleNotify() {
    }

    public PriveModleNotify(String title, long assort, List<RefyEntity> item, String intro) {
        this.title = title;
        this.assort = assort;
        this.item = item;
        this.intro = intro;
    }

    /**
     * Prints the item list through each RefyEntity's own toString, so reference types and ids show
     * inline.
     */
    @Override
    public String toString() {
        return "PriveModleNotify [" +
                "title = " + title +
                ", assort = " + assort +
                ", item = " + item +
                ", intro = " + intro +
                "]";
    }
}
