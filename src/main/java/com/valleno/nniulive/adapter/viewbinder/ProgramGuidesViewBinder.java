package com.valleno.nniulive.adapter.viewbinder;

import android.widget.LinearLayout;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.domain.dto.live.live2.ProgramGuideEntity;
import com.valleno.nniulive.R;

/**
 * Binds one entry of a program guide list, drawn with connector lines between entries.
 */
public class ProgramGuidesViewBinder extends ItemViewBinder<ProgramGuideEntity> {
    @Override
    public void bindViewHolder(BoxViewHolder helper, ProgramGuideEntity item, int position) {
        super.bindViewHolder(helper, item, position);
        // The first entry hides the lines above it. Every later entry turns them back on.
        if(position==0){
            helper.setInVisible(R.id.program_guides_left_top_line).setInVisible(R.id.program_guides_top_line2);
        }else{
            helper.setVisible(R.id.program_guides_left_top_line,true).setVisible(R.id.program_guides_top_line2,true);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // All margins are 43 px at the sides. The first entry also gets a 43 px top margin. The
        // entry whose next item has a different type gets a 43 px bottom margin and hides its
        // lower line.
        if(position==0){
            params.setMargins(43,43,43,0);
        }
        if(isSameTypeWithNextValue()){
            helper.setVisible(R.id.program_guides_left_bottom_line,true);
            params.setMargins(43,params.topMargin,43,0);
        }else{
            helper.setInVisible(R.id.program_guides_left_bottom_line);
            params.setMargins(43,params.topMargin,43,43);
        }
        helper.getView(R.id.program_guides_view).setLayoutParams(params);

        // Hour and minute are padded to two digits, so 9 and 5 show as "09:05".
        helper.setText(R.id.program_guides_time, String.format("%02d:%02d", item.getHour(), item.getMinute()))
                .setText(R.id.program_guides_name,item.getText());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_program_guides;
    }
}
