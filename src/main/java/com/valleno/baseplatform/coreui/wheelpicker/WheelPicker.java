/*
 * Draws a wheel of list items around a selected index and a drag offset. Touch moves change the
 * offset and step the index whenever the offset passes half an item height. Release snaps the
 * offset back to zero and reports the current item to the listener. onDraw places each row by its
 * distance from the index plus the offset, while setData and setSelectedItemPosition clamp the
 * index into the list and reset the offset.
 */
package com.valleno.baseplatform.coreui.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列的数据项，上下拖动选择，松手后停在最近的一项，中间一项为选中项。
 */
public class WheelPicker extends View {

    private static final int VISIBLE_ITEMS = 5;
    private static final int COLOR_SELECTED = 0xFF222222;
    private static final int COLOR_NORMAL = 0xFFAAAAAA;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Height of one row: 36 dp, which is 72 px at density 2.
     */
    private final float mItemHeight;

    private List mData = new ArrayList();
    private int mSelectedItemPosition;
    private String mMaxWidthText;

    /**
     * Pixel distance the rows are dragged from their rest position; a positive value moves the
     * items down.
     */
    private float mScrollOffset;
    private float mLastY;

    private OnItemSelectedListener mOnItemSelectedListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mItemHeight = 36 * density;
        mPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setData(List data) {
        mData = data == null ? new ArrayList() : data;
        // Clamps the old index into the new list: with 3 items, an index of 5 becomes 2, and an
        // empty list gives 0.
        if (mSelectedItemPosition >= mData.size()) {
            mSelectedItemPosition = Math.max(0, mData.size() - 1);
        }
        mScrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return mData;
    }

    public void setSelectedItemPosition(int position) {
        // Clamps to the list: position 9 in 5 items selects 4; with no items, min gives -1 and max
        // lifts it back to 0.
        mSelectedItemPosition = Math.max(0, Math.min(position, mData.size() - 1));
        mScrollOffset = 0;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return mSelectedItemPosition;
    }

    /**
     * 当前停在中间的一项
     */
    public int getCurrentItemPosition() {
        return mSelectedItemPosition;
    }

    /**
     * 按这段文字的宽度测量本View的宽度
     */
    public void setMaximumWidthText(String text) {
        mMaxWidthText = text;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        if (mMaxWidthText != null) {
            // When a sample text is set, the items are not measured; otherwise the widest item
            // decides the width.
            textWidth = mPaint.measureText(mMaxWidthText);
        } else {
            for (Object item : mData) {
                textWidth = Math.max(textWidth, mPaint.measureText(String.valueOf(item)));
            }
        }
        // One extra item height is added as side room around the widest text.
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight() + (int) mItemHeight;
        // Five rows tall: at 72 px per row that is 360 px plus padding.
        int height = (int) (mItemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // ascent is negative, so this is the distance from the baseline to the text centre;
        // subtracting it centres each row's text on y.
        float textOffset = (mPaint.descent() + mPaint.ascent()) / 2f;
        // half is 3, so seven rows are drawn, one more above and one more below the five visible,
        // so rows sliding in during a drag are already painted.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mSelectedItemPosition + i;
            if (index < 0 || index >= mData.size()) {
                continue;
            }
            float y = centerY + i * mItemHeight + mScrollOffset;
            // A row is highlighted only at rest, so no row stands out during a drag.
            mPaint.setColor(i == 0 && mScrollOffset == 0 ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawText(String.valueOf(mData.get(index)), x, y - textOffset, mPaint);
        }
        mPaint.setColor(0xFFDDDDDD);
        // The lines mark the top and bottom of the centre slot.
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset += event.getY() - mLastY;
                mLastY = event.getY();
                // 拖过一整项时换到相邻的一项
                while (mScrollOffset > mItemHeight / 2 && mSelectedItemPosition > 0) {
                    mSelectedItemPosition--;
                    mScrollOffset -= mItemHeight;
                }
                while (mScrollOffset < -mItemHeight / 2 && mSelectedItemPosition < mData.size() - 1) {
                    mSelectedItemPosition++;
                    mScrollOffset += mItemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the current item and reports it on every release or cancel, even when
                // the index did not change.
                mScrollOffset = 0;
                invalidate();
                if (mOnItemSelectedListener != null && !mData.isEmpty()) {
                    mOnItemSelectedListener.onItemSelected(this, mData.get(mSelectedItemPosition), mSelectedItemPosition);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
