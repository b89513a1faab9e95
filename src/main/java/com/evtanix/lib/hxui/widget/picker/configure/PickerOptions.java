package com.evtanix.lib.hxui.widget.picker.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.evtanix.lib.hxui.widget.picker.listener.CustomListener;
import com.evtanix.lib.hxui.widget.picker.listener.OnTimeSelectChangeListener;
import com.evtanix.lib.hxui.widget.picker.listener.OnTimeSelectListener;
import com.evtanix.lib.hxui.widget.picker.view.WheelView;

import java.util.Calendar;

/** Everything a time picker is built from (filled by HXUITimePickerBuilder). */
public class PickerOptions {

    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public CustomListener customListener;
    /** Custom layout of the picker's top bar; 0 for the default cancel / title / confirm bar. */
    public int layoutRes;
    /** Parent the picker is shown in; null for the activity's content. */
    public ViewGroup decorView;
    /** Shown as a dialog instead of in the parent. */
    public boolean isDecorated;

    /** Year, month, day, hour, minute, second shown. */
    public boolean[] typeFlags = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;

    public String yearLabel;
    public String monthLabel;
    public String labelYear;
    public String labelMonth;
    public String labelDay;
    public String labelHours;
    public String labelMinutes;
    public String labelSeconds;
    /** Unit of the only wheel when a single one is shown. */
    public String labelText;
    /** The unit is drawn once beside the selected item, not after every item. */
    public boolean isCenterLabel = true;

    public boolean cyclic;
    public boolean cyclicAll;

    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = Color.BLACK;
    /** Size of the top bar's texts, sp. */
    public int textSize = 17;
    public int bgColorWheel = Color.WHITE;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int itemTextColor;
    public int textColorType;
    public int textColorYear;
    public int textColorMonth;
    public int textColorDay;
    public int textColorHours;
    public int textColorMinutes;
    public int textColorSeconds;
    public int dividerColor = 0xFFD5D5D5;
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    /** Size of the wheel items, sp. */
    public int itemTextSize = 18;
    public int lineSpacing;
    public float lineSpacingMultiplier = 1.6f;
    /** Horizontal offset of the wheel texts, px. */
    public int textCenterOffset;
}
