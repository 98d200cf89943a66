/*
 * Decides whether chart data should refresh now: only on weekdays, inside one of two trading
 * windows, and while the cached auto_refresh value is 0.
 */
package com.jalrovel.util;

import com.valleno.baseplatform.core.cache.CacheFactory;

import java.util.Calendar;

public class BMUtils {
    /*
    *判断当前时间是否在数据刷新时间段内
     */
    public static  boolean isInTime(){

        //获取首页设置权限，是否禁止图表刷新
        boolean is_refresh = CacheFactory.getInstance().buildNoDataCaCheHelper().getIntBySP("auto_refresh") == 0;

        Calendar c = Calendar.getInstance();
        //一周的第几天
        int weekDay = c.get(Calendar.DAY_OF_WEEK);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);

        // Times are minutes since midnight: 9:00 = 540 to 11:40 = 700, and 12:50 = 770 to 15:10 =
        // 910, all inclusive. At 13:05 nowTime is 785, inside the second window; at 12:00 it is
        // 720, which falls in the gap.
        int start1 = 60 * 9;
        int stop1 = 60 * 11 + 40;
        int start2 = 60 * 12 + 50;
        int stop2 = 60 * 15 + 10;
        int nowTime = hour * 60 + minute;

        if (weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY) {
            return false;
        }

        if (!(nowTime >= start1 && nowTime <= stop1) &&
                !(nowTime >= start2 && nowTime <= stop2)) {
            return false;
        }
        // Once the day and time checks pass, the result equals is_refresh.
        return true & is_refresh;
    }
}
