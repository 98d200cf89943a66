/*
 * Grid item decoration that adds spacing in getItemOffsets and paints separators with the
 * inherited mDivider in onDraw. It uses the inherited leftRight and topBottom sizes. Both methods
 * cast the layout manager to GridLayoutManager and branch on orientation; the horizontal branch
 * mirrors the vertical one with rows and columns swapped. In both, the first row is picked by
 * comparing adapter position plus span size with the span count. The last column is picked when
 * spanIndex plus spanSize equals the span count. onDraw reads each child's decoration sizes back
 * from the layout manager, so the strips it draws line up with the offsets given in
 * getItemOffsets.
 */
package com.valleno.baseplatform.coreui.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridEntrust extends SpacesItemDecorationEntrust {


    public GridEntrust(int left, int top, int color) {
        super(left, top, color);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The cast fails for any layout manager other than a GridLayoutManager, including a
        // StaggeredGridLayoutManager.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup spanSizeLookup = layoutManager.getSpanSizeLookup();


        // Nothing is drawn without a divider drawable or without laid-out children.
        if (mDivider == null || layoutManager.getChildCount() == 0) {
            return;
        }

        int spanCount = layoutManager.getSpanCount();
        int childCount = parent.getChildCount();

        if (layoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {

            // Vertical
            for (int childViewIndex = 0; childViewIndex < childCount; childViewIndex++) {
                final View child = parent.getChildAt(childViewIndex);

                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                final int adapterPosition = parent.getChildAdapterPosition(child);
                final int spanSize = spanSizeLookup.getSpanSize(adapterPosition);
                final int spanIndex = spanSizeLookup.getSpanIndex(adapterPosition, layoutManager.getSpanCount());

                // This margin is half of (decoration size + 1 - gap size), and it moves each strip
                // away from the child's edge into the space the decoration set aside.
                float requestedLeftRightMargin = ((layoutManager.getLeftDecorationWidth(child) + 1) - leftRight) /
                        2;
                float requestedTopBottomMargin = ((layoutManager.getBottomDecorationHeight(child) + 1) - topBottom) /
                        2;

                // This is true when adapterPosition + spanSize <= spanCount. With 3 spans and span
                // size 1, positions 0 to 2 give true and position 3 gives false, so only rows
                // after the first get a top line.
                final boolean itemSpansTheWholeWidth = adapterPosition + spanSize <= layoutManager.getSpanCount();
                final boolean isItemOnTheFirstColumn = spanIndex == 0;
                //  draw top line
                if (!itemSpansTheWholeWidth && isItemOnTheFirstColumn) {

                    // The top line is only drawn for first-column items, and it runs the full
                    // width between the left decoration insets, topBottom tall, just above the
                    // child.
                    int left = layoutManager.getLeftDecorationWidth(child);
                    int right = parent.getWidth() - layoutManager.getLeftDecorationWidth(child);
                    int top = (int) (child.getTop() - requestedTopBottomMargin) - topBottom;
                    int bottom = top + topBottom;

                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

                // For example, with 3 spans an item at span index 1 and span size 2 ends at 3, so
                // it is last in its row and gets no right line.
                final boolean isItemOnTheLastColumn = spanIndex + spanSize == spanCount;
                // draw right line
                if (!isItemOnTheLastColumn) {
                    final int left = (int) (child.getRight() + requestedLeftRightMargin);
                    final int right = left + leftRight;
                    // For first-row items the line starts at the child's top; below that it
                    // reaches up by the margin so it meets the line above.
                    final int top = (adapterPosition + spanSize - 1) >= spanCount
                            ? (int) (child.getTop() - requestedTopBottomMargin)
                            : child.getTop();
                    final int bottom = (int) (child.getBottom() + requestedTopBottomMargin);


                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        } else {

            // Horizontal
            for (int childViewIndex = 0; childViewIndex < childCount; childViewIndex++) {
                final View child = parent.getChildAt(childViewIndex);

                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                final int adapterPosition = parent.getChildAdapterPosition(child);
                final int spanSize = spanSizeLookup.getSpanSize(adapterPosition);
                final int spanIndex = spanSizeLookup.getSpanIndex(adapterPosition, layoutManager.getSpanCount());

                float requestedLeftRightMargin = ((layoutManager.getRightDecorationWidth(child) + 1) - leftRight) /
                        2;
                float requestedTopBottomMargin = ((layoutManager.getTopDecorationHeight(child) + 1) - topBottom) /
                        2;

                // The same first-row test as the vertical branch, but here it picks the first
                // column along the scroll direction, which gets a left line.
                final boolean itemSpansTheWholeWidth = adapterPosition + spanSize <= layoutManager.getSpanCount();
                final boolean isItemOnTheFirstColumn = spanIndex == 0;
                //  draw left line
                if (!itemSpansTheWholeWidth && isItemOnTheFirstColumn) {
                    // The left line is leftRight wide and sits just left of the child, spanning
                    // the parent height between the top decoration insets.
                    final int left = (int) (child.getLeft() - requestedLeftRightMargin) - leftRight;
                    final int right = left + leftRight;
                    final int top = layoutManager.getTopDecorationHeight(child);
                    final int bottom = parent.getHeight() - layoutManager.getTopDecorationHeight(child);

                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

                final boolean isItemOnTheLastColumn = spanIndex + spanSize == spanCount;
                // draw bottom line
                if (!isItemOnTheLastColumn) {

                    // First-group items start the bottom line at their own left edge; the others
                    // extend it left by the margin.
                    final int left = (adapterPosition + spanSize - 1) >= spanCount
                            ? (int) (child.getLeft() - requestedLeftRightMargin)
                            : child.getLeft();
                    final int right = (int) (child.getRight() + requestedTopBottomMargin);
                    final int top = (int) (child.getBottom() + requestedLeftRightMargin);
                    final int bottom = top + topBottom;

                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }

        }

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();

        int childPosition = parent.getChildAdapterPosition(view);
        int spanCount = layoutManager.getSpanCount();

        // In vertical mode every item gets left and bottom space, the first row also gets top
        // space, and items that end in the last column also get right space.
        if (layoutManager.getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
            // Vertical

            if (lp.getSpanSize() + childPosition - 1 < spanCount) { // top edge
                // Example with 3 spans: position 2 with span 1 gives 1 + 2 - 1 = 2 < 3, so it gets
                // a top gap; position 3 does not.
                outRect.top = topBottom;
            }

            // Only the last column gets a right gap, which closes the grid's outer edge.
            if (lp.getSpanIndex() + lp.getSpanSize() == spanCount) { // right edge.
                outRect.right = leftRight;
            }

            outRect.bottom = topBottom; // item bottom

            outRect.left = leftRight;  // item left
        } else {
            // Horizontal

            if (lp.getSpanSize() + childPosition - 1 < spanCount) { // left edge
                // In horizontal mode the first group along the scroll direction gets the leading
                // left gap.
                outRect.left = leftRight;
            }

            if (lp.getSpanIndex() + lp.getSpanSize() == spanCount) { // bottom edge.
                // Items that end on the last span get a bottom gap; every item gets top and right
                // gaps.
                outRect.bottom = topBottom;
            }

            outRect.right = leftRight; // item right

            outRect.top = topBottom;  // item top

        }
    }
}
