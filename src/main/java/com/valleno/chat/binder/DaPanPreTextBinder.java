/*
 * Renders one robot-chat item as a text card of a single day's index quote taken from ResContent,
 * plus tappable follow-up questions. The index name is chosen from nSID alone. Date, open, close,
 * high, low, volume and value come from the same object, with prices divided by 10000. Questions
 * get that name in place of their placeholder, and tapping one passes its text to the hosting
 * RobotActivity. Any exception ends the bind silently in the empty catch.
 */
package com.valleno.chat.binder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.coreui.flowlayout.FlowLayout;
import com.valleno.baseplatform.coreui.flowlayout.TagAdapter;
import com.valleno.baseplatform.coreui.flowlayout.TagFlowLayout;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.chat.R;
import com.valleno.chat.modal.ResContent;
import com.valleno.chat.modal.RobotDataRoot;
import com.valleno.chat.ui.im.RobotActivity;
import com.jalrovel.util.UIHelper;

import java.util.ArrayList;

/**
 * 大盘前后一日
 */

public class DaPanPreTextBinder extends ItemViewBinder<RobotDataRoot> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dapan_pre_text;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, RobotDataRoot item, int position) {
        super.bindViewHolder(helper, item, position);
        Logging.e("asder", "2-1");
        try {
            // Stays false when ResContent is null, so placeholder questions then get 深证成指.
            boolean isat = false;
            ResContent snapInfo = item.getResContent();
            if (snapInfo != null) {
                // Only nSID 100000001 counts as 上证指数; every other id is labelled 深证成指.
                isat = String.valueOf(snapInfo.getnSID()).equals("100000001");
                String stockName = isat ? "上证指数" : "深证成指";
                helper.setText(R.id.item_name, stockName);
                // Drops the first three digits of nSID, so 100000001 shows as "(000001)".
                helper.setText(R.id.item_code, "(" + String.valueOf(snapInfo.getnSID()).substring(3) + ")");
                helper.setText(R.id.item_price, UIHelper.formatdouble((float) snapInfo.getnLastPx() / 10000));
                helper.setVisible(R.id.up_or_down, true);
                // Every branch applies the same #3c3c3c colour. The comparison with nPreCPx only
                // decides the arrow, which is hidden when the prices are equal.
                if (snapInfo.getnLastPx() > snapInfo.getnPreCPx()) {
                    helper.setTextColor(R.id.item_price, Color.parseColor("#3c3c3c"));
                } else if (snapInfo.getnLastPx() < snapInfo.getnPreCPx()) {
                    helper.setTextColor(R.id.item_price, Color.parseColor("#3c3c3c"));
                } else {
                    helper.setTextColor(R.id.item_price, Color.parseColor("#3c3c3c"));
                    helper.setVisible(R.id.up_or_down, false);
                }
                // Reads nTime as eight digits. The second insert counts the first dash, so
                // 12345678 becomes "1234-56-78". With fewer than six digits, insert throws.
                StringBuilder stringBuilder = new StringBuilder(String.valueOf(snapInfo.getnTime()));
                stringBuilder.insert(4, "-").insert(7, "-");
                helper.setText(R.id.item_time, stringBuilder);
                helper.setText(R.id.item_open, UIHelper.formatdouble((float) snapInfo.getnOpenPx() / 10000));
                // The close field shows nLastPx, the same value as the price field.
                helper.setText(R.id.item_close, UIHelper.formatdouble((float) snapInfo.getnLastPx() / 10000));
                helper.setText(R.id.item_high, UIHelper.formatdouble((float) snapInfo.getnHighPx() / 10000));
                helper.setText(R.id.item_low, UIHelper.formatdouble((float) snapInfo.getnLowPx() / 10000));
                // Volume and value are cast to float before the division, so a volume of 15000 is
                // formatted from 1.5.
                helper.setText(R.id.item_cjl, UIHelper.formatdouble((float) snapInfo.getLlVolume() / 10000));
                helper.setText(R.id.item_cje, UIHelper.formatdouble((float) snapInfo.getLlValue() / 10000));
            }
            if (item.getRecommend() != null && item.getRecommend().size() != 0) {
                helper.setVisible(R.id.you_may_ask_2, true);
                helper.setVisible(R.id.id_flowlayout_2, true);
                // The cast needs an ArrayList. Edits go into the item's own list, so substituted
                // questions stay changed for later binds.
                ArrayList<String> list = (ArrayList<String>) item.getRecommend();
                for (int i = 0; i < list.size(); i++) {
                    String get = list.get(i);
                    if (get.startsWith("xxxxxx")) {
                        // Substitution needs no lookup; it uses the name already chosen from nSID.
                        get = get.replace("xxxxxx", isat ? "上证指数" : "深证成指");
                        list.set(i, get);
                    }
                }
                final String[] mVals = list.toArray(new String[list.size()]);
                TagFlowLayout mFlowLayout = (TagFlowLayout) helper.getView(R.id.id_flowlayout_2);
                LayoutInflater mInflater = LayoutInflater.from(mContext);

                mFlowLayout.setAdapter(new TagAdapter<String>(mVals) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                                mFlowLayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
                mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    // The cast assumes mContext is a RobotActivity. It runs on tap, outside the
                    // bind's try.
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        ((RobotActivity) mContext).getanswer(mVals[position]);
                        return true;
                    }
                });
                SupportMultiScreensHelper.scale(mFlowLayout);
            } else {
                helper.setVisible(R.id.you_may_ask_2, false);
                helper.setVisible(R.id.id_flowlayout_2, false);
            }
        } catch (Exception e) {
        }
    }
}
