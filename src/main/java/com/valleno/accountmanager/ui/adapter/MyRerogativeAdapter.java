/*
 * Binds a purchased-product row: its name, an intro chosen by product type, the advisor's name and
 * avatar, an expiry date and a colored state badge. Clicking the avatar routes to another screen
 * with the advisor id. The product type from getRefType drives most choices: types 1 and 4 read
 * product_specialty and product_state_v2, while the others read the description and productState,
 * whose codes 3 and 4 are ordered the other way round. All timestamps are multiplied by 1000
 * before formatting, so they are treated as seconds.
 */
package com.valleno.accountmanager.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.valleno.accountmanager.R;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.myrerogative.MyOrderMsgEntity;

public class MyRerogativeAdapter extends BaseRecyclerAdapter<MyOrderMsgEntity> {

    @Override
    protected void convert(BaseViewHolder helper, final MyOrderMsgEntity item) {
        // Holds the expiry shown for types other than 1, 4 and 12. If payment came before the
        // product's start, the product's own expiry is used; otherwise the product's duration runs
        // from the payment time. With begin 1000 and expire 4000, paying at 500 gives 4000, and
        // paying at 2500 gives 2500 + 3000 = 5500.
        long endTie = 0L;
        if (item.getPaymentTime() < item.getProductBeginTime()) {
            endTie = item.getProductExpireTime();
        } else {
            endTie = item.getPaymentTime() + (item.getProductExpireTime() - item.getProductBeginTime());
        }
        helper.setText(R.id.reragative_name, item.getProductName());
        // Types 1 and 4 are described by their specialty, and every other type by its description.
        if (item.getRefType() == 1 || item.getRefType() == 4) {
            helper.setText(R.id.reragative_intro, item.getProduct_specialty());
        } else {
            helper.setText(R.id.reragative_intro, item.getProductDescription());
        }
        // The advisor may be null; without one the name is cleared and the default avatar shown,
        // and the click handler below checks again.
        if (item.getAdvisor() != null) {
            helper.setText(R.id.reragative_advisor_name, item.getAdvisor().getName());

            if (TextUtils.isEmpty(item.getAdvisor().getAvatar())) {
                helper.setImageResource(R.id.reragative_advisor_header_image, R.drawable.headimage);
            } else {
                helper.setImageUrl(R.id.reragative_advisor_header_image, item.getAdvisor().getAvatar());
            }

        } else {
            // Rows are recycled, so an empty string replaces any earlier advisor's name.
            helper.setText(R.id.reragative_advisor_name, "");
            helper.setImageResource(R.id.reragative_advisor_header_image, R.drawable.headimage);
        }
        // Types 1, 4 and 12 show the product expiry directly and ignore the computed endTie.
        if (item.getRefType() == 1 || item.getRefType() == 4) {
            helper.setText(R.id.reragative_end_time, "到期：" + TimeUtils.TimeStamp2Date(item.getProductExpireTime() * 1000L, "yyyy年MM月dd日"));
        } else {
            if (item.getRefType() == 12) {
                helper.setText(R.id.reragative_end_time, "到期：" + TimeUtils.TimeStamp2Date(item.getProductExpireTime() * 1000L,  "yyyy年MM月dd日"));
            } else {
                helper.setText(R.id.reragative_end_time, "到期：" + TimeUtils.TimeStamp2Date(endTie * 1000L, "yyyy年MM月dd日"));
            }
        }
        // Neither switch has a default case, so any other state value leaves the badge with the
        // text, color and background the recycled view last had.
        if (item.getRefType() == 1 || item.getRefType() == 4) {
            // For types 1 and 4, 3 means stopped sale and 4 means ended.
            switch (item.getProduct_state_v2()) {
                case 1:
                    helper.setText(R.id.rerogative_state, mContext.getResources().getString(R.string.run_state_yu_shou))
                            .setTextColor(R.id.rerogative_state, mContext.getResources().getColor(R.color.product_color_pre_sale))
                            .setBackgroundRes(R.id.rerogative_state, R.drawable.product_shape_pre_sale);
                    break;
                case 2:
                    helper.setText(R.id.rerogative_state, mContext.getResources().getString(R.string.run_state_yunxing))
                            .setTextColor(R.id.rerogative_state, mContext.getResources().getColor(R.color.product_color_in_operation))
                            .setBackgroundRes(R.id.rerogative_state, R.drawable.product_shape_in_operation);
                    break;
                case 3:
                    helper.setText(R.id.rerogative_state, mContext.getResources().getString(R.string.run_state_ting_shou))
                            .setTextColor(R.id.rerogative_state, mContext.getResources().getColor(R.color.product_color_stopped_sale))
                            .setBackgroundRes(R.id.rerogative_state, R.drawable.product_shape_stopped_sale);
                    break;
                case 4:
                    helper.setText(R.id.rerogative_state, mContext.getResources().getString(R.string.run_state_jie_shu))
                            .setTextColor(R.id.rerogative_state, mContext.getResources().getColor(R.color.product_color_already_over))
                            .setBackgroundRes(R.id.rerogative_state, R.drawable.product_shape_already_over);
                    break;
            }
        } else {
            // Here 4 means stopped sale and 3 means ended, the reverse of product_state_v2.
            switch (item.getProductState()) {
                case 1:
                    helper.setText(R.id.rerogative_state, mContext.getResources().getString(R.string.run_state_yu_shou))
                            .setTextColor(R.id.rerogative_state, mContext.getResources().getColor(R.color.product_color_pre_sale))
                            .setBackgroundRes(R.id.rerogative_state, R.drawable.product_shape_pre_sale);
                    break;
                case 2:
                    helper.setText(R.id.rerogative_state, mContext.getResources().getString(R.string.run_state_yunxing))
                            .setTextColor(R.id.rerogative_state, mContext.getResources().getColor(R.color.product_color_in_operation))
                            .setBackgroundRes(R.id.rerogative_state, R.drawable.product_shape_in_operation);
                    break;
                case 4:
                    helper.setText(R.id.rerogative_state, mContext.getResources().getString(R.string.run_state_ting_shou))
                            .setTextColor(R.id.rerogative_state, mContext.getResources().getColor(R.color.product_color_stopped_sale))
                            .setBackgroundRes(R.id.rerogative_state, R.drawable.product_shape_stopped_sale);
                    break;
                case 3:
                    helper.setText(R.id.rerogative_state, mContext.getResources().getString(R.string.run_state_jie_shu))
                            .setTextColor(R.id.rerogative_state, mContext.getResources().getColor(R.color.product_color_already_over))
                            .setBackgroundRes(R.id.rerogative_state, R.drawable.product_shape_already_over);
                    break;
            }
        }
        // The listener reads item at click time, so the advisor is checked again; a row without an
        // advisor ignores the click.
        helper.setOnClickListener(R.id.reragative_advisor_header_image, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (item.getAdvisor() == null) {
                    return;
                }
                RouterParamEntity routerParamEntity = new RouterParamEntity();

                // Only the advisor id is passed as data, not a serialized entity.
                routerParamEntity.setData(item.getAdvisor().get_id());
                // Types 1 and 4 add a type label as the default parameter; other types leave it
                // unset.
                if (item.getRefType() == 1) {
                    routerParamEntity.setDefaultParam(mContext.getResources().getString(R.string.silk_bag));
                } else if (item.getRefType() == 4) {
                    routerParamEntity.setDefaultParam(mContext.getResources().getString(R.string.reference));
                }
                URLRouter.from(mContext).jump("ihayner://liveimagetext:10012",
                        ParseJackson.parseObjectToLightString(routerParamEntity));
            }
        });
    }

    /**
     * Every row uses the same layout, whatever its position or item.
     */
    @Override
    protected int getItemViewLayoutId(int position, MyOrderMsgEntity myOrderMsgEntity) {
        return R.layout.item_my_rerogative_view;
    }
}
