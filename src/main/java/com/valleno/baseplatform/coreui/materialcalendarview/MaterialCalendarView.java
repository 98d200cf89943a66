/*
 * A month calendar built entirely in code: a header with previous and next buttons around a title,
 * a weekday row, and a grid of 6 rows by 7 days. showMonth rebuilds the title and the whole grid
 * from mCurrentMonth and mSelectedDate. It runs on month navigation, on a day click and on
 * setSelectedDate. Clicking a day of the shown month stores it, rebuilds and then tells the
 * listener, while days from neighbouring months are shown greyed out and do nothing. The formatter
 * fields turn days and weekdays into text.
 */
package com.valleno.baseplatform.coreui.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valleno.baseplatform.coreui.materialcalendarview.format.DateFormatTitleFormatter;
import com.valleno.baseplatform.coreui.materialcalendarview.format.DayFormatter;
import com.valleno.baseplatform.coreui.materialcalendarview.format.TitleFormatter;
import com.valleno.baseplatform.coreui.materialcalendarview.format.WeekDayFormatter;

import java.util.Calendar;

/**
 * 月历：标题栏可翻到上月、下月，下面是星期行和 6 行日期，点击本月的日期即选中并通知监听器
 */
public class MaterialCalendarView extends LinearLayout {

    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_OTHER_MONTH = 0xFFCCCCCC;
    private static final int COLOR_SELECTED = 0xFFFF6600;

    private final TextView mTitleView;
    private final LinearLayout mDaysLayout;
    private final TitleFormatter mTitleFormatter = new DateFormatTitleFormatter();
    private final DayFormatter mDayFormatter = DayFormatter.DEFAULT;
    private final WeekDayFormatter mWeekDayFormatter = WeekDayFormatter.DEFAULT;
    private final float mDensity;

    /**
     * Only the year and month are used for display; the day part is ignored.
     */
    private CalendarDay mCurrentMonth = CalendarDay.today();
    /**
     * Null means nothing is selected, and no cell is highlighted.
     */
    private CalendarDay mSelectedDate;
    private OnDateSelectedListener mListener;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDensity = context.getResources().getDisplayMetrics().density;

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = headerButton("‹", -1);
        TextView next = headerButton("›", 1);
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextColor(COLOR_TEXT);
        mTitleView.setTextSize(16);
        header.addView(prev, new LayoutParams(dp(44), dp(44)));
        header.addView(mTitleView, new LayoutParams(0, dp(44), 1));
        header.addView(next, new LayoutParams(dp(44), dp(44)));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout weekRow = new LinearLayout(context);
        Calendar first = CalendarUtils.getInstance();
        for (int i = 0; i < 7; i++) {
            // Rotates the 1 to 7 day constants so the row starts on the locale's first day of the
            // week. With Monday (2) first: i=0 gives 2, and i=6 gives (1+6)%7+1=1, which is
            // Sunday.
            int dayOfWeek = (first.getFirstDayOfWeek() - 1 + i) % 7 + 1;
            weekRow.addView(cell(mWeekDayFormatter.format(dayOfWeek), COLOR_OTHER_MONTH), new LayoutParams(0, dp(32), 1));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mDaysLayout = new LinearLayout(context);
        mDaysLayout.setOrientation(VERTICAL);
        addView(mDaysLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showMonth();
    }

    private int dp(int value) {
        // Truncates, so 44 dp at density 1.5 becomes 66 px.
        return (int) (value * mDensity);
    }

    private TextView headerButton(String text, final int delta) {
        TextView button = cell(text, COLOR_TEXT);
        button.setTextSize(20);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = mCurrentMonth.getCalendar();
                // Calendar.add keeps the day within the target month. Only the year and month
                // matter afterwards.
                calendar.add(Calendar.MONTH, delta);
                mCurrentMonth = CalendarDay.from(calendar);
                showMonth();
            }
        });
        return button;
    }

    private TextView cell(CharSequence text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        view.setTextSize(14);
        return view;
    }

    private void showMonth() {
        mTitleView.setText(mTitleFormatter.format(mCurrentMonth));
        mDaysLayout.removeAllViews();
        Calendar calendar = CalendarDay.from(mCurrentMonth.getYear(), mCurrentMonth.getMonth(), 1).getCalendar();
        // Counts the days shown from the previous month. If the first of the month is a Wednesday
        // (4) and Sunday (1) starts the week, the offset is (4-1+7)%7 = 3, so the grid starts
        // three days earlier. With Monday first, the offset is 2.
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        // Six rows always cover the month, because the largest offset 6 plus 31 days is 37, which
        // is within 42.
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(getContext());
            for (int col = 0; col < 7; col++) {
                final CalendarDay day = CalendarDay.from(calendar);
                // Comparing only the month number is enough: the 42-day grid cannot reach the same
                // month in another year.
                boolean inMonth = day.getMonth() == mCurrentMonth.getMonth();
                TextView dayView = cell(mDayFormatter.format(day), inMonth ? COLOR_TEXT : COLOR_OTHER_MONTH);
                // equals returns false for null, so no cell is highlighted without a selection.
                if (day.equals(mSelectedDate)) {
                    GradientDrawable circle = new GradientDrawable();
                    circle.setShape(GradientDrawable.OVAL);
                    circle.setColor(COLOR_SELECTED);
                    dayView.setBackground(circle);
                    dayView.setTextColor(Color.WHITE);
                }
                if (inMonth) {
                    dayView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mSelectedDate = day;
                            // The grid is rebuilt before the listener runs, so the listener sees
                            // the new highlight. The last argument is always true.
                            showMonth();
                            if (mListener != null) {
                                mListener.onDateSelected(MaterialCalendarView.this, day, true);
                            }
                        }
                    });
                }
                week.addView(dayView, new LayoutParams(0, dp(36), 1));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            mDaysLayout.addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        mListener = listener;
    }

    /**
     * 选中某天并翻到它所在的月份
     */
    public void setSelectedDate(CalendarDay day) {
        mSelectedDate = day;
        if (day != null) {
            // A selected day also moves the view to its month. Passing null clears the selection
            // but stays on the current month.
            mCurrentMonth = day;
        }
        showMonth();
    }

    public void setSelectedDate(Calendar calendar) {
        setSelectedDate(calendar == null ? null : CalendarDay.from(calendar));
    }

    public CalendarDay getSelectedDate() {
        return mSelectedDate;
    }
}
