/*
 * Holds the display settings for one title row: name, subtitle, a "more" label and icon, line
 * options, background, type, click listener and a cover flag. Callers build it with one of four
 * constructors, then chain the setters that return this. setType and setName return void and end a
 * chain. The class only stores values and has no logic of its own.
 */
package com.valleno.common.nniu.domain;

import android.view.View;

public class CommonBottomTitleData {
    /**
     * Four public label constants that callers can pass as the name; the class itself never reads
     * them.
     */
    public static final String A_NIU_KAN_SHI = "阿牛看市";
    public static final String LIANGHUA_JINGU = "量化金股";
    public static final String ZHIXUAN_ZUHE = "智选组合";
    public static final String ZUNXIANG_CAOPAN = "尊享操盘";

    private String name;
    private boolean isClickable;
    /**
     * Starts true, unlike the other flags, so a new object shows the more icon until
     * setVisiableOfMoreIcon(false) is called.
     */
    private boolean isVisiableOfMoreIcon = true;
    private boolean isVisiableOfMoreName;
    private boolean isVisiableOfSubTitle;
    /**
     * Null unless set by the five-argument constructor or setMoreTextName.
     */
    private String moreTextName;
    /**
     * The color and size ints stay 0 until set, so 0 is what a reader gets for an unset value.
     */
    private int moreTextColor;
    private int nameTextSize;
    private int nameTextColor;
    /**
     * Set only by the five-argument constructor or setMoreIconResID; 0 otherwise.
     */
    private int moreIconResID;
    /**
     * Also starts true, so the big line shows by default.
     */
    private boolean isShowBigLine = true;
    private int bigLineColor;
    private View.OnClickListener onClickListener;
    private int itemBg;
    /**
     * Set only by the (int, String) constructor or setType; 0 otherwise.
     */
    private int type;
    private String subName;
    /**
     * False until setCover(true) is called.
     */
    private boolean isCover;


    public int getType() {
        return type;
    }

    /**
     * Returns void, so it cannot sit in a setter chain; call it as its own statement.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isClickable() {
        return isClickable;
    }

    /**
     * Returns this so calls can chain, for example new
     * CommonBottomTitleData("x").setClickable(true).setShowBigLine(false).
     */
    public CommonBottomTitleData setClickable(boolean clickable) {
        isClickable = clickable;
        return this;
    }

    /**
     * Sets the name, the more label and icon, and two visibility flags. isClickable stays false,
     * and the more icon and big line stay visible.
     */
    public CommonBottomTitleData(String name, String moreTextName, int moreIconResID, boolean isVisiableOfSubTitle, boolean isVisiableOfMoreName) {
        this.name = name;
        this.moreTextName = moreTextName;
        this.moreIconResID = moreIconResID;
        this.isVisiableOfSubTitle = isVisiableOfSubTitle;
        this.isVisiableOfMoreName = isVisiableOfMoreName;
    }

    /**
     * Sets only the name and the click flag; every other field keeps its default.
     */
    public CommonBottomTitleData(String name, boolean isClickable) {
        this.name = name;
        this.isClickable = isClickable;
    }
    /**
     * Sets only type and name.
     */
    public CommonBottomTitleData(int type, String name){
        this.type = type;
        this.name = name;
    }
    /**
     * Sets only the name, so the object is not clickable.
     */
    public CommonBottomTitleData(String name){
        this.name = name;
    }
    public int getMoreTextColor() {
        return moreTextColor;
    }

    public CommonBottomTitleData setMoreTextColor(int moreTextColor) {
        this.moreTextColor = moreTextColor;
        return this;
    }

    public int getMoreIconResID() {
        return moreIconResID;
    }

    public CommonBottomTitleData setMoreIconResID(int moreIconResID) {
        this.moreIconResID = moreIconResID;
        return this;
    }

    public boolean isVisiableOfSubTitle() {
        return isVisiableOfSubTitle;
    }

    public CommonBottomTitleData setVisiableOfSubTitle(boolean visiableOfSubTitle) {
        isVisiableOfSubTitle = visiableOfSubTitle;
        return this;
    }

    public boolean isVisiableOfMoreName() {
        return isVisiableOfMoreName;
    }

    public CommonBottomTitleData setVisiableOfMoreName(boolean visiableOfMoreName) {
        isVisiableOfMoreName = visiableOfMoreName;
        return this;
    }

    public int getNameTextSize() {
        return nameTextSize;
    }

    public CommonBottomTitleData setNameTextSize(int nameTextSize) {
        this.nameTextSize = nameTextSize;
        return this;
    }

    public int getNameTextColor() {
        return nameTextColor;
    }

    public CommonBottomTitleData setNameTextColor(int nameTextColor) {
        this.nameTextColor = nameTextColor;
        return this;
    }

    public String getMoreTextName() {
        return moreTextName;
    }

    public CommonBottomTitleData setMoreTextName(String moreTextName) {
        this.moreTextName = moreTextName;
        return this;
    }

    public boolean isShowBigLine() {
        return isShowBigLine;
    }

    public CommonBottomTitleData setShowBigLine(boolean showBigLine) {
        isShowBigLine = showBigLine;
        return this;
    }
    public int getBigLineColor() {
        return bigLineColor;
    }

    public CommonBottomTitleData setBigLineColor(int bigLineColor) {
        this.bigLineColor = bigLineColor;
        return this;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public CommonBottomTitleData setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public boolean isVisiableOfMoreIcon() {
        return isVisiableOfMoreIcon;
    }

    public CommonBottomTitleData setVisiableOfMoreIcon(boolean visiableOfMoreIcon) {
        isVisiableOfMoreIcon = visiableOfMoreIcon;
        return this;
    }

    public int getItemBg() {
        return itemBg;
    }

    public CommonBottomTitleData setItemBg(int itemBg) {
        this.itemBg = itemBg;
        return this;
    }

    public String getSubName() {
        return subName;
    }

    public CommonBottomTitleData setSubName(String subName) {
        this.subName = subName;
        return this;
    }

    public boolean isCover() {
        return isCover;
    }

    public CommonBottomTitleData setCover(boolean cover) {
        isCover = cover;
        return this;
    }
}
