/*
 * Bottom-anchored, full-width dialog that wraps a two-wheel CustomWheelView, with hours on the
 * first wheel and minutes on the second. Callers fill both wheels through setWheel1List and
 * setWheel2List before showing it; the hour listener reads mHourList, so that list must be set
 * before the user scrolls. Moving the hour wheel swaps in the minute list that TimeArrToMap
 * returns for the chosen hour. Pressing OK closes the dialog and reports the wheel positions, not
 * the strings, through IConfirm.
 */
package com.obdatro.imaster.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.obdatro.basics.uikit.widget.CustomWheelView;
import com.obdatro.imaster.R;
import com.obdatro.imaster.trade.util.TimeArrToMap;
import com.obdatro.imaster.utils.ObjectUtils;

import java.util.List;

/**
 * 自定义底部弹出的TimerPicker
 */

public class WheelTimePickerDialog{
    private final Dialog mDialog;
    private final CustomWheelView customWheelView;
    private List<String> mHourList;//小时list
    private List<String> mMinutesList;//分钟list
    private IConfirm mListener;
    private String curHour, curMinute;

    /**
     * Both positions start at 0 and change only when a wheel's change listener fires; these are
     * the values the OK button passes on.
     */
    private int hourPos, minutePos;

    public WheelTimePickerDialog(Context context) {
        mDialog = new Dialog(context, R.style.full_screen_dialog);
        mDialog.setContentView(R.layout.stock_layout_wheel_date);
        customWheelView = mDialog.findViewById(R.id.custome_wheel_view);

        Window window = mDialog.getWindow();
        // With no window, the constructor returns before initView and setWheelChangeListener, so
        // the buttons and wheel listeners are never wired.
        if(window == null){
            return;
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height turns the dialog into a
        // full-width sheet at the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        initView();
        setWheelChangeListener();
    }

    private void initView(){

        // The dialog is dismissed before the listener runs, so the listener sees it already
        // closed.
        mDialog.findViewById(R.id.tv_ok).setOnClickListener(v->{
            closeDialog();

            if(mListener != null){
                mListener.onConfirm(hourPos, minutePos);
            }
        });

        mDialog.findViewById(R.id.iv_close).setOnClickListener(v-> closeDialog());
    }

    public void setWheel1List(List<String> hourList){
        // When ObjectUtils.isEmpty reports the list as empty, the stored list, curHour and the
        // wheel all stay as they were.
        if(ObjectUtils.isEmpty(hourList)){
            return;
        }

        // curHour is reset to the first entry whenever a new list is set.
        curHour = hourList.get(0);
        mHourList = hourList;

        customWheelView.setWheel1List(hourList);
    }

    public void setWheel2List(List<String> minutesList){
        if(ObjectUtils.isEmpty(minutesList)){
            return;
        }

        curMinute = minutesList.get(0);
        mMinutesList = minutesList;

        customWheelView.setWheel2List(minutesList);
    }

    public void show(){
        if(mDialog != null){
            mDialog.show();
        }
    }

    public void closeDialog(){
        if(mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    /**
     * 设置小时滚轮改变时更新分钟滚轮
     */
    public void setWheelChangeListener(){
        customWheelView.setWheel1ChangeListener((wheelView,oldIndex,newIndex)->{
            // hourPos is stored before the bounds check, so with a 3-item list, index 3 still sets
            // hourPos to 3 but leaves curHour unchanged.
            hourPos = newIndex;
            if(newIndex < mHourList.size()) {
                curHour = mHourList.get(newIndex);
                // The minute wheel is rebuilt for the chosen hour; if the returned list is empty,
                // setWheel2List keeps the previous minutes.
                setWheel2List(TimeArrToMap.getMinutesListByHour(curHour));

                // The minute wheel's index may not fit the new list; getMinuteValue then yields an
                // empty string.
                curMinute = getMinuteValue(customWheelView.getWheel2Index());
            }
        });

        customWheelView.setWheel2ChangeListener((wheelView,oldIndex,newIndex)->{
            minutePos = newIndex;
            if(newIndex < mMinutesList.size()){
                curMinute = mMinutesList.get(newIndex);
            }
        });
    }

    /**
     * Gives an empty string when the index is past the end; with 30 minutes, index 30 returns "".
     */
    private String getMinuteValue(int index){
        if(index >= mMinutesList.size()){
            return "";
        }else{
            return mMinutesList.get(index);
        }
    }

    /**
     * Returns the index on the wheel, not the hour text; the caller maps it back through its own
     * list.
     */
    public int getHourPos(){
        return hourPos;
    }

    public int getMinutePos(){
        return minutePos;
    }

    public void setConfirmListener(IConfirm listener){
        mListener = listener;
    }

    public interface IConfirm{
        void onConfirm(int hourPos, int minutePos);
    }
}
