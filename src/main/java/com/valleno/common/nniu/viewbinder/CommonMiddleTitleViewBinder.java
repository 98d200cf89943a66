/*
 * Fills a recycled title row from a CommonMiddleTitleData: title text, sub title, a more label and
 * icon, a thick divider and an optional background. Title text and divider visibility are written
 * on every bind, while optional styling is applied only when non-zero or non-empty. The item's
 * name can attach a fixed router target to the whole row.
 */
package com.valleno.common.nniu.viewbinder;

import android.text.TextUtils;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.common.nniu.R;
import com.valleno.common.nniu.domain.CommonMiddleTitleData;

public class CommonMiddleTitleViewBinder extends ItemViewBinder<CommonMiddleTitleData> {


    @Override
    public void bindViewHolder(BoxViewHolder helper, final CommonMiddleTitleData item, int position) {
        helper.setText(R.id.title_name_tv, item.getName());
        helper.setVisible(R.id.big_divide_line, item.isShowBigLine());
        // Clears a listener left on a recycled row; only a name equal to 量化金股 installs a new one,
        // which jumps to the fixed router URL.
        helper.getConvertView().setOnClickListener(null);
        // getName() is dereferenced here, so the item must carry a non-null name.
        if (item.getName().equals("阿牛看市")) {
        } else if (item.getName().equals("量化金股")) {
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    URLRouter.from(mContext).jump("ihayner://lianghuajinguactivity:10044");
                }
            });
        } else if (item.getName().equals("智选组合")) {
        } else if (item.getName().equals("量化策略")) {
        }

        if (item.isVisiableOfSubTitle()) {
            helper.setVisible(R.id.sub_title_name_tv, true);
        } else {
            helper.setInVisible(R.id.sub_title_name_tv);
        }
        helper.setVisible(R.id.more_name_tv, item.isVisiableOfMoreName())
                .setVisible(R.id.more_icon_iv, item.isVisiableOfMoreIcon());

        // Sub title text is replaced only when non-empty, so an empty subName keeps whatever text
        // the view already had.
        if (!TextUtils.isEmpty(item.getSubName())) {
            helper.setText(R.id.sub_title_name_tv, item.getSubName());
        }

        if (item.getMoreIconResID() != 0) {
            helper.setImageResource(R.id.more_icon_iv, item.getMoreIconResID());
        }

        // A zero size or color means not set and leaves the view's current value.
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
        // Placed after the isShowBigLine step, so a non-zero background hides the divider
        // regardless of that flag; for example, isShowBigLine true with itemBg set still ends with
        // the divider hidden.
        if (item.getItemBg() != 0) {
            helper.setVisible(R.id.big_divide_line, false);
            helper.setBackgroundColor(R.id.title_layout, item.getItemBg());
        }
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_common_middle_title_layout;
    }
}
