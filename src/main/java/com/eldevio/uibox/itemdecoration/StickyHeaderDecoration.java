/*
 * Decorates a grouped RecyclerView from a map of group-start position to title. getItemOffsets
 * reserves space above each row, a title's height at group starts and a divider's height
 * elsewhere; onDraw fills that space beneath the rows and onDrawOver paints the current group's
 * title pinned at the top. All three read the same map and title height, so changes show on the
 * next layout and draw.
 */
package com.eldevio.uibox.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import java.util.HashMap;

/**
 * 分组标题：keys 的键是组内第一项的位置、值是组标题。每组第一项上方留出标题条，
 * 列表顶部始终显示当前第一个可见项所在组的标题（滚到下一组时被顶上去）。
 * 其余相邻项之间画一条分割线。
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private static final int TITLE_BG_COLOR = 0xFFF2F3F6;
    private static final int TITLE_TEXT_COLOR = 0xFF666666;

    private HashMap<Integer, String> mKeys = new HashMap<>();
    private int mTitleHeight;
    private final int mDividerHeight;
    private final int mDividerInset;
    private final Paint mDividerPaint = new Paint();
    private final Paint mTitleBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    private final int mTextLeft;

    /**
     * @param dividerColor      分割线颜色
     * @param dividerHeightDp   分割线高度（dp）
     * @param dividerInsetDp    分割线左右缩进（dp）
     */
    public StickyHeaderDecoration(Context context, int dividerColor, float dividerHeightDp, float dividerInsetDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Clamped to at least 1 px so a thin divider still shows; for example 0.3dp at density 2
        // gives 0.6, which would truncate to 0.
        mDividerHeight = Math.max(1, (int) (dividerHeightDp * density));
        mDividerInset = (int) (dividerInsetDp * density);
        mDividerPaint.setColor(dividerColor);
        mTitleBgPaint.setColor(TITLE_BG_COLOR);
        mTextPaint.setColor(TITLE_TEXT_COLOR);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
        mTitleHeight = (int) (30 * density);
        mTextLeft = (int) (16 * density);
    }

    public void setKeys(HashMap<Integer, String> keys) {
        // Copies into the held map, so later changes to the caller's map have no effect.
        mKeys.clear();
        if (keys != null) {
            mKeys.putAll(keys);
        }
    }

    public void setmTitleHeight(int titleHeight) {
        mTitleHeight = titleHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Rows without an adapter position, such as ones being removed, get no extra space.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (mKeys.containsKey(position)) {
            outRect.set(0, mTitleHeight, 0, 0);
        } else {
            outRect.set(0, mDividerHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (mKeys.containsKey(position)) {
                // The title fills the space reserved directly above the row, from the child's top
                // minus the title height down to the child's top.
                drawTitle(c, left, right, child.getTop() - mTitleHeight, mKeys.get(position));
            } else {
                c.drawRect(left + mDividerInset, child.getTop() - mDividerHeight, right - mDividerInset, child.getTop(), mDividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        // The pinned title belongs to the group of the first attached child, found by scanning
        // back to the nearest key.
        String title = getTitle(position);
        if (title == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // 下一组的标题到达顶部时把当前标题顶上去
        View second = parent.getChildAt(1);
        if (second != null && mKeys.containsKey(parent.getChildAdapterPosition(second))) {
            int nextTitleTop = second.getTop() - mTitleHeight;
            // Example with title height 30 and padding 0: if the next group's row top is 45, its
            // title starts at 15, which is below 30, so the pinned title moves to 15 - 30 = -15
            // and the two titles meet at 15.
            if (nextTitleTop < top + mTitleHeight) {
                top = nextTitleTop - mTitleHeight;
            }
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, title);
    }

    /**
     * position 所在组的标题：向前找最近的分组起点
     */
    private String getTitle(int position) {
        // A position before every key yields null, so no title is pinned.
        for (int p = position; p >= 0; p--) {
            if (mKeys.containsKey(p)) {
                return mKeys.get(p);
            }
        }
        return null;
    }

    private void drawTitle(Canvas c, int left, int right, int top, String title) {
        c.drawRect(left, top, right, top + mTitleHeight, mTitleBgPaint);
        String text = title == null ? "" : title;
        mTextPaint.getTextBounds(text, 0, text.length(), mTextBounds);
        // The baseline centres the text's bound height: a height of 60 and text bounds of 20 put
        // the baseline at top + 40.
        c.drawText(text, left + mTextLeft, top + (mTitleHeight + mTextBounds.height()) / 2f, mTextPaint);
    }
}
