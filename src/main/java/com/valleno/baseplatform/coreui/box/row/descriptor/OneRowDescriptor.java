/*
 * Plain holder for how a single row looks: icon, label and detail text with their colours, sizes,
 * margins and gravity, plus whether the row has an action. Fields are public and can be set
 * directly. Most have a setter that stores the value and returns this, but iconColorId,
 * labelColor, labelMarginLeft, lableBold, required and detailLabelHint can only be set on the
 * field.
 */
package com.valleno.baseplatform.coreui.box.row.descriptor;

import android.view.Gravity;
import android.view.View;

import com.valleno.baseplatform.R;

/**
 * 单行row的描述：左边图标和标题，右边详情文字和箭头
 */
public class OneRowDescriptor extends BaseRowDescriptor {
    /**
     * 图标资源id，大于0时显示
     */
    public int iconResId;
    /**
     * 图标为圆点时的颜色，如 "#FF6600"
     */
    public String iconColorId;
    public int iconMarginLeft;
    public String label;
    /**
     * 颜色资源id
     */
    public int labelColor = R.color.a_text_primary;
    /**
     * A second colour field beside labelColor with its own default: labelColor starts as a colour
     * resource, this one starts at 0.
     */
    public int labelTextColor;
    public int labelTextSize;
    public int labelMarginLeft;
    public boolean lableBold;
    public boolean required;
    public String detailLabel;
    public int detailLabelColor;
    public int detailLabelHint;
    public int detailLabeTextSize;
    public int detailMarginRight;
    /**
     * Left and vertically centred unless changed; detailGravity has no initializer and starts at
     * 0, which is Gravity.NO_GRAVITY.
     */
    public int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    public int detailGravity;
    public boolean hasAction;
    /**
     * 没有点击动作时箭头的可见性
     */
    public int actionVisibility = View.GONE;
    public int rowBg;

    public OneRowDescriptor(int rowId) {
        super(rowId);
    }

    /**
     * Every setter returns OneRowDescriptor, so chaining on a subclass such as ToggleRowDescriptor
     * loses the subclass type. Set the subclass fields before chaining or keep the original
     * reference.
     */
    public OneRowDescriptor label(String label) {
        this.label = label;
        return this;
    }

    public OneRowDescriptor labelTextSize(int labelTextSize) {
        this.labelTextSize = labelTextSize;
        return this;
    }

    public OneRowDescriptor detailLabel(String detailLabel) {
        this.detailLabel = detailLabel;
        return this;
    }

    public OneRowDescriptor detailGravity(int detailGravity) {
        this.detailGravity = detailGravity;
        return this;
    }

    public OneRowDescriptor gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public OneRowDescriptor hasAction(boolean hasAction) {
        this.hasAction = hasAction;
        return this;
    }

    public OneRowDescriptor actionVisibility(int actionVisibility) {
        this.actionVisibility = actionVisibility;
        return this;
    }

    public OneRowDescriptor iconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    public OneRowDescriptor iconMarginLeft(int iconMarginLeft) {
        this.iconMarginLeft = iconMarginLeft;
        return this;
    }

    public OneRowDescriptor labelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
        return this;
    }

    public OneRowDescriptor detailLabelColor(int detailLabelColor) {
        this.detailLabelColor = detailLabelColor;
        return this;
    }

    public OneRowDescriptor detailLabeTextSize(int detailLabeTextSize) {
        this.detailLabeTextSize = detailLabeTextSize;
        return this;
    }

    public OneRowDescriptor detailMarginRight(int detailMarginRight) {
        this.detailMarginRight = detailMarginRight;
        return this;
    }

    public OneRowDescriptor rowBg(int rowBg) {
        this.rowBg = rowBg;
        return this;
    }
}
