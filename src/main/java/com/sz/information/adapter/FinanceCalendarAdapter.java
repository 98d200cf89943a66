/*
 * Binds finance calendar entries of three kinds (holidays, meetings and economic data) into a
 * timeline list whose first row also carries a date header and a calendar popup. Picking a date in
 * the popup rewrites curSelectDate as a year-month-day string, updates the first row and asks
 * FinanceCalendarLogic to refresh and fetch data for that date. Each row gets a coloured tag whose
 * header is shown only when the row before it is of a different kind, so runs of the same kind
 * share one header. Rows 0 and 1 use the timeline layout and all others the flash-news layout.
 */
package com.sz.information.adapter;

import android.text.TextUtils;
import android.view.View;

import com.valleno.baseplatform.core.util.DateUtil;
import com.valleno.baseplatform.core.util.PerfectClickListener;
import com.valleno.baseplatform.coreui.materialcalendarview.CalendarDay;
import com.valleno.baseplatform.coreui.popupwindow.callback.CalendarSelectListener;
import com.valleno.baseplatform.coreui.popupwindow.impl.CalendarPopupwindow;
import com.valleno.baseplatform.coreui.popupwindow.impl.RelativePopupWindow;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseRecyclerAdapter;
import com.valleno.baseplatform.coreui.recyclerview.adapter.BaseViewHolder;
import com.sz.information.R;
import com.sz.information.domain.FCEconomic;
import com.sz.information.domain.FCHoliday;
import com.sz.information.domain.FCMeeting;
import com.sz.information.domain.IShowEntity;
import com.sz.information.mvc.controller.FinanceCalendarLogic;

import java.util.Calendar;

/**
 * 财经日历
 * */
public class FinanceCalendarAdapter extends BaseRecyclerAdapter<IShowEntity> {

    private CalendarPopupwindow calendarPopupwindow;
    /**
     * Starts as the string DateUtil.getToadyDate returns, is replaced in onSelectDate, and is read
     * back by the host through getCurSelectDate.
     */
    private String curSelectDate = DateUtil.getToadyDate();
    /**
     * Hold the last picked date with a zero-based month; selectYear stays 0 until a date is
     * picked.
     */
    int selectYear, selectMonth, selectDay;

    public String getCurSelectDate() {
        return curSelectDate;
    }

    @Override
    protected void convert(final BaseViewHolder helper, IShowEntity item) {
        //第一个item显示日历
        if (getPostion() == 0) {
            // Built once and reused on every rebind of row 0; the callback inside keeps the helper
            // from the bind that created it.
            if (calendarPopupwindow == null) {
                Calendar today = Calendar.getInstance();
                calendarPopupwindow = new CalendarPopupwindow(mContext).setOnCalendarSelectListener(new CalendarSelectListener() {
                    @Override
                    public void onSelectDate(int year, int month, int day) {
                        selectYear = year;
                        selectMonth = month;
                        selectDay = day;
                        curSelectDate = String.valueOf(year);
                        // Months arrive zero-based, so month 8 becomes "-09" and month 9 becomes
                        // "-10"; days below 10 get a leading zero, so 5 becomes "-05".
                        if (selectMonth < 9) {
                            curSelectDate += "-" + 0 + (selectMonth + 1);
                        } else {
                            curSelectDate += "-" + (selectMonth + 1);
                        }
                        if (selectDay < 10) {
                            curSelectDate += "-" + 0 + selectDay;
                        } else {
                            curSelectDate += "-" + selectDay;
                        }
                        // substring(5) skips the four-digit year and its dash, leaving the
                        // month-day part for month_tv.
                        helper.setText(R.id.month_tv, curSelectDate.substring(5)).setText(R.id.cur_select_date_tv, curSelectDate)
                                .setVisible(R.id.month_tv, false);
                        FinanceCalendarLogic.getInstance().fireRefresh();
                        FinanceCalendarLogic.getInstance().fetchFCData(curSelectDate);
                    }
                }).setSelectedDate(selectYear == 0
                        ? CalendarDay.from(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
                        : CalendarDay.from(selectYear, selectMonth, selectDay));
            }
            helper.setOnClickListener(R.id.calendar_layout, new PerfectClickListener() {
                @Override
                protected void onNoMultiClick(View v) {
                    calendarPopupwindow.showOnAnchor(v, RelativePopupWindow.VerticalPosition.BELOW, RelativePopupWindow.HorizontalPosition.CENTER);
                }
            });
            // An empty curSelectDate falls back to DateUtil.getToday and resets the popup to the
            // current day; holiday rows then hide the date header, while meeting and economic rows
            // show their own date.
            if (TextUtils.isEmpty(curSelectDate)) {
                curSelectDate = DateUtil.getToday();
                calendarPopupwindow.setSelectedDate(Calendar.getInstance());
                if (item instanceof FCMeeting) {
                    helper.setVisible(R.id.date_layout, true).setText(R.id.month_tv, ((FCMeeting) item).getCurDate());
                } else if (item instanceof FCEconomic) {
                    helper.setVisible(R.id.date_layout, true).setText(R.id.month_tv, ((FCEconomic) item).getCurDate());
                } else if (item instanceof FCHoliday) {
                    helper.setVisible(R.id.date_layout, false);
                }
            } else {
                helper.setVisible(R.id.date_layout, true).setText(R.id.month_tv, curSelectDate.substring(5));
            }
            helper.setText(R.id.cur_select_date_tv, curSelectDate);

            // 固定显示
            helper.setVisible(R.id.tag_layout, false);
            helper.setVisible(R.id.timeline3_layout, false);
        } else {
            helper.setVisible(R.id.date_layout,false);
            helper.setVisible(R.id.tag_layout, true);
            helper.setVisible(R.id.timeline3_layout, true);
        }
        // These settings run after the row-0 block, so at position 0 the tag header ends up
        // visible whatever the first branch set.
        if (item instanceof FCHoliday) {
            helper.setBackgroundRes(R.id.tag_tv, R.drawable.common_rect_hong_guan_bg).setInVisible(R.id.fn_time_tv).setText(R.id.tag_tv, "各国假期").setText(R.id.content_tv, (((FCHoliday) item)).showMsg());
            if (getPostion() > 0) {
                if (mDataList.get(getPostion() - 1) instanceof FCHoliday)
                    helper.setVisible(R.id.tag_layout, false);
                else
                    helper.setVisible(R.id.tag_layout, true);
            } else {
                helper.setVisible(R.id.tag_layout, true);
            }

        } else if (item instanceof FCMeeting) {
            // substring(0, 5) keeps the first five characters of the time, e.g. "09:30:00" gives
            // "09:30", so the time string must be at least five characters long.
            helper.setBackgroundRes(R.id.tag_tv, R.drawable.common_rect_yanghang_bg).setText(R.id.fn_time_tv, ((FCMeeting) item).getTime().substring(0, 5)).setText(R.id.tag_tv, "财经事件").setText(R.id.content_tv, (((FCMeeting) item)).showMsg());
            if (getPostion() > 0) {
                if (mDataList.get(getPostion() - 1) instanceof FCMeeting)
                    helper.setVisible(R.id.tag_layout, false);
                else
                    helper.setVisible(R.id.tag_layout, true);
            } else {
                helper.setVisible(R.id.tag_layout, true);
            }
        } else if (item instanceof FCEconomic) {
            helper.setBackgroundRes(R.id.tag_tv, R.drawable.common_rect_shi_chang_bg).setText(R.id.fn_time_tv, ((FCEconomic) item).getTime().substring(0, 5)).setText(R.id.tag_tv, "经济数据").setText(R.id.content_tv, (((FCEconomic) item)).showMsg());
            if (getPostion() > 0) {
                if ((mDataList.get(getPostion() - 1)) instanceof FCEconomic)
                    helper.setVisible(R.id.tag_layout, false);
                else
                    helper.setVisible(R.id.tag_layout, true);
            } else {
                helper.setVisible(R.id.tag_layout, true);
            }
        }
    }

    @Override
    protected int getItemViewLayoutId(int position, IShowEntity item) {
        // Layout depends only on position, not on the item's kind, so a holiday at position 5 uses
        // the same layout as a meeting there.
        if (position == 0 || position == 1) {
            return R.layout.timeline_layout;
        } else {
            return R.layout.flash_news_list_item;
        }
    }
}
