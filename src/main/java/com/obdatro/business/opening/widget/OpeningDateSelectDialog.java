/*
 * Lets the user pick a start date and an end date in a bottom dialog whose year, month and day
 * wheels, hosted by SimpleSelectListLayout, edit one date at a time. Two tabs choose which date
 * the wheels edit. The wheels write into calendar, and upCurrentTime copies it into startTime or
 * endTime and into the active tab's label. Switching tabs saves calendar into the tab being left
 * before loading the other. On the end tab the year wheel gets an extra first entry meaning
 * long-term validity, which confirm reports as an end time of -1.
 */
package com.obdatro.business.opening.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdatro.basics.uikit.common.ToastUtils;
import com.obdatro.business.opening.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Handles its own clicks for both tabs, cancel and confirm in onClick.
 */
public class OpeningDateSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * First year entry on the end tab; choosing it keeps this text in the end label instead of a
     * date.
     */
    private static final String LONG_TIME_VALID = "长期有效";

    /**
     * Years listed on each side of the current year, giving 61 year entries; also the fallback
     * index of the current year.
     */
    private static final int DISTANCE_YEAR = 30;

    /**
     * Backing lists handed to selectListLayout; days is trimmed or extended in place by
     * resetDayList.
     */
    private final List<String> days = new ArrayList<>();
    private final List<String> years = new ArrayList<>();
    private final List<String> months = new ArrayList<>();

    /**
     * Bounds of the year wheel, fixed at creation as the current year minus and plus
     * DISTANCE_YEAR.
     */
    private int startYear;
    private int endYear;
    //起始时间和结束时间
    private long startTime;
    private long endTime;

    //左滑滑轮显示的日历
    private Calendar calendar;
    //避免设置calendar，时间回调的重复计算
    private Calendar calculateCalendar;

    private SimpleSelectListLayout selectListLayout;
    private TextView leftCancelTv;
    private TextView selectLeftTv;
    private TextView rightConfirmTv;
    private TextView selectRightTv;
    private View selectLeftView;
    private View selectRightView;
    private View selectLeftLl;
    private View selectRightLl;

    /**
     * Index of the selected day, equal to the day of month minus one; resetDayList clamps it for
     * shorter months.
     */
    private int currentDayPosition;
    /**
     * Year wheel index last chosen on the end tab. It is -1 until chosen, and 0 means the
     * long-term entry, which skips the date check and the end label update.
     */
    private int currentRightYearPosition = -1;

    private OpeningDateSelectListener listener;

    /**
     * initViews must run before initData, because initData reads the tab selection and writes the
     * labels.
     */
    protected OpeningDateSelectDialog(Context context) {
        super(context, R.style.full_screen_dialog);
        initWindow();
        setContentView(R.layout.opening_dialog_date_selecet_layout);
        initViews();
        initData();
    }

    /**
     * Starts both times at the current moment and wires the wheel callbacks, which update both
     * calendars so the day list follows the chosen month.
     */
    private void initData() {
        calendar = Calendar.getInstance();
        startTime = calendar.getTimeInMillis();
        endTime = calendar.getTimeInMillis();
        calculateCalendar = Calendar.getInstance();
        startYear = calendar.get(Calendar.YEAR) - DISTANCE_YEAR;
        endYear = calendar.get(Calendar.YEAR) + DISTANCE_YEAR;
        resetTimeSelectList();
        selectLeftTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime()));
        selectRightTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime()));
        selectListLayout.setLeftSelectListener(position -> {
            if (isRightSelect()) {
                currentRightYearPosition = position;
            }
            // The long-term entry carries no year, so it only relabels the end tab and leaves
            // calendar and endTime untouched.
            if (position == 0 && isRightSelect()) {
                selectRightTv.setText(years.get(0));
            } else {
                // Both calendars take the year so resetDayList sees February's length change in
                // leap years.
                calendar.set(Calendar.YEAR, Integer.parseInt(years.get(position)));
                calculateCalendar.set(Calendar.YEAR, Integer.parseInt(years.get(position)));
                resetDayList();
                upCurrentTime();
            }
        });
        selectListLayout.setCenterSelectListener(position -> {
            // Wheel positions 0 to 11 match Calendar.MONTH directly, so position 1 is February.
            calendar.set(Calendar.MONTH, position);
            calculateCalendar.set(Calendar.MONTH, position);
            resetDayList();
            upCurrentTime();
        });
        selectListLayout.setRightSelectListener(position -> {
            currentDayPosition = position;
            // Only calendar takes the day; calculateCalendar stays on day 1 so month and year
            // changes never roll into the next month.
            calendar.set(Calendar.DATE, Integer.parseInt(days.get(position)));
            upCurrentTime();
        });
    }

    /**
     * Rebuilds all three wheels from calendar and must run after the tab selection is set, since
     * the long-term entry is added only on the end tab.
     */
    private void resetTimeSelectList() {
        // Pinning day 1 keeps the month stable: setting February on a January 31 would otherwise
        // resolve into March and give the wrong day count.
        calculateCalendar.set(Calendar.DATE, 1);

        years.clear();
        // Used when calendar's year lies outside the listed range.
        int currentYearSelect = DISTANCE_YEAR;
        if (isRightSelect()) {
            years.add(LONG_TIME_VALID);
        }
        // Newest first: with current year Y the list runs Y+30 down to Y-30, so Y sits at index
        // 30, or 31 on the end tab.
        for (int i = endYear; i >= startYear; i--) {
            years.add(String.valueOf(i));
            if (calendar.get(Calendar.YEAR) == i) {
                currentYearSelect = years.size() - 1;
            }
        }
        //右侧选中长期有效时，定位到第一项
        if (isRightSelect() && currentRightYearPosition == 0) {
            selectListLayout.setLeftDataList(years, 0);
        } else {
            selectListLayout.setLeftDataList(years, currentYearSelect);
        }

        months.clear();
        // Labels are 1 to 12 while positions stay 0-based like Calendar.MONTH.
        for (int i = calendar.getMinimum(Calendar.MONTH); i <= calendar.getMaximum(Calendar.MONTH); i++) {
            months.add(String.valueOf(i + 1));
        }

        selectListLayout.setCenterDataList(months, calendar.get(Calendar.MONTH));

        days.clear();
        // Day count follows calendar's actual month length, for example 29 entries for a leap-year
        // February.
        for (int i = calendar.getActualMinimum(Calendar.DAY_OF_MONTH); i <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
            days.add(String.valueOf(i));
        }

        currentDayPosition = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        selectListLayout.setRightDataList(days, currentDayPosition);
    }

    private boolean isRightSelect() {
        return selectRightTv.isSelected();
    }


    /**
     * Resizes the day list to calculateCalendar's month length instead of rebuilding it, returning
     * early when the length is unchanged.
     */
    private void resetDayList() {
        int days = calculateCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (days == this.days.size())
            return;
        if (days > this.days.size()) {
            for (int i = this.days.size(); i < days; i++) {
                this.days.add(String.valueOf(i + 1));
            }
        } else {
            // Example: day 31 selected, then April chosen gives 30 days; the last entry is
            // dropped, position 30 clamps to 29 and calendar's date becomes 30.
            this.days.subList(days, this.days.size()).clear();
            if (currentDayPosition > days - 1) {
                currentDayPosition = days - 1;
                calendar.set(Calendar.DATE, days);
            }
        }
        selectListLayout.setRightDataList(this.days, currentDayPosition);
    }


    /**
     * On the end tab with the long-term entry chosen, endTime still changes but the label keeps
     * the long-term text.
     */
    private void upCurrentTime() {
        if (selectLeftTv.isSelected()) {
            selectLeftTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime()));
            startTime = calendar.getTimeInMillis();
        } else {
            if (currentRightYearPosition != 0) {
                selectRightTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.getTime()));
            }
            endTime = calendar.getTimeInMillis();
        }
    }

    private void initViews() {
        selectListLayout = findViewById(R.id.opening_dialog_date_select_layout);
        leftCancelTv = findViewById(R.id.opening_dialog_date_cancel_tv);
        selectLeftTv = findViewById(R.id.opening_dialog_date_select_left_tv);
        rightConfirmTv = findViewById(R.id.opening_dialog_date_confirm_tv);
        selectRightTv = findViewById(R.id.opening_dialog_date_select_right_tv);
        selectLeftView = findViewById(R.id.opening_dialog_date_select_left_line_view);
        selectRightView = findViewById(R.id.opening_dialog_date_select_right_line_view);
        selectLeftLl = findViewById(R.id.opening_dialog_date_select_left_ll);
        selectRightLl = findViewById(R.id.opening_dialog_date_select_right_ll);

        selectLeftTv.setSelected(true);
        selectLeftView.setSelected(selectLeftTv.isSelected());
        selectRightTv.setSelected(false);
        selectRightView.setSelected(selectRightTv.isSelected());

        selectLeftLl.setOnClickListener(this);
        selectRightLl.setOnClickListener(this);
        leftCancelTv.setOnClickListener(this);
        rightConfirmTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Switching tabs saves calendar into the tab being left, loads the other tab's time into
        // both calendars and rebuilds the wheels; clicking the active tab does nothing.
        if (id == R.id.opening_dialog_date_select_left_ll) {
            if (!selectLeftTv.isSelected()) {
                // setSelect must come first so resetTimeSelectList builds the year wheel for the
                // new tab.
                setSelect(true);
                endTime = calendar.getTimeInMillis();
                calendar.setTimeInMillis(startTime);
                calculateCalendar.setTimeInMillis(startTime);
                resetTimeSelectList();
            }
        } else if (id == R.id.opening_dialog_date_select_right_ll) {
            if (!selectRightTv.isSelected()) {
                setSelect(false);
                startTime = calendar.getTimeInMillis();
                calendar.setTimeInMillis(endTime);
                calculateCalendar.setTimeInMillis(endTime);
                resetTimeSelectList();
            }
        } else if (id == R.id.opening_dialog_date_cancel_tv) {
            dismiss();
        } else if (id == R.id.opening_dialog_date_confirm_tv) {
            //若右侧显示的是长期有效，则直接认为大于开始时间
            if (currentRightYearPosition != 0 && endTime - startTime < 0) {
                // A reversed range shows a toast and keeps the dialog open.
                ToastUtils.showCusToast(getContext(), "结束时间不得小于起始时间");
                return;
            }
            // The end time is sent as -1 when the long-term entry is chosen.
            if (null != listener) {
                listener.confirmTime(startTime, currentRightYearPosition == 0 ? -1 : endTime);
            }
            dismiss();
        }
    }

    /**
     * Anchors the dialog to the bottom at full width, with its height fitting the content.
     */
    private void initWindow() {
        setWindowAnimations(R.style.bottom_in_out);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    /**
     * A null builder leaves the listener unset, so confirm only dismisses.
     */
    protected void setBuilder(OpeningDateSelectDialogBuilder builder) {
        if (null != builder) {
            listener = builder.listener;
        }
    }

    /**
     * A start of 0 means now, an end of 0 means now and -1 means long-term; left picks the tab
     * shown. Example: setStartAndEnd(0, -1, false) starts today, marks the end long-term and opens
     * the end tab with the first year entry selected.
     */
    public void setStartAndEnd(long frontStartTime, long endTime, boolean left) {
        this.startTime = frontStartTime == 0 ? calendar.getTimeInMillis() : frontStartTime;
        selectLeftTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(startTime));
        //默认结束时间为当前时间
        this.endTime = calendar.getTimeInMillis();
        if (endTime == -1) {
            //-1表示长期有效，设置结束时间的默认选中值为0
            currentRightYearPosition = 0;
            selectRightTv.setText(LONG_TIME_VALID);
        } else if (endTime != 0) {
            this.endTime = endTime;
            selectRightTv.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(endTime));
        }
        //按选中侧设置日历的初始时间
        if (left) {
            calendar.setTimeInMillis(startTime);
            calculateCalendar.setTimeInMillis(startTime);
        } else {
            calendar.setTimeInMillis(this.endTime);
            calculateCalendar.setTimeInMillis(this.endTime);
        }
        //切换选中侧并刷新列表
        setSelect(left);
        resetTimeSelectList();
    }

    /**
     * Keeps each tab's label and underline in step, with exactly one tab selected.
     */
    private void setSelect(boolean left) {
        selectLeftTv.setSelected(left);
        selectLeftView.setSelected(selectLeftTv.isSelected());
        selectRightTv.setSelected(!selectLeftTv.isSelected());
        selectRightView.setSelected(selectRightTv.isSelected());
    }


    /**
     * Does nothing when the dialog has no window.
     */
    public void setWindowAnimations(int resId) {
        if (getWindow() != null) {
            getWindow().setWindowAnimations(resId);
        }
    }


    /**
     * The dialog's constructor is protected, so this builder creates it and hands over the
     * listener.
     */
    public static class OpeningDateSelectDialogBuilder {
        private OpeningDateSelectListener listener;


        public OpeningDateSelectDialog build(Context context) {
            OpeningDateSelectDialog dialog = new OpeningDateSelectDialog(context);
            dialog.setBuilder(this);
            return dialog;
        }

        public OpeningDateSelectDialogBuilder setListener(OpeningDateSelectListener listener) {
            this.listener = listener;
            return this;
        }

    }


    /**
     * Receives start and end in epoch milliseconds, with -1 as the end for long-term validity.
     */
    public interface OpeningDateSelectListener {
        void confirmTime(long startTime, long endTime);
    }
}
