/*
 * Binds a mixed list of advisor rows and product rows, choosing each row's layout from the item's
 * class in getItemViewLayoutId and filling it in convert. A product row is drawn joined to the row
 * above when both have the same product type: its separators are hidden and a 10-pixel top margin
 * is set. The type field only moves the first position at which that joining is checked. The check
 * reads the neighbour from mDataList at one less than getPostion(), so both must refer to the row
 * being bound.
 */
package com.valleno.nniulive.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.domain.dto.live.live2.LiveProductEntity;
import com.valleno.nniulive.R;

/**
 * des：vip直播间的适配器
 */

public class LiveVipAdapter extends BaseRecyclerAdapter<IRecyclerData>{


    /**
     * Read on every product bind to pick the first position checked for joining, so a change shows
     * only on rows bound afterwards.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, IRecyclerData item) {

        if(item instanceof AdvisorEntity){
            vipAdvisorLocic(helper, (AdvisorEntity) item);
        }else if(item instanceof LiveProductEntity){
            vipProductLogic(helper, (LiveProductEntity) item);
        }
    }

    /**
     * vip产品部分的逻辑
     */
    private void vipProductLogic(BaseViewHolder helper, LiveProductEntity item) {
        // Only the three listed types set the icon and label; any other type leaves what the
        // recycled view last showed, and a null type throws NullPointerException from the string
        // switch.
        switch (item.getProductType()) {
            case "课程":
                helper.setNormalImageResource(R.id.live_product_img, R.drawable.discovery_grid_class).setText(R.id.live_product_type_name,"课程");
                break;
            case "锦囊":
                helper.setNormalImageResource(R.id.live_product_img,R.drawable.discovery_grid_jinnang).setText(R.id.live_product_type_name,"锦囊");
                break;
            case "内参":
                helper.setNormalImageResource(R.id.live_product_img,R.drawable.discovery_grid_neican).setText(R.id.live_product_type_name,"内参");
                break;
        }

        // Separators are turned back on and the margin reset to zero before the check, because a
        // recycled holder may still carry the hidden state of a joined row it showed before.
        RelativeLayout productLayout = helper.getView(R.id.live_product_layout);
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) productLayout.getLayoutParams();
        helper.setVisible(R.id.live_product_gradient_line_top, true)
                .setVisible(R.id.live_view1, true)
                .setVisible(R.id.live_product_line, true);
        lp.setMargins(0, 0, 0, 0);


        // Example: with type 1, a product at position 1 keeps its separators even when position 0
        // has the same type; with any other type it would be joined.
        if (type == 1) {

            // The previous list item must be a LiveProductEntity, or the cast throws. Rows that
            // are not joined keep the separators and no margin set above.
            if (getPostion() > 1) {
                if (isSameProduct((LiveProductEntity) mDataList.get(getPostion() - 1), item)) {
                    // 表示有联系
                    helper.setVisible(R.id.live_product_gradient_line_top, false)
                            .setVisible(R.id.live_view1, false)
                            .setVisible(R.id.live_product_line, false);
                    lp.setMargins(0, 10, 0, 0);
                }
            }

        } else {

            if (getPostion() > 0) {
                if (isSameProduct((LiveProductEntity) mDataList.get(getPostion() - 1), item)) {
                    // 表示有联系
                    helper.setVisible(R.id.live_product_gradient_line_top, false)
                            .setVisible(R.id.live_view1, false)
                            .setVisible(R.id.live_product_line, false);
                    lp.setMargins(0, 10, 0, 0);
                }
            }
        }
        productLayout.setLayoutParams(lp);
        helper.setText(R.id.live_product_name, item.getProductName()).setText(R.id.live_product_intro, item.getProductDescription());
    }

    /**
     * vip顾问部分的逻辑
     */
    private void vipAdvisorLocic(BaseViewHolder helper, AdvisorEntity item) {
        // Advisor rows only get a text colour on the certificate number and a white background
        // here.
        helper.setTextColor(R.id.certificate_number, mContext.getResources().getColor(R.color.maintextcolor_item_bank_view))
                .setBackgroundRes(R.id.live_advisor_view, R.color.white);
    }

    /**
     * 判断产品类型是否相同
     */
    private boolean isSameProduct(LiveProductEntity listPositionProductItemEntity, LiveProductEntity product) {
        // TextUtils.equals counts two null types as equal, so two products without a type are
        // joined.
        return TextUtils.equals(listPositionProductItemEntity.getProductType(), product.getProductType());
    }

    @Override
    protected int getItemViewLayoutId(int postion, IRecyclerData item) {
        // Stays 0 for items that are neither a product nor an advisor.
        int id = 0;

        if(item instanceof LiveProductEntity){
            id = R.layout.item_vip_product_layout;
        }else if(item instanceof AdvisorEntity){
            id = R.layout.item_live_advisor_layout;
        }
        return id;
    }
}
