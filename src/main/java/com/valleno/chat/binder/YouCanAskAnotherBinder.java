/*
 * Shows the item's suggested questions as a list through OtherQuestionAdapter; tapping a row sends
 * the question at that index of getRecommend() to the hosting RobotActivity via getanswer.
 */
package com.valleno.chat.binder;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.chat.R;
import com.valleno.chat.modal.RobotDataRoot;
import com.valleno.chat.ui.im.RobotActivity;

public class YouCanAskAnotherBinder extends ItemViewBinder<RobotDataRoot> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_listview_other;
    }

    @Override
    public void bindViewHolder(final BoxViewHolder helper, final RobotDataRoot item, int position) {
        super.bindViewHolder(helper, item, position);
        Logging.e("asder", "3-1");

        try {
            ListView listView = (ListView) helper.getView(R.id.listview);
            // The adapter and the click handler read the same getRecommend() list, so row n asks
            // entry n; the cast below needs mContext to be a RobotActivity.
            OtherQuestionAdapter zdfAdapter = new OtherQuestionAdapter(mContext, item.getRecommend());
            listView.setAdapter(zdfAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String content = item.getRecommend().get(position);
                    ((RobotActivity) mContext).getanswer(content);
                }
            });
        } catch (Exception e) {
            // A failed bind is logged with its full stack trace, not dropped silently.
            Logging.e("asder", "bindViewHolder failed: " + Log.getStackTraceString(e));
        }
    }
}
