/*
 * Binds each magazine entry to one fixed layout. It shows the title, source and author separated
 * by three spaces, a shortened publish time, and a flag label chosen from the numeric tags code.
 * It also shows a category label whose background comes from the item's colour string, or a fixed
 * colour when that string is empty.
 */
package com.sz.information.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.MagazineBean;
import com.sz.information.R;

public class MagazineAdapter extends BaseRecyclerAdapter<MagazineBean> {
    @Override
    protected void convert(BaseViewHolder helper, MagazineBean item) {
        // substring(5) drops the first five characters of the formatted date; a string shorter
        // than five characters would throw StringIndexOutOfBoundsException.
        helper.setText(R.id.title_tv, item.getData().getTitle())
                .setText(R.id.source_tv, item.getData().getSource() + "   " + item.getData().getAuthor())
                .setText(R.id.time_tv, DateUtil.convertTimestampToDetailChinaDateString(item.getData().getPubdate()).substring(5));
        // Any code other than 1 or 2 hides the label, which also clears a label left over from a
        // recycled row.
        if (item.getData().getTags() == 1){ //1热门 2独家
            helper.setText(R.id.flag_tv,"热门").setVisible(R.id.flag_tv,true);
        }else if(item.getData().getTags() == 2){
            helper.setText(R.id.flag_tv,"独家").setVisible(R.id.flag_tv,true);
        }
        else{
            helper.setVisible(R.id.flag_tv,false);
        }

        // TextUtils.isEmpty covers both null and "" and sends them to the default colour. A
        // non-empty but malformed string makes Color.parseColor throw IllegalArgumentException.
        if(!TextUtils.isEmpty(item.getColor())) {
            helper.setBackgroundColor(R.id.type_tv, Color.parseColor(item.getColor())).setText(R.id.type_tv,item.getCategoryName());
        }else {
            helper.setBackgroundColor(R.id.type_tv, Color.parseColor("#558877")).setText(R.id.type_tv,item.getCategoryName());
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, MagazineBean item) {
        return R.layout.magazine_list_item;
    }
}
