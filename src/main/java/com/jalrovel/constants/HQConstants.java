/*
 * Holds shared market-quote constants: market and sort codes, short field indices for quote
 * columns, chart period codes as strings and ints, number and date formats, chart colors, and
 * three factories for popup option lists. All members are static; one boolean flag is mutable and
 * the formats are single shared instances. The list factories build a new list on each call, so
 * callers may change the result without affecting later calls.
 */
package com.jalrovel.constants;

import android.graphics.Color;

import com.jalrovel.model.PopTypeData;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class HQConstants {


    /**
     * 深市
     */
    public static final int SZ = 0;
    /**
     * 沪市
     */
    public static final int SH = 1;

    public static final int OPTIONAL_MAX_COUNT = 100;

    /**
     * ASC升序
     */
    public static final int ASC = 0x0002;

    /**
     * DESC降序
     */
    public static final int DESC = 0x0001;

    /**
     * 数据没有改变
     */
    public static final int ASYNCID10017 = -4006;


    /**
     * String codes "0", "1" and "2"; their values coincide with the indices passed to the three
     * entries in getExPop.
     */
    public static final String ex0 = "0";
    public static final String ex1 = "1";
    public static final String ex2 = "2";
    public static final String TAG = "Mytag";

    /**
     * 证券代码
     */
    public static final short ZQDM = 0;
    /**
     * 证券简称
     */
    public static final short ZQJC = 1;

    /**
     * 昨日收盘
     */
    public static final short ZRSP = 2;
    /**
     * 今日开盘
     */
    public static final short JRKP = 3;
    /**
     * 最高价格
     */
    public static final short ZGCJ = 4;
    /**
     * 最低价格
     */
    public static final short ZDCJ = 5;
    /**
     * 最近成交价
     */
    public static final short ZJCJ = 6;
    /**
     * 成交量
     */
    public static final short CJL = 9;
    /**
     * 成交金额
     */
    public static final short CJJE = 10;

    /**
     * 涨齐速度
     */
    public static final short QRSD = 12;

    /**
     * 涨幅
     */
    public static final short ZAF = 14;

    /**
     * 净流入
     */
    public static final short I_ZLZJJLR = 146;

    /**
     * 换手率
     */
    public static final short J_HSL = 36;


    /**
     * 多股同列
     */
    public static final String CODE1 = "code1";
    public static final String CODE = "code";
    /**
     * 出入金额（活期子账户）
     */
    public static final short MONEY_ZLJME_1 = 205;


    public static final int HQREFRESHRATE = 5;


    /*时间，日期类柱子*/
    /**
     * 一分钟
     */
    public static final String minute1 = "001";
    /**
     * 五分钟
     */
    public static final String minute5 = "005";
    /**
     * 十五分钟
     */
    public static final String minute15 = "015";
    /**
     * 三十分钟
     */
    public static final String minute30 = "030";
    /**
     * 六十分钟
     */
    public static final String minute60 = "060";

    /**
     * The string period codes are three-digit, zero-padded values; these four continue the same
     * three-character form above sixty.
     */
    public static final String minute100 = "100";

    public static final String minute200 = "200";

    public static final String minute300 = "300";

    public static final String minute400 = "400";

    /**
     * The int minute period codes run 10 to 14, apart from the day to year codes at 1 to 4 and
     * TIME at 5, so all these period codes are distinct.
     */
    public static final int ONE_MINUTE_CYCLE = 10;

    public static final int FIVE_MINUTE_CYCLE = 11;

    public static final int FIFTEEN_MINUTE_CYCLE = 12;

    public static final int THIRTY_MINUTE_CYCLE = 13;

    public static final int SIXTY_MINUTE_CYCLE = 14;
    /**
     * 日线
     */
    public static final int DAY_CYCLE = 1;

    /**
     * 周线
     */
    public static final int WEEK_CYCLE = 2;

    /**
     * 月线
     */
    public static final int MONTH_CYCLE = 3;

    /**
     * 年线
     */
    public static final int YEAR_CYCLE = 4;

    public static final int TIME = 5;

    /**
     * The only non-final field: any class can read or reset it at run time, and it starts false.
     */
    public static  boolean isInitHQSuccess2 = false;


    /**
     * With these patterns 3.14159 formats as "3.1", "3.14" and "3" respectively; the leading 0
     * keeps a digit before the point, so 0.5 gives "0.5" rather than ".5".
     */
    public static final DecimalFormat decimalFormat1 = new DecimalFormat("#0.0");

    public static final DecimalFormat decimalFormat2 = new DecimalFormat("#0.00");

    public static final DecimalFormat decimalFormat0 = new DecimalFormat("#0");

    /**
     * Each SimpleDateFormat is one shared object built with the default locale; the three patterns
     * give dot-separated year.month.day, undivided year-month-day digits, and year.month.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    public static final SimpleDateFormat HISDATEFORMAT = new SimpleDateFormat("yyyyMMdd");

    public static final SimpleDateFormat HISYDATEFORMAT = new SimpleDateFormat("yyyy.MM");


    /**
     * Color.rgb packs the three components into an opaque ARGB int with alpha 255.
     */
    public static final int AXISCOLOR = Color.rgb(253, 224, 220);
    //绿色
    public static final int VOLGREENCOLOR = Color.rgb(20, 185, 108);
    //红色
    public static final int VOLREDCOLOR = Color.rgb(244, 48, 59);

    /**
     * The second PopTypeData argument runs 0 to 4 and equals each entry's list index, not one of
     * the minute cycle codes 10 to 14; the raw List return type means callers cast elements to
     * PopTypeData.
     */
    public static List getTimePop() {
        List<PopTypeData> mList = new ArrayList<>();
        mList.add(new PopTypeData("1分钟", 0));
        mList.add(new PopTypeData("5分钟", 1));
        mList.add(new PopTypeData("15分钟", 2));
        mList.add(new PopTypeData("30分钟", 3));
        mList.add(new PopTypeData("60分钟", 4));
        return mList;
    }


    /**
     * Same pattern with three entries, indexed 0 to 2 in list order.
     */
    public static List getExPop() {
        List<PopTypeData> mList = new ArrayList<>();
        mList.add(new PopTypeData("前复权", 0));
        mList.add(new PopTypeData("后复权", 1));
        mList.add(new PopTypeData("不复权", 2));
        return mList;
    }

    /**
     * Five indicator names, indexed 0 to 4 in list order; a fresh list is returned each call.
     */
    public static List getZBPop() {
        List<PopTypeData> mList = new ArrayList<>();
        mList.add(new PopTypeData("VOL", 0));
        mList.add(new PopTypeData("CCI", 1));
        mList.add(new PopTypeData("MACD", 2));
        mList.add(new PopTypeData("KDJ", 3));
        mList.add(new PopTypeData("RSI", 4));
        return mList;

    }

}
