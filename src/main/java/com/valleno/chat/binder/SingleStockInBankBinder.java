/*
 * Binds a reply that lists stocks, with today's date, a tappable stock list, a more link to
 * StockMoneyActivity and suggested follow-up questions. Each list row opens the stock detail for
 * the entry at the same index in getResContent().getList(). The more link starts
 * StockMoneyActivity with type 0. Question tags get their placeholder filled from the first list
 * entry, and a tap sends the tag text to the hosting RobotActivity.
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

public class SingleStockInBankBinder extends ItemViewBinder<RobotDataRoot> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_listview_single_stock_in_bank;
    }

    @Override
    public void bindViewHolder(final BoxViewHolder helper, final RobotDataRoot item, int position) {
        super.bindViewHolder(helper, item, position);
        try {
            Logging.e("asder", "2-9");

            Calendar mCal = Calendar.getInstance();
            // Calendar.MONTH counts from zero, hence the +1; the label is month-day without
            // padding, so March 5 shows "3-5".
            int month = mCal.get(Calendar.MONTH) + 1;
            int day = mCal.get(Calendar.DAY_OF_MONTH);
            String currentdate = String.valueOf(month) + "-" + String.valueOf(day);
            helper.setText(R.id.item_time, currentdate);

            ListView listView = (ListView) helper.getView(R.id.listview);
            // Rows come from getList(), and a row click reads the same list by position, so row n
            // opens entry n with its getnSID() as the code.
            SingleStockInBankdapter zdfAdapter = new SingleStockInBankdapter(mContext, item.getResContent().getList());

            listView.setAdapter(zdfAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, StockDetailActivity.class);
                    intent.putExtra("code", String.valueOf(item.getResContent().getList().get(position).getnSID()));
                    Logging.e("asder", "getnSID:" + item.getResContent().getList().get(position).getnSID());
                    mContext.startActivity(intent);
                }
            });


            helper.setOnClickListener(R.id.more_single_in_bank, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Logging.e("asdasd", "StockMoneyActivity");
                    // The more link passes extra "type" as 0 to StockMoneyActivity, where the 210
                    // binder passes 1 to the same screen.
                    mContext.startActivity(new Intent(mContext, StockMoneyActivity.class).putExtra("type", 0));
                }
            });

            //flow
            if (item.getRecommend() == null || item.getRecommend().size() == 0) {
                // No suggestions hides the heading and the tag row; the else branch must show them
                // again for a reused row.
                helper.setVisible(R.id.you_may_ask_10, false);
                helper.setVisible(R.id.id_flowlayout_10, false);
            } else {
                helper.setVisible(R.id.you_may_ask_10, true);
                helper.setVisible(R.id.id_flowlayout_10, true);
                // The list is cast to ArrayList and edited in place, so getRecommend() must return
                // one.
                ArrayList<String> recommend = (ArrayList<String>) item.getRecommend();
                // Fill the stock name placeholder in the suggested questions
                for (int i = 0; i < recommend.size(); i++) {
                    String s = recommend.get(i);
                    // Every placeholder in a matching entry becomes the first list entry's trimmed
                    // getSzSName(). With an empty list the entry keeps its placeholder.
                    if (s.startsWith("xxxxxx") && !item.getResContent().getList().isEmpty()) {
                        String replace = s.replace("xxxxxx", item.getResContent().getList().get(0).getSzSName().trim());
                        recommend.set(i, replace);
                    }
                }

                // Tags and the click handler both use this snapshot taken after the names are
                // filled, so a tapped position gives the text shown on that tag.
                final String[] mVals = recommend.toArray(new String[recommend.size()]);
                final TagFlowLayout mFlowLayout = (TagFlowLayout) helper.getView(R.id.id_flowlayout_10);
                final LayoutInflater mInflater = LayoutInflater.from(mContext);
                mFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Each tag is inflated from R.layout.tv with attachToRoot false, so it
                        // takes the flow layout's parameters and is returned unattached.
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
                        // Tapping sends the tag text to getanswer on the hosting RobotActivity, so
                        // mContext must be that activity; true marks the tap handled.
                        return true;
                    }
                });
                SupportMultiScreensHelper.scale(mFlowLayout);


            }
        } catch (Exception e) {

        }

    }

}
