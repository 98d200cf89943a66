/*
 * Shows a plain text reply in a chat list row by writing the reply content's text into the row's
 * single text view, or an empty string when that text is missing.
 */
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
         // An exception while reading the content ends the bind silently and leaves the view as it
         // was.
         try {
             // Null content or null text clears the view, so a reused view shows no earlier text.
             if (item.getResContent() != null && item.getResContent().getText() != null) {
                 helper.setText(R.id.item_my_message_type4, item.getResContent().getText());
             } else {
                 helper.setText(R.id.item_my_message_type4, "");
             }
         } catch (Exception e) {

         }
    }
}
