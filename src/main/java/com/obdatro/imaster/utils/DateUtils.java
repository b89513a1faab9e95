/*
 * Converts, shifts and compares dates and times held as formatted strings, epoch values and Date
 * objects, using SimpleDateFormat and Calendar in the default time zone. String converters either
 * take explicit source and target patterns or detect the source layout with parseFormat, which
 * matches a small set of numeric layouts by regular expression. Parse failures are mostly caught
 * and turned into an empty string, null, false or 0, depending on the method, so callers must
 * check those values rather than catch exceptions. Most methods build a new formatter per call.
 * getDay, getMouth, getYear and getDateString instead share the static format instance, while
 * compareDate and compareDateTime share their own static formatters.
 */
package com.obdatro.imaster.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 日期处理 class
 */
@SuppressWarnings("all")
public final class DateUtils {

    public static final String TIME_FORMAT_SPLIT_BY_COLON = "HH:mm:ss";
    /**
     * Shared by getDay, getMouth, getYear and getDateString. Each of them applies its own pattern
     * immediately before formatting, so a pattern left over from an earlier call does not affect
     * the next one.
     */
    private static SimpleDateFormat format = new SimpleDateFormat();
    /**
     * yyyyMMdd daty format
     */
    public static final String DATE_FORMAT_WITHOUT_SPLIT = "yyyyMMdd";
    /**
     * 格式化并转换成带斜线的日期
     */
    public static final String DATE_FORMAT_SPLIT_BY_BACKSLASH = "yyyy/MM/dd";
    /**
     * 格式化并转换成带横线的日期
     */
    public static final String DATE_FORMAT_SPLIT_BY_MINUS = "yyyy-MM-dd";

    /**
     * 无日期分割及无时间分割并带时间的格式
     */
    public static final String DATE__WITHOUT_SPLIT_TIME_WITHOUT_SPLIT = "yyyyMMdd HHmmss";

    /**
     * 无日期分割及时间使带:分割带时间的格式
     */
    public static final String DATE__WITHOUT_SPLIT_TIME_SPLIT_BY_COLON = "yyyyMMdd HH:mm:ss";
    /**
     * 横线(-)分格的日期，无分割的时间
     */
    public static final String DATE__SPLIT_BY_MINUS_TIME_WITHOUT_SPLIT = "yyyy-MM-dd HHmmss";

    /**
     * 横线(-)分格的日期，冒号(:)分割的时间
     */
    public static final String DATE__SPLIT_BY_MINUS_TIME_SPLIT_BY_COLON = "yyyy-MM-dd HH:mm:ss";

    public static final String DATE__SPLIT_BY_BACKSLASH_TIME_WITHOUT_SPLIT = "yyyy/MM/dd HHmmss";
    public static final String DATE__SPLIT_BY_BACKSLASH_TIME_SPLIT_BY_COLON = "yyyy/MM/dd HH:mm:ss";

    public static final String TIME_FORMAT_WITHOUT_SECOND_SPLIT_BY_COLON = "HH:mm";
    public static final String TIME_FORMAT_WITHOUT_SPLIT = "HHmmss";

    /**
     * Fixed yyyyMMdd parser used by compareDate; it is kept across calls instead of being built
     * per call.
     */
    static DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Pattern for compareDateTime, e.g. "20150318 11:38". HH is the 0–23 hour field.
     */
    static DateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMdd HH:mm");

    /**
     * 加减日期
     *
     * @param day
     * @param hasTime
     * @return
     */
    public static String addDay(int day, boolean hasTime) {
        // A negative day moves backwards, e.g. addDay(-1, false) gives yesterday as yyyy-MM-dd.
        // hasTime appends the current clock time.
        return addDate(Calendar.DATE, day, hasTime);
    }

    /**
     * 加减秒
     *
     * @param second
     * @return
     */
    public static String addSecond(int second) {
        // Always formats with the time, so addSecond(90) yields the moment ninety seconds from now
        // as yyyy-MM-dd HH:mm:ss.
        return addDate(Calendar.SECOND, second, true);
    }

    /**
     * 根据类型加减日期
     *
     * @param datetype Calendar.DATE,Calendar.SECOND,Calendar.MONTH,Calendar.YEAR.etc.
     * @param second
     * @param hasTime
     * @return
     */
    public static String addDate(int datetype, int second, boolean hasTime) {
        // The second argument is applied to whichever Calendar field datetype selects.
        // Calendar.add carries into larger fields, so adding 40 days moves into a later month.
        String format = hasTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        Calendar cal = Calendar.getInstance();
        cal.add(datetype, second);
        return new SimpleDateFormat(format).format(cal.getTime());
    }

    /**
     * 判断时间大小
     *
     * @param t1
     * @param t2
     * @return
     */
    public static boolean compare(String t1, String t2) {
        // Both strings go through parseStringToDateTime, so each may use any layout that
        // parseFormat recognizes. The result is true only when t1 is strictly later than t2; equal
        // instants give false.
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar1.setTime(parseStringToDateTime(t1));
        calendar2.setTime(parseStringToDateTime(t2));
        return calendar1.after(calendar2);
    }

    /**
     * 获取两个日之间的天数
     *
     * @param nowDate
     * @param changeDate
     * @return
     */
    public static int daysOfTwo(Date nowDate, Date changeDate) {
        GregorianCalendar aCalendar = new GregorianCalendar();
        aCalendar.setTime(nowDate);
        // DAY_OF_YEAR ignores the time of day and only counts within one year, so the loops below
        // bridge any year boundaries.
        int day1 = aCalendar.get(Calendar.DAY_OF_YEAR);
        int year1 = aCalendar.get(Calendar.YEAR);
        aCalendar.setTime(changeDate);
        int day2 = aCalendar.get(Calendar.DAY_OF_YEAR);
        int year2 = aCalendar.get(Calendar.YEAR);
        // When changeDate falls in a later year, the length of every year from year1 up to but
        // excluding year2 is added to day2, putting both counts on one scale. For example, day 365
        // of a common year and day 1 of the next year give 1 + 365 - 365 = 1.
        for (int y = year1; y < year2; y++) {
            day2 += aCalendar.isLeapYear(y) ? 366 : 365;
        }
        // At most one of the two loops runs, because year1 < year2 and year2 < year1 cannot both
        // hold. This loop handles the case where nowDate is in the later year.
        for (int y = year2; y < year1; y++) {
            day1 += aCalendar.isLeapYear(y) ? 366 : 365;
        }
        // The result is the number of calendar days from nowDate to changeDate, e.g. day 60 and day 62 give 2.
        // It is negative when changeDate comes first.
        return day2 - day1;
    }

    /**
     * 获取昨日时间
     *
     * @param nowTime
     * @return
     */
    public static String parseTime(String nowTime) {
        Date date = null;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
        try {
            // The input carries only hour, minute and second, so the parsed Date falls on the
            // formatter's default date. A string that does not parse returns null.
            date = sdf.parse(nowTime);
        } catch (ParseException e) {
            return null;
        }
        calendar.setTime(date);
        // The calendar moves back one day, but the output pattern below holds only hour and
        // minute, so the shift does not appear in the result; e.g. "093015" becomes "09:30".
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm");
        String dateTo = time.format(calendar.getTime());
        return dateTo;
    }

    /**
     * 日期是否大于今日
     */
    public static String isAfterToday(String date) {
        Date today = new Date();
        // Today is taken as yyyy-MM-dd and converted to yyyyMMdd so it can be read as an integer.
        // Such integers order dates chronologically because the fields run from year down to day.
        String todayStr = parseDateTimeToString(today, false);
        int todayInt = 0;
        String formats = "yyyy-MM-dd";
        String todayStand = formatDateTime(todayStr, "yyyy-MM-dd", "yyyyMMdd");
        try {
            todayInt = Integer.parseInt(todayStand);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // An empty input returns today as yyyyMMdd, not in any caller layout.
        if (StringUtils.isEmpty(date)) {
            return todayStand;
        }
        // Only three date layouts are recognized. Any other string leaves formats empty, so
        // formatDateTime returns it unchanged; the integer parse then either reads it as it stands
        // or fails and leaves dateInt at 0.
        if (date.matches("[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}")) {
            formats = "yyyy-MM-dd";
        } else if (date.matches("[0-9]{4}/[0-9]{1,2}/[0-9]{1,2}")) {
            formats = "yyyy/MM/dd";
        } else if (date.matches("[0-9]{8}")) {
            formats = "yyyyMMdd";
        } else {
            formats = "";
        }
        int dateInt = 0;
        try {
            dateInt = Integer.parseInt(formatDateTime(date, formats, "yyyyMMdd"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A date later than today is replaced by today rendered in the caller's own layout, e.g. a
        // future yyyy/MM/dd input comes back as today's date in yyyy/MM/dd. Today or an earlier
        // date returns the input untouched.
        return dateInt > todayInt ? formatDateTime(todayInt + "", "yyyyMMdd", formats) : date;
    }

    /**
     * 将日期字符串从一个日期格式转换为另外一个日期格式，
     *
     * @param date   日期字符串
     * @param format 日期格式
     * @param toChg  转向
     * @return 日期格式转换结果
     */
    public static String formatDateTime(String date, String format, String toChg) {
        // A null date returns null, and an empty source or target pattern returns the date
        // unchanged. A string the source pattern cannot parse returns an empty string.
        if (date == null) {
            return null;
        }
        if (StringUtils.isEmpty(format) || StringUtils.isEmpty(toChg)) {
            return date;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        SimpleDateFormat sdfto = new SimpleDateFormat(toChg);
        try {
            Date dates = sdf.parse(date);
            return sdfto.format(dates);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取指定日期的前一天
     *
     * @param specifiedDay 指定日期 时间
     * @return 输出指定日期的前一天 时间
     */
    public static String getSpecifiedDayBefore(String specifiedDay) {
        Date date = null;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            // Unparseable input returns an empty string after printing the stack trace.
            date = sdf.parse(specifiedDay);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        calendar.setTime(date);
        // The calendar is lenient by default, so setting the day of month to zero on the first of
        // a month rolls back to the last day of the previous month, and across a year boundary
        // likewise.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
        SimpleDateFormat time = new SimpleDateFormat("yyyyMMdd");
        String dateTo = time.format(calendar.getTime());
        return dateTo;
    }

    /**
     * 求出指定时间前一分钟
     *
     * @param nowDate 时间字符串 例如：20150318113806
     * @return
     */
    public static String getSpecifiedMinuteBefore(String nowDate) {
        // Empty or null input returns an empty string before any parsing.
        if (TextUtils.isEmpty(nowDate)) {
            return "";
        }
        Date date = null;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            date = sdf.parse(nowDate);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        calendar.setTime(date);
        // Subtracting one minute relies on the same leniency: minute 0 becomes minute 59 of the
        // previous hour, and at midnight the date moves back a day as well.
        calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) - 1);
        SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateTo = time.format(calendar.getTime());
        return dateTo;
    }

    /**
     * 日期转换
     *
     * @param date   时间
     * @param format 格式
     * @param toChg  转向
     * @return 转换结果
     */
    public static String formatDate(String date, String format, String toChg) {
        Calendar calendar = Calendar.getInstance();
        try {
            // Only ParseException is caught, so a string the source pattern rejects yields an
            // empty string. An invalid pattern still throws IllegalArgumentException out of the
            // method.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            calendar.setTime(sdf.parse(date));
            SimpleDateFormat sdfto = new SimpleDateFormat(toChg);
            String dateTo = sdfto.format(calendar.getTime());
            return dateTo;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 日期转换
     *
     * @param date   时间
     * @param format 转向
     * @return 转换结果
     */
    public static String formatDate(String date, String format) {
        try {
            // The string is read as seconds since the epoch and scaled to milliseconds, e.g. "60"
            // gives one minute past the epoch. A non-numeric string or a bad pattern is caught and
            // yields an empty string.
            Date dt = new Date(Long.parseLong(date) * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            String dateTo = sdf.format(dt);
            return dateTo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 日期转换
     *
     * @param date   时间
     * @param format 转向
     * @return 转换结果
     */
    public static String formatDate(long date, String format) {
        try {
            // Unlike the String overload, the long is taken as milliseconds and used directly.
            Date dt = new Date(date);
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            String dateTo = sdf.format(dt);
            return dateTo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 日期转换
     *
     * @param date   时间
     * @param format 转向
     * @return 转换结果
     */
    public static String formatDateAndWeekDay(String date, String format) {
        try {
            // Takes seconds, like formatDate(String, String). The name returned by
            // DateUtil.getWeek(dt).getChineseName() follows the formatted date after two spaces,
            // and any exception from that call also yields an empty string.
            Date dt = new Date(Long.parseLong(date) * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            String dateTo = sdf.format(dt);
            dateTo += "  " + DateUtil.getWeek(dt).getChineseName();
            return dateTo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 日期转换
     *
     * @param date   时间
     * @param format 转向
     * @return 转换结果
     */
    public static String formatDateAndWeekDay(long date, String format) {
        try {
            // Takes milliseconds, and here the week name is wrapped in parentheses instead of
            // following two spaces.
            Date dt = new Date(date);
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            String dateTo = sdf.format(dt);
            dateTo += "(" + DateUtil.getWeek(dt).getChineseName() + ")";
            return dateTo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 检查时间是否是(今天)
     *
     * @param date
     * @return
     */
    public static boolean isToday(String date) {
        boolean result = false;
        try {
            // The seconds input and the current moment are both rendered as yyyyMMdd in the
            // default zone, so any time within the same local calendar day counts as today. A
            // non-numeric string gives false.
            Date dt = new Date(Long.parseLong(date) * 1000);
            Date today = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            String d1 = sdf.format(dt);
            String d2 = sdf.format(today);
            result = d1.equalsIgnoreCase(d2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 检查时间是否是(今年)
     *
     * @param date
     * @return
     */
    public static boolean isThisYear(String date) {
        boolean result = false;
        try {
            // Uses the same approach at year granularity: only the four-digit year strings are
            // compared, and a non-numeric input gives false.
            Date dt1 = new Date(System.currentTimeMillis());
            Date dt2 = new Date(Long.parseLong(date) * 1000);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy", Locale.getDefault());
            String d1 = sdf.format(dt1);
            String d2 = sdf.format(dt2);
            result = d1.equalsIgnoreCase(d2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 将日期字符串从一个日期格式转换为另外一个日期格式，
     *
     * @param date     日期字符串
     * @param toChange 日期格式
     * @return 日期格式转换结果
     */
    public static String formatDateTime(String date, String toChange) {
        // parseFormat returns an empty pattern for an unrecognized layout, which makes
        // formatDateTime hand the input back unchanged.
        String srcFmt = parseFormat(date);
        return formatDateTime(date, srcFmt, toChange);
    }

    /**
     * 要转换的字符串(时间日期类)判断当前字符串的日期格式
     */
    private static String parseFormat(String dateStr) {
        String dateFmt = dateStr;
        // Empty input is returned as its own pattern, so an empty string yields an empty pattern.
        if (StringUtils.isEmpty(dateStr)) {
            return dateFmt;
        }
        // String.matches requires the whole string to fit, so a date-only pattern cannot claim a
        // string that also carries a time, and the order of these tests does not change the
        // outcome. One- or two-digit month, day and time fields are accepted, so a month written
        // with one digit still maps to yyyy-MM-dd.
        if (dateStr.matches("[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}")) {
            dateFmt = DATE_FORMAT_SPLIT_BY_MINUS;
        } else if (dateStr.matches("[0-9]{4}-[0-9]{1,2}-[0-9]{1,2}(\\s)+[0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2}")) {
            dateFmt = DATE__SPLIT_BY_MINUS_TIME_SPLIT_BY_COLON;
        } else if (dateStr.matches("[0-9]{4}/[0-9]{1,2}/[0-9]{1,2}")) {
            dateFmt = DATE_FORMAT_SPLIT_BY_BACKSLASH;
        } else if (dateStr.matches("[0-9]{4}/[0-9]{1,2}/[0-9]{1,2}(\\s)+[0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2}")) {
            dateFmt = DATE__SPLIT_BY_BACKSLASH_TIME_SPLIT_BY_COLON;
        } else if (dateStr.matches("[0-9]{8}")) {
            dateFmt = DATE_FORMAT_WITHOUT_SPLIT;
        } else if (dateStr.matches("[0-9]{14}")) {
            dateFmt = "yyyyMMddHHmmss";
        } else {
            dateFmt = "";
        }
        return dateFmt;
    }

    /**
     * 根据日期字符串获取时间戳
     *
     * @param date
     * @return
     */
    public static long getMillisecondByDate(String date) {
        // Parses with the detected layout and returns epoch milliseconds in the default time zone.
        String srcFmt = parseFormat(date);
        SimpleDateFormat sdf = new SimpleDateFormat(srcFmt);
        Date dates = null;
        try {
            dates = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dates.getTime();
    }

    /**
     * 从字符型的格式化日期时间转换为Date型的日期值
     *
     * @param DateTime 格式化的日期时间;
     * @return 对应的Date值
     */
    public static Date parseStringToDateTime(String DateTime) {
        // Returns null when the string does not fit the detected layout, after printing the stack
        // trace.
        String srcFmt = parseFormat(DateTime);
        SimpleDateFormat sdf = new SimpleDateFormat(srcFmt);
        Date dates = null;
        try {
            dates = sdf.parse(DateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dates;
    }

    /**
     * 从date型的日期值转换为格式化的日期时间
     *
     * @param hasTime 是否带时间
     * @return 格式化的日期时间
     */
    public static String parseDateTimeToString(Date date, boolean hasTime) {
        String format = hasTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
        SimpleDateFormat sdfto = new SimpleDateFormat(format);
        return sdfto.format(date);
    }

    /**
     * 从date型的时间值转换为格式化的时间
     *
     * @param hasSecond 是否带秒
     * @return 格式化的时间
     */
    public static String parseTimeToString(Date date, boolean hasSecond) {
        String format = hasSecond ? "HH:mm:ss" : "HH:mm";
        SimpleDateFormat sdfto = new SimpleDateFormat(format);
        return sdfto.format(date);
    }

    public static int getFullYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }


    /**
     * 指定date
     *
     * @param date
     * @param sec  n秒前
     * @return
     */
    public static boolean isExceed(Date date, long sec) {
        // A null date counts as not exceeded. Otherwise the result is true once at least sec
        // seconds have passed since date, e.g. sec 60 needs a gap of 60000 ms or more; a future
        // date gives false for any non-negative sec.
        if (date == null) {
            return false;
        }
        Calendar cal = Calendar.getInstance();
        return cal.getTimeInMillis() - date.getTime() >= sec * 1000 ? true : false;
    }

    /**
     * 获取指定Date的day
     *
     * @return
     */
    public static String getDay(Date date) {
        format.applyPattern("dd");
        return format.format(date);
    }

    /**
     * 获取指定Date的month
     *
     * @return
     */
    public static String getMouth(Date date) {
        format.applyPattern("MM");
        return format.format(date);
    }

    /**
     * 获取指定Date的year
     *
     * @return
     */
    public static String getYear(Date date) {
        format.applyPattern("yyyy");
        return format.format(date);
    }

    /**
     * 获取当前Date的day
     *
     * @return
     */
    public static String getDay() {
        return getDay(new Date());
    }

    /**
     * 获取当前Date的month
     *
     * @return
     */
    public static String getMouth() {
        return getMouth(new Date());
    }

    /**
     * 获取当前Date的year
     *
     * @return
     */
    public static String getYear() {
        return getYear(new Date());
    }

    /**
     * 根据指定的日期和格式获得日期时间
     *
     * @param fmt
     * @return
     */
    public static String getDateString(Date date, String fmt) {
        format.applyPattern(fmt);
        return format.format(date);
    }

    /**
     * 根据当前时间和指定的格式获得日期时间
     *
     * @param fmt 日期时间格式，如 yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String getDateString(String fmt) {
        return getDateString(new Date(), fmt);
    }

    /**
     * 根据时间戳获得Date
     *
     * @param time
     * @return
     */
    public static Date toDate(long time) {
        return new Date(time);
    }


    /**
     * 将时间差转换成时间
     *
     * @param time 从零点开始的分钟
     * @return 时间格式  12:00
     */
    public static String getTimeByMinute(int time) {

        // Minutes are converted to milliseconds so that the splitter can reuse its second-based
        // arithmetic, e.g. 90 gives 5400000 ms, then "1:30", then "01:30". Hours are not wrapped
        // at 24, so 1500 gives "25:00".
        int ms = 60000 * time;
        String timeElapsed = formatLongToTimeStr(ms);
        return fillZero(timeElapsed);
    }

    /**
     * Seconds are computed but left out of the result, which is an unpadded hour and minute such
     * as "1:5"; padding is left to fillZero.
     */
    private static String formatLongToTimeStr(int l) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        second = l / 1000;
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return (hour + ":" + minute);
    }

    public static String formatLongToTimeStr(long l) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        // The cast applies to l before the division, so the millisecond value must fit in an int.
        // For example, 3723000 ms gives 3723 s, which is 62 min 3 s, then "1:2", padded to
        // "01:02".
        second = (int) l / 1000;
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        String str = hour + ":" + minute;
        return fillZero(str);
    }

    private static String fillZero(String str) {
        String h = "";
        String m = "";
        // Each part below 10 gains a leading zero, e.g. "1:5" becomes "01:05". Input without a
        // colon yields an empty string, and a non-numeric part throws NumberFormatException.
        String[] mStr = str.split(":");
        if (mStr.length > 1) {
            h = mStr[0];
            m = mStr[1];
            h = Integer.parseInt(h) < 10 ? "0" + h : h;
            m = Integer.parseInt(m) < 10 ? "0" + m : m;
            str = h + ":" + m;
        } else {
            str = "";
        }
        return str;
    }


    /**
     * @param timeStamp 时间戳
     * @return 返回格式： 12:00
     */
    public static String getAccurateTime(long timeStamp) {
        // Renders epoch milliseconds as hour and minute in the default zone, dropping the date.
        Date date = new Date(timeStamp);
        GregorianCalendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(calendar.getTime());
    }


    /**
     * @param time 格式：12:00
     * @return 从零点开始的分钟
     */
    public static int getIntDate(String time) {
        // Accepts padded or unpadded input, e.g. "12:00" gives 720 and "1:05" gives 65. A string
        // without a colon throws ArrayIndexOutOfBoundsException.
        return Integer.parseInt(time.split(":")[0]) * 60 + Integer.parseInt(time.split(":")[1]);
    }

    /***
     * 判断时间搓是否需要刷新
     * @param nowStamp
     * @return
     */
    public static boolean isRefreshTime(long nowStamp, String market) {
        //取时、分数据  格式 HH:mm

        String formatStr = "HH:mm"; // 转换之后的格式
        // The timestamp is reduced to local HH:mm, and the hour and minute are then cut out by
        // position, which relies on the two-digit hour that the pattern guarantees.
        SimpleDateFormat date = new SimpleDateFormat(formatStr); // 按formatStr格式输出
        Date nowDate = new Date(nowStamp); // 将long 变成date
        String format = date.format(nowDate); // 按formatStr格式化时间


        int nowHour = Integer.parseInt(format.substring(0, 2));
        int nowMinute = Integer.parseInt(format.substring(3, format.length()));

        // For markets other than "HK" the true window is 9:15 to 11:30 and 13:00 to 14:59, while
        // "HK" widens it to 9:00 to 11:59 and 13:00 to 15:59; e.g. 11:45 is true for "HK" and
        // false otherwise. market must not be null when the hour is 9, 11 or 15, because equals is
        // called on it.
        switch (nowHour) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return false;
            case 9:
                if (market.equals("HK")) { //港股
                    return true;
                } else if (nowMinute >= 15) {
                    return true;
                } else {
                    return false;
                }
            case 10:
                return true;
            case 11:
                if (market.equals("HK")) {
                    return true;
                } else if (nowMinute <= 30) {
                    return true;
                } else {
                    return false;
                }
            case 12:
                return false;
            case 13:
                return true;
            case 14:
                return true;
            case 15:
                if (market.equals("HK")) {
                    return true;
                } else {
                    return false;
                }
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                return false;
            // Not reachable, because HH yields 0 to 23 and every hour has its own case.
            default:
                return true;
        }
    }

    /***
     * 判断 是否为某月第一天
     * @param
     * @return
     */
    public static boolean isMonthFirstDAY(String nowSeconds) {

        // yyyyMMdd 中的 dd 部分
        if ("01".equals(nowSeconds.substring(6, 8))) {
            // Reached when characters 6 and 7 of a yyyyMMdd string are "01". Input shorter than
            // eight characters throws StringIndexOutOfBoundsException.
            return true;
        }
        return false;

    }

    /***
     * 判断 是否为某周第一天
     * @param
     * @return
     */
    public static boolean isWeekFirstDAY(String nowSeconds) {

        boolean isFirstDay = false;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        try {
            calendar.setTime(format.parse(nowSeconds));
            // Sunday counts as the first day of the week here, whatever the locale. An unparseable
            // string gives false.
            if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                isFirstDay = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isFirstDay;
    }

    /***
     * 格式化时间
     * @param time
     * @return
     */
    public static String formatTimeMinute(String time) {
        Date date = null;
        Calendar calendar = Calendar.getInstance();
        //取前四位作为 HHmm
        if (!TextUtils.isEmpty(time) && time.length() >= 4) {
            // Only the first four characters are kept, so "093015" becomes "0930" and then
            // "09:30". Shorter strings are parsed as given, and an unparseable one returns an
            // empty string.
            time = time.substring(0, 4);
        }

        SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        calendar.setTime(date);
        SimpleDateFormat time1 = new SimpleDateFormat("HH:mm");
        String dateTo = time1.format(calendar.getTime());
        return dateTo;
    }

    public static int compareDate(String date1, String date2) {
        try {
            // Both strings go through the shared yyyyMMdd formatter. Any exception, including a
            // parse failure, also returns 0, the same value as for equal dates.
            Date dt1 = dateFormat.parse(date1);
            Date dt2 = dateFormat.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    public static int compareDateTime(String date1, String date2) {
        try {
            // Gives the same three-way result at minute resolution using the shared
            // dateTimeFormat. DateFormat.parse ignores trailing text after the minutes, and a
            // failure returns 0.
            Date dt1 = dateTimeFormat.parse(date1);
            Date dt2 = dateTimeFormat.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                return -1;
            } else {
                return 0;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }

    /**
     * 判断时间target是否在时间start和end范围内
     *
     * @param start
     * @param end
     * @param target
     * @return 不在范围内false；在范围内true
     */
    public static boolean isInTime(String start, String end, String target) {

        // Empty strings, and strings without a colon, return false before any parsing.
        if (StringUtils.isEmpty(start) || StringUtils.isEmpty(end) || StringUtils.isEmpty((target))) {
            return false;
        }

        if (!start.contains(":") || !(end.contains(":")) || !(target.contains(":"))) {
            return false;
        }
        // All three values are parsed with the same pattern, so their millisecond values compare
        // directly. A failure to parse any of them gives false.
        SimpleDateFormat df = new SimpleDateFormat(DateUtil.DateStyle.HH_MM_SS.getValue(), Locale.CHINA);//设置日期格式
        long s;
        long e;
        long t;
        try {
            t = df.parse(target).getTime();
            s = df.parse(start).getTime();
            e = df.parse(end).getTime();
        } catch (ParseException exception) {
            exception.printStackTrace();
            return false;
        }
        // When end is earlier than start, the range crosses midnight: 22:00–02:00 contains 23:00
        // and 01:00. In both branches target values equal to start or end count as inside.
        if (e < s) {
            return t <= e || t >= s;
        } else {
            return (t >= s) && (t <= e);
        }
    }
}
