/*
 * Binds research report summaries into item_research_report_view rows: title, specialty, a
 * formatted subscription price, and a state badge that also tints a background view. The type
 * given to the constructor, 0 by default, decides how the advisor area is shown. Type 0 shows the
 * advisor avatar and name, and tapping the avatar opens a route through URLRouter. Type 1 hides
 * both and shows a service-period line with a shorter price text.
 */
package com.valleno.nniu.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.imagepicker.DecimalUtils;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.researchreport.ResearchReportEntity;
import com.valleno.nniu.R;

public class ResearchReportListAdapter extends BaseRecyclerAdapter<ResearchReportEntity> {
    /**
     * Display mode fixed at construction; only 0 and 1 get extra bindings, and any other value
     * gets only the shared ones.
     */
    private int type;

    /**
     * Leaves type at its default of 0, the advisor-header mode.
     */
    public ResearchReportListAdapter() {

    }

    public ResearchReportListAdapter(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ResearchReportEntity item) {
        // The gradient shows only when getPostion() returns 0. Visibility is set in both branches,
        // so a holder reused for another row hides the gradient again.
        if (getPostion() == 0) {
            helper.setVisible(R.id.report_content_gradient, true);
        } else {
            helper.setVisible(R.id.report_content_gradient, false);
        }
        helper.setText(R.id.research_report_title, item.getTitle())
                .setText(R.id.research_report_description, item.getSpecialty())
                .setText(R.id.research_report_sub_price, "订阅价: " + DecimalUtils.moneyFormat(item.getPrice(), "###,###", "###,##0.00") + "元/" + item.getService_period() + "天")
        ;
        // Each state sets the badge text, badge drawable, badge text color and the
        // research_report_bgv background color: 1 uses pre_sale, 2 in_operation, 3 stopped_sale
        // and 4 already_over.
        switch (item.getState_v2()) {
            case 1:
                helper.setText(R.id.research_report_state, mContext.getResources().getString(R.string.run_state_yu_shou))
                        .setBackgroundRes(R.id.research_report_state, R.drawable.product_shape_pre_sale)
                        .setTextColor(R.id.research_report_state, mContext.getResources().getColor(R.color.product_color_pre_sale))
                        .setBackgroundColor(R.id.research_report_bgv, mContext.getResources().getColor(R.color.report_color_pre_sale))
                ;
                break;
            case 2:
                helper.setText(R.id.research_report_state, mContext.getResources().getString(R.string.run_state_yunxing))
                        .setTextColor(R.id.research_report_state, mContext.getResources().getColor(R.color.product_color_in_operation))
                        .setBackgroundRes(R.id.research_report_state, R.drawable.product_shape_in_operation)
                        .setBackgroundColor(R.id.research_report_bgv, mContext.getResources().getColor(R.color.report_color_in_operation))
                ;
                break;
            case 3:
                helper.setText(R.id.research_report_state, mContext.getResources().getString(R.string.run_state_ting_shou))
                        .setBackgroundRes(R.id.research_report_state, R.drawable.product_shape_stopped_sale)
                        .setTextColor(R.id.research_report_state, mContext.getResources().getColor(R.color.product_color_stopped_sale))
                        .setBackgroundColor(R.id.research_report_bgv, mContext.getResources().getColor(R.color.report_color_stopped_sale))
                ;
                break;
            case 4:
                helper.setText(R.id.research_report_state, mContext.getResources().getString(R.string.run_state_jie_shu))
                        .setBackgroundRes(R.id.research_report_state, R.drawable.product_shape_already_over)
                        .setTextColor(R.id.research_report_state, mContext.getResources().getColor(R.color.product_color_already_over))
                        .setBackgroundColor(R.id.research_report_bgv, mContext.getResources().getColor(R.color.report_color_already_over))
                ;
                break;
        }

        if (type == 0) {
            // TextUtils.isEmpty is true for both a null and an empty avatar string, and either
            // case falls back to the header_man drawable.
            if (TextUtils.isEmpty(item.getAdvisor().getAvatar())) {
                helper.setImageResource(R.id.research_report_header, R.drawable.header_man);

            } else {

                helper.setImageUrl(R.id.research_report_header, item.getAdvisor().getAvatar())
                ;
            }
            helper.setText(R.id.research_report_name, item.getAdvisor().getName());
            helper.setOnClickListener(R.id.research_report_header, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click builds a RouterParamEntity holding the advisor id and the
                    // reference string resource. It serializes the entity with ParseJackson and
                    // appends it as the param query value of the route passed to URLRouter.
                    RouterParamEntity routerParamEntity = new RouterParamEntity();
                    routerParamEntity.setData(item.getAdvisor().get_id());
                    routerParamEntity.setDefaultParam(mContext.getResources().getString(R.string.reference));
                    URLRouter.from(mContext).jump("ihayner://liveimagetext:10012?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                }
            });
        } else if (type == 1) {
            // This branch runs after the shared bindings, so its price text replaces the one set
            // above and drops the per-day suffix. The period then appears only on the separate
            // validity line, and the avatar and name views are hidden.
            helper.setVisible(R.id.research_report_header, false)
                    .setVisible(R.id.research_report_name, false)
                    .setVisible(R.id.research_report_term_validity, true)
                    .setText(R.id.research_report_term_validity, "服务周期: " + item.getService_period() + "天")
                    .setText(R.id.research_report_sub_price, "订阅价: " + DecimalUtils.moneyFormat(item.getPrice(), "###,###", "###,##0.00") + "元")
            ;
        }

    }

    @Override
    protected int getItemViewLayoutId(int position, ResearchReportEntity item) {
        return R.layout.item_research_report_view;
    }
}
