/*
 * Places a PopupWindow next to an anchor view. It measures the content view, then turns a vertical
 * and a horizontal position code into offsets for showAsDropDown. Offsets start from the anchor's
 * bottom-left corner, the drop-down origin, and the caller's x and y are added on top. The content
 * view must be set before showOnAnchor, because it is measured there.
 */
package com.valleno.baseplatform.coreui.popupwindow.impl;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 相对某个View显示的弹窗：竖直方向可在其上、下、居中或顶/底对齐，水平方向可在其左、右、居中或左/右对齐
 */
public class RelativePopupWindow extends PopupWindow {

    /**
     * 竖直方向的位置
     */
    public static final class VerticalPosition {
        public static final int CENTER = 0;
        public static final int ABOVE = 1;
        public static final int BELOW = 2;
        public static final int ALIGN_TOP = 3;
        public static final int ALIGN_BOTTOM = 4;
    }

    /**
     * 水平方向的位置
     */
    public static final class HorizontalPosition {
        public static final int CENTER = 0;
        public static final int LEFT = 1;
        public static final int RIGHT = 2;
        public static final int ALIGN_LEFT = 3;
        public static final int ALIGN_RIGHT = 4;
    }

    public RelativePopupWindow() {
        super();
    }

    public RelativePopupWindow(Context context) {
        super(context);
    }

    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos) {
        showOnAnchor(anchor, vertPos, horizPos, 0, 0);
    }

    /**
     * 按相对位置显示在 anchor 旁边，x、y 为再加上的偏移
     */
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y) {
        View contentView = getContentView();
        // A fixed window width or height measures exactly; otherwise the content reports its own
        // size.
        contentView.measure(makeDropDownMeasureSpec(getWidth()), makeDropDownMeasureSpec(getHeight()));
        int measuredW = contentView.getMeasuredWidth();
        int measuredH = contentView.getMeasuredHeight();

        // showAsDropDown 的原点是 anchor 的左下角
        switch (vertPos) {
            case VerticalPosition.ABOVE:
                // E.g. anchor 40px tall, content 100px: y becomes -140, putting the popup's bottom
                // at the anchor's top.
                y -= measuredH + anchor.getHeight();
                break;
            case VerticalPosition.ALIGN_BOTTOM:
                y -= measuredH;
                break;
            case VerticalPosition.CENTER:
                // E.g. anchor 40, content 100: y -= 70, so the popup spans 30px above to 30px
                // below the anchor, sharing its centre.
                y -= anchor.getHeight() / 2 + measuredH / 2;
                break;
            case VerticalPosition.ALIGN_TOP:
                y -= anchor.getHeight();
                break;
            case VerticalPosition.BELOW:
            default:
                break;
        }
        switch (horizPos) {
            case HorizontalPosition.LEFT:
                x -= measuredW;
                break;
            case HorizontalPosition.ALIGN_RIGHT:
                // Lines up right edges; e.g. anchor 80 wide, content 120 gives x -= 40.
                x -= measuredW - anchor.getWidth();
                break;
            case HorizontalPosition.CENTER:
                // Integer halves; e.g. anchor 81, content 120 gives 40 - 60 = -20.
                x += anchor.getWidth() / 2 - measuredW / 2;
                break;
            case HorizontalPosition.RIGHT:
                x += anchor.getWidth();
                break;
            case HorizontalPosition.ALIGN_LEFT:
            default:
                break;
        }
        showAsDropDown(anchor, x, y);
    }

    /**
     * 宽高为 WRAP_CONTENT 或 MATCH_PARENT 时按内容测量
     */
    private static int makeDropDownMeasureSpec(int size) {
        // Covers MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0, all measured UNSPECIFIED so the
        // content reports its natural size.
        if (size <= 0) {
            return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
