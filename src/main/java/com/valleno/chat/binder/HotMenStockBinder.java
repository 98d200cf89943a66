/*
 * Binds a chat row that shows today's date, a list of stocks, a link to a ranking screen and
 * optional follow-up question tags. bindViewHolder gives the response list to HOTMenAdapter and
 * sends row taps to StockDetailActivity. It then fills a TagFlowLayout from the item's recommend
 * list, after putting the first stock's name in place of a placeholder. Tag taps pass their text
 * to RobotActivity.getanswer, so the binder works only inside that activity. The whole body runs
 * in a try with an empty catch, so a failure leaves the row partly bound.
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

public class HotMenStockBinder extends ItemViewBinder<RobotDataRoot> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_listview_hot_25;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, RobotDataRoot item, int position) {
        super.bindViewHolder(helper, item, position);
        try {
            Logging.e("asder","2-5");
            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based, hence the + 1. On 7 March this shows "3-7", with no
            // zero padding.
            helper.setText(R.id.item_time, String.valueOf(c.get(Calendar.MONTH) + 1)+"-" + String.valueOf(c.get(Calendar.DATE)));
            final ListView listView = helper.getView(R.id.listview);
            // Without response content, the list's adapter and click handler are cleared.
            if (item.getResContent() != null) {
                HOTMenAdapter zdfAdapter = new HOTMenAdapter(mContext, item.getResContent().getList());
                listView.setAdapter(zdfAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        Intent intent = new Intent(mContext, StockDetailActivity.class);
                        // The tapped position indexes the item's list directly, which assumes the
                        // adapter keeps that order. The ID goes out as a string extra named code.
                        intent.putExtra("code", String.valueOf(item.getResContent().getList().get(i).getnSID()));
                        Logging.e("asder","getnSID:"+item.getResContent().getList().get(i).getnSID());
                        mContext.startActivity(intent);
                    }
                });

            } else {
                listView.setAdapter(null);
                listView.setOnItemClickListener(null);
            }
            helper.setOnClickListener(R.id.more_25, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sort type 1 is fixed here, whatever the item holds.
                    mContext.startActivity(
                            new Intent(mContext,ZDActivity.class).putExtra("sorttype",1));

                }
            });
            if (item.getRecommend() == null || item.getRecommend().size()==0) {
                helper.setVisible(R.id.you_may_ask_6, false);
                helper.setVisible(R.id.id_flowlayout_6, false);
            } else {   ArrayList<String> recommend = (ArrayList<String>) item.getRecommend();
                helper.setVisible(R.id.you_may_ask_6, true);
                helper.setVisible(R.id.id_flowlayout_6, true);
                // For each entry that starts with the placeholder, every occurrence of the
                // placeholder is replaced by the trimmed name of the first list entry. The result
                // is written back into the item's own list, so a later rebind of the same item
                // finds the name already in place. With null content or an empty list, this lookup
                // throws. The empty catch then ends binding after the tags were already made
                // visible.
                for(int j=0;j<recommend.size();j++){
                    String  s = recommend.get(j);
                    if (s.startsWith("xxxxxx")){
                        String replace = s.replace("xxxxxx", item.getResContent().getList().get(0).getSzSName().trim());
                        recommend.set(j,replace);

                    }
                }
                // The tag adapter and the click listener share this array, so a tag's position
                // maps to the same string it displays.
                final String[] mVals = recommend.
                        toArray(new String[recommend.size()]);
                TagFlowLayout mFlowLayout = helper.getView(R.id.id_flowlayout_6);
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
                    // This runs on a tap, after bindViewHolder has returned and outside its try.
                    // If the context is not a RobotActivity, the cast throws here. Returning true
                    // marks the tap as handled.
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
