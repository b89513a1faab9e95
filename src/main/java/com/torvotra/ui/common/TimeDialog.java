/*
 * Builds a dialog anchored to the bottom of the screen for picking a date and a 24-hour time, then
 * hands the combined value to a listener as a formatted string. Two header items act as tabs.
 * Tapping one recolours both headers and swaps which picker is visible, and both pickers stay in
 * the layout. The constructor inflates the views, wires the listeners and already shows the
 * dialog, so showDialog only matters after closeDialog. Register the listener before submit is
 * pressed, because submit reads the pickers only when a listener is present.
 */
package com.torvotra.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.obdatro.imaster.R;
import com.torvotra.utils.DateUtil;

import java.util.Calendar;
import java.util.Date;

public class TimeDialog implements View.OnClickListener{
    /**
     * Receives the formatted result. While it is null, pressing submit neither reports anything
     * nor closes the dialog.
     */
    private OnTimeListener onTimeListener;
    private Context context;
    private Dialog dialog;
    private LinearLayout dayLayout;
    private LinearLayout timeLayout;
    private TextView dayName;
    private TextView dayText;
    private TextView timeName;
    private TextView timeText;
    private TextView submitBtn;
    private DatePicker datePicker;
    private TimePicker timePicker;
    public TimeDialog(Context context){
        this.context = context;
        dialog = new Dialog(context, R.style.Button_Anim_Dialog);
        // Zero decor padding, bottom gravity and a MATCH_PARENT width make the dialog span the
        // full screen width along the bottom edge, and its height follows the content.
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0,0,0,0);
        WindowManager.LayoutParams localLayoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        localLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        localLayoutParams.height =ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(localLayoutParams);
        dialog.setContentView(R.layout.dialog_choose_time);
        dayLayout = (LinearLayout)dialog.findViewById(R.id.dialog_title_day_item);
        timeLayout = (LinearLayout)dialog.findViewById(R.id.dialog_title_time_item);
        dayLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        dayName = (TextView) dialog.findViewById(R.id.dialog_title_day_name);
        dayText = (TextView) dialog.findViewById(R.id.dialog_title_day_text);
        timeName = (TextView) dialog.findViewById(R.id.dialog_title_time_name);
        timeText = (TextView) dialog.findViewById(R.id.dialog_title_time_text);
        submitBtn = (TextView) dialog.findViewById(R.id.dialog_time_picker_submit);
        submitBtn.setOnClickListener(this);
        datePicker = (DatePicker) dialog.findViewById(R.id.dialog_day_picker);
        timePicker = (TimePicker) dialog.findViewById(R.id.dialog_time_picker);
        // Hours run from 0 to 23, which is the hour-of-day range that Calendar.set receives on
        // submit.
        timePicker.setIs24HourView(true);
        Date today = new Date();
        // Both header labels show the moment of construction and are set only here, so moving the
        // pickers does not change them.
        dayText.setText(DateUtil.DateToString(today,DateUtil.DateStyle.YYYY_MM_DD_MY1));
        timeText.setText(DateUtil.DateToString(today,DateUtil.DateStyle.HH_MM));
        dialog.show();
    }

    public void showDialog(){
        if(dialog != null){
            dialog.show();
        }
    }

    public void closeDialog(){
        // Dismisses only while showing, so a second call after a dismissal does nothing.
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dialog_title_day_item:
                // The swap runs only while the other header is on screen, which isShown checks for
                // this view and its ancestors. The day header turns blue with white text and the
                // time header turns grey. The time picker becomes INVISIBLE rather than GONE, so
                // it keeps its space.
                if(timeLayout.isShown()){
                    dayLayout.setBackgroundColor(context.getResources().getColor(com.obdatro.common.R.color.btn_color_blue));
                    timeLayout.setBackgroundColor(context.getResources().getColor(com.obdatro.common.R.color.color_white));
                    dayName.setTextColor(context.getResources().getColor(com.obdatro.common.R.color.color_white));
                    dayText.setTextColor(context.getResources().getColor(com.obdatro.common.R.color.color_white));
                    timeName.setTextColor(context.getResources().getColor(com.obdatro.common.R.color.text_color_gray_9));
                    timeText.setTextColor(context.getResources().getColor(com.obdatro.common.R.color.text_color_gray_9));
                    datePicker.setVisibility(View.VISIBLE);
                    timePicker.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.dialog_title_time_item:
                // Mirrors the day case: the time header becomes the highlighted one and the time
                // picker takes the date picker's place.
                if(dayLayout.isShown()){
                    dayLayout.setBackgroundColor(context.getResources().getColor(com.obdatro.common.R.color.color_white));
                    timeLayout.setBackgroundColor(context.getResources().getColor(com.obdatro.common.R.color.btn_color_blue));
                    dayName.setTextColor(context.getResources().getColor(com.obdatro.common.R.color.text_color_gray_9));
                    dayText.setTextColor(context.getResources().getColor(com.obdatro.common.R.color.text_color_gray_9));
                    timeName.setTextColor(context.getResources().getColor(com.obdatro.common.R.color.color_white));
                    timeText.setTextColor(context.getResources().getColor(com.obdatro.common.R.color.color_white));
                    datePicker.setVisibility(View.INVISIBLE);
                    timePicker.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.dialog_time_picker_submit:
                if(onTimeListener != null){
                    // Clearing focus makes a picker commit a value still being typed into one of
                    // its fields, so the reads below see it.
                    datePicker.clearFocus();
                    timePicker.clearFocus();
                    Calendar calendar = Calendar.getInstance();
                    // DatePicker months are zero-based like Calendar's, so they pass straight
                    // through. For example, 5 March at 14:07 becomes set(year, 2, 5, 14, 7, 0).
                    // Seconds are zeroed, while milliseconds keep whatever Calendar.getInstance()
                    // held.
                    calendar.set(datePicker.getYear(),datePicker.getMonth(),datePicker.getDayOfMonth(),timePicker.getCurrentHour(),timePicker.getCurrentMinute(),0);
                    String date = DateUtil.DateToString(new Date(calendar.getTimeInMillis()),DateUtil.DateStyle.YYYY_MM_DD_HH_MM_MY1);
                    // The dialog closes only after the listener's callback has returned.
                    onTimeListener.onRequestTime(date);
                    closeDialog();
                }
                break;
        }
    }

    public void setOnTimeListener(OnTimeListener onTimeListener) {
        this.onTimeListener = onTimeListener;
    }

    public interface OnTimeListener{
        void onRequestTime(String time);
    }
}
