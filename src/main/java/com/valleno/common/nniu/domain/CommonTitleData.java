/*
 * Holds the display settings for one title row: a name, an optional sub title and center title, a
 * "more" text and icon, text sizes and colors, a divider line, a background, a click flag and
 * listener, and a cover flag. The class only stores these values; nothing here reads them to build
 * a view. Apart from setType and setName, each setter returns this, so a caller can build a row in
 * one expression after any constructor. Unset ints stay 0 and unset booleans stay false, except
 * the two flags that start true.
 */
package com.valleno.common.nniu.domain;

import android.view.View;

public class CommonTitleData {

    /**
     * These fixed title strings are shared constants; nothing in this class reads them, so any
     * comparison with name happens in callers.
     */
    public static final String LIANGHUA_JINGU = "量化金股";
    public static final String ZUNXIANG_CAOPAN = "量化策略";
    public static final String ZHIXUAN_ZUHE = "智选组合";
    public static final String A_NIU_KAN_SHI = "阿牛看市";

    /**
     * Stays 0 unless the two-argument (type, name) constructor or setType assigns it.
     */
    private int    type;
    private String name;//item 的名字
    /**
     * Like the other int color, size and resource fields, this is 0 until something sets it; only
     * the five-argument constructor assigns this one.
     */
    private int moreIconResID;//更多图标的id

    private String moreTextName;//更多的名字
    private int moreTextColor;
    private int nameTextSize;//名字的字体大小
    private int nameTextColor; //名字的颜色
    private boolean isVisiableOfSubTitle;
    private boolean isVisiableOfMoreName;

    private boolean isClickable;

    private boolean isShowBigLine = true; //默认是有大分割线的
    private int bigLineColor;//大分割线的颜色

    /**
     * Only stored here and never invoked by this class; setting it does not change isClickable,
     * which is a separate flag.
     */
    private View.OnClickListener onClickListener;
    /**
     * Together with isShowBigLine, this is one of the two booleans that start true; no constructor
     * changes either, so only their setters can turn them off.
     */
    private boolean isVisiableOfMoreIcon = true;//是否可见的“更多图标”
    private int itemBg;

    private String subName;//右边副title的名字
    private String mCenterTitle;

    private boolean isCover;

    /**
     * This is the only constructor that sets type; the other three leave it at 0.
     */
    public CommonTitleData (int type, String name) {
        this.type = type;
        this.name = name;
    }

    public CommonTitleData (String name) {
        this.name = name;
    }

    /**
     * The icon id is stored as moreIconResID, while isVisiableOfMoreIcon keeps its default of
     * true.
     */
    public CommonTitleData(String name,String moreTextName,int resId,boolean isVisiableOfSubTitle,boolean isVisiableOfMoreName){
        this.name = name;
        this.moreTextName = moreTextName;
        this.moreIconResID = resId;
        this.isVisiableOfSubTitle = isVisiableOfSubTitle;
        this.isVisiableOfMoreName = isVisiableOfMoreName;
    }

    public CommonTitleData(String name, boolean clickable) {
        this.name = name;
        this.isClickable = clickable;
    }

    public int getType() {
        return type;
    }

    /**
     * setType and setName return void, unlike the other setters, so they cannot appear in the
     * middle of a chain.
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
     * Returns this so that calls can be chained, e.g. new
     * CommonTitleData("A").setClickable(true).setShowBigLine(false); every later setter does the
     * same.
     */
    public CommonTitleData setClickable(boolean clickable) {
        isClickable = clickable;
        return this;
    }

    public int getMoreTextColor() {
        return moreTextColor;
    }

    public CommonTitleData setMoreTextColor(int moreTextColor) {
        this.moreTextColor = moreTextColor;
        return this;
    }

    public int getMoreIconResID() {
        return moreIconResID;
    }

    public CommonTitleData setMoreIconResID(int moreIconResID) {
        this.moreIconResID = moreIconResID;
        return this;
    }

    public boolean isVisiableOfSubTitle() {
        return isVisiableOfSubTitle;
    }

    public CommonTitleData setVisiableOfSubTitle(boolean visiableOfSubTitle) {
        isVisiableOfSubTitle = visiableOfSubTitle;
        return this;
    }

    public boolean isVisiableOfMoreName() {
        return isVisiableOfMoreName;
    }

    public CommonTitleData setVisiableOfMoreName(boolean visiableOfMoreName) {
        isVisiableOfMoreName = visiableOfMoreName;
        return this;
    }

    public int getNameTextSize() {
        return nameTextSize;
    }

    public CommonTitleData setNameTextSize(int nameTextSize) {
        this.nameTextSize = nameTextSize;
        return this;
    }

    public int getNameTextColor() {
        return nameTextColor;
    }

    public CommonTitleData setNameTextColor(int nameTextColor) {
        this.nameTextColor = nameTextColor;
        return this;
    }

    public String getMoreTextName() {
        return moreTextName;
    }

    public CommonTitleData setMoreTextName(String moreTextName) {
        this.moreTextName = moreTextName;
        return this;
    }


    public boolean isShowBigLine() {
        return isShowBigLine;
    }

    public CommonTitleData setShowBigLine(boolean showBigLine) {
        isShowBigLine = showBigLine;
        return this;
    }

    public int getBigLineColor() {
        return bigLineColor;
    }

    public CommonTitleData setBigLineColor(int bigLineColor) {
        this.bigLineColor = bigLineColor;
        return this;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public CommonTitleData setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public boolean isVisiableOfMoreIcon() {
        return isVisiableOfMoreIcon;
    }

    public CommonTitleData setVisiableOfMoreIcon(boolean visiableOfMoreIcon) {
        isVisiableOfMoreIcon = visiableOfMoreIcon;
        return this;
    }

    public int getItemBg() {
        return itemBg;
    }

    public CommonTitleData setItemBg(int itemBg) {
        this.itemBg = itemBg;
        return this;
    }

    public String getSubName() {
        return subName;
    }

    public CommonTitleData setSubName(String subName) {
        this.subName = subName;
        return this;
    }

    public String getCenterTitle() {
        return mCenterTitle;
    }

    /**
     * Writes mCenterTitle, the one field whose name does not match its accessor.
     */
    public CommonTitleData setCenterTitle(String centerTitle) {
        this.mCenterTitle = centerTitle;
        return this;
    }

    public boolean isCover() {
        return isCover;
    }

    public CommonTitleData setCover(boolean cover) {
        isCover = cover;
        return this;
    }
}
