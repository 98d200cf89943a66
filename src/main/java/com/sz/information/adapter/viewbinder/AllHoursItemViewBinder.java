/*
 * Binds one row of the brief list: a date header shown only when the item asks for it, the time,
 * content and read count, up to two type tags, and a content text that opens and closes on tap.
 * The tap flips the spread flag stored on the item and then has the shared adapter rebind every
 * row, so whether a row is open lives in the model rather than in the reused view.
 */
package com.sz.information.adapter.viewbinder;

import android.view.View;

import com.eldevio.uibox.adapter.BoxAdapter;
import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.sz.information.R;
import com.sz.information.domain.BriefList;

public class AllHoursItemViewBinder extends ItemViewBinder<BriefList> {

    /**
     * Adapter that owns this list; the content click handler calls it to rebind all rows after an
     * item's spread flag changes.
     */
    private BoxAdapter mBoxAdapter;

    public AllHoursItemViewBinder(BoxAdapter boxAdapter) {
        this.mBoxAdapter = boxAdapter;
    }

    @Override
    public int getItemViewLayoutId() {
        //这里必须和你的Model对应
        return R.layout.item_list_allhours;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, final BriefList item, int position) {
        super.bindViewHolder(helper, item, position);
        // Both branches set visibility because a reused holder may still carry the previous row's
        // date state.
        if (item.isShowData()) {
            helper.setVisible(R.id.utv_data, true);
            helper.setText(R.id.utv_data, item.getBriefDate());
        } else {
            helper.setVisible(R.id.utv_data, false);
        }
        helper.setText(R.id.utv_time, item.getBriefTime())
                .setText(R.id.utv_content, item.getBriefContent())
                .setText(R.id.utv_read_num, item.getBriefReadNum());
        // Null or empty tag list hides both tags; exactly one shows only the first; two or more
        // show the first two and drop the rest, e.g. three titles show titles 0 and 1.
        if (item.getBriefTypeList() != null && item.getBriefTypeList().size() == 1) {
            helper.setVisible(R.id.utv_type1, true).setVisible(R.id.utv_type2, false)
                    .setText(R.id.utv_type1, item.getBriefTypeList().get(0).getBriefTypeTitle());
        } else if (item.getBriefTypeList() != null && item.getBriefTypeList().size() > 1) {
            helper.setVisible(R.id.utv_type1, true).setVisible(R.id.utv_type2, true)
                    .setText(R.id.utv_type1, item.getBriefTypeList().get(0).getBriefTypeTitle())
                    .setText(R.id.utv_type2, item.getBriefTypeList().get(1).getBriefTypeTitle());
        } else {
            helper.setVisible(R.id.utv_type1, false).setVisible(R.id.utv_type2, false);
        }
        final UITextView utvContent = (UITextView) helper.getView(R.id.utv_content);
        // 10000 lines leaves open text effectively uncapped, while closed text is cut to 3 lines;
        // the value is read from the item on every bind.
        if (item.isSpread()) {
            utvContent.setMaxLines(10000);
        } else {
            utvContent.setMaxLines(3);
        }
        utvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the model flag changes here; the rebind that follows runs bindViewHolder
                // again, which applies the matching line cap.
                if (item.isSpread()) {
                    item.setSpread(false);
                } else {
                    item.setSpread(true);
                }
                mBoxAdapter.notifyDataSetChanged();
            }
        });
    }

}
