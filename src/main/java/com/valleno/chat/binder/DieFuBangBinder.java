/*
 * Fills one chatbot reply row that shows a list of stocks with tappable follow-up suggestions.
 * getItemViewLayoutId supplies the row layout, and bindViewHolder fills it. bindViewHolder stamps
 * the current month and day, fills the ListView from the reply's list through ZDFAdapter, and
 * wires the clicks: a list entry opens StockDetailActivity with that entry's nSID as "code", and
 * the "more" control opens ZDActivity with sort type 2. Suggestion texts are rewritten inside the
 * item's own list, shown in a TagFlowLayout, and a tapped tag is passed to
 * RobotActivity.getanswer.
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
import com.valleno.chat.modal.AList;
import com.valleno.chat.modal.RobotDataRoot;
import com.valleno.chat.ui.im.RobotActivity;
import com.jalrovel.activity.StockDetailActivity;
import com.jalrovel.activity.ZDActivity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Declares no fields, so all row state comes from the RobotDataRoot passed to each bind call.
 */
public class DieFuBangBinder extends ItemViewBinder<RobotDataRoot> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_listview_dfb;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, final RobotDataRoot item, int position) {
        super.bindViewHolder(helper, item, position);
        // Any exception thrown while binding is caught; the suggestion area is then hidden and the
        // rest of the row stays as far as binding got.
        try {
            Logging.e("asder", "2-4");
            Calendar c = Calendar.getInstance();
            // The date comes from the device clock, not from the reply. Calendar.MONTH counts from
            // zero, hence the +1: on March 5, MONTH is 2 and DATE is 5, giving "3-5".
            helper.setText(R.id.item_time, String.valueOf(c.get(c.MONTH) + 1) + "-" + String.valueOf(c.get(c.DATE)));
            final ListView listView = (ListView) helper.getView(R.id.listview);
            // A null getResContent() throws here, and the catch below hides only the suggestion
            // views.
            final ZDFAdapter zdfAdapter = new ZDFAdapter(mContext, item.getResContent().getList());
            listView.setAdapter(zdfAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, StockDetailActivity.class);
                    // The list is read again at click time, so the tapped position indexes the
                    // same list the adapter was built from, as long as that list is not replaced
                    // in between.
                    intent.putExtra("code", String.valueOf(item.getResContent().getList().get(position).getnSID()));
                    Logging.e("asder", "getnSID:" + item.getResContent().getList().get(position).getnSID());
                    mContext.startActivity(intent);
                }
            });
            helper.setOnClickListener(R.id.more_dfb, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sort type goes as an int extra, so the receiving side must read it as an
                    // int.
                    mContext.startActivity(new Intent(mContext, ZDActivity.class).putExtra("sorttype", 2));
                }
            });

            // A null list and an empty list both hide the suggestion label and its flow layout.
            if (item.getRecommend() != null && item.getRecommend().size() != 0) {
                helper.setVisible(R.id.you_may_ask_4, true);
                helper.setVisible(R.id.id_flowlayout_4, true);
                // The cast needs getRecommend() to return an ArrayList. Each replacement is stored
                // back into the item, so a later bind of the same item finds the text already
                // substituted.
                final ArrayList<String> recommend = (ArrayList<String>) item.getRecommend();
                // "xxxxxx" is a placeholder for the name of the first stock in the list
                for (int j = 0; j < recommend.size(); j++) {
                    String s = recommend.get(j);
                    // Only entries that start with the placeholder are touched, but replace swaps
                    // every occurrence inside them. For example, with a first stock named " ABC ",
                    // "xxxxxx trend" becomes "ABC trend".
                    if (s.startsWith("xxxxxx")) {
                        // get(0) needs a non-empty stock list. An empty one throws, and the catch
                        // hides the suggestions.
                        String replace = s.replace("xxxxxx", item.getResContent().getList().get(0).getSzSName().trim());
                        recommend.set(j, replace);
                    }
                }
                // The adapter and the click listener share this one array, so a tag's position
                // always maps to the text it displays.
                final String[] mVals = recommend.toArray(new String[recommend.size()]);
                final TagFlowLayout mFlowLayout = (TagFlowLayout) helper.getView(R.id.id_flowlayout_4);
                final LayoutInflater mInflater = LayoutInflater.from(mContext);
                TagAdapter adapter4 = new TagAdapter<String>(mVals) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Passing mFlowLayout as parent with attachToRoot false gives the tag its
                        // layout params and leaves adding the view to the flow layout.
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv, mFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                mFlowLayout.setAdapter(adapter4);
                mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        ((RobotActivity) mContext).getanswer(mVals[position]);
                        // Returning true reports the tap as handled after the tag's text has been
                        // handed to the hosting RobotActivity. The cast fails if the row is shown
                        // in any other context.
                        return true;
                    }
                });
                SupportMultiScreensHelper.scale(mFlowLayout);
            } else {
                helper.setVisible(R.id.you_may_ask_4, false);
                helper.setVisible(R.id.id_flowlayout_4, false);
            }
        }catch (Exception e){
            // Hiding this pair here keeps a half-built suggestion area from staying visible after
            // a failure.
            helper.setVisible(R.id.you_may_ask_4, false);
            helper.setVisible(R.id.id_flowlayout_4, false);
        }
    }

}
