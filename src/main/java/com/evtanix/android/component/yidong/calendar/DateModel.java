/*
 * Holds a year, a zero-based month (as in Calendar.MONTH) and a day, plus the Calendar day-of-week
 * and a trade-data flag, with -1 marking an unset field. Conversions to and from Calendar and
 * formatting are delegated to DateTools.
 */
package com.evtanix.android.component.yidong.calendar;

import java.util.Calendar;

/**
 * 精简的时间实体类，用于表示轻量级的日期定义
 */
public class DateModel {
	public static final int NONE = DateTools.INVALID_VALUE; // 表示日期初始化的默认值
	public int year = NONE;
	public int month = NONE;
	public int day = NONE;
	public int weekDay = NONE;
	// 是否有交易数据
	public boolean hasTradeData = false;

	/**
	 * 将日期数据实体类 转换 日历数据类，用于做对java.util.Calendar类相关的计算方便
	 */
	public Calendar toCalendar() {
		// Starts from the current instant, then setCalendarToDate overwrites year, month and day
		// and zeroes hour, minute and second, so the result is midnight of this date.
		Calendar calendar = Calendar.getInstance();
		DateTools.setCalendarToDate(calendar, this);
		return calendar;
	}

	/**
	 * 判断两个日期是否 为 同一天
	 */
	public boolean isSameDay(DateModel date) {
		if (date == null) {
			return false;
		}

		// Only year, month and day are compared; weekDay and hasTradeData are ignored.
		return this.year == date.year && this.month == date.month
				&& this.day == date.day;
	}

	/**
	 * 格式化日期
	 *
	 * @param fmt 日期显示格式，例如："yyyyMMdd"、"HH:mm:ss"等
	 */
	public String format(String fmt) {
		return DateTools.formatDate(this, fmt);
	}

	/**
	 * The month is zero-based: new DateModel(2017, 0, 20) is 20 January 2017 and gets weekDay 6
	 * (Calendar.FRIDAY).
	 */
	public DateModel(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.weekDay = DateTools.getWeekDay(this);
	}

	/**
	 * A null source leaves every field at NONE and the flag false, the same as the empty
	 * constructor.
	 */
	public DateModel(DateModel date) {
		if (date != null) {
			this.year = date.year;
			this.month = date.month;
			this.day = date.day;
			this.weekDay = date.weekDay;
			this.hasTradeData = date.hasTradeData;
		}
	}

	public DateModel(Calendar calendar) {
		setFromCalendar(calendar);
	}

	public DateModel(long timeInMillis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeInMillis);
		setFromCalendar(calendar);
	}

	public DateModel() {

	}

	/**
	 * 根据Calendar实例初始化日期属性值数据
	 */
	public final void setFromCalendar(Calendar calendar) {
		if (calendar != null) {
			this.year = calendar.get(Calendar.YEAR);
			this.month = calendar.get(Calendar.MONTH);
			this.day = calendar.get(Calendar.DAY_OF_MONTH);
			this.weekDay = DateTools.getWeekDay(this);
		}
	}

	/**
	 * 清理数据
	 */
	public void clear() {
		this.year = NONE;
		this.month = NONE;
		this.day = NONE;
		this.weekDay = NONE;
		this.hasTradeData = false;
	}

	/**
	 * 判断此日期是否有效
	 */
	public boolean isValid() {
		// weekDay is not checked, so a date emptied by clear() fails here.
		return !(this.year == NONE || this.month == NONE || this.day == NONE);
	}
}
