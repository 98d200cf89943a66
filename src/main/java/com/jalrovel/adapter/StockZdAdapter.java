/*
 * Binds a list of StockInfoCommen quotes to rows that have a fixed name and code part plus a
 * horizontally scrolling BaseScrollView. The scrolling part holds the price, change percent,
 * previous close, change, open, high, low, volume, amount and turnover cells. Each newly inflated
 * row's scroll view is handed to the host fragment and activity through addHViews, and each of its
 * moves is forwarded to their onScrollChanged. Values are converted with Float.valueOf or
 * Double.valueOf inside try blocks, so a value that fails to convert shows "--" instead of
 * breaking the row. Each text cell that getView fills reports clicks and long clicks, with the row
 * position, to the listeners set through setItemClickListener and setItemLongClickListener.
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

public class StockZdAdapter extends BaseAdapter {
    private List<StockInfoCommen> hqInfos;
    private LayoutInflater inflater;
    /**
     * Host activity. It supplies the inflater and every color lookup, and it receives each row's
     * scroll view and scroll moves.
     */
    private BaseActivity  context;
    /**
     * Optional host fragment. It stays null with the two-argument constructor. When set, it gets
     * the scroll views and moves alongside the activity.
     */
    private BaseFragment baseFragment;
    /**
     * Replaces the held list and calls notifyDataSetChanged so the list redraws from it. The new
     * list must not be null, since getCount calls size() on it.
     */
    public void rest(List<StockInfoCommen> hqInfos) {
        this.hqInfos = hqInfos;

        this.notifyDataSetChanged();
    }

    /**
     * With no fragment, only the activity is sent the row scroll views and scroll moves.
     */
    public StockZdAdapter(BaseActivity context, List<StockInfoCommen> sockObjs) {


        this.hqInfos = sockObjs;
        this.context = context;

        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Works like the two-argument constructor, but the fragment is also registered for each row's
     * scroll view and moves.
     */
    public StockZdAdapter(BaseActivity context, List<StockInfoCommen> sockObjs,BaseFragment baseFragment) {


        this.hqInfos = sockObjs;
        this.context = context;

        this.inflater = LayoutInflater.from(context);
        this.baseFragment=baseFragment;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so direct edits to it show only after rest or
        // notifyDataSetChanged.
        return hqInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return hqInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so a row's id changes when rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        TextViewColumn viewHolder = null;

        // Registration runs only when a row is inflated, so each scroll view is added to the hosts
        // once and not again when a reused row is rebound.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_zd2,null);
            viewHolder = new TextViewColumn(convertView);
            if(baseFragment!=null){
                baseFragment.addHViews(viewHolder.chScrollView);
            }
            if(context!=null){
                context.addHViews(viewHolder.chScrollView);
            }

            convertView.setTag(viewHolder);
        } else {

            viewHolder = (TextViewColumn) convertView.getTag();

        }
        // Each bind replaces the previous move listener. Each scroll move reaches the fragment
        // first and then the activity, when both are present.
        viewHolder.chScrollView.setMoveListener(new BaseScrollView.MoveListener() {

            @Override
            public void doMove(int l, int t, int oldl, int oldt,
                               com.jalrovel.views.BaseScrollView scrollView) {

                if(baseFragment!=null){
                    baseFragment.onScrollChanged(l,t,oldl,oldt,scrollView);
                }
                if(context!=null){
                    context.onScrollChanged(l,t,oldl,oldt,scrollView);
                }


            }
        });
        // The row drawable is set on every bind, so a reused row takes the style of its new
        // position: even rows get chocie_select_style1 and odd rows get chocie_select_style2.
        if (position % 2 == 0) {
            convertView.setBackgroundResource(R.drawable.chocie_select_style1);
        } else {
            convertView.setBackgroundResource(R.drawable.chocie_select_style2);
        }

        StockInfoCommen hqInfo = hqInfos.get(position);
        if (hqInfo != null) {

            viewHolder.name.setText(hqInfo.stockName);
            // The code cell drops the first three characters of stockId, so a nine-character id
            // shows its last six. An id shorter than three characters throws here, outside any
            // try.
            viewHolder.code.setText(hqInfo.stockId.substring(3));


            // Any conversion failure of the close or last price lands in the catch below, which
            // dashes the price, change, change percent and close cells together.
            try {
                float curpri = Float.valueOf(hqInfo.closePrice);
                float pri = Float.valueOf(hqInfo.stockPrice);

                // Both values must be non-zero for a change to be shown. Example: a close of 10.00
                // and a price of 10.50 give zd 0.5 and zdf 0.5 / 10.00 * 100 = 5.0, which
                // decimalFormat2 formats before "%" is appended.
                if (curpri != 0 && pri != 0) {
                    double zd = pri - curpri;
                    double zdf = zd / curpri * 100;


                    viewHolder.price_text.setText(UIHelper.formatPrice(pri));

                    // The percent text comes from decimalFormat2, while the change goes through
                    // formatdouble and the price through formatPrice.
                    String str = HQConstants.decimalFormat2.format(zdf) + "%";
                    viewHolder.zdf_text.setText(str);


                    String zd_str = UIHelper.formatdouble(zd);
                    viewHolder.zd_text.setText(zd_str);


                        // The sign of zd sets a red, green or gray text color on the price and
                        // change cells, and the matching corner background on the percent cell.
                        // The percent cell's text color is not set on this path.
                        if (zd > 0) {
                            viewHolder.price_text.setTextColor(context.getResources().getColor(
                                    R.color.stock_red_text_color));
                            viewHolder.zd_text.setTextColor(context.getResources().getColor(
                                    R.color.stock_red_text_color));
                            viewHolder.zdf_text.setBackgroundResource(R.drawable.red_conner);



                        } else if (zd < 0) {
                            viewHolder.price_text.setTextColor(context.getResources().getColor(
                                    R.color.stock_green_text_color));
                            viewHolder.zd_text.setTextColor(
                                    context.getResources().getColor( R.color.stock_green_text_color));
                            viewHolder.zdf_text.setBackgroundResource(R.drawable.green_conner);

                        } else {
                            viewHolder.price_text.setTextColor(context.getResources().getColor(
                                    R.color.stock_gary_text_color));
                            viewHolder.zd_text.setTextColor(context.getResources().getColor(
                                    R.color.stock_gary_text_color));
                            viewHolder.zdf_text.setBackgroundResource(R.drawable.gray_conner);

                        }

                } else {

                    // When either price is 0, the three change-related cells show gray dashes. The
                    // close cell is still filled below if the close is non-zero.
                    viewHolder.price_text.setTextColor(context.getResources().getColor(
                            R.color.stock_gary_text_color));

                    viewHolder.zd_text.setTextColor(context.getResources().getColor(
                            R.color.stock_gary_text_color));
                    viewHolder.zdf_text.setBackgroundResource(R.drawable.gray_conner);

                    viewHolder.price_text.setText("--");
                    viewHolder.zdf_text.setText("--");
                    viewHolder.zd_text.setText("--");

                }
                // The close cell depends only on curpri, so a quote with no last price still shows
                // its previous close.
                if (curpri != 0) {
                    viewHolder.close_text.setText(UIHelper.formatPrice(curpri));
                } else {
                    viewHolder.close_text.setText("--");
                }
            } catch (Exception ex) {

                // Unlike the zero-price branch, this path also sets the percent cell's text color
                // to gray and dashes the close cell.
                viewHolder.price_text.setTextColor(context.getResources().getColor(
                        R.color.stock_gary_text_color));
                viewHolder.zdf_text.setTextColor(context.getResources().getColor(
                        R.color.stock_gary_text_color));
                viewHolder.zd_text.setTextColor(context.getResources().getColor(
                        R.color.stock_gary_text_color));

                viewHolder.price_text.setText("--");
                viewHolder.zdf_text.setText("--");
                viewHolder.zd_text.setText("--");
                viewHolder.close_text.setText("--");
                viewHolder.zdf_text.setBackgroundResource(R.drawable.gray_conner);

            }

            // 开盘价

            try {
                // Open, high and low follow one rule: 0 or a value that fails to convert shows
                // "--", and anything else goes through formatdouble. Each has its own try, so one
                // bad field does not blank the others.
                double open = Double.valueOf(hqInfo.openPrice);
                if (open != 0) {
                    viewHolder.open_text.setText(UIHelper.formatdouble(open));
                } else {
                    viewHolder.open_text.setText("--");
                }
            } catch (Exception ex) {
                viewHolder.open_text.setText("--");

            }
            // 最高价

            try {
                double max = Double.valueOf(hqInfo.maxPrice);
                if (max != 0) {
                    viewHolder.max_text.setText(UIHelper.formatdouble(max));
                } else {
                    viewHolder.max_text.setText("--");
                }
            } catch (Exception ex) {
                viewHolder.max_text.setText("--");

            }
            // 最低价

            try {
                double min = Double.valueOf(hqInfo.minPrice);
                if (min != 0) {
                    viewHolder.min_text.setText(UIHelper.formatdouble(min));
                } else {
                    viewHolder.min_text.setText("--");
                }
            } catch (Exception ex) {
                viewHolder.min_text.setText("--");

            }


            // 手数

            try {
                // Volume has no zero check: 0 is formatted by formatMAVolumn, and only a failed
                // conversion shows "--". Amount and turnover below follow the same rule.
                viewHolder.num_text.setText(UIHelper.formatMAVolumn(Double
                        .valueOf(hqInfo.stockCjl)));

            } catch (Exception ex) {
                viewHolder.num_text.setText("--");

            }

            // 金额
            try {

                // The amount is shown through formatdouble with no unit or suffix added.
                viewHolder.cjl_text.setText(UIHelper.formatdouble(Double
                        .valueOf(hqInfo.stockCje)));

            } catch (Exception ex) {
                viewHolder.cjl_text.setText("--");

            }
            // 换手率
            try {

                // Turnover is formatted with formatdouble and gets a "%" suffix.
                viewHolder.hsl_text.setText(UIHelper.formatdouble(Double
                        .valueOf(hqInfo.huanShou))+ "%");

            } catch (Exception ex) {

                viewHolder.hsl_text.setText("--");

            }
            /////增加点击事件

            viewHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each bind installs fresh listeners that capture this row's position. The
                    // field is read when the tap happens, so a listener set later still receives
                    // taps, and with none set the tap is ignored. Every text cell in the row gets
                    // the same handler, so a tap on any of them reports the same row position.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            viewHolder.code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

            viewHolder.price_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            viewHolder.zdf_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            viewHolder.close_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            viewHolder.zd_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

            viewHolder.open_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

            viewHolder.max_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });


            viewHolder.min_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            viewHolder.num_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

            viewHolder.cjl_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

            viewHolder.hsl_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

            /**
             * 增加长按监听
             */

            viewHolder.name.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true marks the long press as handled, so the click listener on the
                    // same cell does not also fire. This holds even when no long-click listener is
                    // set.
                    if(itemLongClickListener!=null){
                        itemLongClickListener.onItemLongClick(position);
                    }
                    return true;
                }
            });

            viewHolder.code.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(itemLongClickListener!=null){
                        itemLongClickListener.onItemLongClick(position);
                    }

                    return true;
                }
            });

            viewHolder.price_text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(itemLongClickListener!=null){
                        itemLongClickListener.onItemLongClick(position);
                    }
                    return true;
                }
            });
            viewHolder.zdf_text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(itemLongClickListener!=null){
                        itemLongClickListener.onItemLongClick(position);
                    }
                    return true;
                }
            });
            viewHolder.close_text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(itemLongClickListener!=null){
                        itemLongClickListener.onItemLongClick(position);
                    }

                    return true;
                }
            });
            viewHolder.zd_text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(itemLongClickListener!=null){
                        itemLongClickListener.onItemLongClick(position);
                    }
               return true;
                }
            });

            viewHolder.open_text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(itemLongClickListener!=null){
                        itemLongClickListener.onItemLongClick(position);
                    }

                    return true;
                }
            });

            viewHolder.max_text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(itemLongClickListener!=null){
                        itemLongClickListener.onItemLongClick(position);
                    }

                    return true;
                }
            });


            viewHolder.min_text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(itemLongClickListener!=null){
                        itemLongClickListener.onItemLongClick(position);
                    }
                    return true;
                }
            });
            viewHolder.num_text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(itemLongClickListener!=null){
                        itemLongClickListener.onItemLongClick(position);
                    }
                    return true;
                }
            });

            viewHolder.cjl_text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(itemLongClickListener!=null){
                        itemLongClickListener.onItemLongClick(position);
                    }
                    return true;
                }
            });

            viewHolder.hsl_text.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(itemLongClickListener!=null){
                        itemLongClickListener.onItemLongClick(position);
                    }
                    return true;
                }
            });





        }


        // Scaling runs on every bind, after the texts, colors and listeners are set.
        SupportMultiScreensHelper.scale(convertView);
        return convertView;
    }



    /**
     * Holds the row's child views, looked up once when the row is inflated and then read back from
     * the view's tag.
     */
    public class TextViewColumn {
        TextView
                name,//名称
                code,//代码
                price_text,//成交价
                zdf_text,//涨跌幅
                close_text,//昨收
                zd_text , // 涨跌
                open_text, // 今开
                max_text, // 最高
                min_text, // 最低
                num_text, // 成交量
                cjl_text, // 成交额
                huanshou,// 换手
                hsl_text ;//换手率



        /**
         * The scrolling part of the row. It is shared with the hosts through addHViews and watched
         * through its MoveListener.
         */
        BaseScrollView chScrollView;

        public TextViewColumn(View view) {
            name = (TextView) view.findViewById(R.id.stock_name);
            code = (TextView) view.findViewById(R.id.stock_code);
            price_text = (TextView) view.findViewById(R.id.price_text);
            zdf_text = (TextView) view.findViewById(R.id.zdf_text);
            close_text = (TextView) view.findViewById(R.id.close_text);
            zd_text = (TextView) view.findViewById(R.id.zd_text);
            open_text = (TextView) view.findViewById(R.id.open_text);
            max_text = (TextView) view.findViewById(R.id.max_text);
            min_text = (TextView) view.findViewById(R.id.min_text);
            num_text = (TextView) view.findViewById(R.id.num_text);
            cjl_text = (TextView) view.findViewById(R.id.cjl_text);
            hsl_text = (TextView) view.findViewById(R.id.hsl_text);





            chScrollView  = (BaseScrollView) view.findViewById(R.id.horizontalScrollView1);
        }
    }

    /**
     * 增加点击事件
     */
    ItemClickListener itemClickListener;



    /**
     * Can be set at any time. The click listeners read this field when a tap happens, not when the
     * row is bound.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 条目长按事件
     */
    ItemLongClickListener itemLongClickListener;

    /**
     * Follows the same timing as the click listener: this field is read when a long press happens.
     */
    public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
        this.itemLongClickListener = itemLongClickListener;
    }


}
