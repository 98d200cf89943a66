/*
 * Binds the in-bank stock reply with its own layout and view ids: today's date, a stock list, a
 * more link and suggested questions. Row clicks open the stock detail for the getList() entry at
 * the same index, passing its getnSID() as the code. The more link starts StockMoneyActivity with
 * type 1. Question tags take the first entry's trimmed name in place of the placeholder, and
 * tapping one asks that text through the hosting RobotActivity. Any exception ends the bind at
 * that step without a log entry.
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

public class SingleStockInBankBinder210 extends ItemViewBinder<RobotDataRoot> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_listview_single_stock_in_bank_210;
    }

    @Override
    public void bindViewHolder(final BoxViewHolder helper, final RobotDataRoot item, int position) {
        super.bindViewHolder(helper, item, position);

        try {

            Calendar mCal = Calendar.getInstance();
            // Calendar.MONTH is zero-based; on December 31 the label reads "12-31", with no zero
            // padding.
            int month = mCal.get(Calendar.MONTH) + 1;
            int day = mCal.get(Calendar.DAY_OF_MONTH);
            String currentdate = String.valueOf(month) + "-" + String.valueOf(day);
            helper.setText(R.id.item_time, currentdate);
            ListView listView = (ListView) helper.getView(R.id.listview);
            // Rows are built from getList() and clicks index that same list, so row 2 opens
            // getList().get(2).
            SingleStockInBankdapter zdfAdapter = new SingleStockInBankdapter(mContext, item.getResContent().getList());
            listView.setAdapter(zdfAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, StockDetailActivity.class);
                    intent.putExtra("code", String.valueOf(item.getResContent().getList().get(position).getnSID()));
                    mContext.startActivity(intent);
                }
            });


            helper.setOnClickListener(R.id.more_single_210, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This link passes extra "type" as 1, where the other in-bank binder passes 0
                    // to the same screen.
                    mContext.startActivity(new Intent(mContext, StockMoneyActivity.class).putExtra("type", 1));
                }
            });

            //flow
            if (item.getRecommend() == null || item.getRecommend().size() == 0) {
                // Hiding on an empty list and showing in the else branch keeps a reused row from
                // carrying over the previous item's visibility.
                helper.setVisible(R.id.you_may_ask_11, false);
                helper.setVisible(R.id.id_flowlayout_11, false);
            } else {
                helper.setVisible(R.id.you_may_ask_11, true);
                helper.setVisible(R.id.id_flowlayout_11, true);
                // The cast needs getRecommend() to return an ArrayList, since entries are replaced
                // in place.
                ArrayList<String> recommend = (ArrayList<String>) item.getRecommend();
                // Fill the stock name placeholder in the suggested questions
                for (int i = 0; i < recommend.size(); i++) {
                    String s = recommend.get(i);
                    if (s.startsWith("xxxxxx") && !item.getResContent().getList().isEmpty()) {
                        // The name comes from the first list entry; with an empty list the entry
                        // keeps its placeholder.
                        String replace = s.replace("xxxxxx", item.getResContent().getList().get(0).getSzSName().trim());
                        // Only entries beginning with the placeholder change; e.g. "xxxxxx trend"
                        // with a first entry name " Foo " becomes "Foo trend".
                        recommend.set(i, replace);
                    }
                }

                // The tag adapter and the click handler read this one snapshot, so a tapped
                // position matches the tag's text.
                final String[] mVals = recommend.toArray(new String[recommend.size()]);
                final TagFlowLayout mFlowLayout = (TagFlowLayout) helper.getView(R.id.id_flowlayout_11);
                final LayoutInflater mInflater = LayoutInflater.from(mContext);
                mFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // attachToRoot is false, so the inflated tag gets the flow layout's
                        // parameters but is not added here.
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                                mFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
                mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        ((RobotActivity) mContext).getanswer(mVals[position]);
                        // The tag text is passed to getanswer on the hosting RobotActivity, which
                        // mContext must be; true marks the tap handled.
                        return true;
                    }
                });
                SupportMultiScreensHelper.scale(mFlowLayout);

            }
        } catch (Exception e) {

        }
    }

}
