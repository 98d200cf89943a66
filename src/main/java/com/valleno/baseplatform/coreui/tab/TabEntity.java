/*
 * An immutable holder for one tab: its title plus two drawable resource ids, one for the selected
 * and one for the unselected state, all set in the constructor.
 */
package com.valleno.baseplatform.coreui.tab;

/**
 * UITabLayout 的一个tab：标题和选中、未选中时的图标
 */
public class TabEntity {

    private String title;
    private int selectedIconResId;
    private int unSelectedIconResId;

    public TabEntity(String title, int selectedIconResId, int unSelectedIconResId) {
        this.title = title;
        this.selectedIconResId = selectedIconResId;
        this.unSelectedIconResId = unSelectedIconResId;
    }

    public String getTitle() {
        return title;
    }

    public int getSelectedIconResId() {
        return selectedIconResId;
    }

    public int getUnSelectedIconResId() {
        return unSelectedIconResId;
    }
}
