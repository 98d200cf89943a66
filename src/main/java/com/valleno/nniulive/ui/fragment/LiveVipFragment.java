/*
 * Shows one VIP live service tab: it either embeds a sales H5 page, lists the service's courses,
 * stock picks and reference reports, or shows an empty view, and it drives a buy or renew button
 * with a payment popup. The service id, advisor name and the price and purchase-status entities
 * come from the fragment arguments. Each fetch through liveVipLogic replaces those entities via
 * the observer callbacks, which rebuild the pay entity and restyle the button. A fetch is
 * triggered by pull-to-refresh, the "refresh" broadcast, the reload buttons and returning activity
 * results. initView must run before initAdapter, because initAdapter takes the adapter from
 * mUIBox. The fspPoupouWindow field on the HomeLiveLogic singleton is created in initAdapter, used
 * by shiDangXing and cleared in onDestroy.
 */
package com.valleno.nniulive.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eldevio.uibox.adapter.BoxAdapter;
import com.eldevio.uibox.api.OnItemClickListener;
import com.eldevio.uibox.api.OnRefreshLoadMoreListener;
import com.eldevio.uibox.widget.UIBox;
import com.example.statistics.buried.BuriedKeyConfig;
import com.example.statistics.buried.BuriedPointUtils;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.router.RouterParamEntity;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.PhoneUtils;
import com.valleno.baseplatform.core.util.ToastUtils;
import com.valleno.baseplatform.core.util.UIHelper;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.LeftIconDialogPopUpWindow;
import com.valleno.baseplatform.coreui.popupwindow.impl.PayPopupWindow_live;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;
import com.valleno.baseplatform.coreui.textview.UITextView;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.baseplatform.mvc.controller.PdfAffixLogic;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.FspLogic;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.coreui.fragment.BaseFragment;
import com.valleno.common.nniu.coreui.mvc.controller.ContactServiceLogic;
import com.valleno.common.nniu.coreui.popupwindow.impl.FspPoupouWindow;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.domain.dto.live.live2.LiveGoldenStockEntity;
import com.valleno.domain.dto.live.live2.LiveReferenceEntity;
import com.valleno.domain.dto.live.live2.LiveRouterParamJsonEntity;
import com.valleno.domain.dto.live.live2.viplive.BuyCyclesEntity;
import com.valleno.domain.dto.live.live2.viplive.ProductBuyStatusEntity;
import com.valleno.domain.dto.live.live2.viplive.ProductPriceEntity;
import com.valleno.domain.dto.live.live2.viptab.CourseLessons;
import com.valleno.domain.dto.live.live2.viptab.PracticalCourseLessons;
import com.valleno.domain.dto.live.live2.viptab.SystemCourseLessons;
import com.valleno.nniulive.R;
import com.valleno.nniulive.adapter.viewbinder.CourseLessonsViewBinder;
import com.valleno.nniulive.adapter.viewbinder.LiveGoldenStockViewBinder;
import com.valleno.nniulive.adapter.viewbinder.LiveReferenceViewBinder;
import com.valleno.nniulive.adapter.viewbinder.LiveVipTitleViewBinder;
import com.valleno.nniulive.mvc.controller.HomeLiveLogic;
import com.valleno.nniulive.mvc.controller.LiveNotifyUIBoxLogic;
import com.valleno.nniulive.mvc.controller.LiveVipLogic;
import com.valleno.nniulive.mvc.observer.LiveNotifyUIBoxObserver;
import com.valleno.nniulive.mvc.observer.LiveVipObserver;
import com.valleno.nniulive.ui.activity.HomeLiveActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import sdk.ml.fsp.enterfps.FspHelper;

/**
 * Implements both observer interfaces, so the fetch results from liveVipLogic and the list
 * notifications from LiveNotifyUIBoxLogic arrive here once addObserver has run. The
 * View.OnClickListener part only reacts to the two reload ids of the state layout.
 */
public class LiveVipFragment extends BaseFragment implements
        LiveVipObserver, LiveNotifyUIBoxObserver, View.OnClickListener {

    /**
     * Empty-state view: made visible only when a fetch fails with the "没有数据" message, and hidden
     * again by every successful fetch.
     */
    private LinearLayout wuNaiNiuView;

    /**
     * Expiry hint beside the pay button. setExpireMsg fills it with either an expiry date or a day
     * countdown, or hides it.
     */
    private UITextView expireMsg;
    /**
     * Button label. The pay click handler reads this text back and picks its analytics key from
     * it, so the label strings set in setPaymentBtnText also serve as state.
     */
    private UITextView payBtn;
  // 链接客服
    private LinearLayout linkService;


    // 显示vip服务数据的ui
    private LinearLayout afterBuyingVipView;
    // 显示H5页面的ui
    private RelativeLayout beforeBuyVipView;
    // 显示H5的view
    private UIWebView mWebView;
    // 购买
    private View mLiveVipPay;
    // 购买弹框
    protected PayPopupWindow_live.PayEntity mPayEntity; /* 用来存储当前产品的价格 */
    /**
     * Built once in initEvents and handed to every new PayPopupWindow_live. Its handlers dismiss
     * whichever popup mPayPopupWindow currently holds.
     */
    private PayPopupWindow_live.Callback mPayCallback;
    /**
     * Reassigned on each successful pay tap, so it refers to the most recently shown popup.
     */
    private PayPopupWindow_live mPayPopupWindow;

    /**
     * List container. initView turns off load-more and turns on pull-to-refresh, so the whole list
     * comes from one refresh fetch.
     */
    private UIBox mUIBox;
    /**
     * Taken from mUIBox in initAdapter. Each data class shown in the list needs a binder
     * registered on it there.
     */
    private BoxAdapter mBoxAdapter;

    /**
     * A separately constructed instance rather than getInstance(). Observer registration and every
     * fetch go through this object, while initAdapter writes vipServiceId onto the singleton.
     */
    private LiveVipLogic liveVipLogic = new LiveVipLogic();
    // 父Fragment传来的属性
    private String serviceId;
    /**
     * Read from the arguments. It is passed to the course binders, the pay entity and every router
     * payload built on item click.
     */
    private String advisorName;

    // 是否可以续费，是否数据大于0，为了服务到期，一进入页面显示的是h5页面，点击续购弹出支付框
    private int isRenew = 1; // 0是不能续约，1是可以续约

    /**
     * The hosting activity, set in onAttach. It is used only to rename the tab ("直播" or "VIP直播")
     * after a fetch.
     */
    private LiveVipFragmentFragmentInteraction listener;

    /**
     * Starts as the argument value and is replaced by every fetch callback. The pay button
     * dereferences it directly.
     */
    ProductPriceEntity mProductPriceEntity;
    /**
     * Source of isRenew, the sale and run status, expiry data and the authorization flag used by
     * the button and expiry logic.
     */
    ProductBuyStatusEntity mProductBuyStatusEntity;
    /**
     * Last H5 URL loaded for buy_statues 0 or 1. The web view reload listener reloads it, and it
     * stays null until such a result arrives.
     */
    private String pageUrl;


    public interface LiveVipFragmentFragmentInteraction{
        void setLiveTabName(String text);
    }

    /**
     * Rejects any host activity that does not implement LiveVipFragmentFragmentInteraction, so the
     * fragment fails at attach rather than later, when it renames the tab.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof LiveVipFragmentFragmentInteraction) {
            listener = (LiveVipFragmentFragmentInteraction) activity;
        } else {
            throw new IllegalArgumentException("activity must implements FragmentInteraction");
        }
    }

    @Override
    public boolean enableStateLayout() {
        return true;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.common_status_layout;
    }

    /**
     * Must stay mirrored by removeObserver, or the logic objects keep calling into a detached
     * fragment.
     */
    @Override
    public void addObserver() {
        super.addObserver();
        liveVipLogic.addObserver(this);
        LiveNotifyUIBoxLogic.getInstance().addObserver(this);
    }

    @Override
    public void removeObserver() {
        super.removeObserver();
        liveVipLogic.removeObserver(this);
        LiveNotifyUIBoxLogic.getInstance().removeObserver(this);

    }

    /**
     * Registers a receiver for the "refresh" action on mContext. onDestroy unregisters the same
     * instance, so the two calls must stay paired. The inflated content starts in the loading
     * state until a fetch callback switches it.
     */
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        refresh_Recevier = new Refresh_Recevier();
        IntentFilter filter = new IntentFilter("refresh");
        mContext.registerReceiver(refresh_Recevier, filter);


        mContentView = inflater.inflate(R.layout.fragment_live_vip_layout, mStateLayout, false);
        mStateLayout.setContentView(mContentView).initWithState(StateLayout.STATE_LOADING);
        beforeBuyVipView = (RelativeLayout) rootView.findViewById(R.id.before_buying_vip_view);
        afterBuyingVipView = (LinearLayout) rootView.findViewById(R.id.after_buying_vip_view);
        wuNaiNiuView = (LinearLayout) rootView.findViewById(R.id.wu_nai_niu_view);
        mWebView = (UIWebView) rootView.findViewById(R.id.live_vip_web_view);
        mLiveVipPay = rootView.findViewById(R.id.live_vip_buy_btn);
        payBtn = (UITextView) rootView.findViewById(R.id.btn_state_view);
        expireMsg = (UITextView) rootView.findViewById(R.id.expire_msg);
        linkService = (LinearLayout) rootView.findViewById(R.id.link_service);
        mUIBox = (UIBox) rootView.findViewById(R.id.live_vip_ui_box);
        // onLoadMore is empty, so load-more stays disabled and only pull-to-refresh is active.
        mUIBox.enableLoadMore(false);
        mUIBox.enablePullToRefresh(true);
    }

    /**
     * getArguments() is dereferenced without a check, so the fragment must be created with
     * arguments. A new FspPoupouWindow replaces any popup already held by the HomeLiveLogic
     * singleton.
     */
    @Override
    public void initAdapter() {
        super.initAdapter();
        Bundle bundle = getArguments();
        HomeLiveLogic.getInstance().fspPoupouWindow = new FspPoupouWindow(getActivity());
        serviceId = bundle.getString("live_vip_service_id_key");
        // Copied to the singleton because initPayData reads the service id from
        // LiveVipLogic.getInstance(), not from liveVipLogic.
        LiveVipLogic.getInstance().vipServiceId = serviceId;
        advisorName = bundle.getString("advisor_name_key");

        // Either entity may be null if its key is missing. In that case initPayData builds no pay
        // entity until a fetch supplies both.
        mProductPriceEntity = (ProductPriceEntity) bundle.getSerializable("live_product_price_entity_key");
        mProductBuyStatusEntity = (ProductBuyStatusEntity) bundle.getSerializable("vip_service_buy_statues_key");

        mBoxAdapter = mUIBox.getBoxAdapter();
        // Both lesson classes share CourseLessonsViewBinder. Only CommonTitleData rows and the
        // lesson and reference rows lead anywhere on click.
        mBoxAdapter
                .register(CommonTitleData.class, new LiveVipTitleViewBinder("live_vip_page_key"))
                .register(LiveGoldenStockEntity.class, new LiveGoldenStockViewBinder("live_vip_page_key",mContext))
                .register(PracticalCourseLessons.class, new CourseLessonsViewBinder(advisorName))
                .register(SystemCourseLessons.class, new CourseLessonsViewBinder(advisorName))
                .register(LiveReferenceEntity.class, new LiveReferenceViewBinder("live_vip_page_key"));}

    @Override
    public void initData() {
        super.initData();
        Logging.i("Mytag", "serviceId:" + serviceId);
        // initPayData runs here with the argument entities, so a pay entity can exist before any
        // fetch returns.
        mUIBox.setRefreshing();
        initPayData();
    }

    /**
     * Rebuilds mPayEntity only when both entities are non-null; otherwise the previous value,
     * possibly null, remains. Each BuyCyclesEntity becomes one PayInfo in the same order: three
     * cycles give three choices, and a null list gives none. The access token is read from the
     * cache at build time.
     */
    private void initPayData() {
        if (mProductPriceEntity != null && mProductBuyStatusEntity != null) {
            List<PayPopupWindow_live.PayInfo> payInfos = new ArrayList<>();
            List<BuyCyclesEntity> buyCycles = mProductPriceEntity.getBuyCycles();
            if (buyCycles != null) {
                for (BuyCyclesEntity buyCyclesData : buyCycles) {
                    payInfos.add(new PayPopupWindow_live.PayInfo(buyCyclesData.getPrice(), buyCyclesData.getDiscountProb(), buyCyclesData.getNum(), buyCyclesData.getTimeType(), buyCyclesData.getRealPrice(), buyCyclesData.getServiceType()));
                }
            }

            // The title is fixed, and the service id comes from the singleton set in initAdapter.
            mPayEntity = new PayPopupWindow_live.PayEntity(mProductPriceEntity.getProduct_id(),
                    mProductPriceEntity.getProductType(),
                    advisorName, "请选择服务类型", payInfos, mProductBuyStatusEntity.getIsExclusive(),
                    LiveVipLogic.getInstance().vipServiceId, SignInLogic.getInstance().getAccessTokenFromCache());
        }
    }
    @Override
    public void initEvents() {
        super.initEvents();
        // Shows a dialog with the default service phone number. The right button dials that number
        // and then dismisses; the left button only dismisses.
        linkService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeftIconDialogPopUpWindow dialogPopupWindow = new LeftIconDialogPopUpWindow((Activity) mContext);
                dialogPopupWindow.content(ContactServiceLogic.getInstance().getDefaultTelephone());
                dialogPopupWindow.setLeftRightClickListener(new OnLeftRightClickListener() {
                    @Override
                    public void onLeftClick() {
                        dialogPopupWindow.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        PhoneUtils.dial(mContext, ContactServiceLogic.getInstance().getDefaultTelephone());
                        dialogPopupWindow.dismiss();
                    }

                });
                dialogPopupWindow.showPopupWindow();
            }
        });
        // Reloads pageUrl, which is null if no H5 page has been loaded yet.
        mWebView.setOnWebReloadListener(new UIWebView.OnWebReloadListener() {
            @Override
            public void onReload(UIWebView webView) {
                mWebView.loadUrl(pageUrl);
            }
        });

        mUIBox.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            // The result arrives asynchronously in onFetchVipServiceDataSuccess or
            // onFetchVipServiceDataFailed.
            @Override
            public void onRefresh() {
                Logging.i("Mytag","请求视频回放数据");
                Logging.i("Mytag","vip服务tab页的serviceId："+serviceId);
                liveVipLogic.fetchVipServiceData(serviceId);
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Builds a fresh router payload on each click and picks the target by the clicked item's
        // class. A title matching none of the four names does nothing, and LiveGoldenStockEntity
        // clicks do nothing.
        mBoxAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                RouterParamEntity routerParamEntity = new RouterParamEntity();
                LiveRouterParamJsonEntity liveRouterParamJsonEntity = new LiveRouterParamJsonEntity();
                liveRouterParamJsonEntity.setAdvisorName(LiveVipFragment.this.advisorName);
                // Section headers are matched by exact title text. The golden stock and reference
                // pages receive the bare serviceId as data, while the two course pages receive
                // serialized LiveRouterParamJsonEntity JSON. Each casts the activity to
                // HomeLiveActivity for analytics, so the host must be that class.
                if (o instanceof CommonTitleData) {
                    String mTitle = ((CommonTitleData) o).getName();
                    if ("课程金股".equals(mTitle)) {
                        Logging.e("Mytag","vip服务id为："+serviceId);
                        routerParamEntity.setData(LiveVipFragment.this.serviceId);
                        // The router payload is serialized to JSON and appended as the "param"
                        // query value.
                        URLRouter.from(mContext).jump("ihayner://livegoldenstockactivity:10080"
                                + "?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                        ((HomeLiveActivity)getActivity()).liveFragmentCommonMaiDian(BuriedKeyConfig.ZB_VIP_KCJGGD_Click);
                    } else if ("实战课程".equals(mTitle)) {
                        routerParamEntity.setDefaultParam("live_practical_course_page_key");
                        liveRouterParamJsonEntity.setServiceId(LiveVipFragment.this.serviceId);
                        routerParamEntity.setData(ParseJackson.parseObjectToLightString(liveRouterParamJsonEntity));
                        URLRouter.from(mContext).jump("ihayner://livevideocommonactivity:10070"
                                + "?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                        ((HomeLiveActivity)getActivity()).liveFragmentCommonMaiDian(BuriedKeyConfig.ZB_VIP_SZKCGD_Click);
                    } else if ("系统课程".equals(mTitle)) {
                        routerParamEntity.setDefaultParam("live_system_course_page_key");
                        liveRouterParamJsonEntity.setServiceId(LiveVipFragment.this.serviceId);
                        routerParamEntity.setData(ParseJackson.parseObjectToLightString(liveRouterParamJsonEntity));
                        URLRouter.from(mContext).jump("ihayner://livevideocommonactivity:10070"
                                + "?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                        ((HomeLiveActivity)getActivity()).liveFragmentCommonMaiDian(BuriedKeyConfig.ZB_VIP_XTKCGD_Click);
                    } else if ("内参".equals(mTitle)) {
                        routerParamEntity.setData(LiveVipFragment.this.serviceId);
                        URLRouter.from(mContext).jump("ihayner://livereferenceactivity:10090"
                                + "?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));
                        ((HomeLiveActivity)getActivity()).liveFragmentCommonMaiDian(BuriedKeyConfig.ZB_VIP_NCGD_Click);
                    }
                } else if (o instanceof PracticalCourseLessons) {
                    // A lesson click passes room type 2, the service id and the lesson itself. The
                    // default param tells the shared video activity whether the lesson is
                    // practical or systematic.
                    liveRouterParamJsonEntity.setLiveRoomType(2);
                    liveRouterParamJsonEntity.setServiceId(LiveVipFragment.this.serviceId);
                    liveRouterParamJsonEntity.setCourseLesson((CourseLessons)o);
                    routerParamEntity.setData(ParseJackson.parseObjectToLightString(liveRouterParamJsonEntity));
                    routerParamEntity.setDefaultParam("live_practical_course_page_key");
                    URLRouter.from(mContext).jump("ihayner://livevideocommonactivity:10070"
                            + "?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));

                    // The analytics map carries the lesson id under "realPlayId".
                    HashMap map = new HashMap<>();
                    if (o!=null){
                        map.put("realPlayId",""+((PracticalCourseLessons) o).get_id());
                    }
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_VIP_SZKC_Click,map,false);
                } else if (o instanceof SystemCourseLessons) {
                    liveRouterParamJsonEntity.setLiveRoomType(2);
                    liveRouterParamJsonEntity.setServiceId(LiveVipFragment.this.serviceId);
                    liveRouterParamJsonEntity.setCourseLesson((CourseLessons)o);
                    routerParamEntity.setData(ParseJackson.parseObjectToLightString(liveRouterParamJsonEntity));
                    routerParamEntity.setDefaultParam("live_system_course_page_key");
                    URLRouter.from(mContext).jump("ihayner://livevideocommonactivity:10070"
                            + "?param=" + ParseJackson.parseObjectToLightString(routerParamEntity));

                    // Same as the practical branch, but with the system-course page key and click
                    // event.
                    HashMap map = new HashMap<>();
                    if (o!=null){
                        map.put("realPlayId",""+((SystemCourseLessons) o).get_id());
                    }
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_VIP_XTKC_Click,map,false);

                } else if (o instanceof LiveReferenceEntity) {
                    // The PDF URL is the affix API base followed by the attach id and the cached
                    // access token. For attach id "a1" it is the base, then "a1?access_token=" and
                    // the token.
                    String attachId=((LiveReferenceEntity) o).getAttach_id();
                    String url = VallenoCommonApiConstants.API_RESEARCH_REPORT_AFFIX_INFO + attachId+"?access_token="+SignInLogic.getInstance().getAccessTokenFromCache();
                    String title = ((LiveReferenceEntity) o).getTitle();
                    PdfAffixLogic.getInstance().JumpToPdfActivity(title,url);
                    HashMap map = new HashMap<>();
                    if (o!=null){
                        map.put("internalId",""+((LiveReferenceEntity) o).get_id());
                    }
                    BuriedPointUtils.buriedPoint(BuriedKeyConfig.ZB_VIP_NC_Click,map,false);
                } else if (o instanceof LiveGoldenStockEntity) {
                }
            }
        });
        // Created before any popup exists. Each new PayPopupWindow_live receives this same
        // callback instance.
        mPayCallback = new PayPopupWindow_live.Callback() {
            @Override
            public void onOkClick(String productId, int productType, int num, int timeType, int is_exclusive,int serviceType,final long realPrice) {
                // Packs the chosen product, cycle and service type into the bundle and opens the
                // pay route with request code 107. onActivityResult then tells payment from other
                // results by resultCode, not by requestCode.
                Bundle bundle = new Bundle();
                bundle.putString("pay_product_id_key", productId);
                bundle.putInt("pay_product_type_key", productType);
                bundle.putInt("pay_skip_num_key", num);
                bundle.putInt("pay_skip_time_type_key", timeType);
                bundle.putInt("is_exclusive_key", is_exclusive);
                bundle.putInt("serviceType_key", serviceType);

                UIHelper.startAcitivtyByRouter((Activity) mContext, "ihayner://pay:10009", bundle,107);
                mPayPopupWindow.dismiss();
                // The order-entry event, including realPrice, is sent only for product type 100.
                if (productType==100){
                    HashMap map = new HashMap<>();
                    map.put("price", realPrice);
                    ((HomeLiveActivity)getActivity()).liveVipEnterOrderDetailMaiDian(map,BuriedKeyConfig.ZB_VIP_Order_Enter);
                }

            }

            @Override
            public void onCancelClick() {
                mPayPopupWindow.dismiss();
                ((HomeLiveActivity)getActivity()).liveFragmentCommonMaiDian(BuriedKeyConfig.ZB_VIP_NoPay_Click);
            }

            @Override
            public void onClickZhuanShu(String vipServiceid) {
                // Opens the exclusive-privilege web page. The cached token key is appended right
                // after the service id, followed by "&is_exclusive=1".
                UIHelper.gotoGreateWebActivity((Activity) mContext,"专属特权",VallenoCommonApiConstants.API_MAPP+"?vipserviceid="+vipServiceid+SignInLogic.getInstance().getTokenKey()+"&is_exclusive=1");
            }
        };
        mLiveVipPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unsigned users go to the sign-in route. Signed-in users get the popup only when
                // its conditions hold; otherwise they see a toast.
                SignInLogic.getInstance().checkIfSignIn(new SignInLogic.CheckIfSignInCallback() {
                    @Override
                    public void onSignIn() {
                        // mProductPriceEntity is dereferenced without a check, so it must already
                        // be set from the arguments or a fetch. A null cycle list shows the same
                        // toast as an empty one.
                        if (mProductPriceEntity.getBuyCycles() != null) {
                            // Both conditions are needed. With isRenew 0 and two cycles, or
                            // isRenew 1 and zero cycles, the toast is shown. If mPayEntity is
                            // null, nothing happens at all.
                            if (isRenew == 1 && mProductPriceEntity.getBuyCycles().size() != 0) {
                                Logging.i("Mytag", "isRenew:" + isRenew + "--size:" + mProductPriceEntity.getBuyCycles().size());
                                if (mPayEntity != null) {
                                    mPayPopupWindow = new PayPopupWindow_live((Activity) mContext, mPayEntity, mPayCallback);
                                    mPayPopupWindow.showPopupWindow();
                                    // The analytics event depends on the label: "续购" means a
                                    // renewal tap and "立即订阅" means a first purchase. Any other
                                    // label sends no event.
                                    String s = (String) payBtn.getText();
                                    if (s.contains("续购")) {
                                        ((HomeLiveActivity)getActivity()).liveFragmentCommonMaiDian(BuriedKeyConfig.ZB_VIP_Rebuy_Click);
                                    } else if (s.contains("立即订阅")) {
                                        ((HomeLiveActivity)getActivity()).liveFragmentCommonMaiDian(BuriedKeyConfig.ZB_VIP_Buy_Click);
                                    }
                                }
                            } else {
                                Logging.i("Mytag", "isRenew:" + isRenew + "--size:" + mProductPriceEntity.getBuyCycles().size());
                                ToastUtils.showLongToast(mContext, "您的服务周期很充足，请过段时间购买");
                            }
                        } else {
                            Logging.i("Mytag", "空的");
                            ToastUtils.showLongToast(mContext, "您的服务周期很充足，请过段时间购买");
                        }
                    }

                    @Override
                    public void onNotSignIn() {
                        // Uses request code 107, the same as the pay route. A successful sign-in
                        // is recognised through resultCode 105.
                        URLRouter.from(mContext).requestCode(107)
                                .jump("ihayner://signin:3201");
                    }
                });
            }
        });
    }

    /**
     * Branches on resultCode. Result 104 refetches only if the purchase flag is true, and 105
     * refetches only if sign-in succeeded; both require non-null data extras. Any other result,
     * including a cancellation, closes the FSP popup and always refetches.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 104:
                boolean isPaid = data.getExtras().getBoolean("is_product_purchase_result_key");
                if (isPaid) {
                    liveVipLogic.fetchVipServiceData(serviceId);
                }
                break;
            case 105:
               boolean loginSuccess= data.getExtras().getBoolean("is_sign_in_success_key");
                if (loginSuccess){
                    liveVipLogic.fetchVipServiceData(serviceId);
                }
                break;
            default:
                // setCanDismiss(true) is always called before dismiss, both here and in onDestroy
                // and shiDangXing.
                if (HomeLiveLogic.getInstance().fspPoupouWindow != null) {
                    HomeLiveLogic.getInstance().fspPoupouWindow.setCanDismiss(true);
                    HomeLiveLogic.getInstance().fspPoupouWindow.dismiss();
                }
                liveVipLogic.fetchVipServiceData(serviceId);
                break;
        }

    }

    /**
     * Branches on buy_statues. A value of 1 shows the H5 page and 2 shows the list. A value of 0
     * shows the H5 page, but only when listener is set. Other values change only the pay button.
     * Only the value-2 branch calls onRefreshComplete.
     */
    @Override
    public void onFetchVipServiceDataSuccess(List<Object> mDataList, int buy_statues, String pageUrl, ProductPriceEntity productPriceEntity, ProductBuyStatusEntity productBuyStatusEntity) {
        showContentView();
        wuNaiNiuView.setVisibility(View.GONE);
        Log.i("tagaa","执行回调1");
        mProductBuyStatusEntity = productBuyStatusEntity;
        mProductPriceEntity = productPriceEntity;
        // Rebuilt from the fresh entities before the button is restyled, so the next popup uses
        // the latest prices and cycles.
        initPayData();
        if (buy_statues == 1) {
            Logging.i("Mytag","buy_statues == 1，显示H5页面");
            if (listener!=null){
                listener.setLiveTabName("直播");
            }
            beforeBuyVipView.setVisibility(View.VISIBLE);
            afterBuyingVipView.setVisibility(View.GONE);
            // Kept so the web view's reload listener can load this page again.
            this.pageUrl=pageUrl;
            mWebView.loadUrl(pageUrl);
            initPaymentBtn(buy_statues, productPriceEntity, productBuyStatusEntity);
        } else {
            Logging.i("Mytag","显示vip服务数据");
            if (listener!=null){
                 if (buy_statues==0){
                     Logging.i("Mytag","buy_statues == 0，到期了，显示H5页面");
                     listener.setLiveTabName("直播");
                     beforeBuyVipView.setVisibility(View.VISIBLE);
                     afterBuyingVipView.setVisibility(View.GONE);
                     this.pageUrl=pageUrl;
                     mWebView.loadUrl(pageUrl);
                 }else if (buy_statues==2){
                     listener.setLiveTabName("VIP直播");
                     beforeBuyVipView.setVisibility(View.GONE);
                     afterBuyingVipView.setVisibility(View.VISIBLE);
                     // Replaces the list contents with the fetched items.
                     mBoxAdapter.refresh(mDataList);
                     mUIBox.onRefreshComplete();
                 }
            }
            initPaymentBtn(buy_statues, productPriceEntity, productBuyStatusEntity);
        }
    }

    /**
     * Derives isRenew first. buy_statues 1 forces 1; otherwise isRenew comes from the status
     * entity. A null entity shows the error view and leaves isRenew unchanged. The button is then
     * treated as stopped when the status is 0 or the run status is 3. Example: buy_statues 2,
     * status 1 and run status 3 give a gray button labelled "已停售".
     */
    private void initPaymentBtn(int buy_statues, ProductPriceEntity productPriceEntity, ProductBuyStatusEntity productBuyStatusEntity) {
        if (buy_statues==1){
            isRenew = 1;
        }else if (productBuyStatusEntity != null) {
            isRenew = productBuyStatusEntity.getIsRenew();
        } else {
            showErrorView();
            ToastUtils.showLongToast(mContext, "抱歉，产品价格数据出错了！");
        }
        if (productBuyStatusEntity != null) {
            if (productBuyStatusEntity.getStatus() == 0) {
                mLiveVipPay.setBackground(mContext.getResources().getDrawable(R.drawable.live_buy_btn_gray_shape));
                setPaymentBtnText(true, buy_statues, productBuyStatusEntity);
            } else {
                if (productBuyStatusEntity.getRunStatus() == 3) {
                    mLiveVipPay.setBackground(mContext.getResources().getDrawable(R.drawable.live_buy_btn_gray_shape));
                    setPaymentBtnText(true, buy_statues, productBuyStatusEntity);
                } else {
                    setPaymentBtnText(false, buy_statues, productBuyStatusEntity);
                }
            }
        } else if (buy_statues == 1) {
            showErrorView();
            ToastUtils.showLongToast(mContext, "抱歉，产品价格数据出错了！");
        }

    }

    /**
     * 根据购买状态设置购买按钮文字和到期提示
     *
     * @param isStoppedSeal
     * @param buy_statues
     * @param productBuyStatusEntity
     */
    private void setPaymentBtnText(boolean isStoppedSeal, int buy_statues, ProductBuyStatusEntity productBuyStatusEntity) {
        if (isStoppedSeal) {
            payBtn.setText("已停售");
            mLiveVipPay.setClickable(false);
            if (buy_statues == 2) {
                setExpireMsg(true, productBuyStatusEntity);
                shiDangXing(productBuyStatusEntity);
            }else if (buy_statues==0){
                setExpireMsg(true, productBuyStatusEntity);
            }  else {
                setExpireMsg(false, null);
            }
        } else {
            if (buy_statues == 2) {
                Logging.i("Mytag", "服务期内");
                payBtn.setText("点击续购");
                setExpireMsg(true, productBuyStatusEntity);
                shiDangXing(productBuyStatusEntity);
            } else if (buy_statues == 0) {
                Logging.i("Mytag", "购买过已到期");
                payBtn.setText("点击续购");
                setExpireMsg(true, productBuyStatusEntity);
            } else {
                Logging.i("Mytag", "没有购买过");
                payBtn.setText("立即订阅");
                setExpireMsg(false, null);
            }
        }
    }

    /**
     * The expiry time is in seconds and is multiplied by 1000 for milliseconds. The entity must be
     * non-null when the flag is true; callers pass null only with false. If getApartDays returns
     * 45, the date is shown as "(到期日：yyyy-MM-dd)". If it returns 12, the hint reads "(剩余服务日：12天)".
     */
    private void setExpireMsg(boolean isShowExpireMsg, ProductBuyStatusEntity productBuyStatusEntity) {
        if (isShowExpireMsg) {
            Logging.i("Mytag", "在服务期内");
            expireMsg.setVisibility(View.VISIBLE);
            int apartDays = TimeUtils.getApartDays(new Date().getTime(), productBuyStatusEntity.getExpireTime() * 1000);
            Logging.i("Mytag", "间隔时间：" + apartDays);
            // Any non-zero isExpire shows "(服务已到期)", whatever the day count.
            if (productBuyStatusEntity.getIsExpire() == 0) {
                if (apartDays > 30) {
                    Logging.i("Mytag", "显示日期");
                    expireMsg.setText("(" + "到期日：" + TimeUtils.getFormatDateString(productBuyStatusEntity.getExpireTime() * 1000, "yyyy-MM-dd") + ")");
                } else {
                    Logging.i("Mytag", "显示倒计时");
                    expireMsg.setText("(" + "剩余服务日：" + apartDays + "天" + ")");
                }
            } else {
                Logging.i("Mytag", "服务到期了");
                expireMsg.setText("(服务已到期)");
            }
        } else {
            Logging.i("Mytag", "不再服务期");
            expireMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Needs the singleton popup created in initAdapter, since it is dereferenced here without a
     * check. An authorized entity (isAuth 1) closes the popup. Otherwise the popup is shown, and
     * its start button fetches signed parameters and starts FspHelper with the product id and risk
     * score as strings. A parameter error shows a toast instead.
     */
    private void shiDangXing(final ProductBuyStatusEntity productBuyStatusEntity) {
        if (productBuyStatusEntity.getIsAuth() == 1) {
            HomeLiveLogic.getInstance().fspPoupouWindow.setCanDismiss(true);
            HomeLiveLogic.getInstance().fspPoupouWindow.dismiss();
        } else {
            HomeLiveLogic.getInstance().fspPoupouWindow.setFspStartClickListener(new FspPoupouWindow.OnFspPoupuWindowClickListener() {
                @Override
                public void onClick(View view) {
                    FspLogic.getFspParams(new FspLogic.OnGetFspParamsListner() {
                        @Override
                        public void onGetFspParamsListner(String sign, int timestamp, String uiid, String access_key) {

                            FspHelper.startFps(mContext, sign, access_key, uiid, timestamp + "", productBuyStatusEntity.getProduct_id() + "", productBuyStatusEntity.getRiskScore()+"");

                        }

                        @Override
                        public void onErro(String errorMsg) {
                            ToastUtils.showToastByTime(mContext, errorMsg);
                        }
                    });
                }
            });
            HomeLiveLogic.getInstance().fspPoupouWindow.showPopupWindow();
        }
    }

    /**
     * Only the exact message "没有数据" counts as an empty service: the content shows the empty view,
     * the tab is renamed and the button is still configured. Any other message goes to
     * smartIdentifyError. errorMsg must be non-null.
     */
    @Override
    public void onFetchVipServiceDataFailed(String errorMsg,int buy_statues, ProductPriceEntity productPriceEntity, ProductBuyStatusEntity productBuyStatusEntity) {
        if (errorMsg.equals("没有数据")){
            Log.i("tagaa","执行回调2");
            showContentView();
            mProductBuyStatusEntity = productBuyStatusEntity;
            mProductPriceEntity = productPriceEntity;
            initPayData();
            if (listener!=null){
                listener.setLiveTabName("VIP直播");
            }
            beforeBuyVipView.setVisibility(View.GONE);
            afterBuyingVipView.setVisibility(View.GONE);
            wuNaiNiuView.setVisibility(View.VISIBLE);
            initPaymentBtn(buy_statues, productPriceEntity, productBuyStatusEntity);
        }else {
            smartIdentifyError();
        }
    }

    @Override
    public void onUIBoxNotifyed() {
        // Redraws the items already in the adapter, without fetching.
        mBoxAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both reload views of the state layout retry the same fetch.
        if (id == R.id.reload_loading_failed_tv || id == R.id.reload_network_error_tv) {
            liveVipLogic.fetchVipServiceData(serviceId);
        }
    }

    /**
     * Dismisses the popup if it is showing, then clears the singleton field so a later fragment
     * creates its own. The receiver registered in initView is unregistered before the superclass
     * teardown.
     */
    @Override
    public void onDestroy() {
        if (HomeLiveLogic.getInstance().fspPoupouWindow != null && (HomeLiveLogic.getInstance().fspPoupouWindow.isShowing())) {
            HomeLiveLogic.getInstance().fspPoupouWindow.setCanDismiss(true);
            HomeLiveLogic.getInstance().fspPoupouWindow.dismiss();
        }
        HomeLiveLogic.getInstance().fspPoupouWindow = null;
        mContext.unregisterReceiver(refresh_Recevier);
        super.onDestroy();
    }

    /**
     * Any broadcast with the "refresh" action triggers a refetch for the current serviceId.
     */
    class Refresh_Recevier extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            liveVipLogic.fetchVipServiceData(serviceId);
            Log.i("tagaa","aaaa");
        }
    }

    /**
     * Assigned in initView and unregistered in onDestroy.
     */
    private Refresh_Recevier refresh_Recevier;

}
