/*
 * Binds one recommended news row under the home sentiment index: title and date go to text views,
 * and the divider's visibility is set from the item. A tap records SY_QXZSTJ_Click with the news
 * id as quantId, then opens the news detail page.
 */
package com.valleno.nniu.ui.adapter.viewbinder;

import android.app.Activity;
import android.view.View;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.nniu.R;
import com.valleno.nniu.domain.home.HomeQingXuZhiShuListItem;

import java.util.HashMap;

/**
 * 首页情绪指数ItemViewBinder
 */
public class HomeQingXuZhiShuListItemViewBinder extends ItemViewBinder<HomeQingXuZhiShuListItem.NewsBean> {

    @Override
    public void bindViewHolder(BoxViewHolder helper, final HomeQingXuZhiShuListItem.NewsBean item, int position) {
        super.bindViewHolder(helper, item, position);
        helper.setText(R.id.home_qxzs_title_tv, item.getNewsTitle())
                .setText(R.id.home_qxzs_date_tv, item.getNewsDate());

        helper.setOnClickListener(R.id.nniu_news_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int newsId = item.getNewsId();
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("quantId", "" + newsId);
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_QXZSTJ_Click, hashMap, false);
                Logging.e("HomeQingXuZhiShuListItemViewBinder", "newsId:" + newsId);
                // The detail URL is built at click time, so it takes the access token cached in
                // SignInLogic at that moment, along with the news id and module=recommend.
                UIHelper.gotoGreateWebActivity((Activity) mContext, "推荐", VallenoCommonApiConstants.API_NEWS_DETAIL_COMMON_WEB_URL + "?newsId=" + newsId + "&module=recommend" + "&access_token=" + SignInLogic.getInstance().getAccessTokenFromCache());
            }
        });
        // The divider is hidden when isShowDivider() is true and shown when it is false.
        helper.setVisible(R.id.strategy_divide_view, !item.isShowDivider());
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_qxzs_list;
    }
}
