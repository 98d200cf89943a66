package com.valleno.chat.binder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.chat.R;
import com.valleno.chat.modal.RobotDataRoot;

public class NormalType4Binder extends ItemViewBinder<RobotDataRoot> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_normal_type4_message;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, RobotDataRoot item, int position) {

        super.bindViewHolder(helper, item, position);

        Logging.e("asder", "3-0");
         try {
             // Null text is skipped, and a null getResContent() throws into the empty catch;
             // either way the text view keeps whatever it showed before.
             if (item.getResContent().getText() != null) {
                 helper.setText(R.id.item_my_message_type4, item.getResContent().getText());
             }
         } catch (Exception e) {

         }
    }
}
