/*
 * The test class is itself the HomeObserver. setUp registers it on the HomeLogic singleton with
 * caching off, so the rows come from the server, and tearDown unregisters it. fetchHomeData
 * answers asynchronously, so the test idles the main looper until onFetchHomeSuccess has stored
 * the rows. Rows are then inspected by position relative to section titles. The results of
 * exchangeAnother and setBannerData are read straight after the call, so their callbacks must
 * arrive before the call returns.
 */
package com.valleno.nniu.mvc.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valleno.baseplatform.coreui.banner.BannerData;
import com.valleno.baseplatform.coreui.banner.BannersBean;
import com.valleno.common.nniu.domain.CommonTitleData;
import com.valleno.domain.dto.ImageSwitcherResultEntity;
import com.valleno.domain.dto.live.live2.LiveListEntity;
import com.valleno.nniu.TestSupport;
import com.valleno.nniu.domain.home.ExchangeAnotherData;
import com.valleno.nniu.domain.home.HomeAnimResult;
import com.valleno.nniu.domain.home.HomeHeadlineList;
import com.valleno.nniu.domain.home.HomeQingXuZhiShuChart;
import com.valleno.nniu.domain.home.HomeQingXuZhiShuListItem;
import com.valleno.nniu.domain.home.UnReadMsgResultEntity;
import com.valleno.nniu.mvc.observer.HomeObserver;
import com.sz.strategy.domain.BigTypeData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The home tab's rows as HomeLogic builds them from the stand-in server's home assembly list. */
@RunWith(RobolectricTestRunner.class)
public class HomeLogicTest implements HomeObserver {
    /**
     * Holds the latest rows from onFetchHomeSuccess. It stays null until the first fetch answers,
     * which is what the first wait polls for.
     */
    private List<Object> items;
    private List<Object> exchanged;
    /**
     * Holds the position passed to onExchangeAnother. -1 means no exchange has been reported yet.
     */
    private int exchangedAt = -1;

    @Before
    public void setUp() {
        // Makes sure the StubServer is running before HomeLogic requests the home assembly list.
        TestSupport.server();
        // With the cache off, the singleton builds its rows from the server's answer and not from
        // a saved copy.
        HomeLogic.getInstance().setUseCache(false);
        HomeLogic.getInstance().addObserver(this);
    }

    @After
    public void tearDown() {
        HomeLogic.getInstance().removeObserver(this);
    }

    @Test
    public void rowsFollowTheSectionsAndExchangeAnotherTurnsTheLivePage() {
        HomeLogic.getInstance().fetchHomeData(null);
        TestSupport.idleUntil(() -> items != null);

        assertTrue(items.get(0) instanceof BigTypeData);
        assertTrue(items.get(1) instanceof HomeHeadlineList);
        assertTrue(items.get(2) instanceof BannerData);
        // Live rows are located relative to their title, so the check holds even if earlier
        // sections change length. The three lives sit at title+1 to title+3 and the exchange row
        // at title+4.
        int title = indexOfTitle("牛人直播");
        List<String> firstPage = liveIds(items.subList(title + 1, title + 4));
        assertEquals(List.of("live1", "live2", "live3"), firstPage);
        assertTrue(items.get(title + 4) instanceof ExchangeAnotherData);
        // the mood index: its chart, then its news with the divider hidden on the last one
        int mood = indexOfTitle("情绪指数");
        assertTrue(items.get(mood + 1) instanceof HomeQingXuZhiShuChart);
        // The chart is at mood+1 and the news items at mood+2 and mood+3, so the row at mood+3 is
        // read as the section's last news.
        HomeQingXuZhiShuListItem.NewsBean lastNews = (HomeQingXuZhiShuListItem.NewsBean) items.get(mood + 3);
        assertTrue(lastNews.isShowDivider());

        // five lives, three a page: the next page wraps round to the first live
        HomeLogic.getInstance().exchangeAnother();
        // The exchanged page replaces the rows starting at title+1, so the position reported is
        // that of the first live row.
        assertEquals(title + 1, exchangedAt);
        assertEquals(List.of("live4", "live5", "live1"), liveIds(exchanged));
        HomeLogic.getInstance().exchangeAnother();
        // After two exchanges the page is live1 to live3 again, not live2 onward continuing from
        // the wrap.
        assertEquals(firstPage, liveIds(exchanged));

        // the banner comes in on its own and goes on top
        ImageSwitcherResultEntity banner = new ImageSwitcherResultEntity();
        banner.setData(Collections.singletonList(new BannerData()));
        HomeLogic.getInstance().setBannerData(banner);
        // items is read with no idling, so the banner row must already be first when setBannerData
        // returns.
        assertTrue(items.get(0) instanceof BannersBean);
    }

    /**
     * Returns the index of the first CommonTitleData with the given name. It throws instead of
     * returning -1, so a missing section fails the test with its name.
     */
    private int indexOfTitle(String name) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof CommonTitleData && name.equals(((CommonTitleData) items.get(i)).getName())) return i;
        }
        throw new AssertionError("no title " + name);
    }

    /**
     * Casts each row to LiveListEntity, so any non-live row in the range fails with a
     * ClassCastException.
     */
    private static List<String> liveIds(List<Object> rows) {
        List<String> ids = new ArrayList<>();
        for (Object row : rows) ids.add(((LiveListEntity) row).get_id());
        return ids;
    }

    @Override
    public void onFetchHomeSuccess(List<Object> list) {
        items = list;
    }

    @Override
    public void onFetchHomeFailed(String errMsg) {
        // A failed fetch fails the test at once with the server's message, instead of leaving
        // items null until idleUntil's 30 s limit runs out.
        throw new AssertionError(errMsg);
    }

    @Override
    public void onExchangeAnother(List<Object> list, int position) {
        exchanged = list;
        exchangedAt = position;
    }

    /**
     * The callbacks this test does not check are left empty.
     */
    @Override
    public void getAnimInfoSuccess(HomeAnimResult result) {
    }

    @Override
    public void getAnimInfoFailed() {
    }

    @Override
    public void onFetchUnReadMsgSuccess(UnReadMsgResultEntity.UnReadMsgData obejct) {
    }

    @Override
    public void onShowHongBaoFeedback() {
    }
}
