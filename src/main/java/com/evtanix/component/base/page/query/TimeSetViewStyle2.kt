/*
 * Shows a start and an end date as text and lets the user change either one through a date picker
 * dialog. Tapping a row opens the picker seeded from that row's current text. A picked date is
 * written back to the same TextView, and for user-driven picks the listener validates the range
 * before it is told of the change. The displayed text is the only state, since startTime and
 * endTime read and write the TextViews directly, and setQueryTime fills both from today's date
 * plus day offsets.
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
import com.evtanix.component.base.databinding.HxBaseViewTimerStyle2Binding
import com.evtanix.lib.hxui.widget.basic.HXUIFrameLayout
import com.evtanix.lib.utils.DateUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class TimeSetViewStyle2 : HXUIFrameLayout, ITimeView, View.OnClickListener {
    lateinit var viewBinding: HxBaseViewTimerStyle2Binding
    private var timeChangeListener: ITimeChangeListener? = null
    /**
     * Pattern used only by setQueryTime; dates picked in the dialog are formatted by
     * DateUtil.formatCompactDate instead.
     */
    override var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    private fun initViews() {
        viewBinding = HxBaseViewTimerStyle2Binding.inflate(LayoutInflater.from(context), this, true)
        viewBinding.rlStartTime.setOnClickListener(this)
        viewBinding.rlEndTime.setOnClickListener(this)
    }

    fun showDatePicker(tvDate: TextView) {
        val dateStr = tvDate.text.toString()
        val year: Int = getDateField(dateStr, Calendar.YEAR)
        val month: Int = getDateField(dateStr, Calendar.MONTH)
        val day: Int = getDateField(dateStr, Calendar.DAY_OF_MONTH)
        // Text that getDateField cannot split into year, month and day, reported as -1, opens no
        // dialog at all.
        if (year == -1 || month == -1 || day == -1) {
            return
        }

        val datePickerDialog = DatePickerDialog(
            context,
            getDatePickerTheme(),
            { picker, y, m, d ->
                tvDate.text = DateUtil.formatCompactDate(y, m, d)
                // Only user-driven changes notify the listener
                if (picker.isShown) {
                    notifyTimeChanged()
                }
            }, year, month, day
        )
        // Keeps the picker's inner fields from taking focus, so the date is changed through its
        // controls rather than by typed input.
        datePickerDialog.datePicker.descendantFocusability = DatePicker.FOCUS_BLOCK_DESCENDANTS

        // No dialog is shown while the hosting activity is finishing; the context is cast to an
        // Activity here, and the tapped row's tag supplies the dialog title.
        if (!(context as Activity).isFinishing) {
            datePickerDialog.setTitle(tvDate.tag.toString())
            datePickerDialog.show()
        }
    }

    fun notifyTimeChanged() {
        val start = startTime
        val end = endTime

        // Nothing is reported when no listener is set or when checkTimeRange rejects the pair.
        if (timeChangeListener?.checkTimeRange(start, end) == true) {
            timeChangeListener?.onTimeChanged(start, end)
        }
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

    override fun getView(): View {
        return this
    }

    override fun onClick(view: View) {
        if (view == viewBinding.rlStartTime) {
            showDatePicker(viewBinding.tvStartTime)
        } else if (view == viewBinding.rlEndTime) {
            showDatePicker(viewBinding.tvEndTime)
        }
    }

    override fun setQueryTime(daysLeft: Int, daysRight: Int) {
        val calendar = Calendar.getInstance()
        calendar.time = Date()

        // Worked example: daysLeft -7 and daysRight 0 move today back 7 days for the start, then
        // forward by 0 - (-7) = 7 days, so the end is today; the second add is relative to the
        // start date, not to today.
        calendar.add(Calendar.DATE, daysLeft)
        val startDate = dateFormat.format(calendar.time)
        calendar.add(Calendar.DATE, (daysRight - daysLeft))
        val endDate = dateFormat.format(calendar.time)

        startTime = startDate
        endTime = endDate
    }

    override fun setTimeChangeListener(listener: ITimeChangeListener) {
        timeChangeListener = listener
    }

}
