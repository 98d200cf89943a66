/*
 * Reserves a gap of mSize pixels after each item except the last, and paints a solid bar into that
 * gap. The gap goes below the item or to its right, depending on the layout manager's orientation.
 * getItemOffsets makes room and onDraw fills it, and both skip the same positions, so each bar
 * lands exactly in its gap. Any layout manager that is not a LinearLayoutManager is laid out as
 * vertical. The nested Builder collects the colour, thickness and end margins, and build() copies
 * them into final fields.
 */
package com.eldevio.uibox.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的分割线：竖直列表画在每项下方（左右留出 margin），横向列表画在每项右侧（上下留出 margin）。
 * 最后一项后面不画。
 */
public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only the colour is set on this paint, so it keeps the default fill style and drawRect paints
     * a solid bar.
     */
    private final Paint mPaint = new Paint();
    private final int mSize;
    private final int mMarginStart;
    private final int mMarginEnd;

    private VerticalDividerItemDecoration(Builder builder) {
        mPaint.setColor(builder.mColor);
        mSize = builder.mSize;
        mMarginStart = builder.mMarginStart;
        mMarginEnd = builder.mMarginEnd;
    }

    /**
     * Yields true for a vertical LinearLayoutManager and for any other layout manager, including
     * null, because instanceof is false for null and the negation then decides.
     */
    private static boolean isVertical(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return !(lm instanceof LinearLayoutManager) || ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last item has position itemCount - 1 and gets no gap. With 5 items, positions 0 to 3
        // get a gap and 4 does not.
        if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
            return;
        }
        if (isVertical(parent)) {
            // The gap sits below the item. onDraw starts the bar at child.getBottom(), so the bar
            // fills exactly this gap.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = isVertical(parent);
        // Only attached children are walked, so bars are drawn just for the rows currently laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            if (vertical) {
                int top = child.getBottom();
                // The bar spans the padded width minus the margins. For a width of 1080, no
                // padding and margins of 32 and 16, it runs from x = 32 to x = 1064.
                c.drawRect(parent.getPaddingLeft() + mMarginStart, top,
                        parent.getWidth() - parent.getPaddingRight() - mMarginEnd, top + mSize, mPaint);
            } else {
                int left = child.getRight();
                c.drawRect(left, parent.getPaddingTop() + mMarginStart,
                        left + mSize, parent.getHeight() - parent.getPaddingBottom() - mMarginEnd, mPaint);
            }
        }
    }

    public static class Builder {
        /**
         * These defaults apply when the matching setter is never called: a size of 1 px and both
         * margins 0.
         */
        private int mColor = 0xFFDDDDDD;
        private int mSize = 1;
        private int mMarginStart;
        private int mMarginEnd;

        public Builder(Context context) {
        }

        public Builder color(int color) {
            mColor = color;
            return this;
        }

        /**
         * 线宽（px）
         */
        public Builder size(int size) {
            mSize = size;
            return this;
        }

        /**
         * 两端留白（px）：竖直列表为左、右，横向列表为上、下
         */
        public Builder margin(int start, int end) {
            mMarginStart = start;
            mMarginEnd = end;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            // The constructor copies the primitive values, so changing this builder afterwards
            // does not affect a decoration that is already built.
            return new VerticalDividerItemDecoration(this);
        }
    }
}
