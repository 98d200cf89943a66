/*
 * Base for spacing decorations. It stores the horizontal and vertical gaps for subclasses and, for
 * a non-zero colour, a ColorDrawable to paint them with.
 */
package com.valleno.baseplatform.coreui.recyclerview.decoration;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;

/**
 * 列表项间距的基类：左右间距 leftRight、上下间距 topBottom，间隙用 color 填充（color 为 0 时不画）
 */
public abstract class SpacesItemDecorationEntrust extends RecyclerView.ItemDecoration {

    protected int leftRight;

    protected int topBottom;

    protected Drawable mDivider;

    public SpacesItemDecorationEntrust(int leftRight, int topBottom, int color) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
        // mDivider stays null when color is 0, so subclasses drawing it must allow for null.
        if (color != 0) {
            mDivider = new ColorDrawable(color);
        }
    }
}
