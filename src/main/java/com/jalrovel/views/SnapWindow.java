/*
 * Shows a quote snapshot in a popup as wide as the display and as tall as the display minus a
 * reserved height. The constructor inflates and scales the layout and looks up every value view.
 * It then fills circulating and total market value from static share counts times the current
 * price, and hands the snapshot to initData for the remaining fields. Each value is written inside
 * its own try block, so a failure shows "--" in that field only. Tapping out_layout dismisses the
 * window.
 */
package com.jalrovel.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.jalrovel.hq.R;
import com.valleno.chat.modal.SnapInfo;
import com.jalrovel.model.StaticData;
import com.jalrovel.util.UIHelper;

/**
 * 快照消息出框
 *
 */
public class SnapWindow extends PopupWindow {

    /**
     * Kept for initData, which resolves the red and green text colors through its resources.
     */
    private final Activity context;
    private TextView zt;
    private TextView dt;
    private TextView pre;
    private TextView jj;
    private TextView zf;
    // 外盘
    private TextView wp;
    // 内盘
    private TextView np;
    // 市净率
    private TextView sjl;
    // 委比
    private TextView wb;
    // 量比
    private TextView lb;
    // 市盈率
    private TextView syl;
    // 流通值
    private TextView ltz;
    // 总市值
    private TextView zsz;

    /**
     * @param snapInfo  快照数据
     * @param hight     预留非窗口屏幕高度
     * @param staticData 静态数据
     * @param nowValue  当前价
     */
    public SnapWindow(Activity context, SnapInfo snapInfo, int hight, StaticData staticData, float nowValue) {
        super(context);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.window_layout, null);
        SupportMultiScreensHelper.scale(view);
        setContentView(view);
        setFocusable(true);
        // A fully transparent color, so only the layout's own backgrounds are visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        WindowManager wm = context.getWindowManager();
        Display d = wm.getDefaultDisplay();
        setWidth(d.getWidth());
        // Both sizes are in pixels; a display 1920 tall with hight 300 gives a window 1620 tall.
        setHeight(d.getHeight() - hight);
        pre = (TextView) view.findViewById(R.id.pre);
        zt = (TextView) view.findViewById(R.id.zt);
        dt = (TextView) view.findViewById(R.id.dt);
        jj = (TextView) view.findViewById(R.id.jj);
        wb = (TextView) view.findViewById(R.id.wb);
        lb = (TextView) view.findViewById(R.id.lb);
        syl = (TextView) view.findViewById(R.id.syl);
        sjl = (TextView) view.findViewById(R.id.sjl);
        np = (TextView) view.findViewById(R.id.np);
        wp = (TextView) view.findViewById(R.id.wp);
        zf = (TextView) view.findViewById(R.id.zf);
        // 流通值
        ltz = (TextView) view.findViewById(R.id.ltz);
        zsz = (TextView) view.findViewById(R.id.zsz);
        // Without static data, the two market value views keep whatever text the layout gives
        // them.
        if (staticData != null) {
            try {
                // Share count times current price; for example, 1000000 shares at 12.5 gives
                // 12500000 before formatting.
                ltz.setText(UIHelper.formatVolumn(staticData.getLlCircuShare() * nowValue));
            } catch (Exception e) {
                ltz.setText("--");
            }
            try {
                zsz.setText(UIHelper.formatVolumn((staticData.getLlTotalShare()) * nowValue));
            } catch (Exception e) {
                zsz.setText("--");
            }
        }

        // Must follow the lookups above, since initData writes to those fields.
        initData(snapInfo);
        LinearLayout out_layout = (LinearLayout) view.findViewById(R.id.out_layout);
        out_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SnapWindow.this.dismiss();
            }
        });


    }

    /**
     * 设置窗口数据
     */
    public void initData(SnapInfo snapInfo) {
        try {
            // Raw volumes are scaled down by 100 before formatting, so 250000 becomes 2500.
            wp.setText(UIHelper.formatVolumn(snapInfo.getLlOuterVolume() / (float) 100));
        } catch (Exception e) {
            wp.setText("--");
        }
        try {
            np.setText(UIHelper.formatVolumn(snapInfo.getLlInnerVolume() / (float) 100));
        } catch (Exception e) {
            np.setText("--");
        }
        try {
            // A raw 1234 becomes 12.34, is formatted, and then gets a percent sign appended.
            wb.setText(UIHelper.formatVolumn(snapInfo.getnWeibi() / (float) 100) + "%");
        } catch (Exception e) {
            wb.setText("--");
        }
        try {
            zf.setText(UIHelper.formatVolumn(snapInfo.getnPxAmplitude() / (float) 100) + "%");
        } catch (Exception e) {
            zf.setText("--");
        }
        try {
            // From here on, PB, prices and PE divide by 10000 rather than 100.
            sjl.setText(UIHelper.formatVolumn(snapInfo.getnPB() / (float) 10000));
        } catch (Exception e) {
            sjl.setText("--");
        }
        try {
            lb.setText(UIHelper.formatVolumn(snapInfo.getnLiangbi() / (float) 100));
        } catch (Exception e) {
            lb.setText("--");
        }

        try {
            // A raw 125000 gives a previous close of 12.5.
            float fPre = snapInfo.getnPreClosePx() / (float) 10000;

            // Colors are set before the zero check, so limit-up stays red and limit-down stays
            // green even when they show "--".
            zt.setTextColor(context.getResources().getColor(R.color.color_FA3741_common_red));
            dt.setTextColor(context.getResources().getColor(R.color.color_07B351_common_green));
            // A zero previous close blanks all three views, the limits included.
            if (fPre != 0) {
                pre.setText(UIHelper.formatPrice2(fPre));
                zt.setText(UIHelper.formatdouble(snapInfo.getnHighLimitPx() / (float) 10000));
                dt.setText(UIHelper.formatdouble(snapInfo.getnLowLimitPx() / (float) 10000));
            } else {
                pre.setText("--");
                zt.setText("--");
                dt.setText("--");
            }
        } catch (Exception e) {
            pre.setText("--");
            zt.setText("--");
            dt.setText("--");
        }
        try {
            // Average price is total value over volume, scaled by 10000, so it compares with the
            // previous close on the same scale.
            double fAvgPrice = snapInfo.getLlValue() / snapInfo.getLlVolume() / (float) 10000;
            double fPreClose = snapInfo.getnPreClosePx() / (float) 10000;
            // A value equal to the previous close counts as red.
            if (fAvgPrice >= fPreClose) {
                jj.setTextColor(context.getResources().getColor(R.color.color_FA3741_common_red));
            } else {
                jj.setTextColor(context.getResources().getColor(R.color.color_07B351_common_green));
            }

            // A zero average still gets its color above but shows "--".
            if (fAvgPrice != 0) {
                jj.setText(UIHelper.formatdouble(fAvgPrice));
            } else {
                jj.setText("--");
            }
        } catch (Exception e) {
            jj.setText("--");
        }
        try {
            syl.setText(UIHelper.formatVolumn(snapInfo.getnPE() / (float) 10000));
        } catch (Exception e) {
            syl.setText("--");
        }
    }

}
