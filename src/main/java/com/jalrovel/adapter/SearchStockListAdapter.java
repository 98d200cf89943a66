/*
 * Binds stock search results to list rows. Each row shows the name, the code without its first two
 * characters, and an add or delete icon depending on whether DaoUtils reports the code as already
 * stored. A click on the row body is passed to the item click listener with the row position, and
 * rows alternate between two backgrounds. Row views are reused through a ViewHolder stored in each
 * view's tag.
 */
package com.jalrovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.domain.dto.quation.SNList;
import com.jalrovel.hq.R;
import com.jalrovel.lintener.ItemClickListener;
import com.jalrovel.util.DaoUtils;

import java.util.List;

/**
 * 搜索股票Adapter  用于搜索展示
 */

public class SearchStockListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SNList> itemData;
    private Context context;

    public SearchStockListAdapter(Context context, List<SNList> itemDate) {
        this.inflater = LayoutInflater.from(context);
        this.itemData = itemDate;
        this.context = context;
    }

    @Override
    public int getCount() {
        return itemData.size();
    }

    @Override
    public Object getItem(int position) {
        return itemData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_search, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // getItem returns the raw list element, so this cast always matches the list type.
        SNList codeInfo = (SNList) getItem(position);
        if (codeInfo != null) {
            viewHolder.name.setText(codeInfo.getSzSCName().trim());
            // substring(2) drops the first two characters of the code; a code shorter than two
            // characters throws StringIndexOutOfBoundsException.
            viewHolder.code.setText(codeInfo.getSzSCode().substring(2));

            // The stored-stock lookup uses the trimmed full code and runs on every bind.
            if(DaoUtils.getInstance(Utils.getContext()).isHaveStcok(codeInfo.getSzSCode().trim())){
                viewHolder.add_btn.setBackground(context.getResources().getDrawable(R.drawable.stock_delet_icon));
            }else{
                viewHolder.add_btn.setBackground(context.getResources().getDrawable(R.drawable.stock_add_icon));
            }
        }
        // A fresh listener is set on every bind, so a recycled view reports the position it now
        // shows rather than its previous one.
        viewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // With no listener set, the click is ignored.
               if (null!=itemClickListener)
                    itemClickListener.onItemClick(position);
            }
        });
        // Even positions get style1 and odd positions style2, alternating row by row.
        if(position%2==0){
            convertView.setBackgroundResource(R.drawable.chocie_select_style1);
        }else{
            convertView.setBackgroundResource(R.drawable.chocie_select_style2);
        }
        SupportMultiScreensHelper.scale(convertView);
        return convertView;
    }

    ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    class ViewHolder {
        TextView name;
        TextView code;
        ImageView add_btn;
        LinearLayout linearLayout;

        public ViewHolder(View convertView) {
            name = (TextView) convertView.findViewById(R.id.search_name);
            code = (TextView) convertView.findViewById(R.id.search_code);
            add_btn = (ImageView) convertView.findViewById(R.id.add_btn);
            linearLayout = (LinearLayout) convertView.findViewById(R.id.layout);
        }
    }
}
