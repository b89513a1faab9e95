/*
 * Shows a start date and an end date that the user sets by tapping either row, which opens a
 * DatePickerDialog seeded from that row's current text. A picked date is written back using
 * dateFormat's pattern, and the listener is told only when the picker is still shown and
 * checkTimeRange accepts the pair. setQueryTime instead fills both dates from day offsets relative
 * to today without notifying. The binding is inflated in the constructor, so startTime and endTime
 * can be read as soon as the view exists.
 */
package com.evtanix.component.base.page.query

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import com.evtanix.component.base.databinding.HxBaseViewTimerStyle1Binding
import com.evtanix.lib.hxui.widget.basic.HXUIRelativeLayout
import com.evtanix.lib.utils.DateUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

open class TimeSetViewStyle1 : HXUIRelativeLayout, ITimeView, View.OnClickListener {

    private lateinit var viewBinding: HxBaseViewTimerStyle1Binding
    private var timeChangeListener: ITimeChangeListener? = null

    /**
     * Used both for the dates setQueryTime writes and for the pattern of picked dates, so changing
     * it changes the strings the listener receives.
     */
    public override var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    constructor(
        context: Context
    ) : this(context, null)

    constructor(
        context: Context, attrs: AttributeSet?
    ) : super(context, attrs) {
        initView()
    }

    private fun showDatePicker(tvDate: TextView) {
        val tvDateStr = tvDate.text.toString()
        val year = getDateField(tvDateStr, Calendar.YEAR)
        val month: Int = getDateField(tvDateStr, Calendar.MONTH)
        val day: Int = getDateField(tvDateStr, Calendar.DAY_OF_MONTH)
        // If any field cannot be read from the text, no dialog opens.
        if (year == -1 || month == -1 || day == -1) {
            return
        }
        val datePickerDialog: DatePickerDialog =
            DatePickerDialog(
                context, getDatePickerTheme(), { view, year, month, dayOfMonth ->
                    tvDate.text = DateUtil.formatDateWithPattern(
                        year,
                        month,
                        dayOfMonth,
                        dateFormat.toPattern()
                    )
                    // Only a shown picker triggers the listener. The text has already changed by
                    // this point either way.
                    if (view.isShown) {
                        notifyTimeChanged()
                    }
                }, year, month, day
            )
        // Keeps the picker's child views from taking focus, so the date can't be typed in from the
        // keyboard.
        datePickerDialog.datePicker.descendantFocusability =
            DatePicker.FOCUS_BLOCK_DESCENDANTS
        // The context must be an Activity. A finishing one gets no dialog, since showing a window
        // there would fail.
        if (!(context as Activity).isFinishing) {
            // The row's tag supplies the dialog title.
            datePickerDialog.setTitle(tvDate.tag.toString())
            datePickerDialog.show()
        }
    }

    private fun notifyTimeChanged() {
        val startTime = startTime
        val endTime = endTime
        timeChangeListener?.let {
            // Both values are read together, so a range the listener rejects is never reported.
            if (it.checkTimeRange(startTime, endTime)) {
                it.onTimeChanged(startTime, endTime)
            }
        }
    }

    private fun initView() {
        viewBinding = HxBaseViewTimerStyle1Binding.inflate(LayoutInflater.from(context), this)
        viewBinding.llStartTime.setOnClickListener(this)
        viewBinding.llEndTime.setOnClickListener(this)
    }

    override var startTime: String
        get() = viewBinding.tvStartTime.text.toString()
        set(startTime) {
            viewBinding.tvStartTime.text = startTime
        }

    override var endTime: String
        get() = viewBinding.tvEndTime.text.toString()
        set(endTime) {
            viewBinding.tvEndTime.text = endTime
        }

    /**
     * Clicks from any other view are ignored.
     */
    override fun onClick(view: View) {
        if (view == viewBinding.llStartTime) {
            showDatePicker(viewBinding.tvStartTime)
        } else if (view == viewBinding.llEndTime) {
            showDatePicker(viewBinding.tvEndTime)
        }
    }

    override fun setTimeChangeListener(listener: ITimeChangeListener) {
        this.timeChangeListener = listener
    }

    override fun setQueryTime(startOffset: Int, endOffset: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        // The offsets are in days from today: with start -7 and end 0, the calendar first moves
        // back 7 days, then forward 0 - (-7) = 7 days back to today, because the second add builds
        // on the first.
        calendar.add(Calendar.DAY_OF_MONTH, startOffset)
        val start = dateFormat.format(calendar.time)
        calendar.add(Calendar.DAY_OF_MONTH, endOffset - startOffset)
        val end = dateFormat.format(calendar.time)
        // Assigning through the properties changes only the text and does not call the listener.
        startTime = start
        endTime = end
    }

    override fun getView(): View = this
}
