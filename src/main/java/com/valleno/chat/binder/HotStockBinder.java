/*
 * Binds a chat row that lists hot stocks through HOTAdapter, with a link to a ranking screen and
 * optional follow-up tags. bindViewHolder stamps today's date, fills the list from the item's
 * response content and sends row taps to StockDetailActivity. The more button opens ZDActivity
 * with sort type 1. Tag taps pass their text to RobotActivity.getanswer. A failure at any step is
 * logged, and the catch clears the list and hides the tags.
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
import com.jalrovel.activity.ZDActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class HotStockBinder extends ItemViewBinder<RobotDataRoot> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_listview_hot_26;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, RobotDataRoot item, int position) {
        super.bindViewHolder(helper, item, position);
        // Any exception below ends binding; it is logged and the list and tags are cleared. The
        // remaining steps are skipped.
        try {            Logging.e("asder","2-6");

            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based: 7 March shows "3-7", with no padding.
            helper.setText(R.id.item_time, String.valueOf(c.get(Calendar.MONTH)+ 1)+"-" + String.valueOf(c.get(Calendar.DATE)));
            final ListView listView = helper.getView(R.id.listview);
            // The response content is not null-checked, so a null throws here and goes to the
            // catch before any adapter is set.
            HOTAdapter zdfAdapter = new HOTAdapter(mContext, item.getResContent().getList());
            listView.setAdapter(zdfAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(mContext, StockDetailActivity.class);
                    // The tapped position indexes the item's list, and getnSID is sent as a string
                    // under code.
                    intent.putExtra("code", String.valueOf(item.getResContent().getList().get(i).getnSID()));
                    Logging.e("asder","getnSID:"+item.getResContent().getList().get(i).getnSID());
                    mContext.startActivity(intent);
                }
            });
            helper.setOnClickListener(R.id.more_26, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This uses the same screen and sort type as HotMenStockBinder's more button.
                    mContext.startActivity(
                            new Intent(mContext,ZDActivity.class).putExtra("sorttype",1));

                }
            });
            if (item.getRecommend() == null || item.getRecommend().size() == 0) {
                helper.setVisible(R.id.you_may_ask_9, false);
                helper.setVisible(R.id.id_flowlayout_9, false);
            } else {   ArrayList<String> recommend = (ArrayList<String>) item.getRecommend();
                helper.setVisible(R.id.you_may_ask_9, true);
                helper.setVisible(R.id.id_flowlayout_9, true);
                // For each entry that starts with the placeholder, every occurrence is replaced by
                // the trimmed name of the first list entry. The change is written back into the
                // item's list, so rebinding the same item leaves it as is. An empty list throws
                // here, and the catch hides the tags.
                for(int j=0;j<recommend.size();j++){
                    String  s = recommend.get(j);
                    if (s.startsWith("xxxxxx")){
                        String replace = s.replace("xxxxxx", item.getResContent().getList().get(0).getSzSName().trim());
                        recommend.set(j,replace);

                    }
                }
                // The adapter and the listener share one array, so a tag's position selects the
                // string it shows.
                final String[] mVals = recommend.
                        toArray(new String[recommend.size()]);
                TagFlowLayout mFlowLayout = helper.getView(R.id.id_flowlayout_9);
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
                    // This runs on a tap, outside the try. If the context is not a RobotActivity,
                    // the cast throws. Returning true consumes the tap.
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        ((RobotActivity) mContext).getanswer(mVals[position]);
                        return true;
                    }
                });
                SupportMultiScreensHelper.scale(mFlowLayout);
            }
        } catch (Exception e) {
            // Only the list and tags are reset. The date and the more button, if already set, stay
            // bound.
            Logging.e("HotStockBinder", "bind failed: " + e);
            ListView failedList = helper.getView(R.id.listview);
            failedList.setAdapter(null);
            failedList.setOnItemClickListener(null);
            helper.setVisible(R.id.you_may_ask_9, false);
            helper.setVisible(R.id.id_flowlayout_9, false);
        }
    }

}
