/*
 * Binds sector rows that show a sector name and its change, plus an lz stock name and its change.
 * Each change string is parsed as a float, formatted with decimalFormat2 and given a "%" suffix.
 * Its text colour follows the sign: red for positive, green for negative, and the default text
 * colour for zero. A value that cannot be parsed shows "--". Row views are reused through a
 * ViewHolder stored in each view's tag.
 */
package com.jalrovel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.jalrovel.constants.HQConstants;
import com.jalrovel.hq.R;
import com.jalrovel.model.BanKuaiCommen;

import java.util.List;

public class HqBankAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BanKuaiCommen> hqInfos;
    /**
     * Used only to look up colour resources.
     */
    private Context context;

    public HqBankAdapter(Context context, List<BanKuaiCommen> hqInfos) {
        this.hqInfos = hqInfos;
        this.context=context;
        this.inflater = LayoutInflater.from(context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_bank_view, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BanKuaiCommen hqInfo = hqInfos.get(position);
        // A null entry skips binding, so a reused row keeps whatever it showed before.
        if (hqInfo != null) {
            // trim is outside the try, so a null banKuaiName throws instead of falling back to
            // "--".
            viewHolder.bank_name.setText(hqInfo.banKuaiName.trim());
            // The colour is reset first because a recycled view may still carry red or green from
            // its previous row; zero and unparseable values keep this reset colour.
            viewHolder.bank_zdf.setTextColor(context.getResources().getColor(R.color.color_3D3D3D_most_important_text));
            try {
                // For example, "-0.8" parses to a negative value, so the text below turns green. A
                // null string makes parseFloat throw NullPointerException and takes the catch
                // path, like a malformed one.
                viewHolder.bank_zdf.setText(HQConstants.decimalFormat2.format(Float.parseFloat(hqInfo.banKuaiZhangFu)) + "%");
                // A positive change is red and a negative one green. At exactly zero, or when the
                // value cannot be parsed, the layout's original colour is shown.
                if(Float.parseFloat(hqInfo.banKuaiZhangFu)>0){
                    viewHolder.bank_zdf.setTextColor(context.getResources().getColor(R.color.stock_red_text_color));
                }else if(Float.parseFloat(hqInfo.banKuaiZhangFu)<0){
                    viewHolder.bank_zdf.setTextColor(context.getResources().getColor(R.color.stock_green_text_color));
                }
            } catch (Exception e) {
                viewHolder.bank_zdf.setText("--");
            }
            // The lz name and change follow the same rules as the sector fields above, including
            // the null risk of trim outside the try.
            viewHolder.lz_name.setText(hqInfo.lzStockName.trim());
            viewHolder.lz_zdf.setTextColor(context.getResources().getColor(R.color.color_3D3D3D_most_important_text));
            try {
                viewHolder.lz_zdf.setText(HQConstants.decimalFormat2.format(Float.parseFloat(hqInfo.lzStockZhangfu)) + "%");
                if(Float.parseFloat(hqInfo.lzStockZhangfu)>0){
                    viewHolder.lz_zdf.setTextColor(context.getResources().getColor(R.color.stock_red_text_color));
                }else if(Float.parseFloat(hqInfo.lzStockZhangfu)<0){
                    viewHolder.lz_zdf.setTextColor(context.getResources().getColor(R.color.stock_green_text_color));
                }
            } catch (Exception e) {
                viewHolder.lz_zdf.setText("--");
            }
        }
        // Scaling runs on every bind, including for recycled views.
        SupportMultiScreensHelper.scale(convertView);
        return convertView;
    }
    class ViewHolder {
        TextView bank_name;
        TextView bank_zdf;
        TextView lz_name;
        TextView lz_zdf;
        public ViewHolder(View convertView) {
            bank_name = (TextView) convertView.findViewById(R.id.bank_name);
            bank_zdf = (TextView) convertView.findViewById(R.id.bank_zdf);
            lz_name = (TextView) convertView.findViewById(R.id.lz_name);
            lz_zdf = (TextView) convertView.findViewById(R.id.lz_zdf);

        }
    }
}
