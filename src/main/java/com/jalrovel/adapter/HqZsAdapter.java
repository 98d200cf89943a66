/*
 * Binds index tiles, always three rows, each showing a name, a price, a change amount and a change
 * percent. The sign of the change amount picks both the text colour of the three numbers and the
 * tile's gradient background. A row with no matching list entry is made invisible. Values that
 * cannot be parsed show "--". Row views are reused through a ViewHolder stored in each view's tag.
 */
package com.jalrovel.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.jalrovel.constants.HQConstants;
import com.jalrovel.hq.R;
import com.jalrovel.model.ZhiShuCommen;
import com.jalrovel.util.UIHelper;

import java.util.List;

public class HqZsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<ZhiShuCommen> hqInfos;

    public HqZsAdapter(Context context, List<ZhiShuCommen> hqInfos) {
        this.context=context;
        this.hqInfos = hqInfos;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The count does not depend on the list; getItem has none of getView's bounds checks, so
        // calling it for a row past the list throws.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return hqInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * View.setBackground, used below, exists only from API 16 (Jelly Bean).
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hq_zs_view, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ZhiShuCommen hqInfo =null;
        // the count is fixed, so the list may hold fewer entries than rows
        if(hqInfos!=null&&!hqInfos.isEmpty()&&position<hqInfos.size()){
            hqInfo = hqInfos.get(position);
        }
        // A row beyond the list is hidden. With no entry for this row, binding is skipped and only
        // scaling is applied.
        convertView.setVisibility(hqInfos != null && position < hqInfos.size() ? View.VISIBLE : View.INVISIBLE);
        if (hqInfo != null) {
            // trim is outside the try, so a null name throws.
            viewHolder.name_text.setText(hqInfo.name.trim());
            try {
                // The price has its own try, so a bad price shows "--" without stopping the change
                // fields below.
                viewHolder.price_text.setText(UIHelper.formatPrice2(Float.parseFloat(hqInfo.newPrice)));
            } catch (Exception e) {
                viewHolder.price_text.setText("--");
            }
            try {
                // Both change values share one try: if either fails to parse, both show "--", and
                // colours and background keep what the recycled view last had.
                viewHolder.zd_text.setText(HQConstants.decimalFormat2.format(Float.parseFloat(hqInfo.zhangE)));
                viewHolder.zdf_text.setText(HQConstants.decimalFormat2.format(Float.parseFloat(hqInfo.zhangFu)) + "%");
                // The colour follows zhangE, not zhangFu. For example, "-12.3" turns all three
                // numbers green and gives the green gradient.
                if(Float.parseFloat(hqInfo.zhangE)>0){
                    viewHolder.price_text.setTextColor(context.getResources().getColor(R.color.stock_red_text_color));
                    viewHolder.zd_text.setTextColor(context.getResources().getColor(R.color.stock_red_text_color));
                    viewHolder.zdf_text.setTextColor(context.getResources().getColor(R.color.stock_red_text_color));
                    viewHolder.layout.setBackground(context.getResources().getDrawable(R.drawable.gradient_shape_stock_red));

                }else if(Float.parseFloat(hqInfo.zhangE)<0){
                    viewHolder.price_text.setTextColor(context.getResources().getColor(R.color.stock_green_text_color));
                    viewHolder.zd_text.setTextColor(context.getResources().getColor(R.color.stock_green_text_color));
                    viewHolder.zdf_text.setTextColor(context.getResources().getColor(R.color.stock_green_text_color));
                    viewHolder.layout.setBackground(context.getResources().getDrawable(R.drawable.gradient_shape_stock_green));

                }else{
                    // A zero change amount gets the same red styling as a positive one.
                    viewHolder.price_text.setTextColor(context.getResources().getColor(R.color.stock_red_text_color));
                    viewHolder.zd_text.setTextColor(context.getResources().getColor(R.color.stock_red_text_color));
                    viewHolder.zdf_text.setTextColor(context.getResources().getColor(R.color.stock_red_text_color));
                    viewHolder.layout.setBackground(context.getResources().getDrawable(R.drawable.gradient_shape_stock_red));

                }

            } catch (Exception e) {
                viewHolder.zd_text.setText("--");
                viewHolder.zdf_text.setText("--");

            }

        }
        // Scaling runs on every bind, even for hidden rows.
        SupportMultiScreensHelper.scale(convertView);
        return convertView;
    }

    class ViewHolder {
        TextView name_text;
        TextView price_text;
        TextView zd_text;
        TextView zdf_text;
        /**
         * Takes the red or green gradient background.
         */
        RelativeLayout layout;
        public ViewHolder(View convertView) {
            name_text = (TextView) convertView.findViewById(R.id.name_text);
            price_text = (TextView) convertView.findViewById(R.id.price_text);
            zd_text = (TextView) convertView.findViewById(R.id.zd_text);
            zdf_text = (TextView) convertView.findViewById(R.id.zdf_text);
            layout=(RelativeLayout)convertView.findViewById(R.id.layout);
        }


    }
}
