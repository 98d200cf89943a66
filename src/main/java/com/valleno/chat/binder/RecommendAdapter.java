/*
 * Binds the stocks inside one ResContent answer to item_zdf rows, filling only the name and code
 * views. The other three views of the layout are never set here.
 */
package com.valleno.chat.binder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleno.chat.R;
import com.valleno.chat.modal.ResContent;
import com.valleno.chat.modal.Stocks;

/**
 * 推荐股票的行：名称和代码
 */
public class RecommendAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Stocks are read through resContent on every call, so replacing the list inside it changes
     * what the next bind shows.
     */
    private ResContent resContent;

    public RecommendAdapter(Context context, ResContent resContent) {
        inflater = LayoutInflater.from(context);
        this.resContent = resContent;
    }

    @Override
    public int getCount() {
        // A null stock list counts as zero rows, so the list view requests no rows for it.
        return resContent.getStocks() == null ? 0 : resContent.getStocks().size();
    }

    @Override
    public Object getItem(int i) {
        return resContent.getStocks().get(i);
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
        // The stock name is trimmed without a null check, so every stock needs a name.
        Stocks stock = resContent.getStocks().get(i);
        ((TextView) convertView.findViewById(R.id.item_name)).setText(stock.getName().trim());
        // The first three characters are dropped as the market prefix, so 100600000 shows as
        // 600000. A code of three or fewer digits is shown whole.
        String code = String.valueOf(stock.getCode());
        ((TextView) convertView.findViewById(R.id.item_code)).setText(code.length() > 3 ? code.substring(3) : code);
        return convertView;
    }
}
