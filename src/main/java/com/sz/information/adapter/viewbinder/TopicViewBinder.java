/*
 * Fills one topic row from a NewsList: theme, date and title text, a flag background chosen by
 * comparing the new and old hot scores, up to two stock slots with coloured percentage gains, and
 * a row of five flames set from the new hot score. bindViewHolder sets each piece in turn and
 * delegates the flames to setHotTagShow. Every branch sets visibility, colours and listeners
 * explicitly because a holder may carry values from an earlier item. Taps on a stock slot open the
 * stock route, and a tap on the row opens a web detail page.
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
import com.sz.information.domain.NewsList;
import com.sz.information.domain.Stocklist;

/**
 * Binds each NewsList into the item_list_topic layout; it declares no fields, so all state comes
 * from the item, the holder and the inherited mContext.
 */
public class TopicViewBinder extends ItemViewBinder<NewsList> {

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_list_topic;
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, final NewsList item, int position) {
        super.bindViewHolder(helper, item, position);

        helper.setText(R.id.utv_name, item.getThemeTitle())
                .setText(R.id.utv_time, item.getNewsDate())
                .setText(R.id.utv_title, item.getNewsTitle());

        //涨跌幅backgroundtint的设置
        if (item.getNewhotScore() > item.getOldhotScore()) {
            // 涨
            helper.setBackgroundRes(R.id.uiv_tipic_theme_flag, R.drawable.zx_topic_title_red);
        } else if (item.getNewhotScore() == item.getOldhotScore()) {
            // The two doubles are compared for exact equality to pick the gray flag, so any
            // difference at all picks red (new score higher) or green (new score lower).
            helper.setBackgroundRes(R.id.uiv_tipic_theme_flag, R.drawable.zx_topic_title_gray);
        } else {
            // 跌
            helper.setBackgroundRes(R.id.uiv_tipic_theme_flag, R.drawable.zx_topic_title_green);

        }

        //股票的绑定
        //当有1只股票信息,股票名称1后面是相对应的涨跌幅 股票名称2隐藏
        if (item.getStocklist() != null && item.getStocklist().size() == 1) {
            // With a single stock only the first slot is filled and shown, and the second name and
            // percentage are hidden; getPercentFormat gets the gains with the fixed arguments 8
            // and 2, the same as in every other slot.
            helper.setText(R.id.utv_stock1, item.getStocklist().get(0).getStockName())
                    .setText(R.id.utv_stock_rata1, DoubleToPercentformat.getPercentFormat(item.getStocklist().get(0).getGains(), 8, 2))
                    .setVisible(R.id.utv_stock1, true)
                    .setVisible(R.id.utv_stock_rata1, true)
                    .setVisible(R.id.utv_stock2, false)
                    .setVisible(R.id.utv_stock_rata2, false);
            // The second slot's colour and click listener are reset because a reused holder may
            // still carry them from a two-stock item.
            helper.setTextColor(R.id.utv_stock_rata2, Color.parseColor("#999999"));
            helper.setOnClickListener(R.id.stock_layout2, (View.OnClickListener) null);
            // The anonymous listener captures the final item and reads stocklist index 0 again
            // when tapped, not at bind time.
            helper.setOnClickListener(R.id.stock_layout1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterParamEntity routerParamEntity = new RouterParamEntity();
                    // The stock code is serialized on its own and stored as the entity's data,
                    // then the whole entity is serialized for the jump call, so the code travels
                    // nested inside the route parameter string.
                    routerParamEntity.setData(ParseJackson.parseObjectToLightString(item.getStocklist().get(0).getStockCode()));
                    URLRouter.from(mContext).jump("ihayner://stockdetail:11001", ParseJackson.parseObjectToLightString(routerParamEntity));
                }
            });

            // The sign of gains picks the colour: above zero gets #F4303B, below zero #14B96C, and
            // exactly zero #999999; for example gains 0.0 shows #999999.
            if (item.getStocklist().get(0).getGains() > 0) {
                helper.setTextColor(R.id.utv_stock_rata1, Color.parseColor("#F4303B"));
            } else if (item.getStocklist().get(0).getGains() < 0) {
                helper.setTextColor(R.id.utv_stock_rata1, Color.parseColor("#14B96C"));
            } else {
                helper.setTextColor(R.id.utv_stock_rata1, Color.parseColor("#999999"));
            }
        } else if (item.getStocklist() != null && item.getStocklist().size() > 1) {
            // With two or more stocks only indexes 0 and 1 are shown and all four views are made
            // visible; any further entries are ignored.
            helper.setVisible(R.id.utv_stock1, true)
                    .setVisible(R.id.utv_stock_rata1, true)
                    .setVisible(R.id.utv_stock2, true)
                    .setVisible(R.id.utv_stock_rata2, true)

                    .setText(R.id.utv_stock1, item.getStocklist().get(0).getStockName())
                    .setText(R.id.utv_stock2, item.getStocklist().get(1).getStockName())
                    .setText(R.id.utv_stock_rata1, DoubleToPercentformat.getPercentFormat(item.getStocklist().get(0).getGains(), 8, 2))
                    .setText(R.id.utv_stock_rata2, DoubleToPercentformat.getPercentFormat(item.getStocklist().get(1).getGains(), 8, 2));
            // This reset is always replaced by the sign check further down, which colours slot two
            // from its own gains.
            helper.setTextColor(R.id.utv_stock_rata2, Color.parseColor("#999999"));
            // Each slot's listener reads its own index, so slot 1 routes the code at index 0 and
            // slot 2 the code at index 1.
            helper.setOnClickListener(R.id.stock_layout1, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterParamEntity routerParamEntity = new RouterParamEntity();
                    routerParamEntity.setData(ParseJackson.parseObjectToLightString(item.getStocklist().get(0).getStockCode()));
                    URLRouter.from(mContext).jump("ihayner://stockdetail:11001", ParseJackson.parseObjectToLightString(routerParamEntity));
                }
            }).setOnClickListener(R.id.stock_layout2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterParamEntity routerParamEntity = new RouterParamEntity();
                    routerParamEntity.setData(ParseJackson.parseObjectToLightString(item.getStocklist().get(1).getStockCode()));
                    URLRouter.from(mContext).jump("ihayner://stockdetail:11001", ParseJackson.parseObjectToLightString(routerParamEntity));
                }
            });

            if (item.getStocklist().get(0).getGains() > 0) {
                helper.setTextColor(R.id.utv_stock_rata1, Color.parseColor("#F4303B"));
            } else if (item.getStocklist().get(0).getGains() < 0) {
                helper.setTextColor(R.id.utv_stock_rata1, Color.parseColor("#14B96C"));
            } else {
                helper.setTextColor(R.id.utv_stock_rata1, Color.parseColor("#999999"));
            }

            // Same colour rule as the first slot, applied to the second stock's gains.
            if (item.getStocklist().get(1).getGains() > 0) {
                helper.setTextColor(R.id.utv_stock_rata2, Color.parseColor("#F4303B"));
            } else if (item.getStocklist().get(1).getGains() < 0) {
                helper.setTextColor(R.id.utv_stock_rata2, Color.parseColor("#14B96C"));
            } else {
                helper.setTextColor(R.id.utv_stock_rata2, Color.parseColor("#999999"));
            }
        } else {
            // A null or empty stock list hides all four stock views and clears both slot
            // listeners, so a reused row never routes to an earlier item's stock.
            helper.setVisible(R.id.utv_stock1, false)
                    .setVisible(R.id.utv_stock_rata1, false)
                    .setVisible(R.id.utv_stock2, false)
                    .setVisible(R.id.utv_stock_rata2, false);
            helper.setOnClickListener(R.id.stock_layout1, (View.OnClickListener) null);
            helper.setOnClickListener(R.id.stock_layout2, (View.OnClickListener) null);
        }

        //火苗的显示
        if (item.getNewhotScore() <= 0.2 && item.getNewhotScore() >= 0) {
            // Flames count up in steps of 0.2 of newhotScore: 0.0 and 0.2 light 1, 0.5 falls in
            // (0.4, 0.6] and lights 3, and 0.8 lights 4.
            setHotTagShow(helper, 1);
        } else if (item.getNewhotScore() > 0.2 && item.getNewhotScore() <= 0.4) {
            setHotTagShow(helper, 2);
        } else if (item.getNewhotScore() > 0.4 && item.getNewhotScore() <= 0.6) {
            setHotTagShow(helper, 3);
        } else if (item.getNewhotScore() > 0.6 && item.getNewhotScore() <= 0.8) {
            setHotTagShow(helper, 4);
        } else {
            // Every score above 0.8, as well as any negative score or NaN, fails all the range
            // checks above and reaches this branch, which lights five flames.
            setHotTagShow(helper, 5);
        }

        // A tap anywhere on the row runs onNoMultiClick of a PerfectClickListener, which opens a
        // web activity titled "主题".
        helper.setOnClickListener(R.id.ll_layout, new PerfectClickListener() {
            @Override
            protected void onNoMultiClick(View v) {
                // The URL appends newsId, module=theme and the access token read from the cache at
                // tap time to the common detail base URL; mContext is cast to Activity, so a
                // context that is not an Activity throws ClassCastException here.
                UIHelper.gotoGreateWebActivity((Activity) mContext, "主题", VallenoCommonApiConstants.API_NEWS_DETAIL_COMMON_WEB_URL + "?newsId=" + item.getNewsId() + "&module=theme&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache());
            }
        });
    }

    /**
     * Lights the first position flames with fire_red; position is a flame count from 1 to 5, not
     * the adapter position, and any value other than 1 to 4 lights all five.
     */
    private void setHotTagShow(BoxViewHolder helper, int position) {

        // All five flames are set to gray first because each branch below only sets the red ones;
        // without this reset a reused row would keep red flames from a hotter item.
        helper.setBackgroundRes(R.id.iv_fire1, R.drawable.fire_gray);
        helper.setBackgroundRes(R.id.iv_fire2, R.drawable.fire_gray);
        helper.setBackgroundRes(R.id.iv_fire3, R.drawable.fire_gray);
        helper.setBackgroundRes(R.id.iv_fire4, R.drawable.fire_gray);
        helper.setBackgroundRes(R.id.iv_fire5, R.drawable.fire_gray);
        if (position == 1) {
            helper.setBackgroundRes(R.id.iv_fire1, R.drawable.fire_red);
        } else if (position == 2) {
            helper.setBackgroundRes(R.id.iv_fire1, R.drawable.fire_red);
            helper.setBackgroundRes(R.id.iv_fire2, R.drawable.fire_red);
        } else if (position == 3) {
            helper.setBackgroundRes(R.id.iv_fire1, R.drawable.fire_red);
            helper.setBackgroundRes(R.id.iv_fire2, R.drawable.fire_red);
            helper.setBackgroundRes(R.id.iv_fire3, R.drawable.fire_red);
        } else if (position == 4) {
            helper.setBackgroundRes(R.id.iv_fire1, R.drawable.fire_red);
            helper.setBackgroundRes(R.id.iv_fire2, R.drawable.fire_red);
            helper.setBackgroundRes(R.id.iv_fire3, R.drawable.fire_red);
            helper.setBackgroundRes(R.id.iv_fire4, R.drawable.fire_red);
        } else {
            helper.setBackgroundRes(R.id.iv_fire1, R.drawable.fire_red);
            helper.setBackgroundRes(R.id.iv_fire2, R.drawable.fire_red);
            helper.setBackgroundRes(R.id.iv_fire3, R.drawable.fire_red);
            helper.setBackgroundRes(R.id.iv_fire4, R.drawable.fire_red);
            helper.setBackgroundRes(R.id.iv_fire5, R.drawable.fire_red);
        }
    }

}
