/*
 * Adapts a list of research report entities to list rows, showing each report's title, a formatted
 * publish date and an image chosen from its rating. getView reuses rows through a ViewHolder kept
 * in the view tag, and the rating switch maps codes 1 to 5 to five drawables, clearing the image
 * for any other code.
 */
package com.jalrovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.jalrovel.hq.R;
import com.jalrovel.model.yangbao.YanBaoEntity;

import java.util.List;

public class YanBaoAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Package-visible and held by reference; the count and rows follow whatever this list holds
     * when the list view asks.
     */
    List<YanBaoEntity> reports;
    private Context mContext;


    public YanBaoAdapter(List<YanBaoEntity> reports, Context context) {
        inflater = LayoutInflater.from(context);
        this.reports = reports;
        this.mContext = context;
    }


    @Override
    public int getCount() {
        return reports.size();
    }

    @Override
    public Object getItem(int position) {
        return reports.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift if reports are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Inflation and the findViewById lookups happen only for a new row; recycled rows take
        // their holder back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_yanbao, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 赋值
        YanBaoEntity entity = reports.get(position);
        viewHolder.yanBaoTitle.setText(entity.getTitle());
        // publishDate is treated as seconds: multiplying by the long literal 1000L yields
        // milliseconds in long arithmetic, which are then formatted as year-month-day.
        viewHolder.yanBaoTime.setText(TimeUtils.getFormatDateString(entity.getPublishDate() * 1000L, "yyyy-MM-dd"));

        // 评级：1 买入，2 增持，3 持有，4 减持，5 卖出
        switch (entity.getEvaluation()) {
            case 1:
                viewHolder.yanBaoImg.setImageResource(R.drawable.img_stock_buy);
                break;
            case 2:
                viewHolder.yanBaoImg.setImageResource(R.drawable.img_stock_increase);
                break;
            case 3:
                viewHolder.yanBaoImg.setImageResource(R.drawable.img_stock_hold);
                break;
            case 4:
                viewHolder.yanBaoImg.setImageResource(R.drawable.img_stock_reduce);
                break;
            case 5:
                viewHolder.yanBaoImg.setImageResource(R.drawable.img_stock_sell_out);
                break;
            // Any rating outside 1 to 5, such as 0, clears the image; without this a recycled row
            // would keep the icon of the report it showed before.
            default:
                viewHolder.yanBaoImg.setImageDrawable(null);
                break;
        }
        SupportMultiScreensHelper.scale(convertView);
        return convertView;
    }


    class ViewHolder {
        TextView yanBaoTitle;
        TextView yanBaoTime;
        ImageView yanBaoImg;

        public ViewHolder(View view) {
            // If an id is absent from the row layout, findViewById returns null and the first
            // setter call on that field in getView fails.
            yanBaoTitle = (TextView) view.findViewById(R.id.yan_bao_title);
            yanBaoTime = (TextView) view.findViewById(R.id.yan_bao_time);
            yanBaoImg = (ImageView) view.findViewById(R.id.yan_bao_img);
        }
    }

}
