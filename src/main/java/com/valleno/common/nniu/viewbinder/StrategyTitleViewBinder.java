/*
 * Fills a recycled strategy title row from a CommonTitleData: title, sub title with its divider, a
 * more label and icon, a thick divider, an optional background, a two-color center line and a
 * foreground cover. Title text and divider visibility are written on every bind, while optional
 * styling is applied only when non-zero or non-empty. For the name 量化金股 it also logs an analytics
 * event and makes the whole row open a fixed router URL.
 */
package com.valleno.common.nniu.viewbinder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SpanUtils;
import com.valleno.common.nniu.R;
import com.valleno.common.nniu.domain.CommonTitleData;

public class StrategyTitleViewBinder extends ItemViewBinder<CommonTitleData> {

    @Override
    public void bindViewHolder(BoxViewHolder helper, final CommonTitleData item, int position) {
        helper.setText(R.id.title_name_tv, item.getName());
        helper.setVisible(R.id.big_divide_line, item.isShowBigLine());
        // Clears a recycled row's listener before the name checks decide whether to install a new
        // one; getName() must be non-null for those checks.
        helper.getConvertView().setOnClickListener(null);
        if (item.getName().equals("阿牛看市")) {
        } else if (item.getName().equals("量化金股")) {
            // This event is recorded each time such a row is bound, not when it is tapped.
            BuriedPointUtils.buriedPoint(BuriedKeyConfig.LHJG_Detail_History_Click, null, false);
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    URLRouter.from(mContext).jump("ihayner://lianghuajinguactivity:10044");
                }
            });
        } else if (item.getName().equals("智选组合")) {
        } else if (item.getName().equals("量化策略")) {
        }

        // The sub title and item_common_divider are shown or hidden together from this one flag.
        if (item.isVisiableOfSubTitle()) {
            helper.setVisible(R.id.sub_title_name_tv, true);
            helper.setVisible(R.id.item_common_divider, true);
        } else {
            helper.setInVisible(R.id.sub_title_name_tv);
            helper.setInVisible(R.id.item_common_divider);
        }
        helper.setVisible(R.id.more_name_tv, item.isVisiableOfMoreName())
                .setVisible(R.id.more_icon_iv, item.isVisiableOfMoreIcon());

        // A non-empty subName forces the sub title visible even when the flag is false, while the
        // divider stays hidden; for example, flag false with subName set shows the text without
        // its divider.
        if (!TextUtils.isEmpty(item.getSubName())) {
            helper.setText(R.id.sub_title_name_tv, item.getSubName());
            helper.setVisible(R.id.sub_title_name_tv, true);
        }
        // Zero or empty optional values leave the view's current content as it is.
        if (item.getMoreIconResID() != 0) {
            helper.setImageResource(R.id.more_icon_iv, item.getMoreIconResID());
        }

        if (item.getNameTextSize() != 0) {
            helper.setTextSize(R.id.title_name_tv, item.getNameTextSize());
        }
        if (item.getNameTextColor() != 0) {
            helper.setTextColor(R.id.title_name_tv, item.getNameTextColor());
        }
        if (!TextUtils.isEmpty(item.getMoreTextName())) {
            helper.setText(R.id.more_name_tv, item.getMoreTextName());
        }
        if (item.getMoreTextColor() != 0) {
            helper.setTextColor(R.id.more_name_tv, item.getMoreTextColor());
        }
        if (item.getBigLineColor() != 0) {
            helper.setBackgroundColor(R.id.big_divide_line, item.getBigLineColor());
        }
        if (item.getOnClickListener() != null) {
            helper.setOnClickListener(R.id.title_layout, item.getOnClickListener());
        }
        // Comes after the isShowBigLine step, so a non-zero background always ends with the
        // divider hidden.
        if (item.getItemBg() != 0) {
            helper.setVisible(R.id.big_divide_line, false);
            helper.setBackgroundColor(R.id.title_layout, item.getItemBg());
        }
        // Gray #999999 "当前仓位：" is followed by the center title in ARGB #FFF4303B. center_tv is
        // hidden when the center title is empty.
        if (!TextUtils.isEmpty(item.getCenterTitle())) {
            UITextView centerTV = (UITextView) helper.getView(R.id.center_tv);
            SpanUtils spanUtils = new SpanUtils();
            spanUtils.append("当前仓位：").setForegroundColor(Color.parseColor("#999999"))
                    .append(item.getCenterTitle()).setForegroundColor(Color.parseColor("#FFF4303B"));
            centerTV.setText(spanUtils.create());
            // Set to VISIBLE explicitly because the else branch may have hidden this view during
            // an earlier bind of the recycled row.
            centerTV.setVisibility(View.VISIBLE);
        } else {
            helper.setVisible(R.id.center_tv, false);
        }


        // Both branches write the foreground, so a recycled row never keeps an earlier cover.
        if (item.isCover()) {
            FrameLayout frameLayout = (FrameLayout) helper.getView(R.id.framelayout_container_layout);
            frameLayout.setForeground(mContext.getResources().getDrawable(R.drawable.framelayout_forground));
        } else {
            ((FrameLayout) helper.getView(R.id.framelayout_container_layout)).setForeground(null);
        }

    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_common_title_layout;
    }
}
