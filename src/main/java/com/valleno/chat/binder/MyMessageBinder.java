/*
 * Binds a chat row for a message the user sent. The text comes from item.getAnswer(), and a touch
 * listener swaps the bubble background while it is pressed. The item's type decides whether a
 * resend control or a loading indicator shows. Tapping the resend control passes the same text to
 * RobotActivity.getanswer again.
 */
package com.valleno.chat.binder;

import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.coreui.textview.UIIMTextView;
import com.valleno.chat.R;
import com.valleno.chat.modal.RobotDataRoot;
import com.valleno.chat.ui.im.RobotActivity;

public class MyMessageBinder extends ItemViewBinder<RobotDataRoot> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_my_message;
    }

    @NonNull
    @Override
    public void bindViewHolder(BoxViewHolder helper, final RobotDataRoot item, int position) {
        super.bindViewHolder(helper, item, position);

        try {
            UIIMTextView messageView = helper.getView(R.id.item_my_message);
            messageView.setIMText(item.getAnswer());
            // Returning false leaves the touch unconsumed, so other handlers on the view still
            // receive it. ACTION_CANCEL also restores the background, so a gesture taken over by
            // scrolling does not leave the bubble in its pressed look.
            messageView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()==MotionEvent.ACTION_DOWN){
                        v.setBackground(mContext.getResources().getDrawable(R.drawable.item_background_zfb2));
                    }
                    if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL){
                        v.setBackground(mContext.getResources().getDrawable(R.drawable.item_background_zfb));
                    }
                    return false;
                }
            });
            View sendView = helper.getView(R.id.item_is_send);
            View loadingView = helper.getView(R.id.refresh_loading_indicator);
            // The cast to RobotActivity runs on the tap, outside the try.
            helper.setOnClickListener(R.id.item_is_send, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RobotActivity) mContext).getanswer(item.getAnswer());
                }
            });
            // Type 1 shows the resend control, type 2 hides both views, and type 0 shows only the
            // loading indicator. Any other value leaves both views as a recycled row last set
            // them.
            if (item.getType() == 1) {
                sendView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            } else if (item.getType() == 2) {
                Logging.e("asd","item.getType()==2");
                sendView.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
            } else if (item.getType() == 0) {
                sendView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
            }

        } catch (Exception ignore) {

        }

    }
}
