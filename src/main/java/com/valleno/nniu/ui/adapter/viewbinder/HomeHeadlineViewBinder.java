/*
 * Shows home headlines in a MarqueeView and keeps the last bound marquee reachable, so that
 * HomeHeadlineLogic can start and stop its flipping through the HomeHeadlineObserver callbacks.
 * Each bind registers this binder as an observer if it isn't one yet, rebuilds the title list from
 * the item and restarts the marquee with it. A tap on a title maps the text back to its headline
 * id, records an SY_TT_Click event and opens the headline web page for that id.
 */
package com.valleno.nniu.ui.adapter.viewbinder;

import android.app.Activity;
import android.widget.TextView;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.textview.MarqueeView;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.nniu.R;
import com.valleno.nniu.domain.home.HomeHeadlineData;
import com.valleno.nniu.domain.home.HomeHeadlineList;
import com.valleno.nniu.mvc.controller.HomeHeadlineLogic;
import com.valleno.nniu.mvc.observer.HomeHeadlineObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeHeadlineViewBinder extends ItemViewBinder<HomeHeadlineList> implements HomeHeadlineObserver {


    /**
     * Marquee of the most recently bound row. It is null until the first bind, which is why both
     * observer callbacks check it before use.
     */
    private MarqueeView marqueeView;

    @Override
    public void onStartFlipping() {
        if (marqueeView != null) {
            marqueeView.startFlipping();
        }
    }

    @Override
    public void onStopFlipping() {
        if (marqueeView != null) {
            marqueeView.stopFlipping();
        }
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, final HomeHeadlineList item, int position) {
        super.bindViewHolder(helper, item, position);
        // The contains check keeps one registration per binder instance, even though bind runs
        // again on every rebind.
        if (!HomeHeadlineLogic.getInstance().getObservers().contains(this)) {
            HomeHeadlineLogic.getInstance().addObserver(this);
        }
        marqueeView = (MarqueeView) helper.getView(R.id.marqueeView);
        List<String> mInfoList = new ArrayList<>();
        for (HomeHeadlineData headlineData : item.getHeadlineDataList()) {
            mInfoList.add(headlineData.getTitle());
        }
        marqueeView.startWithList(mInfoList, R.anim.anim_bottom_in, R.anim.anim_top_out);
        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // 处理点击事件，通过头条title找到对应_id
                String title = textView.getText().toString();
                String id = "";
                // Matching is by title text, so when titles are duplicated the first headline
                // wins. If nothing matches, id stays empty and the page opens with NIUNIU_HEADLINE
                // alone.
                for (HomeHeadlineData headlineData : item.getHeadlineDataList()) {
                    if (title.equals(headlineData.getTitle())) {
                      id =headlineData.get_id();
                      break;
                    }
                }
                HashMap<String,Object> hashMap = new HashMap<>();
                hashMap.put("readId",id);
                BuriedPointUtils.buriedPoint(BuriedKeyConfig.SY_TT_Click,hashMap,false);
                UIHelper.gotoWebActivity((Activity) mContext,"...", VallenoCommonApiConstants.NIUNIU_HEADLINE + id);
            }
        });
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_home_headline;
    }
}
