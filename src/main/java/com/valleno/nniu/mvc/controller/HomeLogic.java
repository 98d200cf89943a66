/*
 * Fetches the home screen's assembled data and turns it into one ordered list of row objects,
 * which observers receive through onFetchHomeSuccess. The home response and the latest banner
 * result are both kept, and either one arriving rebuilds the whole list. A rebuild also resets the
 * live section's paging state used by exchangeAnother. A main-thread Handler runs a self-reposting
 * task that polls the VIP push endpoint every 60 seconds unless the tab is hidden, and startTask
 * and stopTask control it. Unread marks and red-packet feedback are passed straight to observers.
 */
package com.valleno.nniu.mvc.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.network.NetworkEngine;
import com.valleno.baseplatform.core.network.cache.CacheMode;
import com.valleno.baseplatform.core.network.callback.StringCallback;
import com.valleno.baseplatform.core.network.request.GetRequest;
import com.valleno.baseplatform.core.util.ParseJackson;
import com.valleno.baseplatform.core.util.Singlton;
import com.valleno.baseplatform.coreui.banner.BannersBean;
import com.valleno.common.nniu.core.constants.VallenoCommonApiConstants;
import com.valleno.common.nniu.core.mvc.controller.SignInLogic;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.common.nniu.domain.SpaceData;
import com.valleno.domain.dto.ImageSwitcherResultEntity;
import com.valleno.domain.dto.live.live2.LiveListEntity;
import com.valleno.nniu.domain.HomeResultEntity;
import com.valleno.nniu.domain.home.ExchangeAnotherData;
import com.valleno.nniu.domain.home.HomeAnimResult;
import com.valleno.nniu.domain.home.HomeHeadlineList;
import com.valleno.nniu.domain.home.HomeQingXuZhiShuChart;
import com.valleno.nniu.domain.home.HomeQingXuZhiShuListItem;
import com.valleno.nniu.domain.home.Quant;
import com.valleno.nniu.domain.home.UnReadMsgResultEntity;
import com.valleno.nniu.mvc.observer.HomeObserver;
import com.sz.strategy.domain.BigTypeData;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 首页控制器：把首页组装接口的各板块和轮播图排成首页的行，负责"换一换"、未读标记和金股提示的轮询。
 */
public class HomeLogic extends BaseLogic<HomeObserver> {

    /**
     * Cache entries are stored under the class name alone, whatever token is appended to the URL.
     */
    private static final String CACHE_KEY = HomeLogic.class.getName();
    /**
     * 牛人直播每屏显示的条数，"换一换"按这个数翻页。
     */
    public static final int LIVE_PAGE_SIZE = 3;
    /**
     * 金股提示的轮询间隔。
     */
    public static final long ANIM_POLL_INTERVAL = 60 * 1000;

    /**
     * When false, cached responses are ignored and only the network result reaches observers.
     */
    private boolean isUseCache = true;
    /**
     * True while the home tab is hidden; the poll then skips its request.
     */
    private boolean isHidden = false;

    /**
     * Last successful home data. buildHomeItems needs it non-null, and every caller either sets it
     * or checks it first.
     */
    private HomeResultEntity.DataBean mHomeData;
    /**
     * Latest banner result, which may arrive before or after the home data.
     */
    private ImageSwitcherResultEntity mBannerResult;

    /**
     * Live list of the current home data, replaced on every rebuild.
     */
    private List<LiveListEntity> mLiveList = new ArrayList<>();
    /**
     * Page the live section currently shows, reset to 0 by each rebuild. In mLivePosition, -1
     * means the last list had no live section.
     */
    private int mLivePage = 0;
    /**
     * Index of the first live row in the last list handed to the observers.
     */
    private int mLivePosition = -1;

    /**
     * Unix seconds of the newest VIP push already shown; the server answers only newer ones.
     */
    private long mPushTime = 0;
    /**
     * Bound to the main looper, so the poll task and its reposting run on the main thread
     * whichever thread calls startTask.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after every run, even while hidden, so the timer keeps ticking until stopTask
     * removes it. Hiding only skips the request.
     */
    private final Runnable mAnimTask = new Runnable() {
        @Override
        public void run() {
            if (!isHidden) {
                fetchAnimInfo();
            }
            mHandler.postDelayed(this, ANIM_POLL_INTERVAL);
        }
    };

    /**
     * Callers obtain the controller through Singlton here.
     */
    public static HomeLogic getInstance() {
        return Singlton.getInstance(HomeLogic.class);
    }

    public void setUseCache(boolean useCache) {
        isUseCache = useCache;
    }

    /**
     * Stores the flag in isHidden. True pauses the poll's requests, and false resumes them on the
     * next tick.
     */
    public void setRefresh(boolean hidden) {
        isHidden = hidden;
    }

    /**
     * 获取首页数据：先给缓存（允许时），再给网络数据。
     */
    public void fetchHomeData(final Activity activity) {
        // The token key is appended as the query string. FIRST_CACHE_THEN_REQUEST delivers any
        // cached body to onCacheSuccess and then the network body to onSuccess, so observers can
        // get onFetchHomeSuccess twice for one call.
        GetRequest request = NetworkEngine.get(VallenoCommonApiConstants.HOME_PAGE_URL + "?" + SignInLogic.getInstance().getTokenKey())
                .cacheKey(CACHE_KEY)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                HomeResultEntity resultEntity = ParseJackson.parseStringToObject(s, HomeResultEntity.class);
                // Success needs a parsed body, code 200 and non-null data. A failed parse reports
                // a fixed message, and any other failure passes on the server's message.
                if (resultEntity != null && resultEntity.getCode() == 200 && resultEntity.getData() != null) {
                    mHomeData = resultEntity.getData();
                    // mHomeData must be set before buildHomeItems runs, because that method reads
                    // it.
                    fireFetchHomeSuccess(buildHomeItems());
                } else {
                    fireFetchHomeFailed(resultEntity == null ? "请求出错" : resultEntity.getMessage());
                }
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                // A cache read that is disabled or doesn't parse reports nothing. The network
                // answer still follows.
                if (isUseCache) {
                    HomeResultEntity resultEntity = ParseJackson.parseStringToObject(s, HomeResultEntity.class);
                    if (resultEntity != null && resultEntity.getCode() == 200 && resultEntity.getData() != null) {
                        mHomeData = resultEntity.getData();
                        fireFetchHomeSuccess(buildHomeItems());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network errors report the same fixed message as an unparsable body.
                fireFetchHomeFailed("请求出错");
            }
        });
    }

    /**
     * 轮播图数据：作为首页第一行；首页数据已到时立即重排一次。
     */
    public void setBannerData(ImageSwitcherResultEntity result) {
        // The banner is stored even before the home data arrives. It is then included when the
        // home response triggers the next rebuild.
        mBannerResult = result;
        if (mHomeData != null) {
            fireFetchHomeSuccess(buildHomeItems());
        }
    }

    /**
     * Rows in order: banner, the four entry tiles, headlines, class ads, adviser lives with "exchange
     * another", gold stocks and strategies, stock pools, portfolios, the mood index with its news,
     * view points.
     */
    private List<Object> buildHomeItems() {
        // Precondition: mHomeData is non-null, since data's getters are called without a null
        // check.
        HomeResultEntity.DataBean data = mHomeData;
        List<Object> items = new ArrayList<>();

        // The banner row appears only when the banner list is non-empty.
        if (mBannerResult != null && mBannerResult.getData() != null && !mBannerResult.getData().isEmpty()) {
            BannersBean bannersBean = new BannersBean();
            bannersBean.setBannerDataList(mBannerResult.getData());
            items.add(bannersBean);
        }

        // 九宫格业务类型
        items.add(new BigTypeData());

        // All headlines are wrapped into one HomeHeadlineList row rather than one row each.
        if (data.getHeadline() != null && !data.getHeadline().isEmpty()) {
            items.add(new HomeHeadlineList(data.getHeadline()));
        }

        if (data.getAdvert() != null && !data.getAdvert().isEmpty()) {
            // Each advert becomes its own row.
            items.addAll(data.getAdvert());
        }

        // 牛人直播
        mLiveList = data.getWeb_live() != null ? data.getWeb_live() : new ArrayList<LiveListEntity>();
        // Resetting the paging here means that after any refresh or banner update the live section
        // starts again on its first page.
        mLivePage = 0;
        mLivePosition = -1;
        if (!mLiveList.isEmpty()) {
            items.add(new SpaceData());
            items.add(new CommonTitleData("牛人直播"));
            // Index of the first live row, which exchangeAnother passes to observers. For example,
            // if the banner, entry tiles and headline rows take indices 0 to 2 and the spacer and
            // title take 3 and 4, the lives start at 5.
            mLivePosition = items.size();
            items.addAll(livePage(0));
            // The exchange row is added only when the lives exceed one page, the same test
            // exchangeAnother uses.
            if (mLiveList.size() > LIVE_PAGE_SIZE) {
                items.add(new ExchangeAnotherData());
            }
        }

        // Quant can add two sections, and each one is skipped on its own when its list doesn't
        // qualify.
        Quant quant = data.getQuant();
        if (quant != null) {
            // The gold-stock card row shows two stocks.
            if (quant.getGoldstockList() != null && quant.getGoldstockList().size() >= 2) {
                items.add(new SpaceData());
                items.add(new CommonTitleData(CommonTitleData.LIANGHUA_JINGU));
                items.add(quant);
            }
            // Each operate entry becomes an individual row after the section title.
            if (quant.getOperateList() != null && !quant.getOperateList().isEmpty()) {
                items.add(new SpaceData());
                items.add(new CommonTitleData(CommonTitleData.ZUNXIANG_CAOPAN));
                items.addAll(quant.getOperateList());
            }
        }

        if (data.getStockPools() != null && !data.getStockPools().isEmpty()) {
            items.add(new SpaceData());
            items.add(new CommonTitleData("黄金股池"));
            items.addAll(data.getStockPools());
        }

        if (data.getCombinations() != null && !data.getCombinations().isEmpty()) {
            items.add(new SpaceData());
            items.add(new CommonTitleData(CommonTitleData.ZHIXUAN_ZUHE));
            items.addAll(data.getCombinations());
        }

        // The emotion object becomes a chart row copied from its date, differences and result,
        // followed by its news as separate rows.
        HomeQingXuZhiShuListItem emotion = data.getEmotion();
        if (emotion != null) {
            items.add(new SpaceData());
            items.add(new CommonTitleData("情绪指数"));
            HomeQingXuZhiShuChart chart = new HomeQingXuZhiShuChart();
            chart.setDate(emotion.getDate());
            chart.setDifferences(emotion.getDifferences());
            chart.setResult(emotion.getResult());
            items.add(chart);
            List<HomeQingXuZhiShuListItem.NewsBean> news = emotion.getNews();
            if (news != null) {
                // showDivider is written on the NewsBean objects held in mHomeData, so each
                // rebuild rewrites it, and it is true for the last entry only. With three news
                // items, indices 0 and 1 get false and index 2 gets true.
                for (int i = 0; i < news.size(); i++) {
                    // The last news row hides its divider.
                    news.get(i).setShowDivider(i == news.size() - 1);
                }
                // An empty news list adds no rows, but the mood title and chart still appear.
                items.addAll(news);
            }
        }

        if (data.getOption() != null && !data.getOption().isEmpty()) {
            items.add(new SpaceData());
            items.add(new CommonTitleData("牛人说"));
            items.addAll(data.getOption());
        }
        return items;
    }

    /**
     * LIVE_PAGE_SIZE lives from page index on, wrapping to the start of the list.
     */
    private List<Object> livePage(int page) {
        List<Object> lives = new ArrayList<>();
        // The count is capped at the list size, so with fewer than three lives each is listed
        // once, and an empty list gives count 0, so the modulo is never reached. The modulo wraps
        // pages: with 5 lives, page 1 gives indices 3, 4 and 0.
        int count = Math.min(LIVE_PAGE_SIZE, mLiveList.size());
        for (int i = 0; i < count; i++) {
            lives.add(mLiveList.get((page * LIVE_PAGE_SIZE + i) % mLiveList.size()));
        }
        return lives;
    }

    /**
     * 换一换：牛人直播换下一屏。
     */
    public void exchangeAnother() {
        // Returns when there is no live section or all lives fit on one page, the same rule that
        // decides whether the exchange row is added.
        if (mLivePosition < 0 || mLiveList.size() <= LIVE_PAGE_SIZE) {
            return;
        }
        // Ceiling division: 7 lives give (7 + 2) / 3 = 3 pages, so the page cycles 0, 1, 2, 0.
        int pages = (mLiveList.size() + LIVE_PAGE_SIZE - 1) / LIVE_PAGE_SIZE;
        mLivePage = (mLivePage + 1) % pages;
        List<Object> lives = livePage(mLivePage);
        // Observers get the new rows plus the index of the first live row in the last list built.
        for (HomeObserver observer : getObservers()) {
            observer.onExchangeAnother(lives, mLivePosition);
        }
    }

    /**
     * 首页未读消息标记
     */
    public void fetchUnReadMsgByYunXin() {
        // Only a parsed body with code 200 and data reaches observers. Any other outcome notifies
        // no one.
        NetworkEngine.get(VallenoCommonApiConstants.HOME_PAGE_UNREAD_SIGN_URL + "?" + SignInLogic.getInstance().getTokenKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        UnReadMsgResultEntity resultEntity = ParseJackson.parseStringToObject(s, UnReadMsgResultEntity.class);
                        if (resultEntity != null && resultEntity.getCode() == 200 && resultEntity.getData() != null) {
                            for (HomeObserver observer : getObservers()) {
                                observer.onFetchUnReadMsgSuccess(resultEntity.getData());
                            }
                        }
                    }
                });
    }

    /**
     * 开始轮询金股提示：立即请求一次，之后每 ANIM_POLL_INTERVAL 一次。
     */
    public void startTask() {
        // Removing first keeps a single chain. Without it, calling startTask twice would run two
        // self-reposting tasks and poll twice per interval.
        mHandler.removeCallbacks(mAnimTask);
        // post runs the task on the next main-loop turn, so the first request goes out without
        // waiting a full interval.
        mHandler.post(mAnimTask);
    }

    public void stopTask() {
        // Stops future ticks, but a request already sent still delivers its callbacks.
        mHandler.removeCallbacks(mAnimTask);
    }

    private void fetchAnimInfo() {
        // The last push time goes right after the endpoint constant, followed by the token key. It
        // is 0 before any push has been received.
        NetworkEngine.get(VallenoCommonApiConstants.API_HOME_ANIM + mPushTime + SignInLogic.getInstance().getTokenKey())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        HomeAnimResult result = ParseJackson.parseStringToObject(s, HomeAnimResult.class);
                        if (result != null && result.getCode() == 200) {
                            if (result.getData() != null) {
                                // Advances to the device clock in Unix seconds only when a push
                                // came back. An empty answer keeps the previous time for the next
                                // poll.
                                mPushTime = System.currentTimeMillis() / 1000;
                            }
                            for (HomeObserver observer : getObservers()) {
                                observer.getAnimInfoSuccess(result);
                            }
                        } else {
                            // A failed parse or a non-200 code gets the same failure callback as a
                            // network error.
                            fireAnimInfoFailed();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Logging.d("HomeLogic", "vip push failed: " + e);
                        fireAnimInfoFailed();
                    }
                });
    }

    /**
     * 红包反馈：回到首页后通知首页。
     */
    public void showHongBaoFeedback() {
        // Only relays the event to the registered observers.
        for (HomeObserver observer : getObservers()) {
            observer.onShowHongBaoFeedback();
        }
    }

    private void fireAnimInfoFailed() {
        for (HomeObserver observer : getObservers()) {
            observer.getAnimInfoFailed();
        }
    }

    /**
     * Each fire helper loops over the current observers. With none registered, the result is
     * dropped.
     */
    private void fireFetchHomeSuccess(List<Object> items) {
        for (HomeObserver observer : getObservers()) {
            observer.onFetchHomeSuccess(items);
        }
    }

    private void fireFetchHomeFailed(String msg) {
        for (HomeObserver observer : getObservers()) {
            observer.onFetchHomeFailed(msg);
        }
    }
}
