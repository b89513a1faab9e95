/*
 * Fluent builder that fills a single PickerOptions instance and passes it to a TimePickerView.
 * Each setter writes one or more option fields and returns this for chaining, so calls can come in
 * any order and a repeated call overwrites the earlier value. No setter validates or combines
 * values, and fields left unset keep whatever PickerOptions starts with. build creates the view
 * from the options gathered so far.
 */
package com.evtanix.lib.hxui.widget.picker.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.evtanix.lib.hxui.widget.picker.configure.PickerOptions;
import com.evtanix.lib.hxui.widget.picker.listener.CustomListener;
import com.evtanix.lib.hxui.widget.picker.listener.OnTimeSelectChangeListener;
import com.evtanix.lib.hxui.widget.picker.listener.OnTimeSelectListener;
import com.evtanix.lib.hxui.widget.picker.view.TimePickerView;
import com.evtanix.lib.hxui.widget.picker.view.WheelView;

import java.util.Calendar;

/**
 * time picker
 */

public class HXUITimePickerBuilder
{
    /**
     * Created once per builder; every setter writes into it and build passes this same instance,
     * so two build calls hand both views the same object.
     */
    public PickerOptions options;

    /**
     * Required parameters
     *
     * @param context Activity
     */

    public HXUITimePickerBuilder(Context context)
    {
        options = new PickerOptions();
        // Only the context is set up front; every other setting is optional.
        options.context = context;
    }

    /**
     * 时间选择监听
     *
     * @param listener
     * @return
     */
    public HXUITimePickerBuilder setTimeSelectListener(OnTimeSelectListener listener)
    {
        // Receives the chosen time; it is separate from timeSelectChangeListener, which
        // setTimeSelectChangeListener writes.
        this.options.timeSelectListener = listener;
        return this;
    }

    /**
     *  年
     *
     * @param text
     * @return
     */
    @SuppressWarnings("SameParameterValue")
    public HXUITimePickerBuilder setYearLabel(String text)
    {
        // Writes yearLabel, a different field from labelYear set by setLabels.
        this.options.yearLabel = text;
        return this;
    }

    /**
     * 月
     *
     * @param text
     * @return
     */
    @SuppressWarnings("SameParameterValue")
    public HXUITimePickerBuilder setMonthLabel(String text)
    {
        // Writes monthLabel, not labelMonth from setLabels.
        this.options.monthLabel = text;
        return this;
    }

    /**
     * 选中的Item文字颜色
     *
     * @param textColorCenter
     * @return
     */
    public HXUITimePickerBuilder setTextColorCenter(int textColorCenter)
    {
        // The per-column colours of setTextColors are separate fields from this one.
        this.options.textColorCenter = textColorCenter;
        return this;
    }

    /**
     * 确认按钮文字颜色
     *
     * @param textColorConfirm
     * @return
     */
    @SuppressWarnings("unused")
    public HXUITimePickerBuilder setSubmitColor(int textColorConfirm)
    {
        this.options.textColorConfirm = textColorConfirm;
        return this;
    }

    /**
     * 选择器整体背景颜色
     *
     * @param bgColorWheel
     * @return
     */
    public HXUITimePickerBuilder setBackgroundColor(int bgColorWheel)
    {
        this.options.bgColorWheel = bgColorWheel;
        return this;
    }

    /**
     * 选择器上方标题文字颜色
     *
     * @param textColorTitle
     * @return
     */

    public HXUITimePickerBuilder setTitleColor(int textColorTitle)
    {
        this.options.textColorTitle = textColorTitle;
        return this;
    }

    /**
     * 选择器Item文字大小
     *
     * @param textSize
     * @return
     */
    @SuppressWarnings("unused")
    public HXUITimePickerBuilder setTextSize(int textSize)
    {
        // Writes textSize, distinct from itemTextSize set by setItemTextSize.
        this.options.textSize = textSize;
        return this;
    }

    /**
     * 选择器Item文字颜色
     *
     * @param textColorOut
     * @return
     */

    public HXUITimePickerBuilder setTextColorOut(int textColorOut)
    {
        // Writes textColorOut, a separate field from itemTextColor set by setItemTextColor.
        this.options.textColorOut = textColorOut;
        return this;
    }

    /**
     * 取消按钮文字颜色
     *
     * @param textColorCancel
     * @return
     */


    public HXUITimePickerBuilder setCancelColor( int textColorCancel)
    {
        this.options.textColorCancel = textColorCancel;
        return this;
    }

    /**
     * 设置Item文字颜色
     *
     * @param color
     * @return
     */
    @SuppressWarnings("unused")
    public HXUITimePickerBuilder setItemTextColor(int color)
    {
        this.options.itemTextColor = color;
        return this;
    }

    /**
     * 设置类型文字颜色
     *
     * @param textColorType
     * @return
     */
    public HXUITimePickerBuilder setTypeColor(int textColorType)
    {
        // textColorType is its own field, apart from the center and out colours.
        this.options.textColorType = textColorType;
        return this;
    }

    /**
     * 设置分割线的颜色
     *
     * @param dividerColor
     * @return
     */

    public HXUITimePickerBuilder setDividerColor(int dividerColor)
    {
        // Pairs with setDividerType, which writes the divider style field.
        this.options.dividerColor = dividerColor;
        return this;
    }

    /**
     * 设置年月日时分秒的显示与否
     *
     * @param type items of {year、month、day、hour、min、second}
     * @return
     */

    public HXUITimePickerBuilder setTypeFlags(boolean[] type)
    {
        // Stores the array reference itself, so later changes to the array are seen through
        // options.
        this.options.typeFlags = type;
        return this;
    }

    /**
     * 设置Item文字大小
     *
     * @param itemTextSize
     * @return
     */

    public HXUITimePickerBuilder setItemTextSize(int itemTextSize)
    {
        this.options.itemTextSize = itemTextSize;
        return this;
    }

    /**
     * 设置条目间距倍数
     *
     * @param lineSpacingMultiplier
     * @return
     */

    public HXUITimePickerBuilder setLineSpacing(int lineSpacingMultiplier)
    {
        // Writes the int field lineSpacing; setLineSpacingMultiplier writes the separate float
        // lineSpacingMultiplier.
        this.options.lineSpacing = lineSpacingMultiplier;
        return this;
    }

    /**
     * 是否循环滚动
     *
     * @param cyclic
     * @return
     */
    @SuppressWarnings("SameParameterValue")
    public HXUITimePickerBuilder setCyclic(boolean cyclic)
    {
        // Writes cyclic only; setCyclicAll writes the separate cyclicAll field.
        this.options.cyclic = cyclic;
        return this;
    }


    /**
     * 对单个item单位做处理
     *
     * @param label
     * @return
     */
    @SuppressWarnings({"SameParameterValue","unused"})
    public HXUITimePickerBuilder setLabelText(String label)
    {
        // Single label kept in labelText; setLabels fills the six per-unit label fields instead.
        this.options.labelText = label ;
        return this;
    }

    /**
     * 设置是否使用单个item标签
     *
     * @param centerLabel
     * @return
     */

    public HXUITimePickerBuilder setCenterLabel(boolean centerLabel)
    {
        // Writes isCenterLabel; the label texts come from setLabelText or setLabels.
        this.options.isCenterLabel = centerLabel;
        return this;
    }

    /**
     * 设置是否以Dialog的模式加载
     *
     * @param isDecorated
     * @return
     */

    public HXUITimePickerBuilder setDecorated(boolean isDecorated)
    {
        this.options.isDecorated = isDecorated;
        return this;
    }

    /**
     * 设置显示的父容器
     *
     * @param textviewId
     * @return
     */
    @SuppressWarnings("unused")
    public HXUITimePickerBuilder setDecorView(ViewGroup textviewId)
    {
        this.options.decorView = textviewId;
        return this;
    }

    /**
     * 选中时间
     *
     * @param date
     * @return
     */
    @SuppressWarnings("SameParameterValue")
    public HXUITimePickerBuilder setDate(Calendar date)
    {
        // The Calendar is stored by reference, so changing it after this call changes
        // options.date.
        this.options.date = date;
        return this;
    }

    /**
     * 设置自定义布局
     *
     * @param layoutRes 自定义布局
     * @return
     */

    public HXUITimePickerBuilder setLayoutIdAndListener(int layoutRes, CustomListener listener)
    {
        // Layout and listener are set together, and a later call replaces both.
        this.options.layoutRes = layoutRes;
        this.options.customListener = listener;
        return this;
    }


    /**
     * 设置起止时间
     *
     * @param startDate
     * @param endDate
     * @return
     */

    public HXUITimePickerBuilder setDateRange(Calendar startDate, Calendar endDate)
    {
        // Both ends are stored as given; nothing here checks that startDate precedes endDate or
        // that setDate lies between them.
        this.options.startDate = startDate;
        this.options.endDate = endDate;
        return this;
    }


    @SuppressWarnings("SameParameterValue")
    public HXUITimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier)
    {
        this.options.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }


    public HXUITimePickerBuilder setDividerType(WheelView.DividerType dividerType)
    {
        this.options.dividerType = dividerType;
        return this;
    }

    /**
     * Stored as-is in textCenterOffset; the int is not converted to any unit here.
     */
    public HXUITimePickerBuilder setTextCenterOffset(int offset)
    {
        this.options.textCenterOffset = offset;
        return this;
    }


    @SuppressWarnings("unused")
    public HXUITimePickerBuilder setLabels(String label_year, String label_month, String label_day,
                                           String label_hours, String label_minutes, String label_seconds)
    {
        // Assigns all six labels in one call; a null argument also overwrites an earlier value.
        this.options.labelYear = label_year;
        this.options.labelMonth = label_month;
        this.options.labelDay = label_day;
        this.options.labelHours = label_hours;
        this.options.labelMinutes = label_minutes;
        this.options.labelSeconds = label_seconds;
        return this;
    }


    @SuppressWarnings("unused")
    public HXUITimePickerBuilder setTextColors(int textColorYear, int textColorMonth, int textColorDay,
                                               int textColorHours, int textColorMinutes, int textColorSeconds)
    {
        // Assigns six per-column colours at once, in the same year-to-second order as setLabels.
        this.options.textColorYear = textColorYear;
        this.options.textColorMonth = textColorMonth;
        this.options.textColorDay = textColorDay;
        this.options.textColorHours = textColorHours;
        this.options.textColorMinutes = textColorMinutes;
        this.options.textColorSeconds = textColorSeconds;
        return this;
    }


    /**
     * 设置是否循环滚动
     *
     * @param cyclic 是否循环滚动(包括年月日时分秒)
     * @return
     */
    @SuppressWarnings({"SameParameterValue","unused"})
    public HXUITimePickerBuilder setCyclicAll(boolean cyclic)
    {
        // Writes cyclicAll, independent of the cyclic field; both are kept.
        this.options.cyclicAll = cyclic;
        return this;
    }

    /**
     * 滑动时监听
     *
     * @param listener
     * @return
     */

    public HXUITimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener)
    {
        this.options.timeSelectChangeListener = listener;
        return this;
    }

    /**
     * Create时间选择器
     */
    public TimePickerView build()
    {
        // Each call creates a new view from the current options. Setters called after build still
        // write into the same options object that was passed to that view.
        return new TimePickerView(options);
    }

}
