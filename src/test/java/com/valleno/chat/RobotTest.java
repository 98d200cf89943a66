/*
 * Exercises the robot Q&A screen and two of its card binders against the server from
 * TestSupport.server(). The first test routes to RobotActivity through URLRouter, builds the
 * activity from the Intent the router started, asks two questions and waits until the matching
 * text appears somewhere in the decor view. The other two bind hand-built RobotDataRoot items
 * straight into binder view holders, with no activity, and read the bound views.
 */
package com.valleno.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldevio.uibox.adapter.BoxViewHolder;
import com.valleno.baseplatform.core.router.URLRouter;
import com.valleno.chat.binder.SingleStockInBankBinder;
import com.valleno.chat.binder.SingleStockInBankBinder210;
import com.valleno.chat.binder.SingleStockTextBinder;
import com.valleno.chat.modal.ResContent;
import com.valleno.chat.modal.RobotDataRoot;
import com.valleno.chat.modal.SnapInfo;
import com.valleno.chat.ui.im.RobotActivity;
import com.valleno.nniu.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The robot Q&A: a stock's quote told in words or on a card, and today's gainers best first. */
@RunWith(RobolectricTestRunner.class)
public class RobotTest {

    @Test
    public void answersAStockAndTheRanking() {
        // Started for its side effect of serving the robot's requests; the returned server is not
        // needed.
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        URLRouter.from(app).jump("ihayner://robot_activity:10300");
        Intent started = shadowOf(app).getNextStartedActivity();
        // Building from the started Intent gives the activity the routed data, as a real launch
        // would.
        RobotActivity robot = Robolectric.buildActivity(RobotActivity.class, started).setup().get();
        ask(robot, "贵州茅台怎么样");
        // The answer arrives asynchronously, so the test polls the view tree for the quote row
        // before reading it.
        TestSupport.idleUntil(() -> text(robot.getWindow().getDecorView(), R.id.item_my_message, "最新价") != null);
        assertEquals("贵州茅台（600519）最新价 1712.50 元，涨 22.50 元（+1.33%）；今开 1695.00，最高 1720.00，最低 1688.80，成交额 55.30 亿元。",
                text(robot.getWindow().getDecorView(), R.id.item_my_message, "最新价"));
        ask(robot, "今天的涨幅榜");
        // An empty part matches any text, so this finds the first item_name in the ranking.
        TestSupport.idleUntil(() -> text(robot.getWindow().getDecorView(), R.id.item_name, "") != null);
        // The first row holds the top gainer, since the list runs best first.
        assertEquals("宁德时代", text(robot.getWindow().getDecorView(), R.id.item_name, ""));
    }

    @Test
    public void aStockCardWhoseCodeIsNotStoredStillShowsItsQuote() {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        SingleStockTextBinder binder = new SingleStockTextBinder();
        // The card is built into a detached FrameLayout with an empty list for the last argument,
        // enough for createViewHolder.
        BoxViewHolder card = binder.createViewHolder(LayoutInflater.from(app), new FrameLayout(app), new ArrayList<>());
        SnapInfo snap = new SnapInfo();
        snap.setnSID(101000001);
        // 123400 is shown as 12.34: divided by 10000 to two decimals.
        snap.setnLastPx(123400);
        snap.setnPreClosePx(120000);
        RobotDataRoot item = new RobotDataRoot();
        item.setResContent(new ResContent());
        item.getResContent().setSnapInfo(snap);
        // A code that is not stored. The price is still taken from the snapshot.
        item.setStockCode("SH000000");
        binder.bindViewHolder(card, item, 0);
        assertEquals("12.34", ((TextView) card.getView(R.id.item_price)).getText().toString());
    }

    @Test
    public void inBankCardsWithNoStocksStillShowTheirSuggestedQuestions() {
        TestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        RobotDataRoot item = new RobotDataRoot();
        item.setResContent(new ResContent());
        // An empty stock list; only the two recommended questions have anything to show.
        item.getResContent().setList(new ArrayList<>());
        item.setRecommend(new ArrayList<>(Arrays.asList("xxxxxx资金流向", "今天的涨幅榜")));
        SingleStockInBankBinder binder = new SingleStockInBankBinder();
        BoxViewHolder card = binder.createViewHolder(LayoutInflater.from(app), new FrameLayout(app), new ArrayList<>());
        binder.bindViewHolder(card, item, 0);
        // One child per recommended question: 2 entries, 2 views. The 210 variant below fills its
        // own flow layout the same way.
        assertEquals(2, ((ViewGroup) card.getView(R.id.id_flowlayout_10)).getChildCount());
        SingleStockInBankBinder210 binder210 = new SingleStockInBankBinder210();
        card = binder210.createViewHolder(LayoutInflater.from(app), new FrameLayout(app), new ArrayList<>());
        binder210.bindViewHolder(card, item, 0);
        assertEquals(2, ((ViewGroup) card.getView(R.id.id_flowlayout_11)).getChildCount());
    }

    /**
     * Types into the input and clicks send, the same path a user takes.
     */
    private static void ask(RobotActivity robot, String question) {
        ((EditText) robot.findViewById(R.id.input_edt)).setText(question);
        robot.findViewById(R.id.send_btn).performClick();
    }

    /** The text of the first view with the id whose text holds part. */
    private static String text(View view, int id, String part) {
        // Checks the view itself before its children, so the result is the first match in a
        // depth-first, in-order walk.
        if (view.getId() == id && view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = text(((ViewGroup) view).getChildAt(i), id, part);
                if (found != null) return found;
            }
        }
        return null;
    }
}
