/*
 * Adds a MagazineFragment to a FragmentActivity and shows its error view with a custom tip. It
 * checks that the fragment's StateLayout is in STATE_ERROR and that each visible child's first
 * child is a TextView holding the tip rather than the default text.
 */
package com.valleno.baseplatform.coreui.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sz.information.ui.fragment.MagazineFragment;
import com.valleno.baseplatform.R;
import com.valleno.baseplatform.coreui.statuslayout.StateLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A fragment's error view shown with a tip says the tip in place of its "加载失败". */
@RunWith(RobolectricTestRunner.class)
public class ErrorViewTipTest {

    @Test
    public void theErrorViewShowsItsTip() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MagazineFragment magazines = new MagazineFragment();
        // commitNow runs the transaction at once, so getView is available on the lines below.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, magazines).commitNow();

        magazines.showErrorViewWithTip("暂无期刊");
        StateLayout states = magazines.getView().findViewById(R.id.state_layout);
        assertEquals(StateLayout.STATE_ERROR, states.getState());
        // Only visible children are checked. Each is taken as a group whose first child is the
        // tip's TextView.
        for (int i = 0; i < states.getChildCount(); i++) {
            View shown = states.getChildAt(i);
            if (shown.getVisibility() == View.VISIBLE) {
                assertEquals("暂无期刊", ((TextView) ((ViewGroup) shown).getChildAt(0)).getText().toString());
            }
        }
    }
}
