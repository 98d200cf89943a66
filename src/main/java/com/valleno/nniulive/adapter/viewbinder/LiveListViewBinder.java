/*
 * Binds one live-broadcast row of a list from a LiveListEntity: cover, intro, visitor count,
 * advisor name, live-state animation, type tag, star badge and, optionally, an expiry strip with a
 * mask. Tapping the row serializes the live id and VIP service id into router parameters and opens
 * the live room. It also sends a statistics event whose key depends on which titled section the
 * row sits under. The section boundaries are title positions read from cache in the no-argument
 * constructor.
 */
package com.valleno.nniulive.adapter.viewbinder;

import android.animation.ObjectAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.cache.CacheFactory;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Utils;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.domain.dto.live.live2.LiveListEntity;
import com.valleno.domain.dto.live.live2.LiveRouterParamJsonEntity;
import com.valleno.nniulive.R;

import java.util.HashMap;

public class LiveListViewBinder extends ItemViewBinder<LiveListEntity> {

    /**
     * Set only through the constructors; when true, the thick divider is shown above the first row
     * only.
     */
    private boolean isShowBigDivideLine = false;
    /**
     * When true, bindViewHolder also fills the expiry strip from the item's is_expire value; when
     * false that strip is left untouched.
     */
    private boolean isShowBottomDate = false;

    /**
     * Read on every bind, so after setIsShowAnima(true) each row that is bound or rebound replays
     * its slide-in.
     */
    private boolean flag = false;// 如果是true，就显示列表项滑入动画

    public LiveListViewBinder(boolean isShowBigDivideLine) {
        this.isShowBigDivideLine = isShowBigDivideLine;
    }

    public LiveListViewBinder(boolean isShowBigDivideLine, boolean isShowBottomDate) {
        this.isShowBigDivideLine = isShowBigDivideLine;
        this.isShowBottomDate = isShowBottomDate;
    }

    // 是否显示列表项滑入动画
    public void setIsShowAnima(boolean flag) {
        this.flag = flag;
    }

    /**
     * Positions of the three section title rows, with -1 meaning not known. Only the no-argument
     * constructor loads them from cache; the other two constructors leave all three at -1, and
     * then maiDian sends no event.
     */
    private int mineFollowTitleIndex = -1;
    private int niuClassTitleIndex = -1;
    private int vipClassTitleIndex = -1;

    public LiveListViewBinder() {
        mineFollowTitleIndex  = CacheFactory.getInstance().buildNoDataCaCheHelper()
                .getIntBySPWithDef("mine_follow_class_title_position_key");
        niuClassTitleIndex  = CacheFactory.getInstance().buildNoDataCaCheHelper()
                .getIntBySPWithDef("niu_niu_class_title_position_key");
        vipClassTitleIndex  = CacheFactory.getInstance().buildNoDataCaCheHelper()
                .getIntBySPWithDef("vip_class_title_position_key");
    }

    // 统计点击了Tab里面直播的哪个列表项
    private void maiDian(LiveListEntity item, int position) {
        // The live id is converted to a string so the map holds the same value type whatever type
        // get_id returns.
        HashMap<String, Object> mapBuriedPoint = new HashMap<>();
        mapBuriedPoint.put("liveId", "" + item.get_id());

        // The bands are checked from the lowest section upward, and each bound is strict, so a
        // title row itself matches none. Example with mine=0, niu=4, vip=8: position 10 gives the
        // recommended-live event, 6 gives the GF event, 2 gives the follow event, and 4 sends
        // nothing.
        if (vipClassTitleIndex != -1 && vipClassTitleIndex < position) {
            BuriedPointUtils.buriedPoint(BuriedKeyConfig.KTLB_TJZB_Click, mapBuriedPoint, false);  // 推荐直播
        } else if (niuClassTitleIndex != -1 && niuClassTitleIndex < position && position < vipClassTitleIndex) {
            BuriedPointUtils.buriedPoint(BuriedKeyConfig.KTLB_GFZB_Click, mapBuriedPoint, false);// 股坊直播
        } else if (mineFollowTitleIndex != -1 && mineFollowTitleIndex < position && position < niuClassTitleIndex) {
            BuriedPointUtils.buriedPoint(BuriedKeyConfig.KTLB_WDGZ_Click, mapBuriedPoint, false);// 我的关注
        }
    }

    @Override
    public void bindViewHolder(BoxViewHolder helper, final LiveListEntity item, final int position) {
        super.bindViewHolder(helper, item, position);
        // The listener captures this bind's item and position, so each rebind replaces it with one
        // for the row's current data.
        helper.setOnClickListener(R.id.item_live_list_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterParamEntity routerParamEntity = new RouterParamEntity();
                // The parameters are serialized twice: this entity becomes a JSON string stored in
                // the router entity's data, and the router entity is then serialized again into
                // the query string.
                LiveRouterParamJsonEntity liveRouterParamJsonEntity = new LiveRouterParamJsonEntity(item.get_id(), item.getVip_service_id());
                routerParamEntity.setData(ParseJackson.parseObjectToLightString(liveRouterParamJsonEntity));
                //设置默认参数为直播类型
                routerParamEntity.setDefaultParam("" + item.getLive_type());
                String url = "ihayner://homelive:10060" + "?param=" + ParseJackson.parseObjectToLightString(routerParamEntity);
                Logging.i("Mytag", "url:" + url);
                URLRouter.from(mContext).requestCode(109)
                        .jump(url);

                // Statistics are sent after the jump request, with the position captured when the
                // row was bound.
                maiDian(item, position);
            }
        });

        // Each row slides in from 1000 px to the right, and lower rows take longer: position 0
        // takes 200 ms and position 3 takes 200 + 3 * 100 = 500 ms, which gives a staggered
        // cascade.
        if (flag) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(helper.itemView, "translationX", new float[]{1000, 0});
            animator.setDuration(200 + position * 100);
            animator.start();
        }

        // Both branches set visibility, so a recycled row never keeps the divider from an earlier
        // bind.
        if (position == 0 && isShowBigDivideLine) {
            helper.setVisible(R.id.big_divide_line, true);
        } else {
            helper.setVisible(R.id.big_divide_line, false);
        }
        // The thin line is shown only when isSameTypeWithPreValue() is true for this row;
        // otherwise setInVisible is used instead of setVisible(false).
        if (isSameTypeWithPreValue()) {
            helper.setVisible(R.id.list_live_line, true);
        } else {
            helper.setInVisible(R.id.list_live_line);
        }
        //直播状态
        if (item.getStatus() == 0) {
            helper.setVisible(R.id.live_list_live_state, false);
        } else {
            helper.setVisible(R.id.live_list_live_state, true);
            final ImageView iv = (ImageView) helper.getView(R.id.live_list_playing_anim);
            // The start is posted to the view's message queue so it runs after the current layout
            // pass; the cast requires the layout to give this ImageView an AnimationDrawable.
            iv.post(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable animationDrawable = (AnimationDrawable) iv.getDrawable();
                    animationDrawable.start();
                }
            });

        }

        UIImageView imageView = (UIImageView) helper.getView(R.id.list_live_img);
        // An empty or null thumbnail clears the image explicitly, so a recycled row does not keep
        // the previous cover.
        if (!TextUtils.isEmpty(item.getThumbnail())) {
            imageView.setImageURI(Uri.parse(item.getThumbnail()));
        } else {
            imageView.setImageURI((Uri) null);
        }

        helper.setText(R.id.list_live_intro, item.getExplain())
                .setText(R.id.live_list_visitor_count, String.valueOf(item.getVisitor_count()));

        // The name is set only when an advisor with a non-empty name exists.
        if (item.getAdvisor() != null && !TextUtils.isEmpty(item.getAdvisor().getName())) {
            helper.setText(R.id.list_live_name, item.getAdvisor().getName());
        }

        // The tag is made visible first, so only the default course branch below hides it again.
        helper.setVisible(R.id.live_list_tag, true);
        // Live type 1 always gets the official tag, whatever its course type; for other live
        // types, course types 1 to 3 pick a background and any other value hides the tag.
        if (item.getLive_type() == 1) {
            helper.setBackgroundRes(R.id.live_list_tag, R.drawable.officia_tag);
        } else {
            switch (item.getCourse_type()) {
                //课程类型 1:价值投资课 2:短线技巧课 3:技术量化课
                case 1:
                    helper.setBackgroundRes(R.id.live_list_tag, R.drawable.value_tag);
                    break;
                case 2:
                    helper.setBackgroundRes(R.id.live_list_tag, R.drawable.hot_tag);
                    break;
                case 3:
                    helper.setBackgroundRes(R.id.live_list_tag, R.drawable.quantification_tag);
                    break;
                default:
                    helper.setVisible(R.id.live_list_tag, false);

            }
        }

        // Only levels 0, 3, 4 and 5 are handled; any other level leaves the badge as it was.
        switch (item.getStar_level()) {
            //0 不展示星级
            case 0:
                helper.setVisible(R.id.list_live_star_level, false);
                break;
            //明星3
            case 3:
                helper.setVisible(R.id.list_live_star_level, true)
                        .setNormalImageResource(R.id.list_live_star_level, R.drawable.three_stars);
                break;
            //明星4
            case 4:
                helper.setVisible(R.id.list_live_star_level, true)
                        .setNormalImageResource(R.id.list_live_star_level, R.drawable.four_stars);
                break;
            //明星5 显示5颗星
            case 5:
                helper.setVisible(R.id.list_live_star_level, true)
                        .setNormalImageResource(R.id.list_live_star_level, R.drawable.five_stars);
                break;
        }

        // Both expiry branches show the strip with the same date line and the same click target,
        // and they differ only in whether the renew button or the mask is shown; any other
        // is_expire value hides the strip and the mask.
        if (isShowBottomDate) {
            //isexpire(0表示未过期，显示续费；1表示已过期，显示蒙层；其他表示非VIP定制直播)
            if (item.getIs_expire() == 0) {
                helper.setVisible(R.id.my_privileges_layout, true).setVisible(R.id.renew_btn, true).setVisible(R.id.mengceng_view, false)
                        .setText(R.id.timeout_tv, "到期时间：" + DateUtil.get_yyyy_MM_dd(item.getExpireTime()))
                        .setOnClickListener(R.id.my_privileges_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //跳转到vip定制界面
                                gotoLiveVippage(item);
                            }
                        });
            } else if (item.getIs_expire() == 1) {
                helper.setVisible(R.id.my_privileges_layout, true).setVisible(R.id.renew_btn, false).setVisible(R.id.mengceng_view, true)
                        .setText(R.id.timeout_tv, "到期时间：" + DateUtil.get_yyyy_MM_dd(item.getExpireTime()))
                        .setOnClickListener(R.id.my_privileges_layout, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //跳转到vip定制界面
                                gotoLiveVippage(item);
                            }
                        });
            } else {
                helper.setVisible(R.id.my_privileges_layout, false).setVisible(R.id.mengceng_view, false);
            }

        }


    }

    /**
     * Builds the same router payload as a row click, but it also sets the tab title and uses the
     * application context with no request code.
     */
    private void gotoLiveVippage(LiveListEntity item) {
        LiveRouterParamJsonEntity liveRouterParamJsonEntity = new LiveRouterParamJsonEntity(item.get_id(), item.getVip_service_id());
        liveRouterParamJsonEntity.setTabTitle("VIP服务");
        RouterParamEntity routerParamEntity = new RouterParamEntity();
        routerParamEntity.setData(ParseJackson.parseObjectToLightString(liveRouterParamJsonEntity));
        routerParamEntity.setDefaultParam(String.valueOf(item.getLive_type()));//直播类型
        String routerString = "ihayner://homelive:10060" + "?param=" + ParseJackson.parseObjectToLightString(routerParamEntity);
        URLRouter.from(Utils.getContext()).jump(routerString);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_live_list;
    }
}
