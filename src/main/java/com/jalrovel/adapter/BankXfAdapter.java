/*
 * Binds a list of BanKuaiCommen entries to item_bankuai_xf120 rows, caching each row's
 * TextViewColumn in the view's tag. getView alternates row backgrounds, shows banKuaiName and
 * banKuaiId with its first two characters removed, then fills three value cells: banKuaiZhangFu as
 * a signed, colored percentage, totalE, and zjliuru with its color and its text set in separate
 * parsing steps. Any failure blanks only the cell concerned with "--". Clicks on any of the five
 * cells go with the row position to the one ItemClickListener, and rest swaps in a new list and
 * redraws.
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
import com.jalrovel.model.BanKuaiCommen;
import com.jalrovel.util.UIHelper;

import java.util.List;

/**
 * 板块适配器
 */
public class BankXfAdapter extends BaseAdapter
{

    private LayoutInflater inflater;

    private List<BanKuaiCommen> hqInfos;

    /**
     * Only used to look up text colors during binding.
     */
    private BaseActivity context;

    /**
     * Checked at click time, so rows already bound pick up a listener set later.
     */
    ItemClickListener itemClickListener;

    private BaseFragment fragment;

    public BankXfAdapter(BaseActivity context, List<BanKuaiCommen> hqInfos)
    {
        this.hqInfos = hqInfos;

        this.context = context;

        inflater = LayoutInflater.from(context);
    }


    public BankXfAdapter(BaseActivity context, List<BanKuaiCommen> hqInfos, BaseFragment fragment)
    {
        this.hqInfos = hqInfos;

        this.context = context;

        inflater = LayoutInflater.from(context);

        this.fragment = fragment;
    }

    /**
     * Swaps the list reference and triggers a full rebind of visible rows.
     */
    public void rest(List<BanKuaiCommen> hqInfos)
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
        // Position doubles as the id, so ids shift whenever rest changes the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {

        TextViewColumn viewHolder;

        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_bankuai_xf120, null);

            viewHolder = new TextViewColumn(convertView);

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (TextViewColumn) convertView.getTag();
        }
        // Even rows use style1 and odd rows style2, so row 4 gets style1; this is reset each bind
        // because recycled views come from arbitrary positions.
        if (position % 2 == 0)
        {
            convertView.setBackgroundResource(R.drawable.chocie_select_style1);
        }
        else
        {
            convertView.setBackgroundResource(R.drawable.chocie_select_style2);
        }

        final BanKuaiCommen hqInfo = hqInfos.get(position);

        // A null entry is not bound, so the recycled row keeps whatever it last showed.
        if (hqInfo != null)
        {
            viewHolder.name.setText(hqInfo.banKuaiName);

            // banKuaiId needs at least two characters or substring throws outside any catch;
            // "ab123" displays as "123".
            viewHolder.code.setText(hqInfo.banKuaiId.substring(2));

            //板块涨跌幅
            try
            {
                // banKuaiZhangFu is parsed three times, and a null or non-numeric value makes the
                // first parse throw before any color is chosen.
                viewHolder.zdf_text.setText(HQConstants.decimalFormat2.format(Float.parseFloat(hqInfo.banKuaiZhangFu)) + "%");

                // Positive values use zhang_red, negative die_green, and zero the gray color; an
                // input of "-1.5" shows as -1.5 formatted by decimalFormat2 plus "%", in
                // die_green.
                if (Float.parseFloat(hqInfo.banKuaiZhangFu) > 0)
                {
                    viewHolder.zdf_text.setTextColor(context.getResources().getColor(R.color.zhang_red));
                }
                else if (Float.parseFloat(hqInfo.banKuaiZhangFu) < 0)
                {
                    viewHolder.zdf_text.setTextColor(context.getResources().getColor(R.color.die_green));
                }
                else
                {
                    viewHolder.zdf_text.setTextColor(context.getResources().getColor(R.color.stock_gary_text_color));
                }


            }
            catch (Exception e)
            {
                viewHolder.zdf_text.setText("--");
                viewHolder.zdf_text.setTextColor(context.getResources().getColor(R.color.stock_gary_text_color));
            }
            //板块成交额
            try
            {
                // totalE goes straight to UIHelper.formatdouble, and any exception from it leaves
                // "--" in this cell.
                viewHolder.cje_text.setText(UIHelper.formatdouble(hqInfo.totalE));
            }
            catch (Exception e)
            {
                viewHolder.cje_text.setText("--");
            }
            //板块资金流入
            try
            {
                // Only the color is chosen here; the text is set in the next try, so a failing
                // parse ends with gray from this catch and "--" from the next. For example "-200"
                // gives the green color and the text formatdouble(-200.0).
                if (Double.valueOf(hqInfo.zjliuru) > 0)
                {
                    viewHolder.zjlr_text.setTextColor(context.getResources().getColor(R.color.stock_red_text_color));
                }
                else if (Double.valueOf(hqInfo.zjliuru) < 0)
                {
                    viewHolder.zjlr_text.setTextColor(context.getResources().getColor(R.color.stock_green_text_color));
                }
                else
                {
                    viewHolder.zjlr_text.setTextColor(context.getResources().getColor(R.color.stock_gary_text_color));
                }

            }
            catch (Exception e)
            {
                viewHolder.zjlr_text.setTextColor(context.getResources().getColor(R.color.stock_gary_text_color));
            }

            try
            {
                viewHolder.zjlr_text.setText(UIHelper.formatdouble(Double.valueOf(hqInfo.zjliuru)));
            }
            catch (Exception e)
            {
                viewHolder.zjlr_text.setText("--");
            }

            //板块资金流入结束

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
            viewHolder.zjlr_text.setOnClickListener(new View.OnClickListener()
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
            viewHolder.cje_text.setOnClickListener(new View.OnClickListener()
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

        }
        // Applied after binding to every returned row, recycled or new.
        SupportMultiScreensHelper.scale(convertView);
        return convertView;
    }

    /**
     * Caches the five cells of a row so that rebinding does no view lookups.
     */
    public class TextViewColumn
    {

        TextView name;

        TextView code;

        TextView zdf_text;

        TextView zjlr_text;

        TextView cje_text;

        public TextViewColumn(View convertView)
        {
            name = (TextView) convertView.findViewById(R.id.stock_name);
            code = (TextView) convertView.findViewById(R.id.stock_code);
            zdf_text = (TextView) convertView.findViewById(R.id.zdf_text);
            zjlr_text = (TextView) convertView.findViewById(R.id.zjlr_text);
            cje_text = (TextView) convertView.findViewById(R.id.cje_text);
        }
    }


    /**
     * Replaces any earlier listener, and null disables clicks without detaching the per-cell
     * listeners.
     */
    public void setItemClickListener(ItemClickListener itemClickListener)
    {
        this.itemClickListener = itemClickListener;
    }
}
