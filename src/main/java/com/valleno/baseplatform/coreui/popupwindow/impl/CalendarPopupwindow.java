/*
 * A popup holding a MaterialCalendarView, inflated from calendar_popup_window, that wraps its
 * content, takes focus and closes on outside touches. On API 21 and above the window's own
 * animation is turned off. showOnAnchor then plays a circular reveal that grows from the anchor's
 * centre. Setters return this for chaining. A chosen date is passed to the CalendarSelectListener
 * as year, month and day, and the popup then dismisses itself.
 */
package com.valleno.baseplatform.coreui.popupwindow.impl;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import com.valleno.baseplatform.R;
import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.coreui.materialcalendarview.CalendarDay;
import com.valleno.baseplatform.coreui.materialcalendarview.MaterialCalendarView;
import com.valleno.baseplatform.coreui.materialcalendarview.OnDateSelectedListener;
import com.valleno.baseplatform.coreui.popupwindow.callback.CalendarSelectListener;

import java.util.Calendar;

public class CalendarPopupwindow extends RelativePopupWindow {

    MaterialCalendarView calendarView;

    public CalendarPopupwindow(Context context) {
        final View rootView =
                LayoutInflater.from(context).inflate(R.layout.calendar_popup_window, null);

        setContentView(rootView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= 21) {
            // Style 0 means no window animation, which leaves the circular reveal as the only
            // entry effect.
            setAnimationStyle(0);
        }

        calendarView = (MaterialCalendarView) rootView.findViewById(R.id.calendarView);

    }

    @Override
    public void showOnAnchor(@NonNull View anchor, int vertPos, int horizPos, int x, int y) {
        super.showOnAnchor(anchor, vertPos, horizPos, x, y);
        if (Build.VERSION.SDK_INT >= 21) {
            circularReveal(anchor);
        }
    }

    @TargetApi(21)
    private void circularReveal(@NonNull final View anchor) {
        final View contentView = getContentView();
        // Posted so it runs after the content has been laid out on screen, when
        // getLocationOnScreen returns real positions.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int[] myLocation = new int[2], anchorLocation = new int[2];
                contentView.getLocationOnScreen(myLocation);
                anchor.getLocationOnScreen(anchorLocation);

              // The reveal centre is the anchor's centre in the content view's coordinates. With
              // the anchor at screen x 100 and width 40, and the content at x 60, cx = 100 - 60 +
              // 20 = 60.
              int cx = anchorLocation[0] - myLocation[0] + anchor.getWidth() / 2;
               int  cy = anchorLocation[1] - myLocation[1] + anchor.getHeight() / 2;

                // measure(0, 0) passes unspecified specs, so the measured size is the content's
                // natural size.
                contentView.measure(0, 0);
               // The radius must reach the farthest corner. With content 300 by 200 and centre
               // (60, 20), dx = 240, dy = 180, and hypot gives 300.
               int dx = Math.max(cx, contentView.getMeasuredWidth() - cx);
             int   dy = Math.max(cy, contentView.getMeasuredHeight() - cy);

                float finalRadius = (float) Math.hypot(dx, dy);

                if (contentView == null) {
                    return;
                }
                Animator animator = null;
                try {
                    animator = ViewAnimationUtils.createCircularReveal(contentView, cx, cy, 0, finalRadius);
                    animator.setDuration(350);
                    animator.start();
                } catch (Exception e) {
                    Logging.e("popup_dev", "来回点击太快了，导致View被解绑了");
                }


            }
        });
    }

    /**
     * Replaces the calendar's date listener; each selection forwards the day's fields and then
     * dismisses the popup. Does nothing when the layout has no calendarView.
     */
    public CalendarPopupwindow setOnCalendarSelectListener(final CalendarSelectListener calendarSelectListener) {
        if (calendarView != null) {
            calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
                    calendarSelectListener.onSelectDate(date.getYear(), date.getMonth(), date.getDay());
                    dismiss();
                }
            });
        }
        return this;
    }


    /**
     * Both overloads only mark the date in the calendar and return this for chaining.
     */
    public CalendarPopupwindow setSelectedDate(CalendarDay calendarDay) {
        if (calendarView != null) {
            calendarView.setSelectedDate(calendarDay);
        }
        return this;
    }

    public CalendarPopupwindow setSelectedDate(Calendar calendarDay) {
        if (calendarView != null) {
            calendarView.setSelectedDate(calendarDay);
        }
        return this;
    }
}
