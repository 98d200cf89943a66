/*
 * Shows a live-room chat feed, a marquee of course stocks or reference titles, and a floating ad,
 * and keeps the feed current by polling whenever push delivery is not usable. initData reads the
 * LiveIMParam arguments, starts session auth and fires an immediate pull. LiveIMLogic then reports
 * results through the observer callbacks, and each success or failure callback goes back through
 * openPullMessagesTimer, which schedules the next pull 5 s out on Wi-Fi or 15 s out on mobile.
 * Pusher state and the isSessionAuthSuccess flag decide whether that timer runs, and network
 * callbacks change its interval. Pause clears pending pulls, resume rearms them, and destroy also
 * unsubscribes from LiveIMLogic.
 */
package com.valleno.nniulive.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldevio.uibox.adapter.BoxAdapter;
import com.eldevio.uibox.api.Linker;
import com.eldevio.uibox.api.OnRefreshListener;
import com.eldevio.uibox.viewbinder.ItemViewBinder;
import com.eldevio.uibox.widget.UIBox;
import com.valleno.baseplatform.core.async.task.BackTask;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.observer.NetworkChangeObserver;
import com.valleno.baseplatform.core.util.NetworkUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.coreui.banner.BannerData;
import com.valleno.baseplatform.coreui.imageview.UIImageView;
import com.valleno.baseplatform.coreui.textview.MarqueeView;
import com.valleno.baseplatform.coreui.util.SpanUtils;
import com.valleno.chat.mvc.controller.LiveIMLogic;
import com.valleno.chat.mvc.observer.LiveIMObserver;
import com.valleno.chat.pusher.Pusher;
import com.valleno.common.nniu.core.mvc.controller.ImageSwitcherLogic;
import com.valleno.common.nniu.coreui.fragment.BaseFragment;
import com.valleno.domain.dto.LiveIMParam;
import com.valleno.domain.dto.live.live2.LiveGoldenStockEntity;
import com.valleno.domain.dto.live.live2.LiveReferenceEntity;
import com.valleno.nniulive.R;
import com.valleno.nniulive.adapter.viewbinder.MeTxtViewBinder;
import com.valleno.nniulive.adapter.viewbinder.OtherImageViewBinder;
import com.valleno.nniulive.adapter.viewbinder.OtherTxtViewBinder;
import com.valleno.nniulive.mvc.controller.FloatAdLogic;
import com.valleno.nniulive.mvc.observer.FloatAdObserver;
import com.valleno.nniulive.mvc.observer.PusherObserver;
import com.valleno.nniulive.ui.activity.HomeLiveActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The hosting activity must implement LiveVIMFragmentFragmentInteraction, or onAttach throws.
 */
public class LiveIMFragment extends BaseFragment implements LiveIMObserver, PusherObserver, NetworkChangeObserver, FloatAdObserver {

	private UIBox mUIBox;
	private BoxAdapter mBoxAdapter;
	private MarqueeView marqueeView;
	private LinearLayout ll_quer;
	private boolean isFirstPullMsg = true;//第一次进入im页面
	private boolean isSessionAuthSuccess = false;//链接验证是否成功
	private String mRoomID;
	private String mChannelID;
	private String mBeginStamp;
	private String mEndStamp;
	private List<LiveGoldenStockEntity> mGoldenStocks;
	private List<LiveReferenceEntity> mReferences;
	private TextView ckxq;
	private int lessonsType;

	@Override
	public void addObserver() {
		super.addObserver();
		// Registration here is paired with removal in removeObserver, so chat and ad callbacks
		// reach the fragment only while it is registered.
		LiveIMLogic.getInstance().addObserver(this);
		mFloatAdLogic.addObserver(this);
	}

	@Override
	public void removeObserver() {
		super.removeObserver();
		LiveIMLogic.getInstance().removeObserver(this);
		mFloatAdLogic.removeObserver(this);
	}

	@Override
	public int getContentViewLayoutId() {
		return R.layout.fragment_live_im;
	}

	@Override
	public void initView(View rootView) {
		super.initView(rootView);
		mUIBox = (UIBox) rootView.findViewById(R.id.msg_box_view);
		marqueeView = (MarqueeView) rootView.findViewById(R.id.marqueeView);
		ll_quer = (LinearLayout) rootView.findViewById(R.id.ll_quer);
		ckxq = (TextView) rootView.findViewById(R.id.tv_ckxq);
		// The flag is set on the paint rather than the text, so the whole label is drawn
		// underlined whatever text it holds.
		ckxq.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		ckxq.getPaint().setAntiAlias(true);
		// Load-more is off because older messages arrive through pull-to-refresh, which calls
		// pullHistoryMessages.
		mUIBox.enableLoadMore(false);
		mFloatAdIV = (UIImageView) rootView.findViewById(R.id.float_ad_iv);
	}

	@Override
	public void initAdapter() {
		super.initAdapter();

		mBoxAdapter = mUIBox.getBoxAdapter();
		// One Message class maps to three binders, and the linker picks one per item. Messages
		// with an empty address go to MeTxtViewBinder only when the type is 3. With an address,
		// type 3 goes to OtherTxtViewBinder and type 1 to OtherImageViewBinder. Every other
		// combination reaches the null return.
		mBoxAdapter.register(com.valleno.domain.dto.chat.Message.class)
				.to(new MeTxtViewBinder(), new OtherTxtViewBinder(), new OtherImageViewBinder())
				.withLinker(new Linker<com.valleno.domain.dto.chat.Message>() {
					@Override
					public Class<? extends ItemViewBinder> index(@NonNull com.valleno.domain.dto.chat.Message model) {
						// 3: text message, 1: image message
						if (TextUtils.isEmpty(model.getAddress())) {
							if (model.getMsg_type() == 3) {
								return MeTxtViewBinder.class;
							}
						} else {
							if (model.getMsg_type() == 3) {
								return OtherTxtViewBinder.class;
							} else if (model.getMsg_type() == 1) {
								return OtherImageViewBinder.class;
							}
						}
						return null;
					}
				});
	}

	@Override
	public void initData() {
		super.initData();
		System.currentTimeMillis();

		pullMsgIntervalTimeByNetworkType();

		//parse params
		Bundle args = getArguments();
		if(args != null) {
			LiveIMParam param = (LiveIMParam)args.getSerializable("LiveIMParam");
			if(param != null) {
				mRoomID = param.getmRoomID();
				mChannelID = param.getmChannelID();
				mGoldenStocks = param.getmGoldenStocks();
				mReferences = param.getmReferences();
				lessonsType = param.getLessonsType();
				Logging.i("Mytag","聊天频道id，获取："+param.getmChannelID());
				Logging.i("network_self","聊天频道id，获取："+param.getmChannelID());
				doData();
			}
		}

		// Auth only starts here, so isSessionAuthSuccess is still false when openPullMessagesTimer
		// runs next. A poll is therefore always scheduled at startup, whatever the Pusher state.
		LiveIMLogic.getInstance().gotoSessionAuth(mChannelID);

		openPullMessagesTimer();
		// This immediate pull fills the feed at once instead of waiting for the first timer tick.
		LiveIMLogic.getInstance().pullNewMessages(mRoomID, mChannelID, mBeginStamp, mEndStamp, LiveIMLogic.MSG_TYPE);
	}

	@Override
	public void initEvents() {
		super.initEvents();

		mUIBox.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				//拉取历史消息
				if(LiveIMLogic.getInstance().alreadyHasData()) {
					LiveIMLogic.getInstance().pullHistoryMessages(mRoomID, mChannelID,
							LiveIMLogic.getInstance().getFirstMsgId(),
							mBeginStamp, mEndStamp, LiveIMLogic.MSG_TYPE);
				} else {
					LiveIMLogic.getInstance().pullHistoryMessages(mRoomID, mChannelID,
							"", mBeginStamp, mEndStamp, LiveIMLogic.MSG_TYPE);
				}
			}
		});
		ckxq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener comes from onAttach, which has already checked the host type.
				if(null != listener) {
					listener.onPaoMaDengClicked("VIP服务");
				}
				((HomeLiveActivity)getActivity()).onGoldenStockPMDClicked();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();

		// The ad is fetched again on every resume, and it is shown only when onFetchFloatAdSuccess
		// arrives.
		mFloatAdLogic.fetchAdFromServer(mRoomID);
		openPullMessagesTimer();
	}

	@Override
	public void onConnectSuccess() {
		//连接成功之后，判断网络状态,在断开连接的情况下拉取消息
		pullMsgIntervalTimeByNetworkType();
	}

	@Override
	public void onConnectFailed() {
		//连接失败之后，判断网络状态,在断开连接的情况下拉取消息
		pullMsgIntervalTimeByNetworkType();
	}

	@Override
	public void onWifi() {
		// The interval is set before rearming, so the rescheduled poll uses it. For example,
		// switching to Wi-Fi replaces a 15000 ms wait with 5000 ms.
		mPullMsgIntervalTime = WIFI_TIME;
		showConnect();
	}

	@Override
	public void onMobile() {
		mPullMsgIntervalTime = MOBILE_TIME;
		showConnect();
	}

	@Override
	public void onDisConnect() {
		showDisconnect();
	}

	@Override
	public void onNoAvailable() {
		showDisconnect();
	}

	//session 链接验证成功回调
	@Override
	public void onSessionAuthSuccess() {
		isSessionAuthSuccess = true;
	}

	@Override
	public void onSessionAuthFailed() {
		isSessionAuthSuccess = false;
	}

	//直播室消息拉取 - 成功
	@Override
	public void onPullLiveDetailSuccess(List<com.valleno.domain.dto.chat.Message> result, boolean isNewMsgs) {
		Logging.d("AkaPullMsg", "result   个数："+result.size());
		//1. 消息加到adapter中
		boolean isInButtom = mUIBox.isScrollToBottom();
		mBoxAdapter.refresh(result);
		// When the user has scrolled up and an older history batch arrives, all three are false
		// and the view stays where it is. Otherwise it jumps to the last index of result, the
		// newest row.
		if(isNewMsgs || isFirstPullMsg || isInButtom) {
			//最新消息更新到底部
			isFirstPullMsg = false;
			mUIBox.getRecyclerView().getLayoutManager().scrollToPosition(result.size() - 1);
		}
		//2. 停止刷新的动画
		mUIBox.onRefreshComplete();
		//3. 轮询拉取消息
		openPullMessagesTimer();
	}

	//直播室消息拉取 - 失败
	@Override
	public void onPullLiveDetailFailed(String errorMsg) {
		ToastUtils.showShortToast(mContext, errorMsg);
		mUIBox.onRefreshComplete();
		openPullMessagesTimer();
	}

	//直播室消息拉取 - 已经没有更多消息
	@Override
	public void onNoMoreMsg(String info) {
		ToastUtils.showShortToast(mContext, info);
		mUIBox.onRefreshComplete();
	}

	/*****************************链接状态监控*************************************/
	/**
	 * 断开连接
	 */
	private void showDisconnect() {
		openPullMessagesTimer();
	}

	/**
	 * 连接成功
	 */
	private void showConnect() {
		openPullMessagesTimer();
	}

	private void openPullMessagesTimer() {
		// Polling is only a fallback. A pull is scheduled if the Pusher is not subscribed, not
		// connected, or the session is not authorised. When all three are fine nothing is touched,
		// so a poll that is already queued still fires once.
		if(!Pusher.getInstance().isSubscribe || !Pusher.getInstance().isConnected || !isSessionAuthSuccess) {
			// Many callbacks call this method, and clearing first keeps at most one poll pending.
			mPullMessagesHandler.removeCallbacksAndMessages(null);
			mPullMessagesHandler.sendEmptyMessageDelayed(IM_PULL_MSGS_KEY, mPullMsgIntervalTime);
		}
	}

	private void pullMsgIntervalTimeByNetworkType() {
		new BackTask(true) {

			@Override
			public void onBack() {
				// The cellular types are checked first, and Wi-Fi is checked only when the type is
				// not 2G, 3G or 4G. If neither matches, the current interval is kept.
				if(NetworkUtils.getNetworkType(mContext) == NetworkUtils.NetworkType.NETWORK_2G
						|| NetworkUtils.getNetworkType(mContext) == NetworkUtils.NetworkType.NETWORK_3G
						|| NetworkUtils.getNetworkType(mContext) == NetworkUtils.NetworkType.NETWORK_4G){
					mPullMsgIntervalTime = MOBILE_TIME;
				}else if(NetworkUtils.isWifiAvailable(mContext)) {
					mPullMsgIntervalTime = WIFI_TIME;
				}
			}
		};
	}

	private final int IM_CONNECT_SUCCESS_GONE_STATE_TV =  1;
	private final int IM_PULL_MSGS_KEY =  2;
	private final int WIFI_TIME = 5 * 1000;
	private final int MOBILE_TIME = 15 * 1000;
	/**
	 * The interval starts at 5000 ms and changes only through the network check or onWifi and
	 * onMobile.
	 */
	private int mPullMsgIntervalTime = WIFI_TIME;
	private Handler mPullMessagesHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
				case IM_PULL_MSGS_KEY:
					// The result of this timer pull comes back through onPullLiveDetailSuccess or
					// onPullLiveDetailFailed, and both call openPullMessagesTimer again, which
					// closes the polling loop.
					LiveIMLogic.getInstance().pullNewMessagesByTimer(mRoomID, mChannelID, mBeginStamp, mEndStamp, LiveIMLogic.MSG_TYPE);
					break;
				default:
					break;
			}
		}
    };

	@Override
	public void onPause() {
		super.onPause();

		// Polling stops here, and onResume rearms it through openPullMessagesTimer.
		mPullMessagesHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		mPullMessagesHandler.removeCallbacksAndMessages(null);
		// Unlike onPause, destroy also drops the LiveIMLogic subscription.
		LiveIMLogic.getInstance().unSubscribe();
	}

	private void doData() {
		// Lesson types 1 and 3 show golden stocks. Every other type shows reference titles. An
		// empty or null list hides the bar. This needs ll_quer and marqueeView from initView.
		if (lessonsType == 1||lessonsType == 3){
			if (mGoldenStocks == null ||mGoldenStocks.size()==0){
				ll_quer.setVisibility(View.GONE);
			}else {
					ll_quer.setVisibility(View.VISIBLE);

				List<SpannableStringBuilder> mInfoList = new ArrayList<>();

				for(LiveGoldenStockEntity data : mGoldenStocks) {
					SpanUtils spanUtils = new SpanUtils();
					// Each stock becomes one marquee line. For example, code 600000 with rate 8.5
					// gives "课程金股: 600000    预期涨幅: 8.5%", with the code and the rate in their own
					// colours.
					SpannableStringBuilder spannableStringBuilder = spanUtils.append("课程金股: ").setForegroundColor(Color.parseColor("#333333"))
							.append(data.getStock_code()).setForegroundColor(Color.parseColor("#FFFF8533"))
							.append("    预期涨幅: ").setForegroundColor(Color.parseColor("#333333"))
							.append(data.getProfitRate() + "%").setForegroundColor(Color.parseColor("#FFF4303B")).create();
					mInfoList.add(spannableStringBuilder);
				}
				marqueeView.startWithList(mInfoList, R.anim.anim_bottom_in, R.anim.anim_top_out);
			}
		}else {
			if (mReferences == null || mReferences.size()==0){
				ll_quer.setVisibility(View.GONE);
			}else{
				ll_quer.setVisibility(View.VISIBLE);
				List<String> mInfoList = new ArrayList<>();
				for(LiveReferenceEntity data : mReferences) {
					mInfoList.add(data.getTitle());
				}
				marqueeView.startWithList(mInfoList, R.anim.anim_bottom_in, R.anim.anim_top_out);
			}
		}
	}

	private LiveVIMFragmentFragmentInteraction listener;

	@Override
	public void onAttach(Activity context) {
		super.onAttach(context);
		// The host type is checked at attach time so the click handler can call the listener
		// without checking again.
		if(!(context instanceof LiveVIMFragmentFragmentInteraction)) {
			throw new IllegalArgumentException("activity must implements FragmentInteraction");
		}
		listener = (LiveVIMFragmentFragmentInteraction)context;
	}
	public interface LiveVIMFragmentFragmentInteraction {
		void onPaoMaDengClicked(String url);
	}

	private UIImageView mFloatAdIV;
	/**
	 * The logic object is created with the fragment, so addObserver can register on it before
	 * onResume fetches an ad.
	 */
	private FloatAdLogic mFloatAdLogic = new FloatAdLogic();


	@Override
	public void onFetchFloatAdSuccess(final BannerData bannerData) {
		// The ad view becomes visible only after a successful fetch. Its click passes the same
		// BannerData to ImageSwitcherLogic for navigation.
		mFloatAdIV.setVisibility(View.VISIBLE);
		mFloatAdIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImageSwitcherLogic.gotoTargetActivity(getActivity(), bannerData);
			}
		});
		mFloatAdIV.setImageByURL(bannerData.getImage_url());
	}
}
