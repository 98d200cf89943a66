/*
 * Binds a list of StockInfoCommen entries to list_item_bk_zs rows, reusing each inflated row
 * through a TextViewColumn holder kept in the view's tag. For each row, getView alternates the
 * background and shows the name and the code with its first three characters cut off. It works out
 * the change of stockPrice against closePrice, as a difference and as a percentage, colors both by
 * sign, and formats stockCje. Any value that fails to parse shows "--". Every cell forwards clicks
 * and long clicks with the row position to the listeners given through the setters, and rest swaps
 * in a new list and redraws.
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
import com.jalrovel.lintener.ItemLongClickListener;
import com.jalrovel.model.StockInfoCommen;
import com.jalrovel.util.UIHelper;
import com.jalrovel.views.BaseScrollView;

import java.util.List;

public class BanKZhiShuAdapter extends BaseAdapter
{

    private LayoutInflater inflater;

    private List<StockInfoCommen> hqInfos;

    /**
     * Used only to resolve the red, green and gray text colors while binding.
     */
    private BaseActivity context;

    private BaseFragment baseFragment;

    /**
     * Read when a click happens, not when the row is bound, so a listener set after rows are shown
     * still receives their clicks; while it is null, clicks do nothing.
     */
    ItemClickListener itemClickListener;

    ItemLongClickListener itemLongClickListener;

    /**
     * The list is kept by reference, so it must be non-null before the first getCount call.
     */
    public BanKZhiShuAdapter(BaseActivity context, List<StockInfoCommen> hqInfos)
    {
        this.hqInfos = hqInfos;

        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    public BanKZhiShuAdapter(BaseActivity context, List<StockInfoCommen> hqInfos, BaseFragment baseFragment)
    {
        this.hqInfos = hqInfos;

        this.context = context;

        inflater = LayoutInflater.from(context);

        this.baseFragment = baseFragment;
    }

    /**
     * Replaces the list reference and asks the attached view to re-query getCount and rebind every
     * visible row.
     */
    public void rest(List<StockInfoCommen> hqInfos)
    {
        this.hqInfos = hqInfos;
        this.notifyDataSetChanged();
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
        // The id is the position itself, so it does not follow an entry when rest reorders or
        // replaces the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        TextViewColumn viewHolder;

        // Inflates only when there is no recycled row; the holder's view lookups are done once and
        // then reached through the tag on reuse.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.list_item_bk_zs, null);

            viewHolder = new TextViewColumn(convertView);

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (TextViewColumn) convertView.getTag();
        }
        // Even positions get style1 and odd ones style2, so position 3 is drawn with style2. This
        // is set on every bind because a recycled row may come from a position of the other
        // parity.
        if (position % 2 == 0)
        {
            convertView.setBackgroundResource(R.drawable.chocie_select_style1);
        }
        else
        {
            convertView.setBackgroundResource(R.drawable.chocie_select_style2);
        }

        final StockInfoCommen hqInfo = hqInfos.get(position);

        // A null entry skips all binding, so a recycled row keeps the texts and listeners from the
        // position it last showed.
        if (hqInfo != null)
        {
            viewHolder.name.setText(hqInfo.stockName);
            // stockId must be at least three characters long, or substring throws, and nothing
            // here catches that. An id "abc123" is shown as "123".
            viewHolder.code.setText(hqInfo.stockId.substring(3));

            try
            {
                // A null or non-numeric closePrice or stockPrice throws here, and the catch below
                // shows "--" in both cells.
                float close = Float.valueOf(hqInfo.closePrice);
                float now = Float.valueOf(hqInfo.stockPrice);

                // A zero on either side means no usable price: this shows "--" and also keeps the
                // division below from running with a zero close.
                if (close != 0f && now != 0f)
                {
                    double zd = now - close;
                    // zd and zdf come from float values widened to double. With close 10 and now
                    // 11, zd is 1 and zdf is 10, which is formatted by decimalFormat2 with "%"
                    // appended.
                    double zdf = zd / close * 100;
                    viewHolder.price_text.setText(UIHelper.formatPrice(now));
                    viewHolder.zdf_text.setText(HQConstants.decimalFormat2.format(zdf) + "%");
                    // A rise is red, a fall green and an unchanged price gray. Both cells are
                    // colored every time because a recycled row may still carry the other color.
                    if (zd > 0)
                    {
                        viewHolder.price_text.setTextColor(context.getResources().getColor(R.color.stock_red_text_color));
                        viewHolder.zdf_text.setTextColor(context.getResources().getColor(R.color.stock_red_text_color));
                    }
                    else if (zd < 0)
                    {
                        viewHolder.price_text.setTextColor(context.getResources().getColor(R.color.stock_green_text_color));
                        viewHolder.zdf_text.setTextColor(context.getResources().getColor(R.color.stock_green_text_color));
                    }
                    else
                    {
                        viewHolder.price_text.setTextColor(context.getResources().getColor(R.color.stock_gary_text_color));
                        viewHolder.zdf_text.setTextColor(context.getResources().getColor(R.color.stock_gary_text_color));
                    }
                }
                else
                {
                    viewHolder.price_text.setTextColor(context.getResources().getColor(R.color.stock_gary_text_color));
                    viewHolder.price_text.setText("--");
                    viewHolder.zdf_text.setText("--");
                    viewHolder.zdf_text.setTextColor(context.getResources().getColor(R.color.stock_gary_text_color));
                }

            }
            catch (Exception e)
            {
                // Sets both color and text so that no value or color from a recycled row is left
                // behind.
                viewHolder.price_text.setTextColor(context.getResources().getColor(R.color.stock_gary_text_color));
                viewHolder.zdf_text.setTextColor(context.getResources().getColor(R.color.stock_gary_text_color));
                viewHolder.price_text.setText("--");
                viewHolder.zdf_text.setText("--");

            }
            try
            {
                // Parsed on its own, so a bad stockCje only blanks this cell and leaves the price
                // cells as they are.
                viewHolder.cjl_text.setText(UIHelper.formatdouble(Double.valueOf(hqInfo.stockCje)));
            }
            catch (Exception e)
            {
                viewHolder.cjl_text.setText("--");
            }

            // Listeners are reattached on every bind so that each captures the current final
            // position rather than the one the recycled view was first built for.
            viewHolder.name.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (itemClickListener != null)
                    {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            viewHolder.code.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (itemClickListener != null)
                    {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            viewHolder.price_text.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (itemClickListener != null)
                    {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            viewHolder.zdf_text.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (itemClickListener != null)
                    {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            viewHolder.cjl_text.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (itemClickListener != null)
                    {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            // Returning true consumes the long press, so the click listener on the same cell is
            // not also fired when the finger lifts.
            viewHolder.name.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    if (itemLongClickListener != null)
                    {
                        itemLongClickListener.onItemLongClick(position);
                    }
                    return true;
                }
            });
            viewHolder.code.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    if (itemLongClickListener != null)
                    {
                        itemLongClickListener.onItemLongClick(position);
                    }
                    return true;
                }
            });
            viewHolder.price_text.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    if (itemLongClickListener != null)
                    {
                        itemLongClickListener.onItemLongClick(position);
                    }
                    return true;
                }
            });
            viewHolder.zdf_text.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    if (itemLongClickListener != null)
                    {
                        itemLongClickListener.onItemLongClick(position);
                    }
                    return true;
                }
            });
            viewHolder.cjl_text.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    if (itemLongClickListener != null)
                    {
                        itemLongClickListener.onItemLongClick(position);
                    }
                    return true;
                }
            });

        }

        // Runs after binding on every returned row, whether newly inflated or recycled.
        SupportMultiScreensHelper.scale(convertView);
        return convertView;
    }

    /**
     * Holds the five cell views found once per inflated row so binding does no lookups.
     */
    public class TextViewColumn
    {
        BaseScrollView chScrollView;
        TextView name;

        TextView code;

        TextView price_text;

        TextView zdf_text;

        TextView cjl_text;

        private TextViewColumn(View convertView)
        {
            name = (TextView) convertView.findViewById(R.id.stock_name);
            code = (TextView) convertView.findViewById(R.id.stock_code);
            price_text = (TextView) convertView.findViewById(R.id.price_text);
            zdf_text = (TextView) convertView.findViewById(R.id.zdf_text);
            cjl_text = (TextView) convertView.findViewById(R.id.cjl_text);
        }
    }


    /**
     * Replaces any earlier listener, and rows already on screen use the new one on their next
     * click.
     */
    public void setItemClickListener(ItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }

    /**
     * As with the click listener, passing null turns long presses into consumed no-ops.
     */
    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener)
    {
        this.itemLongClickListener = itemLongClickListener;
    }
}
