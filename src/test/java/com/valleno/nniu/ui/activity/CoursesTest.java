/*
 * Runs with HostWebView as the WebView shadow, so the content of the intro's page can be read
 * back. Courses and lessons come from the server's "courses" and "course_lessons" tables. Tests
 * that add buyers or rows remove them again in After or finally, because that data stays for later
 * tests. Screens are opened from Screens.route intents or from the intent a tapped row started.
 * Each wait polls an adapter or view until the server's answer is bound.
 */
package com.valleno.nniu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sz.Screens;
import com.valleno.baseplatform.coreui.webview.UIWebView;
import com.valleno.domain.dto.clazz.ClazzChaptorEntity;
import com.valleno.domain.dto.clazz.CourseListData;
import com.valleno.nniu.TestSupport;
import com.valleno.nniu.mvc.controller.ClazzDetialLogic;
import com.valleno.nniu.ui.activity.clazz.ClazzDetialActivity;
import com.valleno.nniu.ui.activity.clazz.ClazzIntroActivity;
import com.valleno.nniu.ui.activity.clazz.HomeClassActivity;
import com.valleno.nniu.R;
import com.valleno.nniu.ui.adapter.ClazzHoriAdatper;
import com.valleno.nniu.ui.adapter.HomeClassAdapter;
import com.valleno.player.widget.VallenoPlayer;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;

import java.util.ArrayList;
import java.util.List;

import stub.host.HostWebView;

/** The course home: a course the member bought opens on its lessons, another on its intro. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostWebView.class)
public class CoursesTest {

    @After
    public void undoThePurchase() {
        // Takes u1001 off cs2's buyers after every test. Where the test added nothing, the remove
        // changes nothing.
        TestSupport.server().store.find("courses", "_id", "cs2").getJSONArray("buyers").remove("u1001");
    }

    @Test
    public void aBoughtCourseOpensOnItsLessonsAndAnotherOnItsIntro() {
        // the member buys cs2 (the stand-in stores no buyer)
        TestSupport.server().store.find("courses", "_id", "cs2").getJSONArray("buyers").add("u1001");
        TestSupport.signIn("u1001", false);
        ActivityController<HomeClassActivity> home = Robolectric.buildActivity(HomeClassActivity.class,
                Screens.route("ihayner://courseshome:10030", "")).setup().resume();
        RecyclerView list = courses(home.get().getWindow().getDecorView());
        // Waiting for all three course rows ensures the list is fully bound before rows are read
        // and tapped.
        TestSupport.idleUntil(() -> ((HomeClassAdapter) list.getAdapter()).getDataList().size() == 3);
        List<CourseListData> rows = ((HomeClassAdapter) list.getAdapter()).getDataList();

        // cs1 has no purchase added here, so its row must open the intro route, while the bought
        // cs2 must open the lessons route.
        assertEquals("coursesintro", open(home.get(), list, rows, "cs1").getData().getHost());
        Intent detail = open(home.get(), list, rows, "cs2");
        assertEquals("coursesdetial", detail.getData().getHost());
        // The intent recorded for cs2 is replayed to build the lesson screen, so it opens with
        // exactly the parameters the home screen passed.
        ActivityController<ClazzDetialActivity> lessons = Robolectric.buildActivity(ClazzDetialActivity.class, detail).setup().resume();
        // its system lessons and its practice lesson
        View system = lessons.get().findViewById(R.id.clazz_detail_hori_system_recycle);
        View practice = lessons.get().findViewById(R.id.clazz_detail_hori_reality_recycle);
        // Waits for both horizontal lists: two system lessons and one practice lesson.
        TestSupport.idleUntil(() -> lessons(system).size() == 2 && lessons(practice).size() == 1);
        assertEquals("ls23", lessons(practice).get(0).get_id());
        lessons.destroy();
        home.destroy();
    }

    @Test
    public void aLessonTappedOfflinePlaysWhenTappedAgainOnline() {
        TestSupport.signIn("u1001", false);
        ActivityController<ClazzDetialActivity> lessons = Robolectric.buildActivity(ClazzDetialActivity.class,
                Screens.route("ihayner://coursesdetial:10032", "cs2")).setup().resume();
        View system = lessons.get().findViewById(R.id.clazz_detail_hori_system_recycle);
        RecyclerView list = Screens.find(system, RecyclerView.class);
        ClazzHoriAdatper adapter = (ClazzHoriAdatper) list.getAdapter();
        // Waits until the adapter reports a playing lesson, so the taps below act on a loaded
        // screen.
        TestSupport.idleUntil(() -> lessons(system).size() == 2 && adapter.getPlaying_Entity() != null);
        ConnectivityManager cm = (ConnectivityManager) lessons.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the first tap happens offline. The saved NetworkInfo is restored
        // before the second tap.
        shadowOf(cm).setActiveNetworkInfo(null);
        Screens.row(list, 0).performClick();
        shadowOf(cm).setActiveNetworkInfo(online);
        Screens.row(list, 0).performClick();
        // The second tap, made online, must make row 0's lesson the one playing.
        assertEquals(lessons(system).get(0).get_id(), adapter.getPlaying_Entity().get_id());
        lessons.destroy();
    }

    @Test
    public void loadingMoreLessonsKeepsEveryLessonOfAFullPage() {
        // cs2 gets 18 more system lessons: 20 in all, two full pages of 10
        JSONArray table = TestSupport.server().store.table("course_lessons");
        List<Object> added = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            // Each copy is parsed from ls11's JSON text, so it is a separate object and changing
            // its _id and course_id leaves ls11 unchanged.
            JSONObject lesson = JSONObject.parseObject(TestSupport.server().store.find("course_lessons", "_id", "ls11").toJSONString());
            lesson.put("_id", "lsm" + i);
            lesson.put("course_id", "cs2");
            added.add(lesson);
        }
        // The added rows are kept in their own list so the finally block removes exactly these
        // objects from the shared table.
        table.addAll(added);
        try {
            ClazzDetialLogic logic = new ClazzDetialLogic();
            // The first call loads page 1, and sysPage moving to 2 marks its 10 lessons as
            // received. The second call, with true, loads page 2 and moves sysPage to 3, so 10 +
            // 10 = 20 lessons are expected.
            logic.getChaptorClazzList("cs2", 1, false);
            TestSupport.idleUntil(() -> logic.sysPage == 2);
            logic.getChaptorClazzList("cs2", 1, true);
            TestSupport.idleUntil(() -> logic.sysPage == 3);
            // A count below 20 means lessons of a full page were dropped when the pages were
            // joined.
            assertEquals(20, logic.sysClazzMoreList.size());
        } finally {
            table.removeAll(added);
        }
    }

    @Test
    public void theCourseHomesBannerShowsItsPictures() {
        HomeClassActivity home = Robolectric.buildActivity(HomeClassActivity.class, Screens.route("ihayner://courseshome:10030", "")).setup().get();
        Banner banner = home.findViewById(R.id.ui_banner);
        // Waits until the banner's pager has an adapter holding two pictures.
        TestSupport.idleUntil(() -> banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 2);
    }

    @Test
    public void aCoursesIntroPlaysItsVideoAndShowsItsPage() {
        ClazzIntroActivity intro = Robolectric.buildActivity(ClazzIntroActivity.class, Screens.route("ihayner://coursesintro:10031", "cs1")).setup().get();
        VallenoPlayer player = intro.findViewById(R.id.valleno_player);
        TestSupport.idleUntil(player::isPlaying);
        // Shadow.extract returns the HostWebView shadow of the intro's WebView. pageFields exposes
        // the loaded page's content for the description check.
        HostWebView page = Shadow.extract(((UIWebView) intro.findViewById(R.id.curriculum_web)).getWebView());
        TestSupport.idleUntil(() -> page.pageFields().contains("#description K线实战训练营：从入门到实战。"));
    }

    @Test
    public void aCoursesIntroWithoutACourseCloses() {
        ClazzIntroActivity intro = Robolectric.buildActivity(ClazzIntroActivity.class, Screens.route("ihayner://coursesintro:10031", "")).setup().get();
        // Checked right after setup: an empty course parameter must make the activity finish while
        // it is being created.
        assertTrue(intro.isFinishing());
    }

    /**
     * Picks the row whose course id matches (the last one if ids repeat), then drains the recorded
     * intents. Intents whose host does not start with "courses" are skipped. The first one that
     * does start with it must carry the course id as its param data.
     */
    private static Intent open(HomeClassActivity home, RecyclerView list, List<CourseListData> rows, String id) {
        int row = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (id.equals(rows.get(i).get_id())) row = i;
        }
        Screens.row(list, row).performClick();
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (i.getData() != null && i.getData().getHost().startsWith("courses")) {
                assertEquals(id, JSONObject.parseObject(i.getData().getQueryParameter("param")).getString("data"));
                return i;
            }
        }
        // Reached when no recorded intent had a courses route.
        throw new AssertionError("nothing opened for " + id);
    }

    /**
     * Depth-first search for the RecyclerView whose adapter is a HomeClassAdapter. It matches on
     * the adapter type, not on a view id, and returns null if none is found.
     */
    private static RecyclerView courses(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof HomeClassAdapter) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = courses(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<ClazzChaptorEntity> lessons(View layout) {
        return ((ClazzHoriAdatper) Screens.find(layout, RecyclerView.class).getAdapter()).getDataList();
    }
}
