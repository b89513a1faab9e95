/*
 * Shows a full-width dialog anchored to the bottom of the screen where the user picks a date on
 * three linked wheels, then reports it as one string. Callers fill the year, month and day lists
 * through the three setters before showing the dialog, and each setter resets its current value to
 * the list's first entry. Scrolling the year wheel reloads the month list from DateArrToMap, and
 * scrolling the month wheel reloads the day list, so curYear, curMonth and curDay follow the
 * wheels. Pressing OK closes the dialog and hands the joined date to the IConfirm listener.
 */
package com.obdatro.imaster.shortline.view;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.obdatro.basics.uikit.widget.CustomWheelView;
import com.obdatro.imaster.shortline.fragment.DateArrToMap;
import com.jalvirex.android.quotation.R;

import java.util.List;

public class WheelDatePickerDialog {

    private final Dialog mDialog;
    private CustomWheelView customWheelView;

    private IConfirm mListener;
    /**
     * Current selections for each wheel; on confirm they are joined into the reported date.
     */
    private String curYear;
    private String curMonth;
    private String curDay;
    /**
     * Backing lists that map a wheel index back to its string; each is null until its setter runs.
     */
    private List<String> mMonthList;
    private List<String> mDayList;
    private List<String> mYearList;

    public WheelDatePickerDialog(Context context) {
        mDialog = new Dialog(context, R.style.Button_Anim_Dialog);
        mDialog.setContentView(R.layout.stock_layout_wheel_date);
        customWheelView = mDialog.findViewById(R.id.custome_wheel_view);

        final Window w = mDialog.getWindow();
        // With no window the constructor returns here, so the OK and close buttons and the wheel
        // listeners are never wired.
        if (w == null) {
            return;
        }
        // Zero decor padding plus a MATCH_PARENT width lets the dialog span the screen edge to
        // edge at the bottom.
        w.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lay = w.getAttributes();
        w.setGravity(Gravity.BOTTOM);
        lay.width = WindowManager.LayoutParams.MATCH_PARENT;
        lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lay);
        initView();
        setWheelChangeListener();
    }

    private void initView() {
        // OK dismisses first, then reports; for selections 2024, 03 and 15 the listener receives
        // 2024-03-15.
        mDialog.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            closeDialog();
            if (mListener != null) {
                mListener.onConfirm(curYear + "-" + curMonth + "-" + curDay);
            }
        });
        mDialog.findViewById(R.id.iv_close).setOnClickListener(v -> closeDialog());
    }

    // year wheel
    public void setWheel1List(List<String> strArr) {
        // An empty list throws IndexOutOfBoundsException, because the first entry becomes the
        // default selection.
        curYear = strArr.get(0);
        this.mYearList = strArr;
        customWheelView.setWheel1List(strArr);
    }
    // month wheel
    public void setWheel2List(List<String> strArr) {
        curMonth = strArr.get(0);
        this.mMonthList = strArr;
        customWheelView.setWheel2List(strArr);
    }

    // day wheel
    public void setWheel3List(List<String> strArr) {
        curDay = strArr.get(0);
        this.mDayList = strArr;
        customWheelView.setWheel3List(strArr);
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }
    /**
     * Closes the dialog if it is showing.
     */
    public void closeDialog() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Links the wheels: a year change reloads the months, a month change reloads the days.
     */
    public void setWheelChangeListener(){
        customWheelView.setWheel1ChangeListener((view, scollState, value) -> {
            Log.i(getClass().getName(), "value : " + value);
            // value is the selected index; an index at or past the list size is ignored.
            if (value < mYearList.size()) {
                curYear = mYearList.get(value);
                List<String> monthList = DateArrToMap.getMonthListByYear(curYear);
                // setWheel2List resets curMonth to the first month. Then curMonth is replaced by
                // the entry at the month wheel's current index in the new list, or by an empty
                // string if that index is past its end.
                setWheel2List(monthList);
                int index = customWheelView.getWheel2Index();
                curMonth = getMonthValue(index);

            }
        });
        customWheelView.setWheel2ChangeListener((view, scollState, value) -> {
            Log.i(getClass().getName(), "value : " + value);
            if (value < mMonthList.size()) {
                curMonth = mMonthList.get(value);
                // Year and month are joined with no separator to form the lookup key for the day
                // list.
                List<String> dayList = DateArrToMap.getDayListByYearMonth(curYear + curMonth);
                setWheel3List(dayList);
                int index = customWheelView.getWheel3Index();
                curDay = getDayValue(index);
            }
        });
        customWheelView.setWheel3ChangeListener((view, scollState, value) -> {
            Log.i(getClass().getName(), "value : " + value);
            if (value < mDayList.size()) {
                curDay = mDayList.get(value);
            }
        });
    }

    private String getMonthValue(int index) {
        // An out-of-range index yields an empty string instead of throwing, so a shorter reloaded
        // list cannot crash the listener.
        if (index >= mMonthList.size()) {
            return "";
        }
        return mMonthList.get(index);

    }

    private String getDayValue(int index) {
        if (index >= mDayList.size()) {
            return "";
        }
        return mDayList.get(index);
    }

    public void setConfirmListener(IConfirm mListener) {
        this.mListener = mListener;
    }

    public interface IConfirm {
        void onConfirm(String date);
    }
}
