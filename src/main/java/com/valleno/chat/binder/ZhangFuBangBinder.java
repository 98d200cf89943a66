/*
 * Fills one chat row from a RobotDataRoot: today's month-day label, a ListView of entries from
 * item.getResContent().getList() through ZDFAdapter, a more button, and an optional strip of
 * suggested questions from item.getRecommend(). Tapping a list row starts StockDetailActivity with
 * that entry's nSID as the "code" extra. The more button starts ZDActivity with "sorttype" 1.
 * Tapping a suggestion passes its text to the hosting RobotActivity's getanswer. All binding runs
 * inside one try block, so the first exception is logged and the rest of that row's binding is
 * skipped.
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

public class ZhangFuBangBinder extends ItemViewBinder<RobotDataRoot> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_listview_zf;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, RobotDataRoot item, int position) {
        super.bindViewHolder(helper, item, position);

        Logging.e("asder", "2-3");

        try {


            //获得当前日期
            final Calendar c = Calendar.getInstance();

            final int mToaday = c.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH counts from 0, hence the +1; no zero padding is added, so 5 March
            // shows as "3-5".
            helper.setText(R.id.item_time, String.valueOf(c.get(Calendar.MONTH) + 1)+"-"+String.valueOf(mToaday));

            ListView listView = helper.getView(R.id.listview);
            ZDFAdapter zdfAdapter = new ZDFAdapter(mContext, item.getResContent().getList());
            listView.setAdapter(zdfAdapter);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, StockDetailActivity.class);
                    // position indexes the same list handed to ZDFAdapter, so the extra matches
                    // the tapped row while the adapter shows that list in order; the int nSID is
                    // sent as its decimal text, e.g. 600 becomes "600".
                    intent.putExtra("code", String.valueOf(item.getResContent().getList().get(position).getnSID()));
                    Logging.e("asder", "getnSID:" + item.getResContent().getList().get(position).getnSID());
                    mContext.startActivity(intent);
                }
            });

            helper.setOnClickListener(R.id.more_zf, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, ZDActivity.class).putExtra("sorttype",1));
                }
            });

            SupportMultiScreensHelper.scale(listView);
            // Both branches set the caption and tag strip visibility explicitly, so the result
            // does not depend on the state the views were in before this bind.
            if (item.getRecommend() != null && item.getRecommend().size() != 0) {
                helper.setVisible(R.id.you_may_ask_13, true);
                helper.setVisible(R.id.id_flowlayout_13, true);
                ArrayList<String> recommend = (ArrayList<String>) item.getRecommend();
                for (int j = 0; j < recommend.size(); j++) {
                    String s = recommend.get(j);
                    // An entry that begins with the "xxxxxx" placeholder has every occurrence
                    // replaced by the trimmed name of the first list entry, e.g. "xxxxxx news"
                    // with name " ABC " becomes "ABC news", and the result is written back into
                    // the list returned by getRecommend. If the entry list is empty, get(0)
                    // throws, and the catch ends binding after the tag views were already made
                    // visible.
                    if (s.startsWith("xxxxxx")) {
                        String replace = s.replace("xxxxxx", item.getResContent().getList().get(0).getSzSName().trim());
                        recommend.set(j, replace);
                    }
                }
                // The same array feeds both the adapter and the click listener, so a tag's
                // position maps straight to the text that is sent.
                final String[] mVals = recommend.toArray(new String[recommend.size()]);
                TagFlowLayout mFlowLayout = helper.getView(R.id.id_flowlayout_13);


                final LayoutInflater mInflater = LayoutInflater.from(mContext);

                mFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // attachToRoot is false so that the flow layout, not the inflater, adds
                        // the returned view, while mFlowLayout still supplies the layout params.
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv, mFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
                // The click handler casts mContext to RobotActivity, so this binder must be hosted
                // there. The handler runs on click, outside the bind try block. Returning true
                // marks the click as handled.
                mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        ((RobotActivity) mContext).getanswer(mVals[position]);
                        return true;
                    }
                });
                SupportMultiScreensHelper.scale(mFlowLayout);
            } else {
                helper.setVisible(R.id.you_may_ask_13, false);
                helper.setVisible(R.id.id_flowlayout_13, false);

            }


        } catch (Exception e) {
            Logging.e("asder", "bind error: " + e);
            return;
        }

    }
}
