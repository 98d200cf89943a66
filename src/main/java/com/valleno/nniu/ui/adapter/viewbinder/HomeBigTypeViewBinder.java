/*
 * Wires the four entry tiles of the home big-type row; the bound item itself is never read. Each
 * tile's PerfectClickListener records its own buried-point key in onNoMultiClick and then opens a
 * screen. The class and strategy tiles start activities directly, the stock-diagnosis tile goes
 * through URLRouter with a route string, and the stock-picking tile opens a web page. Three of the
 * tiles cast mContext to Activity, so the adapter needs an Activity context.
 */
package com.valleno.nniu.ui.adapter.viewbinder;

import android.app.Activity;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DeviceUtils;
import com.valleno.baseplatform.core.util.PerfectClickListener;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.nniu.R;
import com.valleno.nniulive.ui.LiveListActivity;
import com.sz.strategy.domain.BigTypeData;
import com.sz.strategy.ui.activity.HomeStrategyActivity;

public class HomeBigTypeViewBinder extends ItemViewBinder<BigTypeData> {

    @Override
    public void bindViewHolder(BoxViewHolder helper, BigTypeData item, int position) {
        //牛人课堂
        helper.setOnClickListener(R.id.a_niu_class_layout, new PerfectClickListener() {
            @Override
            protected void onNoMultiClick(View v) {
                // Logs the clicked view id at error level. The strategy and diagnosis handlers do
                // the same; the stock-picking handler does not.
                Logging.e("HomeBigTypeViewBinder","v.getid:"+v.getId());
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_ANKT_Click,null,false);
                UIHelper.startActivity((Activity) mContext, LiveListActivity.class);
            }
        });
        //量化策略
        helper.setOnClickListener(R.id.lianghua_strategy_layout, new PerfectClickListener() {
            @Override
            protected void onNoMultiClick(View v) {
                Logging.e("HomeBigTypeViewBinder","v.getid:"+v.getId());
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_LHCL_Click,null,false);
                UIHelper.startActivity((Activity) mContext, HomeStrategyActivity.class);
            }
        });
        //智能诊股
        helper.setOnClickListener(R.id.zhineng_zhengu_layout, new PerfectClickListener() {
            @Override
            protected void onNoMultiClick(View v) {
                Logging.e("HomeBigTypeViewBinder","v.getid:"+v.getId());
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_ZhenG_Click,null,false);
                // This tile navigates by route string through URLRouter, so the target screen is
                // whatever the router resolves for this route, not a class reference.
                URLRouter.from(mContext).jump("ihayner://diagnosis_stock_activity:10050");
            }
        });
        //智能选股
        helper.setOnClickListener(R.id.zhineng_xuangu_layout, new PerfectClickListener() {
            @Override
            protected void onNoMultiClick(View v) {
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_XuanG_Click,null,false);
                // The page URL is built on each click and carries the device's Android ID as the u
                // parameter, plus a fixed secuCode. The trailing false, drawable and 1 are passed
                // to UIHelper.gotoWebActivity as they are.
                UIHelper.gotoWebActivity((Activity) mContext, "智能选股", "https://stockpick.example/znxg_sztg.html?p=hsjy_1083&u="
                        + DeviceUtils.getAndroidID(mContext)+"&secuCode="+"600570"+"&recordflag=0&h=null",false, R.drawable.shape_pay_gradient_bg,1);
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_big_type;
    }

}
