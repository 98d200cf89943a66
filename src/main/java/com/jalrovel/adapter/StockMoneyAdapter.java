/*
 * A ListView adapter that binds StockInfoCommen rows into a recycled row layout. Each string field
 * becomes formatted text, or "--" when it does not parse. getView inflates a row once and
 * registers its horizontal scroller with a hosting BaseActivity. On every bind it resets the
 * scroll callback, the alternating background, the texts and colours, and a click listener on each
 * column. Column clicks report the row position through ItemClickListener, and rest() swaps the
 * backing list.
 */
package com.jalrovel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.jalrovel.activity.BaseActivity;
import com.jalrovel.constants.HQConstants;
import com.jalrovel.hq.R;
import com.jalrovel.lintener.ItemClickListener;
import com.jalrovel.model.StockInfoCommen;
import com.jalrovel.util.UIHelper;
import com.jalrovel.views.BaseScrollView;

import java.util.List;

/**
 * Adapter for the main-force fund flow ranking: like the rise/fall list, with the net inflow
 * (万) and the turnover columns. type 0 lists the inflows (shown red), 1 the outflows (green).
 * Each row's horizontal scroller is kept in step with the header through the hosting activity.
 */
public class StockMoneyAdapter extends BaseAdapter {
    /**
     * Read directly by getCount and getItem, so it must not be null. Edits to it show only after
     * notifyDataSetChanged.
     */
    private List<StockInfoCommen> hqInfos;
    private LayoutInflater inflater;
    private Activity context;
    /**
     * Decides only the inflow text colour: 0 gives red, and any other value gives green.
     */
    private int type;
    private ItemClickListener itemClickListener;

    /**
     * The Activity supplies the colour resources. Scroll syncing happens only when it is a
     * BaseActivity.
     */
    public StockMoneyAdapter(Activity context, List<StockInfoCommen> hqInfos, int type) {
        this.context = context;
        this.hqInfos = hqInfos;
        this.type = type;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the list and redraws.
     */
    public void rest(List<StockInfoCommen> hqInfos) {
        this.hqInfos = hqInfos;
        notifyDataSetChanged();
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_stock_money, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            // Registration happens when a row is inflated, not on every bind, so each scroller is
            // added to the activity once.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).addHViews(holder.scrollView);
            }
            // Scaling is applied only to a freshly inflated row. Recycled rows arrive already
            // scaled.
            SupportMultiScreensHelper.scale(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A new listener is set on every bind and replaces the old one. It forwards each scroll of
        // this row to the activity's onScrollChanged.
        holder.scrollView.setMoveListener(new BaseScrollView.MoveListener() {
            @Override
            public void doMove(int l, int t, int oldl, int oldt, BaseScrollView scrollView) {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).onScrollChanged(l, t, oldl, oldt, scrollView);
                }
            }
        });
        // Even positions get style1 and odd positions get style2. This is set on every bind
        // because a recycled view still carries the background of its previous row.
        convertView.setBackgroundResource(position % 2 == 0 ? R.drawable.chocie_select_style1 : R.drawable.chocie_select_style2);

        StockInfoCommen info = hqInfos.get(position);
        if (info != null) {
            holder.name.setText(info.stockName);
            // Ids longer than three characters lose their first three. Shorter ids are shown as
            // they are, and a null id shows empty text.
            holder.code.setText(info.stockId != null && info.stockId.length() > 3 ? info.stockId.substring(3) : info.stockId);
            int color = R.color.stock_gary_text_color;
            // A parse failure, including a null field because Double.valueOf throws on null, makes
            // all three texts "--". If zhangFu parsed but a later field fails, the red or green
            // colour already chosen stays, while zdf is overwritten with "--".
            try {
                double zdf = Double.valueOf(info.zhangFu);
                // For example, zhangFu "1.25" gives red, "-0.8" gives green, and "0" keeps grey.
                color = zdf > 0 ? R.color.stock_red_text_color : zdf < 0 ? R.color.stock_green_text_color : color;
                holder.zdf.setText(HQConstants.decimalFormat2.format(zdf) + "%");
                holder.price.setText(UIHelper.formatPrice(Double.valueOf(info.stockPrice)));
                holder.zd.setText(UIHelper.formatdouble(Double.valueOf(info.zhangE)));
            } catch (Exception e) {
                holder.zdf.setText("--");
                holder.price.setText("--");
                holder.zd.setText("--");
            }
            // The colours are applied outside the try block, so every bind replaces whatever
            // colour a recycled row carried.
            holder.price.setTextColor(context.getResources().getColor(color));
            holder.zdf.setTextColor(context.getResources().getColor(color));
            holder.zd.setTextColor(context.getResources().getColor(color));
            holder.close.setText(number(info.closePrice, false));
            holder.open.setText(number(info.openPrice, false));
            holder.max.setText(number(info.maxPrice, false));
            holder.min.setText(number(info.minPrice, false));
            // A null volume gives "--" directly, and volume() also gives "--" for text that does
            // not parse.
            holder.num.setText(info.stockCjl == null ? "--" : volume(info.stockCjl));
            holder.cje.setText(number(info.stockCje, true));
            holder.inflow.setText(number(info.liuRu, true));
            holder.inflow.setTextColor(context.getResources().getColor(type == 0 ? R.color.stock_red_text_color
                    : R.color.stock_green_text_color));
            // A null value shows "--". A non-null value that does not parse shows "--%", because
            // number's fallback is followed by the suffix.
            holder.turnover.setText(info.huanShou == null ? "--" : number(info.huanShou, false) + "%");
        }
        // A listener is put on each column view, and all are replaced on every bind, so the
        // captured position always matches the row currently shown.
        for (TextView column : holder.columns()) {
            column.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * A number with two decimals, amounts in 万; "--" when it does not parse.
     */
    private static String number(String text, boolean amount) {
        // When amount is true, the value goes through formatdoubleByWan and gets the 万 suffix;
        // otherwise it goes through formatdouble. Null or non-numeric text throws and is turned
        // into "--".
        try {
            double value = Double.valueOf(text);
            return amount ? UIHelper.formatdoubleByWan(value) + "万" : UIHelper.formatdouble(value);
        } catch (Exception e) {
            return "--";
        }
    }

    private static String volume(String text) {
        try {
            // Same fallback as number(): any exception from parsing or formatting yields "--".
            return UIHelper.formatMAVolumn(Double.valueOf(text));
        } catch (Exception e) {
            return "--";
        }
    }

    /**
     * Looks the row's views up once per inflation and is stored as the row's tag, so binding
     * avoids repeated findViewById calls.
     */
    class ViewHolder {
        TextView name, code, price, zdf, zd, close, open, max, min, num, cje, inflow, turnover;
        BaseScrollView scrollView;

        ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.stock_name);
            code = (TextView) view.findViewById(R.id.stock_code);
            price = (TextView) view.findViewById(R.id.price_text);
            zdf = (TextView) view.findViewById(R.id.zdf_text);
            zd = (TextView) view.findViewById(R.id.zd_text);
            close = (TextView) view.findViewById(R.id.close_text);
            open = (TextView) view.findViewById(R.id.open_text);
            max = (TextView) view.findViewById(R.id.max_text);
            min = (TextView) view.findViewById(R.id.min_text);
            num = (TextView) view.findViewById(R.id.num_text);
            cje = (TextView) view.findViewById(R.id.cjl_text);
            inflow = (TextView) view.findViewById(R.id.hsl_text);
            turnover = (TextView) view.findViewById(R.id.huanshou);
            scrollView = (BaseScrollView) view.findViewById(R.id.horizontalScrollView1);
        }

        TextView[] columns() {
            // Builds a fresh array of all thirteen text views in a fixed order on each call.
            // getView walks it to attach the click listeners.
            return new TextView[]{name, code, price, zdf, zd, close, open, max, min, num, cje, inflow, turnover};
        }
    }
}
