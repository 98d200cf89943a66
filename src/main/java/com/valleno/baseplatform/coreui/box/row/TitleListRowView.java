/*
 * Shows a title above a non-scrolling list of avatar items and fills both from a
 * TitleListDescriptor. notifyDataChanged shows or hides the row, sets the title and installs a new
 * MyAdapter over the descriptor's list. The adapter keeps that same list object, so a swipe delete
 * also removes the entry from descriptor.list. Swipe settings and item clicks are read from the
 * outer descriptor field, at bind time and at click time.
 */
package com.valleno.baseplatform.coreui.box.row;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.box.row.descriptor.TitleListDescriptor;
import com.valleno.baseplatform.coreui.box.row.domain.TitleListEntity;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.listview.NoScrollListView;
import com.valleno.baseplatform.coreui.swipe.SwipeMenuLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.imageloader.helper.ImageLoader;

import java.util.List;

/**
 * <p/>
 * <p/>Row with a title and a list below it.
 * <p/>Each item can be swiped to show a delete button,
 * <p/>and item clicks go to the descriptor's OnItemClickListener.
 */
public class TitleListRowView extends UIBaseRow<TitleListDescriptor>{
    private TextView mRowListTitleTv;
    private NoScrollListView mRowListRl;
    private Context context;

    public TitleListRowView(Context context) {
        this(context, null);
    }

    public TitleListRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleListRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initializeView();
    }

    private void initializeView() {
        // The layout is attached to this row, so the findViewById calls below search its inflated
        // children.
        View root = LayoutInflater.from(context).inflate(R.layout.widget_title_list_row, this);
        SupportMultiScreensHelper.scale(root);

        mRowListTitleTv = (TextView) findViewById(R.id.row_list_title_tv);
        mRowListRl = (NoScrollListView) findViewById(R.id.row_list_rl);

        // Removes the ListView's built-in divider, because each item draws its own line_view,
        // which is hidden on the last item.
        mRowListRl.setDivider(null);
    }

    @Override
    public void notifyDataChanged(TitleListDescriptor descriptor) {
        // Each call builds a new adapter, so every item is bound again from scratch; a null
        // descriptor hides the row with GONE and leaves its old contents in place.
        this.descriptor = descriptor;
        if(descriptor != null) {
            this.setVisibility(VISIBLE);
            mRowListTitleTv.setText(judgeNull(descriptor.title));

            mRowListRl.setAdapter(new MyAdapter(descriptor.list));
        } else {
            this.setVisibility(GONE);
        }
    }

    /**
     * Maps null to an empty string so that setText never gets null; any non-null string is
     * returned unchanged.
     */
    public String judgeNull(String str){
        if(str == null){
            return "";
        }
        return str;
    }

    public class MyAdapter extends BaseAdapter {

        List<TitleListEntity> list;
        /**
         * The raw List is stored without a check, and its elements are treated as TitleListEntity
         * when read, so it must hold only that type.
         */
        public MyAdapter(List list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero items, so the list shows empty instead of throwing.
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyHolder holder;
            // On first use the item's child views are found once and cached in a holder on the
            // tag; a recycled view goes straight to its tag.
            if (convertView == null) {
                holder = new MyHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.widget_left_avatar_complex_row, parent, false);
                holder.mSwipeMenuLayout = (SwipeMenuLayout) convertView.findViewById(R.id.swipe_menu_layout);
                holder.mRowAvatarIv = (UIImageView) convertView.findViewById(R.id.row_avatar_iv);
                holder.mRowNameTv = (UITextView) convertView.findViewById(R.id.row_name_tv);
                holder.mRowPositionTv = (UITextView) convertView.findViewById(R.id.row_position_tv);
                holder.mRowTimeTv = (UITextView) convertView.findViewById(R.id.row_time_tv);
                holder.mRowContentTv = (UITextView) convertView.findViewById(R.id.row_content_tv);
                holder.mRowCountTv = (UITextView) convertView.findViewById(R.id.row_count_tv);
                holder.mLine = convertView.findViewById(R.id.line_view);
                holder.mDeleteBtn = convertView.findViewById(R.id.delete_tv);
                holder.mContentLayout = convertView.findViewById(R.id.content_layout);

                convertView.setTag(holder);
            } else {
                holder = (MyHolder) convertView.getTag();
            }

            // The listener is attached again on every bind, so its captured position matches the
            // item now shown. descriptor is read at tap time, and a null listener is ignored.
            holder.mContentLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (descriptor.onItemClickListener != null) {
                        descriptor.onItemClickListener.onItemClick(position);
                    }
                }
            });

            holder.mSwipeMenuLayout.setIos(descriptor.ios).setLeftSwipe(descriptor.leftSwipe).setSwipeEnable(descriptor.swipeEnable);
            holder.mRowNameTv.setText(judgeNull(list.get(position).getRowName()));
            if(list.get(position).getRowPosition() == null){
                holder.mRowPositionTv.setVisibility(GONE);
            }else{
                holder.mRowPositionTv.setVisibility(VISIBLE);
                holder.mRowPositionTv.setText(judgeNull(list.get(position).getRowPosition()));
            }
            if(list.get(position).getRowCount() == null){
                holder.mRowCountTv.setVisibility(GONE);
            }else{
                holder.mRowCountTv.setVisibility(VISIBLE);
                holder.mRowCountTv.setText(judgeNull(list.get(position).getRowCount()));
            }
            // The separator is hidden only under the last item, and INVISIBLE keeps its space.
            // With 3 items, position 2 hides it while positions 0 and 1 show it.
            if (position == list.size()-1) {
                holder.mLine.setVisibility(INVISIBLE);
            }else {
                holder.mLine.setVisibility(VISIBLE);
            }
            // When the item root is itself the SwipeMenuLayout, it is closed at once so a recycled
            // view does not keep a previous item's open menu.
            if (convertView instanceof SwipeMenuLayout) {
                ((SwipeMenuLayout) convertView).quickClose();
            }
            // Removes the entry from the shared list and binds the items again. Later entries
            // shift down: deleting position 1 of 3 moves the old position 2 to 1, and rebinding
            // gives its listeners the new index.
            holder.mDeleteBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    list.remove(position);
                    notifyDataSetChanged();
                }
            });

            ImageLoader.loadImage(holder.mRowAvatarIv, list.get(position).getRowAvatar());
            holder.mRowContentTv.setText(judgeNull(list.get(position).getRowContent()));
            holder.mRowTimeTv.setText(judgeNull(list.get(position).getRowTime()));

            SupportMultiScreensHelper.scale(convertView);
            return convertView;
        }
    }

    class MyHolder {
        SwipeMenuLayout mSwipeMenuLayout;
        UIImageView mRowAvatarIv;
        UITextView mRowNameTv;
        UITextView mRowPositionTv;
        UITextView mRowTimeTv;
        UITextView mRowContentTv;
        UITextView mRowCountTv;
        View mLine;
        View mDeleteBtn;
        View mContentLayout;
    }

    /**
     * Called when an item's content area is tapped, with the adapter position captured when the
     * item was bound.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}
