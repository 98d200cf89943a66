package com.valleno.chat.binder;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.chat.R;
import com.valleno.chat.modal.RobotDataRoot;

public class NormalBinder extends ItemViewBinder<RobotDataRoot> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_normal_message;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, RobotDataRoot item, int position) {
        super.bindViewHolder(helper, item, position);
        Logging.e("asder","3-0");
        try {
            // Null content throws and the catch leaves the view unchanged. Null text is skipped,
            // so a reused view keeps its earlier text.
            if (item.getResContent().getText() != null) {
                helper.setText(R.id.item_my_message, item.getResContent().getText());
            }
        } catch (Exception e) {

        }
    }
}
