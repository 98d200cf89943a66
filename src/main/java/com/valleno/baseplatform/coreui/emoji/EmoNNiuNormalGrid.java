/*
 * Seven-column grid showing one page of the normal emoji list from EmojiParser.getEmojiList, plus
 * a delete cell. initializeData records the page index and installs the adapter, which always
 * reports 21 cells. Positions 0 to 19 map to list index page*20+position, and position 20 shows
 * the delete icon. Taps send the emoji's image name and resource id, or a delete event, to the
 * OnEmoClickListener.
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

public class EmoNNiuNormalGrid extends GridView implements AdapterView.OnItemClickListener {
	private final int COLUMNS_NUM = 7;
	private final int PAGE_TOTAL_COUNT = 20;
	private List<EmojiEntity> mEmojiList;
	private int square;

	private int curPosition;

	private float density;

	private Context context;
	private OnEmoClickListener listener;
	private int startResId;

	public EmoNNiuNormalGrid(Context context) {
		super(context);
		initializeView(context);
	}

	public EmoNNiuNormalGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		initializeView(context);
	}

	public EmoNNiuNormalGrid(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initializeView(context);
	}

	private void initializeView(Context context) {
		this.context = context;
		mEmojiList = EmojiParser.getEmojiList(context);
		this.setNumColumns(COLUMNS_NUM);
		density = context.getResources().getDisplayMetrics().density;
		// At density 3.0 rows are 135 px apart and icons are 75 px square.
		this.setVerticalSpacing((int) (density * 45));
		square = (int) (density * 25);
		this.setGravity(Gravity.CENTER);
		this.setOnItemClickListener(this);
		this.setVerticalScrollBarEnabled(false);
		this.setSelector(new BitmapDrawable());
	}

	public void initializeData(EmoGroup emoGroup, int position,
			OnEmoClickListener onEmoClickListener) {
		this.listener = onEmoClickListener;
		this.curPosition = position;
		// get(0) needs a non-empty list.
		this.startResId = mEmojiList.get(0).getFaceResId();
		this.setAdapter(new EmoAdapter());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// 除了最后一个撤销按钮
			if (position != PAGE_TOTAL_COUNT) {
				// Uses index page*20+position; the delete cell at position 20 sends
				// onDeleteButtonClick instead.
				listener.onNormalEmoClick(mEmojiList.get(curPosition * PAGE_TOTAL_COUNT+position).getFaceImageName(),
						mEmojiList.get(curPosition * PAGE_TOTAL_COUNT+position).getFaceResId());
			} else {
				listener.onDeleteButtonClick();
			}
		} catch (Exception e) {
			// Exceptions, such as an index past the end of the list or a null listener, are
			// printed and the tap is dropped.
			e.printStackTrace();
		}
	}

	class EmoAdapter extends BaseAdapter {
		private ViewHolder holder;

		@Override
		public int getCount() {
			// Both branches return 21, so every page has 20 emoji cells plus the delete cell.
			if(curPosition==0)
				return 21;
			return 21;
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
			// Untagged views are rebuilt, while tagged ones reuse their holder.
			if (convertView == null || convertView.getTag() == null) {
				holder = new ViewHolder();
				LinearLayout linearLayout = new LinearLayout(context);
				linearLayout.setGravity(Gravity.CENTER);
				holder.emoticon = new ImageView(context);
				holder.emoticon.setLayoutParams(new AbsListView.LayoutParams(square
						,square));
				linearLayout.addView(holder.emoticon);
				convertView = linearLayout;
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The list must hold index page*20+19 for every page shown: page 2 reads indices 40 to
			// 59.
			if(position!=PAGE_TOTAL_COUNT)
				holder.emoticon.setImageResource(mEmojiList.get(curPosition * PAGE_TOTAL_COUNT+position).
						getFaceResId());
			else
				holder.emoticon.setImageResource(R.drawable.emoji_delete);
			return convertView;
		}
	}

	static class ViewHolder {
		public ImageView emoticon;
	}
}
