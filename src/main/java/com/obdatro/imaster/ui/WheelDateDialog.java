/*
 * Shows a dialog anchored to the bottom of the screen with three wheels for year, month and day,
 * and reports the chosen date as text. The selected index of each wheel holds the state. The year
 * index is an offset from yearMin, and the month and day indices are zero-based. Changing the year
 * or month recomputes the month's length, rebuilds the day wheel when its size differs, and
 * reselects a day that fits. Submit formats the selection for the registered listener before
 * closing, while cancel only closes.
 */
package com.obdatro.imaster.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdatro.common.R;
import com.obdatro.imaster.ui.widget.OnWheelChangedListener;
import com.obdatro.imaster.ui.widget.WheelView;
import com.obdatro.imaster.ui.widget.adapters.NumericWheelAdapter;
import com.obdatro.imaster.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器
 */
public class WheelDateDialog {
    private static final String TAG = "WheelDateDialog";
    private static final boolean DEBUG = true;
    private static final String[] dateType = {"年", "月", "日"};
    /**
     * Half-width of the year range around the current year, so the year wheel lists 201 years: 100
     * before, the current one and 100 after.
     */
    private static final int YEAR_INTERVAL = 100;
    /**
     * 选择监听
     */
    private OnTimeListener onTimeListener;

    private Context mContext;
    private Dialog mDialog;
    private WheelView wvYear;
    private WheelView wvMonth;
    private WheelView wvDay;

    // 选择最小年份

    private int yearMin = 1900;
    /**
     * The constructor replaces both year bounds with the current year minus and plus
     * YEAR_INTERVAL, and setYear and getYear treat yearMin as the value of wheel index 0.
     */
    private int yearMax = 2200;
    private TextView tvCancel;
    private TextView tvSubmit;
    private DateNumericAdapter yearAdapter;
    private DateNumericAdapter monthAdapter;
    private DateNumericAdapter dayAdapter;
    /**
     * Length of the selected month, refreshed by initDayAdapter; getDay caps the day at it, so a
     * day taken from a longer month never exceeds the new month.
     */
    private int maxDays = 31;

    public WheelDateDialog(Context context) {
        this.mContext = context;

        // 实例化Dialog
        mDialog = new Dialog(context, R.style.Button_Anim_Dialog);

        // 设置边框
        Window window = mDialog.getWindow();
        // Dropping the decor view padding lets the content fill the full-width window configured
        // below.
        window.getDecorView().setPadding(0, 0, 0, 0);

        // 设置window属性
        WindowManager.LayoutParams lp = window.getAttributes();

        // 设置Dialog在Window底部
        window.setGravity(Gravity.BOTTOM);

        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        // 设置content
        mDialog.setContentView(R.layout.view_whell_date_dialog);

        // 初始化
        wvYear = mDialog.findViewById(R.id.wv_choose_year);
        wvMonth = mDialog.findViewById(R.id.wv_choose_month);
        wvDay = mDialog.findViewById(R.id.wv_choose_day);
        tvCancel = mDialog.findViewById(R.id.tv_cancel);
        tvSubmit = mDialog.findViewById(R.id.tv_submit);

        // The year wheel is centred on the current year, and the month and day adapters start from
        // their first value.
        int currentYear = DateUtil.getYear(new Date());

        this.yearMin = currentYear - YEAR_INTERVAL;
        this.yearMax = currentYear + YEAR_INTERVAL;
        yearAdapter = new DateNumericAdapter(mContext, yearMin, yearMax, currentYear);
        yearAdapter.setTextType(dateType[0]);
        wvYear.setViewAdapter(yearAdapter);
        wvYear.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is a wheel index, so yearMin is added to turn it back into a year
                // before setYear maps it to an index again; the day wheel is rebuilt because
                // February's length depends on the year.
                setYear(newValue + yearMin);
                initDayAdapter();
            }
        });

        monthAdapter = new DateNumericAdapter(mContext, 1, 12, 1);
        monthAdapter.setTextType(dateType[1]);
        wvMonth.setViewAdapter(monthAdapter);
        wvMonth.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Month index 0 is January; the day wheel must follow because month lengths
                // differ.
                setMonth(newValue);
                initDayAdapter();
            }
        });
        // The day wheel's size comes from getMonthDays for the year and month the wheels report at
        // this point.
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
                WheelDateDialog.this.closeDialog();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit reports the current selection and then closes, while cancel closes
                // without notifying.
                notifyChange();
                WheelDateDialog.this.closeDialog();
            }
        });
    }

    /**
     * Recomputes maxDays, installs a new day adapter only when the old one's item count differs,
     * and reselects a valid day. Example: day 31 of a 31-day month is index 30; moving to a 30-day
     * month sets maxDays to 30, getDay returns min(31, 30) = 30, a 30-item adapter is installed,
     * and index 29 (day 30) is selected.
     */
    public void initDayAdapter() {
        maxDays = getMonthDays();
        if (dayAdapter == null || dayAdapter.getItemsCount() != maxDays) {
            dayAdapter = new DateNumericAdapter(mContext, 1, maxDays, getDay());
            dayAdapter.setTextType(dateType[2]);
            wvDay.setViewAdapter(dayAdapter);
        }
        // getDay is already capped at maxDays, so subtracting 1 gives an index inside the day
        // adapter.
        setDay(getDay()-1);
    }

    private int getMonthDays() {
        // The month index is zero-based, so 1 is added to build a year-month string for DateUtil;
        // the parsed month then goes back to Calendar's zero-based month before asking for the
        // largest day.
        String dateStr = getYear() + "-" + (getMonth() + 1);
        Date date = DateUtil.StringToDate(dateStr);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, DateUtil.getYear(date));
        cal.set(Calendar.MONTH, DateUtil.getMonth(date) - 1);
        return cal.getActualMaximum(Calendar.DATE);
    }


    /**
     * 改变数据
     */
    private void notifyChange() {
        // Both the month index and the day are written as 1-based numbers here (getDay already
        // adds 1), and DateUtil then rewrites the text in the YYYY_MM_DD style.
        String dateStr = getYear() + "-" + (getMonth() + 1) + "-" + getDay();
        if (onTimeListener != null) {
            onTimeListener.onRequestTime(DateUtil.StringToString(dateStr, DateUtil.DateStyle.YYYY_MM_DD));
        }
    }

    /**
     * 展示dialog
     *
     * @param selectedTime
     */
    public void show(Date selectedTime) {
        // The values from DateUtil.getMonth and getDay are used as 1-based, so 1 is subtracted to
        // get wheel indices; setYear clamps the year to the wheel's range.
        setYear(DateUtil.getYear(selectedTime));
        setMonth(DateUtil.getMonth(selectedTime) - 1);
        setDay(DateUtil.getDay(selectedTime) - 1);
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void closeDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void show(String selectedTime) {
        show(DateUtil.StringToDate(selectedTime));
    }

    private void setYear(int year) {
        // Clamps to the index range 0 to yearMax - yearMin, so a year before yearMin selects the
        // first item and a year after yearMax the last.
        wvYear.setCurrentItem(Math.max(0, Math.min(year - yearMin, yearMax - yearMin)));
    }

    private int getYear() {
        return this.yearMin + Math.min(wvYear.getCurrentItem(), yearMax);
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
        // Wheel index 0 is day 1, and the result is capped at maxDays.
        return Math.min(wvDay.getCurrentItem() + 1, maxDays);
    }


    /**
     * 设置监听
     *
     * @param onTimeListener
     */
    public void setOnTimeListener(OnTimeListener onTimeListener) {
        this.onTimeListener = onTimeListener;
    }

    /**
     * Numeric adapter used by all three wheels, drawing 24-size sans-serif text; setTextType gives
     * it the year, month or day suffix from dateType.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        int currentItem;
        int currentValue;

        public DateNumericAdapter(Context context, int minValue, int maxValue, int current) {
            super(context, minValue, maxValue);
            this.currentValue = current;
            setTextSize(24);

        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTypeface(Typeface.SANS_SERIF);
        }

        @Override
        public CharSequence getItemText(int index) {
            // Records the last index whose label was requested before returning the base label.
            currentItem = index;
            return super.getItemText(index);
        }
    }


    /**
     * 监听
     */
    public static interface OnTimeListener {
        /**
         * Receives the chosen date as the text produced by notifyChange.
         */
        void onRequestTime(String time);
    }
}
