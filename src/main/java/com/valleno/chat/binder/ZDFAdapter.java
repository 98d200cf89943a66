/*
 * Binds stock quote records to item_zdf rows for gain and loss rankings, and serves as the base
 * for the hot-stock and capital-flow lists. getView caches the five text views in a ViewHolder
 * stored as the row's tag, then fills name, code, price and change. It then hands the fifth view
 * to bindLastColumn, which subclasses override. Price and change share one colour, chosen from the
 * sign of the change.
 */
package com.valleno.chat.binder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleno.chat.R;
import com.valleno.chat.modal.AList;
import com.jalrovel.util.UIHelper;

import java.util.List;

/**
 * 涨跌幅榜的行：名称、代码、最新价、涨跌、涨跌幅，涨为红、跌为绿
 */
public class ZDFAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * The list is held by reference, and indices from the list view go straight into it.
     */
    protected List<AList> list;

    public ZDFAdapter(Context context, List<AList> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        View convertView = view;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_zdf, viewGroup, false);
            // The holder is stored as the tag so that a recycled row skips findViewById. Any
            // recycled view must therefore have come from this adapter.
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AList stock = list.get(i);
        // The stock name is trimmed without a null check, so it must be set.
        viewHolder.name.setText(stock.getSzSName().trim());
        // 代码去掉市场前缀：100600000 显示为 600000
        String sid = String.valueOf(stock.getnSID());
        viewHolder.code.setText(sid.length() > 3 ? sid.substring(3) : sid);
        // Prices are stored in ten-thousandths, so 123400 shows as 12.34 after formatting. The
        // change below uses the same scale.
        viewHolder.price.setText(UIHelper.formatdouble(stock.getnLastPx() / 10000f));
        // The colour follows the price change only. A change of zero counts as a fall and takes
        // the second colour.
        int color = stock.getnPxChg() > 0 ? Color.parseColor("#f4303b") : Color.parseColor("#14b96c");
        viewHolder.price.setTextColor(color);
        viewHolder.zd.setText(UIHelper.formatdouble(stock.getnPxChg() / 10000f));
        viewHolder.zd.setTextColor(color);
        // This runs after the first four views are bound, so an override only has to fill the
        // fifth view.
        bindLastColumn(viewHolder.zdf, stock);
        return convertView;
    }

    /**
     * 最后一列：涨跌幅
     */
    protected void bindLastColumn(TextView zdf, AList stock) {
        // The ratio is in hundredths of a percent, so 512 shows as 5.12%. Only a positive ratio is
        // shown in the rise colour.
        zdf.setText(UIHelper.formatdouble(stock.getnPxChgRatio() / 100f) + "%");
        zdf.setTextColor(stock.getnPxChgRatio() > 0 ? Color.parseColor("#f4303b") : Color.parseColor("#14b96c"));
    }

    /**
     * Inner holder for a row's five text views, looked up once for each inflated row.
     */
    class ViewHolder {
        public TextView name, code, price, zd, zdf;

        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.item_name);
            code = (TextView) view.findViewById(R.id.item_code);
            price = (TextView) view.findViewById(R.id.item_price);
            zd = (TextView) view.findViewById(R.id.item_zd);
            zdf = (TextView) view.findViewById(R.id.item_zdf);
        }
    }
}
