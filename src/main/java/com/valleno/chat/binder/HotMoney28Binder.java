/*
 * Binds a chat row that lists money-outflow figures, reusing HotMoney27Adapter for its rows.
 * bindViewHolder stamps today's date and fills the list only when response content exists. Row
 * taps open StockDetailActivity, and the more button opens StockMoneyActivity with type 1.
 * Follow-up tags are filled from the recommend list and pass their text to
 * RobotActivity.getanswer. The body sits in a try whose catch is empty, so a failure stops binding
 * with no log and no cleanup.
 */
package com.valleno.chat.binder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.coreui.flowlayout.FlowLayout;
import com.valleno.baseplatform.coreui.flowlayout.TagAdapter;
import com.valleno.baseplatform.coreui.flowlayout.TagFlowLayout;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.chat.R;
import com.valleno.chat.modal.RobotDataRoot;
import com.valleno.chat.ui.im.RobotActivity;
import com.jalrovel.activity.StockDetailActivity;
import com.jalrovel.activity.StockMoneyActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class HotMoney28Binder extends ItemViewBinder<RobotDataRoot> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_listview_hot_money_out;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, RobotDataRoot item, int position) {
        super.bindViewHolder(helper, item, position);
        try {
            Logging.e("asder", "2-8");
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence the + 1: 7 March shows "3-7".
            helper.setText(R.id.item_time, String.valueOf(c.get(Calendar.MONTH) + 1) + "-" + String.valueOf(c.get(Calendar.DATE)));
            final ListView listView = helper.getView(R.id.listview);
            // With null content, the adapter and row click handler are cleared, but the more button
            // and tags are still bound.
            if (item.getResContent() != null) {
                HotMoney27Adapter zdfAdapter = new HotMoney27Adapter(mContext, item.getResContent().getList());
                listView.setAdapter(zdfAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(mContext, StockDetailActivity.class);
                        // The extra named code carries the tapped entry's getnStockID as a string.
                        // The position indexes the item's list in the adapter's order.
                        intent.putExtra("code", String.valueOf(item.getResContent().getList().get(i).getnStockID()));
                        Logging.e("asder", "getnSID:" + item.getResContent().getList().get(i).getnStockID());
                        mContext.startActivity(intent);
                    }
                });

            } else {
                listView.setAdapter(null);
                listView.setOnItemClickListener(null);
            }
            helper.setOnClickListener(R.id.more, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 1 is fixed here; HotMoney27Binder opens this screen with type 0.
                    mContext.startActivity(
                            new Intent(mContext, StockMoneyActivity.class).putExtra("type", 1));

                }
            });
            if (item.getRecommend() == null || item.getRecommend().size() == 0) {
                helper.setVisible(R.id.you_may_ask_8, false);
                helper.setVisible(R.id.id_flowlayout_8, false);
            } else {
                // Visibility is set before the placeholder loop. If the loop throws, the tag area
                // stays visible with whatever adapter it held before.
                helper.setVisible(R.id.you_may_ask_8, true);
                helper.setVisible(R.id.id_flowlayout_8, true);
                ArrayList<String> recommend = (ArrayList<String>) item.getRecommend();
                // For each entry that starts with the placeholder, every occurrence is replaced by
                // the trimmed name of the first list entry, and the result is written back into
                // the item's list. Null content or an empty list makes this lookup throw, even
                // though the list branch above handles null.
                for (int j = 0; j < recommend.size(); j++) {
                    String s = recommend.get(j);
                    if (s.startsWith("xxxxxx")) {
                        String replace = s.replace("xxxxxx", item.getResContent().getList().get(0).getSzSName().trim());
                        recommend.set(j, replace);

                    }
                }
                // The tag adapter and the click listener share this array, so positions match the
                // displayed strings.
                final String[] mVals = recommend.
                        toArray(new String[recommend.size()]);
                TagFlowLayout mFlowLayout = helper.getView(R.id.id_flowlayout_8);
                final LayoutInflater mInflater = LayoutInflater.from(mContext);

                mFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv, mFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
                mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    // This runs on a tap, after binding and outside the try. If the context is not
                    // a RobotActivity, the cast throws. Returning true consumes the tap.
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        ((RobotActivity) mContext).getanswer(mVals[position]);
                        return true;
                    }
                });
                SupportMultiScreensHelper.scale(mFlowLayout);
            }
        } catch (Exception e) {
        }
    }

}
