/*
 * Renders a research report detail list that mixes three item kinds behind IRecyclerData: a report
 * header, content entries and a provider notice. convert and getItemViewLayoutId both dispatch by
 * instanceof in the same order, so each item is bound by the helper that matches the layout it was
 * inflated with. The header shows the title, advisor details and a state badge. Content rows show
 * a title, a description and a time whose format depends on its age. The provider row shows the
 * supplying organization and its registration number.
 */
package com.valleno.nniu.ui.adapter;

import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.ProductContentProviderEntity;
import com.valleno.domain.dto.researchreport.ResearchReportContentEntity;
import com.valleno.domain.dto.researchreport.ResearchReportEntity;
import com.valleno.nniu.R;

public class ResearchReportContentAdapter extends BaseRecyclerAdapter<IRecyclerData> {
    @Override
    protected void convert(BaseViewHolder helper, IRecyclerData item) {
        // The checks run in a fixed order; an item that matches none of the three types is left
        // unbound.
        if (item instanceof ResearchReportContentEntity) {
            reportContentLogic(helper, (ResearchReportContentEntity) item);
        } else if (item instanceof ProductContentProviderEntity) {
            reportContentProviderLogic(helper, (ProductContentProviderEntity) item);
        } else if (item instanceof ResearchReportEntity) {
            reportContentHeaderLogic(helper, (ResearchReportEntity) item);
        }
    }

    /**
     * Advisor name and level fall back to empty text when getAdvisor() is null. The avatar falls
     * back to the bundled header_man drawable when either the advisor or its avatar is null, so
     * both paths always set the image.
     */
    private void reportContentHeaderLogic(BaseViewHolder helper, ResearchReportEntity item) {
        helper.setText(R.id.detail_research_report_title, item.getTitle())
                .setText(R.id.detail_research_report_name, item.getAdvisor() == null ? "" : item.getAdvisor().getName())
                .setText(R.id.advisor_level_name, item.getAdvisor() == null ? "" : item.getAdvisor().getLevel_name());

        if (item.getAdvisor() != null && item.getAdvisor().getAvatar() != null) {
            helper.setImageUrl(R.id.detail_research_report_head, item.getAdvisor().getAvatar());
        } else {
            helper.setImageResource(R.id.detail_research_report_head, R.drawable.header_man);
        }

        // State 1 uses the pre_sale resources, 2 in_operation, 3 stopped_sale and 4 already_over;
        // each case sets the badge text, text color and background together.
        switch (item.getState_v2()) {
            case 1:
                helper.setText(R.id.detail_research_report_state, mContext.getResources().getString(R.string.run_state_yu_shou))
                        .setTextColor(R.id.detail_research_report_state, mContext.getResources().getColor(R.color.product_color_pre_sale))
                        .setBackgroundRes(R.id.detail_research_report_state, R.drawable.product_shape_pre_sale)
                ;
                break;
            case 2:
                helper.setText(R.id.detail_research_report_state, mContext.getResources().getString(R.string.run_state_yunxing))
                        .setTextColor(R.id.detail_research_report_state, mContext.getResources().getColor(R.color.product_color_in_operation))
                        .setBackgroundRes(R.id.detail_research_report_state, R.drawable.product_shape_in_operation)
                ;
                break;
            case 3:
                helper.setText(R.id.detail_research_report_state, mContext.getResources().getString(R.string.run_state_ting_shou))
                        .setTextColor(R.id.detail_research_report_state, mContext.getResources().getColor(R.color.product_color_stopped_sale))
                        .setBackgroundRes(R.id.detail_research_report_state, R.drawable.product_shape_stopped_sale)
                ;
                break;
            case 4:
                helper.setText(R.id.detail_research_report_state, mContext.getResources().getString(R.string.run_state_jie_shu))
                        .setTextColor(R.id.detail_research_report_state, mContext.getResources().getColor(R.color.product_color_already_over))
                        .setBackgroundRes(R.id.detail_research_report_state, R.drawable.product_shape_already_over)
                ;
                break;
        }
    }

    private void reportContentLogic(BaseViewHolder helper, ResearchReportContentEntity item) {
        helper.setText(R.id.research_report_content_title, item.getTitle())
                .setText(R.id.research_report_content_description, item.getDescription());
        // The time text grows with age. A timestamp from today shows only hours and minutes, one
        // from earlier this year adds the month and day, and anything older adds the year. isToday
        // is consulted only inside the this-year branch.
        if (DateUtil.isThisYear(item.getUpdateTime())) {
            if (DateUtil.isToday(item.getUpdateTime())) {
                // getUpdateTime() goes to DateUtil unscaled but is multiplied by 1000L before
                // formatting, so TimeStamp2Date gets a value a thousand times larger. The long
                // literal keeps the product in long arithmetic; 3,000,000 times 1000 gives
                // 3,000,000,000, which is above the int maximum of 2,147,483,647.
                helper.setText(R.id.research_report_content_creat_time, TimeUtils.TimeStamp2Date(item.getUpdateTime() * 1000L, "HH:mm"));
            } else {
                helper.setText(R.id.research_report_content_creat_time, TimeUtils.TimeStamp2Date(item.getUpdateTime() * 1000L, "MM月dd日 HH:mm"));
            }
        } else {
            helper.setText(R.id.research_report_content_creat_time, TimeUtils.TimeStamp2Date(item.getUpdateTime() * 1000L, "yyyy年MM月dd日 HH:mm"));
        }

    }

    private void reportContentProviderLogic(BaseViewHolder helper, ProductContentProviderEntity item) {
        // Both lines wrap provider values in fixed text: the organization name follows a leading
        // phrase, and the registration number sits inside parentheses ahead of a closing phrase.
        helper.setText(R.id.product_provider_organization, "本内参由 " + item.getProviderOrganization())
                .setText(R.id.product_provider_organization_number, "(证券投资咨询机构号：" + item.getProviderOrganizationNumber() + ") 投资研究中心提供");
    }

    @Override
    protected int getItemViewLayoutId(int position, IRecyclerData item) {
        // This must mirror the types and order tested in convert; an unmatched item gets 0 as its
        // layout id.
        if (item instanceof ResearchReportContentEntity) {
            return R.layout.item_research_report_content_view;
        } else if (item instanceof ProductContentProviderEntity) {
            return R.layout.item_product_content_provider;
        } else if (item instanceof ResearchReportEntity) {
            return R.layout.item_research_report_content_header;
        }
        return 0;
    }
}
