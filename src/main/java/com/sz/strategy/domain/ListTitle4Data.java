/*
 * Configuration for a four-column title row: four title strings, one Gravity value per column and
 * two display flags. Every setter except setShowShuXian returns this, so a row can be configured
 * in one chained expression starting from either constructor.
 */
package com.sz.strategy.domain;

import android.view.Gravity;

//4列
public class ListTitle4Data {
    private String titleName1;
    private String titleName2;
    private String titleName3;
    private String titleName4;

    //默认居中
    private int title1Gravity = Gravity.CENTER;
    private int title2Gravity = Gravity.CENTER;
    private int title3Gravity = Gravity.CENTER;
    private int title4Gravity = Gravity.CENTER;
    //是否显示竖线
    private boolean isShowShuXian = false;
    //是否显示分割线
    private boolean isShowDivideLine = false;

    /**
     * Sets only the four names; for example, new
     * ListTitle4Data("a","b","c","d").setTitle1Gravity(Gravity.LEFT) changes column 1 and leaves
     * columns 2–4 centered with both flags false.
     */
    public ListTitle4Data(String titleName1, String titleName2, String titleName3, String titleName4) {
        this.titleName1 = titleName1;
        this.titleName2 = titleName2;
        this.titleName3 = titleName3;
        this.titleName4 = titleName4;
    }

    /**
     * Leaves all four names null; set them through the chained setters.
     */
    public ListTitle4Data() {
    }

    public boolean isShowShuXian() {
        return isShowShuXian;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit inside a chain and has to be a
     * separate statement.
     */
    public void setShowShuXian(boolean showShuXian) {
        isShowShuXian = showShuXian;
    }

    public int getTitle1Gravity() {
        return title1Gravity;
    }

    /**
     * Stores the int as given with no validation, so a combined value such as Gravity.LEFT |
     * Gravity.CENTER_VERTICAL is kept whole.
     */
    public ListTitle4Data setTitle1Gravity(int title1Gravity) {
        this.title1Gravity = title1Gravity;
        return this;
    }

    public int getTitle2Gravity() {
        return title2Gravity;
    }

    public ListTitle4Data setTitle2Gravity(int title2Gravity) {
        this.title2Gravity = title2Gravity;
        return this;
    }

    public int getTitle3Gravity() {
        return title3Gravity;
    }

    public ListTitle4Data setTitle3Gravity(int title3Gravity) {
        this.title3Gravity = title3Gravity;
        return this;
    }

    public int getTitle4Gravity() {
        return title4Gravity;
    }

    public ListTitle4Data setTitle4Gravity(int title4Gravity) {
        this.title4Gravity = title4Gravity;
        return this;
    }

    public String getTitleName1() {
        return titleName1;
    }

    public ListTitle4Data setTitleName1(String titleName1) {
        this.titleName1 = titleName1;
        return this;
    }

    public String getTitleName2() {
        return titleName2;
    }

    public ListTitle4Data setTitleName2(String titleName2) {
        this.titleName2 = titleName2;
        return this;
    }

    public String getTitleName3() {
        return titleName3;
    }

    public ListTitle4Data setTitleName3(String titleName3) {
        this.titleName3 = titleName3;
        return this;
    }

    public String getTitleName4() {
        return titleName4;
    }

    public ListTitle4Data setTitleName4(String titleName4) {
        this.titleName4 = titleName4;
        return this;
    }

    public boolean isShowDivideLine() {
        return isShowDivideLine;
    }

    /**
     * Returns this, so it can end a chain; setShowShuXian is the one flag setter that cannot.
     */
    public ListTitle4Data setShowDivideLine(boolean showDivideLine) {
        isShowDivideLine = showDivideLine;
        return this;
    }
}
