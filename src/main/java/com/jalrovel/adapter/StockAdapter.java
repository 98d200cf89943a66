/*
 * Binds stock rows that show a name, a code without its first three characters, a price and a
 * change percent. The percent sits on a badge whose background is red, green or gray by its sign.
 * If the price or the change cannot be parsed, both show "--" on the gray badge. Row views are
 * reused through a TextViewColumn holder stored in each view's tag.
 */
package com.jalrovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.jalrovel.constants.HQConstants;
import com.jalrovel.hq.R;
import com.jalrovel.model.StockInfoCommen;
import com.jalrovel.util.UIHelper;

import java.util.List;

/**
 * 涨跌幅幅度 的个股
 */

public class StockAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<StockInfoCommen> hqInfos;

    public StockAdapter(Context context, List<StockInfoCommen> hqInfos) {
        this.hqInfos = hqInfos;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return hqInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return hqInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // TextViewColumn serves as this list's view holder.
        TextViewColumn viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_zd_stock_item, null);
            viewHolder = new TextViewColumn(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TextViewColumn) convertView.getTag();
        }
        StockInfoCommen hqInfo = hqInfos.get(position);
        if (hqInfo != null) {
            viewHolder.name.setText(hqInfo.stockName.trim());
            // This adapter drops three leading characters of the id, not two; an id shorter than
            // three characters throws.
            viewHolder.code.setText(hqInfo.stockId.substring(3));
            try {
                // Price and change share one try, so a bad price also sends the badge to "--" even
                // when zhangFu is valid.
                viewHolder.price.setText(UIHelper.formatdouble(Double.valueOf(hqInfo.stockPrice)));
                // For example, "2.1" gives a red badge, "-0.5" a green badge and "0" a gray one.
                if(Float.parseFloat(hqInfo.zhangFu)>0){
                    viewHolder.amout.setText(HQConstants.decimalFormat2.format(Float.parseFloat(hqInfo.zhangFu)) + "%");
                    viewHolder.amout.setBackgroundResource(R.drawable.red_conner);
                }else if(Float.parseFloat(hqInfo.zhangFu)<0){
                    viewHolder.amout.setText(HQConstants.decimalFormat2.format(Float.parseFloat(hqInfo.zhangFu)) + "%");
                    viewHolder.amout.setBackgroundResource(R.drawable.green_conner);
                }else {
                    viewHolder.amout.setText(HQConstants.decimalFormat2.format(Float.parseFloat(hqInfo.zhangFu)) + "%");
                    viewHolder.amout.setBackgroundResource(R.drawable.gray_conner);
                }

            } catch (Exception e) {
                // Reached for a null or malformed price or change; the gray background also clears
                // any red or green left on a recycled badge.
                viewHolder.price.setText("--");
                viewHolder.amout.setText("--");
                viewHolder.amout.setBackgroundResource(R.drawable.gray_conner);
            }
        }
        SupportMultiScreensHelper.scale(convertView);
        return convertView;
    }

    public class TextViewColumn {
        TextView name;
        TextView code;
        TextView price;
        TextView amout;
        RelativeLayout layout;

        public TextViewColumn(View convertView) {
            name = (TextView) convertView.findViewById(R.id.stock_name);
            code = (TextView) convertView.findViewById(R.id.stock_code);
            price = (TextView) convertView.findViewById(R.id.stock_price);
            amout = (TextView) convertView.findViewById(R.id.stock_amout);
            layout=(RelativeLayout)convertView.findViewById(R.id.layout);
        }
    }

}
