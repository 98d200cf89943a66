/*
 * Binds a list of news entities to list rows for an Android list view. getView inflates a row only
 * when no recycled view is given, keeps its child views in a ViewHolder stored as the view's tag,
 * then fills the title, date and a URL-loaded image from the entity at that position. The entity's
 * bull value picks one of three trend labels with a matching color and icon, and the divider under
 * the row is hidden only for the last position.
 */
package com.jalrovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.jalrovel.hq.R;
import com.jalrovel.model.xinwen.XinWenEntity;

import java.util.List;

public class XinWenAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied, so getCount and getView read the caller's list as it is when
     * the list view asks.
     */
    private List<XinWenEntity> list;
    /**
     * Used only to resolve color resources for the trend label.
     */
    private Context mContext;

    public XinWenAdapter(List<XinWenEntity> list, Context context) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.mContext = context;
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
        // The id is just the position, so it does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder;

        // A null convertView means no recycled row is available; the new row gets its holder as
        // tag so later reuse skips the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_xinwen, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 赋值
        final XinWenEntity entity = list.get(position);
        viewHolder.xwTitle.setText(entity.getNewsTitle());
        viewHolder.xwTime.setText(entity.getNewsDate());
        viewHolder.xwImg.setImageByURL(entity.getIconUrl());
        // 判断新闻趋势
        if (entity.getBull() == 0) { // 中性
            viewHolder.xwTrend.setTextColor(mContext.getResources().getColor(R.color.color_FD9333_simple_info));
            viewHolder.xwTrendImg.setImageResource(R.drawable.common_info_neutral);
            viewHolder.xwTrend.setText("中性");
        } else if (entity.getBull() > 0) { // 利好
            viewHolder.xwTrend.setTextColor(mContext.getResources().getColor(R.color.color_F4303B_kline_middle));
            viewHolder.xwTrendImg.setImageResource(R.drawable.common_info_positive);
            viewHolder.xwTrend.setText("利好");
        } else {
            viewHolder.xwTrend.setTextColor(mContext.getResources().getColor(R.color.color_14B96C_bad_info));
            viewHolder.xwTrendImg.setImageResource(R.drawable.common_info_negative);
            viewHolder.xwTrend.setText("利空");
        }
        // With five items only position 4 hides the divider; the else branch restores it on a row
        // recycled from the last position.
        if (position == (list.size() - 1)) {
            viewHolder.bottomLine.setVisibility(View.GONE);
        } else {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        }
        SupportMultiScreensHelper.scale(convertView);
        return convertView;
    }


    class ViewHolder {
        RelativeLayout xwLayout;
        UIImageView xwImg;
        UITextView xwTitle;
        UITextView xwTime;
        UITextView xwTrend;
        ImageView xwTrendImg;
        LinearLayout xwShowView;
        View bottomLine;

        public ViewHolder(View view) {
            xwLayout = (RelativeLayout) view.findViewById(R.id.xw_layout);
            xwImg = (UIImageView) view.findViewById(R.id.xw_uiv_img);
            xwTitle = (UITextView) view.findViewById(R.id.xw_utv_title);
            xwTime = (UITextView) view.findViewById(R.id.xw_utv_time);
            xwTrend = (UITextView) view.findViewById(R.id.xw_utv_trend);
            xwTrendImg = (ImageView) view.findViewById(R.id.xw_utv_trend_iv);
            xwShowView = (LinearLayout) view.findViewById(R.id.xw_ll_show_view);
            bottomLine = view.findViewById(R.id.xin_wen_bottom_line);
        }
    }


}
