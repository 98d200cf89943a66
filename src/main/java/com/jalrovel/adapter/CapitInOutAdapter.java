/*
 * Binds a list of StockInfoCommen entries to list_capital_inout_stock_item rows, reusing each
 * row's TextViewColumn through the view tag. Each row shows the trimmed name, the code without its
 * first three characters, the liuRu amount on a background picked by the constructor's type, and
 * stockPrice. A field that fails to parse shows "--". This adapter has no click handling and no
 * way to replace the list.
 */
package com.jalrovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.jalrovel.hq.R;
import com.jalrovel.model.StockInfoCommen;
import com.jalrovel.util.UIHelper;

import java.util.List;

public class CapitInOutAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private List<StockInfoCommen> hqInfos;
    private Context context;

    /**
     * Any value other than 0 takes the second branch, so only 0 selects the red background.
     */
    private int type;//  0 :流入  1:流出

    public CapitInOutAdapter(Context context, List<StockInfoCommen> hqInfos, int type)
    {
        this.hqInfos = hqInfos;

        this.context = context;

        this.type = type;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
        return hqInfos.size();
    }

    @Override
    public Object getItem(int position)
    {
        return hqInfos.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextViewColumn viewHolder;
        // Inflates only without a recycled row; otherwise the cached holder is read back from the
        // tag.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.list_capital_inout_stock_item, null);
            viewHolder = new TextViewColumn(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (TextViewColumn) convertView.getTag();
        }
        StockInfoCommen hqInfo = hqInfos.get(position);

        // A null entry leaves the recycled row unchanged.
        if (hqInfo != null)
        {
            // stockName must be non-null and stockId at least three characters long; neither
            // failure is caught here.
            viewHolder.name.setText(hqInfo.stockName.trim());
            viewHolder.code.setText(hqInfo.stockId.substring(3));

            try
            {
                // If liuRu is null or not numeric, the parse throws before any background is set,
                // and the catch shows "--" on gray_conner.
                float amount = Float.parseFloat(hqInfo.liuRu);
                // Both branches format the amount the same way, so type changes only the
                // background; with type 1 and liuRu "3.5", the text is formatPricexf(3.5) on
                // green_conner.
                if (type == 0)
                {
                    viewHolder.amout.setBackgroundResource(R.drawable.red_conner);
                    viewHolder.amout.setText(UIHelper.formatPricexf(amount));
                }
                else
                {
                    viewHolder.amout.setBackgroundResource(R.drawable.green_conner);
                    viewHolder.amout.setText(UIHelper.formatPricexf(amount));
                }
            }
            catch (Exception e)
            {
                viewHolder.amout.setText("--");
                viewHolder.amout.setBackgroundResource(R.drawable.gray_conner);
            }
            try
            {
                float now = Float.valueOf(hqInfo.stockPrice);
                // A zero price is shown as "--" just like a value that fails to parse.
                if (now!= 0)
                {
                    viewHolder.price.setText(UIHelper.formatPrice(now));
                }
                else
                {
                    viewHolder.price.setText("--");
                }
            }
            catch (Exception e)
            {
                viewHolder.price.setText("--");
            }
        }
        // Runs on every returned row after binding.
        SupportMultiScreensHelper.scale(convertView);
        return convertView;
    }


    public class TextViewColumn
    {
        TextView name;

        TextView code;

        TextView price;

        TextView amout;

        public TextViewColumn(View convertView)
        {
            name = (TextView) convertView.findViewById(R.id.stock_name);
            code = (TextView) convertView.findViewById(R.id.stock_code);
            price = (TextView) convertView.findViewById(R.id.stock_price);
            amout = (TextView) convertView.findViewById(R.id.stock_amout);
        }
    }
}
