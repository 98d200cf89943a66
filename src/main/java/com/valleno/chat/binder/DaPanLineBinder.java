/*
 * Renders one robot-chat item as a card with an intraday chart, quote fields and tappable
 * follow-up questions. bindViewHolder turns the item's minute bars into FenShiEntity rows for the
 * FenShiView. It then looks up the name and trading status by stock code, and fills and colours
 * the quote fields from the snapshot. Every integer price is divided by 10000 before display.
 * Tapping a question passes its text to the hosting RobotActivity, so the binder's context must be
 * that activity.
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
import com.valleno.chat.modal.KList;
import com.valleno.chat.modal.RobotDataRoot;
import com.valleno.chat.modal.SnapInfo;
import com.valleno.chat.ui.im.RobotActivity;
import com.valleno.domain.dto.quation.SNList;
import com.jalrovel.activity.StockDetailActivity;
import com.jalrovel.model.local.FenShiData;
import com.jalrovel.model.local.FenShiEntity;
import com.jalrovel.times.view.FenShiView;
import com.jalrovel.util.AStockDaoUtils;
import com.jalrovel.util.UIHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 大盘
 */

public class DaPanLineBinder extends ItemViewBinder<RobotDataRoot> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_dapan_line;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, RobotDataRoot item, int position) {
        super.bindViewHolder(helper, item, position);
        // One try covers the whole bind, and its catch is empty. A failure at any step, such as a
        // short time value or an empty status, silently skips every later step, including the
        // click listener and the tag area.
        try {
            View view = helper.getView(R.id.item_dapan_line);
            Logging.e("asder", "2-0");
            FenShiData fenshi = new FenShiData();
            // Stays null when the item has no snapshot; the chart and every quote field below are
            // then left unset.
            SnapInfo snapInfo = null;
            if (item.getResContent().getSnapshot() != null) {
                snapInfo = item.getResContent().getSnapshot().getSnapInfo();
            }

            FenShiView mFenShiView = (FenShiView) view.findViewById(R.id.fenshi);
            mFenShiView.setRECT_B_PADDING(43);
            // The chart is filled only when minute bars, a snapshot and its SnapInfo are all
            // present; otherwise setmTimesList is not called in this bind.
            if (item.getResContent().getMin() != null && item.getResContent().getSnapshot() != null) {
                if (snapInfo != null) {
                    List<KList> mmList = item.getResContent().getMin().getKList();
                    List<FenShiEntity> tempList = new ArrayList<>();
                    for (int i = 0; i < mmList.size(); i++) {
                        KList kList = mmList.get(i);
                        FenShiEntity temp = new FenShiEntity();
                        // The float cast comes before the division, so fractions survive: an
                        // nAvgPx of 32105000 gives 3210.5. Value and volume are divided without
                        // that cast, so their result keeps the getters' own numeric type.
                        temp.setAveragePrice((float) kList.getnAvgPx() / 10000);
                        temp.setNowPrice((float) kList.getnLastPx() / 10000);
                        temp.setLlValue(kList.getLlValue() / 10000);
                        temp.setnHighPx((float) kList.getnHighPx() / 10000);
                        temp.setnOpenPx((float) kList.getnOpenPx() / 10000);
                        temp.setnLowPx((float) kList.getnLowPx() / 10000);
                        temp.setnPreCPx((float) kList.getnPreCPx() / 10000);
                        temp.setTime2(kList.getnTime() + "");
                        // Takes the last four digits of nTime, and the insert at index 2 adds the
                        // colon: a value ending in 0935 gives "09:35". With fewer than four
                        // digits, substring throws and the bind ends in the catch.
                        String mon = String.valueOf(kList.getnTime()).substring(String.valueOf(kList.getnTime()).length() - 4, String.valueOf(kList.getnTime()).length());
                        StringBuilder stringBuilder = new StringBuilder(mon);
                        stringBuilder.insert(2, ":");
                        temp.setTime(String.valueOf(stringBuilder));
                        Logging.e("asd", "Time:" + temp.getTime());
                        temp.setVolume(kList.getLlVolume() / 10000);
                        tempList.add(temp);
                    }
                    fenshi.setFenShiEntities(tempList);
                    fenshi.setPreClose((float) snapInfo.getnPreClosePx() / 10000);
                    // The total is fixed at 241, whatever the number of bars passed in.
                    fenshi.setTotalNumber(241);
                    mFenShiView.setmTimesList(fenshi);
                }
            }

            helper.setVisible(R.id.layout_zd, true);
            helper.setVisible(R.id.up_or_down, true);
            helper.setVisible(R.id.is_suspension, false);
            SNList snList = null;
            String stockCode = item.getStockCode();
            if (stockCode != null) {
                // If this returns null, the next line throws and the catch ends the bind, so the
                // price fields, listener and tags are not set.
                snList = AStockDaoUtils.NewIntance().getSNListByCode(stockCode);
                helper.setText(R.id.item_name, snList.getSzSCName());
                // Only the first character of szStatus is tested: T, L or S selects the suspended
                // layout, logged as 停牌. An empty status throws here.
                String substring = snList.getSzStatus().substring(0, 1);
                Logging.e("asddsa", "substring:" + substring);
                if (substring.equals("T") || substring.equals("L") || substring.equals("S")) {
                    Logging.e("asdasd", "停牌");
                    helper.setVisible(R.id.layout_zd, false);
                    helper.setVisible(R.id.up_or_down, false);
                    helper.setVisible(R.id.is_suspension, true);
                }
            }
            if (snapInfo != null) {
                // The displayed code drops the first three digits of nSID, so 100000001 becomes
                // "(000001)".
                helper.setText(R.id.item_code, "(" + String.valueOf(snapInfo.getnSID()).substring(3) + ")");
                // A last price of zero falls back to the previous close. This writes into the
                // item's own SnapInfo, so the substituted price stays in the item after this bind.
                if (snapInfo.getnLastPx() == 0) {
                    snapInfo.setnLastPx(snapInfo.getnPreClosePx());
                }
                helper.setText(R.id.item_price, UIHelper.formatdouble((float) snapInfo.getnLastPx() / 10000));
                helper.setText(R.id.item_zd, UIHelper.formatdouble((float) snapInfo.getnPxChg() / 10000));
                // Only the sign of nPxChg picks the arrow and the colour. A zero change hides the
                // arrow, overriding the visibility set above.
                if (snapInfo.getnPxChg() < 0) {
                    helper.setBackgroundRes(R.id.up_or_down, R.drawable.xia);
                    helper.setTextColor(R.id.item_price, Color.parseColor("#14b96c"));
                    helper.setTextColor(R.id.item_zd, Color.parseColor("#14b96c"));
                    helper.setTextColor(R.id.item_zdf, Color.parseColor("#14b96c"));
                } else if (snapInfo.getnPxChg() > 0) {
                    helper.setBackgroundRes(R.id.up_or_down, R.drawable.shang);
                    helper.setTextColor(R.id.item_price, Color.parseColor("#F4303b"));
                    helper.setTextColor(R.id.item_zd, Color.parseColor("#F4303b"));
                    helper.setTextColor(R.id.item_zdf, Color.parseColor("#F4303b"));
                } else {
                    helper.setVisible(R.id.up_or_down, false);
                    helper.setTextColor(R.id.item_price, Color.parseColor("#999999"));
                    helper.setTextColor(R.id.item_zd, Color.parseColor("#999999"));
                    helper.setTextColor(R.id.item_zdf, Color.parseColor("#999999"));
                }
                // The ratio is in hundredths of a percent and bypasses formatdouble: 125 becomes
                // 1.25 and shows as "1.25%" in Float's default text form.
                helper.setText(R.id.item_zdf, String.valueOf((float) snapInfo.getnPxChgRatio() / 100) + "%");
                helper.setText(R.id.item_preclose, UIHelper.formatdouble((float) snapInfo.getnPreClosePx() / 10000));
                // Zero high, low, open, value or volume counts as absent. setText is then skipped,
                // so those views keep whatever text they already had.
                if (snapInfo.getnHighPx() != 0) {
                    helper.setText(R.id.item_high, UIHelper.formatdouble((float) snapInfo.getnHighPx() / 10000));
                }
                if (snapInfo.getnLowPx() != 0) {
                    helper.setText(R.id.item_low, UIHelper.formatdouble((float) snapInfo.getnLowPx() / 10000));
                }
                if (snapInfo.getnOpenPx() != 0) {
                    helper.setText(R.id.item_open, UIHelper.formatdouble((float) snapInfo.getnOpenPx() / 10000));
                }
                if (snapInfo.getLlValue() != 0) {
                    helper.setText(R.id.item_cje, UIHelper.formatdouble(snapInfo.getLlValue() / 10000));
                }
                if (snapInfo.getLlVolume() != 0) {
                    helper.setText(R.id.item_cjl, UIHelper.formatdouble(snapInfo.getLlVolume() / 10000));
                }
            }

            // The code is read at tap time. A null code is sent as the text "null", because
            // String.valueOf turns a null reference into that string.
            helper.setOnClickListener(R.id.dapan_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, StockDetailActivity.class);
                    intent.putExtra("code", String.valueOf(item.getStockCode()));
                    mContext.startActivity(intent);
                }
            });

            if (item.getRecommend() != null && item.getRecommend().size() != 0) {
                helper.setVisible(R.id.you_may_ask_1, true);
                helper.setVisible(R.id.id_flowlayout_1, true);
                // The cast needs the list to be an ArrayList. The edits below write into the
                // item's own list, so a substituted question stays substituted on later binds.
                ArrayList<String> list = (ArrayList<String>) item.getRecommend();
                for (int i = 0; i < list.size(); i++) {
                    String get = list.get(i);
                    // A question starting with xxxxxx has every occurrence replaced by the trimmed
                    // stock name. When the item has no stock code, snList is null and the question
                    // is left unchanged.
                    if (get.startsWith("xxxxxx")) {
                        if (snList != null) {
                            get = get.replace("xxxxxx", snList.getSzSCName().trim());
                            list.set(i, get);
                        }
                    }
                }
                // The adapter and the click listener share this array, so a tapped position maps
                // to the text shown there.
                final String[] mVals = list.toArray(new String[list.size()]);
                TagFlowLayout mFlowLayout = (TagFlowLayout) helper.getView(R.id.id_flowlayout_1);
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

                    // The cast assumes mContext is a RobotActivity. This runs on tap, outside the
                    // bind's try, so any other context type throws a ClassCastException there.
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        ((RobotActivity) mContext).getanswer(mVals[position]);
                        return true;
                    }
                });
                SupportMultiScreensHelper.scale(mFlowLayout);
            } else {
                helper.setVisible(R.id.you_may_ask_1, false);
                helper.setVisible(R.id.id_flowlayout_1, false);
            }

        } catch (Exception e) {

        }
    }
}
