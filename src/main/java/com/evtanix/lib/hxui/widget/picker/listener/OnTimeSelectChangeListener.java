package com.evtanix.lib.hxui.widget.picker.listener;

import java.util.Date;

/** The time shown by a time picker's wheels, after each scroll. */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
