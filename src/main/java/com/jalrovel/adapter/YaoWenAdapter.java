/*
 * Adapts FHData items to headline rows with a thumbnail loaded by URL, a title, an author-and-time
 * line and an optional flag image. A tags value of 1 or 2 shows one of two flag drawables and pads
 * the title with leading spaces, while any other value hides the flag and shows the bare title.
 * Rows are recycled through a ViewHolder stored as the view tag, and the last row's divider is
 * hidden.
 */
package com.jalrovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.domain.dto.FHData;
import com.jalrovel.hq.R;

import java.util.List;

public class YaoWenAdapter extends BaseAdapter {
    /**
     * Held by reference; count and row content follow the caller's list as it stands when the list
     * view asks.
     */
    private List<FHData> list;
    private LayoutInflater inflater;

    public YaoWenAdapter(List<FHData> list, Context context) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
        ViewHolder viewHolder;
        // Only a missing convertView is inflated; its holder goes into the tag so reused rows skip
        // the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_yaowen, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FHData mFHData = list.get(position);

        viewHolder.yaoWenImg.setImageByURL(mFHData.getThumbnail());
        // Both flagged branches set title, visibility and image together, and the else branch
        // resets visibility to GONE, so a recycled row never keeps a stale flag; the leading
        // spaces appear only while the flag is visible.
        if (mFHData.getTags() == 1) {
            viewHolder.yaoWenTitle.setText("          " + mFHData.getTitle());
            viewHolder.yaoWenType.setVisibility(View.VISIBLE);
            viewHolder.yaoWenType.setImageResource(R.drawable.yao_wen_hot_door);
        } else if(mFHData.getTags() == 2){
            viewHolder.yaoWenTitle.setText("          " + mFHData.getTitle());
            viewHolder.yaoWenType.setVisibility(View.VISIBLE);
            viewHolder.yaoWenType.setImageResource(R.drawable.yao_wen_exclusively_flag);
        }else{
            viewHolder.yaoWenTitle.setText(mFHData.getTitle());
            viewHolder.yaoWenType.setVisibility(View.GONE);
        }

        // Author and a date string derived from the pubdate timestamp are joined with two spaces
        // into one line.
        viewHolder.yaoWenTime.setText(mFHData.getAuthor() + "  " + DateUtil.convertTimestampToDetailChinaDateStringIsToday(mFHData.getPubdate()));
        // For a list of one item, position 0 is also the last, so that single row shows no
        // divider; the else branch restores it on recycled rows.
        if (position == (list.size() - 1)) {
            viewHolder.yaoWenBottomLine.setVisibility(View.GONE);
        } else {
            viewHolder.yaoWenBottomLine.setVisibility(View.VISIBLE);
        }
        SupportMultiScreensHelper.scale(convertView);
        return convertView;
    }

    class ViewHolder {
        UIImageView yaoWenImg;
        UITextView yaoWenTitle;
        UITextView yaoWenTime;
        ImageView yaoWenType;
        View yaoWenBottomLine;

        /**
         * A layout without one of these ids leaves that field null, and getView then fails on its
         * first use.
         */
        public ViewHolder(View view) {
            yaoWenImg = (UIImageView) view.findViewById(R.id.hq_yao_wen_img);
            yaoWenTitle = (UITextView) view.findViewById(R.id.hq_yao_wen_title);
            yaoWenTime = (UITextView) view.findViewById(R.id.hq_yao_wen_time);
            yaoWenType = (ImageView) view.findViewById(R.id.hq_yao_wen_type_flag);
            yaoWenBottomLine = view.findViewById(R.id.yao_wen_bottom_line);
        }
    }
}
