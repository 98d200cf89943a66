/*
 * Fills one intraday detail row with labels for time, price, change ratio, a formatted llValue and
 * volume in 手. Every constructor calls init, which inflates the stock_fs_tab layout into this view
 * and keeps references to the labels. setData can then be called repeatedly with a FenShiEntity
 * and a reference price medi; it colours the price, change and llValue labels by comparing the
 * current price with medi.
 */
package com.jalrovel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrovel.hq.R;
import com.jalrovel.model.local.FenShiEntity;
import com.jalrovel.util.UIHelper;

public class FenShiDetailLayout extends RelativeLayout {
    Context mContext;

    TextView tabPrice, tabTime, tabE, tabLiang, tabFu, liang_title;
    private View inflate;

    public FenShiDetailLayout(Context context) {
        super(context);
        init();
    }

    public FenShiDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FenShiDetailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mContext = getContext();
        // With this as root, the inflated views are attached here and inflate() returns this view
        // itself. So the lookups below search this layout, and the click listener further down is
        // set on the layout as a whole.
        inflate = LayoutInflater.from(mContext).inflate(R.layout.stock_fs_tab, this);
        tabPrice = inflate.findViewById(R.id.jia);
        tabTime = inflate.findViewById(R.id.time);
        tabFu = inflate.findViewById(R.id.fu);
        tabE = inflate.findViewById(R.id.e);
        tabLiang = inflate.findViewById(R.id.liang);
        liang_title = inflate.findViewById(R.id.liang_title);
        // Consumes clicks so they don't reach views underneath
        inflate.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Colours are chosen first, then the texts are set, and the change ratio is relative to medi.
     * For example, nowPrice 10.5 with medi 10 gives red labels and passes (10.5 − 10) / 10 = 0.05
     * to formatFloat.
     */
    public void setData(FenShiEntity entity, float medi, boolean isShow) {
        tabTime.setText(entity.getTime());
        float nowPrice = entity.getNowPrice();
        if (nowPrice > medi) {
            tabPrice.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
            tabFu.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
            tabE.setTextColor(mContext.getResources().getColor(R.color.color_FA3741_common_red));
        } else if (nowPrice < medi) {
            tabPrice.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
            tabFu.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
            tabE.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
        } else {
            // A price exactly equal to medi lands here and is coloured green, the same as a lower
            // price.
            tabPrice.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
            tabFu.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
            tabE.setTextColor(mContext.getResources().getColor(R.color.color_07B351_common_green));
        }
        tabPrice.setText(UIHelper.formatPrice2(nowPrice));
        tabFu.setText(UIHelper.formatFloat((nowPrice - medi) / medi));
        tabE.setText(UIHelper.formatVolumn(entity.getLlValue()));
        // Volume is divided by 100 before formatting and gets the 手 suffix. The time and volume
        // labels keep the colours from the layout.
        tabLiang.setText(UIHelper.formatVolumn(entity.getVolume() / 100L) + "手");
    }
}
