/*
 * Turns date text into Date values and back using the fixed patterns of DateStyle, each call
 * building its own strict SimpleDateFormat in the Chinese locale. When no style is given,
 * getDateStyle tries every style in declaration order, and the first one that consumes the whole
 * trimmed text is used to parse it. All higher helpers chain through StringToDate and
 * DateToString, so a null or unparseable input comes out as null, or as 0 for the numeric parts.
 */
package com.obdatro.imaster.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the app's fixed styles: parsing (with the style guessed when not given),
 * reformatting and the parts of a date. Unparseable text gives null.
 */
public class DateUtil {

    /** The date text styles the app reads and writes. */
    public enum DateStyle {
        /**
         * Declaration order is the order getDateStyle tries the styles, and the first style that
         * consumes the whole text wins. Reordering can change which style a given text is read
         * with.
         */
        MM_DD("MM-dd"),
        YYYY_MM_DD("yyyy-MM-dd"),
        YYYY_MM("yyyy-MM"),
        YYYY_MM_DD_HH_MM("yyyy-MM-dd HH:mm"),
        YYYY_MM_DD_HH_MM_SS("yyyy-MM-dd HH:mm:ss"),
        YYYY_MM_DD_EN("yyyy/MM/dd"),
        YYYY_MM_DD_HH_MM_SS_EN("yyyy/MM/dd HH:mm:ss"),
        YYYY_MM_DD_HH_MM_SS_DOT("yyyy.MM.dd HH:mm:ss"),
        YYYY_MM_DD_HH_MM_SS_INT("yyyyMMddHHmmss"),
        YYYY_MM_DD_HH_MM_MY1("yyyyMMddHHmm"),
        YYYY_MM_DD_MY1("yyyyMMdd"),
        YYYY_MM_MY1("yyyyMM"),
        MM_DD_CN("MM月dd日"),
        YYYY_MM_CN("yyyy年MM月"),
        YYYY_MM_DD_CN("yyyy年MM月dd日"),
        YYYY_MM_DD_HH_MM_CN("yyyy年MM月dd日 HH:mm"),
        HH_MM("HH:mm"),
        HH_MM_SS("HH:mm:ss");

        private final String value;

        DateStyle(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** Day of the week with its Chinese name. */
    public enum Week {
        /**
         * The order must stay Sunday first, because getWeek indexes values() by
         * Calendar.DAY_OF_WEEK minus one.
         */
        SUNDAY("星期日", "周日"),
        MONDAY("星期一", "周一"),
        TUESDAY("星期二", "周二"),
        WEDNESDAY("星期三", "周三"),
        THURSDAY("星期四", "周四"),
        FRIDAY("星期五", "周五"),
        SATURDAY("星期六", "周六");

        private final String chineseName;
        private final String shortName;

        Week(String chineseName, String shortName) {
            this.chineseName = chineseName;
            this.shortName = shortName;
        }

        public String getChineseName() {
            return chineseName;
        }

        public String getShortName() {
            return shortName;
        }
    }

    /**
     * A new formatter is made on each call because SimpleDateFormat keeps mutable parse state and
     * is not thread-safe. Strict mode rejects values such as month 13 instead of rolling them into
     * the next year.
     */
    private static SimpleDateFormat format(DateStyle style) {
        SimpleDateFormat f = new SimpleDateFormat(style.getValue(), Locale.CHINA);
        f.setLenient(false);
        return f;
    }

    public static Date StringToDate(String date, DateStyle style) {
        if (date == null || style == null) {
            return null;
        }
        try {
            // parse(String) only needs a valid start. With YYYY_MM_DD, "2020-05-06 12:30" gives 6
            // May at midnight, and the trailing time is ignored.
            return format(style).parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** The style whose pattern parses the whole text (one-digit months and days too), or null. */
    public static DateStyle getDateStyle(String date) {
        if (date == null) {
            return null;
        }
        String t = date.trim();
        for (DateStyle style : DateStyle.values()) {
            ParsePosition position = new ParsePosition(0);
            // The end-index check rejects prefix matches. For "2020-05-06 12:30", yyyy-MM-dd stops
            // after 10 of the 16 characters and is skipped, while yyyy-MM-dd HH:mm consumes all 16
            // and is returned.
            if (format(style).parse(t, position) != null && position.getIndex() == t.length()) {
                return style;
            }
        }
        return null;
    }

    /** Parses text of any of the styles. */
    public static Date StringToDate(String date) {
        // When getDateStyle finds no style it returns null, and the two-argument overload then
        // returns null.
        return StringToDate(date, getDateStyle(date));
    }

    public static String DateToString(Date date, DateStyle style) {
        if (date == null || style == null) {
            return null;
        }
        return format(style).format(date);
    }

    /** Rewrites date text of any style in the given style. */
    public static String StringToString(String date, DateStyle newStyle) {
        return DateToString(StringToDate(date), newStyle);
    }

    public static String StringToString(String date, DateStyle oldStyle, DateStyle newStyle) {
        return DateToString(StringToDate(date, oldStyle), newStyle);
    }

    private static int field(Date date, int field) {
        if (date == null) {
            return 0;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(field);
    }

    public static int getYear(Date date) {
        return field(date, Calendar.YEAR);
    }

    /** Month 1..12. */
    public static int getMonth(Date date) {
        // Calendar.MONTH counts from 0, so May gives 4 and the +1 makes it 5. The null check keeps
        // a missing date at 0 rather than 1.
        return date == null ? 0 : field(date, Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    public static int getYear(String date) {
        return getYear(StringToDate(date));
    }

    public static int getMonth(String date) {
        return getMonth(StringToDate(date));
    }

    public static int getDay(String date) {
        return getDay(StringToDate(date));
    }

    /** The date part (yyyy-MM-dd) of date text of any style. */
    public static String getDate(String date) {
        return StringToString(date, DateStyle.YYYY_MM_DD);
    }

    public static String getDate(Date date) {
        return DateToString(date, DateStyle.YYYY_MM_DD);
    }

    public static Week getWeek(Date date) {
        if (date == null) {
            return null;
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), matching Week's order, so a Monday (2)
        // picks index 1.
        return Week.values()[field(date, Calendar.DAY_OF_WEEK) - 1];
    }

    public static Week getWeek(String date) {
        return getWeek(StringToDate(date));
    }
}
