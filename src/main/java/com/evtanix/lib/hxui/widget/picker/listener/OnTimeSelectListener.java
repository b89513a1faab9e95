package com.evtanix.lib.hxui.widget.picker.listener;

import android.view.View;

import java.util.Date;

/** The time the user confirmed in a time picker, with the view that confirmed it. */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
