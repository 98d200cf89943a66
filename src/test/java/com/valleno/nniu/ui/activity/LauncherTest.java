package com.valleno.nniu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.eldevio.uibox.widget.UIBox;
import com.sz.Screens;
import com.valleno.domain.dto.live.live2.LiveListEntity;
import com.valleno.nniu.R;
import com.valleno.baseplatform.core.util.SharedPreferencesHelper;
import com.valleno.nniu.TestSupport;
import com.valleno.nniu.domain.home.HomeHeadlineList;
import com.valleno.nniu.mvc.controller.HomeLogic;
import com.valleno.nniu.mvc.controller.SplashLogic;
import com.valleno.nniu.ui.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import stub.server.StubServer;

/**
 * The launcher: HomeActivity's splash leads a first start to the guide, and its home tab shows the
 * rows the stand-in server's home assembly list makes, under the five tabs; a live row opens its room.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void firstStartShowsTheGuideThenHomeRowsUnderFiveTabsAndALiveRowOpensItsRoom() {
        TestSupport.server();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        TestSupport.idleUntil(() -> started(home, GuideActivity.class));

        assertEquals(5, ((ViewGroup) home.findViewById(R.id.tabs_container)).getChildCount());
        UIBox box = home.findViewById(R.id.home_ui_box);
        TestSupport.idleUntil(() -> Screens.indexOf(box.getBoxAdapter().getDataList(), LiveListEntity.class) >= 0);
        List<Object> rows = box.getBoxAdapter().getDataList();
        HomeHeadlineList headlines = (HomeHeadlineList) rows.get(Screens.indexOf(rows, HomeHeadlineList.class));
        assertEquals("央行开展逆回购操作 市场流动性合理充裕", headlines.getHeadlineDataList().get(0).getTitle());

        int row = Screens.indexOf(rows, LiveListEntity.class);
        LiveListEntity live = (LiveListEntity) rows.get(row);
        Screens.row(box.getRecyclerView(), row).findViewById(R.id.item_live_list_layout).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("homelive", next.getData().getHost());
        String data = JSONObject.parseObject(next.getData().getQueryParameter("param")).getString("data");
        assertTrue(data, data.contains(live.get_id()));
        controller.destroy();
    }

    @Test
    public void theGoldStockPromptOpensItsLiveAfterTheNextPoll() throws Exception {
        StubServer server = TestSupport.server();
        // the robot intro was seen on an earlier start, and this start has shown no VIP push yet
        SharedPreferencesHelper.getInstance(RuntimeEnvironment.getApplication()).putBoolean(HomeFragment.HOME_ANIM_OPNENED, true);
        Field pushTime = HomeLogic.class.getDeclaredField("mPushTime");
        pushTime.setAccessible(true);
        pushTime.setLong(HomeLogic.getInstance(), 0);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // the home page shows (as the guide's last button tells) and polls for VIP pushes
        SplashLogic.getInstance().fireShownHome();
        HomeLogic.getInstance().setRefresh(false);
        HomeLogic.getInstance().startTask();
        View prompt = home.findViewById(R.id.anim_layout);
        TestSupport.idleUntil(() -> prompt.getVisibility() == View.VISIBLE);

        // a minute on, the next poll finds nothing newer
        int polls = server.receivedAt("/api/vip/homepage/vippush").size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(HomeLogic.ANIM_POLL_INTERVAL));
        TestSupport.idleUntil(() -> server.receivedAt("/api/vip/homepage/vippush").size() > polls);
        TestSupport.idleFor(200);
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home screen started before
        }
        prompt.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("homelive", next.getData().getHost());
        assertTrue(next.getData().getQueryParameter("param").contains("live1"));
        controller.destroy();
    }

    /** Whether the activity has started one of that class (other starts, such as the permission dialog, pass by). */
    private static boolean started(android.app.Activity from, Class<?> type) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) return true;
        }
        return false;
    }
}
