/*
 * A wheel picker whose items are the whole numbers from 0 up to the count of years between 1990
 * and the current year, with the last item selected at start. It reuses the month-picker
 * interface: the "month" getters and setter read and move that selection. setData is blocked, so
 * the list can only come from initData.
 */
package com.valleno.common.nniu.coreui.wheelpicker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.valleno.baseplatform.core.log.Logging;
import com.valleno.baseplatform.coreui.imagepicker.TimeUtils;
import com.valleno.baseplatform.coreui.wheelpicker.WheelPicker;
import com.valleno.baseplatform.coreui.wheelpicker.widgets.IWheelMonthPicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GuLingWheelPicker extends WheelPicker implements IWheelMonthPicker {
    private int mGuLing;

    public GuLingWheelPicker(Context context) {
        this(context, null);
        initData();
    }

    public GuLingWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    private void initData() {
        List<Integer> mData = new ArrayList<>();
        // 默认已经过去多少年
        int inidata = 27;
        // The year is formatted and parsed. If parsing fails, or the result is not above 1990, the
        // default of 27 stays.
        if (!TextUtils.isEmpty(TimeUtils.getFormatDateString(new Date().getTime(), "yyyy"))) {
            try {
                int years = Integer.parseInt(TimeUtils.getFormatDateString(new Date().getTime(), "yyyy"));
                years -= 1990;
                if (years > 0) {
                    inidata = years;
                }
            } catch (NumberFormatException e) {

            }

        }

        Logging.i("Mytag", "guling计算:" + inidata);
        // Adds i + 1 for i from -1, giving 0..inidata; for inidata 27 that is 28 items.
        for (int i = -1; i < inidata; i++) {
            mData.add(i + 1);
        }

        super.setData(mData);
        // The last index, which equals inidata because item n holds n.
        mGuLing = mData.size() - 1;

        updateSelectedYear();
    }


    private void updateSelectedYear() {
            setSelectedItemPosition(mGuLing);
    }

    @Override
    public void setData(List data) {
        // Blocked so that outside callers cannot replace the year list built by initData.
        throw new UnsupportedOperationException("You can not invoke setData in WheelMonthPicker");
    }

    @Override
    public int getSelectedMonth() {
        return mGuLing;
    }

    @Override
    public void setSelectedMonth(int year) {
        this.mGuLing = year;
        updateSelectedYear();
    }

    @Override
    public int getCurrentMonth() {
        // Reads the value at the current scroll position, which can differ from mGuLing after the
        // user scrolls, since only setSelectedMonth updates that field.
        return Integer.valueOf(String.valueOf(getData().get(getCurrentItemPosition())));
    }

}
