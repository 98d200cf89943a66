/*
 * Binds a list of sector records into item_zdf rows, reusing the stock-row layout but filling its
 * five text views with sector fields: name, id, average rate, leading stock and that stock's rate.
 * A recycled view passed in is reused. No holder is cached, so every bind repeats the five
 * findViewById lookups.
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
 * 热门板块的行：板块名、板块代码、平均涨幅，领涨股及其涨幅
 */
public class HOTMenAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<AList> list;

    public HOTMenAdapter(Context context, List<AList> list) {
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
        View convertView = view;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_zdf, viewGroup, false);
        }
        // The sector name is trimmed without a null check, so it must be set. The leading stock
        // name below falls back to an empty string when null.
        AList block = list.get(i);
        ((TextView) convertView.findViewById(R.id.item_name)).setText(block.getSzBlockName().trim());
        ((TextView) convertView.findViewById(R.id.item_code)).setText(String.valueOf(block.getnBlockID()));
        TextView rate = (TextView) convertView.findViewById(R.id.item_price);
        // The average rate is stored in hundredths of a percent and divided by 100 before
        // formatting, so 256 becomes 2.56 followed by %. The exact digits come from
        // UIHelper.formatdouble.
        rate.setText(UIHelper.formatdouble(block.getnAveChgRate() / 100f) + "%");
        // Only a positive rate takes the rise colour; zero and negative rates take the fall
        // colour.
        rate.setTextColor(block.getnAveChgRate() > 0 ? Color.parseColor("#f4303b") : Color.parseColor("#14b96c"));
        ((TextView) convertView.findViewById(R.id.item_zd)).setText(block.getSzSName() == null ? "" : block.getSzSName().trim());
        TextView stockRate = (TextView) convertView.findViewById(R.id.item_zdf);
        // The leading stock's rate uses the same hundredths scaling and the same colour rule as
        // the sector average.
        stockRate.setText(UIHelper.formatdouble(block.getnStockChgRate() / 100f) + "%");
        stockRate.setTextColor(block.getnStockChgRate() > 0 ? Color.parseColor("#f4303b") : Color.parseColor("#14b96c"));
        return convertView;
    }
}
