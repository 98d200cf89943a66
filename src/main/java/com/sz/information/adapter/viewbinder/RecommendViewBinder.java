/*
 * Binds a recommended news row: title, date, icon, a sentiment label chosen by the sign of
 * getBull(), the first related stock's name and gain, and a block whose visibility follows
 * isShowNoAboutView(). Tapping the row opens the news detail web page with the news id, a fixed
 * module value and the cached access token. Tapping the stock area routes to a stock detail
 * screen, with the first stock's code serialized as the router payload. Only element 0 of
 * getStocks() is ever displayed or used.
 */
package com.sz.information.adapter.viewbinder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DoubleToPercentformat;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.PerfectClickListener;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.sz.information.R;
import com.sz.information.domain.NNiuResultEntity;

public class RecommendViewBinder extends ItemViewBinder<NNiuResultEntity.DataBean.NewsBean> {

    @Override
    public int getItemViewLayoutId() {
        //这里必须和你的Model对应
        return R.layout.item_list_recommend;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, final NNiuResultEntity.DataBean.NewsBean item, int position) {
        super.bindViewHolder(helper, item, position);
        helper.setImageResource(R.id.uiv_img, R.drawable.importnews_temp_img);
        helper.setText(R.id.utv_title, item.getNewsTitle())
                .setText(R.id.utv_time,item.getNewsDate())
                .setImageUrl(R.id.uiv_img, item.getIconUrl());
        // Zero maps to 中性, positive to 利好 and negative to 利空. Each branch sets text color, icon
        // and text together, so a reused row never keeps part of an earlier sentiment.
        if (item.getBull() == 0) {
            helper.setTextColor(R.id.utv_trend, Color.parseColor("#FFFD9333"))
                    .setImageResource(R.id.utv_trend_iv, R.drawable.common_info_neutral)
                    .setText(R.id.utv_trend, "中性");
        } else if (item.getBull() > 0) {
            helper.setTextColor(R.id.utv_trend, Color.parseColor("#FFF4303B"))
                    .setImageResource(R.id.utv_trend_iv, R.drawable.common_info_positive)
                    .setText(R.id.utv_trend, "利好");
        } else {
            helper.setTextColor(R.id.utv_trend, Color.parseColor("#FF14B96C"))
                    .setImageResource(R.id.utv_trend_iv, R.drawable.common_info_negative)
                    .setText(R.id.utv_trend, "利空");
        }
        int level = 0;
        if (item.getBull() < 0) {
            level = Math.abs((int) (item.getBull() * 100 / 2));
        } else  {
            level = Math.abs((int) (item.getBull() * 100 / 2)) + 50;
        }
        // Negative, positive and zero gains each get their own color. With no stocks the color is
        // left unset, since the gain view is hidden just below.
        if (item.getStocks() != null && item.getStocks().size() > 0) {
            if (item.getStocks().get(0).getGains() < 0) {
                helper.setTextColor(R.id.utv_rata, Color.parseColor("#14B96C"));
            } else if (item.getStocks().get(0).getGains() > 0) {
                helper.setTextColor(R.id.utv_rata, Color.parseColor("#F4303B"));
            } else {
                helper.setTextColor(R.id.utv_rata, Color.parseColor("#999999"));
            }
        }
        // A present stock list shows the concept name and gain of stock 0; a null or empty list
        // hides both views.
        if (item.getStocks() != null && item.getStocks().size() > 0) {
            helper.setVisible(R.id.utv_concept, true);
            helper.setVisible(R.id.utv_rata, true);
            helper.setText(R.id.utv_concept, item.getStocks().get(0).getStockName());
            // Gain text comes from DoubleToPercentformat.getPercentFormat with this binder's fixed
            // arguments 8 and 2.
            helper.setText(R.id.utv_rata, DoubleToPercentformat.getPercentFormat(item.getStocks().get(0).getGains(), 8, 2));
        } else {
            helper.setVisible(R.id.utv_concept, false);
            helper.setVisible(R.id.utv_rata, false);
        }
        // Both branches set visibility because holders are reused.
        if (item.isShowNoAboutView()) {
            helper.setVisible(R.id.ll_show_view, true);
        } else {
            helper.setVisible(R.id.ll_show_view, false);
        }
        helper.setOnClickListener(R.id.rl_layout, new PerfectClickListener() {
            @Override
            protected void onNoMultiClick(View v) {
                // Query string carries newsId, module=recommend and the access token. The token is
                // read from SignInLogic's cache at tap time, not at bind time, so it reflects the
                // sign-in state when the row is opened.
                UIHelper.gotoGreateWebActivity((Activity) mContext, "推荐", VallenoCommonApiConstants.API_NEWS_DETAIL_COMMON_WEB_URL + "?newsId=" + item.getNewsId() + "&module=recommend" + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache());
            }
        });

        // Unlike the row, this uses a plain OnClickListener, so repeated taps are not filtered. At
        // tap time stock 0's code is serialized, set as the RouterParamEntity data, and the entity
        // is serialized again for URLRouter.jump.
        helper.setOnClickListener(R.id.stock_layout1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterParamEntity routerParamEntity = new RouterParamEntity();
                routerParamEntity.setData(ParseJackson.parseObjectToLightString(item.getStocks().get(0).getStockCode()));
                URLRouter.from(mContext).jump("ihayner://stockdetail:11001", ParseJackson.parseObjectToLightString(routerParamEntity));
            }
        });
    }


}
