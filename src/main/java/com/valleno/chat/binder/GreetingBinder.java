/*
 * Fills one chatbot greeting row that lists suggested questions in a ListView through
 * RemmendAdapter. Tapping an entry sends its text to RobotActivity.getanswer, and any exception
 * during binding is swallowed.
 */
package com.valleno.chat.binder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.chat.R;
import com.valleno.chat.modal.RobotDataRoot;
import com.valleno.chat.ui.im.RobotActivity;

public class GreetingBinder extends ItemViewBinder<RobotDataRoot> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_remmend;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, final RobotDataRoot item, int position) {
        super.bindViewHolder(helper, item, position);
        try {
            Logging.e("asder","3-2");
            final ListView listView = (ListView) helper.getView(R.id.listview);
            // With no suggestions, the list's adapter and click listener are cleared.
            if (item.getRecommend() != null) {
                // The adapter and the click handler both read item.getRecommend(), so a tapped
                // position indexes the text shown there.
                final RemmendAdapter zdfAdapter = new RemmendAdapter(mContext,item.getRecommend());
                listView.setAdapter(zdfAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The cast needs the row to be hosted in a RobotActivity. In any other
                        // context it throws inside the click handler, outside this method's catch.
                        String content = item.getRecommend().get(position);
                        ((RobotActivity) mContext).getanswer(content);
                    }
                });
            } else {
                // Clearing both stops a reused row from showing, or reacting to taps on, a
                // previous item's suggestions.
                listView.setAdapter(null);
                listView.setOnItemClickListener(null);
            }

        }catch (Exception E){

        }
    }
}
