/*
 * Binds a list of Offer quote levels to rows that show a name, a price and a volume. The price
 * shown is getnPx() divided by 10000, and the volume is getLlVolume() divided by 100 before
 * formatting. setHeight and setClose store values that are read on every bind. close is kept as
 * text and parsed each time a row is drawn to pick the price color. Rows are reused through a
 * ViewHolder kept in the view's tag.
 */
package com.jalrovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.jalrovel.hq.R;
import com.jalrovel.model.sz.Offer;
import com.jalrovel.util.UIHelper;

import java.util.List;

public class StockWuDangAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<Offer> list;
    private Context context;
    private int height;
    /**
     * Kept as a String. A null or non-numeric value makes the parse in getView throw, and the
     * catch then leaves the price color as it was.
     */
    private String close;

    public void setHeight(int height) {
        this.height = height;
    }

    public void setClose(String close) {
        this.close = close;
    }

    public StockWuDangAdapter(Context context, List<Offer> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;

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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_stock_wudang, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The name cell's height is a tenth of the stored height, by integer division.
        viewHolder.name_text.setHeight(height / 10);

        Offer speed = list.get(position);
        if (speed != null) {
            viewHolder.name_text.setText(speed.getName());


            if (speed.getnPx() != 0) {
                // nPx is stored scaled by 10000, e.g. 123400 shows as 12.34. Zero shows a dash, as
                // a new row does.
                viewHolder.price_text.setText(UIHelper.formatPriceN(speed.getnPx() / 10000f));
            } else {
                viewHolder.price_text.setText("--");
            }
            // The volume is divided by 100 before formatting, so 12300 is formatted as 123.
            String num = UIHelper.formatIntVolumn((speed.getLlVolume() / 100));

            viewHolder.num_text.setText(num);

            try {
                // A parsed close of 0 skips all coloring, so the price keeps the color the reused
                // view already had.
                float curpri = Float.valueOf(close);

                if (curpri != 0) {
                    if (speed.getnPx() > Float.valueOf(close)) {
                        viewHolder.price_text.setTextColor(context.getResources().getColor(
                                R.color.color_FA3741_common_red));
                    } else if (speed.getnPx() < Float.valueOf(close)) {
                        viewHolder.price_text.setTextColor(context.getResources().getColor(
                                R.color.color_07B351_common_green));
                    } else {
                        viewHolder.price_text.setTextColor(context.getResources().getColor(
                                R.color.color_666666_second_important_text_1));
                    }
                    // This check runs after the comparison, so a zero price always ends in the
                    // secondary text color. For example, with close 10 and nPx 0, the comparison
                    // first sets green and this then resets it.
                    if (speed.getnPx() == 0) {
                        viewHolder.price_text.setTextColor(context.getResources().getColor(
                                R.color.color_666666_second_important_text_1));
                    }
                }
            } catch (Exception ex) {
            }
        }
        SupportMultiScreensHelper.scale(convertView);
        return convertView;
    }

    /**
     * Holds the child views, found once per inflated row and reused through the tag.
     */
    class ViewHolder {

        TextView name_text, price_text, num_text;

        LinearLayout bg_layout;


        public ViewHolder(View v) {
            name_text = (TextView) v.findViewById(R.id.name_text);
            price_text = (TextView) v.findViewById(R.id.price_text);
            num_text = (TextView) v.findViewById(R.id.num_text);
            bg_layout = (LinearLayout) v.findViewById(R.id.bg_layout);
        }

    }

}
