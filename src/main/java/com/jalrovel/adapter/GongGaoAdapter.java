/*
 * Binds announcement entries to list rows, each showing a title, a date and an icon chosen by the
 * sign of the entry's bull value. Row views are inflated once and reused through a ViewHolder kept
 * in the view's tag.
 */
package com.jalrovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.jalrovel.hq.R;
import com.jalrovel.model.gonggao.GongGaoEntity;

import java.util.List;

/**
 * 公告列表adapter
 */
public class GongGaoAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<GongGaoEntity> list;
    private int height;

    public GongGaoAdapter(Context context, List<GongGaoEntity> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }
    public void setHeight(int height){
        this.height=height;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new view is inflated and tagged with its holder; a recycled view brings its holder
        // back from the tag, so findViewById runs only once per view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_gonggao, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GongGaoEntity info = list.get(position);
        // A bull value of 0 gives the simple icon, a positive value the good icon and a negative
        // value the bad icon. For example, -1 falls through to the bad icon.
        if(info.getBull()==0){
            viewHolder.typeImg.setImageResource(R.drawable.gong_gao_simple_img);
        }else if(info.getBull()>0){
            viewHolder.typeImg.setImageResource(R.drawable.gong_gao_good_img);
        }else{
            viewHolder.typeImg.setImageResource(R.drawable.gong_gao_bad_img);
        }
        viewHolder.title_text.setText(info.getReportTitle());
        viewHolder.time_text.setText(info.getReportDate());
        // Scaling runs on every bind, including for recycled views.
        SupportMultiScreensHelper.scale(convertView);
        return convertView;
    }

    /**
     * Caches the three child views of one row.
     */
    class ViewHolder {
        TextView title_text;
        TextView time_text;
        ImageView typeImg;
        public ViewHolder(View convertView) {
            time_text = (TextView) convertView.findViewById(R.id.gong_gao_time);
            title_text = (TextView) convertView.findViewById(R.id.gong_gao_title);
            typeImg=(ImageView) convertView.findViewById(R.id.gong_gao_flag_img);
        }
    }
}
