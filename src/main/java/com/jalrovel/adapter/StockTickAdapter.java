/*
 * Binds a list of MingXiData tick records to list rows that show a time, a price, a volume and a
 * buy or sell mark. setHeight and setClose store values that getView reads each time it binds a
 * row, so set them before the list is drawn or refreshed. Row views are reused through a
 * ViewHolder kept in each view's tag. Every bind resets the texts, the colors and the alternating
 * row background.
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
import com.jalrovel.model.local.MingXiData;
import com.jalrovel.util.UIHelper;

import java.util.List;

public class StockTickAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MingXiData> list;
    /**
     * Row height basis. getView sets the time cell's height to a tenth of it, so 600 gives 60.
     */
    private int height;
    /**
     * Reference price that each row's tick price is compared against to choose the price color.
     */
    private float close;
    private Context context;

    public void setHeight(int height) {
        this.height = height;
    }

    public void setClose(float close) {
        this.close = close;
    }

    public StockTickAdapter(Context context, List<MingXiData> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so it must not be null. Edits to it show only after the
        // list is told that its data changed.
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
        // A new row is inflated only when no view is offered for reuse. Otherwise its holder is
        // read back from the tag that is set here.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_stock_tick, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }
        // This is integer division, so a height of 455 gives a cell height of 45.
        viewHolder.time_text.setHeight(height / 10);

        MingXiData simTick = list.get(position);
        if (simTick != null) {
            StringBuilder sb = new StringBuilder(simTick.getTime());
            // The time string is padded and cut to HH:MM. "93005" has 5 characters, so it becomes
            // "093005", then "09:3005", then "09:30". "143005" goes straight to "14:3005" and then
            // "14:30".
            if (simTick.getTime().length() <= 5) {
                sb.insert(0, "0").insert(2, ":").setLength(5);
            } else {
                sb.insert(2, ":").setLength(5);
            }
            viewHolder.time_text.setText(sb);

            // This formatPrice text stays only when the volume is not above zero. Otherwise the
            // volume check below replaces it with formatIntVolumn.
            viewHolder.num_text.setText(UIHelper.formatPrice(simTick.getVolume()));
            // The bs flag picks the colors of both the volume and the mark: 0 gives a red "B", 1
            // gives a green "S", and any other value gives a gray "-".
            if (simTick.getBs() == 0) {
                viewHolder.num_text.setTextColor(context.getResources().getColor(
                        R.color.color_FA3741_common_red));

                viewHolder.bs_text.setText("B");
                viewHolder.bs_text.setTextColor(context.getResources().getColor(
                        R.color.color_FA3741_common_red));
            } else if (simTick.getBs() == 1) {
                viewHolder.num_text.setTextColor(context.getResources().getColor(
                        R.color.color_07B351_common_green));

                viewHolder.bs_text.setText("S");
                viewHolder.bs_text.setTextColor(context.getResources().getColor(
                        R.color.color_07B351_common_green));
            } else {
                viewHolder.num_text.setTextColor(context.getResources().getColor(
                        R.color.stock_gary_text_color));
                viewHolder.bs_text.setText("-");
                viewHolder.bs_text.setTextColor(context.getResources().getColor(
                        R.color.stock_gary_text_color));
            }
            // A zero price shows a dash, as a new row does.
            if (simTick.getPrice() != 0) {
                viewHolder.price_text.setText(UIHelper.formatPriceN(simTick.getPrice()));
            } else {
                viewHolder.price_text.setText("--");
            }
            if (simTick.getVolume() > 0) {
                viewHolder.num_text.setText(UIHelper.formatIntVolumn(simTick.getVolume()));
            }
            try {
                float curpri = close;
                float pri = simTick.getPrice();
                // A close of 0 means there is no reference, so the price color is not touched. A
                // price equal to close is shown in gray.
                if (curpri != 0) {
                    // Example with a close of 10.00: a tick at 10.05 is red, one at 9.98 is green,
                    // and one at 10.00 is gray.
                    if (pri > curpri) {
                        viewHolder.price_text.setTextColor(context.getResources().getColor(
                                R.color.color_FA3741_common_red));
                    } else if (pri < curpri) {
                        viewHolder.price_text.setTextColor(context.getResources().getColor(
                                R.color.color_07B351_common_green));
                    } else {
                        viewHolder.price_text.setTextColor(context.getResources().getColor(
                                R.color.stock_gary_text_color));
                    }
                }
            } catch (Exception ex) {
            }
        }

        // Even positions get mingxibackg1 and odd positions get wudang_position_color. Setting it
        // on every bind stops a reused row from keeping the shade of its old position.
        if (position % 2 == 0) {
            viewHolder.bg_layout
                    .setBackgroundColor(context.getResources().getColor(R.color.mingxibackg1));
        } else {
            viewHolder.bg_layout.setBackgroundColor(context.getResources().getColor(
                    R.color.wudang_position_color));
        }
        // Scaling runs on every bind, after all texts and colors are set.
        SupportMultiScreensHelper.scale(convertView);
        return convertView;
    }

    /**
     * Looks up the row's child views once, when the row is inflated. getView then reads them back
     * from the view's tag.
     */
    class ViewHolder {

        TextView time_text, price_text, num_text, bs_text;

        View line;

        LinearLayout bg_layout;


        public ViewHolder(View v) {
            time_text = (TextView) v.findViewById(R.id.time_text);
            price_text = (TextView) v.findViewById(R.id.price_text);
            num_text = (TextView) v.findViewById(R.id.num_text);
            bs_text = (TextView) v.findViewById(R.id.bs_text);
            bg_layout = (LinearLayout) v.findViewById(R.id.bg_layout);
        }

    }

}
