/*
 * A month-grid calendar widget. loadMonth fills a shared list with Sunday-first padding cells and
 * one DateModel per day, blanks days outside the allowed range and flags trade days.
 * YdCalendarAdapter renders that same list in a GridView. Construction runs loadMonth, then view
 * setup, then theming. A YidongDataManager set later supplies the current date and per-year
 * trade-day lists, which may arrive asynchronously and trigger a reload. Arrow taps move the
 * shared Calendar by a month and rebuild the list, and taps on trade days pass the date to the
 * data manager.
 */
package com.evtanix.android.component.yidong.calendar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.yidong.YidongDataManager;
import com.evtanix.android.theme.ThemeManager;
import com.evtanix.android.weituo.data.WeituoDateTimeManager;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 通用的日历控件，样式、风格简洁
 */
public class YdCalendar extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener {
	// 每月最少天数
	public static final int MIN_DAY_COUNT_OF_MONTH = 28;

	// 每月第一天
	public static final int FIRSTDAY_OF_MONTH = 1;

	// 用于标识点击后的左右月份日期箭头
	public static final String LEFT_DATE_KEY = "_date.left";
	public static final String RIGHT_DATE_KEY = "_date.right";
	// 点击的日期key
	public static final String DETAIL_DATE_KEY = "_date.detail";

	public ArrayList<DateModel> dates; // 月视图的日期，包含月初补齐用的空日期
	public GridView gridView;

	// 早于该小时时，今天不显示交易数据
	public int validTradeHour = 9;

	public TextView titleView;
	public String titleText = "";
	public ImageView leftArrow, rightArrow;
	public RelativeLayout leftContainer, rightContainer;
	public Calendar calendar; // 用于计算月日期
	public YdCalendarAdapter adapter; // 日历点数据绑定
	public YidongDataManager dataManager;
	public String funcStr;

	// 重新计算并加载月视图的 日历数据
	public static void reloadMonthDays(YdCalendar view) {
		// Rebuilds the list in place but touches neither the adapter nor the title view; callers
		// refresh those.
		view.loadMonth();
	}

	private DateModel getValidDateInCurMonth() {
		if (dates == null || dates.size() == 0) {
			return null;
		}

		// The first non-blank entry stands for the month. In April 2016, days 1 to 29 come before
		// the start day and are cleared, so 30 April is returned. The result is null when every
		// day is blank, for example a month wholly after today, and then nextMonth, previousMonth
		// and updateDate do nothing.
		for (DateModel date : dates) {
			if (date.isValid()) {
				return date;
			}
		}

		return null;
	}

	public final void showNextMonth() {
		// After loadMonth, the list holds padding plus at least 28 days, so this guard only stops
		// calls made before a month was loaded.
		if (dates == null || dates.size() < MIN_DAY_COUNT_OF_MONTH) {
			return;
		}

		updateDate(DateTools.nextMonth(getValidDateInCurMonth()), false);
	}

	public final void applyTheme() {
		// A transparent selector removes the grid's default press highlight.
		gridView.setSelector(new ColorDrawable(0));
		titleView.setTextColor(ThemeManager.getColor(getContext(), R.color.yidong_norecorder_textcolor));

		// Weekend headers get the no-data colour and weekdays the has-data colour, matching
		// markTradeDate, which never flags weekends.
		int textColor = ThemeManager.getColor(getContext(), R.color.yidong_calendar_date_hasdata_text_color);
		int grayColor = ThemeManager.getColor(getContext(), R.color.yidong_calendar_date_nodata_text_color);

		((TextView) findViewById(R.id.tv_sunday)).setTextColor(grayColor);
		((TextView) findViewById(R.id.tv_monday)).setTextColor(textColor);
		((TextView) findViewById(R.id.tv_tuesday)).setTextColor(textColor);
		((TextView) findViewById(R.id.tv_wednesday)).setTextColor(textColor);
		((TextView) findViewById(R.id.tv_thursday)).setTextColor(textColor);
		((TextView) findViewById(R.id.tv_friday)).setTextColor(textColor);
		((TextView) findViewById(R.id.tv_saturday)).setTextColor(grayColor);

		int colorDivider = ThemeManager.getColor(getContext(), R.color.yidong_divider_color);
		findViewById(R.id.tv_calendar_title_divider).setBackgroundColor(colorDivider);
	}

	public YdCalendar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * 初始化视图
	 */
	public final void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.yidong_calendar_layout, this);
		leftArrow = (ImageView) findViewById(R.id.iv_left);
		rightArrow = (ImageView) findViewById(R.id.iv_right);
		leftContainer = (RelativeLayout) findViewById(R.id.rl_leftarrow_container);
		rightContainer = (RelativeLayout) findViewById(R.id.rl_rightarrow_container);
		leftContainer.setOnClickListener(this);
		rightContainer.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.tv_date);
		titleView.setText(titleText);
		gridView = (GridView) findViewById(R.id.gv_calendar);
		adapter = new YdCalendarAdapter(getContext(), dates, this.dataManager);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);

		updateArrows(getValidDateInCurMonth());
	}

	public final void init() {
		// loadMonth goes first because initViews hands the dates list and title to the adapter and
		// title view, and applyTheme needs the inflated views. When this is reached from a
		// constructor, the data manager is still null, so no trade days are marked and the adapter
		// gets a null manager.
		loadMonth();
		initViews();
		applyTheme();
	}

	/**
	 * 初始化日历控件
	 */
	public void inits(int validTradeHour) {
		// The hour is stored before the month is rebuilt, so today's trade mark uses it. The views
		// were already built by the constructor.
		this.validTradeHour = validTradeHour;
		loadMonth();
		if (adapter != null) {
			adapter.setDates(dates);
			adapter.notifyDataSetChanged();
		}
		// loadMonth only updates titleText, so the view text is set here.
		titleView.setText(titleText);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		if (id == R.id.rl_leftarrow_container) {
			showPreviousMonth();
		} else if (id == R.id.rl_rightarrow_container) {
			showNextMonth();
		}
	}

	/**
	 * 加载当前月份数据（以月视图形式，会显示特殊的空日期）
	 */
	public final void loadMonth() {
		// The shared calendar starts at the server's current time. After that, only updateDate and
		// getFirstDayOffset move it.
		if (calendar == null) {
			calendar = Calendar.getInstance();
			long now = WeituoDateTimeManager.getInstance().getServerTimeMillis();
			calendar.setTimeInMillis(now);
		}

		if (dates == null) {
			dates = new ArrayList<>();
		} else {
			// The list is cleared in place, so an adapter holding this instance sees the rebuilt
			// days.
			dates.clear();
		}

		// 当月1号对应的星期，实质就是补齐
		int firstDayOffset = getFirstDayOffset(calendar);

		// All padding cells are identical blanks, so inserting at the front is the same as
		// appending. A month starting on Wednesday (DAY_OF_WEEK 4) gets three.
		for (int i = 0; i < firstDayOffset; i++) {
			dates.add(0, new DateModel());
		}

		// 当月总天数
		int daysOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		// getFirstDayOffset moved the calendar to day 1, which leaves year and month unchanged.
		int curYear = calendar.get(Calendar.YEAR);
		int curMonth = calendar.get(Calendar.MONTH);

		// This may be null or empty while the year's trade days are being fetched. The fetch
		// callback then reloads the month.
		List<String> tradeDays = loadTradeDates(curYear);

		DateModel today = DateTools.today();
		// Runs from day 1 through the last day inclusive, so a 30-day month yields 30 entries.
		for (int i = FIRSTDAY_OF_MONTH; i < daysOfMonth + 1; i++) {
			DateModel date = new DateModel(curYear, curMonth, i);

			// Days after now or before the start day are cleared to -1 fields, so they render
			// blank, fail isValid and are ignored by onItemClick.
			if (DateTools.isUnavailable(date)) {
				date.clear();
			} else {
				markTradeDate(date, today, tradeDays);
			}

			dates.add(date);
		}

		titleText = formatTitle(curYear, curMonth);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (adapter == null || dates == null) {
			return;
		}

		// Padding and cleared cells have hasTradeData false, so taps on them are ignored along
		// with taps on non-trade days.
		if (!dates.get(position).hasTradeData) {
			// 若没有交易数据就忽略
			return;
		}

		this.adapter.setSelectedDate(dates.get(position));

		if (dataManager != null) {
			// getItem returns the same object as dates.get(position), so the manager receives the
			// instance just selected.
			this.dataManager.onDateChange((DateModel) this.adapter.getItem(position));
		}
	}

	public YdCalendar(Context context) {
		super(context);
		init();
	}

	/**
	 * 设置数据控制器句柄
	 */
	public void setmYidongDataManager(YidongDataManager dataManager) {
		if (dataManager == null) {
			return;
		}

		this.dataManager = dataManager;
		// updateDate moves the calendar to the manager's date, reloads now that trade days can be
		// looked up, and marks that date selected. A null current date makes it return early.
		updateDate(this.dataManager.getCurrentDate(), true);
	}

	/**
	 * 日历加载对应年份的交易日期
	 */
	public final List<String> loadTradeDates(final int year) {
		List<String> tradeDays = null;

		if (dataManager != null) {
			// The manager caches trade days per year. A null or empty list starts a request, and
			// this call still returns that list, so this pass shows no marks.
			tradeDays = dataManager.getTradeDates(year);

			if (tradeDays == null || tradeDays.size() == 0) {
				if (dataManager != null) {
					dataManager.requestTradeDates(year, new YidongDataManager.TradeDatesObtainListener() {
						@Override
						public void onTradeDatesObtained2(List<String> dates) {
							// Caching comes first so that the reload below finds the list.
							dataManager.cacheTradeDates(year, dates);

							reloadMonthDays(YdCalendar.this);

							if (adapter != null) {
								adapter.setDates(YdCalendar.this.dates);
								adapter.notifyDataSetChanged();
							}

							// Once trade days exist, the manager is asked to set its current date,
							// if none was set yet.
							if (dataManager.getCurrentDate() == null) {
								// 初始化当前日期
								dataManager.initTradeDates();
							}
						}
					});
				}
			}
		}

		return tradeDays;
	}

	/**
	 * 标记日期值（有交易数据）
	 */
	public final void markTradeDate(DateModel date, DateModel today, List<String> tradeDays) {
		// Weekends are never flagged, whatever the trade list holds.
		if (date == null || DateTools.isWeekend(date)) {
			// 忽略以下特殊情况
			return;
		}

		if (tradeDays == null || tradeDays.size() == 0) {
			return;
		}

		// 当前时间没到交易结束时间时，今天不显示交易数据
		if (DateTools.getCurrentHour() < validTradeHour && today != null && today.isSameDay(date)) {
			return;
		}

		// Keys hold only month and day, so 20 January gives "0120", and each list must belong to
		// the date's year.
		String fmtDate = date.format("MMdd");
		if (fmtDate != null && tradeDays.contains(fmtDate)) {
			date.hasTradeData = true;
		}
	}

	public YdCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * 计算月视图标题
	 */
	public final String formatTitle(int year, int month) {
		// month + 1 turns the zero-based month into the usual numbering, so month 0 is shown as 1.
		return String.format(getContext().getString(R.string.yidong_calendar_title), year, month + 1);
	}

	/**
	 * 更新月视图的 对应日期
	 *
	 * @param needRefreshAdapterSelDate 是否需要更新 adapter 内部的 当前选择日期数据
	 */
	public final void updateDate(DateModel date, boolean needRefreshAdapterSelDate) {

		if (date == null) {
			return;
		}

		// calendar is non-null here once init has run. loadMonth later moves it to day 1 of this
		// date's month.
		DateTools.setCalendarToDate(calendar, date);

		loadMonth();

		if (adapter != null) {
			adapter.setDates(dates);
			if (needRefreshAdapterSelDate) {
				// Arrow navigation passes false, so the chosen date stays selected while the user
				// browses other months.
				adapter.setSelectedDate(date);
			}
			adapter.notifyDataSetChanged();
		}

		titleView.setText(titleText);
		// The arrows are judged from the date passed in, so they follow the month just loaded.
		updateArrows(date);
	}

	/**
	 * 获取 当月第一天之前需补齐的空位数
	 *
	 * @param calendar 当前月份实例
	 */
	public final int getFirstDayOffset(Calendar calendar) {
		// A null calendar yields -1, for which loadMonth adds no padding.
		int offsets = DateTools.INVALID_VALUE;
		if (calendar == null) {
			return offsets;
		}

		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// A month starting on Sunday (1) needs no padding, and one starting on Saturday (7) needs
		// six. This also leaves the calendar on day 1.
		offsets = calendar.get(Calendar.DAY_OF_WEEK) - 1; // 1~7 变为 0~6，使周日为0

		return offsets;
	}

	public final void showPreviousMonth() {
		if (dates == null || dates.size() < MIN_DAY_COUNT_OF_MONTH) {
			return;
		}

		updateDate(DateTools.previousMonth(getValidDateInCurMonth()), false);
	}

	/**
	 * 控制箭头的显示
	 */
	public final void updateArrows(DateModel curMonth) {
		// 下个月 可选择状态
		if (DateTools.isMonthSelectable(DateTools.nextMonth(curMonth))) {
			// The right arrow is usable only when the next month lies between the start month and
			// the current month. A non-clickable container also stops showNextMonth from being
			// reached by taps.
			rightArrow.setImageResource(R.drawable.yidong_calendar_arrow_right);
			rightContainer.setClickable(true);
		} else {
			rightArrow.setImageResource(R.drawable.yidong_calendar_arrow_right_unclickable);
			rightContainer.setClickable(false);
		}

		// A null curMonth gives null neighbours, which are not selectable, so both arrows are
		// disabled.
		if (DateTools.isMonthSelectable(DateTools.previousMonth(curMonth))) {
			leftArrow.setImageResource(R.drawable.yidong_calendar_arrow_left);
			leftContainer.setClickable(true);
		} else {
			leftArrow.setImageResource(R.drawable.yidong_calendar_arrow_left_unclickable);
			leftContainer.setClickable(false);
		}
	}

	/**
	 * 设置功能Str
	 */
	public void setFuncStr(String funcStr) {
		this.funcStr = funcStr;
	}
}
