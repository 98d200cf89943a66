/*
 * Binds a stock recommendation reply in the chat list. The row has a date label, a list of
 * recommended stocks, a more link and a row of suggested follow-up questions, all read from one
 * RobotDataRoot. Each click listener captures that item, so a tap acts on the item the row held at
 * its last bind. Any exception inside the try block ends the bind at that step without a report.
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
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.flowlayout.FlowLayout;
import com.valleno.baseplatform.coreui.flowlayout.TagAdapter;
import com.valleno.baseplatform.coreui.flowlayout.TagFlowLayout;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.chat.R;
import com.valleno.chat.modal.RobotDataRoot;
import com.valleno.chat.ui.im.RobotActivity;
import com.jalrovel.activity.StockDetailActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class RecommendBinder extends ItemViewBinder<RobotDataRoot> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_listview_recommend;
    }

    @Override
    public void bindViewHolder(final BoxViewHolder helper, final RobotDataRoot item, int position) {
        super.bindViewHolder(helper, item, position);

        try {
            Logging.e("asder", "1--");
            Calendar mCal = Calendar.getInstance();

            // The date label shows getLastDate() from the reply content unchanged, not the device
            // clock.
            helper.setText(R.id.item_time, item.getResContent().getLastDate());
            ListView listView = (ListView) helper.getView(R.id.listview);
            // The adapter gets the whole reply content, while the click handler indexes
            // getStocks() by row position, so row n opens the stock at index n of that list.
            RecommendAdapter zdfAdapter = new RecommendAdapter(mContext, item.getResContent());
            listView.setAdapter(zdfAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, StockDetailActivity.class);
                    intent.putExtra("code", String.valueOf(item.getResContent().getStocks().get(position).getCode()));
                    Logging.e("asder", "getnSID:" + item.getResContent().getStocks().get(position).getCode());
                    mContext.startActivity(intent);
                }
            });


            helper.setOnClickListener(R.id.more_recommend, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reply's _id is wrapped in a RouterParamEntity and serialized by
                    // ParseJackson into the parameter string passed to the router with the fixed
                    // jump address.
                    RouterParamEntity routerParamEntity = new RouterParamEntity();
                    routerParamEntity.setData(item.getResContent().get_id());
                    Logging.e("asdasder", "get_id:" + item.getResContent().get_id());
                    URLRouter.from(mContext).jump("ihayner://strategygoldstockdetail:10042", ParseJackson.parseObjectToLightString(routerParamEntity));
                }
            });

            //flow
            if (item.getRecommend() == null || item.getRecommend().size() == 0) {
                // With no suggestions both the heading and the tag row are hidden; the else branch
                // shows them again, which a reused row needs.
                helper.setVisible(R.id.you_may_ask_re, false);
                helper.setVisible(R.id.id_flowlayout_re, false);
            } else {
                helper.setVisible(R.id.you_may_ask_re, true);
                helper.setVisible(R.id.id_flowlayout_re, true);

                // The cast requires getRecommend() to return an ArrayList, because its entries are
                // rewritten in place below.
                ArrayList<String> recommend = (ArrayList<String>) item.getRecommend();

                // Fill the stock name placeholder in the suggested questions
                for (int i = 0; i < recommend.size(); i++) {
                    String s = recommend.get(i);
                    if (s.startsWith("xxxxxx")) {
                        // Only entries that start with the placeholder change, and replace swaps
                        // every occurrence in them; e.g. "xxxxxx trend" with a first stock named "
                        // Foo " becomes "Foo trend".
                        String replace = s.replace("xxxxxx", item.getResContent().getStocks().get(0).getName().trim());
                        recommend.set(i, replace);
                    }
                }

                // The tags and the click handler share this snapshot taken after the names are
                // filled, so a tapped position reads the text shown on that tag.
                final String[] mVals = recommend.toArray(new String[recommend.size()]);
                final TagFlowLayout mFlowLayout = (TagFlowLayout) helper.getView(R.id.id_flowlayout_re);
                final LayoutInflater mInflater = LayoutInflater.from(mContext);
                mFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Each tag is inflated from R.layout.tv with attachToRoot false, so it
                        // takes the flow layout's layout parameters but comes back unattached.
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
                        // The tag text goes to getanswer on the hosting RobotActivity, so mContext
                        // must be that activity; returning true reports the tap as handled.
                        return true;
                    }
                });
                SupportMultiScreensHelper.scale(mFlowLayout);


            }
        } catch (Exception e) {

        }


    }
}
