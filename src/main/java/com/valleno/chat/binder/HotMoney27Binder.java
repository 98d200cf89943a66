/*
 * Binds a chat row that lists money-flow figures per block, using HotMoney27Adapter for the rows.
 * bindViewHolder stamps today's date and fills the list from the item's response content. Row taps
 * open BankSingleActivity with the block ID, and the more button opens StockMoneyActivity.
 * Follow-up tags pass their text to RobotActivity.getanswer. Response content is read without a
 * null check, so a null there reaches the catch, which clears the list and hides the tags.
 */
package com.valleno.chat.binder;

import android.content.Intent;
import android.os.Bundle;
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
import com.jalrovel.activity.BankSingleActivity;
import com.jalrovel.activity.StockMoneyActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class HotMoney27Binder extends ItemViewBinder<RobotDataRoot> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_listview_hot_money;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, RobotDataRoot item, int position) {
        super.bindViewHolder(helper, item, position);
        // An exception anywhere below ends binding; it is logged and the list and tags are
        // cleared. Steps after the failing one are skipped.
        try {            Logging.e("asder","2-7");

            Calendar c = Calendar.getInstance();
            // Calendar.MONTH is zero-based: 7 March shows "3-7".
            helper.setText(R.id.item_time, String.valueOf(c.get(Calendar.MONTH) + 1)+"-" + String.valueOf(c.get(Calendar.DATE)));
            final ListView listView = helper.getView(R.id.listview);
            // If the response content is null, this line throws, and the adapter and click
            // listener below are never set.
            HotMoney27Adapter zdfAdapter = new HotMoney27Adapter(mContext, item.getResContent().getList());
            listView.setAdapter(zdfAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Bundle bundle = new Bundle();
                    // The tapped row's block ID is sent as a string under StockHotItem, with
                    // setdomain fixed at 200.
                    bundle.putString("StockHotItem", String.valueOf(item.getResContent().getList().get(i).getnBlockID()));
                    bundle.putInt("setdomain", 200);
                    mContext.startActivity(new Intent(mContext, BankSingleActivity.class).putExtras(bundle));
                }
            });
            helper.setOnClickListener(R.id.more, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 0 is fixed here; HotMoney28Binder opens the same screen with type 1.
                    mContext.startActivity(
                            new Intent(mContext, StockMoneyActivity.class).putExtra("type",0));

                }
            });
            if (item.getRecommend() == null || item.getRecommend().size()==0) {
                helper.setVisible(R.id.you_may_ask_7, false);
                helper.setVisible(R.id.id_flowlayout_7, false);
            } else {
                helper.setVisible(R.id.you_may_ask_7, true);
                helper.setVisible(R.id.id_flowlayout_7, true);
                ArrayList<String> recommend = (ArrayList<String>) item.getRecommend();
                // For each entry that starts with the placeholder, every occurrence is replaced by
                // the trimmed name of the first list entry. The result is written back into the
                // item's list, so a rebind of the same item finds nothing left to replace. An
                // empty list makes this lookup throw, which goes to the catch.
                for(int j=0;j<recommend.size();j++){
                    String  s = recommend.get(j);
                    if (s.startsWith("xxxxxx")){
                        String replace = s.replace("xxxxxx", item.getResContent().getList().get(0).getSzSName().trim());
                        recommend.set(j,replace);

                    }
                }
                // The adapter and the listener share this array, so a tag's position maps to the
                // string it displays.
                final String[] mVals = recommend.
                        toArray(new String[recommend.size()]);
                TagFlowLayout mFlowLayout = helper.getView(R.id.id_flowlayout_7);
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
                    // the cast throws here. Returning true consumes the tap.
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        ((RobotActivity) mContext).getanswer(mVals[position]);
                        return true;
                    }
                });
                SupportMultiScreensHelper.scale(mFlowLayout);
            }
        } catch (Exception e) {
            // The date and the more button, if set before the failure, stay bound.
            Logging.e("HotMoney27Binder", "bind failed: " + e);
            ListView failedList = helper.getView(R.id.listview);
            // Clearing the adapter and listener keeps a recycled row from showing or acting on a
            // previous item's data.
            failedList.setAdapter(null);
            failedList.setOnItemClickListener(null);
            helper.setVisible(R.id.you_may_ask_7, false);
            helper.setVisible(R.id.id_flowlayout_7, false);
        }
    }

}
