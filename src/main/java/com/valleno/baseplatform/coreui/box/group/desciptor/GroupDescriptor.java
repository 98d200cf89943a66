/*
 * Holds the settings for one group of rows: its row descriptors, title text and style, margins,
 * colors and backgrounds. Most setters return the same instance so calls can be chained.
 * addDescriptor creates the list on first use, so descriptors stays null until a row is added. The
 * constructor sets bgColor to white as a color value, but sets dividerColor to a color resource
 * id.
 */
package com.valleno.baseplatform.coreui.box.group.desciptor;

import android.graphics.Color;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.box.row.descriptor.BaseRowDescriptor;

import java.util.ArrayList;

/**
 * 分组描述实体类
 */
public class GroupDescriptor {

    public ArrayList<BaseRowDescriptor> descriptors;
    public int titleColor;
    public int titleSize;    //标题的字体大小
    public String title;
    public boolean showTips;
    public int bgColor;//左右边距颜色
    public int groupBg;//整体的背景
    public int leftMargin;
    public int rightMargin;
    public int topMargin;
    public int bottomMargin;

    public int dividerColor;//分割线颜色
    public boolean isTitleHtml;

    public GroupDescriptor() {
        this.bgColor = Color.WHITE;
        // dividerColor holds a resource id rather than an ARGB value, unlike bgColor above.
        this.dividerColor = R.color.general_background;
    }

    public GroupDescriptor addDescriptor(BaseRowDescriptor descriptor) {
        if (null == descriptors) {
            // The list is created lazily, so a group with no rows added keeps a null list rather
            // than an empty one.
            descriptors = new ArrayList<BaseRowDescriptor>();
        }
        // Rows keep the order in which they were added, and null or repeated descriptors are
        // appended as given.
        descriptors.add(descriptor);
        return this;
    }

    public GroupDescriptor title(String title) {
        this.title = title;
        return this;
    }

    /**
     * 标题是否是Html格式
     */
    public GroupDescriptor titleHtml(boolean isHtml) {
        this.isTitleHtml = isHtml;
        return this;
    }

    public GroupDescriptor titleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    /**
     * 标题的字体大小
     */
    public GroupDescriptor titleSize(int titleSize) {
        this.titleSize = titleSize;
        return this;
    }

    /**
     * 左右边距颜色
     */
    public GroupDescriptor bgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be placed in a call chain.
     */
    public void showTips(boolean showTips) {
        this.showTips = showTips;
    }

    /**
     * 外边距 左，上，右，下
     */
    public GroupDescriptor margin(int left, int top, int right, int bottom) {
        this.leftMargin = left;
        this.topMargin = top;
        this.rightMargin = right;
        this.bottomMargin = bottom;
        return this;
    }

    /**
     * 整体布局的背景
     */
    public GroupDescriptor groupBg(int groupBg) {
        this.groupBg = groupBg;
        return this;
    }

}
