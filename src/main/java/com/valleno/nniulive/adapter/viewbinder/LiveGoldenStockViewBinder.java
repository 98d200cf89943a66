/*
 * Binds one golden stock recommendation per row: name and code, position status icons, creation
 * time, entry price range, target and stop prices, and position size, with colours chosen by
 * status in initViewWithState. The typeKey given at construction picks between the page variant
 * that shows the reason block and the one that hides it. Two click handlers route through
 * URLRouter: the more-suggestion button opens the reason screen with the item serialized as JSON,
 * and the stock name opens stock detail with the code.
 */
package com.valleno.nniulive.adapter.viewbinder;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.imagepicker.DecimalUtils;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.domain.dto.live.live2.LiveGoldenStockEntity;
import com.valleno.nniulive.R;

import java.util.HashMap;
import java.util.Map;

public class LiveGoldenStockViewBinder extends ItemViewBinder<LiveGoldenStockEntity> {

    /**
     * Used for colour lookups in initViewWithState; the no-argument constructor leaves it null,
     * and binding would then throw.
     */
    private Context mContext;
    /**
     * Null with the first two constructors, so those rows take the branch that hides the reason
     * block.
     */
    private String typeKey;

    public LiveGoldenStockViewBinder() {
    }

    public LiveGoldenStockViewBinder(Context context) {
        this.mContext = context;
    }

    public LiveGoldenStockViewBinder(String typeKey, Context context){
        this.typeKey = typeKey;
        this.mContext = context;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, final LiveGoldenStockEntity item, final int position) {
        super.bindViewHolder(helper, item, position);
        UITextView uiTextView= (UITextView)helper.getView(R.id.golden_stock_name);

        // setFlags replaces all paint flags, dropping anti-aliasing, so it is set again on the
        // next line.
        uiTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        uiTextView.getPaint().setAntiAlias(true);

        if(typeKey == "live_golden_stock_page_key" || typeKey == "live_vip_page_key") {

            // The top view shows only when isSameTypeWithPreValue() returns true.
            if (isSameTypeWithPreValue()) {
                helper.setVisible(R.id.golden_stock_top_view, true);
            }else{
                helper.setVisible(R.id.golden_stock_top_view, false);
            }

            helper.setText(R.id.stock_suggest_time, TimeUtils.getFormatTimeViewText(item.getReason_create_time() * 1000L, "HH:mm",
                    "MM-dd HH:mm", "yyyy-MM-dd"))
                    .setVisible(R.id.golden_stock_proposal,true)
                    .setText(R.id.stock_suggest_content, item.getReason());

        }else{

            // Without a matching page key, the reason block, its button and the top view are
            // hidden and the top line is shown.
            helper.setVisible(R.id.golden_stock_top_view, false)
                    .setVisible(R.id.stock_more_suggest, false)
                    .setVisible(R.id.golden_stock_top_line, true)
                    .setVisible(R.id.golden_stock_proposal,false);

        }

        // Position status 2 selects the active icons; any other value selects the completed and
        // unused ones.
        helper.setText(R.id.golden_stock_name, item.getStock_name() + "(" + item.getStock_code() + ")")
                .setImageResource(R.id.golden_stock_position_state,item.getPosition_status() == 2 ? R.drawable.live_stock_position : R.drawable.live_stock_complete)
                .setImageResource(R.id.stock_suggest_img,item.getPosition_status() ==2? R.drawable.live_stock_suggest:R.drawable.live_stock_suggest_unuse)
                .setText(R.id.golden_stock_create_time, TimeUtils.getFormatDateString(item.getCreate_time() * 1000L, "MM-dd HH:mm"))
                .setText(R.id.stock_intervention_interval, DecimalUtils.moneyFormat(item.getMin_price(), "###.00", "##0.00") + "-"
                                + DecimalUtils.moneyFormat(item.getMax_price(), "###.00", "##0.00"))
                .setText(R.id.stock_target_price, DecimalUtils.moneyFormat(item.getTarget_price(), "###.00", "##0.00"))
                .setText(R.id.stock_stop_price, DecimalUtils.moneyFormat(item.getStop_price(), "###.00", "##0.00"));

        // An integral size drops its fraction: 30.0 becomes "30.0", the text before the dot is
        // "30", giving "30%"; a value such as 12.5 is shown as "12.5%".
        if(DecimalUtils.isFloatCanTransInt(item.getCapital_quantity() + "")){
            Logging.i("Mytag", "是整数");
            String percent = item.getCapital_quantity() + "";
            helper.setText(R.id.stock_position_percentage,Integer.parseInt(percent.substring(0, percent.indexOf(".")) )+ "%");
        }else{
            Logging.i("Mytag", "不是整数");
            helper.setText(R.id.stock_position_percentage,item.getCapital_quantity() + "%");
        }

        initViewWithState(helper,item);

        helper.setOnClickListener(R.id.stock_more_suggest, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterParamEntity jumpForShow = new RouterParamEntity();
                // The reason is cleared on the bound item before serializing, so the route payload
                // carries no reason text. It is put back afterwards, so a later rebind still shows it.
                String reason = item.getReason();
                item.setReason("");
                // The reason screen gets the item, minus its reason, as the data of a route
                // parameter that is serialized again for the jump.
                jumpForShow.setData(ParseJackson.parseObjectToLightString(item));
                item.setReason(reason);
                URLRouter.from(Utils.getContext())
                        .jump("ihayner://livegoldenstockreasonactivity:10082", ParseJackson.parseObjectToLightString(jumpForShow));
                // Only the vip page records a click event, keyed by the item's _id as courseId.
                if(LiveGoldenStockViewBinder.this.typeKey == "live_vip_page_key"){
                    Map<String,String> map = new HashMap<>();
                    map.put("courseId",""+item.get_id());
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_VIP_KCJGJY_Click,map,false);
                }
            }
        });

        helper.setOnClickListener(R.id.golden_stock_name, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                RouterParamEntity routerParamEntity = new RouterParamEntity();
                // The stock code is serialized on its own and then wrapped as the data of the
                // route parameter, which is serialized again for the jump.
                routerParamEntity.setData(ParseJackson.parseObjectToLightString(item.getStock_code()));
                URLRouter.from(Utils.getContext()).jump("ihayner://stockdetail:11001",ParseJackson.parseObjectToLightString(routerParamEntity));
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_live_golden_stock;
    }

    /**
     * 根据不同状态来设置颜色
     */
    private void initViewWithState(BoxViewHolder helper,LiveGoldenStockEntity item) {
        // Status 2 gets distinct range, target, stop and size colours; every other status greys
        // all four.
        if(item.getPosition_status() == 2){
            helper.setTextColor(R.id.stock_intervention_interval, mContext.getResources().getColor(R.color.live_stock_color_FF5A1C))
                    .setTextColor(R.id.stock_target_price, mContext.getResources().getColor(R.color.live_stock_color_F4303B))
                    .setTextColor(R.id.stock_stop_price, mContext.getResources().getColor(R.color.live_stock_color_14B96C))
                    .setTextColor(R.id.stock_position_percentage,mContext.getResources().getColor(R.color.live_common_color_3D3D3D));
        }else{
            helper.setTextColor(R.id.stock_intervention_interval, mContext.getResources().getColor(R.color.live_common_color_999999))
                    .setTextColor(R.id.stock_target_price, mContext.getResources().getColor(R.color.live_common_color_999999))
                    .setTextColor(R.id.stock_stop_price, mContext.getResources().getColor(R.color.live_common_color_999999))
                    .setTextColor(R.id.stock_position_percentage,mContext.getResources().getColor(R.color.live_common_color_999999));
        }
    }
}
