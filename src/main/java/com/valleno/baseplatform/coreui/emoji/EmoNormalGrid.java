/*
 * Shows one page of the normal emoji set as a 7-column grid of 21 cells: 20 emoji slots followed
 * by a delete button. The emoji list is loaded from EmojiParser when the view is built.
 * initializeData must then be called with the page number and a listener before the grid has an
 * adapter. EmoAdapter draws each cell from the shared page number and list, and onItemClick maps a
 * tapped cell back to the same list index and reports it to the listener.
 */
package com.valleno.baseplatform.coreui.emoji;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.emoji.util.EmojiParser;

import java.util.List;

public class EmoNormalGrid extends GridView
        implements AdapterView.OnItemClickListener {

    /**
     * Seven columns with 21 cells per page gives exactly three rows.
     */
    private final int COLUMNS_NUM = 7;
    /**
     * Emoji slots per page, so page p starts at list index p * 20; cell index 20, the 21st cell,
     * is the delete button.
     */
    private final int PAGE_TOTAL_COUNT = 20;

    private Context context;
    private float density;
    /**
     * Side in pixels of each emoji image, derived from 25 dp in initializeView.
     */
    private int square;

    private OnEmoClickListener listener;

    private List<EmojiEntity> mEmojiList;

    /**
     * Zero-based page number set by initializeData; getView and onItemClick both multiply it by
     * PAGE_TOTAL_COUNT to find list indexes.
     */
    private int curPosition;

    public EmoNormalGrid(Context context) {
        super(context);
        initializeView(context);
    }

    public EmoNormalGrid(Context context,
                         AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public EmoNormalGrid(Context context,
                         AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    /**
     * Shared by all three constructors. Sizes are converted from dp with the screen density: at
     * density 2.0 the row gap is 70 px and each emoji is 50 px square.
     */
    private void initializeView(Context context) {
        this.context = context;
        mEmojiList = EmojiParser.getEmojiList(context);

        setNumColumns(COLUMNS_NUM);

        density = context.getResources().getDisplayMetrics().density;

        setVerticalSpacing((int) (35 * density));
        square = (int) (25 * density);

        setGravity(Gravity.CENTER);

        setOnItemClickListener(this);
        // 取消垂直滚动栏的显示
        setVerticalScrollBarEnabled(false);

        // An empty drawable as selector, so a pressed cell shows no highlight.
        setSelector(new BitmapDrawable());
    }

    /**
     * 根据页面位置去初始化数据内容
     *
     * @param position 所在位置
     */
    public void initializeData(EmoGroup group, int position, OnEmoClickListener listener) {

        this.listener = listener;
        curPosition = position;
        // Needs a non-empty emoji list, or get(0) throws.
        startResId = mEmojiList.get(0).getFaceResId();
        // A new adapter on each call, so calling again with another position redraws the grid for
        // that page.
        setAdapter(new EmoAdapter());
    }

    private int startResId;

    class EmoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Every page has 21 cells: 20 emoji slots plus the delete button.
            if (curPosition <= 0) {
                return PAGE_TOTAL_COUNT + 1;
            }
            return PAGE_TOTAL_COUNT + 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view,
                            ViewGroup viewGroup) {

            // Reuses a recycled cell only when it carries a holder tag; otherwise builds a
            // centered LinearLayout around a square ImageView and tags it.
            if (view != null && view.getTag() != null) {
                holder = (ViewHolder) view.getTag();
            } else {
                holder = new ViewHolder();
                LinearLayout layout = new LinearLayout(context);
                layout.setGravity(Gravity.CENTER);
                holder.emoticon = new ImageView(context);
                holder.emoticon.setLayoutParams(new AbsListView.LayoutParams(square,
                        square));
                layout.addView(holder.emoticon);
                view = layout;
                view.setTag(holder);
            }

            if (position != PAGE_TOTAL_COUNT) {
                // The cell maps to list index curPosition * 20 + position, so page 2 cell 5 is
                // index 45. A cell past the list end is left blank.
                int index = curPosition * PAGE_TOTAL_COUNT + position;
                if (index < mEmojiList.size()) {
                    holder.emoticon.setImageResource(mEmojiList.get(index).getFaceResId());
                } else {
                    // Clears any image left over from a recycled cell.
                    holder.emoticon.setImageDrawable(null);
                }
            } else {
                // 每页最后一格为删除按钮
                holder.emoticon.setImageResource(R.drawable.emoji_delete);
            }
            return view;
        }

        /**
         * Holder for the cell currently being bound; each getView call overwrites it.
         */
        private ViewHolder holder;
    }

    static class ViewHolder {
        public ImageView emoticon;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Uses the same list index as getView. A blank slot past the list end, or a null listener,
        // throws; the exception is caught here, so the tap only prints a stack trace.
        try {
            if (position != PAGE_TOTAL_COUNT) {
                listener.onNormalEmoClick(mEmojiList.get(curPosition * PAGE_TOTAL_COUNT + position).getFaceImageName(), mEmojiList.get(curPosition * PAGE_TOTAL_COUNT + position).getFaceResId());
            } else {
                listener.onDeleteButtonClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
