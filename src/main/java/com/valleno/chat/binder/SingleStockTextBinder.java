/*
 * Binds a single-stock quote reply. Its name, code, price, change and several trading figures are
 * read from the reply's SnapInfo and colored by comparing the last price with the previous close.
 * The display name and the placeholder fill for the question tags both come from the
 * AStockDaoUtils record for the item's stock code. The more link opens the stock detail, and
 * tapping a tag sends its text to the hosting RobotActivity. Any exception ends the bind at that
 * step without a report.
 */
package com.valleno.chat.binder;

import android.content.Intent;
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
import com.valleno.chat.modal.RobotDataRoot;
import com.valleno.chat.modal.SnapInfo;
import com.valleno.chat.ui.im.RobotActivity;
import com.valleno.domain.dto.quation.SNList;
import com.jalrovel.activity.StockDetailActivity;
import com.jalrovel.util.AStockDaoUtils;
import com.jalrovel.util.UIHelper;

import java.util.ArrayList;

public class SingleStockTextBinder extends ItemViewBinder<RobotDataRoot> {


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_single_stock_text;
    }

    @Override
    public void bindViewHolder(final BoxViewHolder helper, final RobotDataRoot item, int position) {
        super.bindViewHolder(helper, item, position);

        try {
            Logging.e("asder", "2-17");
            SnapInfo snapInfo = item.getResContent().getSnapInfo();
            String stockCode = item.getStockCode();
            // The display name comes from the local stock lookup. A code with no record shows an
            // empty name, and its suggested questions keep their placeholder.
            final SNList sNListByCode = AStockDaoUtils.NewIntance().getSNListByCode(stockCode);

            helper.setText(R.id.item_name, sNListByCode != null ? sNListByCode.getSzSCName() : "");
            // The code label drops the first three characters of getnSID() as text, so an id of
            // 12345678 shows "(45678)".
            helper.setText(R.id.item_code, "(" + String.valueOf(snapInfo.getnSID()).substring(3) + ")");

            // The last price is divided by 10000 before formatting, so 123400 becomes 12.34; the
            // change ratio is shown raw with a percent sign.
            helper.setText(R.id.item_price, UIHelper.formatdouble(snapInfo.getnLastPx() / 10000f));
            helper.setText(R.id.item_zd, UIHelper.formatdouble(snapInfo.getnPxChg()));
            helper.setText(R.id.item_zdf, snapInfo.getnPxChgRatio() + "%");
            Logging.e("asdasd", "snapInfo.getnPxChg():" + snapInfo.getnPxChg());
            Logging.e("asdasd", "snapInfo.getnPxChgRatio():" + snapInfo.getnPxChgRatio());
            // The indicator is made visible first because the equal branch hides it, and a reused
            // row would otherwise stay hidden.
            helper.setVisible(R.id.up_or_down, true);
            // Above and below the previous close each set one color on the three labels plus an
            // indicator drawable; an equal price uses a third color and hides the indicator.
            if (snapInfo.getnLastPx() > snapInfo.getnPreClosePx()) {
                helper.setTextColor(R.id.item_price, Color.parseColor("#F4303b"));
                helper.setTextColor(R.id.item_zd, Color.parseColor("#F4303b"));
                helper.setTextColor(R.id.item_zdf, Color.parseColor("#F4303b"));
                helper.setBackgroundRes(R.id.up_or_down, R.drawable.shang);
            } else if (snapInfo.getnLastPx() < snapInfo.getnPreClosePx()) {
                helper.setTextColor(R.id.item_price, Color.parseColor("#14b96c"));
                helper.setTextColor(R.id.item_zd, Color.parseColor("#14b96c"));
                helper.setTextColor(R.id.item_zdf, Color.parseColor("#14b96c"));
                helper.setBackgroundRes(R.id.up_or_down, R.drawable.xia);
            } else {

                helper.setTextColor(R.id.item_price, Color.parseColor("#999999"));
                helper.setTextColor(R.id.item_zd, Color.parseColor("#999999"));
                helper.setTextColor(R.id.item_zdf, Color.parseColor("#999999"));
                helper.setVisible(R.id.up_or_down, false);
            }


            // These values are divided by 100 before formatting, e.g. 250 becomes 2.5;
            // getLlInnerVolume() is divided by 10000 instead.
            helper.setText(R.id.item_liangbi, UIHelper.formatdouble(snapInfo.getnLiangbi() / 100f));
            helper.setText(R.id.item_zf, UIHelper.formatdouble(snapInfo.getnPxAmplitude() / 100f));
            helper.setText(R.id.item_neipan, UIHelper.formatdouble(snapInfo.getLlInnerVolume()/ 10000f));

            // Same division by 100, with a percent sign appended.
            helper.setText(R.id.item_weibi, UIHelper.formatdouble(snapInfo.getnWeibi() / 100f) + "%");

            // item_junjia is getLlValue() divided by getLlVolume(), then by 10000; a zero volume
            // shows 0 instead of dividing by zero.
            helper.setText(R.id.item_junjia, UIHelper.formatdouble(snapInfo.getLlVolume() == 0 ? 0f : snapInfo.getLlValue() / snapInfo.getLlVolume() / 10000f));
            helper.setText(R.id.item_waipan, UIHelper.formatdouble(snapInfo.getLlOuterVolume() / 10000f));


            helper.setOnClickListener(R.id.more_single_217, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen gets the item's own stock code, not the SnapInfo id.
                    Intent intent = new Intent(mContext, StockDetailActivity.class);
                    intent.putExtra("code", String.valueOf(item.getStockCode()));
                    mContext.startActivity(intent);
                }
            });


            //flow
            if (item.getRecommend() == null || item.getRecommend().size() == 0) {
                // The else branch must show these again, since a reused row may have hidden them.
                helper.setVisible(R.id.you_may_ask_12, false);
                helper.setVisible(R.id.id_flowlayout_12, false);

            } else {

                helper.setVisible(R.id.you_may_ask_12, true);
                helper.setVisible(R.id.id_flowlayout_12, true);
                // The cast needs an ArrayList because entries are rewritten in place.
                ArrayList<String> recommend = (ArrayList<String>) item.getRecommend();
                // Fill the stock name placeholder in the suggested questions
                for (int i = 0; i < recommend.size(); i++) {
                    String s = recommend.get(i);
                    // Matching entries take the looked-up name trimmed, e.g. "xxxxxx trend" with "
                    // Foo " becomes "Foo trend".
                    if (s.startsWith("xxxxxx") && sNListByCode != null) {
                        String replace = s.replace("xxxxxx", sNListByCode.getSzSCName().trim());
                        recommend.set(i, replace);
                    }
                }

                // Tags and the click handler share this filled snapshot, so a tapped position
                // gives the shown text.
                final String[] mVals = recommend.toArray(new String[recommend.size()]);
                final TagFlowLayout mFlowLayout = (TagFlowLayout) helper.getView(R.id.id_flowlayout_12);
                final LayoutInflater mInflater = LayoutInflater.from(mContext);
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
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        ((RobotActivity) mContext).getanswer(mVals[position]);
                        // The tag text goes to getanswer on the hosting RobotActivity, so mContext
                        // must be that activity.
                        return true;
                    }
                });
                SupportMultiScreensHelper.scale(mFlowLayout);


            }
        } catch (Exception e) {

        }
    }
}
