/*
 * Shows a dialog at the bottom of the screen with three wheels for picking a year, a month and a
 * day, and reports the chosen date as a string. The wheels hold the state. The year index is
 * counted from yearMin, the month index runs from 0 and the day index is the day minus one.
 * Turning the year or month wheel resizes the day wheel to that month's length and keeps a day
 * that still fits. Callers set an OnTimeListener and then call show with a Date or a date string;
 * the submit button notifies the listener and closes the dialog, while cancel only closes it.
 */
package com.torvotra.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdatro.imaster.R;
import com.torvotra.utils.DateUtil;
import com.obdatro.imaster.utils.Zlog;

import java.util.Calendar;
import java.util.Date;

import com.obdatro.imaster.ui.widget.OnWheelChangedListener;
import com.obdatro.imaster.ui.widget.WheelView;
import com.obdatro.imaster.ui.widget.adapters.NumericWheelAdapter;

public class WheelDateDialog {
	private static final String TAG = "WheelDateDialog";
	private static final boolean DEBUG = true;
	/**
	 * Unit suffixes for the year, month and day adapters, in that order.
	 */
	private static final String[] dateType = new String[] { "年", "月", "日" };
	/**
	 * Number of years offered on each side of the current year; the constructor replaces both
	 * bounds below with this window, so their initial values never reach the wheel.
	 */
	private static final int YEAR_INTERVAL = 100;
	private int yearMin = 1900;
	private int yearMax = 2200;

	private TextView tvCancel;
	private TextView tvSubmit;

	private Context mContext;
	private Dialog mDialog;

	private WheelView wvYear;
	private WheelView wvMonth;
	private WheelView wvDay;

	private DateNumericAdapter yearAdapter;
	private DateNumericAdapter monthAdapter;
	private DateNumericAdapter dayAdapter;

	/**
	 * Length of the month now shown, which getDay clamps to; it starts at 31 so a day read before
	 * initDayAdapter runs is not cut short.
	 */
	private int maxDays = 31;

	private OnTimeListener onTimeListener;

	public void setOnTimeListener(OnTimeListener onTimeListener) {
		this.onTimeListener = onTimeListener;
	}

	public WheelDateDialog(Context context) {
		mContext = context;
		mDialog = new Dialog(context, R.style.Button_Anim_Dialog);

		// Zero decor padding, bottom gravity, full width and content height make the dialog a
		// strip across the foot of the screen.
		Window dialogWindow = mDialog.getWindow();
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.BOTTOM);
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialogWindow.setAttributes(lp);

		mDialog.setContentView(R.layout.view_whell_date_dialog);
		wvYear = (WheelView) mDialog.findViewById(R.id.wv_choose_year);
		wvMonth = (WheelView) mDialog.findViewById(R.id.wv_choose_month);
		wvDay = (WheelView) mDialog.findViewById(R.id.wv_choose_day);
		tvCancel = (TextView) mDialog.findViewById(R.id.tv_cancel);
		tvSubmit = (TextView) mDialog.findViewById(R.id.tv_submit);

		// With a current year Y the wheel lists Y-100 to Y+100, 201 entries, and index i stands
		// for year yearMin + i.
		int todayYear = DateUtil.getYear(new Date());
		yearMin = todayYear - YEAR_INTERVAL;
		yearMax = todayYear + YEAR_INTERVAL;

		yearAdapter = new DateNumericAdapter(mContext, yearMin, yearMax, todayYear);
		yearAdapter.setTextType(dateType[0]);
		wvYear.setViewAdapter(yearAdapter);
		wvYear.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The index becomes a year again by adding yearMin, and the day wheel is rebuilt
				// because February's length depends on the year.
				setYear(yearMin + newValue);
				initDayAdapter();
			}
		});

		// The wheel shows 1 to 12, but setMonth and getMonth work with the index 0 to 11.
		monthAdapter = new DateNumericAdapter(mContext, 1, 12, 1);
		monthAdapter.setTextType(dateType[1]);
		wvMonth.setViewAdapter(monthAdapter);
		wvMonth.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				setMonth(newValue);
				initDayAdapter();
			}
		});

		// The first day wheel is sized from whatever the year and month wheels hold at this point.
		dayAdapter = new DateNumericAdapter(mContext, 1, getMonthDays(), 1);
		dayAdapter.setTextType(dateType[2]);
		wvDay.setViewAdapter(dayAdapter);
		wvDay.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				setDay(newValue);
			}
		});

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeDialog();
			}
		});

		tvSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				notifyChange();
				closeDialog();
			}
		});

	}

	/**
	 * The day adapter is replaced only when the day count changes, and then the clamped day is
	 * selected again. For example, with day 31 picked and a switch to a 30-day month, maxDays
	 * becomes 30, getDay gives min(31, 30) = 30 and setDay(29) selects the 30th.
	 */
	public void initDayAdapter() {
		maxDays = getMonthDays();
		if (dayAdapter == null || dayAdapter.getItemsCount() != maxDays) {
			dayAdapter = new DateNumericAdapter(mContext, 1, maxDays, getDay());
			dayAdapter.setTextType(dateType[2]);
			wvDay.setViewAdapter(dayAdapter);
		}
		setDay(getDay() - 1);
	}

	private int getMonthDays() {
		// Builds a year-month string with a 1-based month and parses it with DateUtil. It then
		// sets the calendar's year and month (Calendar months count from 0, hence minus 1) and
		// reads the month's actual maximum day, so February yields 28 or 29 by year.
		String dateStr = getYear() + "-" + (getMonth() + 1);
		Date date = DateUtil.StringToDate(dateStr);
		int maxDays;
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, DateUtil.getYear(date));
		calendar.set(Calendar.MONTH, DateUtil.getMonth(date) - 1);
		maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		return maxDays;
	}


	private void notifyChange() {
		// The month index plus one gives the calendar month. DateUtil reformats the assembled text
		// to the YYYY_MM_DD style before the listener sees it, and nothing is sent when no
		// listener is set.
		String mCurrentDate = getYear() + "-" + (getMonth() + 1) + "-" + getDay();
		if (onTimeListener != null) {
			onTimeListener.onRequestTime(DateUtil.StringToString(mCurrentDate,DateUtil.DateStyle.YYYY_MM_DD));
		}
	}

	public interface OnTimeListener {
		public void onRequestTime(String date);
	}

	public void show(Date date) {
		// Converts the date to wheel indices: the year goes through the clamping setYear, while
		// the month and day each drop by one because both wheels count from 0.
		setYear(DateUtil.getYear(date));
		setMonth(DateUtil.getMonth(date) - 1);
		setDay(DateUtil.getDay(date) - 1);
		if (mDialog != null) {
			mDialog.show();
		}
	}

	public void closeDialog() {
		if (mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	public void show(String dateStr) {
		// Parses the text with DateUtil.StringToDate and shows the resulting date.
		Date date = DateUtil.StringToDate(dateStr);
		show(date);
	}

	private void setYear(int currYear) {
		// Clamps the index to the wheel, so a year 150 below yearMin selects index 0 and one far
		// above yearMax selects the last index.
		wvYear.setCurrentItem(Math.max(0, Math.min(currYear - yearMin, yearMax - yearMin)));
	}

	private int getYear() {
		return yearMin + Math.min(wvYear.getCurrentItem(), yearMax);
	}

	public void setMonth(int month) {
		wvMonth.setCurrentItem(month);
	}

	private int getMonth() {
		return wvMonth.getCurrentItem();
	}

	private void setDay(int day) {
		wvDay.setCurrentItem(day);
	}

	private int getDay() {
		// Day number is index plus one, capped at the current month length.
		return Math.min(wvDay.getCurrentItem() + 1, maxDays);
	}

	/**
	 * Numeric wheel adapter drawn in 24-size sans-serif; currentItem records the last index whose
	 * text was requested.
	 */
	private class DateNumericAdapter extends NumericWheelAdapter {
		int currentItem;
		int currentValue;

		public DateNumericAdapter(Context c, int minV, int maxV, int currV) {
			super(c, minV, maxV);
			currentValue = currV;
			setTextSize(24);
		}

		@Override
		protected void configureTextView(TextView view) {
			super.configureTextView(view);
			Typeface font = Typeface.SANS_SERIF;
			view.setTypeface(font);
		}

		@Override
		public CharSequence getItemText(int index) {
			currentItem = index;
			return super.getItemText(index);
		}
	}

	private void loge(String msg) {
		Zlog.et(TAG, msg);
	}

	private void log(String msg) {
		Zlog.et(TAG, msg);
	}

}
