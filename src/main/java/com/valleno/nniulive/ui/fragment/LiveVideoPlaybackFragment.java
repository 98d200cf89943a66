/*
 * Lists a live room's recorded video replays as a paged list with pull-to-refresh and load-more,
 * fetching pages through LiveVideoPlaybackLogic and getting results back through the
 * LiveVideoPlaybackObserver callbacks. initData reads the live type, room id and VIP service id
 * from the arguments. The refresh and load-more listeners pass those three values to every fetch.
 * The success callback replaces or appends list items and switches load-more on or off. Tapping an
 * item builds a router URL for the replay page and opens it, or opens sign-in with that URL when
 * the user is not signed in.
 */
package com.valleno.nniulive.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.eldevio.uibox.api.OnItemClickListener;
import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.fragment.BoxFragment;
import com.valleno.domain.dto.AdvisorEntity;
import com.valleno.domain.dto.live.live2.LiveRouterParamJsonEntity;
import com.valleno.domain.dto.live.live2.video.LiveVideoEntity;
import com.valleno.nniulive.R;
import com.valleno.nniulive.adapter.viewbinder.LiveVideoViewBinder;
import com.valleno.nniulive.mvc.controller.LiveVideoPlaybackLogic;
import com.valleno.nniulive.mvc.observer.LiveVideoPlaybackObserver;

import java.util.HashMap;
import java.util.List;

/**
 * 直播的视频回放Fragment
 */

public class LiveVideoPlaybackFragment extends BoxFragment implements LiveVideoPlaybackObserver {

    /**
     * Each fragment owns its own logic instance, so callbacks reach only the fragment that
     * registered through addObserver.
     */
    private LiveVideoPlaybackLogic videoPlaybackLogic = new LiveVideoPlaybackLogic();
    private int liveType;
    private String roomId;
    private String vipServiceId;

    @Override
    public void addObserver() {
        super.addObserver();
        // Pairs with removeObserver below, so fetch results stop reaching this fragment once it is
        // unregistered.
        videoPlaybackLogic.addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        videoPlaybackLogic.removeObserver(this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mUIBox.enableLoadMore(true);
        mUIBox.enablePullToRefresh(true);
        //视频回放界面背景颜色改为灰白色
        mUIBox.setBackgroundColor(getResources().getColor(R.color.live_common_color_f2f3f6));
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
    }

    @Override
    public void initData() {
        super.initData();
        // The arguments must be set before initData runs; a null bundle makes getInt throw.
        Bundle bundle = getArguments();
        liveType = bundle.getInt("live_type_key");
        roomId = bundle.getString("live_room_id_key");
        vipServiceId = bundle.getString("live_vip_service_id_key");
        // Pages are fetched only from the refresh and load-more listeners below, with true for a
        // refresh and false for the next page.
        mUIBox.setRefreshing();
    }

    @Override
    public void initEvents() {
        super.initEvents();
        mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh() {
                Logging.i("Mytag", "请求视频回放数据");
                videoPlaybackLogic.fetchVideoPlaybackData(true, liveType, vipServiceId, roomId);
            }

            @Override
            public void onLoadMore() {
                videoPlaybackLogic.fetchVideoPlaybackData(false, liveType, vipServiceId, roomId);
            }
        });

        mBoxAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                RouterParamEntity routerParamEntity = new RouterParamEntity();
                // The default param marks this route as the replay second page, and the serialized
                // entity travels as the route data.
                routerParamEntity.setDefaultParam("live_video_playback_second_page_key");

                LiveRouterParamJsonEntity liveRouterParamEntity = new LiveRouterParamJsonEntity(liveType, roomId, vipServiceId);
                // The click data is cast without a check, so only LiveVideoEntity items may be in
                // this adapter.
                liveRouterParamEntity.setLiveVideo(((LiveVideoEntity) data));
                final String _id = ((LiveVideoEntity) data).get_id();
                Logging.i("Mytag", "传过去的id：" + _id);
                routerParamEntity.setData(ParseJackson.parseObjectToLightString(liveRouterParamEntity));
                // The route entity, which already holds the serialized live entity, is serialized
                // again into the URL's param query value.
                final String url = "ihayner://livevideocommonactivity:10070?param=" + ParseJackson.parseObjectToLightString(routerParamEntity);

                SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                    @Override
                    public void onSignIn() {
                        // Request code 108 lets the hosting activity recognise the result of this
                        // jump.
                        URLRouter.from(mContext).requestCode(108).jump(url);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("backPlayId", _id);
                        // The statistics event records the id of the tapped replay under
                        // backPlayId.
                        BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_Detail_Video_Click, map, false);
                    }

                    @Override
                    public void onNotSignIn() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("signin_type_key", 18);
                        // The sign-in screen gets type 18 and the replay URL built above, so the
                        // target travels with the sign-in request.
                        bundle.putString("signin_intent", url);
                        URLRouter.jumpSignInActivityForResult(getActivity(), bundle);
                    }
                });
            }
        });
    }

    @Override
    public void onFetchVideoPlaybackDataSuccess(AdvisorEntity advisorEntity, List<LiveVideoEntity> dataList, boolean isPullToRefresh, boolean hasMore) {
        Logging.i("Mytag", "LiveVideoPlaybackFragment--收到回调");
        if (isPullToRefresh) {
            // The binder is registered again on each refresh so rows use the advisor that came
            // with the newest first page.
            mBoxAdapter.register(LiveVideoEntity.class, new LiveVideoViewBinder(advisorEntity));
            mBoxAdapter.refresh(dataList);
            // Load-more is switched on here first; when hasMore is false the check below switches
            // it off again. A refresh with hasMore false therefore ends with load-more disabled.
            mUIBox.enableLoadMore(true);
        } else {
            mBoxAdapter.loadMore(dataList);
        }
        if (!hasMore) {
            mUIBox.enableLoadMore(false);
        }
        onRefreshComplete();
    }

    @Override
    public void onFetchVideoPlaybackDataFailed(String errorMsg) {
        // The error message goes to the shared refresh-complete handler, which ends the spinner
        // for both refresh and load-more.
        onRefreshComplete(errorMsg);
    }
}
