/*
 * Holds the text, size and color for a left and a right label plus a row background. Each setter
 * returns this so calls chain, e.g. new
 * RightLeftLableDescriptor(id).leftLabel("a").rightLabel("b").
 */
package com.valleno.baseplatform.coreui.box.row.descriptor;

/**
 * <p/>
 * <p/>Left text, right text row descriptor<br/>
 * <p/>left text / right text<br/>
 */
public class RightLeftLableDescriptor extends BaseRowDescriptor {
    public String leftLabel;
    /**
     * The size, color and background ints stay 0 until their setters are called.
     */
    public int leftTextSize;
    public int leftTextColor;
    public String rightLabel;
    public int rightTextSize;
    public int rightTextColor;
    public int rowBg;


    public RightLeftLableDescriptor(int rowId) {
        super(rowId);
    }

    /**
     * Labels may be left null; nothing here checks them.
     */
    public RightLeftLableDescriptor leftLabel(String leftLabel) {
        this.leftLabel = leftLabel;
        return this;
    }

    public RightLeftLableDescriptor leftTextSize(int leftTextSize) {
        this.leftTextSize = leftTextSize;
        return this;

    }

    public RightLeftLableDescriptor leftTextColor(int leftTextColor) {
        this.leftTextColor = leftTextColor;
        return this;
    }

    public RightLeftLableDescriptor rightLabel(String rightLabel) {
        this.rightLabel = rightLabel;
        return this;
    }

    public RightLeftLableDescriptor rightTextSize(int rightTextSize) {
        this.rightTextSize = rightTextSize;
        return this;
    }

    public RightLeftLableDescriptor rightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
        return this;
    }

    public RightLeftLableDescriptor rowBg(int rowBg) {
        this.rowBg = rowBg;
        return this;
    }
}
