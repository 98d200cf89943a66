/*
 * Builds a DialogPopupWindow over a live Activity, with counters fed by its right-button listener
 * and its dismiss listener, then walks one popup through show, button tap, background taps and
 * back presses. The background-click and back-press switches are flipped on the same instance
 * between steps, so each step depends on the state the step before left. After each show or back
 * press, the main looper is idled so posted show and dismiss work has run before isShowing is
 * read.
 */
package com.valleno.baseplatform.coreui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.popupwindow.base.BasePopupWindow;
import com.valleno.baseplatform.coreui.popupwindow.callback.OnLeftRightClickListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.DialogPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A dialog popup shows over the screen, its buttons reach the listener without closing it, a tap
 * on the dimmed background closes it unless that is turned off, and back closes it unless
 * back is turned off.
 */
@RunWith(RobolectricTestRunner.class)
public class PopupWindowTest {

    /**
     * Fields rather than locals so the anonymous listeners can increment them. JUnit makes a new
     * instance per test, so both start at zero.
     */
    private int rightClicks;
    private int dismisses;

    @Test
    public void dialogShowsReportsClicksAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogPopupWindow popup = new DialogPopupWindow(activity)
                .title("标题").content("内容").leftBtn("取消").rightBtn("确定");
        popup.setLeftRightClickListener(new OnLeftRightClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                rightClicks++;
            }
        });
        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismisses++;
            }
        });

        popup.showPopupWindow();
        // Runs any work the show posted to the main looper before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(popup.isShowing());
        // right_tv is the view the "确定" button text goes into. Its click reaches onRightClick, and
        // the next asserts show the popup stays open.
        popup.findViewById(R.id.right_tv).performClick();
        assertEquals(1, rightClicks);
        assertTrue(popup.isShowing());

        popup.setBackGroudClickDisMiss(false);
        // The popup window view is the dimmed background. With background-dismiss off, a tap
        // leaves the popup shown.
        popup.getPopupWindowView().performClick();
        assertTrue(popup.isShowing());
        popup.setBackGroudClickDisMiss(true);
        popup.getPopupWindowView().performClick();
        // With it on, the same tap dismisses, and the dismiss listener fires exactly once.
        assertFalse(popup.isShowing());
        assertEquals(1, dismisses);

        popup.setBackPressEnable(false);
        // The dismissed popup is shown again on the same instance, with back handling already
        // turned off.
        popup.showPopupWindow();
        shadowOf(Looper.getMainLooper()).idle();
        // Back is sent to the root of the popup's own window, where its key handling sees it, not
        // to the Activity.
        pressBack(popup.getPopupWindowView().getRootView());
        assertTrue(popup.isShowing());
        popup.setBackPressEnable(true);
        pressBack(popup.getPopupWindowView().getRootView());
        assertFalse(popup.isShowing());
    }

    /**
     * Sends a full down and up pair, since back handling can act on the up, then idles so any
     * posted dismiss completes before the caller checks isShowing.
     */
    private static void pressBack(View root) {
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
