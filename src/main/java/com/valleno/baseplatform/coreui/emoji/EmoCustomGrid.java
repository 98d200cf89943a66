/*
 * Seven-column grid showing one page of the custom emoji list, with a delete cell and a floating
 * preview of the emoji under the finger. initializeData sets the page index and installs the
 * adapter; cells map to list index page*20+position, and position 20 is reserved for delete. A
 * long press shows the preview and stops ancestors from intercepting touches. onTouchEvent then
 * tracks which cell the finger is over and reports each change through OnCheckChangeListener. The
 * default listener moves the preview, and dismisses it on -1, which onTouchFinish sends on release
 * or cancel.
 */
package com.valleno.baseplatform.coreui.emoji;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.util.DensityUtil;
import com.valleno.baseplatform.coreui.emoji.util.EmojiParser;
import com.valleno.baseplatform.coreui.popupwindow.impl.RelativePopupWindow.HorizontalPosition;
import com.valleno.baseplatform.coreui.popupwindow.impl.RelativePopupWindow.VerticalPosition;

import java.util.List;

public class EmoCustomGrid extends GridView implements AdapterView.OnItemClickListener {
    /**
     * Each page shows 20 emoji, and position PAGE_TOTAL_COUNT is the delete cell, so list index =
     * page*20 + position.
     */
    private final int COLUMNS_NUM = 7;
    private final int PAGE_TOTAL_COUNT = 20;
    private List<EmojiEntity> mEmojiList;
    private int square;
    private int curPosition;
    private float density;
    private Context context;
    private OnEmoClickListener listener;
    private EmoGroup group;
    private OnCheckChangeListener mOnCheckChangeListener;
    private EmojiPreviewPopWindow mEmojiPreviewPopWindow;
    /**
     * Last touch point, set on down and move and passed to pointToPosition; it holds -1 until the
     * first touch.
     */
    private float mLastTouchX = -1;
    private float mLastTouchY = -1;
    // 按下屏幕的手指id
    private int mPointerId;
    // 当前记录下来手指所在的表情条目
    private int mMoveTouchItemPosition;

    public EmoCustomGrid(Context context) {
        super(context);
        initializeView(context);
    }

    public EmoCustomGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public EmoCustomGrid(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initializeView(context);
    }

    private void initializeView(Context context) {
        this.context = context;
        // Every page loads the whole NNiu list and reads its own slice by offset.
        mEmojiList = EmojiParser.getNNiuEmojiList(context);
        density = context.getResources().getDisplayMetrics().density;
        this.setNumColumns(COLUMNS_NUM);
        // Sizes scale with density: at 2.0 rows are 40 px apart and each icon is 80 px square.
        this.setVerticalSpacing((int) (density * 20));
        square = (int) (density * 40);
        this.setOnItemClickListener(this);
        this.setGravity(Gravity.CENTER);
        // An empty BitmapDrawable selector draws no press highlight.
        this.setSelector(new BitmapDrawable());
        setVerticalScrollBarEnabled(false);
        mEmojiPreviewPopWindow = new EmojiPreviewPopWindow(context);
        // Default listener: a real cell moves the preview there, while -1 (released, cancelled or
        // off every cell) dismisses it. setCheckChangeListener replaces it.
        mOnCheckChangeListener = new OnCheckChangeListener() {
            @Override
            public void onCheckChanged(int position) {
                if (position != -1) {
                    showEmojiPreview(position);
                } else {
                    mEmojiPreviewPopWindow.dismiss();
                }
            }
        };
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Keeps ancestors from intercepting the moves that follow, so the finger can slide
                // across cells and the preview follows it.
                EmoCustomGrid.this.requestDisallowInterceptTouchEvent(true);
                showEmojiPreview(position);
                return true;
            }
        });
    }

    private void showEmojiPreview(int position) {
        // Page 1, position 5 gives 5 + 1*20 = 25.
        int finalPosition = position + curPosition * PAGE_TOTAL_COUNT;
        // 撤销按钮
        if (position == PAGE_TOTAL_COUNT || finalPosition >= 37) {
            // No preview for the delete cell or for list indices of 37 and up; any open preview is
            // just dismissed.
            mEmojiPreviewPopWindow.dismiss();
        } else {
            mEmojiPreviewPopWindow.setEmojiText(mEmojiList.get(finalPosition).getFaceName());
            // Dismissing first lets the popup reappear above the new cell when it was already
            // open.
            mEmojiPreviewPopWindow.dismiss();
            mEmojiPreviewPopWindow.showOnAnchor(getChildAt(position), VerticalPosition.ABOVE,
                    HorizontalPosition.CENTER, 0, -DensityUtil.dip2px(context, 0));
        }
    }

    /**
     * Call this before display: the adapter reads group.count and curPosition, and taps need the
     * listener.
     */
    public void initializeData(EmoGroup emoGroup, int position, OnEmoClickListener onEmoClickListener) {
        this.group = emoGroup;
        this.listener = onEmoClickListener;
        this.curPosition = position;
        this.setAdapter(new EmoAdapter());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // 除了最后一个撤销按钮
            if (position != PAGE_TOTAL_COUNT) {
                // Reports the image name and resource id at page*20+position; the delete cell
                // calls onDeleteButtonClick instead.
                listener.onNormalEmoClick(mEmojiList.get(curPosition * PAGE_TOTAL_COUNT + position)
                                .getFaceImageName(),
                        mEmojiList.get(curPosition * PAGE_TOTAL_COUNT + position)
                                .getFaceResId());
            } else {
                listener.onDeleteButtonClick();
            }
        } catch (Exception e) {
            // Any exception, such as an index past the end of the list or a missing listener, is
            // printed and the tap is ignored.
            e.printStackTrace();
        }
    }

    class EmoAdapter extends BaseAdapter {
        private ViewHolder holder;

        @Override
        public int getCount() {
            // The cell count comes from the group: getCustom gives 21, which is twenty emoji plus
            // the delete cell at position 20.
            return group.count;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views without a ViewHolder tag are rebuilt as a centred LinearLayout holding a
            // square ImageView.
            if (convertView == null || convertView.getTag() == null) {
                holder = new ViewHolder();
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setGravity(Gravity.CENTER);
                holder.emoticon = new ImageView(context);
                holder.emoticon.setLayoutParams(new AbsListView.LayoutParams(square, square));
                linearLayout.addView(holder.emoticon);
                convertView = linearLayout;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (position != PAGE_TOTAL_COUNT) {
                // A cell past the list end (the last page has fewer than 20) is left blank.
                int index = curPosition * PAGE_TOTAL_COUNT + position;
                if (index < mEmojiList.size()) {
                    holder.emoticon.setImageResource(mEmojiList.get(index).getFaceResId());
                } else {
                    holder.emoticon.setImageDrawable(null);
                }
            } else {
                holder.emoticon.setImageResource(R.drawable.niuniu_emoji_delete);
            }
            return convertView;
        }
    }

    static class ViewHolder {
        public ImageView emoticon;
    }

    public void setCheckChangeListener(OnCheckChangeListener onCheckChangeListener) {
        this.mOnCheckChangeListener = onCheckChangeListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean res = false;
        // ACTION_MASK drops the pointer index bits, so secondary-pointer down and up events fall
        // to default.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // 记录下有手指按下屏幕
                mLastTouchX = event.getX();
                mLastTouchY = event.getY();
                mPointerId = event.getPointerId(0);
                if (isEnabled()) {
                    // Lays out the children first so pointToPosition hits the current cell
                    // positions.
                    layoutChildren();
                    // 找到那个表情的索引
                    mMoveTouchItemPosition = pointToPosition((int) mLastTouchX, (int) mLastTouchY);
                } else {
                    // A disabled grid skips super.onTouchEvent and consumes nothing.
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // pointToPosition yields -1 off every cell, which reaches the listener and
                // dismisses the default preview; only changes of cell are reported.
                if (mPointerId != -1) {
                    // 有手指按下时记录当前坐标
                    mLastTouchX = event.getX();
                    mLastTouchY = event.getY();
                    // 获取当前手指所在表情的条目
                    int curTouchItemPosition = pointToPosition((int) mLastTouchX, (int) mLastTouchY);
                    // 如果当前手指所在表情条目和记录按下的当前表情条目不等
                    if (curTouchItemPosition != mMoveTouchItemPosition) {
                        // 更新当前手指所在的表情条目
                        mMoveTouchItemPosition = curTouchItemPosition;
                        if (mOnCheckChangeListener != null) {
                            // 进行回调
                            mOnCheckChangeListener.onCheckChanged(mMoveTouchItemPosition);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Up and cancel both send -1, so the preview closes however the gesture ends.
                onTouchFinish();
                break;
            case MotionEvent.ACTION_CANCEL:
                onTouchFinish();
                break;
            default:
                break;
        }
        // 交给父类处理
        res = super.onTouchEvent(event);
        return res;
    }

    private void onTouchFinish() {
        if (mOnCheckChangeListener != null) {
            // 进行回调
            mOnCheckChangeListener.onCheckChanged(-1);
        }
    }

    // 当当前手指所在表情条目发生变化时回调
    public interface OnCheckChangeListener {
        void onCheckChanged(int postion);
    }
}
