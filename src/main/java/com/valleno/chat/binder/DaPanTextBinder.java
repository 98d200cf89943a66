/*
 * Renders one robot-chat item as a text-only quote card with tappable follow-up questions.
 * bindViewHolder first blanks every text field. It then fills them from ResContent's SnapInfo,
 * takes the name from a lookup by stock code, and colours price and change by last price against
 * previous close. The detail screen opens on tap only when the item has a stock code. Questions
 * appear only when the name lookup succeeded, since that name replaces their placeholder. Any
 * exception ends the bind silently in the empty catch.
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

/**
 * 大盘文字版
 */

public class DaPanTextBinder extends ItemViewBinder<RobotDataRoot> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dapan_text;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, RobotDataRoot item, int position) {
        super.bindViewHolder(helper, item, position);
        Logging.e("asder", "2-16");
        try {
            SNList snList = null;
            // Blanking every field first means that any field the later steps skip shows empty
            // text. That happens when ResContent or SnapInfo is missing or a step throws.
            helper.setText(R.id.item_name, "");
            helper.setText(R.id.item_code, "");
            helper.setText(R.id.item_price, "");
            helper.setText(R.id.item_zd, "");
            helper.setText(R.id.item_zdf, "");
            helper.setText(R.id.item_preclose, "");
            helper.setText(R.id.item_open, "");
            helper.setText(R.id.item_szs, "");
            helper.setText(R.id.item_pps, "");
            helper.setText(R.id.item_zf, "");
            helper.setText(R.id.item_xds, "");
            if (item.getResContent() != null) {
                SnapInfo snapInfo = item.getResContent().getSnapInfo();
                if (snapInfo != null) {
                    String stockCode = item.getStockCode();
                    // A null result leaves the name blank and hides the tag area.
                    snList = AStockDaoUtils.NewIntance().getSNListByCode(stockCode);
                    if (snList != null) {
                        helper.setText(R.id.item_name, snList.getSzSCName());
                    }
                    // Drops the first three digits of nSID, so 100000001 shows as "(000001)".
                    helper.setText(R.id.item_code, "(" + String.valueOf(snapInfo.getnSID()).substring(3) + ")");
                    helper.setText(R.id.item_price, UIHelper.formatdouble((float) snapInfo.getnLastPx() / 10000));
                    helper.setText(R.id.item_zd, UIHelper.formatPrice((float) snapInfo.getnPxChg() / 10000) + "");
                    // Division binds tighter than concatenation, so the ratio is divided before
                    // "%" is appended: -87 shows as "-0.87%".
                    helper.setText(R.id.item_zdf, (float) snapInfo.getnPxChgRatio() / 100 + "%");
                    Logging.e("asdasd", "snapInfo.getnPxChg():" + UIHelper.formatPrice((float) snapInfo.getnPxChg() / 10000));
                    Logging.e("asdasd", "snapInfo.getnPxChgRatio():" + (float) snapInfo.getnPxChgRatio() / 100 + "%");
                    // Colour follows last price against previous close, not the sign of nPxChg;
                    // equal prices give grey.
                    if (snapInfo.getnLastPx() > snapInfo.getnPreClosePx()) {
                        helper.setTextColor(R.id.item_price, Color.parseColor("#F4303b"));
                        helper.setTextColor(R.id.item_zd, Color.parseColor("#F4303b"));
                        helper.setTextColor(R.id.item_zdf, Color.parseColor("#F4303b"));
                    } else if (snapInfo.getnLastPx() < snapInfo.getnPreClosePx()) {
                        helper.setTextColor(R.id.item_price, Color.parseColor("#14b96c"));
                        helper.setTextColor(R.id.item_zd, Color.parseColor("#14b96c"));
                        helper.setTextColor(R.id.item_zdf, Color.parseColor("#14b96c"));
                    } else {
                        helper.setTextColor(R.id.item_price, Color.parseColor("#999999"));
                        helper.setTextColor(R.id.item_zd, Color.parseColor("#999999"));
                        helper.setTextColor(R.id.item_zdf, Color.parseColor("#999999"));
                    }
                    helper.setText(R.id.item_preclose, UIHelper.formatdouble((float) snapInfo.getnPreClosePx() / 10000));
                    helper.setText(R.id.item_open, UIHelper.formatdouble((float) snapInfo.getnOpenPx() / 10000));
                    // The three counts are shown as raw integers through string concatenation,
                    // with no scaling.
                    helper.setText(R.id.item_szs, snapInfo.getnLongNum() + "");
                    helper.setText(R.id.item_pps, snapInfo.getnBandNum() + "");
                    // Amplitude is divided by 10000 before formatting, so 15000 is formatted from
                    // 1.5 and then gets "%" appended.
                    helper.setText(R.id.item_zf, UIHelper.formatdouble((float) snapInfo.getnPxAmplitude() / 10000) + "%");
                    helper.setText(R.id.item_xds, snapInfo.getnShortNum() + "");
                }
            }

            // The listener is always attached, but it checks the stock code at tap time, so a card
            // without a code ignores taps.
            helper.setOnClickListener(R.id.more_dapan_text, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getStockCode() != null) {
                        Intent intent = new Intent(mContext, StockDetailActivity.class);
                        intent.putExtra("code", String.valueOf(item.getStockCode()));
                        mContext.startActivity(intent);
                    }
                }
            });
            // Requiring snList keeps the substitution below from dereferencing a missing record.
            // Without it, the tag area is hidden even when questions exist.
            if (item.getRecommend() != null && item.getRecommend().size() != 0 && snList != null) {
                helper.setVisible(R.id.you_may_ask_3, true);
                helper.setVisible(R.id.id_flowlayout_3, true);
                // The cast needs an ArrayList. Edits go into the item's own list, so a substituted
                // question stays changed on later binds.
                ArrayList<String> list = (ArrayList<String>) item.getRecommend();
                for (int i = 0; i < list.size(); i++) {
                    String get = list.get(i);
                    if (get.startsWith("xxxxxx")) {
                        // Every occurrence of xxxxxx is replaced with the trimmed name, but only
                        // in questions that start with it.
                        get = get.replace("xxxxxx", snList.getSzSCName().trim());
                        list.set(i, get);
                    }
                }
                // The adapter and the click listener share this array, so a tapped position maps
                // to the text shown there.
                final String[] mVals = list.toArray(new String[list.size()]);
                TagFlowLayout mFlowLayout = (TagFlowLayout) helper.getView(R.id.id_flowlayout_3);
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
                    // bind's try, so any other context throws there.
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        ((RobotActivity) mContext).getanswer(mVals[position]);
                        return true;
                    }
                });
                SupportMultiScreensHelper.scale(mFlowLayout);
            } else {
                helper.setVisible(R.id.you_may_ask_3, false);
                helper.setVisible(R.id.id_flowlayout_3, false);
            }
        } catch (
                Exception e
                ) {
        }
    }
}
