/*
 * Binds a mixed live list whose items share LiveListBeanInterface; convert and getItemViewLayoutId
 * each test the item's concrete class in the same order and pair it with a bind method and a
 * layout. Title items get a title row, and horizontal-list items get a nested horizontal list with
 * its own LivehoriAdatper. Normal items and hot-list DataBean items share item_live_normal_layout
 * and bind avatar, name, topic, visitors and a status badge the same way.
 */
package com.valleno.nniulive.adapter;

import android.view.View;

import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.recyclerview.ParallaxRecyclerView;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.valleno.baseplatform.coreui.recyclerview.callback.OnItemClickListener;
import com.valleno.baseplatform.coreui.recyclerview.layoutmanager.UILinearLayoutManager;
import com.valleno.nniulive.R;
import com.valleno.nniulive.domain.HotLiveListResultEntity;
import com.valleno.nniulive.domain.LiveHoriListBean;
import com.valleno.nniulive.domain.LiveListBeanInterface;
import com.valleno.nniulive.domain.LiveNormalBean;
import com.valleno.nniulive.domain.LiveTitleBean;

public class LiveListAdapter extends BaseRecyclerAdapter<LiveListBeanInterface> {
    /**
     * A type added here also needs a layout in getItemViewLayoutId; an unmatched item falls
     * through both chains, getting no binding here and layout id 0 there.
     */
    @Override
    protected void convert(BaseViewHolder helper, LiveListBeanInterface item) {
        if (item instanceof LiveTitleBean) {
            liveTitleLogic(helper, (LiveTitleBean) item);
        } else if (item instanceof LiveHoriListBean) {
            liveHoriListLogic(helper, (LiveHoriListBean) item);
        } else if (item instanceof LiveNormalBean) {
            liveNormalLogic(helper, (LiveNormalBean) item);
        } else if (item instanceof HotLiveListResultEntity.DataBean) {
            liveHotVerLogic(helper, (HotLiveListResultEntity.DataBean) item);
        }
    }

    /**
     * Same view ids and badge rules as liveNormalLogic, for the hot-list DataBean; a null advisor
     * throws NullPointerException on the first line.
     */
    private void liveHotVerLogic(BaseViewHolder helper, HotLiveListResultEntity.DataBean item) {
        helper.setImageUrl(R.id.left_avatar_iv, item.getAdvisor().getAvatar())
                .setText(R.id.title_tv, item.getAdvisor().getName())
                .setText(R.id.topic_tv, item.getTopic())
                .setText(R.id.degree_tv, "" + item.getVisitor_count());
        // Status 0 wins over type, so a finished stream shows the history badge whatever its type;
        // only live items are split by type, 0 as picture-text and any other value as video.
        if (item.getStatus() == 0) {
            helper.setText(R.id.type_iv, "历史回放")
                    .setTextColor(R.id.type_iv, mContext.getResources().getColor(R.color.live_history))
                    .setBackgroundRes(R.id.type_iv, R.drawable.live_history);
        } else {
            if (item.getType() == 0) {
                helper.setText(R.id.type_iv, "图文直播中")
                        .setTextColor(R.id.type_iv, mContext.getResources().getColor(R.color.live_pictrue))
                        .setBackgroundRes(R.id.type_iv, R.drawable.live_is_pictrue_living);
            } else {
                helper.setText(R.id.type_iv, "视频直播中")
                        .setTextColor(R.id.type_iv, mContext.getResources().getColor(R.color.live_video))
                        .setBackgroundRes(R.id.type_iv, R.drawable.live_is_video_living);
            }
        }
    }

    private void liveTitleLogic(BaseViewHolder helper, LiveTitleBean liveTitleBean) {
        helper.setText(R.id.title_tv, liveTitleBean.getTitle());
        // The flag is inverted to give the visibility, so true hides the line.
        helper.setVisible(R.id.divide_line_view, !liveTitleBean.isHideTopDivideLine());
    }

    /**
     * Each bind builds a new layout manager and adapter for the nested list, so nothing from the
     * row this holder showed before carries over; the inner list is filled from item.getData().
     */
    private void liveHoriListLogic(BaseViewHolder helper, LiveHoriListBean item) {
        ParallaxRecyclerView liveHoriRV = (ParallaxRecyclerView) helper.getView(R.id.live_hori_recycle);
        UILinearLayoutManager linearLayoutManager = new UILinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(UILinearLayoutManager.HORIZONTAL); // 水平方向
        liveHoriRV.setLayoutManager(linearLayoutManager);
        LivehoriAdatper liveHoriAdapter = new LivehoriAdatper();
        liveHoriRV.setAdapter(liveHoriAdapter);
        liveHoriAdapter.refresh(item.getData());
        // A tap on any inner item only shows a toast; the tapped view and position are not used.
        liveHoriAdapter.setOnItemClickListener(new OnItemClickListener() {
                                                      @Override
                                                      public void onItemClick(View view, int position) {
                                                          ToastUtils.showToastByTime(mContext, "LiveListAdapter liveHoriListLogic方法，点击事件触发");
                                                      }
                                                  });
    }

    /**
     * Binding for LiveNormalBean, duplicated in liveHotVerLogic; a change to badge text, colors or
     * drawables has to be made in both to keep the two item kinds looking the same.
     */
    private void liveNormalLogic(BaseViewHolder helper, LiveNormalBean item) {
        helper.setImageUrl(R.id.left_avatar_iv, item.getAdvisor().getAvatar())
                .setText(R.id.title_tv, item.getAdvisor().getName())
                .setText(R.id.topic_tv, item.getTopic())
                .setText(R.id.degree_tv, "" + item.getVisitor_count());
        if (item.getStatus() == 0) {
            helper.setText(R.id.type_iv, "历史回放")
                    .setTextColor(R.id.type_iv, mContext.getResources().getColor(R.color.live_history))
                    .setBackgroundRes(R.id.type_iv, R.drawable.live_history);
        } else {
            if (item.getType() == 0) {
                helper.setText(R.id.type_iv, "图文直播中")
                        .setTextColor(R.id.type_iv, mContext.getResources().getColor(R.color.live_pictrue))
                        .setBackgroundRes(R.id.type_iv, R.drawable.live_is_pictrue_living);
            } else {
                helper.setText(R.id.type_iv, "视频直播中")
                        .setTextColor(R.id.type_iv, mContext.getResources().getColor(R.color.live_video))
                        .setBackgroundRes(R.id.type_iv, R.drawable.live_is_video_living);
            }

        }
    }

    /**
     * Must stay in step with convert; LiveNormalBean and DataBean map to the same layout because
     * their bind methods use the same view ids.
     */
    @Override
    protected int getItemViewLayoutId(int position, LiveListBeanInterface item) {
        if (item instanceof LiveTitleBean) {
            return R.layout.live_title_item;
        } else if (item instanceof LiveHoriListBean) {
            return R.layout.item_live_hori_recycle;
        } else if (item instanceof LiveNormalBean) {
            return R.layout.item_live_normal_layout;
        } else if (item instanceof HotLiveListResultEntity.DataBean) {
            return R.layout.item_live_normal_layout;
        }
        // Any item type not matched above gets layout id 0.
        return 0;
    }
}
