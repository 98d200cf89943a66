/*
 * Puts three WheelPicker columns side by side, holding Integer years from 1900 to the current
 * year, months 1 to 12, and the days of the selected month. The constructor selects today. Every
 * release on the year or month column rebuilds the day list from the calendar and keeps the day
 * index where it still fits. The getters read the Integer at each column's current index.
 */
package com.valleno.baseplatform.coreui.wheelpicker.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.valleno.baseplatform.coreui.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年、月、日三个滚轮的日期选择器，默认选中今天；年或月变化时日的范围随之变化
 */
public class WheelDatePicker extends LinearLayout implements WheelPicker.OnItemSelectedListener {

    private static final int YEAR_START = 1900;

    private final WheelPicker mYearPicker;
    private final WheelPicker mMonthPicker;
    private final WheelPicker mDayPicker;

    public WheelDatePicker(Context context) {
        this(context, null);
    }

    public WheelDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mYearPicker = new WheelPicker(context);
        mMonthPicker = new WheelPicker(context);
        mDayPicker = new WheelPicker(context);
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        addView(mYearPicker, lp);
        addView(mMonthPicker, new LayoutParams(lp));
        addView(mDayPicker, new LayoutParams(lp));

        Calendar today = Calendar.getInstance();
        mYearPicker.setData(range(YEAR_START, today.get(Calendar.YEAR)));
        mYearPicker.setSelectedItemPosition(today.get(Calendar.YEAR) - YEAR_START);
        mMonthPicker.setData(range(1, 12));
        // Calendar.MONTH counts from 0, which is exactly that month's index in the 1..12 list:
        // January is 0 and selects the item 1.
        mMonthPicker.setSelectedItemPosition(today.get(Calendar.MONTH));
        updateDays();
        // Days start at 1, so day d sits at index d - 1.
        mDayPicker.setSelectedItemPosition(today.get(Calendar.DAY_OF_MONTH) - 1);

        mYearPicker.setOnItemSelectedListener(this);
        // The day column gets no listener, since no other column depends on it.
        mMonthPicker.setOnItemSelectedListener(this);
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Pinning the calendar to day 1 of the chosen month makes getActualMaximum report that
        // month's length, for example 29 for February in a leap year.
        calendar.set(getCurrentYear(), getCurrentMonth() - 1, 1);
        int selected = mDayPicker.getCurrentItemPosition();
        mDayPicker.setData(range(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // The old index is clamped by setSelectedItemPosition: day 31 (index 30) becomes day 30
        // after switching to a 30-day month.
        mDayPicker.setSelectedItemPosition(selected);
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Only the year and month columns call this, and both change only the day range.
        updateDays();
    }

    public int getCurrentYear() {
        // The cast holds because every column is filled with Integer lists built by range.
        return (Integer) mYearPicker.getData().get(mYearPicker.getCurrentItemPosition());
    }

    public int getCurrentMonth() {
        return (Integer) mMonthPicker.getData().get(mMonthPicker.getCurrentItemPosition());
    }

    public int getCurrentDay() {
        return (Integer) mDayPicker.getData().get(mDayPicker.getCurrentItemPosition());
    }

    /**
     * 只选年月
     */
    public void hideDay() {
        // A hidden day column still holds a value, so getCurrentDay keeps returning its item.
        mDayPicker.setVisibility(GONE);
    }
}
