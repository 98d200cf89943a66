/*
 * Binds STList rows into the recycled list_item_optional layout: the name, the shortened code, and
 * the last price with its change. When both prices are non-zero, it compares them to choose the
 * text colour and the badge background. Rows are inflated and scaled once and then reused through
 * a ViewHolder. Each bind resets the background, the texts, the colours and a row click listener
 * that reports the position through ItemClickListener.
 */
package com.jalrovel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.jalrovel.activity.BaseActivity;
import com.jalrovel.constants.HQConstants;
import com.jalrovel.fragment.BaseFragment;
import com.jalrovel.hq.R;
import com.jalrovel.lintener.ItemClickListener;
import com.jalrovel.model.sz.STList;
import com.jalrovel.util.UIHelper;

import java.util.List;

/**
 * Adapter for the watch-list: name and code, last price and its change against the previous close
 * in percent, coloured red for a rise, green for a fall and grey when flat or without a price.
 * Prices arrive scaled by 10000.
 */
public class StockOptionAdapter extends BaseAdapter {
    private List<STList> hqInfos;
    private LayoutInflater inflater;
    private BaseActivity context;
    private BaseFragment baseFragment;
    private ItemClickListener itemClickListener;

    /**
     * The list is kept as given and must not be null, since getCount reads its size.
     */
    public StockOptionAdapter(BaseActivity context, List<STList> hqInfos, BaseFragment baseFragment) {
        this.hqInfos = hqInfos;
        this.context = context;
        this.baseFragment = baseFragment;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_optional, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            SupportMultiScreensHelper.scale(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Set on every bind so a recycled view does not keep the background of its previous
        // position.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.chocie_select_style1);
        } else {
            convertView.setBackgroundResource(R.drawable.chocie_select_style2);
        }
        STList hqInfo = hqInfos.get(position);
        if (hqInfo != null) {
            viewHolder.name.setText(hqInfo.getSzSName());
            // The id carries the market in its first three digits: 100600000 is SH600000.
            String sid = String.valueOf(hqInfo.getnSID());
            viewHolder.code.setText(sid.length() > 3 ? sid.substring(3) : sid);
            // The change is worked out from the last price and the previous close, the two prices
            // the watch-list keeps for each row.
            if (hqInfo.getnLastPx() != 0 && hqInfo.getnPreClosePx() != 0) {
                // The zero check keeps preClose from being zero in the division. For example, raw
                // 105000 and 100000 become 10.5 and 10.0, so zdf = (10.5 - 10.0) / 10.0 * 100 = 5
                // and the row turns red.
                float last = hqInfo.getnLastPx() / 10000f;
                float preClose = hqInfo.getnPreClosePx() / 10000f;
                double zdf = (last - preClose) / preClose * 100;
                viewHolder.price.setText(UIHelper.formatPrice(last));
                viewHolder.zdf.setText(HQConstants.decimalFormat2.format(zdf) + "%");
                int color;
                int background;
                // The comparison uses the scaled floats, so equal raw values fall through to the
                // grey case.
                if (last > preClose) {
                    color = R.color.stock_red_text_color;
                    background = R.drawable.red_conner;
                } else if (last < preClose) {
                    color = R.color.stock_green_text_color;
                    background = R.drawable.green_conner;
                } else {
                    color = R.color.stock_gary_text_color;
                    background = R.drawable.gray_conner;
                }
                // Only the price text takes the colour. zdf shows the direction through its badge
                // background, and its text colour comes from the layout.
                viewHolder.price.setTextColor(context.getResources().getColor(color));
                viewHolder.zdf.setBackgroundResource(background);
            } else {
                // A zero in either price counts as missing, so both texts become "--" and the
                // colours are reset to grey for recycled rows.
                viewHolder.price.setText("--");
                viewHolder.zdf.setText("--");
                viewHolder.price.setTextColor(context.getResources().getColor(R.color.stock_gary_text_color));
                viewHolder.zdf.setBackgroundResource(R.drawable.gray_conner);
            }
        }
        // The listener covers the whole row and is replaced on every bind, so the captured
        // position is current. With no ItemClickListener set, clicks do nothing.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the four text views, looked up once per inflated row and kept as that row's tag.
     */
    class ViewHolder {
        TextView name;
        TextView code;
        TextView price;
        TextView zdf;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.stock_name);
            code = (TextView) view.findViewById(R.id.stock_code);
            price = (TextView) view.findViewById(R.id.price_text);
            zdf = (TextView) view.findViewById(R.id.zdf_text);
        }
    }
}
