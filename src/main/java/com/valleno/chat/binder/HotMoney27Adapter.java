/*
 * Adapts a list of AList entries to ListView rows. Each row shows a block's name and ID, a change
 * rate as a percentage, and two amounts divided by 10000. getView reuses recycled rows through a
 * ViewHolder stored in each view's tag. The rate and inflow are coloured red when positive and
 * green otherwise. The constructor keeps the list by reference, and every call reads it again.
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

public class HotMoney27Adapter extends BaseAdapter {

    /**
     * The list must not be null, because getCount calls size() on it.
     */
    public HotMoney27Adapter(Context context, List<AList> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    private LayoutInflater inflater;
    private List<AList> list;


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
        // Positions double as IDs, so an ID changes when the list order changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        View convertView = view;
        // A null view means no recycled row is available. A new row is inflated and its holder is
        // cached in the tag, so later reuse skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_zdf, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AList zdfData = list.get(i);
        viewHolder.name.setText(zdfData.getSzBlockName().trim());
        viewHolder.code.setText(String.valueOf(zdfData.getnBlockID()));
        // The raw rate is divided by 100 before formatting: 253 is passed as 2.53 and then gets a
        // percent sign.
        viewHolder.price.setText(UIHelper.formatdouble(zdfData.getnStockChgRate() / 100f) + "%");
        // Zero is not positive, so it takes the green colour.
        if (zdfData.getnStockChgRate() > 0) {
            viewHolder.price.setTextColor(Color.parseColor("#f4303b"));
        } else {
            viewHolder.price.setTextColor(Color.parseColor("#14b96c"));
        }
        // Inflow is divided by 10000, so 1500000 is formatted from 150.0. The value column below
        // uses the same scaling.
        viewHolder.zd.setText(UIHelper.formatdouble(zdfData.getLlValueOfInFlow() / 10000f));
        if (zdfData.getLlValueOfInFlow() > 0) {
            viewHolder.zd.setTextColor(Color.parseColor("#f4303b"));
        } else {
            viewHolder.zd.setTextColor(Color.parseColor("#14b96c"));
        }
        viewHolder.zdf.setText(UIHelper.formatdouble(zdfData.getLlValue() / 10000f));
        viewHolder.zdf.setTextColor(Color.parseColor("#3c3c3c"));


        return convertView;

    }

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
