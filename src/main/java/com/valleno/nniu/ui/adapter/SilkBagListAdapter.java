/*
 * Fills each list row with a title, an intro, a state badge and a price line, in one of two
 * layouts picked by the type passed to the constructor. Type 0 shows the advisor's avatar and
 * name, with the price given per service period. Type 1 hides them and shows the service period on
 * its own line. Only the first row shows the gradient view, and tapping the avatar opens the
 * advisor's page through URLRouter.
 */
package com.valleno.nniu.ui.adapter;

import android.view.View;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.imagepicker.DecimalUtils;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.silkbag.SilkBagListEntity;
import com.valleno.nniu.R;

public class SilkBagListAdapter extends BaseRecyclerAdapter<SilkBagListEntity> {

    /**
     * This is the display mode, and the no-argument constructor leaves it at 0, so that form
     * behaves like type 0.
     */
    private int type;

    public SilkBagListAdapter() {

    }

    public SilkBagListAdapter(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SilkBagListEntity item) {

        // Both branches set the gradient's visibility, because a reused row may still carry the
        // state of an earlier position.
        if (getPostion() == 0) {
            helper.setVisible(R.id.silk_content_gradient, true);
        } else {
            helper.setVisible(R.id.silk_content_gradient, false);
        }

        helper.setText(R.id.silk_row_title, item.getTitle())
                .setText(R.id.silk_row_intro, item.getSpecialty());

        // State values 1 to 4 each set the badge's text, background and text color together. Any
        // other value leaves the badge as the reused view last had it.
        if (item.getState_v2() == 1) {
            Logging.i("Mytag", "1");
            helper.setText(R.id.silk_row_state, mContext.getResources().getString(R.string.run_state_yu_shou))
                    .setBackgroundRes(R.id.silk_row_state, R.drawable.product_shape_pre_sale)
                    .setTextColor(R.id.silk_row_state, mContext.getResources().getColor(R.color.product_color_pre_sale));
        } else if (item.getState_v2() == 2) {
            Logging.i("Mytag", "2");
            helper.setText(R.id.silk_row_state, mContext.getResources().getString(R.string.run_state_yunxing))
                    .setBackgroundRes(R.id.silk_row_state, R.drawable.product_shape_in_operation)
                    .setTextColor(R.id.silk_row_state, mContext.getResources().getColor(R.color.product_color_in_operation));
        } else if (item.getState_v2() == 3) {
            Logging.i("Mytag", "3");
            helper.setText(R.id.silk_row_state, mContext.getResources().getString(R.string.run_state_ting_shou))
                    .setBackgroundRes(R.id.silk_row_state, R.drawable.product_shape_stopped_sale)
                    .setTextColor(R.id.silk_row_state, mContext.getResources().getColor(R.color.product_color_stopped_sale));
        } else if (item.getState_v2() == 4) {
            Logging.i("Mytag", "4");
            helper.setText(R.id.silk_row_state, mContext.getResources().getString(R.string.run_state_jie_shu))
                    .setBackgroundRes(R.id.silk_row_state, R.drawable.product_shape_already_over)
                    .setTextColor(R.id.silk_row_state, mContext.getResources().getColor(R.color.product_color_already_over));
        }
        if (type == 0) {
            // A null or whitespace-only avatar falls back to the header_man drawable; otherwise
            // the trimmed URL is loaded.
            if (item.getAdvisor().getAvatar() == null || "".equals(item.getAdvisor().getAvatar().trim())) {
                helper.setImageResource(R.id.silk_row_header, R.drawable.header_man);
            } else {
                helper.setImageUrl(R.id.silk_row_header, item.getAdvisor().getAvatar().trim());
            }
            // The price is formatted by DecimalUtils.moneyFormat with the two patterns shown. For
            // a 30-day service period the line ends in "元/30天".
            helper.setVisible(R.id.silk_row_header, true)
                    .setVisible(R.id.silk_row_name, true)
                    .setInVisible(R.id.silk_subscript_number)
                    .setText(R.id.silk_row_name, item.getAdvisor().getName())
                    .setText(R.id.silk_row_time, "订阅价：" + DecimalUtils.moneyFormat(item.getPrice(), "###,###", "###,##0.00") + "元/" + item.getService_period() + "天");
        } else if (type == 1) {
            // Type 1 shows the subscript view with the service period and drops the per-day suffix
            // from the price. Types other than 0 and 1 leave all of these views as they were.
            helper.setVisible(R.id.silk_subscript_number, true)
                    .setInVisible(R.id.silk_row_name)
                    .setInVisible(R.id.silk_row_header)
                    .setText(R.id.silk_subscript_number, "服务周期：" + item.getService_period() + "天")
                    .setText(R.id.silk_row_time, "订阅价：" + DecimalUtils.moneyFormat(item.getPrice(), "###,###", "###,##0.00") + "元");
        }

        // The listener is attached in both modes, including type 1, where the avatar is made
        // invisible.
        helper.setOnClickListener(R.id.silk_row_header, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterParamEntity routerParamEntity = new RouterParamEntity();
                // The advisor id goes in as data and the silk_bag string as the default parameter.
                // The entity is then serialized by ParseJackson and appended as the param query
                // value of the route.
                routerParamEntity.setData(item.getAdvisor().get_id());
                routerParamEntity.setDefaultParam(mContext.getResources().getString(R.string.silk_bag));
                URLRouter.from(mContext).jump("ihayner://liveimagetext:10012?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
            }
        });
    }

    @Override
    protected int getItemViewLayoutId(int position, SilkBagListEntity item) {
        return R.layout.item_silkbag;
    }
}
