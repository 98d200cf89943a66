/*
 * Binds a reference article row: title, description and creation time, with layout margins and a
 * bottom divider chosen by the typeKey given at construction. The VIP page key gives a flush row
 * whose divider appears only between consecutive items of the same type; any other key, including
 * null from the no-argument constructor, gives inset margins and no divider.
 */
package com.valleno.nniulive.adapter.viewbinder;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.domain.dto.live.live2.LiveReferenceEntity;
import com.valleno.nniulive.R;

public class LiveReferenceViewBinder extends ItemViewBinder<LiveReferenceEntity> {
    private String typeKey;

    public LiveReferenceViewBinder() {
    }

    public LiveReferenceViewBinder(String typeKey) {
        this.typeKey = typeKey;
    }

    /**
     * Reassigned on every bind, so it only points at the most recently bound row.
     */
    LinearLayout referenceLayout;
    @Override
    public void bindViewHolder(BoxViewHolder helper, LiveReferenceEntity item, int position) {
        super.bindViewHolder(helper, item, position);

         referenceLayout = (LinearLayout) helper.getView(R.id.live_reference);
        // A new LayoutParams is built on each bind, so margins from an earlier bind do not carry
        // over to a recycled view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if("live_vip_page_key".equals(typeKey)){//vip定制

                params.setMargins(0, 0, 0, 0);

            if(isSameTypeWithNextValue()){//下一条为相同类型时显示底部分割线
                helper. setVisible(R.id.live_reference_bottom_line,true);
            }else{
                helper. setVisible(R.id.live_reference_bottom_line,false);
            }
        }else {
            // setMargins takes pixels, so this is a 28 px inset on the left, top and right.
            params.setMargins(28, 28, 28, 0);//直播间四周留边距
            helper. setVisible(R.id.live_reference_bottom_line,false);

        }
        referenceLayout.setLayoutParams(params);


        // create_time is treated as seconds and multiplied by 1000L into milliseconds before
        // formatting; the long literal keeps the product from overflowing in int arithmetic.
        helper .setText(R.id.live_reference_name, item.getTitle())
               .setText(R.id.live_reference_intro,item.getDescription())
        .setText(R.id.reference_create_time, TimeUtils.getFormatDateString(item.getCreate_time()*1000L, "yyyy.MM.dd HH:mm"));
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_live_reference;
    }
}
