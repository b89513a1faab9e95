/*
 * Static helpers that do date arithmetic, range checks and formatting on DateModel by going
 * through java.util.Calendar. Now and today come from the server clock via WeituoDateTimeManager,
 * not the device clock. The allowed range runs from a fixed start day up to the current server
 * time. isUnavailable and isMonthSelectable combine these checks for the calendar view.
 */
package com.evtanix.android.component.yidong.calendar;

import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.lib.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期信息的 计算\校验\处理 工具类
 */
public class DateTools {
	public static final String TAG = "DateTools";

	// 计算所用的年份基数（java.util.Date 的年份基数是 1900）
	public static final int BASE_YEAR = 1900;

	// 默认的 时间格式 ，例子：09:00
	public static final String TIME_FORMAT = "HH:mm";

	// 默认的 日期格式，例子：20170120
	public static final String DATE_FORMAT = "yyyyMMdd";

	// 无效的常量（年、月、日、星期的默认值）
	public static final int INVALID_VALUE = -1;

	// 单位：秒
	public static final int UNIT_SECONDS = 0;

	// 单位：毫秒
	public static final int UNIT_MILLIS = 1;

	// 每秒的毫秒数
	public static final int MILLIS_PER_SECOND = 1000;

	// 开始的年
	public static final int START_YEAR = 2016;
	// 开始的月
	public static final int START_MONTH = 3;
	// 开始的日
	public static final int START_DAY = 30;

	public static boolean setCalendarToDate(Calendar calendar, DateModel date) {
		if (calendar == null || date == null) {
			return false;
		}

		// The month is passed straight through, so it must be zero-based. Hour, minute and second
		// are zeroed so that callers compare midnights.
		calendar.set(date.year, date.month, date.day, 0, 0, 0);
		return true;
	}

	/**
	 * 计算给定日期的前一个日子，可用于循环
	 *
	 * @param curDate 当前的一个日期
	 * @return 传入日期的 前一个日子
	 */
	public static DateModel previousDay(DateModel curDate) {
		if (curDate == null) {
			return null;
		}

		Calendar calendar = curDate.toCalendar();
		// Calendar.add carries across month and year bounds: 1 January 2017 (month 0) becomes 31
		// December 2016 (month 11).
		calendar.add(Calendar.DATE, -1);
		DateModel date = new DateModel(calendar);

		return date;
	}

	/**
	 * 获取前月
	 */
	public static DateModel previousMonth( DateModel curMonth) {
		if (curMonth == null) {
			return null;
		}

		Calendar calendar = curMonth.toCalendar();
		// Adding months keeps the day where it can and clamps it otherwise: 31 March 2017 gives 28
		// February 2017.
		calendar.add(Calendar.MONTH, -1);
		DateModel date = new DateModel(calendar);

		return date;
	}

	/**
	 * 获取给定日期之前（包括该天）的最近非周末日
	 */
	public static DateModel previousWorkday(DateModel curDate) {
		if (curDate == null) {
			return null;
		}

		// When the date is not a weekend, the same instance is returned, not a copy. A date whose
		// weekDay is -1 counts as a workday.
		if (!DateTools.isWeekend(curDate)) {
			return curDate;
		}

		// A Sunday steps back to Saturday and then to Friday, so the recursion goes at most two
		// levels deep.
		return previousWorkday(previousDay(curDate));
	}

	/**
	 * 获取给定日期的下个月
	 *
	 * @param curMonth 当前的一个日期
	 * @return 传入日期的 下个月的当前日期
	 */
	public static DateModel nextMonth(DateModel curMonth) {
		if (curMonth == null) {
			return null;
		}

		Calendar calendar = curMonth.toCalendar();
		calendar.add(Calendar.MONTH, 1);
		DateModel date = new DateModel(calendar);

		return date;
	}

	/**
	 * 获取给定日期的星期
	 *
	 * @return 返回值在 1~7 之间，周日为1，周一为2，依此类推；无法计算时返回 -1
	 */
	public static int getWeekDay(DateModel date) {
		if (date == null) {
			return INVALID_VALUE;
		}

		Calendar calendar = Calendar.getInstance();

		// This succeeds here because both arguments are non-null. The result is
		// Calendar.DAY_OF_WEEK for that date's midnight, 1 for Sunday through 7 for Saturday.
		if (setCalendarToDate(calendar, date)) {
			return calendar.get(Calendar.DAY_OF_WEEK);
		}

		return INVALID_VALUE;
	}

	/**
	 * 根据给定的日期，判断其是否在 当前服务器时间 之后
	 *
	 * @param toBeCheckedDate 待判断的日期
	 * @return true：待判断日期（零点）比当前服务器时间晚
	 */
	public static boolean isAfterNow(DateModel toBeCheckedDate) {
		if (toBeCheckedDate == null) {
			return false;
		}

		// Midnight of the date is compared, so today itself does not count as after now, while any
		// later day does.
		return toBeCheckedDate.toCalendar().getTimeInMillis() > WeituoDateTimeManager.getInstance().getServerTimeMillis();
	}

	/**
	 * 根据给定的日期，判断其是否早于开始日期
	 *
	 * @param toBeCheckedDate 待判断的日期
	 * @return true：待判断日期比开始日期早
	 */
	public static boolean isBeforeStart(DateModel toBeCheckedDate) {
		if (toBeCheckedDate == null) {
			return false;
		}

		Calendar calendar = toBeCheckedDate.toCalendar();
		long timeInMills = calendar.getTimeInMillis();

		// Reusing the calendar keeps its zeroed time, so midnight is compared with midnight. The
		// month is zero-based, so START_MONTH 3 is April and the start day is 30 April 2016, which
		// itself is not before the start.
		calendar.set(START_YEAR, START_MONTH, START_DAY);

		return timeInMills < calendar.getTimeInMillis();
	}

	/**
	 * 判断某个日期 不是 今天（以服务器时间为准）
	 *
	 * @return true : 不是今天
	 */
	public static boolean isNotToday(DateModel date) {
		if (date == null) {
			return false;
		}

		// 以年月日对比，忽略时分秒
		long now = WeituoDateTimeManager.getInstance().getServerTimeMillis();
		DateModel nDate = new DateModel(now);

		return !((date.year == nDate.year) && (date.month == nDate.month) && (date.day == nDate.day));
	}

	/**
	 * 判断 给定日期 是否不可用，例如：比当前时间晚、比开始日期早
	 *
	 * @return true : 给定日期不可用
	 */
	public static boolean isUnavailable(DateModel date) {
		// This is true for any day later than today or earlier than the start day. loadMonth
		// blanks such days.
		return isAfterNow(date) || isBeforeStart(date);
	}

	/**
	 * 根据给定的月份，判断其是否当前可选的
	 *
	 * @return true: 当前可选的
	 */
	public static boolean isMonthSelectable(DateModel date) {
		if (date == null) {
			return false;
		}

		DateModel now = DateTools.today();

		// Only year and month are checked. Example with today in June 2017 (month 5): 2016 month 2
		// is false, 2016 month 3 is true, 2017 month 5 is true, 2017 month 6 is false.
		if (date.year < START_YEAR || date.year > now.year) {
			return false;
		}

		if (date.year == START_YEAR) {
			return date.month >= START_MONTH;
		} else if (date.year == now.year) {
			return date.month <= now.month;
		}

		return true;
	}

	/**
	 * 判断指定时间是 否 周末
	 */
	public static boolean isWeekend(DateModel date) {
		if (date == null || date.weekDay == INVALID_VALUE) {
			return false;
		}

		// Relies on the stored weekDay rather than recomputing it from year, month and day.
		return date.weekDay == Calendar.SATURDAY || date.weekDay == Calendar.SUNDAY;
	}

	/**
	 * 格式化日期
	 * @param fmt       日期显示格式，例如："yyyyMMdd"、"HH:mm:ss"等
	 */
	public static String formatDate(DateModel dateModel, String fmt) {
		if (dateModel == null) {
			return null;
		}

		// The deprecated Date constructor takes years since 1900 and a zero-based month, and
		// yields local midnight.
		Date date = new Date(dateModel.year - BASE_YEAR, dateModel.month, dateModel.day);

		SimpleDateFormat format = new SimpleDateFormat(fmt, Locale.getDefault());

		return format.format(date);
	}

	/**
	 * 今天（ 以服务器时间为标准）
	 */
	public static DateModel today() {
		long now = WeituoDateTimeManager.getInstance().getServerTimeMillis();
		DateModel nDate = new DateModel(now);

		return nDate;
	}

	/**
	 * 按给定单位（秒或毫秒）的时间值格式化时间
	 */
	public static String formatTime(long milliseconds, int uint, String fmt) {
		// Any unit other than UNIT_SECONDS is taken as milliseconds. Seconds are multiplied by
		// 1000, so 90 becomes 90000.
		long unitms = (uint == UNIT_SECONDS) ? milliseconds * MILLIS_PER_SECOND : milliseconds;
		Date date = new Date(unitms);

		SimpleDateFormat format = new SimpleDateFormat(fmt, Locale.getDefault());

		return format.format(date);
	}


	/**
	 * 解析时间字符串后格式化，解析失败时返回 null
	 */
	public static String formatTimeString(String milliseconds, int uint, String fmt) {
		String s = null;

		try {
			// Long.parseLong throws NumberFormatException for null as well as non-numeric text, so
			// both cases log and return null.
			s = formatTime(Long.parseLong(milliseconds), uint, fmt);
		} catch (NumberFormatException e) {
			Logger.tag(TAG).e("the format of milliseconds is wrong~!", new Object[0]);
		}

		return s;
	}

	/**
	 * 获取指定年月的当月总天数
	 */
	public static int getDaysInMonth(DateModel curDate) {
		if (curDate == null) {
			return INVALID_VALUE;
		}

		Calendar calendar = Calendar.getInstance();
		// The year and month pick the month whose length is read; for example, 15 February 2016
		// (month 1) gives 29.
		calendar.set(curDate.year, curDate.month, curDate.day);

		return calendar.getActualMaximum(Calendar.DATE);
	}

	/**
	 * 获取当前服务器时间的 小时数值
	 */
	public static int getCurrentHour() {
		long now = WeituoDateTimeManager.getInstance().getServerTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(now);
		// Hour 0 to 23 of the server time, read in the device's default time zone.
		return calendar.get(Calendar.HOUR_OF_DAY);
	}
}
