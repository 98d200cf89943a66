/*
 * Puts a real ViewPager and PageIndicatorView in one screen and counts the indicator's dots before
 * and after the adapter's page count changes. getCount reads the field pages on every call, so
 * changing that field and calling notifyDataSetChanged is all that changes the adapter. The
 * indicator has to rebuild its dots from that notification alone.
 */
package com.valleno.baseplatform.coreui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valleno.baseplatform.coreui.indicator.PageIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * PageIndicatorView under a looping ViewPager (one extra page at each end): a dot for each real
 * page, and again when the adapter's pages change.
 */
@RunWith(RobolectricTestRunner.class)
public class PageIndicatorViewTest {

    /**
     * Read by getCount on every call. 5 adapter pages, less one looping page at each end, gives 3
     * dots. Set to 6, it gives 4.
     */
    private int pages = 5;

    @Test
    public void theDotsFollowTheAdaptersPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout screen = new LinearLayout(activity);
        ViewPager pager = new ViewPager(activity);
        PageIndicatorView dots = new PageIndicatorView(activity);
        screen.addView(pager);
        screen.addView(dots);
        // The screen is set as content so the pager and indicator sit in an attached hierarchy, as
        // they would in an app.
        activity.setContentView(screen);
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The blank page view is added to the container and returned as its own key, which
                // is what isViewFromObject's identity test expects.
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        pager.setAdapter(adapter);
        // The indicator is attached after the 5-page adapter is set, and the assert right after
        // shows it counts its dots at setup.
        dots.setupWithViewPager(pager);
        assertEquals(3, dots.getChildCount());

        pages = 6;
        // Only the notification tells the indicator that getCount now returns 6: 6 - 2 = 4 dots.
        adapter.notifyDataSetChanged();
        assertEquals(4, dots.getChildCount());
    }
}
