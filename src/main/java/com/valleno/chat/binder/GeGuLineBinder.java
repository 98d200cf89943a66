/*
 * Fills one chatbot reply row about a single stock: an intraday chart, a quote panel, a suspension
 * marker and follow-up suggestions. Minute bars from the reply become FenShiEntity objects with
 * prices divided by 10000 and HH:mm times. FenShiView receives them together with the previous
 * close and a fixed total of 241 points. Without minute data or a snapshot, the chart gets an
 * empty FenShiData. The local record from AStockDaoUtils supplies the name, the status that
 * decides suspension, and the placeholder text, while every quote figure comes from the snapshot.
 * "More" opens StockDetailActivity, and a tapped suggestion goes to RobotActivity.getanswer.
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
 * Declares no fields, so all row content comes from the RobotDataRoot passed in.
 */
public class GeGuLineBinder extends ItemViewBinder<RobotDataRoot> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_gegu_line;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, final RobotDataRoot item, int position) {
        super.bindViewHolder(helper, item, position);
        try {
            View view = helper.getView(R.id.g_item_dapan_line);
            Logging.e("asder", "2-0");
            FenShiData fenshi = new FenShiData();
            SnapInfo snapInfo = null;
            // snapInfo stays null when the reply or its snapshot is missing. Each quote step below
            // checks for that, so those fields are skipped or cleared rather than failing.
            if (item.getResContent() != null && item.getResContent().getSnapshot() != null) {
                snapInfo = item.getResContent().getSnapshot().getSnapInfo();
            }
            FenShiView fenShiView = (FenShiView) view.findViewById(R.id.g_fenshi);
            fenShiView.setRECT_B_PADDING(43);
            List<FenShiEntity> fenShiEntities = new ArrayList<>();
            // The chart needs the snapshot as well as the minute data, because the previous close
            // line comes from the snapshot.
            if (item.getResContent() != null && item.getResContent().getMin() != null && snapInfo != null) {
                List<KList> kListList = item.getResContent().getMin().getKList();
                Logging.e("asdasd", "getMin：" + item.getResContent().getMin().toString());
                Logging.e("asdasd", "kListList的数量：" + kListList.size());
                // Raw quote values are scaled by 10000
                for (KList kList : kListList) {
                    FenShiEntity fenShiEntity = new FenShiEntity();
                    // The float cast before dividing keeps the decimals: an average of 123450
                    // becomes 12.345.
                    fenShiEntity.setAveragePrice((float) kList.getnAvgPx() / 10000);
                    fenShiEntity.setNowPrice((float) kList.getnLastPx() / 10000);
                    fenShiEntity.setLlValue(kList.getLlValue() / 10000);
                    fenShiEntity.setnHighPx((float) kList.getnHighPx() / 10000);
                    fenShiEntity.setnOpenPx((float) kList.getnOpenPx() / 10000);
                    fenShiEntity.setnLowPx((float) kList.getnLowPx() / 10000);
                    fenShiEntity.setnPreCPx((float) kList.getnPreCPx() / 10000);
                    // Time2 keeps the full raw time as text, while Time below holds only the
                    // formatted HH:mm.
                    fenShiEntity.setTime2(kList.getnTime() + "");
                    // Last four digits of the time value, formatted as HH:mm
                    String substring = String.valueOf(kList.getnTime()).substring(String.valueOf(kList.getnTime()).length() - 4, String.valueOf(kList.getnTime()).length());
                    StringBuilder builder = new StringBuilder(substring);
                    builder.insert(2, ":");
                    fenShiEntity.setTime(String.valueOf(builder));
                    Logging.e("asd", "Time:" + fenShiEntity.getTime());
                    fenShiEntity.setVolume(kList.getLlVolume() / 10000);
                    fenShiEntities.add(fenShiEntity);
                }
                fenshi.setFenShiEntities(fenShiEntities);
                fenshi.setPreClose((float) snapInfo.getnPreClosePx() / 10000);
                // The total point count is fixed at 241 no matter how many bars arrived.
                fenshi.setTotalNumber(241);
                fenShiView.setmTimesList(fenshi);
            } else {
                // Setting an empty FenShiData clears any chart data a reused row still held.
                fenShiView.setmTimesList(new FenShiData());
            }
            String stockCode = item.getStockCode();
            // A code with no record shows an empty name and is treated as not suspended.
            SNList snListByCode = AStockDaoUtils.NewIntance().getSNListByCode(stockCode);
            helper.setText(R.id.g_item_name, snListByCode != null ? snListByCode.getSzSCName() : "");
            String szStatus = snListByCode != null ? snListByCode.getSzStatus() : null;
            // Only the first character of the status is checked. An empty status counts as not
            // suspended. T, L or S hide the change fields and show the suspension marker.
            String substring = szStatus != null && szStatus.length() > 0 ? szStatus.substring(0, 1) : "";
            Logging.e("asddsa", "substring:" + substring);
            // The flag is computed once and reused below when the change arrow's visibility is
            // set.
            boolean suspended = substring.equals("T") || substring.equals("L") || substring.equals("S");
            if (suspended) {
                Logging.e("asdasd", "停牌");
                // The arrow is hidden here and later set to !suspended, so it stays hidden for a
                // suspended stock.
                helper.setVisible(R.id.g_layout_zd, false);
                helper.setVisible(R.id.g_up_or_down, false);
                helper.setVisible(R.id.g_is_suspension, true);
            } else {
                helper.setVisible(R.id.g_layout_zd, true);
                helper.setVisible(R.id.g_is_suspension, false);
            }
            if (snapInfo != null && snapInfo.getnSID() != 0) {
                // substring(3) drops the first three digits of nSID's decimal text: 1234567 shows
                // as "(4567)". With a zero nSID the text is left unchanged.
                helper.setText(R.id.g_item_code, "(" + String.valueOf(snapInfo.getnSID()).substring(3) + ")");
            }
            if (snapInfo != null && snapInfo.getnLastPx()==0) {
                // A zero last price is replaced by the previous close inside the item's own
                // snapshot, so price text and later binds show the close. The change and ratio are
                // not recomputed.
                snapInfo.setnLastPx(snapInfo.getnPreClosePx());
            }
            if (snapInfo != null) {
                // Example: a last price of 105000 is passed to formatdouble as 10.5.
                helper.setText(R.id.g_item_price, UIHelper.formatdouble((float) snapInfo.getnLastPx() / 10000));
            }
            if (snapInfo != null) {
                helper.setText(R.id.g_item_zd, UIHelper.formatdouble((float) snapInfo.getnPxChg() / 10000));
            }
            if (snapInfo != null) {
                // The sign of nPxChg chooses the arrow drawable and one shared color for price,
                // change and ratio. A zero change hides the arrow and uses a third color.
                if (snapInfo.getnPxChg() < 0) {
                    helper.setVisible(R.id.g_up_or_down, !suspended);
                    helper.setBackgroundRes(R.id.g_up_or_down, R.drawable.xia);
                    helper.setTextColor(R.id.g_item_price, Color.parseColor("#14b96c"));
                    helper.setTextColor(R.id.g_item_zd, Color.parseColor("#14b96c"));
                    helper.setTextColor(R.id.g_item_zdf, Color.parseColor("#14b96c"));
                } else if (snapInfo.getnPxChg() > 0) {
                    helper.setVisible(R.id.g_up_or_down, !suspended);
                    helper.setBackgroundRes(R.id.g_up_or_down, R.drawable.shang);
                    helper.setTextColor(R.id.g_item_price, Color.parseColor("#F4303b"));
                    helper.setTextColor(R.id.g_item_zd, Color.parseColor("#F4303b"));
                    helper.setTextColor(R.id.g_item_zdf, Color.parseColor("#F4303b"));
                } else {
                    helper.setVisible(R.id.g_up_or_down, false);
                    helper.setTextColor(R.id.g_item_price, Color.parseColor("#999999"));
                    helper.setTextColor(R.id.g_item_zd, Color.parseColor("#999999"));
                    helper.setTextColor(R.id.g_item_zdf, Color.parseColor("#999999"));
                }
            }
            if (snapInfo != null) {
                // The ratio is scaled by 100, not 10000, and is printed with String.valueOf
                // instead of formatdouble: 253 gives "2.53%".
                helper.setText(R.id.g_item_zdf,String.valueOf((float) snapInfo.getnPxChgRatio() / 100) + "%");
            }
            if (snapInfo != null) {
                helper.setText(R.id.g_item_preclose, UIHelper.formatdouble((float) snapInfo.getnPreClosePx() / 10000));
            }
            // A zero high, low, open, value or volume counts as missing, and that field's text is
            // cleared.
            if (snapInfo != null && snapInfo.getnHighPx() != 0) {
                helper.setText(R.id.g_item_high, UIHelper.formatdouble((float) snapInfo.getnHighPx() / 10000));
            } else {
                helper.setText(R.id.g_item_high, "");
            }
            if (snapInfo != null && snapInfo.getnLowPx() != 0) {
                helper.setText(R.id.g_item_low, UIHelper.formatdouble((float) snapInfo.getnLowPx() / 10000));
            } else {
                helper.setText(R.id.g_item_low, "");
            }
            if (snapInfo != null && snapInfo.getnOpenPx() != 0) {
                helper.setText(R.id.g_item_open, UIHelper.formatdouble((float) snapInfo.getnOpenPx() / 10000));
            } else {
                helper.setText(R.id.g_item_open, "");
            }
            if (snapInfo != null && snapInfo.getLlValue() != 0) {
                // Unlike the prices, value and volume are divided without a float cast, so the
                // quotient follows the getters' own type.
                helper.setText(R.id.g_item_cje, UIHelper.formatdouble(snapInfo.getLlValue() / 10000));
            } else {
                helper.setText(R.id.g_item_cje, "");
            }
            if (snapInfo != null && snapInfo.getLlVolume() != 0) {
                helper.setText(R.id.g_item_cjl, UIHelper.formatdouble(snapInfo.getLlVolume() / 10000));
            } else {
                helper.setText(R.id.g_item_cjl, "");
            }
            helper.setOnClickListener(R.id.g_dapan_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, StockDetailActivity.class);
                    // The code is read at click time. A null code becomes the text "null" through
                    // String.valueOf(Object).
                    intent.putExtra("code", String.valueOf(item.getStockCode()));
                    mContext.startActivity(intent);
                }
            });
            // A null list and an empty list both hide the suggestion label and flow layout.
            if (item.getRecommend() != null && item.getRecommend().size() != 0) {
                helper.setVisible(R.id.g_you_may_ask_1, true);
                helper.setVisible(R.id.g_id_flowlayout_1, true);
                final ArrayList<String> recommend = (ArrayList<String>) item.getRecommend();
                // "xxxxxx" is a placeholder for the stock name
                for (int i = 0; i < recommend.size(); i++) {
                    String s = recommend.get(i);
                    // Without a found record, placeholder entries are shown unchanged. The
                    // replacement is stored back into the item's list, so a later bind sees it
                    // already done.
                    if (s.startsWith("xxxxxx") && snListByCode != null) {
                        String replace = s.replace("xxxxxx", snListByCode.getSzSCName().trim());
                        recommend.set(i, replace);
                    }
                }
                // The adapter and the click listener share this array, so a tag's position indexes
                // the text it shows.
                final String[] mVals = recommend.toArray(new String[recommend.size()]);
                final TagFlowLayout mFlowLayout = (TagFlowLayout) helper.getView(R.id.g_id_flowlayout_1);
                final LayoutInflater mInflater = LayoutInflater.from(mContext);
                TagAdapter adapter1 = new TagAdapter<String>(mVals) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Inflating against mFlowLayout without attaching gives the tag its layout
                        // params and leaves adding it to the flow layout.
                        TextView tv = (TextView) mInflater.inflate(R.layout.tv, mFlowLayout, false);
                            tv.setText(s);
                        return tv;
                    }
                };
                mFlowLayout.setAdapter(adapter1);
                mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        ((RobotActivity) mContext).getanswer(mVals[position]);
                        // The tapped text goes to the hosting RobotActivity, which the cast
                        // requires. Returning true marks the tap handled.
                        return true;
                    }
                });
                SupportMultiScreensHelper.scale(mFlowLayout);
            } else {
                helper.setVisible(R.id.g_you_may_ask_1, false);
                helper.setVisible(R.id.g_id_flowlayout_1, false);
            }

        } catch (Exception e) {

        }
    }

}
