/*
 * Binds a HomeZhiXuanZuHeListItem to the item_home_zxzh_list row. It fills the yearly profit,
 * subscription count and name, and fills the stock, days and profit views from the first "best"
 * entry only when one is present. Labels become tags in a flow layout. A tap on the row routes to
 * a detail screen with the item id serialized as a JSON param.
 */
package com.valleno.nniu.ui.adapter.viewbinder;

import android.view.LayoutInflater;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.coreui.flowlayout.FlowLayout;
import com.valleno.baseplatform.coreui.flowlayout.TagAdapter;
import com.valleno.baseplatform.coreui.flowlayout.TagFlowLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.util.SupportMultiScreensHelper;
import com.valleno.common.nniu.core.mvc.controller.TagLogic;
import com.valleno.domain.dto.strategy.LabelBean;
import com.valleno.nniu.R;
import com.valleno.nniu.domain.home.HomeZhiXuanZuHeListItem;

import java.util.ArrayList;
import java.util.List;

public class HomeZhiXuanZuHeListItemViewBinder extends ItemViewBinder<HomeZhiXuanZuHeListItem> {

    @Override
    public void bindViewHolder(BoxViewHolder helper, final HomeZhiXuanZuHeListItem item, int position) {
        super.bindViewHolder(helper, item, position);

        // The yearly profit is formatted with the same getPercentFormat arguments (8, 2) as the
        // best entry's profit below, so the two figures read alike.
        helper.setText(R.id.suggest_date_tv, DoubleToPercentformat.getPercentFormat(item.getProfitYear(), 8, 2))
                .setText(R.id.suggest_desc_tv, "订阅" + item.getSubscribeAmount() + "次")
                .setText(R.id.zxzh_name_tv, item.getName());
        // The list must be non-null, non-empty and have a non-null first element. Otherwise the
        // days, stock and profit views are not set at all in this call.
        if (item.getBest() != null && !item.getBest().isEmpty() && item.getBest().get(0) != null) {
            helper.setText(R.id.days_tv, item.getBest().get(0).getDays() + "天收益");
            // Name and code are joined with no separator, so name "ABC" and code "600000" show as
            // "ABC600000".
            helper.setText(R.id.stock_name_code_tv, item.getBest().get(0).getName() + item.getBest().get(0).getCode())
                    .setText(R.id.zxzh_profit_tv, DoubleToPercentformat.getPercentFormat(item.getBest().get(0).getProfit(), 8, 2));
        }

        TagFlowLayout tagFlowLayout = helper.getView(R.id.zxzh_tag_layout);
        List<String> dataList = new ArrayList<>();
        if (item != null) {
            // A null or empty label list leaves dataList empty, yet an adapter is still set, so
            // the layout ends up with no tags.
            if (item.getLable() != null && item.getLable().size() > 0) {
                for (LabelBean tagLable : item.getLable()) {
                    dataList.add(tagLable.getTitle());
                }
            }
            tagFlowLayout.setAdapter(new TagAdapter<String>(dataList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    LayoutInflater mInflater = LayoutInflater.from(mContext);
                    UITextView tv = (UITextView) mInflater.inflate(R.layout.item_strategy_tag, tagFlowLayout, false);
                    tv.setText(s);
                    tv.setBackgroundResource(TagLogic.getTagBg(position));
                    SupportMultiScreensHelper.scale(tv);
                    return tv;
                }
            });

            helper.setOnClickListener(R.id.zxzh_rec_layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterParamEntity paramEntity = new RouterParamEntity();
                    paramEntity.setDefaultParam(item.getId());
                    paramEntity.setData(item.getId());
                    // The serialized entity holds the id as both default param and data, and it is
                    // appended raw as the "param" query value. The JSON is not URL-encoded first.
                    URLRouter.from(mContext).jump("ihayner://zhixuanzuhedetail:10045" + "?param=" + ParseJackson.parseObjectToLightString(paramEntity));
                }
            });

        }
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_zxzh_list;
    }
}
