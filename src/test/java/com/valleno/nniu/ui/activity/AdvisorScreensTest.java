/*
 * Most tests sign a member in through TestSupport, open a screen by building its activity from a
 * Screens.route intent, and use idleUntil to wait for the server's answers to reach the views
 * before clicking. A purchase is simulated by adding a member id to a box's "buyers" array on the
 * server. The After method takes u1001 off rr1 and sb1, so each test starts with nothing bought.
 * Navigation is checked through the intents Robolectric records for started activities. Popups are
 * checked by searching the root views that WindowManagerGlobal holds.
 */
package com.valleno.nniu.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.eldevio.uibox.widget.UIBox;
import com.sz.Screens;
import com.valleno.domain.dto.live.live2.LiveListEntity;
import com.valleno.domain.dto.researchreport.ResearchReportContentEntity;
import com.valleno.domain.dto.silkbag.SilkBagListEntity;
import com.valleno.nniu.R;
import com.valleno.nniu.TestSupport;
import com.valleno.nniu.ui.fragment.AdvisorInfoFragment;
import com.valleno.nniu.ui.activity.mine.MyConcernActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import stub.server.StubServer;

/**
 * Advisers and what they sell: following an adviser from his page puts his room in my concerns; a
 * research report's buyer gets its PDFs; a silk bag's subscribe button pays for a new buyer and
 * offers a renewal to one who bought it; a bag bought from the list, also after the list was
 * recreated, shows as bought there.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvisorScreensTest {

    /** Undoes the purchases the tests make (the stand-in stores no buyer). */
    @After
    public void undoThePurchases() {
        // Only u1001 is removed, because it is the only member the tests add as a buyer.
        // List.remove deletes the first matching entry and leaves the array unchanged if there is
        // none.
        for (String box : new String[]{"rr1", "sb1"}) buyers(box).remove("u1001");
    }

    @Test
    public void anAdviserFollowedOnHisPageHasHisRoomInMyConcerns() {
        StubServer server = TestSupport.server();
        TestSupport.signIn("u1002", false);
        ActivityController<LiveImageTextActivity> page = Robolectric.buildActivity(LiveImageTextActivity.class,
                Screens.route("ihayner://liveimagetext:10012", "adv1")).setup().resume();
        TextView attention = page.get().findViewById(R.id.is_attention_tv);
        // Waits for the follow button's first label before clicking. The label depends on the
        // adviser data loading for the signed-in member.
        TestSupport.idleUntil(() -> "+关注".contentEquals(attention.getText()));
        attention.performClick();
        TestSupport.idleUntil(() -> "已关注".contentEquals(attention.getText()));
        // A label change alone could be local to the view. Finding adv1 in the member's follow_ids
        // on the server shows the follow request reached it.
        assertTrue(server.store.find("users", "_id", "u1002").getJSONArray("follow_ids").contains("adv1"));
        page.destroy();

        ActivityController<MyConcernActivity> concerns = Robolectric.buildActivity(MyConcernActivity.class,
                Screens.route("ihayner://myconcernactivity:10201", "")).setup().resume();
        UIBox box = Screens.box(concerns.get());
        // The box's rows arrive asynchronously, so this waits until at least one LiveListEntity
        // row is listed.
        TestSupport.idleUntil(() -> Screens.indexOf(box.getBoxAdapter().getDataList(), LiveListEntity.class) >= 0);
        List<Object> rows = box.getBoxAdapter().getDataList();
        // his two rooms, and no other adviser's
        assertEquals(2, Screens.count(rows, LiveListEntity.class));
        for (Object row : rows) {
            // Every live row must belong to adv1, so a room of any other adviser fails the test.
            if (row instanceof LiveListEntity) assertEquals("adv1", ((LiveListEntity) row).getAdvisor().get_id());
        }
        concerns.destroy();
    }

    @Test
    public void anAdvisersProfileShowsWhetherHeIsFollowed() {
        TestSupport.server();
        TestSupport.signIn("u1001", false);
        ActivityController<OnlineAdvisorActivity> profile = Robolectric.buildActivity(OnlineAdvisorActivity.class,
                Screens.route("ihayner://advisorinfo:10010", "adv2")).setup().resume();
        // The label is read with no idling, so the value checked is the one in place once setup
        // and resume return.
        assertEquals("+关注", ((TextView) profile.get().findViewById(R.id.is_attention_tv)).getText().toString());
        profile.destroy();
    }

    @Test
    public void anAdvisersInfoShowsTheAdviserItIsGiven() {
        TestSupport.server();
        // A plain FragmentActivity hosts the fragment, so the fragment is tested on its own, with
        // the adviser id passed as its "id" argument.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdvisorInfoFragment info = new AdvisorInfoFragment();
        Bundle args = new Bundle();
        args.putString("id", "adv2");
        info.setArguments(args);
        // commitNow runs the transaction synchronously, so getView is non-null on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, info).commitNow();
        TextView name = info.getView().findViewById(R.id.advisor_name_tv);
        TestSupport.idleUntil(() -> "赵立新".contentEquals(name.getText()));
    }

    @Test
    public void aResearchReportsBuyerOpensItsPdf() {
        buyers("rr1").add("u1001");
        TestSupport.signIn("u1001", false);
        ActivityController<ResearchReportDetailActivity> detail = Robolectric.buildActivity(ResearchReportDetailActivity.class,
                Screens.route("ihayner://researchreportdetail:10015", "rr1")).setup().resume();
        RecyclerView list = Screens.find(detail.get().getWindow().getDecorView(), RecyclerView.class);
        // Waits for an adapter that has rows, including a ResearchReportContentEntity. firstAffix
        // returns -1 until one is listed.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && firstAffix(list) >= 0);
        int row = firstAffix(list);
        ResearchReportContentEntity affix = (ResearchReportContentEntity) rows(list).get(row);
        Screens.row(list, row).performClick();
        // getNextStartedActivity takes the next recorded start intent, here the one produced by
        // the row click.
        Intent next = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals("pdfaffixactivity", next.getData().getHost());
        // The route carries a JSON "param" query parameter. Its data must be the attachment's
        // title, and its defaultParam must hold "/", the attach id and "?access_token=".
        JSONObject param = JSONObject.parseObject(next.getData().getQueryParameter("param"));
        assertEquals(affix.getTitle(), param.getString("data"));
        assertTrue(param.getString("defaultParam").contains("/" + affix.getAttachId() + "?access_token="));
        detail.destroy();
    }

    @Test
    public void aResearchReportWithoutAnAdviserShowsItsTitle() {
        // find returns the stored object itself, so removing advisor here changes what the server
        // serves. The finally block puts it back, so later tests see the report whole.
        JSONObject report = TestSupport.server().store.find("boxes", "_id", "rr1");
        Object adviser = report.remove("advisor");
        try {
            buyers("rr1").add("u1001");
            TestSupport.signIn("u1001", false);
            ActivityController<ResearchReportDetailActivity> detail = Robolectric.buildActivity(ResearchReportDetailActivity.class,
                    Screens.route("ihayner://researchreportdetail:10015", "rr1")).setup().resume();
            // Passes once any window shows the report's title, taken from the same stored object.
            TestSupport.idleUntil(() -> shown(report.getString("title")));
            detail.destroy();
        } finally {
            report.put("advisor", adviser);
        }
    }

    @Test
    public void aSilkBagsSubscribeButtonPaysForANewBuyerAndOffersTheBuyerARenewal() {
        TestSupport.server();
        TestSupport.signIn("u1002", false);
        ActivityController<SilkBagIntroActivity> intro = Robolectric.buildActivity(SilkBagIntroActivity.class,
                Screens.route("ihayner://silkbagintro:10014", "sb1")).setup().resume();
        TextView title = intro.get().findViewById(R.id.silk_bag_detail_title);
        TestSupport.idleUntil(() -> "波段掘金".contentEquals(title.getText()));
        // u1002 is not among sb1's buyers, so the subscribe click must start the pay route with
        // the bag id in pay_product_id_key.
        intro.get().findViewById(R.id.silk_bag_intro_advisor_sub).performClick();
        Intent pay = shadowOf(intro.get()).getNextStartedActivity();
        assertEquals("pay", pay.getData().getHost());
        assertEquals("sb1", pay.getStringExtra("pay_product_id_key"));
        intro.destroy();

        buyers("sb1").add("u1001");
        // Signing in u1001 replaces the token and user in the cache, so the second screen sees a
        // buyer.
        TestSupport.signIn("u1001", false);
        ActivityController<SilkBagIntroActivity> bought = Robolectric.buildActivity(SilkBagIntroActivity.class,
                Screens.route("ihayner://silkbagintro:10014", "sb1")).setup().resume();
        TextView boughtTitle = bought.get().findViewById(R.id.silk_bag_detail_title);
        TestSupport.idleUntil(() -> "波段掘金".contentEquals(boughtTitle.getText()));
        bought.get().findViewById(R.id.silk_bag_intro_advisor_sub).performClick();
        // The popup text is checked right after the click with no idling, so the popup must be
        // showing once performClick returns.
        assertTrue(shown("马上续订"));
        // Drains every recorded start intent and fails if any of them goes to the pay route.
        for (Intent i; (i = shadowOf(bought.get()).getNextStartedActivity()) != null; ) {
            assertTrue(i.getData() == null || !"pay".equals(i.getData().getHost()));
        }
        bought.destroy();
    }

    @Test
    public void aSilkBagBoughtAfterTheListWasRecreatedShowsAsBoughtInTheWholeTab() {
        TestSupport.server();
        TestSupport.signIn("u1001", false);
        ActivityController<SilkBagListActivity> list = Robolectric.buildActivity(SilkBagListActivity.class).setup();
        // Waits until sb1 is listed as unbought, with is_pay 0. isPay returns -1 while the tab has
        // not loaded.
        TestSupport.idleUntil(() -> isPay(list.get(), "sb1") == 0);
        // turned, then back from the intro page where the bag was bought
        list.recreate();
        TestSupport.idleUntil(() -> isPay(list.get(), "sb1") == 0);
        buyers("sb1").add("u1001");
        // Calls onActivityResult directly with request and result code 103 and the purchase flag
        // set. The list must then reload and show is_pay 1 for sb1.
        list.get().onActivityResult(103, 103, new Intent().putExtra("is_product_purchase_result_key", true));
        TestSupport.idleUntil(() -> isPay(list.get(), "sb1") == 1);
        list.destroy();
    }

    /** is_pay of the bag as the shown "whole" tab lists it, -1 while it is not listed. */
    private static int isPay(SilkBagListActivity activity, String bag) {
        // FragmentPagerAdapter tags each page's fragment "android:switcher:<pager id>:<position>",
        // so this looks up the fragment of page 0.
        Fragment whole = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.silk_list_viewpager + ":0");
        // A missing fragment, a fragment whose view is not yet created, or a missing RecyclerView
        // all lead to -1 below.
        RecyclerView rows = whole == null || whole.getView() == null ? null : Screens.find(whole.getView(), RecyclerView.class);
        if (rows == null || rows.getAdapter() == null) return -1;
        for (Object row : rows(rows)) {
            if (row instanceof SilkBagListEntity && bag.equals(((SilkBagListEntity) row).getId())) return ((SilkBagListEntity) row).getIsPay();
        }
        return -1;
    }

    /**
     * Returns the box's own buyers array, so adding or removing a member id changes the server's
     * data directly.
     */
    private static com.alibaba.fastjson.JSONArray buyers(String box) {
        return TestSupport.server().store.find("boxes", "_id", box).getJSONArray("buyers");
    }

    private static int firstAffix(RecyclerView list) {
        return Screens.indexOf(rows(list), ResearchReportContentEntity.class);
    }

    private static List<?> rows(RecyclerView list) {
        // Assumes the adapter is a BaseRecyclerAdapter. Any other adapter type throws
        // ClassCastException.
        return ((com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter<?>) list.getAdapter()).getDataList();
    }

    /** Whether a window on screen shows the text (a popup's title). */
    private static boolean shown(String text) {
        // WindowManagerGlobal keeps the root view of every window, popups included, so this
        // reaches views outside the activity's own hierarchy.
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        for (String name : wm.getViewRootNames()) {
            if (hasText(wm.getRootView(name), text)) return true;
        }
        return false;
    }

    /**
     * Depth-first search through the view tree. contentEquals compares the CharSequence itself, so
     * styled text also matches.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
