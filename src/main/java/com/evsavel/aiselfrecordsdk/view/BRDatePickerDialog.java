/*
 * Shows a non-cancelable dialog holding a date picker with OK, cancel and an optional "long time"
 * button, and reports the user's choice through a BRDatePickerListener. The constructor sets up
 * and shows the dialog at once, so the caller never calls show(). Every button click ends with
 * cancel(), which closes the dialog.
 */
package com.evsavel.aiselfrecordsdk.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evsavel.aiselfrecordsdk.R;

public class BRDatePickerDialog extends AlertDialog implements
        DatePicker.OnDateChangedListener, View.OnClickListener {
    private BRDatePickerListener mDatePickerListener;
    private TextView mLongTime;
    private DatePicker mDatePicker;
    private View mContentView;

    public BRDatePickerDialog(Context context, int year, int month, int day,
                              BRDatePickerListener listener) {
        // Theme 0 and false hide the long-time button, so only OK and cancel are usable.
        this(context, 0, false, year, month, day, listener);
    }

    public BRDatePickerDialog(Context context, int theme,
                              boolean isShowLongTime, int year, int month, int day,
                              BRDatePickerListener listener) {
        super(context, theme);
        this.mDatePickerListener = listener;
        mContentView = LayoutInflater.from(getContext()).inflate(
                R.layout.aiselfrecord_view_date_picker_dialog, null);
        mContentView.setBackgroundColor(Color.WHITE);
        mDatePicker = (DatePicker) mContentView.findViewById(R.id.sdk_date_picker_view);
        // 初始化时间
        mDatePicker.init(year, month, day, this);
        // 初始化按钮
        TextView btnClose = (TextView) mContentView.findViewById(R.id.sdk_date_picker_btn_cancel);
        TextView btnOk = (TextView) mContentView.findViewById(R.id.sdk_date_picker_btn_ok);
        mLongTime = (TextView) mContentView.findViewById(R.id.sdk_date_picker_btn_long_time);
        // GONE rather than INVISIBLE, so the hidden button also takes no space in the layout.
        mLongTime.setVisibility(isShowLongTime ? View.VISIBLE : View.GONE);
        btnOk.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        mLongTime.setOnClickListener(this);

        this.setCancelable(false);
        // show() runs before setContentView so the dialog has been created, and the inflated
        // layout then replaces its window content.
        this.show();
        this.setContentView(mContentView);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        if (mDatePicker != null) {
            // Re-applies the picked date with this dialog still registered as the change listener.
            mDatePicker.init(year, monthOfYear, dayOfMonth, this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sdk_date_picker_btn_ok) {
            if (mDatePickerListener != null && mDatePicker != null) {
                // Clearing focus first commits any value still being typed into a picker field
                // before it is read.
                mDatePicker.clearFocus();
                int year = mDatePicker.getYear(), month = mDatePicker
                        .getMonth() + 1, day = mDatePicker.getDayOfMonth();
                // DatePicker months are zero-based, hence the +1; there is no zero padding, so
                // month index 2 and day 7 give "…-3-7".
                String strDate = year + "-" + month + "-" + day;
                mDatePickerListener.OnConfirmListener(strDate);
            }
        } else if (id == R.id.sdk_date_picker_btn_cancel) {
            if (mDatePickerListener != null) {
                mDatePickerListener.OnCancelListener();
            }
        } else if (id == R.id.sdk_date_picker_btn_long_time) {
            if (mDatePickerListener != null) {
                // The long-time button reports its own trimmed label text instead of a date.
                String text = mLongTime.getText().toString().trim();
                mDatePickerListener.OnLongTimeListener(text);
            }
        }

        // Runs after every click, including when no listener is set, so the dialog always closes.
        this.cancel();
    }

    public interface BRDatePickerListener {
        void OnConfirmListener(String strDate);

        void OnCancelListener();

        void OnLongTimeListener(String text);
    }
}
